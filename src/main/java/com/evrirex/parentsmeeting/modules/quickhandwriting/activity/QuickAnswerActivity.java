/*
 * Runs one timed handwriting quiz round: it checks two stored resource files against expected MD5
 * digests, loads them into the math engine, fetches a question list and lets the student write
 * each answer on a drawing view whose strokes are recognized and compared with the right answer. A
 * main-thread Handler drives the round with delayed message codes: a one-second tick for the round
 * clock and the skip-button cooldown, right, wrong and skip outcomes that move through the list,
 * and a delayed submit. Each finished question adds a record to the shared result entity. A
 * timeout or the last question submits that entity and opens a game or train result screen;
 * leaving the screen submits it without opening one. The clock runs only once both the question
 * load and the intro countdown have finished.
 */
package com.evrirex.parentsmeeting.modules.quickhandwriting.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveza.jar.MathJar;
import com.zenveza.jar.NumberImgReg;
import com.zenveza.jar.NumberImgReg2;
import com.tencent.bugly.crashreport.BuglyLog;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.latexlibrary.core.AjLatexMath;
import com.evrirex.parentsmeeting.modules.quickhandwriting.R;
import com.evrirex.parentsmeeting.modules.quickhandwriting.activity.item.QuickQuestionItem;
import com.evrirex.parentsmeeting.modules.quickhandwriting.activity.pager.CountDownPager;
import com.evrirex.parentsmeeting.modules.quickhandwriting.business.QuickHandWritingBll;
import com.evrirex.parentsmeeting.modules.quickhandwriting.entity.CheckpointEntity;
import com.evrirex.parentsmeeting.modules.quickhandwriting.entity.QuickQuestionEntity;
import com.evrirex.parentsmeeting.modules.quickhandwriting.entity.ResultEntity;
import com.evrirex.parentsmeeting.modules.quickhandwriting.entity.ResultQuestionEntity;
import com.evrirex.parentsmeeting.modules.quickhandwriting.entity.SubmitInfoEntity;
import com.evrirex.parentsmeeting.modules.quickhandwriting.util.QuickUtils;
import com.evrirex.parentsmeeting.modules.quickhandwriting.widget.handwrite.HandWriteView;
import com.evrirex.parentsmeeting.modules.quickhandwriting.widget.handwrite.MathDrawListener;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuickAnswerActivity extends XesActivity {
    /**
     * Message codes handled by HandWritingHandler, each routed to one method; 0 to 2 are answer
     * outcomes and 100 to 102 are timing and submit steps.
     */
    public static int handlerWrong = 0;
    public static int handlerRight = 1;
    public static int handlerJump = 2;
    public static int handlerCountDown = 100;
    public static int handlerGuidFinish = 101;
    public static int handlerSubmitAnswer = 102;
    /**
     * Grade ids that fillData gives a 120-second round; every other grade gets 90 seconds.
     */
    public static String GRADE_FIVE = "6";
    public static String GRADE_SIX = "7";
    RecyclerView recyclerView;
    ImageButton imgBtnBack;
    ImageButton imgBtnNext;
    HandWriteView handWriteView;
    TextView tvTestCount;
    TextView tvTestTime;
    ImageView ivNextCountDown;
    // The androidx list of RCommonAdapter; the support-library ScrollSpeedLinearLayoutManger (its
    // slower smoothScrollToPosition is never used here) stays with the live chat lists.
    LinearLayoutManager layoutManager;
    RCommonAdapter checkpointAdapter;
    List<QuickQuestionEntity> mQuestionList;
    /**
     * Seconds left in the round; fillData overwrites it and countDownTime lowers it once per tick,
     * submitting one tick after it reaches zero.
     */
    int totalTime = 120;
    /**
     * Set to the list size minus two, the number of positions that itemChange walks (from 1 up to
     * size minus 2).
     */
    int totalCount = 0;
    int rightCount;
    /**
     * Skip-button cooldown in ticks; a tap sets it to 3, each tick lowers it, and setNextDraw
     * re-enables the button when it reaches -1.
     */
    int nextTime = -1;
    /**
     * Index of the question being answered; it starts at 1, so itemChange can always touch
     * position - 1.
     */
    int position = 1;
    QuickHandWritingBll mQuickHandWritingBll;

    Handler mHandler;
    CheckpointEntity mEntity;
    int type;
    ResultEntity resultEntity = null;
    /**
     * Becomes 1 after a wrong recognition on the current question, so a later right answer is
     * recorded with code 2 instead of 1; reset to 0 when the question is left.
     */
    int questionStatus = 0;
    Typeface fontFace;
    DataLoadEntity mDataLoadEntity;
    int screenWidth = 0;
    int questionWidth = 0;
    private Bitmap lastPathBitmap;
    NumberImgReg imgReg;
    NumberImgReg2 imgReg2;
    /**
     * 是否正在识别的标识
     */
    private int times;

    /**
     * questionCountDown starts the clock only when both flags are true: questions loaded and intro
     * countdown done.
     */
    boolean loadDataSuccess;
    boolean threeCountDown;
    /**
     * Set as soon as a submission starts, so onDestroy does not submit again.
     */
    boolean isSubmit;
    ImageView ivGuide;
    /**
     * Loading indicator passed to submitResult; only the end-of-round path assigns it.
     */
    DataLoadEntity loadEntity = null;
    String gradeId;
    String flag;

    String mathGamePd;
    String mathGameSo;

    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before answerStart, and mHandler must exist by then, because
        // answerStart leads to initData, which uses the views and whose callbacks post to the
        // handler.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_answer);
        EventBus.getDefault().register(this);
        mHandler = new HandWritingHandler(QuickAnswerActivity.this);
        AjLatexMath.init(this);
        initView();
        initListener();
        answerStart();
    }

    private void answerStart() {
        // The ABI list is only used in log lines.
        StringBuilder abis = new StringBuilder();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] supportedAbis = Build.SUPPORTED_ABIS;
            for (int i = 0; i < supportedAbis.length; i++) {
                abis.append(supportedAbis[i] + ",");
            }
        } else {
            abis.append(Build.CPU_ABI + "," + Build.CPU_ABI2 + ",");
        }
        Loger.d(mContext, "sp_quick_handwriting_resource_pd", "QuickAnswerActivity:answerStartS:" + abis, true);
        File mathGamePdFile = null;
        File mathGameSoFile = null;
        try {
            // Both resource paths come from storage that survives data clearing; an empty value
            // means that file is absent and the round cannot start.
            mathGamePd = mShareDataManager.getString("sp_quick_handwriting_resource_pd", "", ShareDataManager.SHAREDATA_NOT_CLEAR);
            mathGameSo = mShareDataManager.getString("sp_quick_handwriting_resource_so", "", ShareDataManager.SHAREDATA_NOT_CLEAR);
            UmsAgentManager.umsAgentDebug(mContext, "xes_quickhanding_version", "version_1");
            if (!TextUtils.isEmpty(mathGamePd)) {
                mathGamePdFile = new File(mathGamePd);
            }
            if (!TextUtils.isEmpty(mathGameSo)) {
                mathGameSoFile = new File(mathGameSo);
            }
            // Each file must be present and match its expected digest; any miss deletes the files
            // and initResourceData clears the stored paths and closes the screen.
            if (mathGamePdFile != null) {
                String md5pd = FileUtils.getFileMD5ToString(mathGamePd);
                Loger.d(mContext, "sp_quick_handwriting_resource_pd",
                        "answerStart_pb:" + mathGamePd + "," + mathGamePdFile.length() + "md5:" + md5pd, true);
                if (!"BF7D8DEBC04EDD1291ABF0DAE033A232".equals(md5pd)) {
                    mathGamePdFile.delete();
                    if (mathGameSoFile != null) {
                        mathGameSoFile.delete();
                    }
                    initResourceData();
                    return;
                }
            } else {
                Loger.d(mContext, "sp_quick_handwriting_resource_pd", "answerStart_pb:error", true);
                initResourceData();
                return;
            }
            if (mathGameSoFile != null) {
                String md5so = FileUtils.getFileMD5ToString(mathGameSo);
                Loger.d(mContext, "sp_quick_handwriting_resource_pd",
                        "answerStart_so:" + mathGameSo + "," + mathGameSoFile.length() + "md5:" + md5so, true);
                if (!"4878094245C97D7F3BDEF19067327339".equals(md5so)) {
                    mathGamePdFile.delete();
                    mathGameSoFile.delete();
                    initResourceData();
                    return;
                }
            } else {
                Loger.d(mContext, "sp_quick_handwriting_resource_pd", "answerStart_so:error", true);
                initResourceData();
                return;
            }
            // Data loading starts first, then the native library and model file are handed to
            // MathJar.
            checkNewUserGuide();
            MathJar.loadSo(mathGameSo);
            MathJar.setModelFile(mathGamePd);
        } catch (Throwable e) {
            e.printStackTrace();
            if (mathGamePdFile != null) {
                mathGamePdFile.delete();
            }
            if (mathGameSoFile != null) {
                mathGameSoFile.delete();
            }
            Loger.d(mContext, "sp_quick_handwriting_resource_pd", "QuickAnswerActivity:answerStartE" + abis + "&" + e.getMessage(), true);
            XESToastUtils.showToast(this, "加载失败！");
            finish();
        }
    }

    private void initResourceData() {
        // Emptying both stored paths makes the next start take the missing-resource branch.
        mShareDataManager.put("sp_quick_handwriting_resource_pd",
                "", ShareDataManager.SHAREDATA_NOT_CLEAR);
        mShareDataManager.put("sp_quick_handwriting_resource_so", "",
                ShareDataManager.SHAREDATA_NOT_CLEAR);
        XESToastUtils.showToast(mContext, "资源加载错误");
        finish();
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_quick_answer_question_content);
        imgBtnBack = (ImageButton) findViewById(R.id.imgbtn_quick_question_back);
        imgBtnNext = (ImageButton) findViewById(R.id.imgbtn_quick_question_next);
        handWriteView = (HandWriteView) findViewById(R.id.hwv_quick_answer_write_conttent);
        tvTestCount = (TextView) findViewById(R.id.tv_question_answer_test_count);
        tvTestTime = (TextView) findViewById(R.id.tv_question_answer_test_time);
        ivNextCountDown = (ImageView) findViewById(R.id.iv_quick_question_next_countdown);
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        ivGuide = (ImageView) findViewById(R.id.iv_quick_handwriting_question_guide);
    }

    private void initListener() {
        imgBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
        imgBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A skip starts a three-tick cooldown on the next button shown by setNextDraw;
                // setNextQuestion marks the question wrong and then posts a jump that records it
                // with code 0.
                nextTime = 3;
                imgBtnNext.setClickable(false);
                imgBtnNext.setBackgroundResource(R.drawable.home_next_disable);
                ivNextCountDown.setImageResource(R.drawable.answer_next_disable3);
                ivNextCountDown.setVisibility(View.VISIBLE);
                setNextQuestion();
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.quickhandwriting_1216001));
            }
        });
    }

    private void onBack() {

        // Choosing to stay only logs; choosing to exit finishes, and onDestroy then submits
        // whatever results exist so far.
        VerifyCancelAlertDialog dialog = new VerifyCancelAlertDialog(mContext, mBaseApplication, false, 1);
        dialog.setTypeface(fontFace);
        String checkpoint = "";
        if (mEntity != null) {
            checkpoint += mEntity.getCheckpointId();
        }
        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.quickhandwriting_1216002), gradeId, flag, checkpoint);
        dialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.quickhandwriting_1216004));
            }
        });
        dialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.quickhandwriting_1216003));
                finish();
            }
        });
        dialog.setVerifyShowText("再坚持一下").setCancelShowText("退出").initInfo("确认退出吗？", 200).showDialog();
    }

    private void setNextQuestion() {
        // Shows the current question as wrong for 100 ms before the jump message moves on.
        mQuestionList.get(position).setResultType(2);
        checkpointAdapter.notifyItemChanged(position);
        mHandler.sendEmptyMessageDelayed(handlerJump, 100);
    }

    private void initData() {
        fontFace = QuickUtils.getTypeface(mContext);
        if (fontFace != null) {
            tvTestTime.setTypeface(fontFace);
            tvTestCount.setTypeface(fontFace);
        }
        if (mDataLoadEntity == null) {
            mDataLoadEntity = new DataLoadEntity(R.id.rl_quick_question_load, 1)
                    .setWebErrorTip(R.string.web_error_tip_study_center)
                    .setDataIsEmptyTip(R.string.data_is_empty_tip_study_center);
        }
        mQuickHandWritingBll = new QuickHandWritingBll(mContext);
        // Type 0 is the checkpoint game mode: its knowledge ids come from the checkpoint entity
        // instead of the extra, which that mode requires to be present.
        type = getIntent().getIntExtra("type", 0);
        String knowledgeIds = getIntent().getStringExtra("knowledgeIds");
        gradeId = getIntent().getStringExtra("gradeId");
        flag = getIntent().getStringExtra("flag");
        screenWidth = mShareDataManager.getInt("sp_quick_handwriting_screen_width", 0, ShareDataManager.SHAREDATA_USER);
        // Question item width is the stored screen width minus 55 dp.
        questionWidth = screenWidth - SizeUtils.Dp2Px(mContext, 55);
        if (type == 0) {
            mEntity = (CheckpointEntity) getIntent().getSerializableExtra("checkpointEntity");
            knowledgeIds = mEntity.getKnowledgeIds();
        }
        initResultEntity();
        // Asynchronous; the question list arrives in questionCallBack.
        mQuickHandWritingBll.getTestInfo(gradeId, flag, knowledgeIds, type, questionCallBack, mDataLoadEntity);
        imgReg = new NumberImgReg();
        initAi();

        // The countdown pager is anchored to the back button, so it waits for the first layout;
        // the listener removes itself so this runs only once.
        imgBtnBack.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                initCountDown();
                imgBtnBack.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }


    /* 初始化结果实体类 */
    private void initResultEntity() {
        // Name falls back from real name to nickname to a fixed default; the game id is set only
        // when a checkpoint exists, and the model is "game" for type 0 and "train" otherwise.
        resultEntity = new ResultEntity();
        resultEntity.setFlag(flag);
        resultEntity.setGradeId(gradeId);
        resultEntity.setStuId(UserBll.getInstance().getMyUserInfoEntity().getStuId());
        String name = "网校学员";
        if (!TextUtils.isEmpty(UserBll.getInstance().getMyUserInfoEntity().getRealName())) {
            name = UserBll.getInstance().getMyUserInfoEntity().getRealName();
        } else if (!TextUtils.isEmpty(UserBll.getInstance().getMyUserInfoEntity().getNickName())) {
            name = UserBll.getInstance().getMyUserInfoEntity().getNickName();
        }
        resultEntity.setStuName(name);
        if (mEntity != null) {
            resultEntity.setGameId("" + mEntity.getCheckpointId());
        }
        if (type == 0) {
            resultEntity.setModel("game");
        } else {
            resultEntity.setModel("train");
        }
    }

    private void checkNewUserGuide() {
        initData();
    }

    /**
     * AI模块初始化
     */
    private void initAi() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Stroke width is 20 px scaled from a 540x960 reference by the larger ratio: 1080x1920
        // gives 2.0 and 40 px; 720x1280 gives 1.333 and 27 px.
        int paintWidth = (int) Math.round(
                20 * Math.max(dm.widthPixels / (double) 540, dm.heightPixels / (double) 960));
        handWriteView.setmPaintWidth(paintWidth);
        handWriteView.setSaveListener(new MathDrawListener() {
            @Override
            public void onSave(Bitmap pathBitmap, int type, String filePath) {
                handWriteResult2(pathBitmap, type, filePath);
            }
        });
    }

    private int writeType;
    private String writeFilePath;

    /**
     * Type 1 delivers a bitmap to recognize; any other type only tells the recognizer that writing
     * has finished. Type and path are kept for the recognition callback.
     */
    private void handWriteResult2(Bitmap pathBitmap, int type, String filePath) {
        writeType = type;
        writeFilePath = filePath;
        // The recognizer is built lazily for the current question's right answer on the first
        // write.
        if (imgReg2 == null) {
            //识别器初始化
            onWrightFinish();
        }
        if (type == 1) {
            // The times counter rises only for a bitmap instance not seen before, and onFinish
            // lowers it; it is only logged.
            if (lastPathBitmap != pathBitmap) {
                times++;
                BuglyLog.d("QuickAnswerActivity", "handWriteResult2:times=" + times + ",pathBitmap=" + pathBitmap);
                lastPathBitmap = pathBitmap;
            }
            imgReg2.setWriteFinish(false);
            imgReg2.reg(pathBitmap);
        } else {
            imgReg2.setWriteFinish(true);
        }
        Loger.d(mContext, "xes_hand_write_ai_check", "type___:" + type, false);
    }


    private void onWrightFinish() {
        // Rebuilds the recognizer around the current question's right answer; it is called on the
        // first write, after a wrong answer and after each move to the next question.
        Loger.d(mContext, "xes_hand_write_ai_check", "reg__" + mQuestionList.get(position).getRightAnswer(), false);
        try {
            imgReg2 = new NumberImgReg2(mContext, 1, mQuestionList.get(position).getRightAnswer(),
                    new NumberImgReg2.RegListener2() {
                        @Override
                        public void onFinish(int bmpIndex, int regStatus, String regAnswer, ArrayList<Bitmap> arrayList) {
                            times--;
                            BuglyLog.d("QuickAnswerActivity", "onFinish:times=" + times);
                            StringBuffer sb = new StringBuffer();
                            sb.append("regStatus:" + regStatus).append("  bmpIndex:" + bmpIndex).append("  regAnswer:" + regAnswer);
                            Loger.d(mContext, "xes_hand_write_ai_check", sb.toString(), false);
                            // Status -1 turns into "?", which writeResult then compares with the
                            // right answer; the canvas is cleared after every result.
                            String answer = regStatus == -1 ? "?" : regAnswer;
                            writeResult(answer, writeFilePath, regAnswer);
                            handWriteView.clear();
                            Loger.d(mContext, "xes_hand_write_ai_check", "writeType___:" + writeType, false);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            XrsCrashReport.postCatchedException(e);
            // On failure the exception is reported and the canvas cleared; imgReg2 is not
            // replaced.
            handWriteView.clear();
        }
    }


    private void writeResult(String answer, String imgPath, String regAnswer) {
        mQuestionList.get(position).setUserAnswer(answer);
        // A match shows the right mark and moves on after 100 ms; a miss shows the wrong mark for
        // 500 ms before answerWrong resets the question.
        if (TextUtils.equals(answer, mQuestionList.get(position).getRightAnswer())) {
            //延迟发送
            mHandler.sendEmptyMessageDelayed(handlerRight, 100);
            mQuestionList.get(position).setResultType(1);
        } else {
            mHandler.sendEmptyMessageDelayed(handlerWrong, 500);
            mQuestionList.get(position).setResultType(2);
        }
        checkpointAdapter.notifyItemChanged(position);
    }

    private void fillData() {
        handWriteView.setVisibility(View.VISIBLE);
        imgBtnNext.setVisibility(View.VISIBLE);
        // tvTestCount shows right answers, so it starts at "0".
        totalCount = mQuestionList.size() - 2;
        tvTestCount.setText("0");
        if (GRADE_FIVE.equals(gradeId) || GRADE_SIX.equals(gradeId)) {
            totalTime = 120;
        } else {
            totalTime = 90;
        }
        tvTestTime.setText("" + totalTime);
        // The adapter is reused on a reload and only given the new list.
        if (checkpointAdapter == null) {
            checkpointAdapter = new RCommonAdapter<QuickQuestionEntity>(mContext, mQuestionList);
            checkpointAdapter.addItemViewDelegate(1, new QuickQuestionItem(mContext, questionWidth));
            recyclerView.setAdapter(checkpointAdapter);
        } else {
            checkpointAdapter.updateData(mQuestionList);
        }
        // The drawing view receives the current question's right answer.
        handWriteView.setPointFlag(mQuestionList.get(position).getRightAnswer());
    }

    AbstractBusinessDataCallBack questionCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // objData[0] holds the question list; the first question's timer starts here.
            mQuestionList = (List<QuickQuestionEntity>) objData[0];
            loadDataSuccess = true;
            // This tick is dropped by questionCountDown unless the intro countdown has also
            // finished; countFinish posts one too, so whichever finishes second starts the clock.
            mHandler.sendEmptyMessageDelayed(handlerCountDown, 1000);
            questionStartTime = System.currentTimeMillis();
            fillData();
        }
    };

    private void initCountDown() {
        String countDownText = "";
        int number = 0;
        if (type == 0) {
            number = mEntity.getMedalNumber();
            int testCount = mEntity.getTestCount();
            // number + 1 is added as ints before string concatenation: medal count 1 and test
            // count 8 give "2枚徽章需要答对：8题"; with 3 medals the best score is shown instead. Train
            // mode passes empty text and 0.
            countDownText = number + 1 + "枚徽章需要答对：" + testCount + "题";
            if (number == 3) {
                countDownText = "历史最高：" + testCount;
            }
        }
        CountDownPager countDownPager = new CountDownPager(this, countDownText, number, type, fontFace, countFinish);
        countDownPager.show(imgBtnBack);
    }

    @Override
    protected void onDestroy() {
        // Leaving before the round ends submits the partial results; that submission has isSubmit
        // 0, so its callback opens no result screen.
        if (!isSubmit) {
            submitQuestionInfo();
        }
        // Drops pending outcome, jump, tick and guide messages so none runs after the screen is
        // gone.
        mHandler.removeMessages(handlerWrong);
        mHandler.removeMessages(handlerRight);
        mHandler.removeMessages(handlerJump);
        mHandler.removeMessages(handlerCountDown);
        mHandler.removeMessages(handlerGuidFinish);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        lastPathBitmap = null;
    }

    /**
     * Static with a weak reference, so delayed messages do not keep a finished activity alive; a
     * message that arrives after it is collected is ignored.
     */
    private static class HandWritingHandler extends Handler {
        private WeakReference<QuickAnswerActivity> activityRef;

        public HandWritingHandler(QuickAnswerActivity activity) {
            activityRef = new WeakReference<QuickAnswerActivity>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            QuickAnswerActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            int what = msg.what;
            if (what == handlerWrong) {
                activity.answerWrong();
            } else if (what == handlerRight) {
                activity.answerRight();
            } else if (what == handlerJump) {
                activity.answerJump();
            } else if (what == handlerCountDown) {
                activity.questionCountDown();
            } else if (what == handlerGuidFinish) {
                activity.guideFinish();
            } else if (what == handlerSubmitAnswer) {
                activity.submitQuestion();
            }
        }
    }

    /**
     * Launcher for the game mode with a checkpoint; any failure to start is swallowed.
     */
    public static void openQuickAnswerActivity(Context mContext, CheckpointEntity mEntity, String gradeId, String flag, int type) {
        try {
            Intent intent = new Intent(mContext, QuickAnswerActivity.class);
            intent.putExtra("checkpointEntity", mEntity);
            intent.putExtra("type", type);
            intent.putExtra("gradeId", gradeId);
            intent.putExtra("flag", flag);
            mContext.startActivity(intent);
        } catch (Throwable e) {

        }
    }

    /**
     * Launcher without a checkpoint extra; initData reads checkpointEntity only when type is 0.
     */
    public static void openQuickAnswerActivity(Context mContext, String gradeId, String flag, int type) {
        Intent intent = new Intent(mContext, QuickAnswerActivity.class);
        intent.putExtra("gradeId", gradeId);
        intent.putExtra("flag", flag);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    public OnCountDownFinish countFinish = new OnCountDownFinish() {

        @Override
        public void onFinish() {
            // Posts the first tick one second later; see questionCountDown.
            threeCountDown = true;
            mHandler.sendEmptyMessageDelayed(handlerCountDown, 1000);
        }
    };
    CountDownTimer timer;

    private void countDownTime() {
        // The submit happens one tick after the display reaches 0: with 1 second left, a tick
        // shows "0" and posts again, and the next tick submits without posting another.
        if (totalTime <= 0) {
            tvTestTime.setText("0");
            resultEntity.setIsSubmit(1);
            submitQuestionInfo();
            return;
        }
        totalTime--;
        tvTestTime.setText(String.valueOf(totalTime));
        nextTime--;
        setNextDraw();
        mHandler.sendEmptyMessageDelayed(handlerCountDown, 1000);
    }

    private void setNextDraw() {
        // After a tap at 3 the image stays at 3, the next tick gives 2 with no change, then 1
        // shows the second image, 0 the last, and -1 re-enables the button; below -1 nothing
        // changes.
        if (nextTime == 1) {
            ivNextCountDown.setImageResource(R.drawable.answer_next_disable2);
            ivNextCountDown.setVisibility(View.VISIBLE);
            return;
        }
        if (nextTime == 0) {
            ivNextCountDown.setImageResource(R.drawable.answer_next_disable1);
            ivNextCountDown.setVisibility(View.VISIBLE);
            return;
        }
        if (nextTime == -1) {
            ivNextCountDown.setVisibility(View.GONE);
            imgBtnNext.setClickable(true);
            imgBtnNext.setBackgroundResource(R.drawable.selector_question_next);
            ivNextCountDown.setImageResource(R.drawable.answer_next_disable3);
        }
    }

    long questionStartTime;

    /**
     * 设置答题信息
     *
     * @param id
     * @param isRight
     * @param stuAnswer
     */
    private void setQuestionInfo(String id, int isRight, String stuAnswer) {
        // Answer time is the question's start in epoch seconds; use time is whole seconds
        // truncated, so 2.9 s records 2.
        ResultQuestionEntity entity = new ResultQuestionEntity();
        entity.setTestId(id);
        entity.setIsRight(isRight);
        entity.setStuAnswer(stuAnswer);
        entity.setAnswerTime(questionStartTime / 1000);
        entity.setUseTime((System.currentTimeMillis() - questionStartTime) / 1000);
        resultEntity.getTestList().add(entity);
    }


    /*提交答题信息*/
    private void submitQuestionInfo() {
        // Set first, so onDestroy cannot start a second submission while this one is pending.
        isSubmit = true;
        if (resultEntity == null) {
            initResultEntity();
        }
        //倒计时结束时延迟提交，提交后跳转结果页
        if (resultEntity.getIsSubmit() == 1) {
            // The end-of-round path shows a loading tip and waits one second for
            // handlerSubmitAnswer; other calls submit at once with a null loading entity.
            loadEntity = new DataLoadEntity(mContext);
            loadEntity.setLoadingTip(R.string.quick_handwriting_question_countdown_end);
            BaseBll.postDataLoadEvent(loadEntity.beginLoading());
            mHandler.sendEmptyMessageDelayed(handlerSubmitAnswer, 1000);
        } else {
            submitQuestion();
        }

    }

    protected void submitQuestion() {
        // The right count is copied when the request is sent, so a retry sends the current count.
        resultEntity.setRightNum(rightCount);
        if (mQuickHandWritingBll != null) {
            mQuickHandWritingBll.submitResult(resultEntity, submitCallBack, loadEntity);
        }

    }

    AbstractBusinessDataCallBack submitCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            SubmitInfoEntity requestEntity = (SubmitInfoEntity) objData[0];
            String checkpoint = "";
            String stars = "";
            if (mEntity != null) {
                checkpoint += mEntity.getCheckpointId();
                stars += mEntity.getStars(rightCount);
            }
            // Only end-of-round submissions log and open the result screen; a submission made
            // while leaving stops here.
            if (resultEntity.getIsSubmit() == 1) {
                if (type == 0) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.quickhandwriting_1216006),
                            gradeId, flag, checkpoint, stars, rightCount);
                } else {
                    // Train mode parses the result title as an integer for the log call.
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.quickhandwriting_1216005),
                            gradeId, flag, checkpoint, Integer.valueOf(requestEntity.getResultTitle()), rightCount);
                }
                startResult(requestEntity);

            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            // Failed submissions go to a retry dialog.
            commitFailed(failMsg);
        }

    };

    private void commitFailed(String failMsg) {
        VerifyCancelAlertDialog dialog = new VerifyCancelAlertDialog(mContext, mBaseApplication, false, 2);
        dialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry resends the same result entity, keeping its submit flag and question
                // records.
                submitQuestionInfo();
            }
        });
        dialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dialog.initInfo("提示", failMsg+"，是否重新提交？", 200).showDialog();
    }

    private void startResult(SubmitInfoEntity entity) {
        if (type == 0) {
            // Game mode shows the checkpoint label and star rating, then stores the new game id as
            // the grade's highest; train mode stores the right count as the training best. Both
            // parse flag as an integer.
            QuickGameResultActivity.openQuickGameResultActivity(mContext, entity, "第 " + mEntity.getCheckpointId() + " 关", rightCount, mEntity.getStars(rightCount), mEntity.isRightNum(), gradeId, flag);
            mQuickHandWritingBll.setGradleMaxGameModel(gradeId, Integer.valueOf(flag), entity.getNowGameId());
        } else {
            mQuickHandWritingBll.setTrainMax(gradeId, Integer.valueOf(flag), rightCount);
            QuickTrainResultActivity.openQuickTrainResultActivity(mContext, entity, rightCount, gradeId, flag);
        }
        finish();
    }

    protected void answerRight() {
        // totalCount drops with each right answer but is not shown here.
        rightCount++;
        totalCount--;
        tvTestCount.setText("" + rightCount);
        int Signal = 1;
        if (questionStatus == 1) {
            Signal = 2;
        }
        questionStatus = 0;
        setPositionData(Signal);
    }


    protected void answerWrong() {
        // The same question stays on screen: its answer is cleared, no record is added and the
        // recognizer is rebuilt so the student can write again.
        mQuestionList.get(position).setUserAnswer("");
        checkpointAdapter.notifyItemChanged(position);
        mQuestionList.get(position).setResultType(0);
        questionStatus = 1;
        onWrightFinish();
    }

    protected void answerJump() {
        // A skip is recorded with code 0.
        questionStatus = 0;
        setPositionData(0);
    }

    private void setPositionData(int type) {
        // Scrolls 90 dp to bring the next question up, then records the result: 0 skipped, 1 right
        // on the first try, 2 right after a wrong try.
        recyclerView.smoothScrollBy(0, SizeUtils.Dp2Px(mContext, 90));
        setQuestionInfo(mQuestionList.get(position).getQuestionId(), type, mQuestionList.get(position).getUserAnswer());
        itemChange();
    }

    private void itemChange() {
        // With 12 items the positions are 1 to 10; finishing position 10 gives 12 >= 12 and the
        // round ends.
        if (position + 2 >= mQuestionList.size()) {
            // The last question is done: the round ends as when time runs out.
            handWriteView.setVisibility(View.GONE);
            imgBtnNext.setVisibility(View.GONE);
            mHandler.removeMessages(handlerCountDown);
            resultEntity.setIsSubmit(1);
            submitQuestionInfo();
            return;
        }
        // Current, next and the one after get position types 1, 2 and 3, and the row above stops
        // animating.
        mQuestionList.get(position).setPositionType(1);
        mQuestionList.get(position + 1).setPositionType(2);
        mQuestionList.get(position + 2).setPositionType(3);
        mQuestionList.get(position - 1).setAnimateEnable(false);
        mQuestionList.get(position).setAnimateEnable(true);
        mQuestionList.get(position + 1).setAnimateEnable(true);
        mQuestionList.get(position + 2).setAnimateEnable(true);
        checkpointAdapter.notifyItemRangeChanged(position, position + 2);
        // The next question's timer starts before position moves to it.
        questionStartTime = System.currentTimeMillis();
        position++;
        handWriteView.setPointFlag(mQuestionList.get(position).getRightAnswer());
        onWrightFinish();
    }

    public interface OnCountDownFinish {
        public void onFinish();
    }

    protected void questionCountDown() {
        // Removing pending ticks before countDownTime posts one keeps a single tick chain, even
        // when both the load and the countdown have posted one.
        if (loadDataSuccess && threeCountDown) {
            mHandler.removeMessages(handlerCountDown);
            countDownTime();
        }
    }

    /* 新手引导结束 */
    protected void guideFinish() {
        // Hides the guide image, drops its background drawable, then starts the data load.
        ivGuide.setVisibility(View.GONE);
        ivGuide.setBackgroundResource(0);
        initData();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes the back key press and shows the exit dialog instead of closing the screen at
        // once.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            onBack();
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

}
