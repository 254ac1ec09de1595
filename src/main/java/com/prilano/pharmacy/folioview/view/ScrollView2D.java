/*
 * Declares the public class ScrollView2D in the folio view package, with no members.
 */
package com.prilano.pharmacy.folioview.view;

public class ScrollView2D {
}
