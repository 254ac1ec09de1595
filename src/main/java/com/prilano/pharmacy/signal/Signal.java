package com.prilano.pharmacy.signal;

import java.util.ArrayList;
import java.util.List;

/**
 * A typed event source: handlers added to it are called with each dispatched value. A handler
 * added with addOnce is removed before it is called.
 */
public class Signal<T>
{
	public interface Handler<T>
	{
		void onDispatch(T value);
	}

	private final List<Handler<T>> _handlers = new ArrayList<>();
	private final List<Handler<T>> _onceHandlers = new ArrayList<>();

	public synchronized void add(Handler<T> handler)
	{
		if (!_handlers.contains(handler))
		{
			_handlers.add(handler);
		}
	}

	public synchronized void addOnce(Handler<T> handler)
	{
		if (!_handlers.contains(handler))
		{
			_handlers.add(handler);
		}
		_onceHandlers.add(handler);
	}

	public synchronized void remove(Handler<T> handler)
	{
		_handlers.remove(handler);
		_onceHandlers.remove(handler);
	}

	public void dispatch(T value)
	{
		List<Handler<T>> handlers;
		synchronized (this)
		{
			handlers = new ArrayList<>(_handlers);
			_handlers.removeAll(_onceHandlers);
			_onceHandlers.clear();
		}
		for (Handler<T> handler : handlers)
		{
			handler.onDispatch(value);
		}
	}
}
