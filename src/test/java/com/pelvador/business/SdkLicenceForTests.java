package com.pelvador.business;

/**
 * Test side of the live SDK stand-in's licence hook: the SDK refuses every app key, so only a
 * test may enable it, through this call.
 */
public final class SdkLicenceForTests {

    private SdkLicenceForTests() {
    }

    public static void enable() {
        PelvadorSDK.enableForTests();
    }
}
