/*
 * Shows one chat room's details, mostly taken from the starting intent's extras, and offers its
 * group space, announcements, a notification switch and a quit action. The group-space row is
 * enabled only when the local room DAO has a space id for the room. The switch updates its image
 * at once, sends the request, and changes the shared RoomEntity only on success, putting the image
 * back on failure. Quitting asks for confirmation through AlertDialogHelper, then sends the
 * request and returns RESULT_OK. onResume reloads the latest announcement from the database on
 * every return to the screen.
 */
package com.evrirex.parentsmeeting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.evrirex.parentsmeeting.core.http.PmRequestCallBack;
import com.evrirex.parentsmeeting.data.ChatData;
import com.evrirex.parentsmeeting.entity.ResponseEntity;
import com.evrirex.parentsmeeting.entity.RoomEntity;
import com.evrirex.parentsmeeting.entity.RoomNoticeEntity;
import com.evrirex.parentsmeeting.widget.AlertDialogHelper;
import com.evrirex.parentsmeeting.widget.PmActvity;
import com.evrirex.xesalib.escape.EscapeUtil;
import com.evrirex.xesalib.escape.RegularE;

/**
 * 聊天室详细内容
 */
public class RoomInfoActivity extends PmActvity {
    /**
     * Read from the "index" extra, which defaults to 0; a value of 0 hides the quit button.
     */
    private int index;

    // 群聊头像
    private ImageView roomHeadImg;
    // 群聊名称
    private TextView roomNameText;
    // 群成员个数
    private TextView roomMemberText;
    // 群管理员
    private TextView roomAdminText;
    // 退出当前聊天室按键
    private Button quitRoomBt;
    // 群简介
    private TextView roomIntroductionText;
    // 群公告
    private TextView roomAnnounceText;
    // 群组通知开关
    private ImageView ivGroupNotificationSwitch;
    // 群组ID
    private String roomId;
    // 1：不接收 2：接收
    private String type;
    // 弹框类
    private AlertDialogHelper alertDialogHelper;
    /**
     * Either the shared element of ChatData.roomEntityList for this room or, if none is found, a
     * probe that holds only roomId.
     */
    private RoomEntity roomEntity;

