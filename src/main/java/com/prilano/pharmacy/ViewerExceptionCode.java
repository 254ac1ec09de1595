package com.prilano.pharmacy;

/**
 * The error codes used by the viewer.
 */
public enum ViewerExceptionCode
{
	/**
	 * 1000-1150 Internal networking exceptions.
	 */

	/** The network is down. */
	NETWORK_UNAVAILABLE(1000),
	/** Unknown Error. */
	UNKNOWN_ERROR(1200),
	INVALID_TICKET(1210),
	/**
	 * 1400-1599 Publisher server exception codes.
	 */
	INVALID_ARGUMENTS(1400),
	NOT_FOUND(1410),
	SERVICE_UNAVAILABLE(1420),
	UNAUTHORIZED(1430),
	INVALID_PURCHASE(1440),
	INVALID_BROKER(1450),
	STORE_DOWN(1460),
	PUBLICATION_CONFIGURATION(1470),
	VERIFICATION_FAILED(1480),
	INVALID_CREDENTIALS(1490),
	/**
	 * 1600-1799 Non-400 response codes.
	 */
	BAD_RESPONSE(1600),
	UNEXPECTED_CONTENT_TYPE(1610),
	/**
	 * 1800-1999 Publisher server exception codes.
	 */
	INTERNAL_SERVER_ERROR(1800),
	PARSE_ERROR(1810),
	/**
	 * 2000-2199 Library.Operation exception codes.
	 */
	DOUBLE_COMPLETION(2000),
	INVALID_OPERATION_STATE(2010),
	/**
	 * 2200-2399 Download exception codes.
	 */
	APP_VERSION_NOT_SUPPORTED(2200),
	DOWNLOAD_COMPLETE_NOT_ACCEPTED(2210),
	DOWNLOAD_VERIFICATION_FAILED(2220),
	ENTITLEMENT_VERIFICATION_FAILED(2230),
	NOT_ENOUGH_SPACE_TO_DOWNLOAD(2240),
	SD_FILESYSTEM_ERROR(2250),
	EXTERNAL_STORAGE_ERROR(2260),
	FOLIO_FORMAT_VERSION_NOT_SUPPORTED(2270),
	DOWNLOAD_ARTICLE_ASSETS_FAILED(2280),

	/**
	 * 2400-2599 Fulfillment exception codes.
	 */
	NO_FREE_DISK_SPACE(2400),
	FULFILLMENT_ERROR(2410),
	ENTITLEMENT_ERROR(2420),

	/**
	 * 2600-2799 Archive exception codes.
	 */
	INTERNAL_FILESYSTEM_EXCEPTION(2600),
	EXTRACTION_EXCEPTION(2610),
	INVALID_MD5(2620),

	/**
	 * 2800-2999 Purchase exception codes.
	 */
	PURCHASING_EXCEPTION(2800),

	/**
	 * This semicolon ends the constants. Add new codes above it, inside the range for their
	 * category.
	 */
	;

	private final int _code;

	/**
	 * Uniqueness of codes is not checked, so a duplicate number compiles without error.
	 */
	private ViewerExceptionCode(int code)
	{
		_code = code;
	}

	/**
	 * The numeric value is available only here; exception messages show the constant's name.
	 */
	public int getCode()
	{
		return _code;
	}
}
