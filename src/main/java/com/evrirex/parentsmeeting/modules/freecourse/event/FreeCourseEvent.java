/*
 * Defines the events posted for the free-course list and playback screens as nested subclasses of
 * FreeCourseEvent, so a receiver can listen for the base type or for one case. Each event is a
 * small payload whose values are set in its constructor: list data with a load-more flag, filter
 * entries, an empty-list tip, a section with its web path, an error code, a web-error flag, an
 * answer message or an unlocked index. Lists and other objects are stored by reference, not
 * copied, so the sender should not change them after posting. Most payloads are read through
 * getters; a few are public fields read directly.
 */
package com.evrirex.parentsmeeting.modules.freecourse.event;

import android.text.SpannableStringBuilder;

import com.evrirex.common.base.BaseEvent;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.modules.freecourse.entity.FreeCourseEntity;
import com.evrirex.ui.widget.expandlayout.DataFilterEntity;

import java.util.List;

/**
 * 首页免费课的事件
 * */
public class FreeCourseEvent extends BaseEvent{
	
	/****************************免费课列表相关的事件*****************************/
	
	/**免费课外层列表加载网络数据成功事件**/
	public static class OnGetFreeCourseListEvent extends FreeCourseEvent{
		/**
		 * The sender's list is held as is; later changes to it are seen by every receiver.
		 */
		private List<FreeCourseEntity> data;
		/**
		 * The initial true is always overwritten by the only constructor, so the flag is whatever
		 * the sender passes.
		 */
		private boolean loadMore = true;
		
		public OnGetFreeCourseListEvent(List<FreeCourseEntity> data, boolean loadMore) {
			this.data = data;
			this.loadMore = loadMore;
		}

		public List<FreeCourseEntity> getData() {
			return data;
		}

		public boolean isLoadMore() {
			return loadMore;
		}
	}
	
	/**免费课外层列表加载网络数据,无数据**/
	public static class OnGetFreeCourseListNoDataEvent extends FreeCourseEvent{
		/**
		 * Public and mutable, with no getter; receivers read the field directly.
		 */
		public String tip;
		
		public OnGetFreeCourseListNoDataEvent(String tip) {
			this.tip = tip;
		}
	}
	
	/**免费课筛选数据加载成功**/
	public static class OnGetFreeCourseFilterListEvent extends FreeCourseEvent{
		private List<DataFilterEntity> data;
		
		public OnGetFreeCourseFilterListEvent(List<DataFilterEntity> data) {
			this.data = data;
		}

		public List<DataFilterEntity> getData() {
			return data;
		}
	}
	
	/****************************免费课播放相关的事件*****************************/
	public static class OnLoadFreeCoursePlay extends FreeCourseEvent{
		private VideoSectionEntity data;
		/**
		 * Unlike data, this path can be replaced after construction through the setter below.
		 */
		private String playWebPath;
		
		public String getPlayWebPath() {
			return playWebPath;
		}

		public void setPlayWebPath(String playWebPath) {
			this.playWebPath = playWebPath;
		}

		public OnLoadFreeCoursePlay(VideoSectionEntity data, String playWebPath) {
			this.data = data;
			this.playWebPath = playWebPath;
		}

		public VideoSectionEntity getData() {
			return data;
		}
	}
	
	/**
	 * 视频免费课程详情获取数据失败,或者课程已经被锁定
	 * */
	public static class OnVideoFreeCourseDataErrorEvent extends FreeCourseEvent{
		/**课程下架**/
		public static final int ALREADY_BACK_COURSE = 0x02;
		/**课程结束**/
		public static final int ALREADY_FINISH_COURSE = 0x03;
		/**测试课程**/
		public static final int TEST_COURSE = 0x04;
		/**用户离开了课程**/
		public static final int COURSE_LEAVEING = 0x05;
		/**参数错误**/
		public static final int PARAMETER_ERROR = 0x06;
		
		/**
		 * The constructor stores any int without checking it against the codes above, so receivers
		 * need a fallback for values outside 0x02 to 0x06.
		 */
		private int mError;

		public OnVideoFreeCourseDataErrorEvent(int error) {
			mError = error;
		}

		public int getError() {
			return mError;
		}
	}
	
	/**免费课播放页webView加载错误**/
	public static class OnWebErrorEvent extends FreeCourseEvent{
		/**视频加载失败了**/
		public boolean isLoadingVideoError = false;
		
		/**
		 * The field initialiser false is always replaced by the constructor argument.
		 */
		public OnWebErrorEvent(boolean isLoadingVideoError) {
			this.isLoadingVideoError = isLoadingVideoError;
		}
	}
	
	/**回播页面的问题回答成功**/
	public static class OnFreeQuestionAnswerScuess extends FreeCourseEvent{
		private SpannableStringBuilder builder;
		
		public SpannableStringBuilder getAnswerSucessMessage() {
			return builder;
		}

		public OnFreeQuestionAnswerScuess(SpannableStringBuilder builder) {
			this.builder = builder;
		}
	}
	/**提交数据，解锁了新的视频。**/
	public static class OnUnlockCourse extends  FreeCourseEvent{
		/**
		 * Public field set once by the constructor; no range check is made.
		 */
		public int index;
		public  OnUnlockCourse(int index){
			this.index=index;
		}
	}
	
}
