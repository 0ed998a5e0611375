/*
 * Runs the screen where a student attaches photos and a video, types an optional title and
 * description, and submits them as an explore result for one course plan. Launch parameters arrive
 * as a JSON string extra; a remote config then sets the theme, the photo and video limits, the
 * tips and the AI audio-scoring options. Media tiles live in ImageAdapter, whose LiveData counts
 * drive the "remaining" hint, and drafts are stored per planId through ExploreResultDrafts when
 * the screen is left. Submission goes one of two ways: a service that uploads and submits in one
 * step, or an upload-only service run alongside an audio evaluation task, where whichever finishes
 * last submits the answers.
 */
package com.evrirex.parentsmeeting.modules.happyexplore;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.common.widget.textView.CenterImageSpan;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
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
import com.evrirex.parentsmeeting.modules.happyexplore.adapter.ImageAdapter;
import com.evrirex.parentsmeeting.modules.happyexplore.capture.ui.XesCaptureActivity;
import com.evrirex.parentsmeeting.modules.happyexplore.data.DataManager;
import com.evrirex.parentsmeeting.modules.happyexplore.databinding.ActivityStudyCenterHappyExploreBinding;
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
 * 乐探-上传界面
 */

public class ExploredUploadActivity extends XesBaseActivity {
    /**
     * Upper bound on photos; holds 4 only until setBaseConfig copies the configured picture count
     * into it.
     */
    private int maxPicLimitCount = 4;
    private int maxVideoLimitCount = 1;
    /**
     * Remaining photo and video slots, computed as the limit minus the count reported by the
     * adapter's LiveData; they select the wording of updateLimitText.
     */
    private int mLeftPicCount;
    private int mLeftVideoCount;
    private int courseId;
    private int cubeId;
    private int planId;
    private int classId;
    private int gradeId = 0; //年级id
    private int subjectId;
    private int stuCouId;
    private String from;
    private int doNotOpenReport;//doNotOpenReport == 1  不打开报告直接关闭页面
    private int originId=0;//渠道id
    private String stuId;
    private ImageAdapter mAdapter;
    public static final int MAX_PIC_COUNT_DEFAULT = 4;
    public static final int MAX_VIDEO_COUNT_DEFAULT = 1;
    public static final String KEY_COVER_TYPE = "key_cover_type";
    public static final String KEY_COVER = "key_cover";
    private String coverLocalPath;//封面地址
    private int coverType = 0; //封面类型
    private JSONObject paramJson;
    private static final String SP_NAME = "sp_happy_explore";
    /**
     * True when the one-time video tip for this student and plan was already shown, as decided by
     * parseHasShow from SharedPreferences.
     */
    private boolean hasShow = false;
    private ActivityStudyCenterHappyExploreBinding mBinding;
    private HESuggestDialogView heSuggestDialogView;
    /**
     * Set only after the soft keyboard has been visible for 200 ms; while true, any scroll of the
     * page hides the keyboard.
     */
    private boolean isKeyBoardShowed;
    /**
     * True while a drag on the description box exceeds editTouchSlop, and for 50 ms after the
     * finger lifts, so a focus gained by that drag can be refused.
     */
    private boolean isScrollingEdit;
    private boolean isRecord = false;//是否是录音状态
    /**
     * Score delivered by the evaluator while the upload was still running; uploadNoSubmit later
     * copies it into the video answers.
     */
    private SubmitAnswerRequest.AIScoreEntity aiScoreEntity = null;
    /**
     * Request handed back by the upload-only service while evaluation was still running; the
     * evaluator callbacks submit it once they finish.
     */
    private SubmitAnswerRequest allRequest = null;
    /**
     * Teleprompter text and its pinyin, set only when the config's teleprompter is shown (isShow
     * == 1) and passed on to the video recorder.
     */
    private String tips;//稿本上的提示语
    private String tipPinYin; //拼音
    private ConfirmAlertDialog confirmAlertDialog;
    /**
     * Title and description loaded from the draft by getCacheDataFromDrafts and written into the
     * inputs by fillTitleDesWithCache.
     */
    private String titleCache;
    private String desCache;
    /**
     * Becomes true once a submission succeeds, after which saveCache no longer writes drafts, so
     * leaving the screen cannot restore a submitted result.
     */
    private boolean clearDrafts;
    /**
     * Built once from the first gesture animation file's size and reused by every later playSwim
     * call.
     */
    private PAGComposition swimPagComposition;
    private boolean isAgreementSyncChecked = false;
    private final String key_explore_video_tip_anim = "key_explore_video_tip_anim";

    /**
     * Packs the JSON parameter string under "extrakey_jsonparam", the same key parseIntent and
     * onNewIntent read.
     */
    public static void start(Context context, String params) {
        Intent intent = new Intent(context, ExploredUploadActivity.class);
        intent.putExtra("extrakey_jsonparam", params);
        context.startActivity(intent);
    }

    /**
     * When still true at onDestroy, the configured classpk page is opened on exit; showAnimPop
     * clears it when the upgrade dialog takes over that step.
     */
    private boolean openClasspkPage = true;

    /**
     * Left empty on purpose; the orientation is set in onCreate before super.onCreate instead.
     */
    @Override
    public void setPadOrientationIfNeed() {
    }

    /**
     * Set-up order matters: the orientation is requested before super.onCreate, parseIntent must
     * run before parseHasShow and initData because both use stuId, planId and the other ids, and
     * the adapter must exist before initData's callback reaches setBaseConfig, which fills it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tablets are locked to landscape and phones to portrait; initAdapter later reads
        // targetScreenOrientation to pick the width for the tile size.
        if (XesDeviceInfoUtils.isPad(this)) {
            targetScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            targetScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        setRequestedOrientation(targetScreenOrientation);
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_study_center_happy_explore);
        // The placeholder view under the status bar is sized to the real status-bar height, since
        // the status bar is drawn over the content (see onStatusBarConfig).
        ViewGroup.LayoutParams layoutParams = mBinding.statusBar.getLayoutParams();
        layoutParams.height = XesBarUtils.getStatusBarHeight(this);
        mBinding.statusBar.setLayoutParams(layoutParams);
        playBgm();
        parseIntent();
        parseHasShow();
        initOthers();
        initRVAndAdapter();
        initData();
        setEditStyle(false);
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setEnableStatusBar(true);
        statusBarConfig.setStatusBarLight(true);
        statusBarConfig.setFullScreenStable(true);
    }

    private void playBgm() {

    }

    /**
     * Shows the swipe-right gesture animation three times; the PAG listener set in initOthers
     * hides its container when playback ends.
     */
    private void playSwim() {
        PAGFile file = XesPAGFile.Load(mContext.getAssets(), "explore_upload/right_scroll_pag/gesture_swipe_right.pag");
        if (file != null) {
            if (swimPagComposition == null) {
                swimPagComposition = PAGComposition.Make(file.width(), file.height());
            }
            // Each call adds the file as a new layer to the shared composition and rewinds it to
            // the start before playing.
            swimPagComposition.addLayer(file);
            mBinding.pagColliedView.setComposition(swimPagComposition);
            file.setProgress(0);
            mBinding.pagColliedView.setRepeatCount(3);
            mBinding.llPag.setVisibility(View.VISIBLE);
            mBinding.pagColliedView.play();
        }
    }

    /***
     * 是否需要autobury
     */
    @Override
    protected boolean needAutoPvBury() {
        return true;
    }

    /**
     * Page-view fields match the keys of getBuryCommon so view and click events can be joined.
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
     * The key is the student id with the plan id appended as text, e.g. stuId "123" and planId 45
     * give "12345"; the first visit stores "load" and leaves hasShow false, so the tip appears
     * once per student and plan.
     */
    private void parseHasShow() {
        if (TextUtils.equals("load", getSpKeyValue(SP_NAME, stuId + planId))) {
            hasShow = true;
        } else {
            putSpKeyValue(SP_NAME, stuId + planId, "load");
            hasShow = false;
        }
    }

