/*
 * Shows the result page of an English morning-reading task: reads the task ids and a best-test
 * flag from the launching Intent, picks one of two layouts by that flag, then asks
 * EnglishMorningReadBll for the result and fills a repeat count, a submit-time label and a list of
 * per-material result items. Only one list item plays audio at a time: the item that starts
 * playing becomes the current one, and the previous one's player is released; the current player
 * is also released when the page stops or practice restarts. Restarting practice sets a
 * follow-read status flag in ShareDataManager, opens the reading page, clears the stored recording
 * for this course and plan, and closes this page. Outside best-test mode, the same flag is reset
 * to false when the page opens.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.englishmorningread.R;
import com.evrirex.parentsmeeting.modules.englishmorningread.activity.item.EnglishWordResultItem;
import com.evrirex.parentsmeeting.modules.englishmorningread.bussiness.EnglishMorningReadBll;
import com.evrirex.parentsmeeting.modules.englishmorningread.bussiness.EnglishMorningReadVoiceBll;
import com.evrirex.parentsmeeting.modules.englishmorningread.config.EnglishMorningReadConfig;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.CommentInfo;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EnglishReadPagerInfoEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.MaterialInfoEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.log.LogBury;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.util.StatusBar2Util;

import java.io.File;

public class EnMorReadResultActivity extends XesBaseActivity {
    private EnglishMorningReadVoiceBll mEnglishMorningReadVoiceBll;

    private TextView tvTitle;
    private TextView tvRepeat;
    private TextView tvEndSubmitTime;
    private ListView mListView;
    private TextView tvAgainExercise;
    /**
     * Created only in fillData, and only when the result has at least one material; otherwise it
     * stays null and the list is left empty.
     */
    private CommonAdapter<MaterialInfoEntity> mMaterialInfoEntityCommonAdapter = null;
    /**
     * Overwritten on every getItemView call, so it holds only the most recently created row.
     */
    private EnglishWordResultItem mEnglishWordResultItem;
    private LinearLayout llSyncParent;
    private TextView tvSync;
    private TextView tvCheckOther;
    private MyUserInfoEntity mMyInfo;
    private DataLoadEntity mDataLoadEntityMain;
    /**
     * The row whose audio is playing now; set by the row listener in fillData and released by
     * stopPlayer and when another row starts playing.
     */
    EnglishWordResultItem mCurrentEnglishWordItemNew;
    private String mPlanId;
    /**
     * Built on the first "again" click in best-test mode and reused after that; closed in
     * onDestroy.
     */
    private ConfirmAlertDialog confirmAlertDialog;
    private EnglishReadPagerInfoEntity mEnglishReadPagerInfoEntity;
    private String mShareUrl;
    private String mShareDescribe;
    private String mShareTitle;
    private int mSignCount;
    private ImageView imageButtonBack;
    private EnglishMorningReadBll mEnglishMorningReadBll;
    private String mClassId;
    private String mTeacherId;
    private String mStuCouId;
    private String mTaskId;
    private String mStuId;
    private String mCourseId;
    /**
     * Set only in fillData outside best-test mode; the check-other click handler reads it and does
     * nothing while it is null.
     */
    private CommentInfo mCommentInfo;
    //最佳配音结果页背景布局
    private View bestTestTitleView;
    //提交结果页背景布局
    private View submitView;
    //最佳配音标识
    private boolean mFromBestTest;
    private String mSubjectId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XesBusinessUtils.setSteep(this, true);
        //取消屏幕常亮
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // initView must run before initData, because initData changes the visibility and layout of
        // the views found here. The click listeners from initEvent read fields that initData fills
        // in, which works because clicks can only happen later.
        setContentView(R.layout.activity_english_morning_read_result);
        initView();
        initEvent();
        initData();
        // Must stay after initData, because mCourseId and mPlanId stay null until initData reads
        // them from the Intent.
        LogBury.pv(mCourseId, mPlanId, LogBury.RESULT_PAGE_PV);
    }

    private void initView() {
        tvRepeat = (TextView) findViewById(R.id.tv_activity_english_morning_read_result_repeat);
        tvEndSubmitTime = (TextView) findViewById(R.id.tv_activity_morning_read_result_starnum);
        mListView = (ListView) findViewById(R.id.lv_activity_morning_read_result_task);
        tvAgainExercise = (TextView) findViewById(R.id.tv_activity_morning_read_result_againexercise);
        tvCheckOther = (TextView) findViewById(R.id.tv_check_other);
        imageButtonBack = (ImageView) findViewById(R.id.imgbtn_title_bar_back);
        bestTestTitleView = findViewById(R.id.rl_activity_english_morning_read_result);
        submitView = findViewById(R.id.rl_activity_english_morning_read_result_2);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        // The top padding equals the status-bar height, so the title text starts below the status
        // bar.
        tvTitle.setPadding(0, StatusBar2Util.getStatusBarHeight(mContext), 0, 0);
    }

    /**
     * Static launcher. The extra keys must match the ones initData reads. fromBestTest chooses the
     * layout, whether the restart needs confirming, and whether the comment entry is used.
     */
    public static void openEnglishMorningReadResultActivity(Context context, String mPlanId, String stuId, String taskId,
                                                            String courseId, String stuCourseId, String teacherId, String classId, String subjectId, boolean fromBestTest) {
        Intent intent = new Intent(context, EnMorReadResultActivity.class);
        intent.putExtra("planId", mPlanId);
        intent.putExtra("stuId", stuId);
        intent.putExtra("taskId", taskId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("stuCourseId", stuCourseId);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("classId", classId);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("fromBestTest", fromBestTest);
        context.startActivity(intent);

    }

    private void initData() {
        // One voice helper, handed to every result row created in getItemView.
        mEnglishMorningReadVoiceBll = new EnglishMorningReadVoiceBll(mContext, 0, 0);
        Intent intent = getIntent();
        mPlanId = intent.getStringExtra("planId");
        mTaskId = intent.getStringExtra("taskId");
        mCourseId = intent.getStringExtra("courseId");
        mStuId = intent.getStringExtra("stuId");
        mStuCouId = intent.getStringExtra("stuCourseId");
        mTeacherId = intent.getStringExtra("teacherId");
        mClassId = intent.getStringExtra("classId");
        mSubjectId = intent.getStringExtra("subjectId");
        // A missing extra defaults to false, which gives the normal submit-result layout.
        mFromBestTest = intent.getBooleanExtra("fromBestTest", false);
        //最佳配音结果页样式
        if (mFromBestTest) {
            tvCheckOther.setVisibility(View.GONE);
            // The check-other button is hidden, so the again button gets new params: 210x40 dp,
            // centred horizontally. These params replace whatever RelativeLayout rules the XML
            // gave it.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = XesDensityUtils.dp2px(210);
            layoutParams.height = XesDensityUtils.dp2px(40);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            tvAgainExercise.setLayoutParams(layoutParams);
            bestTestTitleView.setVisibility(View.VISIBLE);
            submitView.setVisibility(View.GONE);
            imageButtonBack.setImageResource(R.drawable.english_morningread_readpager_result_back_white);
        } else {
            tvCheckOther.setVisibility(View.VISIBLE);
            bestTestTitleView.setVisibility(View.GONE);
            submitView.setVisibility(View.VISIBLE);
        }
        mMyInfo = UserBll.getInstance().getMyUserInfoEntity();
        int id = R.id.rl_activity_english_morning_read_result_all;
        mDataLoadEntityMain = new DataLoadEntity(id, 1).setWebErrorTip(R.string.web_error_tip_homework).setOverrideBackgroundColor();
        mEnglishMorningReadBll = new EnglishMorningReadBll(mContext);
        mEnglishMorningReadBll.getEnglishMorningReadResultHttpManager(mFromBestTest, mDataLoadEntityMain, mCourseId, mPlanId, mStuId, mTaskId, mStuCouId,
                new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        // The first callback value is taken as the result entity. Its share fields
                        // are copied into fields that fillData reads.
                        mEnglishReadPagerInfoEntity = (EnglishReadPagerInfoEntity) objData[0];
                        mShareDescribe = mEnglishReadPagerInfoEntity.getShareDescirbe();
                        mShareTitle = mEnglishReadPagerInfoEntity.getShareTitle();
                        mShareUrl = mEnglishReadPagerInfoEntity.getShareUrl();
                        // An empty repeat value leaves the label as it is. For example, "1200"
                        // shows as "999+" and "35" shows as "35". A non-numeric value makes
                        // parseInt throw.
                        if (!TextUtils.isEmpty(mEnglishReadPagerInfoEntity.getRepeat())) {
                            if (Integer.parseInt(mEnglishReadPagerInfoEntity.getRepeat()) > 999) {
                                tvRepeat.setText("999+");
                            } else {
                                tvRepeat.setText(mEnglishReadPagerInfoEntity.getRepeat());
                            }
                        }
                        fillData();
                    }
                });
        //重置“跟读测评状态”
        if (!mFromBestTest) {
            // The key joins the ids, so course "c1", plan "p2", task "t3" and student-course "s4"
            // give "follow_read_status_keyc1_p2_t3_s4". It must match the key that againExercise
            // builds.
            ShareDataManager.getInstance().put("follow_read_status_key" + mCourseId + "_" + mPlanId + "_" + mTaskId + "_" + mStuCouId, false, 2);
        }
    }

    private void initEvent() {
        imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                if (mFromBestTest) {
                }
            }
        });

        tvAgainExercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //最佳配音重新跟读，清空进度，重新调启动接口
                if (mFromBestTest) {
                    // The dialog is set up only once; later clicks just show it again.
                    if (confirmAlertDialog == null) {
                        confirmAlertDialog = new ConfirmAlertDialog(mContext, (Application) mContext.getApplicationContext(), false, 6);
                        confirmAlertDialog.initInfo(null, "重新练习将清空未提交的晨读练习，确定要重新练习吗？");
                        confirmAlertDialog.setContentTextColor(getResources().getColor(R.color.COLOR_212831, null));
                        confirmAlertDialog.setVerifyShowText("确定");
                        confirmAlertDialog.setCancelShowText("取消");
                        confirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the confirm button leads to againExercise, so best-test
                                // users must confirm before their practice is cleared.
                                againExercise();
                            }
                        });
                    }
                    confirmAlertDialog.showDialog();
                } else {
                    // In submit mode, practice restarts at once with no confirmation.
                    againExercise();
                }
            }
        });
        tvCheckOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until fillData has stored comment info. In best-test mode it is
                // never stored, and the button is hidden anyway.
                if (mCommentInfo != null) {
                    String commentUrl = mCommentInfo.getCommentUrl();
                    if (commentUrl != null) {
                        Uri uri = Uri.parse(commentUrl);
                        // The comment URL is handed to JumpBll, which routes it to whichever
                        // module handles it.
                        JumpBll.getInstance(mContext).startMoudle(uri);
                    }
                }
            }
        });
    }

    private void againExercise() {
        LogBury.click(mCourseId, mPlanId, LogBury.RESULT_PAGE_CLICK_EXERCISE_AGAIN);
        //设置“跟读测评状态”
        ShareDataManager.getInstance().put("follow_read_status_key" + mCourseId + "_" + mPlanId + "_" + mTaskId + "_" + mStuCouId, true, 2);
        enterEnMorReadPageNewActivity(mContext, mCourseId, mPlanId, mStuId, mTaskId, mStuCouId, mTeacherId, mClassId, mSubjectId);
        // Releases the playing row so no audio keeps going after this page closes.
        stopPlayer();
        //每次清空进入重新配音的时候，删除本地的录音结果
        File file = XesFileUtils.createOrExistsSDCardDirForFile(EnglishMorningReadConfig.englishMorningReadVoiceDir + File.separator + mCourseId + mPlanId);
        mEnglishMorningReadBll.removeAnswerVoiceRecord(mCourseId, mPlanId, mTaskId, file);
        // Closing the page takes it off the back stack, so going back from the reading page does
        // not return to this stale result.
        finish();
    }

    /**
     * Passes the same keys as the launcher except fromBestTest.
     */
    private void enterEnMorReadPageNewActivity(Context context, String courseId, String planId, String stuId, String taskId, String stuCourseId, String teacherId, String classId, String subjectId) {
        Intent intent = new Intent(context, EnMorReadPageActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("planId", planId);
        intent.putExtra("stuId", stuId);
        intent.putExtra("taskId", taskId);
        intent.putExtra("stuCourseId", stuCourseId);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("classId", classId);
        intent.putExtra("subjectId", subjectId);
        context.startActivity(intent);

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog if it was ever created, so it does not outlive the activity.
        if (confirmAlertDialog != null) {
            confirmAlertDialog.cancelDialog();
        }
        super.onDestroy();
    }

    private void fillData() {
        //未提交跳转结果页面时
        if (!mFromBestTest) {
            mCommentInfo = mEnglishReadPagerInfoEntity.getCommentInfo();
            // "1".equals is safe when the flag is null. Any value other than "1", or missing
            // comment info, hides the button and centres the again button, as in best-test mode.
            if (mCommentInfo == null || !"1".equals(mCommentInfo.getIsShowComment())) {
                tvCheckOther.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.width = XesDensityUtils.dp2px(210);
                layoutParams.height = XesDensityUtils.dp2px(40);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                tvAgainExercise.setLayoutParams(layoutParams);
            } else {
                //被标注
                tvCheckOther.setText(mCommentInfo.getText());
            }
        }
        tvEndSubmitTime.setText(mEnglishReadPagerInfoEntity.getEndSubmitTime());
        // An empty material list creates no adapter, so the list shows nothing.
        if (mEnglishReadPagerInfoEntity.getMaterialInfoEntityList().size() > 0) {
            mMaterialInfoEntityCommonAdapter = new CommonAdapter<MaterialInfoEntity>(mEnglishReadPagerInfoEntity.getMaterialInfoEntityList()) {
                @Override
                public AdapterItemInterface<MaterialInfoEntity> getItemView(Object type) {
                    // Each row gets its own listener, which points back to the single
                    // mCurrentEnglishWordItemNew field.
                    mEnglishWordResultItem = new EnglishWordResultItem(mContext, mEnglishMorningReadVoiceBll);
                    mEnglishWordResultItem.addOnPlayAudioListener(new EnglishWordResultItem.OnPlayAudioListener() {
                        @Override
                        public void onPlayAudio(EnglishWordResultItem mEnglishWordItemNew) {
                            // Keeps playback to one row at a time. For example, while row A plays,
                            // tapping B releases A's player and makes B current. Tapping A again
                            // then releases B. Tapping the current row again releases nothing.
                            if (mEnglishWordItemNew != null) {
                                if (mEnglishWordItemNew != mCurrentEnglishWordItemNew) {
                                    if (mCurrentEnglishWordItemNew != null) {
                                        mCurrentEnglishWordItemNew.releasePlayer();
                                    }
                                    mCurrentEnglishWordItemNew = mEnglishWordItemNew;
                                }
                            }
                        }
                    });
                    return mEnglishWordResultItem;
                }
            };
            mListView.setAdapter(mMaterialInfoEntityCommonAdapter);
            // The adapter already holds this list from its constructor; updateData hands it the
            // same list again.
            mMaterialInfoEntityCommonAdapter.updateData(mEnglishReadPagerInfoEntity.getMaterialInfoEntityList());
        }
        // These values were read from this same entity in the success callback, so writing them
        // back only happens when all three are non-empty.
        if (!TextUtils.isEmpty(mShareUrl) && !TextUtils.isEmpty(mShareDescribe) && !TextUtils.isEmpty(mShareTitle)) {
            mEnglishReadPagerInfoEntity.setShareTitle(mShareTitle);
            mEnglishReadPagerInfoEntity.setShareUrl(mShareUrl);
            mEnglishReadPagerInfoEntity.setShareDescirbe(mShareDescribe);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key closes the page, the same as the title-bar back image.
        super.onBackPressed();
        finish();
        if (mFromBestTest) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the playing row when the page is no longer visible, for example when another
        // screen opens on top.
        stopPlayer();
    }

    private void stopPlayer() {
        // Stays null until some row has started playing audio.
        if (mCurrentEnglishWordItemNew != null) {
            mCurrentEnglishWordItemNew.releasePlayer();
        }
    }
}
