/*
 * Builds an alert-style declaration dialog that shows a title, an optional subtitle, a scrollable
 * message or an image, and confirm and cancel controls, with the visible set chosen by an integer
 * layout type. initDialogLayout inflates either the system layout, for system dialogs on API 19
 * and up, or the regular layout. It then stores the type and toggles views through setLayoutStyle.
 * Callers fill in text through the initInfo overloads, some of which route content by the stored
 * type, and register click callbacks. Each click handler set here cancels the dialog first and
 * then calls the registered listener if one exists, while setAlertStyle defers text alignment
 * until layout.
 */
package com.evrirex.contentcommon.dialog;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.contentcommon.R;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.ui.dialog.BaseAlertDialog;

/**
 * 通用dialog封装，专用于声明申明，申明里面包含 滑动textview
 * 保持alert的样式
 */
public class DeclaimerShareDialog extends BaseAlertDialog {
    /**
     * View fields are rebound whenever a layout is inflated; initSystemLayout rebinds only the
     * title, subtitle, message, verify, cancel and the two button rows, so dialogContainer,
     * ivMessage and ivClose are assigned only by initLayout.
     */
    protected TextView tvTitle;
    private TextView tvSubtitle;
    private TextView tvMessage;
    private ImageView ivMessage;
    protected TextView tvVerify;
    protected TextView tvCancel;
    /**
     * Read at click time rather than captured when the view is built, so listeners can be set
     * after the dialog exists; a null listener means a click only dismisses the dialog.
     */
    private View.OnClickListener verifyClickListener;
    private View.OnClickListener cancelClickListener;
    private RelativeLayout rlVerifyLayout;
    private RelativeLayout rlCancelLayout;
    /**
     * dialog布局容器
     */
    private ViewGroup dialogContainer;
    /**
     * 1:有标题的申明+取消按钮+知道按钮
     */
    public static final int TITLE_VERIFY_CANCEL_TYPE = 1;
    /**
     * 2：有标题的显示文本申明+取消按钮+知道按钮
     */
    public static final int TITLE_MESSAGE_VERIFY_CANCEL_TYPE = 2;
    /**
     * 3:只有申明+知道按钮
     */
    public static final int TITLE_VERIFY_TYPE = 3;
    /**
     * 4:有标题的显示文本申明+知道按钮
     */
    public static final int TITLE_MESSAGE_VERIFY_TYPE = 4;
    /**
     * 5:有子标题的显示文本申明+知道按钮+取消按钮
     */
    public static final int TITLE_SUBTITLE_MESSAGE_VERIFY_CANCEL_TYPE = 5;
    /**
     * 6:有文本申明+取消按钮+知道按钮
     */
    public static final int MESSAGE_VERIFY_CANCEL_TYPE = 6;
    /**
     * 7:有文本申明+知道按钮
     */
    public static final int MESSAGE_VERIFY_TYPE = 7;
    /**
     * 8:有标题、有子主题、有图片文本申明+取消按钮+知道按钮
     */
    public static final int TITLE_SUBTITLE_IMGMESSAGE_VERIFY_CANCEL_TYPE = 8;
    /**
     * 9:有标题、有图片文本申明+知道按钮
     */
    public static final int TITLE_IMGMESSAGE_VERIFY_TYPE = 9;

    /**
     * 是否为暗色样式
     */
    private boolean isDark;

    /**
     * Close icon of the regular layout; clicking it takes the same path as cancel: dismiss, then
     * notify cancelClickListener.
     */
    private ImageView ivClose;

    /**
     * Copy of the layout type given to initDialogLayout; initInfo(message, selectedType) and the
     * image initInfo read it later to decide which view receives content.
     */
    private int type;

    public DeclaimerShareDialog(Context context, Application application, boolean isSystem, int type) {
        super(context, application, isSystem, type);
    }

    public DeclaimerShareDialog(Context context, Application application, boolean isSystem) {
        super(context, application, isSystem);
    }

