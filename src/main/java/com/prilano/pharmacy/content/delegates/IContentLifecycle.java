package com.prilano.pharmacy.content.delegates;

import com.prilano.pharmacy.content.IContent;
import com.prilano.pharmacy.signal.Signal;

/**
 * How far a content has loaded; its handlers hear of each change of state.
 */
public interface IContentLifecycle
{
	/**
	 * Declared in loading order.
	 */
	enum ReadyState
	{
		NOT_LOADED,
		LOADING,
		READY_TO_DISPLAY
	}

	ReadyState getReadyState();

	void addReadyToDisplayHandler(Signal.Handler<IContent> handler);

	void removeReadyToDisplayHandler(Signal.Handler<IContent> handler);
}
