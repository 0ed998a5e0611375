/*
 * Builds a confirm dialog with a title, an optional subtitle, a message or image, and cancel,
 * verify and close buttons, arranged by one of ten type constants. initDialogLayout picks the
 * system layout or the custom layout, records the type, and then setLayoutStyle shows or hides
 * views for that type. The initInfo overloads and the setters then fill in text and listeners.
 * Button clicks close the dialog through cancelDialog and forward to the stored listeners.
 * setAlertStyle defers alignment until layout so it can count wrapped lines, reading the centering
 * flags set by setAlertStyleState.
 */
package com.evrirex.ui.dialog;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.ui.component.R;

/**
 * 确认框
 *
 */
public class ConfirmAlertDialog extends BaseAlertDialog{

	protected TextView tvCancel;
	protected TextView tvVerify;
	protected TextView tvMessage;
	protected TextView tvTitle;
	protected TextView tvSubtitle;
	protected RelativeLayout rlVerifyLayout;
	protected RelativeLayout rlCancelLayout;
	protected ImageView ivMessage; //消息中的图片
	/**
	 * Background container whose width is set for pads and for the image types; only initLayout
	 * assigns it.
	 */
	protected ViewGroup dialogContainer;
	protected ImageView buttonClose;//用来关闭的x
	/**
	 * Stored listeners are optional; a click with no listener set still closes the dialog.
	 */
	protected View.OnClickListener cancelClickListener;
    protected View.OnClickListener closeClickListener;//x关闭
	protected View.OnClickListener verifyClickListener;

	private boolean isDark;
	/**
	 * When true, the matching text view stays centered even if it wraps to several lines; the
	 * layout callbacks in setAlertStyle read these flags.
	 */
	private boolean titleAlwaysCentered = false;
	private boolean subTitleAlwaysCentered = false;
	private boolean messageAlwaysCentered = false;

	public static final int TITLE_VERIFY_CANCEL_TYPE = 1; //标题 + 取消 + 确定
	public static final int TITLE_MESSAGE_VERIFY_CANCEL_TYPE = 2; //标题 + 内容 + 取消 + 确定
	public static final int TITLE_VERIFY_TYPE = 3; //标题 + 确定
	public static final int TITLE_MESSAGE_VERIFY_TYPE = 4; //标题 + 内容 + 确定
	public static final int TITLE_SUBTITLE_MESSAGE_VERIFY_CANCEL_TYPE = 5;
	public static final int MESSAGE_VERIFY_CANCEL_TYPE = 6; //内容 + 取消 + 确定
	public static final int MESSAGE_VERIFY_TYPE = 7; //内容 + 确定
	public static final int TITLE_SUBTITLE_IMGMESSAGE_VERIFY_CANCEL_TYPE = 8; //标题 + 副标题 + 内容
	public static final int TITLE_IMGMESSAGE_VERIFY_TYPE = 9; //标题 + 内容 + 确定
	public static final int TITLE_VERIFY_CANCEL_CLOSE_TYPE = 10; //标题 + 取消 + 确定 + 关闭

	/**
	 * Layout type recorded by initDialogLayout; initInfo reads it to decide whether a lone text
	 * goes to the title or the message, and whether to load an image.
	 */
	private int type;

	public ConfirmAlertDialog(Context context, Application application, boolean isSystem) {
		super(context, application, isSystem);
	}

