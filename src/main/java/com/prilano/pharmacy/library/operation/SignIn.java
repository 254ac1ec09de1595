/*
 * A state-changing operation owned by LibraryModel. setCredentials() stores the user name and
 * password, start() claims the model, and doWork() passes the credentials to
 * AuthenticationProvider.signIn() on the background executor.
 */
package com.prilano.pharmacy.library.operation;

import com.prilano.pharmacy.auth.AuthenticationProvider;
import com.prilano.pharmacy.library.model.LibraryModel;

import javax.inject.Inject;

/**
 * Signs the user in through the AuthenticationProvider; a refusal becomes the operation's error.
 */
public class SignIn extends Operation<Void>
{
	@Inject AuthenticationProvider _authenticationProvider;
	@Inject LibraryModel _libraryModel;

	private String _userName;
	private String _password;

	@Inject
	SignIn()
	{
		super(true);
	}

	@Override
	public void postConstruct()
	{
		super.postConstruct();
		// Setting the owner here, after injection, lets start() refuse while LibraryModel runs
		// another state-changing operation.
		setOwner(_libraryModel);
	}

	public void setCredentials(String userName, String password)
	{
		_userName = userName;
		_password = password;
	}

	@Override
	protected void doWork() throws Throwable
	{
		_authenticationProvider.signIn(_userName, _password);
	}
}
