/*
 * Builds the settings screen. Sound and shake toggles flip flags on the AppInfoEntity held by
 * shareDataManager, and other buttons open password editing, the about page and a network check.
 * The update check compares the installed versionCode with the server's and offers a download when
 * the server's is higher. Logout stops the chat service, clears user and chat data, finishes every
 * registered activity and opens LoginActivity. Cache clearing runs MyRunnalbe on MyThreadPool,
 * which reports SUCCESS or FAILED to handler; handler then closes the spinner and shows a toast on
 * the main thread.
 */
package com.evrirex.parentsmeeting;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.tencent.tauth.Tencent;
import com.evrirex.parentsmeeting.core.http.PmRequestCallBack;
import com.evrirex.parentsmeeting.data.ChatData;
import com.evrirex.parentsmeeting.entity.AppInfoEntity;
import com.evrirex.parentsmeeting.entity.MyUserInfoEntity;
import com.evrirex.parentsmeeting.entity.ResponseEntity;
import com.evrirex.parentsmeeting.entity.VersionEntity;
import com.evrirex.parentsmeeting.modules.personals.activity.AboutActivity;
import com.evrirex.parentsmeeting.util.FileManagementUtil;
import com.evrirex.parentsmeeting.util.ThirdLoginMethod;
import com.evrirex.parentsmeeting.widget.AlertDialogHelper;
import com.evrirex.parentsmeeting.widget.AlertDialogHelper.OnVerifyClick;
import com.evrirex.parentsmeeting.widget.PmActvity;
import com.evrirex.xesalib.file.FileUtil;
import com.evrirex.xesalib.threadpool.MyThreadPool;

import java.io.File;

public class SettingActivity extends PmActvity {

	private Tencent mTencent;
	private AlertDialogHelper alertDialogHelper;
	private AlertDialogHelper cleanCacheDialogHelper;
	/**
	 * Built only the first time a newer version is found, then reused with the same verify
	 * listener for later checks.
	 */
	private AlertDialogHelper cheakUpdateDialogHelper;
	private View settingNotifSound;
	private View settingNotifShake;

	private ImageView settingNotifSoundImg;
	private ImageView settingNotifShakeImg;
	private MyUserInfoEntity myInfo;
	private AppInfoEntity appInfo;
	/**
	 * The chat service intent, kept so logout can stop the service; setPackage makes it explicit,
	 * which Android 5.0 and later require for service calls.
	 */
	private Intent intent;

	private ProgressDialog mProgressDialog;
	private ThirdLoginMethod thirdLogin;
	private ProgressDialog progressDialog;
	/**
	 * What codes MyRunnalbe sends to handler; handleMessage switches on them.
	 */
	private static final int SUCCESS = 10;
	private static final int FAILED = 11;
	private Dialog alertDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		myInfo = shareDataManager.getMyUserInfoEntity();
		appInfo = shareDataManager.getAppInfoEntity();

		settingNotifSoundImg = (ImageView) findViewById(R.id.setting_notif_sound_img);
		settingNotifShakeImg = (ImageView) findViewById(R.id.setting_notif_shake_img);

		settingNotifShake = findViewById(R.id.setting_notif_shake);
		settingNotifSound = findViewById(R.id.setting_notif_sound);
     
		thirdLogin = ThirdLoginMethod.getInstance(SettingActivity.this);
		if(mTencent == null){
			mTencent = thirdLogin.getmTencent();
		}
		// The icons start out matching the stored flags, and the click listeners below keep icon
		// and flag changing together.
		if(appInfo.isNotificationSound()){
			settingNotifSoundImg.setImageResource(R.drawable.button_setting_on_bt);
		}else{
			settingNotifSoundImg.setImageResource(R.drawable.button_setting_off_bg);
		}
		
		if(appInfo.isNotificationShake()){
			settingNotifShakeImg.setImageResource(R.drawable.button_setting_on_bt);
		}else{
			settingNotifShakeImg.setImageResource(R.drawable.button_setting_off_bg);
		}
		
		intent = new Intent("com.evrirex.parentsmeeting.ChatService").setPackage(getPackageName());

