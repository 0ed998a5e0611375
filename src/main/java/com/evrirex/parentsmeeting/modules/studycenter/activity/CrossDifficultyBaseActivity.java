package com.evrirex.parentsmeeting.modules.studycenter.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.parentsmeeting.modules.studycenter.activity.fragment.CrossDifficultyBaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Host of the course-change pages: each step is a CrossDifficultyBaseFragment pushed onto a stack
 * in the container {@link #fragmentLayoutId()}. Back pops the top fragment and shows the one below;
 * with only one left, the activity finishes. Setup order: getContentView is set, then initView,
 * initData and initListener run.
 */
public abstract class CrossDifficultyBaseActivity extends XesBaseActivity {

    /** No result is returned to the fragment below. */
    public static final int REQUEST_CODE_INVALID = -1;

    /** The page fragments, the top one last. */
    protected List<CrossDifficultyBaseFragment> mFragmentStack = new ArrayList<>();

    private final Map<CrossDifficultyBaseFragment, Boolean> mStickyMap = new HashMap<>();
    private final AtomicInteger mTagHelper = new AtomicInteger();
    private FragmentManager mFManager;

    protected abstract int getContentView();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    /** The container the page fragments are added to. */
    protected abstract int fragmentLayoutId();

    /** Called after back was handled, with the stack as it is then. */
    protected abstract void onBackPressedNotice(List<CrossDifficultyBaseFragment> fragmentStack);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFManager = getFragmentManager();
        setContentView(getContentView());
        initView();
        initData();
        initListener();
    }

    public final <T extends CrossDifficultyBaseFragment> T fragment(Class<T> fragClass) {
        return (T) Fragment.instantiate(this, fragClass.getName());
    }

    public final <T extends CrossDifficultyBaseFragment> T fragment(Class<T> fragClass, Bundle args) {
        return (T) Fragment.instantiate(this, fragClass.getName(), args);
    }

    public final <T extends CrossDifficultyBaseFragment> void startFragment(Class<T> fragClass, boolean isSticky) {
        startFragment(null, fragment(fragClass), isSticky, REQUEST_CODE_INVALID, false);
    }

    public final <T extends CrossDifficultyBaseFragment> void startFragment(T fragment, boolean isSticky) {
        startFragment(null, fragment, isSticky, REQUEST_CODE_INVALID, false);
    }

    /**
     * Shows thatFragment on top of thisFragment.
     *
     * @param thisFragment the page now shown, or null
     * @param isSticky     true keeps thatFragment's predecessor hidden under it; a non-sticky page
     *                     is removed when the next one is pushed
     * @param requestCode  kept for the pages that ask for a result; -1 for none
     * @param clearStack   true removes every page of the stack before thatFragment is added
     */
    public <T extends CrossDifficultyBaseFragment> void startFragment(CrossDifficultyBaseFragment thisFragment, T thatFragment,
                                                                       boolean isSticky, int requestCode, boolean clearStack) {
        if (clearStack) {
            clearFragmentStackData();
            thisFragment = null;
        }
        FragmentTransaction ft = mFManager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        if (thisFragment != null && mFragmentStack.contains(thisFragment)) {
            Boolean sticky = mStickyMap.get(thisFragment);
            if (sticky != null && sticky) {
                ft.hide(thisFragment);
            } else {
                mFManager.beginTransaction().remove(thisFragment).commitAllowingStateLoss();
                mStickyMap.remove(thisFragment);
                mFragmentStack.remove(thisFragment);
            }
        }
        String tag = thatFragment.getClass().getSimpleName() + mTagHelper.incrementAndGet();
        ft.add(fragmentLayoutId(), thatFragment, tag);
        ft.addToBackStack(tag);
        ft.commitAllowingStateLoss();
        mStickyMap.put(thatFragment, isSticky);
        mFragmentStack.add(thatFragment);
    }

    /**
     * Pops the top page and shows the one below, which is told through onReStart.
     *
     * @return false when fewer than two pages are on the stack or the pop failed
     */
    protected boolean onBackStackFragment() {
        if (mFragmentStack.size() > 1) {
            try {
                mFManager.popBackStack();
                CrossDifficultyBaseFragment current = mFragmentStack.get(mFragmentStack.size() - 2);
                CrossDifficultyBaseFragment popped = mFragmentStack.get(mFragmentStack.size() - 1);
                FragmentTransaction ft = mFManager.beginTransaction();
                ft.show(current);
                ft.commitAllowingStateLoss();
                mFragmentStack.remove(popped);
                mStickyMap.remove(popped);
                current.onReStart();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /** Removes every page and empties the stack. */
    protected void clearFragmentStackData() {
        if (!mFragmentStack.isEmpty()) {
            // Popping every entry undoes each add (and the hides made with it).
            mFManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        mFragmentStack.clear();
        mStickyMap.clear();
    }

    @Override
    public void onBackPressed() {
        if (!onBackStackFragment()) {
            finish();
        }
        onBackPressedNotice(mFragmentStack);
    }
}
