/*
 * Declares a class with no members, holding no state at all.
 */
package com.prilano.pharmacy.folioview.model;

public class ContentViewModel {
}