    /**
     * Inflates with a null parent, hence the lint suppression. The message view gets
     * ScrollingMovementMethod so text taller than the view can be scrolled by touch.
     */
    protected View initLayout() {
        @SuppressLint("InflateParams") View view = mInflater.inflate(R.layout.dialog_declaimer_share_alert, null);
        dialogContainer = (ViewGroup) view.findViewById(R.id.ll_dialog_corners_bg);
        tvTitle = (TextView) view.findViewById(R.id.tv_vcdialog_title);
        tvSubtitle = (TextView) view.findViewById(R.id.tv_vcdialog_subtitle);
        tvMessage = (TextView) view.findViewById(R.id.tv_vcdialog_message);
        tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        ivMessage = (ImageView) view.findViewById(R.id.iv_vcdialog_message);
        tvVerify = (TextView) view.findViewById(R.id.tv_vcdialog_verify);
        tvCancel = (TextView) view.findViewById(R.id.tv_vcdialog_cancel);
        ivClose = (ImageView) view.findViewById(R.id.iv_declaimer_share_close);
        rlVerifyLayout = (RelativeLayout) view.findViewById(R.id.rl_vcdialog_verify);
        rlCancelLayout = (RelativeLayout) view.findViewById(R.id.rl_vcdialog_cancel);
        ivClose.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                cancelDialog();
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(v);
                }
            }
        });
        // The dialog is cancelled before the listener runs, so the callback always sees an already
        // dismissed dialog.
        tvVerify.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                cancelDialog();
                if (verifyClickListener != null) {
                    verifyClickListener.onClick(v);
                }
            }
        });
        // Registers one-shot alignment listeners; setLayoutStyle registers another set for types 1
        // to 7, and each listener removes itself after its first layout pass.
        setAlertStyle();
        return view;
    }

    @Override
    protected View initDialogLayout(int type) {
        View view0;

        // Only a system dialog on KitKat or newer gets the system layout; non-system dialogs, and
        // system dialogs on older releases, use the regular layout.
        if (mIsSystem && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view0 = initSystemLayout();
        } else {
            view0 = initLayout();
        }
        // The type must be stored here, before setLayoutStyle and before any initInfo call,
        // because those later methods branch on it.
        this.type = type;
        setLayoutStyle(type);

        return view0;
    }

    /**
     * Maps the layout type to view visibility. For example, type 3 shows the title and the verify
     * row, hides the subtitle, message and cancel row, and sets the verify width to dp2px(160).
     * Types 8 and 9 show ivMessage, set the container to 320 dp and skip setAlertStyle. Types 1 to
     * 7 leave ivMessage as inflated. Any other value leaves every view exactly as the layout
     * inflated it.
     */
    private void setLayoutStyle(int type) {
        if (type == TITLE_VERIFY_CANCEL_TYPE) {
            tvTitle.setVisibility(View.VISIBLE);
            tvSubtitle.setVisibility(View.GONE);
            tvMessage.setVisibility(View.GONE);
            rlCancelLayout.setVisibility(View.VISIBLE);
            rlVerifyLayout.setVisibility(View.VISIBLE);
            setAlertStyle();
        } else if (type == TITLE_MESSAGE_VERIFY_CANCEL_TYPE) {
            tvTitle.setVisibility(View.VISIBLE);
            tvSubtitle.setVisibility(View.GONE);
            tvMessage.setVisibility(View.VISIBLE);
            rlCancelLayout.setVisibility(View.VISIBLE);
            rlVerifyLayout.setVisibility(View.VISIBLE);
            setAlertStyle();
        } else if (type == TITLE_VERIFY_TYPE) {
            tvTitle.setVisibility(View.VISIBLE);
            tvSubtitle.setVisibility(View.GONE);
            tvMessage.setVisibility(View.GONE);
            rlVerifyLayout.setVisibility(View.VISIBLE);
            rlCancelLayout.setVisibility(View.GONE);
            // Each type without a cancel row gives the lone verify button a fixed width of 160 dp,
            // converted to pixels.
            tvVerify.setWidth(XesDensityUtils.dp2px(160));
            setAlertStyle();
        } else if (type == TITLE_MESSAGE_VERIFY_TYPE) {
            tvTitle.setVisibility(View.VISIBLE);
            tvSubtitle.setVisibility(View.GONE);
            tvMessage.setVisibility(View.VISIBLE);
            rlVerifyLayout.setVisibility(View.VISIBLE);
            rlCancelLayout.setVisibility(View.GONE);
            tvVerify.setWidth(XesDensityUtils.dp2px(160));
            setAlertStyle();
        } else if (type == TITLE_SUBTITLE_MESSAGE_VERIFY_CANCEL_TYPE) {
            tvTitle.setVisibility(View.VISIBLE);
            tvMessage.setVisibility(View.VISIBLE);
            tvSubtitle.setVisibility(View.VISIBLE);
            rlCancelLayout.setVisibility(View.VISIBLE);
            rlVerifyLayout.setVisibility(View.VISIBLE);
            setAlertStyle();
        } else if (type == MESSAGE_VERIFY_CANCEL_TYPE) {
            tvTitle.setVisibility(View.GONE);
            tvMessage.setVisibility(View.VISIBLE);
            tvSubtitle.setVisibility(View.GONE);
            rlCancelLayout.setVisibility(View.VISIBLE);
            rlVerifyLayout.setVisibility(View.VISIBLE);
            setAlertStyle();
        } else if (type == MESSAGE_VERIFY_TYPE) {
            tvTitle.setVisibility(View.GONE);
            tvMessage.setVisibility(View.VISIBLE);
            tvSubtitle.setVisibility(View.GONE);
            rlCancelLayout.setVisibility(View.GONE);
            rlVerifyLayout.setVisibility(View.VISIBLE);
            tvVerify.setWidth(XesDensityUtils.dp2px(160));
            setAlertStyle();
        } else if (type == TITLE_SUBTITLE_IMGMESSAGE_VERIFY_CANCEL_TYPE) {
            tvTitle.setVisibility(View.VISIBLE);
            tvMessage.setVisibility(View.GONE);
            ivMessage.setVisibility(View.VISIBLE);
            tvSubtitle.setVisibility(View.VISIBLE);
            rlCancelLayout.setVisibility(View.VISIBLE);
            rlVerifyLayout.setVisibility(View.VISIBLE);
            // Changes the existing LayoutParams object in place; the new width is used on the
            // container's next measure pass.
            dialogContainer.getLayoutParams().width = XesDensityUtils.dp2px(320);
        } else if (type == TITLE_IMGMESSAGE_VERIFY_TYPE) {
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
     * Empty hook, called by initInfo(title, message); the int overload is called by
     * initInfo(title, message, selectedType).
     */
    protected void selectVerifyOrCancelEnable() {

    }


    protected void selectVerifyOrCancelEnable(int selectedType) {

    }


    /**
     * Binds to initInfo(title, message) with a null message, so the text goes into the title view,
     * and tvMessage is left unchanged.
     */
    public DeclaimerShareDialog initInfo(CharSequence message) {
        return initInfo(message, null);
    }


    /**
     * Routes the text by stored type. For example, with type 7 it calls initInfo(null, message,
     * selectedType), so the title is skipped and the text lands in tvMessage. For types other than
     * 6 and 7 the text goes to the title view instead.
     */
    public DeclaimerShareDialog initInfo(CharSequence message, int selectedType) {


        if (type == MESSAGE_VERIFY_TYPE || type == MESSAGE_VERIFY_CANCEL_TYPE) {
            return initInfo(null, message, selectedType);
        } else {
            return initInfo(message, null, selectedType);
        }
    }

    public DeclaimerShareDialog initInfo(CharSequence title, CharSequence message) {
        // TextUtils.isEmpty treats null and "" alike, so an empty argument keeps whatever text the
        // view already had instead of clearing it.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }
        selectVerifyOrCancelEnable();
        return this;
    }


    public DeclaimerShareDialog initInfo(CharSequence title, CharSequence message, int selectedType) {

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }
        selectVerifyOrCancelEnable(selectedType);
        return this;
    }

    /**
     * Sets text only, and it calls neither selectVerifyOrCancelEnable hook, unlike the two- and
     * three-argument forms above.
     */
    public DeclaimerShareDialog initInfo(CharSequence title, CharSequence subtitle, CharSequence message) {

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
     * Sets a minimum size (dp converted to px) and shows defaultImg as a placeholder straight
     * away. Only for types 8 and 9 does it then load imgurl through ImageLoader, with defaultImg
     * shown on error; other types keep the placeholder. A non-empty subtitle is also recoloured
     * and set to 12 (scaled pixels, TextView's default unit).
     */
    public DeclaimerShareDialog initInfo(CharSequence title, CharSequence subtitle, CharSequence imgurl, int defaultImg, int defaultWidth, int defaultHeight) {
        ivMessage.setMinimumHeight(XesDensityUtils.dp2px(defaultHeight));
        ivMessage.setMinimumWidth(XesDensityUtils.dp2px(defaultWidth));
        ivMessage.setImageDrawable(mContext.getResources().getDrawable(defaultImg));
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        if (!TextUtils.isEmpty(subtitle)) {
            tvSubtitle.setText(subtitle);
            tvSubtitle.setTextColor(mContext.getResources().getColor(R.color.COLOR_5B6169));
            tvSubtitle.setTextSize(12);
        }
        if (type == TITLE_SUBTITLE_IMGMESSAGE_VERIFY_CANCEL_TYPE || type == TITLE_IMGMESSAGE_VERIFY_TYPE) {
            ImageLoader.with(mContext).load(imgurl)
                    .error(defaultImg)
                    .into(ivMessage);
        }
        return this;
    }

    /**
     * 设置验证回调
     */
    public void setVerifyBtnListener(View.OnClickListener onClickListener) {
        // Only stores the listener; it runs after the verify text is clicked and the dialog has
        // been cancelled.
        verifyClickListener = onClickListener;
    }

    /**
     * 设置取消回调
     */
    public void setCancelBtnListener(View.OnClickListener onClickListener) {
        // Invoked by the close icon in the regular layout and by the cancel text in the system
        // layout, in each case after the dialog is cancelled.
        cancelClickListener = onClickListener;
    }

    /**
     * 设置验证的提示文字
     */
    public DeclaimerShareDialog setVerifyShowText(CharSequence strVerify) {
        tvVerify.setText(strVerify);
        return this;
    }

    /**
     * 设置取消的提示文字
     */
    public DeclaimerShareDialog setCancelShowText(CharSequence strCancel) {
        tvCancel.setText(strCancel);
        return this;
    }

    /**
     * The system layout has no close icon, image or container binding; its cancel text is the
     * cancel control and is wired the same way as verify.
     */
    protected View initSystemLayout() {
        @SuppressLint("InflateParams") View alertView = mInflater.inflate(R.layout.dialog_title_msg_system, null);
        tvTitle = (TextView) alertView.findViewById(R.id.tv_vcdialog_title);
        tvMessage = (TextView) alertView.findViewById(R.id.tv_vcdialog_message);
        tvSubtitle = (TextView) alertView.findViewById(R.id.tv_vcdialog_subtitle);
        tvVerify = (TextView) alertView.findViewById(R.id.tv_vcdialog_verify);
        tvCancel = (TextView) alertView.findViewById(R.id.tv_vcdialog_cancel);
        rlVerifyLayout = (RelativeLayout) alertView.findViewById(R.id.rl_vcdialog_verify);
        rlCancelLayout = (RelativeLayout) alertView.findViewById(R.id.rl_vcdialog_cancel);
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
        return alertView;
    }

    /**
     * 多行文本左对齐，单行文本居中
     */
    private void setAlertStyle() {
        // Line count is only known after layout, so the alignment choice waits for the first
        // global layout. For example, a message that wraps to three lines gets
        // LEFT|CENTER_VERTICAL, while a single line is centred. The listener then removes itself,
        // so later text changes do not re-align.
        tvMessage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                if (tvMessage.getLineCount() > 1) {
                    tvMessage.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                } else {
                    tvMessage.setGravity(Gravity.CENTER);
                }
                tvMessage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        tvTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                if (tvTitle.getLineCount() > 1) {
                    tvTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                } else {
                    tvTitle.setGravity(Gravity.CENTER);
                }
                tvTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        tvSubtitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                if (tvSubtitle.getLineCount() > 1) {
                    tvSubtitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                } else {
                    tvSubtitle.setGravity(Gravity.CENTER);
                }
                tvSubtitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }


    /**
     * A null typeface is ignored; the subtitle is not included and keeps its own typeface.
     */
    public void setTypeface(Typeface typeface) {
        if (typeface != null) {
            tvCancel.setTypeface(typeface);
            tvMessage.setTypeface(typeface);
            tvTitle.setTypeface(typeface);
            tvVerify.setTypeface(typeface);
        }
    }

    /**
     * The null check keeps this callable even when tvMessage was never bound.
     */
    public DeclaimerShareDialog setContentTextColor(int color) {
        if (tvMessage != null) {
            tvMessage.setTextColor(color);
        }
        return this;
    }

    /**
     * 设置为黑暗样式
     */
    public DeclaimerShareDialog setDarkStyle() {
        // Swaps the container background and applies one parsed ARGB colour to the title,
        // subtitle, message and cancel text. The verify text colour is left unchanged.
        isDark = true;
        dialogContainer.setBackgroundResource(R.drawable.shape_dialog_corners_8dp_dark);
        int colorDesc = Color.parseColor("#ccffffff");
        tvTitle.setTextColor(colorDesc);
        tvSubtitle.setTextColor(colorDesc);
        tvMessage.setTextColor(colorDesc);
        tvCancel.setTextColor(colorDesc);
        tvCancel.setBackgroundResource(R.drawable.shape_rc_66adb4be_30dp);
        return this;
    }

    @Override
    public void cancelDialog() {
        super.cancelDialog();
    }

    /**
     * Exposes the message view so callers can change it directly beyond what initInfo and
     * setContentTextColor offer.
     */
    public TextView getMessageWidget(){
        return tvMessage;
    }
}
