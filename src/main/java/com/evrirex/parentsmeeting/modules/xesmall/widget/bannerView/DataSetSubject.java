/*
 * Observer contract that lets listeners register with the adapter and be told when its real item
 * count changes.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget.bannerView;

public interface DataSetSubject {
	/**
	 * 注册数据集结构变化的观察者
	 * @param subscriber
	 */
	public void registerSubscriber(DataSetSubscriber subscriber);
	public void removeSubscriber(DataSetSubscriber subscriber);
	/**
	 * 数据结构变化时,通知所有观察者数据集结构变化
	 */
	public void notifySubscriber();

}
