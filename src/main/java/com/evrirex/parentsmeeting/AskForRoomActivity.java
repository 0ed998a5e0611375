/*
 * Shows a room's details, taken from the launching Intent, and lets the user join it. If the room
 * needs verification, the button opens AskForRoomRequestActivity so the user can enter a reason,
 * and a RESULT_OK from that screen closes this one. Otherwise the join request goes straight to
 * the inherited httpManager, and on success this screen returns RESULT_OK with the roomId to its
 * caller.
 */
package com.evrirex.parentsmeeting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.evrirex.parentsmeeting.core.http.PmRequestCallBack;
import com.evrirex.parentsmeeting.entity.ResponseEntity;
import com.evrirex.parentsmeeting.widget.PmActvity;

public class AskForRoomActivity extends PmActvity {

	private Button joinRoomBt;
	private ImageView roomHeadImg;
	private TextView roomNameText;
	private TextView roomMemberText;
	private TextView roomAdminText;
	private TextView roomIntroductionText;

	/**
	 * Read once from the Intent and false when the extra is absent, in which case the button sends
	 * a direct join request instead of opening the application form.
	 */
	private boolean isNeedVerify;
	private String roomAdmin;
	private String roomName;
	private String roomId;
	private String roomIconUrl;
	private String roomIntroduction;
	private String roomMember;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ask_for_room);

		joinRoomBt = (Button) findViewById(R.id.join_in_room_bt);
		roomHeadImg = (ImageView) findViewById(R.id.room_info_head_img);
		roomNameText = (TextView) findViewById(R.id.room_info_name_text);
		roomMemberText = (TextView) findViewById(R.id.room_info_member_text);
		roomAdminText = (TextView) findViewById(R.id.room_admin_text);
		roomIntroductionText = (TextView) findViewById(R.id.room_introduction_text);

		isNeedVerify = getIntent().getBooleanExtra("isNeedVerify", false);
		// getStringExtra yields null for any extra the caller did not put, and these values go
		// straight into the views below.
		roomAdmin = getIntent().getStringExtra("roomAdmin");
		roomName = getIntent().getStringExtra("roomName");
		roomId = getIntent().getStringExtra("roomId");
		roomIconUrl = getIntent().getStringExtra("roomIconUrl");
		roomIntroduction = getIntent().getStringExtra("roomIntroduction");
		roomMember = getIntent().getStringExtra("roomMember");

		// Only rooms that need verification change the button label here.
		if (isNeedVerify) {
			joinRoomBt.setText(R.string.ask_for_join_in_room);
		}

		// The loading and failed placeholders are both the default group icon, so the image shows
		// that icon until and unless the URL loads; RGB_565 stores 2 bytes per pixel instead of 4
		// and drops alpha.
		BitmapUtils bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDefaultLoadingImage(R.drawable.defult_group_icon);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.defult_group_icon);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.display(roomHeadImg, roomIconUrl);
		roomNameText.setText(roomName);
		// The member count gets a unit suffix, so "12" is shown as "12人".
		roomMemberText.setText(roomMember + "人");
		roomAdminText.setText(roomAdmin);
		roomIntroductionText.setText(roomIntroduction);

		joinRoomBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isNeedVerify) {
					Intent intent = new Intent(AskForRoomActivity.this,
							AskForRoomRequestActivity.class);
					intent.putExtra("roomId", roomId);
					// Request code 0 is not checked in onActivityResult; any RESULT_OK from the
					// started screen closes this one.
					startActivityForResult(intent, 0);
				} else {
					// Changing the label and disabling clicks stops a second tap from sending a
					// duplicate join while the request is pending; each of the three callbacks
					// restores both.
					joinRoomBt.setText("请求中...");
					joinRoomBt.setClickable(false);
					httpManager.joinRoom(shareDataManager.getMyUserInfoEntity()
							.getUserName(), roomId, new PmRequestCallBack() {

						@Override
						public void onPmSuccess(ResponseEntity responseEntity) {
							joinRoomBt.setText(R.string.join_in_room);
							joinRoomBt.setClickable(true);
							Intent intent = new Intent();
							// The caller receives the joined roomId as an extra together with
							// RESULT_OK.
							intent.putExtra("roomId", roomId);
							setResult(RESULT_OK, intent);
							finish();
						}

						@Override
						public void onPmFailure(HttpException error, String msg) {
							joinRoomBt.setText(R.string.join_in_room);
							joinRoomBt.setClickable(true);
							showToast("请求失败,请检查您的网络");
						}

						@Override
						public void onPmError(ResponseEntity responseEntity) {
							joinRoomBt.setText(R.string.join_in_room);
							joinRoomBt.setClickable(true);
							showToast("请求失败");
						}
					});
				}
			}
		});
		findViewById(R.id.back_bt).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A RESULT_OK means the application was sent; finishing without setResult leaves this
		// screen's own caller with the default RESULT_CANCELED.
		if (resultCode == RESULT_OK) {
			finish();
		}
	}
}
