/*
 * A ConstraintLayout that inflates a drawer layout into itself. The single drawer has a feedback
 * web page and three buttons, the easy drawer has two buttons, and the multi drawer shows result
 * text and can collapse to 30% of its height with an animation. A caller first runs
 * showSingleDrawer, easyDrawer or showMultiDrawer, which bind the views and listener. onClick then
 * sends each tap to a CommonDoubleActionListener or a CommonFiveActionListener, depending on
 * bottomToFive. The slide methods and getViewStatus depend on views that only showMultiDrawer
 * binds.
 */
package com.garrora.publish.course.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.CommonDoubleActionListener;
import com.garrora.publish.common.views.CommonFiveActionListener;
import com.garrora.publish.common.views.dsweb.BookWebView;
import com.garrora.publish.common.web.utils.DsWebViewSettingUtil;
import com.garrora.publish.course.R;
import com.garrora.publish.framework.utils.FontUtils;

public class FeedbackDrawerView extends ConstraintLayout implements View.OnClickListener {

    private final String TAG = getClass().getSimpleName();
    private TextView feedbackWrong;//反馈
    private TextView feedbackWrongQustion;//错题本
    private TextView photoOnceAgain;//重拍或返回
    private TextView yourAnswerResult;
    private MultipleStatusView statusFeedBack;
    private BookWebView webFeedBack;
    private View mSingleDrawer;//反馈,重拍
    /**
     * View.inflate with this as root attaches the layout and returns this view, so this field
     * refers to the drawer view itself. Height changes made through it resize the whole view.
     */
    private View mMultiDrawer;//收起,展开
    private View mDrawerDown;

    private float lowHeight;//收起后抽屉的高度
    /**
     * The expanded height in pixels, captured on the first slideDownFun call; it is 0 until then.
     */
    private float highHeight;
    private ImageView questionMark;
    private TextView answerCorrectRate;
    private TextView answerNumber;
    private TextView answerRightNumber;
    private TextView photoAnotherPage;
    private TextView watchAnswer;

    private CommonDoubleActionListener actionDoubleListener;
    private CommonFiveActionListener actionFiveListen;
    /**
     * easyDrawer sets this to false and showMultiDrawer sets it to true; whichever ran last
     * decides the routing.
     */
    private boolean bottomToFive;//底部两个按钮是否交给五个动作的监听
    private DsWebViewSettingUtil webViewSettingUtil;
    private View bottomLayout;
    private ImageView slideUp;
    private ImageView slideDown;

    public FeedbackDrawerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FeedbackDrawerView(Context context) {
        super(context);
    }

