/*
 * Enumerates three gesture targets: WEBVIEW, CENTRAL and UNKNOWN.
 */
package com.prilano.pharmacy.webview;

public enum GestureTarget
{
	WEBVIEW,
	CENTRAL,
	UNKNOWN;
}
