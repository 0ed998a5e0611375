/*
 * Runs one timed recitation of a Chinese text: after a three-second countdown it streams speech to
 * SpeechManagerDelegate, recolors the displayed text from each evaluation result, and uploads the
 * audio and a score once the end of the text is reached. The state lives in mStatus, in
 * spannableString and in the tip and wrong position sets. Each onResult rebuilds the colors from
 * scratch, while a one-second reciteTask on mTimer drives the clock, the 90-second limit and the
 * hint and fail deadlines. Rerecording and the "try again" buttons of the limit dialogs go through
 * reRecord, which reruns countDown and then startRecord. Timer-thread work is posted through
 * mHandler to the main thread.
 */
package com.evrirex.parentsmeeting.modules.chineserecite.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garrora.speech.delegate.EvaluatorDelegateListener;
import com.garrora.speech.delegate.PhoneScoreDelegate;
import com.garrora.speech.delegate.ResultEntityDelegate;
import com.garrora.speech.delegate.SpeechInitParam;
import com.garrora.speech.delegate.SpeechManagerDelegate;
import com.garrora.speech.delegate.SpeechParam;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.parentsmeeting.modules.chineserecite.R;
import com.evrirex.parentsmeeting.modules.chineserecite.business.ChineseReciteBll;
import com.evrirex.parentsmeeting.modules.chineserecite.config.ChineseReciteConfig;
import com.evrirex.parentsmeeting.modules.chineserecite.entity.ChineseReciteResultEntity;
import com.evrirex.parentsmeeting.modules.chineserecite.utils.ChineseReciteUtil;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;
import com.evrirex.ui.widget.EasyScrollLayout;
import com.evrirex.ui.widget.EasyTabBarLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ChineseReciteRecordActivity extends XesBaseActivity {

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvAuthor;
    private TextView tvContent;
    private LinearLayout llRerecord;
    private ImageView ivRerecord;
    private TextView tvRerecord;
    private LinearLayout llPause;
    private ImageView ivPause;
    private TextView tvPause;
    private View.OnClickListener pauseClickListener;
    private LinearLayout llTip;
    private ImageView ivTip;
    private TextView tvTip;
    private TextView tvTime;
    private EasyScrollLayout mEasyScrollLayout;
    private View vCountDown;
    private TextView tvCountDown;
    private ImageView ivUploading;
    private TextView tvPaperTitle;
    private EasyTabBarLayout mTabBarLayout;

    /**
     * mStatus takes one of these four values. setStatus applies the matching button looks, pause
     * and continue only act in RECORDING or PAUSE, and the reciteTask clock only advances in
     * RECORDING.
     */
    private static final int STATUS_DISABLE = 1;
    private static final int STATUS_RECORDING = 2;
    private static final int STATUS_PAUSE = 3;
    private static final int STATUS_UPLOAD_FAIL = 4;
    private int mStatus;

    private SpeechManagerDelegate speechManagerDelegate;
    private ChineseReciteBll mChineseReciteBll;
    /**
     * Text colors applied as spans: red marks a wrong or skipped character, black a recognized
     * one, grey a hinted character not yet read, and blue a hinted character later given a non-red
     * color.
     */
    private int redColor = Color.parseColor("#E71A1A");
    private int blackColor = Color.parseColor("#333333");
    private int greyColor = Color.parseColor("#999999");
    private int blueColor = Color.parseColor("#1F64E3");
    /**
     * One Timer is shared by the countdown task and the recite clock. It is created lazily in
     * countDown and cancelled in onDestroy, after which scheduling on it throws
     * IllegalStateException.
     */
    private Timer mTimer;
    private TimerTask countDownTask;
    private int countDownTime;
    private TimerTask reciteTask;
    /**
     * Seconds counted by reciteTask while recording. hintTime, failTime and the 90-second limit
     * are compared against it, and getDuration falls back to it.
     */
    private int reciteTime;
    private SpannableString spannableString;
    /**
     * Count of characters rejected by ChineseReciteUtil.isChenese that have been passed so far.
     * Adding it to an evaluator index gives the position in spannableString, because the evaluator
     * text has punctuation stripped. setTvColor grows it while coloring, and onResult recounts it
     * from zero.
     */
    private int punctuationNum;
    private static final String STR_PUNC = "，。！？：“”——《》；（）\n'\" 　,.;";
    /**
     * Highest evaluator index that got a nonzero score in the last result, or -1 before any. quit
     * and the rerecord button skip their confirmation dialogs while it is -1.
     */
    private int curIndex = -1;
    /**
     * Scores at or above this are colored as correct; nonzero scores below it count as wrong.
     */
    private static final int RIGHT_SCORE = 30;

    private String taskId;
    /**
     * Positions in spannableString revealed by hints, not evaluator indices. Their count lowers
     * the score and caps further hints.
     */
    private HashSet<Integer> lstTips;
    /**
     * Positions in spannableString judged wrong. Because this is a set, a position reported wrong
     * by several results counts only once in the score.
     */
    private HashSet<Integer> lstWrongs;
    /**
     * Evaluator indices with score 0 seen since the last nonzero score. They turn red only once a
     * later index scores, so trailing unspoken text stays uncolored.
     */
    private ArrayList<Integer> lstUncheck;

    private ChineseReciteResultEntity mResultEntity;
    /**
     * Set by setTvColor when coloring reaches the last character. The next onResult with status 0
     * clears it and completes the recording.
     */
    private boolean finishValue;

    /**
     * Milliseconds without progress before hintRunnable reveals the next character.
     */
    private static final int HINTCOUNTDOWN = 8300;
    private Handler mHandler;
    private Runnable hintRunnable;
    /**
     * reciteTime value at which the clock shows a hint; -1 disables it. failTime is the reciteTime
     * at which recordFail fires. showHint sets it, and it is reset to -1 whenever the reader
     * advances.
     */
    private int hintTime;
    private int failTime;
    /**
     * Clock seconds after a hint within which the reader must advance to avoid recordFail.
     */
    private static final int FAILCOUNTDOWN = 8;

    private String mGrade;

    private VerifyCancelAlertDialog dialogRerecord;
    private VerifyCancelAlertDialog dialogQuit;
    private VerifyCancelAlertDialog dialogOverTime;
    private VerifyCancelAlertDialog dialogFail;
    private VerifyCancelAlertDialog dialogOverHint;
    private String localPath;

    /**
     * Starts this screen for a result with requestCode. All arguments travel as intent extras that
     * initData reads back, and an isCenter of 1 centers the text.
     */
    public static void open(Activity context, String taskId, String name, String dynasty, String author, String content,
                            int isCenter, int requestCode, String grade) {
        Intent intent = new Intent(context, ChineseReciteRecordActivity.class);
        intent.putExtra("dynasty", dynasty);
        intent.putExtra("taskId", taskId);
        intent.putExtra("title", name);
        intent.putExtra("author", author);
        intent.putExtra("content", content);
        intent.putExtra("isCenter", isCenter);
        intent.putExtra("grade", grade);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Leaving the screen pauses an active recording; onResume does not resume it.
        super.onPause();
        pauseRecord();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chinese_recite_record);
        ChineseReciteUtil.setSteep(this, true);
        // initView must run first, because initData writes into the views and ends by starting the
        // countdown.
        initView();
        initData();
    }

    private void initView() {
        tvContent = findViewById(R.id.tv_chinese_recite_record_content);
        ivBack = findViewById(R.id.iv_chinese_recite_record_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string
                        .chinese_recite_1227001));
                // Same path as the back key: once anything was recognized, leaving asks for
                // confirmation.
                quit(true, true);
            }
        });
        tvTitle = findViewById(R.id.tv_chinese_recite_record_title);
        tvPaperTitle = findViewById(R.id.tv_chinese_recite_record_paper_title);
        tvAuthor = findViewById(R.id.tv_chinese_recite_record_author);
        llRerecord = findViewById(R.id.ll_chinese_recite_record_rerecord);
        ivRerecord = findViewById(R.id.iv_chinese_recite_record_rerecord);
        tvRerecord = findViewById(R.id.tv_chinese_recite_record_rerecord);
        llPause = findViewById(R.id.ll_chinese_recite_record_pause);
        ivPause = findViewById(R.id.iv_chinese_recite_record_pause);
        tvPause = findViewById(R.id.tv_chinese_recite_record_pause);
        pauseClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button toggles between pause and continue according to mStatus; in any other
                // state a click does nothing.
                if (mStatus == STATUS_RECORDING) {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.click_08_21_002), mGrade);
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string
                            .chinese_recite_1227004), taskId);
                    pauseRecord();
                } else if (mStatus == STATUS_PAUSE) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string
                            .chinese_recite_1227005), taskId);
                    continueRecord();
                }
            }
        };
        llPause.setOnClickListener(pauseClickListener);
        llTip = findViewById(R.id.ll_chinese_recite_record_tip);
        llTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string
                        .chinese_recite_1227003), taskId);
                XrsBury.clickBury(mContext.getResources().getString(R.string.click_08_21_003), mGrade);
                showHint();
            }
        });
        ivTip = findViewById(R.id.iv_chinese_recite_record_tip);
        tvTip = findViewById(R.id.tv_chinese_recite_record_tip);
        tvTime = findViewById(R.id.tv_chinese_recite_record_time);
        mEasyScrollLayout = findViewById(R.id.esl_activity_chinese_recite_record);
        vCountDown = findViewById(R.id.ll_activity_chinese_recite_record_count);
        tvCountDown = findViewById(R.id.tv_activity_chinese_recite_record_count);
        ivUploading = findViewById(R.id.iv_activity_chinese_recite_record_uploading);
        mTabBarLayout = findViewById(R.id.etbl_chinese_recite_record_bottom);
    }

    private void initData() {
        // The speech engine is set up online here, once per activity, and released in onDestroy.
        speechManagerDelegate = SpeechManagerDelegate.getInstance(mContext);
        speechManagerDelegate.setUseNewSpeech(true);
        SpeechInitParam initParam = new SpeechInitParam("ChineseRecite", false, AppConfig.DEBUG);
        speechManagerDelegate.initSpeechAssessOnline(initParam, null);
        mChineseReciteBll = new ChineseReciteBll(mContext);
        mResultEntity = new ChineseReciteResultEntity();

        taskId = getIntent().getStringExtra("taskId");
        String title = getIntent().getStringExtra("title");
        mGrade = getIntent().getStringExtra("grade");
        tvPaperTitle.setText(title);
        mResultEntity.setName(title);
        String author = getIntent().getStringExtra("author");
        String dynasty = getIntent().getStringExtra("dynasty");
        tvAuthor.setText(ChineseReciteUtil.getDynastyAuthor(dynasty, author));
        mResultEntity.setAuthor(author);
        mResultEntity.setDynasty(dynasty);
        String content = getIntent().getStringExtra("content");
        // This spannable copy of the text carries every color span. It is changed in place, and
        // each change is followed by tvContent.setText(spannableString) to show it.
        spannableString = new SpannableString(content);
        mResultEntity.setContent(content);

        int isCenter = getIntent().getIntExtra("isCenter", 0);
        if (isCenter == 1) {
            tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        mResultEntity.setCenter(isCenter);
        lstUncheck = new ArrayList<>();
        lstTips = new HashSet<>();
        lstWrongs = new HashSet<>();

        mHandler = new Handler();
        // Time-based hint trigger, posted with HINTCOUNTDOWN after progress or a resume. The
        // clock's hintTime check is a second trigger, and showHint ignores a repeat for a position
        // that is already hinted.
        hintRunnable = new Runnable() {
            @Override
            public void run() {
                showHint();
            }
        };

        // Recording only begins when this countdown reaches zero and calls startRecord.
        countDown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown: speech is cancelled, then released. The Timer stops all its tasks, and
        // removing every mHandler callback drops ticks and hints already posted from the timer
        // thread.
        if (speechManagerDelegate != null) {
            speechManagerDelegate.cancel();
            speechManagerDelegate.release();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Called when the countdown reaches zero, including after each reRecord. It enables the
     * controls, picks a fresh audio file, starts the evaluator and installs the one-second clock
     * the first time only.
     */
    private void startRecord() {
        if (isFinishing()) {
            return;
        }
        llRerecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string
                        .chinese_recite_1227002), taskId);
                XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_04_007));
                // With nothing recognized, rerecord restarts at once. Otherwise it confirms first,
                // and the take is paused while the dialog is open.
                if (curIndex == -1) {
                    reRecord();
                } else {
                    if (dialogRerecord == null) {
                        dialogRerecord = new VerifyCancelAlertDialog(mContext, ContextManager.getApplication(), false,
                                2);
                        dialogRerecord.initInfo("确定要重背吗？", "已背诵的内容将无法保存");
                        dialogRerecord.setCancelBtnListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UmsAgentManager.umsAgentCustomerBusiness(mContext,
                                        mContext.getString(R.string.chinese_recite_1227012));
                                if (isContinue) {
                                    continueRecord();
                                }
                            }
                        });
                        dialogRerecord.setVerifyBtnListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UmsAgentManager.umsAgentCustomerBusiness(mContext,
                                        mContext.getString(R.string.chinese_recite_1227013));
                                reRecord();
                            }
                        });
                    }
                    dialogRerecord.showDialog();
                    // isContinue must be read before pauseRecord changes mStatus, so that Cancel
                    // resumes only a take that was running.
                    isContinue = mStatus == STATUS_RECORDING;
                    pauseRecord();
                }
            }
        });
        setStatus(STATUS_RECORDING);

        // Audio goes to the app's external Music/chineserecite directory, or to the cache
        // directory when no external directory is returned. The timestamped name gives each take
        // its own file.
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_MUSIC + "/chineserecite");
        String audioPath = dir != null ? dir.getPath() : mContext.getCacheDir() + "/chineserecite";
        localPath = audioPath + File.separator + "recite_" + System.currentTimeMillis() + ".mp3";
        mHandler.removeCallbacks(hintRunnable);
        hintTime = -1;
        // The first automatic hint comes 8 clock seconds into the take; the delayed hintRunnable
        // is only posted after progress or a resume.
        hintTime = (reciteTime >= 0 ? reciteTime : 0) + 8;

        SpeechParam speechParam = new SpeechParam();
        // The evaluator sees only characters in the range U+4E00 to U+9FA5, with spaces and
        // newlines removed. So phoneme score i refers to the i-th kept ideograph, not to position
        // i in the text.
        speechParam.setStrEvaluator(spannableString.toString().trim().replace("　", "").replace("\n", "").replaceAll
                ("[^\\u4e00-\\u9fa5]", ""));
        speechParam.setLocalPath(localPath);
        speechParam.setIsRct("1");
        speechParam.setEnglish(false);

        speechParam.setBusinessType("ChineseRecite");
        speechParam.setVad_st_sil_sec("-1");
        speechParam.setVad_pause_sec("-1");
        speechManagerDelegate.startSpeechLib(speechParam, new EvaluatorDelegateListener() {
            @Override
            public void onVolumeUpdate(int db) {
            }

            @Override
            public void onBeginOfSpeech() {
                LoggerFactory.getLogger("chineserecite").i("onBeginOfSpeech");
            }

            @Override
            public void onResult(String result) {
                logger.d("测评结果：" + result);
                ResultEntityDelegate resultEntityDelegate = JsonUtil.GsonToBean(result, ResultEntityDelegate.class);
                // Results with status 2 are ignored, and status -100 only shows its error number;
                // every other status recolors the text.
                if (resultEntityDelegate.getStatus() == 2) {
                    return;
                }
                if (resultEntityDelegate.getStatus() == -100) {
                    XesToastUtils.showToast(mContext, "" + resultEntityDelegate.getErrorNo());
                    return;
                }
                long start = System.currentTimeMillis();
                LoggerFactory.getLogger("speechPerform").i("onresult start:" + start);

                // Coloring is rebuilt on every result, so punctuationNum is recounted. A leading
                // rejected character is passed by coloring position 0 and counting it, which also
                // counts any run after it. Example: if only position 0 is rejected by isChenese,
                // punctuationNum ends at 1, so evaluator index 0 maps to position 1.
                punctuationNum = 0;
                if (!ChineseReciteUtil.isChenese(spannableString.charAt(0))) {
                    setTvColor(0, blackColor);
                    punctuationNum++;
                }

                // All previous color spans are dropped and the hinted positions are laid back in
                // grey, so the scores below repaint from a clean state.
                ForegroundColorSpan[] spans = spannableString.getSpans(0, spannableString.length(),
                        ForegroundColorSpan.class);
                for (ForegroundColorSpan span : spans) {
                    spannableString.removeSpan(span);
                }
                for (int tip : lstTips) {
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(greyColor);
                    spannableString.setSpan(foregroundColorSpan, tip, tip + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Scores are walked in evaluator order. setTvColor must get increasing indices,
                // because each call advances punctuationNum past the punctuation after that
                // character.
                lstUncheck.clear();
                int lastRight = -1;
                for (int i = 0; i < resultEntityDelegate.getLstPhonemeScore().size(); i++) {
                    PhoneScoreDelegate scoreEntity = resultEntityDelegate.getLstPhonemeScore().get(i);
                    // A zero score means not yet judged; the index waits in lstUncheck until a
                    // later index scores.
                    if (scoreEntity.getScore() == 0) {
                        lstUncheck.add(i);
                    } else {
                        if (i > lastRight) {
                            lastRight = i;
                        }
                        // A scored index after zero-scored ones means those were skipped, so they
                        // are painted red. Example: scores 80, 0, 0, 70 paint index 0 black,
                        // indices 1 and 2 red, and index 3 black.
                        if (lstUncheck.size() > 0) {
                            for (int index : lstUncheck) {
                                if (index >= i) {
                                    break;
                                }
                                // Wrong positions are stored only from a result with status 0 or
                                // once finishValue is set; other results only recolor.
                                if (resultEntityDelegate.getStatus() == 0 || finishValue) {
                                    lstWrongs.add(punctuationNum + index);
                                }
                                setTvColor(index, redColor);
                            }
                            lstUncheck.clear();
                        }

                        if (scoreEntity.getScore() < RIGHT_SCORE) {//错误
                            if (resultEntityDelegate.getStatus() == 0 || finishValue) {
                                lstWrongs.add(punctuationNum + i);
                            }
                            setTvColor(i, redColor);
                        } else {
                            setTvColor(i, blackColor);
                        }
                    }
                }
                // Progress resets the deadlines: autoScroll runs, the delayed hint is reposted,
                // hintTime moves 8 seconds ahead and failTime is cleared.
                if (lastRight != curIndex) {
                    curIndex = lastRight;
                    autoScroll();
                    mHandler.removeCallbacks(hintRunnable);
                    hintTime = -1;
                    failTime = -1;
                    mHandler.postDelayed(hintRunnable, HINTCOUNTDOWN);
                    hintTime = (reciteTime >= 0 ? reciteTime : 0) + 8;
                }
                tvContent.setText(spannableString);
                LoggerFactory.getLogger("speechPerform").i("onresult end:" + (System.currentTimeMillis() - start));
                // Completion needs both a status 0 result and finishValue. Clearing finishValue
                // first keeps a later result from completing a second time.
                if (resultEntityDelegate.getStatus() == 0 && finishValue) {
                    finishValue = false;
                    logger.d("测评结果 完成：");
                    completeRecord(resultEntityDelegate.getLstPhonemeScore().size());
                }
            }
        });

        // The clock is created and scheduled only once per activity. Later takes reuse it, since
        // reRecord does not clear reciteTask.
        if (reciteTask == null) {
            reciteTask = new TimerTask() {
                @Override
                public void run() {
                    // This runs on the Timer thread. It only reads mStatus there and posts the
                    // work to the main thread, so the clock stops counting while the take is
                    // paused, disabled or after an upload failure.
                    if (mStatus == STATUS_RECORDING) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                reciteTime++;
                                // The 91st second ends the take through overTime; until then the
                                // label shows elapsed time against 01:30.
                                if (reciteTime > 90) {
                                    overTime();
                                } else {
                                    tvTime.setText(ChineseReciteUtil.formatTime(reciteTime) + "/01:30");
                                    // Both checks use exact equality with the counter: -1 never
                                    // matches, so these deadlines stay off until they are set.
                                    if (reciteTime == hintTime) {
                                        showHint();
                                    }
                                    if (reciteTime == failTime) {
                                        recordFail();
                                    }
                                    ChineseReciteUtil.logger("recite time:" + reciteTime);
                                }
                            }
                        });
                    }
                }
            };
            // If onDestroy already cancelled the Timer, scheduling throws; when the activity is
            // finishing, the speech started above is then cancelled.
            try {
                mTimer.scheduleAtFixedRate(reciteTask, 1000, 1000);
            } catch (Exception e) {
                if (isFinishing()) {
                    if (speechManagerDelegate != null) {
                        speechManagerDelegate.cancel();
                    }
                }
            }
        }

        // Reset after scheduling, so the take counts from 0 whether the clock is new or already
        // running.
        reciteTime = 0;
    }

    /**
     * Shown when failTime passes with no progress after a hint. The take is paused first; "try
     * again" restarts through reRecord, and the other button leaves through quit without
     * confirmation.
     */
    private void recordFail() {
        if (dialogFail == null) {
            dialogFail = new VerifyCancelAlertDialog(mContext, ContextManager.getApplication(), false, 2);
            dialogFail.initInfo("背诵识别失败", "放慢速度后再试一次吧").setVerifyShowText("再试一次");
            dialogFail.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string
                            .chinese_recite_1227007));
                    reRecord();
                }
            });
            dialogFail.setCancelBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string
                            .chinese_recite_1227006));
                    quit(false, true);
                }
            });
        }

        pauseRecord();
        dialogFail.showDialog();
    }

    /**
     * Keeps the line holding curIndex + punctuationNum above the bottom tab bar. The line's bottom
     * from the text layout is shifted by the text view's screen y, minus the current scroll, plus
     * the top padding and a 200-pixel margin. The layout then scrolls by any overlap with the
     * bar's top. Example: a shifted bottom of 1300 against a bar top of 1200 scrolls by 100.
     */
    private void autoScroll() {
        Layout layout = tvContent.getLayout();
        // Before the first layout pass there is no Layout, so nothing scrolls.
        if (layout == null) {
            return;
        }
        int line = layout.getLineForOffset(curIndex + punctuationNum);
        Rect rect = new Rect();
        layout.getLineBounds(line, rect);
        int[] tv = {0, 0};
        tvContent.getLocationOnScreen(tv);
        double offset = tv[1] - mEasyScrollLayout.getScrollY() + tvContent.getCompoundPaddingTop() + 200;
        rect.bottom += offset;
        if (rect.bottom > mTabBarLayout.getTop()) {
            mEasyScrollLayout.scrollBy(0, rect.bottom - mTabBarLayout.getTop());
        }
        ChineseReciteUtil.logger(String.format("line:%d tvx:%d tvy:%d offset:%f rectbottom:%d bartop:%d", line, tv[0],
                tv[1], offset, rect.bottom, mTabBarLayout.getTop()));
    }

    /**
     * Shown when the clock passes 90 seconds. Like recordFail, it pauses the take and offers a
     * restart or leaving.
     */
    private void overTime() {
        if (dialogOverTime == null) {
            dialogOverTime = new VerifyCancelAlertDialog(mContext, ContextManager.getApplication(), false, 2);
            dialogOverTime.initInfo("背诵时间太长啦", "最长识别时间为90秒哦").setVerifyShowText("再试一次");
            dialogOverTime.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string
                            .chinese_recite_1227009));
                    reRecord();
                }
            });
            dialogOverTime.setCancelBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string
                            .chinese_recite_1227008));
                    quit(false, true);
                }
            });
        }

        pauseRecord();
        dialogOverTime.showDialog();
    }

    /**
     * Called when the audio upload fails. It hides the upload animation and leaves the screen in
     * STATUS_UPLOAD_FAIL, where rerecord stays available and hints are off.
     */
    private void uploadFail() {
        XesToastUtils.showToast(mContext, "提交失败，请重试");
        ivUploading.setVisibility(View.GONE);
        // After a failed upload the pause button becomes a retry button. setStatus later only
        // changes its look, not this listener; reRecord puts the pause listener back.
        llPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string
                        .chinese_recite_1227023), taskId);
                uploadTask();
            }
        });
        setStatus(STATUS_UPLOAD_FAIL);
    }

    /**
     * Runs once the whole text is colored and a status 0 result has arrived; length is the number
     * of evaluator scores. It stops hints, copies the wrong and tip sets into the result, scores
     * it and starts the upload.
     */
    private void completeRecord(int length) {
        mHandler.removeCallbacks(hintRunnable);
        hintTime = -1;
        mResultEntity.setWrong(lstWrongs);
        mResultEntity.setNote(lstTips);
        // Each wrong or hinted position costs 50/length points, and the result is rounded up.
        // Example: length 20 gives 2.5 per entry, so 4 wrongs and 3 tips give 100 - 10 - 7.5 =
        // 82.5, stored as 83.
        float ratio = 50.0F / length;
        int score = (int) Math.ceil(100.0F - lstWrongs.size() * ratio - lstTips.size() * ratio);
        mResultEntity.setScore(score);
        XrsBury.clickBury(getString(R.string.find_click_04_04_002));

        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.chinese_recite_1227022), taskId);
        uploadTask();
        ChineseReciteUtil.logger(String.format("total:%d wrong:%s tip:%s", length, JSON.toJSONString(lstWrongs),
                JSON.toJSONString(lstTips)));
    }

    /**
     * Also serves as the retry action after a failed upload. Controls stay disabled while the
     * animation runs; on success the result screen opens and this one finishes, and on failure
     * uploadFail offers retry.
     */
    private void uploadTask() {
        ivUploading.setVisibility(View.VISIBLE);
        setStatus(STATUS_DISABLE);
        ((AnimationDrawable) ivUploading.getDrawable()).start();
        tvPause.setText("提交中");

        // The duration is measured once per take, so a retry keeps the first value; reRecord
        // resets it to 0.
        if (mResultEntity.getTime() == 0) {
            mResultEntity.setTime(getDuration());
        }
        //上传音频
        mChineseReciteBll.uploadAudio(localPath, taskId, mResultEntity, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // The callback can arrive after the screen is destroyed; in that case nothing is
                // opened.
                if (isDestroyed()) {
                    return;
                }
                ChineseReciteResultActivity.open(mContext, taskId, mGrade);
                finish();
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string
                        .chinese_recite_1227024));
                uploadFail();
                super.onDataFail(errStatus, failMsg);
            }
        });
    }

    /**
     * Colors the character at evaluator index index, mapped to a text position by adding
     * punctuationNum. It then steps over the rejected characters that follow, adding them to
     * punctuationNum so the next index maps correctly. Example: with punctuationNum 0, index 1
     * colors position 1; if isChenese rejects position 2 and accepts position 3, punctuationNum
     * becomes 1 and index 2 then maps to position 3.
     */
    private void setTvColor(int index, int color) {
        index += punctuationNum;
        // A hinted position keeps red for a wrong reading, but any other color turns blue. Its
        // grey hint span is removed so the new color shows.
        if (lstTips.contains(index)) {
            if (color != redColor) {
                color = blueColor;
            }
            ForegroundColorSpan spans[] = spannableString.getSpans(index, index + 1, ForegroundColorSpan.class);
            if (spans != null && spans.length > 0 && spans[0].getForegroundColor() == greyColor) {
                spannableString.removeSpan(spans[0]);
            }
        }
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        // Positions past the end of the text are neither colored nor allowed to move
        // punctuationNum.
        if (index >= spannableString.length()) {
            return;
        }
        spannableString.setSpan(foregroundColorSpan, index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int nextIndex = index + 1;
        while (nextIndex < spannableString.length()) {
            if (!ChineseReciteUtil.isChenese(spannableString.charAt(nextIndex))) {
                punctuationNum++;
                nextIndex++;
            } else {
                break;
            }
        }
        // Walking off the end means the last character has been colored, so finishValue is set for
        // onResult and the evaluator is stopped.
        if (nextIndex == spannableString.length()) {
            finishValue = true;
            if (speechManagerDelegate != null) {
                speechManagerDelegate.stop();
            }
        }
        // Punctuation between this character and the next accepted one is painted black with a
        // single span.
        if (nextIndex - index > 1) {
            ForegroundColorSpan spans1 = new ForegroundColorSpan(blackColor);
            spannableString.setSpan(spans1, index + 1, nextIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Reveals the next unread character in grey. It starts just after curIndex + punctuationNum
     * and skips characters isChenese rejects. It is called by the tip button, by the delayed
     * hintRunnable and by the clock at hintTime.
     */
    private void showHint() {
        int index = curIndex + punctuationNum;
        do {
            index++;
        } while (index < spannableString.length() && !ChineseReciteUtil.isChenese(spannableString.charAt(index)));
        // A repeated trigger for an already hinted position, or for a position past the end, does
        // nothing.
        if (lstTips.contains(index) || index >= spannableString.length()) {
            return;
        }
        // Each hint usually adds two entries, so the fourth request normally hits this limit. The
        // take then pauses, and the dialog offers restarting or leaving.
        if (lstTips.size() >= 6) {
            if (dialogOverHint == null) {
                dialogOverHint = new VerifyCancelAlertDialog(mContext, ContextManager.getApplication(), false, 2);
                dialogOverHint.initInfo("提示次数太多啦", "加深记忆后重新背诵一遍吧").setVerifyShowText("再试一次");
                dialogOverHint.setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string
                                .chinese_recite_1227011));
                        reRecord();
                    }
                });
                dialogOverHint.setCancelBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string
                                .chinese_recite_1227010));
                        quit(false, true);
                    }
                });
            }
            pauseRecord();
            dialogOverHint.showDialog();
            return;
        }

        // Starts the fail deadline: if the reader does not advance within FAILCOUNTDOWN clock
        // seconds, the clock calls recordFail.
        failTime = reciteTime >= 0 ? reciteTime + FAILCOUNTDOWN : 0;
        // A hint reveals two positions: the target and the one after it, where there is one.
        lstTips.add(index);
        ForegroundColorSpan first = new ForegroundColorSpan(greyColor);
        spannableString.setSpan(first, index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (index + 1 < spannableString.length()) {
            lstTips.add(index + 1);
            ForegroundColorSpan second = new ForegroundColorSpan(greyColor);
            spannableString.setSpan(second, index + 1, index + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvContent.setText(spannableString);
    }

    /**
     * Counts down from 3 at one-second intervals on the shared Timer with all controls disabled.
     * When the decrement reaches 0, it starts recording, hides the overlay and cancels its own
     * task.
     */
    private void countDown() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        countDownTime = 3;
        countDownTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The decrement and the check run on the main thread through mHandler, so
                        // startRecord and the view changes happen there.
                        countDownTime--;
                        ChineseReciteUtil.logger("countdown:" + countDownTime);
                        tvCountDown.setText(countDownTime + "");
                        if (countDownTime == 0) {
                            startRecord();
                            vCountDown.setVisibility(View.GONE);
                            countDownTask.cancel();
                        }
                    }
                });
            }
        };
        mTimer.scheduleAtFixedRate(countDownTask, 1000, 1000);
        setStatus(STATUS_DISABLE);
        vCountDown.setVisibility(View.VISIBLE);
        tvCountDown.setText(3 + "");
    }

    /**
     * Applies the look and enabled state for each status. STATUS_UPLOAD_FAIL relabels the pause
     * button for retry, but its click action comes from uploadFail, not from here.
     */
    private void setStatus(int status) {
        mStatus = status;
        switch (status) {
            case STATUS_DISABLE:
                llRerecord.setEnabled(false);
                ivRerecord.setImageResource(R.drawable.re_recite_btn_dis);
                tvRerecord.setTextColor(getResources().getColor(R.color.COLOR_999999));

                llPause.setEnabled(false);
                ivPause.setImageResource(R.drawable.pause_btn_dis);
                tvPause.setTextColor(getResources().getColor(R.color.COLOR_999999));

                llTip.setEnabled(false);
                ivTip.setImageResource(R.drawable.tips_btn_dis);
                tvTip.setTextColor(getResources().getColor(R.color.COLOR_999999));

                ivPause.setBackgroundResource(0);
                break;
            case STATUS_RECORDING:
                llRerecord.setEnabled(true);
                ivRerecord.setImageResource(R.drawable.selector_chinese_recite_rerecord);
                tvRerecord.setTextColor(Color.parseColor("#C38B69"));

                llPause.setEnabled(true);
                ivPause.setImageResource(R.drawable.selector_chinese_recite_pause);
                tvPause.setTextColor(Color.parseColor("#C38B69"));
                tvPause.setText("暂停");

                llTip.setEnabled(true);
                ivTip.setImageResource(R.drawable.selector_chinese_recite_tip);
                tvTip.setTextColor(Color.parseColor("#C38B69"));

                ivPause.setBackgroundResource(R.drawable.animation_chinese_recite_recording);
                ((AnimationDrawable) ivPause.getBackground()).start();
                break;
            case STATUS_PAUSE:
                llRerecord.setEnabled(true);
                ivRerecord.setImageResource(R.drawable.selector_chinese_recite_rerecord);
                tvRerecord.setTextColor(Color.parseColor("#C38B69"));

                llPause.setEnabled(true);
                ivPause.setImageResource(R.drawable.selector_chinese_recite_play);
                tvPause.setTextColor(Color.parseColor("#C38B69"));
                tvPause.setText("继续");

                llTip.setEnabled(true);
                ivTip.setImageResource(R.drawable.selector_chinese_recite_tip);
                tvTip.setTextColor(Color.parseColor("#C38B69"));

                ivPause.setBackgroundResource(0);
                break;
            case STATUS_UPLOAD_FAIL:
                ivPause.setImageResource(R.drawable.selector_chinese_recite_reupload);
                llPause.setEnabled(true);
                tvPause.setTextColor(Color.parseColor("#C38B69"));
                tvPause.setText("重新提交");

                llRerecord.setEnabled(true);
                ivRerecord.setImageResource(R.drawable.selector_chinese_recite_rerecord);
                tvRerecord.setTextColor(Color.parseColor("#C38B69"));

                llTip.setEnabled(false);
                ivTip.setImageResource(R.drawable.tips_btn_dis);
                tvTip.setTextColor(getResources().getColor(R.color.COLOR_999999));

                ivPause.setBackgroundResource(0);
                break;
        }
    }

    /**
     * Full reset for a new take: it cancels speech and clears scores, hints, colors, position and
     * duration. It then restores the pause listener that uploadFail replaced and reruns the
     * countdown, which calls startRecord again.
     */
    private void reRecord() {
        XrsBury.clickBury(mContext.getResources().getString(R.string.click_08_21_001), mGrade);
        mHandler.removeCallbacks(hintRunnable);
        hintTime = -1;
        if (speechManagerDelegate != null) {
            speechManagerDelegate.cancel();
        }
        lstWrongs.clear();
        lstUncheck.clear();
        lstTips.clear();
        curIndex = -1;
        reciteTime = 0;
        punctuationNum = 0;
        failTime = -1;

        ForegroundColorSpan[] spans = spannableString.getSpans(0, spannableString.length(),
                ForegroundColorSpan.class);
        for (ForegroundColorSpan span : spans) {
            spannableString.removeSpan(span);
        }
        tvContent.setText(spannableString);
        tvTime.setText("00:00/01:30");
        mResultEntity.setUrl("");
        mResultEntity.setTime(0);
        llPause.setOnClickListener(pauseClickListener);
        countDown();
    }

    /**
     * Only acts while recording: it pauses the evaluator, cancels the delayed hint and switches to
     * STATUS_PAUSE so the clock stops counting. An exception from the evaluator is swallowed and
     * leaves the status unchanged.
     */
    private void pauseRecord() {
        if (mStatus == STATUS_RECORDING) {
            try {
                if (speechManagerDelegate != null) {
                    speechManagerDelegate.pause(true);
                }
                mHandler.removeCallbacks(hintRunnable);
                setStatus(STATUS_PAUSE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only acts when paused. The delayed hint gets a full HINTCOUNTDOWN again, while hintTime and
     * failTime still match the clock because reciteTime did not advance during the pause.
     */
    private void continueRecord() {
        if (mStatus == STATUS_PAUSE) {
            if (speechManagerDelegate != null) {
                speechManagerDelegate.pause(false);
            }
            setStatus(STATUS_RECORDING);
            mHandler.postDelayed(hintRunnable, HINTCOUNTDOWN);
        }
    }

    /**
     * Whether the take was recording when a confirm dialog opened; the dialogs' cancel buttons
     * resume the take only when this is true.
     */
    private boolean isContinue;

    /**
     * With isCheck, leaving asks for confirmation once something was recognized. Without a dialog,
     * finish gets CHINESE_DETAIL_RESULT_TO_ORIGIN when isCorrect is true and 0 otherwise;
     * confirming in the dialog also uses CHINESE_DETAIL_RESULT_TO_ORIGIN.
     */
    private void quit(boolean isCheck, boolean isCorrect) {
        if (isCheck && curIndex > -1) {
            if (dialogQuit == null) {
                dialogQuit = new VerifyCancelAlertDialog(mContext, ContextManager.getApplication(), false, 2);
                dialogQuit.initInfo("确定要退出吗", "已背诵的内容将无法保存");
                dialogQuit.setCancelBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext
                                .getString(R.string.chinese_recite_1227014));
                        if (mStatus == STATUS_PAUSE) {
                            if (isContinue) {
                                continueRecord();
                            }
                        }
                    }
                });
                dialogQuit.setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        XrsBury.clickBury(mContext.getResources().getString(R.string.click_08_21_004));
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string
                                .chinese_recite_1227015));
                        finish(ChineseReciteConfig.CHINESE_DETAIL_RESULT_TO_ORIGIN);
                    }
                });
            }
            // The take is paused behind the dialog, and isContinue records whether Cancel should
            // resume it.
            if (mStatus == STATUS_RECORDING) {
                isContinue = true;
                pauseRecord();
            } else {
                isContinue = false;
            }
            dialogQuit.showDialog();
        } else {
            XrsBury.clickBury(mContext.getResources().getString(R.string.click_08_21_004));
            finish(isCorrect ? ChineseReciteConfig.CHINESE_DETAIL_RESULT_TO_ORIGIN : 0);
        }
    }

    /**
     * Prefers the length that ChineseReciteUtil.getRingDuring reports for the recorded file, and
     * falls back to the clock's seconds when it returns 0.
     */
    private int getDuration() {
        int length = ChineseReciteUtil.getRingDuring(localPath);
        if (length == 0) {
            return reciteTime;
        }
        return length;
    }

    @Override
    public void onBackPressed() {
        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.chinese_recite_1227001));
        quit(true, true);
    }

    /**
     * Page-view tracking parameters carry the grade passed in through open.
     */
    @Override
    protected Object getPvBuryParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("grade_type", mGrade);
        return map;
    }
}
