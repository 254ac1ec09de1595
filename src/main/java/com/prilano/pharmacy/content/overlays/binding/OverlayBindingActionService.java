/*
 * Declares a class with no members, so it keeps no state at all.
 */
package com.prilano.pharmacy.content.overlays.binding;

public class OverlayBindingActionService {
}
