/*
 * Base class for view controllers that are not Android components, built by an activity or
 * fragment and passed its lifecycle by hand. A constructor stores the context and takes the
 * logger, HTTP manager, share data manager and response parser from BaseApplication, then may call
 * the subclass's initView. Each lifecycle method goes to the single child mPager if set, else to
 * each child in mLstPager, so a pager tree is driven from its root.
 */
package com.evrirex.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePager<T> {

    /**
     * Log日志输出对象
     */
    protected Logger logger;
    /**
     * Log输出TAG
     */
    protected String TAG;


    /**
     * Pager的上下文对象
     */
    public Context mContext;

    /**
     * Pager的View对象
     */
    protected View mView;

    /**
     * 封装了HTTP请求的访问类
     */
    protected BaseHttpBusiness mHttpManager;

    /**
     * ShareData访问类
     */
    protected ShareDataManager mShareDataManager;

    /**
     * 封装好的实体对象
     */
    protected T mEntity;

    /**
     * BasePager对象数组
     */
    protected List<BasePager> mLstPager = new ArrayList<>();

    /**
     * 单个BasePager对象
     */
    protected BasePager mPager = null;

    protected BaseApplication mBaseApplication;

    protected HttpResponseParser mHttpResponseParser;

    /**
     * Does no setup; the caller must call init before using the context, logger or managers.
     */
    public BasePager() {

    }

    public BasePager(Context context, boolean isNewView) {
        // initView runs inside the superclass constructor, before a subclass's own field
        // initializers and constructor body, so it must not depend on subclass fields.
        init(context);

        // With isNewView false, mView stays null until a subclass assigns it.
        if (isNewView) {
            mView = initView();
        }
    }

    public BasePager(Context context, T entity, boolean isNewView) {
        init(context);
        // mEntity is set before initView runs; initData is never called by these constructors.
        mEntity = entity;

        if (isNewView) {
            mView = initView();
        }
    }

    public BasePager(Context context) {
        init(context);

        mView = initView();
    }

    protected void init(Context context){
        mContext = context;
        // TAG is the runtime subclass's simple name, so each pager logs under its own name.
        TAG = getClass().getSimpleName();
        logger = LoggerFactory.getLogger(TAG);
        mBaseApplication = BaseApplication.getInstance();
        mHttpManager = mBaseApplication.getHttpManager();
        mShareDataManager = mBaseApplication.getShareDataManager();
        mHttpResponseParser = mBaseApplication.getHttpResponseParser();
    }
    /**
     * 初始化View对象
     */
    public abstract View initView();

    /**
     * 初始化数据，在该方法被调用前，请确保mEntity已被设置好
     */
    public abstract void initData();

    /**
     * Does nothing here; subclasses override it to attach listeners.
     */
    public void initListener() {

    }

    public View getRootView() {
        return mView;
    }

    /**
     * 打开另一个窗体
     *
     * @param classObj Activity类对象
     */
    public void overlay(Class<?> classObj) {
        Intent intent = new Intent();
        intent.setClass(mContext, classObj);
        mContext.startActivity(intent);
    }

    /**
     * 打开另一个窗体
     *
     * @param classObj Activity类对象
     * @param params   数据携带
     */
    public void overlay(Class<?> classObj, Bundle params) {
        // Unlike the overload without params, this intent also has ACTION_VIEW.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClass(mContext, classObj);
        intent.putExtras(params);
        mContext.startActivity(intent);
    }

    /**
     * 打开另一个窗体并返回结果
     *
     * @param classObj    Activity类对象
     * @param requestCode 请求码
     */
    public void overlayForResult(Class<?> classObj, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClass(mContext, classObj);
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    /**
     * 打开另一个窗体并返回结果
     *
     * @param classObj    Activity类对象
     * @param params      数据携带
     * @param requestCode 请求码
     */
    public void overlayForResult(Class<?> classObj, Bundle params, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClass(mContext, classObj);
        intent.putExtras(params);
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }


    /**
     * 显示Toast
     *
     * @param msg 显示消息
     */
    public void showToast(String msg) {
        XesToastUtils.showToast(mContext, msg);
    }

    /**
     * 显示Toast
     *
     * @param msg 显示消息
     */
    public void showToastLong(String msg) {
        XesToastUtils.showToastLong(mContext, msg);
    }

    public void onStart() {
        // A set mPager takes priority: the list is reached only while mPager is null. The other
        // lifecycle methods below work the same way.
        if (mPager != null) {
            mPager.onStart();
        } else {
            for (BasePager basePager : mLstPager) {
                basePager.onStart();
            }
        }
    }

    public void onResume() {
        if (mPager != null) {
            mPager.onResume();
        } else {
            for (BasePager basePager : mLstPager) {
                basePager.onResume();
            }
        }
    }

    public void onPause() {
        if (mPager != null) {
            mPager.onPause();
        } else {
            for (BasePager basePager : mLstPager) {
                basePager.onPause();
            }
        }
    }

    public void onStop() {
        if (mPager != null) {
            mPager.onStop();
        } else {
            for (BasePager basePager : mLstPager) {
                basePager.onStop();
            }
        }
    }

    public void onDestroy() {
        if (mPager != null) {
            mPager.onDestroy();
        } else {
            for (BasePager basePager : mLstPager) {
                basePager.onDestroy();
            }
        }
    }

}
