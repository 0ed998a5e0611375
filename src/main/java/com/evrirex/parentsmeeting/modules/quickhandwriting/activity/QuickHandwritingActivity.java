/*
 * Runs the entry screen for a handwriting practice feature, with two panels: one opens
 * QuickCheckpointActivity and the other opens QuickAnswerActivity for the selected grade. On
 * creation it sizes the views against a 750x1334 design and asks QuickHandWritingBll for the grade
 * list. gradeCallBack stores the list and the chosen grade, then onGradeSelect requests that
 * grade's record, and recordAnswerCallBack stores it and fills the two tips. A panel tap stores
 * CLICK_TYPE and calls checkResource. If the local resource files are missing, checkResource
 * starts a download, and resourceCallback opens the stored mode once the download succeeds.
 */
package com.evrirex.parentsmeeting.modules.quickhandwriting.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.quickhandwriting.R;
import com.evrirex.parentsmeeting.modules.quickhandwriting.activity.pager.GradeSelectPager;
import com.evrirex.parentsmeeting.modules.quickhandwriting.business.OnFilterSelect;
import com.evrirex.parentsmeeting.modules.quickhandwriting.business.QuickHandWritingBll;
import com.evrirex.parentsmeeting.modules.quickhandwriting.entity.GradeEntity;
import com.evrirex.parentsmeeting.modules.quickhandwriting.entity.RecordAnswer;
import com.evrirex.parentsmeeting.modules.quickhandwriting.util.QuickUtils;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path =  "/handwriting/quickHandwriting")
public class QuickHandwritingActivity extends XesActivity {
    /**
     * Values for CLICK_TYPE. The field's default of 0 means no panel has been tapped, so the
     * loading UI and the failure toast are skipped for the check run from onCreate.
     */
    private static final int CLICK_GAME = 2;
    private static final int CLICK_TRAIN = 3;
    LinearLayout llOperation;
    RelativeLayout rlSmartModel;
    RelativeLayout rlRiskModel;
    TextView tvTop;
    ImageButton imgBtnLeftTitle;
    TextView tvRightTitle;
    TextView tvSmartTip;
    TextView tvRiskTip;
    ImageView ivRisk;
    ImageView ivSmart;
    List<GradeEntity> gradeEntityList;
    RelativeLayout rlLoadContent;
    //以750*1334的高度测绘图为基标，进行大小调整
    int originalWidth = 750;
    int originalHeight = 1334;
    int titleHeight;
    /**
     * Filled by setViewPosition from the visible window frame and passed on to
     * QuickCheckpointActivity.
     */
    int screenWidth = 0;
    int screenHeight = 0;
    QuickHandWritingBll mQuickHandWritingBll;
    DataLoadEntity mDataLoadEntity;
    /**
     * Stays null until recordAnswerCallBack runs; openGame does nothing while it is null.
     */
    RecordAnswer mRecordAnswer;
    //当前选中的年级
    GradeEntity mSelectGrade;
    Typeface fontFace;
    /**
     * Tells resourceCallback which mode to open after a download. It is set before checkResource
     * so the value is ready when the callback runs.
     */
    int CLICK_TYPE;
    /**
     * Once true, every later download success on this activity instance returns early, so the
     * chosen mode opens at most once per instance from resourceCallback.
     */
    boolean isLoadSuccess;
    /**
     * Created lazily by setResourceLoad and used to post loading, success and error events.
     */
    DataLoadEntity loadEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_handwriting);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // The order matters: initView must run first because initData sets typefaces and sizes on
        // the views. initData creates mQuickHandWritingBll, which checkResource needs for its
        // download call.
        initView();
        initData();
        // Runs with CLICK_TYPE still 0, so missing resources are fetched in the background and no
        // mode opens when the download ends.
        checkResource();
        initListener();
        UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.quick_handwriting_plugin_entrance));
    }

    private void initView() {
        rlSmartModel = findViewById(R.id.rl_quick_handwriting_smart);
        rlRiskModel = findViewById(R.id.rl_quick_handwriting_risk);
        llOperation = findViewById(R.id.ll_quick_handwriting_operation_content);
        tvTop = findViewById(R.id.tv_quick_handwriting_risk_top);
        ivSmart = findViewById(R.id.iv_quick_handwriting_smart);
        ivRisk = findViewById(R.id.iv_quick_handwriting_risk);
        imgBtnLeftTitle = findViewById(R.id.imgbtn_quick_handwriting_left_title);
        tvSmartTip = findViewById(R.id.tv_quick_handwriting_smart_tip);
        tvRiskTip = findViewById(R.id.tv_quick_handwriting_risk_tip);
        tvRightTitle = findViewById(R.id.tv_quick_handwriting_right_title);
        rlLoadContent = findViewById(R.id.rl_quick_handwriting_load);
    }

    private void initListener() {
        imgBtnLeftTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClassChange();
            }
        });
        rlSmartModel.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onClick(View v) {
                // The stored type survives the asynchronous download, so resourceCallback knows
                // which mode to open.
                CLICK_TYPE = CLICK_GAME;
                Loger.d(mContext,"resourceCallback","resourceCallback_onClick",false);
                if (checkResource()) {
                    Loger.d(mContext,"resourceCallback","resourceCallback_checkResource",false);
                    openGame();
                }
            }
        });
        rlRiskModel.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onClick(View v) {
                CLICK_TYPE = CLICK_TRAIN;
                if (checkResource()) {
                    openTrain();
                }
            }
        });
    }
    /**
     * Returns silently until both the grade and its record have loaded, because the record's pass
     * number is passed on.
     */
    private void openGame() {
        if (mSelectGrade == null || mRecordAnswer == null) {
            return;
        }
        UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.quickhandwriting_1214002), mSelectGrade.getGradeId());
        // The flag is sent as a string by concatenating it with an empty string, for example 1
        // becomes "1".
        QuickCheckpointActivity.openQuickCheckpointActivity(mContext, mSelectGrade.getGradeId(), mSelectGrade.getFlag() + "", mRecordAnswer.getPassNumber(),screenWidth,screenHeight);

    }
    /**
     * Needs only the selected grade; the record does not have to be loaded here.
     */
    private void openTrain() {
        if (mSelectGrade == null) {
            return;
        }
        UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.quickhandwriting_1214003), mSelectGrade.getGradeId());
        QuickAnswerActivity.openQuickAnswerActivity(mContext, mSelectGrade.getGradeId(), mSelectGrade.getFlag() + "", 1);
    }


    /**
     * The grade to request comes from user-scoped storage, with the user's own grade code as the
     * default. An empty stored value also falls back to that code. The grade filter later writes
     * the selected grade id under the same key.
     */
    private void initData() {
        XesPermission.checkPermissionNoAlert(mContext, new int[]{205});
        fontFace = QuickUtils.getTypeface(mContext);
        if (fontFace != null) {
            tvRightTitle.setTypeface(fontFace);
            tvRiskTip.setTypeface(fontFace);
            tvSmartTip.setTypeface(fontFace);
        }
        setViewPosition();
        String gradeCode = mShareDataManager.getString("sp_quick_handwriting_history_select_grade", UserBll.getInstance().getMyUserInfoEntity().getGradeCode(), ShareDataManager.SHAREDATA_USER);
        if (TextUtils.isEmpty(gradeCode)) {
            gradeCode = UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
        }
        // Built once and reused by both the grade request and the record request; it is tied to
        // the rl_quick_handwriting_load container.
        if (mDataLoadEntity == null) {
            mDataLoadEntity = new DataLoadEntity(R.id.rl_quick_handwriting_load, 1)
                    .setWebErrorTip(R.string.web_error_tip_study_center)
                    .setDataIsEmptyTip(R.string.data_is_empty_tip_study_center);
        }
        mQuickHandWritingBll = new QuickHandWritingBll(mContext);
        mQuickHandWritingBll.getGradleList(gradeCode, gradeCallBack, mDataLoadEntity);
        // Called right after the grade request is issued, without waiting for its result.
        mQuickHandWritingBll.clearFiles();
    }

    /**
     * Scales each size by the visible frame over the design size, multiplying before dividing so
     * integer division truncates only once. For example, with a height of 1920, topMargin =
     * 1920*400/1334 = 575. With a width of 1080, the smart panel width is 355*1080/750 = 511.
     */
    private void setViewPosition() {
        Rect rect = new Rect();
        // 获取整个应用程序的大小
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // 获取屏幕的大小
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        screenHeight = frame.height();
        screenWidth = frame.width();
        // Stores the measured width in user-scoped storage under
        // sp_quick_handwriting_screen_width.
        mShareDataManager.put("sp_quick_handwriting_screen_width", screenWidth, ShareDataManager.SHAREDATA_USER);
        RelativeLayout.LayoutParams layoutParams;
        ViewGroup.LayoutParams sizeParams;
        titleHeight = SizeUtils.Dp2Px(mContext, 50);
        //设置顶部视图的位置
        int topMargin = screenHeight * 400 / originalHeight;
        // The LayoutParams copy constructor is picked by the static type ViewGroup.LayoutParams,
        // so it copies only the width and height; the top margin is set on the new object.
        layoutParams = new RelativeLayout.LayoutParams(tvTop.getLayoutParams());
        layoutParams.setMargins(0, topMargin, 0, 0);
        tvTop.setLayoutParams(layoutParams);
        //设置模式模块整体的高度
        sizeParams = llOperation.getLayoutParams();
        sizeParams.height = screenHeight * 410 / originalHeight;
        //设置智能模式的表现大小
        sizeParams = rlSmartModel.getLayoutParams();
        sizeParams.width = 355 * screenWidth / originalWidth;
        sizeParams.height = 214 * screenHeight / originalHeight;
        //设置风险模式的表现大小
        sizeParams = rlRiskModel.getLayoutParams();
        sizeParams.width = 331 * screenWidth / originalWidth;
        sizeParams.height = 204 * screenHeight / originalHeight;
        //提示文案的大小和距底部的距离
        int tipTextSize = 24 * screenHeight / originalHeight;
        int tipHeight = 36 * screenHeight / originalHeight;
        //风险模式的提示
        tvRiskTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipTextSize);
        // Only the width and height are copied from the old params, so the bottom alignment and
        // horizontal centering are added again.
        layoutParams = new RelativeLayout.LayoutParams(tvRiskTip.getLayoutParams());
        layoutParams.setMargins(0, 0, 0, tipHeight);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tvRiskTip.setHeight(tipHeight);
        tvRiskTip.setLayoutParams(layoutParams);
        //智能模式的提示
        tvSmartTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipTextSize);
        layoutParams = new RelativeLayout.LayoutParams(tvSmartTip.getLayoutParams());
        layoutParams.setMargins(0, 0, 0, tipHeight);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tvSmartTip.setHeight(tipHeight);
        tvSmartTip.setLayoutParams(layoutParams);
        tvSmartTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipTextSize);
    }

    /**
     * objData[0] carries the grade list and objData[1] the grade to select. The right title
     * becomes visible only here, so onClassChange can rely on both values having been set.
     */
    AbstractBusinessDataCallBack gradeCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            rlLoadContent.setVisibility(View.GONE);
            // The unchecked casts assume the business layer always returns the result in this
            // order.
            gradeEntityList = (List<GradeEntity>) objData[0];
            mSelectGrade = (GradeEntity) objData[1];
            onGradeSelect();
            tvRightTitle.setVisibility(View.VISIBLE);

        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
        }
    };

    private void fillData() {
        if (mSelectGrade != null) {
            tvRightTitle.setText(mSelectGrade.getName());
        }
    }

    /**
     * Stores the grade's record and hands off to setModalData, which needs mSelectGrade to be
     * already set by the grade step.
     */
    AbstractBusinessDataCallBack recordAnswerCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            rlLoadContent.setVisibility(View.GONE);
            mRecordAnswer = (RecordAnswer) objData[0];
            setModalData();
        }
    };

    /**
     * Requires mSelectGrade to be non-null. It shows the loading container until
     * recordAnswerCallBack hides it.
     */
    private void onGradeSelect() {
        fillData();
        rlLoadContent.setVisibility(View.VISIBLE);
        mQuickHandWritingBll.getOralInfo(mSelectGrade.getGradeId(), mSelectGrade.getFlag() + "", recordAnswerCallBack, mDataLoadEntity);
    }

    /**
     * Writes the server pass number and maximum total into the business layer, keyed by grade id
     * and flag. setAnswerData then reads these values back and compares them.
     */
    private void setModalData() {
        mQuickHandWritingBll.setGradleMaxGameModel(mSelectGrade.getGradeId(),mSelectGrade.getFlag(),mRecordAnswer.getPassNumber());
        mQuickHandWritingBll.setTrainMax(mSelectGrade.getGradeId(),mSelectGrade.getFlag(),mRecordAnswer.getMaxTotal());
        tvSmartTip.setVisibility(View.VISIBLE);
        tvRiskTip.setVisibility(View.VISIBLE);
        setAnswerData();
    }

    /**
     * Called when the user picks a grade in GradeSelectPager. It reloads the record for that grade
     * and saves both the grade id and the flag to user-scoped storage.
     */
    OnFilterSelect onGradeFilter = new OnFilterSelect() {
        @Override
        public void onFilterSelect(GradeEntity type) {
            mSelectGrade = type;
            onGradeSelect();
            UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.quickhandwriting_1214001), mSelectGrade.getGradeId(), mSelectGrade.getFlag());
            mShareDataManager.put("sp_quick_handwriting_history_select_grade", mSelectGrade.getGradeId(), ShareDataManager.SHAREDATA_USER);
            mShareDataManager.put("sp_quick_handwriting_history_select_grade_flag", mSelectGrade.getFlag(), ShareDataManager.SHAREDATA_USER);

        }
    };

    /**
     * 年级切换
     */

    private void onClassChange() {
        // Opens the picker only after grades have loaded. gradeCallBack sets mSelectGrade together
        // with the list, so it is non-null here.
        if (gradeEntityList != null && gradeEntityList.size() > 0) {
            new GradeSelectPager((Activity) mContext, gradeEntityList, onGradeFilter, mSelectGrade.getName(), fontFace).show(tvRightTitle, 3);
        }
    }

    /**
     * Skips the refresh on the first resume, because the data is still loading at that point.
     */
    boolean isFirstLoad = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirstLoad) {
            // On each later return to this screen, the tips are rebuilt from the stored maxima, so
            // values saved since the last refresh are shown.
            setAnswerData();
        }
        isFirstLoad = false;
    }
    /**
     * Shows the larger of the locally stored maximum and the server record. For example, stored 5
     * and passNumber 3 gives "第 5 关"; stored 2 and passNumber 3 gives "第 3 关". With no record yet,
     * both tips show 0.
     */
    private void setAnswerData() {
        if (mSelectGrade == null) {
            return;
        }
        int gradleMaxGameModel = mQuickHandWritingBll.getGradleMaxGameModel(mSelectGrade.getGradeId(), mSelectGrade.getFlag());
        int trainMax = mQuickHandWritingBll.getTrainMax(mSelectGrade.getGradeId(), mSelectGrade.getFlag());
        if (mRecordAnswer != null && gradleMaxGameModel > mRecordAnswer.getPassNumber()) {
            tvSmartTip.setText("第 " + gradleMaxGameModel + " 关");
        }else if (mRecordAnswer != null){
            tvSmartTip.setText("第 " + mRecordAnswer.getPassNumber() + " 关");
        }else {
            tvSmartTip.setText("第 " + 0 + " 关");
        }
        if (mRecordAnswer != null && trainMax > mRecordAnswer.getMaxTotal()) {
            tvRiskTip.setText("今日最高 " + trainMax);
        }else if (mRecordAnswer != null){
            tvRiskTip.setText("今日最高 " + mRecordAnswer.getMaxTotal());
        }else {
            tvRiskTip.setText("今日最高 " + 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts this screen, putting the given sizes into the intent as screenHeight and screenWidth
     * extras.
     */
    public static void openQuickHandwritingActivity(Context mContext, int screenHeight, int screenWidth) {
        Intent intent = new Intent(mContext, QuickHandwritingActivity.class);
        intent.putExtra("screenHeight", screenHeight);
        intent.putExtra("screenWidth", screenWidth);
        mContext.startActivity(intent);
    }

    /**
     * Shows loading only when a panel tap started the check, and posts a begin-loading event
     * through the business layer.
     */
    private void setResourceLoad() {
        if (CLICK_TYPE == CLICK_GAME || CLICK_TYPE == CLICK_TRAIN) {
            if (loadEntity == null) {
                loadEntity = new DataLoadEntity(mContext).setLoadingTip(R.string.quick_handwriting_question_resource);
            }
            rlLoadContent.setVisibility(View.VISIBLE);
            QuickHandWritingBll.postDataLoadEvent(loadEntity.beginLoading());
        }
    }

    /**
     * Handles the end of a resource download. It does nothing if the activity is finishing or a
     * success was already handled; otherwise it hides loading, posts the success event and opens
     * the mode stored in CLICK_TYPE.
     */
    AbstractBusinessDataCallBack resourceCallback = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            if (isFinishing()) {
                return;
            }
            if (isLoadSuccess) {
                return;
            }
            isLoadSuccess = true;
            rlLoadContent.setVisibility(View.GONE);
            if (loadEntity != null) {
                EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(loadEntity.webDataSuccess()));
            }
            // When the download was started from onCreate, CLICK_TYPE is 0, so neither branch
            // runs, but isLoadSuccess has still been set.
            if (CLICK_TYPE == CLICK_GAME) {
                Loger.d(mContext,"resourceCallback","resourceCallback_CLICK_GAME",false);
                openGame();
            } else if (CLICK_TYPE == CLICK_TRAIN) {
                Loger.d(mContext,"resourceCallback","resourceCallback_CLICK_TRAIN",false);
                openTrain();
            }
        }

        // The failure message is shown as a toast only when a panel tap started the download. The
        // error event is posted whenever the loading entity exists.
        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            if (isFinishing()) {
                return;
            }
            if (CLICK_TYPE == CLICK_GAME || CLICK_TYPE == CLICK_TRAIN) {
                rlLoadContent.setVisibility(View.GONE);
                XESToastUtils.showToast(mContext, failMsg);
            }
            if (loadEntity != null) {
                EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(loadEntity.webDataError()));
            }
        }
    };

    /**
     * Returns true only when both stored paths, read from non-clearing storage, are non-empty and
     * both files exist. Otherwise it starts the download and returns false, and the caller waits
     * for resourceCallback.
     */
    private boolean checkResource() {
        String string = mShareDataManager.getString("sp_quick_handwriting_resource_pd", "", ShareDataManager.SHAREDATA_NOT_CLEAR);
        String string1 = mShareDataManager.getString("sp_quick_handwriting_resource_so", "", ShareDataManager.SHAREDATA_NOT_CLEAR);
        if (TextUtils.isEmpty(string) || TextUtils.isEmpty(string1)) {
            setResourceLoad();
            mQuickHandWritingBll.downloadResource(mContext, resourceCallback, "https://static.example/Android/quickhandwriting/handResource.zip");
            return false;
        } else {
            File file = new File(string);
            File file1 = new File(string1);
            if (file.exists() && file1.exists()) {
                return true;
            } else {
                // If either file is gone, both stored paths are blanked before downloading again.
                // For example, if the pd path is set but its file was deleted, both keys become
                // empty.
                mShareDataManager.put("sp_quick_handwriting_resource_pd", "", ShareDataManager.SHAREDATA_NOT_CLEAR);
                mShareDataManager.put("sp_quick_handwriting_resource_so", "", ShareDataManager.SHAREDATA_NOT_CLEAR);
                setResourceLoad();
                mQuickHandWritingBll.downloadResource(mContext, resourceCallback, "https://static.example/Android/quickhandwriting/handResource.zip");
                return false;

            }

        }
    }
}
