/*
 * Base checked exception that carries a ViewerExceptionCode and a temporary flag. Every
 * constructor appends the code's name to the message, as in "Timeout (Code NETWORK_UNAVAILABLE)".
 */
package com.prilano.pharmacy;

public abstract class ViewerException extends Exception
{

	private static final long serialVersionUID = 1L;
	private final ViewerExceptionCode _errorCode;

	/**
	 * Stays false unless a constructor receives the boolean argument, and remains public and
	 * writable after construction.
	 */
	public boolean temporary = false;

	public ViewerException( ViewerExceptionCode errorCode, String message )
	{
		super( message + " (Code " + errorCode + ")" );
		_errorCode = errorCode;
	}

	public ViewerException( ViewerExceptionCode errorCode, String message, Throwable cause )
	{
		super( message + " (Code " + errorCode + ")", cause );
		_errorCode = errorCode;
	}

	public ViewerException( ViewerExceptionCode errorCode, String message, Throwable cause, boolean temporary )
	{
		super( message + " (Code " + errorCode + ")", cause );
		_errorCode = errorCode;

		this.temporary = temporary;
	}

	public ViewerException( ViewerExceptionCode errorCode, String message, boolean temporary )
	{
		super( message + " (Code " + errorCode + ")" );
		_errorCode = errorCode;

		this.temporary = temporary;
	}

	/**
	 * @return the errorCode
	 */
	public ViewerExceptionCode getErrorCode()
	{
		return _errorCode;
	}

	public String getUserFacingErrorMessage()
	{
		// Returns null here; subclasses can override it to supply text meant for the user.
		return null;
	}
}
