/*
 * Groups two nested static classes, neither of which declares any members.
 */
package com.prilano.pharmacy.content.overlays.binding;

public class OverlayActionTasks {
    public static class OpenLinkActionTask {
    }
    public static class ParallelActionTask {
    }
}
