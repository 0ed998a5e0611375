/*
 * Collects up to a configured number of photos and videos, plus an optional title and description,
 * and uploads them as an exploration result. onCreate reads the course ids from the JSON extra and
 * then requests ExploreBaseConfig through DataManager. The config callback calls setBaseConfig,
 * which applies the limits and texts and restores any draft stored by ExploreResultDrafts. Photos
 * come back through onActivityResult and videos through onNewIntent, and the adapter's count
 * LiveData keep the remaining-count text current. Submitting starts ExploreUploadService, and its
 * success callback goes to showAnimPop, which clears the draft and opens either the report page or
 * the upgrade dialog. The draft is saved on back press, on confirmed exit and whenever instance
 * state is saved.
 */
package com.evrirex.parentsmeeting.modules.happyexplore;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.OnSimpleDataLoadCallback;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.studycenter.VideoResult;
import com.evrirex.common.entity.ImageGalleryEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.common.widget.textView.CenterImageSpan;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.KeyboardUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.modules.happyexplore.adapter.ImageNewRecordAdapter;
import com.evrirex.parentsmeeting.modules.happyexplore.capture.ui.XesCaptureActivity;
import com.evrirex.parentsmeeting.modules.happyexplore.data.DataManager;
import com.evrirex.parentsmeeting.modules.happyexplore.databinding.ActivityStudyCenterHappyExploreCopyBinding;
import com.evrirex.parentsmeeting.modules.happyexplore.dialog.ExploreUpgradeAnimDialog;
import com.evrirex.parentsmeeting.modules.happyexplore.dialog.HESuggestDialogView;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.DraftsEntity;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.ExploreBaseConfig;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.ExploreCommonData;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.ExploreRequest;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.ImageBean;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.SubmitAnswerRequest;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.SubmitAnswerResultEntity;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.UpgradeAnimFinish;
import com.evrirex.parentsmeeting.modules.happyexplore.service.ExploreUploadNoSubmitService;
import com.evrirex.parentsmeeting.modules.happyexplore.service.ExploreUploadService;
import com.evrirex.parentsmeeting.modules.happyexplore.service.ExtractEvaluatorTask;
import com.evrirex.parentsmeeting.modules.happyexplore.util.ExploreResultDrafts;
import com.evrirex.parentsmeeting.modules.happyexplore.util.ExploreResultFilter;
import com.evrirex.parentsmeeting.modules.happyexplore.util.ImageBeanFactory;
import com.evrirex.parentsmeeting.modules.happyexplore.util.RxViewUtils;
import com.evrirex.parentsmeeting.modules.happyexplore.util.VideoJumpUtils;
import com.evrirex.parentsmeeting.modules.happyexplore.widget.SoftKeyBoardListener;
import com.evrirex.parentsmeeting.modules.happyexplore.widget.SolveEditTextScrollClash;
import com.evrirex.parentsmeeting.widget.imagepreview.ImagePreviewActivity;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.libpag.PAGComposition;
import org.libpag.PAGFile;
import org.libpag.PAGView;
import org.xutils.common.util.DensityUtil;

/**
 * Extends XesBaseActivity, which supplies the logger, mContext and mShareDataManager fields used
 * below; they are not declared in this class.
 */
public class ExploreUploadNewRecordActivity extends XesBaseActivity {
    /**
     * Preference key for the community-sync checkbox. initOthers reads it and
     * saveAgreementSyncState writes it, both passing 1 as the third argument to ShareDataManager.
     */
    public static final String SP_KEY_IS_EXPLORE_AGREEMENT_SYNC = "SP_KEY_IS_EXPLORE_AGREEMENT_SYNC";
    /**
     * Photo limit used until setBaseConfig replaces maxPicLimitCount with the config's getPicNum.
     */
    public static final int MAX_PIC_COUNT_DEFAULT = 4;
    /**
     * Video limit used until setBaseConfig replaces maxVideoLimitCount with the config's
     * getVideoNum.
     */
    public static final int MAX_VIDEO_COUNT_DEFAULT = 1;
    private static final String SYNC_AGREEMENT_URL = "https://app.example/single-page/index.html#/UserAgreement";
    /**
     * SharedPreferences file that parseHasShow reads and writes through getSpKeyValue and
     * putSpKeyValue.
     */
    private static final String SP_NAME = "sp_happy_explore";
    /**
     * Request code passed to XesCaptureActivity.start. onActivityResult expects a "path" string
     * extra back with it.
     */
    public static final int REQ_CODE_TAKE_CAMERA = 24;
    /**
     * Request code passed to VideoJumpUtils.openVideo. onActivityResult ignores it, because the
     * recorded video comes back through onNewIntent instead.
     */
    public static final int REQ_CODE_TAKE_VIDEO = 25;
    /**
     * Request code for the cover editor. Its result is handled in onActivityResult without
     * checking resultCode.
     */
    public static final int REQ_CODE_EDIT_COVER = 32;
    /**
     * 编辑封面结果回调key
     */
    public static final String KEY_COVER = "key_cover";
    /**
     * Int extra that the cover editor returns. It is stored in coverType (default 0) and later
     * sent as videoCoverType by reportBury.
     */
    public static final String KEY_COVER_TYPE = "key_cover_type";
    ExtractEvaluatorTask extractEvaluatorTask;
    /**
     * 输入限制字数
     */
    private int titleMaxCount = 19;
    /**
     * Limits enforced by the two TextWatchers in initOthers. setEditCount's span math depends on
     * their digit counts: "/19" is three characters and "/200" is four.
     */
    private int desMaxCount = 200;
    /**
     * mShareDataManager flag that records whether the swipe hint has been requested. Once it is
     * true, onPlaySwim never calls playSwim again.
     */
    private String key_explore_video_tip_anim = "key_explore_video_tip_anim";
    private ActivityStudyCenterHappyExploreCopyBinding mBinding;
    private ImageNewRecordAdapter mAdapter;
    /**
     * Current limits. They start at the defaults and are replaced from the config; addVideoItem,
     * addImageItem, checkItem and the LiveData observers all compare against them.
     */
    private int maxPicLimitCount = MAX_PIC_COUNT_DEFAULT;
    private int maxVideoLimitCount = MAX_VIDEO_COUNT_DEFAULT;
    /**
     * Created lazily by showProgressDialog. Until then dismissProgressDialog and
     * changeUploadProcess do nothing.
     */
    private DataLoadEntity dataLoadEntity;
    private ConfirmAlertDialog confirmAlertDialog;
    /** 提交成功后不再保存草稿 */
    private boolean clearDrafts;
    /**
     * Filled by getCacheDataFromDrafts and read by fillTitleDesWithCache, so the draft must be
     * loaded before the fields are filled; setBaseConfig keeps that order.
     */
    private String titleCache;
    private String desCache;
    private boolean isRecord = false;
    private SubmitAnswerRequest.AIScoreEntity aiScoreEntity = null;
    private SubmitAnswerRequest allRequest = null;

    /**
     * Cover type from the last cover-edit result, 0 if none. It is only reported, never used to
     * choose behaviour.
     */
    private int coverType = 0;

    /**
     * Source tag from the "from" key (optString gives "" when it is absent). It goes into
     * ExploreRequest, SubmitAnswerRequest and the page-view report.
     */
    private String from;
    /**
     * Value 1 stops showAnimPop from opening the report URL. optInt yields 0 when the key is
     * missing, so the report opens by default.
     */
    private int doNotOpenReport;

    /**
     * Entry point. The JSON string is parsed by parseIntent, and numeric ids may be given as JSON
     * numbers or as numeric strings because getJsonAsInt reads them with getString.
     */
    public static void start(Context context, String extrakey_jsonparam) {
        Intent intent = new Intent(context, ExploreUploadNewRecordActivity.class);
        intent.putExtra("extrakey_jsonparam", extrakey_jsonparam);
        context.startActivity(intent);
    }

