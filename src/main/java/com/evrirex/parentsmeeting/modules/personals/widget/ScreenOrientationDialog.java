/*
 * Builds a confirm/cancel alert dialog on top of BaseAlertDialog, using one of nine layout types.
 * initDialogLayout inflates either a system-style or a custom layout and binds the shared view
 * fields. It then hands off to setLayoutStyle, which shows or hides the title, subtitle, text
 * message, image and cancel button for the chosen type; that type is kept in the type field. The
 * initInfo overloads, button text setters and style setters fill those same fields, so they must
 * run after the layout is built. Each button dismisses the dialog first and then calls whatever
 * listener is stored at that moment, if any.
 */
package com.evrirex.parentsmeeting.modules.personals.widget;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

public class ScreenOrientationDialog extends BaseAlertDialog {

    /**
     * 标题
     */
    public static final int TITLE_VERIFY_CANCEL_TYPE = 1;
    /**
     * 标题和内容
     */
    public static final int TITLE_MESSAGE_VERIFY_CANCEL_TYPE = 2;
    /**
     * 标题按钮
     */
    public static final int TITLE_VERIFY_TYPE = 3;
    /**
     * 标题和内容
     */
    public static final int TITLE_MESSAGE_VERIFY_TYPE = 4;
    /**
     * 标题、副标题、内容
     */
    public static final int TITLE_SUBTITLE_MESSAGE_VERIFY_CANCEL_TYPE = 5;
    /**
     * 内容
     */
    public static final int MESSAGE_VERIFY_CANCEL_TYPE = 6;
    /**
     * 内容和按钮
     */
    public static final int MESSAGE_VERIFY_TYPE = 7;
    /**
     * 内容和图片
     */
    public static final int TITLE_SUBTITLE_IMGMESSAGE_VERIFY_CANCEL_TYPE = 8;

    /**
     * Title, image and a single verify button; the text message and the cancel button are hidden.
     */
    public static final int TITLE_IMGMESSAGE_VERIFY_TYPE = 9;

    protected TextView tvVerify;
    protected TextView tvCancel;
    protected TextView tvTitle;
    private TextView tvMessage;
    private TextView tvSubtitle;
    /**
     * Image used by the two image types; the six-argument initInfo fills it.
     */
    private ImageView ivMessage;
    /**
     * Read when verify is tapped, after the dialog has been dismissed; null means the tap only
     * dismisses.
     */
    private View.OnClickListener verifyClickListener;
    /**
     * Same as the verify listener, for the cancel button.
     */
    private View.OnClickListener cancelClickListener;
    private RelativeLayout rlVerifyLayout;
    private RelativeLayout rlCancelLayout;
    private boolean isDark;
    /**
     * Rounded background container in the custom layout, or the content area in the system layout.
     * The image types widen it to 320dp, and setDarkStyle replaces its background.
     */
    private ViewGroup dialogContainer;

    /**
     * 构造函数
     *
     * @param mContext
     * @param isSystem    是否使用系统Dialog
     * @param themeResId  设置弹框样式
     */
    public ScreenOrientationDialog(Context mContext, Application mApplication, boolean isSystem, int themeResId) {
        super(mContext, mApplication, isSystem, themeResId);
    }

    /**
     * 构造函数
     *
     * @param mContext
     * @param isSystem 是否使用系统Dialog
     */
    public ScreenOrientationDialog(Context mContext, Application mApplication, boolean isSystem) {
        super(mContext, mApplication, isSystem);
    }

