// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.data.LocalAudioStreamState (offline stand-in).
package com.ss.bytertc.engine.data;

public enum LocalAudioStreamState {
   ;

    private final int value;

    LocalAudioStreamState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public int getValue() {
        return value;
    }

}
