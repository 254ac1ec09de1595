package com.prilano.pharmacy.library.operation;

import com.prilano.pharmacy.debug.log.DpsLog;
import com.prilano.pharmacy.debug.log.DpsLogCategory;
import com.prilano.pharmacy.signal.Signal;
import com.prilano.pharmacy.utils.concurrent.BackgroundExecutor;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

/**
 * A unit of background work. An operation made with changesState = true becomes its owner's
 * current state-changing operation while it runs, and an owner runs one such operation at a time.
 * Operations are made by OperationFactory, which injects them and calls postConstruct().
 */
public abstract class Operation<T>
{
	/**
	 * A model whose state an operation may change.
	 */
	public interface Owner
	{
		Operation<?> getCurrentStateChangingOperation();

		void setCurrentStateChangingOperation(Operation<?> operation);
	}

	@Inject BackgroundExecutor _backgroundExecutor;

	/**
	 * The key this operation hands to the model methods it calls.
	 */
	protected final Object _key = this;

	private final boolean _changesState;
	private Owner _owner;
	private Signal<Operation<T>> _removedSignal;
	private Future<?> _future;
	private volatile boolean _cancelled;
	private volatile Throwable _error;
	private final AtomicBoolean _removed = new AtomicBoolean();
	private volatile boolean _finished;

	protected Operation(boolean changesState)
	{
		_changesState = changesState;
	}

	/**
	 * Runs once the graph has injected the operation.
	 */
	public void postConstruct()
	{
		// A handler added once the operation is removed is called at once, so that one added just
		// after start() does not miss a quick finish.
		_removedSignal = new Signal<Operation<T>>()
		{
			@Override
			public synchronized void add(Handler<Operation<T>> handler)
			{
				if (_finished)
				{
					handler.onDispatch(Operation.this);
				}
				else
				{
					super.add(handler);
				}
			}

			@Override
			public synchronized void addOnce(Handler<Operation<T>> handler)
			{
				if (_finished)
				{
					handler.onDispatch(Operation.this);
				}
				else
				{
					super.addOnce(handler);
				}
			}
		};
	}

	protected void setOwner(Owner owner)
	{
		_owner = owner;
	}

	protected abstract void doWork() throws Throwable;

	/**
	 * Starts the work on the BackgroundExecutor. A state-changing operation does not start while
	 * another one owns the same owner; it then returns false.
	 */
	public boolean start()
	{
		if (_changesState && _owner != null)
		{
			synchronized (_owner)
			{
				if (_owner.getCurrentStateChangingOperation() != null)
				{
					return false;
				}
				_owner.setCurrentStateChangingOperation(this);
			}
		}
		_future = _backgroundExecutor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					if (!_cancelled)
					{
						doWork();
					}
				}
				catch (Throwable t)
				{
					_error = t;
					DpsLog.e(DpsLogCategory.OPERATION, t, "%s failed", Operation.this.getClass().getSimpleName());
				}
				finally
				{
					remove();
				}
			}
		});
		return true;
	}

	public void cancel()
	{
		_cancelled = true;
		if (_future == null || _future.cancel(false))
		{
			remove();
		}
	}

	public boolean isCancelled()
	{
		return _cancelled;
	}

	/**
	 * What made the work fail, or null.
	 */
	public Throwable getError()
	{
		return _error;
	}

	/**
	 * Fires once the operation has finished, failed or been cancelled.
	 */
	public Signal<Operation<T>> getRemovedSignal()
	{
		return _removedSignal;
	}

	private void remove()
	{
		if (!_removed.compareAndSet(false, true))
		{
			return;
		}
		if (_changesState && _owner != null)
		{
			synchronized (_owner)
			{
				if (_owner.getCurrentStateChangingOperation() == this)
				{
					_owner.setCurrentStateChangingOperation(null);
				}
			}
		}
		_finished = true;
		_removedSignal.dispatch(this);
	}
}
