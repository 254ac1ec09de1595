package com.prilano.pharmacy.auth;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Injected into LibraryActivity; it has no members the app uses.
 */
@Singleton
public class AuthenticationHandlerFactory
{
	@Inject
	AuthenticationHandlerFactory()
	{
	}
}
