/*
 * Lists the recorded playback videos of one live course and routes taps to either a live class or
 * a recorded section. intentTo puts the course name, id, student course id and teacher data into
 * extras. onCreate registers on the EventBus, builds a VideoCourseEntity from those extras and
 * asks CourseBll for the playback list. Results arrive as CourseVideoEvent posts handled on the
 * main thread: the list event fills a LivePlayBackPager, a play event is dispatched by section
 * status, the deduction result opens the player, and a web error shows a toast and closes the
 * screen.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.data.AppCacheData;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoResultEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.modules.studycenter.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.page.LivePlayBackPager;
import com.evrirex.parentsmeeting.modules.studycenter.business.CourseBll;
import com.evrirex.parentsmeeting.modules.studycenter.event.CourseVideoEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivePlayBackActivity extends XesBaseActivity {

	private LivePlayBackPager mLivePlayBackPager;
	private CourseBll mBllCourse;
	private RelativeLayout mRlVideoList;
	private RelativeLayout mRlPlayLastSection;
	private ImageView mImgPlay;
	private TextView mPlayHint;
	private TextView mTvLastSectionName;
	private String mVCourseId;
	/**
	 * Taken from the first list entry once the list arrives and null before that; it drives the
	 * header and the live-play target.
	 */
	VideoCourseEntity mVideoCourseEntity;
	/**
	 * Built from the launch extras; passed both to the list request and to the pager.
	 */
	VideoCourseEntity videoCourseEntity;
	List<VideoCourseEntity.ShowVideoCourseList> mShowVideoCourseList;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_liveplayback_video);
		// Registered before initData sends the request, so the list and error events have a
		// subscriber when they are posted.
		EventBus.getDefault().register(this);
		initView();
		initData();
		viewControl();
		MobAgentStatistics("video_page_online_open");
		XesMobAgent.userMarkVideoPage();
	}

	private void initView() {
		mRlVideoList = (RelativeLayout) findViewById(R.id.rl_liveplayback_video_list);
		mRlPlayLastSection = (RelativeLayout) findViewById(R.id.rl_liveplayback_video_play);
		mTvLastSectionName = (TextView) findViewById(R.id.tv_liveplayback_video_section_name);
		mImgPlay = (ImageView) findViewById(R.id.iv_liveplayback_video_play);
		mPlayHint = (TextView) findViewById(R.id.tv_liveplayback_video_play_tip);
		mImgPlay.setVisibility(View.GONE);
		mPlayHint.setVisibility(View.GONE);
		findViewById(R.id.imgbtn_title_bar_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initData() {
		mBllCourse = new CourseBll(mContext);
		Intent intent = getIntent();
		mVCourseId = intent.getStringExtra("vCourseId");
		videoCourseEntity = new VideoCourseEntity();
		videoCourseEntity.setvCourseName(intent.getStringExtra("vCourseName"));
		videoCourseEntity.setvCourseID(mVCourseId);
		videoCourseEntity.setvStuCourseID(intent.getStringExtra("vStuCourseID"));
		videoCourseEntity.setvCourseTeacherData(intent.getStringExtra("vCourseTeacherData"));
		// Clears the shared static current section before a new list is requested.
		AppCacheData.mCurrentSection = null;
		mBllCourse.getLivePlayBackVideoList(videoCourseEntity);
	}
	/**
	 * Returns early if initView has not run; otherwise it builds a pager even for a null or empty
	 * list, and only a non-empty list updates the header.
	 */
	public void fillData(List<VideoCourseEntity.ShowVideoCourseList> lstShowVideoCourseList) {
		if (null == mRlVideoList) {
			return;
		}
		if (lstShowVideoCourseList != null && lstShowVideoCourseList.size() != 0) {
			mVideoCourseEntity = lstShowVideoCourseList.get(0).vCourseEntity;
		}
		mLivePlayBackPager = new LivePlayBackPager(mContext, videoCourseEntity, 
				lstShowVideoCourseList);
		// Removing earlier views first means a repeated list event shows only the newest pager.
		mRlVideoList.removeAllViews();
		mRlVideoList.addView(mLivePlayBackPager.getRootView());
		if (lstShowVideoCourseList != null && lstShowVideoCourseList.size() != 0) {
			mVideoCourseEntity = lstShowVideoCourseList.get(0).vCourseEntity;
			setHeadTitle();
		}
		mRlVideoList.removeAllViews();
		mRlVideoList.addView(mLivePlayBackPager.getRootView());
	}
	private void viewControl() {
		mRlPlayLastSection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the header does something only when the first entry has a non-blank live
				// class id, the same test setHeadTitle uses to show the play icon.
				if (mVideoCourseEntity != null && !XesStringUtils.isSpace(mVideoCourseEntity.getvLiveClassId())) {
					startLivePlay(mVideoCourseEntity.getvLiveClassId());
				}

			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CourseVideoEvent event) {
		if (event instanceof CourseVideoEvent.OnPlayLivePlayBack) {
			VideoSectionEntity sectionEntity = ((CourseVideoEvent.OnPlayLivePlayBack) event).getData();
			playLiveBackVideo(sectionEntity);
		} else if (event instanceof CourseVideoEvent.OnGoleEnough) {
			MobAgentStatistics("video_online_play");
			VideoResultEntity result = ((CourseVideoEvent.OnGoleEnough) event).getResult();
			VideoSectionEntity data = ((CourseVideoEvent.OnGoleEnough) event).getData();
			// The section is looked up in the result map by the event data's section id; the video
			// path, questions and play id come from that entry, while the other fields come from
			// the event data and the first course entry.
			VideoSectionEntity entity = result.getMapVideoSectionEntity().get(data.getvSectionID());
			VideoLivePlayBackEntity playBackEntity = new VideoLivePlayBackEntity();
			playBackEntity.setCourseId(mVideoCourseEntity.getvCourseID());
			playBackEntity.setCourseName(mVideoCourseEntity.getvCourseName());
			playBackEntity.setChapterId(data.getvChapterID());
			playBackEntity.setPlayVideoName(data.getvSectionName());
			playBackEntity.setVideoCacheKey(data.getvTradeId());
			playBackEntity.setSectionId(data.getvSectionID());
			playBackEntity.setLiveId(data.getvLiveId());
			playBackEntity.setStuCourseId(data.getvStuCourseID());
			playBackEntity.setVisitTimeKey(data.getVisitTimeKey());
			// The send-play-video time is read from CourseBll under the key "send_playvideo_time".
			playBackEntity.setvCourseSendPlayVideoTime(mBllCourse.getSendPlayVideoTime("send_playvideo_time"));
			playBackEntity.setPlayVideoId(entity.getvSectionID());
			playBackEntity.setLstVideoQuestion(entity.getLstVideoQuestion());
			playBackEntity.setVideoPath(entity.getVideoWebPath());
			Bundle bundle = new Bundle();
			bundle.putParcelable("videoliveplayback", playBackEntity);
			// The bundle is stored under "videoliveplayback", and this class's simple name is
			// passed along with it.
			OtherModuleEnter.intentTo(this, bundle, LivePlayBackActivity.class.getSimpleName());
		} else if (event instanceof CourseVideoEvent.OnLiveBackListEvent) {
			mShowVideoCourseList = ((CourseVideoEvent.OnLiveBackListEvent) event).getData();
			fillData(mShowVideoCourseList);
		} else if (event instanceof CourseVideoEvent.OnWebErrorEvent) {
			// The toast says the network connection timed out, after which the screen closes.
			XesToastUtils.showToast("网络连接超时");
			finish();
		}
	}

	/**
	 * Status 1 shows a not-started toast, 4 asks CourseBll to deduct gold for the section's trade
	 * id, 2 opens the live class by live id, 3 shows a no-playback-uploaded toast, and any other
	 * value does nothing.
	 */
	private void playLiveBackVideo(VideoSectionEntity sectionEntity) {
		int status = sectionEntity.getStatus();
		if (status == 1) {
			XesToastUtils.showToast("课程还未开始");
			return;
		}
		if (status == 4) {
			// 可以播放
			String[] split = {sectionEntity.getvTradeId()};
			// The outcome is not returned here; it comes back later as an OnGoleEnough event,
			// which opens the player.
			mBllCourse.deductStuGold(sectionEntity, split, 0);
		} else if (status == 2) {
			startLivePlay(sectionEntity.getvLiveId());
		} else if (status == 3) {
			XesToastUtils.showToast("老师还没有上传回放视频");
		}
	}
	/**
	 * 设置播放最近一节视频的标题名字
	 */
	private void setHeadTitle() {
		// The name view is made visible before the null check, so it shows even when there is no
		// course entry.
		mTvLastSectionName.setVisibility(View.VISIBLE);
		if (mVideoCourseEntity != null) {
			if (!XesStringUtils.isSpace(mVideoCourseEntity.getvLiveClassId())) {
				mImgPlay.setVisibility(View.VISIBLE);
				mPlayHint.setText("点击观看直播");
				mPlayHint.setVisibility(View.VISIBLE);
				mTvLastSectionName.setText(mVideoCourseEntity.getvLiveCourseName());
				mTvLastSectionName.setTextColor(mContext.getResources().getColor(R.color.COLOR_FF0000));
			} else {
				mImgPlay.setVisibility(View.GONE);
				mPlayHint.setVisibility(View.INVISIBLE);
				mTvLastSectionName.setText(mVideoCourseEntity.getvLiveCourseName());
				mTvLastSectionName.setTextColor(mContext.getResources().getColor(R.color.white));
			}
		}

	}

	/**
	 * 进入直播界面
	 */
	private void startLivePlay(final String liveId) {
		// If canSeeVideo returns true, the live class opens at once; otherwise this method returns
		// and the listener opens it later, only if onSelect reports true.
		boolean canSeeVideo = AppBll.getInstance(this).canSeeVideo(new AppBll.OnSelectListener() {

			@Override
			public void onSelect(boolean isok) {
				if (isok) {
					startLivePlayActivity(liveId);
				}
			}
		});
		if (!canSeeVideo) {
			AppBll.getInstance(mBaseApplication.getApplication());
			return;
		}
		AppBll.getInstance(mBaseApplication.getApplication());
		startLivePlayActivity(liveId);

	}
	private void startLivePlayActivity(String liveId) {
		// Opens the live class with request code 11, using the live course of mVideoCourseEntity,
		// the first list entry.
		OtherModuleEnter.intentToLiveVideoActivityTutorial((Activity) mContext, liveId,
				mVideoCourseEntity.getvLiveCourse(), 11);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result code of 0 (RESULT_CANCELED) is ignored; for request 100 with result codes 100
		// to 104, the "msg" extra of the returned Intent is shown as a toast, and other codes are
		// ignored.
		if (resultCode == 0) {
			return;
		}
		switch (requestCode) {
		case 100:
			switch (resultCode) {
			case 100:
				String msg100 = data.getStringExtra("msg");
				XesToastUtils.showToast(msg100);
				break;
			case 101:
				String msg101 = data.getStringExtra("msg");
				XesToastUtils.showToast(msg101);
				break;
			case 102:
				String msg102 = data.getStringExtra("msg");
				XesToastUtils.showToast(msg102);
				break;
			case 103:
				String msg103 = data.getStringExtra("msg");
				XesToastUtils.showToast(msg103);
				break;
			case 104:
				String msg104 = data.getStringExtra("msg");
				XesToastUtils.showToast(msg104);
				break;
			}
		}
	}

	private void MobAgentStatistics(String viewType) {
		// Only the view type changes between calls; the category and event name are fixed.
		XesMobAgent.playVideoStatisticsMessage("video_liveplayback", viewType, "xes_play_video_statistics");

	}
	/**
	 * Starts the screen for result with request code 1; the "vCourseId" key written here is the
	 * one initData reads back.
	 */
	public static void intentTo(Activity context, String vCourseName, String vCourseId, String vStuCourseID, String vCourseTeacherData) {
		Bundle bundle = new Bundle();
		bundle.putString("vCourseName", vCourseName);
		bundle.putString("vCourseId", vCourseId);
		bundle.putString("vStuCourseID", vStuCourseID);
		bundle.putString("vCourseTeacherData", vCourseTeacherData);
		Intent intent = new Intent();
		intent.setClass(context, LivePlayBackActivity.class);
		intent.putExtras(bundle);
		context.startActivityForResult(intent, 1);
	}
	
}
