/*
 * Shows the current user's profile screen: head image, nickname and account for everyone, plus a
 * level line and up to three medal icons when the user type is 1. Each resume redraws from cached
 * user info. For type 1 users it also refetches medal data from the server when none is cached or
 * the stored update-date key differs from today's key; a successful fetch saves that key, so later
 * resumes on the same day skip the request. The chat service is bound in onCreate and unbound in
 * onDestroy, and its messages are forwarded to a main-thread handler. One shared Bundle carries
 * medal data and the display name into the medal and level screens.
 */
package com.evrirex.parentsmeeting;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.evrirex.parentsmeeting.core.http.PmRequestCallBack;
import com.evrirex.parentsmeeting.data.ChatData;
import com.evrirex.parentsmeeting.data.ServiceMessage;
import com.evrirex.parentsmeeting.entity.MyUserInfoEntity;
import com.evrirex.parentsmeeting.entity.ResponseEntity;
import com.evrirex.parentsmeeting.util.ExceptionLog;
import com.evrirex.parentsmeeting.widget.PmActvity;
import com.evrirex.parentsmeeting.xmppmanager.XmppConnectInterface;
import com.evrirex.xesalib.string.StringUtil;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的主界面
 * 
 * 
 */
public class MineActivity extends PmActvity implements OnClickListener {
	private LinearLayout setttingBt;
	/** 收藏入口* */
	private LinearLayout llCollection;
	private ImageView headImg;
	private TextView nickNameText, accountText;
	private LinearLayout medal_part_display;
	/**
	 * JSON array text of the user's medals; it stays null until cached info or a server reply
	 * supplies it, and null forces a fetch in onResume.
	 */
	private String medal = null;
	private String day = "";
	private String month = "";
	//学生等级
	private TextView tv_level;
	//等级和称号背景
	private TextView backgroud;
	/** 设置共享参数 */
	private MyUserInfoEntity myInfo;
	/**
	 * A single instance is reused by every click and by updateMedal, so its keys build up: "medal"
	 * from updateMedal, "nickname" and "headImage" from the medal click, and "type" from both
	 * clicks.
	 */
	private Bundle bundle = null;

