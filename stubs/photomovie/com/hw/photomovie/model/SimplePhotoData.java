// Stand-in for com.hw.photomovie.model.SimplePhotoData (PhotoMovie library): a picture read from a path or URI.
package com.hw.photomovie.model;

import android.content.Context;

public class SimplePhotoData extends PhotoData {

    private final Context mContext;

    public SimplePhotoData(Context context, String uri, int targetState) {
        super(uri, targetState);
        mContext = context;
    }
}
