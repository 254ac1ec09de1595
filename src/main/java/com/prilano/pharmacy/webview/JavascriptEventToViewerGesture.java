/*
 * Declares a class with no fields and no methods.
 */
package com.prilano.pharmacy.webview;

public class JavascriptEventToViewerGesture {
}
