// Stand-in for com.hw.photomovie.render.GLSurfaceMovieRenderer (PhotoMovie library): the OpenGL renderer of a photo movie; it keeps the movie it is given.
package com.hw.photomovie.render;

import com.hw.photomovie.PhotoMovie;

public class GLSurfaceMovieRenderer {

    private PhotoMovie mPhotoMovie;

    public void setPhotoMovie(PhotoMovie photoMovie) {
        mPhotoMovie = photoMovie;
    }
}