    /**
     * The init order matters. parseIntent must set stuId and planId before parseHasShow and
     * initOthers use them, and initRVAndAdapter must create mAdapter before the asynchronous
     * config callback reaches setBaseConfig.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全屏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // 顶部状态栏透明
        getWindow().setStatusBarColor(0);
        // The layout draws under the transparent status bar, so the statusBar placeholder view is
        // resized to the real status-bar height to keep content below it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_study_center_happy_explore_copy);
        ViewGroup.LayoutParams layoutParams = mBinding.statusBar.getLayoutParams();
        layoutParams.height = XesBarUtils.getStatusBarHeight(this);
        mBinding.statusBar.setLayoutParams(layoutParams);
        initDataLoadView();
        parseIntent();
        parseHasShow();
        initOthers();
        initRVAndAdapter();
        initData();
        // Starts in the unfocused layout: the description box is 94dp high and the blank spacer is
        // 0.
        setEditStyle(false);
    }

    /**
     * Shows the full-screen loading state. It stays until the initData callback hides it, after a
     * delay of 0 or 300 ms.
     */
    private void initDataLoadView() {
        mBinding.dataLoadView.setLayoutType(1);
        mBinding.dataLoadView.setShowLoadingBackground(true);
        mBinding.dataLoadView.setWebErrorTipResource("加载失败，重新试试");
        mBinding.dataLoadView.setLoadingBackgroundRes(R.color.COLOR_FFFFFF);
        mBinding.dataLoadView.setBackGroundColor(R.color.COLOR_FFFFFF);
        mBinding.dataLoadView.showLoadingView();
    }

