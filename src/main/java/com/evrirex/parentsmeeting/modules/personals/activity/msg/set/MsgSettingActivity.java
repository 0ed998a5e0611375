/*
 * Shows and edits which message categories the user refuses: trade ("4"), express ("6") and system
 * notices ("5"), and whether system notifications are enabled. The refused categories live in
 * strSwitch as a comma-separated list. The initial server load fills it through dataCallBack. Each
 * switch tap builds a toggled list in requestPostReject and posts it, and rejectCallback then
 * stores the server's reply and redraws all three switches. A switch is drawn on when its type is
 * absent from the list, and its drawn state is also kept in the view's tag.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.msg.set;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.parentsmeeting.modules.personals.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.business.MsgStackBll;
import com.evrirex.parentsmeeting.modules.personals.entity.MsgRejectEntity;
import com.evrirex.parentsmeeting.modules.personals.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.personals.utils.NotificationHelper;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息设置
 */

public class MsgSettingActivity extends XesActivity {
    /*** msgType. 交易*/
    public static final String TYPE_TRADE = "4";
    /*** 命令操作,快递消息*/
    public static final String TYPE_EXPRESS = "6";
    /*** 系统通知*/
    public static final String TYPE_NOTIFY = "5";
    /**
     * Shows whether system notifications are enabled for the app; tapping it opens the app's
     * system settings page, and onResume reads the state again when the user returns.
     */
    private TextView tvMsgSettingOpen;
    private ImageView ivMsgTradeSwitch;
    private ImageView ivMsgExpressSwitch;
    private ImageView ivMsgNotifySwitch;
    /*** rejectList. 不接收消息类型列表*/
    private String strSwitch = "";
    private MsgStackBll msgStackBll;
    /**
     * Loading entity for the reject posts, set up in initData without the window background; it is
     * separate from the one that covers the initial load.
     */
    private DataLoadEntity checkLoadEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_setting);
        // Views are bound first because initEvent and initData both use the views found in
        // initView, and initData creates the request helpers the tap listeners depend on.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mTitleBar = new AppTitleBar(this, "消息设置");
        mTitleBar.setTitleBackGroundColor(R.color.COLOR_FFFFFF);
        tvMsgSettingOpen = (TextView) findViewById(R.id.tv_msg_setting_open);
        ivMsgTradeSwitch = (ImageView) findViewById(R.id.iv_msg_setting_trade_switch);
        ivMsgExpressSwitch = (ImageView) findViewById(R.id.iv_msg_setting_express_switch);
        ivMsgNotifySwitch = (ImageView) findViewById(R.id.iv_msg_setting_notify_switch);
    }

    private void initEvent() {
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        tvMsgSettingOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherModuleEnter.startAppSettings(MsgSettingActivity.this);
            }
        });
        ivMsgTradeSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics value is "1" when trade is in strSwitch, which only the server
                // callbacks replace, so it reflects the list last received rather than the result
                // of this tap.
                boolean isRejected = strSwitch != null && strSwitch.contains("4");
                BuryUtil.click(R.string.me_click_05_36_004, isRejected ? "1" : "0");
                requestPostReject(TYPE_TRADE);
            }
        });
        ivMsgExpressSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the request is sent before the analytics value is read; requestPostReject
                // itself changes strSwitch only from null to empty, so the value still reflects
                // the list last received.
                requestPostReject(TYPE_EXPRESS);
                boolean isRejected = strSwitch != null && strSwitch.contains("6");
                BuryUtil.click(R.string.me_click_05_36_005, isRejected ? "1" : "0");

            }
        });
        ivMsgNotifySwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPostReject(TYPE_NOTIFY);
                boolean isRejected = strSwitch != null && strSwitch.contains("5");
                BuryUtil.click(R.string.me_click_05_36_006, isRejected ? "1" : "0");
            }
        });
    }

    /**
     * Builds the reject list that toggling msgType would give and posts it; the switches change
     * only when rejectCallback gets the answer. Example: strSwitch "4,6" becomes "4,6,", which
     * contains "6", so "6," is removed giving "4," and then "4"; tapping "5" instead gives
     * "4,6,5," sent as "4,6,5"; an empty list with "4" gives "4".
     */
    private void requestPostReject(String msgType) {
        if (strSwitch == null) {
            strSwitch = "";
        }
        String tempStrSwitch = strSwitch;
        // Makes every entry, the last included, end in a comma so removing "type," also works for
        // the final entry; a list built by dataCallBack already ends in a comma and is left as is.
        if(!tempStrSwitch.isEmpty() && !tempStrSwitch.endsWith(",")) {
            tempStrSwitch = tempStrSwitch + ",";
        }
        String sendStr;
        String normalMsgType = msgType + ",";
        if (tempStrSwitch.contains(msgType)) {
            //白名单, 之前已屏蔽，如果放开，则把类型去除
            sendStr = tempStrSwitch.replace(normalMsgType, "");
        } else {
            //一般不接收，如果设置，则把类型放入到请求字符串
            sendStr = tempStrSwitch + (normalMsgType);
        }
        // Drops the trailing comma so the posted string has the form "4,6"; an empty result is
        // posted as an empty string.
        if (!TextUtils.isEmpty(sendStr) && sendStr.endsWith(",")) {
            sendStr = sendStr.substring(0,sendStr.length()-1);
        }
        msgStackBll.postMsgSettingReject(checkLoadEntity, sendStr, rejectCallback);
    }

    private void initData() {
        // Covers the loading area of the layout while the saved settings are fetched.
        DataLoadEntity dataLoadEntity = new DataLoadEntity(R.id.rl_msg_setting_loading, 1)
                .setOverrideBackgroundColor(R.color.COLOR_FDFDFF);
        checkLoadEntity = new DataLoadEntity(this);
        checkLoadEntity.setShowWindowBackground(false);
        // Both helpers must exist before any switch tap, since requestPostReject uses them.
        msgStackBll = new MsgStackBll(this);
        msgStackBll.getMsgSettingDisplay(dataLoadEntity, dataCallBack);
        // Draws the switches from strSwitch as it is at this point, which is empty unless the load
        // above has already answered, so they start on; dataCallBack later turns off the refused
        // ones.
        setTypeStatus(ivMsgTradeSwitch, !strSwitch.contains(TYPE_TRADE));
        setTypeStatus(ivMsgExpressSwitch, !strSwitch.contains(TYPE_EXPRESS));
        setTypeStatus(ivMsgNotifySwitch, !strSwitch.contains(TYPE_NOTIFY));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume so the label is current after returning from the system settings
        // page opened by tvMsgSettingOpen.
        setNotifyStatus();
        BuryUtil.pageStartBury(R.string.me_pv_165);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BuryUtil.pageEndBury(R.string.me_pv_165);
    }

    private void setNotifyStatus() {
        if (NotificationHelper.isEnableNotification(this)) {
            tvMsgSettingOpen.setText("已开启");
        } else {
            tvMsgSettingOpen.setText("未开启");
        }
    }

    /**
     * setEachTypeStatus:(用户点击后，设置每个类型的状态开启或者关闭). <br/>
     *
     * @param msgType：交易类，物流类，签到通知类
     */
    private void setEachTypeStatus(String msgType) {
        // Flips a switch from its tag: status is true only when the tag is false, so a switch that
        // is on, or that was never drawn (null tag), ends up off.
        if (TYPE_TRADE.equals(msgType)) {
            boolean status = (ivMsgTradeSwitch.getTag() != null
                    && !(boolean) ivMsgTradeSwitch.getTag()) ? true : false;
            setTypeStatus(ivMsgTradeSwitch, status);
        } else if (TYPE_EXPRESS.equals(msgType)) {
            boolean status = (ivMsgExpressSwitch.getTag() != null
                    && !(boolean) ivMsgExpressSwitch.getTag()) ? true : false;
            setTypeStatus(ivMsgExpressSwitch, status);
        } else if (TYPE_NOTIFY.equals(msgType)) {
            boolean status = (ivMsgNotifySwitch.getTag() != null
                    && !(boolean) ivMsgNotifySwitch.getTag()) ? true : false;
            setTypeStatus(ivMsgNotifySwitch, status);
        }
    }

    /**
     * setEachTypeStatusFalse:(服务器获取开关状态后，放开类型), <br/>
     *
     * @param msgType：交易类，物流类，签到通知类
     */
    private void setEachTypeStatusFalse(String msgType) {
        // Called for each type in the loaded reject list; a type other than the three constants
        // changes no switch but is still kept in strSwitch.
        if (TYPE_TRADE.equals(msgType)) {
            setTypeStatus(ivMsgTradeSwitch, false);
        } else if (TYPE_EXPRESS.equals(msgType)) {
            setTypeStatus(ivMsgExpressSwitch, false);
        } else if (TYPE_NOTIFY.equals(msgType)) {
            setTypeStatus(ivMsgNotifySwitch, false);
        }
    }

    private void setTypeStatus(ImageView iv, boolean status) {
        // The tag keeps the drawn state as a Boolean, which setEachTypeStatus reads back.
        iv.setImageResource(status ? R.drawable.ic_button_setting_on : R.drawable.ic_button_setting_off);
        iv.setTag(status);
    }

    private AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
            // A missing or empty list returns without touching strSwitch, so every switch stays
            // on.
            MsgRejectEntity entity = (MsgRejectEntity) objects[0];
            if (entity == null || entity.getRejectList() == null
                    || entity.getRejectList().isEmpty()) {
                return;
            }
            List<String> rejectList = entity.getRejectList();
            String sendStr = "";
            for (String msgType : rejectList) {
                // Every entry gets a trailing comma, e.g. ["4","5"] gives "4,5,", which
                // requestPostReject takes without adding another.
                sendStr = sendStr + msgType + ",";
                setEachTypeStatusFalse(msgType);
            }
            strSwitch = sendStr;
        }
    };
    private AbstractBusinessDataCallBack rejectCallback = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
            // The first result becomes the new reject list; null counts as empty and turns every
            // switch on, and all three switches are redrawn from it.
            strSwitch = (String) objects[0];
            if (strSwitch == null) {
                strSwitch = "";
            }
            setTypeStatus(ivMsgTradeSwitch, !strSwitch.contains(TYPE_TRADE));
            setTypeStatus(ivMsgExpressSwitch, !strSwitch.contains(TYPE_EXPRESS));
            setTypeStatus(ivMsgNotifySwitch, !strSwitch.contains(TYPE_NOTIFY));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static void start(Activity activity) {
        // Starts this screen from the given activity with no extras.
        activity.startActivity(new Intent(activity, MsgSettingActivity.class));
    }
}
