/*
 * Lists the messages of one channel, with paging, read marking and exposure tracking.
 * onPrepareIntent reads the title, channelId and two numeric message ids from the intent. initData
 * wires the list, seeds isExposePost, shows loading and requests the first page. Refresh and retry
 * go through getSubListData, which resets the paging state before a refresh request, while
 * load-more asks for a further page. The msgListDataState observer applies each result: it adjusts
 * exposure flags, replaces or appends items, posts exposure for a new newest message and advances
 * currentPage while more pages exist.
 */
package com.garrora.publish.business.main.activity.msg;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.adapter.MsgSubListAdapter;
import com.garrora.publish.business.main.bean.MsgSubListBean;
import com.garrora.publish.business.main.databinding.ActivityMsgSublistBinding;
import com.garrora.publish.business.main.track.MainTrack;
import com.garrora.publish.business.main.viewmodel.MsgSubListViewModel;
import com.garrora.publish.common.base.BaseVmActivity;
import com.garrora.publish.common.bean.AsyncData;
import com.garrora.publish.common.jump.JumpManager;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.common.utils.data.listener.OnViewClickListener;
import com.garrora.publish.framework.utils.ObjectUtils;

import java.util.Collections;
import java.util.List;

public class MsgSubListActivity extends BaseVmActivity<ActivityMsgSublistBinding, MsgSubListViewModel> {
    private MsgSubListAdapter msgSubListAdapter;
    private String title, channelId;
    /**
     * Both stay 0 unless the matching extra passes CommonUtil.isNumber; for example "12345"
     * becomes 12345, while a null or missing extra leaves 0.
     */
    private long latestMessageId, offSetMsgId;

    @Override
    protected ActivityMsgSublistBinding getViewBinding() {
        return ActivityMsgSublistBinding.inflate(getLayoutInflater());
    }

    @Override
    protected MsgSubListViewModel getViewModel() {
        return new MsgSubListViewModel();
    }

    @Override
    public void onPrepareIntent(Intent intent) {
        if (intent != null) {
            title = intent.getStringExtra("title");
            channelId = intent.getStringExtra("channelId");
            String oldLatestMessageId = intent.getStringExtra("latestMessageId");
            String oldOffSetMsgId = intent.getStringExtra("offSetMsgId");
            if (CommonUtil.isNumber(oldLatestMessageId)) {
                latestMessageId = Long.parseLong(oldLatestMessageId);
            }
            if (CommonUtil.isNumber(oldOffSetMsgId)) {
                offSetMsgId = Long.parseLong(oldOffSetMsgId);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // latestMessageId is tracked as text, so a missing id is reported as "0".
        MainTrack.msgSubListShow(channelId, title, String.valueOf(latestMessageId));
    }

    @Override
    public void initData() {
        mBinding.clMsgSubListBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Starts empty and is filled by the observer; the adapter also gets the channel, the title
        // and the view model.
        msgSubListAdapter = new MsgSubListAdapter(channelId, title, Collections.emptyList(), mViewModel);

        mBinding.tvMsgSubListTitle.setText(title);
        mBinding.rvMsgSubListList.setAdapter(msgSubListAdapter);
        msgSubListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MsgSubListBean.MsgSubBean item = msgSubListAdapter.getItem(position);
                // A click acts only on items that have message info and a valid card type; unread
                // items are reported as read before any jump.
                if (item != null && item.getMsgInfo() != null && item.isCardTypeValid()) {
                    if (!item.isRead()) {
                        mViewModel.submitReadMsgList(true, channelId, item.msgId);
                    }
                    // Tracking runs before isExpose is set below, so it records whether the item
                    // was new at the moment it was clicked.
                    MainTrack.msgSubMsgClick(
                            channelId, title, !item.isExpose(), item.msgId
                    );
                    if (ObjectUtils.isNotEmpty(item.getMsgInfo().jumpUrl)) {
                        JumpManager.Companion.getInstance().jumpDefault(item.getMsgInfo().jumpUrl);
                    }
                    // Marks the item exposed locally and redraws only its row, so later clicks no
                    // longer count as first views.
                    if (!item.isExpose()) {
                        item.isExpose = 1;
                        msgSubListAdapter.notifyItemChanged(position);
                    }
                }
            }

        });

