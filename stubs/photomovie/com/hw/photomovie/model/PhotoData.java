// Stand-in for com.hw.photomovie.model.PhotoData (PhotoMovie library): one picture of a photo movie and how long it is shown.
package com.hw.photomovie.model;

public abstract class PhotoData {

    private final String mUri;
    private final int mTargetState;
    private int mShowTime;

    protected PhotoData(String uri, int targetState) {
        mUri = uri;
        mTargetState = targetState;
    }

    public void setmShowTime(int showTime) {
        mShowTime = showTime;
    }
}
