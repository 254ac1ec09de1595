/*
 * A sign-in dialog that hands the sign-in to its host activity. Pressing the button hides the last
 * status and asks the activity for a SignIn operation. If one comes back, the dialog waits for
 * that operation's removal, then closes or shows the failure text. If none comes back, it listens
 * to the provider's authentication-changed signal until that reports true. Both handlers post
 * their view work to the UI thread through ThreadUtils.
 */
package com.prilano.pharmacy.auth;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prilano.pharmacy.MainApplication;
import com.prilano.pharmacy.R;
import com.prilano.pharmacy.library.operation.Operation;
import com.prilano.pharmacy.library.operation.SignIn;
import com.prilano.pharmacy.signal.Signal;
import com.prilano.pharmacy.utils.concurrent.ThreadUtils;

import javax.inject.Inject;

/**
 * The sign-in dialog: user name, password and a Sign in button. It closes once the sign-in has
 * succeeded and says so when it has failed. A sign-in that could not start now is retried by the
 * activity; the dialog then closes once the user is signed in.
 */
public class AuthenticationFragment extends DialogFragment
{
	@Inject ThreadUtils _threadUtils;
	@Inject AuthenticationProvider _authenticationProvider;

	private TextView _status;

	public AuthenticationFragment()
	{
		// Injection in the constructor sets _threadUtils and _authenticationProvider before any
		// click can reach the handlers.
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_authentication, container, false);
		final EditText userName = (EditText) view.findViewById(R.id.auth_user_name);
		final EditText password = (EditText) view.findViewById(R.id.auth_password);
		_status = (TextView) view.findViewById(R.id.auth_status);
		view.findViewById(R.id.auth_sign_in).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				_status.setVisibility(View.GONE);
				// The host activity must implement ISignInHandler, or this cast throws
				// ClassCastException.
				SignIn signIn = ((ISignInHandler) getActivity()).signIn(userName.getText().toString(), password.getText().toString());
				if (signIn != null)
				{
					signIn.getRemovedSignal().addOnce(_signInDone);
				}
				else
				{
					// _signedIn stays registered through false dispatches and removes itself at
					// the first true.
					_authenticationProvider.getAuthenticationChangedSignal().add(_signedIn);
				}
			}
		});
		return view;
	}

	private final Signal.Handler<Boolean> _signedIn = new Signal.Handler<Boolean>()
	{
		@Override
		public void onDispatch(Boolean authenticated)
		{
			if (authenticated)
			{
				// Removed before dismissing, so later sign-ins or sign-outs no longer reach this
				// fragment.
				_authenticationProvider.getAuthenticationChangedSignal().remove(this);
				_threadUtils.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						// dismissAllowingStateLoss does not throw when the activity has already
						// saved its state.
						dismissAllowingStateLoss();
					}
				});
			}
		}
	};

	private final Signal.Handler<Operation<Void>> _signInDone = new Signal.Handler<Operation<Void>>()
	{
		@Override
		public void onDispatch(final Operation<Void> signIn)
		{
			_threadUtils.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// A cancelled operation counts as a failure just like one with an error, so
					// the dialog stays open for another try.
					if (signIn.getError() == null && !signIn.isCancelled())
					{
						dismissAllowingStateLoss();
					}
					else
					{
						_status.setText(R.string.auth_sign_in_failed);
						_status.setVisibility(View.VISIBLE);
					}
				}
			});
		}
	};
}
