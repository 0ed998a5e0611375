/*
 * Bean returned by CourseAPI.getScanResultInfo that exposes one scanned book resource to players
 * through VideoPlayInfoInterface. Media sources arrive encoded. getPlayUrl, setAudioSrc and
 * List.setNativeSrc each parse the domain config from AESUtils.getASEDomain with GsonUtil, then
 * decode with AESUtils.decode. Counters and flags arrive as strings and are parsed defensively,
 * each getter choosing its own fallback when parsing fails. The nested List class shadows
 * java.util.List, so the collection fields here spell out java.util.List.
 */
package com.garrora.publish.course.bean;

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
    public String audioSrc;
    public String book_chapter_unionid;
    public String book_grade_unionid;
    public String book_lecture_unionid;
    public int book_unit_content_type;
    public String book_unit_unionid;
    public String chapter_landingpage;
    public String chapter_landingpage_resource;
    public String chapter_landingpage_url;
    public String cocos_view_mode;
    public String column_id;
    public String content_id;
    public String data_switch;
    public Integer download;
    public String good_img;
    public int intelligent_recommendation;
    public int is_dot;
    public String is_try;
    public java.util.List<Items> items;
    public String jump_url;
    public String like_cnt;
    public String like_status;
    /**
     * The element type is the nested List class below, not java.util.List.
     */
    public java.util.List<List> list;
    public String min_column_id;
    public String min_column_unionid;
    public String page_style;
    public String question_url;
    public String recommendation_url;
    public String resource_src;
    public String resource_vod_src;
    public int screen_type;
    public String sn;
    public String source_icon_img;
    public java.util.List<BookScanResultFidBean> source_list;
    public String source_number_id;
    public String title;
    public String type;
    public String type_name;
    public String unionid;
    public String updated_at;
    public int video_type;
    public String visit_total;
    public String watch_cnt;
    /**
     * Gson keeps these initial values when the response omits the keys, because the class has an
     * implicit no-arg constructor.
     */
    public int video_source_type = 1;
    public int video_player_type = 0;
    public boolean is_central = false;

    /**
     * The flag is inverted: 0 means recommendation is on. An absent int stays 0, so a response
     * without the field also turns it on.
     */
    public boolean isOPenIntellirence() {
        return this.intelligent_recommendation == 0;
    }

    /**
     * Only the exact string 1 counts. TextUtils.equals accepts null, so a missing is_try simply
     * means not a trial.
     */
    public boolean isTry() {
        return TextUtils.equals("1", this.is_try);
    }

    @Override
    public String getUnionId() {
        return this.unionid;
    }

    @Override
    public String getSn() {
        return this.sn;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    /**
     * Builds the play URL from the encrypted domain config: the audio host and path when
     * resource_src is set, otherwise the VOD host and path.
     */
    @Override
    public String getPlayUrl() {
        // There are three outcomes: an empty domain config gives an empty string, a config with
        // neither source gives null, and otherwise the host plus the decoded path. Callers must
        // handle both empty and null.
        if ("".equals(AESUtils.getASEDomain())) {
            return "";
        }
        // The config string is fetched again and parsed into Domain, whose k and i are passed to
        // every decode call below.
        BookComConfigBean.Domain domain = GsonUtil.getInstance().fromJson(AESUtils.getASEDomain(), BookComConfigBean.Domain.class);
        if (TextUtils.isEmpty(this.resource_vod_src) && TextUtils.isEmpty(this.resource_src)) {
            return null;
        }
        // When both sources are set, resource_src takes precedence. isHasAudioPlayUrl tests the
        // same condition.
        if (!TextUtils.isEmpty(this.resource_src)) {
            return AESUtils.decode(domain.m, domain.k, domain.i) + AESUtils.decode(this.resource_src, domain.k, domain.i);
        }
        return AESUtils.decode(domain.u, domain.k, domain.i) + AESUtils.decode(this.resource_vod_src, domain.k, domain.i);
    }

    @Override
    public int getIs_dot() {
        return this.is_dot;
    }

    @Override
    public boolean getIsCentral() {
        return this.is_central;
    }

    public void setIsCentral(boolean isCentral) {
        this.is_central = isCentral;
    }

    public boolean isHasPlayUrl() {
        // Same test getPlayUrl makes before building a URL.
        return !TextUtils.isEmpty(this.resource_vod_src) || !TextUtils.isEmpty(this.resource_src);
    }

    public boolean isHasAudioPlayUrl() {
        return !TextUtils.isEmpty(this.resource_src);
    }

    public boolean isHasUrl() {
        return !TextUtils.isEmpty(this.question_url);
    }

    /**
     * A missing download hides the button.
     */
    public boolean isShowDownload() {
        // Only the value 1 shows the button; 0 or any other number hides it.
        return this.download != null && this.download.intValue() == 1;
    }

    public boolean isShowWatchGood() {
        // A parse failure, including a null or empty data_switch, returns true, so the default is
        // to show. "1" gives true, "0" gives false, and null gives true.
        try {
            if (Integer.parseInt(this.data_switch) == 1) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public boolean isLike() {
        // Unlike isShowWatchGood, a parse failure here means not liked.
        try {
            if (Integer.parseInt(this.like_status) == 1) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public String getLikeCount() {
        int count;
        // Round-trips through int, so the shown text is normalized. "007" becomes "7", while null,
        // "", "1.5" or a value beyond int range becomes "0".
        try {
            count = Integer.parseInt(this.like_cnt);
        } catch (Exception e) {
            e.printStackTrace();
            count = 0;
        }
        return String.valueOf(count);
    }

    public String getWatchCount() {
        int count;
        // Same normalization as getLikeCount, applied to watch_cnt.
        try {
            count = Integer.parseInt(this.watch_cnt);
        } catch (Exception e) {
            e.printStackTrace();
            count = 0;
        }
        return String.valueOf(count);
    }

    @Override
    public String getColumn_id() {
        return this.column_id;
    }

    @Override
    public int getVideo_source_type() {
        return this.video_source_type;
    }

    @Override
    public int getVideo_player_type() {
        return this.video_player_type;
    }

    @Override
    public String getMin_column_id() {
        return this.min_column_id;
    }

    @Override
    public String getMin_column_unionid() {
        return this.min_column_unionid;
    }

    @Override
    public String getFirstPlayFid() {
        // Returns the fid of the first non-null entry with a non-empty fid and stops there. A null
        // or empty list, or one with no usable fid, gives "". For [null, {fid:""}, {fid:"a7"},
        // {fid:"b2"}] the result is "a7".
        String fid = "";
        if (this.source_list != null && !this.source_list.isEmpty()) {
            for (BookScanResultFidBean fidBean : this.source_list) {
                if (fidBean != null && !TextUtils.isEmpty(fidBean.fid)) {
                    fid = fidBean.fid;
                } else {
                    fid = "";
                }
                if (!TextUtils.isEmpty(fid)) {
                    return fid;
                }
            }
        }
        return fid;
    }

    @Override
    public java.util.List<BookScanResultFidBean> getFidList() {
        return this.source_list;
    }

    @Override
    public String getSource_number_id() {
        return this.source_number_id;
    }

    @Override
    public String getContent_id() {
        return this.content_id;
    }

    @Override
    public String getContent_type() {
        // The content type is read from the type field; this bean has no content_type field.
        return this.type;
    }

    /**
     * Stores only the decoded resource_src, without the host that getPlayUrl prepends. audioSrc
     * stays unset until this runs, and becomes "" when there is no audio source.
     */
    public void setAudioSrc() {
        BookComConfigBean.Domain domain = GsonUtil.getInstance().fromJson(AESUtils.getASEDomain(), BookComConfigBean.Domain.class);
        if (!TextUtils.isEmpty(this.resource_src)) {
            this.audioSrc = AESUtils.decode(this.resource_src, domain.k, domain.i);
        } else {
            this.audioSrc = "";
        }
    }

    @Override
    public String toString() {
        return "BookScanResultBean{column_id='" + this.column_id + "', min_column_id='" + this.min_column_id + "', content_id='" + this.content_id + "', unionid='" + this.unionid + "', title='" + this.title + "', updated_at='" + this.updated_at + "', visit_total='" + this.visit_total + "', resource_src='" + this.resource_src + "', resource_vod_src='" + this.resource_vod_src + "', type='" + this.type + "', good_img='" + this.good_img + "', type_name='" + this.type_name + "', source_icon_img='" + this.source_icon_img + "', like_cnt='" + this.like_cnt + "', like_status='" + this.like_status + "', watch_cnt='" + this.watch_cnt + "', data_switch='" + this.data_switch + "', question_url='" + this.question_url + "', recommendation_url='" + this.recommendation_url + "', list=" + this.list + ", is_try=" + this.is_try + ", jump_url=" + this.jump_url + '}';
    }

    /**
     * Image entries of items. The numbers are boxed, so absent keys stay null rather than 0.
     */
    public static class Items {
        public Integer height;
        public Integer no;
        public String url;
        public Integer width;
    }

    /**
     * One entry of the list field. getItemType hands itemType to the chad adapter library to pick
     * a layout. TYPE_DATA_EMPTY and TYPE_DATA_HAS are its defined values, and an unset itemType is
     * 0, which is TYPE_DATA_HAS.
     */
    public static class List implements Serializable, MultiItemEntity {
        public static final int TYPE_DATA_EMPTY = -1;
        public static final int TYPE_DATA_HAS = 0;
        /**
         * The JSON keys are the plain names given in SerializedName; the X suffix exists only on
         * the Java side.
         */
        @SerializedName("content_id")
        public String content_idX;
        @SerializedName("good_img")
        public String good_imgX;
        public String index;
        @SerializedName("is_lock")
        public String isLock;
        public int is_dot;
        public int itemType;
        @SerializedName("like_cnt")
        public String like_cntX;
        public String nativeSrc;
        public String nry_question_id;
        @SerializedName("resource_src")
        public String resource_srcX;
        @SerializedName("resource_vod_src")
        public String resource_vod_srcX;
        public String sn;
        public java.util.List<BookScanResultFidBean> source_list;
        @SerializedName("title")
        public String titleX;
        @SerializedName("type")
        public String typeX;
        @SerializedName("unionid")
        public String unionidX;
        public String view_status;
        public String view_text;
        @SerializedName("watch_cnt")
        public String watch_cntX;

        /**
         * Decodes resource_srcX into nativeSrc, falling back to "" when there is no source or
         * decode returns null. Any exception while parsing the config or decoding is only logged
         * and leaves nativeSrc at its previous value.
         */
        public void setNativeSrc() {
            String src = "";
            try {
                BookComConfigBean.Domain domain = GsonUtil.getInstance().fromJson(AESUtils.getASEDomain(), BookComConfigBean.Domain.class);
                if (!TextUtils.isEmpty(this.resource_srcX)) {
                    String decoded = AESUtils.decode(this.resource_srcX, domain.k, domain.i);
                    if (decoded != null) {
                        src = decoded;
                    }
                    this.nativeSrc = src;
                    return;
                }
                this.nativeSrc = "";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public boolean isReadFinish() {
            String status = this.view_status;
            // Only the string 1 marks an entry as read; null or any other value means unread.
            return status != null && status.equals("1");
        }

        @Override
        public int getItemType() {
            return this.itemType;
        }
    }
}
