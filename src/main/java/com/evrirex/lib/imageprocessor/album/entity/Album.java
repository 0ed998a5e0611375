package com.evrirex.lib.imageprocessor.album.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个相册：标题（目录名）和其中的图片
 */
public class Album {
    private String title;
    private List<PhotoEntity> photos = new ArrayList<>();

    public Album(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<PhotoEntity> getPhotos() {
        return photos;
    }

    public void addPhoto(PhotoEntity photo) {
        photos.add(photo);
    }
}
