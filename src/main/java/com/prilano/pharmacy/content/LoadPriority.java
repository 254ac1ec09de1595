package com.prilano.pharmacy.content;

public class LoadPriority
{
	/**
	 * The role of a content in its tile, from the layer shown first to the one drawn last.
	 */
	public enum ContentType
	{
		TILE_BACKGROUND,
		TILE_FOREGROUND,
		TILE_VIEWPORT
	}
}