    public FeedbackDrawerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Needs showMultiDrawer to have run, because it touches slideUp, slideDown, questionMark and
     * yourAnswerResult. The first call records the current height as expanded; for example, 600 px
     * gives lowHeight 180.
     */
    public void slideDownFun() {
        //是否已经滑动到最底部了   如果高度低于highHeight时直接返回
        if (highHeight == 0) {//第一次获取
            highHeight = mMultiDrawer.getHeight();
            lowHeight = highHeight * 0.3f;//30%的高度
        }
        // A drawer shorter than highHeight is already collapsed or mid-animation, so a second
        // collapse is skipped.
        if (mMultiDrawer.getHeight() < highHeight) return;
        // Each frame writes the animated value into the layout params, and setLayoutParams
        // triggers a new layout. The cast needs this view's parent to be a ConstraintLayout.
        startValAnim(highHeight, lowHeight, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams) mMultiDrawer.getLayoutParams();
                linearParams.height = (int) value;
                mMultiDrawer.setLayoutParams(linearParams);
            }
        });
        // The icon and click-state changes take effect at once, not when the 200 ms animation
        // ends.
        slideUp.setVisibility(VISIBLE);
        slideDown.setVisibility(GONE);
        questionMark.setVisibility(INVISIBLE);
        yourAnswerResult.setClickable(false);
    }

    /**
     * Acts only when the height is at or below lowHeight. If slideDownFun never ran, lowHeight is
     * 0, so any drawer that has been laid out returns early.
     */
    public void slideUpFun() {
        //是否已经滑动到最顶部了   如果高度大于lowHeight时直接返回
        if (mMultiDrawer.getHeight() > lowHeight) return;
        startValAnim(lowHeight, highHeight, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams) mMultiDrawer.getLayoutParams();
                linearParams.height = (int) value;
                mMultiDrawer.setLayoutParams(linearParams);
            }
        });
        slideUp.setVisibility(GONE);
        slideDown.setVisibility(VISIBLE);
        questionMark.setVisibility(VISIBLE);
        yourAnswerResult.setClickable(true);
    }

    /**
     * Returns 200 px until the first collapse has measured the drawer.
     */
    public float getLowHeight() {
        if (lowHeight == 0) {// 尚未获取高度时的默认值
            return 200;
        }
        return lowHeight;
    }

    /**
     * Returns true while expanded. Before slideDownFun runs, highHeight is 0, so this is true.
     */
    public boolean getViewStatus() {
        if (mMultiDrawer.getHeight() < highHeight) return false;
        return true;
    }

    /**
     * 滑动动画
     */
    private void startValAnim(float start, float end, ValueAnimator.AnimatorUpdateListener updateListener) {
        // Each call starts a new, independent 200 ms animation; earlier ones are not cancelled
        // here.
        ValueAnimator va = ValueAnimator.ofFloat(start, end);
        va.setDuration(200);
        va.addUpdateListener(updateListener);
        va.start();
    }


    /**
     * 创建带反馈网页的抽屉
     */
    public final void showSingleDrawer(Activity mActivity, String feedvackUrl, int mWebViewHeight, CommonDoubleActionListener actionListener) {
        if (mSingleDrawer == null) {
            mSingleDrawer = View.inflate(getContext(), R.layout.course_dialog_feedback_drawer_single, this);
        }
        statusFeedBack = (MultipleStatusView) mSingleDrawer.findViewById(R.id.sv_feedback);
        bottomLayout = mSingleDrawer.findViewById(R.id.bottomLayout);
        bottomLayout.setVisibility(VISIBLE);
        feedbackWrong = (TextView) mSingleDrawer.findViewById(R.id.feedbackBtn);
        feedbackWrong.setOnClickListener(this);
        feedbackWrongQustion = (TextView) mSingleDrawer.findViewById(R.id.wrongQustionBtn);
        feedbackWrongQustion.setOnClickListener(this);
        photoOnceAgain = (TextView) mSingleDrawer.findViewById(R.id.retake);
        photoOnceAgain.setOnClickListener(this);
        actionDoubleListener = actionListener;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) statusFeedBack.getLayoutParams();
        params.height = mWebViewHeight;
        statusFeedBack.setLayoutParams(params);
        webViewSettingUtil = new DsWebViewSettingUtil.Builder()
                .setUrl(feedvackUrl)
                .setContext(mActivity)
                .setStatusView(statusFeedBack)
                .build();
        if (webViewSettingUtil != null)
            webFeedBack = webViewSettingUtil.initWebView(0);
        statusFeedBack.showLoading();
    }

    /**
     * 创建抽屉（两个按钮）
     */
    public final void easyDrawer(String strLeft, String strRight, CommonDoubleActionListener actionListener) {
        if (mMultiDrawer == null) {
            mMultiDrawer = View.inflate(getContext(), R.layout.common_view_feedback_drawer_easy, this);
        }
        photoAnotherPage = (TextView) mMultiDrawer.findViewById(R.id.photo_another_page);
        photoAnotherPage.setTypeface(FontUtils.getTypefaceForDefault());
        photoAnotherPage.setText(strLeft);
        photoAnotherPage.setOnClickListener(this);
        watchAnswer = (TextView) mMultiDrawer.findViewById(R.id.watch_answer);
        watchAnswer.setTypeface(FontUtils.getTypefaceForDefault());
        watchAnswer.setText(strRight);
        watchAnswer.setOnClickListener(this);
        actionDoubleListener = actionListener;
        // Sends the two bottom buttons to the double listener.
        bottomToFive = false;
    }

    /**
     * 创建抽屉（多个按钮）
     */
    public final void showMultiDrawer(String strTopLeft, String strCenter, String strCenterLeft, String strCenterRight,
                                      String strLeft, String strRight, CommonFiveActionListener listener) {
        // Shares mMultiDrawer with easyDrawer, so if easyDrawer ran first its layout is reused and
        // ids missing from it come back as null.
        if (mMultiDrawer == null) {
            mMultiDrawer = View.inflate(getContext(), R.layout.common_view_feedback_drawer_multi, this);
        }
        mDrawerDown = mMultiDrawer.findViewById(R.id.drawer_down);
        yourAnswerResult = (TextView) mMultiDrawer.findViewById(R.id.your_answer_result);
        yourAnswerResult.setTypeface(FontUtils.getTypefaceForDefault());
        yourAnswerResult.setText(strTopLeft);
        yourAnswerResult.setOnClickListener(this);
        questionMark = (ImageView) mMultiDrawer.findViewById(R.id.question_mark);
        questionMark.setOnClickListener(this);
        slideDown = (ImageView) mMultiDrawer.findViewById(R.id.slide_down);
        slideDown.setOnClickListener(this);
        slideUp = (ImageView) mMultiDrawer.findViewById(R.id.slide_up);
        slideUp.setOnClickListener(this);
        answerCorrectRate = (TextView) mMultiDrawer.findViewById(R.id.answer_corret_rate);
        answerCorrectRate.setTypeface(FontUtils.getTypefaceForBold());
        answerCorrectRate.setText(strCenter);
        answerNumber = (TextView) mMultiDrawer.findViewById(R.id.answer_number);
        answerNumber.setTypeface(FontUtils.getTypefaceForDefault());
        answerNumber.setText(strCenterLeft);
        answerRightNumber = (TextView) mMultiDrawer.findViewById(R.id.answer_right_number);
        answerRightNumber.setTypeface(FontUtils.getTypefaceForDefault());
        answerRightNumber.setText(strCenterRight);
        photoAnotherPage = (TextView) mMultiDrawer.findViewById(R.id.photo_another_page);
        photoAnotherPage.setTypeface(FontUtils.getTypefaceForDefault());
        photoAnotherPage.setText(strLeft);
        photoAnotherPage.setOnClickListener(this);
        watchAnswer = (TextView) mMultiDrawer.findViewById(R.id.watch_answer);
        watchAnswer.setTypeface(FontUtils.getTypefaceForDefault());
        watchAnswer.setText(strRight);
        watchAnswer.setOnClickListener(this);

        // Only the five-action listener is set here, and photo_another_page and watch_answer
        // report to it as left and right.
        actionFiveListen = listener;
        bottomToFive = true;
    }

    /**
     * Dispatches by view id. When the matching listener is null, the click is ignored.
     * question_mark and your_answer_result both map to onClickTop.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.feedbackBtn) {
            if (actionDoubleListener != null) {
                actionDoubleListener.onClickLeft(this);
            }
        } else if (v.getId() == R.id.wrongQustionBtn) {
            if (actionDoubleListener != null) {
                actionDoubleListener.onQuestionClick();
            }
        } else if (v.getId() == R.id.retake) {
            if (actionDoubleListener != null) {
                actionDoubleListener.onClickRight(this);
            }
        } else if (v.getId() == R.id.slide_down) {
            if (actionFiveListen != null) {
                actionFiveListen.onClickDown(this);
            }
        } else if (v.getId() == R.id.slide_up) {
            if (actionFiveListen != null) {
                actionFiveListen.onClickUp(this);
            }
        } else if (v.getId() == R.id.question_mark) {
            if (actionFiveListen != null) {
                actionFiveListen.onClickTop(this);
            }
        } else if (v.getId() == R.id.your_answer_result) {
            if (actionFiveListen != null) {
                actionFiveListen.onClickTop(this);
            }
        } else if (v.getId() == R.id.photo_another_page) {
            // The two bottom buttons are shared by the easy and multi drawers, so bottomToFive
            // decides which listener gets them.
            if (bottomToFive) {
                if (actionFiveListen != null) {
                    actionFiveListen.onClickLeft(this);
                }
            } else if (actionDoubleListener != null) {
                actionDoubleListener.onClickLeft(this);
            }
        } else if (v.getId() == R.id.watch_answer) {
            if (bottomToFive) {
                if (actionFiveListen != null) {
                    actionFiveListen.onClickRight(this);
                }
            } else if (actionDoubleListener != null) {
                actionDoubleListener.onClickRight(this);
            }
        }
    }

    /**
     * Disables the feedback and retake buttons for 4000 ms. Each call schedules its own re-enable,
     * so the earliest pending one restores clicks.
     */
    public void setButtonUnclick() {
        if(feedbackWrong!=null){
            feedbackWrong.setClickable(false);
        }
        if(photoOnceAgain!=null){
            photoOnceAgain.setClickable(false);
        }
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (feedbackWrong != null) {
                    feedbackWrong.setClickable(true);
                }
                if (photoOnceAgain != null) {
                    photoOnceAgain.setClickable(true);
                }
            }
        }, 4000);
    }

}
