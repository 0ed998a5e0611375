// Stand-in for com.hw.photomovie.model.PhotoSource (PhotoMovie library): the pictures of a photo movie, in order.
package com.hw.photomovie.model;

import java.util.ArrayList;
import java.util.List;

public class PhotoSource {

    private final List<PhotoData> mPhotoDataList;

    public PhotoSource(List<PhotoData> photoDataList) {
        mPhotoDataList = new ArrayList<>(photoDataList);
    }
}
