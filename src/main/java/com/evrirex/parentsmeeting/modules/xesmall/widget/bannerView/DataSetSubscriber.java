/*
 * Callback that receives the adapter's real item count after its data set changes.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget.bannerView;

public interface DataSetSubscriber {
	/**
	 * 结构发生变化时，更新实际显示的指示器数量
	 * @param realCount
	 */
	void update(int realCount);

}
