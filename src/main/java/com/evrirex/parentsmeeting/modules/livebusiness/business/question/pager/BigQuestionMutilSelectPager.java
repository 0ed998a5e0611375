/*
 * Shows one in-class question for a live or playback lesson: a choice layout with a horizontal
 * option list when the question type is 2, otherwise a fill-in layout with a grid of text blanks.
 * onCreate reads its arguments, picks the question that matches the dot id, and builds an adapter
 * whose callback turns the submit button on or off. A submit tap or a stop action leads to
 * postUserAnswer, which builds a JSON answer map, posts it through QuestionBusiness and, on
 * success, passes the response to ResultPager, sometimes after a streak animation. finishSelf
 * unregisters playback pages from the live event bus and closes the page through PageManager,
 * while the isSubmit flag keeps posts from overlapping.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.question.pager;
import cn.dreamtobe.kpswitch.util.KeyboardUtilR;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll.IAchievementAction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.UpdateRequest;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.bll.ILiveMsgService;
import com.evrirex.parentsmeeting.modules.livebusiness.basepager.CommenFunction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.QuestionActions;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.QuestionBusiness;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.QuestionLog;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.adapter.BigQuestionMutilSelectAdapter;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.adapter.SingleSelectListener;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.adapter.WriteBlankAdapter;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.adapter.WriteBlankListener;
import com.evrirex.parentsmeeting.modules.livebusiness.entity.BigQuestionOneQuestionInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.entity.CourseWarePageResponseEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.common.StaticVariable;
import com.evrirex.parentsmeeting.modules.livebusiness.common.resultview.ResultPager;
import com.evrirex.parentsmeeting.modules.livebusiness.config.entity.QuestionResultEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.AbsPageView;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.ArgumentSet;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.PageManager;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.entity.MediaCtrEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.utils.VistorLoginAlertUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.AnswerStateEntity;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.QuestionManager;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveEventBus;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.util.LayoutParamsUtil;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.ui.widget.XesFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大班多选题
 *
 */
public class BigQuestionMutilSelectPager extends AbsPageView implements View.OnClickListener, KeyboardUtil.OnKeyboardShowingListener {

    /**
     * Set to the runtime simple class name in onCreate and used as the tag for caught-exception
     * reports.
     */
    protected String TAG;
    protected Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    //直播服务
    private ILiveMsgService msgService;
    /**
     * Courseware page that holds the interact list, dot id, interact ids and answered flag;
     * request, log and cache calls all read their ids from it.
     */
    private CourseWarePageResponseEntity questionEntity;
    /**
     * The one question shown, chosen in onCreate from the interact list of the first page.
     */
    private BigQuestionOneQuestionInfo questioninfo;
    private LiveGetInfo mGetInfo;
    protected LiveViewAction liveViewAction;
    /**
     * Shared result view; it receives the server response for display and carries the animation
     * flag while a streak animation runs.
     */
    private ResultPager resultPager;
    private FrameLayout rlQuestionMain;
    private ImageView ivQuestionClip;
    private TextView tvQuestionTime;
    private RecyclerView rvQuestionOption;
    /**
     * Holds a BigQuestionMutilSelectAdapter for type 2 or a WriteBlankAdapter for type 1;
     * postUserAnswer and the text listener cast it by questionType.
     */
    private RecyclerView.Adapter selectAdapter;
    private Button btQuestionPost;
    private FrameLayout frQuestionRoot;
    /**
     * 1 means playback and 0 means live; it decides how the keyboard is attached, whether messages
     * are filtered, whether the event bus is registered and what happens after a failed post.
     */
    private int isPlayback;
    /**
     * When 1, option labels are generated from the option count and the result language flag is
     * read with key 59 instead of 62.
     */
    private int loadType;
    private long createTime;
    private boolean stopQuestion;
    /**
     * Created lazily by getMainHandler so that finishSelf can be moved onto the main thread.
     */
    private Handler mainHandler;
    private int questionType = -1;
    /**
     * Default choice labels, replaced when loadType is 1; an option's index here is also its key
     * in the posted answer.
     */
    private String[] testOption = new String[]{"A", "B", "C", "D"};
    /**
     * Grid span count, equal to min(blank count, MAX_COLUMNS); the grid decoration also uses it to
     * find a cell's column.
     */
    private int columnNumbers;
    private static final int MAX_COLUMNS = 3;
    /**
     * Set when a post starts and cleared in each HTTP callback; while it is set, later posts are
     * ignored and a submit tap only shows a toast.
     */
    private boolean isSubmit = false;
    /**
     * Reused rectangle that receives the visible window frame in questionViewStateChange.
     */
    private Rect bounds;
    /**
     * Panel in the fill-in layout that reserves space for the soft keyboard; it stays null for
     * choice questions, which never register the keyboard listener.
     */
    private KPSwitchFSPanelLinearLayout v_livevideo_question_content_bord;
    //是否显示键盘
    private boolean keyIsShowing;
    private boolean isPostAnswer;
    private String rizhiquestiontype;

