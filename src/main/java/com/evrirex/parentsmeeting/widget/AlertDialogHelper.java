/*
 * Builds and shows one custom centred dialog per call to createDialog, choosing a layout by the
 * type constant and wiring its buttons. Every button first dismisses the dialog held in
 * alertDialog, then calls the matching callback if one is set: OnVerifyClick for the confirm
 * buttons of all types except PHOTO_TYPE, and OnFirstClick and OnSecondClick for the camera and
 * album buttons of PHOTO_TYPE. The callbacks are read from their fields at click time, so their
 * setters may be called before or after createDialog. The dialog width is 85% of the display width
 * reported by the application object.
 */
package com.evrirex.parentsmeeting.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.evrirex.parentsmeeting.BaseApplication;
import com.evrirex.parentsmeeting.R;

public class AlertDialogHelper {

	private BaseApplication baseApplication;
    private Context context;
	private LayoutInflater mInflater;
	/**
	 * View inflated by the latest createDialog call; it becomes the content of the dialog built in
	 * that same call.
	 */
	private View alertView = null;
	/**
	 * Type codes for createDialog; each of these seven values selects one branch there, and 3 is
	 * not used.
	 */
	public static final int ALERT_TYPE = 0;
	public static final int VERIFY_CANCEL_TYPE = 1;
	public static final int PHOTO_TYPE = 2;
	public static final int VERIFY_CONFIRM_TYPE = 4;
	public static final int VERIFY_CONFIRM_SELF_INFO_TYPE = 5;
	public static final int TITLE_MESSAGE_CANCLE = 6;
	public static final int ALERT_TYPE_NONCANCLE = 7;

	/**
	 * Dialog from the latest createDialog call; every button listener dismisses whatever this
	 * field holds when the click happens.
	 */
	private Dialog alertDialog;
	private OnVerifyClick onVerifyClick;
	private OnFirstClick onFirstClick;
	private OnSecondClick onSecondClick;

	public AlertDialogHelper(Context context, BaseApplication baseApplication) {
		this.context = context;
		this.baseApplication = baseApplication;
		this.mInflater = LayoutInflater.from(context);

	}

