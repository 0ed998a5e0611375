/*
 * Gson-mapped result for a scanned book item, also exposed through VideoPlayInfoInterface for
 * playback. Encrypted source fields are turned into usable values by parsing the JSON from
 * AESUtils.getASEDomain into a BookComConfigBean.Domain and passing its k and i values to
 * AESUtils.decode. getPlayUrl joins a decoded prefix with the decoded source, while setAudioSrc
 * and List.setNativeSrc store their decoded results in audioSrc and nativeSrc. Counters and
 * switches arrive as strings and are parsed on demand with fixed fallbacks.
 */
package com.garrora.publish.monkeybook.main.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.garrora.publish.common.bean.BookComConfigBean;
import com.garrora.publish.common.bean.BookScanResultFidBean;
import com.garrora.publish.common.bean.VideoPlayInfoInterface;
import com.garrora.publish.common.utils.AESUtils;
import com.garrora.publish.framework.utils.GsonUtil;

import java.io.Serializable;

public class BookScanResultBean implements Serializable, VideoPlayInfoInterface {

    public static class List implements Serializable, MultiItemEntity {

        @SerializedName("unionid")
        public String unionidX;
        @SerializedName("title")
        public String titleX;
        @SerializedName("type")
        public String typeX;
        @SerializedName("like_cnt")
        public String like_cntX;
        @SerializedName("good_img")
        public String good_imgX;
        @SerializedName("resource_src")
        public String resource_srcX;
        @SerializedName("resource_vod_src")
        public String resource_vod_srcX;
        @SerializedName("content_id")
        public String content_idX;
        @SerializedName("watch_cnt")
        public String watch_cntX;
        public String view_text;
        public String view_status;
        public String nry_question_id;
        public int is_dot;
        public String index;
        public String nativeSrc;
        public String sn;
        public int itemType;
        public java.util.List<BookScanResultFidBean> source_list;

        /**
         * Only the exact string 1 counts as read; null or any other value counts as unread.
         */
        public boolean isReadFinish() {
            if (view_status != null && view_status.equals("1")) {
                return true;
            }
            return false;
        }


