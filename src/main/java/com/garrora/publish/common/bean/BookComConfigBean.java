/*
 * Common configuration payload, mapped by Gson through field names and @SerializedName keys. It
 * groups privacy links, customer service, domains, video strategy, H5 page URLs, a notice, an area
 * display level and home-page grid entries. Most sections are nested holder types. The few methods
 * derive values: the new-player ratio, whether the domain fields are usable, and whether the city
 * level should be shown.
 */
package com.garrora.publish.common.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * @Name: BookComConfigBean
 */
public class BookComConfigBean extends BookBean {

    /**
     * The JSON key scan_type maps to this camel-case field.
     */
    @SerializedName("scan_type")
    public String scanType;
    public BookComConfigPrivacyBean privacy;
    public OnlineCustomerService online_customer_service;
    /**
     * Arrives as a JSON array; toString prints it with Arrays.toString rather than the array's
     * identity.
     */
    public String [] feedback_label;

    public Domain domain;
    public Intelligent intelligent;
    public VideoStrategy video_strategy;
    public BookComStoreH5ListBean h5_list;
    public BookListInfoPhotoBean homepage_correct;
    public BookListInfoScanBean scan_qr_code_video;
    public BookPhotoGraphBean photograph;

    @SerializedName("notice")
    public ConfigNotice notice;

    /**
     * The china_area key maps to ChinaAreaConfig here, a different type from BookChinaAreaBean.
     */
    @SerializedName("china_area")
    public ChinaAreaConfig chinaAreaConfig;

    /**
     * 首页棋盘数据
     */
    @SerializedName("grade_leads")
    public List<GradeLeadsBean> gradeLeads;


    @Override
    public String toString() {
        return "BookComConfigBean{" +
                "scanType='" + scanType + '\'' +
                ", privacy=" + privacy +
                ", online_customer_service=" + online_customer_service +
                ", feedback_label=" + Arrays.toString(feedback_label) +
                ", domain=" + domain +
                ", intelligent=" + intelligent +
                ", video_strategy=" + video_strategy +
                ", h5_list=" + h5_list +
                ", homepage_correct=" + homepage_correct +
                ", scan_qr_code_video=" + scan_qr_code_video +
                ", photograph=" + photograph +
                ", notice='" + notice + '\'' +
                '}';
    }

    public OnlineCustomerService getOnlineCustomerService() {
        return new OnlineCustomerService();
    }

    public BookComStoreH5ListBean getBookComStoreH5ListBean() {
        return new BookComStoreH5ListBean();
    }

    public static class BookComStoreH5ListBean implements Serializable{

        /**
         * 优惠券列表
         */
        public String coupon_list;
        /**
         * 订单列表
         */
        public String order_list;
        /**
         * 订单确认
         */
        public String order_confirm;
        public String promotion_list;


        /**
         * 父母中心地址
         */
        public String parent_center;

        public String intelligence_service;

        /**
         * 智能购买
         */
        public String intelligence_buy;
        /**
         * service paper地址
         */
        public String service_paper;

        /**
         * 购物车地址
         */
        public String shopping_cart;

        /**
         * 智能购买优惠(统一权益激活页URL)
         */
        public String benefit_activation_rules;
        /**
         * 老师帮选书
         */
        public String teacher_help_choose_books;
        /**
         * 任性刷题h5首页
         */
        public String brush_question;
        /**
         * 学生端作文列表
         */
        public String composition_list;
        /**
         * 学生端作文年报
         */
        public String composition_report;
        /**
         * 学生端作文集锦
         */
        public String composition_collection;
        /**
         * 直采商品详情页URL
         */
        @SerializedName("big_vip")
        public String goodsDetailUrl;

        /**
         * 优质商品礼包页url
         */
        @SerializedName("new_commer_gift")
        public String giftPageUrl;

        /**
         * 营销活动列表
         */
        @SerializedName(value = "promotion_collection_list_page")
        public String promotionPageUrl;

        /**
         * 错题本页面跳转
         */
        public String wrong_list;

