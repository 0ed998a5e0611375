/*
 * Shows a full-height bottom dialog that lists a practice's questions as a numbered five-column
 * grid, marks each as answered or not, and offers submit and close actions. Callers pass a plan id
 * and question list to showAnswerSheet, which first shows the dialog and then fills the grid and
 * styles the submit button by whether every question has an answer according to JuniorPaperBll.
 * Item taps and the submit button go back to the caller through OnAnswerSheetCallback, while
 * OnVisibilityCallback hears about showing and hiding. While shown, a global layout listener fades
 * the grid out when the visible window area shrinks, as with a raised keyboard, and back in when
 * it returns to full height.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.chinesepreview.R;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.QuestionEntity;
import com.evrirex.parentsmeeting.modules.chinesepreview.widget.practice.JuniorPaperBll;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.dialog.BaseAlertDialog;
import com.evrirex.ui.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/***
 * 作答卡弹窗
 */
public class JuniorAnswerSheetDialog extends BaseAlertDialog {

    private LinearLayout llContent;
    private TextView tvSubmit, tvTip;
    private ImageView ivClose;
    private RecyclerView rvAnswer;
    private View mView;
    private RCommonAdapter<QuestionEntity> commonAdapter;
    /**
     * Receives item taps and submit clicks; it may stay null, and each use checks for that.
     */
    private OnAnswerSheetCallback callback;
    /**
     * The list last passed to setData; item clicks index into it by adapter position, so it must
     * be the same list the adapter shows.
     */
    private List<QuestionEntity> data;
    /**
     * Plan id used with JuniorPaperBll.checkAnswer both for the submit button state and for each
     * grid cell.
     */
    private String planId;
    /**
     * Fade animations built once in initMaxHeight and reused by the layout listener on every
     * keyboard change.
     */
    private Animation animationHide;
    private Animation animationShow;
    /**
     * Told onShow at the start of showDialog and onHide in cancelDialog; may stay null.
     */
    private OnVisibilityCallback visibilityCallback;

    public void setVisibilityCallback(OnVisibilityCallback visibilityCallback) {
        this.visibilityCallback = visibilityCallback;
    }

    public JuniorAnswerSheetDialog(XesBaseActivity activity) {
        super(activity, activity.getApplication(), false);
    }

    @Override
    protected View initDialogLayout(int dialogType) {

        // Inflated without a parent; bindView wires fields, list and listeners before the view is
        // handed back.
        mView = mInflater.inflate(R.layout.junior_answer_sheet_dialog, null);
        bindView(mView);
        return mView;
    }

    /**
     * Stores the list and plan id, then styles the submit button: with all questions answered it
     * gets the red background and white text and the tip hides, otherwise it is greyed and the tip
     * shows. The adapter gets the same list, so grid cells and item clicks stay in step.
     */
    private void setData(String planId, List<QuestionEntity> data) {
        this.data = data;
        // planId must be set before finishAnswer runs, because that method reads the field rather
        // than a parameter.
        this.planId = planId;
        if (finishAnswer(data)) {
            tvSubmit.setBackgroundResource(R.drawable.shape_round_20_eb002a);
            tvSubmit.setTextColor(mContext.getResources().getColor(R.color.white));
            tvTip.setVisibility(View.GONE);
        } else {
            tvSubmit.setBackgroundResource(R.drawable.shape_round_20_1a878e9a);
            tvSubmit.setTextColor(mContext.getResources().getColor(R.color.COLOR_66878E9A));
            tvTip.setVisibility(View.VISIBLE);
        }
        commonAdapter.updateData(data);
    }

    /**
     * Same as the two-argument form, but also picks the tip text by whether this is the last
     * preview: the report wording when true, the continue-to-next wording otherwise.
     */
    private void setData(String planId, List<QuestionEntity> data, boolean isLastPreContent) {
        this.data = data;
        this.planId = planId;
        if (finishAnswer(data)) {
            tvSubmit.setBackgroundResource(R.drawable.shape_round_20_eb002a);
            tvSubmit.setTextColor(mContext.getResources().getColor(R.color.white));
            tvTip.setVisibility(View.GONE);
        } else {
            tvSubmit.setBackgroundResource(R.drawable.shape_round_20_1a878e9a);
            tvSubmit.setTextColor(mContext.getResources().getColor(R.color.COLOR_66878E9A));
            tvTip.setText(isLastPreContent ? "完成所有题目才可以提交并查看报告" : "完成所有题目才可以提交并进入下个随堂预习");
            tvTip.setVisibility(View.VISIBLE);
        }
        commonAdapter.updateData(data);
    }