		settingNotifSound.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				  // Each tap flips the flag on the shared entity in place and swaps the icon to
				  // match; no save call is made here.
				  if(appInfo.isNotificationSound()){
					  settingNotifSoundImg.setImageResource(R.drawable.button_setting_off_bg);
					  appInfo.setNotificationSound(false);
				  }else{
					  settingNotifSoundImg.setImageResource(R.drawable.button_setting_on_bt);
					  appInfo.setNotificationSound(true);

				  }
			}
		});
		
		settingNotifShake.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				  if(appInfo.isNotificationShake()){
					  settingNotifShakeImg.setImageResource(R.drawable.button_setting_off_bg);
					  appInfo.setNotificationShake(false);
				  }else{
					  settingNotifShakeImg.setImageResource(R.drawable.button_setting_on_bt);
					  appInfo.setNotificationShake(true);
				  }
			}
		});
		
		findViewById(R.id.edit_password_bt).setOnClickListener(
			new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent();
					// A custom action with a web address as data, so the activity that answers is
					// whichever one declares this action.
					intent.setAction("android.intent.action.VIEWXUEERSIJZH");
					Uri content_url = Uri
							.parse("http://www.parents.example/MyInfos/editPass/");
					intent.setData(content_url);
					startActivity(intent);
				}
			});
		
		findViewById(R.id.about_app_bt).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SettingActivity.this, AboutActivity.class);
				startActivity(intent);
			}
		});
		
		
		findViewById(R.id.back_bt).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		alertDialogHelper = new AlertDialogHelper(this, baseApplication);
		
		findViewById(R.id.logout_bt).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Only shows the confirmation; the logout work runs in the verify listener
				// registered just below.
				alertDialogHelper.createDialog(
						1,
						"确定退出家长会？将不再接收老师和教育专家的消息", false);
			}
		});
		
		alertDialogHelper.setOnVerifyClick(new OnVerifyClick() {
			public void onClick() {
				// The service is stopped before the user info and chat lists are cleared.
				stopService(intent);
				ChatData.isUpdatedCollectList = false;

				shareDataManager.clearMyUserInfo();
				ChatData.roomEntityList.clear();
				ChatData.clearSystemMessageRoom();
				
				// Walks every activity the application has registered, skipping null slots, so no
				// earlier screen is left behind the login screen.
				for (Object act : baseApplication.getActivityArray()) {
					if (act != null) {
						((Activity) act).finish();
					}
				}
				if(thirdLogin != null){
					thirdLogin.logout();
				}
					
				baseApplication.refreshActivty();
				Intent intent = new Intent();
				intent.setClass(SettingActivity.this, LoginActivity.class);
				startActivity(intent);
				// The login screen is started before this screen finishes itself.
				finish();
			}
		});
		
		findViewById(R.id.check_network_bt).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getBaseContext(),NetWorkActivity.class));
			}
		});
		
		findViewById(R.id.check_update_bt).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						mProgressDialog = new ProgressDialog(SettingActivity.this);
						mProgressDialog.setMessage("请稍等");
						mProgressDialog.show();
						// The progress dialog shown just above is handed to the callback along
						// with the success, failure and error handlers.
						httpManager.checkUpdates(new PmRequestCallBack(mProgressDialog) {
							@Override
							public void onPmSuccess(ResponseEntity responseEntity) {
								final VersionEntity versionEntity = httpResponseParser
										.checkUpdateParser(responseEntity);
								PackageManager packageManager = getPackageManager();
								PackageInfo packInfo = null;
								try {
									packInfo = packageManager.getPackageInfo(
											getPackageName(), 0);
								} catch (NameNotFoundException e) {
									e.printStackTrace();
								}
								// If the package info lookup failed, nothing is shown. Example:
								// installed versionCode 12 against a server value of 13 opens the
								// update dialog, while 13 against 13 shows the already-latest
								// toast.
								if (null != packInfo) {
									if (packInfo.versionCode < versionEntity
											.getVersionCode()) {
										// 弹出更新提示
										if (cheakUpdateDialogHelper == null) {
											cheakUpdateDialogHelper = new AlertDialogHelper(
													SettingActivity.this,
													baseApplication);
											cheakUpdateDialogHelper
													.setOnVerifyClick(new OnVerifyClick() {
														public void onClick() {
															// Confirming passes the server's download address to
															// the application's update routine.
															baseApplication
																	.startUpdateApp(versionEntity
																			.getDownLoadUrl());
														}
													});
										}
										// The message puts the version name on top, a blank line,
										// then the server's release notes.
										String versionInstruction = "发现新版本"
												+ versionEntity.getVersionName()
												+ "，立即下载？ \n\n";
										versionInstruction += versionEntity
												.getInstruction();
										cheakUpdateDialogHelper
												.createDialog(
														4,
														versionInstruction, false);
									} else {
										showToast("当前已是最新版本");
									}
								}
							}

							@Override
							public void onPmFailure(HttpException error,
									String msg) {
							
								showToast(getResources().getString(
										R.string.net_conncet_wrong_tip));
							}

							@Override
							public void onPmError(
									ResponseEntity responseEntity) {
								// A null response gets the generic data error text; otherwise the
								// server's own error message is shown.
								if (responseEntity == null) {
									showToast(getResources().getString(
											R.string.net_data_wrong_tip));
								} else {
									showToast(responseEntity.getErrorMsg());
								}
							}
						});
					}
				});
		findViewById(R.id.clear_cache_rl).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
					// A custom two-button dialog is built here instead of using AlertDialogHelper.
					alertDialog = new Dialog(SettingActivity.this,
							R.style.Translucent_NoTitle);
					Window window = alertDialog.getWindow();
					alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					window.setGravity(Gravity.CENTER);
					WindowManager.LayoutParams lp = window.getAttributes();
					// The width is 85% of the display, truncated by the int cast; a 1080-pixel
					// display gives 918.
					lp.width = (int) (baseApplication.getDiaplayWidth() * 0.85);
					lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
					lp.alpha = 1.0f;
					// A dim amount of zero leaves the screen behind the dialog undimmed.
					lp.dimAmount = 0.0f;
					window.setAttributes(lp);
					window.setWindowAnimations(android.R.style.Animation_Dialog);
					View alertView = View.inflate(SettingActivity.this,
							R.layout.title_msg_cancle_view, null);
					final Button cancelBt = (Button) alertView
							.findViewById(R.id.cancel_bt);
					final Button verifyBt = (Button) alertView
							.findViewById(R.id.verify_bt);
					final TextView tvTitle = (TextView) alertView
							.findViewById(R.id.tv_title_msg_cancle_title);
					final TextView tvMsg = (TextView) alertView
							.findViewById(R.id.tv_title_msg_cancle_msg);
					tvTitle.setText("清理聊天存储空间");
					tvMsg.setText("聊天记录中的全部图片和语音将被清除，不可恢复，是否继续？");
							cancelBt.setOnClickListener(new OnClickListener() {
									public void onClick(View arg0) {
										alertDialog.dismiss();
									}
								});
							verifyBt.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View arg0) {
										alertDialog.dismiss();
										progressDialog = new ProgressDialog(
												SettingActivity.this);
										progressDialog
												.setProgressStyle(ProgressDialog.STYLE_SPINNER);
										progressDialog.setMessage("正在清除");
										// Cannot be cancelled, so it stays up until handler
										// dismisses it after the background work ends.
										progressDialog.setCancelable(false);
										progressDialog.show();
										// The deletion runs on the thread pool, off the main
										// thread, and reports back through handler.
										MyThreadPool.executeTask(new MyRunnalbe(handler));
									}
								});
							alertDialog.setContentView(
									alertView,
									new ViewGroup.LayoutParams((int) (baseApplication
											.getDiaplayWidth() * 0.85),
											ViewGroup.LayoutParams.WRAP_CONTENT));
					alertDialog.show();
			}
		});
	}
	
	
	/** Clears cached images and voice files in the background and reports the result. */
	class MyRunnalbe implements Runnable {

		private Handler handler;
	
		public MyRunnalbe(Handler handler) {
			this.handler = handler;
		}
		
		@Override
		public void run() {
			try {
				clearPhotoCache();
				clearVoiceCache();
				// Runs after both directory deletions; an exception from any of the three steps
				// skips SUCCESS and sends FAILED instead.
				dbManager.getMessageDao().changeImgUrl2Null();
				
				// Message.obtain takes a message from the shared pool rather than allocating a new
				// one.
				Message msg = Message.obtain();
				msg.what = SUCCESS;
				handler.sendMessage(msg);
				
			} catch (Exception e) {
				e.printStackTrace();
				Message msg = Message.obtain();
				msg.what = FAILED;
				handler.sendMessage(msg);
			}
		}
	}

	private void clearPhotoCache(){
		String photo_dir = FileManagementUtil.getDefaultImageCatchPathDir();
		// TextUtils.isEmpty is true for both null and an empty string, so a missing directory path
		// skips the deletion.
		if (!TextUtils.isEmpty(photo_dir)) {
			FileUtil.getInstance().deleteFile(new File(photo_dir));
		}
	}
	
	private void clearVoiceCache(){
		String mp3_dir = FileManagementUtil.getDefaultVoiceSavePathDir();
		if (!TextUtils.isEmpty(mp3_dir)) {
			FileUtil.getInstance().deleteFile(new File(mp3_dir));
		}
	}	
		
	
	/**
	 * Created as the activity is built on the main thread, so it binds to the main looper and
	 * handleMessage runs on the UI thread even when the background task sends to it.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			// The dialog may never have been created, or the activity may be finishing, so it is
			// dismissed only when it exists and is still showing.
			if(progressDialog != null
					   && !SettingActivity.this.isFinishing()
					   && progressDialog.isShowing()){
				progressDialog.dismiss();
			}
			
			// Any code other than the two known ones just passes through with no toast.
			switch (msg.what) {
			case SUCCESS:
				showToast("图片语音清理成功！文字占用空间极小，不用担心哦~");
				break;
			case FAILED:
				showToast("竟然清理失败了，请再试试");
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
}