    /**
     * Returns "" when the key is absent, which parseHasShow reads as a first visit.
     */
    private String getSpKeyValue(String file, String key) {
        SharedPreferences sharedPreferences = getSharedPreferences(file, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }

    private void putSpKeyValue(String file, String key, String value) {
        SharedPreferences sharedPreferences = getSharedPreferences(file, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * 保存数据
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the current media, title and description to the plan's draft whenever the system
        // saves state.
        saveCache();
    }

    /**
     * 恢复数据
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Reads the launch JSON; when the extra is missing or empty every id stays 0, stuId stays null
     * and paramJson stays null, yet the page-view event below is still sent.
     */
    private void parseIntent() {
        String paramsEntity = getIntent().getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(paramsEntity)) {
            try {
                paramJson = new JSONObject(paramsEntity);
                this.courseId = getJsonAsInt(paramJson, "courseId");
                cubeId = getJsonAsInt(paramJson, "cubeId");
                planId = getJsonAsInt(paramJson, "planId");
                // Course, cube and plan ids are also published to the static ExploreCommonData
                // fields for other classes in the module.
                ExploreCommonData.courseId = courseId;
                ExploreCommonData.cubeId = cubeId;
                ExploreCommonData.planId = planId;
                classId = getJsonAsInt(paramJson, "classId");
                subjectId = getJsonAsInt(paramJson, "subjectId");
                //有多个年级时取第一个
                if (paramJson.has("gradeId")) {
                    // Only the first of several comma-separated grades is used, e.g. "3,5" gives
                    // 3; text that does not parse gives 0.
                    String gradeIdStr = paramJson.getString("gradeId");
                    if (!TextUtils.isEmpty(gradeIdStr)) {
                        gradeId = XesConvertUtils.tryParseInt(gradeIdStr.split(",")[0], 0);
                    }
                }
                stuCouId = getJsonAsInt(paramJson, "stuCouId");
                from = paramJson.optString("from");
                doNotOpenReport = paramJson.optInt("doNotOpenReport");
                // originId falls back to -1 when the key is absent, replacing its field default of
                // 0.
                originId = paramJson.optInt("originId", -1);
                stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
                // The logged-in student's id is written back into paramJson, which later goes to
                // the upgrade dialog as a string.
                paramJson.put("stuId", stuId);
            } catch (JSONException e) {
                logger.e(e.getMessage());
            }
        }
        BuryUtil.show(R.string.pv_03_151, String.valueOf(gradeId), String.valueOf(planId),
                String.valueOf(classId), String.valueOf(subjectId), stuId, String.valueOf(courseId), from);
    }

    /**
     * Returns 0 when the key is missing or holds an empty string, and optInt also gives 0 when the
     * value does not parse as a number.
     */
    public int getJsonAsInt(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject.has(key) && !TextUtils.isEmpty(jsonObject.getString(key))) {
            return jsonObject.optInt(key, 0);
        }
        return 0;
    }

