/*
 * Holds a pending-refresh flag shared by the gold-coin list fragments. A caller sets it with
 * setRefresh, and the next time the fragment is shown, onHiddenChanged calls refreshing. The base
 * refreshing only clears the flag, so a subclass that calls super and then reloads runs one reload
 * for each flag set.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.account.gold.fragments;

import android.os.Bundle;

import com.evrirex.common.base.BaseFragment;

public class GoldCoinBaseFragment extends BaseFragment {

    private boolean refresh;

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (isRefresh()) {
                refreshing();
            }
        }
    }

    public void setRefresh(boolean refresh) {

        this.refresh = refresh;
    }

    protected void resetRefresh() {
        this.refresh = false;
    }

    protected boolean isRefresh() {
        return refresh;
    }

    public void refreshing() {
        resetRefresh();
    }
}
