/*
 * Groups upload data for one image: UploadEntity holds the local path, pixel size and rotation
 * angle, and create builds one from those values. The constructor does not set ossUrl, so it stays
 * null until a caller assigns it.
 */
package com.garrora.ssw.lib.search.take.bean;

import java.io.Serializable;

public class MultiUploadEntity implements Serializable {

    public static class UploadEntity implements Serializable {
        public String path;
        public String ossUrl;
        public int height;
        public int width;
        public int angle;

        public UploadEntity(String path, int width, int height, int angle) {
            this.width = width;
            this.height = height;
            this.path = path;
            this.angle = angle;
        }
    }

    public static UploadEntity create(String path, int width, int height, int angle) {
        return new UploadEntity(path, width, height, angle);
    }
}