    /**
     * 初始化自定义Dialog的布局
     *
     * @return
     */
    protected View initLayout() {
        // The view fields are rebound on each call, so whichever layout was built last owns
        // tvTitle, tvMessage and the rest.
        View view = mInflater.inflate(R.layout.dialog_switch_orientation, null);
        dialogContainer = view.findViewById(R.id.ll_dialog_corners_bg);
        tvTitle = (TextView) view.findViewById(R.id.tv_vcdialog_title);
        tvSubtitle = (TextView) view.findViewById(R.id.tv_vcdialog_subtitle);
        tvMessage = (TextView) view.findViewById(R.id.tv_vcdialog_message);
        tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Link movement lets link spans in the message respond to taps.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        ivMessage = (ImageView) view.findViewById(R.id.iv_vcdialog_message);

        tvVerify = (TextView) view.findViewById(R.id.tv_vcdialog_verify);
        tvCancel = (TextView) view.findViewById(R.id.tv_vcdialog_cancel);
        rlVerifyLayout = (RelativeLayout) view.findViewById(R.id.rl_vcdialog_verify);
        rlCancelLayout = (RelativeLayout) view.findViewById(R.id.rl_vcdialog_cancel);

        // The dialog is cancelled before the caller's listener runs. The listener field is read at
        // tap time, so one set after the layout is built still takes effect.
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
                cancelDialog();
                if (verifyClickListener != null) {
                    verifyClickListener.onClick(v);
                }
            }
        });
        // Registers one-shot alignment listeners that run after the first layout pass.
        setAlertStyle();
        return view;
    }

    @Override
    protected View initDialogLayout(int layoutType) {
        View view = null;
        //系统弹框,并且是19以上
        if (mIsSystem && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view = initSystemLayout();
            //自定义Dialog
        } else {
            view = initLayout();
        }

        // Stored before setLayoutStyle runs. initInfo(message, type) later reads it to route text,
        // and the image initInfo reads it to decide whether to load a URL.
        type = layoutType;
        setLayoutStyle(layoutType);
        return view;
    }

    /**
     * Layout type passed to initDialogLayout; it stays 0 until then, which matches none of the
     * constants.
     */
    private int type;

    /**
     * Single-button types 3, 4, 7 and 9 hide cancel and set the verify text to 160dp wide. Image
     * types 8 and 9 hide the text message, show the image and widen the container to 320dp. Any
     * other value changes nothing, leaving the inflated layout's defaults.
     */
    private void setLayoutStyle(int layoutType) {
        if (layoutType == TITLE_VERIFY_CANCEL_TYPE) {
            tvTitle.setVisibility(View.VISIBLE);
            tvSubtitle.setVisibility(View.GONE);
            tvMessage.setVisibility(View.GONE);

            rlCancelLayout.setVisibility(View.VISIBLE);
            rlVerifyLayout.setVisibility(View.VISIBLE);
            setAlertStyle();
        } else if (layoutType == TITLE_MESSAGE_VERIFY_CANCEL_TYPE) {
            tvTitle.setVisibility(View.VISIBLE);
            tvSubtitle.setVisibility(View.GONE);
            tvMessage.setVisibility(View.VISIBLE);

            rlCancelLayout.setVisibility(View.VISIBLE);
            rlVerifyLayout.setVisibility(View.VISIBLE);
            setAlertStyle();
        } else if (layoutType == TITLE_VERIFY_TYPE) {
            tvTitle.setVisibility(View.VISIBLE);
            tvSubtitle.setVisibility(View.GONE);
            tvMessage.setVisibility(View.GONE);

            rlVerifyLayout.setVisibility(View.VISIBLE);
            rlCancelLayout.setVisibility(View.GONE);
            tvVerify.setWidth(XesDensityUtils.dp2px(160));
            setAlertStyle();
        } else if (layoutType == TITLE_MESSAGE_VERIFY_TYPE) {
            tvTitle.setVisibility(View.VISIBLE);
            tvSubtitle.setVisibility(View.GONE);
            tvMessage.setVisibility(View.VISIBLE);

            rlVerifyLayout.setVisibility(View.VISIBLE);
            rlCancelLayout.setVisibility(View.GONE);
            tvVerify.setWidth(XesDensityUtils.dp2px(160));
            setAlertStyle();
        } else if (layoutType == TITLE_SUBTITLE_MESSAGE_VERIFY_CANCEL_TYPE) {
            tvTitle.setVisibility(View.VISIBLE);
            tvMessage.setVisibility(View.VISIBLE);
            tvSubtitle.setVisibility(View.VISIBLE);

            rlCancelLayout.setVisibility(View.VISIBLE);
            rlVerifyLayout.setVisibility(View.VISIBLE);
            setAlertStyle();
        } else if (layoutType == MESSAGE_VERIFY_CANCEL_TYPE) {
            tvTitle.setVisibility(View.GONE);
            tvMessage.setVisibility(View.VISIBLE);
            tvSubtitle.setVisibility(View.GONE);

            rlCancelLayout.setVisibility(View.VISIBLE);
            rlVerifyLayout.setVisibility(View.VISIBLE);
            setAlertStyle();
        } else if (layoutType == MESSAGE_VERIFY_TYPE) {
            tvTitle.setVisibility(View.GONE);
            tvMessage.setVisibility(View.VISIBLE);
            tvSubtitle.setVisibility(View.GONE);

            rlCancelLayout.setVisibility(View.GONE);
            rlVerifyLayout.setVisibility(View.VISIBLE);
            tvVerify.setWidth(XesDensityUtils.dp2px(160));
            setAlertStyle();
        } else if (layoutType == TITLE_SUBTITLE_IMGMESSAGE_VERIFY_CANCEL_TYPE) {
            tvTitle.setVisibility(View.VISIBLE);
            tvMessage.setVisibility(View.GONE);
            ivMessage.setVisibility(View.VISIBLE);
            tvSubtitle.setVisibility(View.VISIBLE);

            rlCancelLayout.setVisibility(View.VISIBLE);
            rlVerifyLayout.setVisibility(View.VISIBLE);
            dialogContainer.getLayoutParams().width = XesDensityUtils.dp2px(320);
        } else if (layoutType == TITLE_IMGMESSAGE_VERIFY_TYPE) {
            tvTitle.setVisibility(View.VISIBLE);
            tvMessage.setVisibility(View.GONE);
            ivMessage.setVisibility(View.VISIBLE);
            tvSubtitle.setVisibility(View.GONE);

            rlCancelLayout.setVisibility(View.GONE);
            rlVerifyLayout.setVisibility(View.VISIBLE);
            tvVerify.setWidth(XesDensityUtils.dp2px(160));
            dialogContainer.getLayoutParams().width = XesDensityUtils.dp2px(320);
        }
    }


    /**
     * 设置标题
     *
     * @param text
     * @return
     */
    public ScreenOrientationDialog initInfo(CharSequence text) {
        // Sets only the title: the null message fails the isEmpty check, and then the no-argument
        // hook runs.
        return initInfo(text, (CharSequence) null);
    }

    /**
     * Routes a single text by the stored layout type, not by the type argument. For message-only
     * types 6 and 7 the text becomes the message; for every other type it becomes the title, and
     * the argument only reaches the hook. Example: built with MESSAGE_VERIFY_TYPE, initInfo("Hi",
     * 0) calls initInfo(null, "Hi", 0), which sets and shows the message.
     */
    public ScreenOrientationDialog initInfo(CharSequence message, int type) {
        if (this.type == MESSAGE_VERIFY_TYPE || this.type == MESSAGE_VERIFY_CANCEL_TYPE) {
            return initInfo(null, message, type);
        } else {
            return initInfo(message, null, type);
        }
    }

    /**
     * Null or empty values leave the current text in place. Visibility is not touched, so the
     * layout type still decides what shows.
     */
    public ScreenOrientationDialog initInfo(CharSequence title, CharSequence message) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }
        selectVerifyOrCancelEnable();
        return this;
    }

    /**
     * Unlike the two-argument form, this one changes visibility. An empty message hides the
     * message view, overriding setLayoutStyle, and a non-empty one shows it even for title-only
     * types.
     */
    public ScreenOrientationDialog initInfo(CharSequence title, CharSequence message, int type) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
            tvMessage.setVisibility(View.VISIBLE);
        } else {
            tvMessage.setVisibility(View.GONE);
        }
        selectVerifyOrCancelEnable(type);
        return this;
    }

    /**
     * Hook called after the two-argument initInfo sets its text; it is empty here, and subclasses
     * can override it to adjust the buttons.
     */
    protected void selectVerifyOrCancelEnable() {

    }

    /**
     * Same hook for the three-argument initInfo, receiving that call's type argument.
     */
    protected void selectVerifyOrCancelEnable(int type) {

    }

    /**
     * 设置标题、内容等信息
     *
     * @param title
     * @param message
     * @return
     */
    public ScreenOrientationDialog initInfo(CharSequence title, CharSequence subtitle, CharSequence message) {
        // Sets each non-empty text and leaves visibility and the hooks alone.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }
        if (!TextUtils.isEmpty(subtitle)) {
            tvSubtitle.setText(subtitle);
        }
        return this;
    }

    /**
     * 设置标题、内容等信息
     *
     * @param title
     * @return
     */
    public ScreenOrientationDialog initInfo(CharSequence title, CharSequence subtitle, CharSequence imgUrl, int defaultImgRes, int defaultWidth, int defaultHeight) {

        // Sizes are given in dp and applied as pixel minimums. The default drawable shows at once
        // and stays if no URL is loaded.
        ivMessage.setMinimumHeight(XesDensityUtils.dp2px(defaultHeight));
        ivMessage.setMinimumWidth(XesDensityUtils.dp2px(defaultWidth));
        ivMessage.setImageDrawable(mContext.getResources().getDrawable(defaultImgRes));
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(subtitle)) {
            tvSubtitle.setText(subtitle);
            // A non-empty subtitle is also recoloured and sized to 12, which TextView reads as sp.
            tvSubtitle.setTextColor(mContext.getResources().getColor(R.color.COLOR_5B6169));
            tvSubtitle.setTextSize(12);
        }
        // The URL is loaded only when the stored layout type is 8 or 9, with the default resource
        // shown on error. For any other type the image keeps the default drawable.
        if (type == TITLE_SUBTITLE_IMGMESSAGE_VERIFY_CANCEL_TYPE || type == TITLE_IMGMESSAGE_VERIFY_TYPE) {
            ImageLoader.with(mContext).load(imgUrl).error(defaultImgRes).into(ivMessage);
        }

        return this;
    }

    /**
     * 设置确认按钮监听
     *
     * @param listener
     */
    public void setVerifyBtnListener(View.OnClickListener listener) {
        // Only stored here; the click handlers read it at tap time.
        verifyClickListener = listener;
    }

    /**
     * 设置取消按钮监听
     *
     * @param listener
     */
    public void setCancelBtnListener(View.OnClickListener listener) {
        cancelClickListener = listener;
    }

    /**
     * 设置确认按钮文字
     *
     * @param strVerify
     * @return
     */
    public ScreenOrientationDialog setVerifyShowText(CharSequence strVerify) {
        tvVerify.setText(strVerify);
        return this;
    }

    /**
     * 设置取消按钮文字
     *
     * @param strCancel
     * @return
     */
    public ScreenOrientationDialog setCancelShowText(CharSequence strCancel) {
        tvCancel.setText(strCancel);
        return this;
    }

    /**
     * 初始化系统自定义Dialog的布局
     *
     * @return
     */
    protected View initSystemLayout() {
        // Binds the same fields as initLayout, this time from the system layout.
        View view = mInflater.inflate(R.layout.dialog_title_msg_system, null);
        tvTitle = (TextView) view.findViewById(R.id.tv_vcdialog_title);
        tvMessage = (TextView) view.findViewById(R.id.tv_vcdialog_message);
        tvVerify = (TextView) view.findViewById(R.id.tv_vcdialog_verify);
        tvCancel = (TextView) view.findViewById(R.id.tv_vcdialog_cancel);
        tvSubtitle = (TextView) view.findViewById(R.id.tv_vcdialog_subtitle);
        rlVerifyLayout = (RelativeLayout) view.findViewById(R.id.rl_vcdialog_verify);
        rlCancelLayout = (RelativeLayout) view.findViewById(R.id.rl_vcdialog_cancel);
        // This layout has no image view of its own; the image types show it in the content area.
        dialogContainer = (ViewGroup) view.findViewById(R.id.rl_vcdialog_content);
        ivMessage = new ImageView(mContext);
        dialogContainer.addView(ivMessage);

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
                cancelDialog();
                if (verifyClickListener != null) {
                    verifyClickListener.onClick(v);
                }
            }
        });
        setAlertStyle();
        return view;
    }

    /**
     * 设置标题、副标题的对齐方式
     * (内容居中)
     */
    private void setAlertStyle() {
        // Each listener below runs once after the next layout pass, when line counts are known,
        // and then removes itself so later passes do not reset gravity. Once the message is laid
        // out, the title is centred whatever its line count.
        tvMessage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tvMessage.getLineCount();
                tvTitle.setGravity(Gravity.CENTER);
                tvMessage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        tvTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (tvTitle.getLineCount() > 1) {
                    tvTitle.setGravity(Gravity.CENTER);
                }
                tvTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        tvSubtitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A wrapping subtitle is left-aligned and vertically centred; a single-line
                // subtitle is centred both ways.
                if (tvSubtitle.getLineCount() > 1) {
                    tvSubtitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                } else {
                    tvSubtitle.setGravity(Gravity.CENTER);
                }
                tvSubtitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }


    public void setTypeface(Typeface typeface) {
        // A null typeface is ignored, and the subtitle is left unchanged either way.
        if (typeface != null) {
            tvCancel.setTypeface(typeface);
            tvMessage.setTypeface(typeface);
            tvTitle.setTypeface(typeface);
            tvVerify.setTypeface(typeface);
        }
    }

    /**
     * 设置内容字体颜色
     *
     * @param color 字体颜色
     * @return
     */
    public ScreenOrientationDialog setContentTextColor(int color) {
        if (tvMessage != null) {
            tvMessage.setTextColor(color);
        }
        return this;
    }

    /**
     * 设置高亮颜色
     *
     * @param color
     */
    public void setHighlightColor(int color) {
        // Sets the colour drawn behind selected or pressed text in the message, such as a tapped
        // link.
        if (tvMessage != null) {
            tvMessage.setHighlightColor(color);
        }
    }

    public ScreenOrientationDialog setDarkStyle() {
        isDark = true;
        // Needs the layout already built, since it uses dialogContainer and the text views.
        dialogContainer.setBackgroundResource(R.drawable.shape_dialog_corners_8dp_dark);
        // Translucent white, parsed as #AARRGGBB, applied to the title, subtitle, message and
        // cancel text; verify keeps its colour.
        int textColor = Color.parseColor("#ccffffff");
        tvTitle.setTextColor(textColor);
        tvSubtitle.setTextColor(textColor);
        tvMessage.setTextColor(textColor);
        tvCancel.setTextColor(textColor);
        tvCancel.setBackgroundResource(R.drawable.shape_rc_66adb4be_30dp);
        return this;
    }

    @Override
    public void cancelDialog() {
        // Both buttons call this before invoking their listener.
        super.cancelDialog();
    }

    /**
     * Lets callers style the message view or set spans on it directly.
     */
    public TextView getMessageWidget() {
        return tvMessage;
    }
}
