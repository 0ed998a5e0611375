/*
 * Builds and sends analytics events for the camera study features. Each public function fills a
 * JSONObject with fixed keys such as event_type, page_name, module_name and button_name, then
 * passes it with an event name to BookTrackUtil.track. Four tab-driven functions work out the page
 * and event names by comparing the given tab title with three localized string resources read
 * through ContextManager's context, so titles must match those strings exactly. The other
 * functions use hard-coded names. Every public function catches any Exception and only prints the
 * stack trace, so a tracking failure is not passed on to the caller.
 */
package com.garrora.publish.course.track

import com.garrora.publish.course.R
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.third.sensorsdata.BookTrackUtil

import org.json.JSONObject

/**
 * 埋点采集类
 */
class IntelTrackUtils {


    /**
     * Action keys for getIntelEventName. They are only compared against methodName and are never
     * sent as event names themselves.
     */
    companion object{
        //点击相机
        private const val clickCameraBtn = "CameraClick"
        //点击相册
        private const val clickAlbumClick = "AlbumClick"
        //点击语音
        private const val clickRecordBtn = "RecordClick"
        //进入相机页面
        private const val pvCameraPage = "pvCamera"

        /**
         * Turns a tab title into the page_name value. The comparison uses the strings for the
         * current locale, so the caller's title must come from the same resources. A title that
         * matches nothing, including an empty one, gives an empty string.
         */
        private fun getIntelPageName(tabName:String):String{
            var pageName = ""

            // The string resource is read again on every call. The checks run in order and the
            // first match wins.
            if (tabName == ContextManager.getContext().getString(R.string.intel_tal_question_answering)){
                //课后作业
                pageName =  "exercises"
            } else if (tabName == ContextManager.getContext().getString(R.string.intel_tal_textbook_intensive_teaching)){
                //课文精讲
                pageName =  "textbook"
            } else if (tabName == ContextManager.getContext().getString(R.string.intel_tal_reading_learning)) {
                //课外阅读
                pageName =  "reading"
            }

            return pageName

        }

        /**
         * Two-level lookup: the tab title picks the page, then methodName picks the action. For
         * example, the textbook tab with clickCameraBtn gives click_textbook_bottom_photograh. The
         * result is empty when either level finds no match.
         */
        private fun getIntelEventName(tabName: String, methodName: String) : String {
            var eventName = ""

            if (tabName == ContextManager.getContext().getString(R.string.intel_tal_question_answering)){
                //课后作业
                if (clickRecordBtn == methodName) {
                    eventName = "click_exercises_top_record"
                } else if (clickCameraBtn == methodName){
                    eventName = "click_exercises_bottom_photograh"
                } else if (clickAlbumClick == methodName){
                    eventName = "click_exercises_bottom_albums"
                } else if (pvCameraPage == methodName){
                    eventName = "pv_exercises_blank_blank"
                }
            } else if (tabName == ContextManager.getContext().getString(R.string.intel_tal_textbook_intensive_teaching)){
                //课文精讲
                if (clickRecordBtn == methodName) {
                    eventName = "click_textbook_top_record"
                } else if (clickCameraBtn == methodName){
                    eventName = "click_textbook_bottom_photograh"
                } else if (clickAlbumClick == methodName){
                    eventName = "click_textbook_bottom_albums"
                } else if (pvCameraPage == methodName){
                    eventName = "pv_textbook_blank_blank"
                }

            } else if (tabName == ContextManager.getContext().getString(R.string.intel_tal_reading_learning)) {
                //课外阅读
                if (clickCameraBtn == methodName){
                    eventName = "click_reading_bottom_photograh"
                } else if (clickAlbumClick == methodName){
                    eventName = "click_reading_bottom_albums"
                } else if (pvCameraPage == methodName){
                    eventName = "pv_reading_blank_blank"
                }

            }

            // The reading tab has no branch for clickRecordBtn, so that pair returns an empty
            // string here.
            return eventName

        }

        /**
         * Page view for the camera page. The event name depends on the tab, and no emptiness check
         * is made, so a title that matches no tab is tracked with an empty event name and an empty
         * page_name.
         */
        fun cameraExercisesShow(tabName: String){
            try {
                val eventName = getIntelEventName(tabName,pvCameraPage);
                val json = JSONObject();
                //固定
                json.put("event_type", "pv");
                //页面名
                json.put("page_name",getIntelPageName(tabName));
                BookTrackUtil.track(eventName, json);
            } catch (e: Exception) {
                e.printStackTrace();
            }

        }

        fun cameraExercisesRecordClick(tabName: String){

            try {
                val pageName = getIntelPageName(tabName)
                val eventName = getIntelEventName(tabName,clickRecordBtn);
                val json = JSONObject();
                //控件名
                json.put("button_name", "record");
                //固定
                json.put("event_type", "click");
                //模块
                json.put("module_name", "top");
                //页面名
                json.put("page_name", pageName);
                // Tracking is skipped when no event name was found. For example, the reading tab
                // has no record mapping, so its pageName of reading is built but never sent.
                if (ObjectUtils.isNotEmpty(eventName)) {
                    BookTrackUtil.track(eventName, json);
                }

            } catch (e: Exception) {
                e.printStackTrace();
            }

        }

        /**
         * Bottom photograph button. button_name and module_name are the same for all three tabs,
         * and only the event name and page name change with the tab. There is no emptiness check
         * on the event name here.
         */
        fun exercisesBottomCameraClick(tabName: String){

            try {
                val pageName = getIntelPageName(tabName)
                val eventName = getIntelEventName(tabName,clickCameraBtn);
                val json = JSONObject();
                //控件名
                json.put("button_name", "photograph");
                //固定
                json.put("event_type", "click");
                //模块
                json.put("module_name", "bottom");
                //页面名
                json.put("page_name", pageName);
                BookTrackUtil.track(eventName, json);
            } catch (e: Exception) {
                e.printStackTrace();
            }

        }

        /**
         * Bottom albums button, built the same way as the photograph click with button_name
         * albums. A title that matches no tab is also tracked with an empty event name.
         */
        fun exercisesBottomAlbumClick(tabName: String){

            try {
                val pageName = getIntelPageName(tabName)
                val eventName = getIntelEventName(tabName,clickAlbumClick);
                val json = JSONObject();
                //控件名
                json.put("button_name", "albums");
                //固定
                json.put("event_type", "click");
                //模块
                json.put("module_name", "bottom");
                //页面名
                json.put("page_name", pageName);
                BookTrackUtil.track(eventName, json);
            } catch (e: Exception) {
                e.printStackTrace();
            }

        }

        /**
         * Photo result status for the textbook page. The status value is the Chinese word for
         * success or failure, not a boolean, so anything that reads these events must match those
         * exact strings.
         */
        fun textBookResultStatus(isSuccess: Boolean){
            try {
                val eventName = "status_textbook_photo_blank";
                val json = JSONObject();
                //固定
                json.put("event_type", "status");
                //模块
                json.put("module_name", "photo");
                //页面名
                json.put("page_name", "textbook");
                //状态 成功/失败
                json.put("status", if (isSuccess) "成功" else "失败");
                BookTrackUtil.track(eventName, json);
            } catch (e: Exception) {
                e.printStackTrace();
            }

        }

        //网页加载失败弹窗显示 事件
        fun textBookResultErrorDialog(){
            // Shown when the textbook page's web content fails to load. The event name, page and
            // module are all fixed, and no tab is involved.
            try {
                val eventName = "show_textbook_float_blank";
                val json = JSONObject();
                //固定
                json.put("event_type", "show");
                //模块
                json.put("module_name", "float");
                //页面名
                json.put("page_name", "textbook");
                BookTrackUtil.track(eventName, json);
            } catch (e: Exception) {
                e.printStackTrace();
            }

        }

        /**
         * Reading page version of textBookResultErrorDialog. The event name contains popup, while
         * module_name stays float.
         */
        fun readingResultErrorDialog(){
            try {
                val eventName = "show_reading_popup_blank";
                val json = JSONObject();
                //固定
                json.put("event_type", "show");
                //模块
                json.put("module_name", "float");
                //页面名
                json.put("page_name", "reading");
                BookTrackUtil.track(eventName, json);
            } catch (e: Exception) {
                e.printStackTrace();
            }

        }


        //网页加载失败弹窗点击 事件
        fun textBookResultErrorAgain(){
            try {
                // event_type is sent as click, and the event name string is used exactly as
                // written. Reports keyed on either value must use these exact strings.
                val eventName = "show_textbook_float_again";
                val json = JSONObject();
                //固定
                json.put("event_type", "click");
                //控件
                json.put("button_name", "again");
                //模块
                json.put("module_name", "float");
                //页面名
                json.put("page_name", "textbook");
                BookTrackUtil.track(eventName, json);
            } catch (e: Exception) {
                e.printStackTrace();
            }

        }

        fun readingResultErrorAgain(){
            try {
                // Reading page retry click. Its event name ends in gobook, while button_name is
                // again and module_name is float.
                val eventName = "click_reading_popup_gobook";
                val json = JSONObject();
                //固定
                json.put("event_type", "click");
                //控件
                json.put("button_name", "again");
                //模块
                json.put("module_name", "float");
                //页面名
                json.put("page_name", "reading");
                BookTrackUtil.track(eventName, json);
            } catch (e: Exception) {
                e.printStackTrace();
            }

        }

        /**
         * Same shape as textBookResultStatus but with page_name reading, and it uses the same
         * Chinese success and failure strings.
         */
        fun readingResultStatus(isSuccess: Boolean){
            try {
                val eventName = "status_reading_photo_blank";
                val json = JSONObject();
                //固定
                json.put("event_type", "status");
                //模块
                json.put("module_name", "photo");
                //页面名
                json.put("page_name", "reading");
                //状态 成功/失败
                json.put("status", if (isSuccess) "成功" else "失败");
                BookTrackUtil.track(eventName, json);
            } catch (e: Exception) {
                e.printStackTrace();
            }

        }

        //框题页面点确认按钮
        //按钮:click_frame_bottom_confirm
        fun exercisesCropConfirmClick(){

            // Confirm button on the frame page. Frame events take no tab argument, so they carry
            // nothing that shows which tab the photo came from.
            try {

                val eventName = "click_frame_bottom_confirm";
                val json = JSONObject();
                //控件名
                json.put("button_name", "confirm");
                //固定
                json.put("event_type", "click");
                //模块
                json.put("module_name", "bottom");
                //页面名
                json.put("page_name", "frame");
                BookTrackUtil.track(eventName, json);
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }

        //框题页面点重拍
        //按钮:click_frame_bottom_again
        fun exercisesCropRePlayClick(){

            // Retake button on the frame page. button_name is again and module_name is bottom, so
            // the event name is the only thing that sets it apart from the error float retry
            // below.
            try {

                val eventName = "click_frame_bottom_again";
                val json = JSONObject();
                //控件名
                json.put("button_name", "again");
                //固定
                json.put("event_type", "click");
                //模块
                json.put("module_name", "bottom");
                //页面名
                json.put("page_name", "frame");
                BookTrackUtil.track(eventName, json);
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }

        //pv_xiaopai_blank_blank
        fun exercisesH5ResultShow(){

            // Page view for the xiaopai page. Only event_type and page_name are sent, with no
            // module or button.
            try {

                val eventName = "pv_xiaopai_blank_blank";
                val json = JSONObject();
                //固定
                json.put("event_type", "pv");
                //页面名
                json.put("page_name", "xiaopai");
                BookTrackUtil.track(eventName, json);
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }

        //当前显示弹窗错误提示弹窗
        //show_frame_float_blank
        fun exercisesCropErrorFloatShow(){

            // Error float shown on the frame page. It is sent as event_type show, with module
            // float and no button_name.
            try {

                val eventName = "show_frame_float_blank";
                val json = JSONObject();
                //固定
                json.put("event_type", "show");
                //模块
                json.put("module_name", "float");
                //页面名
                json.put("page_name", "frame");
                BookTrackUtil.track(eventName, json);
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }

        //当前显示错误弹窗重拍按钮
        //show_frame_float_again
        fun exercisesCropErrorFloatAgainClick(){

            try {

                // event_type is click while the event name begins with show. This follows the same
                // pattern as textBookResultErrorAgain.
                val eventName = "show_frame_float_again";
                val json = JSONObject();
                //固定
                json.put("event_type", "click");
                //控件名
                json.put("button_name", "again");
                //模块
                json.put("module_name", "float");
                //页面名
                json.put("page_name", "frame");
                BookTrackUtil.track(eventName, json);
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }

        //当前框题结果 事件
        //status_frame_photo_blank
        fun exercisesCropResult(isSuccess: Boolean){

            // Framing result status. It uses the same success and failure strings as the textbook
            // and reading status events, with page_name frame.
            try {

                val eventName = "status_frame_photo_blank";
                val json = JSONObject();
                //固定
                json.put("event_type", "status");
                //模块
                json.put("module_name", "photo");
                //页面名
                json.put("page_name", "frame");
                //状态 成功/失败
                json.put("status", if (isSuccess) "成功" else "失败");
                BookTrackUtil.track(eventName, json);
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }



        //进入框题页面
        //show_frame_blank_blank
        fun cameraCropShow(){

            // Entry to the frame page is sent with event_type show, not pv. This differs from the
            // camera page view sent by cameraExercisesShow.
            try {

                val eventName = "show_frame_blank_blank";
                val json = JSONObject();
                //固定
                json.put("event_type", "show");
                //页面名
                json.put("page_name", "frame");
                BookTrackUtil.track(eventName, json);
            } catch (e: Exception) {
                e.printStackTrace();
            }

        }

        //进入小派记录页面
        fun cameraAnswerRecordShow(){

            // Page view for the history page, sent with event_type pv and page_name history only.
            try {

                val eventName = "pv_history_blank_blank";
                val json = JSONObject();
                //固定
                json.put("event_type", "pv");
                //页面名
                json.put("page_name", "history");
                BookTrackUtil.track(eventName, json);
            } catch (e: Exception) {
                e.printStackTrace();
            }

        }

        //小派记录页面点击点击单个item
        fun cameraAnswerRecordItemClick(){

            // The keys are added in a different order from the other functions. The data sent is
            // the same because JSONObject keys are looked up by name, not by position.
            try {

                val eventName = "click_history_bottom_record";
                val json = JSONObject();
                //页面名
                json.put("page_name","history");

                //模块
                json.put("module_name","bottom");

                //控件名
                json.put("button_name","record");

                //固定
                json.put("event_type","click");
                // Sent without an emptiness check because the event name is a fixed, non-empty
                // literal.
                BookTrackUtil.track(eventName, json);
            } catch (e: Exception) {
                e.printStackTrace();
            }

        }



    }

}
