/*
 * Follow-list screen. It sets isFollow before the base onCreate and replaces the end-of-paging
 * display. When paging ends, it puts one footer with a find-more link under the list. Tapping the
 * link posts a home tab event for the follow tab with the recommendation tip, closes this screen
 * and logs the click. When paging resumes, finishLoadMore removes the footer again.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.event.AppEvent;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.FollowLog;

import org.greenrobot.eventbus.EventBus;

public class FollowListActivity extends BaseFollowListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isFollow = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadMoreEnd() {
        // Old footers are removed first, so repeated end-of-list results never stack footers.
        adapter.removeAllFooterView();
        RelativeLayout footerView = (RelativeLayout) getLayoutInflater().inflate(R.layout.footer_follow_list_adapter, null);
        TextView etFindMore = footerView.findViewById(R.id.tv_footer_follow_news_adapter_find_more);
        etFindMore.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                // 选中内容中心栏目下推荐
                AppEvent.OnHomeActivitySelectTabEvent event =
                        new AppEvent.OnHomeActivitySelectTabEvent("follow");
                event.followFragmentTabTip = "recommendation";
                EventBus.getDefault().post(event);

                // finish
                FollowListActivity.this.finish();
                FollowLog.click_05_94_004();
            }
        });
        adapter.addFooterView(footerView);
        if (adapter != null) {
            // Passing true hides the adapter's own end view, so only the custom footer shows below
            // the last row.
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    protected void finishLoadMore() {
        super.finishLoadMore();
        if (adapter != null) {
            // Runs after the base load-more completion, dropping the find-more footer once more
            // pages can load.
            adapter.removeAllFooterView();
        }
    }

}