	public ConfirmAlertDialog(Context context, Application application, boolean isSystem, int type) {
		super(context, application, isSystem, type);
	}

	
	@Override
	protected View initDialogLayout(int type) {
		View view;
		// The system layout is used only for a system dialog on KitKat or later; otherwise the
		// custom layout is inflated.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && mIsSystem){
			view = initSystemLayout();
		}else {
			view = initLayout();
		}
		// type is stored before setLayoutStyle runs and before any initInfo call that reads it.
		this.type = type;
		setLayoutStyle(type);
		return view;
	}



	/**
	 * 初始化自定义View
	 * @return View
	 */
	protected View initLayout(){
		View view = mInflater.inflate(R.layout.dialog_confirm_alert, null);

		// On a pad the container is fixed at 308dp wide; elsewhere it wraps its content.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) (dialogContainer = (ViewGroup) view.findViewById(R.id.ll_dialog_corners_bg)).getLayoutParams();
		if (XesDeviceInfoUtils.isPad(ContextManager.getContext())){
			layoutParams.width = XesDensityUtils.dp2px(308);
		}else {
			layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		}
		dialogContainer.setLayoutParams(layoutParams);

		tvTitle = (TextView) view.findViewById(R.id.tv_vcdialog_title);
		tvSubtitle = (TextView) view.findViewById(R.id.tv_vcdialog_subtitle);
		tvMessage = (TextView) view.findViewById(R.id.tv_vcdialog_message);
		tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
		// LinkMovementMethod, set second, replaces the scrolling one and is the one that stays in
		// effect. It lets clickable spans in the message respond to taps and also scrolls the
		// text.
		tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
		ivMessage = (ImageView) view.findViewById(R.id.iv_vcdialog_message);
		tvVerify  = (TextView) view.findViewById(R.id.tv_vcdialog_verify);
		tvCancel = (TextView) view.findViewById(R.id.tv_vcdialog_cancel);
		buttonClose = view.findViewById(R.id.close_btn);
		rlVerifyLayout  = (RelativeLayout) view.findViewById(R.id.rl_vcdialog_verify);
		rlCancelLayout = (RelativeLayout) view.findViewById(R.id.rl_vcdialog_cancel);

		tvCancel.setOnClickListener(new OnUnDoubleClickListener() {

			@Override
			public void onUnDoubleClick(View view) {
                // The dialog is closed first, then the optional listener runs.
                cancelDialog();
				if(cancelClickListener != null){
					cancelClickListener.onClick(view);
				}
			}
		});

		tvVerify.setOnClickListener(new OnUnDoubleClickListener() {

			@Override
			public void onUnDoubleClick(View view) {
                cancelDialog();
				if(verifyClickListener != null){
					verifyClickListener.onClick(view);
				}
			}
		});

		buttonClose.setOnClickListener(new OnUnDoubleClickListener() {
			@Override
			public void onUnDoubleClick(View v) {
				// Unlike cancel and verify, the close listener runs before the dialog is
				// cancelled.
				if (closeClickListener != null){
					closeClickListener.onClick(v);
				}
				cancelDialog();
			}
		});
		// Registers the one-shot alignment listeners for the freshly inflated views.
		setAlertStyle();
		return view;
	}

	/**
	 * Each branch sets visibility for one type, and an unknown type leaves the views as inflated.
	 * Types 3, 4, 7 and 9 hide cancel and fix verify at 160dp wide. buttonClose and ivMessage are
	 * null-checked because initSystemLayout never assigns them.
	 */
	private void setLayoutStyle(int type){
		if(type == TITLE_VERIFY_CANCEL_TYPE){ //标题 + 取消 + 确定

			tvTitle.setVisibility(View.VISIBLE);
			tvSubtitle.setVisibility(View.GONE);
			tvMessage.setVisibility(View.GONE);

			rlCancelLayout.setVisibility(View.VISIBLE);
			rlVerifyLayout.setVisibility(View.VISIBLE);
			if (buttonClose != null)
				buttonClose.setVisibility(View.GONE);
			setAlertStyle();
		}else if(type == TITLE_MESSAGE_VERIFY_CANCEL_TYPE){ //标题 + 内容 + 取消 + 确定

			tvTitle.setVisibility(View.VISIBLE);
			tvSubtitle.setVisibility(View.GONE);
			tvMessage.setVisibility(View.VISIBLE);

			rlCancelLayout.setVisibility(View.VISIBLE);
			rlVerifyLayout.setVisibility(View.VISIBLE);
			if (buttonClose != null)
				buttonClose.setVisibility(View.GONE);
			setAlertStyle();
		}else if(type == TITLE_VERIFY_TYPE){ //标题 + 确定

			tvTitle.setVisibility(View.VISIBLE);
			tvSubtitle.setVisibility(View.GONE);
			tvMessage.setVisibility(View.GONE);

			rlVerifyLayout.setVisibility(View.VISIBLE);
			rlCancelLayout.setVisibility(View.GONE);
			tvVerify.setWidth(XesDensityUtils.dp2px(160));
			if (buttonClose != null)
				buttonClose.setVisibility(View.GONE);
			setAlertStyle();
		}else if(type == TITLE_MESSAGE_VERIFY_TYPE){ //标题 + 内容 + 确定

			tvTitle.setVisibility(View.VISIBLE);
			tvSubtitle.setVisibility(View.GONE);
			tvMessage.setVisibility(View.VISIBLE);

			rlVerifyLayout.setVisibility(View.VISIBLE);
			rlCancelLayout.setVisibility(View.GONE);
			if (buttonClose != null)
				buttonClose.setVisibility(View.GONE);
			tvVerify.setWidth(XesDensityUtils.dp2px(160));
			setAlertStyle();
		}else if(type == TITLE_SUBTITLE_MESSAGE_VERIFY_CANCEL_TYPE) {
			tvTitle.setVisibility(View.VISIBLE);
			tvMessage.setVisibility(View.VISIBLE);
			tvSubtitle.setVisibility(View.VISIBLE);

			rlCancelLayout.setVisibility(View.VISIBLE);
			rlVerifyLayout.setVisibility(View.VISIBLE);
			if (buttonClose != null)
				buttonClose.setVisibility(View.GONE);
			setAlertStyle();
		}else if(type == MESSAGE_VERIFY_CANCEL_TYPE){ //内容 + 取消 + 确定
			tvTitle.setVisibility(View.GONE);
			tvMessage.setVisibility(View.VISIBLE);
			tvSubtitle.setVisibility(View.GONE);

			rlCancelLayout.setVisibility(View.VISIBLE);
			rlVerifyLayout.setVisibility(View.VISIBLE);
			if (buttonClose != null)
				buttonClose.setVisibility(View.GONE);
			setAlertStyle();
		}else if(type == MESSAGE_VERIFY_TYPE){ //内容 + 确定

			tvTitle.setVisibility(View.GONE);
			tvMessage.setVisibility(View.VISIBLE);
			tvSubtitle.setVisibility(View.GONE);

			rlCancelLayout.setVisibility(View.GONE);
			rlVerifyLayout.setVisibility(View.VISIBLE);
			if (buttonClose != null)
				buttonClose.setVisibility(View.GONE);
			tvVerify.setWidth(XesDensityUtils.dp2px(160));
			setAlertStyle();
		}else if(type == TITLE_SUBTITLE_IMGMESSAGE_VERIFY_CANCEL_TYPE){ //标题 + 副标题 + 内容

			// The image types show ivMessage instead of tvMessage and widen the container to
			// 320dp; they register no further alignment pass here.
			tvTitle.setVisibility(View.VISIBLE);
			tvMessage.setVisibility(View.GONE);
			if (ivMessage != null)
				ivMessage.setVisibility(View.VISIBLE);
			tvSubtitle.setVisibility(View.VISIBLE);

			rlCancelLayout.setVisibility(View.VISIBLE);
			rlVerifyLayout.setVisibility(View.VISIBLE);
			if (buttonClose != null)
				buttonClose.setVisibility(View.GONE);
			if (dialogContainer != null) {
				ViewGroup.LayoutParams layoutParams = dialogContainer.getLayoutParams();
				layoutParams.width = XesDensityUtils.dp2px(320);
			}
		}else if(type == TITLE_IMGMESSAGE_VERIFY_TYPE){ //标题 + 内容 + 确定

			tvTitle.setVisibility(View.VISIBLE);
			tvMessage.setVisibility(View.GONE);
			if (ivMessage != null)
				ivMessage.setVisibility(View.VISIBLE);
			tvSubtitle.setVisibility(View.GONE);

			rlVerifyLayout.setVisibility(View.VISIBLE);
			rlCancelLayout.setVisibility(View.GONE);
			if (buttonClose != null)
				buttonClose.setVisibility(View.GONE);
			tvVerify.setWidth(XesDensityUtils.dp2px(160));
			if (dialogContainer != null) {
				ViewGroup.LayoutParams layoutParams = dialogContainer.getLayoutParams();
				layoutParams.width = XesDensityUtils.dp2px(320);
			}
		}else if(type == TITLE_VERIFY_CANCEL_CLOSE_TYPE){ //标题 + 取消 + 确定 + 关闭

			// Only this type shows the close button; every other branch hides it.
			tvTitle.setVisibility(View.VISIBLE);
			tvSubtitle.setVisibility(View.GONE);
			tvMessage.setVisibility(View.GONE);

			rlCancelLayout.setVisibility(View.VISIBLE);
			rlVerifyLayout.setVisibility(View.VISIBLE);
			if (buttonClose != null)
				buttonClose.setVisibility(View.VISIBLE);
			setAlertStyle();
		}
	 }

	public ConfirmAlertDialog initInfo(CharSequence message) {
		// The text goes into the title view, and the null second argument leaves the message view
		// as it was.
		return initInfo(message, null);
	}

	public ConfirmAlertDialog initInfo(CharSequence message, int textType) {
		// Message-only types send the text to tvMessage, and all others send it to tvTitle.
		// Example: with type 6, initInfo(text, t) calls initInfo(null, text, t), so only the
		// message is set.
		if(type == MESSAGE_VERIFY_TYPE || type == MESSAGE_VERIFY_CANCEL_TYPE){
			return initInfo(null, message, textType);
		}else{
			return initInfo(message, null, textType);
		}
	}

	public ConfirmAlertDialog initInfo(CharSequence title, CharSequence message) {
		// Empty or null text is skipped, so the view keeps its current text;
		// selectVerifyOrCancelEnable then runs as a hook, which is empty here.
		if (!TextUtils.isEmpty(title))
			tvTitle.setText(title);
		if (!TextUtils.isEmpty(message))
			tvMessage.setText(message);
		selectVerifyOrCancelEnable();
		return this;
	}

	public ConfirmAlertDialog initInfo(CharSequence title, CharSequence message, int textType) {
		if (!TextUtils.isEmpty(title))
			tvTitle.setText(title);
		if (!TextUtils.isEmpty(message))
			tvMessage.setText(message);
		selectVerifyOrCancelEnable(textType);
		return this;
	}

	/**
	 * Unlike the two-text forms, this overload does not call selectVerifyOrCancelEnable.
	 */
	public ConfirmAlertDialog initInfo(CharSequence title, CharSequence subtitle, CharSequence message) {
		if (!TextUtils.isEmpty(title))
			tvTitle.setText(title);
		if (!TextUtils.isEmpty(message))
			tvMessage.setText(message);
		if (!TextUtils.isEmpty(subtitle))
			tvSubtitle.setText(subtitle);
		return this;
	}

	//图片显示
	public ConfirmAlertDialog initInfo(CharSequence title, CharSequence subtitle,CharSequence imgurl,int defaultImg, int iWidth, int iHeight){
		// Needs the custom layout, because only initLayout assigns ivMessage. Sizes are given in
		// dp and converted to pixels, and the default drawable is shown at once.
		ivMessage.setMinimumHeight(XesDensityUtils.dp2px(iHeight));
		ivMessage.setMinimumWidth(XesDensityUtils.dp2px(iWidth));
		ivMessage.setImageDrawable(mContext.getResources().getDrawable(defaultImg));

		if (!TextUtils.isEmpty(title))
			tvTitle.setText(title);
		// A non-empty subtitle is also restyled to 12sp in COLOR_5B6169.
		if (!TextUtils.isEmpty(subtitle)){
			tvSubtitle.setText(subtitle);
			tvSubtitle.setTextColor(mContext.getResources().getColor(R.color.COLOR_5B6169));
			tvSubtitle.setTextSize(12);
		}
		// The remote image is loaded only for the two image types, falling back to defaultImg on
		// error; other types keep the default drawable.
		if( type == TITLE_SUBTITLE_IMGMESSAGE_VERIFY_CANCEL_TYPE
				|| type == TITLE_IMGMESSAGE_VERIFY_TYPE){
			ImageLoader.with(mContext)
					.load(imgurl)
					.error(defaultImg)
					.into(ivMessage);
		}

		return this;
	}

	/**
	 * Overridable hooks that run after text is set; both are empty here.
	 */
	protected void selectVerifyOrCancelEnable(){}

	protected void selectVerifyOrCancelEnable(int textType){}

	public void setVerifyBtnListener(View.OnClickListener verifyClickListener){
		this.verifyClickListener = verifyClickListener;
	}

	public void setCancelBtnListener(View.OnClickListener cancelClickListener){
		this.cancelClickListener = cancelClickListener;
	}

    public void setCloseClickListener(View.OnClickListener closeClickListener){
        this.closeClickListener = closeClickListener;
    }

	/**
	 * 设置确定按钮文字
	 * 
	 * @param strVerify
	 * @return {@link ConfirmAlertDialog}
	 */
	public ConfirmAlertDialog setVerifyShowText(CharSequence strVerify) {
		tvVerify.setText(strVerify);
		return this;
	}

	/**
	 * 设置取消按钮文字
	 * @param strCancel
	 * @return {@link ConfirmAlertDialog}
	 */
	public ConfirmAlertDialog setCancelShowText(CharSequence strCancel) {
		tvCancel.setText(strCancel);
		return this;
	}


	/**
	 * 初始化系统样式的View
	 * @return
	 */
	@SuppressWarnings("deprecation")
	protected View initSystemLayout(){
		// The system layout binds only the titles, the message and the buttons, so ivMessage,
		// buttonClose and dialogContainer stay unset on this path; its buttons close the dialog
		// before calling the listener.
		View view = mInflater.inflate(R.layout.dialog_title_msg_system, null);

		tvTitle = (TextView) view.findViewById(R.id.tv_vcdialog_title);
		tvMessage = (TextView) view.findViewById(R.id.tv_vcdialog_message);
		tvVerify  = (TextView) view.findViewById(R.id.tv_vcdialog_verify);
		tvCancel = (TextView) view.findViewById(R.id.tv_vcdialog_cancel);
		tvSubtitle = (TextView) view.findViewById(R.id.tv_vcdialog_subtitle);
		rlVerifyLayout = (RelativeLayout) view.findViewById(R.id.rl_vcdialog_verify);
		rlCancelLayout = (RelativeLayout) view.findViewById(R.id.rl_vcdialog_cancel);

		tvCancel.setOnClickListener(new OnUnDoubleClickListener() {

			@Override
			public void onUnDoubleClick(View view) {
				cancelDialog();
				if(cancelClickListener != null){
					cancelClickListener.onClick(view);
				}
			}
		});

		tvVerify.setOnClickListener(new OnUnDoubleClickListener() {

			@Override
			public void onUnDoubleClick(View view) {
				cancelDialog();
				if(verifyClickListener != null){
					verifyClickListener.onClick(view);
				}
			}
		});

		setAlertStyle();

		return view;
	}


	/**
	 * The flags are read when the layout callbacks fire, so they must be set before the first
	 * layout pass to affect alignment.
	 */
	public ConfirmAlertDialog setAlertStyleState(boolean title, boolean subtitle, boolean message) {
		titleAlwaysCentered = title;
		subTitleAlwaysCentered = subtitle;
		messageAlwaysCentered = message;
		return this;
	}

	/**
	 * 当title、subtitle或message超过一行时，左对齐并垂直居中，否则居中
	 * 如果需要多行时仍居中显示，调用 {@link #setAlertStyleState(boolean, boolean, boolean)}
	 */
	protected void setAlertStyle() {
		// getLineCount is only meaningful after layout, so each text view waits for a global
		// layout pass. It then left-aligns if it wrapped past one line and is not forced to
		// center, and otherwise centers. Example: a message laid out on 3 lines with
		// messageAlwaysCentered false becomes LEFT|CENTER_VERTICAL. Each listener removes itself,
		// so it runs once per registration.
		tvMessage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (tvMessage.getLineCount() > 1 && !messageAlwaysCentered)
					tvMessage.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				else
					tvMessage.setGravity(Gravity.CENTER);
				tvMessage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});
		tvTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (tvTitle.getLineCount() > 1 && !titleAlwaysCentered)
					tvTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				else
					tvTitle.setGravity(Gravity.CENTER);
				tvTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});
		tvSubtitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (tvSubtitle.getLineCount() > 1 && !subTitleAlwaysCentered)
					tvSubtitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				else
					tvSubtitle.setGravity(Gravity.CENTER);
				tvSubtitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});
	}

	public void setTypeface(Typeface typeFace) {
		// A null typeface is ignored, and the subtitle keeps its typeface either way.
		if (typeFace != null) {
			tvCancel.setTypeface(typeFace);
			tvMessage.setTypeface(typeFace);
			tvTitle.setTypeface(typeFace);
			tvVerify.setTypeface(typeFace);
		}
	}

	public ConfirmAlertDialog setContentTextColor(int color) {
		if (tvMessage != null) {
			tvMessage.setTextColor(color);
		}
		return this;
	}
	
	public void setHighlightColor(int color) {
		if (tvMessage != null) {
			tvMessage.setHighlightColor(color);
		}
	}

	public ConfirmAlertDialog setDarkStyle() {
		// Sets white text with alpha CC on the titles, the message and cancel, and puts a dark
		// rounded background on the container when it exists; the verify button keeps its colors.
		isDark = true;
		if (dialogContainer != null)
			dialogContainer.setBackgroundResource(R.drawable.shape_dialog_corners_8dp_dark);
		int textColor = Color.parseColor("#ccffffff");
		tvTitle.setTextColor(textColor);
		tvSubtitle.setTextColor(textColor);
		tvMessage.setTextColor(textColor);
		tvCancel.setTextColor(textColor);
		tvCancel.setBackgroundResource(R.drawable.shape_rc_66adb4be_30dp);
		return this;
	}

	public ConfirmAlertDialog setTitleMargin(int leftDP, int rightDP) {
		if (tvTitle != null) {
			// Margins are given in dp, and tvTitle's layout params must be MarginLayoutParams for
			// the cast to hold.
			int leftPX = XesDensityUtils.dp2px(leftDP);
			int rightPX = XesDensityUtils.dp2px(rightDP);
			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvTitle.getLayoutParams();
			layoutParams.leftMargin = leftPX;
			layoutParams.rightMargin = rightPX;
			tvTitle.setLayoutParams(layoutParams);
		}
		return this;
	}

	@Override
	public void cancelDialog() {
		super.cancelDialog();
	}

	/**获取消息文本控件
	 * @return
     */
	public TextView getMessageWidget() {
		// Exposes the message view so callers can style it beyond the setters offered here.
		return tvMessage;
	}

}
