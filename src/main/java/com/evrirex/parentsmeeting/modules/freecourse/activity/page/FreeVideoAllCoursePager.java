/*
 * Builds a two-tab page for a free course: a chapter list and an HTML course description.
 * Construction registers with EventBus, clears the cached current section and asks FreeCourseBll
 * to load the course detail. FreeCourseVideoListEvent results arrive on the main thread. There,
 * fillData rebuilds both child pages from the first two list entries, adds the teacher row once
 * and wires the ViewPager to its tab strip. A section event becomes a play request whose URL is
 * built from the course and section IDs, or a network-error event when offline. onDestroy or
 * onPagerDestory unregisters the page.
 */
package com.evrirex.parentsmeeting.modules.freecourse.activity.page;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.common.base.BasePager;
import com.evrirex.common.data.AppCacheData;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.modules.freecourse.R;
import com.evrirex.parentsmeeting.modules.freecourse.business.FreeCourseBll;
import com.evrirex.parentsmeeting.modules.freecourse.config.FreeCourseConfig;
import com.evrirex.parentsmeeting.modules.freecourse.event.FreeCourseEvent;
import com.evrirex.parentsmeeting.modules.freecourse.event.FreeCourseVideoListEvent;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.PagerSlidingTabStrip;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 免费课程播放列表
 */
public class FreeVideoAllCoursePager extends BasePager<VideoCourseEntity> {
	// 视频列表数据
	public List<VideoCourseEntity.ShowVideoCourseList> mLstShowVideo;
	/** 视频资源ID */
	private String mVCourseId;
	DataLoadEntity mDataLoadEntity;
	private ViewPager mViewPager;
	private PagerSlidingTabStrip mPsTab;
	private MyPagerAdapter myPagerAdapter;
	private VideoSectionEntity mPlayVideoSection;
	private LinearLayout mLlTeaherInfo;
	private List<VideoCourseEntity.TeacherGroupEntity> mTeacherGroupEntityLst;

	private FreeCourseBll freeCourseBll;

	public FreeVideoAllCoursePager(Context context, String vCourseId,
			boolean isFree) {
		super(context);
		mVCourseId = vCourseId;
		// Registering before initData starts the request means result events posted back to this
		// subscriber are not missed.
		EventBus.getDefault().register(this);
		initData();
	}

	@Override
	public View initView() {
		mView = View.inflate(mContext, R.layout.page_freecourse_coursedetail_list, null);
		mViewPager = (ViewPager) mView.findViewById(R.id.vp_freecourse_course_detail);
		mPsTab = (PagerSlidingTabStrip) mView
				.findViewById(R.id.pstab_freecourse_course_list_title);
		mLlTeaherInfo = (LinearLayout) mView.findViewById(R.id.ll_freecourse_teacher_info);
		mPsTab.setIndicatorHeight(0);
		return mView;
	}

	@Override
	public void initData() {
		/** 重置当前播放单元为空 */
		AppCacheData.mCurrentSection = null;
		freeCourseBll = new FreeCourseBll(mContext);
		// The entity carries the loading state for the video list container and is handed both to
		// the loading event and to the detail request.
		DataLoadEntity dataLoadEntity = new DataLoadEntity(R.id.rl_course_video_video_list, 1);
		dataLoadEntity.setLoadingTip(R.string.loading_tip_default);
		FreeCourseBll.postDataLoadEvent(dataLoadEntity.beginLoading());
		freeCourseBll.getFreeCourseVideoDetail(dataLoadEntity, mVCourseId);
	}

