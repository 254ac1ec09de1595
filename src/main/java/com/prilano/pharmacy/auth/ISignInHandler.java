package com.prilano.pharmacy.auth;

import com.prilano.pharmacy.library.operation.SignIn;

/**
 * Starts a sign-in with the credentials the user entered.
 */
public interface ISignInHandler
{
	/**
	 * @return the started operation, or null when it could not start now
	 */
	SignIn signIn(String username, String password);
}
