package com.evrirex.parentsmeeting.modules.personals.msg.biz.collect;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.inputmenu.draft.DraftUtil;
import com.evrirex.common.push.XesPushManager;
import com.evrirex.common.push.utils.NotificationEnableUtil;
import com.evrirex.common.redpoint.DigitRedPointMsgManager;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.event.SyncUnReadNumEvent;
import com.evrirex.parentsmeeting.modules.personals.business.MsgStackBll;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgCollectEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgConversationEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgCustomEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.cn.proxy.MsgStackChannelProxy;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.collect.item.MsgCollectCommunityTypeItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.collect.item.MsgCollectInteractionItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.collect.item.MsgCollectTypeItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.collect.item.MsgDividerTypeItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.collect.item.OnMsgCollectReadListener;
import com.evrirex.parentsmeeting.modules.personals.msg.core.MsgBusinessUtils;
import com.evrirex.parentsmeeting.modules.personals.msg.core.MsgCustomMessageQueue;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.footer.ClassicsFooter;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgCollectActivity extends XesBaseActivity implements XesPushManager.OnCustomMessageListener,
        MsgCustomMessageQueue.OnProcessCustomMessageListener, MsgCustomMessageQueue.OnProcessCustomMessageRevertListener {

    private RecyclerView rvMsgList;
    private SmartRefreshLayout srLRefresh;
    private int curPage = 1;
    private List<MsgConversationEntity> gMsgItemEntityList;
    private RCommonAdapter<MsgConversationEntity> rCommonAdapter;
    private MsgCollectInteractionItem msgCollectCommentItem;
    private MsgCollectCommunityTypeItem msgCollectCommunityTypeItem;
    private MsgStackBll msgStackBll;
    private boolean isLoader;
    private DataLoadEntity dataLoadEntity;
    private String newestId = "";
    private String mSid;
    private boolean isCloseNotifyTrip;
    private DataLoadEntity mClearGroupLoadEntity;
    private MsgCustomMessageQueue mMsgCustomMessageProcessor;
    private ConfirmAlertDialog deleteConfirmDialog;

    private OnMsgCollectReadListener onMsgCollectReadListener = new OnMsgCollectReadListener() {
        @Override
        public void onRead(String sid, int pos) {
            subPosition = pos;

        }


        @Override
        public void onClearAllMsg() {
            if (totalUnreadNum > 0) {
                BuryUtil.click(R.string.click_05_118_008);
                msgStackBll.clearAllUnReadNum(clearAllMsgCallback);
            }
        }

        @Override
        public void openNotifyPermission() {
            NotificationEnableUtil.startNotification(MsgCollectActivity.this);
            BuryUtil.click(R.string.me_click_05_36_002);

        }

        @Override
        public void onPinned(String sId, int position) {
            msgStackBll.pinMsg(sId, new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(Object... objData) {
                    refreshAndLoader(true, false, true);
                }

                @Override
                public void onDataFail(int errStatus, String failMsg) {
                    super.onDataFail(errStatus, failMsg);
                    XesToastUtils.showToast("置顶失败，请稍后再试～");
                }
            });
        }

        @Override
        public void onPinCancel(String sId, int position) {
            msgStackBll.unPinMsg(sId, new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(Object... objData) {
                    refreshAndLoader(true, false, true);
                }

                @Override
                public void onDataFail(int errStatus, String failMsg) {
                    super.onDataFail(errStatus, failMsg);
                    XesToastUtils.showToast("置顶失败，请稍后再试～");
                }
            });
        }

        @Override
        public void onDeleteGroup(final String id, int position, boolean isCommunity) {
            if (isCommunity) {
                if (deleteConfirmDialog == null) {
                    deleteConfirmDialog = new ConfirmAlertDialog(MsgCollectActivity.this, getApplication(), false, 6);
                    deleteConfirmDialog.initInfo("", "删除后，相关的历史评论也将被移除且无法恢复。是否继续？");
                    deleteConfirmDialog.setVerifyShowText("删除");
                    deleteConfirmDialog.setCancelShowText("取消");
                }
                deleteConfirmDialog.setVerifyBtnListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        deleteGroup(id, position);
                    }
                });
                deleteConfirmDialog.setCancelBtnListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {

                    }
                });
                deleteConfirmDialog.showDialog();

            } else {
                deleteGroup(id, position);
            }
        }

        @Override
        public void closeNotifyTrip() {
            isCloseNotifyTrip = true;
            MsgConversationEntity notifyEntity = getTopEntity();
            if (notifyEntity != null && rCommonAdapter != null && !XesEmptyUtils.isEmpty(rCommonAdapter.getDatas())) {
                notifyEntity.setShowNotifyOpen(false);
                rCommonAdapter.notifyItemChanged(0);
            }
        }
    };

    private AbstractBusinessDataCallBack clearGroupCallback = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            if (srLRefresh != null) {
                srLRefresh.closeHeaderOrFooter();
            }
            refreshAndLoader(true, false, true);
        }
    };
    private AbstractBusinessDataCallBack clearAllMsgCallback = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            XesToastUtils.showToast("所有消息均为已读");
            DigitRedPointMsgManager.getInstance().updateRequest(false, true, false, new String[0]);
            if (rCommonAdapter != null && !XesEmptyUtils.isEmpty(rCommonAdapter.getDatas())) {
                List<MsgConversationEntity> datas = rCommonAdapter.getDatas();
                for(MsgConversationEntity entity : datas) {
                    if (entity.getCommunity() != null) {
                        entity.getCommunity().setUnreadNum(0);

                        if (entity.getCommunity().getSystemConversion() != null) {
                            entity.getCommunity().getSystemConversion().setUnreadNum(0);
                        }
                    }

                    entity.setUnreadNum(0);
                }

                rCommonAdapter.notifyDataSetChanged();
            }

            updateTotalReadNum(-1, 0, true);
        }
    };

    // 记录 上报已读的 条目
    private int subPosition;
    private int totalUnreadNum = 0;

    private AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {

        @Override
        public void onDataSucess(Object... objData) {
            AppMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 300);
            MsgCollectEntity response = (MsgCollectEntity) objData[0];
            srLRefresh.closeHeaderOrFooter(); // 关闭头部或尾部
            if (response == null) {
                srLRefresh.finishLoadMoreWithNoMoreData();
            } else {
                syncTotalUnReadNum(response);
                if (XesEmptyUtils.isEmpty(response.getList())) {
                    response.setList(new ArrayList<MsgConversationEntity>());
                    srLRefresh.finishLoadMoreWithNoMoreData();
                }
                if (gMsgItemEntityList == null) {
                    gMsgItemEntityList = new ArrayList<>();
                }
                if (response.isBottom()) {
                    srLRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    srLRefresh.finishLoadMore();
                    srLRefresh.setNoMoreData(false);
                }
                // 消息列表
                List<MsgConversationEntity> msgConversationEntityList = response.getList();
                if (isLoader) {
                    curPage ++;
                    // 分页数据
                } else {
                    if (!gMsgItemEntityList.isEmpty()) {
                        gMsgItemEntityList.clear();
                    }
                    // 系统通知 独占第一行
                    MsgConversationEntity notifyEntity = new MsgConversationEntity();
                    notifyEntity.setItemType(1);
                    int notification_show_tips = mShareDataManager.getInt("sp_notification_show_tips",
                            0, 2);
                    notifyEntity.setSid("");
                    notifyEntity.setDeletedOpen(0);
                    notifyEntity.setShowNotifyOpen(notification_show_tips != 1 && !isCloseNotifyTrip && !NotificationEnableUtil.isEnableNotification(MsgCollectActivity.this));
                    notifyEntity.setUnreadNum(response.getTotalUnreadNum());
                    gMsgItemEntityList.add(notifyEntity);
                    srLRefresh.setEnableLoadMore(true); // 允许加载更多
                }

                // 新增数据去重判断
                List<MsgConversationEntity> newConversationEntity = new ArrayList<>();
                for (MsgConversationEntity msgConversationEntity : msgConversationEntityList) {
                    boolean removeRepeat = false;
                    for (MsgConversationEntity msgItem : gMsgItemEntityList) {
                        if (msgConversationEntity.getSid().equals(msgItem.getSid())) {
                            removeRepeat = true;
                            break;
                        }
                    }
                    if (!removeRepeat) {
                        newConversationEntity.add(msgConversationEntity);
                    }
                }
                gMsgItemEntityList.addAll(newConversationEntity);
                if (!gMsgItemEntityList.isEmpty()) {
                    fixDivider(gMsgItemEntityList);
                }
                if (rCommonAdapter == null) {
                    rCommonAdapter = new RCommonAdapter<>(MsgCollectActivity.this, gMsgItemEntityList);
                    msgCollectCommentItem = new MsgCollectInteractionItem();
                    msgCollectCommentItem.setOnMsgCollectReadListener(onMsgCollectReadListener);
                    msgCollectCommentItem.setMaxSize(gMsgItemEntityList.size());
                    rCommonAdapter.addItemViewDelegate(msgCollectCommentItem);
                    MsgCollectTypeItem msgCollectDeliveryItem = new MsgCollectTypeItem();
                    rCommonAdapter.addItemViewDelegate(msgCollectDeliveryItem);
                    MsgDividerTypeItem dividerTypeItem = new MsgDividerTypeItem();
                    rCommonAdapter.addItemViewDelegate(dividerTypeItem);
                    msgCollectCommunityTypeItem = new MsgCollectCommunityTypeItem(msgCollectCommentItem.getBinderHelper());
                    msgCollectCommunityTypeItem.setOnMsgCollectReadListener(onMsgCollectReadListener);
                    rCommonAdapter.addItemViewDelegate(msgCollectCommunityTypeItem);
                    msgCollectDeliveryItem.setOnMsgCollectReadListener(onMsgCollectReadListener);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MsgCollectActivity.this);
                    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(MsgCollectActivity.this, RecyclerView.VERTICAL);
                    Drawable mDivider = getResources().getDrawable(R.drawable.shape_inset_lr_12_solid_f3f3f4_divider);
                    dividerItemDecoration.setDrawable(mDivider);
                    rvMsgList.setLayoutManager(linearLayoutManager);
                    rvMsgList.setAdapter(rCommonAdapter);
                    if (mMsgCustomMessageProcessor == null) {
                        mMsgCustomMessageProcessor = new MsgCustomMessageQueue();
                        mMsgCustomMessageProcessor.setOnProcessCustomMessageListener(MsgCollectActivity.this);
                        mMsgCustomMessageProcessor.setOnProcessCustomMessageRevertListener(MsgCollectActivity.this);
                    }
                } else {

                    if (msgCollectCommentItem != null) {
                        msgCollectCommentItem.reSetSwipeStatus();
                        msgCollectCommentItem.setMaxSize(gMsgItemEntityList.size());
                    }
                    if (msgCollectCommunityTypeItem != null) {
                        msgCollectCommunityTypeItem.reSetSwipeStatus();
                    }
                    rCommonAdapter.notifyDataSetChanged();
                }

            }
            if (curPage == 1) {
                rvMsgList.scrollToPosition(0);
            }

        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            srLRefresh.finishLoadMore();
            srLRefresh.finishRefresh();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_collect);
        initView();
        initEvent();
        initData();

    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setEnableStatusBar(true);
        statusBarConfig.setStatusBarColor(R.color.COLOR_FFFFFF);
    }

    private void initView() {

        mTitleBar = new AppTitleBar(this, "消息");
        mTitleBar.setTitleBackGround(getResources().getColor(R.color.COLOR_FFFFFF));
        mTitleBar.setOnBtnRightListener(() -> onMsgCollectReadListener.onClearAllMsg(), R.drawable.message_clear_all);
        rvMsgList = (RecyclerView) findViewById(R.id.rcy_msg_collect_list);
        rvMsgList.getItemAnimator().setChangeDuration(0L);
        srLRefresh = (SmartRefreshLayout) findViewById(R.id.srl_msg_collect_list);
        srLRefresh.setEnableLoadMoreWhenContentNotFull(false); // 每页内容不满不允许加载
        srLRefresh.setEnableFooterFollowWhenLoadFinished(true);// 加载完数据后 FooterView 保持在原地
        ClassicsFooter classicsFooter = new ClassicsFooter(mContext);
        classicsFooter.setTextSizeTitle(14);
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "- 没有更多了 -";
        srLRefresh.setRefreshFooter(classicsFooter);

    }

    private void initEvent() {
        MsgStackChannelProxy.register(mContext, this);
        srLRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshAndLoader(false, true);
            }
        });
        srLRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                refreshAndLoader(false, false);
            }
        });
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncUnReadNum(SyncUnReadNumEvent event) {
        if(event != null) {
            newestId = event.getNewestId();
            mSid = event.getsId();
        }
    }

    private void initData() {
        if (dataLoadEntity == null) {
            dataLoadEntity = new DataLoadEntity(R.id.rl_msg_collect_loading, 1);
            dataLoadEntity.setUnbindLoading(true).setOverrideBackgroundColor(R.color.COLOR_FDFDFF).setDataIsEmptyTip(R.string.personal_msg_no_msgs).setShowLoadingBackground(false);
            dataLoadEntity.setInterceptTouchEvent(true);
        }
        if (msgStackBll == null) {
            msgStackBll = new MsgStackBll(this);
        }
        postDataLoadEvent(dataLoadEntity.beginLoading());

    }

    private void refreshAndLoader(boolean showLoaderView, boolean isLoader) {
        refreshAndLoader(showLoaderView, isLoader, false);
    }

    private void refreshAndLoader(boolean showLoaderView, boolean isLoader, boolean clearRefresh) {
        int pageNumber = 1;
        if (isLoader) {
            // 页码在请求成功后才递增
            pageNumber = curPage + 1;
        } else {
            curPage = 1;
        }
        this.isLoader = isLoader;
        msgStackBll.getMsgCollectList(clearRefresh ? mClearGroupLoadEntity : dataLoadEntity,
                clearRefresh && showLoaderView ? true : false, pageNumber, dataCallBack);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subReadEvent(OnMsgCollectReadListener.ReadEvent readEvent) {
        try {
            if (readEvent != null && subPosition >= 0 && rCommonAdapter != null
                    && !XesEmptyUtils.isEmpty(gMsgItemEntityList)) {
                if (subPosition > -1 && subPosition < gMsgItemEntityList.size()) {
                    MsgConversationEntity msgConversationItemEntity = gMsgItemEntityList.get(subPosition);
                    if(msgConversationItemEntity != null && msgConversationItemEntity.getUnreadNum() > 0) {
                        updateTotalReadNum(-3, msgConversationItemEntity.getUnreadNum(), true);
                        msgConversationItemEntity.setUnreadNum(0);
                        rCommonAdapter.notifyItemChanged(subPosition);
                    }
                }
            }
        } catch (Exception e) {
        }
        subPosition = -1;
    }


    /**
     * 获取顶栏显示的Item
     *
     * @return
     */
    private MsgConversationEntity getTopEntity() {
        if (!XesEmptyUtils.isEmpty(gMsgItemEntityList)) {
            try {
                return gMsgItemEntityList.get(0);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }


    /**
     * 更新当前未读消息总数
     *
     * @param businessType -1 清除所有未读，-2 后台返回总数进行同步，-3 部分已读，即依赖本地未读同步结果
     */
    private void updateTotalReadNum(int businessType, int value, boolean isNeedNotify) {
        int oldTotalReadNum = this.totalUnreadNum;
        if (businessType == -1) { // 清空所有未读
            this.totalUnreadNum = 0;
        } else if (businessType == -2) {
            this.totalUnreadNum = value;
        } else if (businessType == -3) {
            if (oldTotalReadNum > value) {
                this.totalUnreadNum = oldTotalReadNum - value;
            } else {
                this.totalUnreadNum = 0;
            }
        }
        syncTitle();
    }

    private void deleteGroup(final String id, int position) {
        if (mClearGroupLoadEntity == null) {
            mClearGroupLoadEntity = new DataLoadEntity(MsgCollectActivity.this);
        }
        msgStackBll.clearGroupUnReadNum(mClearGroupLoadEntity, id, clearGroupCallback);
        if(rCommonAdapter != null && rCommonAdapter.getDatas() != null && !rCommonAdapter.getDatas().isEmpty() && position < rCommonAdapter.getDatas().size()) {
            MsgConversationEntity entity = rCommonAdapter.getDatas().get(position);
            if(entity != null) {
                DraftUtil.deleteDraft("teacher_stu_msg", entity.getSid());
                // 删除埋点 05_118_010
                BuryUtil.click(R.string.click_05_118_010, entity.getPageType(), MsgBusinessUtils.getFromUserId(entity));
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (rCommonAdapter != null && !isCloseNotifyTrip) {
            List<MsgConversationEntity> datas = rCommonAdapter.getDatas();
            if (!XesEmptyUtils.isEmpty(datas)) {
                MsgConversationEntity notifyEntity = datas.get(0);
                if (notifyEntity.getItemType() == 1) {
                    int notification_show_tips = mShareDataManager.getInt("sp_notification_show_tips",
                            0, 2);
                    notifyEntity.setShowNotifyOpen(!NotificationEnableUtil.isEnableNotification(MsgCollectActivity.this)
                            && notification_show_tips != 1);
                    rCommonAdapter.notifyItemChanged(0);

                }
            }
        }

        if (!TextUtils.isEmpty(newestId) && !TextUtils.isEmpty(mSid)) {
            msgStackBll.reSetMsgReadNum(mSid, newestId, new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(Object... objData) {
                    refreshAndLoader(true, false);
                }
            });
        } else {
            refreshAndLoader(true, false);
        }

    }

    /**
     * 修复分隔线，已置顶的需放到所有已置顶后
     * @param gMsgItemEntityList
     */
    private void fixDivider(List<MsgConversationEntity> gMsgItemEntityList) {
        int index = -1;
        for(int i = 0; i < gMsgItemEntityList.size(); i++) {
            MsgConversationEntity entity = gMsgItemEntityList.get(i);
            if(entity.getItemType() == 16) {
                index = i;
                break;
            }
        }
        if(index >= 0 && index < gMsgItemEntityList.size()) {
            gMsgItemEntityList.remove(index);
        }

        index = -1;
        boolean hasPinned = false;
        for(int i = 0; i < gMsgItemEntityList.size(); i++) {
            MsgConversationEntity entity = gMsgItemEntityList.get(i);
            if(entity.getItemType() == 1) {
                continue;
            }

            if(entity.getPinnedStatus() == 1) {
                hasPinned = true;
            } else if (entity.getPinnedOpen() == 0) {
                index = i;
                break;
            }
        }

        if(hasPinned && index >= 0 && index < gMsgItemEntityList.size()) {
            MsgConversationEntity dividerEntity = new MsgConversationEntity();
            dividerEntity.setItemType(16);
            gMsgItemEntityList.add(index, dividerEntity);
        }
    }

    private void syncTotalUnReadNum(MsgCollectEntity useRefresh) {
        totalUnreadNum = 0;
        if(useRefresh.getCommunity() != null) {
            totalUnreadNum += useRefresh.getCommunity().getUnreadNum();
        }
        if(useRefresh.getOldLeadsNew() != null && useRefresh.getOldLeadsNew().getConversation() != null && !TextUtils.isEmpty(useRefresh.getOldLeadsNew().getConversation().getSid())) {
            totalUnreadNum += useRefresh.getOldLeadsNew().getConversation().getUnreadNum();
        }

        List<MsgConversationEntity> list = useRefresh.getList();
        if(list != null && !list.isEmpty()) {

            for(MsgConversationEntity entity : list) {
                totalUnreadNum += entity.getUnreadNum();
            }
        }

        syncTitle();
    }

    private void syncTitle() {
        if (totalUnreadNum > 0) {
            mTitleBar.setTitle(String.format(getString(R.string.format_msg_title), totalUnreadNum));
        } else {
            mTitleBar.setTitle("消息");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(totalUnreadNum == 0) {
            DigitRedPointMsgManager.getInstance().updateRequest(true, true, false, "119");
        }
        MsgStackChannelProxy.unregister(mContext, this);
        if (mMsgCustomMessageProcessor != null) {
            mMsgCustomMessageProcessor.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MsgCollectActivity.class);
        context.startActivity(intent);
    }


    /**
     *  自定义消息回调
     * @param playLoad
     */
    @Override
    public void onReceiveCustomMessage(String playLoad) {
        if (mMsgCustomMessageProcessor != null) {
            mMsgCustomMessageProcessor.addMsg(playLoad);
            mMsgCustomMessageProcessor.checkTask();
        }
    }

    @Override
    public void onAddCustomMessage(MsgCustomEntity customUserMessage) {
        // 实现逻辑，根据 convertion id 查看 本地数据是否存在，
        // 不存在创建新的最近消息Item
        // 存在在 移动最近消息第一位， 更新 未读数、最新消息的内容、最新消息时间
        // 通知刷新列表
        if (rCommonAdapter != null) {
            List<MsgConversationEntity> datas = rCommonAdapter.getDatas();
            MsgItemEntity message = customUserMessage.getMessage();
            updateTotalReadNum(-2, customUserMessage.getTotalUnreadNum(), true);// 更新总未读数
            // 比对本地是否有该会话
            MsgConversationEntity conversation = customUserMessage.getConversation();
            if (!XesEmptyUtils.isEmpty(datas)) {
                int i = datas.indexOf(conversation);
                // 说明本地有该会话更新
                if (i > -1) {
                    MsgConversationEntity msgConversationItemEntity = datas.get(i);
                    msgConversationItemEntity.setUnreadNum(conversation.getUnreadNum()); // 单条会话未读数
                    msgConversationItemEntity.setTimestamp(message.getTimestamp()); // 最后一条消息时间
                    String content = msgConversationItemEntity.getContent();
                    // 找到对应小红点实时收到撤回消息
                    if(message.isWithdraw()){
                        //映射消息id 说明存本地小红点，需要修改为 撤回消息
                        if(TextUtils.equals(msgConversationItemEntity.getMsgId()+"",message.getMsgId())){
                            content= MsgBusinessUtils.getWithdrawMsgContent(message);
                        }
                    }else {
                        content = MsgBusinessUtils.formatLastMessageContent(customUserMessage);
                        try {
                            msgConversationItemEntity.setMsgId(Integer.parseInt(message.getMsgId())); // 最后一条消息id

                        }catch (NumberFormatException e2){
                            e2.printStackTrace();
                        }
                    }
                    msgConversationItemEntity.setContent(content);
                    datas.remove(i);
                    datas.add(1, msgConversationItemEntity);
                } else {
                    conversation.setTimestamp(message.getTimestamp());
                    conversation.setContent(MsgBusinessUtils.formatLastMessageContent(customUserMessage));
                    datas.add(1, conversation);
                }
                rCommonAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRecvRevertMsg(MsgCustomEntity entity) {
        onAddCustomMessage(entity);
    }
}
