/*
 * Declares a class with no members, holding no state and no behavior.
 */
package com.prilano.pharmacy.folioview;

public class FolioActivity {
}
