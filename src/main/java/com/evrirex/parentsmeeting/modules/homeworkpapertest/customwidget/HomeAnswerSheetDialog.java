/*
 * Shows a bottom answer card that lists the paper's questions in a five-column grid, marks each
 * one as answered or not through PaperTestObjectiveBll, and keeps a message box saved per work and
 * plan. showAnswerSheet sets the title, message visibility and margins, then calls showDialog, and
 * only then setData fills in the state and the views. showDialog registers a global layout
 * listener that fades the grid out while the soft keyboard shrinks the visible frame, and
 * cancelDialog removes it again. Item taps and submits go to OnAnswerSheetCallback, and
 * OnVisibilityCallback hears when the card opens and closes.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PaperTestObjectiveBll;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.utils.PreGradeUtil;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.TaskShareEnity;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.dialog.BaseAlertDialog;
import com.evrirex.ui.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题卡
 */
public class HomeAnswerSheetDialog extends BaseAlertDialog {

    private LinearLayout llContent;
    private TextView tvSubmit;
    private TextView tvTip;
    private ImageView ivClose;
    private EditText etMessage;
    private RecyclerView rvAnswer;
    private RCommonAdapter<QuestionEntity> commonAdapter;
    private List<QuestionEntity> data;
    private String workId;
    private String planId;
    private OnAnswerSheetCallback callback;
    private String gradeId;//年级id
    private TextView tvAnswerSheetTitle;
    /**任务是否需要分享 1 分享  0 不分享*/
    private int isTaskSupportShare = 0;
    private LinearLayout llAnswerSubmitShareParent;
    private CheckBox cbShare;
    /**学生是否同意分享 1 同意 0不同意*/
    private int isStuAgreeShare = 0;
    private TextView tvUserAgreement;
    private String agreementUrl;
    private String agreementName;
    private String agreementDec;

    public String getGradeId() {
        return gradeId;
    }

    /**
     * Read by showAnswerSheet to choose the title, so it must be set before the card is shown.
     */
    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    // 开始动画
    private Animation animationShow;
    // 消失动画
    private Animation animationHide;

    /**
     * Root of the inflated layout; the keyboard listener reads the window's visible frame through
     * it.
     */
    private View mView;
    private OnVisibilityCallback visibilityCallback;

    /**
     * Takes an XesBaseActivity because the base dialog needs its Application, and mContext is
     * later cast to Activity to open the agreement link.
     */
    public HomeAnswerSheetDialog(XesBaseActivity context) {
        super(context, context.getApplication(), false);
    }

    public HomeAnswerSheetDialog setVisibilityCallback(OnVisibilityCallback visibilityCallback) {
        this.visibilityCallback = visibilityCallback;
        return this;
    }

    @Override
    protected View initDialogLayout(int type) {
        mView = mInflater.inflate(R.layout.view_homework_answer_sheet_dialog, null);
        bindView(mView);
        return mView;
    }

    /**
     * Runs after showDialog, once the views exist. If taskShareEnity is null, the share values
     * from an earlier call are kept. workId and planId are assigned before etMessage.setText,
     * because setText fires the text watchers, which save the restored text under these ids.
     */
    private void setData(String workId, String planId, List<QuestionEntity> data, TaskShareEnity taskShareEnity) {
        this.data = data;
        this.workId = workId;
        this.planId = planId;

        if (taskShareEnity != null) {
            isTaskSupportShare = taskShareEnity.getIsTaskSupportShare();
            isStuAgreeShare = taskShareEnity.getIsStuAgreeShare();
            agreementUrl = taskShareEnity.getAgreementUrl();
            agreementName = taskShareEnity.getAgreementName();
            agreementDec = taskShareEnity.getAgreementDesc();
        }

        // Only the submit styling and the tip depend on completeness here. When sharing is not
        // supported, the share row's visibility is left unchanged.
        if (finishAnswer(data)) {
            tvSubmit.setBackgroundResource(R.drawable.shape_round_20_f93834);
            tvSubmit.setTextColor((mContext.getResources().getColor(R.color.white)));
            tvTip.setVisibility(View.GONE);

            if (isTaskSupportShare == 1) {
                llAnswerSubmitShareParent.setVisibility(View.VISIBLE);
                // setChecked fires the checked-change listener, which writes the same 0/1 value
                // back to isStuAgreeShare.
                if (isStuAgreeShare == 1) {
                    cbShare.setChecked(true);
                } else {
                    cbShare.setChecked(false);
                }
                if (!TextUtils.isEmpty(agreementDec)) {
                    cbShare.setText(agreementDec);
                }

                // 协议链接
                if (!TextUtils.isEmpty(agreementUrl)) {
                    tvUserAgreement.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(agreementName)) {
                        tvUserAgreement.setText(agreementName);
                    }
                } else {
                    tvUserAgreement.setVisibility(View.GONE);
                }
            }

        } else {
            tvSubmit.setBackgroundResource(R.drawable.shape_round_20_1a878e9a);
            tvSubmit.setTextColor((mContext.getResources().getColor(R.color.COLOR_66878E9A)));
            tvTip.setVisibility(View.VISIBLE);
            llAnswerSubmitShareParent.setVisibility(View.GONE);

        }
        String userMessage = PaperTestObjectiveBll.getInstance(mContext).getUserMessage(workId, planId);
        etMessage.setText(userMessage);

