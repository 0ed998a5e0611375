/*
 * Wraps a web page fragment in a pull-down-to-refresh container. onCreateView builds a Pull view
 * and adds an X5WebViewFragment, given this fragment's own arguments, into Pull's refreshable
 * RelativeLayout through the child fragment manager. Pulling down reloads the page. Pull only
 * starts when the web view is scrolled to its top, and pulling up is never allowed.
 */
package com.evrirex.parentsmeeting.modules.xesmall.fragment;

import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evrirex.common.base.BaseFragment;
import com.evrirex.parentsmeeting.modules.xesmall.activity.wxhome.X5WebViewFragment;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;

public class RefreshWebFragment extends BaseFragment {

    private X5WebViewFragment x5WebViewFragment;

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // container must be non-null here, since its context builds both views.
        RelativeLayout relativeLayout = new RelativeLayout(container.getContext());

        final Pull pull = new Pull(container.getContext());
        // The refreshable view got its id from View.generateViewId in createRefreshableView, which
        // lets the child transaction target it as a container.
        int refId = pull.getRefreshableView().getId();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        x5WebViewFragment = new X5WebViewFragment();
        x5WebViewFragment.setArguments(getArguments());
        transaction.add(refId, x5WebViewFragment);
        // commitAllowingStateLoss does not throw if state was already saved, but the add is
        // applied later rather than immediately.
        transaction.commitAllowingStateLoss();
        pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RelativeLayout>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RelativeLayout> refreshView) {
                x5WebViewFragment.reload();
                // Refresh is marked complete right after reload is called, not when the page
                // finishes loading.
                pull.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RelativeLayout> refreshView) {
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.addView(pull, layoutParams);
        return relativeLayout;
    }

    class Pull extends PullToRefreshBase<RelativeLayout> {

        public Pull(Context context) {
            super(context);
        }

        @Override
        public PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
            return PullToRefreshBase.Orientation.VERTICAL;
        }

        @Override
        protected RelativeLayout createRefreshableView(Context context, AttributeSet attrs) {
            RelativeLayout relativeLayout = new RelativeLayout(context);
            relativeLayout.setId(View.generateViewId());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            relativeLayout.setLayoutParams(layoutParams);
            return relativeLayout;
        }

        @Override
        protected boolean isReadyForPullStart() {
            // canScrollVertically(-1) is true while the page can still scroll up, so a pull may
            // start only at the top. The child fragment's web view must exist by then.
            return !x5WebViewFragment.getWvWebView().canScrollVertically(-1);
        }

        @Override
        protected boolean isReadyForPullEnd() {
            // Pull-up is disabled, which is why onPullUpToRefresh is empty.
            return false;
        }
    }
}
