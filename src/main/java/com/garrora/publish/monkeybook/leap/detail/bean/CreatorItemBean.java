/*
 * Holds one creator item. Public fields carry the lecture and grade ids, their unionid strings and
 * a resource list, while the picture, upload time, average score and read details sit behind
 * getters and setters.
 */
package com.garrora.publish.monkeybook.leap.detail.bean;

import com.garrora.publish.common.bean.PicReadDetail;
import com.garrora.publish.monkeybook.main.bean.MkBookChapterResourceListBean;

import java.util.ArrayList;
import java.util.List;

public class CreatorItemBean {
    /**
     * These boxed Integer ids stay null when not set, unlike score_average, which defaults to 0.
     */
    public Integer book_lecture_id;
    public String book_lecture_unionid;
    public Integer book_grade_id;
    public String book_grade_unionid;
    private String pic_img;
    private String upload_time;
    private int score_average;
    private List<PicReadDetail> read_detail;
    public ArrayList<MkBookChapterResourceListBean.SourceListX> source_list;

    public void setPic_img(String pic_img) {
        this.pic_img = pic_img;
    }

    public String getPic_img() {
        return pic_img;
    }

    public void setUpload_time(String upload_time) {
        this.upload_time = upload_time;
    }

    public String getUpload_time() {
        return upload_time;
    }

    public int getScore_average() {
        return score_average;
    }

    public void setScore_average(int score_average) {
        this.score_average = score_average;
    }

    public void setRead_detail(List<PicReadDetail> read_detail) {
        // The list is stored as passed, and getRead_detail returns that same reference.
        this.read_detail = read_detail;
    }

    public List<PicReadDetail> getRead_detail() {
        return read_detail;
    }
}
