/*
 * Shows the free-course list narrowed by a grade filter and a subject filter held in a drop-down
 * tab bar. initData requests the filter tree, and when it arrives as an
 * OnGetFreeCourseFilterListEvent the handler builds or reinitialises the two ViewCommon filters,
 * wires their listeners and queries courses. Filter changes and load-more all reuse the same
 * FreeCourseBll, DataLoadEntity and loadDataCallBack, whose results reach fillData, so initData
 * must run before any filter event is handled.
 */
package com.evrirex.parentsmeeting.modules.freecourse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.business.UserBll;
import com.evrirex.parentsmeeting.modules.freecourse.R;
import com.evrirex.parentsmeeting.modules.freecourse.activity.item.RFreeCourseListItem;
import com.evrirex.parentsmeeting.modules.freecourse.activity.item.TopicItem;
import com.evrirex.parentsmeeting.modules.freecourse.business.FreeCourseBll;
import com.evrirex.parentsmeeting.modules.freecourse.entity.FreeCourseEntity;
import com.evrirex.parentsmeeting.modules.freecourse.entity.FreeCourseTopicEntity;
import com.evrirex.parentsmeeting.modules.freecourse.event.FreeCourseEvent;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.SimpleMultiPurposeListener;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.ui.widget.expandlayout.DataFilterEntity;
import com.evrirex.ui.widget.expandlayout.DataFilterImpl;
import com.evrirex.ui.widget.expandlayout.FilterExpandTabView;
import com.evrirex.ui.widget.expandlayout.ViewCommon;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/freecourse/FreeCourseListActivity")
public class FreeCourseListActivity extends XesActivity{
	private FreeCourseBll mBllFreeCourse;
	private FilterExpandTabView llFiltetExpandview;
	private TextView tvListNoDataTip;
	private ViewCommon mViewGrade;
	private ViewCommon mViewSubject;
	RecyclerView recyclerView;
	/**
	 * Two adapters share one RecyclerView; fillData attaches whichever matches the element type of
	 * the list it receives.
	 */
	RCommonAdapter<FreeCourseTopicEntity> topicAdapter;
	RCommonAdapter<FreeCourseEntity> freeCourseAdapter;
	DataLoadEntity mDataLoadEntity;
	private AbstractBusinessDataCallBack loadDataCallBack ;
    /**
     * Latest grade list from the filter event; each grade entry carries its subject entries in
     * getLstFilterEntity().
     */
    private List<DataFilterEntity> mLstFreeCourseFilterGradle;
	/**
	 * Filter views in tab order: grade first, then subject once built.
	 * geteFilterExpandTabViewPosition relies on this order, and the grade listener hard-codes tab
	 * 1 for the subject.
	 */
	private ArrayList<View> mViewFilterArray=new ArrayList<View>();
	SmartRefreshLayout smartRefreshLayout;
	public static final String DATA_GRADE_ID="gradeid";
	public static final String DATA_SUBJECT_ID="subjectid";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_free_course_list);
		super.onCreate(savedInstanceState);
		// Registered before initData starts the filter request, so the filter event handler is in
		// place; unregistered in onDestroy.
		EventBus.getDefault().register(this);
		initView();
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private void initView() {
		llFiltetExpandview = (FilterExpandTabView) findViewById(R.id.ll_freecourse_filter_expandview);
		tvListNoDataTip = (TextView) findViewById(R.id.tv_freecourse_list_nodata_tip);
		mTitleBar = new AppTitleBar(this, "免费微课");
		recyclerView = findViewById(R.id.rv_free_course_list);
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		smartRefreshLayout = findViewById(R.id.srl_freecourse_refresh_list);
		// Pull-to-refresh stays off, which is why onRefresh in initListener is empty; only
		// load-more is used.
		smartRefreshLayout.setEnableRefresh(false);
	}

	private void initData() {
		
		// One callback serves the first course query, every filter change and every load-more, so
		// its handling must suit all three.
		loadDataCallBack = new AbstractBusinessDataCallBack() {
			@Override
			public void onDataSucess(Object... objData) {
				// The result arrives as an array: index 0 the course list, index 1 the
				// more-available flag; any other shape fails these casts.
				ArrayList<FreeCourseEntity> lstData = (ArrayList<FreeCourseEntity>) objData[0];
				boolean more = (boolean)objData[1];
				smartRefreshLayout.setVisibility(View.VISIBLE);
				tvListNoDataTip.setVisibility(View.GONE);
				smartRefreshLayout.finishLoadMore();
				// load more only when at least 10 items came back and more are available
				if (10 <= lstData.size()) {
					if(more) {
						smartRefreshLayout.setEnableLoadMore(true);
					} else {
						smartRefreshLayout.setEnableLoadMore(false);
					}
				} else {
					smartRefreshLayout.setEnableLoadMore(false);
				}
				// fillData reads the first element to pick an adapter, so lstData must not be
				// empty here.
				fillData(lstData);
			}
			
			@Override
			public void onDataFail(int errStatus, String failMsg) {
				// The failure message replaces the list, and the course adapter is emptied so
				// stale rows do not reappear when the list is shown again.
				super.onDataFail(errStatus, failMsg);
				tvListNoDataTip.setText(failMsg);
				tvListNoDataTip.setVisibility(View.VISIBLE);
				smartRefreshLayout.setVisibility(View.GONE);
				if (freeCourseAdapter != null) {
					freeCourseAdapter.updateData(new ArrayList<FreeCourseEntity>());
				}
				smartRefreshLayout.finishLoadMore();
			}
			
		};
		
		if (mDataLoadEntity == null) {
			mDataLoadEntity =new DataLoadEntity(R.id.rl_free_course_list_content, 1).setWebErrorTip(R.string.web_error_tip_default).setDataIsEmptyTip(R.string.data_is_empty_tip_default);
		}
		mBllFreeCourse = new FreeCourseBll(mContext);
		BaseBll.postDataLoadEvent(mDataLoadEntity.beginLoading());
		// No callback is passed here; the filter list is handled in onFreeCourseFilterDataEvent.
		mBllFreeCourse.getFreeCourseFilterList(mDataLoadEntity);
		
	}
	
	
	/**
	 * Picks the adapter by the runtime type of the first element, so the list must be non-empty:
	 * FreeCourseEntity lists go to freeCourseAdapter, all others are cast to topic entities. The
	 * adapter is set on every call, so switching between course and topic lists rebinds the right
	 * one before updateData.
	 */
	private <T> void fillData(List<T> list) {
		smartRefreshLayout.setVisibility(View.VISIBLE);
		tvListNoDataTip.setVisibility(View.GONE);
		if (list.get(0) instanceof FreeCourseEntity) {
			if (freeCourseAdapter == null) {
				freeCourseAdapter = new RCommonAdapter<>(mContext, (List<FreeCourseEntity>)list);
				freeCourseAdapter.addItemViewDelegate(new RFreeCourseListItem(mContext));
				recyclerView.setAdapter(freeCourseAdapter);
			} else {
				recyclerView.setAdapter(freeCourseAdapter);
				freeCourseAdapter.updateData((List<FreeCourseEntity>) list);
			}
		} else {
			if (topicAdapter == null) {
				topicAdapter = new RCommonAdapter<>(mContext, (List<FreeCourseTopicEntity>)list);
				topicAdapter.addItemViewDelegate(new TopicItem(mContext));
				recyclerView.setAdapter(topicAdapter);
			} else {
				recyclerView.setAdapter(topicAdapter);
				topicAdapter.updateData((List<FreeCourseTopicEntity>)list);
			}

		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}


	@Override
	protected void requestData() {
		initData();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFreeCourseFilterDataEvent(FreeCourseEvent.OnGetFreeCourseFilterListEvent event) {
		// From here on, loading and error states for this entity target the second content
		// container instead of the one it was built with.
		mDataLoadEntity.setViewGroupResourceID(R.id.rl_free_course_list_content2);
		boolean isRefreshFilter=false;
		//保存filter数据
        mLstFreeCourseFilterGradle=event.getData();
        // Index of the grade whose subjects fill the subject filter; it stays 0 unless the
        // first-time search below finds a match.
        int defIndex=0;
        ArrayList<String> listTitle = new ArrayList<String>();
        if (mViewGrade == null) {
            // The grade view is built with the user's grade name, and the loop finds its current
            // filter in the list by reference. If that filter is the second entry, defIndex
            // becomes 1 and subjects come from that grade; a copy would leave defIndex at 0.
            mViewGrade=new ViewCommon(FreeCourseListActivity.this,mLstFreeCourseFilterGradle,UserBll.getInstance().getMyUserInfoEntity().getGradeName());
            mViewFilterArray.add(mViewGrade);
            isRefreshFilter=true;
            listTitle.add(mViewGrade.getmCurrentFilter().getTitle());
            for(int i=0;i<mLstFreeCourseFilterGradle.size();i++){
                if(mLstFreeCourseFilterGradle.get(i)==mViewGrade.getmCurrentFilter()){
                	defIndex = i;
                    break;
                }
            }
        }else {
            // On later events the existing grade view is reinitialised with the new list and
            // defIndex stays 0, so the first grade's title and subjects are used.
            isRefreshFilter=false;
            mViewGrade.init(FreeCourseListActivity.this,mLstFreeCourseFilterGradle);
            listTitle.add(mLstFreeCourseFilterGradle.get(defIndex).getTitle());
		}

        DataFilterEntity filterEntity=mLstFreeCourseFilterGradle.get(defIndex);
        if (mViewSubject == null) {
        	// The subject view is created only when the chosen grade has subjects; otherwise
        	// mViewSubject stays null and the method returns below without querying courses.
        	if(filterEntity.getLstFilterEntity().size()>0){
        		mViewSubject=new ViewCommon(FreeCourseListActivity.this,filterEntity.getLstFilterEntity());
        		mViewFilterArray.add(mViewSubject);
        		isRefreshFilter=true;
                listTitle.add(filterEntity.getLstFilterEntity().get(0).getTitle());
        	}
        }else {
        	if(filterEntity.getLstFilterEntity().size()>0){
        		mViewSubject.init(FreeCourseListActivity.this,filterEntity.getLstFilterEntity());
                listTitle.add(filterEntity.getLstFilterEntity().get(0).getTitle());
        	}
		}
        
        // The tab bar is rebuilt only when a filter view was newly added; on reuse the views are
        // reinitialised in place and listTitle goes unused.
        if(isRefreshFilter){
        	llFiltetExpandview.setValue(listTitle,mViewFilterArray);
        }
        if (mViewGrade == null || mViewSubject == null) {
        	return;
        }
        
        initListener();
        if (mDataLoadEntity == null) {
        	mDataLoadEntity =new DataLoadEntity(R.id.rl_free_course_list_content, 1).setWebErrorTip(R.string.web_error_tip_default).setDataIsEmptyTip(R.string.data_is_empty_tip_default);
        }
        BaseBll.postDataLoadEvent(mDataLoadEntity.beginLoading());
        mBllFreeCourse.changeQueryFilter(mViewGrade.getmCurrentFilter().getValue(), mViewSubject.getmCurrentFilter().getValue(), mDataLoadEntity,loadDataCallBack);
	}
	@Override
	protected void showRefreshBackground() {
		super.showRefreshBackground();
	}
	
	private void initListener() {
		
		mViewGrade.setOnSelectListener(new ViewCommon.OnSelectListener() {
			@Override
			public void getValue(DataFilterImpl impl) {
				// Choosing a grade reloads the subject view with that grade's subjects, retitles
				// tab 1 with the subject view's current filter, then requeries with both filters.
				onFilterRefresh(mViewGrade, impl.getTitle());
				DataFilterEntity filterEntity=(DataFilterEntity)impl;
                mViewSubject.init(FreeCourseListActivity.this,filterEntity.getLstFilterEntity());
                llFiltetExpandview.setTitle(mViewSubject.getmCurrentFilter().getTitle(), 1);
                if (mDataLoadEntity == null) {
                	mDataLoadEntity =new DataLoadEntity(R.id.rl_free_course_list_content, 1).setWebErrorTip(R.string.web_error_tip_default).setDataIsEmptyTip(R.string.data_is_empty_tip_default);
                }
                FreeCourseBll.postDataLoadEvent(mDataLoadEntity.beginLoading());				
				mBllFreeCourse.changeQueryFilter(mViewGrade.getmCurrentFilter().getValue(), mViewSubject.getmCurrentFilter().getValue(), mDataLoadEntity,loadDataCallBack);

			}
		});
		mViewSubject.setOnSelectListener(new ViewCommon.OnSelectListener() {
			@Override
			public void getValue(DataFilterImpl impl) {
				onFilterRefresh(mViewSubject, impl.getTitle());
				if (mDataLoadEntity == null) {
                	mDataLoadEntity =new DataLoadEntity(R.id.rl_free_course_list_content, 1).setWebErrorTip(R.string.web_error_tip_default).setDataIsEmptyTip(R.string.data_is_empty_tip_default);
                }
				FreeCourseBll.postDataLoadEvent(mDataLoadEntity.beginLoading());				
				mBllFreeCourse.changeQueryFilter(mViewGrade.getmCurrentFilter().getValue(), mViewSubject.getmCurrentFilter().getValue(), mDataLoadEntity,loadDataCallBack);
			}
		});
		smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
			}
			
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				mBllFreeCourse.loadQueryMore(loadDataCallBack);
			}
		});
		mTitleBar.setOnBtnBackListener(new AppTitleBar.OnBackForActivityImpl() {
			
			@Override
			public void onBack() {
				FreeCourseListActivity.this.finish();
			}
		});
	}
	
	/**
	 * Closes the open drop-down, then retitles the filter's tab only when the text differs; a view
	 * not in mViewFilterArray gives -1 and is skipped.
	 */
	private void onFilterRefresh(View filter, String showText) {
    	llFiltetExpandview.onPressBack();
    	int position;
        position = geteFilterExpandTabViewPosition(filter);
        if ((position >= 0) && !llFiltetExpandview.getTitle(position).equals(showText)) {
			llFiltetExpandview.setTitle(showText, position);
		}
	}

	/**
	 * Matches by reference, so the result is the view's tab position: 0 for grade, 1 for subject.
	 */
	private int geteFilterExpandTabViewPosition(View filter) {
		for (int i = 0; i < mViewFilterArray.size(); i++) {
			if (mViewFilterArray.get(i) == filter) {
				return i;
			}
		}
		return -1;
	}
	
	@Override
	public void onBackPressed() {
		// Only when onPressBack returns false does back finish the activity; super.onBackPressed
		// is not called.
		if (!llFiltetExpandview.onPressBack()) {
			FreeCourseListActivity.this.finish();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
