package com.prilano.pharmacy.content.delegates;

import com.prilano.pharmacy.content.IContent;
import com.prilano.pharmacy.signal.Signal;
import com.prilano.pharmacy.signal.SignalFactory;

/**
 * Keeps a content's ready state and tells the handlers, with the content, when it changes.
 */
public class ContentLifecycleDelegate implements IContentLifecycle
{
	private final IContent _content;
	private final Signal<IContent> _readyStateSignal;
	private volatile ReadyState _readyState = ReadyState.NOT_LOADED;

	public ContentLifecycleDelegate(IContent content, SignalFactory signalFactory)
	{
		_content = content;
		_readyStateSignal = signalFactory.createSignal();
	}

	@Override
	public ReadyState getReadyState()
	{
		return _readyState;
	}

	/**
	 * Moves a content that is not loaded to LOADING.
	 *
	 * @return false when it is already loading or loaded
	 */
	public synchronized boolean startLoading()
	{
		if (_readyState != ReadyState.NOT_LOADED)
		{
			return false;
		}
		setReadyState(ReadyState.LOADING);
		return true;
	}

	public void setReadyState(ReadyState readyState)
	{
		if (_readyState != readyState)
		{
			_readyState = readyState;
			_readyStateSignal.dispatch(_content);
		}
	}

	@Override
	public void addReadyToDisplayHandler(Signal.Handler<IContent> handler)
	{
		_readyStateSignal.add(handler);
	}

	@Override
	public void removeReadyToDisplayHandler(Signal.Handler<IContent> handler)
	{
		_readyStateSignal.remove(handler);
	}
}
