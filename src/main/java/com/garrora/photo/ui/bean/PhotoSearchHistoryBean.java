/*
 * Serializable record of one photo search in the history list, with private fields behind getters
 * and setters: the image id and URL, a search time plus a separately stored formatted time, a flag
 * for showing a time stamp, a checked flag and an int tag.
 */
package com.garrora.photo.ui.bean;

import java.io.Serializable;

public class PhotoSearchHistoryBean implements Serializable {

    /**
     * The list fragment sends image_id and image_url as the record_id and record_img extras when
     * it opens ShowProblemResultActivity for this record.
     */
    private String image_id;
    private String image_url;
    private String search_time;
    private String formated_time;
    private boolean show_time_stamp;
    private boolean checked;
    private int tag;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getSearch_time() {
        return search_time;
    }

    public void setSearch_time(String search_time) {
        this.search_time = search_time;
    }

    public String getFormated_time() {
        return formated_time;
    }

    public void setFormated_time(String formated_time) {
        this.formated_time = formated_time;
    }

    public boolean isShow_time_stamp() {
        return show_time_stamp;
    }

    public void setShow_time_stamp(boolean show_time_stamp) {
        this.show_time_stamp = show_time_stamp;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getTag() {
        return tag;
    }
    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }
}