    /**
     * Both entries prefer a route URL from the theme config; only without one does the suggest
     * entry open the suggestion dialog or the video entry open the explore video module.
     */
    private void initHappyExploreSuggest(ExploreBaseConfig exploreBaseConfig) {
        mBinding.flHappyexploreSuggest.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                XrsBury.clickBury4id("click_ieKZysXU", JsonUtil.toJson(getBuryCommon()));
                if (baseConfig.getResultThemeConf().getSuggestTitleInfo() != null &&
                        !TextUtils.isEmpty(baseConfig.getResultThemeConf().getSuggestTitleInfo().getUrl())) {
                    StartPath.start(ExploredUploadActivity.this, baseConfig.getResultThemeConf().getSuggestTitleInfo().getUrl());
                } else {
                    if (exploreBaseConfig != null && exploreBaseConfig.getSuggest() != null) {
                        try {
                            // The suggestion dialog is built once with the first config it sees
                            // and then shown again on later taps.
                            if (heSuggestDialogView == null) {
                                heSuggestDialogView = new HESuggestDialogView(ExploredUploadActivity.this, exploreBaseConfig.getSuggest());
                            }
                            heSuggestDialogView.setCanceledOnTouchOutside(true);
                            heSuggestDialogView.show();
                        } catch (Exception e) {

                        }
                    }
                }
            }
        });
        mBinding.flHappyexploreLookVideo.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                // Tapping the video entry hides the one-time tip bubble at once, before its
                // 5-second timer runs out.
                mBinding.tvSuggTipIn.setVisibility(View.INVISIBLE);
                XrsBury.clickBury4id("click_IBDsKcqa", JsonUtil.toJson(getBuryCommon()));
                if (baseConfig.getResultThemeConf().getVideoTitleInfo() != null &&
                        !TextUtils.isEmpty(baseConfig.getResultThemeConf().getVideoTitleInfo().getUrl())) {
                    StartPath.start(ExploredUploadActivity.this,
                            baseConfig.getResultThemeConf().getVideoTitleInfo().getUrl());
                } else {
                    if (baseConfig != null && !TextUtils.isEmpty(baseConfig.getExploreVideo())) {
                        try {
                            JumpBll.getInstance(ExploredUploadActivity.this).startMoudle(Uri.parse(baseConfig.getExploreVideo()));
                        } catch (Exception e) {

                        }
                    }
                }
            }
        });
    }

    /**
     * Wires every listener on the page; views that depend on the remote config are filled later in
     * setBaseConfig.
     */
    private void initOthers() {
        ((ViewGroup.MarginLayoutParams) mBinding.llMedia.getLayoutParams()).bottomMargin += XesScreenUtils.getNavigationBarHeight(this);
        // Lifts the media strip above the navigation bar, then hides the gesture animation's
        // container once playback finishes.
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
        // Clears the plan's draft here, while setBaseConfig later reads it back through
        // getCacheDataFromDrafts; the exact effect of the two calls depends on
        // ExploreResultDrafts.
        ExploreResultDrafts.clearDrafts(String.valueOf(planId));
        // The community-sync choice is stored globally rather than per plan, so the box starts in
        // whatever state was last chosen.
        isAgreementSyncChecked = ShareDataManager.getInstance().getBoolean(SP_KEY_IS_EXPLORE_AGREEMENT_SYNC, false, 1);
        mBinding.checkboxAgreement.setChecked(isAgreementSyncChecked);
        mBinding.checkboxAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                saveAgreementSyncState(isChecked);
                Map<String, Object> map = getBuryCommon();
                // In this event buttonType is 1 when the box was just unchecked and 0 when it was
                // checked; reportBury uses the opposite mapping.
                map.put("buttonType",  !isChecked ? 1 : 0);
                XrsBury.clickBury4id("click_xFc56HXz", JsonUtil.toJson(map));
            }
        });
        mBinding.tvSubmitAnswer.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                submitRecord();
            }
        });
        // The back button on the page always asks for confirmation through showExitDialog rather
        // than closing at once.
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
        // Updates the counter on each change and cuts text longer than titleMaxCount back to the
        // limit with the cursor at the end.
        mBinding.etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                mBinding.tvTitleCount.setVisibility(View.VISIBLE);
                setEditCount(mBinding.tvTitleCount, s.length());
                if (s.length() > titleMaxCount) {
                    // setText fires onTextChanged again with exactly titleMaxCount characters,
                    // which does not exceed the limit, so the cut happens only once.
                    mBinding.etTitle.setText(s.subSequence(0, titleMaxCount));
                    //设置文字光标的在末尾
                    mBinding.etTitle.setSelection(mBinding.etTitle.getText().length());
                    XesToastUtils.showToast("已经达到最大字数啦");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mBinding.etDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                mBinding.tvDesCount.setVisibility(View.VISIBLE);
                setEditCount(mBinding.tvDesCount, s.length());
                if (s.length() > desMaxCount) {
                    mBinding.etDes.setText(s.subSequence(0, desMaxCount));
                    //设置文字光标的在末尾
                    mBinding.etDes.setSelection(mBinding.etDes.getText().length());
                    XesToastUtils.showToast("已经达到最大字数啦");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Keyboard visibility drives input focus: hiding the keyboard also takes focus off both
        // fields through quitInput.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Log.d("sssss", "软键盘显示");
                // Scroll events fired while the keyboard is still opening arrive before this 200
                // ms delay, so they see false and do not hide the keyboard again.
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
        });
        // Any scroll while the keyboard is up closes it and takes focus away from the text fields.
        mBinding.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                if (isKeyBoardShowed) {
                    KeyboardUtils.hideSoftInput(ExploredUploadActivity.this);
                    quitInput();
                    isKeyBoardShowed = false;
                }
            }
        });
        // Screen coordinates exist only after layout, so the gesture container is placed in a
        // posted runnable: 74 dp below the top of the image list and 61 dp from the left.
        mBinding.rvImages.post(new Runnable() {
            @Override
            public void run() {
                int[] positions = new int[2];
                mBinding.rvImages.getLocationOnScreen(positions);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.llPag.getLayoutParams();
                layoutParams.topMargin = positions[1] + DensityUtil.dip2px(74);
                layoutParams.leftMargin = DensityUtil.dip2px(61);
                mBinding.llPag.setLayoutParams(layoutParams);
            }
        });

        // When the description text can scroll itself, the scroll view is told not to take the
        // touch until the finger lifts; the handler returns false so the EditText still gets every
        // event.
        mBinding.etDes.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (SolveEditTextScrollClash.canVerticalScroll(mBinding.etDes)) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Each press resets the movement and records its start point; a move
                        // beyond editTouchSlop (10 dp) on either axis marks the gesture as a drag.
                        moveX = moveY = 0;
                        y1 = (int) motionEvent.getY();
                        x1 = (int) motionEvent.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = (int) (y1 - motionEvent.getY());
                        moveX = (int) (x1 - motionEvent.getX());
                        if (Math.abs(moveX) > editTouchSlop || Math.abs(moveY) > editTouchSlop) {
                            isScrollingEdit = true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // The drag flag is cleared 50 ms after the finger lifts, long enough for a
                        // focus change from the same gesture to still see it.
                        mBinding.etDes.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isScrollingEdit = false;
                                x1 = y1 = 0;
                            }
                        }, 50);
                        break;
                }
                return false;
            }
        });

        // A finger moving more than 50 px on either axis over the page stops the gesture animation
        // and hides it.
        mBinding.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        outMoveX = (int) motionEvent.getX();
                        outMoveY = (int) motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (Math.abs(outMoveX - motionEvent.getX()) > 50 || Math.abs(outMoveY - motionEvent.getY()) > 50) {
                            stopSwim();
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Shared by title and description: trims text when focus is lost, refuses focus gained by a
     * drag, resizes the input area and updates the counters.
     */
    View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            //失去焦点时去掉首尾空白
            if (!hasFocus) {
                // setText with the trimmed text also runs the text watcher, which shows the
                // counter and recounts.
                EditText editText = (EditText) v;
                if (editText.getText() != null) {
                    editText.setText(editText.getText().toString().trim());
                }
            }
            // Focus that comes from scrolling inside the description is passed to the container,
            // so dragging does not start editing.
            if (isScrollingEdit && hasFocus) {
                mBinding.clInput.requestFocus();
            } else {
                // Focused inputs enlarge the description and the blank spacer, and the posted
                // scrollTo moves the input block to the top after that layout change.
                setEditStyle(hasFocus);
                if (hasFocus) {
                    mBinding.etDes.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.scrollView.scrollTo(0, mBinding.clInput.getTop());
                        }
                    }, 0);
                }
                if ((v == mBinding.etTitle)) {
                    int length = mBinding.etTitle.getText() == null ? 0 : mBinding.etTitle.getText().length();
                    if (mBinding.etTitle.hasFocus()) {
                        XrsBury.clickBury4id("click_gUkxeHQQ", JsonUtil.toJson(getBuryCommon()));
                    }
                    // The counter is hidden only for an empty field that has just lost focus;
                    // otherwise it stays visible, even at zero.
                    if (length <= 0 && !hasFocus) {
                        mBinding.tvTitleCount.setVisibility(View.GONE);
                    } else {
                        mBinding.tvTitleCount.setVisibility(View.VISIBLE);
                    }
                    setEditCount(mBinding.tvTitleCount, length);
                } else if (v == mBinding.etDes) {
                    int length = mBinding.etDes.getText() == null ? 0 : mBinding.etDes.getText().length();
                    if (mBinding.etDes.hasFocus()) {
                        XrsBury.clickBury4id("click_E75v5C6c", JsonUtil.toJson(getBuryCommon()));
                    }
                    if (length <= 0 && !hasFocus) {
                        mBinding.tvDesCount.setVisibility(View.GONE);
                    } else {
                        mBinding.tvDesCount.setVisibility(View.VISIBLE);
                    }
                    setEditCount(mBinding.tvDesCount, length);
                }
            }
        }
    };
    TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            return false;
        }
    };

    /**
     * Fills the inputs from the draft text held in titleCache and desCache, showing the counter
     * only for the fields that have text.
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

    private int moveX;
    private int moveY;
    private int outMoveX;
    private int outMoveY;

    private void stopSwim() {
        mBinding.llPag.setVisibility(View.GONE);
        if (mBinding.pagColliedView.isPlaying()) {
            mBinding.pagColliedView.stop();
        }
    }

    /**
     * Clears focus from both fields and gives it to the container, so neither input stays focused.
     */
    private void quitInput() {
        mBinding.etTitle.clearFocus();
        mBinding.etDes.clearFocus();
        mBinding.clInput.requestFocus();
    }

    /**
     * Renders "count/max" and colors only the count digits: with the two-digit title limit, "5/19"
     * colors one character and "12/19" two; with the three-digit description limit, "37/200"
     * colors two.
     */
    private void setEditCount(TextView tvCount, int length) {
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#666666"));
        if (tvCount == mBinding.tvTitleCount) {
            String lengthStr = length + "/" + titleMaxCount;
            SpannableString spannableString = new SpannableString(lengthStr);
            spannableString.setSpan(foregroundColorSpan, 0, lengthStr.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvCount.setText(spannableString);
        } else if (tvCount == mBinding.tvDesCount) {
            String lengthStr = length + "/" + desMaxCount;
            SpannableString spannableString = new SpannableString(lengthStr);
            spannableString.setSpan(foregroundColorSpan, 0, lengthStr.length() - 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvCount.setText(spannableString);
        }
    }

    /**
     * Editing grows the description to 272 dp and adds a 500 dp blank spacer so the page can
     * scroll the inputs to the top; otherwise the description is 94 dp and the spacer has no
     * height.
     */
    private void setEditStyle(boolean isEdit) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.etDes.getLayoutParams();
        ViewGroup.LayoutParams params = mBinding.viewBlank.getLayoutParams();

        if (isEdit) {
            params.height = DensityUtil.dip2px(500);
            layoutParams.height = DensityUtil.dip2px(272);
        } else {
            params.height = 0;
            layoutParams.height = DensityUtil.dip2px(94);
        }
        mBinding.etDes.setLayoutParams(layoutParams);
        mBinding.viewBlank.setLayoutParams(params);
    }

    /**
     * 是否同意社区social同步的sharedata key
     */
    public static final String SP_KEY_IS_EXPLORE_AGREEMENT_SYNC = "SP_KEY_IS_EXPLORE_AGREEMENT_SYNC";

    /**
     * Stored through ShareDataManager under the same key initOthers reads at start-up.
     */
    private void saveAgreementSyncState(boolean isChecked) {
        ShareDataManager.getInstance().put(SP_KEY_IS_EXPLORE_AGREEMENT_SYNC, isChecked
                , 1);
    }

    /**
     * 同步社区的用户协议地址
     */
    private static final String SYNC_AGREEMENT_URL = "https://agreement.example/single-page/index.html#/UserAgreement";

    /**
     * A hideCommunity value of 1 hides the agreement row; otherwise the row shows the sync text in
     * grey followed by the agreement text in red, and tapping it opens the agreement URL when one
     * is set.
     */
    private void initAgreement() {
        if (baseConfig.getResultThemeConf().getHideCommunity() == 1) {
            mBinding.llAgreement.setVisibility(View.GONE);
        } else {
            mBinding.llAgreement.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString(baseConfig.getResultThemeConf().getSyncCommunityContent());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#5B6169"));
            spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            SpannableString spannableStringAgreement = new SpannableString(baseConfig.getResultThemeConf().getUserAgreementContent());
            ForegroundColorSpan foregroundColorSpanAgreement = new ForegroundColorSpan(Color.parseColor("#E12727"));
            spannableStringAgreement.setSpan(foregroundColorSpanAgreement, 0, spannableStringAgreement.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // append adds to whatever text the view already holds, so this runs once per
            // setBaseConfig call.
            mBinding.tvAgreement.append(spannableString);
            mBinding.tvAgreement.append(spannableStringAgreement);
            mBinding.tvAgreement.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View view) {
                    if (baseConfig.getResultThemeConf().getUserAgreementUrl() != null) {
                        StartPath.start(ExploredUploadActivity.this,
                                baseConfig.getResultThemeConf().getUserAgreementUrl());
                    }
                }
            });
        }
    }

    /**
     * The confirmation dialog is created once; confirming saves the draft before the screen
     * closes.
     */
    private void showExitDialog() {
        if (confirmAlertDialog == null) {
            confirmAlertDialog = new ConfirmAlertDialog(this, getApplication(), false, 2
            );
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

    private void saveCache() {
        // Both values become "" for null or empty input, otherwise the full text.
        String title = mBinding.etTitle.getText() == null ? "" : mBinding.etTitle.getText().toString().length() > 0 ? mBinding.etTitle.getText().toString() : "";
        String des = mBinding.etDes.getText() == null ? "" : mBinding.etDes.getText().toString().length() > 0 ? mBinding.etDes.getText().toString() : "";
        // With no media and no text the plan's draft is removed; otherwise it is saved unless a
        // successful submission already set clearDrafts.
        if (!mAdapter.containsItem() && TextUtils.isEmpty(title) &&
                TextUtils.isEmpty(des)) {
            ExploreResultDrafts.clearDraftsImmediately(String.valueOf(planId));
        } else {
            if (!clearDrafts) {
                ExploreResultDrafts.saveCache(String.valueOf(planId), mAdapter.getAllData(), title, des);
            }
        }
    }

    /**
     * 最大标题数
     */
    private final int titleMaxCount = 19;

    /**
     * Media tiles scroll horizontally; stackFromEnd anchors them to the end of the list.
     */
    private void initRVAndAdapter() {
        initAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setStackFromEnd(true);
        mBinding.rvImages.setLayoutManager(layoutManager);
        mBinding.rvImages.setAdapter(mAdapter);
    }

    /**
     * 最大描述字数
     */
    private final int desMaxCount = 200;

    /**
     * Loads the plan's config; success and failure both reach setBaseConfig, so a failed request
     * still builds the page from the fallback values.
     */
    private void initData() {
        DataManager.getInstance().getExploreBaseConfig(new ExploreRequest(courseId, planId, cubeId, classId, from, originId, stuCouId),
                new OnSimpleDataLoadCallback<ExploreBaseConfig>() {
                    @Override
                    public void onDataSucceed(ExploreBaseConfig entity) {
                        baseConfig = entity;
                        // Teleprompter tips are taken only when the config marks them shown with
                        // isShow == 1.
                        if (mAdapter != null && baseConfig != null && baseConfig.getTeleprompterConf() != null) {
                            if (baseConfig.getTeleprompterConf().getIsShow() == 1) {
                                tips = baseConfig.getTeleprompterConf().getContentOrigin();
                                tipPinYin = baseConfig.getTeleprompterConf().getContentPinYin();
                            }
                        }
                        setBaseConfig();
                    }

                    @Override
                    public void onDataFailed(int errStatus, String failMsg) {
                        setBaseConfig();
                    }
                });
        // Registration lets onUpgradeAnim receive the UpgradeAnimFinish event; onDestroy
        // unregisters.
        EventBusUtil.register(this);
    }

    /**
     * A recorded video comes back as VideoResult JSON under the launch key; a result without a
     * video URL is ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String paramsEntity = bundle.getString("extrakey_jsonparam");
                if (!TextUtils.isEmpty(paramsEntity)) {
                    VideoResult videoResult = GSONUtil.fromJson(paramsEntity, VideoResult.class);
                    if (TextUtils.isEmpty(videoResult.getVideoUrl())) {
                        return;
                    }
                    addVideoItem(videoResult);
                }
            }
        }

    }

    /**
     * Common analytics fields; a new map is built per call so callers can add keys without
     * touching other events.
     */
    private HashMap<String, Object> getBuryCommon() {
        HashMap<String, Object> info = new HashMap<>();
        info.put("stu_id", stuId);
        info.put("grade_id", gradeId);
        info.put("plan_id", planId);
        info.put("class_id", classId);
        info.put("subject_id", subjectId);
        info.put("course_id", courseId);
        return info;
    }

    /**
     * String-valued copy of the common fields with from set to "explore", handed to the video
     * recorder.
     */
    private HashMap<String, String> getBuryCommonString() {
        HashMap<String, String> info = new HashMap<>();
        info.put("stu_id", stuId);
        info.put("grade_id", String.valueOf(gradeId));
        info.put("plan_id", String.valueOf(planId));
        info.put("class_id", String.valueOf(classId));
        info.put("subject_id", String.valueOf(subjectId));
        info.put("course_id", String.valueOf(courseId));
        info.put("from", "explore");
        return info;
    }

    /**
     * Adds a video only while under maxVideoLimitCount; with the default limit of 1 the first
     * video fills the slot and its add tile is removed.
     */
    private void addVideoItem(VideoResult videoResult) {
        if (mAdapter != null && mAdapter.getCurrentVideoCount() < maxVideoLimitCount && videoResult != null) {
            ImageBean imageBean =
                    ImageBeanFactory.generateVideoItem(videoResult.getVideoUrl(), videoResult.getVideoFirstFrame());
            mAdapter.addVideo(imageBean);
            XrsBury.showBury4id("show_r5BbviAR", JsonUtil.toJson(getBuryCommon()));
            if (mAdapter.getCurrentVideoCount() >= maxVideoLimitCount) {
                mAdapter.removeAddVideoItem();
            }
        }
    }

    /**
     * No count check is made before adding; the add-photo tile is removed when the count reaches
     * maxPicLimitCount, e.g. after the fourth photo with the default limit.
     */
    private void addImageItem(String path) {
        if (!TextUtils.isEmpty(path)) {
            ImageBean imageBean = ImageBeanFactory.generateImageItem(path);
            mAdapter.addImage(imageBean);
            XrsBury.showBury4id("show_3fNOLals", JsonUtil.toJson(getBuryCommon()));
            if (mAdapter.getCurrentPicCount() >= maxPicLimitCount) {
                mAdapter.removeAddImageItem();
            }
        }
    }

    private ExploreBaseConfig baseConfig;

    /**
     * Applies the config to the whole page: theme images and colors, entry points, tips, media
     * limits, draft contents and the extra-coin badge; the entry listeners and the agreement row
     * are wired last.
     */
    private void setBaseConfig() {
        if (baseConfig == null) {
            // Without a loaded config a fallback is built from 4, 1 and the default tip string.
            baseConfig = new ExploreBaseConfig(4, 1,
                    getString(R.string.tip_explore));
        }
        // Without a theme config nothing below runs, so limits, add tiles, the draft and the tip
        // text are all left as they were.
        if (baseConfig.getResultThemeConf() == null) {
            return;
        }
        mBinding.tvTitle.setText(baseConfig.getResultThemeConf().getMainTitle());
        ImageLoader.with(this)
                .load(baseConfig.getResultThemeConf().getBackgroundImg())
                .into(mBinding.bgStatusBar);
        ImageLoader.with(this)
                .load(baseConfig.getResultThemeConf().getIdolImg())
                .into(mBinding.ivMonkey);
        if(baseConfig.getResultThemeConf().isShowTitleSummary()){
            mBinding.clInput.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(baseConfig.getResultThemeConf().getTipsColor())) {
            // Each color comes from config text through Color.parseColor, which throws
            // IllegalArgumentException for text it cannot parse.
            GradientDrawable gradientDrawable = (GradientDrawable) getDrawable(R.drawable.happyexplore_bg_upload_content);
            int tipscolor = Color.parseColor(baseConfig.getResultThemeConf().getTipsColor());
            gradientDrawable.setColor(tipscolor);
            mBinding.rlContent.setBackground(gradientDrawable);
        }
        if (!TextUtils.isEmpty(baseConfig.getResultThemeConf().getTipsTextColor())) {
            int textColor = Color.parseColor(baseConfig.getResultThemeConf().getTipsTextColor());
            mBinding.tvTip.setTextColor(textColor);
        }
        if (!TextUtils.isEmpty(baseConfig.getResultThemeConf().getExtraGoldColor())) {
            GradientDrawable gradientDrawable = (GradientDrawable) getDrawable(R.drawable.happyexplore_bg_gold_num);
            int tipscolor = Color.parseColor(baseConfig.getResultThemeConf().getExtraGoldColor());
            gradientDrawable.setColor(tipscolor);
            mBinding.llExtraGoldNum.setBackground(gradientDrawable);
        }
        if (!TextUtils.isEmpty(baseConfig.getResultThemeConf().getExtraGoldTextColor())) {
            int textColor = Color.parseColor(baseConfig.getResultThemeConf().getExtraGoldTextColor());
            mBinding.llExtraGoldNum.setTextColor(textColor);
        }
        ExploreBaseConfig.ResultThemeConf.TitleInfo suggestTitleInfo = baseConfig.getResultThemeConf().getSuggestTitleInfo();
        if (suggestTitleInfo != null) {
            mBinding.flHappyexploreSuggest.setVisibility(View.VISIBLE);
            mBinding.tvSuggest.setText(suggestTitleInfo.getTitle());
            mBinding.tvSuggestRightText.setText(suggestTitleInfo.getSubTitle());
        }
        ExploreBaseConfig.ResultThemeConf.TitleInfo videoTitleInfo = baseConfig.getResultThemeConf().getVideoTitleInfo();
        if (videoTitleInfo != null) {
            mBinding.flHappyexploreLookVideo.setVisibility(View.VISIBLE);
            mBinding.tvLookVideo.setText(videoTitleInfo.getTitle());
            mBinding.tvLookVideoRightText.setText(videoTitleInfo.getSubTitle());
        }
        // The upgrade strip is shown only when both its title and image are present; otherwise it
        // stays invisible at a height of 2 dp.
        ExploreBaseConfig.MediaConf titleConf = baseConfig.getTitleConf();
        if (titleConf != null && !TextUtils.isEmpty(titleConf.getUpgradeTitle()) && !TextUtils.isEmpty(titleConf.getUpgradeTitleImage())) {
            mBinding.llMedia.setVisibility(View.VISIBLE);
            mBinding.tvMedia.setText(titleConf.getUpgradeTitle());
            ImageLoader.with(mContext).load(titleConf.getUpgradeTitleImage()).into(mBinding.ivMedia);
        } else {
            mBinding.llMedia.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams lp = mBinding.llMedia.getLayoutParams();
            RelativeLayout.LayoutParams r = (RelativeLayout.LayoutParams) lp;
            r.height = XesDensityUtils.dp2px(2);
            mBinding.llMedia.setLayoutParams(r);
        }
        // The divider and the one-time tip bubble appear only when both the suggest entry and the
        // video entry exist.
        if (suggestTitleInfo != null && videoTitleInfo != null) {
            mBinding.vSuggestVideoLine.setVisibility(View.VISIBLE);
            // The bubble appears on the first visit for this student and plan when a tip text
            // exists; it is placed 20 dp above the divider's screen position after layout and
            // hidden again 5 seconds later.
            if (!hasShow && !TextUtils.isEmpty(baseConfig.getResultThemeConf().getVideoTips())) {
                mBinding.llTips.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] positions = new int[2];
                        mBinding.tvDivider.getLocationOnScreen(positions);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.tvSuggTipIn.getLayoutParams();
                        layoutParams.topMargin = positions[1] - DensityUtil.dip2px(20);
                        mBinding.tvSuggTipIn.setLayoutParams(layoutParams);
                    }
                });
                mBinding.tvSuggTipIn.setVisibility(View.VISIBLE);
                hasShow = true;
                mBinding.tvSuggTipIn.setText(baseConfig.getResultThemeConf().getVideoTips());
                AppMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.tvSuggTipIn.setVisibility(View.INVISIBLE);
                    }
                }, 5000);
            } else {
                mBinding.tvSuggTipIn.setVisibility(View.INVISIBLE);
            }
        }

        mBinding.tvSubmitAnswer.setText(baseConfig.getResultThemeConf().getBtnTitle());
        mBinding.tvTip.setText(baseConfig.getTips());
        // The configured limits replace the defaults, and the remaining counts start full before
        // the draft's media are loaded.
        maxPicLimitCount = baseConfig.getPicNum();
        maxVideoLimitCount = baseConfig.getVideoNum();
        mLeftPicCount = maxPicLimitCount;
        mLeftVideoCount = maxVideoLimitCount;
        updateLimitText();
        mAdapter.setIsSupportCoverEdit(baseConfig.getResultThemeConf().isSupportCoverEdit());
        // Reading the draft here also fills titleCache and desCache, which fillTitleDesWithCache
        // uses below.
        mAdapter.setCacheData(getCacheDataFromDrafts());
        // Add tiles are appended only for media types whose limit is above 0.
        if (mLeftVideoCount > 0) {
            mAdapter.addVideoAddItem(true);
        }
        if (mLeftPicCount > 0) {
            mAdapter.addImageAddItem(true);
        }
        fillTitleDesWithCache();
        if(baseConfig.getExtraGoldNum() > 0 && !TextUtils.isEmpty(baseConfig.getExtraGoldTips())){
            mBinding.llExtraGoldNum.setVisibility(View.VISIBLE);
            // The icon span covers the second of the three spaces, e.g. tips "完成" (length 2) give
            // "完成   金币5" with the coin drawn at index 3.
            SpannableStringBuilder builder = new SpannableStringBuilder(baseConfig.getExtraGoldTips() + "   金币" + baseConfig.getExtraGoldNum());
            Drawable drawable = getDrawable(R.drawable.icon_happyexplore_aq_gold_coin);
            drawable.setBounds(0, 0, XesDensityUtils.dp2px(11), XesDensityUtils.dp2px(11));
            CenterImageSpan imageSpan = new CenterImageSpan(drawable);
            builder.setSpan(imageSpan , baseConfig.getExtraGoldTips().length() + 1, baseConfig.getExtraGoldTips().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBinding.llExtraGoldNum.setText(builder);
        }else {
            mBinding.llExtraGoldNum.setVisibility(View.GONE);
        }
        initHappyExploreSuggest(baseConfig);
        initAgreement();
    }


    /**
     * Chooses the hint from the remaining counts; the number offsets follow the fixed Chinese
     * prefixes, e.g. 3 photos and 1 video left give "还可以拍3张照片和1个视频" with red at index 4 for "3"
     * and at index 9 for "1".
     */
    private void updateLimitText() {
        if (mLeftVideoCount == 0 && mLeftPicCount > 0) {
            SpannableString spannableString = new SpannableString(String.format("还可以拍%d张照片", mLeftPicCount));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#E12727"));
            spannableString.setSpan(foregroundColorSpan, 4, 4 + String.valueOf(mLeftPicCount).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mBinding.tvImageLimit.setText(spannableString);
        } else if (mLeftPicCount == 0 && mLeftVideoCount > 0) {
            SpannableString spannableString = new SpannableString(String.format("还可以拍%d个视频", mLeftVideoCount));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#E12727"));
            spannableString.setSpan(foregroundColorSpan, 4, 4 + String.valueOf(mLeftVideoCount).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mBinding.tvImageLimit.setText(spannableString);
        } else if (mLeftPicCount == 0 && mLeftVideoCount == 0) {
            mBinding.tvImageLimit.setText("继续提交成果吧");
        } else if (mLeftPicCount != 0 && mLeftVideoCount != 0 && (mLeftPicCount < baseConfig.getPicNum() || mLeftVideoCount < baseConfig.getVideoNum())) {
            SpannableString spannableString = new SpannableString(String.format("还可以拍%d张照片和%d个视频", mLeftPicCount, mLeftVideoCount));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#E12727"));
            spannableString.setSpan(foregroundColorSpan, 4, 4 + String.valueOf(mLeftPicCount).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpanVideo = new ForegroundColorSpan(Color.parseColor("#E12727"));
            spannableString.setSpan(foregroundColorSpanVideo, String.valueOf(mLeftPicCount).length() + 8,
                    String.valueOf(mLeftPicCount).length() + 8 + String.valueOf(mLeftVideoCount).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mBinding.tvImageLimit.setText(spannableString);
        } else {
            // Video count first: the three-character prefix puts it at index 3, and the photo
            // count follows after four more characters.
            SpannableString spannableString = new SpannableString(String.format("支持拍%d个视频和%d张照片", mLeftVideoCount, mLeftPicCount));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#E12727"));
            spannableString.setSpan(foregroundColorSpan, 3, 3 + String.valueOf(mLeftVideoCount).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpanVideo = new ForegroundColorSpan(Color.parseColor("#E12727"));
            spannableString.setSpan(foregroundColorSpanVideo, String.valueOf(mLeftVideoCount).length() + 7,
                    String.valueOf(mLeftVideoCount).length() + 7 + String.valueOf(mLeftPicCount).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mBinding.tvImageLimit.setText(spannableString);
        }
    }

    /**
     * Guards both upload paths against starting twice, and tells the evaluator callbacks whether
     * the upload is still running.
     */
    private boolean isUploading = false;

    /**
     * At least one media item is required; the progress dialog stays open until a callback
     * dismisses it.
     */
    private void submitRecord() {
        if (!isRecordAvailable()) {
            XesToastUtils.showToast("请先拍摄视频、照片哦");
            return;
        }
        showProgressDialog();
        startUpload();
    }

    /**
     * With AI scoring, the upload-only service and the audio evaluation of the first video run
     * side by side; otherwise one service uploads and submits.
     */
    private void startUpload() {
        if (isAIEvaluatorEnable()) {
            String videoPath = mAdapter.getVideoItem().get(0).getVideoPath();
            startUpLoad();
            startExtractAudioAndEvaluatingTask(videoPath, this.baseConfig.getAiInfo());
        } else {
            startUploadDirectly();
        }
    }

    private SubmitAnswerRequest.AIScoreEntity getAiScore() {
        return null;
    }

    private void startUploadDirectly() {
        startUploadService(null);
    }

    ExtractEvaluatorTask extractEvaluatorTask;

    /**
     * The task is created once and reused, receiving fresh content, video path and AI settings on
     * each call; isRecord stays true until one of its callbacks fires.
     */
    private void startExtractAudioAndEvaluatingTask(String videoPath, ExploreBaseConfig.AiInfo aiInfo) {
        if (this.extractEvaluatorTask == null) {
            this.extractEvaluatorTask = new ExtractEvaluatorTask(this, stuId);
        }
        extractEvaluatorTask.setAiContent(this.baseConfig.getAudioContent());
        extractEvaluatorTask.setVideoPath(videoPath);
        extractEvaluatorTask.setAiInfo(aiInfo);
        isRecord = true;
        this.extractEvaluatorTask.setListener(new ExtractEvaluatorTask.OnExtractEvaluatorMixedTaskListener() {
            @Override
            public void onSucceed(SubmitAnswerRequest.AIScoreEntity entity) {
                isRecord = false;
                // Evaluation that finishes first keeps its score for uploadNoSubmit; evaluation
                // that finishes after the upload puts the score into every video answer
                // (answerType 2) and submits.
                if (isUploading) {
                    //如果在上传中就先缓存分数
                    aiScoreEntity = entity;
                } else if (allRequest != null) {
                    for (int i = 0; i < allRequest.getAnswers().size(); i++) {
                        //多个作答的情况下，这里只对应视频作答
                        if (allRequest.getAnswers().get(i).answerType == 2) {
                            allRequest.getAnswers().get(i).aiScore = entity;
                        }
                    }
                    submitAnswers(allRequest);
                }
            }

            // Timeout and failure submit without a score, but only when the upload already handed
            // back its request.
            @Override
            public void onTimeOut() {
                isRecord = false;
                //超时后就直接提交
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
        this.extractEvaluatorTask.start();
    }

    /**
     * Success closes the progress dialog and shows the result; failure only closes the dialog.
     */
    private void submitAnswers(SubmitAnswerRequest request) {
        DataManager.getInstance().submitAnswer(request, new OnSimpleDataLoadCallback<SubmitAnswerResultEntity>() {
            @Override
            public void onDataSucceed(SubmitAnswerResultEntity answerResultEntity) {
                dismissProgressDialog();
                showAnimPop(answerResultEntity);
            }

            @Override
            public void onDataFailed(int errStatus, String failMsg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Starts the upload-only service with the same request fields as startUploadService;
     * submission waits on the evaluator through the shared flags.
     */
    private void startUpLoad() {
        if (isUploading) {
            return;
        }
        isUploading = true;
        SubmitAnswerRequest allAnswerRequest = new SubmitAnswerRequest(courseId, planId, cubeId);
        allAnswerRequest.setClassId(classId);
        allAnswerRequest.setStuCouId(stuCouId);
        allAnswerRequest.setFrom(from);
        allAnswerRequest.setOriginId(originId);
        // Community sync is forced off when the theme hides the community option, whatever the
        // checkbox shows.
        if(baseConfig.getResultThemeConf().getHideCommunity() == 1){
            allAnswerRequest.setSyncCommunity(false);
        }else {
            allAnswerRequest.setSyncCommunity(mBinding.checkboxAgreement.isChecked());
        }
        ExploreUploadNoSubmitService.setExploreUploadListener(new ExploreUploadNoSubmitListener() {
            @Override
            public void uploadProcess(String process) {
                changeUploadProcess(process);
            }

            @Override
            public void uploadNoSubmit(SubmitAnswerRequest submitAnswerRequest) {
                // Upload done before evaluation: the request is kept and submission is left to the
                // evaluator callbacks; otherwise the cached score, which is null after a timeout
                // or failure, is written into the video answers and the request is submitted now.
                if (isRecord) {
                    isUploading = false;
                    allRequest = submitAnswerRequest;
                } else {
                    for (int i = 0; i < submitAnswerRequest.getAnswers().size(); i++) {
                        //多个作答的情况下，这里只对应视频作答
                        if (submitAnswerRequest.getAnswers().get(i).answerType == 2) {
                            submitAnswerRequest.getAnswers().get(i).aiScore = aiScoreEntity;
                        }
                    }
                    isUploading = false;
                    submitAnswers(submitAnswerRequest);
                }
            }

            @Override
            public void uploadFailed(String errorMsg) {
                dismissProgressDialog();
                isUploading = false;
            }

            @Override
            public void uploadSuccess(SubmitAnswerResultEntity resultEntity) {
            }
        });
        String title = mBinding.etTitle.getText() == null ? "" : !TextUtils.isEmpty(mBinding.etTitle.getText().toString()) ? mBinding.etTitle.getText().toString() : "";
        String des = mBinding.etDes.getText() == null ? "" : !TextUtils.isEmpty(mBinding.etDes.getText().toString()) ? mBinding.etDes.getText().toString() : "";
        ArrayList<ImageBean> imageBeans = mAdapter.getAllData();
        reportBury(imageBeans, title, des, mBinding.checkboxAgreement.isChecked());
        // The title and description sent are the texts as typed, and the same media list is
        // reported to analytics just before.
        ExploreUploadNoSubmitService.start(this, allAnswerRequest, imageBeans, title, des);
    }

    /**
     * One-step path: the service uploads and submits, and the score is attached only when audio
     * recording is enabled; startUploadDirectly always passes null.
     */
    private void startUploadService(SubmitAnswerRequest.AIScoreEntity aiScore) {
        if (isUploading) {
            return;
        }
        isUploading = true;
        SubmitAnswerRequest allAnswerRequest = new SubmitAnswerRequest(courseId, planId, cubeId);
        allAnswerRequest.setClassId(classId);
        allAnswerRequest.setStuCouId(stuCouId);
        allAnswerRequest.setFrom(from);
        allAnswerRequest.setOriginId(originId);
        if(baseConfig.getResultThemeConf().getHideCommunity() == 1){
            allAnswerRequest.setSyncCommunity(false);
        }else {
            allAnswerRequest.setSyncCommunity(mBinding.checkboxAgreement.isChecked());
        }
        if (baseConfig.isRecordAudio()) {
            allAnswerRequest.setAiScore(aiScore);
        }
        // Success closes the dialog, shows the result and releases the upload guard; failure only
        // closes the dialog and releases the guard.
        ExploreUploadService.setExploreUploadListener(new ExploreUploadListener() {

            @Override
            public void uploadSuccess(SubmitAnswerResultEntity resultEntity) {
                dismissProgressDialog();
                showAnimPop(resultEntity);
                isUploading = false;
            }

            @Override
            public void uploadProcess(String process) {
                changeUploadProcess(process);
            }

            @Override
            public void uploadFailed(String errorMsg) {
                dismissProgressDialog();
                isUploading = false;
            }
        });
        String title = mBinding.etTitle.getText() == null ? "" : !TextUtils.isEmpty(mBinding.etTitle.getText().toString()) ? mBinding.etTitle.getText().toString() : "";
        String des = mBinding.etDes.getText() == null ? "" : !TextUtils.isEmpty(mBinding.etDes.getText().toString()) ? mBinding.etDes.getText().toString() : "";
        ArrayList<ImageBean> imageBeans = mAdapter.getAllData();
        reportBury(imageBeans, title, des, mBinding.checkboxAgreement.isChecked());
        ExploreUploadService.start(this, allAnswerRequest, imageBeans, title, des);
    }

    /**
     * Counts media by type: type 2 counts as a video and any other type as a photo; coverType
     * comes from the last cover edit, 0 if none.
     */
    private void reportBury(ArrayList<ImageBean> imageBeans, String title, String des, boolean buttonType) {
        Map<String, Object> bury = getBuryCommon();
        bury.put("isHeadline", !TextUtils.isEmpty(title) ? 1 : 0);
        bury.put("isDescribe", !TextUtils.isEmpty(des) ? 1 : 0);
        bury.put("buttonType", buttonType ? 1 : 0);
        int videoN = 0;
        int imageN = 0;
        if (imageBeans != null && imageBeans.size() > 0) {
            for (int i = 0; i < imageBeans.size(); i++) {
                if (imageBeans.get(i).getType() == 2) {
                    videoN += 1;
                } else {
                    imageN += 1;
                }
            }
        }
        bury.put("videonumber", videoN);
        bury.put("photonumber", imageN);
        bury.put("videoCoverType", coverType);
        XrsBury.clickBury4id("click_03_149_006", JsonUtil.toJson(bury));
    }

    /**
     * AI scoring needs a loaded config with audio recording on, AI info present and at least one
     * video added.
     */
    private boolean isAIEvaluatorEnable() {
        if (baseConfig == null) {
            return false;
        }
        return baseConfig.isRecordAudio() && mAdapter.getCurrentVideoCount() > 0 && baseConfig.getAiInfo() != null;
    }


    /**
     * One loading entity is created on first use and reused by show, progress and dismiss.
     */
    private DataLoadEntity dataLoadEntity;

    private void dismissProgressDialog() {
        if (dataLoadEntity != null) {
            DataLoadManager.newInstance().loadDataStyle(this, dataLoadEntity.webDataSuccess());
        }
    }

    private void showProgressDialog() {
        if (dataLoadEntity == null) {
            dataLoadEntity = new DataLoadEntity(this);
        }
        dataLoadEntity.setLoadingTip(R.string.loading_tip_process_begin);
        DataLoadManager.newInstance().loadDataStyle(this, dataLoadEntity.beginLoading());
        // The loading status is set to 5 only after beginLoading has been applied.
        dataLoadEntity.setCurrentLoadingStatus(5);
    }

    /**
     * Progress text from the upload services replaces the loading tip while the dialog is shown.
     */
    private void changeUploadProcess(String process) {
        if (dataLoadEntity != null) {
            DataLoadManager.newInstance().loadDataStyle(this, dataLoadEntity.setProgressTip(process));
        }
    }

    /**
     * Clears the draft first; a reward result opens the report page, unless doNotOpenReport is 1,
     * and closes the screen, while any other result opens the upgrade dialog with the launch JSON.
     */
    private void showAnimPop(SubmitAnswerResultEntity submitAnswerResultEntities) {
        clearDrafts = true;
        ExploreResultDrafts.clearDraftsImmediately(String.valueOf(planId));
        if (submitAnswerResultEntities.getShowReward() == 1) {
            if(doNotOpenReport != 1){
                //去web页
                StartPath.start(this, submitAnswerResultEntities.getReportUrl());
            }
            finish();
        } else {
            if (baseConfig != null) {
                submitAnswerResultEntities.setClasspkPage(baseConfig.getClasspkPage());
            }
            // The classpk page is handed to the dialog here, so onDestroy must not open it a
            // second time.
            openClasspkPage = false;
            ExploreUpgradeAnimDialog.start(this, submitAnswerResultEntities, paramJson!= null ? paramJson.toString() : "");
        }
    }

    private boolean isRecordAvailable() {
        return mAdapter != null && mAdapter.containsItem();
    }

    public static final int REQ_CODE_TAKE_CAMERA = 24;
    public static final int REQ_CODE_TAKE_VIDEO = 25;
    public static final int REQ_CODE_EDIT_COVER = 32;

    /**
     * A camera result of -1 (Activity.RESULT_OK) with data adds the photo; this switch has no case
     * for REQ_CODE_TAKE_VIDEO, and onNewIntent is where this class adds videos.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_TAKE_CAMERA:
                if (-1 == resultCode && data != null) {
                    String path = data.getStringExtra("path");
                    logger.d("REQ_CODE_TAKE_CAMERA : path = " + path);
                    addImageItem(path);
                }
                break;
            // A cover result is taken without checking resultCode; the path replaces the first
            // frame of the first video only, and coverType is kept for reportBury.
            case REQ_CODE_EDIT_COVER:
                if (data != null) {
                    coverLocalPath = data.getStringExtra(KEY_COVER);
                    coverType = data.getIntExtra(KEY_COVER_TYPE, 0);
                    Log.d("ffff", "coverLocalPath==" + coverLocalPath);
                    ArrayList<ImageBean> list = mAdapter.getAllData();
                    if (!TextUtils.isEmpty(coverLocalPath) && list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            ImageBean imageBean = list.get(i);
                            if (imageBean.getType() == 2) {
                                //只替换第一个视频的封面地址
                                imageBean.setVideoFirstFramePath(coverLocalPath);
                                mAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private int targetScreenOrientation;

    /**
     * Tile width is a third of the usable width after 48 dp: the suggested width in landscape,
     * otherwise the shorter screen side, with 1080 when that is unknown; e.g. 1080 px at density 3
     * gives (1080 - 144) / 3 = 312 px.
     */
    private void initAdapter() {
        int w = 0;
        if (targetScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            w = XesScreenUtils.getSuggestWidth(this);
        } else {
            w = Math.min(XesScreenUtils.getScreenWidth(), XesScreenUtils.getScreenHeight());
        }
        w = w <= 0 ? 1080 : w;
        int width = (w - XesDensityUtils.dp2px(48)) / 3;
        mAdapter = new ImageAdapter(R.layout.adapter_happy_exploring_image_list_item, null, width,
                getBuryCommon());
        mAdapter.setUploadCallback(new ImageAdapter.UploadCallback() {

            @Override
            public void onItemClick(ImageBean imageBean) {
                Map<String, Object> info = getBuryCommon();
                switch (imageBean.getType()) {
                    // Types -1 and -2 are the add-photo and add-video tiles, which open the camera
                    // or the recorder; 1 and 2 are added photos and videos, which open previews.
                    case -1:
                        doBury(R.string.click_03_149_005);
                        XesCaptureActivity.start(ExploredUploadActivity.this, REQ_CODE_TAKE_CAMERA);
                        break;
                    case 1:
                        info.put("resourceType", 1);
                        XrsBury.clickBury4id("click_V7Mpv3Vh", JsonUtil.toJson(info));
                        ImageGalleryEntity imageGalleryEntity = getImageGalleryEntity(imageBean);
                        ImagePreviewActivity.startImagePreviewActivity(mContext, imageGalleryEntity);
                        break;
                    case -2:
                        doBury(R.string.click_03_149_004);
                        VideoJumpUtils.openVideo(ExploredUploadActivity.this, REQ_CODE_TAKE_VIDEO, tips, tipPinYin, getBuryCommonString());
                        break;
                    case 2:
                        info.put("resourceType", 0);
                        XrsBury.clickBury4id("click_V7Mpv3Vh", JsonUtil.toJson(info));
                        VideoJumpUtils.startVideoPreview(ExploredUploadActivity.this,
                                imageBean.getVideoPath());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onClickEditCover() {
                XrsBury.clickBury4id("click_YMhBE21j", JsonUtil.toJson(getBuryCommon()));
            }

            // The gesture animation plays only the first time for this shared-data key; the flag
            // is set on every call.
            @Override
            public void onPlaySwim() {
                if (!mShareDataManager.getBoolean("key_explore_video_tip_anim", false, 1)) {
                    playSwim();
                }
                mShareDataManager.put("key_explore_video_tip_anim", true, 1);
            }
        });
        // The adapter's LiveData counts keep the remaining slots and the hint text current after
        // each add or delete.
        mAdapter.imageNumLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                mLeftPicCount = maxPicLimitCount - integer;
                updateLimitText();
            }
        });
        mAdapter.videoNumLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                mLeftVideoCount = maxVideoLimitCount - integer;
                updateLimitText();
            }
        });
        // 子item的点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Deleting a tile removes it, then checkItem restores the add tiles that now have
                // room.
                if (view.getId() == R.id.iv_delete) {
                    int type = mAdapter.getItem(position).getType();
                    mAdapter.remove(position);
                    checkItem(type);
                }
            }

        });
    }

    /**
     * Passes to the adapter whether each media type is still under its limit; resourceType is
     * reported as 1 for a photo and 0 otherwise.
     */
    private void checkItem(int type) {
        boolean hasVideoItem = mAdapter.getCurrentVideoCount() < maxVideoLimitCount;
        mAdapter.addVideoAddItem(hasVideoItem);
        boolean hasImageItem = mAdapter.getCurrentPicCount() < maxPicLimitCount;
        mAdapter.addImageAddItem(hasImageItem);
        HashMap<String, Object> info = getBuryCommon();
        info.put("resourceType", type == 1 ? 1 : 0);
        XrsBury.clickBury4id("click_PcC4NkQR", JsonUtil.toJson(info));
    }

    /**
     * Loads the plan's draft, storing its title and description in the cache fields as a side
     * effect; the media list, null when there is no draft, goes through ExploreResultFilter.
     */
    private List<ImageBean> getCacheDataFromDrafts() {
        DraftsEntity draftsEntity = ExploreResultDrafts.getCache(String.valueOf(planId));
        List<ImageBean> cache = null;
        if (draftsEntity != null) {
            cache = draftsEntity.getList();
            titleCache = draftsEntity.getTitle();
            desCache = draftsEntity.getDes();
        }
        return ExploreResultFilter.filter(cache);
    }

    int y1 = 0;
    int x1 = 0;
    /**
     * Drag threshold for the description box, 10 dp converted to pixels.
     */
    private final int editTouchSlop = DensityUtil.dip2px(10);

    private void doBury(int clickId) {
        BuryUtil.click(clickId, String.valueOf(gradeId), String.valueOf(planId),
                String.valueOf(classId), String.valueOf(subjectId), stuId, String.valueOf(courseId));
    }

    /**
     * Builds a gallery from the image paths of getAllData(true); the start position is the last
     * entry whose path equals the tapped item's, or 0 if none does.
     */
    private ImageGalleryEntity getImageGalleryEntity(ImageBean selectedItem) {
        ImageGalleryEntity imageGalleryEntity = new ImageGalleryEntity();
        imageGalleryEntity.setType(ImageGalleryEntity.TYPE_IMAGE);
        List<ImageBean> list = mAdapter.getAllData(true);
        List<String> pathList = new ArrayList<>();
        if (XesEmptyUtils.isEmpty(imageGalleryEntity)) {
            return imageGalleryEntity;
        }
        int currentPosition = 0;
        for (int i = 0; i < list.size(); i++) {
            ImageBean imageBean = list.get(i);
            String path = imageBean.getImagePath();
            if (TextUtils.equals(selectedItem.getImagePath(), path)) {
                currentPosition = i;
            }
            pathList.add(path);
        }

        imageGalleryEntity.setNormalImgUrls(pathList);
        imageGalleryEntity.setOriginalImgUrls(pathList);
        imageGalleryEntity.setCurrentPosition(currentPosition);
        return imageGalleryEntity;
    }

    /**
     * The gesture animation is stopped and hidden whenever the screen loses the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopSwim();
    }

    /**
     * Stops the upload service, opens the classpk page unless showAnimPop passed it to the dialog,
     * and releases the dialog, the evaluator and the EventBus registration.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBinding.pagColliedView.isPlaying()) {
            mBinding.pagColliedView.stop();
        }
        doBury(R.string.click_03_149_007);
        dismissProgressDialog();
        ExploreUploadService.stop(this);
        if (openClasspkPage && baseConfig != null) {
            String classpkPage = baseConfig.getClasspkPage();
            if (!XesStringUtils.isEmpty(classpkPage)) {
                JumpBll.getInstance(this).startMoudle(Uri.parse(classpkPage));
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

    /**
     * The upgrade animation's finish event closes this screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpgradeAnim(UpgradeAnimFinish event) {
        finish();
    }

    /**
     * The draft is saved before the default back handling closes the screen.
     */
    @Override
    public void onBackPressed() {
        saveCache();
        super.onBackPressed();
    }

    class MyLengthFilter implements InputFilter {

        private final int mMax;

        public MyLengthFilter(int max) {
            mMax = max;
        }

        public int getMax() {
            return mMax;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // remaining length for the destination string
            int keep = mMax - (dest.length() - (dend - dstart));
            if (keep <= 0) {
                XesToastUtils.showToast("已经达到最大字数啦");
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
    }
}
