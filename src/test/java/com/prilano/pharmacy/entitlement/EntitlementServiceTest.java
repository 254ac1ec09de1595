/*
 * Checks EntitlementService's upgrade path against SettingsTestApp's server. After ann signs in
 * and the stored viewer version is set back to 31.2.0, a restart registers device dev-1 and
 * replaces the ticket with a new one. It also keeps ann's user name and both entitlements. Putting
 * the old ticket back and authenticating again ends with no user name.
 */
package com.prilano.pharmacy.entitlement;

import static org.junit.Assert.*;

import com.prilano.pharmacy.SettingsTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = SettingsTestApp.class)
public class EntitlementServiceTest
{
	private final SettingsTestApp _app = (SettingsTestApp) RuntimeEnvironment.getApplication();

	@Test
	public void upgradeRegistersTheDeviceRenewsTheTicketAndDropsARefusedOne() throws Exception
	{
		_app.getApplicationGraph().get(EntitlementService.class).signIn("ann", "pw");
		String ticket = _app.getSharedPreferences("EntitlementPrefs", 0).getString("entitlementTicket", null);
		_app.getSharedPreferences("UpgradePrefs", 0).edit().putString("oldViewerVersion", "31.2.0").commit();
		_app.restart();
		Map<String, String> devices = SettingsTestApp.server.getRegisteredDevices();
		EntitlementService service = _app.getApplicationGraph().get(EntitlementService.class);
		// Waits up to 500 rounds of 10 ms until the token has changed and the device is
		// registered, since the upgrade finishes after restart returns.
		for (int i = 0; i < 500 && (ticket.equals(service.getToken()) || !devices.containsKey("dev-1")); i++)
		{
			Thread.sleep(10);
		}
		assertTrue(devices.containsKey("dev-1"));
		assertNotEquals(ticket, service.getToken());
		assertEquals("ann", service.getUserName());
		// Two entitlements: one from ann's account and one granted to device dev-1.
		assertEquals(2, service.getEntitlements().size());

		_app.getSharedPreferences("EntitlementPrefs", 0).edit().putString("entitlementTicket", ticket).commit();
		service.queueAuthenticate();
		// Polls for up to about five seconds until authentication is lost.
		for (int i = 0; i < 500 && service.isAuthenticated(); i++)
		{
			Thread.sleep(10);
		}
		assertNull(service.getUserName());
	}
}