        /**
         * Decodes resource_srcX with the domain k and i values. An empty source or a null decode
         * result gives an empty nativeSrc, while any exception is printed and leaves nativeSrc as
         * it was, which is null if it was never set.
         */
        public void setNativeSrc() {
            try {
                BookComConfigBean.Domain domian = GsonUtil.getInstance().fromJson(AESUtils.getASEDomain(), BookComConfigBean.Domain.class);
                if (!TextUtils.isEmpty(resource_srcX)) {
                    String result = AESUtils.decode(resource_srcX, domian.k, domian.i);
                    if (result != null) {
                        nativeSrc = result;
                    } else {
                        nativeSrc = "";
                    }
                } else {
                    nativeSrc = "";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static final int TYPE_DATA_HAS = 0;
        public static final int TYPE_DATA_EMPTY = -1;

        /**
         * MultiItemEntity hook: the multi-type adapter chooses a layout from the itemType value
         * set on this object.
         */
        @Override
        public int getItemType() {
            return itemType;
        }
    }


    public static class Items {
        public String url;
        public Integer width;
        public Integer height;
        public Integer no;
    }

    public String book_grade_unionid;
    public String book_chapter_unionid;
    public String book_lecture_unionid;
    public String cocos_view_mode;
    public int is_dot;
    public String updated_at;
    public String visit_total;
    public String title;
    public String book_unit_unionid;
    public String unionid;
    public int book_unit_content_type;
    public String resource_src;
    public String question_url;
    public String column_id;
    public String min_column_id;
    public String min_column_unionid;
    public String content_id;

    /**
     * 1 点读课本/2练习册/3朗读/4跟读
     */
    public String type;
    public java.util.List<Items> items;
    public String resource_vod_src;
    /**
     * These defaults remain when the JSON omits the keys, since Gson keeps field initialisers for
     * a class with a no-argument constructor.
     */
    public int video_source_type = 1;
    public int video_player_type = 0;
    public boolean is_central = false;

    public String good_img;//回看得物图标
    public String type_name;
    public String source_icon_img;
    public String like_cnt;
    public String like_status;
    public String watch_cnt;
    public String data_switch;//回看得物开关
    public String recommendation_url;
    public int intelligent_recommendation;//问题推荐是否开启 0开启 1不开启

    /**
     * True only for 0, which is also the value when the key is absent; any other number turns
     * recommendation off.
     */
    public boolean isOPenIntellirence() {
        if (intelligent_recommendation == 0) {
            return true;
        }
        return false;
    }

    public String is_try; //0 正常的 1 试看的

    /**
     * Only the exact string 1 marks trial content; null counts as normal.
     */
    public boolean isTry() {
        if (TextUtils.equals("1", is_try)) {
            return true;
        } else {
            return false;
        }
    }

    public java.util.List<List> list;//辅学内容
    public String page_style;//页面配置

    public java.util.List<BookScanResultFidBean> source_list;

    /**
     * Returns an empty string when the domain string is empty and null when both sources are
     * empty. Otherwise it returns a decoded prefix plus a decoded path: resource_src wins and
     * takes prefix m, and resource_vod_src is used only when resource_src is empty, with prefix u.
     * For example, an empty resource_src and a set resource_vod_src give decode(u) +
     * decode(resource_vod_src).
     */
    @Override
    public String getPlayUrl() {
        String playUrl = "";
        if ("".equals(AESUtils.getASEDomain())) {
            return playUrl;
        }
        BookComConfigBean.Domain domian = GsonUtil.getInstance().fromJson(AESUtils.getASEDomain(), BookComConfigBean.Domain.class);
        if (TextUtils.isEmpty(resource_vod_src) && TextUtils.isEmpty(resource_src)) {
            playUrl = null;
        } else if (!TextUtils.isEmpty(resource_src)) {
            playUrl = AESUtils.decode(domian.m, domian.k, domian.i) + AESUtils.decode(resource_src, domian.k, domian.i);

        } else {
            playUrl = AESUtils.decode(domian.u, domian.k, domian.i) + AESUtils.decode(resource_vod_src, domian.k, domian.i);

        }
        return playUrl;
    }

    public String audioSrc;

    @Override
    public java.util.List<BookScanResultFidBean> getFidList() {
        return source_list;
    }

    /**
     * Returns the first non-empty fid in source_list order, skipping null beans; an absent or
     * empty list, or one with no fid, yields an empty string. For example, [null, empty fid, fid
     * a, fid b] returns a.
     */
    @Override
    public String getFirstPlayFid() {
        if (source_list != null && !source_list.isEmpty()) {
            String fid = "";
            for (BookScanResultFidBean bean : source_list) {
                // Resetting fid on each pass keeps a bean without a fid from carrying over the
                // previous value, and it makes the value returned after the loop always empty.
                fid = "";
                if (bean != null && !TextUtils.isEmpty(bean.fid)) {
                    fid = bean.fid;
                }
                if (!TextUtils.isEmpty(fid)) {
                    return fid;
                }
            }
            return fid;

        }
        return "";
    }

    @Override
    public String getUnionId() {
        return unionid;
    }


    @Override
    public String getSn() {
        return sn;
    }

    /**
     * Top-level sn returned by getSn; the nested List keeps its own separate sn.
     */
    public String sn;

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getIs_dot() {
        return is_dot;
    }

    @Override
    public boolean getIsCentral() {
        return is_central;
    }

    public void setIsCentral(boolean isCentral) {
        is_central = isCentral;
    }

    /**
     * True when either source is present, the same cases in which getPlayUrl gets past its
     * both-empty null branch.
     */
    public boolean isHasPlayUrl() {
        return !TextUtils.isEmpty(resource_vod_src) || !TextUtils.isEmpty(resource_src);
    }

    public boolean isHasAudioPlayUrl() {
        return !TextUtils.isEmpty(resource_src);
    }

    public boolean isHasUrl() {
        return !TextUtils.isEmpty(question_url);
    }

    /**
     * The null check comes first, so a missing download key gives false instead of an unboxing
     * NullPointerException; only 1 shows the button.
     */
    public boolean isShowDownload() {
        return download != null && download == 1 ? true : false;
    }

    /**
     * Parses data_switch: 1 shows the icon and any other number hides it, while null or
     * non-numeric text falls into the catch and shows it, so the icon is visible by default.
     */
    public boolean isShowWatchGood() {
        try {
            if (Integer.parseInt(data_switch) == 1) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }

    }

    /**
     * Only a parsed 1 counts as liked; null, non-numeric text or any other number does not.
     */
    public boolean isLike() {
        boolean status = false;
        try {
            int isLike = Integer.parseInt(like_status);

            if (isLike == 1) {
                status = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Parses like_cnt and prints it again, so 007 becomes 7, and null or non-numeric text becomes
     * 0.
     */
    public String getLikeCount() {
        int likeCount = 0;
        try {
            likeCount = Integer.parseInt(like_cnt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(likeCount);
    }

    /**
     * Same parsing and fallback as getLikeCount, applied to watch_cnt.
     */
    public String getWatchCount() {
        int wathcCount = 0;
        try {
            wathcCount = Integer.parseInt(watch_cnt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(wathcCount);
    }

    public Integer download;//1 显示下载按钮；其他不显示下载按钮

    @Override
    public String getColumn_id() {
        return column_id;
    }

    @Override
    public int getVideo_source_type() {
        return video_source_type;
    }

    @Override
    public int getVideo_player_type() {
        return video_player_type;
    }

    @Override
    public String getMin_column_id() {
        return min_column_id;
    }

    @Override
    public String getMin_column_unionid() {
        return min_column_unionid;
    }

    public String source_number_id;

    @Override
    public String getSource_number_id() {
        return source_number_id;
    }

    @Override
    public String getContent_id() {
        return content_id;
    }

    @Override
    public String getContent_type() {
        return type;
    }

    /**
     * Unlike setNativeSrc there is no try block, so exceptions from parsing or decoding reach the
     * caller, and the decode result is stored as returned.
     */
    public void setAudioSrc() {
        BookComConfigBean.Domain domian = GsonUtil.getInstance().fromJson(AESUtils.getASEDomain(), BookComConfigBean.Domain.class);

        if (!TextUtils.isEmpty(resource_src)) {
            audioSrc = AESUtils.decode(resource_src, domian.k, domian.i);
        } else {
            audioSrc = "";
        }
    }

    /**
     * Lists only a subset of fields for logging; list entries print with Object's default toString
     * because List does not override it.
     */
    @Override
    public String toString() {
        return "BookScanResultBean{" +
                "column_id='" + column_id + '\'' +
                ", min_column_id='" + min_column_id + '\'' +
                ", content_id='" + content_id + '\'' +
                ", unionid='" + unionid + '\'' +
                ", title='" + title + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", visit_total='" + visit_total + '\'' +
                ", resource_src='" + resource_src + '\'' +
                ", resource_vod_src='" + resource_vod_src + '\'' +
                ", type='" + type + '\'' +
                ", good_img='" + good_img + '\'' +
                ", type_name='" + type_name + '\'' +
                ", source_icon_img='" + source_icon_img + '\'' +
                ", like_cnt='" + like_cnt + '\'' +
                ", like_status='" + like_status + '\'' +
                ", watch_cnt='" + watch_cnt + '\'' +
                ", data_switch='" + data_switch + '\'' +
                ", question_url='" + question_url + '\'' +
                ", recommendation_url='" + recommendation_url + '\'' +
                ", list=" + list +
                ", is_try=" + is_try +
                '}';
    }
}
