package com.evrirex.parentsmeeting.modules.personals.msg.biz.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.business.MsgStackBll;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgConversationEntity;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.community.adapter.MsgCommunityAdapter;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.community.entity.MsgCommunityListEntity;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.MsgSingleMessageActivity;
import com.evrirex.parentsmeeting.modules.personals.utils.PersonalsUtil;
import com.evrirex.parentsmeeting.modules.personals.widget.swipereveallayout.SwipeRevealLayout;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区消息：别人对我的作品和评论的点赞、评论、回复、点评，按页加载。
 * 从会话列表的社区行进入，extra "systemConversion" 是社区下的系统通知会话（JSON，可为空串），
 * "unReadNum" 是它的未读数；有系统会话时列表顶部显示一行，点进该会话。
 */
public class MsgCommunityActivity extends XesBaseActivity {

    private RecyclerView rvMsgList;
    private SmartRefreshLayout srlRefresh;
    private MsgCommunityAdapter adapter;
    private MsgStackBll msgStackBll;
    private DataLoadEntity dataLoadEntity;
    private int curPage = 1;
    private boolean isLoader;
    private MsgConversationEntity systemConversion;
    private String systemConversionJson;
    private int systemUnreadNum;

    private final AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            MsgCommunityListEntity response = (MsgCommunityListEntity) objData[0];
            List<MsgCommunityListEntity.MsgCommunityEntity> list =
                    response == null || response.getList() == null ? new ArrayList<>() : response.getList();
            srlRefresh.finishRefresh();
            if (isLoader) {
                curPage++;
                adapter.addData(list);
            } else {
                curPage = 1;
                adapter.setNewData(new ArrayList<>(list));
            }
            // 一页为空即没有更多
            if (list.isEmpty()) {
                srlRefresh.finishLoadMoreWithNoMoreData();
            } else {
                srlRefresh.finishLoadMore();
                srlRefresh.setNoMoreData(false);
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            srlRefresh.finishLoadMore();
            srlRefresh.finishRefresh();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_collect);
        systemUnreadNum = getIntent().getIntExtra("unReadNum", 0);
        systemConversionJson = getIntent().getStringExtra("systemConversion");
        if (!TextUtils.isEmpty(systemConversionJson)) {
            systemConversion = JsonUtil.jsonToObject(systemConversionJson, MsgConversationEntity.class);
        }
        initView();
        initData();
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setEnableStatusBar(true);
        statusBarConfig.setStatusBarColor(R.color.COLOR_FFFFFF);
    }

    private void initView() {
        mTitleBar = new AppTitleBar(this, "社区消息");
        mTitleBar.setTitleBackGround(getResources().getColor(R.color.COLOR_FFFFFF));
        rvMsgList = (RecyclerView) findViewById(R.id.rcy_msg_collect_list);
        srlRefresh = (SmartRefreshLayout) findViewById(R.id.srl_msg_collect_list);
        srlRefresh.setEnableLoadMoreWhenContentNotFull(false);
        rvMsgList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MsgCommunityAdapter(this, new ArrayList<MsgCommunityListEntity.MsgCommunityEntity>());
        if (systemConversion != null) {
            adapter.addHeaderView(createSystemConversionView());
        }
        rvMsgList.setAdapter(adapter);
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                load(false);
            }
        });
        srlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                load(true);
            }
        });
    }

    /**
     * 系统通知会话行：与会话列表的社区行同一布局，不可侧滑
     */
    private View createSystemConversionView() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_msg_collect_community_type, rvMsgList, false);
        SwipeRevealLayout swipeRevealLayout = view.findViewById(R.id.swipereveallayout);
        swipeRevealLayout.setLockDrag(true);
        view.findViewById(R.id.tv_delete).setVisibility(View.GONE);
        view.findViewById(R.id.tv_pinned).setVisibility(View.GONE);
        ImageView ivIcon = view.findViewById(R.id.iv_community_icon);
        TextView tvTitle = view.findViewById(R.id.tv_community_title);
        TextView tvDescribe = view.findViewById(R.id.tv_community_describe);
        TextView tvTime = view.findViewById(R.id.tv_community_time);
        final TextView tvCount = view.findViewById(R.id.tv_community_count);
        if (systemConversion.getOtherUserInfo() != null) {
            ImageLoader.with(this)
                    .load(systemConversion.getOtherUserInfo().getAvatar())
                    .placeHolder(R.drawable.icon_community_msg)
                    .error(R.drawable.icon_community_msg)
                    .into(ivIcon);
            tvTitle.setText(systemConversion.getOtherUserInfo().getUsername());
        }
        tvDescribe.setText(systemConversion.getContent());
        if (systemConversion.getTimestamp() > 0) {
            tvTime.setText(PersonalsUtil.getWxTimeString(false, systemConversion.getTimestamp() * 1000));
        }
        if (systemUnreadNum > 99) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText("99+");
        } else if (systemUnreadNum > 0) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(String.valueOf(systemUnreadNum));
        } else {
            tvCount.setVisibility(View.GONE);
        }
        view.findViewById(R.id.rl_community).setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                systemUnreadNum = 0;
                tvCount.setVisibility(View.GONE);
                MsgSingleMessageActivity.start(MsgCommunityActivity.this, systemConversionJson, 0);
            }
        });
        return view;
    }

    private void initData() {
        dataLoadEntity = new DataLoadEntity(R.id.rl_msg_collect_loading, 1);
        dataLoadEntity.setShowLoadingBackground(false);
        msgStackBll = new MsgStackBll(this);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        load(false);
    }

    private void load(boolean isLoader) {
        this.isLoader = isLoader;
        msgStackBll.getCommunityMsgList(isLoader ? null : dataLoadEntity, isLoader ? curPage + 1 : 1, dataCallBack);
    }
}
