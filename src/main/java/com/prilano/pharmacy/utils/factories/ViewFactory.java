/*
 * Declares a class with no fields and no methods.
 */
package com.prilano.pharmacy.utils.factories;

public class ViewFactory {
}
