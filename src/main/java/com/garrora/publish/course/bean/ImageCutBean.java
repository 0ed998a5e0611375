/*
 * Pairs a bitmap with the nry_id string it belongs to.
 */
package com.garrora.publish.course.bean;

import android.graphics.Bitmap;

public class ImageCutBean {
    public Bitmap bitmap;
    public String nry_id;
}