        mBinding.mvMsgSubListStatusView.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void OnRetryClick() {
                // Retry resets paging through getSubListData and puts the status view back into
                // the loading state.
                getSubListData();
                mViewModel.msgListDataState.setValue(AsyncData.of(1));
            }
        });

        mBinding.srfMsgSubListListResult.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // false asks for a further page; unlike getSubListData, it leaves lastMsgId,
                // currentPage and the no-more-data flag as they are.
                mViewModel.getSubListData(false, channelId);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getSubListData();
            }
        });

        mViewModel.msgListDataState.observe(this, new Observer<AsyncData>() {
            @Override
            public void onChanged(AsyncData asyncData) {
                // Header and footer are closed on every state so neither keeps spinning.
                mBinding.srfMsgSubListListResult.closeHeaderOrFooter();
                if (1 == asyncData.getState()) {
                    mBinding.mvMsgSubListStatusView.showLoading();
                } else if (2 == asyncData.getState()) {
                    // On error the data is the Boolean refresh flag. A failed refresh shows the
                    // full error view, while a failed load-more only ends the footer and keeps the
                    // loaded items.
                    boolean isRefresh = (Boolean) asyncData.getData();
                    if (isRefresh) {
                        mBinding.srfMsgSubListListResult.finishRefresh();
                        mBinding.mvMsgSubListStatusView.showError();
                    } else {
                        mBinding.srfMsgSubListListResult.finishLoadMore();
                    }
                } else if (3 == asyncData.getState()) {
                    MsgSubListBean msgSubListBean = (MsgSubListBean) asyncData.getData();

                    List<MsgSubListBean.MsgSubBean> msgList = msgSubListBean.list;
                    // Exposure flags are fixed before the items reach the adapter, using the two
                    // ids from the intent.
                    mViewModel.fixExposeData(msgList, latestMessageId, offSetMsgId);
                    if (msgSubListBean.isRefresh) {
                        mBinding.srfMsgSubListListResult.finishRefresh();
                        if (ObjectUtils.isNotEmpty(msgList)) {
                            // The first item counts as the newest. Exposure is posted only when
                            // its id differs from isExposePost, which starts as offSetMsgId. For
                            // example, with offSetMsgId 500 a first msgId of "500" posts nothing,
                            // while "520" posts.
                            String currentLastMsgId = msgList.get(0).msgId;
                            if (!TextUtils.equals(currentLastMsgId, mViewModel.isExposePost.getValue())) {
                                mViewModel.postExposeMsgList(channelId, currentLastMsgId);
                            }

                            msgSubListAdapter.setNewData(msgList);
                            mBinding.mvMsgSubListStatusView.showContent();
                        } else {
                            mBinding.mvMsgSubListStatusView.showDataNot(
                                    R.drawable.ic_bg_default_empty_msg
                                    , getResources().getString(R.string.msg_channel_no_data)
                            );
                        }
                    } else {
                        // Load-more results are appended; an empty page adds nothing but still
                        // goes through the has-more check below.
                        if (ObjectUtils.isNotEmpty(msgList)) {
                            msgSubListAdapter.addData(msgList);
                        }
                    }
                    // currentPage advances only when the page reports more, for example from 1 to
                    // 2 after the first page. Otherwise the footer shows no-more-data. The +1
                    // unboxes currentPage, which getSubListData sets before the first request.
                    if (msgSubListBean.isHasMore()) {
                        mBinding.srfMsgSubListListResult.finishLoadMore();
                        mViewModel.currentPage.setValue(mViewModel.currentPage.getValue() + 1);
                    } else {
                        mBinding.srfMsgSubListListResult.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });

        //仅初始化赋默认值
        mViewModel.isExposePost.setValue(String.valueOf(offSetMsgId));
        // isExposePost is already seeded on the line above, so the first refresh result is
        // compared against offSetMsgId; loading is shown before the request starts.
        mViewModel.msgListDataState.setValue(AsyncData.of(1));
        getSubListData();
    }

    /**
     * Full reload: lastMsgId goes back to the intent's id and the page to 1. The footer's
     * no-more-data flag is cleared so load-more works again after the end of the list was reached.
     */
    private void getSubListData() {
        mViewModel.lastMsgId.setValue(String.valueOf(latestMessageId));
        mViewModel.currentPage.setValue(1);
        mBinding.srfMsgSubListListResult.resetNoMoreData();
        mViewModel.getSubListData(true, channelId);
    }

    @Override
    public void finish() {
        super.finish();
    }
}
