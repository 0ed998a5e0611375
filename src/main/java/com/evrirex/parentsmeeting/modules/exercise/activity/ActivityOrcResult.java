/*
 * Shows the result of a photographed exercise check: the marked photo, the number of right answers
 * and a score animation, and keeps the photo and its marks saved on the server. Startup reads the
 * intent extras, then a background thread rotates and rewrites the photo file and hands the bitmap
 * back to the UI thread. From there the photo goes to cloud upload, then saveExercise with the
 * cloud path, which stores the returned key in picKey. Tapping a mark opens a caption dialog over
 * the non-status-1 marks, and error reports from that dialog need picKey. Its dismissal may
 * animate the score number and replay a score animation.
 */
package com.evrirex.parentsmeeting.modules.exercise.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseActivity;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.exercise.R;
import com.evrirex.parentsmeeting.modules.exercise.dialog.CaptionInfoDialog;
import com.evrirex.parentsmeeting.modules.exercise.dialog.ConfirmDialog;
import com.evrirex.parentsmeeting.modules.exercise.entity.ExerciseResult;
import com.evrirex.parentsmeeting.modules.exercise.entity.ExerciseVideoInfo;
import com.evrirex.parentsmeeting.modules.exercise.entity.MarkDataInfo;
import com.evrirex.parentsmeeting.modules.exercise.entity.RecycleThread;
import com.evrirex.parentsmeeting.modules.exercise.entity.StuCourseInfo;
import com.evrirex.parentsmeeting.modules.exercise.http.ExerciseRequest;
import com.evrirex.parentsmeeting.modules.exercise.widget.MarkImageView;
import com.evrirex.parentsmeeting.modules.latexlibrary.core.AjLatexMath;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * @function: 拍照查错的结果展示
 */
