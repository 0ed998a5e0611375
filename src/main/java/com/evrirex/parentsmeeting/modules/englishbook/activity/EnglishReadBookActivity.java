/*
 * Hosts one English-book session in a single screen, choosing a listen, evaluate or answer
 * fragment from the "bookState" extra and a landscape or portrait layout from the book entity's
 * orientation. Intent extras are read first, inside getContentView, so that bookState,
 * orientation, playType and bookId are set before initView, initData and initListener use them.
 * The hosted fragment calls back into the public methods to set the title, play the score
 * animation, show the swipe hint or submit animation, and report completion. The score animation's
 * listener plays a bundled mp3 when it starts. When it ends, it either reports completion and
 * closes, closes after a one-second Handler delay, or moves the evaluation flow on. Shared audio
 * playback is paused, resumed and released along with the activity.
 */
package com.evrirex.parentsmeeting.modules.englishbook.activity;
import com.airbnb.lottie.compat.LottieCompat;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.compat.Transformer;
import com.alibaba.fastjson.JSON;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.modules.englishbook.R;
import com.evrirex.parentsmeeting.modules.englishbook.apis.EnglishBookApiAlls;
import com.evrirex.parentsmeeting.modules.englishbook.base.AbstractEnglishbookFragment;
import com.evrirex.parentsmeeting.modules.englishbook.base.BaseEnglishbookActivity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;
import com.evrirex.parentsmeeting.modules.englishbook.fragment.AnswerFragment;
import com.evrirex.parentsmeeting.modules.englishbook.fragment.EvaluteFragment;
import com.evrirex.parentsmeeting.modules.englishbook.fragment.ListenFragment;
import com.evrirex.parentsmeeting.modules.englishbook.utils.EnglishBookBuryUtil;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 听课阅读页
 *
 */