        // Rebinding runs ItemView.convert, whose unanswered branch shows the tip again and hides
        // the share row.
        commonAdapter.updateData(data);
    }

    /**
     * Returns false for a null list, true for an empty list, and otherwise false at the first
     * entity that checkAnswer rejects. It reads the planId and workId fields, so they must be set
     * first.
     */
    private boolean finishAnswer(List<QuestionEntity> data) {
        if (data == null) {
            return false;
        }

        for (QuestionEntity entity : data) {
            if (!PaperTestObjectiveBll.getInstance(mContext).checkAnswer(planId, workId, entity)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Order matters: initMaxHeight needs llContent and rvAnswer, and initList must create
     * commonAdapter before initListener attaches its item click listener.
     */
    private void bindView(View mView) {
        llContent = (LinearLayout) mView.findViewById(R.id.view_homework_answer_sheet_content);
        tvSubmit = (TextView) mView.findViewById(R.id.view_homework_answer_sheet_submit_tv);
        llAnswerSubmitShareParent = (LinearLayout) mView.findViewById(R.id.ll_homework_answer_submit_share_parent);
        cbShare = (CheckBox) mView.findViewById(R.id.view_homework_answer_sheet_submit_share);
        tvUserAgreement = (TextView) mView.findViewById(R.id.tv_user_agreement);
        tvTip = (TextView) mView.findViewById(R.id.view_homework_answer_sheet_submit_tip_tv);
        ivClose = (ImageView) mView.findViewById(R.id.view_homework_answer_sheet_close_iv);
        etMessage = (EditText) mView.findViewById(R.id.view_homework_answer_sheet_message_tv);
        rvAnswer = (RecyclerView) mView.findViewById(R.id.view_homework_answer_sheet_answer_rv);

        tvAnswerSheetTitle = (TextView) mView.findViewById(R.id.view_homework_answer_sheet_title_tv);
        initMaxHeight();

        initList();
        initListener(mView);
    }

    /**
     * Besides the fade animations, pushes the content down by a fifth of the screen height; for
     * example, a 2000 px screen gives a 400 px top margin.
     */
    private void initMaxHeight() {
        // 消失动画
        animationHide = new AlphaAnimation(1.0f, 0.0f);
        animationHide.setDuration(500);
        animationHide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the grid once it has faded, so it no longer takes space above the
                // keyboard.
                rvAnswer.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // 开始动画
        animationShow = new AlphaAnimation(0.0f, 1.0f);
        animationShow.setDuration(500);
        animationShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Makes the grid visible at the start so the fade-in can be seen.
                rvAnswer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Falls back to new match-parent/wrap-content params when the content has none yet.
        ViewGroup.MarginLayoutParams DialogParams = (ViewGroup.MarginLayoutParams) llContent.getLayoutParams();
        if (DialogParams == null) {
            DialogParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        DialogParams.setMargins(0, (int) (XesScreenUtils.getScreenHeight() * 0.2), 0, 0);

        llContent.setLayoutParams(DialogParams);

    }

    /**
     * Runs on every global layout pass. If the visible frame ends above the screen bottom, the
     * keyboard is taken to be open. Example: a 2000 px screen with an 800 px keyboard gives
     * rect.bottom 1200, so the grid fades out; with the keyboard gone, bottom is 2000 and the grid
     * fades in.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // 界面可见高度
            Rect rect = new Rect();
            mView.getWindowVisibleDisplayFrame(rect);
            if (XesScreenUtils.getScreenHeight() > rect.bottom) {
                // 键盘弹出
                rvAnswer.startAnimation(animationHide);
            } else {
//                输入法隐藏的状态
                rvAnswer.startAnimation(animationShow);
            }
        }
    };

    private void initListener(View view) {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
            }
        });

        // Closes the keyboard first, then reports the message (an empty string when getText is
        // null) and the current 0/1 share flag.
        tvSubmit.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                hideSoftInput();
                if (callback != null) {
                    callback.onSubmitButtonClicked(etMessage.getText() != null ? "" + etMessage.getText() : "", isStuAgreeShare);
                }
            }
        });

        commonAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Closes the card before reporting the tapped entity with its zero-based position
                // in data.
                cancelDialog();
                hideSoftInput();
                if (callback != null) {
                    callback.onQuestionItemClicked(data.get(position), position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Any touch that reaches the root closes the card. Touches inside llContent are consumed
        // there and do not get here.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                cancelDialog();
                hideSoftInput();
                return false;
            }
        });
        // Saves the message on every change, with a null source treated as an empty string.
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                PaperTestObjectiveBll.getInstance(mContext).saveUserMessage(workId, planId, s != null ? s.toString() : "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Returning true consumes touches inside the card, so they only close the keyboard instead
        // of falling through to the root's close handler.
        llContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftInput();
                return true;
            }
        });

        // Registered next to the first watcher, so each edit also triggers this save.
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                PaperTestObjectiveBll.getInstance(mContext).saveUserMessage(workId, planId, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Caps the message at 100 chars. keep is the room left after the replaced range is
        // removed. Example: dest length 95 with nothing selected and 10 chars typed gives keep 5,
        // so only source[start, start+5) is inserted. At length 100, keep is 0 and the insert is
        // rejected with a toast. A null return accepts the input unchanged.
        etMessage.setFilters(new InputFilter[]{new InputFilter() {

            private final int mMax = 100;

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                int keep = mMax - (dest.length() - (dend - dstart));

                if (keep <= 0) {
                    XesToastUtils.showToast("只能输入100字哦");
                    return "";
                } else if (keep >= end - start) {
                    return null; // keep original
                } else {
                    keep += start;
                    // Stops before a high surrogate so an emoji pair is not cut in half.
                    if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                        --keep;
                        // When only half a pair would fit, nothing is inserted and no toast is
                        // shown.
                        if (keep == start) {
                            return "";
                        }
                    }

                    XesToastUtils.showToast("只能输入100字哦");

                    return source.subSequence(start, keep);
                }
            }
        }});

        // Only logs layout bounds; no state changes.
        llContent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Log.d("DIALOG", "onLayoutChange() called: left = [" + left + "], top = [" + top + "], right = [" + right + "], bottom = [" + bottom + "], oldLeft = [" + oldLeft + "], oldTop = [" + oldTop + "], oldRight = [" + oldRight + "], oldBottom = [" + oldBottom + "]");

            }
        });

        etMessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d("DIALOG", "onFocusChange() called : hasFocus = [" + hasFocus + "]");

            }
        });

        // 是否同意免费分享
        cbShare.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is sent with the next submit.
                isStuAgreeShare = isChecked ? 1 : 0;
            }
        });

        // 跳转协议链接
        tvUserAgreement.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Opens the link only when a URL was supplied in setData.
                if (!TextUtils.isEmpty(agreementUrl)) {
                    StartPath.start((Activity) mContext, agreementUrl);
                }
            }
        });
    }

    /**
     * The adapter starts empty until setData supplies the questions; the grid has five columns.
     */
    private void initList() {
        commonAdapter = new RCommonAdapter<>(mContext, new ArrayList<>());
        commonAdapter.addItemViewDelegate(new ItemView());
        rvAnswer.setLayoutManager(new GridLayoutManager(mContext, 5));
        rvAnswer.setAdapter(commonAdapter);

    }

    /**
     * Does nothing while etMessage is not attached to a window, since it then has no token.
     */
    private void hideSoftInput() {
        IBinder iBinder = etMessage.getWindowToken();
        if (iBinder != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Closes the card from the close button, item taps and root touches. Removing the layout
     * listener first stops the keyboard fades from running on a closing window, and onHide is sent
     * before the base cancel.
     */
    @Override
    public void cancelDialog() {
        llContent.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        if (visibilityCallback != null) {
            visibilityCallback.onHide();
        }
        super.cancelDialog();
    }

    /**
     * Binds one square grid cell for each question.
     */
    public class ItemView implements RItemViewInterface<QuestionEntity> {

        @Override
        public int getItemLayoutId() {
            return R.layout.item_homewrok_answer_sheet;
        }

        @Override
        public void initView(ViewHolder holder, int position) {
            View convertView = holder.getConvertView();
            if (convertView != null) {
                // Five cells share the width after 66 dp of padding, and integer division rounds
                // down. Example: a width of 1080 px with 66 dp = 198 px at density 3 gives 882 / 5
                // = 176 px.
                final int width = (XesScreenUtils.getSuggestWidth(mContext) - XesDensityUtils.dp2px(66)) / 5;
                ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = width;
                convertView.setLayoutParams(layoutParams);
            }
        }

        @Override
        public void convert(ViewHolder holder, QuestionEntity item, int position) {

            // Cells are numbered from 1.
            holder.setText(R.id.item_homework_answer_sheet_tv, "" + (position + 1));

            if (PaperTestObjectiveBll.getInstance(mContext).checkAnswer(planId, workId, item)) {
                holder.setText(R.id.item_homework_answer_status, "已作答");
                holder.setTextColorRes(R.id.item_homework_answer_status, R.color.COLOR_00CF82);
                holder.setBackgroundRes(R.id.rl_item_homework_answer_parent, R.drawable.answer_type_right_corners_bg);
            } else {
                // Binding an unanswered cell also changes dialog views, showing the tip and hiding
                // the share row.
                tvTip.setVisibility(View.VISIBLE);
                llAnswerSubmitShareParent.setVisibility(View.GONE);
                holder.setText(R.id.item_homework_answer_status, "未作答");
                holder.setTextColorRes(R.id.item_homework_answer_status, R.color.COLOR_333333);
                holder.setBackgroundRes(R.id.rl_item_homework_answer_parent, R.drawable.answer_type_no_answer_corners_bg);
            }

        }

        @Override
        public boolean isShowView(QuestionEntity item, int position) {
            // Only one item view type, so every position uses this delegate.
            return true;
        }
    }


    /**
     * Replaces the base creation without calling super. Any dialog that is still showing is
     * dismissed, and the view is set at full suggested width (factor 1) and match-parent height.
     */
    @Override
    protected void createDialog(View vDialog, boolean isOutSize) {
        mDialogWidth = 1f;
        mIsFillHeight = true;
        this.vDialog = vDialog;
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        mAlertDialog = new BaseDialog(mContext, R.style.CustomProgressDialog);
        mAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int width = (int) (XesScreenUtils.getSuggestWidth(mContext) * mDialogWidth);
        ViewGroup.MarginLayoutParams layParams = new ViewGroup.MarginLayoutParams(width,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mAlertDialog.setContentView(vDialog, layParams);
    }


    /**
     * A null list only shows a toast, and no card opens. An empty list is shown and counts as
     * fully answered.
     */
    public void showAnswerSheet(boolean isShowMessage, String workId, String planId, List<QuestionEntity> data, TaskShareEnity taskShareEnity) {
        if (data == null) {
            XesToastUtils.showToast("试题信息异常");
            return;
        }

        if (tvAnswerSheetTitle != null) {
            tvAnswerSheetTitle.setText(PreGradeUtil.isPreGrade(gradeId) ? "挑战卡" : "答题卡");
        }
        if (isShowMessage) {
            etMessage.setVisibility(View.VISIBLE);
        } else {
            etMessage.setVisibility(View.GONE);
        }

        if (rvAnswer != null) {
            // The cast relies on rvAnswer sitting in a LinearLayout. The grid gets a 15 dp bottom
            // margin when the message box shows and 35 dp when it is hidden.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rvAnswer.getLayoutParams();
            if (isShowMessage) {
                lp.bottomMargin = XesDensityUtils.dp2px(mContext, 15);
            } else {
                lp.bottomMargin = XesDensityUtils.dp2px(mContext, 35);
            }
            rvAnswer.setLayoutParams(lp);
        }

        // The card is shown before setData fills it.
        showDialog(true, false);
        setData(workId, planId, data, taskShareEnity);

    }

    public HomeAnswerSheetDialog setCallback(OnAnswerSheetCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Notifies onShow, then sets up the window: keyboard hidden at start, full suggested width,
     * full height, 0.25 dim, anchored at the bottom. The listener is removed before it is added so
     * repeated shows do not register it twice.
     */
    @Override
    public void showDialog(boolean isCancel, boolean dinAmount) {
        if (visibilityCallback != null) {
            visibilityCallback.onShow();
        }
        Window window = mAlertDialog.getWindow();
        // 软键盘不自动弹出
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        WindowManager.LayoutParams lp = window.getAttributes();
        // 宽度铺满屏幕
        lp.width = XesScreenUtils.getSuggestWidth(mContext);

        // 高度铺满
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        lp.alpha = 1.0f;

        // 背景遮罩层
        // dimamount表示dialog之外的activity变暗的程度，0为不变暗，1为全部变暗
        lp.dimAmount = 0.25f;
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.HomeworkBottomPopupStyle);
        llContent.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        llContent.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        super.showDialog(isCancel, dinAmount);

    }

    /**
     * onQuestionItemClicked gets the zero-based index. onSubmitButtonClicked gets the message text
     * and the share flag as 1 (agree) or 0.
     */
    public interface OnAnswerSheetCallback {
        void onQuestionItemClicked(QuestionEntity questionEntity, int index);

        void onSubmitButtonClicked(String message, int isShare);

        /**
         * 展示分享协议页面
         */
        void onShowShareAgreement();
    }

    /**
     * onShow fires from showDialog, and onHide fires from cancelDialog before the base cancel.
     */
    public interface OnVisibilityCallback {
        void onShow();

        void onHide();
    }
}
