/*
 * Shared base for one topic page in a step-by-step flow: a page builds its view once in the
 * constructor, and the host then shows, pauses, resumes and destroys it. The page reports answers
 * and navigation through a TopicController supplied by that host. Pages submit through submit or
 * endStudy, which fill a TopicSubmitData from the page's TopicContent and, in endStudy, advance
 * with next on success. enlargeView and shrinkView move a view between the container's main
 * content area and its full-screen layer with a 300 ms scale-and-move animation, and onShow
 * cancels both animators. The bottom controls and a delayed hint animation with its countdown
 * timer are built here too, and onDestroy tears down audio, view, timer and the XrsBury page tag.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.page;
import com.airbnb.lottie.compat.LottieCompat;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.core.content.res.ResourcesCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.modules.chinesepreview.R;
import com.evrirex.parentsmeeting.modules.chinesepreview.courseware.ExamUtil;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.ModuleParams;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.StepProgress;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicContent;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicSubmitData;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicSubmitResult;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.ChiPreviewContainer;
import com.evrirex.parentsmeeting.modules.chinesepreview.utils.LocalResMap;
import com.evrirex.ui.widget.unity.UnityControlerPreview;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseTopicPage {
    /**
     * Set per instance from the runtime class, so each subclass logs under its own simple name.
     */
    protected String TAG = getClass().getSimpleName();
    protected TopicContent mDataInfo;
    protected View mView;

    protected AudioPlayerManager mAudioPlayerManager;
    protected ChiPreviewContainer mViewContainer;

    protected UnityControlerPreview mUnityController;
    protected LocalResMap mLocalResMap;

    protected Context mContext;
    protected TopicController mTopicController;
    /**
     * Only switchScreen writes this; it records the last mode so a repeated call with the same
     * mode does not re-run onShow.
     */
    protected boolean isFullScreen;
    private String exGradeId;
    protected boolean hasShow = false;
    /**
     * Set in onDestroy; both animation end listeners check it so a late end callback does not
     * touch a destroyed page's view.
     */
    protected boolean isDestroyed;

    /**
     * initView runs at the end of this constructor, before any subclass field initializers or
     * constructor body, so an override may use only the fields assigned above it. mLocalResMap is
     * still null at that point and arrives later through setLocalResMap. The audio manager is
     * obtained with the application context, not the page context.
     */
    public BaseTopicPage(Context context, ChiPreviewContainer viewContainer,
                         TopicContent dataInfo, UnityControlerPreview unityController, TopicController topicController) {
        mContext = context;
        mDataInfo = dataInfo;
        // A null dataInfo is accepted here and leaves the grade id null, but submit and the
        // subclasses dereference mDataInfo, so they need it non-null.
        if (dataInfo != null) {
            setExGradeId(dataInfo.getGradeId());
        }
        mTopicController = topicController;
        mUnityController = unityController;
        mAudioPlayerManager = AudioPlayerManager.get(ContextManager.getApplication());
        mViewContainer = viewContainer;
        mView = initView();
    }

    public void setLocalResMap(LocalResMap localResMap) {
        this.mLocalResMap = localResMap;
    }

    /**
     * True when the grade id equals one of three fixed values; a null grade id matches none of
     * these literals.
     */
    public boolean isPreClass() {
        return TextUtils.equals(getExGradeId(), "1") || TextUtils.equals(getExGradeId(), "24") || TextUtils.equals(getExGradeId(), "25");
    }

    /**
     * 判断是否需要拦截系统返回键
     *
     * @return true不要传递系统    false传递系统
     */
    public boolean interceptBack() {
        return false;
    }

    public void onPause() {

    }

    public void onResume() {

    }

    abstract View initView();

    public String getExGradeId() {
        return exGradeId;
    }

    public void setExGradeId(String exGradeId) {
        this.exGradeId = exGradeId;
    }

    /**
     * 子类覆写时需要先调用这个方法,再做其他逻辑的清理.
     */
    public void onDestroy() {
        // Audio stops first, and the page is marked destroyed before the view is detached so any
        // animator end callback that follows returns early. Cancelling the timer keeps the hint
        // animation from starting on a detached view. endPv picks its page tag with the same
        // instanceof test onShow uses for startPv, so both tags match.
        mAudioPlayerManager.stop();
        isDestroyed = true;
        removeView(mView);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        endPv(this instanceof ResultReportTopic ? "ResultReportTopic" : "ChiPreviewMainActivity");
    }

    /**
     * 展示当前模块,子类覆写时需要调用这个方法.
     */
    public void onShow() {
        // Cancelling a running Android animator also delivers onAnimationEnd, so an in-progress
        // enlarge or shrink jumps straight to its final layout, and its caller listener still
        // runs, before the page is shown again.
        if (mValueAnimatorSmall != null) {
            mValueAnimatorSmall.cancel();
        }
        if (mValueAnimatorLarge != null) {
            mValueAnimatorLarge.cancel();
        }
        startPv(this instanceof ResultReportTopic ? "ResultReportTopic" : "ChiPreviewMainActivity");
        // Outside step type "3" this call does nothing; with it, a fresh bottom bar in
        // non-analysis mode replaces whatever controller view was there.
        showSwitchControlView(false, false);
    }

    protected void removeView(View view) {
        // Any exception, including a null view or a parent that is not a ViewGroup, is caught and
        // printed, so removal never throws to the caller.
        try {
            ViewParent viewParent = view.getParent();
            if (viewParent != null) {
                ViewGroup viewGroup = (ViewGroup) viewParent;
                viewGroup.removeView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public View getView() {
        return mView;
    }

    /**
     * Implemented by the host; pages call it for submission, navigation, loading state, step
     * progress and module parameters. The two TYPE constants are the dataType values passed to
     * submitAnswer, and endStudy uses TYPE_STUDY.
     */
    public interface TopicController {
        int TYPE_PRACTICE = 0;
        int TYPE_STUDY = 1;

        void submitAnswer(int dataType, TopicSubmitData data, TopicSubmitCallback callback);

        void next();

        void last();

        void showLoading(boolean isShow);

        void studyAgain();

        void studyWrong();

        StepProgress getStepProgress();

        int getCurrentIndex();

        String getStepType();

        void getShareGold(AbstractBusinessDataCallBack callBack);

        /**
         * 获取传递给模块的参数
         *
         * @return ModuleParam
         */
        ModuleParams getModuleParam();
    }

    /**
     * The answer string is sent as given; test id, step (turned into a string), source and
     * question type come from mDataInfo. Result handling is left entirely to the callback.
     */
    protected void submit(int dataType, String submitAnswer, TopicSubmitCallback callback) {
        TopicSubmitData data = new TopicSubmitData();
        data.setAnswer(submitAnswer);
        data.setTestId(mDataInfo.getId());
        data.setStep("" + mDataInfo.getStep());
        data.setSource(mDataInfo.getSource());
        data.setQuestionType(mDataInfo.getQuestionType());
        mTopicController.submitAnswer(dataType, data, callback);
    }

    /**
     * Submits an empty TYPE_STUDY answer and advances only on success; on failure nothing happens,
     * so the user stays on this page.
     */
    protected void endStudy() {
        submit(TopicController.TYPE_STUDY, "", new TopicSubmitCallback() {
            @Override
            public void onSuccess(TopicSubmitResult data) {
                mTopicController.next();
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    public interface TopicSubmitCallback {
        void onSuccess(TopicSubmitResult data);

        void onFailure(String message);
    }

    public TopicContent getDataInfo() {
        return mDataInfo;
    }

    /**
     * Created on the first enlargeView and reused by later calls; onShow cancels it.
     */
    private ValueAnimator mValueAnimatorLarge;

    /**
     * Moves view into the full-screen layer, first placed with margins over the main content's
     * rectangle, then animates scale and translation until it covers the layer. The main content's
     * window position is used directly as the margins. Example: layer 1920x1080 and main content
     * 1280x720 at (400,180) give margins 400, 180, 240, 180, scale factors 1.5 and srcL = 400 +
     * 640 - 960 = 80, so the view ends 80 px left of its start, centred in the layer.
     */
    protected void enlargeView(final View view, final Animator.AnimatorListener l) {
        // Already in the full-screen layer: nothing animates and l is never called.
        if (view.getParent() == mViewContainer.getFlTopFullScreen()) {
            return;
        }
        View parent = mViewContainer.getFlTopFullScreen();
        View mainView = mViewContainer.getFlMainContent();
        int[] mainLoc = new int[2];
        mainView.getLocationInWindow(mainLoc);
        int leftMargin = mainLoc[0];
        int topMargin = mainLoc[1];
        int rightMargin = parent.getWidth() - leftMargin - mainView.getWidth();
        int bottomMargin = parent.getHeight() - topMargin - mainView.getHeight();
        // MATCH_PARENT minus these margins sizes the view exactly like the main content for the
        // first frame.
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        layoutParams.bottomMargin = bottomMargin;
        layoutParams.rightMargin = rightMargin;
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mViewContainer.getFlTopFullScreen().addView(view, layoutParams);
        final float srcX = (float) parent.getWidth() / mainView.getWidth();
        final float srcY = (float) parent.getHeight() / mainView.getHeight();
        // Integer division halves the widths and heights here, so odd sizes round down by up to
        // one pixel.
        final float srcL = leftMargin + mainView.getWidth() / 2 - parent.getWidth() / 2;
        final float srcT = topMargin + mainView.getHeight() / 2 - parent.getHeight() / 2;
        // The update listener is replaced on every call, so it uses this call's view and
        // factors. removeAllListeners below replaces only the end listener, not update listeners.
        if (mValueAnimatorLarge == null) {
            mValueAnimatorLarge = ValueAnimator.ofFloat(0, 300);
            mValueAnimatorLarge.setInterpolator(new AccelerateInterpolator());
        }
        mValueAnimatorLarge.removeAllUpdateListeners();
        mValueAnimatorLarge.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value runs 0 to 300 over 300 ms with acceleration, and dividing by
                // 300 gives a fraction 0 to 1 that takes scale from 1 to srcX and srcY and
                // translation from 0 to -srcL and -srcT.
                float curretnValue = (Float) animation.getAnimatedValue() / 300;
                view.setScaleX(1 + (srcX - 1) * curretnValue);
                view.setScaleY(1 + (srcY - 1) * curretnValue);
                view.setTranslationX(-srcL * curretnValue);
                view.setTranslationY(-srcT * curretnValue);
            }
        });
        // Dropping earlier end listeners means only this call's view and l get the end callback.
        mValueAnimatorLarge.removeAllListeners();
        Animator.AnimatorListener end = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After destroy the view is left as it is and l is not notified.
                if (isDestroyed) {
                    return;
                }
                view.setScaleX(1);
                view.setScaleY(1);
                view.setTranslationX(0);
                view.setTranslationY(0);
                // With scale and translation reset, zeroing the margins makes the view fill the
                // layer at its natural size, which matches the last animated frame.
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = 0;
                view.setLayoutParams(layoutParams);
                if (l != null) {
                    l.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        };
        mValueAnimatorLarge.addListener(end);
        mValueAnimatorLarge.setDuration(300).start();
    }


    private ValueAnimator mValueAnimatorSmall;

    /**
     * Inverse of enlargeView: the view is scaled from the layer's size down to the main content's
     * size and its centre moves onto the main content's centre. On end it is reparented into the
     * main content with MATCH_PARENT. With the enlargeView example the factors are about 0.667 and
     * srcL is +80. Unlike enlargeView, this also forwards onAnimationStart to l.
     */
    protected void shrinkView(final View view, final Animator.AnimatorListener l) {
        // Already in the main content: returns without animating or calling l.
        if (view.getParent() == mViewContainer.getFlMainContent()) {
            return;
        }
        View parent = mViewContainer.getFlTopFullScreen();
        View mainView = mViewContainer.getFlMainContent();
        int[] mainLoc = new int[2];

        mainView.getLocationInWindow(mainLoc);
        int leftMargin = mainLoc[0];
        int topMargin = mainLoc[1];
        final float srcX = (float) mainView.getWidth() / parent.getWidth();
        final float srcY = (float) mainView.getHeight() / parent.getHeight();
        final float srcL = leftMargin + mainView.getWidth() / 2 - parent.getWidth() / 2;
        final float srcT = topMargin + mainView.getHeight() / 2 - parent.getHeight() / 2;
        if (mValueAnimatorSmall == null) {
            mValueAnimatorSmall = ValueAnimator.ofFloat(0, 300);
            mValueAnimatorSmall.setInterpolator(new AccelerateInterpolator());
        }
        mValueAnimatorSmall.removeAllUpdateListeners();
        mValueAnimatorSmall.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float curretnValue = (Float) animation.getAnimatedValue() / 300;
                view.setScaleX(1 + (srcX - 1) * curretnValue);
                view.setScaleY(1 + (srcY - 1) * curretnValue);
                view.setTranslationX(srcL * curretnValue);
                view.setTranslationY(srcT * curretnValue);
            }
        });
        Animator.AnimatorListener anmimatorList = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (l != null) {
                    l.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // As in enlargeView, a destroyed page skips the reparenting and l.
                if (isDestroyed) {
                    return;
                }
                view.setScaleX(1);
                view.setScaleY(1);
                view.setTranslationX(0);
                view.setTranslationY(0);
                // The view has to leave the full-screen layer first, because addView throws for a
                // child that still has a parent.
                if (view.getParent() != null) {
                    ViewGroup viewGroup = (ViewGroup) view.getParent();
                    viewGroup.removeView(view);
                }
                mViewContainer.getFlMainContent().addView(view, new ViewGroup.LayoutParams(-1, -1));
                if (l != null) {
                    l.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        };
        mValueAnimatorSmall.removeAllListeners();
        mValueAnimatorSmall.addListener(anmimatorList);
        mValueAnimatorSmall.setDuration(300).start();
    }

    /**
     * 创建自定义的底部的控制器
     */
    protected void showSwitchControlView(boolean isAnalysis, final boolean isH5) {
        // Only for step type "3": inflates the previous/next bar and swaps it in for any current
        // controller view. isAnalysis changes the next button's image and starts the hint
        // countdown. isH5 makes next play the step's H5 audio before moving on, unless this is the
        // last step.
        if ("3".equals(mTopicController.getStepType())) {
            final View view = mViewContainer.inflateComponent(mViewContainer.getFlController(), R.layout.layout_bottom_control_view);
            final ImageButton lastStep = view.findViewById(R.id.bt_chipv_last_step);
            final ImageButton nextStep = view.findViewById(R.id.bt_chipv_next_step);
            final LottieAnimationView bt_understand = view.findViewById(R.id.lottie_understand_touch);
            if (isAnalysis) {
                nextStep.setBackground(ResourcesCompat.getDrawable(mContext.getResources(),
                        R.drawable.chipv_understand_btn, null));
                countDown(bt_understand);
            } else {
                nextStep.setBackground(ResourcesCompat.getDrawable(mContext.getResources(),
                        R.drawable.icon_next_button, null));
            }

            // Hidden on the first page, or on the first two for a VideoExplainTopic; see
            // isVisible.
            lastStep.setVisibility(isVisible() ? View.VISIBLE : View.GONE);
            lastStep.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    mViewContainer.removeComponent(view);
                    mTopicController.last();
                }
            });
            nextStep.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    // The XrsBury click is recorded on every H5 click, even on the last step. Only
                    // non-last steps play the step's audio from mLocalResMap, which must be set by
                    // then, and call next when it completes. The last step falls through to the
                    // plain path below.
                    if (isH5) {
                        XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_80_008));
                        if (!isLastStep()) {
                            mViewContainer.removeComponent(view);
                            mUnityController.playAction("onTheMouth",true);
                            mAudioPlayerManager.start(mLocalResMap.getH5Audio(mTopicController.getStepProgress().getCurStep()), new PlayerCallback() {
                                @Override
                                public void onCompletion(Object dataSource, AudioPlayerManager playerManager) {
                                    mTopicController.next();
                                }
                            });
                            return;
                        }
                    }

                    // A click while the hint is looping stores a flag that makes countDown return
                    // early from then on, so the hint is not scheduled again on later pages.
                    if (bt_understand.isAnimating()) {
                        ShareDataManager.getInstance().put("primary_hand_guide_click", true, 1);
                    }
                    bt_understand.cancelAnimation();
                    mViewContainer.removeComponent(view);
                    mTopicController.next();
                }
            });
            // Clearing first keeps a single controller view in the layer.
            mViewContainer.getFlController().removeAllViews();
            mViewContainer.addControllerComponent(view);
        }
    }

    /**
     * 是否显示上一步按钮
     */
    private boolean isVisible() {
        if (this instanceof VideoExplainTopic) {
            return mTopicController.getCurrentIndex() > 1;
        } else {
            return mTopicController.getCurrentIndex() > 0;
        }
    }


    /**
     * 显示控制界面
     */
    protected void showControlInterface() {
        // Step type "3" reuses the bottom bar in analysis mode. Any other step type gets a single
        // understood button with the hint countdown. Its click records an XrsBury click, sets the
        // hint flag if the hint is looping, and calls next.
        if ("3".equals(mTopicController.getStepType())) {
            ExamUtil.debugLog("showControlInterface true");
            showSwitchControlView(true, false);
        } else {
            final View view = mViewContainer.inflateComponent(mViewContainer.getFlController(), R.layout.layout_understand_button);
            final ImageButton button = view.findViewById(R.id.bt_chipv_hasunderstand);
            final LottieAnimationView bt_understand = view.findViewById(R.id.lottie_understand_touch);
            countDown(bt_understand);
            mViewContainer.getFlController().removeAllViews();
            mViewContainer.addComponent(mViewContainer.getFlController(), view);
            button.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_80_006));
                    if (bt_understand.isAnimating()) {
                        ShareDataManager.getInstance().put("primary_hand_guide_click", true, 1);
                    }
                    bt_understand.cancelAnimation();
                    mViewContainer.removeComponent(view);
                    mTopicController.next();
                }
            });
            ExamUtil.debugLog("showControlInterface false");
        }
    }

    /**
     * At most one pending hint timer per page; countDown replaces it and onDestroy cancels it.
     */
    private CountDownTimer mTimer;

    /**
     * Returns at once when the stored click flag is true. Otherwise, after 5 seconds, it loads the
     * Lottie animation named chipv_understand_touch into the given view and loops it forever,
     * reversing each cycle; the ticks are unused.
     */
    protected void countDown(final LottieAnimationView bt_understand) {
        if (ShareDataManager.getInstance().getBoolean("primary_hand_guide_click",
                false, 1)) {
            return;
        }

        // Cancelling the previous timer stops an earlier button's hint from starting after a new
        // controller view replaced it.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                LottieCompat.setCompatName(bt_understand, "chipv_understand_touch");
                bt_understand.setRepeatMode(ValueAnimator.REVERSE);
                bt_understand.setRepeatCount(ValueAnimator.INFINITE);
                bt_understand.playAnimation();
            }
        }.start();
    }


    /**
     * True when the current step is at or past the total, e.g. step 5 of 5; an overshoot such as 6
     * of 5 also counts.
     */
    protected boolean isLastStep() {
        return mTopicController.getStepProgress().getCurStep() >= mTopicController.getStepProgress().getTotalStep();
    }

    /**
     * Re-runs onShow only on a real change; in ImageExplainTopic that restarts playback from the
     * first resource.
     */
    protected void switchScreen(boolean isFullScreen) {
        if (this.isFullScreen != isFullScreen) {
            this.isFullScreen = isFullScreen;
            onShow();
        }
    }

    private void startPv(String pageName) {
        XrsBury.pvStrByTag(pageName);
    }

    /**
     * Adds class, course, subject and plan ids from the module params when present, otherwise
     * passes an empty map.
     */
    private void endPv(String pageName) {
        if (mTopicController.getModuleParam() != null) {
            Map<String, String> mGlobalBury = new HashMap<>();
            mGlobalBury.put("class_id", mTopicController.getModuleParam().getClassId());
            mGlobalBury.put("course_id", mTopicController.getModuleParam().getCourseId());
            mGlobalBury.put("subject_id", mTopicController.getModuleParam().getSubjectId());
            mGlobalBury.put("plan_id", mTopicController.getModuleParam().getPlanId());
            XrsBury.pvEndByTag(pageName, mGlobalBury);
        } else {
            XrsBury.pvEndByTag(pageName, new HashMap<>());
        }
    }
}
