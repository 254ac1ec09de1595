/*
 * Submits Runnables and Callables to one cached thread pool, which grows on demand and reuses idle
 * threads. The threads are daemon threads named BackgroundExecutor-1, BackgroundExecutor-2 and so
 * on. Callers use the returned Futures to wait for the work, read its result or cancel it.
 */
package com.prilano.pharmacy.utils.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs work off the UI thread on a shared pool of daemon threads.
 */
@Singleton
public class BackgroundExecutor
{
	private final ExecutorService _executor = Executors.newCachedThreadPool(ThreadUtils.getNamedThreadFactory("BackgroundExecutor"));

	@Inject
	public BackgroundExecutor()
	{
	}

	public Future<?> execute(Runnable runnable)
	{
		return _executor.submit(runnable);
	}

	public <T> Future<T> submit(Callable<T> callable)
	{
		return _executor.submit(callable);
	}
}
