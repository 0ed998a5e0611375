/*
 * Hosts a stack of AbstractEnglishbookFragment screens in a single container and passes results
 * between them, much like startActivityForResult. Every public startFragment and
 * startFragmentForResult overload ends in the protected four-argument startFragment. That method
 * hides or removes the current fragment, adds the new one under a unique tag, pushes it on the
 * back stack, and records its sticky flag and request code in a FragmentStackEntity. The entity is
 * kept in mFragmentEntityMap, and the fragment itself goes into mFragmentStack. onBackPressed
 * calls onBackStackFragment, which pops the top fragment, shows the one below it and delivers the
 * popped entity's result when a request code was set; with fewer than two fragments the activity
 * finishes instead.
 */
package com.evrirex.parentsmeeting.modules.englishbook.base;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseEnglishbookActivity extends XesFragmentActivity {

    public Bundle mSavedInstanceState;

    /**
     * Builds the fragment by class name through Fragment.instantiate without adding it to the
     * stack, so the class needs a public no-argument constructor.
     */
    public final <T extends AbstractEnglishbookFragment> T fragment(final Class<T> targetFragmentClass) {
        String n = targetFragmentClass.getName();
        return (T) Fragment.instantiate(this, n);
    }

    /**
     * Same as the one-argument version, but the bundle is set as the new fragment's arguments.
     */
    public final <T extends AbstractEnglishbookFragment> T fragment(final Class<T> targetFragmentClass, Bundle bundle) {
        String n = targetFragmentClass.getName();
        return (T) Fragment.instantiate(this, n, bundle);
    }

    /**
     * Marks "no result wanted": onBackStackFragment skips onFragmentResult for entities holding
     * this value.
     */
    public static final int REQUEST_CODE_INVALID = -1; // 无效的请求编码。不向父Fragment返回数据

    protected abstract int getContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a first launch the bundle is null and the field is left null.
        if (savedInstanceState != null) {
            this.mSavedInstanceState = savedInstanceState;
        }

        // Assigned before initView and initData so that subclasses can start fragments from those
        // methods.
        this.mFManager = this.getFragmentManager();// 获得FragmentManage

        // The container returned by fragmentLayoutId must be part of this layout.
        setContentView(getContentView());

        initView();

        initData();

        initListener();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    // 用于生成唯一的Fragment Tag
    private AtomicInteger mFHelper = new AtomicInteger();
    /**
     * fragment的栈管理
     */
    private FragmentManager mFManager;

    /**
     * 界面fragment栈
     */
    public List<AbstractEnglishbookFragment> mFragmentStack = new ArrayList<>();

    /**
     * 子类将主要的Fragment添加在这个容器上。
     *
     * @return
     */
    protected abstract int fragmentLayoutId();

    /**
     * newInstance needs a public no-argument constructor; any failure is only printed, and no
     * fragment is shown. Sticky defaults to true.
     */
    public final <T extends AbstractEnglishbookFragment> void startFragment(final Class<T> clas) {
        try {
            startFragment(null, clas.newInstance(), true, REQUEST_CODE_INVALID); // 无需返回数据
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final <T extends AbstractEnglishbookFragment> void startFragment(
            final Class<T> clas, boolean isSticky) {
        try {
            startFragment(null, clas.newInstance(), isSticky, REQUEST_CODE_INVALID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final <T extends AbstractEnglishbookFragment> void startFragment(T targetFragment) {
        startFragment(null, targetFragment, true, REQUEST_CODE_INVALID);
    }

    public final <T extends AbstractEnglishbookFragment> void startFragment(T targetFragment,
                                                                            boolean isSticky) {
        startFragment(null, targetFragment, isSticky, REQUEST_CODE_INVALID);
    }


    /*
     * 界面跳转,可以获取到子类的数据,请求数据提交数据
     * */
    @Deprecated
    public final <T extends AbstractEnglishbookFragment> void startFragmentForResquest(final Class<T> cls, int requestCode) {
        startFragmentForResult(cls, requestCode);
    }

    @Deprecated
    public final <T extends AbstractEnglishbookFragment> void startFragmentForResquest(T clas, int requestCode) {
        startFragmentForResult(clas, requestCode);
    }

    public final <T extends AbstractEnglishbookFragment> void startFragmentForResult(final Class<T> cls, int requestCode) {
        // Rejected before anything is instantiated, because this value would stop the result
        // callback from ever firing.
        if (requestCode == REQUEST_CODE_INVALID)
            throw new IllegalArgumentException("The requestCode must be positive integer.");

        try {
            startFragment(null, cls.newInstance(), true, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final <T extends AbstractEnglishbookFragment> void startFragmentForResult(T clas, int requestCode) {
        if (requestCode == REQUEST_CODE_INVALID)
            throw new IllegalArgumentException("The requestCode must be positive integer.");

        startFragment(null, clas, true, requestCode);
    }

    /**
     * 隐藏或移除当前显示的fragment，并添加、显示即将显示的fragment<br/>
     *
     * @param thisFragment 当前实例的fragment
     * @param thatFragment 即将实例并显示的fragment
     * @param isSticky     是否黏贴的方式进入。
     *                     true表示当前显示的fragment不销毁（hide），
     *                     false表示销毁当前实例的fragment（remove）
     * @param requestCode  请求码，不为{@link #REQUEST_CODE_INVALID}时，退栈后回调前一个fragment的{@code onFragmentResult}方法。
     * @see #onBackPressedNotice(List)
     */
    protected final <T extends AbstractEnglishbookFragment> void startFragment(T thisFragment,
                                                                               T thatFragment, boolean isSticky, int requestCode) {
        // Each public overload passes null as thisFragment, so the hide or remove branch only runs
        // when a subclass calls this method directly.
        FragmentTransaction mFT = this.mFManager.beginTransaction();
        mFT.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        if (thisFragment != null) {/*如果传递的之前fragment实例不为空，则做hide或remove操作*/

            // A fragment that was not started through this method has no entity and is left as it
            // is.
            FragmentStackEntity fragEntity = mFragmentEntityMap.get(thisFragment);
            if (fragEntity != null) {
                // A hidden fragment gets onPause and onStop called by hand; onBackStackFragment
                // calls the matching onResume when it shows the fragment again.
                if (fragEntity.isSticky) {
                    // onPause对应onResume
                    thisFragment.onPause();
                    thisFragment.onStop();
                    mFT.hide(thisFragment);
                } else {
                    // 不是sticky的fragment立即删除
                    mFT.remove(thisFragment);
                    // The removal is committed synchronously (commitNow on N and later, otherwise
                    // commit plus executePendingTransactions) so it is complete before the add,
                    // and a new transaction is started because a committed one cannot be reused.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mFT.commitNow();
                    } else {
                        mFT.commit();
                        mFManager.executePendingTransactions();
                    }
                    mFT = this.mFManager.beginTransaction();

                    // 删除fragment缓存
                    mFragmentEntityMap.remove(thisFragment);
                    mFragmentStack.remove(thisFragment);
                }
            }
        }

        /*getClass返回运行时类，而.class则返回编译时类*/
        String T = thatFragment.getClass().getSimpleName();
        // This name is both the fragment tag and the back-stack entry name, so popBackStack undoes
        // exactly this add.
        String B = T + this.mFHelper.incrementAndGet(); // 用来作为Fragment的Tag和返回栈的backStackedName

        int layoutId = fragmentLayoutId();
        mFT.add(layoutId, thatFragment, B);

        mFT.addToBackStack(B);// 将事务添加到backStack中
        // Commits even after the activity's state has been saved, at the cost of the transaction
        // possibly not being restored.
        mFT.commitAllowingStateLoss();

        // 缓存的目的是：onBackPressed时如果是有请求码的，则可以回调前一个界面的onFragmentResult
        FragmentStackEntity frag_Entity = new FragmentStackEntity();
        frag_Entity.isSticky = isSticky;
        frag_Entity.requestCode = requestCode; // 请求码
        // The fragment receives the same entity object that goes into the map, and
        // onBackStackFragment later reads resultCode and result through the map's reference.
        thatFragment.setStackEntity(frag_Entity);
        mFragmentEntityMap.put(thatFragment, frag_Entity);

        mFragmentStack.add(thatFragment);//执行add操作
    }

    /**
     * fragment与其栈信息的映射
     */
    private Map<AbstractEnglishbookFragment, FragmentStackEntity> mFragmentEntityMap = new HashMap<>();

    /**
     * 该Entity作为传递数据的载体。单个Fragment对象保持一个
     */
    static class FragmentStackEntity {
        /**
         * Only the enclosing activity can create these, through the private constructor.
         */
        private boolean isSticky = false; // 跳转到下级fragment时，不销毁当前fragment
        private int requestCode = REQUEST_CODE_INVALID; // 有请求码时当pop时将回调目标fragment的onFragmentResult
        /**
         * Read by onBackStackFragment and passed to the previous fragment's onFragmentResult
         * together with result.
         */
        int resultCode = 0; // 结果码
        Bundle result = null; // 返回的结果数据，数据类型由子类定

        private FragmentStackEntity() {
        }
    }

    /**
     * 弹出栈顶的fragment并显示前一个，有请求码时回调前一个fragment的onFragmentResult
     *
     * @return 栈中不足两个fragment或出错时返回false
     */
    protected final boolean onBackStackFragment() {
        // At least two entries are needed: the one being popped and the one to show.
        if (this.mFragmentStack.size() > 1) {
            try {
                // popBackStack undoes the most recent add; the previous fragment is then shown
                // explicitly because a sticky start had hidden it.
                this.mFManager.popBackStack();
                AbstractEnglishbookFragment currentFrag = this.mFragmentStack.get(this.mFragmentStack.size() - 2);
                FragmentTransaction mFT = this.mFManager.beginTransaction();
                mFT.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                mFT.show(currentFrag);
                mFT.commit();

                AbstractEnglishbookFragment candidateFrag = this.mFragmentStack.get(this.mFragmentStack.size() - 1);
                // Paired with the manual onPause and onStop calls made when this fragment was
                // hidden.
                currentFrag.onResume();

                FragmentStackEntity backstackEntity = null;
                backstackEntity = mFragmentEntityMap.get(candidateFrag); // 被退栈的fragment

                mFragmentStack.remove(candidateFrag);
                mFragmentEntityMap.remove(candidateFrag);
                // For example, if A started B with request code 5, popping B calls
                // A.onFragmentResult(5, B's resultCode, B's result).
                if (backstackEntity.requestCode != REQUEST_CODE_INVALID) {
                    currentFrag.onFragmentResult(
                            backstackEntity.requestCode,
                            backstackEntity.resultCode, backstackEntity.result);
                }

                return true;
            } catch (Exception e) {
                UmsAgentManager.umsAgentDebug(this, "fragment illegalStatesException", e.getMessage());
                return false;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // False when one fragment or none remains, or when popping failed.
        if (!this.onBackStackFragment()) {// 如果是回到最初的那个界面了
            finish();
        }
        // Runs even after finish() with whatever fragments remain in the stack.
        onBackPressedNotice(mFragmentStack);//通知所有的
    }

    protected abstract void onBackPressedNotice(List<AbstractEnglishbookFragment> fragList);
}
