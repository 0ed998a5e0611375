/*
 * Runs lazyLoad once on the first onResume after each view creation, because onDestroyView clears
 * isLoad. isVisibleToUser is true between onResume and onPause, and subclasses use it to ignore
 * events while hidden.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.subject.fragment;

import com.evrirex.common.base.XesBaseFragment;

public class LazyFragment extends XesBaseFragment {
    private boolean isLoad = false;
    public boolean isVisibleToUser;

    public void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisibleToUser = true;
        if (!isLoad) {
            lazyLoad();
            isLoad = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisibleToUser = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isLoad = false;
    }
}
