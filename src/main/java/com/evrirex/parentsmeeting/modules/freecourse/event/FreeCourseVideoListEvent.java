/*
 * Defines the events for the free-course playback page's list: a new list of course entries, the
 * next-episode list for auto-play and a parsed section. Each nested class extends
 * FreeCourseVideoListEvent, so a receiver may subscribe to the base type. Values are set in the
 * constructors and stored by reference; only the section event can be changed afterwards.
 */
package com.evrirex.parentsmeeting.modules.freecourse.event;

import com.evrirex.common.base.BaseEvent;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;

import java.util.List;

/**
 * 免费课程播放页列表事件
 * */
public class FreeCourseVideoListEvent extends BaseEvent{
	/**
	 * The isWebData flag tells receivers which of the two lists the data belongs to, so one event
	 * type serves both.
	 */
	public static class OnGetFreeDataEvent extends FreeCourseVideoListEvent{
		private List<VideoCourseEntity.ShowVideoCourseList> data;
		/**标识这个数据是地址栏数据（true）,还是H5播放页列表**/
		private boolean isWebData = false;
		public OnGetFreeDataEvent(List<VideoCourseEntity.ShowVideoCourseList> data, boolean isWebData){
			this.data = data;
			this.isWebData = isWebData;
		}
		public List<VideoCourseEntity.ShowVideoCourseList> getData(){
			return data;			
		}
		
		public boolean isWebData(){
			return isWebData;
		}
	}
	
	/**当前视频自动加载下一集数据**/
	public static class OnFreeVideoPlayNext extends FreeCourseVideoListEvent{
		private List<VideoCourseEntity.ShowVideoCourseList> data;
		/**
		 * The initial false is always replaced by the constructor argument.
		 */
		private boolean isChangeTabIndex = false;
		
		public boolean isChangeTabIndex() {
			return isChangeTabIndex;
		}

		public List<VideoCourseEntity.ShowVideoCourseList> getData() {
			return data;
		}

		public OnFreeVideoPlayNext(List<VideoCourseEntity.ShowVideoCourseList> data, boolean isChangeTabIndex) {
			this.data = data;
			this.isChangeTabIndex = isChangeTabIndex;
		}
	}
	
	/**免费课列表发起网络请求解析完成抛出事件**/
	public static class OnFreeSectionVideoEvent extends FreeCourseVideoListEvent{
		private VideoSectionEntity data;

		public VideoSectionEntity getData() {
			return data;
		}

		/**
		 * Lets the section on an existing event be swapped; every holder of the same object then
		 * sees the new one.
		 */
		public void setData(VideoSectionEntity data) {
			this.data = data;
		}

		public OnFreeSectionVideoEvent(VideoSectionEntity data) {
			this.data = data;
		}
	}
	
}