    /**
     * Time the page finished building; the answer time in seconds is measured from this point.
     */
    private long showQuestionTime = 0;
    /**
     * Root of the inflated question layout; finishSelf sets it to null so that later media-control
     * events are ignored.
     */
    private View mChoiceView;
    private QuestionBusiness questionBusiness;
    /**
     * Backing array for the fill-in blanks, with one slot per blank, handed to WriteBlankAdapter.
     */
    private String[] userAnswer;

    @Override
    public void onCreate(ArgumentSet argumentSet) {
        super.onCreate(argumentSet);
        TAG = this.getClass().getSimpleName();
        Loger.i("big_four_ui", "BigQuestionMutilSelectPager init");
        this.questionEntity = (CourseWarePageResponseEntity) argumentSet.getObject("entity");
        this.mGetInfo = (LiveGetInfo) argumentSet.getObject("getInfo");
        liveViewAction = (LiveViewAction) argumentSet.getObject("liveViewAction");
        // The casts to int unbox the stored objects, so a missing isPlayback or loadType argument
        // throws here.
        isPlayback = (int) argumentSet.getObject("isPlayback");
        resultPager = (ResultPager) argumentSet.getObject("resultPager");
        questionBusiness = (QuestionBusiness) argumentSet.getObject("business");
        loadType = (int) argumentSet.getObject("loadType");
        // Only the first page is read. A single interact is used directly; with several, the one
        // whose id equals the dot id wins, e.g. ids [7, 9] with dot id 9 picks the second.
        List<BigQuestionOneQuestionInfo> list = questionEntity.getPageList().get(0).getInteractList();
        if (list.size() == 1) {
            questioninfo = list.get(0);
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == questionEntity.getDotId()) {
                    questioninfo = list.get(i);
                    break;
                }
            }
        }
        questionType = questioninfo.getType();
        // Type 2 gets the choice layout and any other type gets the fill-in layout; primary-school
        // lessons swap in their own variant of each.
        if (questionType == 2) {//大班直播选择题
            Loger.i("big_four_ui", "BigQuestionMutilSelectPager select");
            int layout = R.layout.live_business_question_singleselect;
            if (mGetInfo.isBigLivePrimarySchool()) {
                layout = R.layout.live_business_question_singleselect_xiaoxue;
            }
            mChoiceView = addContentView(layout, LiveVideoLevel.LEVEL_QUES_BIG);
            // The bottom-alignment rule applies only when the parent gave RelativeLayout params.
            if (mChoiceView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) mChoiceView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
        } else {
            Loger.i("big_four_ui", "BigQuestionMutilSelectPager blank");
            int layout = R.layout.live_business_question_writeblank;
            if (mGetInfo.isBigLivePrimarySchool()) {
                layout = R.layout.live_business_question_writeblank_xiaoxue;
            }
            mChoiceView = addContentView(layout, LiveVideoLevel.LEVEL_QUES_BIG);
            // The keyboard panel id comes from the live video module's R class, not from this
            // module's.
            v_livevideo_question_content_bord = (KPSwitchFSPanelLinearLayout) findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.v_livevideo_question_content_bord);
            // Playback attaches the panel with a wrapper listener that forwards to
            // onKeyboardShowing; live registers this page itself as the keyboard listener.
            if (isPlayback == 1) {
                KeyboardUtilR.attach(mContext, v_livevideo_question_content_bord, new KeyboardUtil.OnKeyboardShowingListener() {
                    @Override
                    public void onKeyboardShowing(boolean isShowing) {
                        BigQuestionMutilSelectPager.this.onKeyboardShowing(isShowing);
                    }
                });
            } else {
                KeyboardUtilR.registKeyboardShowingListener(this);
            }
        }
        ivQuestionClip = (ImageView) findViewById(R.id.ivQuestionClip);
        rlQuestionMain = (FrameLayout) findViewById(R.id.rlQuestionMain);
        tvQuestionTime = (TextView) findViewById(R.id.tvQuestionTime);
        btQuestionPost = (Button) findViewById(R.id.btQuestionPost);
        rvQuestionOption = (RecyclerView) findViewById(R.id.rvQuestionOption);
        // Primary-school fill-in cards are sized by blank count: up to 3 uses the small background
        // and aspect 9.8, 4 to 6 uses aspect 6.0, and more than 6 keeps 6.0 but moves the options
        // down 80 pixels.
        if (mGetInfo.isBigLivePrimarySchool() && questionType == 1) {
            if (rlQuestionMain instanceof XesFrameLayout) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rvQuestionOption.getLayoutParams();
                if (questioninfo.getNum() <= 3) {
                    rlQuestionMain.setBackgroundResource(R.drawable.bg_live_business_shape_agora_chat_bottom_small);
                    ((XesFrameLayout) rlQuestionMain).setViewSelfAspect(9.8f);
                    layoutParams.topMargin = 0;
                } else if (questioninfo.getNum() <= 6) {
                    ((XesFrameLayout) rlQuestionMain).setViewSelfAspect(6.0f);
                    rlQuestionMain.setBackgroundResource(R.drawable.bg_live_business_shape_agora_chat_bottom);
                    layoutParams.topMargin = 0;
                } else {
                    ((XesFrameLayout) rlQuestionMain).setViewSelfAspect(6.0f);
                    rlQuestionMain.setBackgroundResource(R.drawable.bg_live_business_shape_agora_chat_bottom);
                    layoutParams.topMargin = 80;
                }
            }
        }
        // Setting a listener makes the card clickable; this listener is replaced further down by
        // the page itself, whose onClick does nothing for the card beyond tracking.
        rlQuestionMain.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        if (questionType == 2) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvQuestionOption.setLayoutManager(layoutManager);
            rvQuestionOption.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Each option after the first gets a 20dp left gap; the first sits flush.
                    if (parent.getChildAdapterPosition(view) > 0) {
                        outRect.left = SizeUtils.Dp2Px(mContext, 20);
                    } else {
                        outRect.left = 0;
                    }
                }
            });
            // Choice type 1 is passed to the adapter as a boolean flag.
            int type = questioninfo.getChoiceType();
            rizhiquestiontype = type == 1 ? "1" : "2";
            // Labels become consecutive capitals starting at 'A', one for each option, e.g. 5
            // options give A to E.
            if (loadType == 1) {
                testOption = getEnglishCharName(questioninfo.getNum());
            }
            selectAdapter = new BigQuestionMutilSelectAdapter(mGetInfo.isBigLivePrimarySchool(), type == 1, testOption, new SingleSelectListener() {
                @Override
                public void onSelectChagned(int answer) {
                    // The adapter reports the selected index, negative when nothing is selected;
                    // submit is enabled only at 0 or above.
                    btQuestionPost.setEnabled(answer >= 0);
                }
            });
        } else if (questionType == 1) {
            rizhiquestiontype = "3";
            frQuestionRoot = (FrameLayout) findViewById(R.id.frQuestionRoot);
            int testNum = questioninfo.getNum();
            userAnswer = new String[testNum];
            //设置成3列
            columnNumbers = Math.min(testNum, MAX_COLUMNS);
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, columnNumbers);
            rvQuestionOption.setLayoutManager(layoutManager);
            rvQuestionOption.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int pos = parent.getChildAdapterPosition(view);
                    // Cells past the first row get a 15dp top gap; with 5 blanks, positions 3 and
                    // 4 do.
                    if (pos >= MAX_COLUMNS) {
                        outRect.top = SizeUtils.Dp2Px(mContext, 15);
                    } else {
                        outRect.top = 0;
                    }

                    // Cells outside the first column get a 15dp left gap; with 3 columns, position
                    // 4 is in column 1 and gets one.
                    if (pos % columnNumbers > 0) {
                        outRect.left = SizeUtils.Dp2Px(mContext, 15);
                    } else {
                        outRect.left = 0;
                    }
                }
            });
            WriteBlankAdapter writeBlankAdapter = new WriteBlankAdapter(mGetInfo.isBigLivePrimarySchool(), userAnswer, new WriteBlankListener() {
                @Override
                public void onTextChanged() {
                    // The loop counts blanks that are null or empty, and submit is enabled only
                    // when that count is 0, meaning every blank is filled.
                    String[] answers = ((WriteBlankAdapter) selectAdapter).getUserAnswers();
                    int hasAnswer = 0;
                    for (String answer : answers) {
                        if (TextUtils.isEmpty(answer)) {
                            hasAnswer++;
                        }
                    }
                    btQuestionPost.setEnabled(hasAnswer == 0);
                }
            }, this, v_livevideo_question_content_bord);
            writeBlankAdapter.setmInteractId(questionEntity.getInteractIds());
            selectAdapter = writeBlankAdapter;
        }
        rvQuestionOption.setAdapter(selectAdapter);
        rlQuestionMain.setOnClickListener(this);
        ivQuestionClip.setOnClickListener(this);
        btQuestionPost.setOnClickListener(this);
        tvQuestionTime.setVisibility(View.INVISIBLE);
        // Live pages call filterMsg(1) while the question shows; a successful post later calls
        // filterMsg(2).
        if (isPlayback == 0) {
            msgService = ProxUtil.getProvide(mContext, ILiveMsgService.class);
            if (msgService != null) {
                msgService.filterMsg(1);
            }
        }
        QuestionLog.loadedBigInteractDot(mContext, isPlayback, questionEntity.getInteractIds(), String.valueOf(questionEntity.getDotId()));

        showQuestionTime = System.currentTimeMillis();
        // In playback, the page hides at once if media controls are already showing, then
        // registers for MediaCtrEvent, registering only when not already registered.
        if (isPlayback == 1) {
            if (StaticVariable.BACK_MEDIA_CTR_SHOW) {
                mChoiceView.setVisibility(View.GONE);
            }
            if (!LiveEventBus.getDefault(mContext).isRegistered(this)) {
                LiveEventBus.getDefault(mContext).register(this);
            }
        }
    }

    /**
     * Builds labels from character code 65 ('A') upward, one for each option, e.g. 3 gives ["A",
     * "B", "C"] and 0 gives an empty array.
     */
    private String[] getEnglishCharName(int questionNum) {
        ArrayList<String> answersDataList = new ArrayList<>();
        for (int n = 0; n < questionNum; n++) {
            char answer = (char) (65 + n);
            answersDataList.add(String.valueOf(answer));
        }
        return answersDataList.toArray(new String[0]);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Submit posts with isMustPost 0 unless a post is already running. The clip icon toggles the
     * card's visibility and uses its own selected state to remember that state; fill-in questions
     * hide the keyboard first.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btQuestionPost) {//提交题目
            if (!isSubmit) {
                postUserAnswer(0);
            } else {
                XESToastUtils.showToast("正在提交中");
            }
        } else if (id == R.id.ivQuestionClip) { //裁剪
            if (questionType == 1) {
                hideInputMode();
            }
            if (ivQuestionClip.isSelected()) {
                rlQuestionMain.setVisibility(View.VISIBLE);
                ivQuestionClip.setSelected(false);
            } else {
                rlQuestionMain.setVisibility(View.GONE);
                ivQuestionClip.setSelected(true);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Starting a new question closes this page without submitting; a stop forces a submission with
     * isMustPost 1 before stopQuestion is set.
     */
    @Override
    public void onAction(String action, ArgumentSet argumentSet) {
        super.onAction(action, argumentSet);
        if (QuestionActions.question_start.equals(action)) {
            finishSelf();
        } else if (QuestionActions.question_stop.equals(action)) {
            postUserAnswer(1);
            stopQuestion = true;
        }
    }

    /**
     * Formats seconds as minutes and seconds, e.g. 125 gives "2分5秒".
     */
    private void freshTestTime(int duration) {
        int miute = duration / 60;
        int second = duration % 60;
        String time = miute + "分" + second + "秒";
        tvQuestionTime.setText(time);
    }

    /**
     * True when the calling thread's looper is the main looper.
     */
    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Lazily creates one handler bound to the main looper and reuses it afterwards.
     */
    private Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * isMustPost 1 marks a forced post from a stop action and 0 marks a user submit; the value
     * reaches the server request and decides how results and failures are handled.
     */
    private void postUserAnswer(final int isMustPost) {
        // A forced post by a user who is not logged in only closes the page; it uses the main
        // handler when called from another thread.
        if (!AppBll.getAppBillInstance().isAlreadyLogin() && isMustPost == 1) {
            if (isMainThread()) {
                finishSelf();
            } else {
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        finishSelf();
                    }
                });
            }
            return;
        }
        // When the visitor-login dialog helper returns true, nothing is posted.
        if (VistorLoginAlertUtils.loginAlertDialog(mContext)) {
            return;
        }
        if (isSubmit) {
            return;
        }
        // The flag is set before the request is built and is cleared only in the HTTP callbacks.
        isSubmit = true;
        JSONObject jsonObject = new JSONObject();
        // For fill-in questions, each blank goes in under its index as the key, with null turned
        // into an empty string before CommenFunction.getFilterAnswer runs, e.g. ["12", null]
        // becomes keys "0" and "1".
        if (questionType == 1) {
            hideInputMode();
            String[] answers = ((WriteBlankAdapter) selectAdapter).getUserAnswers();
            int length = answers.length;
            if (length <= 0) {
                XESToastUtils.showToast("题目配置错误, FF01");
                return;
            }
            for (int i = 0; i < length; i++) {
                if (answers[i] == null) {
                    answers[i] = "";
                }
                String answer = CommenFunction.getFilterAnswer(answers[i]);
                try {
                    jsonObject.put(i + "", answer);
                } catch (JSONException e) {
                    e.printStackTrace();
                    LiveCrashReport.postCatchedException(TAG, e);
                }
            }
        } else if (questionType == 2) {
            // For choice questions, each selected position is keyed by its index with its label,
            // e.g. [0, 2] with A to D gives {"0":"A","2":"C"}; an empty selection sends an empty
            // object.
            List<Integer> selected = ((BigQuestionMutilSelectAdapter) selectAdapter).getSelected();
            try {
                if (selected.size() > 0) {
                    for (int p = 0; p < testOption.length; p++) {
                        if (selected.contains(p)) {
                            jsonObject.put(p + "", testOption[p]);
                        }
                    }
                }
            } catch (Exception e) {
                LiveCrashReport.postCatchedException(TAG, e);
            }
        }
        //回答时间
        final int answertime = (int) ((System.currentTimeMillis() - showQuestionTime) / 1000);
        // The course id is read as a property with key 62 under the name "submitCourse".
        String vCourseId = mGetInfo.getProperties(62, "submitCourse");
        final String interactId = questionEntity.getInteractIds();
        // Marks the request start so each callback can log the round-trip milliseconds.
        final long submittime = System.currentTimeMillis();
        questionBusiness.postBigQuestionAnswer(vCourseId, isPlayback, isMustPost, answertime, mGetInfo, questionEntity, jsonObject, loadType, new HttpCallBack() {
            @Override
            public void onPmFailure(Throwable error, String msg) {
                showToast(msg);
                /** 日志统计 */
                QuestionLog.submitBigInteractDotAnswerToPhp(mContext, isPlayback, false, questionEntity.getInteractIds(), String.valueOf(questionEntity.getDotId()), String.valueOf(answertime), String.valueOf(System.currentTimeMillis() - submittime));
                if (isPlayback == 1 || isMustPost == 1) {
                    finishSelf();
                    showResultPager();
                }
                isSubmit = false;
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                showToast(responseEntity.getErrorMsg());
                /** 日志统计 */
                QuestionLog.submitBigInteractDotAnswerToPhp(mContext, isPlayback, false, questionEntity.getInteractIds(), String.valueOf(questionEntity.getDotId()), String.valueOf(answertime), String.valueOf(System.currentTimeMillis() - submittime));
                if (isPlayback == 1 || isMustPost == 1) {
                    finishSelf();
                    showResultPager();
                }
                isSubmit = false;
            }

            @Override
            public void onPmSuccess(final ResponseEntity responseBody) throws Exception {
                JSONObject responseJson = (JSONObject) responseBody.getJsonObject();
                JSONObject contiRight = responseJson.optJSONObject("contiRight");
                // When a streak block is present and the achievement provider exists, the result
                // is shown after the streak animation ends. If there is no provider, or it reports
                // that it did not start the animation, the result is shown at once.
                if (contiRight != null) {
                    //连对个数
                    int contiRights = contiRight.optInt("num");
                    int effectLevel = contiRight.optInt("effectLevel");
                    int rightLabel = contiRight.optInt("rightLabel");
                    IAchievementAction achievementBll = ProxUtil.getProvide(mContext, IAchievementAction.class);
                    if (achievementBll != null) {
                        UpdateRequest contiRightrequest = new UpdateRequest();
                        contiRightrequest.setEffectLevel(effectLevel);
                        contiRightrequest.setRightLabel(rightLabel);
                        contiRightrequest.setContiRights(contiRights);
                        // The animation flag is set before the animation starts and cleared in
                        // onAnimationEnd before the result is created.
                        resultPager.setShowAnimation(true);
                        if (!achievementBll.showContiRightAnim(contiRightrequest, new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                resultPager.setShowAnimation(false);
                                showAnswerResult(responseBody);
                                // Forced posts call removeCurrentResultShowDelay on the result
                                // pager once the result has been created, on each of the four
                                // display paths.
                                if (isMustPost == 1) {
                                    resultPager.removeCurrentResultShowDelay();
                                }
                            }
                        })) {
                            showAnswerResult(responseBody);
                            if (isMustPost == 1) {
                                resultPager.removeCurrentResultShowDelay();
                            }
                        }
                    } else {
                        showAnswerResult(responseBody);
                        if (isMustPost == 1) {
                            resultPager.removeCurrentResultShowDelay();
                        }
                    }
                } else {
                    showAnswerResult(responseBody);
                    if (isMustPost == 1) {
                        resultPager.removeCurrentResultShowDelay();
                    }
                }
                // Live pages switch the message filter back with filterMsg(2) once the answer is
                // accepted.
                if (isPlayback == 0 && msgService != null) {
                    msgService.filterMsg(2);
                }
                QuestionLog.submitBigInteractDotAnswerToPhp(mContext, isPlayback, true, questionEntity.getInteractIds(), String.valueOf(questionEntity.getDotId()), String.valueOf(answertime), String.valueOf(System.currentTimeMillis() - submittime));
                // Playback shows the already-answered toast, when the page is marked as answered,
                // before closing.
                if (isPlayback == 1) {
                    showResultPager();
                }
                // The page closes right away even while a streak animation is still running; the
                // animation listener touches only resultPager and the response.
                finishSelf();
                isSubmit = false;
                // 本地保存答题状态
                AnswerStateEntity answerState = QuestionManager.getInstance().getAnswerState(interactId);
                if (answerState != null) {
                    answerState.setIsSubmit(1);
                    QuestionManager.getInstance().saveAnswerState(answerState);
                }
            }
        });
    }

    /**
     * Reads the language flag with key 59 for loadType 1 and key 62 otherwise; isEnglish is true
     * only when the value is exactly "1". The result is created, the receipt logged, and a
     * role-play notice sent.
     */
    private void showAnswerResult(ResponseEntity responseBody) {
        String isEnglishSt;
        if (loadType == 1) {//英语
            isEnglishSt = mGetInfo.getProperties(59, "isEnglish");
        } else {
            isEnglishSt = mGetInfo.getProperties(62, "isEnglish");
        }
        boolean isEnglish;
        if (TextUtils.isEmpty(isEnglishSt) || !"1".equals(isEnglishSt)) {
            isEnglish = false;
        } else {
            isEnglish = true;
        }
        resultPager.createResultAndShow((JSONObject) responseBody.getJsonObject(), true, isEnglish);
        QuestionLog.recieveBigInteractDotResult(mContext, isPlayback, questionEntity.getInteractIds(), String.valueOf(questionEntity.getDotId()));
        notifyRolePlay(questionEntity.getInteractIds(), true);
    }

    /**
     * Unregisters playback pages from the live event bus, clears mChoiceView so that
     * mediaCtrChange ignores late events, then asks PageManager to finish this page.
     */
    private void finishSelf() {
        if (isPlayback == 1) {
            LiveEventBus.getDefault(mContext).unregister(this);
        }
        mChoiceView = null;
        PageManager.get().finishPage(BigQuestionMutilSelectPager.this);
    }

    /**
     * Only shows an already-answered toast when the entity's answered flag, as a string, is "1";
     * the primary-school style is used for those lessons.
     */
    private void showResultPager() {
        if (String.valueOf(questionEntity.getIsAnswer()).equals("1")) {
            if (mGetInfo.isBigLivePrimarySchool()) {
                BigLiveToast.showToast("该题目已作答", true);
            } else {
                XESToastUtils.showToast("该题目已作答");
            }
        }
    }

    /**
     * The primary-school flag becomes the second toast argument; a null mGetInfo falls back to
     * false.
     */
    private void showToast(String errmsg) {
        if (mGetInfo != null && mGetInfo.isBigLivePrimarySchool()) {
            BigLiveToast.showToast(errmsg, true);
        } else {
            BigLiveToast.showToast(errmsg, false);
        }
    }

    /**
     * Runs on the main thread for playback pages only: type 1 hides the question view, type 2
     * shows it, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mediaCtrChange(MediaCtrEvent event) {
        if (event != null && isPlayback == 1 && mChoiceView != null) {
            if (event.getType() == 1) {//关闭
                mChoiceView.setVisibility(View.GONE);
            } else if (event.getType() == 2) {//开启状态
                mChoiceView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only live primary-school lessons with PK enabled post a QuestionResultEvent with notice type
     * 113, carrying the interact ids and the show-result flag, on the default EventBus.
     */
    private void notifyRolePlay(String answerinfos, Boolean showResultView) {
        if (isPlayback == 0) {
            if (mGetInfo.isBigLivePrimarySchool() && mGetInfo.isNeedPk()) {
                QuestionResultEvent resultEvent = new QuestionResultEvent();
                resultEvent.setInteractionId(answerinfos);
                resultEvent.setNoticeType(113);
                resultEvent.setShowResultView(showResultView);
                EventBus.getDefault().post(resultEvent);
            }
        }
    }

    @Override
    public String getModuleTag() {
        return "question_tag";
    }

    /**
     * Registered only for fill-in questions, where the panel exists. A shown keyboard makes the
     * panel visible at the valid panel height; a hidden keyboard sets height 0 and GONE. Layout
     * params are rewritten only when the height changes.
     */
    @Override
    public void onKeyboardShowing(boolean isShowing) {
        keyIsShowing = isShowing;
        int height = 0;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v_livevideo_question_content_bord.getLayoutParams();
        if (isShowing) {
            v_livevideo_question_content_bord.setVisibility(View.VISIBLE);
            height = KeyboardUtil.getValidPanelHeight(mContext);
        } else {
            v_livevideo_question_content_bord.setVisibility(View.GONE);
        }
        if (height != layoutParams.height) {
            layoutParams.height = height;
            LayoutParamsUtil.setViewLayoutParams(v_livevideo_question_content_bord, layoutParams);
        }
        logger.d("onKeyboardShowing:isShowing=" + isShowing + ",bottomMargin=" + height);
    }

    /**
     * Pads the bottom of the fill-in root by the hidden screen height, e.g. a 1080 root over a
     * visible frame from 0 to 600 gives 480 minus 10dp; when isShowing is false, the bottom
     * padding goes back to 0. The other paddings are kept.
     */
    private void questionViewStateChange(boolean isShowing) {
        if (frQuestionRoot != null) {
            if (bounds == null) {
                bounds = new Rect();
            }
            int paddingLeft = frQuestionRoot.getPaddingLeft();
            int paddingTop = frQuestionRoot.getPaddingTop();
            int paddingRight = frQuestionRoot.getPaddingRight();
            frQuestionRoot.getWindowVisibleDisplayFrame(bounds);
            int screenHeight = frQuestionRoot.getRootView().getMeasuredHeight();
            //屏幕高度与可见区域高度之差
            int heightDifference = screenHeight - (bounds.bottom - bounds.top);
            int paddingBottom = 0;
            if (isShowing) {
                paddingBottom = heightDifference - SizeUtils.Dp2Px(mContext, 10);
            }
            frQuestionRoot.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideInputMode() {
        // Does nothing unless a view in the context currently has focus; the keyboard is hidden
        // through that view's window token.
        if (mContext != null && mContext.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }
}
