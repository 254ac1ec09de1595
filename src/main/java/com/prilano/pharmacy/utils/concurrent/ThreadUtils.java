package com.prilano.pharmacy.utils.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ThreadUtils
{
	@Inject
	public ThreadUtils()
	{
	}

	/**
	 * Daemon threads named after the prefix and a running number.
	 */
	public static ThreadFactory getNamedThreadFactory(final String prefix)
	{
		final AtomicInteger count = new AtomicInteger();
		return new ThreadFactory()
		{
			@Override
			public Thread newThread(Runnable runnable)
			{
				Thread thread = new Thread(runnable, prefix + "-" + count.incrementAndGet());
				thread.setDaemon(true);
				return thread;
			}
		};
	}

	public boolean isMainThread()
	{
		return Looper.myLooper() == Looper.getMainLooper();
	}

	/**
	 * Runs at once on the UI thread, else posts to it.
	 */
	public void runOnUiThread(Runnable runnable)
	{
		if (isMainThread())
		{
			runnable.run();
		}
		else
		{
			new Handler(Looper.getMainLooper()).post(runnable);
		}
	}
}
