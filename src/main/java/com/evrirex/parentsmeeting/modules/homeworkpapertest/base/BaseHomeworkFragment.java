package com.evrirex.parentsmeeting.modules.homeworkpapertest.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

/**
 * A page of a BaseHomeworkActivity's fragment stack. mActivity is the host while attached.
 */
public abstract class BaseHomeworkFragment extends Fragment {

    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    public <T extends BaseHomeworkFragment> T fragment(Class<T> cls, Bundle args) {
        return ((BaseHomeworkActivity) mActivity).fragment(cls, args);
    }

    /**
     * Pushes the fragment over this one in the host's stack.
     */
    public void startFragment(BaseHomeworkFragment fragment) {
        ((BaseHomeworkActivity) mActivity).startFragment(fragment);
    }

    /**
     * Closes the page that hosts this fragment.
     */
    public void finish() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }
}
