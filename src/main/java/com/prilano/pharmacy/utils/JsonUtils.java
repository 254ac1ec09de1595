/*
 * Declares the class; it has no fields or methods of its own.
 */
package com.prilano.pharmacy.utils;

public class JsonUtils {
}
