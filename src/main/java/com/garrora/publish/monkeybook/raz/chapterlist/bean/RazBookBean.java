/*
 * Gson data classes for a book's page: ids, background image, modes, a weekly plan with expected
 * and completed counts, a prize holder, difficulty options and icon shortcuts.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.bean;

import com.google.gson.annotations.SerializedName;
import com.garrora.publish.monkeybook.main.bean.SceneInfoBean;

import java.io.Serializable;
import java.util.List;

public class RazBookBean implements Serializable {


    public int has_eva;
    public String unionid;
    public String bg_img;
    public NoReceivePrizeInfo no_receive_prize_info;
    public WeeklyPlanInfo weekly_plan_info;
    public int speech_recognition_rate;
    public int learn_mode;

    public List<Difficulty> difficulty_list;

    public List<IconInfo> icon_list;

    public static class WeeklyPlanInfo{
        public String name;
        public String date_range;
        public int expected_num;
        public int completion_num;
        public int status;
    }

    public static class NoReceivePrizeInfo {
        public SceneInfoBean play_info;
    }

    public static class IconInfo {
        public int jump_type;
        public String id;

        /**
         * This maps the JSON key jump_url to jump_urlX, as in MkDetailUnitBean.IconList.
         */
        @SerializedName("jump_url")
        public String jump_urlX;


        public String name;


        public String icon;
    }


    public static class Difficulty {
        public String difficulty_name;
        public String difficulty_id;
        public int highlight;
        public boolean isSelected;
    }

    public static class EvaInfo {
        public boolean has_eva;
        public String eva_url;
    }

}
