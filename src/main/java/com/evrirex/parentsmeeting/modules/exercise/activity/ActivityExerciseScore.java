/*
 * Shows a photographed exercise sheet with its grading marks and score, then submits the result.
 * onCreate reads the grading result, course info and mode from the extras that open puts into the
 * intent, and BgThread decodes the image file off the main thread before handing it to
 * backgroundLoad on the UI thread. backgroundLoad fills the mark view, adds video hot spots and
 * plays a score animation. Tapping next step either shows a time picker first (mode 1) or goes
 * straight to uploadImage, which renders the marks into a JPEG, uploads it to cloud storage and
 * then calls saveExercise to post the results and open the report screen. The isDestroy flag and
 * displayImage decide which side disposes of the decoded bitmap when the page closes while
 * loading.
 */
package com.evrirex.parentsmeeting.modules.exercise.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.parentsmeeting.modules.exercise.R;
import com.evrirex.parentsmeeting.modules.exercise.dialog.CaptionInfoDialog;
import com.evrirex.parentsmeeting.modules.exercise.dialog.ConfirmDialog;
import com.evrirex.parentsmeeting.modules.exercise.dialog.LoadingDialog;
import com.evrirex.parentsmeeting.modules.exercise.dialog.TimerPickerDialog;
import com.evrirex.parentsmeeting.modules.exercise.entity.ExerciseResult;
import com.evrirex.parentsmeeting.modules.exercise.entity.ExerciseSingle;
import com.evrirex.parentsmeeting.modules.exercise.entity.ExerciseVideoInfo;
import com.evrirex.parentsmeeting.modules.exercise.entity.MarkDataInfo;
import com.evrirex.parentsmeeting.modules.exercise.entity.RecycleThread;
import com.evrirex.parentsmeeting.modules.exercise.entity.StuCourseInfo;
import com.evrirex.parentsmeeting.modules.exercise.http.ExerciseRequest;
import com.evrirex.parentsmeeting.modules.exercise.widget.MarkImageView;
import com.evrirex.parentsmeeting.modules.latexlibrary.core.AjLatexMath;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;

/**
 * The activity is its own listener for several sources: view clicks (back and next step), the
 * caption dialog callback, the time picker's button callback and mark and video taps on the
 * preview.
 */
public class ActivityExerciseScore extends XesActivity implements View.OnClickListener, CaptionInfoDialog.Callback, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, MarkImageView.MarkClickListener {
    /**
     * 批改图片
     */
    private MarkImageView scorePreview;
    /**
     * 根布局
     */
    private FrameLayout flRoot;
    /**
     * 返回键
     */
    private ImageView ivActionBack;
    /**
     * 有错误时的提示图
     */
    private ImageView ivErrorGuide;
    /**
     * 打分动画控件
     */
    private ImageView ivGif;
    /**
     * 分数
     */
    private TextView tvScoreSuffix, tvScoreNumber;
    /**
     * 进入下一页显示的图片
     */
    private ImageView ivNextStep;
    /**
     * 批改结果信息
     */
    private ExerciseResult scoreinfo;
    /**
     * 加载弹框
     */
    private LoadingDialog loadingDialog;
    /**
     * 错题集弹框
     */
    private CaptionInfoDialog captionDialog;
    /**
     * 用时选择弹框
     */
    private TimerPickerDialog pickerDialog;
    /**
     * 取消提交
     */
    private ConfirmDialog cancelDialog;
    /**
     * 页面是否销毁
     */
    private boolean isDestroy;
    /**
     * 显示的批改图
     */
    private Bitmap displayImage;

    /**
     * Created lazily on the first saveExercise call and reused if the commit is retried.
     */
    private ExerciseRequest exeRequest;
    /**
     * 用时选择
     */
    private final int TIMER_MODE = 1;
    /**
     * 页面模式
     */
    private int mode;

    /**
     * 学程单信息
     */
    private StuCourseInfo mStuCourseInfo;
    /**
     * 打分面板
     */
    private View vGrade;

