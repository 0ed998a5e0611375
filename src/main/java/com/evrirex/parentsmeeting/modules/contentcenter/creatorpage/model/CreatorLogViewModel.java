/*
 * Keeps the analytics context of a creator page (account id, entrance source, follow state) and
 * forwards each tracking event to the static CreatorLog methods with that context attached.
 * getInstance scopes one instance to a FragmentActivity, so every fragment of that activity shares
 * the same fields. onCreate should run before any event is logged, because it reads
 * profile_entrance from the launching intent. Until then "0" is sent. setFollow must be called
 * before the page-view events so that isFollowed reports the current follow state.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.CreatorLog;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.FollowLog;

import org.json.JSONObject;

public class CreatorLogViewModel extends AndroidViewModel {

    private String tal_account_id;
    /**
     * Stays "0" unless the intent JSON carries a non-empty profile_source. Every event that takes
     * an entrance sends this value.
     */
    private String profile_entrance = "0";
    /**
     * Reported as "1" or "0" through isFollowed by the page-view start and end events.
     */
    private boolean isFollow;

    public CreatorLogViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * ViewModelProviders returns the same instance for the same activity. State set from one
     * fragment is therefore seen by all the others.
     */
    public static CreatorLogViewModel getInstance(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(CreatorLogViewModel.class);
    }

    public void onCreate(Activity activity, String tal_account_id) {
        Intent intent = activity.getIntent();
        // The account id is stored before parsing, so it is kept even when the JSON extra is
        // malformed.
        this.tal_account_id = tal_account_id;
        String jsonparam = intent.getStringExtra("extrakey_jsonparam");
        // A missing or empty "extrakey_jsonparam" extra leaves profile_entrance unchanged.
        if (!TextUtils.isEmpty(jsonparam)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonparam);
                String profile_source = jsonObject.optString("profile_source");
                // An absent or empty profile_source keeps the previous entrance, which is the "0"
                // default on first use.
                if (!TextUtils.isEmpty(profile_source)) {
                    profile_entrance = profile_source;
                }
            } catch (Exception e) {
                // Malformed JSON is reported and a toast is shown. The entrance keeps its prior
                // value, and the account id has already been set.
                XrsCrashReport.postCatchedException(e);
                XesToastUtils.showToast("数据异常");
            }
        }
    }

    public void setTal_account_id(String tal_account_id) {
        this.tal_account_id = tal_account_id;
    }

    public String getTal_account_id() {
        return tal_account_id;
    }

    public String getProfile_entrance() {
        return profile_entrance;
    }

    /**
     * 关注作者
     */
    public void click_04_09_001() {
        CreatorLog.click_04_09_001(profile_entrance, tal_account_id);
    }

    /**
     * 取消关注
     */
    public void click_04_09_002() {
        CreatorLog.click_04_09_002(profile_entrance, tal_account_id);
    }

    /**
     * (作者信息面板)开启关注时提醒按钮
     */
    public void click_04_09_019() {
        CreatorLog.click_04_09_019(profile_entrance, tal_account_id);
    }

    /**
     * (作者信息面板)关闭关注时提醒按钮
     */
    public void click_04_09_020() {
        CreatorLog.click_04_09_020(profile_entrance, tal_account_id);
    }

    public void click_04_09_003(String course_id) {
        CreatorLog.click_04_09_003(profile_entrance, course_id, tal_account_id);
    }

    public void click_04_09_010(String course_id) {
        CreatorLog.click_04_09_010(profile_entrance, course_id, tal_account_id);
    }

    /**
     * 无灌制内容 > 进一步了解灌制课程
     */
    public void click_04_09_011() {
        CreatorLog.click_04_09_011(profile_entrance, tal_account_id);
    }

    /**
     * 无灌制内容 > 了解灌制直播
     */
    public void click_04_09_012() {
        CreatorLog.click_04_09_012(profile_entrance, tal_account_id);
    }

    /**
     * 无灌制内容 > 进一步了解灌制视频
     */
    public void click_04_09_013() {
        CreatorLog.click_04_09_013(profile_entrance, tal_account_id);
    }

    /**
     * 无灌制内容 > 进一步了解灌制图文
     */
    public void click_04_09_014() {
        CreatorLog.click_04_09_014(profile_entrance, tal_account_id);
    }

    /**
     * 无灌制内容 > 了解定制直播
     */
    public void click_04_09_015() {
        CreatorLog.click_04_09_015(profile_entrance, tal_account_id);
    }

    public void click_04_09_021(long duration) {
        CreatorLog.click_04_09_021(profile_entrance, tal_account_id, duration);
    }

    /***
     * 点击 单篇图文
     */
    public void click_04_09_022() {
        CreatorLog.click_04_09_022(profile_entrance, tal_account_id);
    }

    /***
     * 点击 考虑订阅课程
     */
    public void click_04_09_016() {
        CreatorLog.click_04_09_016(profile_entrance, tal_account_id);
    }

    /***
     * 点击播放单篇视频/图文/直播（内容卡片入口）
     */
    public void click_04_09_004(String item_id,String con_type, String creator_id) {
        // This overload sends "0" as has_question. The four-argument overload lets the caller
        // choose the value.
        CreatorLog.click_04_09_004(item_id,con_type, creator_id, profile_entrance, "0");
    }
    /***
     * 点击播放单篇视频/图文/直播（内容卡片入口）
     */
    public void click_04_09_004(String item_id,String con_type, String creator_id, String has_question) {
        CreatorLog.click_04_09_004(item_id,con_type, creator_id, profile_entrance, has_question);
    }

    /**
     * SHARE_SUCCESS
     */
    @Deprecated
    public void click_04_09_005() {
        CreatorLog.click_04_09_005(profile_entrance, tal_account_id);
    }

    /**
     * SHARE_CHANNEL_PRE
     */
    public void click_04_09_006() {
        // Only the account id is sent here, with no entrance.
        CreatorLog.click_04_09_006(tal_account_id);
    }

    /**
     * SHARE_CHANNEL_AFTER
     */
    public void click_04_09_007(String share_channel_id) {
        // Only the channel id is sent. Neither the account id nor the entrance is attached.
        CreatorLog.click_04_09_007(share_channel_id);
    }

    public void click_04_09_009(String creatorId, String share_channel_id) {
        // Uses the caller's creatorId rather than the stored tal_account_id.
        CreatorLog.click_04_09_009(creatorId, share_channel_id);
    }

    public void show_04_09_009(String creatorId) {
        CreatorLog.show_04_09_009(creatorId);
    }

    /**
     * 稍后填写 | 现在填写
     */
    public void click_04_11_001(String item_id, String con_type, String creator_id) {
        // The caller supplies creator_id, and no entrance is attached.
        CreatorLog.click_04_11_001(item_id, con_type, creator_id);
    }

    /**
     * 填写电话
     */
    public void click_04_11_002(String item_id, String con_type, String creator_id) {
        CreatorLog.click_04_11_002(item_id, con_type, creator_id);
    }

    public void click_12_06_001() {
        CreatorLog.click_12_06_001(tal_account_id);
    }


    public void pv_04_09_start() {
        // Reads the follow flag at call time, so setFollow has to be applied before the page view
        // starts.
        CreatorLog.pv_04_09_start(profile_entrance, tal_account_id, isFollowed());
    }

    public void pv_04_09_end() {
        CreatorLog.pv_04_09_end(profile_entrance, tal_account_id, isFollowed());
    }

    @Deprecated
    public void pv_04_10(String isfollow) {
        CreatorLog.pv_04_10(profile_entrance, tal_account_id, isfollow);
    }

    /**
     * 用户选择默认分类后，进入「我已订阅」时触发
     */
    public void pv_04_11(String isfollow) {
        CreatorLog.pv_04_11(profile_entrance, tal_account_id, isfollow);
    }

    public void pv_04_12(String isfollow) {
        CreatorLog.pv_04_12(profile_entrance, tal_account_id, isfollow);
    }

    public void show_04_09_003(String course_id) {
        CreatorLog.show_04_09_003(profile_entrance, course_id, tal_account_id);
    }

    public void show_04_09_010(String course_id) {
        CreatorLog.show_04_09_010(profile_entrance, course_id, tal_account_id);
    }

    /**
     * 作者截至scrollViewEventCount是否有正在直播内容 无 （不会1s回调）
     */
    public void show_04_09_017() {
        CreatorLog.show_04_09_017(profile_entrance, tal_account_id);
    }

    /**
     * 无灌制内容 曝光
     */
    public void show_04_09_013() {
        CreatorLog.show_04_09_013(profile_entrance, tal_account_id);
    }

    /**
     * 课程暂不可申请试听铃铛
     */
    public void show_04_09_020() {
        CreatorLog.show_04_09_020(profile_entrance, tal_account_id);
    }

    /**
     * 曝光单篇
     */
    public void show_04_09_004(String item_id,String con_type) {
        // Sends "0" as has_question. The arguments go to CreatorLog as entrance, item, account,
        // has_question, con_type, which differs from the order of this method's parameters.
        CreatorLog.show_04_09_004(profile_entrance, item_id, tal_account_id, "0", con_type);
    }

    /**
     * 曝光单篇
     */
    public void show_04_09_004(String item_id,String has_question, String con_type) {
        CreatorLog.show_04_09_004(profile_entrance, item_id, tal_account_id, has_question, con_type);
    }

    /**
     * 作者主页 公益/付费开关曝光 type:012
     */
    public void show_12_06_001() {
        CreatorLog.show_12_06_001(tal_account_id);
    }

    public static String getString(int resId) {
        // Static and independent of any instance state. It only delegates to FollowLog.
        return FollowLog.getString(resId);
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public String isFollowed() {
        // For example, after setFollow(true) this returns "1". Before any setFollow call it
        // returns "0".
        return isFollow ? "1" : "0";
    }
}
