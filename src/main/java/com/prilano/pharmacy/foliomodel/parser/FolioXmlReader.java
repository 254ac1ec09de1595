/*
 * Declares a class with no members, so it reads and stores nothing.
 */
package com.prilano.pharmacy.foliomodel.parser;

public class FolioXmlReader {
}
