package com.prilano.pharmacy.foliomodel;

/**
 * One tile of an article: its content and the thumbnail shown while browsing.
 */
public class Tile
{
	public final Asset browseThumbnail;
	public final Asset content;

	public Tile(Asset browseThumbnail, Asset content)
	{
		this.browseThumbnail = browseThumbnail;
		this.content = content;
	}
}
