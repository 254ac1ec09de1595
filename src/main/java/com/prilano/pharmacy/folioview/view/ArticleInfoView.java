/*
 * Declares the public class ArticleInfoView in the folio view package, with no members.
 */
package com.prilano.pharmacy.folioview.view;

public class ArticleInfoView {
}