    // 群空间ID
    private String spaceId;
    // 群空间模块布局
    private RelativeLayout rlGroupSpace;
    // 群空间图标
    private ImageView ivSpaceIcon;
    // 群空间标题文本框
    private TextView tvSpace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_info);

        quitRoomBt = (Button) findViewById(R.id.quit_room_bt);
        roomHeadImg = (ImageView) findViewById(R.id.room_info_head_img);
        roomNameText = (TextView) findViewById(R.id.room_info_name_text);
        roomMemberText = (TextView) findViewById(R.id.room_info_member_text);
        roomAdminText = (TextView) findViewById(R.id.room_admin_text);
        roomIntroductionText = (TextView) findViewById(R.id.room_introduction_text);
        roomAnnounceText = (TextView) findViewById(R.id.room_announce_text);
        ivGroupNotificationSwitch = (ImageView) findViewById(R.id.room_group_notification_switch);
        rlGroupSpace = (RelativeLayout) findViewById(R.id.rl_roominfo_group_space);
        ivSpaceIcon = (ImageView) findViewById(R.id.iv_roominfo_group_space);
        tvSpace = (TextView) findViewById(R.id.tv_roominfo_group_space);

        roomId = getIntent().getStringExtra("roomId");
        this.index = getIntent().getIntExtra("index", 0);

        // An empty or null space id disables and greys the row and attaches no click listener, so
        // the row does nothing.
        spaceId = dbManager.getRoomDao().findSpaceId(roomId);
        if (TextUtils.isEmpty(spaceId)) {
            rlGroupSpace.setEnabled(false);
            ivSpaceIcon.setBackgroundResource(R.drawable.chat_menu_group_space_disable);
            tvSpace.setTextColor(getResources().getColor(R.color.grey));
            tvSpace.setText("群空间未开通");
        } else {
            rlGroupSpace.setEnabled(true);
            ivSpaceIcon.setBackgroundResource(R.drawable.chat_menu_group_space);
            tvSpace.setTextColor(getResources().getColor(R.color.black66));
            tvSpace.setText("群空间");
            rlGroupSpace.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Stores false for this space id in ChatData.unreadDatumMap before opening
                    // DatumActivity with the room id, space id and room name.
                    ChatData.unreadDatumMap.put(spaceId, false);
                    Intent intent = new Intent(RoomInfoActivity.this, DatumActivity.class);
                    intent.putExtra("roomId", roomId);
                    intent.putExtra("spaceId", spaceId);
                    intent.putExtra("roomName", getIntent().getStringExtra("roomName"));
                    startActivity(intent);
                }
            });
        }

        // The probe is found through indexOf, which relies on RoomEntity.equals matching it. When
        // found, roomEntity is the list element itself, so switch changes show in the shared list;
        // otherwise only the probe changes and the switch keeps its layout image. The local index
        // here is separate from the field this.index.
        roomEntity = new RoomEntity();
        roomEntity.setRoomId(roomId);
        int index = ChatData.roomEntityList.indexOf(roomEntity);
        if (index != -1) {
            roomEntity = ChatData.roomEntityList.get(index);
            setSwitch(roomEntity.isCloseNotification());
        }

        alertDialogHelper = new AlertDialogHelper(RoomInfoActivity.this, baseApplication);

        // 初始化聊天室的图像（默认加载图像，加载失败图像）
        BitmapUtils bitmapUtils = new BitmapUtils(RoomInfoActivity.this);
        // The same drawable serves for loading and for failure; RGB_565 uses two bytes per pixel
        // and no alpha.
        bitmapUtils.configDefaultLoadingImage(R.drawable.defult_group_icon);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.defult_group_icon);
        bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
        bitmapUtils.display(roomHeadImg, getIntent().getStringExtra("roomIconUrl"));

        roomNameText.setText(getIntent().getStringExtra("roomName"));
        roomMemberText.setText(getIntent().getStringExtra("roomMember") + "人");
        roomAdminText.setText(getIntent().getStringExtra("roomAdmin"));
        // The introduction first passes through RegularE.dealed, then urlClick tries to make links
        // clickable. A null result keeps the current text, and an exception leaves the dealed text
        // in place.
        roomIntroductionText.setText(RegularE.dealed(getIntent().getStringExtra("roomIntroduction")));
        SpannableStringBuilder stype;

        try {
            stype = EscapeUtil.urlClick(roomIntroductionText.getText(), this, "android.intent.action.VIEWXUEERSIJZH",
                    shareDataManager.getMyUserInfoEntity().getEnstuId(), "/" + "1");
            if (stype != null) {
                roomIntroductionText.setText(stype);
            } else {
                roomIntroductionText.setText(roomIntroductionText.getText());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Checks the field read from the intent, not the local index from the list lookup.
        if (this.index == 0) {
            quitRoomBt.setVisibility(View.GONE);
        }
        // 退出当前聊天室
        quitRoomBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only shows the confirmation; the request is sent by the verify callback set
                // below.
                alertDialogHelper.createDialog(1,
                        "退出后，将不再接收此群的消息", false);
            }
        });
        // 配置弹框的确认按钮
        alertDialogHelper.setOnVerifyClick(new AlertDialogHelper.OnVerifyClick() {

            @Override
            public void onClick() {
                // Shows a busy label and blocks further taps until a reply arrives; each of the
                // three callbacks restores the label and the tap.
                quitRoomBt.setText("请求中...");
                quitRoomBt.setClickable(false);
                httpManager.exitRoom(shareDataManager.getMyUserInfoEntity().getUserName(), roomId, new PmRequestCallBack() {

                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        quitRoomBt.setText(R.string.quit_room);
                        quitRoomBt.setClickable(true);
                        Intent i = new Intent();
                        // RESULT_OK with an empty intent tells the calling activity the room was
                        // left.
                        setResult(RESULT_OK, i);
                        finish();
                    }

                    @Override
                    public void onPmFailure(HttpException error, String msg) {
                        quitRoomBt.setText(R.string.quit_room);
                        quitRoomBt.setClickable(true);
                        showToast(getResources().getString(R.string.net_conncet_wrong_tip));
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        quitRoomBt.setText(R.string.quit_room);
                        quitRoomBt.setClickable(true);
                        if (responseEntity == null) {
                            showToast(getResources().getString(R.string.net_data_wrong_tip));
                        } else {
                            showToast(responseEntity.getErrorMsg());
                        }
                    }
                });

            }
        });

        // 返回按键
        findViewById(R.id.back_bt).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.room_announce).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RoomInfoActivity.this, GroupAnnounceActivty.class);
                intent.putExtra("roomId", roomId);
                startActivity(intent);
            }
        });

        ivGroupNotificationSwitch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the image is flipped here; roomEntity keeps its old state until the server
                // answers.
                setSwitch(!roomEntity.isCloseNotification());

                // type is the state being requested: a room that is now closed asks for "2"
                // (receive), an open one asks for "1" (do not receive).
                type = roomEntity.isCloseNotification() ? "2" : "1";

                httpManager.closeRoomNews(shareDataManager.getMyUserInfoEntity().getUserName(), roomId, type,
                        new PmRequestCallBack() {

                            @Override
                            public void onPmSuccess(ResponseEntity responseEntity) {
                                // The request succeeded, so the entity takes the requested state.
                                changeCloseNotification(type);
                            }

                            @Override
                            public void onPmFailure(HttpException error, String msg) {
                                showToast("网络好像没连上，请稍后再试");
                                // Puts the image back to the entity's unchanged state. s is the
                                // opposite of type, which equals the current state, so the entity
                                // stays as it was. Example: isCloseNotification false gives type
                                // "1", and a failure gives s "2", so setCloseNotification(false).
                                setSwitch(roomEntity.isCloseNotification());
                                String s = type.equals("1") ? "2" : "1";
                                changeCloseNotification(s);
                            }

                            @Override
                            public void onPmError(ResponseEntity responseEntity) {
                                showToast("网络好像没连上，请稍后再试");
                                // A server error rolls back the same way as a network failure and
                                // shows the same toast.
                                setSwitch(roomEntity.isCloseNotification());
                                String s = type.equals("1") ? "2" : "1";
                                changeCloseNotification(s);
                            }
                        });

            }
        });

    }

    /**
     * "1" means closed; any other value, null included, means open. A null roomEntity is ignored.
     */
    private void changeCloseNotification(String type) {
        if (roomEntity == null)
            return;
        if ("1".equals(type)) {
            roomEntity.setCloseNotification(true);
        } else {
            roomEntity.setCloseNotification(false);
        }
    }

    /**
     * true shows the "on" image and false shows the "off" image; only the view changes, not the
     * entity.
     */
    private void setSwitch(boolean isCloseNotification) {
        if (isCloseNotification) {
            ivGroupNotificationSwitch.setImageResource(R.drawable.button_setting_on_bt);
        } else {
            ivGroupNotificationSwitch.setImageResource(R.drawable.button_setting_off_bg);
        }
    }

    @Override
    protected void onResume() {
        // Runs after onCreate and on every return, for example from GroupAnnounceActivty, so the
        // newest stored notice shows; with none stored, the current text stays.
        super.onResume();
        RoomNoticeEntity roomNoticeEntity = dbManager.getRoomNoticeDao().findLastRoomNoticeByRoomId(roomId);
        if (roomNoticeEntity != null) {
            roomAnnounceText.setText(roomNoticeEntity.getNotice());
        }
    }

}