    /**
     * 页面跳转
     *
     * @param activity      原活动界面
     * @param stuCourseInfo 学程单信息
     * @param mode          对应 timerSelect
     * @param result        批改信息
     */
    public static void open(Activity activity, StuCourseInfo stuCourseInfo, int mode, ExerciseResult result) {
        // The extra keys must match the ones onCreate reads; the result is read back with
        // getParcelable and the course info with getSerializable.
        Intent intent = new Intent(activity, ActivityExerciseScore.class);
        intent.putExtra("stuCourseInfo", stuCourseInfo);
        intent.putExtra("resultInfo", result);
        intent.putExtra("mode", mode);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so the LaTeX library is initialised before any view of
        // this layout is inflated.
        AjLatexMath.init(getApplicationContext());
        setContentView(R.layout.activity_exercise_score);
        Bundle bundle = getIntent().getExtras();
        // Without extras there is nothing to show, so the page closes and reports a caught
        // exception whose message records whether savedInstanceState was null. The early return
        // skips initView, which would dereference the null scoreinfo.
        if (bundle == null) {
            finish();
            XrsCrashReport.postCatchedException(new Exception("" + (savedInstanceState == null)));
            return;
        }
        scoreinfo = bundle.getParcelable("resultInfo");
        mStuCourseInfo = (StuCourseInfo) bundle.getSerializable("stuCourseInfo");
        mode = bundle.getInt("mode");
        initView();
        // The score text is set right away, before the image finishes loading; later dismiss
        // handlers compare against this text to detect a changed score.
        tvScoreNumber.setText(scoreinfo.getShowScore() + "");
        // Decoding runs on a worker thread; the bitmap comes back through runOnUiThread to
        // backgroundLoad.
        new BgThread().start();
    }

