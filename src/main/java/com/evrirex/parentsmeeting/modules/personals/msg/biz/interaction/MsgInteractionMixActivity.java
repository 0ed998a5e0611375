/*
 * Shows one message conversation (likes, comments and similar interaction messages) as a paged,
 * pull-to-refresh list, and inserts matching custom messages at the top as they arrive. onCreate
 * reads the conversation either from a JSON "group" extra or from a JSON parameter string, then
 * requests page one through MsgStackBll with the shared dataCallBack. That callback owns the list
 * state: it replaces or appends items, keeps curPage and mLastId as the paging cursor, and builds
 * the adapter and the custom message queue on the first non-empty result. Received payloads pass
 * through MsgCustomMessageQueue and come back in onAddCustomMessage, and onDestroy reports the
 * first shown message as read.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.push.XesPushManager;
import com.evrirex.common.redpoint.DigitRedPointMsgManager;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.adpter.MsgPrivateAdapter;
import com.evrirex.parentsmeeting.modules.personals.activity.event.SyncUnReadNumEvent;
import com.evrirex.parentsmeeting.modules.personals.business.MsgStackBll;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgConversationEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgCustomEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgEntityList;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgUserInfo;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.cn.proxy.MsgStackChannelProxy;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.collect.item.OnMsgCollectReadListener;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item.MsgInteractionLikeItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item.MsgPrivateBusinessItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item.MsgPrivateInteractionClassItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item.MsgPrivateInteractionMixItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item.MsgPrivateInteractionQuoteItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item.MsgPrivateNoSupportItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item.MsgPrivatePicItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item.MsgPrivateStickersItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item.MsgPrivateTextItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item.MsgPrivateUrlItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item.MsgPrivateVoiceItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item.MsgSystemInteractionMixItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item.MsgSystemMixItem;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item.MsgSystemNoSupportItem;
import com.evrirex.parentsmeeting.modules.personals.msg.core.MsgBusinessUtils;
import com.evrirex.parentsmeeting.modules.personals.msg.core.MsgCustomMessageQueue;
import com.evrirex.parentsmeeting.modules.personals.utils.PersonalsUtil;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.footer.ClassicsFooter;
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
 * 功能描述：类似消息群的页面（点赞，评论等）
 */
public class MsgInteractionMixActivity extends XesBaseActivity implements XesPushManager.OnCustomMessageListener, MsgCustomMessageQueue.OnProcessCustomMessageListener {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rcyMsgStack;

    private RCommonAdapter<MsgItemEntity> rCommonAdapter;
    /**
     * List handed to the adapter; it stays null until the first successful response, which is how
     * the callback recognises its first load, and later responses mutate this same object instead
     * of replacing it.
     */
    private List<MsgItemEntity> gMsgItemEntityList;
    /**
     * 是否是上拉加载更多
     */
    private boolean isLoadMore = false;
    /**
     * Pages appended so far; a load-more asks for curPage + 1 and only advances it on a non-empty
     * success, so a failed load-more asks for the same page again next time.
     */
    private int curPage = 1;
    /**
     * 消息分组对象
     */
    private MsgConversationEntity mMsgCollectItemEntity;
    /**
     * 话题分组id
     */
    private String sid = "";
    /**
     * 标题
     */
    private String title = "";
    /**
     * 来源于那个页面
     */
    private int original;
    /**
     * 24-hour clock setting at the time the shown times were formatted; onResume compares it with
     * the current setting to decide whether to reformat.
     */
    private boolean is24Hour;
    /**
     * 消息分组类型
     * 2:点赞
     */
    private int type;
    /**
     * 发送人类型
     */
    private int userType;
    /**
     * 消息发送者id
     */
    private String fromUserId = "";

    private String pageType = "";
    private DataLoadEntity dataLoadEntity;
    private MsgStackBll msgStackBll;
    /**
     * Id of the last item in the list, sent as a cursor with the next load-more; requestMsgList
     * resets it to empty on every refresh.
     */
    private String mLastId = "";

