/*
 * Runs one group chat room. Room details come from the launching intent, and the newest 30 stored
 * messages for that room are loaded oldest-first into the list. The activity binds to ChatService,
 * which sends over XMPP and delivers incoming events through onMessageHandle, and chatHandler
 * applies those events to the list and the banners. Text, emoji, photos and voice clips all go
 * through sendMuticaseData, which stores a MessageEntity marked as sending and either sends it
 * directly (text) or uploads the file over HTTP first and sends the returned URLs. Voice capture
 * is driven by touches in onTouchEvent together with a background thread that samples the volume
 * every 200 ms.
 */
package com.evrirex.parentsmeeting;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.evrirex.parentsmeeting.core.http.PmRequestCallBack;
import com.evrirex.parentsmeeting.data.ChatData;
import com.evrirex.parentsmeeting.data.ServiceMessage;
import com.evrirex.parentsmeeting.entity.MessageEntity;
import com.evrirex.parentsmeeting.entity.ResponseEntity;
import com.evrirex.parentsmeeting.entity.RoomNoticeEntity;
import com.evrirex.parentsmeeting.entity.SystemMessageEntity;
import com.evrirex.parentsmeeting.util.AudioPlayer;
import com.evrirex.parentsmeeting.util.AudioRecorder;
import com.evrirex.parentsmeeting.util.BaiduStatisticsUtil;
import com.evrirex.parentsmeeting.util.EmojiParser;
import com.evrirex.parentsmeeting.util.Expressions;
import com.evrirex.parentsmeeting.util.FileManagementUtil;
import com.evrirex.parentsmeeting.util.NetWorkHelper;
import com.evrirex.parentsmeeting.util.UnitConvert;
import com.evrirex.parentsmeeting.widget.AlertDialogHelper;
import com.evrirex.parentsmeeting.widget.PmActvity;
import com.evrirex.parentsmeeting.xmppmanager.XmppConnectInterface;
import com.evrirex.xesalib.photo.PhotoProcessKit;
import com.evrirex.xesalib.string.StringUtil;
import com.evrirex.xesalib.time.TimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ChatActivity extends PmActvity implements ChatMsgViewAdapter.HeadLongClickListener {
	// 定义消息列表和listView
	private List<MessageEntity> mDataArrays = new ArrayList<MessageEntity>();
	private ListView listView;
	/**
	 * Used only to delay dismissal of the recording dialog after a recording that is too short.
	 */
	private Handler mHandler = new Handler();
	private ChatMsgViewAdapter mAdapter;
	private InputMethodManager inputMethodManager;

	// 录音相关
	private AudioRecorder audioRecorder;
	private ImageView ivVoice;
	private TextView textRecord;
	private View chatBanBar;
	private Dialog record_dialog;
	/**
	 * A new thread is created for each recording. It runs recordThread and exits on its own once
	 * RECODE_STATE stops being RECORD_ING.
	 */
	private Thread recordCountThread; // 显示录音时间线程
	private ImageView dialog_img; // 显示录音音量面板
	private TextView upFlipping;
	private LinearLayout short_time_prompt; // 过短时间提示区域
	private LinearLayout voice_rcd_rcding; // 音量计
	private LinearLayout voice_dustbin; // 移到外面，放弃发送区域
	/**
	 * Holds the file name of the current recording, so that the send and delete paths rebuild the
	 * same path from it.
	 */
	private String voiceName;

	/**
	 * The static recording fields below are shared between the UI thread and the recording thread.
	 * They also outlive any single activity instance.
	 */
	private static int MAX_TIME = 60; // 最长录制时间，单位秒
	private static int MIN_TIME = 1; // 最短录制时间，单位秒，
	private static int RECORD_ING = 1; // 正在录音
	private static int RECODE_ED = 2; // 完成录音
	/**
	 * Acts as the stop condition of the recording thread's loop. It starts at 0, which equals
	 * neither RECORD_ING nor RECODE_ED, so the first ACTION_DOWN always starts a recording.
	 */
	private static int RECODE_STATE = 0; // 录音的状态
	/**
	 * Grows by 0.2 on each 200 ms tick, so 5 ticks are about 1.0 s. Float addition of 0.2 is not
	 * exact, so the code compares it against ranges rather than exact values.
	 */
	private static float recordTime = 0; // 录音的时间
	private static double voiceValue = 0.0; // 麦克风获取的音量值
	private static int surplusTime = 0; // 剩余时间
	/**
	 * When true, the voice button replaces the send button while the input box is empty. dealData
	 * sets it to false for user type 1.
	 */
	private boolean voiceState;
	/**
	 * True while the hold-to-talk panel replaces the text input. onTouchEvent handles recording
	 * only while this is set.
	 */
	private boolean button_voice = false;

	private FrameLayout flMenu;
	private Button bt_groupInfo;

	// 上传服务器相关
	private File PHOTO_DIR = null;
	private File VOICE_DIR;
	private File mCurrentPhotoFile;
	private String mFileName;
	private ChatService xmppChatService;
	private Button sendMessageBt;
	private Button sendImgBt;
	private Button sendExpressionBt;
	private PopupWindow popupWindow;
	private EditText chatTextInput;
	private AlertDialogHelper alertDialogHelper;
	private LinearLayout errorTip;
	private LinearLayout llAnnounce;
	private LinearLayout llDele;
	private ImageView ivDele;
	private TextView tvContent;
	private ImageView ivMenuRed;
	private ImageView ivGroupSpaceRed;

	/** 显示表情页的ViewPager */
	private ViewPager expressionViewPager;
	/** 表情页的GridView列表 */
	private ArrayList<GridView> expressionGrids;

	private GridView gView1;
	private GridView gView2;
	private GridView gView3;
	private GridView gView4;
	private ImageView page0;
	private ImageView page1;
	private ImageView page2;
	private ImageView page3;
	private LinearLayout expressionPageSelect;
	private RelativeLayout rlTextRecord;

	/** 每次加载消息的数量 */
	private static final int PAGE_COUNT = 30;
	/**
	 * Holds the id of the oldest message loaded so far. It is passed with PAGE_COUNT to
	 * findMessageByRoomId to fetch the next older page, and the first load passes 0.
	 */
	private int currectDbSelectId = 0;
	/**
	 * The emoji pager is built lazily on the first tap of the emoji button, because building it
	 * decodes four grids of icons.
	 */
	private boolean isInitExpression = false;
	/**
	 * 标记软键盘是否正在显示
	 */
	private boolean isSoftShow = false;

	// SpaceData界面返回值
	private static final int TakePictrueFromSD = 0;
	/**
	 * Request codes for startActivityForResult. onActivityResult switches on them, so each value
	 * must stay distinct.
	 */
	private static final int TakePictureFromCam = 1;
	private static final int RoomInfo = 2;
	private static final int SendPicture = 3;
	private String roomName;
	private String roomId;
	private String roomIconUrl;
	private String roomIntroduction;
	private String roomMember;
	private String roomAdmin;
	private String spaceId;
	private TextView chatTitleText;
	private TextView chatBanBarText;
	/**
	 * Passed unchanged to RoomInfoActivity.
	 */
	private int index;
	/**
	 * A value of 0 hides the ban bar and any other value shows it. System messages of type 5 and 6
	 * change it at runtime.
	 */
	private int speakState;
	private View popupWindowLayout;
	/**
	 * Keeps the last count parsed from the server. The failure callbacks in updateDatumAlert reuse
	 * this previous value.
	 */
	private int spaceDatumNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		getRoomInfo();
		setUpView();
		setListener();
		dealData();
		BaiduStatisticsUtil.room2chatStatistics("room2chat", false);
	}

	/**
	 * 获取房间信息
	 */
	private void getRoomInfo() {
		// Missing extras come back as null strings, or as 0 for the two int extras.
		roomAdmin = getIntent().getStringExtra("roomAdmin");
		roomName = getIntent().getStringExtra("roomName");
		roomId = getIntent().getStringExtra("roomId");
		roomIconUrl = getIntent().getStringExtra("roomIconUrl");
		roomIntroduction = getIntent().getStringExtra("roomIntroduction");
		roomMember = getIntent().getStringExtra("roomMember");
		index = getIntent().getIntExtra("index", 0);
		speakState = getIntent().getIntExtra("speakState", 0);
		// spaceId is looked up in the local room table. An empty value means the room has no group
		// space, and menuClick then shows a plain room-info button.
		spaceId = dbManager.getRoomDao().findSpaceId(roomId);
	}

	/**
	 * setupView
	 */
	private void setUpView() {
		// The popup content is inflated once here and reused by showWindow. The call also assigns
		// ivGroupSpaceRed, which getDatumAlert reads on every resume.
		popupWindowLayout = popupWindowLayout(spaceId);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		chatBanBar = findViewById(R.id.chat_ban_bar);
		chatBanBarText = (TextView) findViewById(R.id.chat_ban_bar_text);
		listView = (ListView) findViewById(R.id.chat_listview);
		sendMessageBt = (Button) findViewById(R.id.btn_send);
		chatTextInput = (EditText) findViewById(R.id.et_sendmessage);
		sendImgBt = (Button) findViewById(R.id.chat_send_img_bt);
		sendExpressionBt = (Button) findViewById(R.id.chat_send_expression_bt);
		errorTip = (LinearLayout) findViewById(R.id.chat_error_tip);
		chatTitleText = (TextView) findViewById(R.id.chat_title_text);
		ivVoice = (ImageView) findViewById(R.id.iv_voice);
		rlTextRecord = (RelativeLayout) findViewById(R.id.ll_text_record);
		textRecord = (TextView) findViewById(R.id.text_record);
		expressionPageSelect = (LinearLayout) findViewById(R.id.chat_expression_page_select);
		page0 = (ImageView) findViewById(R.id.page0_select);
		page1 = (ImageView) findViewById(R.id.page1_select);
		page2 = (ImageView) findViewById(R.id.page2_select);
		page3 = (ImageView) findViewById(R.id.page3_select);
		expressionViewPager = (ViewPager) findViewById(R.id.chat_expression_viewpager);
		bt_groupInfo = (Button) findViewById(R.id.bt_room_info_groupinfo);
		flMenu = (FrameLayout) findViewById(R.id.fl_chat_menu);
		ivMenuRed = (ImageView) findViewById(R.id.chat_red_flag);
	}

	private void setListener() {
		setLvScrollListener();
		picDialog();
		sendMessageBt.setOnClickListener(onSendMessageClickListener);
		sendImgBt.setOnClickListener(onSendImgClickListener);
		expressionBtClick();
		dealChatTextInputState();
		clickChatList();
		findViewById(R.id.back_bt).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	/**
	 * The steps run in this order: announcement, ban bar, title, storage dirs, voice button, first
	 * page of messages, marking messages read, adapter setup, and finally binding to the service.
	 */
	private void dealData() {
		dealAnnounce();
		if (speakState == 0) {
			chatBanBar.setVisibility(View.GONE);
		} else {
			chatBanBar.setVisibility(View.VISIBLE);
		}
		// For example, roomName "Class 3" with roomMember "25" gives "Class 3(25人)". The member
		// count is refreshed later by type 4 messages.
		String titleStr = roomName + "(" + roomMember + "人)";
		chatTitleText.setText(titleStr);
		// The send button starts disabled, and the text watcher enables it once the input box is
		// not empty.
		sendMessageBt.setEnabled(false);
		initImgPath();
		initVociePath();
		// Only user type 1 is denied voice messages. Every other type gets the voice button.
		if (shareDataManager.getMyUserInfoEntity().getUserType() == 1) {
			voiceState = false;
		} else {
			voiceState = true;
		}
		userTypeVoice(voiceState);
		// Offset 0 loads the first page. If the DAO returns ids 130 down to 101, reversing gives
		// 101..130 for display and the paging cursor becomes 101.
		List<MessageEntity> list = dbManager.getMessageDao().findMessageByRoomId(roomId, PAGE_COUNT, 0);
		if (list != null && list.size() > 0) {
			Collections.reverse(list);
			currectDbSelectId = list.get(0).getId();
			mDataArrays.addAll(list);
		}
		// Messages are marked read as soon as they are shown.
		dbManager.getMessageDao().changeUnReadMessageToReadOff(roomId);
		mAdapter = new ChatMsgViewAdapter(this, baseApplication, mDataArrays, shareDataManager, dbManager);
		mAdapter.setHeadLongClickListener(this);
		listView.setAdapter(mAdapter);
		// Scrolls to the last row, which is the newest message.
		listView.setSelection(listView.getCount() - 1);
		// Setting the package makes this an explicit intent, which bindService requires for
		// services on newer Android versions.
		final Intent intents = new Intent("com.evrirex.parentsmeeting.ChatService").setPackage(getPackageName());
		// BIND_AUTO_CREATE starts the service if it is not running. xmppChatService stays null
		// until onServiceConnected runs, which is why most uses check it first.
		bindService(intents, serviceConnection, BIND_AUTO_CREATE);
	}

	/**
	 * 拍照
	 */
	private void picDialog() {
		// The first dialog option launches the camera and the second opens an image picker. Both
		// results come back through onActivityResult and then pass through SendPhotoActivity
		// before sending.
		alertDialogHelper = new AlertDialogHelper(this, baseApplication);
		alertDialogHelper.setOnFirstClick(new AlertDialogHelper.OnFirstClick() {

			@Override
			public void onClick() {
				doPickPhotoAction();
			}
		});
		alertDialogHelper.setOnSecondClick(new AlertDialogHelper.OnSecondClick() {

			@Override
			public void onClick() {
				try {
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
					intent.setType("image/*");
					startActivityForResult(intent, TakePictrueFromSD);
				} catch (ActivityNotFoundException e) {
					showToast("没有找到照片");
				}
			}
		});
	}

	/**
	 * 跳转班级详情和小组共享
	 */
	private void menuClick(final String spaceId) {
		if (TextUtils.isEmpty(spaceId)) {// 无小组共享
			bt_groupInfo.setVisibility(View.VISIBLE);
			flMenu.setVisibility(View.GONE);
			findViewById(R.id.bt_room_info_groupinfo).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent i = new Intent(ChatActivity.this, RoomInfoActivity.class);
					i.putExtra("roomAdmin", roomAdmin);
					i.putExtra("roomName", roomName);
					i.putExtra("roomId", roomId);
					i.putExtra("roomIconUrl", roomIconUrl);
					i.putExtra("roomIntroduction", roomIntroduction);
					i.putExtra("roomMember", roomMember);
					i.putExtra("index", index);
					// If RoomInfoActivity returns RESULT_OK, onActivityResult finishes this
					// activity and passes roomId back to its caller.
					startActivityForResult(i, RoomInfo);
				}
			});
		} else {// 有小组共享 弹出menu
			bt_groupInfo.setVisibility(View.GONE);
			flMenu.setVisibility(View.VISIBLE);
			findViewById(R.id.room_info_bt).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showWindow(v, popupWindowLayout); // 显示
				}
			});
			// Dims the button background to 135 out of 255 while it is pressed. Returning false
			// lets the click listener still fire.
			findViewById(R.id.room_info_bt).setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					switch (arg1.getAction()) {
					case MotionEvent.ACTION_DOWN:
						findViewById(R.id.room_info_bt).getBackground().setAlpha(135);
						break;
					case MotionEvent.ACTION_UP:
						findViewById(R.id.room_info_bt).getBackground().setAlpha(255);
						break;
					}
					return false;
				}
			});
		}
	}

	/**
	 * 弹出窗口的显示方法
	 * 
	 * @param parent
	 */
	private void showWindow(View parent, View popupWindowLayout) {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			if (popupWindow == null) {
				popupWindow = new PopupWindow(popupWindowLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			}
			// 使其聚集
			popupWindow.setAnimationStyle(R.style.popwin_anim_style);
			// Focusable, outside-touchable and a non-null background together let a tap outside
			// the popup, or the back key, dismiss it. The negative offsets shift the popup left
			// and up from the anchor's lower-left corner.
			popupWindow.setFocusable(true);
			// 设置允许在外点击消失
			popupWindow.setOutsideTouchable(true);
			// 设置背景
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.showAsDropDown(parent, -UnitConvert.getInstance().Dp2Px(this, 70), -UnitConvert.getInstance()
					.Dp2Px(this, 3));
		}
	}

	/**
	 * Inflates the group-space menu. The spaceId captured here is the one used for the
	 * DatumActivity launch and for the unread flag.
	 */
	private View popupWindowLayout(final String spaceId) {
		View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.menu_group_space_info, null);
		ivGroupSpaceRed = (ImageView) view.findViewById(R.id.chat_menu_group_space_red_flag);
		ImageView view1 = (ImageView) view.findViewById(R.id.chat_menu_groupinfo_red_flag);

		view.findViewById(R.id.rl_chat_menu_group_space).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (ivGroupSpaceRed.getVisibility() == View.VISIBLE) {
					ivGroupSpaceRed.setVisibility(View.INVISIBLE);
					ivMenuRed.setVisibility(View.INVISIBLE);
					// Recording false lets getDatumAlert keep the red dots hidden until a later
					// server check reports new items.
					ChatData.unreadDatumMap.put(spaceId, false);
				}
				Intent intent = new Intent(ChatActivity.this, DatumActivity.class);
				intent.putExtra("roomId", roomId);
				intent.putExtra("spaceId", spaceId);
				intent.putExtra("roomName", roomName);
				startActivity(intent);
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
		});
		view.findViewById(R.id.rl_chat_menu_groupinfo).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(ChatActivity.this, RoomInfoActivity.class);
				i.putExtra("roomAdmin", roomAdmin);
				i.putExtra("roomName", roomName);
				i.putExtra("roomId", roomId);
				i.putExtra("roomIconUrl", roomIconUrl);
				i.putExtra("roomIntroduction", roomIntroduction);
				i.putExtra("roomMember", roomMember);
				i.putExtra("index", index);
				startActivityForResult(i, RoomInfo);
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
		});
		return view;
	}

	/**
	 * 选取列表滚动监听
	 */
	private void setLvScrollListener() {
		listView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView lv, int scrollState) {
				if (lv.getFirstVisiblePosition() == 0) {
					switch (scrollState) {
					// Only the idle state triggers a load, so a fling that passes the top fetches
					// one page and not one page per frame.
					case SCROLL_STATE_IDLE:
						// 判断滚动到顶部
						if (lv.getFirstVisiblePosition() == 0) {
							// 加载更多
							List<MessageEntity> list = dbManager.getMessageDao().findMessageByRoomId(roomId, PAGE_COUNT,
									currectDbSelectId);
							if (list != null && list.size() > 0) {
								Collections.reverse(list);
								currectDbSelectId = list.get(0).getId();
								// The older page is prepended. Selecting list.size() - 1 keeps the
								// view near where it was: after 30 rows are inserted, row 29, the
								// newest inserted message, sits just above the previous top row.
								mDataArrays.addAll(0, list);
								mAdapter.notifyDataSetChanged();
								listView.setSelection(list.size() - 1);
							}
						}
						break;
					}
				}
			}

			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
			}
		});
	}

	/**
	 * Marks the room's notices as read, then shows the latest notice only if it is flagged new and
	 * not empty. The listeners are attached only when the lookup is null or belongs to this room.
	 */
	private void dealAnnounce() {
		llAnnounce = (LinearLayout) findViewById(R.id.chat_announce);
		tvContent = (TextView) findViewById(R.id.chat_announce_content);
		ivDele = (ImageView) findViewById(R.id.chat_announce_dele);
		llDele = (LinearLayout) findViewById(R.id.ll_chat_announce_dele);

		/* 公告不为空，公告为未读 */
		dbManager.getRoomNoticeDao().changeIsReadNotice(roomId);
		RoomNoticeEntity roomNoticeEntity = dbManager.getRoomNoticeDao().findLastNewRoomNoticeByRoomId(roomId);
		// A null notice also takes this branch, so the tap, touch and dismiss listeners are still
		// attached for a room without a notice.
		if (roomNoticeEntity == null || roomNoticeEntity.getRoomId().equals(roomId)) {
			if (roomNoticeEntity != null && roomNoticeEntity.isNew()) {
				String notice = roomNoticeEntity.getNotice();

				if (!TextUtils.isEmpty(notice)) {
					tvContent.setText(notice);
					llAnnounce.setVisibility(View.VISIBLE);
				} else {
					llAnnounce.setVisibility(View.GONE);
				}
			} else {
				llAnnounce.setVisibility(View.GONE);
			}

			tvContent.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent();
					i.putExtra("roomId", roomId);
					i.setClass(ChatActivity.this, GroupAnnounceActivty.class);
					startActivity(i);
				}
			});

			// Swaps the banner background while it is pressed. Returning false lets the click
			// listener above still open GroupAnnounceActivty.
			tvContent.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						llAnnounce.setBackgroundColor(getResources().getColor(R.color.chat_announce_opaquebg));
						break;
					case MotionEvent.ACTION_UP:
						llAnnounce.setBackgroundColor(getResources().getColor(R.color.chat_announce_bg));
						break;
					}
					return false;
				}
			});

			llDele.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Hides the banner and persists the dismissal through changeIsNewNotice.
					// showAnnounce and dealAnnounce only show notices whose isNew is true.
					llAnnounce.setVisibility(View.GONE);
					// notice状态为"is_new";
					dbManager.getRoomNoticeDao().changeIsNewNotice(roomId);
				}
			});
		}
	}

	/**
	 * Runs on every resume. It only shows or hides a new notice; for a null or not-new notice it
	 * leaves the current visibility unchanged.
	 */
	private void showAnnounce() {
		if (!TextUtils.isEmpty(roomId)) {
			RoomNoticeEntity lastRoomNotice = dbManager.getRoomNoticeDao().findLastNewRoomNoticeByRoomId(roomId);
			if (lastRoomNotice == null || lastRoomNotice.getRoomId().equals(roomId)) {
				if (lastRoomNotice != null && lastRoomNotice.isNew()) {
					String notice = lastRoomNotice.getNotice();

					if (!TextUtils.isEmpty(notice)) {
						llAnnounce.setVisibility(View.VISIBLE);
						tvContent.setText(notice);
					} else {
						llAnnounce.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	/**
	 * 点击聊天列表,可以收起软键盘和表情
	 */
	private void clickChatList() {
		// A tap on the message list closes the emoji panel and the keyboard. Returning false lets
		// the list keep handling scrolls and item touches.
		listView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// isSoftShow is this activity's own flag: input clicks and focus set it, and this
				// listener clears it. The 50 ms delay lets the current touch finish before the
				// layout changes.
				if (expressionPageSelect.getVisibility() == View.VISIBLE
						|| (inputMethodManager.isActive() && isSoftShow)) {
					// 如果表情或软键盘处在显示状态，则隐藏它
					chatHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							if (expressionPageSelect.getVisibility() == View.VISIBLE) {
								expressionPageSelect.setVisibility(View.GONE);
								expressionViewPager.setVisibility(View.GONE);
							}
							if (isSoftShow) {
								inputMethodManager.hideSoftInputFromWindow(chatTextInput.getWindowToken(), 0);
								isSoftShow = false;
							}
						}
					}, 50);
				}
				return false;
			}
		});
	}

	/**
	 * 输入框点击做相应事情
	 */
	private void dealChatTextInputState() {
		// Tapping the input box closes the emoji panel so it does not overlap the keyboard, and
		// records that the keyboard is now expected to be shown.
		chatTextInput.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 当软键盘弹出时,激发点击事件时,若表情界面显示,则隐藏它
				expressionPageSelect.setVisibility(View.GONE);
				// The pager and its page-dot bar are always hidden or shown together.
				expressionViewPager.setVisibility(View.GONE);
				if (!isSoftShow) {
					isSoftShow = true;
				}
			}
		});

		chatTextInput.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				expressionPageSelect.setVisibility(View.GONE);
				expressionViewPager.setVisibility(View.GONE);
				// The flag is set only when focus is gained. Losing focus hides the emoji panel
				// but does not clear isSoftShow.
				if (arg1 && !isSoftShow) {
					isSoftShow = true;
				}
			}
		});

		// Keeps the send button and the voice button in step with the text. An empty box disables
		// and greys the send button, and for voice-enabled users swaps it for the mic icon.
		chatTextInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				if (StringUtil.isEmpty(chatTextInput.getText().toString())) {
					sendMessageBt.setEnabled(false);
					sendMessageBt.setTextColor(getResources().getColor(R.color.grey));
					if (voiceState) {
						sendMessageBt.setVisibility(View.GONE);
						ivVoice.setVisibility(View.VISIBLE);
					}
				} else {
					sendMessageBt.setEnabled(true);
					sendMessageBt.setTextColor(getResources().getColor(R.color.send_bt_text));
					if (voiceState) {
						ivVoice.setVisibility(View.GONE);
					}
					sendMessageBt.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
	}

	/**
	 * 点击表情按钮时
	 */
	private void expressionBtClick() {
		// On first use the pager is built, bracketed by two statistics calls (true before, false
		// after). Later taps only toggle the panel.
		sendExpressionBt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isInitExpression) {
					BaiduStatisticsUtil.initExpressionStatistics("initExpressionViewPager", true);
					initExpressionViewPager();
					BaiduStatisticsUtil.initExpressionStatistics("initExpressionViewPager", false);
					isInitExpression = true;
				}
				// Opening the panel also switches back from voice mode to the text input, and
				// closes the keyboard so the panel does not sit under it.
				if (expressionPageSelect.getVisibility() == View.GONE) {
					rlTextRecord.setVisibility(View.GONE);
					chatTextInput.setVisibility(View.VISIBLE);
					ivVoice.setImageResource(R.drawable.button_voice_bg);

					expressionPageSelect.setVisibility(View.VISIBLE);
					expressionViewPager.setVisibility(View.VISIBLE);

					// 隐藏软键盘
					inputMethodManager.hideSoftInputFromWindow(chatTextInput.getWindowToken(), 0);
				} else {
					rlTextRecord.setVisibility(View.GONE);
					chatTextInput.setVisibility(View.VISIBLE);
					ivVoice.setImageResource(R.drawable.button_voice_bg);

					expressionPageSelect.setVisibility(View.GONE);
					expressionViewPager.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * 初始化音频文件目录
	 */
	private void initVociePath() {
		// Returns null when no storage is available. Only a toast follows and VOICE_DIR stays
		// null.
		VOICE_DIR = FileManagementUtil.getDefaultVoiceSaveFile();
		if (VOICE_DIR == null) {
			showToast("存储卡不存在");
		}
	}

	/**
	 * 初始化图片目录
	 */
	private void initImgPath() {
		PHOTO_DIR = FileManagementUtil.getDefaultImageDownFile();
		if (PHOTO_DIR == null) {
			showToast("存储卡不存在");
		}
	}

	/**
	 * 用户类型显示语音Btn
	 */
	private void userTypeVoice(Boolean userTypeVoice) {
		if (userTypeVoice) {
			ivVoice.setVisibility(View.VISIBLE);
			sendMessageBt.setVisibility(View.GONE);
			ivVoice.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (button_voice) {
						rlTextRecord.setVisibility(View.GONE);
						chatTextInput.setVisibility(View.VISIBLE);
						ivVoice.setImageResource(R.drawable.button_voice_bg);

						button_voice = false;
					} else {
						rlTextRecord.setVisibility(View.VISIBLE);
						chatTextInput.setVisibility(View.GONE);
						ivVoice.setImageResource(R.drawable.button_text_bg);
						// Entering voice mode closes the keyboard and the emoji panel, so only the
						// record panel stays visible.
						inputMethodManager.hideSoftInputFromWindow(chatTextInput.getWindowToken(), 0);

						expressionPageSelect.setVisibility(View.GONE);
						expressionViewPager.setVisibility(View.GONE);
						button_voice = true;
					}
				}
			});
		}

	}

	/**
	 * 键盘和录音切换
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (button_voice) {
			// 设置x,y的坐标范围是背景显示的范围，如果手指脱离到外面，就是范围之外
			int[] location = new int[2];
			// textRecord_2Y is the record panel's top in window coordinates minus its height, so
			// it marks a line one panel height above the panel. For example, top 1700 and height
			// 120 give 1580, and a finger above y 1580 means cancel.
			rlTextRecord.getLocationInWindow(location);
			int textRecord_Y = location[1];
			int textRecord_2Y = textRecord_Y - rlTextRecord.getHeight();

			// 按下语音录制按钮时
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Any DOWN restyles the panel, but a new recorder is created only when no
				// recording is running, so a second DOWN cannot start a second recording.
				rlTextRecord.setBackgroundResource(R.drawable.record_background_pressed);
				textRecord.setText("松开结束");
				if (RECODE_STATE != RECORD_ING) {
					// Timestamp file names keep clips distinct. The same name is later joined with
					// VOICE_DIR for delete and with the voice path string for upload.
					voiceName = System.currentTimeMillis() + ".amr";
					audioRecorder = new AudioRecorder(voiceName);
					// The state is set before the thread starts, because the thread's loop runs
					// only while RECODE_STATE is RECORD_ING.
					RECODE_STATE = RECORD_ING;
					showVoiceDialog();
					try {
						audioRecorder.start();
					} catch (Exception e) {
						e.printStackTrace();
						RECODE_STATE = RECODE_ED;
						record_dialog.dismiss();
						showToast("录音失败");
						// If start fails, the dialog is closed and the state is marked done, so no
						// counting thread is started.
						return super.onTouchEvent(event);
					}
					recordCountThread();
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {// 松开手势时执行录制完成
				rlTextRecord.setBackgroundResource(R.drawable.record_background_default);
				textRecord.setText("按住说话");
				// The stop happens only if the DOWN handler actually started a recording. After
				// the 60 s auto-stop the state is already RECODE_ED, so this UP only restyles the
				// panel.
				if (RECODE_STATE == RECORD_ING) {
					RECODE_STATE = RECODE_ED;
					try {
						audioRecorder.stop();
						voiceValue = 0.0;
					} catch (Exception e) {
						e.printStackTrace();
					}
					// recordTime is counted by the background thread. A release after 4 ticks
					// gives 0.8 s, which is below MIN_TIME 1, so the clip is deleted and the
					// too-short prompt stays up for 800 ms.
					if (recordTime < MIN_TIME) {
						deleteRecordFile();
						short_time_prompt.setVisibility(View.VISIBLE);
						voice_rcd_rcding.setVisibility(View.GONE);
						voice_dustbin.setVisibility(View.GONE);
						mHandler.postDelayed(new Runnable() {

							@Override
							public void run() {
								record_dialog.dismiss();
							}
						}, 800);
						return super.onTouchEvent(event);
					} else {
						short_time_prompt.setVisibility(View.GONE);
						record_dialog.dismiss();
						// A release above the cancel line deletes the clip instead of sending it.
						if (event.getY() < textRecord_2Y) {// 放手的时候位置不对
							deleteRecordFile();
						} else {// 可以发送语音
							// The clip is sent only if the file was actually written. The upload
							// path is built from getDefaultVoiceSavePathDir as a string, while the
							// existence check uses the VOICE_DIR File.
							File file = new File(VOICE_DIR, voiceName);
							if (file.exists()) {
								String voiceUrl = FileManagementUtil.getDefaultVoiceSavePathDir() + File.separator
										+ voiceName;
								BaiduStatisticsUtil.sendVoiceDataStatistics("sendVoice", true);
								sendMuticaseData(voiceUrl, 5);
								BaiduStatisticsUtil.sendVoiceDataStatistics("sendVoice", false);
							}
						}
					}
				}
			}
			// This runs for every event while in voice mode, including MOVE, and switches the
			// dialog between the volume meter and the dustbin hint according to the finger's
			// position.
			if (event.getY() < textRecord_2Y) {
				voice_rcd_rcding.setVisibility(View.GONE);
				if (voice_rcd_rcding.getVisibility() == View.GONE) {
					voice_dustbin.setVisibility(View.VISIBLE);
				}
			} else {
				voice_rcd_rcding.setVisibility(View.VISIBLE);
				if (voice_rcd_rcding.getVisibility() == View.VISIBLE) {
					voice_dustbin.setVisibility(View.GONE);
				}
			}
		}
		return super.onTouchEvent(event);

	}

	/**
	 * 显示录音面板
	 */
	private void showVoiceDialog() {
		record_dialog = new Dialog(this, R.style.DialogStyle);
		record_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		record_dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		record_dialog.setContentView(R.layout.voice_record_window);
		dialog_img = (ImageView) record_dialog.findViewById(R.id.volume);
		upFlipping = (TextView) record_dialog.findViewById(R.id.up_flipping); // 手势向上青花，则显示取消发送
		voice_rcd_rcding = (LinearLayout) record_dialog.findViewById(R.id.voice_rcd_rcding);
		voice_dustbin = (LinearLayout) record_dialog.findViewById(R.id.voice_dustbin);
		short_time_prompt = (LinearLayout) record_dialog.findViewById(R.id.short_time_prompt);
		record_dialog.show();
	}

	/**
	 * 不发送，删除录音文件
	 */
	private void deleteRecordFile() {
		File file = new File(VOICE_DIR, voiceName);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * 获取麦克风音量值，每200毫秒刷新录音音量面板
	 */
	private Runnable recordThread = new Runnable() {

		@SuppressLint("HandlerLeak")
		Handler imgHandle = new Handler() {

			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 0:
					// The state check makes repeated what 0 messages harmless: only the first one
					// dismisses the dialog, stops and sends. A recording longer than MAX_TIME is
					// sent after stop() is called.
					if (RECODE_STATE == RECORD_ING) {
						RECODE_STATE = RECODE_ED;
						if (record_dialog.isShowing()) {
							record_dialog.dismiss();
						}
						try {
							audioRecorder.stop();
							voiceValue = 0.0;
							// Only the automatic stop after MAX_TIME sends from here. A stop
							// triggered by UP is handled in onTouchEvent.
							if (recordTime > MAX_TIME) {
								String voiceUrl = FileManagementUtil.getDefaultVoiceSavePathDir() + File.separator
										+ voiceName;
								sendMuticaseData(voiceUrl, 5);// 超过60s自动发送
							}
							// Resets the countdown for the next recording.
							surplusTime = 0;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				case 1:
					setDialogImage();
					break;
				case 2:
					setCountDown();
					break;
				default:
					break;

				}
			};
		};

		@Override
		public void run() {
			// recordTime is reset at the start of each recording thread.
			recordTime = 0;
			while (RECODE_STATE == RECORD_ING) {
				// The MAX_TIME != 0 condition means a limit of zero turns off the automatic stop.
				if (recordTime > MAX_TIME && MAX_TIME != 0) {
					imgHandle.sendEmptyMessage(0);
				} else {
					try {
						Thread.sleep(200);
						// Each pass adds 0.2 s after sleeping 200 ms. The sleep is not exact, so
						// recordTime tracks ticks rather than wall-clock time.
						recordTime += 0.2;
						// 获取音量值
						if (RECODE_STATE == RECORD_ING) {
							// The amplitude is read only while still recording, so a recorder that
							// has been stopped is not queried.
							voiceValue = audioRecorder.getAmplitude();
							imgHandle.sendEmptyMessage(1);
						}
						// 获取剩余时间
						if (recordTime <= MAX_TIME && recordTime >= 50) {
							// Float accumulation means recordTime never lands exactly on 50.0. A
							// window of width 0.2 catches the single tick near 50 s, so the phone
							// vibrates once as a ten-second warning.
							if (recordTime < 50.1 && recordTime > 49.9) {
								Vibrator mVibrator1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
								mVibrator1.vibrate(300);
							}
							// Adding 1 before truncating makes the display count down to 1 rather
							// than 0. For example, 50.0 gives 11, 55.3 gives (int) 5.7 = 5, and
							// 59.9 gives 1.
							surplusTime = (int) (MAX_TIME - recordTime + 1);
							imgHandle.sendEmptyMessage(2);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	};

	/** 音量面板变化 */
	private void setDialogImage() {
		if (voiceValue < 800.0) {
			dialog_img.setImageResource(R.drawable.amp1);
		} else if (voiceValue > 800.0 && voiceValue < 2400.0) {
			dialog_img.setImageResource(R.drawable.amp2);
		} else if (voiceValue > 2400.0 && voiceValue < 4000.0) {
			dialog_img.setImageResource(R.drawable.amp3);
		} else if (voiceValue > 4000.0 && voiceValue < 8000.0) {
			dialog_img.setImageResource(R.drawable.amp4);
		} else if (voiceValue > 8000.0 && voiceValue < 14000.0) {
			dialog_img.setImageResource(R.drawable.amp5);
		} else if (voiceValue > 14000.0 && voiceValue < 20000.0) {
			dialog_img.setImageResource(R.drawable.amp6);
		} else if (voiceValue > 20000.0) {
			dialog_img.setImageResource(R.drawable.amp7);
		}
	}

	/** 剩余时间变化 */
	private void setCountDown() {
		// A negative value leaves the previous text unchanged.
		if (surplusTime >= 0) {
			upFlipping.setText("还能说" + surplusTime + "秒");
		}
	}

	/**
	 * 显示录音时间线程
	 */
	private void recordCountThread() {
		recordCountThread = new Thread(recordThread);
		recordCountThread.start();
	}

	/**
	 * 初始化表情界面
	 */
	private void initExpressionViewPager() {
		LayoutInflater inflater = LayoutInflater.from(this);
		// 图CEXPRESSION_IMGS表情标签转换成的View添加到GridView里面
		expressionGrids = new ArrayList<GridView>();
		gView1 = (GridView) inflater.inflate(R.layout.expression_grid, null);
		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();

		// Reads exactly the first 35 entries, so each image array must hold at least 35 items.
		for (int i = 0; i < 35; i++) {
			Map<String, Object> listItem = new HashMap<String, Object>();
			listItem.put("image", Expressions.expressionImgs[i]);
			listItems.add(listItem);
		}

		SimpleAdapter simpleAdapter = new SimpleAdapter(this, listItems, R.layout.single_expression, new String[] {
				"image", }, new int[] { R.id.image, });

		gView1.setAdapter(simpleAdapter);

		gView1.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				//  arg0:GridView, arg1:itemView, arg2:所点击的item位置, arg3:所点击行的的ID
				if (arg2 == 6) {
					// Position 6 is the delete cell in every grid.
					deleteChatTextInput();
				} else {
					// The icon is scaled to a square one sixteenth of the display width. For
					// example, a 1080 px wide screen gives 67 px icons.
					Bitmap bitmap = BitmapFactory.decodeResource(getResources(), Expressions.expressionImgs[arg2
							% Expressions.expressionImgs.length]);
					ImageSpan imageSpan = new ImageSpan(ChatActivity.this, Bitmap.createScaledBitmap(bitmap,
							baseApplication.getDiaplayWidth() / 16, baseApplication.getDiaplayWidth() / 16, true));
					// The inserted text is the emoji name with its first and last characters
					// removed. The span covers all of it: a 6-character name gives a 4-character
					// string with the span over 0..4.
					SpannableString spannableString = new SpannableString(Expressions.expressionImgNames[arg2]
							.substring(1, Expressions.expressionImgNames[arg2].length() - 1));

					spannableString.setSpan(imageSpan, 0, Expressions.expressionImgNames[arg2].length() - 2,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					chatTextInput.append(spannableString);
				}
			}
		});

		expressionGrids.add(gView1);

		gView2 = (GridView) inflater.inflate(R.layout.expression_grid, null);
		List<Map<String, Object>> listItems1 = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < 35; i++) {
			Map<String, Object> listItem = new HashMap<String, Object>();
			listItem.put("image", Expressions.expressionImgs1[i]);
			listItems1.add(listItem);
		}

		SimpleAdapter simpleAdapter1 = new SimpleAdapter(this, listItems1, R.layout.single_expression, new String[] {
				"image", }, new int[] { R.id.image, });

		gView2.setAdapter(simpleAdapter1);
		gView2.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if (arg2 == 6) {
					deleteChatTextInput();
				} else {
					Bitmap bitmap = BitmapFactory.decodeResource(getResources(), Expressions.expressionImgs1[arg2
							% Expressions.expressionImgs1.length]);
					ImageSpan imageSpan = new ImageSpan(ChatActivity.this, Bitmap.createScaledBitmap(bitmap,
							baseApplication.getDiaplayWidth() / 16, baseApplication.getDiaplayWidth() / 16, true));
					SpannableString spannableString = new SpannableString(Expressions.expressionImgNames1[arg2]
							.substring(1, Expressions.expressionImgNames1[arg2].length() - 1));

					spannableString.setSpan(imageSpan, 0, Expressions.expressionImgNames1[arg2].length() - 2,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					chatTextInput.append(spannableString);
				}
			}
		});

		expressionGrids.add(gView2);
		gView3 = (GridView) inflater.inflate(R.layout.expression_grid, null);
		List<Map<String, Object>> listItems2 = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < 35; i++) {
			Map<String, Object> listItem = new HashMap<String, Object>();
			listItem.put("image", Expressions.expressionImgs2[i]);
			listItems2.add(listItem);
		}

		simpleAdapter = new SimpleAdapter(this, listItems2, R.layout.single_expression, new String[] { "image", },
				new int[] { R.id.image, });

		gView3.setAdapter(simpleAdapter);
		gView3.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if (arg2 == 6) {
					deleteChatTextInput();
				} else {
					Bitmap bitmap = BitmapFactory.decodeResource(getResources(), Expressions.expressionImgs2[arg2
							% Expressions.expressionImgs2.length]);
					ImageSpan imageSpan = new ImageSpan(ChatActivity.this, Bitmap.createScaledBitmap(bitmap,
							baseApplication.getDiaplayWidth() / 16, baseApplication.getDiaplayWidth() / 16, true));
					SpannableString spannableString = new SpannableString(Expressions.expressionImgNames2[arg2]
							.substring(1, Expressions.expressionImgNames2[arg2].length() - 1));

					spannableString.setSpan(imageSpan, 0, Expressions.expressionImgNames2[arg2].length() - 2,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					chatTextInput.append(spannableString);
				}
			}
		});

		expressionGrids.add(gView3);
		gView4 = (GridView) inflater.inflate(R.layout.expression_grid, null);
		List<Map<String, Object>> listItems3 = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < 35; i++) {
			Map<String, Object> listItem = new HashMap<String, Object>();
			listItem.put("image", Expressions.expressionImgs3[i]);
			listItems3.add(listItem);
		}

		simpleAdapter = new SimpleAdapter(this, listItems3, R.layout.single_expression, new String[] { "image", },
				new int[] { R.id.image, });

		gView4.setAdapter(simpleAdapter);
		gView4.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if (arg2 == 6) {
					deleteChatTextInput();
				} else {
					Bitmap bitmap = BitmapFactory.decodeResource(getResources(), Expressions.expressionImgs3[arg2
							% Expressions.expressionImgs3.length]);
					ImageSpan imageSpan = new ImageSpan(ChatActivity.this, Bitmap.createScaledBitmap(bitmap,
							baseApplication.getDiaplayWidth() / 16, baseApplication.getDiaplayWidth() / 16, true));
					SpannableString spannableString = new SpannableString(Expressions.expressionImgNames3[arg2]
							.substring(1, Expressions.expressionImgNames3[arg2].length() - 1));

					spannableString.setSpan(imageSpan, 0, Expressions.expressionImgNames3[arg2].length() - 2,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					chatTextInput.append(spannableString);
				}
			}
		});

		expressionGrids.add(gView4);
		// The pager shows the four prebuilt GridViews. instantiateItem adds the same instance back
		// each time and destroyItem removes it, so isViewFromObject can compare by identity.
		PagerAdapter mPagerAdapter = new PagerAdapter() {

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public int getCount() {
				return expressionGrids.size();
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView(expressionGrids.get(position));
			}

			@Override
			public Object instantiateItem(View container, int position) {
				((ViewPager) container).addView(expressionGrids.get(position));
				return expressionGrids.get(position);
			}
		};

		// The page listener only moves the page-dot highlight.
		expressionViewPager.setAdapter(mPagerAdapter);// PagerAdapter
		// viewpager中的组件发生改变时的监听器
		expressionViewPager.setOnPageChangeListener(new GuidePageChangeListener());

	}

	/**
	 * Lights the dot for the selected page and dims the other three. Only pages 0 to 3 exist.
	 */
	private class GuidePageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			switch (arg0) {
			case 0:
				// 点亮圆点
				page0.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));
				page1.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
				page2.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
				page3.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
				break;
			case 1:
				// 点亮圆点
				page1.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));
				page0.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
				page2.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
				page3.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
				break;
			case 2:
				// 点亮圆点
				page2.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));
				page1.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
				page0.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
				page3.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
				break;
			case 3:
				// 点亮圆点
				page3.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));
				page1.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
				page0.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
				page2.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
				break;
			}
		}
	}

	/**
	 * 模拟删除键，删除输入框中的文字或表情
	 */
	private void deleteChatTextInput() {
		KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
		chatTextInput.onKeyDown(KeyEvent.KEYCODE_DEL, event);
	}

	/**
	 * 发送消息监听
	 */
	private OnClickListener onSendMessageClickListener = new OnClickListener() {

		@Override
		public void onClick(View arg0) {
			String message = chatTextInput.getText().toString();
			if ("".equals(message)) {
				showToast("请输入消息");
			} else {
				int lineCount = chatTextInput.getLineCount();
				if (lineCount > 30) {
					showToast("每条消息不能超过30段");
				} else {
					if (xmppChatService != null) {
						if (xmppChatService.chatServerProcess.getXmppConnectManager().isXmppConnection()) {
							errorTip.setVisibility(View.GONE);
						} else {
							xmppChatService.chatServerProcess.startReconnectImmediately();
						}
					}
					// Emoji are converted by EmojiParser before sending, so the stored and sent
					// text is the parsed form.
					message = EmojiParser.getInstance(ChatActivity.this).parseEmoji(message);
					BaiduStatisticsUtil.sendTextDataStatistics("sendText", true);
					sendMuticaseData(message, 1);
					BaiduStatisticsUtil.sendTextDataStatistics("sendText", false);
				}
			}
		}
	};

	/* 发文字、图片、语音都走这里 */
	/**
	 * 发送groupchat
	 * 
	 * @param String
	 *            messageContent
	 * @param int messageContentType
	 *            1--text,2--img,5--voice
	 */
	private MessageEntity sendMuticaseData(String messageContent, int messageContentType) {
		MessageEntity sendMessageEntity = new MessageEntity();
		Date date = TimeUtil.getDate();
		String time = TimeUtil.getDateFormat(date);
		long currentTime = date.getTime();

		// Requires an entry for roomId in ChatData.lastMsgTimeMap; otherwise get returns null and
		// longValue() throws. When compareDateByLong returns true, this message shows its
		// timestamp.
		boolean isBool = TimeUtil.compareDateByLong(currentTime, ChatData.lastMsgTimeMap.get(roomId).longValue());
		if (isBool) {
			sendMessageEntity.setHideTime(false);
		} else {
			sendMessageEntity.setHideTime(true);
		}
		sendMessageEntity.setTime(time);
		// The current time is stored after the comparison, so the next message is compared against
		// this one.
		ChatData.lastMsgTimeMap.put(roomId, currentTime);

		sendMessageEntity.setName(shareDataManager.getMyUserInfoEntity().getUserName());
		sendMessageEntity.setNickanme(shareDataManager.getMyUserInfoEntity().getNickName());
		sendMessageEntity.setMid("");// 服务器分配
		sendMessageEntity.setReadType(0);// 是否已读 0 false ;1 true
		// The local UUID is the key that updateMessageEntityByLid uses to rewrite this row after
		// an upload fails.
		sendMessageEntity.setLid(UUID.randomUUID().toString());// 本地UUID
		sendMessageEntity.setComMsg(false);// 自身发出
		sendMessageEntity.setMessageContentType(messageContentType);
		sendMessageEntity.setRoomId(roomId);
		// 发送的时候是正在发送
		sendMessageEntity.setSendType(2);

		// sendType 2 means sending, 3 means failed (upload callbacks) and 1 means sent
		// (chatHandler case 10). Text is sent only if the service is already bound; otherwise it
		// stays stored with sendType 2.
		switch (messageContentType) {
		/** 1--text */
		case 1:
			sendMessageEntity.setMessageContent(messageContent);
			if (xmppChatService != null) {
				xmppChatService.chatServerProcess.sendMessage(sendMessageEntity);
			}
			// Clearing the box fires the text watcher, which disables the send button and brings
			// back the mic button.
			chatTextInput.setText("");
			sendMessageBt.setEnabled(false);
			break;
		/** 2--img */
		case 2:
			sendMessageEntity.setLocalResourceUrl(messageContent);
			// The cast applies to the product after multiplying. A coefficient of 1.5
			// gives 294 px and 2.0 gives 392 px for the thumbnail bounds.
			sendMessageEntity.setLocalBitmap(PhotoProcessKit.bitmap2Bytes(PhotoProcessKit.getBitmapFromSD(new File(
					messageContent), 1, (int) (baseApplication.getPxCoefficient() * 196), (int) (baseApplication
					.getPxCoefficient() * 196), true)));
			// The upload callbacks change the same entity object that updateData appends to
			// mDataArrays, so notifyDataSetChanged shows the new status.
			uploadPhone(messageContent, sendMessageEntity);
			break;
		/** 5--voice */
		case 5:
			sendMessageEntity.setLocalResourceUrl(messageContent);
			// The duration is sent as whole seconds, truncated: a recordTime of 7.8 becomes "7".
			sendMessageEntity.setMessageContent(((int) recordTime) + "");
			uploadVoice(messageContent, sendMessageEntity);
			break;

		default:
			break;
		}
		// 保存数据库
		updateData(sendMessageEntity);
		return sendMessageEntity;
	}

	/**
	 * 图片上传服务器 发送groupchat
	 */
	private void uploadPhone(String URL_PATH, final MessageEntity sendMessageEntity) {
		httpManager.upLoadMegImgUrl(URL_PATH, new PmRequestCallBack() {

			@Override
			public void onPmSuccess(ResponseEntity responseEntity) {
				MessageEntity uploadImgParser = httpResponseParser.uploadImgParser(responseEntity);
				if (uploadImgParser != null) {
					sendMessageEntity.setBigResourceUrl(uploadImgParser.getBigResourceUrl());
					sendMessageEntity.setSmallResourceUrl(uploadImgParser.getSmallResourceUrl());
					xmppChatService.chatServerProcess.sendMessage(sendMessageEntity);
				}
			}

			@Override
			public void onPmFailure(HttpException error, String msg) {
				sendMessageEntity.setSendType(3);
				mAdapter.notifyDataSetChanged();
				dbManager.getMessageDao().updateMessageEntityByLid(sendMessageEntity);
			}

			@Override
			public void onPmError(ResponseEntity responseEntity) {
				sendMessageEntity.setSendType(3);
				mAdapter.notifyDataSetChanged();
				dbManager.getMessageDao().updateMessageEntityByLid(sendMessageEntity);
			}
		});
	}

	/**
	 * 语音上传到文件服务器 发送groupchat
	 */
	private void uploadVoice(final String string, final MessageEntity sendMessageEntity) {
		// Works like uploadPhone but keeps only the small URL. On an error whose response has a
		// false status, the server's error message is also shown.
		httpManager.upLoadMediaUrl(string, new PmRequestCallBack() {

			@Override
			public void onPmSuccess(ResponseEntity responseEntity) {
				MessageEntity uploadVoiceParser = httpResponseParser.uploadVoiceParser(responseEntity);
				if (uploadVoiceParser != null) {
					sendMessageEntity.setSmallResourceUrl(uploadVoiceParser.getSmallResourceUrl());
					xmppChatService.chatServerProcess.sendMessage(sendMessageEntity);
				}
			}

			@Override
			public void onPmFailure(HttpException error, String msg) {
				sendMessageEntity.setSendType(3);
				mAdapter.notifyDataSetChanged();
				dbManager.getMessageDao().updateMessageEntityByLid(sendMessageEntity);
			}

			@Override
			public void onPmError(ResponseEntity responseEntity) {
				sendMessageEntity.setSendType(3);
				mAdapter.notifyDataSetChanged();
				dbManager.getMessageDao().updateMessageEntityByLid(sendMessageEntity);
				if (responseEntity != null) {
					if (!responseEntity.isStatus()) {
						showToast(responseEntity.getErrorMsg());
					}
				}
			}
		});
	}

	/* 重发消息 */
	/**
	 * 重发文本
	 */
	public void sendMessageAgain(MessageEntity entity) {
		xmppChatService.chatServerProcess.sendMessage(entity);
		entity.setSendType(2);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 重发图片
	 */
	public void sendImageAgain(final MessageEntity entity) {
		// 有网发在改状态
		if (NetWorkHelper.checkNetState(this)) {
			entity.setSendType(2);
			mAdapter.notifyDataSetChanged();
			httpManager.upLoadMegImgUrl(entity.getLocalResourceUrl(), new PmRequestCallBack() {

				@Override
				public void onPmSuccess(ResponseEntity responseEntity) {
					MessageEntity uploadImgParser1 = httpResponseParser.uploadImgParser(responseEntity);
					if (uploadImgParser1 != null) {
						entity.setBigResourceUrl(uploadImgParser1.getBigResourceUrl());
						entity.setSmallResourceUrl(uploadImgParser1.getSmallResourceUrl());
						xmppChatService.chatServerProcess.sendMessage(entity);
					}
				}

				@Override
				public void onPmFailure(HttpException error, String msg) {
					entity.setSendType(3);
					mAdapter.notifyDataSetChanged();
				}

				@Override
				public void onPmError(ResponseEntity responseEntity) {
					entity.setSendType(3);
					mAdapter.notifyDataSetChanged();
				}
			});
		}
	}

	/**
	 * 重发语音
	 */
	public void sendVoiceAgain(final MessageEntity entity) {
		// 有网发在改状态
		if (NetWorkHelper.checkNetState(this)) {
			entity.setSendType(2);
			mAdapter.notifyDataSetChanged();
			httpManager.upLoadMediaUrl(entity.getLocalResourceUrl(), new PmRequestCallBack() {

				@Override
				public void onPmSuccess(ResponseEntity responseEntity) {
					MessageEntity uploadVoiceParser1 = httpResponseParser.uploadVoiceParser(responseEntity);
					if (uploadVoiceParser1 != null) {
						entity.setSmallResourceUrl(uploadVoiceParser1.getSmallResourceUrl());
						xmppChatService.chatServerProcess.sendMessage(entity);
					}
				}

				@Override
				public void onPmFailure(HttpException error, String msg) {
					entity.setSendType(3);
					mAdapter.notifyDataSetChanged();
				}

				@Override
				public void onPmError(ResponseEntity responseEntity) {
					entity.setSendType(3);
					mAdapter.notifyDataSetChanged();
				}
			});
		}
	}

	/**
	 * 消息发送界面刷新(若有监听数据变化，有源头数据操作都可写在一起)
	 */
	private void updateData(MessageEntity sendMessageEntity) {
		dbManager.getMessageDao().save(sendMessageEntity);
		mDataArrays.add(sendMessageEntity);
		mAdapter.notifyDataSetChanged();
		listView.setSelection(listView.getCount() - 1);
		if (xmppChatService != null) {
			xmppChatService.chatServerProcess.roomListDealHandler(sendMessageEntity, true, false);
		}
	}

	@Override
	public void longClick(MessageEntity messageEntity) {
		if (chatTextInput.getVisibility() == View.VISIBLE) {
			String strChatText = chatTextInput.getText().toString().trim();
			String s = strChatText + "@" + messageEntity.getNickanme().split("<:>")[0] + " ";
			chatTextInput.setText("" + s);
			CharSequence text = chatTextInput.getText();
			if (text instanceof Spannable) {
				Spannable spanText = (Spannable) text;
				Selection.setSelection(spanText, text.length());
			}
			chatTextInput.requestFocus();
			inputMethodManager.showSoftInput(chatTextInput, 0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (xmppChatService != null) {
			if (xmppChatService.chatServerProcess.getXmppConnectManager().isXmppConnection()) {
				errorTip.setVisibility(View.GONE);
			} else {
				xmppChatService.chatServerProcess.startReconnectImmediately();
			}
		}
		mAdapter.notifyDataSetChanged();
		BaiduStatisticsUtil.chatRoomActiveStatistics(roomId + ":" + roomName, true);
		showAnnounce();
		getDatumAlert();

	}

	/**
	 * 获取小组共享红盘展示
	 */
	private void getDatumAlert() {
		menuClick(spaceId);
		if (!TextUtils.isEmpty(spaceId)) {
			long currentTimeMillis = System.currentTimeMillis();
			if (ChatData.judgeRequestUnreadDatum(spaceId, currentTimeMillis)) {
				updateDatumAlert(spaceId, currentTimeMillis, "" + dbManager.getDatumDao().findDatumTime(spaceId));
			} else {
				try {
					// A missing cache entry makes get return null and booleanValue throw. The
					// catch below absorbs that, and the dots keep their current state.
					boolean booleanValue = ChatData.unreadDatumMap.get(spaceId).booleanValue();
					if (booleanValue) {
						ivMenuRed.setVisibility(View.VISIBLE);
						if (ivGroupSpaceRed.getVisibility() == View.INVISIBLE) {
							ivGroupSpaceRed.setVisibility(View.VISIBLE);
							ivMenuRed.setVisibility(View.VISIBLE);
						}

					} else {
						ivMenuRed.setVisibility(View.INVISIBLE);
						ivGroupSpaceRed.setVisibility(View.INVISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 更新小组共享红盘展示的数据
	 * 
	 * @param spaceId
	 * @param currentTimeMillis
	 * @param startTime
	 */
	private void updateDatumAlert(final String spaceId, long currentTimeMillis, String startTime) {
		ChatData.lastRequestDatumMap.put(spaceId, currentTimeMillis);
		httpManager.getSpaceDatumNum(spaceId, startTime, new PmRequestCallBack() {

			@Override
			public void onPmSuccess(ResponseEntity responseEntity) {
				spaceDatumNum = httpResponseParser.spaceDatumNumParser(responseEntity);
				if (spaceDatumNum > 0) {
					if (ivMenuRed.getVisibility() != View.VISIBLE) {
						ivMenuRed.setVisibility(View.VISIBLE);
					}
					if (ivGroupSpaceRed.getVisibility() != View.VISIBLE) {
						ivGroupSpaceRed.setVisibility(View.VISIBLE);
					}
				}
				// Success stores whether any items are new. A count of 0 stores false but does not
				// hide dots that are already showing.
				ChatData.unreadDatumMap.put(spaceId, spaceDatumNum > 0 ? true : false);
			}

			@Override
			public void onPmFailure(HttpException error, String msg) {
				ChatData.unreadDatumMap.put(spaceId, spaceDatumNum > 0);
			}

			@Override
			public void onPmError(ResponseEntity responseEntity) {
				ChatData.unreadDatumMap.put(spaceId, spaceDatumNum > 0);
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		AudioPlayer.releaseAudioPlayer();
		BaiduStatisticsUtil.chatRoomActiveStatistics(roomId + ":" + roomName, false);
	}

	@Override
	protected void onDestroy() {
		if (xmppChatService != null) {
			serviceConnection.onServiceDisconnected(null);
		}
		unbindService(serviceConnection);
		ChatData.currentRoom = null;
		super.onDestroy();
	}

	/* 拍照 */
	/**
	 * 选择图片
	 */
	private void doPickPhotoAction() {
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			doTakePhoto();
		} else {
			showToast("没有可用的存储卡");
		}
	}

	/**
	 * 拍照获取图片
	 */
	protected void doTakePhoto() {
		try {
			mFileName = System.currentTimeMillis() + ".jpg";
			mCurrentPhotoFile = new File(PHOTO_DIR, mFileName);
			// 激活相机
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
			// 指定调用相机拍照后照片的储存路径
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
			startActivityForResult(intent, TakePictureFromCam);
		} catch (Exception e) {
			showToast("未找到系统相机程序");
		}
	}

	/**
	 * 返回调用结果，调用上传接口
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
		if (resultCode == RESULT_OK) {
			String currentFilePath;
			switch (requestCode) {

			case TakePictrueFromSD:
				Uri uri = mIntent.getData();
				currentFilePath = FileManagementUtil.getPathFromUrl(uri, this);
				// 下一个界面显示图片
				if (!StringUtil.isEmpty(currentFilePath)) {
					// An empty path from getPathFromUrl means the picked item could not be
					// resolved to a file.
					Intent intent = new Intent(this, SendPhotoActivity.class);
					intent.putExtra("photoPath", currentFilePath);
					startActivityForResult(intent, SendPicture);
				} else {
					showToast("未在存储卡中找到这个文件");
				}
				break;
			case TakePictureFromCam:
				if (mCurrentPhotoFile != null) {
					currentFilePath = mCurrentPhotoFile.getPath();
					Intent intent = new Intent(this, SendPhotoActivity.class);
					intent.putExtra("photoPath", currentFilePath);
					startActivityForResult(intent, SendPicture);
				}
				break;
			// When RoomInfoActivity returns OK, this chat closes and hands roomId back to its own
			// caller.
			case RoomInfo:
				Intent i = new Intent();
				i.putExtra("roomId", roomId);
				setResult(RESULT_OK, i);
				finish();
				break;
			case SendPicture:
				String photoPath = mIntent.getStringExtra("photoPath");
				BaiduStatisticsUtil.sendImgDataStatistics("sendImg", true);
				sendMuticaseData(photoPath, 2);
				BaiduStatisticsUtil.sendImgDataStatistics("sendImg", false);
				break;
			}
		}
	}

	private OnClickListener onSendImgClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Opens the photo-source dialog whose two options are set up in picDialog.
			alertDialogHelper.createDialog(2, "", false);
		}
	};

	/**
	 * On connect, registers onMessageHandle with the binder and keeps the service. If XMPP is
	 * already connected, it posts message 5 to hide the error tip.
	 */
	private ServiceConnection serviceConnection = new ServiceConnection() {

		private ChatService.ChatServerBinder chatServerBinder;

		@Override
		public void onServiceConnected(ComponentName arg0, IBinder arg1) {
			chatServerBinder = (ChatService.ChatServerBinder) arg1;
			chatServerBinder.setOnMessageHandle(onMessageHandle);
			xmppChatService = ((ChatService.ChatServerBinder) arg1).getService();
			if (xmppChatService.chatServerProcess.getXmppConnectManager().isXmppConnection()) {
				chatHandler.sendEmptyMessage(5);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName arg0) {
			// chatServerBinder is set only in onServiceConnected. onDestroy calls this only when
			// xmppChatService is non-null, which means the binder has been set.
			chatServerBinder.removeOnMessageHandle(onMessageHandle);
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler chatHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:// 接收到消息聊天界面消息；
				MessageEntity messageEntity = (MessageEntity) msg.obj;
				// Messages for other rooms are ignored. If roomId is null every message is
				// accepted.
				if (roomId != null) {
					if (!roomId.equals(messageEntity.getRoomId())) {
						break;// 不是当前房间的消息时忽略
					}
				}
				String fromName = messageEntity.getName();
				// Messages without a sender name are dropped. The rest are marked as incoming.
				if (fromName != null) {
					messageEntity.setComMsg(true);
					mDataArrays.add(messageEntity);
					mAdapter.notifyDataSetChanged();
					// Auto-scrolls only if the user was already at the bottom. With 50 rows after
					// the append, a last visible position of 48 means the previous last row was on
					// screen, so the list jumps to row 49.
					if (listView.getLastVisiblePosition() == listView.getCount() - 2) {
						listView.setSelection(listView.getCount() - 1);
					}
					// Type 4 messages carry membership changes: a new member count for the title,
					// and possibly a removal.
					if (messageEntity.getMessageContentType() == 4) {
						if (!StringUtil.isEmpty(messageEntity.getRoomNum())) {
							roomMember = messageEntity.getRoomNum();
							chatTitleText.setText(roomName + "(" + roomMember + "人)");
						}
					}
					if (messageEntity.getMessageContentType() == 4) {
						if (!StringUtil.isEmpty(messageEntity.getToUserId())) {
							// Shows the removed banner when the removal targets this user's name
							// or "all".
							if (shareDataManager.getMyUserInfoEntity().getUserName()
									.equals(messageEntity.getToUserId()) || "all".equals(messageEntity.getToUserId())) {
								chatBanBar.setVisibility(View.VISIBLE);
								chatBanBarText.setText("您已被移出本群");
							}
						}
					}
				}
				break;
			case 5:// xmpp连接成功标志
				errorTip.setVisibility(View.GONE);
				break;
			case 6:
				SystemMessageEntity sysMessage = (SystemMessageEntity) msg.obj;
				// System message types 5 and 6 mute and unmute the whole room, and 9 removes this
				// user. Each applies only when its room id matches.
				if (5 == sysMessage.getMessageContentType()) {// 全员禁言时
					String id = sysMessage.getRoomId();
					if (roomId.equals(id)) {
						speakState = 1;
						chatBanBar.setVisibility(View.VISIBLE);
					}
				} else if (6 == sysMessage.getMessageContentType()) {// 全员解除禁言
					String id = sysMessage.getRoomId();
					if (roomId.equals(id)) {
						speakState = 0;
						chatBanBar.setVisibility(View.GONE);
					}
				} else if (9 == sysMessage.getMessageContentType()) {// 被移出该群
					String id = sysMessage.getRoomId();
					if (roomId.equals(id)) {
						chatBanBar.setVisibility(View.VISIBLE);
						chatBanBarText.setText("您已被移出本群");
					}
				}
				break;
			case 7:
				// Only this room's list is taken from the batch, and it is appended in the order
				// given.
				Map<String, List<MessageEntity>> messagesMap = (Map<String, List<MessageEntity>>) msg.obj;
				if (messagesMap.containsKey(roomId)) {
					List<MessageEntity> list = messagesMap.get(roomId);
					mDataArrays.addAll(list);
					mAdapter.notifyDataSetChanged();
					if (listView.getLastVisiblePosition() == listView.getCount() - 2) {
						listView.setSelection(listView.getCount() - 1);
					}
				}
				break;
			// 10-更新消息发送状态
			case 10:
				MessageEntity getMessage = (MessageEntity) msg.obj;
				// indexOf finds the entry through MessageEntity.equals. A matching row is marked
				// as sent (1); a miss only refreshes the list.
				int ifExit = mDataArrays.indexOf(getMessage);
				if (ifExit != -1) {
					mDataArrays.get(ifExit).setSendType(1);
				}
				mAdapter.notifyDataSetChanged();
				break;
			case 11:// 群公告状态改变
				RoomNoticeEntity roomNoticeEntity = (RoomNoticeEntity) msg.obj;
				// A notice for another room, or a null notice, hides the banner.
				if (roomNoticeEntity != null && roomNoticeEntity.getRoomId().equals(roomId)) {

					llAnnounce.setVisibility(View.VISIBLE);
					tvContent.setText(roomNoticeEntity.getNotice());
				} else {
					llAnnounce.setVisibility(View.GONE);
				}
				break;
			}
		}
	};

	/**
	 * xmppChatService中handler转发接口
	 */
	private XmppConnectInterface.OnMessageHandle onMessageHandle = new XmppConnectInterface.OnMessageHandle() {

		@Override
		public void onMessage(ServiceMessage serviceMessage) {
			Message msg = new Message();
			msg.what = serviceMessage.getType();
			msg.obj = serviceMessage.getObject();
			chatHandler.sendMessage(msg);
		}
	};

	@Override
	public void onBackPressed() {
		if (expressionPageSelect.getVisibility() == View.VISIBLE) {
			rlTextRecord.setVisibility(View.GONE);
			ivVoice.setImageResource(R.drawable.button_voice_bg);
			expressionPageSelect.setVisibility(View.GONE);
			expressionViewPager.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}

	}
}
