/*
 * Holds a single nry_id string for an uploaded image.
 */
package com.garrora.publish.course.bean;

public class UploadImg {


    /**
     * nry_id : abcd
     */

    public String nry_id;
}
