/*
 * A base fragment for the Discover tabs that tracks two visibility signals. One is the parent's
 * selection, pushed in through onAncestorsSelectChanged; the other is the fragment's own
 * user-visible hint. isRealVisible combines the two.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.fragment;

import androidx.fragment.app.Fragment;

/**
 * Discover模块基础Fragment
 */
public class BaseDiscoverFragment extends Fragment {

    private boolean isAncestorsSelected;

    private boolean isVisible;

    /**
     * 父Fragment选中状态回调
     */
    public void onAncestorsSelectChanged(boolean selected){
        isAncestorsSelected = selected;
    }

    /**
     * 父Fragment是否选中
     */
    protected boolean isAncestorsSelected(){
        return isAncestorsSelected;
    }

    /**
     * 是否真正Visible, 包含父布局
     */
    protected boolean isRealVisible(){
        // Both flags start false, so this stays false until the parent reports selection and the
        // hint reports the fragment visible.
        return isAncestorsSelected && isVisible;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }

    /**
     * An empty hook. Subclasses can override it to react to tab changes.
     */
    public void notifyTabChanged(int position) {

    }
}
