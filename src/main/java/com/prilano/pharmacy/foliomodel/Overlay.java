package com.prilano.pharmacy.foliomodel;

/**
 * An interactive element laid over an article's content.
 */
public abstract class Overlay
{
	public final String id;

	protected Overlay(String id)
	{
		this.id = id;
	}
}
