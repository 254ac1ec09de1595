package com.prilano.pharmacy.model;

/**
 * The screen orientation, as DeviceUtils reads it from the current configuration.
 */
public enum Orientation
{
	PORTRAIT,
	LANDSCAPE
}
