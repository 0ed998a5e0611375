/*
 * Handles user actions on the home search bar: taps on the voice button, the grade picker and a
 * hot word. Each action records a tracking event through BuryUtil, using the grade code from the
 * user account and the current grade. It then passes the action to the page bridge, or opens the
 * search list route with the word packed as JSON. The default-word and style calls reach the view
 * only after setView has supplied one and while the context is non-null.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.search;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.common.util.BuryUtil;

import org.json.JSONObject;

public class HomeSearchBannerPresenter implements HomeSearchWordContract.BasePresenter {

    protected BaseApplication mBaseApplication;
    protected ShareDataManager mShareDataManager;
    protected  Logger logger = LoggerFactory.getLogger(HomeSearchBannerPresenter.class.getSimpleName());
    private Context context;
    /**
     * Set later through setView, so until then the default-word, style and destroy calls do
     * nothing.
     */
    HomeSearchWordContract.BaseView mView;
    /**
     * Shows the voice and grade UI; either click still records its event when this is null.
     */
    HomeSearchWordContract.IHomeSearchPVBridge iHomeSearchPVBridge;
    //记录点击热词
    private String clickHotWord;
    @Override
    public void setView(HomeSearchWordContract.BaseView baseView) {
        this.mView = baseView;
    }

    public HomeSearchBannerPresenter(Context context, HomeSearchWordContract.IHomeSearchPVBridge iHomeSearchPVBridge) {
        this.context = context;
        this.iHomeSearchPVBridge = iHomeSearchPVBridge;
    }

    @Override
    public void clickVoice(View view) {
        // The tracking event is recorded first, so a click is counted even when no bridge exists
        // to show the voice view.
        buryClickVoice();
        if (iHomeSearchPVBridge != null){
            iHomeSearchPVBridge.showVoiceView(view);
        }
    }
    /**
     * 点击热词
     * @param wordContent
     */
    @Override
    public void clickWord(Context context, HomeSearchWordViewModel.WordContent wordContent, HomeSearchWordViewModel homeSearchWordViewModel) {
        // A null word or name is recorded as an empty search word, so the click event is still
        // sent.
        if (wordContent != null && wordContent.getName() != null){
            buryCLickWord(wordContent.getName());
        }else {
            buryCLickWord("");
        }
        // With a non-Activity context, the click is recorded but no page opens.
        if (context instanceof Activity) {
            StartPath.start(((Activity) context), "xeswangxiao://xrsApp?m=mall/searchList&en=0" + createARouterViewModel(wordContent));
        }
    }

    //搜索框默认词
    @Override
    public void setDefaultSearchWord() {
        if (null != mView && null != context) {
            mView.setDefaultSearchWord(context.getString(R.string.home_search_word_banner_deafult_word));
        }

    }

    //底层固定的
    @Override
    public void setSecondFloorSearchStyle(boolean viewAlphaChange) {
        if (null != mView && null != context) {
                mView.showSecondFloorSearchStyle(viewAlphaChange);

        }
    }
    //底层滚动过去的
    @Override
    public void setNormalSearchStyle() {
        if (null != mView && null != context) {
            mView.showNormalSearchStyle();

        }

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onDestory() {
        if (mView != null){
            mView.onDestroy();
        }
    }

    /**
     * Builds the query suffix for the search list route. For example, the name abc with no jump
     * gives &d={"p":{"homeSearchWord":"abc"}}, which is appended after en=0.
     */
    String createARouterViewModel(HomeSearchWordViewModel.WordContent wordContent) {
        JSONObject j = new JSONObject();
        try {
            j.put("homeSearchWord", (wordContent).getName());
            if (!TextUtils.isEmpty(wordContent.getJump())) {
                // Uri.encode runs twice, so the value is percent-encoded two times, and a %
                // produced by the first pass becomes %25.
                j.put("hotWordSchema", Uri.encode(Uri.encode(wordContent.getJump())));
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.e(Log.getStackTraceString(e));
        }
        // A null wordContent makes getName throw inside the try, where it is caught and logged. It
        // then reaches this check and yields an empty suffix.
        if (null != wordContent) {
            return "&d=" + String.format("{\"p\":%s}", j.toString());
        }
        return "";
    }

    @Override
    public void clickGrade() {
        if (iHomeSearchPVBridge != null){
            iHomeSearchPVBridge.showGrade();
        }
        BuryUtil.click(R.string.click_08_09_003);
    }




    /**
     * The arguments follow the order listed below: set grade, current grade, an empty third value,
     * then the word.
     */
    void buryCLickWord(String name){
        // 入参
        //  argsName：user_set_grade 老师设置的默认年级 、user_cur_grade 当前年级、Search_id 搜索词
        BuryUtil.click(R.string.click_08_35_001, getSetUserGradeId(), getCurUserGradeId(), "" ,name);

    }

    void buryClickVoice(){
        // 入参
        // user_set_grade 老师设置的默认年级、 user_cur_grade 当前年级，
        BuryUtil.click(R.string.click_08_35_002, getSetUserGradeId(), getCurUserGradeId());

    }



    /**
     * 获取设置的年级
     * @return
     */
    private String getSetUserGradeId(){
        // Uses the grade code stored on the account's user info.
        return UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
    }


    /**
     * 获取当前年级
     * @return
     */
    private String getCurUserGradeId(){
        return BuryCommonUtils.getCurGradeId();
    }

    @Override
    public void showHotWord(String name, String currentAct, boolean viewIsShow) {
        // The show event's argument order differs from the click events: current grade, word, set
        // grade, an empty value, then the activity name and visibility joined by a space, such as
        // "SomeActivity true".
        clickHotWord = name;
        //展示监控埋点
// 入参
//  argsName：user_set_grade 老师设置的默认年级、user_cur_grade 当前年级、Search_id 搜索词、Show_type 展示形式
        BuryUtil.show(R.string.show_08_35_003,getCurUserGradeId(),name,getSetUserGradeId(),"" , currentAct + " " +  viewIsShow);
    }

}