    /**
     * 视图初始化
     */
    private void initView() {
        flRoot = findViewById(R.id.fl_exercise_score_root);
        ivActionBack = findViewById(R.id.iv_score_actionback);
        scorePreview = findViewById(R.id.iv_score_preview);
        tvScoreNumber = findViewById(R.id.tv_score_number);
        ivNextStep = findViewById(R.id.iv_score_nextstep);
        vGrade = findViewById(R.id.fl_exercise_score_grade);
        pickerDialog = new TimerPickerDialog(this).setOnClickListener(this);
        ivActionBack.setOnClickListener(this);
        ivNextStep.setOnClickListener(this);
        ivGif = findViewById(R.id.iv_exercise_score_gif);
        // A result with verExercise 1 and no pass code cannot be submitted: the next-step button
        // becomes a take-another button whose listener replaces the one set above and just closes
        // the page. In every other case the prefix text is hidden and the score and suffix are
        // restyled.
        if (scoreinfo.verExercise == 1 && TextUtils.isEmpty(scoreinfo.passCode)) {
            ivNextStep.setImageResource(R.drawable.selector_exercise_take_another);
            ivNextStep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.sc_11015013, mStuCourseInfo.getStuCourseId(), "" + mStuCourseInfo.isHasCourse()));
                    finish();
                }
            });
            Toast.makeText(getApplicationContext(), "没识别到关卡号不能提交哦，重拍试试吧~", Toast.LENGTH_LONG).show();
        } else {
            findViewById(R.id.tv_exercise_score_pre).setVisibility(View.GONE);
            tvScoreSuffix = findViewById(R.id.tv_exercise_score_tail);
            tvScoreSuffix.setTextColor(Color.parseColor("#F93A20"));
            tvScoreSuffix.setText("分");
            tvScoreNumber.setTextColor(Color.parseColor("#F93A20"));
            // The 10 dp left padding is converted to pixels for the current screen density.
            tvScoreNumber.setPadding(SizeUtils.Dp2Px(mContext,10), 0, 0, 0);
            tvScoreSuffix.setPadding(SizeUtils.Dp2Px(mContext,10), 0, 0, 0);
        }
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * 批改结果加载线程
     */
    private class BgThread extends Thread {
        /**
         * Written on the worker thread and read by the posted Runnable; it stays null when the
         * file cannot be opened or decoded, and backgroundLoad then receives null.
         */
        private Bitmap bitmap;

        @Override
        public void run() {
            try {
                FileInputStream is = new FileInputStream(scoreinfo.filepath);
                // BitmapFactory.decodeStream returns null rather than throwing when the data is
                // not a decodable image.
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    backgroundLoad(bitmap);
                }
            };
            runOnUiThread(runnable);
        }
    }


    @Override
    public void onReportError(String questionNum, AbstractBusinessDataCallBack callBack) {
        // Invoked through the caption dialog's callback; the response here is to force the mark
        // view to refresh.
        scorePreview.forceRefresh();
    }

    @Override
    public void onDestroy() {
        // Set first so that a backgroundLoad arriving after this point does not display its bitmap
        // but hands it off instead.
        isDestroy = true;
        if (captionDialog != null) {
            // Drops the dialog's reference to the displayed bitmap before that bitmap is handed
            // off below.
            captionDialog.setCropBitmap(null);
        }
        // Wrapped so a failure cannot skip super.onDestroy; this also absorbs the null scoreinfo
        // left when onCreate ended early for missing extras.
        try {
            scoreinfo.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (displayImage != null) {
            // The view is cleared before the bitmap goes to RecycleThread, so the preview no
            // longer draws it.
            scorePreview.setImageBitmap(null);
            RecycleThread recycleThread = new RecycleThread(displayImage);
            recycleThread.start();
            displayImage = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_score_nextstep) {
            JSONArray markArry = new JSONArray();
            StringBuilder testIdArray = new StringBuilder();
            if (scoreinfo.markArray != null) {
                try {
                    for (MarkDataInfo markInfo : scoreinfo.markArray) {
                        testIdArray.append(markInfo.testId);
                        testIdArray.append("_");
                        if (markInfo.reportError) {
                            testIdArray.append(1);
                        } else {
                            testIdArray.append(markInfo.status);
                        }
                        testIdArray.append(",");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.sc_11015003,
                    mStuCourseInfo.getStuCourseId(), "" + mStuCourseInfo.isHasCourse()));
            // In timer mode the upload waits for the picker's confirm button, handled in
            // onClick(DialogInterface, int); otherwise it starts now and useTime later comes from
            // the picker without it having been shown.
            if (mode == TIMER_MODE) {
                pickerDialog.show();
            } else {
                uploadImage();
            }
        } else if (id == R.id.iv_score_actionback) {
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.sc_11015001),
                    mStuCourseInfo.getStuCourseId(), "" + mStuCourseInfo.isHasCourse());
            // The confirmation dialog is built once and reused; its confirm button closes the page
            // without submitting and any other button only dismisses it.
            if (cancelDialog == null) {
                cancelDialog = new ConfirmDialog(mContext);
                cancelDialog.setCancleLable("取消").setConfirmLable("放弃").setMessage("是否放弃提交？")
                        .setCancelColor(Color.parseColor("#999999"))
                        .setConfirmColor(Color.parseColor("#f13232")).setOnClickListener(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == ConfirmDialog.BUTTON_CONFIRM_ID) {
                            finish();
                        } else {
                            cancelDialog.dismiss();
                        }
                    }
                });
            }
            cancelDialog.show();
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Only the time picker registers this listener; it is dismissed for any button, and only
        // confirm continues to the upload.
        dialogInterface.dismiss();
        if (which == TimerPickerDialog.BUTTON_CONFIRM_ID) {
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.sc_11017001), mStuCourseInfo.getStuCourseId(), "" + mStuCourseInfo.isHasCourse());
            // Each mark becomes testId_state followed by a comma, where a reported mark counts as
            // 1; for example, marks 7 with status 0 and 9 reported give "7_0,9_1,", trailing comma
            // kept, sent as an analytics parameter.
            StringBuilder testIdArray = new StringBuilder();
            if (scoreinfo.markArray != null) {
                try {
                    for (MarkDataInfo markInfo : scoreinfo.markArray) {
                        testIdArray.append(markInfo.testId);
                        testIdArray.append("_");
                        if (markInfo.reportError) {
                            testIdArray.append(1);
                        } else {
                            testIdArray.append(markInfo.status);
                        }
                        testIdArray.append(",");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.sc_11015007,
                    scoreinfo.passCode + "", testIdArray.toString(), mStuCourseInfo.getStuCourseId(), "" + mStuCourseInfo.isHasCourse()));
            uploadImage();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Resets the score text to the current value of getShowScore.
        tvScoreNumber.setText(scoreinfo.getShowScore() + "");
    }

    /**
     * 图片加载完成
     *
     * @param bitmap 加载出的批改图
     */
    public void backgroundLoad(Bitmap bitmap) {
        // The page closed while the image was decoding, so the bitmap is never shown and goes
        // straight to RecycleThread.
        if (isDestroy) {
            RecycleThread recycleThread = new RecycleThread(bitmap);
            recycleThread.start();
        } else {
            displayImage = bitmap;
            // The setters chain, each returning the view, so image, marks, rotation and the click
            // listener are applied in one statement.
            scorePreview.setImageBitmap(displayImage).setMarkArray(scoreinfo.markArray).setRotation(scoreinfo.rotation).setMarkClickListener(this);
            if (scoreinfo.videoInfo != null) {
                ArrayList<ExerciseVideoInfo> mVideoList = new ArrayList<>();
                // Each entry is split as url,x,y; for example "u,120,340" gives url u, x 120, y
                // 340. An entry with fewer than three parts, or non-integer coordinates, throws
                // here, and nothing in this method catches it.
                for (String item : scoreinfo.videoInfo) {
                    String[] info = item.split(",");
                    ExerciseVideoInfo exerciseVideoInfo = new ExerciseVideoInfo();
                    exerciseVideoInfo.setUrl(info[0]);
                    exerciseVideoInfo.setX(Integer.parseInt(info[1]));
                    exerciseVideoInfo.setY(Integer.parseInt(info[2]));
                    mVideoList.add(exerciseVideoInfo);
                }
                scorePreview.setVideoList(mVideoList);
            }
            // Score bands pick the animation: 80 to 89 uses anim_score_80, 90 to 99 uses
            // anim_score_90, exactly 100 uses anim_score_100, and anything below 80 leaves resId
            // at 0 so nothing plays. For example, 85 plays anim_score_80.
            int resId = 0;
            if (scoreinfo.getShowScore() >= 80 && scoreinfo.getShowScore() < 90) {
                resId = R.drawable.anim_score_80;
            } else if (scoreinfo.getShowScore() >= 90 && scoreinfo.getShowScore() < 100) {
                resId = R.drawable.anim_score_90;
            } else if (scoreinfo.getShowScore() == 100) {
                resId = R.drawable.anim_score_100;
            }
            if (resId != 0) {
                showGif(resId);
            }
            UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.sc_11015011), (scoreinfo.getShowScore() < 100) + "",
                    scoreinfo.videoInfo != null, scoreinfo.verExercise == 1 && TextUtils.isEmpty(scoreinfo.passCode),
                    mStuCourseInfo.getStuCourseId(), "" + mStuCourseInfo.isHasCourse());
        }
    }

    private void showGif(int resId) {
        // The frame animation is set as the view's background and played once. After 2500 ms it is
        // stopped and the view hidden, whatever the animation's own length. A cast or lookup
        // failure is logged and the view stays visible with no animation.
        ivGif.setVisibility(View.VISIBLE);
        try {
            final AnimationDrawable drawable = (AnimationDrawable) mContext.getResources().getDrawable(resId);
            ivGif.setBackground(drawable);
            drawable.setOneShot(true);
            drawable.start();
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

    /**
     * 生成新的带批改信息的图片保存到本地
     *
     * @param bitmap    原批改图
     * @param markDatas 批改标记
     * @return 保存的文件路径
     */
    public String saveMarkFile(Bitmap bitmap, MarkDataInfo[] markDatas) {
        // Drawing needs a mutable bitmap, so the source is copied onto a new ARGB_8888 bitmap of
        // the same size; the displayed bitmap itself is not changed.
        Bitmap copy = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(copy);
        mCanvas.drawBitmap(bitmap, 0, 0, null);
        RectF rect = new RectF();
        float paintWidth = getResources().getDimension(R.dimen.mark_border_width);
        getResources().getDimension(R.dimen.mark_corner_width);
        Paint mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(paintWidth);
        mPaint.setColor(Color.parseColor("#EA4939"));
        Drawable dRight = AppCompatResources.getDrawable(this, R.drawable.ic_answer_right);
        Drawable errorIcon = AppCompatResources.getDrawable(this, R.drawable.img_pigaidui);
        Drawable processIcon = AppCompatResources.getDrawable(this, R.drawable.icon_process_error);

        // A null mark array is treated as empty, so the saved file is then a plain copy of the
        // image.
        for (MarkDataInfo mark : markDatas == null ? new MarkDataInfo[0] : markDatas) {
            // Only reported, process-error and correct (status 1) marks get an icon, chosen in
            // that priority order; a reported mark that is also a process error shows the reported
            // icon.
            if (mark.isProcessError() || mark.status == 1 || mark.isReportError()) {
                rect.left = mark.left;
                rect.right = mark.left + mark.width;
                rect.top = mark.top;
                rect.bottom = mark.top + mark.height;
                Drawable drawable = null;
                if (mark.isReportError()) {
                    drawable = errorIcon;
                }else if(mark.isProcessError()){
                    drawable = processIcon;
                }else if( mark.status == 1 ){
                    drawable = dRight;
                }
                int iconWidth = SizeUtils.Dp2Px(this,14);
                int iconHeight = SizeUtils.Dp2Px(this,14);
                // centerX holds the vertical midpoint of the mark box. For example, top 100 and
                // height 40 give 120, so the 14 dp square icon spans 120 minus half its height to
                // 120 plus half its height, starting at the box's right edge.
                int centerX = (int) ((rect.top+rect.bottom)/2);
                int right = (int) rect.right;
                drawable.setBounds(right,centerX-iconHeight/2,right+iconWidth,centerX+iconHeight/2);
                drawable.draw(mCanvas);
            }
        }
        // Mode 0 of getDir is private to the app, and the fixed name means every call overwrites
        // the same mark.jpg.
        String fileName = mContext.getDir("exercise_image", 0).getAbsolutePath() + File.separatorChar + "mark" + ".jpg";
        try {
            FileOutputStream stream = new FileOutputStream(fileName);
            // JPEG at quality 90. A write failure is logged and null is returned.
            boolean saved = copy.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            stream.close();
            if (!saved) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return fileName;
    }

    /**
     * 点击视频回调
     *
     * @param exerciseVideoInfo 视频信息
     */
    @Override
    public void onVideoClick(ExerciseVideoInfo exerciseVideoInfo) {
        // Opens the browser module route, passing the video URL under the key "url".
        UmsAgentManager.umsAgentCustomerBusiness(mContext, getString(R.string.sc_11015012), mStuCourseInfo.getStuCourseId(), "" + mStuCourseInfo.isHasCourse());
        Bundle bundle = new Bundle();
        bundle.putString("url", exerciseVideoInfo.getUrl());
        EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
    }

    /**
     * 点击批改结果回调
     *
     * @param mark 被点击的批改标记
     */
    @Override
    public void onMarkClick(MarkDataInfo mark) {
        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.sc_11015002), mStuCourseInfo.getStuCourseId(), "" + mStuCourseInfo.isHasCourse());
        // Builds the list of marks that are not status 1, reported ones included, and finds the
        // tapped mark's index within that list by identity. For example, statuses [1, 0, 0] with
        // the third tapped give a list of two and position 1; a tapped status-1 mark leaves the
        // position at 0.
        ArrayList<MarkDataInfo> mData = new ArrayList<>();
        int currentPosition = 0;
        for (MarkDataInfo item : scoreinfo.markArray) {
            if (item.status != 1) {
                if (item == mark) {
                    currentPosition = mData.size();
                }
                mData.add(item);
            }
        }
        // The dialog is built once. Its hasAnswer flag is the exact opposite of the no-pass-code
        // condition that initView uses to block submission.
        if (captionDialog == null) {
            captionDialog = new CaptionInfoDialog(this).setCallBack(this).setMode(mode);
            captionDialog.setHasAnswer(scoreinfo.verExercise != 1 || !TextUtils.isEmpty(scoreinfo.passCode));
            captionDialog.setUmenParams(mStuCourseInfo);
            captionDialog.setCanceledOnTouchOutside(true);
            captionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // When the score text differs from the current score, a band animation plays
                    // only if the old number was below the new band. For example, 75 to 85 plays
                    // the 80 animation, and a new score of 100 always plays its animation. The
                    // text then slides up by its own height over one second and takes the new
                    // value when the slide ends.
                    vGrade.setVisibility(View.VISIBLE);
                    if (!(scoreinfo.getShowScore() + "").equals(tvScoreNumber.getText().toString())) {
                        // The text parsed here was always set by this class from an integer score,
                        // so it parses as an int.
                        int score = Integer.parseInt(tvScoreNumber.getText().toString());
                        if (scoreinfo.getShowScore() >= 80 && scoreinfo.getShowScore() < 90 && score < 80) {
                            showGif(R.drawable.anim_score_80);
                        }
                        if (scoreinfo.getShowScore() >= 90 && scoreinfo.getShowScore() < 100 && score < 90) {
                            showGif(R.drawable.anim_score_90);
                        } else if (scoreinfo.getShowScore() == 100) {
                            showGif(R.drawable.anim_score_100);
                        }
                        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.0f);
                        translateAnimation.setDuration(1000);
                        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                tvScoreNumber.setText(scoreinfo.getShowScore() + "");
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        tvScoreNumber.startAnimation(translateAnimation);
                    }
                }
            });
        }
        // The dialog opens only when at least one mark is not correct; while it is open the grade
        // panel is hidden, and its dismiss listener shows the panel again.
        if (ListUtil.isNotEmpty(mData)) {
            captionDialog.setHasEquation(scoreinfo.haveEquation);
            captionDialog.setCropBitmap(displayImage).setDataList(mData, currentPosition);
            captionDialog.show();
            vGrade.setVisibility(View.GONE);
        }
    }

    /**
     * 批改图上传到云端
     */
    public void uploadImage() {
        // Stops before showing the loading dialog when no student id is logged in.
        if (TextUtils.isEmpty(UserBll.getInstance().getMyUserInfoEntity().getStuId())) {
            XESToastUtils.showToast(mContext, "用户id为空，请重新登录");
            return;
        }
        loadingDialog.show();
        // The rendered file path is cached in scoreinfo, so a retry after a failed upload or
        // commit reuses the same file. If the image has not loaded yet, or saving failed, the
        // loading dialog is dismissed and the method returns without a message.
        if (scoreinfo.markpath == null) {
            scoreinfo.markpath = displayImage == null ? null : saveMarkFile(displayImage, scoreinfo.markArray);
            if (scoreinfo.markpath == null) {
                loadingDialog.dismiss();
                return;
            }
        }
        CloudUploadEntity cloudUploadEntity = new CloudUploadEntity();
        // A fresh random id is generated for every upload attempt, retries included.
        cloudUploadEntity.setFileId(UUID.randomUUID().toString());
        cloudUploadEntity.setCloudPath(CloudDir.PRACTICE_EVERY_DAY);
        cloudUploadEntity.setFilePath(scoreinfo.markpath);
        cloudUploadEntity.setType(1);
        XesCloudUploadBusiness xesCloudUploadBusiness = new XesCloudUploadBusiness(this);
        LoggerFactory.getLogger("exercise_debug").d("upload:start");
        xesCloudUploadBusiness.asyncUpload(cloudUploadEntity, new XesStsUploadListener() {

            @Override
            public void onSuccess(XesCloudResult result) {
                LoggerFactory.getLogger("exercise_debug").d("upload:success");
                // The loading dialog stays up on success; saveExercise dismisses it when the
                // commit finishes, while onError dismisses it here.
                scoreinfo.httppath = result.getHttpPath();
                saveExercise();
            }

            @Override
            public void onProgress(XesCloudResult result, int progress) {
                LoggerFactory.getLogger("exercise_debug").d("upload:" + progress);

            }

            @Override
            public void onError(XesCloudResult result) {
                LoggerFactory.getLogger("exercise_debug").d("upload:error");
                Toast.makeText(getApplicationContext(), result.getErrorMsg(), Toast.LENGTH_LONG).show();
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 保存记录信息
     */
    public void saveExercise() {
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        int Score = scoreinfo.getShowScore();
        // Picker values are converted to total seconds; for example, 3 minutes 20 seconds gives
        // 200.
        int useTime = pickerDialog.getUseMinute() * 60 + pickerDialog.getUseSecond();
        int markCount = scoreinfo.markArray == null ? 0 : scoreinfo.markArray.length;
        StringBuilder imgNoArry = new StringBuilder();
        StringBuilder rightIdArry = new StringBuilder();
        StringBuilder wrongIdArry = new StringBuilder();
        for (MarkDataInfo markInfo : scoreinfo.markArray == null ? new MarkDataInfo[0] : scoreinfo.markArray) {
            // Reported and process-error marks each add token_passCode_testId to the question
            // list, with a comma before every entry after the first.
            if (markInfo.reportError || markInfo.isProcessError()) {
                if (imgNoArry.length() > 1) {
                    imgNoArry.append(",");
                }
                imgNoArry.append(scoreinfo.token).append("_").append(scoreinfo.passCode).append("_").append(markInfo.testId);
            }
            // A reported mark counts as right, as does status 1; every other mark, process errors
            // included, counts as wrong.
            if (markInfo.status == 1 || markInfo.reportError) {
                rightIdArry.append(markInfo.testId);
                rightIdArry.append(",");
            } else {
                wrongIdArry.append(markInfo.testId);
                wrongIdArry.append(",");
            }
        }

        String questionInfo =  imgNoArry.toString();
        LoggerFactory.getLogger("exercise_debug").d("commit:start");
        HttpCallBack httpCallBack = new HttpCallBack(false) {

            @Override
            public void onPmFailure(Throwable error, String msg) {
                LoggerFactory.getLogger("exercise_debug").d("commit:fail");
                loadingDialog.dismiss();
                Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                try {
                    LoggerFactory.getLogger("exercise_debug").d("commit:success");
                    loadingDialog.dismiss();
                    // The result is stored in the ExerciseSingle singleton before the report
                    // screen opens; that screen also gets the time used and the mode, and this
                    // page then closes.
                    ExerciseSingle.getInstance().setmExerciseResult(scoreinfo);
                    ActivityCorrectReport.open(ActivityExerciseScore.this, mStuCourseInfo, useTime, mode);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                LoggerFactory.getLogger("exercise_debug").d("commit:error");
                loadingDialog.dismiss();
                Toast toast = Toast.makeText(getApplicationContext(), R.string.service_have_crash, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        };
        if (exeRequest == null) {
            exeRequest = new ExerciseRequest(this);
        }
        // Removes the trailing comma, so "7,9," becomes "7,9"; an empty list stays empty.
        if (rightIdArry.length() > 0) {
            rightIdArry.deleteCharAt(rightIdArry.length() - 1);
        }
        if (wrongIdArry.length() > 0) {
            wrongIdArry.deleteCharAt(wrongIdArry.length() - 1);
        }
        // 格式: left-top-width-height，多个以逗号分隔
        StringBuilder posotionBuilder = new StringBuilder();
            // Uses the same filter and order as the question list above, so the nth position
            // matches the nth question entry.
            if (scoreinfo.markArray != null) {
                for (MarkDataInfo markInfo : scoreinfo.markArray) {
                    if (markInfo.reportError || markInfo.isProcessError()) {
                        if (posotionBuilder.length() > 1) {
                            posotionBuilder.append(",");
                        }
                        posotionBuilder.append(markInfo.left);
                        posotionBuilder.append("-");
                        posotionBuilder.append(markInfo.top);
                        posotionBuilder.append("-");
                        posotionBuilder.append(markInfo.width);
                        posotionBuilder.append("-");
                        posotionBuilder.append(markInfo.height);
                    }
                }
            }
        // Video entries are sent as a JSON array string, or an empty string when there are none.
        exeRequest.saveExerciseInfo(stuId, mStuCourseInfo.getStuCourseId(), scoreinfo.passCode, scoreinfo.httppath, scoreinfo.videoInfo == null ? "" : JSON.toJSONString(scoreinfo.videoInfo), Score, useTime, markCount, questionInfo == null ? "" : questionInfo, rightIdArry.toString(), wrongIdArry.toString(), posotionBuilder.toString(), httpCallBack);
    }

    /**
     * 禁用系统字体大小
     */
    @Override
    public Resources getResources() {
        // Each resource lookup made through this method, such as those in saveMarkFile and
        // backgroundLoad, sets the configuration's fontScale to 1 before the resources are
        // returned.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.fontScale = 1;
        resources.updateConfiguration(null, null);
        return resources;
    }
}
