/*
 * Base screen for the junior preview flow, which subclasses fill with their own layout and
 * presenter. It inflates the subclass content into a shared frame with a title bar and a back
 * button. It reads the JSON request extra into ModuleParams and copies its ids into the request
 * body. It drives a loading, success and error overlay on the content frame, where the error state
 * offers a retry that restarts loading and calls onRetry. It also routes a chosen task to the
 * audio, video or practice screen and sends a click analytics event with the same ids.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.chinesepreview.R;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.JuniorPreload;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.JuniorReqBody;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.ModuleParams;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.presenter.BasePresenter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;

import java.util.List;

public abstract class JuniorBaseActivity<P extends BasePresenter> extends BaseActivity {

    protected BaseActivity mContext;
    protected View mTitleBar;
    protected View mBack;
    protected TextView mTvTitle;
    protected TextView tvTitleCount;
    protected LinearLayout mllAnswerCard;
    protected FrameLayout mContentRootView;
    protected DataLoadEntity mDataLoadEntity;
    protected Intent mBundleIntent;
    protected String mExtraParams;
    protected ModuleParams mModuleParams;
    /**
     * Created eagerly so it is never null; if the JSON extra does not yield ModuleParams, its
     * fields keep their defaults.
     */
    protected JuniorReqBody mReqBody = new JuniorReqBody();
    protected String mStatus;
    protected String subType;
    /**
     * Set only by startLoading, so stopLoading and webError change the overlay only while a load
     * shown by it is still pending, and only once per load.
     */
    private boolean mLoading;

    /**
     * Id of the view that the DataLoadEntity overlay is built around.
     */
    protected abstract int getLoadingId();

    protected abstract int getContentView();

    protected abstract P getPresenter();

    @Override
    protected void initView() {
        mContext = this;
        XesBusinessUtils.setSteep(this, true);
        mTitleBar = findViewById(R.id.rl_title_bar);
        mBack = findViewById(R.id.rl_back);
        mTvTitle = findViewById(R.id.tv_title);
        tvTitleCount = findViewById(R.id.tv_title_count);
        mllAnswerCard = findViewById(R.id.ll_answer_card);
        mContentRootView = findViewById(R.id.fl_content_root);
        // Inflated with no parent, so the root's own layout attributes are dropped and the
        // FrameLayout gives it default match-parent params when added.
        View view = LayoutInflater.from(this).inflate(getContentView(), null, false);
        mContentRootView.addView(view);
        // When a subclass returns false, mDataLoadEntity stays null and startLoading, stopLoading
        // and webError all do nothing.
        if (needLoading()) {
            mDataLoadEntity = new DataLoadEntity(getLoadingId(), 1);
            mDataLoadEntity.setShowLoadingBackground(true).setOverrideBackgroundColor();
        }

        // Hidden by default; a subclass that needs the answer card must show it itself.
        mllAnswerCard.setVisibility(View.GONE);

        mBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Routed through goBack so subclasses can change what the back button does.
                goBack();
            }
        });
    }



    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        mBundleIntent = getIntent();
        // This key must match the one the launching code writes, as JuniorMainActivity.start does.
        mExtraParams = mBundleIntent.getStringExtra("extrakey_jsonparam");// 请求参数

        mModuleParams = JsonUtil.jsonToObject(mExtraParams, ModuleParams.class);
        // Without params the request body keeps its defaults and mStatus and subType stay null.
        if (mModuleParams != null) {
            mReqBody.setStuCouId(mModuleParams.getStuCouId());
            mReqBody.setCatalogId(mModuleParams.getCatalog());
            mReqBody.setOriginPlanId(mModuleParams.getOriginPlanId());
            mReqBody.setCourseId(mModuleParams.getCourseId());
            mReqBody.setPlanId(mModuleParams.getPlanId());
            // The task id comes from the params' mid value.
            mReqBody.setTaskId(mModuleParams.getMid());
            mReqBody.setClassId(mModuleParams.getClassId());

            mStatus = mModuleParams.getStatus();

            subType = mModuleParams.getSubType();

        }
    }

    protected boolean needLoading() {
        return true;
    }

    protected void goBack() {
        finish();
    }

    @Override
    public Object getLayoutResource() {
        return R.layout.activity_base_junior_layout;
    }

    @Override
    public P createPresenter() {
        return getPresenter();
    }

    /**
     * Marks a load as pending and puts the content frame into its loading state.
     */
    public void startLoading() {
        if (mDataLoadEntity != null) {
            mLoading = true;
            DataLoadManager.newInstance().loadDataStyle(JuniorBaseActivity.this, mContentRootView, mDataLoadEntity.beginLoading());
        }
    }

    protected void stopLoading() {
        if (mDataLoadEntity != null && mLoading) {
            mLoading = false;
            DataLoadManager.newInstance().loadDataStyle(JuniorBaseActivity.this, mContentRootView, mDataLoadEntity.webDataSuccess());
        }
    }

    protected void webError(String msg) {
        if (mDataLoadEntity != null && mLoading) {
            mLoading = false;
            // The refresh action calls startLoading before onRetry, so the retried request's
            // stopLoading or webError finds mLoading true again and can update the overlay.
            mDataLoadEntity.setRunableRefresh(new Runnable() {
                @Override
                public void run() {
                    startLoading();
                    onRetry();
                }
            });
            DataLoadManager.newInstance().loadDataStyle(JuniorBaseActivity.this, mContentRootView, mDataLoadEntity.webDataError(msg));
        }
    }

    protected void onRetry() {
    }

    protected void jumpActivity(boolean isStudy, JuniorPreload juniorPreload) {

    }

    /**
     * For a study item, the first entry of the bean's list picks the screen: type "6" opens audio
     * and "4" opens video, both given the whole preload and the index. An empty list, a null first
     * entry or any other type opens nothing and logs no click. Practice items get only the bean as
     * JSON.
     */
    protected void jumpActivity2(boolean isStudy, JuniorPreload juniorPreload, final JuniorPreload.PreContentBean preContentBean, int index) {
        if (isStudy) {
            List<JuniorPreload.PracticeBean.ListBeanX> list = preContentBean.getList();// 返回参数为null的情况
            if (XesEmptyUtils.isNotEmpty(list)) {
                JuniorPreload.PracticeBean.ListBeanX listBeanX = list.get(0);
                if (listBeanX == null) {
                    return;
                }
                String questionType = listBeanX.getQuestionType();
                if (TextUtils.equals(questionType, "6")) {
                    //语音
                    JuniorAudioActivity.start2(this, JsonUtil.toJson(juniorPreload), mExtraParams, index, false);
                    clickBury(R.string.click_03_128_001);
                } else if (TextUtils.equals(questionType, "4")) {
                    //视频
                    JuniorVideoActivity.start2(this, JsonUtil.toJson(juniorPreload), mExtraParams, index, false);
                    clickBury(R.string.click_03_128_001);
                }
            }
        } else {
            //练习
            JuniorPracticeActivity.start(this, JsonUtil.toJson(preContentBean), mExtraParams, false);
            clickBury(R.string.click_03_128_002);
        }
    }

    /**
     * Same routing as jumpActivity2, except that the audio and video screens receive the caller's
     * isLastContent flag instead of false.
     */
    protected void jumpActivityAgain(boolean isStudy, JuniorPreload juniorPreload, final JuniorPreload.PreContentBean preContentBean, int index, boolean isLastContent) {
        if (isStudy) {
            List<JuniorPreload.PracticeBean.ListBeanX> list = preContentBean.getList();// 返回参数为null的情况
            if (XesEmptyUtils.isNotEmpty(list)) {
                JuniorPreload.PracticeBean.ListBeanX listBeanX = list.get(0);
                if (listBeanX == null) {
                    return;
                }
                String questionType = listBeanX.getQuestionType();
                if (TextUtils.equals(questionType, "6")) {
                    //语音
                    JuniorAudioActivity.start2(this, JsonUtil.toJson(juniorPreload), mExtraParams, index, isLastContent);
                    clickBury(R.string.click_03_128_001);
                } else if (TextUtils.equals(questionType, "4")) {
                    //视频
                    JuniorVideoActivity.start2(this, JsonUtil.toJson(juniorPreload), mExtraParams, index, isLastContent);
                    clickBury(R.string.click_03_128_001);
                }
            }
        } else {
            //练习
            JuniorPracticeActivity.start(this, JsonUtil.toJson(preContentBean), mExtraParams, false);
            clickBury(R.string.click_03_128_002);
        }
    }


    /**
     * Without params, the event is still sent, with empty strings for every id.
     */
    protected void clickBury(int eventId) {
        if (mModuleParams != null) {
            XrsBury.clickBury(getString(eventId), mModuleParams.getSubjectId(), mModuleParams.getCourseId(), mModuleParams.getClassId(), mModuleParams.getPlanId(), mModuleParams.getGradeId());
        } else {
            XrsBury.clickBury(getString(eventId), "", "", "", "", "");
        }
    }

}
