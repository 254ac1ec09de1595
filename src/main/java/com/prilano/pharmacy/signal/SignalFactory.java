/*
 * Creates a new, independent signal with no handlers on each call.
 */
package com.prilano.pharmacy.signal;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SignalFactory
{
	@Inject
	public SignalFactory()
	{
	}

	public <T> Signal<T> createSignal()
	{
		return new Signal<>();
	}
}
