/*
 * An empty public class: it has no fields and no methods.
 */
package com.prilano.pharmacy.analytics;

public class AnalyticsFolioController {
}
