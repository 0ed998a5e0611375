/*
 * Abstract base for course-selection fragments that keeps the selected grade and tells subclasses
 * when it changes. The onRefreshComplete field is a callback object whose onComplete forwards to
 * the overridable onRefreshComplete() hook, which does nothing unless a subclass overrides it.
 */
package com.evrirex.parentsmeeting.modules.xesmall.fragment;

import com.evrirex.common.base.BaseFragment;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;

public abstract class CourseSelectFragment extends BaseFragment {

	protected OnRefreshComplete onRefreshComplete = new OnRefreshComplete() {
		@Override
		public void onComplete() {
			onRefreshComplete();
		}
	};
	protected GradeEntity selectGradeEntity;


	public GradeEntity getSelectGradeEntity() {
		return selectGradeEntity;
	}
	public void setSelectGradeEntity(GradeEntity selectGradeEntity) {
		this.selectGradeEntity = selectGradeEntity;
		// The change hook runs only while getUserVisibleHint() is true. A hidden fragment stores
		// the new grade but does not get the hook call for it.
		if (getUserVisibleHint()) {
			onSelectGradeChange(selectGradeEntity);
		}
	}



	public void onSelectGradeChange(GradeEntity gradeEntity) {

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	protected void onRefreshComplete(){};

	public interface OnRefreshComplete {
		void onComplete();
	}
}