        /**
         * 售后页面
         */
        public String after_sale_service;

        /**
         * 24小时在线答
         */
        public String any_time_ask;

        /**
         * 会员激活通用页
         */
        public String vip_activate_url;
    }



    /**
     * 新播放器的比例，未配置或无法解析时为 -1
     */
    public int getNewVideoPlayRatio() {
        // Example: a new_player of "30" returns 30. A null video_strategy, a null new_player, or
        // text such as "abc" returns -1, so a configured "-1" cannot be told apart from a missing
        // value.
        if (video_strategy != null) {
            try {
                return Integer.parseInt(video_strategy.new_player);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }





    /**
     * Static holder with single-letter fields. isValid is true only when both k and i are non-null
     * and non-empty; m and u are not checked.
     */
    public static class Domain implements Serializable {

        public String i;
        public String k;
        public String m;
        public String u;



        public boolean isValid() {
            return !TextUtils.isEmpty(k) && !TextUtils.isEmpty(i);
        }

    }

    /**
     * recommendation stays a string; nothing in this class parses it.
     */
    public static class Intelligent implements Serializable {
        /**
         * 是否显示移动端推荐课（首页未获取到课程时）
         */
        public String recommendation;
    }

    /**
     * Both values are strings; only new_player is read, by getNewVideoPlayRatio.
     */
    public static class VideoStrategy implements Serializable {
        /**
         * 视频新旧播放有戏基准点
         */
        public String original_player;
        /**
         * 视频新旧播放有戏基准点
         */
        public String new_player;

    }

    /**
     * Non-static inner class, so new needs an enclosing BookComConfigBean;
     * getOnlineCustomerService relies on that implicit instance.
     */
    public class OnlineCustomerService implements Serializable {
        public String jump_url;
        public String is_show;

        @Override
        public String toString() {
            return "OnlineCustomerService{" +
                    "is_show='" + is_show + '\'' +
                    ", jump_url='" + jump_url + '\'' +
                    '}';
        }
    }

    public class ConfigNotice {
        @SerializedName("notice_id")
        public int notice_id;
        @SerializedName("status")
        public int status;
    }

    public class ChinaAreaConfig{
        /**
         * 公益课县/区选择规则
         * 告诉客户端需要展示地区级别
         * 0：不展示
         * 1：展示省份
         * 2：展示城市
         * 3：展示区县
         */
        @SerializedName("jyy_show_level_app")
        public int jyyShowLevelAndroid = 1;

        /**
         * True for levels 2 and 3 and any higher value; 0 and the default 1 return false.
         */
        public boolean isShowCity(){
            return jyyShowLevelAndroid > 1;
        }

    }

    /**
     * 首页棋盘返回数据
     */
    public static class GradeLeadsBean implements Serializable {
        /**
         * 第一层
         * 返回的是年级，根据云配给出
         */
        @SerializedName("grade_ids")
        public List<Integer> gradeIds;

        /**
         * 第二层（即第一个列表）
         * 按钮名称
         */
        @SerializedName("button_name")
        public String buttonName;

        /**
         * 第二层（即第一个列表）
         * 跳转类型
         */
        @SerializedName("link_type")
        public Integer linkType;

        /**
         * 第二层（即第一个列表）
         * 跳转的链接地址
         */
        @SerializedName("link_url")
        public String linkUrl;

        /**
         * 第二层（即第一个列表）
         * 电话尾号
         */
        @SerializedName("user_tail_nums")
        public List<String> userTailNums;

        /**
         * 第二层（即第一个列表）
         * 小程序环境
         */
        @SerializedName("wx_env")
        public Integer wxEnv;
        /**
         * 第二层（即第一个列表）
         * 小程序跳转路径
         */
        @SerializedName("wx_path")
        public String wxPath;

        /**
         * 第二层（即第一个列表）
         * 小程序原始 id
         */
        @SerializedName("wx_src_id")
        public String wxSrcId;

        /**
         * 第二层（即第一个列表）
         * 活动id
         */
        @SerializedName("activity_id")
        public Integer activityId;
    }
}
