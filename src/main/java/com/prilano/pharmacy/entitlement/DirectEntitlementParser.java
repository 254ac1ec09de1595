/*
 * Declares a public entitlement-package class with no fields or methods of its own.
 */
package com.prilano.pharmacy.entitlement;

public class DirectEntitlementParser {
}
