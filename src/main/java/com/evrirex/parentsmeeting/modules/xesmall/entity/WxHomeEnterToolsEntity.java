/*
 * Carries the entry tools that Gson parses from the key list, plus a count taken from the payload
 * rather than computed. Each EnterTool has an int type that is compared against the TYPE_
 * constants, with one isX predicate per constant. It also carries a name, an image, a target URL
 * and an int srcRes. srcRes is filled only by its setter or by a key of the same name.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WxHomeEnterToolsEntity {

    @SerializedName("list")
    private List<EnterTool> enterTools;

    /**
     * Taken from the payload as is. Nothing ties it to enterTools.size(), so the two can differ.
     */
    private int count;

    public List<EnterTool> getEnterTools() {
        return enterTools;
    }

    public int getCount() {
        return count;
    }

    public static class EnterTool {

        public static final int TYPE_WEB = 0;
        public static final int TYPE_SHOUXIESUSUAN = 1;
        public static final int TYPE_YINGYUYUDU = 2;
        public static final int TYPE_YUWENBEIKEWEN = 3;
        public static final int TYPE_MIANFEILUBO = 4;
        public static final int TYPE_DAYI = 5;
        public static final int TYPE_MEIRIJINGDU = 6;
        public static final int TYPE_YINGYU1V1 = 7;
        public static final int TYPE_GONGKAIJINGZUO = 8;

        /**
         * Defaults to 0, which equals TYPE_WEB, so an entry whose payload has no type reports
         * isWeb as true. A value outside 0..8 makes every predicate false.
         */
        private int type;
        private String name;
        private String image;
        private String tarUrl;

        private int srcRes;

        public void setType(int type) {
            this.type = type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setTarUrl(String tarUrl) {
            this.tarUrl = tarUrl;
        }

        public int getSrcRes() {
            return srcRes;
        }

        public void setSrcRes(int srcRes) {
            this.srcRes = srcRes;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getTarUrl() {
            return tarUrl;
        }

        public boolean isShouxieSusuan() {
            return TYPE_SHOUXIESUSUAN == type;
        }

        public boolean isYingyuYuedu() {
            return TYPE_YINGYUYUDU == type;
        }

        public boolean isYuwenBeiKewen() {
            return TYPE_YUWENBEIKEWEN == type;
        }

        public boolean isMianfeiLubo() {
            return TYPE_MIANFEILUBO == type;
        }

        public boolean isDayi() {
            return TYPE_DAYI == type;
        }

        public boolean isMeiriJingdu() {
            return TYPE_MEIRIJINGDU == type;
        }

        public boolean isGongkaiJiangzuo() {
            return TYPE_GONGKAIJINGZUO == type;
        }

        public boolean isWeb() {
            return type == TYPE_WEB;
        }

        public boolean isYingyu1V1() {
            return TYPE_YINGYU1V1 == type;
        }
    }
}