	/**
	 * The string is the message for ALERT_TYPE, ALERT_TYPE_NONCANCLE, VERIFY_CANCEL_TYPE and
	 * VERIFY_CONFIRM_TYPE, a colon-separated triple for VERIFY_CONFIRM_SELF_INFO_TYPE, and unused
	 * for PHOTO_TYPE and TITLE_MESSAGE_CANCLE. The three if chains below never match the same
	 * type, so exactly one view is inflated for each known constant. When isSystem is true the
	 * dialog cannot be closed by back or an outside touch, only by its buttons.
	 */
	public void createDialog(int type, String string, boolean isSystem) {
		if (type == VERIFY_CANCEL_TYPE) {
			alertView = mInflater.inflate(R.layout.second_verify_view, null);
			Button cancelBt = (Button) alertView.findViewById(R.id.cancel_bt);
			Button verifyBt = (Button) alertView.findViewById(R.id.verify_bt);
			TextView verifyText = (TextView) alertView.findViewById(R.id.second_verify_text);
			verifyText.setText(string);
			cancelBt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// alertDialog is assigned further down before show, so it is set by the time
					// any button can be clicked.
					alertDialog.dismiss();
				}
			});
			verifyBt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					alertDialog.dismiss();
					if (onVerifyClick != null)
						onVerifyClick.onClick();
				}
			});
		}
		if (type == VERIFY_CONFIRM_TYPE) {
			alertView = mInflater.inflate(R.layout.second_confirm_verify_view, null);
			Button cancelBt = (Button) alertView.findViewById(R.id.cancel_bt);
			Button verifyBt = (Button) alertView.findViewById(R.id.verify_bt);
			TextView verifyText = (TextView) alertView.findViewById(R.id.second_verify_text);
			verifyText.setText(string);
			cancelBt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					alertDialog.dismiss();
				}
			});
			verifyBt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					alertDialog.dismiss();
					if (onVerifyClick != null)
						onVerifyClick.onClick();
				}
			});
		} else if (type == VERIFY_CONFIRM_SELF_INFO_TYPE) {
			alertView = mInflater.inflate(R.layout.self_info_dialog, null);
			Button cancelBt = (Button) alertView.findViewById(R.id.cancel_bt);
			Button verifyBt = (Button) alertView.findViewById(R.id.verify_bt);
			TextView tvIndentity = (TextView) alertView.findViewById(R.id.tv_identity_info);
			TextView tvCity = (TextView) alertView.findViewById(R.id.tv_city_info);
			TextView tvGrade = (TextView) alertView.findViewById(R.id.tv_grade_info);

			// Throws before a new Dialog is created, although alertView already holds the newly
			// inflated layout at this point.
			if (string == null) {
				throw new IllegalArgumentException("title may not be null");
			} else {
				String okMsg = string;
				// Needs at least three colon-separated parts; for example "Parent:Beijing:Grade 3"
				// fills identity, city and grade, any parts after the third are ignored, and
				// "a:b:" fails because split drops trailing empty strings.
				if (okMsg.split(":").length < 3) {
					throw new IllegalArgumentException("title content may not be right");
				} else {
					String[] titleContents = okMsg.split(":");
					tvIndentity.setText(titleContents[0]);
					tvCity.setText(titleContents[1]);
					tvGrade.setText(titleContents[2]);
					cancelBt.setOnClickListener(new View.OnClickListener() {
						public void onClick(View view) {
							alertDialog.dismiss();
						}
					});
					verifyBt.setOnClickListener(new View.OnClickListener() {
						public void onClick(View view) {
							alertDialog.dismiss();
							if (onVerifyClick != null)
								onVerifyClick.onClick();
						}
					});
				}
			}
		}
		// Ignores the string argument and shows a fixed title and message about clearing chat
		// storage, whose images and voice records cannot be recovered; the confirm button reports
		// through OnVerifyClick.
		if (type == TITLE_MESSAGE_CANCLE) {
			alertView = mInflater.inflate(R.layout.title_msg_cancle_view, null);
			Button cancelBt = (Button) alertView.findViewById(R.id.cancel_bt);
			Button verifyBt = (Button) alertView.findViewById(R.id.verify_bt);
			TextView tvTitle = (TextView) alertView.findViewById(R.id.tv_title_msg_cancle_title);
			TextView tvMsg = (TextView) alertView.findViewById(R.id.tv_title_msg_cancle_msg);
			tvTitle.setText("清理聊天存储空间");
			tvMsg.setText("如果点击确定，聊天记录中的全部图片和语音将被清除，不可恢复，是否继续？");
			cancelBt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					alertDialog.dismiss();
				}
			});
			verifyBt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					alertDialog.dismiss();
					if (onVerifyClick != null)
						onVerifyClick.onClick();
				}
			});
		} else if (type == ALERT_TYPE) {
			alertView = mInflater.inflate(R.layout.alert_verify_view, null);
			Button verifyBt = (Button) alertView.findViewById(R.id.verify_bt);
			TextView verifyText = (TextView) alertView.findViewById(R.id.alert_verify_text);
			verifyText.setText(string);
			verifyBt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					alertDialog.dismiss();
					if (onVerifyClick != null)
						onVerifyClick.onClick();
				}
			});
		} else if (type == ALERT_TYPE_NONCANCLE) {
			alertView = mInflater.inflate(R.layout.alert_verify_view, null);
			Button verifyBt = (Button) alertView.findViewById(R.id.verify_bt);
			TextView verifyText = (TextView) alertView.findViewById(R.id.alert_verify_text);
			verifyText.setText(string);
			verifyBt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					alertDialog.dismiss();
					if (onVerifyClick != null)
						onVerifyClick.onClick();
				}
			});
		} else if (type == PHOTO_TYPE) {
			alertView = mInflater.inflate(R.layout.choose_avatar, null);
			Button camButton = (Button) alertView.findViewById(R.id.choose_cam);
			Button albumButton = (Button) alertView.findViewById(R.id.choose_album);
			camButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					alertDialog.dismiss();
					if (onFirstClick != null)
						onFirstClick.onClick();
				}
			});
			albumButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					alertDialog.dismiss();
					if (onSecondClick != null)
						onSecondClick.onClick();
				}
			});
		}
		// Only drops the reference; an earlier dialog that is still showing is not dismissed here.
		if (alertDialog != null) {
			alertDialog = null;
		}
		alertDialog = new Dialog(context, R.style.Translucent_NoTitle);
		Window window = alertDialog.getWindow();
		// Must come before setContentView, since Android rejects window feature requests once
		// content has been added.
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = window.getAttributes();
		// For example a display 1080 pixels wide gives 918; the cast truncates, and the same width
		// is passed again to setContentView.
		lp.width = (int) (baseApplication.getDiaplayWidth() * 0.85); // 宽度
		lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
		lp.alpha = 1.0f; // 透明度
		lp.dimAmount = 0.0f; // 黑暗度
		window.setAttributes(lp);
		window.setWindowAnimations(android.R.style.Animation_Dialog);

		//此处设置在任何环境dialog都可以弹出
		if (isSystem) {
			//禁止手动dismiss
			alertDialog.setCancelable(false);
			// A system alert window type does not depend on an activity window, so the dialog can
			// appear whatever context it was built from.
			alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		}
		alertDialog.setContentView(alertView, new ViewGroup.LayoutParams((int) (baseApplication.getDiaplayWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
		alertDialog.show();
	}

	public void setOnVerifyClick(OnVerifyClick onVerifyClick) {
		this.onVerifyClick = onVerifyClick;
	}

	public interface OnVerifyClick {
		public void onClick();
	}

	public void setOnFirstClick(OnFirstClick onFirstClick) {
		this.onFirstClick = onFirstClick;
	}

	public interface OnFirstClick {
		void onClick();
	}

	public void setOnSecondClick(OnSecondClick onSecondClick) {
		this.onSecondClick = onSecondClick;
	}

	public interface OnSecondClick {
		void onClick();
	}
}