    /**
     * Same six ids as getBuryCommon, read from the fields at the moment the base class asks for
     * them.
     */
    @Override
    protected Object getPvBuryParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("stu_id", stuId);
        map.put("grade_id", gradeId);
        map.put("plan_id", planId);
        map.put("class_id", classId);
        map.put("subject_id", subjectId);
        map.put("course_id", courseId);
        return map;
    }

    /**
     * 没打开过才播放提示动画
     */
    private void parseHasShow() {
        // The key is stuId and planId joined as text, for example "123" and 45 give "12345". On
        // the first visit "load" is written and hasShow is false; on later visits the stored
        // "load" makes hasShow true.
        if (TextUtils.equals("load", getSpKeyValue(SP_NAME, stuId + planId))) {
            hasShow = true;
        } else {
            putSpKeyValue(SP_NAME, stuId + planId, "load");
            hasShow = false;
        }
    }

    /**
     * Returns "" when the key has never been written, which is what makes the first visit differ
     * in parseHasShow.
     */
    private String getSpKeyValue(String name, String key) {
        return getSharedPreferences(name, MODE_PRIVATE).getString(key, "");
    }

    /**
     * apply() writes asynchronously, so a read made right afterwards in the same process still
     * sees the new value in memory.
     */
    private void putSpKeyValue(String name, String key, String defValue) {
        getSharedPreferences(name, MODE_PRIVATE).edit().putString(key, defValue).apply();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the draft whenever the system saves state, not only on back or confirmed exit, so
        // a draft exists even if the activity is recreated.
        saveCache();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * With no extra, or an empty one, every id stays 0, stuId stays null and paramJson stays null;
     * the page-view event is still sent.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        String jsonvideo = intent.getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(jsonvideo)) {
            try {
                // A JSONException stops the parse at that point. Ids not yet read keep their
                // defaults, so originId stays 0 rather than -1 and stuId stays null.
                paramJson = new JSONObject(jsonvideo);
                courseId = getJsonAsInt(paramJson, "courseId");
                cubeId = getJsonAsInt(paramJson, "cubeId");
                planId = getJsonAsInt(paramJson, "planId");
                // Copies three ids into ExploreCommonData's static fields, where other code in the
                // module can read them without this activity.
                ExploreCommonData.courseId = courseId;
                ExploreCommonData.cubeId = cubeId;
                ExploreCommonData.planId = planId;
                classId = getJsonAsInt(paramJson, "classId");
                subjectId = getJsonAsInt(paramJson, "subjectId");
                gradeId = getJsonAsInt(paramJson, "gradeId");
                stuCouId = getJsonAsInt(paramJson, "stuCouId");
                from = paramJson.optString("from");
                doNotOpenReport = paramJson.optInt("doNotOpenReport");
                // Defaults to -1 when the key is missing, unlike the other ids, which default to
                // 0.
                originId = paramJson.optInt("originId", -1);
                // 动态取值
                stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
                paramJson.put("stuId", stuId);

            } catch (JSONException e) {
                logger.e(e.getMessage());
            }
        }
        BuryUtil.show(R.string.pv_03_151, String.valueOf(gradeId), String.valueOf(planId), String.valueOf(classId), String.valueOf(subjectId), stuId, String.valueOf(courseId), from);
    }

    /**
     * Reads the value as a string so both 12 and "12" parse. A missing key or empty value gives 0.
     * A non-numeric string makes Integer.parseInt throw NumberFormatException, which is not a
     * JSONException.
     */
    public int getJsonAsInt(JSONObject obj, String key) throws JSONException {
        int ret = 0;
        if (obj.has(key)) {
            String val = obj.getString(key);
            if (!TextUtils.isEmpty(val)) {
                ret = Integer.parseInt(val);
            }
        }
        return ret;
    }

    private JSONObject paramJson;
    private int gradeId;
    private int stuCouId;

    private int originId = 0;

    private int courseId;
    private int cubeId;
    private int planId;
    private int classId;
    private int subjectId;
    private String stuId;
    /**
     * 是否同步到社区
     */
    private boolean isAgreementSyncChecked = false;
    /**
     * Created on the first tap and reused afterwards, so it keeps the suggest data it was built
     * with. onDestroy dismisses it.
     */
    private HESuggestDialogView heSuggestDialogView;
    /**
     * On tap, a non-empty URL in the field baseConfig's suggestTitleInfo wins and is opened with
     * StartPath. Otherwise the dialog is built from the parameter's getSuggest(). setBaseConfig
     * passes the same object, and any exception while showing the dialog is swallowed.
     */
    private void initHappyExploreSuggest(final ExploreBaseConfig baseConfig) {
        mBinding.flHappyexploreSuggest.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                XrsBury.clickBury4id("click_ieKZysXU", JsonUtil.toJson(getBuryCommon()));
                if (ExploreUploadNewRecordActivity.this.baseConfig.getResultThemeConf().getSuggestTitleInfo() != null && !TextUtils.isEmpty(ExploreUploadNewRecordActivity.this.baseConfig.getResultThemeConf().getSuggestTitleInfo().getUrl())) {
                    StartPath.start(ExploreUploadNewRecordActivity.this, ExploreUploadNewRecordActivity.this.baseConfig.getResultThemeConf().getSuggestTitleInfo().getUrl());
                } else {
                    if (baseConfig == null || baseConfig.getSuggest() == null) {
                        return;
                    }
                    try {
                        if (heSuggestDialogView == null) {
                            heSuggestDialogView = new HESuggestDialogView(ExploreUploadNewRecordActivity.this, baseConfig.getSuggest());
                        }
                        heSuggestDialogView.setCanceledOnTouchOutside(true);
                        heSuggestDialogView.show();
                    } catch (Exception e) {
                    }
                }

            }
        });

    }

    /**
     * Set true only 200 ms after the keyboard appears. Scroll events in that window, such as the
     * scrollTo posted by onFocusChangeListener, therefore do not close the keyboard straight away.
     */
    private boolean isKeyBoardShowed;

    /**
     * The navigation bar is laid out over the window because of
     * SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION, so llMedia's bottom margin grows by its height to
     * stay visible.
     */
    private void initOthers() {
        ((ViewGroup.MarginLayoutParams) mBinding.llMedia.getLayoutParams()).bottomMargin += XesScreenUtils.getNavigationBarHeight(this);
        // When the hint animation ends (playSwim sets 3 repeats), the container that holds it is
        // hidden.
        mBinding.pagColliedView.addListener(new PAGView.PAGViewListener() {
            @Override
            public void onAnimationStart(PAGView pagView) {

            }

            @Override
            public void onAnimationEnd(PAGView pagView) {
                mBinding.llPag.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(PAGView pagView) {

            }

            @Override
            public void onAnimationRepeat(PAGView pagView) {

            }

            @Override
            public void onAnimationUpdate(PAGView pagView) {

            }
        });
        // Clears the draft store for this plan through clearDrafts, which is separate from the
        // clearDraftsImmediately calls in saveCache and showAnimPop.
        ExploreResultDrafts.clearDrafts(String.valueOf(planId));
        isAgreementSyncChecked = ShareDataManager.getInstance().getBoolean(SP_KEY_IS_EXPLORE_AGREEMENT_SYNC, false, 1);
        mBinding.checkboxAgreement.setChecked(isAgreementSyncChecked);
        // Each toggle persists the new state and reports buttonType 0 when checked and 1 when
        // unchecked. reportBury uses the opposite mapping, 1 for checked.
        mBinding.checkboxAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveAgreementSyncState(isChecked);
                Map<String, Object> map = getBuryCommon();
                map.put("buttonType", isChecked ? 0 : 1);
                XrsBury.clickBury4id("click_xFc56HXz", JsonUtil.toJson(map));

            }
        });
        // Tapping the tip cover opens the preview video without the loading screen (show_loading
        // false).
        mBinding.ivTipOneCover.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                jumpToVideo(false);
            }
        });
        mBinding.tvSubmitAnswer.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                submitRecord();
            }
        });

        // The back button in the title bar asks for confirmation instead of leaving at once.
        RxViewUtils.clicks(mBinding.rlBack, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                showExitDialog();
            }
        });
        mBinding.etTitle.setOnFocusChangeListener(onFocusChangeListener);
        mBinding.etDes.setOnFocusChangeListener(onFocusChangeListener);

        mBinding.etTitle.setOnEditorActionListener(onEditorActionListener);
        mBinding.etDes.setOnEditorActionListener(onEditorActionListener);
        // Truncating with setText fires onTextChanged again with length equal to the limit, which
        // does not truncate, so it recurses only one level. Pasting 25 characters keeps the first
        // 19, moves the cursor to the end and shows the toast.
        mBinding.etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBinding.tvTitleCount.setVisibility(View.VISIBLE);
                setEditCount(mBinding.tvTitleCount, s.length());
                if (s.length() > titleMaxCount) {
                    mBinding.etTitle.setText(s.subSequence(0, titleMaxCount));
                    mBinding.etTitle.setSelection(mBinding.etTitle.getText().length());
                    XesToastUtils.showToast("已经到达最大字数啦");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same truncation as the title, with desMaxCount of 200.
        mBinding.etDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBinding.tvDesCount.setVisibility(View.VISIBLE);
                setEditCount(mBinding.tvDesCount, s.length());
                if (s.length() > desMaxCount) {
                    mBinding.etDes.setText(s.subSequence(0, desMaxCount));
                    mBinding.etDes.setSelection(mBinding.etDes.getText().length());
                    XesToastUtils.showToast("已经到达最大字数啦");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Hiding the keyboard calls quitInput, which moves focus to clInput and so runs
        // onFocusChangeListener with hasFocus false (trim and collapse).
        SoftKeyBoardListener.OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Log.d("sssss", "软键盘显示");
                mBinding.etTitle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isKeyBoardShowed = true;
                    }
                }, 200);
            }

            @Override
            public void keyBoardHide(int height) {
                Log.d("sssss", "软键盘隐藏");
                isKeyBoardShowed = false;
                quitInput();
            }
        };
        SoftKeyBoardListener.setListener(this, onSoftKeyBoardChangeListener);
        // Scrolling the page while the keyboard is counted as shown closes it and collapses the
        // input area. The flag is reset so this happens once per keyboard session.
        mBinding.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (isKeyBoardShowed) {
                    KeyboardUtils.hideSoftInput(ExploreUploadNewRecordActivity.this);
                    quitInput();
                    isKeyBoardShowed = false;
                }
            }
        });

        // Posted so that rvImages has been laid out before its screen position is read; before
        // layout the location would still be 0. The hint sits 74dp below the list's top edge and
        // 61dp from the left.
        mBinding.rvImages.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                mBinding.rvImages.getLocationOnScreen(location);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.llPag.getLayoutParams();
                layoutParams.topMargin = location[1] + DensityUtil.dip2px(74);
                layoutParams.leftMargin = DensityUtil.dip2px(61);
                mBinding.llPag.setLayoutParams(layoutParams);
            }
        });

        // When the description can scroll itself, the parent ScrollView is told not to intercept
        // touches until ACTION_UP. The listener also measures the drag distance and always returns
        // false, so the EditText still handles the touch.
        mBinding.etDes.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (SolveEditTextScrollClash.canVerticalScroll(mBinding.etDes)) {
                    //解决ScrollView里存在多个EditText可以scroll与页面滚动的View冲突
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() == MotionEvent.ACTION_UP)) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The start point of the gesture is kept in x1 and y1, and the move deltas
                        // are measured from it.
                        moveX = moveY = 0;
                        y1 = (int) event.getY();
                        x1 = (int) event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = (int) (y1 - event.getY());
                        moveX = (int) (x1 - event.getX());
                        // A drag beyond editTouchSlop (10dp) on either axis marks the gesture as a
                        // scroll. onFocusChangeListener then refuses to focus the field for that
                        // gesture.
                        if (Math.abs(moveX) > editTouchSlop
                                || Math.abs(moveY) > editTouchSlop) {
                            isScrollingEdit = true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // The flag is cleared 50 ms after ACTION_UP, so the focus change that the
                        // same tap produces still sees isScrollingEdit as true.
                        mBinding.etDes.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isScrollingEdit = false;
                                x1 = 0;
                                y1 = 0;
                            }
                        }, 50);
                        break;
                }
                return false;
            }
        });

        // A finger movement of more than 50 px on either axis from the down point stops the hint
        // animation. Returning false leaves normal scrolling intact.
        mBinding.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        outMoveX = (int) event.getX();
                        outMoveY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (Math.abs(outMoveX - event.getX()) > 50 || Math.abs(outMoveY - event.getY()) > 50) {
                            stopSwim();
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * The parameter from means "show loading" and shadows the field of the same name. The loading
     * tips, content and mp3 path are added only when from is true and the config has
     * ExcessPageInfo. The target URI is always baseConfig.getExploreVideo().
     */
    private void jumpToVideo(boolean from) {
        // 配置未加载成功时没有预览地址
        if (baseConfig == null) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("show_loading", from);
            object.put("pre_class_name", ExploreUploadNewRecordActivity.class.getSimpleName());
            ExploreBaseConfig.ExcessPageInfo excessPageInfo = baseConfig.getExcessPageInfo();
            if (from && excessPageInfo != null) {
                object.put("show_loading_tips", baseConfig.getExcessPageInfo().getTips());
                object.put("show_loading_content", baseConfig.getExcessPageInfo().getContent());
                object.put("show_loading_mp3_path", baseConfig.getExcessPageInfo().getMp3Url());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JumpBll.getInstance(mContext).startMoudle(Uri.parse(baseConfig.getExploreVideo()), object.toString());
    }

    /**
     * setText runs the TextWatchers, so a restored text longer than the current limit is truncated
     * and its counter updated there as well.
     */
    private void fillTitleDesWithCache() {
        if (!TextUtils.isEmpty(titleCache)) {
            mBinding.etTitle.setText(titleCache);
            mBinding.tvTitleCount.setVisibility(View.VISIBLE);
            setEditCount(mBinding.tvTitleCount, titleCache.length());
        }

        if (!TextUtils.isEmpty(desCache)) {
            mBinding.etDes.setText(desCache);
            mBinding.tvDesCount.setVisibility(View.VISIBLE);
            setEditCount(mBinding.tvDesCount, desCache.length());
        }
    }

    /**
     * Hides the hint container even if the animation has already finished, and stops the PAGView
     * only while it is playing.
     */
    private void stopSwim() {
        mBinding.llPag.setVisibility(View.GONE);
        if (mBinding.pagColliedView.isPlaying()) {
            mBinding.pagColliedView.stop();
        }
    }

    /**
     * 隐藏输入框
     */
    private void quitInput() {
        // Clearing both fields and then focusing clInput moves focus off the EditTexts, which runs
        // onFocusChangeListener with hasFocus false for whichever one had it.
        mBinding.etTitle.clearFocus();
        mBinding.etDes.clearFocus();
        mBinding.clInput.requestFocus();
    }

    /**
     * Only the current count is drawn in #666666; the suffix keeps the TextView's own colour. For
     * "12/19" the span is [0, 5-3) = "12", and for "7/200" it is [0, 5-4) = "7".
     */
    private void setEditCount(TextView tvCount, int curCount) {
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#666666"));

        if (tvCount == mBinding.tvTitleCount) {
            String str = curCount + "/" + titleMaxCount;
            SpannableString spannableString = new SpannableString(str);
            spannableString.setSpan(colorSpan, 0, str.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvCount.setText(spannableString);
        } else if (tvCount == mBinding.tvDesCount) {
            String str = curCount + "/" + desMaxCount;
            SpannableString spannableString = new SpannableString(str);
            spannableString.setSpan(colorSpan, 0, str.length() - 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvCount.setText(spannableString);
        }
    }

    private boolean isScrollingEdit;
    private int moveX;
    private int moveY;
    private int outMoveX;
    private int outMoveY;
    int y1 = 0;
    int x1 = 0;
    /**
     * Drag threshold for the description box, 10dp converted to pixels once when the activity is
     * constructed.
     */
    private int editTouchSlop = DensityUtil.dip2px(10);

    /**
     * Returning false leaves each IME action to the default handling.
     */
    TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            return false;
        }
    };

    /**
     * Shared by etTitle and etDes only; the cast to EditText depends on that. On focus loss the
     * text is trimmed, and the setText call runs the watcher. A focus gain during a drag is passed
     * on to clInput instead.
     */
    View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus) {
                EditText editText = (EditText) view;
                if (editText.getText() != null) {
                    editText.setText(editText.getText().toString().trim());
                }
            }
            if (isScrollingEdit && hasFocus) {
                mBinding.clInput.requestFocus();
                return;
            }
            setEditStyle(hasFocus);
            if (hasFocus) {
                // Posted so the scroll runs after setEditStyle's new heights take effect, bringing
                // clInput to the top of the ScrollView.
                mBinding.etDes.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.scrollView.scrollTo(0, mBinding.clInput.getTop());
                    }
                }, 0);
            }

            if (view == mBinding.etTitle) {
                int count = mBinding.etTitle.getText() == null ? 0 : mBinding.etTitle.getText().length();
                // hasFocus() is true only on a focus gain, so the click event is sent when a field
                // is entered, not when it is left.
                if (mBinding.etTitle.hasFocus()) {
                    XrsBury.clickBury4id("click_gUkxeHQQ", JsonUtil.toJson(getBuryCommon()));
                }
                // The counter is hidden only when the field is both empty and unfocused; a focused
                // empty field shows "0/19" or "0/200".
                if (count <= 0 && !hasFocus) {
                    mBinding.tvTitleCount.setVisibility(View.GONE);
                } else {
                    mBinding.tvTitleCount.setVisibility(View.VISIBLE);
                }
                setEditCount(mBinding.tvTitleCount, count);
            } else if (view == mBinding.etDes) {
                int count = mBinding.etDes.getText() == null ? 0 : mBinding.etDes.getText().length();
                if (mBinding.etDes.hasFocus()) {
                    XrsBury.clickBury4id("click_E75v5C6c", JsonUtil.toJson(getBuryCommon()));
                }
                if (count <= 0 && !hasFocus) {
                    mBinding.tvDesCount.setVisibility(View.GONE);
                } else {
                    mBinding.tvDesCount.setVisibility(View.VISIBLE);
                }
                setEditCount(mBinding.tvDesCount, count);
            }

        }
    };

    /**
     * When focused, the description grows to 272dp and a 500dp blank spacer adds scroll room so
     * clInput can reach the top. When unfocused, the description returns to 94dp and the spacer to
     * 0.
     */
    private void setEditStyle(boolean hasFocus) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.etDes.getLayoutParams();
        ViewGroup.LayoutParams layoutParams1 = mBinding.viewBlank.getLayoutParams();
        if (hasFocus) {
            layoutParams1.height = DensityUtil.dip2px(500);
            layoutParams.height = DensityUtil.dip2px(272);
        } else {
            layoutParams1.height = 0;
            layoutParams.height = DensityUtil.dip2px(94);
        }
        mBinding.etDes.setLayoutParams(layoutParams);
        mBinding.viewBlank.setLayoutParams(layoutParams1);
    }

    private void saveAgreementSyncState(boolean b) {
        ShareDataManager.getInstance().put(SP_KEY_IS_EXPLORE_AGREEMENT_SYNC, b, 1);
    }

    /**
     * It must only run once baseConfig and its ResultThemeConf are non-null, which setBaseConfig
     * ensures. hideCommunity == 1 hides the row. Otherwise the sync text and agreement text are
     * appended, so a second call would duplicate them.
     */
    private void initAgreement() {
        if (baseConfig.getResultThemeConf().getHideCommunity() == 1) {
            mBinding.llAgreement.setVisibility(View.GONE);
        } else {
            mBinding.llAgreement.setVisibility(View.VISIBLE);
            SpannableString spannableString1 = new SpannableString(baseConfig.getResultThemeConf().getSyncCommunityContent());
            spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#5B6169")), 0, spannableString1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            SpannableString spannableString2 = new SpannableString(baseConfig.getResultThemeConf().getUserAgreementContent());
            spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#F93834")), 0, spannableString2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mBinding.tvAgreement.append(spannableString1);
            mBinding.tvAgreement.append(spannableString2);
            mBinding.tvAgreement.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View view) {
                    if (baseConfig.getResultThemeConf().getUserAgreementUrl() != null) {
                        StartPath.start(ExploreUploadNewRecordActivity.this, baseConfig.getResultThemeConf().getUserAgreementUrl());
                    }
                }
            });
        }
    }

    /**
     * Blocks a second upload while one is running. It is cleared in the upload success and failure
     * callbacks.
     */
    private boolean isUploading = false;
    /**
     * Remaining slots, equal to the limit minus the adapter's current count. They are reset in
     * setBaseConfig and recomputed by the LiveData observers.
     */
    private int mLeftPicCount;
    private int mLeftVideoCount;

    /**
     * The dialog is built on the first use and reused. Confirming writes the draft before
     * finishing so nothing typed is lost.
     */
    private void showExitDialog() {
        if (confirmAlertDialog == null) {
            confirmAlertDialog = new ConfirmAlertDialog(this, getApplication(), false, 2);
            confirmAlertDialog.initInfo(getString(R.string.dialog_explore_exit_title), getString(R.string.dialog_explore_exit_message));
            confirmAlertDialog.setVerifyShowText("退出");
            confirmAlertDialog.setVerifyBtnListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View view) {
                    saveCache();
                    finish();
                }
            });
        }
        confirmAlertDialog.showDialog();
    }

    /**
     * 数据草稿缓存
     */
    private void saveCache() {
        // When there are no items and both texts are empty, the stored draft is deleted at once.
        // Otherwise it is saved unless showAnimPop has set clearDrafts after a successful submit.
        String title = "";
        String des = "";
        if (mBinding.etTitle.getText() != null && mBinding.etTitle.getText().toString().length() > 0) {
            title = mBinding.etTitle.getText().toString();
        }
        if (mBinding.etDes.getText() != null && mBinding.etDes.getText().toString().length() > 0) {
            des = mBinding.etDes.getText().toString();
        }

        // 上传过或者没有数据则清空草稿
        if (!mAdapter.containsItem() && TextUtils.isEmpty(title) && TextUtils.isEmpty(des)) {
            ExploreResultDrafts.clearDraftsImmediately(String.valueOf(planId));
        } else if (!clearDrafts) {
            ExploreResultDrafts.saveCache(String.valueOf(planId), mAdapter.getAllData(), title, des);
        }
    }

    /**
     * Horizontal list with stackFromEnd, so items are anchored to the end of the row.
     */
    private void initRVAndAdapter() {
        initAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setStackFromEnd(true);
        mBinding.rvImages.setLayoutManager(linearLayoutManager);
        mBinding.rvImages.setAdapter(mAdapter);
    }

    /**
     * Stays null until the config request returns. setBaseConfig substitutes a default instance if
     * the request failed.
     */
    private ExploreBaseConfig baseConfig;
    /**
     * Teleprompter text handed to VideoJumpUtils.openVideo. It stays null unless the config's
     * teleprompter isShow is 1.
     */
    private String tips;
    private String tipPinYin;

    private void initData() {
        DataManager.getInstance().getExploreBaseConfig(new ExploreRequest(courseId, planId, cubeId, classId, from, originId, stuCouId), new OnSimpleDataLoadCallback<ExploreBaseConfig>() {
            @Override
            public void onDataSucceed(ExploreBaseConfig data) {
                baseConfig = data;

                if (mAdapter != null && baseConfig != null && baseConfig.getTeleprompterConf() != null && baseConfig.getTeleprompterConf().getIsShow() == 1) {
                    tips = baseConfig.getTeleprompterConf().getContentOrigin();
                    tipPinYin = baseConfig.getTeleprompterConf().getContentPinYin();
                }
                // The "planId" entry holds every plan already previewed, joined by '#', for
                // example "#12#34". Adding '#' to both sides keeps plan 3 from matching inside 34,
                // because "#12#34#" contains "#34#" but not "#3#".
                String preClassData = ShareDataManager.getInstance().getString("planId", "", 1);
                int delay = 0;
                // 该计划首次进入时跳转预览视频
                if (TextUtils.isEmpty(preClassData) || !(preClassData + "#").contains("#" + planId + "#")) {
                    ShareDataManager.getInstance().put("planId", preClassData + "#" + String.valueOf(planId), 1);
                    jumpToVideo(true);
                    // On a first visit the preview opens first, and the loading view is hidden and
                    // the config applied 300 ms later instead of at once.
                    delay = 300;
                }
                AppMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.dataLoadView.hideLoadingView();
                        setBaseConfig();

                    }
                }, delay);
            }

            @Override
            public void onDataFailed(int errStatus, String failMsg) {
                // 加一层预览缓存，不进行多次跳转预览
                String preClassData = ShareDataManager.getInstance().getString("planId", "", 1);
                if (baseConfig != null && (TextUtils.isEmpty(preClassData) || !(preClassData + "#").contains("#" + planId + "#"))) {
                    ShareDataManager.getInstance().put("planId", preClassData + "#" + String.valueOf(planId), 1);

                    jumpToVideo(true);
                }
                // Even on failure, setBaseConfig runs after 300 ms, so the default
                // ExploreBaseConfig is applied and the page becomes usable.
                AppMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.dataLoadView.hideLoadingView();
                        setBaseConfig();

                    }
                }, 300);

            }
        });

        // Registered here and unregistered in onDestroy. It delivers UpgradeAnimFinish to
        // onUpgradeAnim.
        EventBusUtil.register(this);
    }

    /**
     * A recorded video comes back as a new intent carrying VideoResult JSON under the same extra
     * key used by start. A result with an empty video URL is ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String jsonVideo = bundle.getString("extrakey_jsonparam");
                if (!TextUtils.isEmpty(jsonVideo)) {
                    VideoResult videoResult = GSONUtil.fromJson(jsonVideo, VideoResult.class);
                    if (TextUtils.isEmpty(videoResult.getVideoUrl())) {
                        return;
                    }
                    addVideoItem(videoResult);
                }
            }
        }
    }

    /**
     * Returns a fresh map on each call, so callers can add keys such as buttonType or resourceType
     * without affecting later calls.
     */
    private HashMap<String, Object> getBuryCommon() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("stu_id", stuId);
        hashMap.put("grade_id", gradeId);
        hashMap.put("plan_id", planId);
        hashMap.put("class_id", classId);
        hashMap.put("subject_id", subjectId);
        hashMap.put("course_id", courseId);
        return hashMap;
    }

    /**
     * String-valued variant with an extra "from" = "explore", passed to the video recorder.
     */
    private HashMap<String, String> getBuryCommonString() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("stu_id", stuId);
        hashMap.put("grade_id", String.valueOf(gradeId));
        hashMap.put("plan_id", String.valueOf(planId));
        hashMap.put("class_id", String.valueOf(classId));
        hashMap.put("subject_id", String.valueOf(subjectId));
        hashMap.put("course_id", String.valueOf(courseId));
        hashMap.put("from", "explore");
        return hashMap;
    }

    /**
     * Ignored once the video limit is reached. After adding, reaching the limit removes the
     * add-video tile. With a limit of 1, the first video brings the count to 1 and the tile
     * disappears.
     */
    private void addVideoItem(VideoResult videoResult) {
        if (mAdapter == null || mAdapter.getCurrentVideoCount() >= maxVideoLimitCount || videoResult == null) {
            return;
        }
        ImageBean imageBean = ImageBeanFactory.generateVideoItem(videoResult.getVideoUrl(), videoResult.getVideoFirstFrame());
        mAdapter.addVideo(imageBean);
        XrsBury.showBury4id("show_r5BbviAR", JsonUtil.toJson(getBuryCommon()));
        if (mAdapter.getCurrentVideoCount() >= maxVideoLimitCount) {
            mAdapter.removeAddVideoItem();
        }
    }

    /**
     * There is no limit check before adding; the add-photo tile is removed when the count reaches
     * maxPicLimitCount. With a limit of 4, the fourth photo removes the tile.
     */
    private void addImageItem(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        ImageBean imageBean = ImageBeanFactory.generateImageItem(path);
        mAdapter.addImage(imageBean);
        XrsBury.showBury4id("show_3fNOLals", JsonUtil.toJson(getBuryCommon()));
        if (mAdapter.getCurrentPicCount() >= maxPicLimitCount) {
            mAdapter.removeAddImageItem();
        }
    }

    /**
     * If the config has no ResultThemeConf, nothing below runs: the limits keep their defaults and
     * no add tiles or draft are put into the adapter.
     */
    private void setBaseConfig() {
        if (baseConfig == null) {
            baseConfig = new ExploreBaseConfig(4, 1, getString(R.string.tip_explore));
        }
        if (baseConfig.getResultThemeConf() == null) {
            return;
        }
        mBinding.tvTitle.setText(baseConfig.getResultThemeConf().getMainTitle());
        ImageLoader.with(this).load(baseConfig.getResultThemeConf().getBackgroundImg()).into(mBinding.bgStatusBar);
        // When the config asks for it, the whole title and description input area is hidden.
        if (baseConfig.getResultThemeConf().isShowTitleSummary()) {
            mBinding.clInput.setVisibility(View.GONE);
        }
        // 录屏提示
        mBinding.tvTipOneDesc.setText(baseConfig.getTips());
        // 录屏封面图
        ExploreBaseConfig.VideoInfo videoInfo = baseConfig.getVideoInfo();
        // Cover priority: the cover URL first, then frame 0 of the video URL, then the default
        // cover URL, then a local drawable. Frame extraction runs synchronously on this thread,
        // and any exception falls back to the default cover with the local drawable as the error
        // image.
        if (videoInfo != null) {
            // 封面优先级1
            if (!TextUtils.isEmpty(videoInfo.getCoverUrl())) {
                ImageLoader.with(mContext).load(videoInfo.getCoverUrl()).into(mBinding.ivTipOneCover);
                //优先级2
            } else if (!TextUtils.isEmpty(videoInfo.getVideoUrl())) {
                try {
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    Map<String, String> headers = new HashMap();
                    mediaMetadataRetriever.setDataSource(videoInfo.getVideoUrl(), headers);
                    Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
                    ImageLoader.with(mContext).load(bitmap).into(mBinding.ivTipOneCover);
                } catch (Exception e) {
                    ImageLoader.with(mContext).load(videoInfo.getDefaultCoverUrl()).error(R.drawable.cover_happy_bg).into(mBinding.ivTipOneCover);
                }
                //优先级3
            } else if (!TextUtils.isEmpty(videoInfo.getDefaultCoverUrl())) {
                ImageLoader.with(mContext).load(videoInfo.getDefaultCoverUrl()).error(R.drawable.cover_happy_bg).into(mBinding.ivTipOneCover);
                //优先级4
            } else {
                ImageLoader.with(mContext).load(R.drawable.cover_happy_bg).into(mBinding.ivTipOneCover);
            }
        } else {
            // With no VideoInfo at all, a plain rounded-corner shape drawable is shown.
            ImageLoader.with(mContext).load(R.drawable.shape_share_corners_16_f7f7f8).into(mBinding.ivTipOneCover);
        }
        // 探究攻略
        ExploreBaseConfig.ResultThemeConf.TitleInfo suggestTitleInfo = baseConfig.getResultThemeConf().getSuggestTitleInfo();
        if (suggestTitleInfo != null) {
            mBinding.flHappyexploreSuggest.setVisibility(View.VISIBLE);
            mBinding.tvSuggest.setText(suggestTitleInfo.getTitle());
            mBinding.tvSuggestRightText.setText(suggestTitleInfo.getSubTitle());
        }
        // 封面剪辑
        baseConfig.getResultThemeConf().getVideoTitleInfo();
        ExploreBaseConfig.MediaConf mediaConf = baseConfig.getTitleConf();
        // The media strip is shown only when both its title and its image are non-empty. Otherwise
        // it is made invisible and squeezed to 2dp, so it keeps a sliver of layout space.
        if (mediaConf != null && !TextUtils.isEmpty(mediaConf.getUpgradeTitle()) && !TextUtils.isEmpty(mediaConf.getUpgradeTitleImage())) {
            mBinding.llMedia.setVisibility(View.VISIBLE);
            mBinding.tvMedia.setText(mediaConf.getUpgradeTitle());
            ImageLoader.with(mContext).load(mediaConf.getUpgradeTitleImage()).into(mBinding.ivMedia);
        } else {
            mBinding.llMedia.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.llMedia.getLayoutParams();
            layoutParams.height = XesDensityUtils.dp2px(2);
            mBinding.llMedia.setLayoutParams(layoutParams);
        }
        // 按钮文案
        mBinding.tvSubmitAnswer.setText(baseConfig.getResultThemeConf().getBtnTitle());
        // 限制的照片视频数量
        maxPicLimitCount = baseConfig.getPicNum();
        maxVideoLimitCount = baseConfig.getVideoNum();
        mLeftPicCount = maxPicLimitCount;
        mLeftVideoCount = maxVideoLimitCount;
        updateLimitText();
        // 是否支持封面编辑配置
        mAdapter.setIsSupportCoverEdit(baseConfig.getResultThemeConf().isSupportCoverEdit());
        // 草稿填充
        mAdapter.setCacheData(getCacheDataFromDrafts());
        // 添加新增数据
        if (mLeftVideoCount > 0) {
            mAdapter.addVideoAddItem(true);
        }
        if (mLeftPicCount > 0) {
            mAdapter.addImageAddItem(true);
        }
        // 本地缓存填充
        fillTitleDesWithCache();
        // 上传金币提示icon
        if (baseConfig.getExtraGoldNum() > 0 && !TextUtils.isEmpty(baseConfig.getExtraGoldTips())) {
            mBinding.iconTips.setVisibility(View.VISIBLE);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(baseConfig.getExtraGoldTips() + "    金币+" + baseConfig.getExtraGoldNum());
            Drawable drawable = getDrawable(R.drawable.icon_happyexplore_aq_gold_coin);
            drawable.setBounds(0, 0, XesDensityUtils.dp2px(11), XesDensityUtils.dp2px(11));
            CenterImageSpan span = new CenterImageSpan(drawable);
            stringBuilder.setSpan(span, baseConfig.getExtraGoldTips().length() + 2, baseConfig.getExtraGoldTips().length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBinding.iconTips.setText(stringBuilder);
        } else {
            mBinding.iconTips.setVisibility(View.GONE);
        }
        // 攻略
        initHappyExploreSuggest(baseConfig);
        initAgreement();

    }

    /**
     * The highlight offsets depend on fixed prefix lengths: "还可以拍" is 4 characters, "支持拍" is 3,
     * and the joins "张照片和" and "个视频和" are 4 each.
     */
    private void updateLimitText() {
        if (mLeftVideoCount == 0 && mLeftPicCount > 0) {
            SpannableString spannableString = new SpannableString(String.format("还可以拍%d张照片", mLeftPicCount));
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F93834")), 4, 4 + String.valueOf(mLeftPicCount).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mBinding.tvImageLimit.setText(spannableString);
        } else if (mLeftPicCount == 0 && mLeftVideoCount > 0) {
            SpannableString spannableString = new SpannableString(String.format("还可以拍%d个视频", mLeftVideoCount));
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F93834")), 4, 4 + String.valueOf(mLeftVideoCount).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mBinding.tvImageLimit.setText(spannableString);
        } else if (mLeftPicCount == 0 && mLeftVideoCount == 0) {
            mBinding.tvImageLimit.setText("继续提交成果吧");
        } else if (mLeftPicCount == 0 || mLeftVideoCount == 0 || (mLeftPicCount >= baseConfig.getPicNum() && mLeftVideoCount >= baseConfig.getVideoNum())) {
            SpannableString spannableString = new SpannableString(String.format("支持拍%d个视频和%d张照片", mLeftVideoCount, mLeftPicCount));
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F93834")), 3, 3 + String.valueOf(mLeftVideoCount).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F93834")), 3 + String.valueOf(mLeftVideoCount).length() + 4, 3 + String.valueOf(mLeftVideoCount).length() + 4 + String.valueOf(mLeftPicCount).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mBinding.tvImageLimit.setText(spannableString);
        } else {
            // Shown after some use with both kinds left. With 3 photos and 1 video left, the spans
            // are [4,5) and [9,10), since startIndex is 4+1+4.
            SpannableString spannableString = new SpannableString(String.format("还可以拍%d张照片和%d个视频", mLeftPicCount, mLeftVideoCount));
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F93834")), 4, 4 + String.valueOf(mLeftPicCount).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            int startIndex = 4 + String.valueOf(mLeftPicCount).length() + 4;
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F93834")), startIndex, startIndex + String.valueOf(mLeftVideoCount).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mBinding.tvImageLimit.setText(spannableString);
        }
    }

    /**
     * At least one photo or video is required. The progress view is shown before the chain
     * startUpload, startUploadDirectly and startUploadService(null) begins.
     */
    private void submitRecord() {
        if (!isRecordAvailable()) {
            XesToastUtils.showToast("请先拍摄视频、照片哦");
            return;
        }
        showProgressDialog();
        startUpload();
    }

    private void playBgm() {
    }

    private void startUpload() {
        startUploadDirectly();
    }

    /**
     * Passes a null AI score, so the request's aiScore is null even when the config records audio.
     */
    private void startUploadDirectly() {
        startUploadService(null);
    }

    private void startExtractAudioAndEvaluatingTask(String videoPath, ExploreBaseConfig.AiInfo evaluatorId) {
        if (extractEvaluatorTask == null) {
            extractEvaluatorTask = new ExtractEvaluatorTask(this, stuId);
        }
        extractEvaluatorTask.setAiContent(baseConfig.getAudioContent());
        extractEvaluatorTask.setVideoPath(videoPath);
        extractEvaluatorTask.setAiInfo(evaluatorId);
        isRecord = true;
        extractEvaluatorTask.setListener(new ExtractEvaluatorTask.OnExtractEvaluatorMixedTaskListener() {
            @Override
            public void onSucceed(SubmitAnswerRequest.AIScoreEntity aiScore) {
                isRecord = false;
                if (isUploading) {
                    aiScoreEntity = aiScore;
                } else if (allRequest != null) {
                    //评测完成后赋值
                    for (int i = 0; i < allRequest.getAnswers().size(); i++) {
                        if (allRequest.getAnswers().get(i).answerType == 2) {
                            allRequest.getAnswers().get(i).aiScore = aiScore;
                        }
                    }
                    submitAnswers(allRequest);
                }
            }

            @Override
            public void onTimeOut() {
                isRecord = false;
                if (!isUploading && allRequest != null) {
                    submitAnswers(allRequest);
                }
            }

            @Override
            public void onFailed() {
                isRecord = false;
                if (!isUploading && allRequest != null) {
                    submitAnswers(allRequest);
                }
            }
        });
        extractEvaluatorTask.start();
    }

    private void submitAnswers(SubmitAnswerRequest request) {
        DataManager.getInstance().submitAnswer(request,
                new OnSimpleDataLoadCallback<SubmitAnswerResultEntity>() {
                    @Override
                    public void onDataSucceed(SubmitAnswerResultEntity data) {
                        dismissProgressDialog();
                        showAnimPop(data);

                    }


                    @Override
                    public void onDataFailed(int errStatus, String failMsg) {
                        dismissProgressDialog();
                    }
                });

    }


    /**
     * 上传成果但不直接提交，由页面提交答案
     */
    private void startUpLoad() {

        if (isUploading) {
            return;
        }
        isUploading = true;
        SubmitAnswerRequest request = new SubmitAnswerRequest(courseId, planId, cubeId);
        request.setClassId(classId);
        request.setStuCouId(stuCouId);
        request.setFrom(from);
        request.setOriginId(originId);
        if (baseConfig.getResultThemeConf().getHideCommunity() == 1) {
            request.setSyncCommunity(false);
        } else {
            request.setSyncCommunity(mBinding.checkboxAgreement.isChecked());
        }

        ExploreUploadNoSubmitService.setExploreUploadListener(new ExploreUploadNoSubmitListener() {
            @Override
            public void uploadProcess(String process) {
                changeUploadProcess(process);
            }

            @Override
            public void uploadNoSubmit(SubmitAnswerRequest request) {
                if (isRecord) {
                    isUploading = false;
                    allRequest = request;
                } else {
                    //评测完成后赋值
                    for (int i = 0; i < request.getAnswers().size(); i++) {
                        if (request.getAnswers().get(i).answerType == 2) {
                            request.getAnswers().get(i).aiScore = aiScoreEntity;
                        }
                    }
                    isUploading = false;
                    submitAnswers(request);
                }
            }

            @Override
            public void uploadSuccess(SubmitAnswerResultEntity submitAnswerResultEntity) {

            }

            @Override
            public void uploadFailed(String errorMsg) {
                dismissProgressDialog();
                isUploading = false;
            }
        });

        String title = "";
        String des = "";

        if (mBinding.etTitle.getText() != null && !TextUtils.isEmpty(mBinding.etTitle.getText().toString())) {
            title = mBinding.etTitle.getText().toString();
        }
        if (mBinding.etDes.getText() != null && !TextUtils.isEmpty(mBinding.etDes.getText().toString())) {
            des = mBinding.etDes.getText().toString();
        }
        ArrayList<ImageBean> imageBeans = mAdapter.getAllData();

        reportBury(imageBeans, title, des, mBinding.checkboxAgreement.isChecked());
        ExploreUploadNoSubmitService.start(this, request, imageBeans, title, des);
    }

    /**
     * 开启成果上传服务
     */
    private void startUploadService(SubmitAnswerRequest.AIScoreEntity aiScore) {


        // The community flag is forced false when the config hides the community row; otherwise it
        // follows the checkbox at this moment. The listener is set before the service starts so
        // its callbacks reach this instance.
        if (isUploading) {
            return;
        }
        isUploading = true;
        SubmitAnswerRequest request = new SubmitAnswerRequest(courseId, planId, cubeId);
        request.setClassId(classId);
        request.setStuCouId(stuCouId);
        request.setFrom(from);
        request.setOriginId(originId);
        if (baseConfig.getResultThemeConf().getHideCommunity() == 1) {
            request.setSyncCommunity(false);
        } else {
            request.setSyncCommunity(mBinding.checkboxAgreement.isChecked());
        }
        if (baseConfig.isRecordAudio()) {
            request.setAiScore(aiScore);
        }
        ExploreUploadService.setExploreUploadListener(new ExploreUploadListener() {
            @Override
            public void uploadSuccess(SubmitAnswerResultEntity submitAnswerResultEntity) {
                dismissProgressDialog();
                // Success opens the report or the upgrade dialog through showAnimPop and allows
                // another upload.
                showAnimPop(submitAnswerResultEntity);
                isUploading = false;
            }

            @Override
            public void uploadProcess(String process) {
                changeUploadProcess(process);
            }

            @Override
            public void uploadFailed(String errorMsg) {
                // On failure only the progress view is dismissed and the guard reset; the draft is
                // kept, so the user can submit again.
                dismissProgressDialog();
                isUploading = false;
            }
        });

        String title = "";
        String des = "";

        if (mBinding.etTitle.getText() != null && !TextUtils.isEmpty(mBinding.etTitle.getText().toString())) {
            title = mBinding.etTitle.getText().toString();
        }
        if (mBinding.etDes.getText() != null && !TextUtils.isEmpty(mBinding.etDes.getText().toString())) {
            des = mBinding.etDes.getText().toString();
        }
        ArrayList<ImageBean> imageBeans = mAdapter.getAllData();
        reportBury(imageBeans, title, des, mBinding.checkboxAgreement.isChecked());
        ExploreUploadService.start(this, request, imageBeans, title, des);
    }


    /**
     * Counts items of type 2 as videos and every other type as photos. buttonType is 1 when sync
     * is checked here, the reverse of the checkbox toggle event.
     */
    private void reportBury(ArrayList<ImageBean> imageBeans, String title, String des, boolean isSelect) {
        Map<String, Object> map = getBuryCommon();
        map.put("isHeadline", TextUtils.isEmpty(title) ? 0 : 1);
        map.put("isDescribe", TextUtils.isEmpty(des) ? 0 : 1);
        map.put("buttonType", isSelect ? 1 : 0);
        int video = 0;
        int image = 0;
        if (imageBeans != null && imageBeans.size() > 0) {
            for (int i = 0; i < imageBeans.size(); i++) {
                if (imageBeans.get(i).getType() == 2) {
                    video++;
                } else {
                    image++;
                }
            }
        }
        map.put("videonumber", video);
        map.put("photonumber", image);
        map.put("videoCoverType", coverType);
        XrsBury.clickBury4id("click_03_149_006", JsonUtil.toJson(map));
    }

    private boolean isAIEvaluatorEnable() {
        if (baseConfig == null) {
            return false;
        }
        boolean ret = false;
        ret = baseConfig.isRecordAudio() && mAdapter.getCurrentVideoCount() > 0 && baseConfig.getAiInfo() != null;
        return ret;
    }

    private void dismissProgressDialog() {
        if (dataLoadEntity != null) {
            DataLoadManager.newInstance().loadDataStyle(this, dataLoadEntity.webDataSuccess());
        }
    }

    /**
     * Status 5 is set on dataLoadEntity after the loading style is applied. changeUploadProcess
     * later replaces the tip with the service's progress text.
     */
    private void showProgressDialog() {
        if (dataLoadEntity == null) {
            dataLoadEntity = new DataLoadEntity(this);
        }
        dataLoadEntity.setLoadingTip(R.string.loading_tip_process_begin);
        DataLoadManager.newInstance().loadDataStyle(this, dataLoadEntity.beginLoading());
        dataLoadEntity.setCurrentLoadingStatus(5);
    }

    private void changeUploadProcess(String process) {
        if (dataLoadEntity != null) {
            DataLoadManager.newInstance().loadDataStyle(this, dataLoadEntity.setProgressTip(process));
        }
    }

    /**
     * Stays true unless the upgrade dialog is opened. onDestroy then opens the classpk page, which
     * also covers plain exits and the showReward == 1 path.
     */
    private boolean openClasspkPage = true;

    /**
     * Clearing the draft and setting clearDrafts first keeps the later saveCache calls from
     * onBackPressed or onSaveInstanceState from writing the submitted result back.
     */
    private void showAnimPop(SubmitAnswerResultEntity submitAnswerResultEntities) {
        clearDrafts = true;
        ExploreResultDrafts.clearDraftsImmediately(String.valueOf(planId));

        // showReward == 1 finishes the page, opening the report URL first unless doNotOpenReport
        // is 1. Any other value forwards the classpk page and paramJson to the upgrade dialog.
        if (submitAnswerResultEntities.getShowReward() == 1) {
            if (doNotOpenReport != 1) {
                StartPath.start(this, submitAnswerResultEntities.getReportUrl());
            }
            finish();
        } else {
            if (baseConfig != null) {
                submitAnswerResultEntities.setClasspkPage(baseConfig.getClasspkPage());
            }
            openClasspkPage = false;
            ExploreUpgradeAnimDialog.start(this, submitAnswerResultEntities, paramJson != null ? paramJson.toString() : "");
        }
    }

    /**
     * Returns true only when the adapter holds a real photo or video, judged by containsItem; add
     * tiles alone do not count.
     */
    private boolean isRecordAvailable() {
        return mAdapter != null && mAdapter.containsItem();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_TAKE_CAMERA:
                // -1 is Activity.RESULT_OK. A cancelled capture or a missing extra adds nothing,
                // because addImageItem also ignores empty paths.
                if (-1 == resultCode && data != null) {
                    String path = data.getStringExtra("path");
                    logger.d("REQ_CODE_TAKE_CAMERA : path = " + path);
                    addImageItem(path);
                }
                break;
            case REQ_CODE_TAKE_VIDEO:
                break;
            case REQ_CODE_EDIT_COVER:
                // The cover path and cover type are stored even when the list is empty. Only the
                // first type-2 item gets the new first-frame path and is redrawn.
                if (data != null) {
                    coverLocalPath = data.getStringExtra(KEY_COVER);
                    // 封面类型
                    coverType = data.getIntExtra(KEY_COVER_TYPE, 0);

                    Log.d("ffff", "coverLocalPath==" + coverLocalPath);
                    ArrayList<ImageBean> list = mAdapter.getAllData();
                    if (TextUtils.isEmpty(coverLocalPath) || list == null || list.size() <= 0) {
                        return;
                    }
                    for (int i = 0; i < list.size(); i++) {
                        ImageBean bean = list.get(i);
                        if (bean.getType() == 2) {
                            bean.setVideoFirstFramePath(coverLocalPath);
                            mAdapter.notifyItemChanged(i);
                            return;
                        }
                    }
                }
            // The cover-edit case has no break and runs into default, which only breaks.
            default:
                break;
        }
    }

    private void initAdapter() {
        // Three tiles fit across the screen after 48dp of padding. On a 1080 px screen at density
        // 3, that is (1080 - 144) / 3 = 312 px per tile.
        int itemSize = (XesScreenUtils.getScreenWidth() - XesDensityUtils.dp2px(48)) / 3;
        mAdapter = new ImageNewRecordAdapter(R.layout.adapter_happy_exploring_image_list_item, null, itemSize, getBuryCommon());
        mAdapter.setUploadCallback(new ImageNewRecordAdapter.UploadCallback() {
            @Override
            public void onItemClick(ImageBean bean) {
                Map<String, Object> map = getBuryCommon();
                // Judging by what each case launches, -2 is the add-video tile, -1 the add-photo
                // tile, 1 a photo and 2 a video.
                switch (bean.getType()) {
                    case -2:
                        doBury(R.string.click_03_149_004);
                        // 拍摄视频
                        VideoJumpUtils.openVideo(ExploreUploadNewRecordActivity.this, REQ_CODE_TAKE_VIDEO, tips, tipPinYin, getBuryCommonString());
                        break;
                    case -1:
                        doBury(R.string.click_03_149_005);
                        XesCaptureActivity.start(ExploreUploadNewRecordActivity.this, REQ_CODE_TAKE_CAMERA);
                        break;
                    case 1:
                        map.put("resourceType", 1);
                        XrsBury.clickBury4id("click_V7Mpv3Vh", JsonUtil.toJson(map));
                        //预览大图
                        ImageGalleryEntity imageGalleryEntity = getImageGalleryEntity(bean);
                        ImagePreviewActivity.startImagePreviewActivity(mContext, imageGalleryEntity);
                        break;
                    case 2:
                        map.put("resourceType", 0);
                        XrsBury.clickBury4id("click_V7Mpv3Vh", JsonUtil.toJson(map));
                        //播放大视频
                        VideoJumpUtils.startVideoPreview(ExploreUploadNewRecordActivity.this, bean.getVideoPath());
                        break;
                }
            }

            @Override
            public void onClickEditCover() {
                XrsBury.clickBury4id("click_YMhBE21j", JsonUtil.toJson(getBuryCommon()));
            }

            // The stored flag is set after the first request whether or not the animation loads,
            // so the hint plays at most once for as long as that flag persists.
            @Override
            public void onPlaySwim() {
                if (!mShareDataManager.getBoolean(key_explore_video_tip_anim, false, 1)) {
                    playSwim();
                }
                mShareDataManager.put(key_explore_video_tip_anim, true, 1);
            }


        });
        // Both observers are tied to this activity's lifecycle. They recompute the remaining
        // counts and refresh the limit text on each count change.
        mAdapter.imageNumLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer imageNum) {
                mLeftPicCount = maxPicLimitCount - imageNum;
                updateLimitText();
            }
        });
        mAdapter.videoNumLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer videoNum) {
                mLeftVideoCount = maxVideoLimitCount - videoNum;
                updateLimitText();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.iv_delete:
                        // The type is read before the item is removed, because the bean is no
                        // longer available from the adapter afterwards.
                        ImageBean imageBean = mAdapter.getItem(i);
                        int type = imageBean.getType();
                        mAdapter.remove(i);
                        checkItem(type);
                        break;
                }
            }

            // After a delete, the add tiles are shown or hidden again according to whether each
            // count is now below its limit. resourceType is 1 for a photo and 0 otherwise.
            private void checkItem(int type) {
                boolean canAddVideo = mAdapter.getCurrentVideoCount() < maxVideoLimitCount;
                mAdapter.addVideoAddItem(canAddVideo);
                boolean canAddImage = mAdapter.getCurrentPicCount() < maxPicLimitCount;
                mAdapter.addImageAddItem(canAddImage);
                HashMap<String, Object> hashMap = getBuryCommon();
                hashMap.put("resourceType", type == 1 ? 1 : 0);
                XrsBury.clickBury4id("click_PcC4NkQR", JsonUtil.toJson(hashMap));
            }
        });
    }

    /**
     * As a side effect, loads titleCache and desCache. With no draft, ExploreResultFilter.filter
     * receives null.
     */
    private List<ImageBean> getCacheDataFromDrafts() {
        DraftsEntity cache = ExploreResultDrafts.getCache(String.valueOf(planId));
        List<ImageBean> cacheData = null;
        if (cache != null) {
            cacheData = cache.getList();
            titleCache = cache.getTitle();
            desCache = cache.getDes();
        }
        return ExploreResultFilter.filter(cacheData);
    }

    private void doBury(int bury) {
        BuryUtil.click(bury, String.valueOf(gradeId), String.valueOf(planId), String.valueOf(classId), String.valueOf(subjectId), stuId, String.valueOf(courseId));
    }

    /**
     * Builds the gallery from the adapter's image paths. The start position is the last index
     * whose path equals the tapped bean's path, and 0 if none matches.
     */
    private ImageGalleryEntity getImageGalleryEntity(ImageBean imageBean) {
        ImageGalleryEntity imageGalleryEntity = new ImageGalleryEntity();
        imageGalleryEntity.setType(ImageGalleryEntity.TYPE_IMAGE);
        ArrayList<ImageBean> allData = mAdapter.getAllData(true);
        List<String> allImages = new ArrayList<>();

        if (XesEmptyUtils.isEmpty(imageGalleryEntity)) {
            return imageGalleryEntity;
        }

        int currentPosition = 0;
        for (int i = 0; i < allData.size(); i++) {
            ImageBean bean = allData.get(i);
            if (TextUtils.equals(imageBean.getImagePath(), bean.getImagePath())) {
                currentPosition = i;
            }
            allImages.add(bean.getImagePath());
        }

        imageGalleryEntity.setNormalImgUrls(allImages);
        imageGalleryEntity.setOriginalImgUrls(allImages);
        imageGalleryEntity.setCurrentPosition(currentPosition);
        return imageGalleryEntity;
    }

    private boolean hasShow = false;
    private String coverLocalPath;

    private void playSwim() {
        // If the asset fails to load nothing is shown. Otherwise the composition is created once,
        // the file is added as a layer, rewound to progress 0 and played 3 times.
        PAGFile pagFile = XesPAGFile.Load(mContext.getAssets(), "explore_upload/right_scroll_pag/gesture_swipe_right.pag");
        if (pagFile != null) {
            if (swimPagComposition == null) {
                swimPagComposition = PAGComposition.Make(pagFile.width(), pagFile.height());
            }
            swimPagComposition.addLayer(pagFile);
            mBinding.pagColliedView.setComposition(swimPagComposition);
            pagFile.setProgress(0);
            mBinding.pagColliedView.setRepeatCount(3);
            mBinding.llPag.setVisibility(View.VISIBLE);
            mBinding.pagColliedView.play();
        }
    }

    private PAGComposition swimPagComposition;

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground hides and stops the hint, so it does not resume on return.
        stopSwim();
    }

    @Override
    protected boolean needAutoPvBury() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBinding.pagColliedView.isPlaying()) {
            mBinding.pagColliedView.stop();
        }
        // The exit event is sent and the upload service stopped on every destroy, including after
        // a successful submit.
        doBury(R.string.click_03_149_007);
        dismissProgressDialog();
        ExploreUploadService.stop(this);
        // Opens the config's classpk page on destroy unless the upgrade dialog path has taken
        // over; an empty URL opens nothing.
        if (openClasspkPage) {
            if (baseConfig != null) {
                String classpkUrl = baseConfig.getClasspkPage();
                if (!XesStringUtils.isEmpty(classpkUrl)) {
                    JumpBll.getInstance(this).startMoudle(Uri.parse(classpkUrl));
                }
            }
        }
        if (heSuggestDialogView != null) {
            heSuggestDialogView.dismiss();
        }
        if (extractEvaluatorTask != null) {
            extractEvaluatorTask.destroy();
            extractEvaluatorTask = null;
        }
        EventBusUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpgradeAnim(UpgradeAnimFinish event) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The draft is saved before the default back handling finishes the activity. After a
        // successful submit, clearDrafts makes this a no-op unless there is nothing to save.
        saveCache();
        super.onBackPressed();
    }

    private SubmitAnswerRequest.AIScoreEntity getAiScore() {
        return null;
    }

    class MyLengthFilter implements InputFilter {
        private final int mMax;

        public MyLengthFilter(int max) {
            mMax = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            int keep = mMax - (dest.length() - (dend - dstart));
            if (keep <= 0) {
                XesToastUtils.showToast("已经到达最大字数啦");
                return "";
            } else if (keep >= end - start) {
                return null; // keep original
            } else {
                keep += start;
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
        }

        /**
         * @return the maximum length enforced by this input filter
         */
        public int getMax() {
            return mMax;
        }
    }
}
