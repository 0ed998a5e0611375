/*
 * Shows the message and phone notification settings as a RecyclerView list of MsgDisturbEntity
 * rows, where each row is drawn by the delegate that matches its view type. onCreate seeds three
 * local rows. The first onResume loads the server message rows and the calendar rows through
 * MsgStackBll and inserts them into the list. Each later onResume only resyncs row states and
 * redraws. Row taps arrive through msgClick, which branches on view type, and msgList is the
 * single list that every path edits and the adapter shows.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.set;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.push.utils.NotificationEnableUtil;
import com.evrirex.common.resident.ResidentNotificationManager;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.business.MsgStackBll;
import com.evrirex.ui.adapter.RCommonExAdapter;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.dataload.DataLoadDialog;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息与电话通知页面
 */
public class MsgSettingActivity extends XesBaseActivity {

    RecyclerView rvContent;
    RCommonExAdapter adapter;

    /**
     * Holds "1" or "0" to mirror whether system notifications are enabled, as set by
     * setPushStatus; it is also reported as a page-view parameter.
     */
    private String turnSwitch = "0";
    private boolean residentOpen = true;
    /**
     * True until the first onResume, which does the one full load; every later resume only
     * refreshes.
     */
    boolean isAdd = true;
    /**
     * Created lazily in setPushStatus, which onResume calls before getMsgData, so it exists before
     * the first load uses it.
     */
    private MsgStackBll msgStackBll;
    DataLoadDialog uploadDialog;

