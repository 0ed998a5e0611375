/*
 * Deprecated base class for framework fragments hosted in XesBaseActivity. It takes the host
 * activity and its UIData in onAttach and again in onCreate, takes application-wide singletons in
 * onCreate, and in onActivityCreated calls the subclass's initView and then initData. Resume and
 * pause are passed on to child BasePager objects, and onBack simulates the back key on a pool
 * thread.
 */
package com.evrirex.common.base;

import android.app.Activity;
import android.app.Fragment;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.ExecutorUtil;
import com.evrirex.lib.framework.UIData;
import com.evrirex.lib.log.Loger;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment的基类
 */
@Deprecated
public abstract class BaseFragment extends Fragment {
    private static final String TAG = "BaseFragment";
    /**
     * Fragment的上下文对象
     */
    public Context mContext;

    /**
     * Fragment的View对象
     */
    public View mView;

    /**
     * 全局application对象
     */
    protected BaseApplication mBaseApplication;

    /**
     * ShareData访问类
     */
    protected ShareDataManager mShareDataManager;

    /**
     * BasePager对象数组
     */
    protected List<BasePager> mLstPager = new ArrayList<>();

    /**
     * 单个BasePager对象
     */
    protected BasePager mPager = null;

    /**
     * UIData
     */
    protected UIData mUIData = null;

    /**
     * 宿主Activity
     */
    protected XesBaseActivity mActivity = null;



    /**
     * 初始化View
     */
    public abstract void initView();

    /**
     * 填充显示数据
     *
     * @param savedInstanceState
     */
    public abstract void initData(Bundle savedInstanceState);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getActivity();

        // mActivity and mUIData stay null when the host is not an XesBaseActivity.
        if (getActivity() instanceof XesBaseActivity) {
            mActivity = (XesBaseActivity) getActivity();
            mUIData = mActivity.mUIData;
        }
        mBaseApplication = BaseApplication.getInstance();
        mShareDataManager = mBaseApplication.getShareDataManager();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // mView is whatever onCreateView returned, so initView can look up views in it.
        mView = getView();
        initView();
        initData(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof XesBaseActivity) {
            mActivity = (XesBaseActivity) activity;
            mUIData = mActivity.mUIData;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // On resume either the single pager or the whole list is resumed, never both.
        if (mPager != null) {
            mPager.onResume();
        }
        else if (mLstPager != null) {
            for (BasePager basePager : mLstPager) {
                basePager.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Unlike onResume, pause reaches both the single pager and each pager in the list.
        if (mPager != null) {
            mPager.onPause();
        }

        if (mLstPager != null) {
            for (BasePager basePager : mLstPager) {
                basePager.onPause();
            }
        }
    }

    /**
     * 在线程池中模拟返回键
     */
    protected void onBack() {
        // Instrumentation's synchronous key sending cannot run on the main thread, so it is done
        // on a pool thread.
        ExecutorUtil.getThreadPoolExecutor().execute(new Runnable() {

            @Override
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                } catch (Exception e) {
                    Loger.w(TAG, e);
                }
            }
        });
    }

    @Override
    public void startActivity(Intent intent) {
        // Starts go through the host activity; when the host is not an XesBaseActivity the call
        // does nothing.
        if (mActivity != null) {
            mActivity.startActivity(intent);
        }
    }
}
