/*
 * Fragment that records when its view has been built and whether it is currently shown to the
 * user, calling a lazy-load hook whenever it becomes visible.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.page;

import android.os.Bundle;

import com.evrirex.common.base.BaseFragment;

public class HomeworktestFragment extends BaseFragment {
    protected boolean isViewCreated;
    protected boolean isUiVisible;

    @Override
    public void initView() {
        isViewCreated = true;
    }

    @Override
    public void initData(Bundle paramBundle) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUiVisible = true;
            lazyLoad();
        } else {
            isUiVisible = false;
        }

    }

    private void lazyLoad() {
    }
}
