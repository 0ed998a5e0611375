// Stand-in for com.hw.photomovie.PhotoMovie (PhotoMovie library): a slide show made of a photo source and a transition style.
package com.hw.photomovie;

import com.hw.photomovie.model.PhotoSource;

public class PhotoMovie {

    private final PhotoSource mPhotoSource;
    private final PhotoMovieFactory.PhotoMovieType mType;

    PhotoMovie(PhotoSource photoSource, PhotoMovieFactory.PhotoMovieType type) {
        mPhotoSource = photoSource;
        mType = type;
    }
}
