/*
 * Extends VideoDotBaseBean with page URLs, an answer signature, a trace ID and the list of
 * interaction points. Gson fills the list from the JSON key interact_data through SerializedName,
 * and setInteractLists can replace it. The other four fields have getters but no setters in this
 * class. Each InterActData entry carries one dot's start time, display and pause settings, and its
 * tip, question and paper configs.
 */
package com.garrora.publish.video.player.dot;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoDotListBean extends VideoDotBaseBean {
    private String h5_url;
    private String answer_sign;
    private String traceid;
    private String half_screen_h5_url;

    public String getAnswer_sign() {
        return answer_sign;
    }




    public ArrayList<InterActData> getInteractLists() {
        return interactLists;
    }

    public void setInteractLists(ArrayList<InterActData> interactLists) {
        this.interactLists = interactLists;
    }

    /**
     * Without this annotation Gson would look for the key interactLists instead of interact_data.
     */
    @SerializedName("interact_data")
    private ArrayList<InterActData> interactLists;

    public String getH5_url() {
        return h5_url;
    }

    public String getTraceid() {
        return traceid;
    }

    public String getHalf_screen_h5_url() {
        return half_screen_h5_url;
    }

    public static class InterActData implements Serializable {
        public static final int VIDEO_DOT_TYPE = 1;
        public static final int VIDEO_DOT_SHOW_TEMPLATE = 1;

        public BookVideoInteractTipCfgBean tip_cfg;
        public long dot_start_time;
        public int dot_type;
        public int is_disney_video_dot;
        public String event;
        public String need_pause;
        public String show_word;
        public String coursewareID;
        public int show_type;
        public int show_template;
        public String uuid_event;
        public String interact_type;
        public int question_type;
        public List<BookVideoInteractQuestionCfgBean> interact_question_cfg;
        public BookVideoInteractPaperCfgBean interact_paper_cfg;
        public int answer_type;
        /**
         * Mutable flags that default to false and are not set by this class; a change made through
         * one reference is seen by every holder of the same entry.
         */
        public boolean isShowed;
        public boolean isDrew;

        public BookVideoInteractTipCfgBean getTip_cfg() {
            return tip_cfg;
        }

        public void setTip_cfg(BookVideoInteractTipCfgBean tip_cfg) {
            this.tip_cfg = tip_cfg;
        }

        /**
         * Prints only five fields, so the tip, question and paper configs and the showed and drawn
         * flags do not appear in logs.
         */
        @Override
        public String toString() {
            return "InterActData{" +
                    "dot_start_time=" + dot_start_time +
                    ", dot_type=" + dot_type +
                    ", event='" + event + '\'' +
                    ", is_disney_video_dot=" + is_disney_video_dot +
                    ", need_pause=" + need_pause +
                    '}';
        }
    }
}