public class EnglishReadBookActivity extends BaseEnglishbookActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivSwitch;
    /**
     * Overlay for the end-of-page result animation; initLotties picks whether it shows a score,
     * praise or finish animation.
     */
    private LottieAnimationView scoreView;
    private ConstraintLayout clSlide;
    private LottieAnimationView slideView;
    private TextView tvSlide;
    private LottieAnimationView submitView;
    /**
     * Set once in initData; onClick and the animation listener cast it to its concrete type after
     * instanceof checks.
     */
    private AbstractEnglishbookFragment fragment;
    private String bookId;
    /**
     * Last score passed to showAnim; it is drawn into the score bitmap and compared with 70 to
     * pick the high or low sound.
     */
    private int showScore;

    private String lottiePath;
    /**
     * Asset file names opened through getAssets().openFd when the score animation starts.
     */
    private static String MP3_PATH_HIGH_SCORE = "high_score.mp3";
    private static String MP3_PATH_LOW_SCORE = "low_score.mp3";
    private static String MP3_PATH_FINISH = "finish.mp3";  //听读课程结束

    private Bundle bundle;
    private boolean isAtResult = false; //true代表在最后结果页，false完成动画后跳转
    /**
     * Score image rendered by createBitmap; showAnim swaps it into the "image_5" slot of the
     * evaluate animation.
     */
    private Bitmap img_7Bitmap;
    /**
     * Selects the mode: 2 hosts EvaluteFragment, 3 hosts AnswerFragment, and 1 or any other value
     * hosts ListenFragment.
     */
    private int bookState;
    public int totalScore;
    /**
     * Only created when bookState is 2; while it is null, back closes the screen directly.
     */
    private ConfirmAlertDialog exitDialog;

    /**
     * Made visible when the listen-mode finish animation starts and never hidden again in this
     * class.
     */
    private View shadow;
    // 2 跟读
    private int playType;

    /**
     * Value 2 picks the horizontal layout unless the mode is 3.
     */
    private int oritention;
    private FrameLayout root;
    /**
     * When true, postSubmitStatus adds the course and plan ids from the bundle to the request.
     */
    private boolean isFromStudy;
    private boolean oritentionChanged = false;

    @Override
    protected int fragmentLayoutId() {
        return R.id.fl_content_read_englishbook;
    }

    /**
     * initBundle runs here because the layout depends on orientation and bookState, and this is
     * the first hook that needs them. Example: orientation 2 with bookState 3 still gives the
     * vertical layout.
     */
    @Override
    protected int getContentView() {
        initBundle();
        if (oritention == 2 && bookState != 3) {
            return R.layout.activity_english_read_book_horizontal;
        } else {
            return R.layout.activity_english_read_book_vertical;
        }
    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back_read_englishbook);
        tvTitle = findViewById(R.id.tv_score_englishbook);
        ivSwitch = findViewById(R.id.iv_switch_title_englishbook);
        scoreView = findViewById(R.id.score_englishbook);
        clSlide = findViewById(R.id.cl_slide_englishbook);
        slideView = findViewById(R.id.slide_englishbook);
        tvSlide = findViewById(R.id.tv_slide_englishbook);
        submitView = findViewById(R.id.submit_englishbook);
        shadow = findViewById(R.id.shadow_read_book_englishbook);
        root = findViewById(R.id.rl_root_read_englishreadbook);
        // The auto page-turn switch only exists in listen mode. Its initial state comes from
        // preferences, defaulting to auto for follow-reading (playType 2) and to manual otherwise.
        if (bookState == 1) {
            ivSwitch.setVisibility(View.VISIBLE);
            if(mShareDataManager == null)   mShareDataManager = ShareDataManager.getInstance();
            boolean defaultType = false;
            if (playType == 2)
                defaultType = mShareDataManager.getBoolean("sp_englishbook_auto_switch_recode", true, 1);
            else
                defaultType = mShareDataManager.getBoolean("sp_englishbook_auto_switch_system", false, 1);

            ivSwitch.setSelected(defaultType);
        }
        // Only the evaluate mode asks for confirmation before leaving.
        if (bookState == 2) {
            initExitDialog();
        }

        tvTitle.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
        SpannableStringBuilder ssb = new SpannableStringBuilder("左滑切下一页");
        // Colours characters 3 to 5 of the six-character hint, which are its last three, with the
        // accent colour.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FFD478_englishbook)), 3, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSlide.setText(ssb);

    }

    @Override
    protected void initData() {

        // Created before any animation can end, because onAnimationEnd may post FINISH to it.
        mHandler = new MyHandler(this);

        // A local copy is built by the switch and then stored in the field before the fragment is
        // started.
        AbstractEnglishbookFragment fragment;
        switch (bookState) {
            case 2:
                fragment = fragment(EvaluteFragment.class, bundle);
                break;
            case 3:
                fragment = fragment(AnswerFragment.class, bundle);
                break;
            case 1:
            default:
                fragment = fragment(ListenFragment.class, bundle);
                break;
        }
        this.fragment = fragment;
        startFragment(fragment);

        // Runs after the fragment is started, so the overlays are configured before a fragment can
        // trigger showAnim.
        initLotties();
    }

    /**
     * Confirming calls finish(); cancelling leaves the session running.
     */
    private void initExitDialog() {
        exitDialog = new ConfirmAlertDialog(this, null, false, 1);
        exitDialog.setCancelShowText("取消");
        exitDialog.setVerifyShowText("确定");
        exitDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {  //退出课程
                finish();
            }
        });
        exitDialog.initInfo("确认退出跟读吗？", 3);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        ivSwitch.setOnClickListener(this);
        clSlide.setOnClickListener(this);
    }

    /**
     * The bundle becomes the intent extras, so it must carry the serializable "bookEntity" and
     * "bookState" that initBundle reads. Without the entity the screen closes at once.
     */
    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, EnglishReadBookActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The back icon takes the same path as the system back key, then logs a click with the
        // current page index. For evaluate and answer modes it also logs the page count.
        if (viewId == R.id.iv_back_read_englishbook) {
            onBackPressed();
            if (fragment instanceof ListenFragment) {  //听课
                EnglishBookListEntity entity = ((ListenFragment) fragment).getBookEntity();
                int curIndex = ((ListenFragment) fragment).getCurrentItem();
                EnglishBookBuryUtil.click_08_31_001(mContext, entity, curIndex);
            } else if (fragment instanceof EvaluteFragment) { //测评
                EnglishBookListEntity entity = ((EvaluteFragment) fragment).getBookEntity();
                int curIndex = ((EvaluteFragment) fragment).getCurrentItem();
                int totalIndex = ((EvaluteFragment) fragment).getItemCount();
                EnglishBookBuryUtil.click_08_32_001(mContext, entity, curIndex, totalIndex);
            } else if (fragment instanceof AnswerFragment) {
                int curIndex = ((AnswerFragment) fragment).getCurrentItem();
                int totalIndex = ((AnswerFragment) fragment).getItemCount();
                EnglishBookBuryUtil.click_08_33_001(mContext, curIndex, totalIndex);
            }
        } else if (viewId == R.id.iv_switch_title_englishbook) {
            boolean isSelected = ivSwitch.isSelected();
            if (bookState == 1) {
                ivSwitch.setSelected(!isSelected);
                if (playType == 2)
                    mShareDataManager.put("sp_englishbook_auto_switch_recode", ivSwitch.isSelected(), 1);
                else
                    mShareDataManager.put("sp_englishbook_auto_switch_system", ivSwitch.isSelected(), 1);

                if (ivSwitch.isSelected())
                    XesToastUtils.showToast("进入自动翻页模式");
                else
                    XesToastUtils.showToast("进入手动翻页模式");
                ((ListenFragment) fragment).onSwitch(ivSwitch.isSelected());

                if (fragment instanceof ListenFragment) {
                    EnglishBookListEntity entity = ((ListenFragment) fragment).getBookEntity();
                    // isSelected holds the state before the toggle, so switching auto mode off
                    // logs 003 and switching it on logs 002.
                    if (isSelected) {
                        EnglishBookBuryUtil.click_08_31_003(mContext, entity);
                    } else {
                        EnglishBookBuryUtil.click_08_31_002(mContext, entity);
                    }
                }
            }
        } else if (viewId == R.id.cl_slide_englishbook) {
            hideSlideView();
        }
    }

    /**
     * Reads every intent value the screen needs. If "bookEntity" is missing, it shows a toast,
     * finishes and returns early, leaving bookState and orientation at 0, which selects the
     * vertical layout.
     */
    private void initBundle() {
        bundle = getIntent().getExtras();
        // Restores the flag written in onSaveInstanceState when the activity is recreated.
        if (mSavedInstanceState != null) {
            oritentionChanged = mSavedInstanceState.getBoolean("oritentionChanged", false);
        }
        playType = getIntent().getIntExtra("playType", 0);
        EnglishBookListEntity entity = (EnglishBookListEntity) getIntent().getSerializableExtra("bookEntity");
        if(entity == null) {
            XesToastUtils.showToast("数据异常请重试");
            finish();
            return;
        }
        oritention = entity.getOrientation();
        oritentionChanged = true;
        // bundle is the same extras object as getIntent(), so "bookState" and "isFromStudy" come
        // from the caller's bundle.
        bookState = bundle.getInt("bookState");
        bookId = entity.getBookId();
        isFromStudy = bundle.getBoolean("isFromStudy", false);
        // Sends the whole entity as JSON to the analytics debug channel.
        UmsAgentManager.umsAgentDebug(this, "post_bookinfo_page_readbook", JSON.toJSONString(entity));
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public int getScreenOritention() {
        return oritention;
    }

    /**
     * Stores the score and result flag before playing, because the animation listener reads both
     * when it starts and ends. The score bitmap is rendered each time, but it is only swapped into
     * the animation in evaluate mode.
     */
    public void showAnim(int score, boolean isAtResult) {
        this.isAtResult = isAtResult;
        this.showScore = score;

        createBitmap();

        //加载对应动画
        if (bookState == 2) {
            scoreView.updateBitmap("image_5", img_7Bitmap);
        }
        scoreView.setVisibility(View.VISIBLE);
        scoreView.playAnimation();

    }

    public void hideScoreView() {
        scoreView.cancelAnimation();
        scoreView.setVisibility(View.GONE);
    }

    public void showScore(int score) {
    }

    //如果不是最后一页跳出动画
    public void showSlideAnim() {
        // Each hint key is shown at most once: the first call plays the hint and stores true, and
        // later calls return early. Listen mode uses its own key; every other mode shares the
        // evaluate key.
        String SP_SHOW_STUATUS = "sp_englishbook_slide_listen";
        if (bookState == 1) {
            SP_SHOW_STUATUS = "sp_englishbook_slide_listen";
        } else {
            SP_SHOW_STUATUS = "sp_englishbook_slide_evaluate";
        }
        if (ShareDataManager.getInstance().getBoolean(SP_SHOW_STUATUS, false, 2)) {
            return;
        }
        clSlide.setVisibility(View.VISIBLE);
        slideView.playAnimation();
        ShareDataManager.getInstance().put(SP_SHOW_STUATUS, true, 2);
    }

    public void hideSlideView() {
        slideView.cancelAnimation();
        clSlide.setVisibility(View.GONE);
    }

    //提交动画
    public void showSubmitAnim() {
        // Called from the animation listener when the evaluation reaches its last page.
        submitView.setVisibility(View.VISIBLE);
        submitView.playAnimation();
    }

    public void hideSubmitView() {
        submitView.cancelAnimation();
        submitView.setVisibility(View.GONE);
    }


    /**
     * Renders the score centred in a fixed 260x137 pixel bitmap, with the "分" unit after it at
     * half the text size and raised by 2dp. Example: if the number measures 60px, it spans x 100
     * to 160 and the unit starts at 160.
     */
    private Bitmap createBitmap() {
        float top_width = 260;
        float top_height = 137;
        Bitmap bitmap = Bitmap.createBitmap((int) top_width, (int) top_height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmap, 0f, 0f, null);
        Paint paint = new Paint();
        Paint unitPaint = new Paint();
        paint.setTextSize(XesDensityUtils.dp2px(36));

        unitPaint.setTextSize(XesDensityUtils.dp2px(18));
        float numWidth = paint.measureText(String.format("%s", showScore));
        paint.measureText("分");
        paint.setColor(getColor(R.color.white));
        unitPaint.setColor(getColor(R.color.white));
        paint.setFakeBoldText(true);
        unitPaint.setFakeBoldText(true);
        paint.setAntiAlias(true);
        unitPaint.setAntiAlias(true);
        int y = getBaseline(bitmap.getHeight(), paint);
        y += XesDensityUtils.dp2px(4);
        // The baseline from getBaseline is moved down 4dp before both texts are drawn.
        canvas.drawText(String.format("%s", showScore), top_width / 2 - numWidth / 2, y, paint);
        canvas.drawText("分", top_width / 2 + numWidth / 2, y - XesDensityUtils.dp2px(2), unitPaint);
        img_7Bitmap = bitmap;
        return bitmap;
    }

    /**
     * Returns the baseline that centres a line of text vertically: (height - (descent - ascent)) /
     * 2 - ascent. Example: with height 137, ascent -38 and descent 10, the text is 48 tall, (137 -
     * 48) / 2 = 44.5, and adding 38 gives 82.5, truncated to 82.
     */
    public int getBaseline(float heightOut, Paint paint) {
        return (int) ((heightOut - (paint.descent() - paint.ascent())) / 2 - paint.ascent());
    }


    /**
     * 初始化lottie动画
     */
    private void initLotties() {
        // The swipe hint and submit animations have fixed names; only the score overlay depends on
        // the mode.
        LottieCompat.setCompatName(slideView, "englishbook_slide");
        LottieCompat.setCompatName(submitView, "englishbook_submit");
        switch (bookState) {
            case 2:
                if (oritention == 1)
                    lottiePath = "englishbook_score";
                else
                    lottiePath = "englishbook_score";
                break;
            case 3:
                lottiePath = "englishbook_praise";
                break;
            case 1:
                if (oritention == 1)
                    lottiePath = "englishbook_finish";
                else
                    lottiePath = "englishbook_finish";
                break;
        }

        // In evaluate mode a Transformer replaces the img_5.png asset with a freshly rendered
        // score bitmap as the animation loads its images.
        if (bookState != 2) {
            LottieCompat.setCompatName(scoreView, lottiePath);
        } else {
            LottieCompat.setCompatName(scoreView, lottiePath, new Transformer() {
                @Override
                public Bitmap transformBitmap(LottieImageAsset asset, Bitmap bitmap) {
                    String imagePath = asset.getFileName();
                    if ("img_5.png".equals(imagePath)) {
                        return createBitmap();
                    } else {
                        return bitmap;
                    }
                }
            });
        }

        scoreView.addAnimatorListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
                // Listen mode shows the shadow and plays the finish sound. Other modes play the
                // high-score sound for scores of 70 or more, and the low-score sound otherwise.
                // Example: 70 plays high, 69 plays low.
                String path = "";
                if (bookState == 1) {
                    shadow.setVisibility(View.VISIBLE);
                    path = MP3_PATH_FINISH;
                } else {
                    if (showScore >= 70)
                        path = MP3_PATH_HIGH_SCORE;
                    else
                        path = MP3_PATH_LOW_SCORE;
                }

                AssetFileDescriptor fileDescriptor;
                // If the asset cannot be opened, the exception is printed and the animation plays
                // without sound.
                try {
                    fileDescriptor = getAssets().openFd(path);
                    AudioPlayerManager.get(ContextManager.getApplication()).start(fileDescriptor);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // In listen mode, a result-page end reports completion and closes only on success;
                // errors show a toast and keep the screen open. Any other listen-mode end closes
                // after one second.
                if (bookState == 1) {
                    if (isAtResult) {
                        postSubmitStatus(new HttpCallBack() {
                            @Override
                            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

                                if (bookState == 3 || bookState == 1)
                                    EnglishReadBookActivity.this.finish();

                            }

                            @Override
                            public void onPmError(ResponseEntity responseEntity) {
                                super.onPmError(responseEntity);
                                XesToastUtils.showToast(responseEntity.getErrorMsg());
                            }

                            @Override
                            public void onPmFailure(Throwable error, String msg) {
                                super.onPmFailure(error, msg);
                                XesToastUtils.showToast(msg);
                            }
                        });
                    } else {
                        mHandler.sendEmptyMessageDelayed(FINISH, 1000);
                    }
                } else {
                    // Evaluate mode renders the user's recording view, then shows the submit
                    // animation on the last page or the swipe hint otherwise. Answer mode only
                    // hides the overlay.
                    if (bookState == 2) {
                        if (fragment instanceof EvaluteFragment) {
                            ((EvaluteFragment) fragment).renderMyVoiceView();
                            if (((EvaluteFragment) fragment).isLastPage()) {
                                showSubmitAnim();
                            } else {
                                showSlideAnim();
                            }
                        }
                    }
                }
                // Runs in every branch, so the overlay is hidden even while the submit request is
                // still pending.
                scoreView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Override
    protected void onBackPressedNotice(List<AbstractEnglishbookFragment> tag) {

    }

    /**
     * Maps bookState 1, 2 and 3 to type "0", "1" and "2" and always sends status "1" with the book
     * id. Study launches add the course ids, with planId taken from the "chapterId" extra.
     */
    public void postSubmitStatus(HttpCallBack httpCallBack) {
        Map<String, Object> map = new HashMap<>();
        if (bookState == 1)
            map.put("type", String.valueOf(0));
        else if (bookState == 2)
            map.put("type", String.valueOf(1));
        else if (bookState == 3)
            map.put("type", String.valueOf(2));
        map.put("status", String.valueOf(1));

        map.put("bookId", bookId);
        if (isFromStudy) {
            map.put("stuCourseId", bundle.getString("stuCourseId"));
            map.put("courseId", bundle.getString("courseId"));
            map.put("planId", bundle.getString("chapterId"));
        }
        EnglishBookApiAlls.getInstance(this).postSubmitStatus(map, isFromStudy, httpCallBack);
    }


    @Override
    public void onBackPressed() {
        // The fragment back stack gets the first chance. If it does not consume the event,
        // evaluate mode shows the confirmation dialog (only if it is not already showing) and
        // other modes finish.
        if (!onBackStackFragment()) {
            if (exitDialog != null) {
                if (!exitDialog.isDialogShow())
                    exitDialog.showDialog();
            } else
                finish();
        }
        // Called whether or not the back event was consumed; the override here does nothing.
        onBackPressedNotice(mFragmentStack);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a showing dialog before the window goes away, so that it does not outlive its
        // activity.
        if (exitDialog != null && exitDialog.isDialogShow())
            exitDialog.cancelDialog();

        // The player is obtained from the application context and shared, so it is stopped and
        // released here to end any sound this screen started.
        AudioPlayerManager.get(ContextManager.getApplication()).stop();
        AudioPlayerManager.get(ContextManager.getApplication()).release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback follows the activity lifecycle: resumed here and paused in onPause.
        AudioPlayerManager.get(ContextManager.getApplication()).resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AudioPlayerManager.get(ContextManager.getApplication()).pause();
    }

    /**
     * Message code for the delayed close posted from the listen-mode animation end.
     */
    private static final int FINISH = 1;

    private EnglishReadBookActivity.MyHandler mHandler;

    /**
     * Static handler that holds the activity through a SoftReference, so a pending delayed message
     * does not keep a strong reference to it. If the activity has been collected, FINISH is
     * ignored.
     */
    static class MyHandler extends Handler {
        private SoftReference<EnglishReadBookActivity> mReference;

        MyHandler(EnglishReadBookActivity activity) {
            mReference = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EnglishReadBookActivity activity = mReference.get();
            switch (msg.what) {
                case FINISH:
                    if (activity != null)
                        activity.finish();
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        XrsCrashReport.d("englishbooktoolarge", "EnglishReadBookActivity onsaveinstance");
        super.onSaveInstanceState(outState);
        // Written as true on every save; initBundle reads it back on recreation.
        outState.putBoolean("oritentionChanged", true);
    }

    @Override
    protected boolean needAutoPvBury() {
        return false;
    }
}
