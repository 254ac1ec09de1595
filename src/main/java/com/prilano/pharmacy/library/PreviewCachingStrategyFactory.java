/*
 * Declares the public class PreviewCachingStrategyFactory in the library package, with no members.
 */
package com.prilano.pharmacy.library;

public class PreviewCachingStrategyFactory {
}