	private BitmapUtils bitmapUtils;
	private BitmapUtils medalBitmapUtils;
	private String headimageName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine);
		// Must come before initConfig, which reads the head image name from myInfo.
		myInfo = shareDataManager.getMyUserInfoEntity();
		initConfig();
		// initView must run before onClickEvent, because onClickEvent attaches listeners to the
		// views initView looks up.
		initView();
		onClickEvent();
		// The application context does the binding, so onDestroy must unbind through the same
		// context; setPackage makes the intent explicit, which bindService requires on current
		// Android versions.
		getApplicationContext().bindService(new Intent("com.evrirex.parentsmeeting.ChatService").setPackage(getPackageName()), serviceConnection,
				Context.BIND_AUTO_CREATE);
	}

	private void initConfig() {
		Calendar date = Calendar.getInstance();
		// Date key is the zero-based Calendar month followed by the two-digit day, with no
		// separator. For example, March 7 gives month "2" and day "07", so the key is "207".
		day = (date.get(Calendar.DAY_OF_MONTH) < 10 ? "0" : "") + date.get(Calendar.DAY_OF_MONTH);
		month = date.get(Calendar.MONTH) + "";
		headimageName = myInfo.getHeadImg();
		bundle = new Bundle();
		isBackEnable = false;
		bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDefaultLoadingImage(R.drawable.defult_head_img);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.defult_head_img);
		// RGB_565 uses two bytes per pixel and has no alpha, half the memory of ARGB_8888.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		medalBitmapUtils = new BitmapUtils(this);
	}

	private void onClickEvent() {
		setttingBt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(MineActivity.this, SettingActivity.class);
				startActivity(intent);
			}
		});
		llCollection.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(MineActivity.this, DatumCollectionActivity.class);
				startActivity(intent);
			}
		});
		// 勋章
		findViewById(R.id.medal_layout).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Nested under "data", this bundle also carries "medal" whenever updateMedal has
				// already run.
				bundle.putInt("type", 0);
				bundle.putString("nickname", nickNameText.getText().toString());
				bundle.putString("headImage", headimageName);
				intent.putExtra("data", bundle);
				intent.setClass(MineActivity.this, MedalListActivity.class);
				startActivity(intent);
			}
		});
		//编辑个人信息
		findViewById(R.id.mine_info_edit).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MineActivity.this, MineInfoActivity.class);
				startActivity(intent);
			}
		});
	}

	private void initView() {
		findViewById(R.id.back_bt).setVisibility(View.INVISIBLE);
		// Only type 1 users get the level and medal sections; for others backgroud and tv_level
		// stay null, which onResume handles by checking tv_level.
		if (myInfo.getUserType() == 1) {
			findViewById(R.id.level_layout).setOnClickListener(this);
			backgroud = (TextView) findViewById(R.id.backgroud);
		
			tv_level = (TextView) findViewById(R.id.tv_level);
		} else {
			findViewById(R.id.level_layout).setVisibility(View.GONE);
			findViewById(R.id.medal_layout).setVisibility(View.GONE);
		}
		medal_part_display = (LinearLayout) findViewById(R.id.medal_part_display);
		setttingBt = (LinearLayout) findViewById(R.id.setting_bt);
		llCollection = (LinearLayout) findViewById(R.id.collection_bt);
		nickNameText = (TextView) findViewById(R.id.mine_nickname_text);
		accountText = (TextView) findViewById(R.id.mine_account_text);
		headImg = (ImageView) findViewById(R.id.mine_head_img);
		findViewById(R.id.mine_info_edit).setVisibility(View.VISIBLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (myInfo.getUserType() == 1) {
			String today = shareDataManager.getAppInfoEntity().getUserInfoUpdataDate();
	
			if (myInfo.getMedal() != null) {
				medal = myInfo.getMedal();
				updateMedal();
			}
			// Example: a stored key "207" on March 8 (key "208") does not match, so the medals are
			// fetched again even though some are cached.
			if (medal == null || (!today.equals(month + day))) {
				getUserInfoEntity();
			}
		}
		// Set while this screen is in the foreground and cleared in onPause, so other code reading
		// ChatData can tell whether it is visible.
		ChatData.isMineStarted = true;
		if(!StringUtil.isEmpty(myInfo.getHeadImg())) {
			bitmapUtils.display(headImg, myInfo.getHeadImg());
		}
		
		if (myInfo.getNickName() != null) {
			nickNameText.setText(myInfo.getNickName());
		}
		// Reads the account name from shared data, not from myInfo, which a medal fetch may have
		// replaced with a server-parsed entity.
		accountText.setText("账号:" + shareDataManager.getMyUserInfoEntity().getUserName());
		if (tv_level != null) {
			tv_level.setText(myInfo.getStulevel() + "级" + "  " + myInfo.getLevelname());
			
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		ChatData.isMineStarted = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		getApplicationContext().unbindService(serviceConnection);
	}

	private ServiceConnection serviceConnection = new ServiceConnection() {
		private ChatService.ChatServerBinder chatServerBinder;

		// Registering onMessageHandle with the binder is what routes service messages to this
		// screen.
		public void onServiceConnected(ComponentName className, IBinder service) {
			chatServerBinder = (ChatService.ChatServerBinder) service;
			chatServerBinder.setOnMessageHandle(onMessageHandle);
		}

		public void onServiceDisconnected(ComponentName className) {
			chatServerBinder.removeOnMessageHandle(onMessageHandle);
		}
	};

	private XmppConnectInterface.OnMessageHandle onMessageHandle = new XmppConnectInterface.OnMessageHandle() {
		@Override
		public void onMessage(ServiceMessage serviceMessage) {
			// The message type becomes what and the payload becomes obj; the handler was created
			// with the activity on the main thread, so handleMessage runs there.
			Message message = handler.obtainMessage();
			message.what = serviceMessage.getType();
			message.obj = serviceMessage.getObject();
			handler.sendMessage(message);
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			default:
				break;
			}
		}
	};

	private void getUserInfoEntity() {
		// The user name is converted with StringUtil.nameToAt before it is sent.
		httpManager.getUserMedalByName(StringUtil.nameToAt(myInfo.getUserName()), new PmRequestCallBack() {

			@Override
			public void onPmSuccess(ResponseEntity responseEntity) {
				// Replaces the cached entity, so the level text shown on the next resume comes
				// from this reply.
				myInfo = httpResponseParser.userInfoMedalParser(responseEntity);
				medal = myInfo.getMedal();
				// Skips view updates once the activity is closing.
				if (!isFinishing()) {
					updateMedal();
				}
				// Runs even when the activity is finishing, so the day's key is recorded as soon
				// as any fetch succeeds.
				shareDataManager.updateAppUpdataDate(month + day);
			}

			@Override
			public void onPmFailure(HttpException error, String msg) {
				if (!isFinishing()) {
					showToastLong(getResources().getString(R.string.net_conncet_wrong_tip));
				}
				// The failure is logged whether or not the toast is shown.
				ExceptionLog.writeErrorLog(error.getExceptionCode() + ";" + error.getMessage() + ";" + msg);

			}

			@Override
			public void onPmError(ResponseEntity responseEntity) {
				if (responseEntity == null) {
					if (!isFinishing()) {
						showToast(getResources().getString(R.string.net_data_wrong_tip));
					}

				} else {
					// An error reply whose status is true shows nothing.
					if (!responseEntity.isStatus()) {
						if (!isFinishing()) {
							showToast(responseEntity.getErrorMsg());
						}
					}
				}
			}
		});
	}

	private void updateMedal() {
		// 勋章
		try {
			// Stored before parsing, so even text that fails to parse is passed on to the medal
			// list screen.
			bundle.putString("medal", medal);
			JSONArray array = new JSONArray(medal);
			// 默认显示前3个
			int count = 3;
			if (array.length() < 3) {
				count = array.length();
			}
			// Medal i goes into child 2 - i, so the icons fill from the right. Example: with two
			// medals, i = 1 fills child 1 and i = 0 fills child 2, and child 0 is left as it was.
			// The container must hold at least three ImageView children.
			for (int i = count - 1; i >= 0; i--) {
				JSONObject json = array.getJSONObject(i);
				String uri = json.getString("medalUrl");
				ImageView imageMedal = ((ImageView) medal_part_display.getChildAt(2 - i));
				imageMedal.setVisibility(View.VISIBLE);
				medalBitmapUtils.display(imageMedal, uri);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.level_layout:
			Intent intent = new Intent(this, MineLevelActivity.class);
			bundle.putInt("type", 0);
			// Unlike the medal click, the bundle goes in as top-level extras, not nested under
			// "data".
			intent.putExtras(bundle);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

}
