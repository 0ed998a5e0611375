/*
 * Builds a confirm/cancel alert dialog on top of BaseAlertDialog. It picks a regular or a
 * system-themed layout, then shows or hides the title, message and button rows according to one of
 * four layout types. Both layout builders bind the same seven views into shared protected fields.
 * Both also attach handlers that dismiss the dialog before calling the caller's listener, so every
 * method that touches a view needs one of those builders to have run first. initInfo fills in the
 * text and colours the buttons to mark one as selected. setAlertStyle waits until the first layout
 * pass has counted lines before choosing centred or left-aligned text.
 */
package com.evrirex.ui.dialog;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.ui.component.R;

/**
 * 主要用于VCbtn Diaolg
 * 有选中按钮分为确认和取消
 */
public class VerifyCancelAlertDialog extends BaseAlertDialog {
    //默认对话框
    public static final int MESSAGE_VERIFY_CANCEL_TYPE = 1;
    //带标题对话框
    public static final int TITLE_MESSAGE_VERIRY_CANCEL_TYPE = 2;
    //单按钮对话框
    public static final int MESSAGE_VERIFY_TYPE = 3;
    //带标题单按钮对话框
    public static final int TITLE_MESSAGE_VERIFY_TYPE = 4;

    //确认选择按钮
    public static final int VERIFY_SELECTED = 100;
    //取消选择按钮
    public static final int CANCEL_SELECTED = 200;


    /**
     * Views bound from whichever layout was inflated; each builder reassigns all of them, and they
     * stay null until one has run.
     */
    protected TextView tvTitle;
    protected RelativeLayout rlContent;
    protected TextView tvMessage;
    protected TextView tvVerify;
    protected RelativeLayout rlVerifyLayout;
    protected RelativeLayout rlCancelLayout;
    protected TextView tvCancel;


    /**
     * Caller callbacks are read at click time, so they can be set or replaced any time before a
     * click; when null, the button only dismisses the dialog.
     */
    protected View.OnClickListener verifhClickListener;
    protected View.OnClickListener cancelClickListener;


    public VerifyCancelAlertDialog(Context context, Application app, boolean isSystem, int type) {
        super(context, app, isSystem, type);
    }

    public VerifyCancelAlertDialog(Context context, Application app, boolean isSystem) {
        super(context, app, isSystem);
    }


