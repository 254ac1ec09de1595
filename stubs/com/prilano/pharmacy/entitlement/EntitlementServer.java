// Stand-in for the entitlement server (sign-in, ticket renewal, device registration, entitlements).
package com.prilano.pharmacy.entitlement;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the entitlement server: an HTTP server on this machine answering form POSTs from
 * the data it is given (a properties file):
 * <pre>
 * user.NAME.password=PASSWORD
 * user.NAME.entitlement.N=PRODUCT_ID,TYPE,SUBSCRIBER_ID,SUBSCRIBER_TYPE
 * device.DEVICE_ID.entitlement.N=PRODUCT_ID,TYPE,SUBSCRIBER_ID,SUBSCRIBER_TYPE
 * ticketLifetimeSeconds=86400
 * </pre>
 * Paths: signIn (userName, password), renewTicket (ticket), registerDevice (deviceId, deviceName,
 * ticket?), entitlements (ticket?, deviceId?). Wrong credentials and unknown or expired tickets get
 * 401. Start: {@code java -cp target/classes com.prilano.pharmacy.entitlement.EntitlementServer DATA_FILE [PORT]}.
 */
public class EntitlementServer
{
	private final Properties _data;
	private final long _ticketLifetimeMillis;
	private final Map<String, String> _ticketUsers = new ConcurrentHashMap<>();
	private final Map<String, Long> _ticketExpiries = new ConcurrentHashMap<>();
	private final Map<String, String> _registeredDevices = new ConcurrentHashMap<>();
	private HttpServer _server;

	public EntitlementServer(Properties data)
	{
		_data = data;
		_ticketLifetimeMillis = Long.parseLong(data.getProperty("ticketLifetimeSeconds", "86400")) * 1000;
	}

	/**
	 * Listens on localhost at the port (0: any free one) and returns the port.
	 */
	public int start(int port) throws IOException
	{
		_server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		_server.createContext("/", new HttpHandler()
		{
			@Override
			public void handle(HttpExchange exchange) throws IOException
			{
				answer(exchange);
			}
		});
		_server.start();
		return _server.getAddress().getPort();
	}

	public void stop()
	{
		_server.stop(0);
	}

	/**
	 * Device id to device name of each registration received.
	 */
	public Map<String, String> getRegisteredDevices()
	{
		return _registeredDevices;
	}

	private void answer(HttpExchange exchange) throws IOException
	{
		Map<String, String> form = parseForm(exchange);
		String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
		String ticket = form.get("ticket");
		String user = ticket == null ? null : userOf(ticket);
		int status = HttpURLConnection.HTTP_OK;
		String body = "<result/>";
		if (ticket != null && user == null && !path.equals("signIn"))
		{
			status = HttpURLConnection.HTTP_UNAUTHORIZED;
			body = "<result><error>Unknown or expired ticket</error></result>";
		}
		else if (path.equals("signIn"))
		{
			String password = _data.getProperty("user." + form.get("userName") + ".password");
			if (password != null && password.equals(form.get("password")))
			{
				body = "<result><ticket>" + issueTicket(form.get("userName")) + "</ticket></result>";
			}
			else
			{
				status = HttpURLConnection.HTTP_UNAUTHORIZED;
				body = "<result><error>Wrong user name or password</error></result>";
			}
		}
		else if (path.equals("renewTicket") && user != null)
		{
			_ticketUsers.remove(ticket);
			_ticketExpiries.remove(ticket);
			body = "<result><ticket>" + issueTicket(user) + "</ticket></result>";
		}
		else if (path.equals("registerDevice") && form.get("deviceId") != null)
		{
			_registeredDevices.put(form.get("deviceId"), String.valueOf(form.get("deviceName")));
		}
		else if (path.equals("entitlements"))
		{
			StringBuilder xml = new StringBuilder("<entitlements>");
			appendEntitlements(xml, user == null ? null : "user." + user + ".entitlement.");
			appendEntitlements(xml, form.get("deviceId") == null ? null : "device." + form.get("deviceId") + ".entitlement.");
			body = xml.append("</entitlements>").toString();
		}
		else
		{
			status = path.equals("renewTicket") || path.equals("registerDevice") ? HttpURLConnection.HTTP_BAD_REQUEST : HttpURLConnection.HTTP_NOT_FOUND;
			body = "<result><error>Bad request</error></result>";
		}
		byte[] bytes = body.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(bytes);
		}
	}

	private String issueTicket(String user)
	{
		String ticket = UUID.randomUUID().toString();
		_ticketUsers.put(ticket, user);
		_ticketExpiries.put(ticket, System.currentTimeMillis() + _ticketLifetimeMillis);
		return ticket;
	}

	private String userOf(String ticket)
	{
		Long expiry = _ticketExpiries.get(ticket);
		return expiry != null && expiry > System.currentTimeMillis() ? _ticketUsers.get(ticket) : null;
	}

	private void appendEntitlements(StringBuilder xml, String prefix)
	{
		for (String key : _data.stringPropertyNames())
		{
			if (prefix != null && key.startsWith(prefix))
			{
				String[] fields = (_data.getProperty(key) + ",,,").split(",", -1);
				xml.append("<entitlement productId=\"").append(escape(fields[0])).append("\" type=\"").append(escape(fields[1]))
						.append("\" subscriberId=\"").append(escape(fields[2])).append("\" subscriberType=\"").append(escape(fields[3])).append("\"/>");
			}
		}
	}

	private static String escape(String text)
	{
		return text.trim().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}

	private static Map<String, String> parseForm(HttpExchange exchange) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (InputStream in = exchange.getRequestBody())
		{
			byte[] buffer = new byte[4096];
			for (int n = in.read(buffer); n != -1; n = in.read(buffer))
			{
				bytes.write(buffer, 0, n);
			}
		}
		String query = exchange.getRequestURI().getRawQuery();
		Map<String, String> form = new HashMap<>();
		for (String pair : (bytes.toString("UTF-8") + "&" + (query == null ? "" : query)).split("&"))
		{
			int eq = pair.indexOf('=');
			if (eq > 0)
			{
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	public static void main(String[] args) throws IOException
	{
		Properties data = new Properties();
		try (InputStream in = new FileInputStream(args[0]))
		{
			data.load(in);
		}
		int port = new EntitlementServer(data).start(args.length > 1 ? Integer.parseInt(args[1]) : 8087);
		System.out.println("Entitlement server stand-in on http://localhost:" + port + "/");
	}
}
