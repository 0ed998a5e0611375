/*
 * Runs an onboarding survey screen: a survey parsed from the launching intent's "data" extra is
 * shown as a timed welcome, then one question at a time, then an animated result page that finally
 * routes elsewhere. Once the window first gains focus, the welcome animations chain text,
 * description and image, and after 4 seconds gotoStep swaps them for the question step view and a
 * progress bar. Each tap on the next button goes through clickNext, which uses findQuestion to
 * move quesIndex forward past questions that AppAskBll rejects, resizes the progress bar to the
 * questions still reachable, and submits the answered question. When no later question remains,
 * the answers are submitted and showRes plays a timed percentage count whose end opens the
 * returned scheme or the home page. A PAG animation is replayed with different time windows at
 * each phase, and page-view events are switched by hand because automatic page-view tracking is
 * turned off.
 */
package com.evrirex.parentsmeeting.module.advertmanager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.MainEnter;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.util.PhoneFactory2;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.parentsmeeting.module.advertmanager.bll.AppAskBll;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AppAskEntity;
import com.evrirex.parentsmeeting.module.advertmanager.http.GradeDataCallBack;
import com.evrirex.parentsmeeting.module.advertmanager.util.AddrViewOutlineProvider;
import com.evrirex.parentsmeeting.module.advertmanager.weight.StepView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.libpag.PAGComposition;
import org.libpag.PAGFile;
import org.libpag.PAGView;

public class AppAskActivity extends XesBaseActivity {

    private final String TAG = "AppAskActivityLog";

    private View avhAskTop;

    private TextView tvWelcome;
    private TextView tvDesc;
    private ImageView ivDescImg;
    private View rlStepBg;
    private View vStepBgRoute;
    private RelativeLayout rlAskStep;

    private StepView stepView;
    /**
     * Index into the survey's question list of the question currently shown; findQuestion advances
     * it as a side effect, so it can move by more than one per tap.
     */
    private int quesIndex = 0;
    /**
     * Count of questions findQuestion skipped while their slot still existed in the progress bar;
     * each one hid a segment and is passed to the step view.
     */
    private int quesSkip = 0;

    private LinearLayout llStepProg;
    private View tvStepSkip;
    private View vAskNextShadow;
    private View tvAskNext;
    private Button btAskNext;
    /**
     * Becomes true once no question remains after the current one; the next tap on the button then
     * submits all answers instead of advancing.
     */
    private boolean quesFinish = false;
    /**
     * Together with hasShowRes, picks which of the three page names onResume and onPause report,
     * so a pause and resume keep the phase the user is in.
     */
    private boolean hasShowQues = false;
    private boolean hasShowRes = false;

    /**
     * Page names for the welcome, question and result phases; gotoStep and showRes end one and
     * start the next by hand.
     */
    private final String PV_ASK_FIRST = "ask_first";
    private final String PV_ASK_QUESTION = "ask_question";
    private final String PV_ASK_CARTOON = "ask_cartoon";

    private XesPAGView xesPAGView;
    /**
     * Stays null until the window first gains focus, so any playPag call before then changes
     * nothing.
     */
    private PAGFile pagFile;

    private AppAskEntity appAskEntity;
    private AppAskBll appAskBll;

    private RelativeLayout rlCustResCont;
    private TextView tvCustResRes;
    private TextView tvCustResPro;
    private View slCustRes;
    private RelativeLayout rlCustResBt;

    /**
     * Target filled from the "resultPage" object of the answer-submission response; read when the
     * result countdown ends and, if still empty, the home page opens instead.
     */
    private String scheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scaling setup runs before any layout sizing, since initBar and initDescImg read phone or
        // pad scale factors from it.
        PhoneFactory2.init(this);
        setContentView(R.layout.advert_activity_app_ask);
        if (XesBarUtils.supportStatusBar()) {
            XesBarUtils.setTransparentForImageView(this, null);
            XesBarUtils.setLightStatusBar(this, true);
        }
        // On Android 11 and later, tablets draw behind the system bars with the navigation bar
        // hidden; phones keep the default insets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && XesDeviceInfoUtils.isPad(this)) {
            getWindow().setDecorFitsSystemWindows(false);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        avhAskTop = findViewById(R.id.avh_advert_activity_app_ask_top);
        tvWelcome = (TextView) findViewById(R.id.tv_advert_app_ask_welcome);
        tvDesc = (TextView) findViewById(R.id.tv_advert_app_ask_desc);
        ivDescImg = (ImageView) findViewById(R.id.iv_advert_app_ask_descImg);
        rlStepBg = findViewById(R.id.v_advert_app_ask_step_bg);
        vStepBgRoute = findViewById(R.id.v_advert_app_ask_step_bg_route);
        rlAskStep = (RelativeLayout) findViewById(R.id.rl_advert_app_ask_step);
        tvStepSkip = findViewById(R.id.tv_advert_app_ask_step_skip);
        llStepProg = (LinearLayout) findViewById(R.id.ll_advert_app_ask_step_prog);
        vAskNextShadow = findViewById(R.id.v_advert_app_ask_next_shadow);
        tvAskNext = findViewById(R.id.tv_advert_app_ask_next);
        btAskNext = (Button) findViewById(R.id.bt_advert_app_ask_next);
        xesPAGView = (XesPAGView) findViewById(R.id.xpv_advert_app_ask_step);
        rlCustResCont = (RelativeLayout) findViewById(R.id.rl_advert_activity_app_cust_res_cont);
        tvCustResRes = (TextView) findViewById(R.id.tv_advert_activity_app_cust_res_res);