public class ActivityOrcResult extends XesActivity implements CaptionInfoDialog.Callback,
        DialogInterface.OnDismissListener,
        MarkImageView.MarkClickListener {
    private ImageView ivActionBack;
    private MarkImageView scorePreview;
    private TextView ivScoreNumber;
    private ImageView ivNextStep;
    private ImageView ivGif;
    private ImageView ivShareGold;
    private ImageView ivTakeAnother;
    private CaptionInfoDialog captionDialog;
    private ConfirmDialog cancelDialog;
    /**
     * Rotated photo shown in the preview and passed to the caption dialog; onDestroy recycles it
     * on a RecycleThread.
     */
    private Bitmap displayImage;
    private ExerciseResult scoreinfo;
    /**
     * Set first in onDestroy so a bitmap that BgThread delivers after destruction is recycled
     * instead of shown.
     */
    private boolean isDestroy;
    private StuCourseInfo mStuCourseInfo;
    /**
     * Key returned by saveExercise; stays empty until the upload and save both succeed, and
     * onReportError refuses to report without it.
     */
    private String picKey;
    private ExerciseRequest exeRequest;
    private DataLoadEntity loadingUploadPic;
    private int mode;
    private String courseId;
    private View mShardLayout;
    /**
     * Show score captured just before the caption dialog opens, compared on dismiss to decide
     * which threshold animation to replay.
     */
    private int oldScore;

    /**
     * 打开拍照查错结果页面
     *
     * @param activity
     * @param info
     * @param mode
     * @param resultInfo
     * @param courseId
     */
    public static void openActiviy(Activity activity, StuCourseInfo info, int mode, ExerciseResult resultInfo, final String courseId) {
        // The extra keys here must match the ones initData reads back from the bundle.
        Intent intent = new Intent(activity, ActivityOrcResult.class);
        intent.putExtra("stuCourseInfo", info);
        intent.putExtra("resultInfo", resultInfo);
        intent.putExtra("mode", mode);
        intent.putExtra("courseId", courseId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The LaTeX library is initialized with the application context before the layout is
        // inflated.
        AjLatexMath.init(this.getApplicationContext());
        setContentView(R.layout.activity_exercise_result);
        initView();
        initData();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        ivActionBack = findViewById(R.id.iv_score_actionback);
        scorePreview = findViewById(R.id.iv_score_preview);
        ivScoreNumber = findViewById(R.id.tv_score_number);
        ivNextStep = findViewById(R.id.iv_score_nextstep);
        ivGif = findViewById(R.id.iv_exercise_score_gif);
        ivShareGold = findViewById(R.id.iv_exercise_score_share_gold);
        // Together with the "题" tail text, the shown number reads as a count of questions.
        findViewById(R.id.tv_exercise_score_pre).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_exercise_score_tail)).setText("题");
        ivNextStep.setImageResource(R.drawable.exercise_free_share);
        ivTakeAnother = findViewById(R.id.iv_exercise_score_take_another);
        ivTakeAnother.setVisibility(View.VISIBLE);
        mShardLayout = findViewById(R.id.fl_exercise_score_grade);


        ivTakeAnother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics call reads mStuCourseInfo, which initData fills from the intent,
                // so a click before then would dereference null.
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.sc_11034000, mStuCourseInfo.getStuCourseId(), mStuCourseInfo.isHasCourse() + ""));
                ActivityOrcResult.this.finish();
            }
        });


        ivActionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityOrcResult.this.finish();
            }
        });
        ivNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityExerciseShare.open(ActivityOrcResult.this, mStuCourseInfo, scoreinfo, mode, 1, 0, true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: {
                if (resultCode == Activity.RESULT_OK) {
                    // Only request code 1 with RESULT_OK is handled; a true "shared" extra hides
                    // the gold share badge.
                    boolean isShared = data.getBooleanExtra("shared", false);
                    if (isShared) {
                        ivShareGold.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private void initData() {
        // This loading entity drives the upload and save spinner, and its refresh action is the
        // retry path for both steps.
        loadingUploadPic = new DataLoadEntity(mContext);
        loadingUploadPic.setOverrideBackgroundColor();
        loadingUploadPic.setRunableRefresh(new Runnable() {
            @Override
            public void run() {
                // Retry picks the step that failed: an empty httppath means the cloud upload never
                // succeeded, so it uploads again, which chains into saveExercise; otherwise only
                // the save is repeated.
                if (TextUtils.isEmpty(scoreinfo.httppath)) {
                    uploadImage();
                } else {
                    saveExercise();
                }
            }
        });
        Bundle bundle = getIntent().getExtras();
        // Without extras there is nothing to show, so the activity closes at once.
        if (bundle == null) {
            finish();
        } else {
            exeRequest = new ExerciseRequest(mContext);
            exeRequest.getIsFreeShare(new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    // A missing field falls back to -1, so only an explicit 0 shows the gold share
                    // badge.
                    int weixinshare = ((JSONObject) responseEntity.getJsonObject()).optInt("weixinshare", -1);
                    if (weixinshare == 0) {
                        ivShareGold.setVisibility(View.VISIBLE);
                    }
                }
            });
            mStuCourseInfo = (StuCourseInfo) bundle.getSerializable("stuCourseInfo");
            scoreinfo = bundle.getParcelable("resultInfo");
            courseId = bundle.getString("courseId");
            mode = bundle.getInt("mode");
            // The big number shows the count of right answers, while the animation below is chosen
            // from the show score.
            ivScoreNumber.setText("" + scoreinfo.getRightNum());
            int resId = 0;
            // Score bands: 80 to 89 plays the 80 animation, 90 to 99 the 90 animation, exactly 100
            // the 100 animation; for example 85 gives anim_score_80 and 79 gives none, leaving
            // resId 0.
            if (scoreinfo.getShowScore() >= 80 && scoreinfo.getShowScore() < 90) {
                resId = R.drawable.anim_score_80;
            } else if (scoreinfo.getShowScore() >= 90 && scoreinfo.getShowScore() < 100) {
                resId = R.drawable.anim_score_90;
            } else if (scoreinfo.getShowScore() == 100) {
                resId = R.drawable.anim_score_100;
            }
            if (0 != resId) {
                showGif(resId);
            }
            // File decoding and rewriting run off the UI thread; the rest of the setup continues
            // in backgroundLoad once the thread posts back.
            BgThread thread = new BgThread();
            thread.start();
        }
    }

    private void showGif(int resId) {
        ivGif.setVisibility(View.VISIBLE);
        try {
            // The resource must be an AnimationDrawable; a cast or lookup failure is caught and
            // only logged, leaving the view visible without animation.
            final AnimationDrawable drawable = (AnimationDrawable) mContext.getResources().getDrawable(resId);
            ivGif.setBackground(drawable);
            drawable.setOneShot(true);
            drawable.start();
            // The one-shot animation is stopped and hidden after a fixed 2500 ms regardless of its
            // own frame length.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawable.stop();
                    ivGif.setVisibility(View.GONE);
                }
            }, 2500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class BgThread extends Thread {

        /**
         * Held in a field so the UI-thread Runnable below can read the result of the try block.
         */
        private Bitmap bitmap;

        @Override
        public void run() {
            try {
                // The photo is decoded, rotated by scoreinfo.rotation and written back over the
                // same file as JPEG at quality 90, so the later upload sends the rotated image.
                FileInputStream fis = new FileInputStream(scoreinfo.filepath);
                bitmap = BitmapFactory.decodeStream(fis);
                bitmap = rotateBitmap(bitmap, scoreinfo.rotation);
                fis.close();
                FileOutputStream fos = new FileOutputStream(scoreinfo.filepath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.close();
            } catch (Exception e) {
                // On failure the bitmap may be null (decode failed) or already rotated (write
                // failed), and it is still passed on.
                e.printStackTrace();
            }
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    backgroundLoad(bitmap);
                }
            };
            // backgroundLoad touches views, so it must run on the UI thread.
            runOnUiThread(run);
        }
    }

    @Override
    public void onDestroy() {
        // Must come before any cleanup so a late BgThread result is recycled rather than
        // displayed.
        isDestroy = true;
        if (captionDialog != null) {
            // The dialog's reference to the shared bitmap is dropped before that bitmap is
            // recycled.
            captionDialog.setCropBitmap(null);
        }
        scoreinfo.recycle();
        if (displayImage != null) {
            // The view is cleared first so it never draws a bitmap that the RecycleThread is
            // recycling.
            scorePreview.setImageBitmap(null);
            RecycleThread recycleThread = new RecycleThread(displayImage);
            recycleThread.start();
            displayImage = null;
        }
        super.onDestroy();
    }

    @Override
    public void onReportError(String error, final AbstractBusinessDataCallBack callBack) {
        if (!TextUtils.isEmpty(picKey)) {
            // The correction is sent with the cloud path and picKey; on success the dialog
            // callback is told and the preview redraws to reflect the changed mark.
            exeRequest.uploadFreeError(scoreinfo.httppath, error, picKey, new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    callBack.onDataSucess();
                    scorePreview.forceRefresh();
                }
            });
        } else {
            XESToastUtils.showToast(mContext, "图片上传失败，无法纠正批改错误");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ivScoreNumber.setText("" + scoreinfo.getShowScore());
    }

    /**
     * 后台加载内容并展示对象
     */
    public void backgroundLoad(Bitmap bitmap) {
        // After destruction the bitmap is recycled off the UI thread and nothing else runs.
        if (isDestroy) {
            new RecycleThread(bitmap).start();
            return;
        }
        displayImage = bitmap;

        // The upload starts before the preview is filled; it and the later save report progress
        // through loadingUploadPic.
        uploadImage();
        scorePreview.setImageBitmap(displayImage).setMarkArray(scoreinfo.markArray).setMarkClickListener(this);
        // The boolean argument is true when the show score is under 100.
        UmsAgentManager.umsAgentCustomerBusiness(mContext, getString(R.string.sc_11034001), scoreinfo.getShowScore() < 100
                , mStuCourseInfo.getStuCourseId(), mStuCourseInfo.isHasCourse() + "");
    }

    /**
     * Rotates by the given number of degrees; a null bitmap, as from a failed decode, yields null.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, float rotatex) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix mtx = new Matrix();
        mtx.setRotate(rotatex);
        Bitmap rotatedBMP = Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, false);
        // createBitmap can hand back the source itself when nothing changes, so the source is
        // recycled only when a new bitmap was made.
        if (!rotatedBMP.equals(bitmap)) {
            bitmap.recycle();
        }
        return rotatedBMP;
    }

    @Override
    public void onMarkClick(MarkDataInfo info) {
        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.sc_11034002), mStuCourseInfo.getStuCourseId(), mStuCourseInfo.isHasCourse() + "");
        // The dialog pages through only marks whose status is not 1, and startPos is the clicked
        // mark's index in that filtered list. Example: marks [A status 1, B, C], clicking C gives
        // dataList [B, C] and startPos 1. The match is by reference; a clicked mark that is
        // filtered out or absent leaves startPos 0.
        ArrayList<MarkDataInfo> dataList = new ArrayList<>();
        int startPos = 0;
        for (MarkDataInfo markDataInfo : scoreinfo.markArray) {
            if (markDataInfo.status != 1) {
                if (markDataInfo == info) {
                    startPos = dataList.size();
                }
                dataList.add(markDataInfo);
            }
        }
        // The dialog is built once and reused on later clicks; only its data and bitmap are
        // refreshed below.
        if (captionDialog == null) {
            captionDialog = new CaptionInfoDialog(this).setCallBack(this).setMode(mode);
            captionDialog.setUmenParams(mStuCourseInfo);
            captionDialog.setCanceledOnTouchOutside(true);
            captionDialog.setOnDismissListener(this);
            captionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mShardLayout.setVisibility(View.VISIBLE);
                    // Runs only when the displayed text no longer equals the right count.
                    if (!("" + scoreinfo.getRightNum()).equals(ivScoreNumber.getText().toString())) {
                        // Animations replay only when the score crossed a band upward while the
                        // dialog was open, e.g. oldScore 75 and new score 85 plays the 80
                        // animation; a score of exactly 100 replays its animation whatever
                        // oldScore was.
                        if (scoreinfo.getShowScore() >= 80 && scoreinfo.getShowScore() < 90 && oldScore < 80) {
                            showGif(R.drawable.anim_score_80);
                        }
                        if (scoreinfo.getShowScore() >= 90 && scoreinfo.getShowScore() < 100 && oldScore < 90) {
                            showGif(R.drawable.anim_score_90);
                        } else if (scoreinfo.getShowScore() == 100) {
                            showGif(R.drawable.anim_score_100);
                        }
                        // Despite the name, this slides the number up by its own height over one
                        // second, after which the text is set to the right count.
                        TranslateAnimation alphaAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.0f);
                        alphaAnimation.setDuration(1000);
                        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                ivScoreNumber.setText(scoreinfo.getRightNum() + "");
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        ivScoreNumber.startAnimation(alphaAnimation);
                    }
                }
            });
        }
        // With no non-status-1 marks the dialog is not shown and oldScore is not updated.
        if (ListUtil.isNotEmpty(dataList)) {
            captionDialog.setHasEquation(scoreinfo.haveEquation);
            captionDialog.setCropBitmap(displayImage)
                    .setDataList(dataList, startPos);
            captionDialog.show();
            // The share area is hidden while the dialog is open and shown again by its dismiss
            // listener.
            mShardLayout.setVisibility(View.GONE);
            oldScore = scoreinfo.getShowScore();
        }
    }

    /**
     * 保存照片到云
     */
    public void uploadImage() {
        BaseActivity.postDataLoadEvent(loadingUploadPic.beginLoading());
        CloudUploadEntity cloudUploadEntity = new CloudUploadEntity();
        // A random UUID as file id gives each upload attempt its own cloud file.
        cloudUploadEntity.setFileId(UUID.randomUUID().toString());
        cloudUploadEntity.setCloudPath(CloudDir.PRACTICE_EVERY_DAY);
        cloudUploadEntity.setFilePath(scoreinfo.filepath);
        cloudUploadEntity.setType(1);
        new XesCloudUploadBusiness(ActivityOrcResult.this)
                .asyncUpload(cloudUploadEntity, new XesStsUploadListener() {
                    @Override
                    public void onSuccess(XesCloudResult xesCloudResult) {
                        // The cloud path is stored before saving, so a retry through the refresh
                        // runnable skips the upload.
                        scoreinfo.httppath = xesCloudResult.getHttpPath();
                        saveExercise();
                    }

                    @Override
                    public void onError(XesCloudResult xesCloudResult) {
                        // On error the loading entity moves to its error state, whose refresh
                        // action retries the upload.
                        Toast.makeText(getApplicationContext(), xesCloudResult.getErrorMsg(), Toast.LENGTH_LONG).show();
                        BaseActivity.postDataLoadEvent(loadingUploadPic.webDataError());
                    }

                    @Override
                    public void onProgress(XesCloudResult xesCloudResult, int i) {
                    }
                });
    }

    public void saveExercise() {
        BaseActivity.postDataLoadEvent(loadingUploadPic.beginLoading());
        // The student id comes from the logged-in user singleton and is sent as the study card
        // number.
        String studyCardNo = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        StringBuilder sb = new StringBuilder();
        if (scoreinfo.markArray != null) {
            for (MarkDataInfo markDataInfo : scoreinfo.markArray) {
                // Only marks that are process errors, reported errors or status 1 are serialized;
                // others are left out of the string but still counted in the length sent below.
                if (markDataInfo.isProcessError() || markDataInfo.status == 1 ||
                        markDataInfo.isReportError()) {
                    // Type priority is reported error 1, then process error 2, then status 1 as 0,
                    // so a mark both reported and a process error is sent as 1.
                    int type = -1;
                    if (markDataInfo.isReportError()) {
                        type = 1;
                    } else if (markDataInfo.isProcessError()) {
                        type = 2;
                    } else if (markDataInfo.status == 1) {
                        type = 0;
                    }
                    // Entries are joined by commas; each entry is already several characters long,
                    // so a comma goes before every entry but the first.
                    if (sb.length() > 1) {
                        sb.append(",");
                    }
                    // Each entry is left-top-width-height-type, e.g. a reported error at 10, 20
                    // with size 30 by 40 becomes "10-20-30-40-1".
                    sb.append(markDataInfo.left).append("-").append(markDataInfo.top).append("-").append(markDataInfo.width).append("-").append(markDataInfo.height).append("-").append(type);
                }
            }
        }
        HttpCallBack callBack = new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                BaseActivity.postDataLoadEvent(loadingUploadPic.webDataSuccess());
                // A missing key yields an empty string, which onReportError treats as not
                // uploaded.
                picKey = ((JSONObject) responseEntity.getJsonObject()).optString("key");
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // Both error paths move the loading entity to its error state, so its refresh
                // action retries; since httppath is set by then, the retry calls saveExercise
                // only.
                BaseActivity.postDataLoadEvent(loadingUploadPic.webDataError());
                Toast toast = Toast.makeText(getApplicationContext(), R.string.service_have_crash, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                BaseActivity.postDataLoadEvent(loadingUploadPic.webDataError());
                Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        };
        // exeRequest is normally created in initData; this guards a call that arrives before it
        // exists.
        if (exeRequest == null) {
            exeRequest = new ExerciseRequest(this);
        }
        // The mark count is the full length of markArray, or 0 when it is null.
        exeRequest.saveFreeExerciseInfo(studyCardNo, scoreinfo.httppath, scoreinfo.markArray == null ? 0 : scoreinfo.markArray.length, sb.toString(), courseId, callBack);
    }

    @Override
    public void onVideoClick(ExerciseVideoInfo advice) {

    }

    @Override
    public Resources getResources() {
        // Every call writes font scale 1.0 into the configuration held by these resources before
        // returning them.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        config.fontScale = 1.0f;
        res.updateConfiguration(null, null);
        return res;
    }
}
