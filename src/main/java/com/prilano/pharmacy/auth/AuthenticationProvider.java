package com.prilano.pharmacy.auth;

import com.prilano.pharmacy.entitlement.exceptions.EntitlementException;
import com.prilano.pharmacy.signal.Signal;

/**
 * Signs the user in and out and tells whether someone is signed in.
 */
public interface AuthenticationProvider
{
	boolean isAuthenticated();

	/**
	 * Forgets the signed-in user; the authentication-changed signal then carries false.
	 */
	void logout();

	/**
	 * Carries true after a sign-in and false after a sign-out.
	 */
	Signal<Boolean> getAuthenticationChangedSignal();

	/**
	 * Signs in with the given credentials; throws when they are refused or the server cannot be reached.
	 */
	void signIn(String user, String password) throws EntitlementException;
}