        // Without a survey payload, or when parsing it yields null, the screen opens home and
        // closes before any listener is attached, so the later code can assume appAskEntity and
        // appAskBll are set.
        String data = getIntent().getStringExtra("data");
        if (data == null) {
            MainEnter.openHome(mContext);
            finish();
            return;
        }
        appAskBll = new AppAskBll(AppAskActivity.this);
        appAskEntity = appAskBll.parseAppAsk(data);

        if (appAskEntity == null) {
            MainEnter.openHome(mContext);
            finish();
            return;
        }

        //下一步
        btAskNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickNext();
            }
        });
        //跳过
        tvStepSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // A JSONException here only leaves the bundle without the extra parameter; opening
                // home still goes ahead.
                try {
                    JSONObject object = new JSONObject();
                    object.put("scene", "inquiry");
                    bundle.putString("extrakey_ext_jsonparam", object.toString());
                } catch (JSONException e) {
                }
                //如果用户没有选择年级或者选择的等于0，默认保存年级 id 为 4
                if (appAskBll.isGrade()) {
                    String gradeId = XesGradeUtils.getLoginGradeId();
                    if (XesStringUtils.isEmpty(gradeId) || TextUtils.equals("0", gradeId)) {
                        XesGradeUtils.saveXesSelectGradId("4");
                    }
                }

                MainEnter.openHome(mContext, bundle);
                Map<String, Object> paramMap = new HashMap<>();
                // Uses the question at quesIndex, which is the one on screen, so the report
                // describes what the user was looking at when skipping.
                AppAskEntity.Question question = appAskEntity.getSurvey().getQuestions().get(quesIndex);
                if (question != null) {
                    paramMap.put("questionId", question.getId());
                    paramMap.put("answerIds", appAskBll.getJsonArray(question).toString());
                }
                XrsBury.clickBury4id("ask_skip", appAskBll.getParamJson(paramMap));
                finish();
            }
        });
        initBar();
        initDescImg();
    }

    //按导航栏高度调整顶部布局
    private void initBar() {
        // The navigation bar height is added on top of the margins set in the layout, so calling
        // this twice would push the views down twice.
        int navigationBarHeight = XesBarUtils.getNavigationBarHeight(this);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llStepProg.getLayoutParams();
        layoutParams.topMargin += navigationBarHeight;
        // On tablets the progress bar margin is replaced, not added to: for example 97dp at
        // density 2 with scale 1.0 gives 194 - 20 = 174px.
        if (XesDeviceInfoUtils.isPad(this)) {
            float scale = PhoneFactory2.getPadScale(this);
            layoutParams.topMargin = (int) (XesDensityUtils.dp2px(97) * scale) - 20;
        }
        llStepProg.setLayoutParams(layoutParams);
        ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) tvStepSkip.getLayoutParams();
        layoutParams1.topMargin += navigationBarHeight;
        tvStepSkip.setLayoutParams(layoutParams1);
        View view = findViewById(R.id.rl_advert_app_ask_step_bg_route);
        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The route container's top margin is set outright to 30dp, dropping whatever the layout
        // gave it.
        layoutParams2.topMargin = XesDensityUtils.dp2px(30);
        view.setLayoutParams(layoutParams2);
    }

    /**
     * Picks one of two layouts depending on whether the survey has a description image: with one,
     * the welcome text sits lower only to 344dp and the rotating route view is 285dp square;
     * without, 394dp and 300dp.
     */
    private void initDescImg() {
        String imgUrl = appAskEntity.getSurvey().getDescImg();

        // Phone scale is the default and is replaced by the pad scale on tablets, and every size
        // below is multiplied by it, e.g. 344dp at density 3 with scale 1.0 gives 1032px.
        float scale = PhoneFactory2.getPhoneScale(this);
        if (XesScreenUtils.isTablet(this)) {
            scale = PhoneFactory2.getPadScale(this);
        }
        if (!XesStringUtils.isEmpty(imgUrl)) {
            // Clips the image to a rounded outline of 24dp before the load starts, and a failed
            // load shows the default background drawable.
            ivDescImg.setOutlineProvider(new AddrViewOutlineProvider(XesDensityUtils.dp2px(24)));
            ivDescImg.setClipToOutline(true);
            ImageLoader.with(this)
                    .load(imgUrl).error(R.drawable.bg_image_default)
                    .into(ivDescImg);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvWelcome.getLayoutParams();
            layoutParams.topMargin = (int) (XesDensityUtils.dp2px(344) * scale);
            tvWelcome.setLayoutParams(layoutParams);

            View routeView = findViewById(R.id.rl_advert_app_ask_step_bg_route);
            RelativeLayout.LayoutParams routeLayoutParams = (RelativeLayout.LayoutParams) routeView.getLayoutParams();
            // The container is 50px taller than the square route view it holds.
            routeLayoutParams.height = (int) (XesDensityUtils.dp2px(285) * scale) + 50;
            routeView.setLayoutParams(routeLayoutParams);
            RelativeLayout.LayoutParams vStepBgRouteLayoutParams = (RelativeLayout.LayoutParams) vStepBgRoute.getLayoutParams();
            vStepBgRouteLayoutParams.width = (int) (XesDensityUtils.dp2px(285) * scale);
            vStepBgRouteLayoutParams.height = (int) (XesDensityUtils.dp2px(285) * scale);
            vStepBgRoute.setLayoutParams(vStepBgRouteLayoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvWelcome.getLayoutParams();
            layoutParams.topMargin = (int) (XesDensityUtils.dp2px(394) * scale);
            tvWelcome.setLayoutParams(layoutParams);

            View routeView = findViewById(R.id.rl_advert_app_ask_step_bg_route);
            RelativeLayout.LayoutParams routeLayoutParams = (RelativeLayout.LayoutParams) routeView.getLayoutParams();
            routeLayoutParams.height = (int) (XesDensityUtils.dp2px(300) * scale) + 50;
            routeView.setLayoutParams(routeLayoutParams);
            RelativeLayout.LayoutParams vStepBgRouteLayoutParams = (RelativeLayout.LayoutParams) vStepBgRoute.getLayoutParams();
            vStepBgRouteLayoutParams.width = (int) (XesDensityUtils.dp2px(300) * scale);
            vStepBgRouteLayoutParams.height = (int) (XesDensityUtils.dp2px(300) * scale);
            vStepBgRoute.setLayoutParams(vStepBgRouteLayoutParams);
        }
    }

    //点击下一步
    private void clickNext() {
        // A second tap after the last question only submits; the progress bar and question display
        // are left as they are until the result page replaces them.
        if (quesFinish) {
            //提交答案
            appAskBll.inquiryAnswer(new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(Object... objData) {
                    // The callback expects a JSONObject as its first argument; if "resultPage" or
                    // "scheme" is missing, scheme keeps its old value and showRes still runs.
                    JSONObject jsonObject = (JSONObject) objData[0];
                    try {
                        JSONObject resultPage = jsonObject.getJSONObject("resultPage");

                        scheme = resultPage.getString("scheme");
                    } catch (JSONException e) {
                    }
                    showRes();
                }
            });
        } else {
            ArrayList<AppAskEntity.Question> questions = appAskEntity.getSurvey().getQuestions();
            // 回答完的问题
            AppAskEntity.Question question = questions.get(quesIndex);
            // 下一个问题
            AppAskEntity.Question nextQuestion = findQuestion();
            // After findQuestion, quesIndex equals the last index either because the next accepted
            // question is the last one or because none was found and the loop ran to the end; both
            // cases mark the survey finished.
            if (quesIndex == questions.size() - 1) {
                btAskNext.setText("开始定制");
                quesFinish = true;
            } else {
                // Counts the questions after the new current one that AppAskBll still accepts,
                // marking each as skipped or not, so the progress bar can show exactly how many
                // steps remain.
                int nextCount = 0;
                for (int i = quesIndex + 1; i < questions.size(); i++) {
                    AppAskEntity.Question itemQuestion = questions.get(i);
                    boolean next = appAskBll.checkQuestion(itemQuestion, i);
                    if (next) {
                        nextCount++;
                        itemQuestion.setSkip(false);
                    } else {
                        itemQuestion.setSkip(true);
                    }
                }
                if (nextCount == 0) {
                    btAskNext.setText("开始定制");
                    quesFinish = true;
                }
                // The bar should hold quesIndex + nextCount + 1 segments. For example quesIndex 2
                // with 1 question left needs 4: with 6 segments the last two are removed from the
                // end, with 3 one more unselected segment is added.
                if (quesIndex + nextCount + 1 < llStepProg.getChildCount()) {
                    int remove = 0;
                    // Removes from the end backwards so indexes of the segments still to be
                    // checked don't shift.
                    for (int i = llStepProg.getChildCount() - 1; i >= quesIndex + nextCount + 1; i--) {
                        View childAt = llStepProg.getChildAt(i);
                        if (childAt != null) {
                            remove++;
                            llStepProg.removeView(childAt);
                        }
                    }
                    XesLog.dt(TAG, "clickNext:quesIndex=" + quesIndex + ",nextCount=" + nextCount + ",remove=" + remove);
                } else if (quesIndex + nextCount + 1 > llStepProg.getChildCount()) {
                    int add = 0;
                    for (int i = llStepProg.getChildCount(); i < quesIndex + nextCount + 1; i++) {
                        View view = new View(this);
                        LinearLayout.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, XesDensityUtils.dp2px(4));
                        viewLayoutParams.weight = 1;
                        viewLayoutParams.leftMargin = XesDensityUtils.dp2px(8);
                        view.setBackgroundResource(R.drawable.shape_advert_ask_prog_unselect);
                        llStepProg.addView(view, viewLayoutParams);

                        add++;
                    }
                    XesLog.dt(TAG, "clickNext:quesIndex=" + quesIndex + ",nextCount=" + nextCount + ",add=" + add);
                }
            }
            // The button is greyed out for the new question; StepView's onSelect callback enables
            // it again once enough options are picked.
            btAskNext.setEnabled(false);
            btAskNext.setTextColor(getResources().getColor(R.color.COLOR_ADADAD));
            btAskNext.setBackgroundResource(R.drawable.shape_advert_step_next_dis);

            // quesIndex has already moved to the new question, so this marks and animates the
            // segment for the question now being shown.
            View childAt = llStepProg.getChildAt(quesIndex);
            if (childAt != null) {
                childAt.setBackgroundResource(R.drawable.shape_advert_ask_prog_select);
                childAt.startAnimation(getStepTopAnim());
            }

            // 提交回答完的问题
            appAskBll.inquiryStep(question, new GradeDataCallBack(question));
            // Drops any pending option-tap animation listener so its end handler can't restart the
            // loop over the question-change animation started below.
            if (optionListener != null) {
                xesPAGView.removeListener(optionListener);
                optionListener = null;
            }
            if (nextQuestion != null) {
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("questionId", question.getId());
                paramMap.put("answerIds", appAskBll.getJsonArray(question).toString());
                XrsBury.clickBury4id("ask_button", appAskBll.getParamJson(paramMap));

                appAskBll.setQuesIndex(quesIndex);
                // A required question (required equal to "1") hides the skip button; any other
                // value shows it.
                if ("1".equals(nextQuestion.getRequired())) {
                    tvStepSkip.setVisibility(View.GONE);
                } else {
                    tvStepSkip.setVisibility(View.VISIBLE);
                }
                // Plays the one-shot segment once, then the listener below switches to the looping
                // segment and removes itself so it fires only for this transition.
                playPag(-4, 6);
                xesPAGView.setRepeatCount(1);
                xesPAGView.play();
                Animation animation = getWelcomeAnim();
                stepView.startAnimation(animation);
                //如果有问题就展示
                String qstText = appAskBll.getQstText(nextQuestion, quesIndex);
                // Called after getQstText and before setQuestion, so the order value AppAskBll
                // keeps is read before it is advanced for this question.
                appAskBll.addOrder();
                stepView.setQuestion(nextQuestion, qstText, (quesIndex + 1), quesSkip);
                xesPAGView.addListener(new PAGView.PAGViewListener() {
                    @Override
                    public void onAnimationStart(PAGView pagView) {

                    }

                    @Override
                    public void onAnimationEnd(PAGView pagView) {
                        xesPAGView.removeListener(this);
                        playPag(-7, 9);
                        xesPAGView.setRepeatCount(-1);
                        xesPAGView.play();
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
            } else {
                // No further question was found, so the answers are submitted here straight away
                // and the result page follows, without waiting for another tap.
                appAskBll.inquiryAnswer(new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        JSONObject jsonObject = (JSONObject) objData[0];
                        try {
                            JSONObject resultPage = jsonObject.getJSONObject("resultPage");
                            scheme = resultPage.getString("scheme");
                        } catch (JSONException e) {
                        }
                        showRes();
                    }
                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The entity is null when onCreate finished early, so no page-view event is sent for a
        // screen that never showed.
        if (appAskEntity != null) {
            String text;
            if (hasShowRes) {
                text = PV_ASK_CARTOON;
            } else if (hasShowQues) {
                text = PV_ASK_QUESTION;
            } else {
                text = PV_ASK_FIRST;
            }
            XrsBury.setmCurrentPageName(text, "outclass");
            XrsBury.onPvStart();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (appAskEntity != null) {
            String text;
            if (hasShowRes) {
                text = PV_ASK_CARTOON;
            } else if (hasShowQues) {
                text = PV_ASK_QUESTION;
            } else {
                text = PV_ASK_FIRST;
            }
            XrsBury.setmDestoryPageName(text, "outclass");
            XrsBury.onPvEnd(getPvBuryParams());
        }
    }

    @Override
    protected Object getPvBuryParams() {
        if (appAskEntity != null) {
            // Null entity means onCreate bailed out before the survey was parsed, so no parameters
            // are built.
            return appAskBll.getPvBuryParams();
        }
        return null;
    }

    /**
     * Guards onWindowFocusChanged so the welcome sequence and the PAG load happen only on the
     * first focus gain, not after returning from a dialog or another app.
     */
    private boolean first = true;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Waiting for window focus, not onCreate, means the animations start once the window is
        // actually shown.
        if (hasFocus && first) {
            first = false;
            startWelcomeAnim();

            xesPAGView.setVisibility(View.VISIBLE);
            // The PAG file is loaded here, so every playPag call before this point had no file to
            // play.
            pagFile = XesPAGFile.Load(getAssets(), "appask/advert_monkey_head_pag.pag");
            playPag(0, 4);
            xesPAGView.setRepeatCount(-1);
            xesPAGView.play();
            Animation animation = getWelcomeAnim();
            xesPAGView.startAnimation(animation);
            // After 4 seconds the welcome views are detached from their parents for good, then the
            // question step starts; each view is checked for a parent first.
            AppMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewGroup parent = (ViewGroup) tvWelcome.getParent();
                    if (parent != null) {
                        parent.removeView(tvWelcome);
                    }
                    parent = (ViewGroup) tvDesc.getParent();
                    if (parent != null) {
                        parent.removeView(tvDesc);
                    }
                    parent = (ViewGroup) avhAskTop.getParent();
                    if (parent != null) {
                        parent.removeView(avhAskTop);
                    }

                    parent = (ViewGroup) ivDescImg.getParent();
                    if (parent != null) {
                        parent.removeView(ivDescImg);
                    }
                    gotoStep();
                }
            }, 4000);
        }
    }

    /**
     * Rebuilds the composition on each call: the file's start time and duration are scaled by
     * 1,000,000 into the microsecond time PAG uses, e.g. playPag(-4, 6) gives start -4,000,000 and
     * duration 6,000,000, and the file is wrapped in a new composition of its own size.
     */
    private void playPag(int start, int end) {
        XesLog.dt(TAG, "playPag:start=" + start + ",end=" + end);
        if (pagFile != null) {
            PAGComposition pagComposition = PAGComposition.Make(pagFile.width(), pagFile.height());
            pagFile.setStartTime(start * 1000_000l);
            pagFile.setDuration(end * 1000_000l);
            pagComposition.addLayer(pagFile);
            xesPAGView.setComposition(pagComposition);
        }
    }

    /**
     * The description and image animations start only when the welcome text's animation ends, so
     * the three appear one after another.
     */
    private void startWelcomeAnim() {
        Animation animation = getWelcomeAnim();
        tvWelcome.setVisibility(View.VISIBLE);
        // The welcome text is parsed as HTML, while the description below is set as plain text.
        tvWelcome.setText(Html.fromHtml(appAskEntity.getSurvey().getWelcome()));
        tvWelcome.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startWelcomeAnim2();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void startWelcomeAnim2() {
        tvDesc.setVisibility(View.VISIBLE);
        Animation animation = getWelcomeAnim();
        tvDesc.setText(appAskEntity.getSurvey().getDesc());
        tvDesc.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The image view is shown and animated only when the survey has a description image,
        // matching the layout chosen in initDescImg.
        if (!XesStringUtils.isEmpty(appAskEntity.getSurvey().getDescImg())) {
            ivDescImg.setVisibility(View.VISIBLE);
            Animation imgAnimation = getWelcomeAnim();
            ivDescImg.startAnimation(imgAnimation);
        }
    }

    /**
     * Loads a fresh animation on every call, since one Animation instance would be shared between
     * views; fill-after keeps each view in its end state.
     */
    private Animation getWelcomeAnim() {
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_ask_welcome);
        loadAnimation.setRepeatCount(0);
        loadAnimation.setFillAfter(true);
        return loadAnimation;
    }

    private Animation getStepTopAnim() {
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_ask_step_top_prog);
        loadAnimation.setRepeatCount(0);
        loadAnimation.setFillAfter(true);
        return loadAnimation;
    }

    /**
     * Shrinks the PAG view from 280 to 180 parts of its size around its centre while moving it up
     * 50px over 500ms; with fill-after it stays that way, e.g. a 280px view ends 180px tall.
     */
    private AnimationSet getPagScaleSmallAnim() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 180f / 280, 1f, 180f / 280,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(500);

        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, -50f);
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(500);
        animationSet.setFillAfter(true);
        return animationSet;
    }

    /**
     * Exact reverse of getPagScaleSmallAnim: grows from 180/280 back to full size and moves 50px
     * down, used when the result page appears.
     */
    private AnimationSet getPagScaleBigAnim() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(180f / 280, 1f, 180f / 280, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(500);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 50f);
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(500);
        animationSet.setFillAfter(true);
        return animationSet;
    }

    /**
     * Switches page-view tracking from the welcome phase to the question phase by hand, since
     * needAutoPvBury returns false.
     */
    private void gotoStep() {
        XrsBury.setmDestoryPageName(PV_ASK_FIRST, "outclass");
        XrsBury.onPvEnd(getPvBuryParams());
        XrsBury.setmCurrentPageName(PV_ASK_QUESTION, "outclass");
        XrsBury.onPvStart();
        hasShowQues = true;
        rlStepBg.setVisibility(View.VISIBLE);
        // The step view is created and wired to onSelect and AppAskBll only once.
        if (stepView == null) {
            stepView = new StepView(this);
            rlAskStep.addView(stepView);
            stepView.setOnSelect(onSelect);
            stepView.setAppAskBll(appAskBll);
        }
        vAskNextShadow.setVisibility(View.VISIBLE);
        tvAskNext.setVisibility(View.VISIBLE);
        btAskNext.setVisibility(View.VISIBLE);
        ArrayList<AppAskEntity.Question> questions = appAskEntity.getSurvey().getQuestions();
        // The bar starts with minStep segments with only the first one selected; clickNext later
        // grows or shrinks it as questions are accepted or skipped.
        int minStep = appAskEntity.getSurvey().getMinStep();
        //初始化进度条
        for (int i = 0; i < minStep; i++) {
            View view = new View(this);
            LinearLayout.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, XesDensityUtils.dp2px(4));
            viewLayoutParams.weight = 1;
            if (i > 0) {
                viewLayoutParams.leftMargin = XesDensityUtils.dp2px(8);
                view.setBackgroundResource(R.drawable.shape_advert_ask_prog_unselect);
            } else {
                view.setBackgroundResource(R.drawable.shape_advert_ask_prog_select);
            }
            llStepProg.addView(view, viewLayoutParams);
        }
        // Reads segment 0 right after the loop, so it counts on minStep being at least 1.
        llStepProg.getChildAt(0).startAnimation(getStepTopAnim());
        // quesIndex is still 0 here, so the first question is always shown and marked not skipped
        // without asking AppAskBll.
        AppAskEntity.Question question = questions.get(quesIndex);
        String qstText = appAskBll.getQstText(question, quesIndex);
        question.setSkip(false);
        stepView.setQuestion(question, qstText, (quesIndex + 1), quesSkip);
        Animation animation = getWelcomeAnim();
        stepView.startAnimation(animation);
        //下一步按钮置灰
        btAskNext.setEnabled(false);
        btAskNext.setTextColor(getResources().getColor(R.color.COLOR_ADADAD));
        btAskNext.setBackgroundResource(R.drawable.shape_advert_step_next_dis);

        AnimationSet pagAnimation = getPagScaleSmallAnim();
        xesPAGView.startAnimation(pagAnimation);
        playPag(-4, 6);
        xesPAGView.setRepeatCount(1);
        // Same one-shot-then-loop pattern as in clickNext: when the one-time segment ends, the
        // listener removes itself and starts the endless loop segment.
        xesPAGView.addListener(new PAGView.PAGViewListener() {
            @Override
            public void onAnimationStart(PAGView pagView) {

            }

            @Override
            public void onAnimationEnd(PAGView pagView) {
                xesPAGView.removeListener(this);
                playPag(-7, 9);
                xesPAGView.setRepeatCount(-1);
                xesPAGView.play();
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
    }

    /**
     * Receives option events from StepView: onSignal plays a short reaction animation, onSelect
     * decides whether the next button is enabled.
     */
    private StepView.OnSelect onSelect = new StepView.OnSelect() {
        @Override
        public void onSignal(AppAskEntity.Option option) {
            playPag(-6, 7);
            xesPAGView.setRepeatCount(1);
            // Only one option reaction listener exists at a time; a quick second tap replaces the
            // first before the new one is added.
            if (optionListener != null) {
                xesPAGView.removeListener(optionListener);
            }
            optionListener = new PAGView.PAGViewListener() {
                @Override
                public void onAnimationStart(PAGView pagView) {

                }

                // Clears the shared field as well as removing itself, so clickNext finds nothing
                // left to remove.
                @Override
                public void onAnimationEnd(PAGView pagView) {
                    if (optionListener != null) {
                        xesPAGView.removeListener(optionListener);
                    }
                    optionListener = null;
                    playPag(-7, 9);
                    xesPAGView.setRepeatCount(-1);
                    xesPAGView.play();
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
            };
            xesPAGView.addListener(optionListener);

        }

        @Override
        public void onSelect(AppAskEntity.Question question, ArrayList<StepView.OptionItemOnSelect> listener) {
            boolean l_select;
            // Single choice needs at least one option item with a non-empty selection; for any
            // other type the count of such items must reach minChoices, e.g. minChoices 2 with one
            // selected keeps the button disabled.
            if ("single".equals(question.getType())) {
                //单选
                l_select = false;
                for (int i = 0; i < listener.size(); i++) {
                    if (!listener.get(i).getOptionItem().getSelect().isEmpty()) {
                        l_select = true;
                        break;
                    }
                }
            } else {
                //多选
                int select = 0;
                for (int i = 0; i < listener.size(); i++) {
                    if (!listener.get(i).getOptionItem().getSelect().isEmpty()) {
                        select++;
                    }
                }
                l_select = select >= question.getMinChoices();
            }
            if (!l_select) {
                btAskNext.setEnabled(false);
                btAskNext.setTextColor(getResources().getColor(R.color.COLOR_ADADAD));
                btAskNext.setBackgroundResource(R.drawable.shape_advert_step_next_dis);
            } else {
                btAskNext.setEnabled(true);
                btAskNext.setTextColor(getResources().getColor(R.color.white));
                btAskNext.setBackgroundResource(R.drawable.shape_advert_step_next);
            }
        }
    };

    /**
     * Listener of the option reaction animation currently waiting to end, or null; shared by
     * onSelect and clickNext.
     */
    private PAGView.PAGViewListener optionListener;

    /**
     * Ends the question phase and starts the result phase: tracking is switched, the question UI
     * is torn down, the route view spins, and the PAG view grows back while a new loop segment
     * plays.
     */
    private void showRes() {
        XrsBury.setmDestoryPageName(PV_ASK_QUESTION, "outclass");
        XrsBury.onPvEnd(getPvBuryParams());
        XrsBury.setmCurrentPageName(PV_ASK_CARTOON, "outclass");
        XrsBury.onPvStart();
        hasShowRes = true;
        llStepProg.removeAllViews();
        llStepProg.setVisibility(View.GONE);
        if (stepView != null) {
            rlAskStep.removeView(stepView);
        }
        tvStepSkip.setVisibility(View.GONE);
        vAskNextShadow.setVisibility(View.GONE);
        tvAskNext.setVisibility(View.GONE);
        btAskNext.setVisibility(View.GONE);
        vStepBgRoute.setVisibility(View.VISIBLE);
        startStepBgRouteAnimation();
        rlCustResCont.setVisibility(View.VISIBLE);
        SpannableStringBuilder stringBuilder = appAskBll.getRes();
        tvCustResRes.setText(stringBuilder);

        AnimationSet pagAnimation = getPagScaleBigAnim();
        xesPAGView.startAnimation(pagAnimation);
        // Pauses before the composition is replaced, then plays the new looping segment from the
        // start.
        xesPAGView.pause();
        playPag(-9, 11);
        xesPAGView.setRepeatCount(-1);
        xesPAGView.play();
        // The result-page views are looked up only now, so setProgress, setAlpha and changeResBg
        // must not run before showRes.
        tvCustResPro = (TextView) findViewById(R.id.tv_advert_activity_app_cust_res_pro);
        slCustRes = findViewById(R.id.sl_advert_activity_app_cust_res);
        rlCustResBt = (RelativeLayout) findViewById(R.id.rl_advert_activity_app_cust_res_bt);
        rlCustResBt.setOutlineProvider(new AddrViewOutlineProvider(XesDensityUtils.dp2px(16)));
        rlCustResBt.setClipToOutline(true);
        // Starts fully transparent so startFadeInAnimation can take it from 0 to 1.
        slCustRes.setAlpha(0f);
        ((TextView) findViewById(R.id.tv_advert_activity_app_cust_res_ing)).setText(appAskEntity.getSurvey().getWaitingPage().getWaitingTip());
        ((TextView) findViewById(R.id.tv_advert_activity_app_cust_res_title)).setText(appAskEntity.getSurvey().getWaitingPage().getSelectedTip());

        tvCustResPro.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/DIN-Bold.otf"));

        // The percentage animation runs for the waiting page's duration; the listener is added
        // after start, which still receives the end event.
        ObjectAnimator rollingAnimation = startRollingAnimation();
        rollingAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!XesStringUtils.isEmpty(scheme)) {
                    // A scheme starting with "http" opens the browser module with that URL; any
                    // other scheme goes through JumpBll as a URI. Both ask to go back home
                    // afterwards and then close this screen.
                    if (scheme.startsWith("http")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", scheme);
                        bundle.putBoolean("backToHome", true);
                        EvriRexRouter.startModule(AppAskActivity.this, "/module/Browser", bundle);
                    } else {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("backToHome", true);
                        } catch (JSONException e) {

                        }
                        // A JSONException here leaves the object empty, and the jump still happens
                        // without the back-to-home flag.
                        JumpBll.getInstance(AppAskActivity.this).startMoudle(Uri.parse(scheme), object.toString());
                    }
                    finish();
                } else {
                    MainEnter.openHome(mContext);
                    finish();
                }
            }
        });
        startFadeInAnimation();
        // Must come after the result text is set, because its height is measured on the next
        // pre-draw pass.
        changeResBg();
    }

    private void changeResBg() {
        // Sizes the result card after layout: card height = title height + result text height +
        // 60dp, e.g. 48px + 150px + 180px at density 3 gives 378px.
        tvCustResRes.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so the measuring runs only once, not on every frame.
                tvCustResRes.getViewTreeObserver().removeOnPreDrawListener(this);
                int resHeight = tvCustResRes.getHeight();
                TextView tvTitle = (TextView) findViewById(R.id.tv_advert_activity_app_cust_res_title);
                ViewGroup.LayoutParams layoutParams = rlCustResBt.getLayoutParams();
                int bgHeight = tvTitle.getHeight() + resHeight + XesDensityUtils.dp2px(60);
                if (layoutParams.height != bgHeight) {
                    layoutParams.height = bgHeight;
                    rlCustResBt.setLayoutParams(layoutParams);
                }
                XesLog.dt(TAG, "changeResBg:tvheight=" + resHeight + ",height=" + rlCustResBt.getHeight() + "," + bgHeight);
                // Returning false cancels this frame's drawing, so the next frame is drawn with
                // the new card height.
                return false;
            }
        });
    }

    private void startStepBgRouteAnimation() {
        // Spins the route view once every 3 seconds around its centre at a steady speed, repeating
        // without end.
        RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(3000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        vStepBgRoute.startAnimation(animation);
    }

    /**
     * ObjectAnimator drives the "progress" property of this activity, so setProgress is called
     * with values from 1 to 100 over durationSecond seconds, e.g. 3 seconds gives 3000ms.
     */
    private ObjectAnimator startRollingAnimation() {
        PropertyValuesHolder pro = PropertyValuesHolder.ofFloat("progress", 1, 100);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(this, pro);
        objectAnimator.setDuration(appAskEntity.getSurvey().getWaitingPage().getDurationSecond() * 1000L);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.start();
        return objectAnimator;
    }

    private void startFadeInAnimation() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(slCustRes, "alpha", 0, 1);
        objectAnimator.setDuration(500);
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        objectAnimator.start();
    }

    /**
     * Called through reflection by the rolling animator; the value is rounded to a whole percent,
     * e.g. 42.6 shows as "43%".
     */
    public void setProgress(float progress) {
        tvCustResPro.setText(String.format("%.0f%%", progress));
    }

    public void setAlpha(float alpha) {
        slCustRes.setAlpha(alpha);
    }

    /**
     * Moves quesIndex forward one step at a time until AppAskBll accepts a question, which is
     * marked not skipped and returned; each rejected question is marked skipped. Returns null with
     * quesIndex at the last index when nothing after the current question is accepted.
     */
    private AppAskEntity.Question findQuestion() {
        ArrayList<AppAskEntity.Question> questions = appAskEntity.getSurvey().getQuestions();
        // The loop stops at size - 1 because the index is incremented before get, so the read
        // never goes past the last element.
        while (quesIndex < questions.size() - 1) { // 注意访问越界
            AppAskEntity.Question itemQuestion = questions.get(++quesIndex);
            boolean next = appAskBll.checkQuestion(itemQuestion, quesIndex);
            if (next) {
                XesLog.dt(TAG, "findQuestion:question1=" + itemQuestion.getId() + ",quesIndex=" + quesIndex);
                itemQuestion.setSkip(false);
                return itemQuestion;
            } else {
                XesLog.dt(TAG, "findQuestion:question2=" + itemQuestion.getId() + ",quesIndex=" + quesIndex);
                itemQuestion.setSkip(true);
                // A skipped question whose slot is still on the bar hides the bar's last segment
                // and counts toward quesSkip; skipped questions past the bar's length change
                // nothing.
                if (quesIndex < llStepProg.getChildCount()) {
                    if (llStepProg.getChildCount() > 0) {
                        llStepProg.getChildAt(llStepProg.getChildCount() - 1).setVisibility(View.GONE);
                    }
                    quesSkip++;
                }
            }
        }
        return null;
    }

    //屏蔽返回键
    @Override
    public void onBackPressed() {

    }

    //平板上始终全屏
    @Override
    public boolean isPadAlwaysFullScreen() {
        // Tablets stay full screen, phones keep the base behaviour.
        return XesDeviceInfoUtils.isPad(this);
    }

    @Override
    protected boolean needAutoPvBury() {
        // Page-view events are sent by hand in onResume, onPause, gotoStep and showRes, so
        // automatic tracking is turned off.
        return false;
    }
}
