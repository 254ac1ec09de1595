package com.prilano.pharmacy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilano.pharmacy.entitlement.EntitlementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * Starts the app in Robolectric as its host does and prints LibraryActivity's screen: the view
 * tree with each view's class, id, text and visibility. The entitlement server stand-in serves
 * stubs/entitlement-server.properties at the settings' address. Run it with the README's start
 * command.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryLauncher
{
	@Test
	public void launch() throws Exception
	{
		Properties data = new Properties();
		try (InputStream in = new FileInputStream("stubs/entitlement-server.properties"))
		{
			data.load(in);
		}
		EntitlementServer server = new EntitlementServer(data);
		server.start(8087);
		LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		print(activity.getWindow().getDecorView(), "");
		server.stop();
	}

	private static void print(View view, String indent)
	{
		StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
		if (view.getId() != View.NO_ID)
		{
			line.append(" id=0x").append(Integer.toHexString(view.getId()));
		}
		if (view instanceof TextView)
		{
			line.append(" text=\"").append(((TextView) view).getText()).append('"');
		}
		line.append(view.getVisibility() == View.VISIBLE ? " visible" : view.getVisibility() == View.GONE ? " gone" : " invisible");
		System.out.println(line);
		if (view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
			{
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
