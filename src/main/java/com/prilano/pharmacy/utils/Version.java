/*
 * Holds an immutable three-part version. fromString parses dotted text, and compareTo orders by
 * major, then minor, then patch. equals and hashCode follow that same order, so equal versions
 * hash alike.
 */
package com.prilano.pharmacy.utils;

/**
 * A dotted version number. A two-part version compares and equals as x.y.0.
 */
public class Version
{
	private final int _major;
	private final int _minor;
	private final int _patch;

	public Version(int major, int minor, int patch)
	{
		_major = major;
		_minor = minor;
		_patch = patch;
	}

	public Version(int major, int minor)
	{
		this(major, minor, 0);
	}

	/**
	 * Parses "major[.minor[.patch]]"; missing parts are 0.
	 */
	public static Version fromString(String value)
	{
		// Example: "31.2" splits into two parts, so patch stays 0. Parts past the third are
		// ignored, and a part that is not a number, including the empty string, makes parseInt
		// throw NumberFormatException.
		String[] parts = value.trim().split("\\.");
		int[] numbers = new int[3];
		for (int i = 0; i < parts.length && i < numbers.length; i++)
		{
			numbers[i] = Integer.parseInt(parts[i]);
		}
		return new Version(numbers[0], numbers[1], numbers[2]);
	}

	public int compareTo(Version other)
	{
		if (_major != other._major)
		{
			return Integer.compare(_major, other._major);
		}
		if (_minor != other._minor)
		{
			return Integer.compare(_minor, other._minor);
		}
		return Integer.compare(_patch, other._patch);
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof Version && compareTo((Version) other) == 0;
	}

	@Override
	public int hashCode()
	{
		// Example: 31.2.0 hashes to (31 * 31 + 2) * 31 + 0 = 29853.
		return (_major * 31 + _minor) * 31 + _patch;
	}

	@Override
	public String toString()
	{
		return _major + "." + _minor + "." + _patch;
	}
}
