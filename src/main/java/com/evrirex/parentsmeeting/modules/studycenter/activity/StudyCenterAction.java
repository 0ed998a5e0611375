/*
 * Declares the callbacks a study-center component implements: creating its view, initialising
 * data, views, clicks and other parts, refreshing data, supplying an old-layout view, and pause,
 * resume and destroy.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface StudyCenterAction {


	/**
	 * 加载布局
	 */
	View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	/**
	 * 初始化数据
	 */
    void onCreate();

	/**
	 * 初始化控件
	 */
	void initViews(View rootView);

	/**
	 * 初始化事件
	 */
	void initClicks();

	/**
	 * 初始化其他
	 */
	void initOthers();

	/**
	 * 调用刷新数据
	 */
	void refreshData();

	/**
	 * 加载老的布局，兼容老的功能
	 */
	View getOldView();


    void onPause();

    void onResume();

    void onDestroy();
}
