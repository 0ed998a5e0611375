/*
 * Shows a paged, pull-to-refresh list of cash coupons. Requests go through PersonalBll with a
 * request type: 3 for the first load, which drives the page's loading, empty and error states; 1
 * for pull-down; and 2 for pull-up. The shared httpCallBack replaces or extends couponEntityList
 * according to that type, and fillData then binds the list and switches pull-up on or off against
 * the server total. onResume and onPause send page-tracking events labelled "all" or "available",
 * together with the joined coupon ids.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.page;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.item.CashCouponItem;
import com.evrirex.parentsmeeting.modules.personals.business.PersonalBll;
import com.evrirex.parentsmeeting.modules.personals.entity.CouponEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * 现金券
 */

public class CashCouponPager extends BasePager<VideoCourseEntity> {

	List<CouponEntity> couponEntityList;
	/**
	 * VIEW_TYPE_RULE is not read anywhere in this class.
	 */
	private int VIEW_TYPE_RULE = 1;

	PullToRefreshListView prtCouponList;
	CommonAdapter<CouponEntity> couponAdapter;
	RelativeLayout rlContent;
	PersonalBll personalBll;
	PageDataLoadEntity mDataLoadEntity;
	boolean isFirst;
	/**
	 * curPage is raised only after an append succeeds, and pull-down resets it to 1.
	 */
	int curPage = 1;
	int total = 0;
	/**
	 * An empty couponType makes the pager show all coupons; "1" makes it show available ones, and
	 * the tracking label follows the same value.
	 */
	String couponType = "";

	public CashCouponPager(Context context, boolean isFirst) {
		super(context);
		this.mContext = context;
		this.personalBll = new PersonalBll(mContext);
		this.isFirst = isFirst;
		initData();
		// Only the first pager loads straight away; any other pager loads when initPageData is
		// called later.
		if (isFirst) {
			initPageData();
		} else {
			couponType = "1";
		}
	}

	@Override
	public View initView() {
		mView = View.inflate(mContext, R.layout.pager_cash_coupon_item, null);
		prtCouponList = mView.findViewById(R.id.ptr_cash_coupon_list);
		rlContent = mView.findViewById(R.id.rl_pager_cash_coupon_content);
		initListener();
		return mView;
	}

	@Override
	public void initListener() {
		super.initListener();
		prtCouponList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				curPage = 1;
				getCouponData(1);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getCouponData(2);
			}
		});
	}


	@Override
	public void initData() {
		if (mDataLoadEntity == null) {
			// rlContent and mView are dereferenced here, so initView must have run before
			// initData.
			rlContent.setVisibility(View.VISIBLE);
			mDataLoadEntity = new PageDataLoadEntity(mView, rlContent.getId(), 1)
					.setWebErrorTip(R.string.web_error_tip_default)
					.setDataIsEmptyTip(R.string.data_is_empty_tip_study_center);
		}
	}

	/**
	 * 获取现金券列表数据
	 */
	private void getCouponData(int type) {
		// Only the initial load passes mDataLoadEntity, so only it shows the full-page loading,
		// empty or error state; refreshes pass null and rely on the list's own refresh indicator.
		if (type == 3) {
			personalBll.getCashCoponInfo(couponType, curPage, type, mDataLoadEntity, httpCallBack);
		} else {
			personalBll.getCashCoponInfo(couponType, curPage, type, null, httpCallBack);
		}
	}

	/**
	 * 初始化本pager数据
	 */
	public void initPageData() {
		// The load runs only when no coupons are held yet, so calling this repeatedly, for example
		// on tab switches, does not refetch.
		if (couponEntityList == null || couponEntityList.size() == 0) {
			getCouponData(3);
		}
	}


	AbstractBusinessDataCallBack httpCallBack = new AbstractBusinessDataCallBack() {
		@Override
		public void onDataSucess(Object... objData) {
			// objData holds the coupon list at index 0, the request type at index 1 and the
			// server's total count at index 2.
			total = (int) objData[2];
			// Type 2 (pull-up) appends the new page. Types 1 and 3 replace the whole list.
			if (2 == (int) objData[1]) {
				curPage++;
				List<CouponEntity> netList = (List<CouponEntity>) objData[0];
				couponEntityList.addAll(netList);
			} else {
				couponEntityList = (List<CouponEntity>) objData[0];
			}
			fillData();
		}

		@Override
		public void onDataFail(int errStatus, String failMsg) {
			super.onDataFail(errStatus, failMsg);
			// On failure the list is left as it was; only the refresh spinner is stopped.
			if (prtCouponList != null) {
				prtCouponList.onRefreshComplete();
			}

		}
	};

	private void fillData() {
		prtCouponList.setVisibility(View.VISIBLE);
		if (couponAdapter == null) {
			// The adapter is created once, and every row uses CashCouponItem with the current
			// couponType whatever its view type.
			couponAdapter = new CommonAdapter<CouponEntity>(couponEntityList, 4) {
				@Override
				public AdapterItemInterface<CouponEntity> getItemView(Object type) {
					return new CashCouponItem(mContext, couponType);
				}

				@Override
				public Object getItemViewType(CouponEntity entity) {
					return entity.getViewType();
				}
			};
			prtCouponList.setAdapter(couponAdapter);
		} else {
			couponAdapter.updateData(couponEntityList);
		}
		prtCouponList.onRefreshComplete();
		// Both pull directions stop once all coupons are loaded. With a total of 25, 20 loaded
		// rows leave PULL_FROM_END on, and at 25 the list is DISABLED.
		if (couponEntityList.size() >= total) {
			prtCouponList.setMode(PullToRefreshBase.Mode.DISABLED);
		} else {
			prtCouponList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		XrsBury.pageStartBury(mContext.getResources().getString(R.string.me_pv_068), "1".equals(couponType) ? "available" : "all", getCouponId());
	}


	@Override
	public void onPause() {
		super.onPause();
		XrsBury.pageEndBury(mContext.getResources().getString(R.string.me_pv_068), "1".equals(couponType) ? "available" : "all", getCouponId());
	}

	/**
	 * Joins the real coupon ids of the loaded list with commas, for example "a,b,c". It returns an
	 * empty string when the list is null or empty.
	 */
	private String getCouponId(){
		StringBuilder stringBuilder = new StringBuilder();
		if (!XesEmptyUtils.isNotEmpty(couponEntityList)){
			return stringBuilder.toString();
		}
		for(int i = 0 ; i < couponEntityList.size() ; i++){
			if (i != 0){
				stringBuilder.append(",");
			}
			stringBuilder.append(couponEntityList.get(i).getRealCouponId());
		}
		return stringBuilder.toString();
	}

}
