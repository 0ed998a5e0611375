/*
 * Static helpers that each build one analytics event as a JSONObject and send it through
 * BookTrackUtil.track under a fixed event key. Every event carries event_name, event_type and
 * page_name, most carry module_name and many carry button_name, and the caller's values go under
 * the property names each event expects, several of them renamed on the way. A JSONException from
 * put is caught and its stack trace printed, so the caller never sees it and the event is not
 * sent. A null string argument leaves its key out, since org.json removes a mapping when put is
 * given null. The helpers keep no state and can be called in any order.
 */
package com.garrora.publish.course.track;

import com.garrora.publish.third.sensorsdata.BookTrackUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AiTeacherTrackUtil {
    /**
     * Page view of the AI teacher guide page. Unlike the other guide events it sends plan and no
     * module_name, and each argument goes under the key of the same name.
     */
    public static void aiGuildPv(String sku_name, String sku_id, String plan, String entrance) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "浏览ai老师引导页");
            jsonObject.put("event_type", "pv");
            jsonObject.put("page_name", "aiguide");
            jsonObject.put("sku_name", sku_name);
            jsonObject.put("sku_id", sku_id);
            jsonObject.put("plan",plan);
            jsonObject.put("entrance",entrance);
            // The first argument is the key the event is counted under. Its parts mostly follow
            // event type, page, module and button, with blank where a part is absent, as here: pv,
            // aiguide, blank, blank.
            BookTrackUtil.track("pv_aiguide_blank_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Click on the guide page's top close control, with fixed module top and button close. It
     * carries the same sku, plan and entrance values as the page view, so both events can be
     * matched.
     */
    public static void aiGuildTop(String sku_name,String sku_id,String plan, String entrance) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "返回点击");
            jsonObject.put("event_type", "click");
            jsonObject.put("page_name", "aiguide");
            jsonObject.put("sku_name", sku_name);
            jsonObject.put("module_name","top");
            jsonObject.put("sku_id", sku_id);
            jsonObject.put("button_name","close");
            jsonObject.put("plan",plan);
            jsonObject.put("entrance",entrance);
           BookTrackUtil.track("click_aiguide_top_close", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /***
     * @param sku_name 名字
     * @param sku_id 功能id
     * @param entrance 入口
     * @param button_name 按钮名字
     */
    public static void aiGuildBottomShow(String sku_name,String sku_id,String entrance,String button_name) {
        // Exposure of the guide page's bottom area. The button_name argument is stored under
        // content, not button_name, and no plan is sent.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "曝光");
            jsonObject.put("event_type", "show");
            jsonObject.put("page_name", "aiguide");
            jsonObject.put("sku_name", sku_name);
            jsonObject.put("module_name","bottom");
            jsonObject.put("sku_id", sku_id);
            jsonObject.put("content",button_name);
            jsonObject.put("entrance",entrance);
            BookTrackUtil.track("show_aiguide_bottom_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /***
     * @param sku_name 名字
     * @param sku_id 功能id
     * @param entrance 入口
     * @param button_name 按钮名字
     */
    public static void aiGuildBottomClick(String sku_name,String sku_id,String entrance,String button_name) {
        // Same properties as the bottom exposure above, but with event_type click and key
        // click_aiguide_bottom_blank, so one bottom button can be counted both as shown and as
        // clicked with matching values.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "点击");
            jsonObject.put("event_type", "click");
            jsonObject.put("page_name", "aiguide");
            jsonObject.put("sku_name", sku_name);
            jsonObject.put("module_name","bottom");
            jsonObject.put("sku_id", sku_id);
            jsonObject.put("content", button_name);
            jsonObject.put("entrance",entrance);
            BookTrackUtil.track("click_aiguide_bottom_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /***
     * 学习上报
     * @param module 入口
     */
    public static void studyDetailPV( String module) {
        // Page view of the learn page. The module argument is sent as entrance, while module_name
        // is always the fixed value bottom.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "浏览学习页面");
            jsonObject.put("event_type", "pv");
            jsonObject.put("page_name", "learn");
            jsonObject.put("module_name", "bottom");
            jsonObject.put("entrance",module);
            BookTrackUtil.track("pv_learn_blank_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /***
     * 学习上报
     */
    public static void studyPlanPV() {
        // Exposure of the learn page's plan module. It takes no arguments, so every call sends
        // identical properties.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "曝光学习计划");
            jsonObject.put("event_type", "show");
            jsonObject.put("page_name", "learn");
            jsonObject.put("module_name", "plan");
            BookTrackUtil.track("show_learn_plan_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /***
     * 学习上报
     */
    public static void studyAllPlanClick() {
        // Click on the whole-plan button of the plan module, with fixed properties only.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "全部计划点击");
            jsonObject.put("event_type", "click");
            jsonObject.put("page_name", "learn");
            jsonObject.put("module_name", "plan");
            jsonObject.put("button_name", "wholeplan");
            BookTrackUtil.track("click_learn_plan_wholeplan", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /***
     * 学习上报
     */
    public static void studyPlanClick(String sku_name,String sku_id,String chapter_name,String chapter_id,String is_finish,String is_have) {
        // Click on one chapter of the plan. All six arguments pass through under keys of the same
        // names, and the fixed button_name matches the last part of the event key.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "任务章点击");
            jsonObject.put("event_type", "click");
            jsonObject.put("page_name", "learn");
            jsonObject.put("module_name", "plan");
            jsonObject.put("button_name", "chapiterplan");
            jsonObject.put("sku_name",sku_name);
            jsonObject.put("sku_id",sku_id);
            jsonObject.put("chapter_name",chapter_name);
            jsonObject.put("chapter_id",chapter_id);
            jsonObject.put("is_finish",is_finish);
            jsonObject.put("is_have",is_have);
            BookTrackUtil.track("click_learn_plan_chapiterplan", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /***
     * 点击激活
     */
    public static void clickLearnActiveAddTrack(String user_activate_status, String have) {
        // Click on the learn page's activate button. have and user_activate_status are sent under
        // their own names.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "learn");
            jsonObject.put("module_name", "active");
            jsonObject.put("button_name", "add");
            jsonObject.put("event_type", "click");
            jsonObject.put("event_name", "激活图书按钮点击");
            jsonObject.put("have", have);
            jsonObject.put("user_activate_status", user_activate_status);
            BookTrackUtil.track("click_learn_active_add", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 图书卡片曝光
     */
    public static void learnBookSkuShowTrack(String user_id, String sku_name, String grades, String subject, String term, String is_include, String isHaveSkin) {
        // Exposure of a single book card, with several arguments renamed: user_id goes to unionid,
        // grades, subject and term get an sku_ prefix, is_include becomes learn_status and
        // isHaveSkin becomes book_status. page_name here is learn_tab, while the card click
        // further down sends learn.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "learn_tab");
            jsonObject.put("module_name", "bookcase");
            jsonObject.put("button_name", "card");
            jsonObject.put("event_type", "show");
            jsonObject.put("event_name", "图书单个卡片曝光");
            jsonObject.put("unionid", user_id);
            jsonObject.put("sku_name", sku_name);
            jsonObject.put("sku_grade", grades);
            jsonObject.put("sku_subject", subject);
            jsonObject.put("sku_term", term);
            jsonObject.put("learn_status", is_include);
            jsonObject.put("book_status", isHaveSkin);
            BookTrackUtil.track("show_learn_bookcase_card", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /***
     * 计划标签曝光
     */
    public static void studyContentDetailPlanShow(String have_plan, String type) {
        // Exposure of the plan label in the resource module. have_plan and type pass through
        // unchanged; the key says learncontent while page_name is learnsku, as in the other
        // learnsku events.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "曝光本周/今日计划标签");
            jsonObject.put("event_type", "show");
            jsonObject.put("page_name", "learnsku");
            jsonObject.put("module_name", "resource");
            jsonObject.put("button_name", "planlabel");
            jsonObject.put("have_plan", have_plan);
            jsonObject.put("type", type);
            BookTrackUtil.track("show_learncontent_resource_planlabel", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /***
     * @param sku_name  sku_id   type 图书名字  课包
     */
    public static void studyContentDetailAibigShow(String sku_name,String sku_id,String type) {
        // Exposure of the large AI teacher image at the top of the learnsku page, with type sent
        // alongside sku_name and sku_id.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "曝光ai老师形象—大头");
            jsonObject.put("event_type", "show");
            jsonObject.put("page_name", "learnsku");
            jsonObject.put("module_name", "top");
            jsonObject.put("button_name", "aibig");
            jsonObject.put("sku_name", sku_name);
            jsonObject.put("sku_id", sku_id);
            jsonObject.put("type",type);
            BookTrackUtil.track("show_learncontent_top_aibig", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /***
     * @param   sku_name  sku_id   type 图书名字  课包
     */
    public static void studyContentDetailAibigClick(String sku_name,String sku_id,String type) {
        // Click counterpart of the large-image exposure, with the same module, button and argument
        // keys.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "ai老师形象—大头点击");
            jsonObject.put("event_type", "click");
            jsonObject.put("page_name", "learnsku");
            jsonObject.put("module_name", "top");
            jsonObject.put("button_name", "aibig");
            jsonObject.put("type", type);
            jsonObject.put("sku_name",sku_name);
            jsonObject.put("sku_id",sku_id);
            BookTrackUtil.track("click_learncontent_top_aibig", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /***
     * @param   sku_name  sku_id
     */
    public static void studyContentDetailAibigClose(String sku_name,String sku_id ) {
        // Close click on the large AI teacher image. It is sent under close_learncontent_top_close
        // with button_name aibig and, unlike the show and click events, without type.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "关闭ai老师点击");
            jsonObject.put("event_type", "click");
            jsonObject.put("page_name", "learnsku");
            jsonObject.put("module_name", "top");
            jsonObject.put("button_name", "aibig");
            jsonObject.put("sku_name",sku_name);
            jsonObject.put("sku_id",sku_id);
            BookTrackUtil.track("close_learncontent_top_close", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /***
     * @param   sku_name  sku_id
     */
    public static void studyContentDetailAibigTalkClick(String sku_name,String sku_id ) {
        // Click on the teacher's prompt text at the top. No button_name is set here; the last part
        // of the event key is talk.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "老师提示语点击");
            jsonObject.put("event_type", "click");
            jsonObject.put("page_name", "learnsku");
            jsonObject.put("module_name", "top");
            jsonObject.put("sku_name", sku_name);
            jsonObject.put("sku_id", sku_id);
            BookTrackUtil.track("click_learncontent_top_talk", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /***
     * @param   sku_name sku_id
     */
    public static void studyContentDetailAiSmallShow(String sku_name,String sku_id) {
        // Exposure of the small AI teacher image, identified by sku_name and sku_id with
        // button_name aismall.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "曝光ai老师形象—小头");
            jsonObject.put("event_type", "show");
            jsonObject.put("page_name", "learnsku");
            jsonObject.put("module_name", "top");
            jsonObject.put("button_name", "aismall");
            jsonObject.put("sku_name", sku_name);
            jsonObject.put("sku_id", sku_id);
            BookTrackUtil.track("show_learncontent_top_aismall", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }/***
 * @param   sku_name sku_id
 */
    public static void studyContentDetailAiSmallClick(String sku_name,String sku_id) {
    // Click on the small AI teacher image, with the same properties as the small-image exposure
    // except event_name, event_type and the click_ key.
    try {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("event_name", "ai老师形象—小头点击");
        jsonObject.put("event_type", "click");
        jsonObject.put("page_name", "learnsku");
        jsonObject.put("module_name", "top");
        jsonObject.put("button_name", "aismall");
        jsonObject.put("sku_name", sku_name);
        jsonObject.put("sku_id", sku_id);
        BookTrackUtil.track("click_learncontent_top_aismall", jsonObject);
    } catch (JSONException e) {
        e.printStackTrace();
    }
}

    /***
     * 学习激励页面上报
     */
    public static void videoRewardPv(String sku_name, String sku_id, String course_title, String course_id, String learn_title, String learn_id, String viewing_duration, String duration, String accuracy, String play_duration){
        // Page view of the study-reward page, with several arguments renamed: course_title and
        // course_id become chapter_name and chapter_id, learn_title and learn_id become
        // resource_name and resource_id, duration becomes video_duration and accuracy becomes
        // interactive_accuracy. resource_type is a fixed label, and event_type is written in upper
        // case here.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "学习激励页面");
            jsonObject.put("event_type", "PV");
            jsonObject.put("page_name", "studyreward");
            jsonObject.put("sku_name", sku_name);
            jsonObject.put("sku_id", sku_id);
            jsonObject.put("chapter_name", course_title);
            jsonObject.put("resource_name", learn_title);
            jsonObject.put("resource_type", "视频");
            jsonObject.put("chapter_id", course_id);
            jsonObject.put("resource_id", learn_id);
            jsonObject.put("play_duration", play_duration);
            jsonObject.put("viewing_duration", viewing_duration);
            jsonObject.put("video_duration", duration);
            jsonObject.put("interactive_accuracy", accuracy);
            BookTrackUtil.track("pv_studyreward_blank_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /***
     * 图书卡片点击
     */
    public static void learnBookSkuClickTrack(String user_id,String bookname,String grades,String subject,String term,String is_have_plan,String isHaveSkin,String type) {
        // Click on a book card, using the card exposure's renamings for user_id, bookname, grades,
        // subject, term and isHaveSkin. Here is_have_plan fills learn_status, type fills
        // is_include, and the sent type property is a fixed label instead.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "learn");
            jsonObject.put("module_name", "bookcase");
            jsonObject.put("button_name", "card");
            jsonObject.put("event_type", "click");
            jsonObject.put("event_name", "点击图书卡片");
            jsonObject.put("unionid", user_id);
            jsonObject.put("sku_name",bookname);
            jsonObject.put("sku_grade",grades);
            jsonObject.put("sku_subject",subject);
            jsonObject.put("sku_term",term);
            jsonObject.put("learn_status",is_have_plan);
            jsonObject.put("is_include",type);
            jsonObject.put("book_status",isHaveSkin);
            jsonObject.put("type","正式图书");
            BookTrackUtil.track("click_learn_bookcase_card", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /***
     * 排行榜
     */
    public static void rankShow() {
        // Exposure of the ranking-list popup on the learn page. It takes no arguments, so each
        // call sends the same properties.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "曝光排行榜结算");
            jsonObject.put("event_type", "show");
            jsonObject.put("button_name", "rankinglist");
            jsonObject.put("page_name", "learn");
            jsonObject.put("module_name", "popup");
            BookTrackUtil.track("show_learn_popup_rankinglist", jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }/***
     * 排行榜
     */
    public static void rankClick() {
        // Click on the ranking-list popup, differing from the exposure only in event_name,
        // event_type and the click_ key.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "排行榜结算点击");
            jsonObject.put("event_type", "click");
            jsonObject.put("button_name", "rankinglist");
            jsonObject.put("page_name", "learn");
            jsonObject.put("module_name", "popup");
            BookTrackUtil.track("click_learn_popup_rankinglist", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /***
     * 等级提升曝光
     */
    public static void levelUpShow() {
        // Exposure of the level-up popup on the learn page, with fixed properties only.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "曝光等级提升");
            jsonObject.put("event_type", "show");
            jsonObject.put("button_name", "levelup");
            jsonObject.put("page_name", "learn");
            jsonObject.put("module_name", "popup");
            BookTrackUtil.track("show_learn_popup_levelup", jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /***
     * 任务未完成点击
     */
    public static void taskUnFinishClick(int taskId) {
        // Click on the to-complete button of an unfinished task. taskId is sent as its decimal
        // string, so 42 becomes "42", and task_from is a fixed label naming the learn page task
        // card as the source.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("task_id", String.valueOf(taskId));
            jsonObject.put("task_from", "学习页任务卡");
            jsonObject.put("event_name", "点击去完成按钮");
            jsonObject.put("event_type", "click");
            jsonObject.put("page_name","ownerspace");
            jsonObject.put("module_name", "taskcenter");
            BookTrackUtil.track("click_ownerspace_taskcenter_tocomplete", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /***
     * 任务完成点击
     */
    public static void taskFinishClick(int taskId) {
        // Claim-reward click for a finished task, with the same task_id conversion, fixed
        // task_from label and ownerspace page as the unfinished-task click.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("task_from", "学习页任务卡");
            jsonObject.put("event_name", "点击领取奖励按钮");
            jsonObject.put("event_type", "click");
            jsonObject.put("task_id", String.valueOf(taskId));
            jsonObject.put("page_name","ownerspace");
            jsonObject.put("module_name", "taskcenter");
            BookTrackUtil.track("click_ownerspace_taskcenter_receiverewards", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
