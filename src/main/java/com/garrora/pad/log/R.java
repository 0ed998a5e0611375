package com.garrora.pad.log;

/**
 * Wrapper class for accessing Android resources from the library project.
 */
public final class R {

    private R() {
    }
}