    /**
     * True only when every entity passes checkAnswer for the current planId; a null list counts as
     * unfinished, while an empty list counts as finished because the loop never runs.
     */
    private boolean finishAnswer(List<QuestionEntity> data) {
        if (data == null) {
            return false;
        }
        for (QuestionEntity entity : data) {
            if (!JuniorPaperBll.getInstance().checkAnswer(planId, entity)) {
                return false;
            }
        }
        return true;
    }

    private void bindView(View mView) {
        llContent = mView.findViewById(R.id.view_junior_answer_sheet_content);
        tvSubmit = mView.findViewById(R.id.view_junior_answer_sheet_submit_tv);
        tvTip = mView.findViewById(R.id.view_junior_answer_sheet_submit_tip_tv);
        ivClose = mView.findViewById(R.id.view_junior_answer_sheet_close_iv);
        rvAnswer = mView.findViewById(R.id.view_junior_answer_sheet_answer_rv);
        // Order matters: initList creates the adapter that initListener attaches its item click
        // listener to.
        initMaxHeight();
        initList();
        initListener(mView);
    }

    /**
     * Builds the two 500 ms fade animations and pushes the content down by a fifth of the screen
     * height; on a 2000 px tall screen the top margin is 400 px, and touches in that area reach
     * the root view.
     */
    private void initMaxHeight() {
        animationHide = new AlphaAnimation(1.0f, 0.0f);
        animationHide.setDuration(500);
        animationHide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The grid turns GONE only once the fade ends, so it stays laid out while fading.
                rvAnswer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationShow = new AlphaAnimation(0f, 1.0f);
        animationShow.setDuration(500);
        animationShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Made visible at the start so the fade-in can be seen even after the hide
                // animation left it GONE.
                rvAnswer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) llContent.getLayoutParams();
        // Without existing params a full-width, wrap-height set is made so the margin can still be
        // applied.
        if (marginLayoutParams == null) {
            marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        marginLayoutParams.setMargins(0, (int) (XesScreenUtils.getScreenHeight() * 0.2), 0, 0);
        llContent.setLayoutParams(marginLayoutParams);
    }