	/**
	 * 获取视频列表数据后，开始填充数据并初始化UI
	 * 
	 * @param mLstShowVideo
	 */
	public void fillData(List<VideoCourseEntity.ShowVideoCourseList> mLstShowVideo) {
		if (mLstShowVideo != null && mLstShowVideo.size() > 0) {
			this.mLstShowVideo = mLstShowVideo;
			// Clearing the inherited page list makes each fill produce exactly two pages instead
			// of appending; the adapter's getCount reads this list.
			mLstPager.clear();
			// Teachers come from the first entry only, and setTeacherInfo adds them just once.
			this.mTeacherGroupEntityLst = mLstShowVideo.get(0).vCourseEntity.getlstCorrectTeacherGroup();
			setTeacherInfo();
			// The list page gets the whole first entry, while the description page gets only the
			// description string of the second entry, so fillData relies on at least two entries.
			FreeVideoCourseListPager vListPager = new FreeVideoCourseListPager(mContext,
					mLstShowVideo.get(0), true);
			mLstPager.add(vListPager);
			FreeVideoCourseDetailPager vDetailPager = new FreeVideoCourseDetailPager(mContext,
					mLstShowVideo.get(1).vCourseEntity.getvCourseDescription(), true);
			mLstPager.add(vDetailPager);

			// The adapter and tab strip are set up on the first fill only. Later fills swap the
			// list and notify, which makes getItemPosition force both pages to be re-created.
			if (myPagerAdapter == null) {
				myPagerAdapter = new MyPagerAdapter(mLstShowVideo);
				mViewPager.setAdapter(myPagerAdapter);
				int selectedIndicatorColor = mContext.getResources().getColor(
						R.color.COLOR_F13232);
				mPsTab.setIndicatorColor(selectedIndicatorColor);
				mPsTab.setViewPager(mViewPager);
				mPsTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int arg0) {
						// Tab 0 is the chapter list; any other tab is the description, whose
						// analytics event also carries the course ID.
						if (arg0 == 0) {
							UmsAgentManager
									.umsAgentCustomerBusiness(
											mContext,
											mContext.getResources()
													.getString(
															R.string.discovery_1203006),
											new Object[0]);
						} else {
							UmsAgentManager.umsAgentCustomerBusiness(mContext,
									mContext.getResources().getString(
											R.string.discovery_1203005),
									mVCourseId);
						}
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}

					@Override
					public void onPageScrollStateChanged(int arg0) {
					}
				});
			} else {
				myPagerAdapter.setList(mLstShowVideo);
				myPagerAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Only valid after the first fillData, which creates the adapter.
	 */
	public void notifyDataSet() {
		myPagerAdapter.notifyDataSetChanged();
	}

	// 课程列表与课程介绍页面适配器
	class MyPagerAdapter extends PagerAdapter {
		/**
		 * Pages still to be reported as POSITION_NONE after the last notifyDataSetChanged; it is
		 * set to getCount there and counted down in getItemPosition.
		 */
		private int mChildCount = 0;
		List<VideoCourseEntity.ShowVideoCourseList> mLstSubject;

		public MyPagerAdapter(List<VideoCourseEntity.ShowVideoCourseList> lstSubject) {
			mLstSubject = lstSubject;
		}

		public void setList(List<VideoCourseEntity.ShowVideoCourseList> lstSubject) {
			mLstSubject = lstSubject;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles come from the entry list while the count comes from mLstPager, so the list
			// needs an entry for each page.
			return mLstSubject.get(position).title;
		}

		@Override
		public int getCount() {
			return mLstPager.size();
		}

		/**
		 * 判断页面View是否与instantiateItem返回的对象对应
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void notifyDataSetChanged() {
			// 记录需要重新生成的页面个数
			mChildCount = getCount();
			super.notifyDataSetChanged();
		}

		@Override
		public int getItemPosition(Object object) {
			// With two pages, notifyDataSetChanged sets the count to 2, so the ViewPager gets
			// POSITION_NONE for both existing pages and rebuilds them. Further calls fall back to
			// the default POSITION_UNCHANGED.
			if (mChildCount > 0) {
				// 每次更新时返回POSITION_NONE，让已生成的页面重新实例化
				mChildCount--;
				return POSITION_NONE;
			}
			return super.getItemPosition(object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Position 0 is the chapter list page and every other position is treated as the
			// description page. initData is re-run on each instantiation so a rebuilt page shows
			// the current data, and the root view itself is returned as the key matched in
			// isViewFromObject.
			if (position == 0) {
				container.addView(((FreeVideoCourseListPager) mLstPager.get(position)).getRootView());
				((FreeVideoCourseListPager) mLstPager.get(position)).initData();
				return ((FreeVideoCourseListPager) mLstPager.get(position)).getRootView();
			} else {
				container.addView(((FreeVideoCourseDetailPager) mLstPager.get(position)).getRootView());
				((FreeVideoCourseDetailPager) mLstPager.get(position))
						.initData();
				return ((FreeVideoCourseDetailPager) mLstPager.get(position)).getRootView();
			}
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/**
	 * Handles three events: the first load, play next and a tapped section.
	 */
	@Subscribe(threadMode=ThreadMode.MAIN)
	public void onEventMainThread(FreeCourseVideoListEvent event) {
		if (event instanceof FreeCourseVideoListEvent.OnGetFreeDataEvent) {
			fillData(((FreeCourseVideoListEvent.OnGetFreeDataEvent) event)
					.getData());
			// After fillData, switches the ViewPager to getFirstChapterIndex 500 ms later; the
			// no-argument Handler posts to the main thread's looper, since this runs there.
			Handler handler = new Handler() {
				public void handleMessage(Message msg) {
					mViewPager.setCurrentItem(mLstShowVideo.get(0).vCourseEntity.getFirstChapterIndex());
				}
			};
			handler.sendEmptyMessageDelayed(0, 500);
		} else if (event instanceof FreeCourseVideoListEvent.OnFreeVideoPlayNext) {
			fillData(((FreeCourseVideoListEvent.OnFreeVideoPlayNext) event)
					.getData());
			Handler handler = new Handler() {
				public void handleMessage(Message msg) {
					/** 播放下一个视频，需要设置第一个VIEWPAGER当前位置为当前播放单元的位置 */
					mViewPager.setCurrentItem(mLstShowVideo.get(0).vCourseEntity.getFirstChapterIndex());
					// Play-next also reloads the chapter list page and scrolls it to the row
					// recorded for the current section.
					mLstPager.get(0).initData();
                    autoScroolToChapter();
				}
			};
			handler.sendEmptyMessageDelayed(0, 500);
		} else if (event instanceof FreeCourseVideoListEvent.OnFreeSectionVideoEvent) {
			//播放视频
			mPlayVideoSection = ((FreeCourseVideoListEvent.OnFreeSectionVideoEvent) event)
					.getData();
			playFreeVideo();
		}
	}

	/**
	 * 播放免费课程视频，在点击某一单元视频时调用
	 */
	private void playFreeVideo() {
		// The URL is the base path plus the course ID, "/" and the section ID, so course "12" with
		// section "34" yields base + "12/34".
		String videoPath = FreeCourseConfig.URL_FREE_COURSE_VIDEO_PATH
				+ mVCourseId + "/"
				+ mPlayVideoSection.getvSectionID();
		// When offline, no play request is posted; a web-error event and a toast are issued
		// instead.
		if (!NetWorkHelper.isNetworkAvailable(mContext)) {
			//抛出网络错误事件
			EventBus.getDefault().post(new FreeCourseEvent.OnWebErrorEvent(true));
			XESToastUtils.showToast(mContext, mContext.getResources()
					.getString(R.string.net_request_error));
		} else {
			FreeCourseEvent.OnLoadFreeCoursePlay onLoadFreeCoursePlay = new FreeCourseEvent.OnLoadFreeCoursePlay(
					mPlayVideoSection, videoPath);
			EventBus.getDefault().post(onLoadFreeCoursePlay);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/** 滚动列表到指定位置 */
	public void autoScroolToChapter() {
		((FreeVideoCourseListPager)mLstPager.get(0)).scroolToSection();
	}

	public void autoScroolToFirtst() {
	}

	/**
	 * 下一个视频播放
	 */
	public void nextVideoPlay() {
		// Does nothing until data has been filled; the request uses the course entity of the first
		// entry.
		if (mLstShowVideo != null && mLstShowVideo.size() > 0) {
			/** 从新加载数据，更新数据，并且刷新界面 */
			freeCourseBll.nextFreeVideoPlayer(mLstShowVideo.get(0).vCourseEntity);
		}
	}
    
    public void onPagerDestory() {
		EventBus.getDefault().unregister(this);
    }

	/** 设置老师信息
	 * */
    public void setTeacherInfo() {
        // Leaves the row alone when there is no teacher list or when it already holds items, so
        // repeated fills do not duplicate teachers.
        if (mTeacherGroupEntityLst == null) {
            return;
        }
        if (mLlTeaherInfo != null && mLlTeaherInfo.getChildCount() != 0) {
        	return;
        }
        for (int i = 0; i < mTeacherGroupEntityLst.size(); i++) {
            VideoCourseEntity.TeacherGroupEntity teacherGroupEntity = mTeacherGroupEntityLst.get(i);
            // One inflated item per teacher shows the nickname and avatar, with a default head
            // image as placeholder and on load failure.
            View view = View.inflate(mContext, R.layout.layout_multiplyteacher_item, null);

            TextView teacherNickName = (TextView) view.findViewById(R.id.tv_freecourse_teacher_name);
            ImageView teacherAvatarImage = (ImageView) view.findViewById(R.id.civ_freecourse_teacher_user_head);
            teacherNickName.setText(teacherGroupEntity.teacherNickName);
            ImageLoader.with(mContext).load(teacherGroupEntity.headImgUrl)
            				   .error(R.drawable.ic_default_head_square)
            				   .placeHolder(R.drawable.ic_default_head_square)
            				   .error(R.drawable.ic_default_head_square)
            				   .into(teacherAvatarImage);
            mLlTeaherInfo.addView(view);
        }
    }
}
