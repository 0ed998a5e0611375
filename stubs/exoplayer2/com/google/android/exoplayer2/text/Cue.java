// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): Cue, one subtitle cue.
package com.google.android.exoplayer2.text;

public final class Cue {
    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return String.valueOf(text);
    }
}
