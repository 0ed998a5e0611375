/*
 * Shows one tab of frequently asked help questions as a vertical RecyclerView. The question list
 * is taken from the given index entity when the pager is built. initData attaches an
 * RCommonAdapter that uses HelpCenterQuestionItem. A tap on a question records a click event with
 * its id and name, then routes to its link.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.page;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BasePager;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.item.HelpCenterQuestionItem;
import com.evrirex.parentsmeeting.modules.personals.entity.HelpCenterIndexEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.HelpCenterItemEntity;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.List;

/**
 * 常见问题
 */

public class HelpCenterPager extends BasePager<VideoCourseEntity> {

	RecyclerView recyclerView;
	RCommonAdapter adapter;
	List<HelpCenterItemEntity> itemEntityList;
	private String type;

	public HelpCenterPager(Context context, HelpCenterIndexEntity entity, String type) {
		super(context);
		this.mContext = context;
		itemEntityList = entity.getItemList();
		initData();
		// type is assigned after initData has already run, and this class never reads it.
		this.type = type;
	}

	@Override
	public View initView() {
		mView = View.inflate(mContext, R.layout.pager_help_center_item, null);
		recyclerView = (RecyclerView) mView.findViewById(R.id.rv_pager_help_center_item);
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		return mView;
	}


	@Override
	public void initData() {
		// A null item list leaves the RecyclerView without an adapter, so the tab shows nothing.
		if (itemEntityList == null) {
			return;
		}
		if (adapter == null) {
			// The adapter wraps the same list held in itemEntityList, so notifyDataSetChanged on
			// later calls shows changes made to that list.
			adapter = new RCommonAdapter(mContext, itemEntityList);
			adapter.addItemViewDelegate(new HelpCenterQuestionItem());
		} else {
			adapter.notifyDataSetChanged();
		}

		adapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_29_005),itemEntityList.get(position).getId(),itemEntityList.get(position).getName());
				// mContext is cast to Activity, so this pager must be created with an Activity
				// context for the route to start.
				StartPath.start((Activity) mContext, itemEntityList.get(position).getLink());
			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
				// Returning false leaves long presses unconsumed.
				return false;
			}
		});
		// recyclerView is set in initView, so initView must have run before initData.
		recyclerView.setAdapter(adapter);

	}

}
