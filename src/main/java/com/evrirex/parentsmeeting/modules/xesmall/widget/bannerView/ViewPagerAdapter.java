/*
 * Supplies banner pages built from a list of advert entries. It reports a fixed count of 10000 so
 * the pager can keep paging forward, and a modulo wraps each index back onto the list. Each page
 * is a new ImageView that loads its image through ImageLoader, with optional rounded corners, and
 * reports its real index when clicked. notifyDataSetChanged refreshes the pager, which rebuilds
 * every page because of POSITION_NONE, and passes the new real count to every registered
 * subscriber.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget.bannerView;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertDetailEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertUmsEntity;
import com.evrirex.parentsmeeting.modules.xesmall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * mViewPaperAdapter 里需要存放浏览的图片列表、上下文和observer
 */
public class ViewPagerAdapter extends PagerAdapter implements DataSetSubject {

	private List<DataSetSubscriber> mSubscribers = new ArrayList<>();
	Context mContext;
	AdvertUmsEntity umsEntity;
	List<AdvertDetailEntity> advertDetailList = new ArrayList<>();
	private Handler mHandler;
	OnPageClickListener mOnPageClickListener;
	AdvertDetailEntity mAdvertEntity;

	private boolean isRound = false;//轮播图 圆角 false--不圆角 true-- 圆角
	private int roundRadius ; //轮播图 圆角的弧度

	public ViewPagerAdapter(List<AdvertDetailEntity> advertDetailList, OnPageClickListener mOnPageClickListener, Context mContext, AdvertUmsEntity umsEntity) {
		this.mContext = mContext;
		this.advertDetailList = advertDetailList;
		this.mOnPageClickListener = mOnPageClickListener;
		this.umsEntity = umsEntity;

	}

	@Override
	public int getCount() {
		// This count is fixed and does not depend on the list size; BannerViewPager wraps from
		// 9999 back to 0.
		return 10000;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return  arg0 == arg1;
	}

	@Override
	public View instantiateItem(final ViewGroup container, final int position) {
		ImageView view = new ImageView(mContext);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		// The list must not be empty, because with no entries the modulo throws
		// ArithmeticException. Page 5002 with 3 entries shows entry 1. mAdvertEntity holds only
		// the entry of the most recently built page.
		mAdvertEntity = advertDetailList.get(position%advertDetailList.size());
		setOnPageClickListener(view,position % advertDetailList.size());
		if(isRound && roundRadius > 0){
			ImageLoader.with(mContext).load(mAdvertEntity.getImageUrl()).placeHolder(R.drawable.bg_default_image).error(R.drawable.bg_default_image).rectRoundCorner(roundRadius).into(view);
		}else{
			ImageLoader.with(mContext).load(mAdvertEntity.getImageUrl()).placeHolder(R.drawable.bg_default_image).error(R.drawable.bg_default_image).into(view);
		}
		container.addView(view);
		return view;
	}

	private void setOnPageClickListener(final View view, final int position) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// The listener passed to the constructor must not be null; it receives the real
				// index that was captured when the page was built.
				mOnPageClickListener.onPageClick(view,position);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
		// new list contents appear at once.
		return POSITION_NONE;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		//数据集合有变化时,通知实时显示的集合变化
		notifySubscriber();
	}

	@Override
	public void registerSubscriber(DataSetSubscriber subscriber) {
		mSubscribers.add(subscriber);
	}

	@Override
	public void removeSubscriber(DataSetSubscriber subscriber) {
		mSubscribers.remove(subscriber);
	}

	@Override
	public void notifySubscriber() {
		for(DataSetSubscriber subscriber : mSubscribers) {
			subscriber.update(advertDetailList.size());
		}
	}

	public Handler getHandler() {
		return mHandler;
	}

	public void setHandler(Handler handler) {
		this.mHandler = handler;
	}

	public int getRealCount()
	{
		return advertDetailList.size();
	}

	/**
	 * Only swaps the list; callers must then call notifyDataSetChanged so that pages are rebuilt
	 * and subscribers receive the new count.
	 */
	public void updateData(List<AdvertDetailEntity> advertDetailData)
	{
		advertDetailList = advertDetailData;
	}

	/**
	 * Corners are rounded only when isRound is true and roundRadius is above 0, and the setting
	 * applies only to pages built afterwards.
	 */
	public void setRoundRadius (boolean isRound, int roundRadius ){
		this.isRound = isRound;
		this.roundRadius = roundRadius ;
	}
}
