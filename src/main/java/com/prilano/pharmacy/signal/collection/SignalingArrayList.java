package com.prilano.pharmacy.signal.collection;

import com.prilano.pharmacy.signal.SignalFactory;

import javax.inject.Inject;

public class SignalingArrayList {
    // Filled by the graph's static injection.
    @Inject static SignalFactory _signalFactory;
}
