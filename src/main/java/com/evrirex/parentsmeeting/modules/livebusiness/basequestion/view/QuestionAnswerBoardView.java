/*
 * Inflates the answer-board layout, holds a submit view in its content area, and lets a clip
 * button slide the board off to the left and back. initView has to run before any other method,
 * because it fills every view field they use. The arrow image's selected state records whether the
 * board is collapsed. changeBoard keeps the board and the clip strip at the same height.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.livebasics.R;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.interfaces.QuestionAnswerBoardListener;

public class QuestionAnswerBoardView implements View.OnClickListener {
    protected Context mContext;
    private RelativeLayout rlQuestionMain;
    private QuestionAnswerBoardListener questionAnswerBoardListener;
    private LinearLayout ll_QuestionClip;
    private ImageView ivQuestionClip;
    private View vQuestionClipLine;
    private ImageView ivQuestionClipShadow;
    private RelativeLayout rlQuestionContent;
    /**
     * Root view from getLayout, set in initView. getKPSwitchFSPanelLinearLayout looks up its view
     * through this field.
     */
    private View view;

    public QuestionAnswerBoardView(Context context, QuestionAnswerBoardListener questionAnswerBoardListener) {
        this.mContext = context;
        this.questionAnswerBoardListener = questionAnswerBoardListener;
    }

    public View initView() {
        view = getLayout();
        rlQuestionMain = view.findViewById(R.id.rlQuestionMain);
        rlQuestionContent = view.findViewById(R.id.rl_live_business_question_content_layout);
        ll_QuestionClip = view.findViewById(R.id.ll_QuestionClip);
        ivQuestionClip = view.findViewById(R.id.ivQuestionClip);
        vQuestionClipLine = view.findViewById(R.id.vQuestionClip_line);
        ivQuestionClipShadow = view.findViewById(R.id.iv_questionClip_shadow);
        ll_QuestionClip.setOnClickListener(new OnUnDoubleClickListener(){
            @Override
            public void onUnDoubleClick(View v){

                // The listener is told on every toggle, in both directions, before the animation
                // starts.
                if(questionAnswerBoardListener!=null) {
                    questionAnswerBoardListener.questionClip();
                }
                // Selected means collapsed, so the first click collapses the board and the next
                // click expands it.
                if (ivQuestionClip.isSelected()) {
                    ivQuestionClip.setSelected(false);
                    QuestionClipAnim(false);
                } else {
                    ivQuestionClip.setSelected(true);
                    QuestionClipAnim(true);
                }
            }
        });


        return view;
    }

    /**
     * Subclasses may supply another layout, but it must contain every id that initView looks up.
     */
    protected View getLayout() {
        return View.inflate(mContext,R.layout.live_business_quality_question_answer_board,null);
    }

    public KPSwitchFSPanelLinearLayout getKPSwitchFSPanelLinearLayout(){
        return view.findViewById(R.id.v_livevideo_question_content_bord);
    }

    public void addQuestionSubmitView(View submitView) {
        // The submit view fills the width, wraps its height and is centred vertically in the
        // content area.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
        rlQuestionContent.addView(submitView,layoutParams);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    /**
     * 题板收缩和展开动画
     */
    private void QuestionClipAnim(Boolean type) {
        if (type) {
            // The arrow turns 0 to 180 degrees while the board slides from 0 to minus its width,
            // both over 500 ms. For a 600 px wide board the slide ends at -600. The width is read
            // now, so a board that has not been laid out yet (width 0) does not move.
            ObjectAnimator animator = ObjectAnimator.ofFloat(ivQuestionClip, "rotation", 0, 180);
            animator.setDuration(500);
            animator.start();
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(rlQuestionMain, "translationX", 0, -rlQuestionMain.getWidth());
            animator1.setDuration(500);
            animator1.start();
            vQuestionClipLine.setVisibility(View.GONE);
            animator1.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The board is hidden only once the slide ends, so it stays visible while it
                    // moves out.
                    rlQuestionMain.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else {
            // The board is shown before it slides back from minus its width, so the return
            // movement is visible.
            rlQuestionMain.setVisibility(View.VISIBLE);
            vQuestionClipLine.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(ivQuestionClip, "rotation", 180, 0);
            animator.setDuration(500);
            animator.start();
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(rlQuestionMain, "translationX", -rlQuestionMain.getWidth(), 0);
            animator1.setDuration(500);
            animator1.start();
        }
    }

    public void changeBoard(int qaBoardHeight) {
        // The cast needs the board and the clip strip to sit in a RelativeLayout parent. Both get
        // the same height so the strip lines up with the board.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlQuestionMain.getLayoutParams();
        layoutParams.height = qaBoardHeight;
        rlQuestionMain.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParamsCilpLayout = (RelativeLayout.LayoutParams) ll_QuestionClip.getLayoutParams();
        layoutParamsCilpLayout.height = qaBoardHeight;
        ll_QuestionClip.setLayoutParams(layoutParamsCilpLayout);
    }
}
