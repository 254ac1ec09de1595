// Stand-in for the maker's own SDK class of this name, which is not part of this program.
package com.adobe.reader;

import com.prilano.pharmacy.MainApplication;

import javax.inject.Inject;

public class ARApp {
    // Filled by the graph's static injection.
    @Inject static MainApplication _application;
}