    private void initListener(View mView) {
        //关闭
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
            }
        });
        //提交
        tvSubmit.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (callback != null) {
                    callback.onSubmitButtonClicked();
                }
            }
        });
        //答题卡item
        commonAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The dialog closes before the callback runs; the entity comes from the stored
                // list at the same position the grid shows.
                cancelDialog();
                if (callback != null) {
                    callback.onQuestionItemClicked(data.get(position), position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Touches reaching the root view close the dialog, and returning false lets the event
        // carry on; touches on the content panel stop there.
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                cancelDialog();
                return false;
            }
        });
        llContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //消费触摸事件，避免穿透到外层关闭弹窗
                return true;
            }
        });
    }

    //键盘弹起时隐藏答题列表，收起时显示
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            // The visible display frame shrinks when the keyboard is up, so its bottom is compared
            // with the full screen height. On a 2000 px screen a frame bottom of 1200 fades the
            // grid out, while a bottom of 2000 fades it in. This runs on every global layout pass,
            // so an animation may restart on each one.
            Rect r = new Rect();
            mView.getWindowVisibleDisplayFrame(r);
            if (XesScreenUtils.getScreenHeight() > r.bottom) {
                //键盘弹起
                rvAnswer.startAnimation(animationHide);
            } else {
                //键盘收起
                rvAnswer.startAnimation(animationShow);
            }
        }
    };


    /**
     * The adapter starts on an empty list and is filled later by setData; with five columns, 12
     * questions take rows of 5, 5 and 2.
     */
    private void initList() {
        ArrayList<QuestionEntity> data = new ArrayList<>();
        commonAdapter = new RCommonAdapter<>(mContext, data);
        commonAdapter.addItemViewDelegate(new ItemView());
        rvAnswer.setLayoutManager(new GridLayoutManager(mContext, 5));
        rvAnswer.setAdapter(commonAdapter);
    }

    @Override
    public void cancelDialog() {
        // The layout listener is unregistered first so keyboard checks stop animating the grid
        // once the dialog is gone.
        llContent.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        if (visibilityCallback != null) {
            visibilityCallback.onHide();
        }
        super.cancelDialog();
    }

    /**
     * Replaces any dialog still showing with a new one using the bottom popup animation, and sizes
     * the content to the suggested width on tablets or the full display width on phones, always
     * filling the height.
     */
    @Override
    protected void createDialog(View vContent, boolean isShowLoding) {
        mDialogWidth = 1.0f;
        mIsFillHeight = true;
        vDialog = vContent;
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        mAlertDialog = new BaseDialog(mContext, R.style.CustomProgressDialog);
        mAlertDialog.requestWindowFeature(1);
        Window window = mAlertDialog.getWindow();
        window.setWindowAnimations(R.style.JuniorBottomPopupStyle);
        int width;
        //判断是否平板
        boolean supportPad = WindowAdaptionUtil.getPadAdapterRules().isSupportPad((Activity) mContext);
        if (supportPad) {
            width = XesScreenUtils.getSuggestWidth(mContext, true);
        } else {
            width = getRealScreenWidth();
        }
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        mAlertDialog.setContentView(vContent, lp);
    }

    private int getRealScreenWidth() {
        // Reads the default display's pixel width through the context from ContextManager rather
        // than the dialog's own mContext.
        WindowManager wm = (WindowManager) ContextManager.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * A null list only shows an error toast and leaves the dialog hidden; otherwise the dialog is
     * shown first and filled afterwards.
     */
    public void showAnswerSheet(String planId, List<QuestionEntity> data) {
        if (data == null) {
            XesToastUtils.showToast("试题信息异常");
            return;
        }
        showDialog(true, false);
        setData(planId, data);
    }

    public void showAnswerSheet(String planId, List<QuestionEntity> data, boolean isLastPreContent) {
        if (data == null) {
            XesToastUtils.showToast("试题信息异常");
            return;
        }
        // The submit label is set here, before showing; the tip text for the same flag is set
        // later in setData.
        tvSubmit.setText(isLastPreContent ? "提交并查看报告" : "提交并继续");
        showDialog(true, false);
        setData(planId, data, isLastPreContent);
    }

    public JuniorAnswerSheetDialog setCallback(OnAnswerSheetCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Notifies the visibility callback, then sets the window to the suggested width and full
     * height, bottom-centred with a 25% dim and the keyboard hidden, before the base class shows
     * it.
     */
    @Override
    public void showDialog(boolean isCancel, boolean isAutoHide) {
        if (visibilityCallback != null) {
            visibilityCallback.onShow();
        }
        Window window = mAlertDialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = XesScreenUtils.getSuggestWidth(mContext);
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.alpha = 1f;
        lp.dimAmount = 0.25f;
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);      //此处可以设置dialog显示的位置
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.JuniorBottomPopupStyle);
        super.showDialog(isCancel, isAutoHide);
        // Removing before adding keeps a single registration when showDialog runs again without a
        // cancel in between.
        llContent.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        llContent.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**********************************************答题卡item**************************************************/
    public class ItemView implements RItemViewInterface<QuestionEntity> {

        @Override
        public int getItemLayoutId() {
            return R.layout.item_junior_answer_sheet;
        }

        @Override
        public boolean isShowView(QuestionEntity item, int position) {
            return true;
        }

        /**
         * Labels each cell with its 1-based number, so position 0 shows 1, and colours it by
         * checkAnswer for the current planId. An unanswered cell also makes the submit tip
         * visible, and nothing in this method hides it again.
         */
        @Override
        public void convert(ViewHolder holder, QuestionEntity entity, int position) {
            holder.setText(R.id.item_homework_answer_sheet_tv, "" + (position + 1));
            if (JuniorPaperBll.getInstance().checkAnswer(planId, entity)) {
                //已完成
                holder.setTextColorRes(R.id.item_homework_answer_sheet_tv, R.color.chipv_color_73A4FF);
                holder.setBackgroundRes(R.id.item_homework_answer_sheet_tv, R.drawable.shape_circle_25_73a4ff);
            } else {
                //未完成
                tvTip.setVisibility(View.VISIBLE);
                holder.setTextColorRes(R.id.item_homework_answer_sheet_tv, R.color.chipv_color_222831);
                holder.setBackgroundRes(R.id.item_homework_answer_sheet_tv, R.drawable.shape_circle_25_66858c96);
            }
        }

        @Override
        public void initView(ViewHolder holder, int position) {

        }
    }

    /***************************************答题卡callback*******************************************/
    public interface OnAnswerSheetCallback {
        /**
         * Called after the dialog has closed, with the tapped entity and its grid position.
         */
        void onQuestionItemClicked(QuestionEntity entity, int position);

        /**
         * Called on every submit tap while a callback is set, whether or not all questions are
         * answered; the greyed style from setData does not block it.
         */
        void onSubmitButtonClicked();
    }

    public interface OnVisibilityCallback {
        /**
         * onShow runs before the window is configured and shown; onHide runs before the base class
         * cancels.
         */
        void onShow();

        void onHide();
    }
}
