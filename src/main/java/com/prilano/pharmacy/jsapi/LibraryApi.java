/*
 * Declares the public class LibraryApi with no members; unlike the services here, it does not
 * extend JsApiService.
 */
package com.prilano.pharmacy.jsapi;

public class LibraryApi {
}
