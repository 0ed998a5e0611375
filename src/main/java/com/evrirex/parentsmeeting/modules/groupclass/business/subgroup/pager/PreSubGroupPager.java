package com.evrirex.parentsmeeting.modules.groupclass.business.subgroup.pager;

import android.content.Context;
import android.view.View;

import com.evrirex.parentsmeeting.modules.groupclass.R;

/**
 * 小组讨论入场: the page shown while a student enters the group discussion. Its view is made once
 * and handed out on every getRootView call.
 */
public class PreSubGroupPager {
    private final Context mContext;
    private View mRootView;

    public PreSubGroupPager(Context context) {
        this.mContext = context;
    }

    public View getRootView() {
        if (mRootView == null) {
            mRootView = View.inflate(mContext, R.layout.pager_groupclass_pre_sub_group, null);
        }
        return mRootView;
    }
}
