package com.prilano.pharmacy.content.overlays;

import com.prilano.pharmacy.foliomodel.Overlay;

/**
 * A view that shows an overlay.
 */
public interface IOverlayView
{
	Overlay getData();
}