    protected View initLayout() {
        // Inflated without a parent, so the root's own XML layout parameters are not applied,
        // while its children's are.
        final View view = mInflater.inflate(R.layout.dialog_title_msg_verify_cancle_main, null);

        tvTitle = view.findViewById(R.id.tv_vcdialog_title);
        rlContent = view.findViewById(R.id.rl_vcdialog_content);
        tvMessage = view.findViewById(R.id.tv_vcdialog_message);
        tvVerify = view.findViewById(R.id.tv_vcdialog_verify);
        tvCancel = view.findViewById(R.id.tv_vcdialog_cancel);
        rlVerifyLayout = view.findViewById(R.id.rl_vcdialog_verify);
        rlCancelLayout = view.findViewById(R.id.rl_vcdialog_cancel);

        // Dismisses first, then calls the caller's listener with the clicked view; with no
        // listener set, the click only dismisses.
        tvCancel.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                cancelDialog();
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(v);
                }
            }
        });

        // Same order as the cancel button: the verify listener runs after dismissal has already
        // been requested.
        tvVerify.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                //当前已点击了確定事件
                cancelDialog();
                if (verifhClickListener != null) {
                    verifhClickListener.onClick(v);
                }
            }
        });

        // Registers one-shot layout listeners that pick the title and message alignment once their
        // line counts are known.
        setAlertStyle();
        return view;
    }

    /**
     * Applies only to the title and, unlike setTypeface, passes null straight through to the view.
     */
    public VerifyCancelAlertDialog setTitleTypeface(Typeface typeface) {
        tvTitle.setTypeface(typeface);
        return this;
    }


    @Override
    protected View initDialogLayout(int type) {
        View view;
        int sdkInt = Build.VERSION.SDK_INT;
        // The system-themed layout is used only when mIsSystem is set and the device runs API 19
        // or newer; in every other case the regular layout is built, whatever mIsSystem says.
        if (mIsSystem && sdkInt >= 19) {
            view = initSystemLayout();
        } else {
            view = initLayout();
        }

        // Runs after the builder so the visibility changes act on the views that were just bound.
        setLayoutStyle(type);
        return view;
    }


    /**
     * Only switches views to VISIBLE or GONE as each type needs; anything left untouched, such as
     * the title in types 1 and 3, keeps the visibility it was inflated with. An unknown type
     * changes no visibility but still goes through setMarign.
     */
    protected void setLayoutStyle(int type) {
        if (type == MESSAGE_VERIFY_CANCEL_TYPE) {
            rlContent.setVisibility(View.VISIBLE);
            tvMessage.setVisibility(View.VISIBLE);

            rlCancelLayout.setVisibility(View.VISIBLE);
            rlVerifyLayout.setVisibility(View.VISIBLE);

            // Adds another pair of one-shot alignment listeners on top of the pair registered when
            // the layout was built.
            setAlertStyle();
        } else if (type == TITLE_MESSAGE_VERIRY_CANCEL_TYPE) {
            tvTitle.setVisibility(View.VISIBLE);
            rlContent.setVisibility(View.VISIBLE);
            tvMessage.setVisibility(View.VISIBLE);

            rlCancelLayout.setVisibility(View.VISIBLE);
            rlVerifyLayout.setVisibility(View.VISIBLE);

        } else if (type == MESSAGE_VERIFY_TYPE) {
            rlContent.setVisibility(View.VISIBLE);
            tvMessage.setVisibility(View.VISIBLE);

            rlVerifyLayout.setVisibility(View.VISIBLE);
            rlCancelLayout.setVisibility(View.GONE);
            // With the cancel row gone, the lone verify row takes shape_oneblue_corners as its
            // background.
            rlVerifyLayout.setBackgroundResource(R.drawable.shape_oneblue_corners);

            setAlertStyle();
        } else if (type == TITLE_MESSAGE_VERIFY_TYPE) {
            tvTitle.setVisibility(View.VISIBLE);
            rlContent.setVisibility(View.VISIBLE);
            tvMessage.setVisibility(View.VISIBLE);

            rlVerifyLayout.setVisibility(View.VISIBLE);
            rlCancelLayout.setVisibility(View.GONE);
            rlVerifyLayout.setBackgroundResource(R.drawable.shape_oneblue_corners);

            setAlertStyle();
        }

        setMarign(type);
    }


    /**
     * 设置内容Margin
     */
    protected void setMarign(int type) {
        // A fresh LayoutParams replaces the one from the XML, so any RelativeLayout rules set
        // there on the message view are dropped; only width, height and margins remain.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int dp24 = XesDensityUtils.dp2px(24);

        // Untitled types get 24dp on all four sides. Titled types and any unknown type get only
        // 8dp on top, so the message sits closer to the title; for example, type 2 gives 24, 8,
        // 24, 24 dp, each converted to pixels by dp2px.
        if (type == MESSAGE_VERIFY_TYPE || type == MESSAGE_VERIFY_CANCEL_TYPE) {
            params.setMargins(dp24, dp24, dp24, dp24);
        } else {
            int dp8 = XesDensityUtils.dp2px(8);
            params.setMargins(dp24, dp8, dp24, dp24);
        }
        tvMessage.setLayoutParams(params);
    }


    /**
     * 初始化基本信息
     */
    public VerifyCancelAlertDialog initInfo(CharSequence msg) {
        // A null title leaves the current title text unchanged.
        return initInfo(null, msg);
    }

    /**
     * 初始化信息
     */
    public VerifyCancelAlertDialog initInfo(CharSequence title, CharSequence msg) {
        // Null or empty values keep the current text instead of clearing it, so initInfo("", msg)
        // does not blank the title.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            tvMessage.setText(msg);
        }

        // Colours the buttons by which ones are visible, not by an explicit choice.
        selectVerifyOrCancelEnable();
        return this;
    }

    public VerifyCancelAlertDialog setContentTextColor(int color){
        if (tvMessage!=null)
            tvMessage.setTextColor(color);
        return this;
    }

    public VerifyCancelAlertDialog setTvVerifyWidth(int width){
        // Width is in pixels or a LayoutParams constant; the existing params object is changed and
        // set back so the view is laid out again.
        ViewGroup.LayoutParams layoutParams = tvVerify.getLayoutParams();
        layoutParams.width = width;
        tvVerify.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * 初始化基本信息, 指定选中按钮
     */
    public VerifyCancelAlertDialog initInfo(CharSequence msg, int type) {
        return initInfo(null, msg, type);
    }

    /**
     * 初始化信息, 指定选中按钮
     */
    public VerifyCancelAlertDialog initInfo(CharSequence title, CharSequence msg, int type) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            tvMessage.setText(msg);
        }

        // Here type is VERIFY_SELECTED or CANCEL_SELECTED, not one of the layout types.
        selectVerifyOrCancelEnable(type);
        return this;
    }

    /**
     * 高亮显示选中的按钮
     */
    protected void selectVerifyOrCancelEnable() {
        // Checks only the TextViews' own visibility, not their rows; setLayoutStyle hides
        // rlCancelLayout rather than tvCancel, so single-button types still land in this first
        // branch when tvVerify is visible. Both branches set the same backgrounds; only the red
        // and grey text colours swap.
        if (tvVerify.getVisibility() == View.VISIBLE) {
            //红色字体
            tvVerify.setTextColor(mContext.getResources().getColor(R.color.COLOR_E02727));
            //蓝色边框
            tvVerify.setBackgroundResource(R.drawable.shape_blue_rightbottom_corners);

            //黑色字体
            tvCancel.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
            //白色边框
            tvCancel.setBackgroundResource(R.drawable.shape_white_leftbottom_corners);

        } else if (tvCancel.getVisibility() == View.VISIBLE) {
            //黑色字体
            tvVerify.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
            //蓝色边框
            tvVerify.setBackgroundResource(R.drawable.shape_blue_rightbottom_corners);

            //红色字体
            tvCancel.setTextColor(mContext.getResources().getColor(R.color.COLOR_E02727));
            //白色边框
            tvCancel.setBackgroundResource(R.drawable.shape_white_leftbottom_corners);
        }
    }

    /**
     * 两个按钮都显示时, 高亮显示指定的按钮
     */
    protected void selectVerifyOrCancelEnable(int type) {

        // Does nothing unless both buttons are visible, and nothing for a type other than 100 or
        // 200, so the previous colours stay.
        if (tvVerify.getVisibility() == View.VISIBLE
                && tvCancel.getVisibility() == View.VISIBLE) {
            if (type == VERIFY_SELECTED) {
                //红色字体
                tvVerify.setTextColor(mContext.getResources().getColor(R.color.COLOR_E02727));
                //蓝色边框
                tvVerify.setBackgroundResource(R.drawable.shape_blue_rightbottom_corners);

                //黑色字体
                tvCancel.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
                //白色边框
                tvCancel.setBackgroundResource(R.drawable.shape_white_leftbottom_corners);
            } else if (type == CANCEL_SELECTED) {
                //黑色字体
                tvVerify.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
                //蓝色边框
                tvVerify.setBackgroundResource(R.drawable.shape_blue_rightbottom_corners);

                //红色字体
                tvCancel.setTextColor(mContext.getResources().getColor(R.color.COLOR_E02727));
                //白色边框
                tvCancel.setBackgroundResource(R.drawable.shape_white_leftbottom_corners);
            }
        }
    }


    /**********************************************************************/
    /********************************button的回调修改*********************************/
    /**********************************************************************/

    /**
     * 确认按钮修改
     */
    public void setVerifyBtnListener(View.OnClickListener listener) {
        this.verifhClickListener = listener;
    }


    /**
     * 取消按钮修改
     */
    public void setCancelBtnListener(View.OnClickListener listener) {
        this.cancelClickListener = listener;
    }

    /**
     * 确认按钮修改
     */
    public VerifyCancelAlertDialog setVerifyShowText(CharSequence showText) {
        this.tvVerify.setText(showText);
        return this;
    }

    /**
     * 取消按钮修改
     */
    public VerifyCancelAlertDialog setCancelShowText(CharSequence showText) {
        this.tvCancel.setText(showText);
        return this;
    }


    /**
     * 系统主题
     */
    protected View initSystemLayout() {
        // Binds the same ids as initLayout, so this layout must also define all seven; a missing
        // cancel or verify id leaves its field null, and the setOnClickListener call below then
        // throws.
        final View view = mInflater.inflate(R.layout.dialog_title_msg_system, null);

        tvTitle = view.findViewById(R.id.tv_vcdialog_title);
        rlContent = view.findViewById(R.id.rl_vcdialog_content);
        tvMessage = view.findViewById(R.id.tv_vcdialog_message);
        tvVerify = view.findViewById(R.id.tv_vcdialog_verify);
        tvCancel = view.findViewById(R.id.tv_vcdialog_cancel);
        rlVerifyLayout = view.findViewById(R.id.rl_vcdialog_verify);
        rlCancelLayout = view.findViewById(R.id.rl_vcdialog_cancel);

        tvCancel.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                cancelDialog();
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(v);
                }
            }
        });

        tvVerify.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                //当前已点击了確定事件
                cancelDialog();
                if (verifhClickListener != null) {
                    verifhClickListener.onClick(v);
                }
            }
        });
        setAlertStyle();
        return view;
    }


    protected void setAlertStyle() {
        // getLineCount returns 0 until the text has been laid out, so the check waits for the
        // first global layout; text set by initInfo before that pass is still measured.
        tvMessage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 居左
                if (tvMessage.getLineCount() > 1) {
                    // More than one line aligns left and vertically centred; a single line is
                    // centred both ways.
                    tvMessage.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                } else {
                    // 居中
                    tvMessage.setGravity(Gravity.CENTER);
                }
                // Removing itself makes the choice one-shot; text changed after the first layout
                // keeps the gravity chosen then.
                tvMessage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });


        tvTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 居左
                if (tvTitle.getLineCount() > 1) {
                    tvTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                } else {
                    // 居中
                    tvTitle.setGravity(Gravity.CENTER);
                }
                tvTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }


    /**
     * 设置Dialog上子View的字体样式
     */
    public void setTypeface(Typeface typeface) {
        // A null typeface is ignored, leaving all four views unchanged.
        if (null != typeface) {
            tvCancel.setTypeface(typeface);
            tvMessage.setTypeface(typeface);
            tvTitle.setTypeface(typeface);
            tvVerify.setTypeface(typeface);
        }
    }

    /**
     * Both button handlers call this method, so a subclass overriding it changes what either click
     * does before the caller's listener runs.
     */
    @Override
    public void cancelDialog() {
        super.cancelDialog();
    }
}
