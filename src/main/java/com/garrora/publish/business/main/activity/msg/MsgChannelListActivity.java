/*
 * Shows the message channel list above a looping strip of unread push notices. Each resume,
 * pull-to-refresh and retry tap asks the view model for both the channel list and up to
 * PUSH_NOTICE_LIMIT unread notices. The two LiveData observers registered in initData turn the
 * view model's AsyncData states into status-view and notice-strip updates. Tapping a channel logs
 * a click and routes to the sub-message screen with that channel's id, title and message ids.
 */
package com.garrora.publish.business.main.activity.msg;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.adapter.MsgChannelListAdapter;
import com.garrora.publish.business.main.bean.MsgChannelBean;
import com.garrora.publish.business.main.bean.MsgNoticeBean;
import com.garrora.publish.business.main.databinding.ActivityMsgChannelListBinding;
import com.garrora.publish.business.main.track.MainTrack;
import com.garrora.publish.business.main.viewmodel.MsgChannelListViewModel;
import com.garrora.publish.common.base.BaseVmActivity;
import com.garrora.publish.common.bean.AsyncData;
import com.garrora.publish.common.utils.data.listener.OnViewClickListener;
import com.garrora.publish.framework.utils.ObjectUtils;

import java.util.List;

public class MsgChannelListActivity extends BaseVmActivity<ActivityMsgChannelListBinding, MsgChannelListViewModel> {
    /**
     * Passed as the limit on every unread push notice request, so the strip gets at most five
     * entries.
     */
    private final int PUSH_NOTICE_LIMIT = 5;

    @Override
    protected ActivityMsgChannelListBinding getViewBinding() {
        return ActivityMsgChannelListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected MsgChannelListViewModel getViewModel() {
        return new MsgChannelListViewModel();
    }

    @Override
    public void onPrepareIntent(Intent intent) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainTrack.msgChannelShow();
        // initData only wires listeners and observers and makes no request, so loading happens
        // here on every resume, including when the user returns from a channel.
        mViewModel.getChannelListData(false);
        mViewModel.getPushUnreadList(PUSH_NOTICE_LIMIT);
    }

    /**
     * Created in initData; the item click handler reads MsgChannelBean items back from it.
     */
    private MsgChannelListAdapter msgChannelListAdapter;

    @Override
    public void initData() {
        msgChannelListAdapter = new MsgChannelListAdapter(R.layout.item_msg_channel_list);

        mBinding.rvMsgChannelList.setAdapter(msgChannelListAdapter);

        mBinding.clMsgChannelBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mBinding.srfMsgChannelListResult.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // true marks this as a pull-to-refresh request, unlike the false passed on resume
                // and retry.
                mViewModel.getChannelListData(true);
                mViewModel.getPushUnreadList(PUSH_NOTICE_LIMIT);
            }
        });

        mBinding.mvMsgChannelStatusView.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void OnRetryClick() {
                mViewModel.getChannelListData(false);
                mViewModel.getPushUnreadList(PUSH_NOTICE_LIMIT);
            }
        });
        msgChannelListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on the adapter holding only MsgChannelBean items.
                MsgChannelBean item = (MsgChannelBean) adapter.getItem(position);
                MainTrack.msgChannelClick(
                        item.getChannelId(),
                        item.getTitle(),
                        item.isShowRed(),
                        item.getLastMsgId()
                );
                // Message ids are passed as strings; any screen reading them must parse them
                // itself.
                ARouter.getInstance().build("/user/MsgSubActivity")
                        .withString("channelId", item.getChannelId())
                        .withString("title", item.getTitle())
                        .withString("latestMessageId", item.getLastMsgId())
                        .withString("offSetMsgId",item.getOffSetMsgId())
                        .navigation();
            }
        });
        mViewModel.channelListDataState.observe(this, new Observer<AsyncData>() {
            @Override
            public void onChanged(AsyncData asyncData) {
                // finishRefresh runs for every state, so the pull header stops spinning whether
                // the load succeeded, failed or is just starting.
                mBinding.srfMsgChannelListResult.finishRefresh();
                // State 1 shows the loading view, 2 the error view, and 3 carries the channel
                // list; the notice strip is hidden while loading, on error and on an empty list.
                if (1 == asyncData.getState()) {
                    mBinding.mvMsgChannelStatusView.showLoading();
                    mBinding.pushNoticeLooper.setVisibility(View.GONE);
                } else if (2 == asyncData.getState()) {
                    mBinding.mvMsgChannelStatusView.showError();
                    mBinding.pushNoticeLooper.setVisibility(View.GONE);
                } else if (3 == asyncData.getState()) {
                    // Unchecked cast: success data is expected to be a List<MsgChannelBean>.
                    List<MsgChannelBean> data = (List<MsgChannelBean>) asyncData.getData();
                    if (ObjectUtils.isNotEmpty(data)) {
                        msgChannelListAdapter.setNewData(data);
                        mBinding.mvMsgChannelStatusView.showContent();
                    } else {
                        mBinding.mvMsgChannelStatusView.showDataNot(
                                R.drawable.ic_bg_default_empty_msg
                                , getResources().getString(R.string.msg_channel_no_data)
                        );
                        mBinding.pushNoticeLooper.setVisibility(View.GONE);
                    }
                }
            }
        });
        mViewModel.pushUnreadDataState.observe(this, new Observer<AsyncData>() {
            @Override
            public void onChanged(AsyncData asyncData) {
                // Only error and success are handled, so a loading state leaves the strip as it
                // was. For example, success with three notices shows the strip, while a null bean
                // or an empty list hides it.
                if (2 == asyncData.getState()) {
                    mBinding.pushNoticeLooper.setVisibility(View.GONE);
                } else if (3 == asyncData.getState()) {
                    MsgNoticeBean msgNoticeBean = (MsgNoticeBean) asyncData.getData();
                    if (ObjectUtils.isNotEmpty(msgNoticeBean) &&
                            msgNoticeBean.list != null && msgNoticeBean.list.size() != 0) {
                        // The tip list is set before the strip is made visible, so it never shows
                        // stale or empty content.
                        mBinding.pushNoticeLooper.setTipList(msgNoticeBean.list);
                        mBinding.pushNoticeLooper.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.pushNoticeLooper.setVisibility(View.GONE);
                    }
                }
            }
        });

        mBinding.pushNoticeLooper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The looper's own clickIndex handles the tap; the activity passes no item or
                // index of its own.
                mBinding.pushNoticeLooper.clickIndex();
            }
        });
    }

    @Override
    public void finish() {
        // Stops the notice strip's animation before finishing; the null checks cover finish being
        // called before the binding exists.
        if (mBinding != null && mBinding.pushNoticeLooper != null) {
            mBinding.pushNoticeLooper.clearAnimation();
        }
        super.finish();
    }
}
