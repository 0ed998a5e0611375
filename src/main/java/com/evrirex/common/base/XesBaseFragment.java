/*
 * Base fragment that picks up shared application objects in onCreate and requires its host
 * activity to implement BackHandledInterface. It registers itself as the selected fragment on each
 * onStart. Once the view exists, onActivityCreated calls initView and then initData. Resume and
 * pause go to the single mPager if one is set, and otherwise to each pager in mLstPager.
 */
package com.evrirex.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evrirex.common.sharedata.ShareDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * XesBaseFragment.java
 * <p/>
 * fragment基类，封装公共方法
 */
public abstract class XesBaseFragment extends Fragment {
    /**
     * Static, so all instances share it, and each onCreate overwrites it with the simple class
     * name; the fragment created last wins.
     */
    protected static String TAG = "XesBaseFragment";
    protected View mView;
    protected BaseApplication mBaseApplication;
    protected ShareDataManager mShareDataManager;
    protected Context mContext;
    protected Activity mActivity = null;
    protected List<BasePager> mLstPager = new ArrayList<BasePager>();
    protected BasePager mPager = null;

    protected BackHandledInterface mBackHandledInterface;

    @Override
    public void onAttach(Context context) {
        mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof Activity) {
            mActivity = getActivity();
        }
        mBaseApplication = BaseApplication.getInstance();
        mShareDataManager = mBaseApplication.getShareDataManager();
        TAG = getClass().getSimpleName();
        // A host that does not implement the interface makes onCreate throw ClassCastException.
        if (!(getActivity() instanceof BackHandledInterface)) {
            throw new ClassCastException("请继承XesBaseActivity must implement BackHandledInterface");
        } else {
            this.mBackHandledInterface = (BackHandledInterface) this.getActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the fragment started most recently is the one the host treats as
        // selected.
        mBackHandledInterface.setSelectedFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mView is null when no view was created, and initView runs either way.
        mView = this.getView();
        initView();
        initData(savedInstanceState);
    }

    /**
     * @param savedInstanceState
     * @description initData When savedInstanceState
     */
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * @description initView After inflate
     */
    protected void initView() {

    }

    public XrsUiManagerInterface initUi() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A set mPager takes precedence, and mLstPager is then skipped entirely.
        if (mPager != null) {
            mPager.onResume();
        } else if (mLstPager != null) {
            for (BasePager xrsBasePager : mLstPager) {
                xrsBasePager.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPager != null) {
            mPager.onPause();
        } else if (mLstPager != null) {
            for (BasePager xrsBasePager : mLstPager) {
                xrsBasePager.onPause();
            }
        }
    }

    /**
     * Handle the back press event.
     *
     * @return whether the event was consumed
     */
    public boolean onBackPressed() {
        return false;
    }
}
