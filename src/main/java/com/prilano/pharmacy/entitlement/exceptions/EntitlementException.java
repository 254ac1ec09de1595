package com.prilano.pharmacy.entitlement.exceptions;

import com.prilano.pharmacy.ViewerException;
import com.prilano.pharmacy.ViewerExceptionCode;

/**
 * A failed call to the entitlement server: refused credentials or ticket, no connection, or an
 * answer that could not be read.
 */
public class EntitlementException extends ViewerException
{
	private static final long serialVersionUID = 1L;

	public EntitlementException(ViewerExceptionCode errorCode, String message)
	{
		super(errorCode, message);
	}

	public EntitlementException(ViewerExceptionCode errorCode, String message, Throwable cause)
	{
		super(errorCode, message, cause);
	}
}
