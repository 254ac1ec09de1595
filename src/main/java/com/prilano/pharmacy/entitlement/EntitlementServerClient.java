/*
 * Sends form-encoded POST requests to the entitlement server, building each URL by appending the
 * path to the EntitlementServiceUrl setting. post writes the encoded pairs and returns the UTF-8
 * body of a 200 answer; any other status becomes EntitlementException, carrying the caller's
 * refusal code for 401 or BAD_RESPONSE with the error body otherwise, and any IOException becomes
 * NETWORK_UNAVAILABLE. The connection is disconnected on every path.
 */
package com.prilano.pharmacy.entitlement;

import com.prilano.pharmacy.ViewerExceptionCode;
import com.prilano.pharmacy.configuration.SettingsService;
import com.prilano.pharmacy.entitlement.exceptions.EntitlementException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Posts form requests to the entitlement server at the settings' EntitlementServiceUrl.
 */
@Singleton
public class EntitlementServerClient
{
	private final SettingsService _settingsService;

	@Inject
	EntitlementServerClient(SettingsService settingsService)
	{
		_settingsService = settingsService;
	}

	/**
	 * Posts the name/value pairs (null values are left out) to the path.
	 *
	 * @param refusedCode the error code of a refusal (HTTP 401)
	 * @return the body of a 200 answer
	 */
	public String post(String path, ViewerExceptionCode refusedCode, String... namesAndValues) throws EntitlementException
	{
		HttpURLConnection connection = null;
		try
		{
			// No separator is added, so the setting itself must supply any slash that comes before
			// the path.
			connection = (HttpURLConnection) new URL(_settingsService.getString("EntitlementServiceUrl") + path).openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = connection.getOutputStream())
			{
				out.write(encode(namesAndValues).getBytes("UTF-8"));
			}
			int status = connection.getResponseCode();
			if (status == HttpURLConnection.HTTP_OK)
			{
				return read(connection.getInputStream());
			}
			// getErrorStream can be null when the server sent no body, which gives an empty text
			// in the message.
			String body = connection.getErrorStream() == null ? "" : read(connection.getErrorStream());
			throw new EntitlementException(status == HttpURLConnection.HTTP_UNAUTHORIZED ? refusedCode : ViewerExceptionCode.BAD_RESPONSE,
					path + " answered " + status + ": " + body);
		}
		catch (IOException e)
		{
			throw new EntitlementException(ViewerExceptionCode.NETWORK_UNAVAILABLE, path + " could not be reached", e);
		}
		finally
		{
			if (connection != null)
			{
				connection.disconnect();
			}
		}
	}

	private static String encode(String... namesAndValues) throws UnsupportedEncodingException
	{
		StringBuilder form = new StringBuilder();
		// Walks the arguments two at a time as name and value; an odd last name has no value and
		// is dropped, and a null value drops its pair, e.g. userName, a, password, null gives
		// userName=a.
		for (int i = 0; i + 1 < namesAndValues.length; i += 2)
		{
			if (namesAndValues[i + 1] != null)
			{
				// Only values are URL-encoded, names are written as given, and an ampersand goes
				// before every pair but the first.
				form.append(form.length() == 0 ? "" : "&").append(namesAndValues[i]).append('=')
						.append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
			}
		}
		return form.toString();
	}

	private static String read(InputStream in) throws IOException
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n = in.read(buffer); n != -1; n = in.read(buffer))
			{
				bytes.write(buffer, 0, n);
			}
			// All bytes are gathered before decoding, so a multi-byte character split across two
			// reads still decodes correctly.
			return bytes.toString("UTF-8");
		}
		finally
		{
			// Closes the stream whether reading succeeds or throws.
			in.close();
		}
	}
}
