package com.prilano.pharmacy.library.model;

import com.prilano.pharmacy.auth.AuthenticationProvider;
import com.prilano.pharmacy.library.operation.Operation;
import com.prilano.pharmacy.library.operation.OperationFactory;
import com.prilano.pharmacy.library.operation.SignIn;
import com.prilano.pharmacy.library.operation.SignOut;
import com.prilano.pharmacy.model.Folio;
import com.prilano.pharmacy.model.PropertyChange;
import com.prilano.pharmacy.persistence.PersistenceManager;
import com.prilano.pharmacy.signal.Signal;
import com.prilano.pharmacy.signal.SignalFactory;
import com.prilano.pharmacy.utils.concurrent.ThreadUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The library: its folios (loaded from the database when the model is made) and the user's
 * sign-in state. Changes are dispatched on the UI thread as the properties "folios" and
 * "isSignedIn".
 */
@Singleton
public class LibraryModel implements Operation.Owner
{
	private final PersistenceManager _persistenceManager;
	private final AuthenticationProvider _authenticationProvider;
	private final OperationFactory _operationFactory;
	private final ThreadUtils _threadUtils;
	private final Signal<List<PropertyChange<LibraryModel>>> _changedSignal;
	private final Object _foliosLock = new Object();
	private volatile Map<String, Folio> _folios;
	private volatile Operation<?> _currentStateChangingOperation;

	@Inject
	LibraryModel(PersistenceManager persistenceManager, AuthenticationProvider authenticationProvider,
			OperationFactory operationFactory, SignalFactory signalFactory, ThreadUtils threadUtils)
	{
		_persistenceManager = persistenceManager;
		_authenticationProvider = authenticationProvider;
		_operationFactory = operationFactory;
		_threadUtils = threadUtils;
		_changedSignal = signalFactory.createSignal();

		Map<String, Folio> folios = new LinkedHashMap<>();
		for (Folio folio : persistenceManager.loadAll(Folio.class))
		{
			folios.put(folio.getId(), folio);
		}
		_folios = Collections.unmodifiableMap(folios);

		authenticationProvider.getAuthenticationChangedSignal().add(new Signal.Handler<Boolean>()
		{
			@Override
			public void onDispatch(Boolean authenticated)
			{
				dispatchChange("isSignedIn");
			}
		});
	}

	/**
	 * @return folio id to folio, in the order the folios were added
	 */
	public Map<String, Folio> getFolios()
	{
		return _folios;
	}

	public void addFolios(Object key, List<Folio> folios)
	{
		synchronized (_foliosLock)
		{
			Map<String, Folio> updated = new LinkedHashMap<>(_folios);
			for (Folio folio : folios)
			{
				updated.put(folio.getId(), folio);
			}
			_folios = Collections.unmodifiableMap(updated);
		}
		dispatchChange("folios");
	}

	/**
	 * Takes the folios out of the model; their rows stay until each is unpersisted.
	 */
	public void removeFolios(Object key, List<Folio> folios)
	{
		synchronized (_foliosLock)
		{
			Map<String, Folio> updated = new LinkedHashMap<>(_folios);
			for (Folio folio : folios)
			{
				updated.remove(folio.getId());
			}
			_folios = Collections.unmodifiableMap(updated);
		}
		dispatchChange("folios");
	}

	/**
	 * Writes the model's folios to the database.
	 */
	public void persist()
	{
		for (Folio folio : _folios.values())
		{
			_persistenceManager.save(folio);
		}
	}

	public Signal<List<PropertyChange<LibraryModel>>> getChangedSignal()
	{
		return _changedSignal;
	}

	public boolean isSignedIn()
	{
		return _authenticationProvider.isAuthenticated();
	}

	/**
	 * @return the started sign-in, or null when another state-changing operation runs
	 */
	public SignIn signIn(String user, String password)
	{
		if (getCurrentStateChangingOperation() != null)
		{
			return null;
		}
		SignIn signIn = _operationFactory.create(SignIn.class);
		signIn.setCredentials(user, password);
		return signIn.start() ? signIn : null;
	}

	/**
	 * @return the started sign-out, or null when another state-changing operation runs
	 */
	public SignOut signOut()
	{
		SignOut signOut = _operationFactory.create(SignOut.class);
		return signOut.start() ? signOut : null;
	}

	@Override
	public Operation<?> getCurrentStateChangingOperation()
	{
		return _currentStateChangingOperation;
	}

	@Override
	public void setCurrentStateChangingOperation(Operation<?> operation)
	{
		_currentStateChangingOperation = operation;
	}

	private void dispatchChange(String propertyName)
	{
		final List<PropertyChange<LibraryModel>> changes = Collections.singletonList(new PropertyChange<LibraryModel>(propertyName));
		_threadUtils.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				_changedSignal.dispatch(changes);
			}
		});
	}
}
