// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.type.LocalVideoStreamState (offline stand-in).
package com.ss.bytertc.engine.type;

public enum LocalVideoStreamState {
   ;

    private final int value;

    LocalVideoStreamState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public int getValue() {
        return value;
    }

}
