/*
 * Maps request paths to short tracking labels for request analytics. A static table of path
 * fragments to labels is filled on the first lookup, and getTrackApiName scans every key by
 * substring, so a full URL yields the label of the most specific fragment it contains. Because
 * init only puts and never clears, entries added to the public map beforehand survive it, and
 * same-key puts simply overwrite. CommonTrackUtil.trackTotalRequest passes each request's
 * interface name here and reports the returned label as its interface_name property.
 */
package com.garrora.publish.common.track;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CommonTrackMapper {
    private static final String TAG = "CommonTrackMapper";
    /**
     * Path fragment to label table shared by every caller; getTrackApiName reads it and init
     * writes it, so keys must stay exact substrings of the URLs passed in.
     */
    public static Map<String, String> totalMap;

    static{
        // ConcurrentHashMap iterates in hash order, not insertion order. getTrackApiName picks
        // the longest key when several keys match.
        totalMap = new ConcurrentHashMap<>();
    }

    /**
     * Starts true and is cleared right after the first getTrackApiName runs init, so later lookups
     * skip refilling the table.
     */
    private static boolean flag = true;

    /**
     * Keys are matched as plain substrings, so a leading slash matters: "/v1/scan/video" needs the
     * slash present in the URL, while "v1/card/share" matches with or without one. Calling init
     * again rewrites the same labels, and a key's length decides which label wins when keys
     * overlap.
     */
    public static void init(){
        totalMap.put("/v2/user/auth/code-login","book_api_login");
        totalMap.put("/v2/user/auth/logout","book_api_logout");
        totalMap.put("/bookapi/v1/bookapp/index","book_api_home_data");
        totalMap.put("/v1/scan/video","book_api_scan_video");
        totalMap.put("/v1/version/index","book_api_version_update");
        totalMap.put("/appframe/v1/app/config/basic","book_api_app_config");
        totalMap.put("/v1/activation/use-code","book_api_stimulus_code");
        // Overlap example: "/basicapi/v1/course/list" contains this 15-character key, so a URL
        // ending in it matches both, and the 24-character key wins, giving book_api_stimulus_book
        // rather than book_api_stimulus_code_list.
        totalMap.put("/v1/course/list","book_api_stimulus_code_list");
        totalMap.put("/v1/upload/prepare","book_api_oss_signature");
        totalMap.put("/v1/learn/log","book_api_video_record_list");
        totalMap.put("/v1/scan/log","book_api_scan_log_list");
        totalMap.put("/v1/study/track/list","book_api_study_trail_list");
        // Also a substring of "/performapi/v1/learn/upload" (27 characters against 16), so that
        // path resolves to book_api_video_study_report and only other URLs ending in this fragment
        // get book_api_video_record.
        totalMap.put("/v1/learn/upload","book_api_video_record");
        totalMap.put("/v1/learn/report-list","book_api_report_list");
        totalMap.put("/v1/learn/unread","book_api_report_unread_number");
        totalMap.put("/v1/correct/feedback/submit","book_api_batch_feedback");
        totalMap.put("/appframe/v1/ad/publicity/list","book_api_publicity_list");
        totalMap.put("/v1/activation/scan-code","book_api_activate_scan");
        totalMap.put("/v1/scan/like","book_api_vedio_like");
        totalMap.put("/v1/learn/view","book_api_vedio_total_number");
        totalMap.put("/v1/scan/base","book_api_vedio_like_state");
        totalMap.put("/v1/scan/correct","book_api_batch_watch_answer");
        totalMap.put("taskapi/v1/user-task/info","book_api_user_task_info");
        totalMap.put("resource/user-task/info","book_api_resources_user_task_info");
        totalMap.put("v2/user/auth/destroy","book_api_destory_account");
        totalMap.put("v1/card/share","book_api_card_share");
        totalMap.put("taskapi/v1/user-task/popup/success","book_api_pop_task_success");
        totalMap.put("v1/user-task/progress","book_api_user_task_progress");
        totalMap.put("appframe/v1/app/config/china-area","book_api_get_area");
        totalMap.put("appframe/v1/app/config/list","book_api_get_grade_info");
        totalMap.put("v1/user/profile/modify","book_api_user_info_modify");
        totalMap.put("v1/user/profile/info","book_api_get_user_info");
        totalMap.put("v1/user/settings/sync","book_api_user_settings_sync");
        totalMap.put("v1/user/settings/list","book_api_user_settings_list");
        totalMap.put("bookapi/v1/bookrack/list","book_api_user_book_list");
        totalMap.put("bookapi/v1/bookrack/book-detail","book_api_book_detail_info");
        totalMap.put("v1/ebook/column-list","book_api_ebook_column_list");
        totalMap.put("v1/ebook/download-url","book_api_ebook_download_url");
        totalMap.put("v1/ebook/preview","book_api_ebook_preview");
        totalMap.put("v1/user/account/bind-idcard","book_api_user_bind_idcard");
        totalMap.put("v2/user/auth/health","book_api_token_health");
        totalMap.put("appframe/v1/ad/banner/list","book_api_user_banner");
        totalMap.put("appframe/v1/goods/category/aggregation","book_api_user_goods_category_aggregation");
        totalMap.put("shopapi/v1/home/index","book_api_shop_home_index");
        totalMap.put("shopapi/v1/home/list","book_api_shop_home_list");
        totalMap.put("shopapi/v1/cart/quantity","book_api_shop_cart_quantity");
        totalMap.put("shopapi/v2/goods/detail","book_api_shop_goods_detail");
        totalMap.put("shopapi/v2/goods/confirm","book_api_shop_goods_confirm");
        totalMap.put("shopapi/v2/cart/add","book_api_shop_cart_add");
        totalMap.put("shopapi/v2/goods/search","book_api_shop_goods_search");
        totalMap.put("shopapi/v2/recommend/index","book_api_shop_title_recommend_index");
        totalMap.put("shopapi/v2/recommend/report","book_api_shop_recommend_report");
        totalMap.put("shopapi/v2/recommend/classify","book_api_shop_recommend_classify");
        totalMap.put("shopapi/v2/recommend/result","book_api_shop_recommend_result");
        totalMap.put("v1/user/message/channel-list","book_api_user_channel_list");
        totalMap.put("v1/user/message/list","book_api_user_message_list");
        totalMap.put("v1/user/message/expose","book_api_user_message_show");
        totalMap.put("v1/user/message/read","book_api_user_message_read");
        totalMap.put("v1/user/message/count","book_api_user_message_count");
        totalMap.put("/bookapi/v1/scan/dot","book_api_video_dot");
        totalMap.put("/bookapi/v1/scan/answer","book_api_video_dot_answer");
        totalMap.put("/bookapi/v1/bookrack/content-detail","book_api_bookshelf_detail");
        totalMap.put("/bookapi/v1/bookrack/resourse-list","book_api_bookshelf_resource");
        totalMap.put("/bookapi/v1/bookrack/lecture/detail","book_api_mkBook_lecture_detail");
        totalMap.put("/bookapi/v1/learn/show","book_api_mkBook_myworks");
        totalMap.put("/bookapi/v1/bookrack/units","book_api_mkbook_units");
        totalMap.put("/bookapi/v1/bookrack/unit/chapters","book_api_mkbook_chapters");
        totalMap.put("/bookapi/v1/bookrack/source","book_api_mkbook_sources");
        totalMap.put("/bookapi/v1/bookrack/unit/chapter_resource","book_api_book_chapter_resource");
        totalMap.put("/bookapi/v2/learn/show","book_api_mkbook_mobiaids_works");
        totalMap.put("/srapi/search/index/search","book_api_search_result");
        totalMap.put("/srapi/search/recommend/term","book_api_search_recommend");
        totalMap.put("/srapi/search/suggest/term","book_api_search_suggest");
        totalMap.put("/srapi/search/index/screen","book_api_search_filter");
        totalMap.put("/srapi/referral/index/referral","book_api_home_page_recommend_referral");
        totalMap.put("/appframe/v1/app/config/home","book_api_home_page_config");
        totalMap.put("/marketing/activity/new-user","book_api_market_new_user");
        totalMap.put("/v2-9/aggregation/home/banner-conf","book_api_home_page_config_aggregation");
        totalMap.put("/v2-9/aggregation/home/business-data","book_api_home_page_newcomer");
        totalMap.put("/appframe/v1/tag/interest-tag/add","book_api_user_add_interest_tag");
        totalMap.put("/marketing/activity/popup/submit","book_api_market_new_user_popup_submit");
        totalMap.put("ucenter/v1/user/auth/tourist-login","book_api_ucenter_tourist_login");
        totalMap.put("/order/v1/sale/pay","book_api_order_sale_pay");
        totalMap.put("/performapi/v1/search/video/get","book_api_video_aliyunplayer_auth");
        totalMap.put("/performapi/v1/search/video/upload","book_api_video_aliyunplayer_report");
        totalMap.put("v1/user/message/newest","book_api_user_message_list_newest");
        totalMap.put("performapi/v1/scan/record/del","book_api_photo_perform_image_record_delete");
        totalMap.put("/shopapi/v2/newcomer/exp_toast","book_api_newcomer_exp_toast");
        totalMap.put("/shopapi/v2/newcomer/guestalert","book_api_newcomer_guestalert");
        totalMap.put("/order/v1/sign/status","book_api_order_sign_status");
        // Longer than "/shopapi/v2/newcomer/exp_toast", which is its prefix, so a confirm URL
        // takes this label and the shorter key's label applies only without the "/confirm" suffix.
        totalMap.put("/shopapi/v2/newcomer/exp_toast/confirm","book_api_newcomer_exptoast_confirm");
        totalMap.put("/basicapi/v1/course/list","book_api_stimulus_book");
        totalMap.put("/basicapi/v1/user/service-list","book_api_stimulus_assets");
        totalMap.put("/shopapi/v2/newcomer/guestalert/confirm","book_api_guestalert_confirm");
        totalMap.put("/performapi/v1/search/scan/record","book_api_photo_perform_image_record");
        totalMap.put("/performapi/v1/search/question/image","book_api_photo_perform_image_exercises_search");
        totalMap.put("/performapi/v1/search/book/image","book_api_photo_perform_image_textbook_search");
        totalMap.put("/performapi/v1/search/read/image","book_api_photo_perform_image_read_search");
        totalMap.put("/performapi/v1/learn/upload","book_api_video_study_report");
        totalMap.put("/basicapi/v1/bookrack/content-detail","book_api_bookshelf_detail_zp");
        totalMap.put("/basicapi/v1/bookrack/resourse-list","book_api_bookshelf_resourse_zp");
        totalMap.put("/basicapi/v1/bookrack/book-detail","book_api_book_detail_zp");
        totalMap.put("/ucenter/v1/user/profile/update-register-source","book_api_ucenter_update_register_source");
        totalMap.put("/promotion/v1/coupon/accept","book_api_promotion_v1_coupon_accept");
        totalMap.put("/basicapi/v1/user/user-service-status","book_api_user_my_service_user_state");
        totalMap.put("/basicapi/v1/common/config","book_api_common_config");
        totalMap.put("/appframe/v1/ad/open-publicity/list","book_api_launch_ad_list");
        totalMap.put("/appframe/v1/ad/open-publicity/click","book_api_launch_ad_click");
        totalMap.put("basicsapi/v1/vip/detail","book_api_vip_config_detail");
        totalMap.put("appframe/v1/app/config/bottom-bar","book_api_config_bottom_bar");
        totalMap.put("promotion/v2/product/promotion/list","book_api_v2_product_promotion_list");
        totalMap.put("/aggregation/v1/mine/user-status","book_api_aggregation_v1_mine_user_status");
        totalMap.put("/appframe/v1/app/config/cloud-list","book_api_config_cloud_list");
        totalMap.put("/activityapi/v1/live/room/list","book_api_fake_live_room_list");
        totalMap.put("/activityapi/v1/live/goods/list","book_api_fake_live_goods_list");
        totalMap.put("/activityapi/v1/live/comment/pull","book_api_fake_live_comment_pull");
        totalMap.put("/activityapi/v1/live/comment/sub","book_api_fake_live_comment_sub");
        totalMap.put("/shopapi/v2/spu/detail/live","book_api_fake_live_goods_detail_card");
        totalMap.put("/activityapi/v1/activity/activity/info","book_api_fake_live_retention_activity");
        totalMap.put("/activityapi/v1/live/coupon/list","book_api_fake_live_coupon_list");
        // This key contains "/promotion/v1/coupon/accept". A batch URL matches both keys, and
        // the longer key's label is returned. The same overlap exists for
        // "/v1/course/list", "/v1/learn/upload" and the newcomer "confirm" paths.
        totalMap.put("/promotion/v1/coupon/accept/batch","book_api_fake_live_coupon_accept_batch");
    }

    /**
     * Returns the label of the longest key that occurs anywhere in
     * interfaceName, or "" when none does. A null interfaceName throws NullPointerException on
     * contains once the map is non-empty.
     */
    public static String getTrackApiName(String interfaceName){
        // Lazy fill on first use: the table is empty until here unless init was called directly or
        // entries were put by other code.
        if(flag){
            init();
            flag = false;
        }

        // A live key set view of the ConcurrentHashMap; iterating it tolerates concurrent puts
        // without ConcurrentModificationException, though entries added mid-scan may or may not be
        // seen.
        Set<String> set = totalMap.keySet();
        String best = null;
        // Linear scan over every key, so each lookup costs one contains check per entry regardless
        // of where the match lies.
        for(String key : set){
            if(interfaceName.contains(key) && (best == null || key.length() > best.length())){
                best = key;
            }
        }
        // The label is read back by the winning key; an interface name containing no key, such as
        // "/ping", gives "" rather than null.
        return best == null ? "" : totalMap.get(best);
    }
}
