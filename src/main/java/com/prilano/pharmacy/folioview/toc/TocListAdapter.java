/*
 * Declares a class with no members, with no fields or methods.
 */
package com.prilano.pharmacy.folioview.toc;

public class TocListAdapter {
}
