/*
 * Lists the overlay kinds; WEBVIEW is its only constant.
 */
package com.prilano.pharmacy.foliomodel.parser;

public enum OverlayType
{
	WEBVIEW
}
