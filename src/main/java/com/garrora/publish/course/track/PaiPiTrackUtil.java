/*
 * Builds analytics events for the composition-correction, photo-correction and self-check-answer
 * screens and hands each one to BookTrackUtil.track. Every public static method creates a new
 * JSONObject and fills it with fixed strings: event_name, event_type ("pv", "click" or "show") and
 * usually page_name, plus some of biz_name, module_name and button_name. A few methods also add
 * values passed in by the caller, such as ids, sku_id or a status code. The class keeps no fields
 * and shares no state, so the methods can be called in any order. JSON errors are caught inside
 * each method and never reach the caller.
 */
package com.garrora.publish.course.track;

import com.garrora.publish.third.sensorsdata.BookTrackUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拍照批改埋点工具类
 */
public class PaiPiTrackUtil {

    /**
     * 作文批改曝光
     * */
    public static void compositionPv(int source_location) {
        // Each tracker has the same shape. It builds the object, adds the constant fields, then
        // calls track last, so an exception from any put skips the send instead of sending a
        // partial payload.
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "作文批改曝光");
            object.put("event_type", "pv");
            object.put("page_name", "作文批改");
            // source_location is stored here as a JSON number taken from an int, while paiPiPv
            // stores the same key as a string. The key's type in the payload therefore depends on
            // which method fired.
            object.put("source_location", source_location);
            BookTrackUtil.track("pv_composition", object);
        } catch (JSONException e) {
            // The exception is only printed. The caller gets no signal, and nothing is tracked for
            // this call.
            e.printStackTrace();
        }
    }

    /**
     * Takes no arguments, so every call sends an identical payload with page_name 作文批改 and event
     * key click_composition_photoalbum.
     */
    public static void compositionPhotoAlbum() {
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "作文批改-相册");
            object.put("event_type", "click");
            object.put("page_name", "作文批改");
            BookTrackUtil.track("click_composition_photoalbum", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Unlike the composition events, this one uses an English page_name plus module_name and
     * button_name. The event key repeats them in order: click, then photo, then bottom, then
     * album.
     */
    public static void clickQRPhotoAlbum() {
        try {
            JSONObject object = new JSONObject();
            object.put("page_name", "photo");
            object.put("module_name", "bottom");
            object.put("button_name", "album");
            object.put("event_type", "click");
            object.put("event_name", "点击相册");
            BookTrackUtil.track("click_photo_bottom_album", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * The three sample events (this one, compositionSampleFinish and compositionSampleClose) share
     * event_type and page_name. Only event_name and the event key tell them apart.
     */
    public static void compositionSample() {
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "作文批改-示例");
            object.put("event_type", "click");
            object.put("page_name", "作文批改");
            BookTrackUtil.track("click_composition_example", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent with the same page_name as the sample-open event, so both land under 作文批改.
     */
    public static void compositionSampleFinish() {
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "作文批改-完成示例");
            object.put("event_type", "click");
            object.put("page_name", "作文批改");
            BookTrackUtil.track("click_composition_example_finish", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void compositionSampleClose() {
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "作文批改-关闭示例");
            object.put("event_type", "click");
            object.put("page_name", "作文批改");
            BookTrackUtil.track("click_composition_example_close", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //报告列表
    public static void compositionReportList() {
        // Carries only the fixed composition fields. Any report filtering must happen in the
        // caller, because no list data is attached here.
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "作文批改-报告列表");
            object.put("event_type", "click");
            object.put("page_name", "作文批改");
            BookTrackUtil.track("click_composition_report_list", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //拍照
    public static void compositionPhoto() {
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "作文批改-拍照");
            object.put("event_type", "click");
            object.put("page_name", "作文批改");
            BookTrackUtil.track("click_composition_photo", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //提交批改
    public static void compositionSubmitSuccess(String grade,String theme) {
        // grade and theme are passed through exactly as given. No validation or defaulting happens
        // here.
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "作文批改-提交批改");
            object.put("event_type", "click");
            object.put("page_name", "作文批改");
            object.put("grade", grade);
            object.put("theme", theme);
            BookTrackUtil.track("click_composition_submit", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //提交批改失败
    public static void compositionSubmitFail(int status) {
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "作文批改-提交批改失败");
            object.put("event_type", "click");
            object.put("page_name", "作文批改");
            // The int status is the only value that tells one submit-failure event apart from
            // another. The other fields are identical on every call.
            object.put("status", status);
            BookTrackUtil.track("click_composition_submi_fail", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //点击『手电筒』按钮点击
    public static void paiPiLightClick(){
        // From this method on, the camera-page and correction-page events add biz_name "paipai".
        // The composition events above do not carry that field.
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "拍一拍相机页-『手电筒』按钮点击");
            object.put("event_type", "click");
            object.put("page_name", "拍一拍相机页");
            object.put("biz_name", "paipai");
            BookTrackUtil.track("paipai_page_fla_click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //示例按钮点击
    public static void paiPiHelpClick(){
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "智能批改页示例点击");
            object.put("event_type", "click");
            object.put("page_name", "拍一拍相机页");
            object.put("biz_name", "paipai");
            BookTrackUtil.track("paipai_page_help_click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //点击『拍照』按钮点击
    public static void paiPiCameraClick(){
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "拍一拍相机页-『拍照』按钮点击");
            object.put("event_type", "click");
            object.put("page_name", "拍一拍相机页");
            object.put("biz_name", "paipai");
            BookTrackUtil.track("paipai_page_pho_click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //简短拍照小技巧浮层曝光
    public static void paiPiTripsShow(){
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "拍一拍相机页-『拍照小技巧』浮层曝光");
            // event_type "show" marks an overlay being displayed, as opposed to "pv" for a
            // whole-page view and "click" for a button.
            object.put("event_type", "show");
            object.put("page_name", "拍一拍相机页");
            object.put("biz_name", "paipai");
            BookTrackUtil.track("paipai_page_pho_skill_show", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //简短拍照小技巧浮层-『查看支持图书』按钮点击
    public static void paiPiTripsClick(){
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "拍一拍相机页-『拍照小技巧』浮层-『查看支持图书』按钮点击");
            object.put("event_type", "click");
            object.put("page_name", "拍一拍相机页");
            object.put("biz_name", "paipai");
            BookTrackUtil.track("paipai_page_pho_skill_pho_sup_click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //没有找到作答浮层曝光
    public static void paiPiErrorResultForAnswer(){
        // No arguments, so the event records only that the no-answer overlay appeared, with no
        // question or image detail.
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "拍照批改页-『没有找到作答』浮层曝光");
            object.put("event_type", "show");
            object.put("page_name", "拍照批改页");
            object.put("biz_name", "paipai");
            BookTrackUtil.track("pho_check_page_without_finish_show", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //拍照批改-问题反馈-报错
    public static void paiPiFeedBackClick(){
        // The return, retry, wrong-question-book and error buttons on 拍照批改页 have matching methods
        // for 自己对答案页 further down. Their keys differ only in the prefix: pho_check_page_ here,
        // oneself_check_page_ there.
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "拍照批改页-『报错』按钮点击");
            object.put("event_type", "click");
            object.put("page_name", "拍照批改页");
            object.put("biz_name", "paipai");
            BookTrackUtil.track("pho_check_page_error_click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //拍照批改-错题本
    public static void paiPiWrongBookClick(){
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "拍照批改页-『错题本』按钮点击");
            object.put("event_type", "click");
            object.put("page_name", "拍照批改页");
            object.put("biz_name", "paipai");
            BookTrackUtil.track("pho_check_page_false_notebook_click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //拍照批改-再拍一次
    public static void paiPiTryAgainClick(){
        // Page and biz fields match the other 拍照批改页 button events. Only event_name and the key
        // distinguish the retry press.
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "拍照批改页-『再拍一次』按钮点击");
            object.put("event_type", "click");
            object.put("page_name", "拍照批改页");
            object.put("biz_name", "paipai");
            BookTrackUtil.track("pho_check_page_again_click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //拍照批改-返回
    public static void paiPiGoBackClick(){
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "拍照批改页-『返回』按钮点击");
            object.put("event_type", "click");
            object.put("page_name", "拍照批改页");
            object.put("biz_name", "paipai");
            BookTrackUtil.track("pho_check_page_return_click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //题目解析浮层曝光
    public static void paiPiQuestionAnaShow(String id){
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "拍照批改页-『题目解析』浮层曝光");
            object.put("event_type", "show");
            object.put("page_name", "拍照批改页");
            object.put("biz_name", "paipai");
            // The caller's id is sent under nry_question_id. paiPiQuestionBoardClick and
            // oneSelfQuestionAnClick send their id under question_id instead, so the key depends
            // on which method is called.
            object.put("nry_question_id", id);
            BookTrackUtil.track("pho_check_page_exer_ana_show", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //问题反馈浮层曝光
    public static void paiPiFeedBackShow(String source){
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "拍照批改页-『问题反馈』浮层曝光");
            object.put("event_type", "show");
            object.put("page_name", "拍照批改页");
            object.put("biz_name", "paipai");
            // source is attached as given, so the overlay exposure can be grouped by whatever
            // string the caller passes.
            object.put("source", source);
            BookTrackUtil.track("pho_check_page_problem_feedback_view", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //问题反馈浮层-提交反馈
    public static void paiPiFeedBackFloatClick(){
        // Paired with paiPiFeedBackShow. That method records the overlay appearing, and this one
        // records the submit press inside it.
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "拍照批改页-『问题反馈』浮层-『提交反馈』按钮点击");
            object.put("event_type", "click");
            object.put("page_name", "拍照批改页");
            object.put("biz_name", "paipai");
            BookTrackUtil.track("pho_check_page_problem_feedback_sub_click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //自己对答案-报错按钮点击
    public static void oneSelfFeedBackClick(){
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "自己对答案页-『报错』按钮点击");
            object.put("event_type", "click");
            object.put("page_name", "自己对答案页");
            object.put("biz_name", "paipai");
            // Same button as paiPiFeedBackClick, but on 自己对答案页, with the oneself_check_page_
            // prefix on the key.
            BookTrackUtil.track("oneself_check_page_error_click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //自己对答案-错题本
    public static void oneSelfWrongBookClick(){
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "自己对答案页-『错题本』按钮点击");
            object.put("event_type", "click");
            object.put("page_name", "自己对答案页");
            object.put("biz_name", "paipai");
            BookTrackUtil.track("oneself_check_page_false_notebook_click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //自己对答案-再拍一次
    public static void oneSelfTryAgainClick(){
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "自己对答案页-『再拍一次』按钮点击");
            object.put("event_type", "click");
            object.put("page_name", "自己对答案页");
            object.put("biz_name", "paipai");
            BookTrackUtil.track("oneself_check_page_again_click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //自己对答案-返回
    public static void oneSelfGoBackClick(){
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "自己对答案页-『返回』按钮点击");
            object.put("event_type", "click");
            object.put("page_name", "自己对答案页");
            object.put("biz_name", "paipai");
            BookTrackUtil.track("oneself_check_page_return_click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //自己对答案-题目框点击
    public static void oneSelfQuestionBoardClick(String id){
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "自己对答案页-『题目框』按钮点击");
            object.put("event_type", "click");
            object.put("page_name", "自己对答案页");
            object.put("biz_name", "paipai");
            // Uses the same nry_question_id key as paiPiQuestionAnaShow. This keeps question ids
            // from the two pages under one property name.
            object.put("nry_question_id", id);
            BookTrackUtil.track("oneself_check_page_exer_click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends no page_name and no caller data. Its one extra property uses the same string as both
     * its key and its value.
     */
    public static void showScanResultVideoPageRecom(){
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "扫码视频结果页：智能推荐");
            object.put("event_type", "click");
            object.put("show_scan_result_video_page_recom_click","show_scan_result_video_page_recom_click");
            BookTrackUtil.track("show_scan_result_video_page_recom", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * From here on, most event keys follow one pattern. The last segment equals button_name when
     * one is set, or "blank" when none is. The third segment is module_name, or "blank" when none
     * is set. For example, pv_photo_blank_blank has neither field, and click_photo_bottom_pho
     * (phoClick) has module "bottom" and button "pho".
     */
    public static void paiPiPv(String source_location){
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "拍照页曝光");
            object.put("event_type", "pv");
            object.put("page_name", "photo");
            // The value is stored as a string, so a caller passing null or an empty string changes
            // what this key holds.
            object.put("source_location", source_location);
            BookTrackUtil.track("pv_photo_blank_blank", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 拍照页切换到智能批改
    public static void photab(){
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "拍照页切换到智能批改");
            object.put("event_type", "click");
            object.put("page_name", "拍照页");
            // button_name "photab" matches the last segment of the key click_photo_blank_photab.
            // There is no module_name, hence "blank" in the third segment.
            object.put("button_name", "photab");
            BookTrackUtil.track("click_photo_blank_photab", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    // 提交批改
    public static void phoClick(){
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "提交批改");
            object.put("event_type", "click");
            object.put("page_name", "拍照页");
            object.put("button_name", "pho");
            // module_name "bottom" fills the third segment of click_photo_bottom_pho.
            object.put("module_name", "bottom");
            BookTrackUtil.track("click_photo_bottom_pho", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    //拍批结果页曝光
    public static void paiPiSuccessPage(String sku_id){
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "拍批结果页pv");
            object.put("event_type", "pv");
            object.put("page_name", "拍批结果页");
            // sku_id is the only caller value on the result-page view. oneSelfPageShow and the two
            // toolbar clicks send the same key.
            object.put("sku_id", sku_id);
            BookTrackUtil.track("pv_feedback_blank_blank", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    //查看解析
    public static void paiPiQuestionBoardClick(String id,String feedback,String correcttype){
        // All three caller strings (id, feedback, correcttype) are passed through unchanged.
        // button_name "qbox" matches the key's final segment.
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "批改页查看解析");
            object.put("event_type", "click");
            object.put("page_name", "拍照批改页");
            // Stored as question_id, not nry_question_id, even though page_name is the same 拍照批改页
            // used by paiPiQuestionAnaShow.
            object.put("question_id", id);
            object.put("feedback", feedback);
            object.put("correcttype", correcttype);
            object.put("button_name", "qbox");
            BookTrackUtil.track("click_feedback_blank_qbox", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    //对答案页曝光
    public static void oneSelfPageShow(String sku_id){
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "对答案页pv");
            object.put("event_type", "pv");
            object.put("page_name", "对答案页");
            object.put("sku_id", sku_id);
            // Key pv_answerview_blank_blank has no module or button, matching the absence of
            // module_name and button_name in this payload.
            BookTrackUtil.track("pv_answerview_blank_blank", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    //查看解析
    public static void oneSelfQuestionAnClick(String id){
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "答案页查看解析");
            object.put("event_type", "click");
            object.put("page_name", "对答案页");
            // button_name "abox" appears as the last segment of click_answerview_blank_abox. The
            // id goes under question_id, as in paiPiQuestionBoardClick.
            object.put("button_name", "abox");
            object.put("question_id", id);
            BookTrackUtil.track("click_answerview_blank_abox", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    //解析页pv
    public static void analysisShow(String content,String from_type){
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "解析页PV");
            object.put("event_type", "pv");
            object.put("page_name", "解析页");
            // content and from_type are both caller strings sent unchanged. This page view has no
            // sku_id or question id of its own.
            object.put("content", content);
            object.put("from_type", from_type);
            BookTrackUtil.track("pv_analysis_blank_blank", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    //没找到可拍批内容提示页曝光
    public static void paiPiErrorResultForQuestion(String result){
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "没找到可拍批内容提示页");
            object.put("event_type", "pv");
            object.put("page_name", "底部工具栏");
            // result is the only caller value on this page view. The rest of the payload is fixed,
            // including page_name 底部工具栏.
            object.put("result", result);
            BookTrackUtil.track("pv_noresult_blank_blank", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

// 底部toolbar按钮的点击


    //底部工具栏-问题反馈
    public static void bottomToolbarClick(String sku_id){
        // bottomToolbarClick and bottomToolbarWrongClick differ only in event_name, button_name
        // and the event key. Both take sku_id and use module_name "bottom".
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "问题反馈点击");
            object.put("event_type", "click");
            object.put("page_name", "底部工具栏");
            object.put("module_name", "bottom");
            // button_name "error" becomes the last segment of click_toolbar_bottom_error, and
            // module_name "bottom" becomes the third.
            object.put("button_name", "error");
            object.put("sku_id", sku_id);
            BookTrackUtil.track("click_toolbar_bottom_error", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //底部工具栏-错题本
    public static void bottomToolbarWrongClick(String sku_id){
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "错题本点击");
            object.put("event_type", "click");
            object.put("page_name", "底部工具栏");
            object.put("module_name", "bottom");
            object.put("button_name", "wrongnotebook");
            // Same sku_id key as bottomToolbarClick, so both toolbar buttons can be matched
            // against the same sku_id values sent by the result and answer page views.
            object.put("sku_id", sku_id);
            // button_name "wrongnotebook" is repeated as the final segment of the key, following
            // the same pattern as the other toolbar click.
            BookTrackUtil.track("click_toolbar_bottom_wrongnotebook", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
