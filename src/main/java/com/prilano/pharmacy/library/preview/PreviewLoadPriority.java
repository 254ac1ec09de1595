package com.prilano.pharmacy.library.preview;

/**
 * The rank of a cover preview request: requests for a more urgent reason come first, and among
 * them the newest first, since the covers asked for last are the ones in view.
 */
public class PreviewLoadPriority implements Comparable<PreviewLoadPriority>
{
	public enum LoadReason
	{
		IN_VIEW
	}

	private final LoadReason _reason;
	private final long _sequence;

	PreviewLoadPriority(LoadReason reason, long sequence)
	{
		_reason = reason;
		_sequence = sequence;
	}

	@Override
	public int compareTo(PreviewLoadPriority other)
	{
		int byReason = _reason.compareTo(other._reason);
		return byReason != 0 ? byReason : Long.compare(other._sequence, _sequence);
	}

	/**
	 * Hands out the priorities of one reason, each newer than the last.
	 */
	public static class PreviewLoadPriorityGenerator
	{
		private final LoadReason _reason;
		private long _sequence = 0;

		public PreviewLoadPriorityGenerator(LoadReason reason)
		{
			_reason = reason;
		}

		public synchronized PreviewLoadPriority next()
		{
			return new PreviewLoadPriority(_reason, _sequence++);
		}
	}
}
