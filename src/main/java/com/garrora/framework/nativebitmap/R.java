package com.garrora.framework.nativebitmap;

public final class R {
    private R() {
    }
}
