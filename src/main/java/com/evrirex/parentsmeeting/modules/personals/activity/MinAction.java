package com.evrirex.parentsmeeting.modules.personals.activity;

/**
 * 我的界面
 */
public interface MinAction {
	/**
	 * 初始页面控件
	 */
	void initView();
	/**
	 * 初始化数据源
	 */
	void initData();
	/**
	 * 初始化各种监听事件
	 */
	void initEvent();
	
}
