package com.prilano.pharmacy.content;

import com.prilano.pharmacy.content.delegates.IContentLifecycle;

/**
 * A view of a tile's or overlay's content.
 */
public interface IContent
{
	IContentLifecycle getLifecycleDelegate();
}
