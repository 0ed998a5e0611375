/*
 * Serializable wrapper pairing a list of PhotoSearchHistoryBean records with a last_index string;
 * both are plain fields with getters and setters, and data stays null until it is set.
 */
package com.garrora.photo.ui.bean;

import java.io.Serializable;
import java.util.List;

public class PhotoSearchHistoryListWrapperBean implements Serializable {

    private List<PhotoSearchHistoryBean> data;
    private String last_index;

    public List<PhotoSearchHistoryBean> getData() {
        return data;
    }

    public void setData(List<PhotoSearchHistoryBean> data) {
        this.data = data;
    }

    public String getLast_index() {
        return last_index;
    }

    public void setLast_index(String last_index) {
        this.last_index = last_index;
    }

}
