/*
 * Shows a paged list of stacked messages of one type, loaded through MsgStackBll, with
 * pull-to-refresh, load-more and a banner that asks the user to turn on notifications. initData
 * reads the type and title from the intent's JSON extra, picks the title and empty-list tip, and
 * requests page 1 with a loading overlay. After that, the refresh and load-more listeners call
 * requestMsgList, and every result arrives in dataCallBack, which merges it into
 * gMsgItemEntityList and builds or refreshes the adapter. Rows report reads through
 * onReadListener, which posts them to MsgStackBll; readCallBack then marks the entity read.
 * EventBus registration runs from initEvent until onDestroy.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.msg.center;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.parentsmeeting.modules.personals.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.msg.center.item.MsgStackItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.collect.item.OnMsgCollectReadListener;
import com.evrirex.parentsmeeting.modules.personals.business.MsgStackBll;
import com.evrirex.parentsmeeting.modules.personals.entity.MsgStackEntity;
import com.evrirex.parentsmeeting.modules.personals.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.personals.utils.NotificationHelper;
import com.evrirex.parentsmeeting.modules.personals.utils.StartPath;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 消息堆叠消息列表详情
 */
public class MsgStackActivity extends XesActivity {
    private View vMsgOpenMain;
    private TextView tvMsgOpenClick;
    private ImageView ivMsgOpenClose;
    private RecyclerView rcyMsgStack;
    private RCommonAdapter<MsgStackEntity.MsgItemEntity> rCommonAdapter;
    private List<MsgStackEntity.MsgItemEntity> gMsgItemEntityList;
    private SmartRefreshLayout smartRefreshLayout;
    private MsgStackBll msgStackBll;
    /**
     * Remembers the mode of the latest request so dataCallBack knows whether to append and advance
     * curPage, or to replace the list.
     */
    private boolean isLoadMore = false;
    /**
     * Last page that returned data. Load-more asks for curPage + 1, and curPage only grows on a
     * non-empty result. Example: curPage 1, load-more requests page 2, and a non-empty reply sets
     * curPage to 2.
     */
    private int curPage = 1;
    /**
     * Stays 1 when the intent carries no JSON; when the JSON lacks "type", it becomes 4.
     */
    private int msgType = 1;
    private String title;
    /**
     * Indexed by msgType - 3, so type 3 maps to the first entry and type 6 to the last.
     */
    private String[] titles = new String[]{"通知", "交易物流", "活动促销", "系统服务"};
    /**
     * Uses the same msgType - 3 index as titles.
     */
    private int[] emptyMsgTipIds = new int[]{R.string.personal_msg_no_msgs,
            R.string.personal_msg_no_msg_trade, R.string.personal_msg_no_msg_activity, R.string.personal_msg_no_msg_system};
    private int emptyMsgTipStrId = R.string.personal_msg_no_msgs;
    private DataLoadEntity dataLoadEntity;
    /**
     * Handles every list response, whether it comes from the first load, a refresh or a load-more.
     */
    private AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
            smartRefreshLayout.finishRefresh();
            MsgStackEntity msgStackEntity = (MsgStackEntity) objects[0];
            // A null or empty reply ends load-more with "no more data" and leaves the current list
            // as it is, even on a refresh.
            if (msgStackEntity == null || msgStackEntity.getMsgList() == null || msgStackEntity.getMsgList().isEmpty()) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            smartRefreshLayout.finishLoadMore();
            // Clears an earlier "no more data" state so load-more works again after a non-empty
            // page.
            smartRefreshLayout.setNoMoreData(false);
            List<MsgStackEntity.MsgItemEntity> msgList = msgStackEntity.getMsgList();
            // The list is created on the first non-empty reply, and only that reply posts a
            // ReadEvent.
            if (gMsgItemEntityList == null) {
                gMsgItemEntityList = new ArrayList<>();
                EventBus.getDefault().post(new OnMsgCollectReadListener.ReadEvent());
            }
            // Load-more appends and advances the page; a refresh clears the old items before
            // adding the new ones.
            if (isLoadMore) {
                curPage++;
            } else if (!gMsgItemEntityList.isEmpty()) {
                gMsgItemEntityList.clear();
            }
            gMsgItemEntityList.addAll(msgList);
            // The adapter is built on the first data and holds this same list, so later
            // clear/addAll calls only need notifyDataSetChanged.
            if (rCommonAdapter == null) {
                rCommonAdapter = new RCommonAdapter<>(MsgStackActivity.this,
                        gMsgItemEntityList);
                MsgStackItem msgStackItem = new MsgStackItem();
                msgStackItem.setOnReadListener(onReadListener);
                rCommonAdapter.addItemViewDelegate(msgStackItem);
                rcyMsgStack.setLayoutManager(new LinearLayoutManager(MsgStackActivity.this));
                rcyMsgStack.setAdapter(rCommonAdapter);
            } else {
                rCommonAdapter.notifyDataSetChanged();
            }
            if (rcyMsgStack.getVisibility() == View.GONE) {
                rcyMsgStack.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
            BuryUtil.show(R.string.me_show_05_29_001);
        }
    };
    private AbstractBusinessDataCallBack readCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
            // objects[0] is the row position passed to postReadMsg; the bounds check covers a list
            // that changed while the request was pending.
            int position = (int) objects[0];
            if (gMsgItemEntityList != null && position >= 0 && position < gMsgItemEntityList.size()) {
                MsgStackEntity.MsgItemEntity msgItemEntity = gMsgItemEntityList.get(position);
                if (msgItemEntity != null && rCommonAdapter != null) {
                    // Marks only the entity without notifying the adapter; the row already hides
                    // its dot when the animation ends.
                    msgItemEntity.setMsgRead();
                }
            }
        }
    };
    /**
     * Handed to each MsgStackItem row; onRead reports the read to the server, and start opens the
     * message link.
     */
    private MsgStackItem.OnReadListener onReadListener = new MsgStackItem.OnReadListener() {
        @Override
        public void onRead(String msgId, int position) {
            msgStackBll.postReadMsg(null, msgId, position, readCallBack);
        }

        @Override
        public void start(String linkUrl) {
            StartPath.start(MsgStackActivity.this, linkUrl);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_stack);
        initView();
        initEvent();
        initData();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Default title, replaced in initData when a title or a known type is given.
        mTitleBar = new AppTitleBar(this, "通知");
        mTitleBar.setTitleBackGround(getResources().getColor(R.color.COLOR_FDFDFF));
        mTitleBar.setTitleTextColor(getResources().getColor(R.color.COLOR_333333));
        vMsgOpenMain = findViewById(R.id.ll_msg_stack_open);
        tvMsgOpenClick = findViewById(R.id.tv_msg_stack_open_click);
        ivMsgOpenClose = findViewById(R.id.iv_msg_stack_open_close);
        rcyMsgStack = findViewById(R.id.rcy_msg_stack_list);
        smartRefreshLayout = findViewById(R.id.srl_msg_stack_list);
    }

    /**
     * 设置是否启动通知窗
     */
    private void setNotification() {
        // Runs on every resume, so returning from system settings with notifications enabled hides
        // the banner.
        if (!NotificationHelper.isEnableNotification(this)) {
            vMsgOpenMain.setVisibility(View.VISIBLE);
        } else {
            vMsgOpenMain.setVisibility(View.GONE);
            vMsgOpenMain.getParent().requestLayout();
        }
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        EventBus.getDefault().register(this);
        ivMsgOpenClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                vMsgOpenMain.setVisibility(View.GONE);
                vMsgOpenMain.getParent().requestLayout();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvMsgOpenClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens the app settings screen so the user can enable notifications.
                OtherModuleEnter.startAppSettings(MsgStackActivity.this);
                BuryUtil.click(R.string.me_click_05_36_002);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always requests page 1 without the loading overlay.
                requestMsgList(false, false);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestMsgList(true, false);
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        String jsonParams = getIntent().getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(jsonParams)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonParams);
                // If parsing fails, msgType stays 1 and title stays null.
                msgType = jsonObject.optInt("type", 4);
                title = jsonObject.optString("title");
            } catch (Exception e) {
            }
        }
        // Example: type 4 gives index 1, so the title is "交易物流" with its matching tip. The default
        // type 1 gives -2, which is out of range, so the title stays "通知" and the generic tip is
        // used.
        int curType = msgType - 3;
        if (!TextUtils.isEmpty(title)) {
            mTitleBar.setTitle(title);
        } else if (curType >= 0 && curType < titles.length) {
            mTitleBar.setTitle(titles[curType]);
        }
        if (curType >= 0 && curType < emptyMsgTipIds.length) {
            emptyMsgTipStrId = emptyMsgTipIds[curType];
        } else {
            emptyMsgTipStrId = R.string.personal_msg_no_msgs;
        }
        msgStackBll = new MsgStackBll(this);
        // dataLoadEntity is only passed on the first request, so the loading and empty views show
        // only for it.
        dataLoadEntity = new DataLoadEntity(R.id.rl_msg_stack_loading, 1).setOverrideBackgroundColor(R.color.COLOR_FDFDFF).setDataIsEmptyTip(emptyMsgTipStrId).setShowLoadingBackground(false);
        requestMsgList(false, true);
    }

    /**
     * 请求消息列表
     *
     * @param isLoadMore
     * @param isFirst
     */
    private void requestMsgList(boolean isLoadMore, boolean isFirst) {
        this.isLoadMore = isLoadMore;
        // Example: with curPage 3, load-more requests page 4; a refresh requests page 1 and resets
        // curPage to 1 at once.
        int page = this.isLoadMore ? curPage + 1 : 1;
        if (!this.isLoadMore) {
            curPage = 1;
        }
        msgStackBll.getMsgStackList(isFirst ? dataLoadEntity : null, msgType, page, dataCallBack);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setNotification();
        BuryUtil.pageStartBury(R.string.me_pv_164);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BuryUtil.pageEndBury(R.string.me_pv_164);
    }

    @Override
    protected Object getPvBuryParams() {
        // Adds the message type to the page-view tracking data.
        Map<String, Object> map = new HashMap<>();
        map.put("type", msgType);
        return map;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts the screen without the JSON extra, so msgType stays 1 and the title stays "通知".
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, MsgStackActivity.class);
        context.startActivity(intent);
    }

}
