/*
 * Signs a user in at the entitlement server's signIn path and keeps the returned ticket and the
 * user name in private preferences; holding a ticket is what counts as signed in. signIn and
 * logout each write the preferences with commit before dispatching the changed signal, so
 * listeners that call isAuthenticated see the new state. A failed post or an unreadable answer
 * throws EntitlementException before anything is stored, which leaves any earlier sign-in in
 * place.
 */
package com.prilano.pharmacy.distribution;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilano.pharmacy.ViewerExceptionCode;
import com.prilano.pharmacy.auth.AuthenticationProvider;
import com.prilano.pharmacy.entitlement.EntitlementServerClient;
import com.prilano.pharmacy.entitlement.EntitlementXmlParser;
import com.prilano.pharmacy.entitlement.exceptions.EntitlementException;
import com.prilano.pharmacy.signal.Signal;
import com.prilano.pharmacy.signal.SignalFactory;
import com.prilano.pharmacy.utils.SharedPreferencesFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The content viewer's sign-in: the same server sign-in, with the ticket kept in the
 * SharedPreferences "DistributionPrefs".
 */
@Singleton
public class DistributionService implements AuthenticationProvider
{
	private static final String TICKET = "ticket";
	private static final String USER_NAME = "userName";

	private final SharedPreferences _prefs;
	private final EntitlementServerClient _client;
	private final EntitlementXmlParser _parser;
	private final Signal<Boolean> _authenticationChangedSignal;

	@Inject
	DistributionService(SharedPreferencesFactory sharedPreferencesFactory, EntitlementServerClient client, EntitlementXmlParser parser, SignalFactory signalFactory)
	{
		_prefs = sharedPreferencesFactory.getSharedPreferences("DistributionPrefs", Context.MODE_PRIVATE);
		_client = client;
		_parser = parser;
		_authenticationChangedSignal = signalFactory.createSignal();
	}

	@Override
	public boolean isAuthenticated()
	{
		return _prefs.getString(TICKET, null) != null;
	}

	@Override
	public void logout()
	{
		// Removing both keys makes isAuthenticated false; the signal carries false even when
		// nobody was signed in.
		_prefs.edit().remove(TICKET).remove(USER_NAME).commit();
		_authenticationChangedSignal.dispatch(false);
	}

	@Override
	public Signal<Boolean> getAuthenticationChangedSignal()
	{
		return _authenticationChangedSignal;
	}

	@Override
	public void signIn(String user, String password) throws EntitlementException
	{
		// No device id is sent, unlike EntitlementService's sign-in; a refusal carries
		// INVALID_CREDENTIALS.
		String ticket = _parser.parseTicket(_client.post("signIn", ViewerExceptionCode.INVALID_CREDENTIALS, "userName", user, "password", password));
		_prefs.edit().putString(TICKET, ticket).putString(USER_NAME, user).commit();
		_authenticationChangedSignal.dispatch(true);
	}
}
