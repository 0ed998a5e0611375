package com.evrirex.parentsmeeting.modules.homeworkpapertest.base;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.evrirex.common.base.XesActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A homework page that shows its content as a stack of BaseHomeworkFragments in the container
 * fragmentLayoutId(). startFragment pushes a fragment over the current one; back pops it again
 * and then tells the page the new stack through onBackPressedNotice. Back on the last fragment
 * closes the page.
 */
public abstract class BaseHomeworkActivity extends XesActivity {

    protected final List<BaseHomeworkFragment> mFragmentStack = new ArrayList<>();

    /**
     * @return id of the view that holds the fragments
     */
    protected abstract int fragmentLayoutId();

    /**
     * Called after back has removed the top fragment, with the fragments still shown (bottom first).
     */
    protected abstract void onBackPressedNotice(List<BaseHomeworkFragment> stack);

    /**
     * A new fragment of the given class with the given arguments.
     */
    public <T extends BaseHomeworkFragment> T fragment(Class<T> cls, Bundle args) {
        try {
            T fragment = cls.newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + cls.getName(), e);
        }
    }

    public void startFragment(BaseHomeworkFragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (!mFragmentStack.isEmpty()) {
            transaction.hide(mFragmentStack.get(mFragmentStack.size() - 1));
        }
        transaction.add(fragmentLayoutId(), fragment);
        transaction.commitAllowingStateLoss();
        mFragmentStack.add(fragment);
    }

    @Override
    public void onBackPressed() {
        if (mFragmentStack.size() > 1) {
            Fragment top = mFragmentStack.remove(mFragmentStack.size() - 1);
            getFragmentManager().beginTransaction()
                    .remove(top)
                    .show(mFragmentStack.get(mFragmentStack.size() - 1))
                    .commitAllowingStateLoss();
            onBackPressedNotice(mFragmentStack);
            return;
        }
        super.onBackPressed();
    }
}