    /**
     * Backing list for the adapter; setPushStatus always treats index 0 as the push row.
     */
    List<MsgDisturbEntity> msgList = new ArrayList<>();
    /**
     * Request code for the app details settings page; when that page returns, onActivityResult
     * redraws the list.
     */
    private static final int REQUEST_SETTING = 100;
    private DataLoadView mDataLoadView;
    /**
     * Footer row of view type 5, added after the server rows unless the app is a subject app.
     */
    MsgDisturbEntity bottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_setting);
        // Views must exist before setDefaultData fills msgList, and msgList must be non-empty
        // before onResume, or setPushStatus and setMsgStatus return early.
        initView();
        initDataLoadView();
        setDefaultData();
        initEvent();
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setEnableStatusBar(true);
        statusBarConfig.setStatusBarColor(R.color.COLOR_FFFFFF);
    }

    private void initView() {
        mTitleBar = new AppTitleBar(this, "消息与电话通知");
        mTitleBar.setTitleBackGroundColor(R.color.COLOR_FFFFFF);
        rvContent = findViewById(R.id.rv_msg_setting_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initDataLoadView() {
        mDataLoadView = (DataLoadView) findViewById(R.id.dlv_msg_content_list);
        mDataLoadView.setShowLoadingBackground(false);
    }

    private void showLoadingView() {
        mDataLoadView.hideErrorView();
        mDataLoadView.showLoadingView();
    }

    private void hideLoadingView() {
        mDataLoadView.hideErrorView();
        mDataLoadView.hideLoadingView();
    }

    private void initEvent() {
        // Unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void showDialog() {
        // One dialog instance is created on first use and reused for every later toggle request.
        if (uploadDialog == null) {
            uploadDialog = new DataLoadDialog(this);
        }
        uploadDialog.show();
    }

    private void closeDialog() {
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
    }

    private void pushClick() {
        // The confirmation appears only while notifications are enabled and the MsgStackBll flag
        // says it has not been shown yet; every other tap goes straight to startNotification.
        if (msgStackBll != null && !msgStackBll.isCloseDialogShowed() && NotificationEnableUtil.isEnableNotification(this)) {
            ConfirmAlertDialog dialog = new ConfirmAlertDialog(this, ContextManager.getApplication(), false, 2);
            dialog.initInfo("真的要关闭消息推送吗？", "你可能错过直播，请开启消息提醒功能");
            // The button labelled "continue closing" still calls startNotification; the button
            // labelled "cancel" only records a click.
            dialog.setCancelShowText("继续关闭").setCancelBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NotificationEnableUtil.startNotification(MsgSettingActivity.this);
                    BuryUtil.click(R.string.click_05_140_001, "1");
                }
            });
            dialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuryUtil.click(R.string.click_05_140_001, "2");
                }
            });
            dialog.setVerifyShowText("取消");
            dialog.showDialog();
            // Marked right after display, so later taps skip the dialog.
            msgStackBll.setCloseDialogShowed();
            BuryUtil.show(R.string.show_05_140_001);
        } else {
            NotificationEnableUtil.startNotification(this);
        }
        BuryUtil.click4("click_05_02_035");
    }

    private void setTypeStatus(ImageView iv, boolean open) {
        iv.setImageResource(open ? R.drawable.ic_button_setting_on : R.drawable.ic_button_setting_off);
        // The boolean tag lets the shown state be read back from the view.
        iv.setTag(open);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume because notification permission may have changed in system settings
        // while the user was away.
        setPushStatus();
        setMsgStatus();
        if (isAdd) {
            getMsgData();
            isAdd = false;
        } else {
            refreshData();
        }
    }

    private void setMsgStatus() {
        //通知栏常驻
        residentOpen = ResidentNotificationManager.getInstance().isResidentNotifyOpen();
        // Rebuilds the shortcut row from the manager's current state. The row is replaced or
        // inserted while notifications are enabled and removed while they are off. Seed list
        // [push, calendar(6), shortcut(3)] with notifications off becomes [push, calendar].
        if (msgList == null || msgList.size() == 0) {
            return;
        }
        MsgDisturbEntity entity = new MsgDisturbEntity();
        entity.setMsg("开启通知栏快捷入口，展示最新课程安排");
        entity.setTitle("通知栏快捷入口");
        entity.setViewType(3);
        int findNotifyPosition = findNotifyPosition();
        if (NotificationEnableUtil.isEnableNotification(this)) {
            if (residentOpen) {
                entity.setStatus(1);
            } else {
                entity.setStatus(0);
            }
            if (findNotifyPosition >= 0) {
                msgList.set(findNotifyPosition, entity);
            } else {
                // Used only when no shortcut row exists yet, for example after it was removed
                // while notifications were off.
                int countNotifyPosition = countNotifyPosition();
                msgList.add(countNotifyPosition, entity);
            }
        } else if (findNotifyPosition >= 0) {
            msgList.remove(findNotifyPosition);
        }
    }

    //通知栏快捷入口在位置count开始插入
    private int countNotifyPosition() {
        // Returns the index just after the run of type-6 rows that starts at index 1, or otherwise
        // 1. With [push(1), calendar(6), X(2)] this gives 2. With [push(1), calendar(6)] no non-6
        // row follows, so it falls back to 1.
        if (msgList.get(1).getViewType() == 6) {
            for (int i = 1; i < msgList.size(); i++) {
                if (msgList.get(i).getViewType() != 6 && msgList.get(i - 1).getViewType() == 6) {
                    return i;
                }
            }
        }
        return 1;
    }

    //查找通知栏快捷入口的位置
    private int findNotifyPosition() {
        // Linear search for view type 3; returns -1 when there is none.
        for (int i = 0; i < msgList.size(); i++) {
            if (3 == msgList.get(i).getViewType()) {
                return i;
            }
        }
        return -1;
    }

    private void setPushStatus() {
        if (msgList == null || msgList.size() == 0) {
            return;
        }
        // Row 0's status and turnSwitch both follow the system notification permission.
        if (NotificationEnableUtil.isEnableNotification(this)) {
            msgList.get(0).setStatus(1);
            turnSwitch = "1";
        } else {
            msgList.get(0).setStatus(0);
            turnSwitch = "0";
        }
        // The stored switch defaults to "1" when unset.
        String notificationSwitch = ShareDataManager.getInstance().getString("sp_notification_switch", "1", 2);
        // Created before the early return below, so it exists even when nothing needs to be sent.
        if (msgStackBll == null) {
            msgStackBll = new MsgStackBll(this);
        }
        // The server is told only when the stored value differs from the live permission.
        if (TextUtils.equals(notificationSwitch, turnSwitch)) {
            return;
        }
        // The success result is ignored here.
        AppBll.getInstance().updateMsgTurnSwitch(turnSwitch, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The adapter is destroyed before super.onDestroy, and the EventBus registration is
        // released afterwards.
        if (adapter != null) {
            adapter.destroy();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MsgSettingActivity.class));
    }

    @Override
    protected Object getPvBuryParams() {
        JSONObject object = new JSONObject();
        try {
            object.put("tstzkg", turnSwitch);
            object.put("tzlkg", ResidentNotificationManager.getInstance().isResidentNotifyOpen() ? "1" : "0");
            return object;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Seed order matters: setPushStatus writes index 0 and countNotifyPosition expects the
     * calendar row at index 1. The footer row is built here but is only added once server data
     * arrives.
     */
    private void setDefaultData() {
        MsgDisturbEntity entity_0 = new MsgDisturbEntity();
        entity_0.setMsg("开启或关闭" + SDKInfo.appName + "的推送通知，可在手机“设置”-“通用”中设置");
        entity_0.setTitle("接受推送通知");
        entity_0.setViewType(1);
        MsgDisturbEntity entity_1 = new MsgDisturbEntity();
        entity_1.setMsg("开启或关闭该活动的日历通知，可在手机“设置“-“通用“中查看");
        entity_1.setTitle("授权读写日历中的日程信息");
        entity_1.setType("calendar_switch");
        entity_1.setViewType(6);
        MsgDisturbEntity entity_3 = new MsgDisturbEntity();
        entity_3.setMsg("开启通知栏快捷入口，展示最新课程安排");
        entity_3.setTitle("通知栏快捷入口");
        entity_3.setViewType(3);
        msgList.add(entity_0);
        msgList.add(entity_1);
        msgList.add(entity_3);
        bottom = new MsgDisturbEntity();
        bottom.setViewType(5);
    }

    private void refreshData() {
        // The adapter is built on the first refresh, with four delegates that share msgClick;
        // later calls only notifyDataSetChanged.
        if (adapter == null) {
            //消息与电话通知
            adapter = new RCommonExAdapter<MsgDisturbEntity>(mContext, msgList) {
                @Override
                public void itemBuryShow(int position) {
                    super.itemBuryShow(position);
                }

                @Override
                protected void onItemClickListener(View v, ViewHolder viewHolder) {

                }
            };
            adapter.addItemViewDelegate(new MsgPushItem(this, msgClick));
            adapter.addItemViewDelegate(new MsgDisturbLineItem(this));
            adapter.addItemViewDelegate(new MsgCalendarItem(this, msgClick));
            adapter.addItemViewDelegate(new MsgDisturbItem(this, msgClick));
            rvContent.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The calendar permission may have changed on the app details page, so the list is
        // redrawn.
        if (REQUEST_SETTING == requestCode) {
            refreshData();
        }
    }

    public interface MsgClickInterface {
        void click(MsgDisturbEntity entity, int position);
    }

    public MsgClickInterface msgClick = new MsgClickInterface() {
        @Override
        public void click(MsgDisturbEntity entity, int position) {
            // Type 1 is push, type 3 is the notification bar shortcut, type 6 is calendar
            // permission, and any other type is a server-backed switch.
            if (entity.getViewType() == 1) {
                pushClick();
                // The real status sync happens on the next onResume through setPushStatus.
                refreshData();
            } else if (entity.getViewType() == 3) {
                // Requests the opposite of the row's state: status 1 asks to turn it off.
                boolean b = entity.getStatus() == 1 ? false : true;
                ResidentNotificationManager.getInstance().switchResidentNotify(b);
                // Rebuilds the shortcut row from the manager's new state before redrawing.
                setMsgStatus();
                refreshData();
            } else if (entity.getViewType() == 6) {
                // Opens this app's system details page; the request code makes onActivityResult
                // redraw the list on return.
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivityForResult(intent, REQUEST_SETTING);
            } else {
                // The click is logged with the status before the toggle, and then the server
                // toggle request is sent.
                buryClick(entity);
                setCommonMsgStatus(entity, position);
            }
        }
    };

    private void buryClick(MsgDisturbEntity entity) {
        Map<String, String> map = new HashMap<>();
        map.put("hp_grade", UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
        map.put("province_id", UserBll.getInstance().getMyUserInfoEntity().getAreaCode());
        map.put("action", "" + entity.getStatus());
        map.put("type", entity.getType());
        XrsBury.clickBury4id("click_05_02_054", map);
    }

    /**
     * Holds the row of the last toggle request. dataCallBack is shared, so it flips this entity
     * when the answer arrives, even if the row has moved in the list since.
     */
    private MsgDisturbEntity togglingEntity;

    private void setCommonMsgStatus(MsgDisturbEntity entity, int position) {
        // Remembers the row and requests its inverse status, so 1 asks for 0. The loading dialog
        // stays up until dataCallBack closes it.
        togglingEntity = msgList.get(position);
        int status = msgList.get(position).getStatus() == 1 ? 0 : 1;
        showDialog();
        msgStackBll.msgStatusChange(entity.getType(), status, dataCallBack);
    }

    AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // On success the stored status is flipped locally instead of reloading the list, then
            // the list is redrawn and the dialog closed.
            if (togglingEntity.getStatus() == 1) {
                togglingEntity.setStatus(0);
            } else {
                togglingEntity.setStatus(1);
            }
            refreshData();
            closeDialog();
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            // On failure the row keeps its old status; the user sees a toast and the dialog
            // closes.
            XesToastUtils.showToast("修改失败，请重新设置");
            closeDialog();
        }
    };

    private void getMsgData() {
        // Two requests are sent. Only callback hides the loading view, and calendarCallback only
        // inserts rows and redraws.
        showLoadingView();
        msgStackBll.getMsgData(callback);
        msgStackBll.getCalendarData(calendarCallback);
    }

    AbstractBusinessDataCallBack calendarCallback = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // Inserts the calendar rows right after the calendar_switch row, found by type, so
            // this works in either order of arrival. If that row is missing, index stays 0 and the
            // rows go after row 0.
            List<MsgDisturbEntity> adapterList = (List<MsgDisturbEntity>) objData[0];
            int index = 0;
            for (int i = 0; i < msgList.size(); i++) {
                if ("calendar_switch".equals(msgList.get(i).getType())) {
                    index = i;
                    break;
                }
            }
            if (index < msgList.size()) {
                msgList.addAll(index + 1, adapterList);
            } else {
                msgList.addAll(adapterList);
            }
            refreshData();
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
        }
    };

    AbstractBusinessDataCallBack callback = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // Server rows are appended at the end, with the footer after them unless this is a
            // subject app.
            List<MsgDisturbEntity> adapterList = (List<MsgDisturbEntity>) objData[0];
            msgList.addAll(adapterList);
            if (!AppBaseInfo.isSubjectApp()) {
                msgList.add(bottom);
            }
            refreshData();
            hideLoadingView();
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            // The failure path still adds the footer and hides the loading view, so the local rows
            // stay usable.
            if (!AppBaseInfo.isSubjectApp()) {
                msgList.add(bottom);
            }
            refreshData();
            hideLoadingView();
        }
    };
}
