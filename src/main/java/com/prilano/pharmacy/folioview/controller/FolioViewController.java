/*
 * Declares a class with no members, so it keeps no state.
 */
package com.prilano.pharmacy.folioview.controller;

public class FolioViewController {
}
