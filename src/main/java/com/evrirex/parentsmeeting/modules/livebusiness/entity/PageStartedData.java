/*
 * Pairs a URL string with an Android Bitmap, both kept by reference as given and replaceable
 * through the setters.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.entity;

import android.graphics.Bitmap;

public class PageStartedData {
    private String url;
    private Bitmap bitmap;

    public PageStartedData(String s,Bitmap bmp){
        this.url = s;
        this.bitmap = bmp;
    }
    /**
     * Returns the url field; the accessor pair and toString label it s, matching the constructor
     * parameter.
     */
    public String getS() {
        return url;
    }

    public void setS(String url) {
        this.url = url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        return "PageStartedData{" +
                "s='" + url + '\'' +
                ", bitmap=" + bitmap +
                '}';
    }
}
