// Stand-in for the image loader bundled in the Lebo (hpplay) screen-casting SDK; hands on to the served Glide.
package com.hpplay.glide;

import android.content.Context;

import com.bumptech.glide.RequestManager;

public final class Glide {
    private Glide() {
    }

    public static RequestManager with(Context context) {
        return com.bumptech.glide.Glide.with(context);
    }
}
