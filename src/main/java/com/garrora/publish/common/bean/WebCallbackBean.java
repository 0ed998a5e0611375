/*
 * Carries a callback payload covering scan results, course ids, video and audio sources,
 * courseware and a nested list of further beans. It implements the video interface mostly with
 * plain getters. The playback URL and the audio source are computed by parsing a domain config
 * from AESUtils and decoding the stored source strings with it.
 */
package com.garrora.publish.common.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.annotations.SerializedName;
import com.garrora.publish.common.utils.AESUtils;
import com.garrora.publish.framework.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class WebCallbackBean implements Serializable, VideoPlayInfoInterface {

    public boolean isLeapType;
    public String message_info;
    public String scan_string;

    public String learning_phase;
    public String column_id; // 课程id
    public String min_column_id; // 课程id
    public String content_id; // slideId
    /**
     * Defaults are content_type "GTVD", video_source_type 2, video_player_type 0 and is_central
     * false; they stay unless the incoming data sets them.
     */
    public String content_type = "GTVD"; // GTVD
    public int video_type;
    public String min_column_unionid;
    public String unionid;
    public String sn;
    public int is_dot;
    public boolean is_central = false;
    public String source_number_id; // sourceId
    // fidList
    @SerializedName(value = "source_list", alternate = {"sourceList"})
    public List<BookScanResultFidBean> source_list;
    /**
     * source_list above accepts source_list or sourceList as its JSON key; list nests further
     * beans of this same type.
     */
    public List<WebCallbackBean> list;

    public String resource_vod_src;
    public String resource_src;
    public int is_try_see;
    public String is_selected;
    public int video_source_type = 2; // 视频来源
    public int video_player_type = 0; // 视频播放器类型

    public int screen_type;
    public String is_lock;
    /**
     * 课件
     */
    public CourseWareInfo courseware_info;
    /**
     * 选区模式
     */
    public int selections_mode;
    /**
     * 图片地址
     */
    public String image;
    public int taskStatus;
    public String audioSrc;
    public String skuId;
    public String cardId;


    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String title;//title

    /**
     * Returns the same value as getUnionId(); both read unionid.
     */
    public String getUnionid() {
        return unionid;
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

    @Override
    public String getSource_number_id() {
        return source_number_id;
    }

    @Override
    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    @Override
    public String getContent_type() {
        return content_type;
    }

    @Override
    public String getPlayUrl() {
        // Returns "" when the stored domain config is empty, before anything is parsed.
        if ("".equals(AESUtils.getASEDomain())) {
            return "";
        }
        // The config is parsed before the sources are checked, so the parse runs even when the
        // result turns out null.
        BookComConfigBean.Domain domain = JSONObject.parseObject(AESUtils.getASEDomain(), BookComConfigBean.Domain.class);
        // Trace: with resource_src "a" and resource_vod_src "b", the result is the prefix decoded
        // from domain.m plus decoded "a". With only resource_vod_src set, it is the prefix from
        // domain.u plus decoded "b". With neither set, it is null. So resource_src wins whenever
        // both are present.
        if (TextUtils.isEmpty(resource_vod_src) && TextUtils.isEmpty(resource_src)) {
            return null;
        } else if (!TextUtils.isEmpty(resource_src)) {
            // Both the prefix and the source are decoded with the same k and i values from the
            // config.
            String cdn = AESUtils.decode(domain.m, domain.k, domain.i);
            return cdn + AESUtils.decode(this.resource_src, domain.k, domain.i);
        }
        String cdn = AESUtils.decode(domain.u, domain.k, domain.i);
        return cdn + AESUtils.decode(this.resource_vod_src, domain.k, domain.i);
    }

    @Override
    public List<BookScanResultFidBean> getFidList() {
        return source_list;
    }

    @Override
    public String getFirstPlayFid() {
        String firstPlayFid = "";
        // A null or empty list returns "".
        if (source_list == null || source_list.isEmpty()){
            return firstPlayFid;
        }
        for (BookScanResultFidBean fidBean : source_list) {
            // Null beans and empty fids give "", so the loop moves on. For example, [null, fid "",
            // fid "x"] returns "x", and a list with no usable fid ends with "".
            firstPlayFid = (fidBean != null && !TextUtils.isEmpty(fidBean.fid)) ? fidBean.fid : "";
            if (!TextUtils.isEmpty(firstPlayFid)) {
                break;
            }
        }
        return firstPlayFid;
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
     * Courseware attached to a callback, serializable along with its parent; business_info holds
     * arbitrary string pairs.
     */
    public static class CourseWareInfo implements Serializable{

        public String courseware_type;
        public String current_unionid;
        public Map<String, String> business_info;
        //图片评测
        public String unionid;
        public String title;
        public String desc;
        public String img;
        public String url;
        public String is_selected;
        public String is_finish;
        public List<PicReadDetail> read_detail;
        public String is_work;
        public String evaluation_type;// 评测类型
        public String cocos_view_mode;// 文本渲染界面模式
        public int stars_num;// 课件难度
    }

    @Override
    public String toString() {
        return "WebCallbackBean{" +
                "column_id='" + column_id + '\'' +
                ", min_column_id='" + min_column_id + '\'' +
                ", content_id='" + content_id + '\'' +
                ", message_info='" + message_info + '\'' +
                ", resource_vod_src='" + resource_vod_src + '\'' +
                ", resource_src='" + resource_src + '\'' +
                ", scan_string='" + scan_string + '\'' +
                ", cardId='" + cardId + '\'' +
                ", skuId='" + skuId + '\'' +
                ", is_dot='" + is_dot + '\'' +
                ", taskStatus=" + taskStatus +
                '}';
    }

    /**
     * Despite the name, it takes no argument. It fills audioSrc from resource_src decoded with the
     * stored domain config, without the prefix that getPlayUrl adds.
     */
    public void setAudioSrc() {
        // Parsed with Gson here, while getPlayUrl uses fastjson; a null result is handled below by
        // falling back to "".
        BookComConfigBean.Domain domain = GsonUtil.getInstance().fromJson(AESUtils.getASEDomain(), BookComConfigBean.Domain.class);
        if (!TextUtils.isEmpty(resource_src) && domain != null) {
            this.audioSrc = AESUtils.decode(this.resource_src, domain.k, domain.i);
        } else {
            this.audioSrc = "";
        }
    }

    /**
     * Checks resource_src only, the same field that setAudioSrc decodes; resource_vod_src is
     * ignored.
     */
    public boolean isHasAudioPlayUrl() {
        return !TextUtils.isEmpty(resource_src);
    }
}
