/*
 * Declares the public class FolioPurchase in the operation package, with no members.
 */
package com.prilano.pharmacy.library.operation;

public class FolioPurchase {
}