    private MsgCustomMessageQueue mMsgCustomMessageProcessor;

    /**
     * True only when the JSON-parameter entry supplied a usable sid, title and type, see
     * getSchemeData.
     */
    private boolean isPushData;
    /**
     * 描述:json参数
     */
    private String mParamsJson;
    /**
     * 是否是点赞页面
     */
    private boolean mIsLikePage;

    /**
     * Handles every list response, for both refresh and load-more; isLoadMore, set by
     * requestMsgList just before the request, decides whether results replace or extend the list.
     */
    private AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {

            // For the JSON-parameter entry only, asks DigitRedPointMsgManager 800 ms later to
            // update, as the inner comment says, the conversation list.
            if (isPushData) {
                rcyMsgStack.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //消息会话列表要更新
                        DigitRedPointMsgManager.getInstance().updateRequest(false, true, false);
                    }
                }, 800);
            }
            smartRefreshLayout.finishRefresh();
            // Runs once, on the first success, so the ReadEvent is posted a single time per page
            // instance.
            if (gMsgItemEntityList == null) {
                gMsgItemEntityList = new ArrayList<>();
                EventBus.getDefault().post(new OnMsgCollectReadListener.ReadEvent());
            }
            MsgEntityList msgEntityList = (MsgEntityList) objData[0];
            if (msgEntityList != null && !XesEmptyUtils.isEmpty(msgEntityList.getList())) {
                // isBottom == 1 disables further load-more; any other value re-enables the footer,
                // which finishLoadMoreWithNoMoreData may have disabled on an earlier page.
                if (msgEntityList.getIsBottom() == 1) {//1：到底了，0：没有到底
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();              //将不会再次触发加载更多事件
                } else {
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.setNoMoreData(false);//恢复上拉状态
                }
                List<MsgItemEntity> list = msgEntityList.getList();
                //格式化时间
                MsgBusinessUtils.formatMsgListTime(mMsgCollectItemEntity.getSid(), list);

                // A non-empty sid from the server replaces the one from the intent, so later sid
                // filtering and the read report in onDestroy use the server value.
                if (!TextUtils.isEmpty(msgEntityList.sid)) {
                    sid = msgEntityList.sid;
                }

                // Example: a refresh sets curPage to 1 and asks page 1; the first load-more asks
                // page 2 and on success curPage becomes 2; the next asks page 3. A refresh instead
                // clears the list so the new page replaces the old items.
                if (isLoadMore) {
                    curPage += 1;
                } else {
                    if (!gMsgItemEntityList.isEmpty()) {
                        gMsgItemEntityList.clear();
                    }
                }
                if (!XesEmptyUtils.isEmpty(list)) {
                    gMsgItemEntityList.addAll(list);
                    // Remembers the last item's id as the cursor for the next load-more request.
                    mLastId = list.get(list.size() - 1).getMsgId();
                }
                // The adapter, its item types, the layout manager and the message queue are
                // created only on the first non-empty response; later responses just refresh the
                // existing adapter.
                if (rCommonAdapter == null) {
                    rCommonAdapter = new MsgPrivateAdapter(MsgInteractionMixActivity.this, gMsgItemEntityList);
                    addItemType();

                    LinearLayoutManager managerVertical = new LinearLayoutManager(MsgInteractionMixActivity.this);
                    rcyMsgStack.setLayoutManager(managerVertical);
                    rcyMsgStack.setAdapter(rCommonAdapter);
                    // Because the queue is created here, onReceiveCustomMessage drops payloads
                    // that arrive before the first non-empty load.
                    if (mMsgCustomMessageProcessor == null) {
                        mMsgCustomMessageProcessor = new MsgCustomMessageQueue();
                        mMsgCustomMessageProcessor.setOnProcessCustomMessageListener(MsgInteractionMixActivity.this);
                    }

                    //首次加载时直接更新未读消息
                    if (!XesEmptyUtils.isEmpty(gMsgItemEntityList)) {
                        // Item 0 is sent as the current id with the sid; this happens only when
                        // the adapter is first built, not on later refreshes.
                        MsgItemEntity msgItemEntity = gMsgItemEntityList.get(0);
                        EventBus.getDefault().post(new SyncUnReadNumEvent(sid, msgItemEntity.getMsgId()));
                    }
                } else {
                    rCommonAdapter.notifyDataSetChanged();

                }
            } else {
                // Empty or missing list: load-more stops for good; on a refresh the page also
                // shows the empty-state tip and clears any items shown before.
                smartRefreshLayout.finishLoadMoreWithNoMoreData();              //将不会再次触发加载更多事件
                if (!isLoadMore) {// 没有数据
                    MsgStackBll.postDataLoadEvent(dataLoadEntity.dataIsEmpty());
                    gMsgItemEntityList.clear();
                    if (rCommonAdapter != null) {
                        rCommonAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            // Both indicators are stopped because the same callback serves refresh and load-more
            // requests.
            super.onDataFail(errStatus, failMsg);
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
            BuryUtil.show(R.string.me_show_05_29_001);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_interaction_mix_list);

        // Captured before the first load so onResume can detect a later change of the clock
        // setting.
        is24Hour = PersonalsUtil.is24Hour();

        // initView must run first: initEvent uses smartRefreshLayout and initData uses mTitleBar.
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

    @Override
    protected Object getPvBuryParams() {
        // Page-view parameters; creator_id is added only once a conversation entity exists.
        Map<String, Object> entityPairs = new HashMap<>();
        entityPairs.put("type", pageType);
        entityPairs.put("original", original);
        if (mMsgCollectItemEntity != null) {
            entityPairs.put("creator_id", MsgBusinessUtils.getFromUserId(mMsgCollectItemEntity));
        }
        return entityPairs;
    }

    private void initView() {
        mTitleBar = new AppTitleBar(this, "");
        mTitleBar.setTitleBackGround(ContextCompat.getColor(this, R.color.COLOR_FDFDFF));
        mTitleBar.setTitleTextColor(ContextCompat.getColor(this, R.color.COLOR_333333));

        rcyMsgStack = findViewById(R.id.rcy_msg_stack_list);
        smartRefreshLayout = findViewById(R.id.srl_msg_stack_list);
        // Load-more is not triggered while the list does not fill the screen, and the footer stays
        // after loading ends.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);

        // Assigns a static field of ClassicsFooter, so the text is shared by every footer that
        // reads it, not only this page's.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "- 没有更多了 -";
    }

    private void initEvent() {
        closeClearHttpRequest();
        // Both registrations are undone in onDestroy.
        EventBus.getDefault().register(this);
        MsgStackChannelProxy.register(mContext, this);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh reloads from page one and resets the cursor.
                requestMsgList(false, true);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestMsgList(true, false);
            }
        });
    }

    private void initData() {
        isPushData = getSchemeData();
        if (isPushData) {
            // Without a "group" extra the conversation entity is built from the fields
            // getSchemeData parsed.
            mMsgCollectItemEntity = new MsgConversationEntity();
            mMsgCollectItemEntity.setSid(sid);
            MsgUserInfo otherUserInfo = new MsgUserInfo();
            otherUserInfo.setUsername(title);
            otherUserInfo.setUserType(userType);
            otherUserInfo.setUserId(fromUserId);
            mMsgCollectItemEntity.setOtherUserInfo(otherUserInfo);
            mMsgCollectItemEntity.setType(type);
        } else {

            String groupJson = getIntent().getStringExtra("group");
            original = getIntent().getIntExtra("original", 0);
            // If the "group" JSON cannot be turned into an entity the page closes, and the return
            // skips the request that needs the entity.
            mMsgCollectItemEntity = JsonUtil.jsonToObject(groupJson, MsgConversationEntity.class);
            if (mMsgCollectItemEntity == null) {
                finish();
                return;
            }
            sid = mMsgCollectItemEntity.getSid();
        }

        pageType = mMsgCollectItemEntity.getPageType();
        //点赞
        mIsLikePage = mMsgCollectItemEntity.getType() == 2;
        //优化标题的显示
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitleBar.getTvCenterTitle().getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        MsgUserInfo otherUserInfo = mMsgCollectItemEntity.getOtherUserInfo();

        if (otherUserInfo != null) {
            mTitleBar.setTitle(otherUserInfo.getUsername());
            // The level icon is loaded only when a URL is present; setTitleTag also checks this.
            if (!TextUtils.isEmpty(otherUserInfo.getLevelIcon())) {
                setTitleTag(otherUserInfo.getLevelIcon());
            }
        }

        msgStackBll = new MsgStackBll(this);
        dataLoadEntity = new DataLoadEntity(R.id.rl_msg_loading, 1)
                .setUnbindLoading(true)
                .setOverrideBackgroundColor(R.color.COLOR_FDFDFF)
                .setShowLoadingBackground(false);
        dataLoadEntity.setInterceptTouchEvent(true);

        if (mIsLikePage) {
            //到达底部，且一条数据都没有
            dataLoadEntity.setDataIsEmptyTip(R.string.personal_interaction_like_no_list);
        } else {
            //到达底部，且一条数据都没有
            dataLoadEntity.setDataIsEmptyTip(R.string.personal_msg_no_msgs);
        }
        // Shows the loading view first, then sends the page-one request, which is given the same
        // loading entity.
        postDataLoadEvent(dataLoadEntity.beginLoading());
        requestMsgList(false, true);
    }

    /**
     * 描述:页面展示打点
     */
    private void pageShowBury() {

        // Nothing is reported until a conversation entity exists.
        if (mMsgCollectItemEntity == null) {
            return;
        }

        MsgUserInfo otherUserInfo = mMsgCollectItemEntity.getOtherUserInfo();
        if (otherUserInfo != null) {
            Map<String, String> buryMap = new HashMap<>();
            // Every value is turned into a string because the reporting map is typed Map<String,
            // String>.
            buryMap.put("original", String.valueOf(original));
            buryMap.put("to_userid", UserBll.getInstance().getMyUserInfoEntity().getStuId());
            buryMap.put("from_userid", String.valueOf(otherUserInfo.getUserId()));
            buryMap.put("usertype", String.valueOf(otherUserInfo.getUserType()));
            buryMap.put("type", mMsgCollectItemEntity.getPageType());

            // The raw JSON parameter string is attached only for the JSON-parameter entry.
            if (!TextUtils.isEmpty(mParamsJson)) {
                buryMap.put("extra", mParamsJson);
            }
            BuryUtil.show4("show_05_146_001",buryMap);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageShowBury();
        // For booleans, !a == b is true exactly when a != b, so this runs only when the clock
        // setting changed since the times were last formatted.
        if (!is24Hour == PersonalsUtil.is24Hour()) {
            if (rCommonAdapter != null && !XesEmptyUtils.isEmpty(rCommonAdapter.getDatas())) {
                //格式化时间
                MsgBusinessUtils.formatMsgListTime(sid, rCommonAdapter.getDatas());
                rCommonAdapter.notifyDataSetChanged();
            }

            // Stores the new setting so the next resume does not reformat again.
            is24Hour = PersonalsUtil.is24Hour();

        }
    }

    /**
     * Parses the JSON parameter extra into sid, title, type, userType, original and fromUserId and
     * says whether it is complete enough to build the conversation from it.
     */
    private boolean getSchemeData() {
        int typeTemp = 0;
        String titleTemp = null;
        String sidTemp = null;

        mParamsJson = getIntent().getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(mParamsJson)) {
            try {
                JSONObject json = new JSONObject(mParamsJson);
                sidTemp = json.optString("sid");
                titleTemp = json.optString("title");
                // optInt yields 0 for a missing type, and 0 fails the check on return.
                typeTemp = json.optInt("type");
                userType = json.optInt("userType");
                original = json.optInt("original", 0);
                fromUserId = json.optString("fromUserId", "");

                // The fields are assigned only when parsing reaches this point; if the JSON cannot
                // be parsed they keep their defaults and the method returns false.
                sid = sidTemp;
                title = titleTemp;
                type = typeTemp;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Example: sid "a", title "b", type 3 gives true; an empty title or type 0 gives false,
        // and initData falls back to the "group" extra.
        return !TextUtils.isEmpty(sidTemp) && !TextUtils.isEmpty(titleTemp) && typeTemp != 0;
    }

    /**
     * 设置标题的标签及小标签的属性
     */
    private void setTitleTag(String titleTagUrl) {
        // Skips work when the page is closing or no title bar or tag view exists.
        if (isFinishing()) {
            return;
        }
        if (mTitleBar == null) {
            return;
        }

        if (TextUtils.isEmpty(titleTagUrl)) {
            return;
        }
        TextView tvTitleTag = mTitleBar.getTvTitleTag();

        if (tvTitleTag == null) {
            return;
        }
        // Once the image is loaded it becomes the tag view's background; the text is cleared and
        // the view made visible.
        Glide.with(this).load(titleTagUrl).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                tvTitleTag.setText("");
                tvTitleTag.setBackground(resource);
                tvTitleTag.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /**
     * Places the drawable to the right of the center title with 6 dp of padding; it returns early
     * when the page is finishing, there is no title bar or the drawable is null.
     */
    private void setTitleBarTitle(Drawable drawable) {
        if (isFinishing()) {
            return;
        }
        if (mTitleBar == null) {
            return;
        }
        if (drawable == null) {
            return;
        }
        //添加标签
        mTitleBar.getTvCenterTitle().setCompoundDrawablePadding(XesDensityUtils.dp2px(6));
        mTitleBar.getTvCenterTitle().setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * Sends one list request and sets the state dataCallBack relies on: isLoadMore, and for a
     * refresh curPage = 1 and an empty mLastId.
     */
    private void requestMsgList(boolean loadMoreTemp, boolean isShowLoadingTemp) {
        isLoadMore = loadMoreTemp;
        int page = 1;
        if (isLoadMore) {
            // Asks the page after the last one appended, such as page 3 when curPage is 2.
            page += curPage;
        } else {
            curPage = 1;
            mLastId = "";
        }
        // The loading entity is passed only for refreshes; a load-more passes null and relies on
        // the footer instead.
        msgStackBll.getInteraction(loadMoreTemp ? null : dataLoadEntity, String.valueOf(original), mMsgCollectItemEntity, page, mLastId, dataCallBack);

    }

    /**
     * Registers on the adapter the like, mixed, class-share and private-message view delegates, so
     * the list can show each kind of message item.
     */
    private void addItemType() {
        //点赞样式
        MsgInteractionLikeItem msgInteractionLikeItem = new MsgInteractionLikeItem();
        rCommonAdapter.addItemViewDelegate(msgInteractionLikeItem);
        //混杂
        MsgSystemInteractionMixItem msgSystemInteractionMixItem = new MsgSystemInteractionMixItem();
        rCommonAdapter.addItemViewDelegate(msgSystemInteractionMixItem);
        MsgSystemMixItem msgSystemMixItem = new MsgSystemMixItem();
        rCommonAdapter.addItemViewDelegate(msgSystemMixItem);
        MsgPrivateInteractionMixItem msgPrivateInteractionMixItem = new MsgPrivateInteractionMixItem();
        rCommonAdapter.addItemViewDelegate(msgPrivateInteractionMixItem);
        //课程分享
        MsgPrivateInteractionClassItem interactionClassItem = new MsgPrivateInteractionClassItem();
        rCommonAdapter.addItemViewDelegate(interactionClassItem);
        addPrivateItem();
    }

    /**
     * 描述:按照私信的item添加
     */
    private void addPrivateItem() {

        MsgPrivateBusinessItem privateBusinessItem = new MsgPrivateBusinessItem();
        rCommonAdapter.addItemViewDelegate(privateBusinessItem);

        MsgPrivateTextItem privateTextItem = new MsgPrivateTextItem();
        rCommonAdapter.addItemViewDelegate(privateTextItem);

        MsgPrivateUrlItem privateUrlItem = new MsgPrivateUrlItem();
        rCommonAdapter.addItemViewDelegate(privateUrlItem);

        MsgPrivateVoiceItem privateVoiceItem = new MsgPrivateVoiceItem();
        rCommonAdapter.addItemViewDelegate(privateVoiceItem);

        MsgPrivateStickersItem stickersItem = new MsgPrivateStickersItem();
        rCommonAdapter.addItemViewDelegate(stickersItem);

        MsgPrivatePicItem privatePicItem = new MsgPrivatePicItem();
        rCommonAdapter.addItemViewDelegate(privatePicItem);

        rCommonAdapter.addItemViewDelegate(new MsgPrivateNoSupportItem());
        rCommonAdapter.addItemViewDelegate(new MsgSystemNoSupportItem());
        //引用
        rCommonAdapter.addItemViewDelegate(new MsgPrivateInteractionQuoteItem());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The first list item's id is reported as read for the current sid; nothing is reported if
        // no item was loaded.
        if (rCommonAdapter != null && !XesEmptyUtils.isEmpty(rCommonAdapter.getDatas())) {
            //已读上报
            MsgItemEntity msgItemEntity = rCommonAdapter.getDatas().get(0);
            msgStackBll.reSetMsgReadNum(sid, msgItemEntity.getMsgId(), null);
        }
        MsgStackChannelProxy.unregister(mContext, this);
        if (mMsgCustomMessageProcessor != null) {
            mMsgCustomMessageProcessor.onDestroy();
        }
        EventBus.getDefault().unregister(this);

    }

    /**
     * Opens the page with a conversation JSON string under "group" and the source page under
     * "original".
     */
    public static void start(Activity activity, String group, int original) {
        Intent intent = new Intent(activity, MsgInteractionMixActivity.class);
        intent.putExtra("group", group);
        intent.putExtra("original", original);
        activity.startActivity(intent);
    }

    /**
     * Opens the page with a JSON parameter string that getSchemeData parses.
     */
    public static void start(Activity activity, String jsonParams) {
        Intent intent = new Intent(activity, MsgInteractionMixActivity.class);
        intent.putExtra("extrakey_jsonparam", jsonParams);
        activity.startActivity(intent);
    }


    @Override
    public void onReceiveCustomMessage(String payload) {
        if (mMsgCustomMessageProcessor != null) {
            mMsgCustomMessageProcessor.addMsg(payload);
            mMsgCustomMessageProcessor.checkTask();
        }
    }


    @Override
    public void onAddCustomMessage(MsgCustomEntity msgCustomEntity) {
        try {
            if (rCommonAdapter == null) {
                return;
            }

            if (rCommonAdapter.getDatas() == null) {
                return;
            }

            // Messages for other conversations are ignored.
            if (!TextUtils.equals(msgCustomEntity.getConversation().getSid(), sid)) {
                return;
            }


            MsgItemEntity messageItem = msgCustomEntity.getMessage();
            messageItem.setSid(sid);
            List<MsgItemEntity> datas = rCommonAdapter.getDatas();
            //防重复插入
            if (!MsgBusinessUtils.isExistMsg(messageItem.getMsgId(), datas)) {
                //这里就是最新的消息，且当前页面的消息就是最新的，直接更新标识
                EventBus.getDefault().post(new SyncUnReadNumEvent(sid, MsgBusinessUtils.updateNewestId(messageItem.getMsgId(), rCommonAdapter.getDatas())));
                MsgBusinessUtils.formatSingleMsgTime(sid, null, messageItem);
                // Index 0 holds the newest message, matching the order the read report in
                // onDestroy relies on.
                rCommonAdapter.getDatas().add(0, messageItem);
                rCommonAdapter.notifyDataSetChanged();
                scrollToTop();
            }


        } catch (Exception e) {
        }
    }


    /**
     * Jumps to the first item, doing nothing before the view or the list has data.
     */
    private void scrollToTop() {
        if (rcyMsgStack == null) {
            return;
        }
        if (XesEmptyUtils.isEmpty(gMsgItemEntityList)) {
            return;
        }

        rcyMsgStack.scrollToPosition(0);
    }


}
