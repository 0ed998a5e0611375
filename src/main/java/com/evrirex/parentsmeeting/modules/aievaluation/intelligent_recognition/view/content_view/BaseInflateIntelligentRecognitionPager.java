/*
 * Base pager that inflates the intelligent-recognition page layout and binds its views to fields
 * for subclasses. After binding, it runs initData, initListener and the subclass's
 * performOpenViewStart, in that order. It then adds a one-shot layout listener that resizes the
 * score Lottie view to 16:9 and ties the blackboard's right edge to it. After the resulting
 * re-layout, a second one-shot listener publishes a position derived from the blackboard to the
 * activity-scoped Unity3DViewModel. mActivity is not assigned here and must be set before that
 * second listener fires.
 */
package com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.view.content_view;

import android.arch.lifecycle.ViewModelProviders;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.constraint.Group;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.modules.aievaluation.R;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.viewmodel.IntelligentRecognitionViewModel;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.viewmodel.Unity3DViewModel;
import com.evrirex.parentsmeeting.modules.livevideo.intelligent_recognition.IntelligentRecognitionContract;
import com.evrirex.ui.widget.WaveView;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseInflateIntelligentRecognitionPager extends BasePager {

    /**
     * Used to look up the activity-scoped Unity3DViewModel; the constructor does not set it.
     */
    protected FragmentActivity mActivity;
    IntelligentRecognitionContract.IIntelligentRecognitionPresenter mPresenter;
    IntelligentRecognitionViewModel viewModel;

    /**
     * Collects Rx subscriptions so they can be disposed together.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * 整体的根布局
     */
    ConstraintLayout rootViewConstraintLayout;
    /**
     * 黑板布局
     */
    ImageView ivBlackBoard;
    /**
     * 问号
     */
    ImageView ivQuestion;
    ConstraintLayout layoutScore;
    protected TextView tvLayoutScore;
    protected TextView tvLayoutScoreWord;
    /**
     * 能量条
     */
    WaveView waveView;

    protected LottieAnimationView waveLottie;
    /**
     * 显示题目内容
     */
    TextView tvContent;
    LottieAnimationView readyGoLottieView;
    LottieAnimationView scoreLottieView;
    Group groupEndTip;
    /**
     * ivSetting is looked up inside this group, so the group must be present in the layout.
     */
    protected ViewGroup settingViewGroup;
    protected ImageView ivSetting;
    ImageView ivScoreBackground;
    TextView tvCountDown;


    /**
     * 断网布局
     */
    ConstraintLayout noNetWorkLayout;
    /**
     * 静音提示布局
     */
    ConstraintLayout silentLayout;


    /**
     * 得到分数时的一组控件
     */
    Group groupScore;

    public BaseInflateIntelligentRecognitionPager(FragmentActivity context) {
        super(context, false);
    }

    @Override
    public View initView() {
        // Inflating with a null parent means the root's XML layout params are not applied.
        mView = View.inflate(mContext, R.layout.page_livevideo_english_intelligent_recognition, null);
        afterInitView(mView);
        return mView;
    }

    /**
     * Lets the caller choose the parent and whether to attach; both overloads end in the same
     * binding step.
     */
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        mView = layoutInflater.inflate(R.layout.page_livevideo_english_intelligent_recognition,viewGroup,attachToRoot);
        afterInitView(mView);
        return mView;
    }

    /**
     * 绑定布局控件
     *
     * @param view
     */
    private void afterInitView(View view) {
        ivBlackBoard = view.findViewById(R.id.iv_livevideo_intelligent_recognition_background_textview);
        rootViewConstraintLayout = view.findViewById(R.id.layout_livevideo_intelligent_recognition);
        tvLayoutScore = view.findViewById(R.id.tv_livevideo_intelligent_recognition_word_score_value);
        tvLayoutScoreWord = view.findViewById(R.id.tv_livevideo_intelligent_recognition_score_word);
        waveView = view.findViewById(R.id.wv_livevideo_intelligent_recognition_energy_bar);
        waveLottie = view.findViewById(R.id.lottie_view_livevideo_intelligent_recognition_waveview_open_start);
        tvContent = view.findViewById(R.id.tv_livevideo_intelligent_recognition_textview);
        readyGoLottieView = view.findViewById(R.id.lottie_view_livevideo_intelligent_recognition_ready_go);
        scoreLottieView = view.findViewById(R.id.lottie_view_livevideo_intelligent_recognition_get_score);
        groupEndTip = view.findViewById(R.id.group_livevideo_intelligent_recognition_end_tip);
        settingViewGroup = view.findViewById(R.id.layout_livevideo_intelligent_recognition_permission);
        ivSetting = settingViewGroup.findViewById(R.id.iv_livevideo_intelligent_recognition_permission_setting);
        ivQuestion = view.findViewById(R.id.iv_livevideo_intelligent_recognition_question);
        layoutScore = view.findViewById(R.id.layout_livevideo_intelligent_recognition_word_score_background);
        tvCountDown = view.findViewById(R.id.tv_livevideo_intelligent_recognition_end_tip_text);
        ivScoreBackground = view.findViewById(R.id.iv_livevideo_intelligent_recognition_get_score_background);
        noNetWorkLayout = view.findViewById(R.id.item_layout_livevideo_intelligent_recognition_no_network);
        silentLayout = view.findViewById(R.id.item_layout_livevideo_intelligent_recognition_silent);
        groupScore = view.findViewById(R.id.group_livevideo_intelligent_recognition_score);


        // Runs only after every field above is bound, so these methods and the subclass start
        // animation can use the views.
        initData();
        initListener();
        performOpenViewStart();
        logger.i("afterInitView");
        addGlobalListener();

    }

    /**
     * 首次布局完成后计算特效布局尺寸
     */
    private void addGlobalListener() {
        mView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                caculateRadio();
                // Removing itself makes the sizing run once, on the first layout; later size
                // changes do not recompute it.
                mView.removeOnLayoutChangeListener(this);
            }
        });
    }

    /**
     * 按16:9设置特效布局的宽高，保证特效的比例
     */
    private void caculateRadio() {
        int screenWidth = mView.getWidth();
        int screenHeight = mView.getHeight();
        // Example: 2160x1080 gives 2.0 > 1.78, so the width becomes 1080 * 16 / 9 = 1920, the
        // height 1080 and the margin 76. A 1600x1200 view gives 1.33, so the width becomes 1600,
        // the height 900 and the margin 64.
        double radio = screenWidth * 1.0d / screenHeight;
        double targetRadio = 16 / 9d;
        // The current size is read only for the log line; both branches overwrite it.
        int lottieViewWidth = scoreLottieView.getWidth();
        int lottieViewHeight = scoreLottieView.getHeight();
        logger.i("screen width:" + screenWidth + " height:" + screenHeight + " lottieWidth:" + lottieViewWidth + " lottieHeight:" + lottieViewHeight);

        ConstraintSet constraintSet = new ConstraintSet();
        int widthMargin = 0;
        if (radio > targetRadio) {
            lottieViewWidth = (int) (screenHeight * targetRadio);
            widthMargin = (int) (lottieViewWidth * 0.04);
            lottieViewHeight = screenHeight;
            logger.i("if widthMargin:" + widthMargin + " lottieWidth:" + lottieViewWidth + " lottieHeight:" + lottieViewHeight);
        } else {
            lottieViewWidth = screenWidth;
            lottieViewHeight = (int) (screenWidth / targetRadio);
            widthMargin = (int) (lottieViewWidth * 0.04);
            logger.i("else widthMargin:" + widthMargin + " lottieWidth:" + lottieViewWidth + " lottieHeight:" + lottieViewHeight);
        }

        // Clones the live constraints so that only the score view's size and the blackboard's
        // right anchor change when the set is applied.
        constraintSet.clone(rootViewConstraintLayout);
        constraintSet.constrainWidth(R.id.lottie_view_livevideo_intelligent_recognition_get_score, lottieViewWidth);
        constraintSet.constrainHeight(R.id.lottie_view_livevideo_intelligent_recognition_get_score, lottieViewHeight);
        // The blackboard's right edge is pinned to the score view's right edge, inset by
        // widthMargin (4% of the new width).
        constraintSet.connect(ivBlackBoard.getId(), ConstraintSet.RIGHT, scoreLottieView.getId(), ConstraintSet.RIGHT,widthMargin);
        constraintSet.applyTo(rootViewConstraintLayout);

        // Added after applyTo, so it fires on the layout that the new constraints cause, and then
        // removes itself.
        ivBlackBoard.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Scales the blackboard's left position by 1.15 and truncates, e.g. left 200 gives
                // 230.
                int rightPos = (int) (ivBlackBoard.getLeft() * 1.15);
                Unity3DViewModel unity3DViewModel = ViewModelProviders.of(mActivity).get(Unity3DViewModel.class);
                unity3DViewModel.frameRightPos.setValue(rightPos);
                ivBlackBoard.removeOnLayoutChangeListener(this);
            }
        });
    }

    /**
     * 界面开始动画
     */
    protected abstract void performOpenViewStart();

    /**
     * Plain holder pairing a word string with an int pos; nothing in this class reads it.
     */
    static class WordInfo {
        private String word;

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        private int pos;
    }


}
