/*
 * Declares the public class BitmapPool in the image package, with no members.
 */
package com.prilano.pharmacy.image;

public class BitmapPool {
}
