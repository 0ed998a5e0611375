/*
 * Shows a course's videos as a tab strip over a ViewPager, with one VideoCourseListPager per entry
 * of the list it receives, plus a teacher line, a live-replay entry and a delay-course button. The
 * constructor stores the course ids, registers on the event bus and calls initData, which styles
 * the tabs, writes the teacher text and asks CourseBll for one of three lists, chosen by the
 * chapter id and isRecord. CourseVideoListEvent messages then drive the pager on the main thread:
 * data events rebuild the pages through fillData and later select a tab, section events request a
 * stream URL, and error events are re-posted as CourseVideoEvent. Static AppCacheData fields
 * (current section and current tab) tie the selection to autoScroolToChapter and nextVideoPlay,
 * and onDestroy clears them and unregisters.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.page;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrirex.common.base.BasePager;
import com.evrirex.common.data.AppCacheData;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.lib.framework.utils.listener.OnAlphaTouchListener;
import com.evrirex.parentsmeeting.module.videoplayer.entity.CorrectTeacherGroup;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.LivePlayBackActivity;
import com.evrirex.parentsmeeting.modules.studycenter.business.CourseBll;
import com.evrirex.parentsmeeting.modules.studycenter.business.CourseInfoBll;
import com.evrirex.parentsmeeting.modules.studycenter.dialog.DelayCourseAlertDialog;
import com.evrirex.parentsmeeting.modules.studycenter.event.CourseVideoEvent;
import com.evrirex.parentsmeeting.modules.studycenter.event.CourseVideoListEvent;
import com.evrirex.parentsmeeting.widget.PagerGroupTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程视频的所有课程的ViewPager
 *
 */
public class VideoAllCoursePager extends BasePager<VideoCourseEntity> {
    private MyPagerAdapter myPagerAdapter;
    VideoSectionEntity mSectionEntity;
    private ImageView mLinearLayoutDownLoadCourse;
    VideoCourseEntity mCourseEntity;
    private PagerGroupTabStrip mPsTab;
    private ViewPager mViewPager;
    private TextView mTvCourseTitle, tvCourseTeacher, tvDelayCourse;
    private CourseBll mBllCourse;
    private RelativeLayout rlCourseVideoVideoListContent;
    private LinearLayout llCourseinfoRecoderLive;
    List<BasePager> mLstGiftPager = new ArrayList<>();
    /**
     * Last non-empty list given to fillData; the tabs, mLstPager and autoScroolToChapter all index
     * it by the same position, and its first entry is the fallback course in nextVideoPlay.
     */
    public List<VideoCourseEntity.ShowVideoCourseList> mLstShowVideo;
    /**
     * Read once in the constructor; dp sizes below are this factor times a dp count, e.g. 25 dp at
     * density 3 gives 75 px.
     */
    private final float screenDensity;
    private RelativeLayout rlCourseinfoRecoderList;
    private final String mVCourseId;
    private final String mChapterId;
    private final String mSourceType;
    private final boolean isRecord;

    /**
     * vCourseName, vStuCourseID, vCourseID and vCourseTeacherData seed a fresh VideoCourseEntity
     * that is later replaced by the one carried in an OnGetDataEvent.
     */
    public VideoAllCoursePager(Context context, String vCourseName, String vStuCourseID, String vCourseID, String vCourseTeacherData, boolean isRecord, String chapterId, String sourceType) {
        super(context);
        mVCourseId = vCourseID;
        mChapterId = chapterId;
        mSourceType = sourceType;
        this.isRecord = isRecord;
        mCourseEntity = new VideoCourseEntity();
        mCourseEntity.setvCourseName(vCourseName);
        mCourseEntity.setvStuCourseID(vStuCourseID);
        mCourseEntity.setvCourseID(vCourseID);
        mCourseEntity.setvCourseTeacherData(vCourseTeacherData);
        // Assigned before initData runs, because initData multiplies the tab heights and margin by
        // it.
        screenDensity = XesScreenUtils.getScreenDensity();
        // Registration here pairs with the unregister in onDestroy; until then this pager keeps
        // receiving CourseVideoListEvent.
        EventBusUtil.register(this);
        initData();
    }

    @Override
    public View initView() {
        mView = View.inflate(mContext, R.layout.page_video_all_course, null);
        mViewPager = (ViewPager) mView.findViewById(R.id.vp_page_video_all_course);
        mPsTab = (PagerGroupTabStrip) mView.findViewById(R.id.pstab_page_video_all_course_indicator);
        mLinearLayoutDownLoadCourse = (ImageView) mView.findViewById(R.id.iv_page_video_all_course_download);
        rlCourseVideoVideoListContent = (RelativeLayout) mView.findViewById(R.id.rl_course_video_video_list_content);
        rlCourseinfoRecoderList = (RelativeLayout) mView.findViewById(R.id.rl_courseinfo_recoder_list);
        llCourseinfoRecoderLive = mView.findViewById(R.id.ll_courseinfo_recoder_live);
        mTvCourseTitle = mView.findViewById(R.id.tv_page_video_all_course_title);
        tvCourseTeacher = mView.findViewById(R.id.tv_page_video_all_course_teacher);
        tvDelayCourse = mView.findViewById(R.id.tv_study_center_page_video_all_course_delay_course);
        return mView;
    }

    @Override
    public void initData() {
        // A color of 0 is fully transparent in Android, so no divider is drawn between tabs.
        mPsTab.setDividerColor(0);
        mPsTab.setTabGroupCount(1);
        // 设置tab的背景
        mPsTab.setTabBackground(R.drawable.shape_course_live_chapter_unselect);
        mPsTab.setTabSelectBackgroundResId(R.drawable.shape_course_live_chapter_select);
        // 设置字体大小
        mPsTab.setTextSize(14);
        mPsTab.setIndicatorTextSize(14);
        mPsTab.setTextColorResource(R.color.COLOR_333333);
        mPsTab.setIndicatorColorResource(R.color.white);
        // 设置高宽
        mPsTab.setTabTextHeight((int) (25 * screenDensity));
        mPsTab.setTabSelectTextHeight((int) (25 * screenDensity));
        mPsTab.setTabTextMargin((int) (10 * screenDensity));
        {
            // Builds "授课: " followed by the teacher names joined with commas, e.g. names A and B
            // give "授课: A,B"; a null or empty list leaves just the prefix.
            List<VideoCourseEntity.TeacherGroupEntity> list = CorrectTeacherGroup.getlstCorrectTeacherGroup(mCourseEntity.getvCourseTeacherData());
            StringBuilder sb = new StringBuilder();
            sb.append("授课: ");
            if (list != null) {
                int count = list.size();
                if (count != 0) {
                    for (int i = 0; i < count; i++) {
                        sb.append(list.get(i).teacherName);
                        sb.append(",");
                    }
                    // Drops the comma appended after the last name.
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                }
            }
            tvCourseTeacher.setText(sb);
        }
        llCourseinfoRecoderLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires mContext to be an Activity.
                LivePlayBackActivity.intentTo((Activity) mContext, mCourseEntity.getvCourseName(), mCourseEntity.getvCourseID(), mCourseEntity.getvStuCourseID(), mCourseEntity.getvCourseTeacherData());
            }
        });
        // Clears the static current section so nextVideoPlay falls back to the first course until
        // a section is set again.
        AppCacheData.mCurrentSection = null;
        mBllCourse = new CourseBll(mContext);
        // A non-empty chapter id hides the download icon and loads that chapter's section list;
        // otherwise isRecord picks the record list (by student course id) or the regular list (by
        // course entity).
        if (!TextUtils.isEmpty(mChapterId)) {
            mLinearLayoutDownLoadCourse.setVisibility(View.GONE);
            mBllCourse.getRecordCourseSectionList(R.id.rl_course_video_video_list,
                    mVCourseId, mCourseEntity.getvCourseName(), mChapterId, mSourceType, mCourseEntity.getvStuCourseID(), null);
        } else {
            if (isRecord) {
                mBllCourse.getRecordCourseVideoList(R.id.rl_course_video_video_list, mCourseEntity.getvStuCourseID(), false);
            } else {
                mBllCourse.getCourseVideoList(R.id.rl_course_video_video_list, mCourseEntity, false);
            }
        }
        tvDelayCourse.setOnTouchListener(new OnAlphaTouchListener());
    }

    /**
     * Retries by clicking the error-refresh button found in the host Activity; if that button is
     * not in the layout, nothing happens.
     */
    public void onRefresh() {
        {// 重试方法
            Button button = (Button) ((Activity) mContext).findViewById(R.id.btn_error_refresh);
            if (button != null) {
                button.performClick();
            }
        }
    }

    /**
     * @param lstShowVideo      课程集合
     * @param isAdditional      为false时设置默认播放小节
     * @param isChangeTabIndex  是否改变tab下标
     */
    public void fillData(final List<VideoCourseEntity.ShowVideoCourseList> lstShowVideo, boolean isAdditional, boolean isChangeTabIndex) {
        // Local copies shadow the fields; mLstPager is the list inherited from BasePager, cleared
        // and refilled in place, so the adapter keeps holding the same list object.
        PagerGroupTabStrip mPsTab = this.mPsTab;
        ViewPager mViewPager = this.mViewPager;
        List<BasePager> mLstPager = this.mLstPager;
        // A null or empty list leaves the title, pages and adapter unchanged.
        if (lstShowVideo != null && lstShowVideo.size() > 0) {
            mLstShowVideo = lstShowVideo;
            mTvCourseTitle.setText(lstShowVideo.get(0).vCourseEntity.getvCourseName());
            mLstPager.clear();
            //获取第一课程
            VideoCourseEntity.ShowVideoCourseList showVideoCourseList = lstShowVideo.get(0);
            // For a non-additional load, a current section id of "0" is replaced with the first
            // section of the first chapter of the first course; this needs that chapter and
            // section list to be non-empty.
            if (!isAdditional) {
                if ("0".equals(showVideoCourseList.vCourseEntity.getCurrentPlayerSectionID())) {
                    VideoSectionEntity vConfig = showVideoCourseList.lstVideoChapter.get(0).getLstVideoSection().get(0);
                    showVideoCourseList.vCourseEntity.setCurrentPlayerChapterID(vConfig.getvChapterID());
                    showVideoCourseList.vCourseEntity.setCurrentPlayerSectionID(vConfig.getvSectionID());
                }
            }
            // One page per list entry, so page i and tab i always describe lstShowVideo.get(i).
            for (int i = 0; i < lstShowVideo.size(); i++) {
                mLstPager.add(new VideoCourseListPager(mContext, lstShowVideo.get(i), true));
            }
            // One tab per entry, each 60 dp wide (180 px at density 3), labelled with the entry
            // title; tab index and pager position are the same number.
            mPsTab.setGroupTabProvider(new PagerGroupTabStrip.GroupTabProvider() {
                @Override
                public int getTabCount() {
                    return lstShowVideo.size();
                }

                @Override
                public int getTabWidth(int tabIndex, boolean isSelectTab) {
                    return (int) (60 * screenDensity);
                }

                @Override
                public String getTabText(int tabIndex) {
                    return lstShowVideo.get(tabIndex).title;
                }

                @Override
                public int getPagerPosition(int tabIndex) {
                    return tabIndex;
                }

                @Override
                public int getTabIndex(int pagerPosition) {
                    return pagerPosition;
                }
            });
            // On the first fill, the adapter is created and the tab strip is bound to the
            // ViewPager; selecting a page then scrolls the matching list to the playing section.
            if (myPagerAdapter == null) {
                myPagerAdapter = new MyPagerAdapter(mLstPager, lstShowVideo);
                mViewPager.setAdapter(myPagerAdapter);
                mPsTab.setViewPager(mViewPager);
                mPsTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        autoScroolToChapter();
                    }

                    @Override
                    public void onPageScrolled(int p, float v, int i1) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {
                    }
                });
            } else {
                // Later fills swap in the new lists and notify, which makes MyPagerAdapter rebuild
                // every page.
                myPagerAdapter.setList(lstShowVideo);
                myPagerAdapter.setmLstPager(mLstPager);
                myPagerAdapter.notifyDataSetChanged();
            }
        }
    }

    public void notifyDataSet() {
        myPagerAdapter.notifyDataSetChanged();
    }

    /**
     * ThreadMode.MAIN delivers these events on the UI thread, so the views can be touched
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CourseVideoListEvent event) {
        if (event instanceof CourseVideoListEvent.OnGetDataEvent) {// 获取数据成功
            CourseVideoListEvent.OnGetDataEvent onEvent = ((CourseVideoListEvent.OnGetDataEvent) event);
            final VideoCourseEntity vStuCourse = onEvent.getCourseEntity();
            {
                // Same teacher-line format as in initData, rebuilt from the course carried by the
                // event.
                List<VideoCourseEntity.TeacherGroupEntity> list = CorrectTeacherGroup.getlstCorrectTeacherGroup(vStuCourse.getvCourseTeacherData());
                StringBuilder sb = new StringBuilder();
                sb.append("授课: ");
                if (list != null) {
                    int count = list.size();
                    if (count != 0) {
                        for (int i = 0; i < count; i++) {
                            sb.append(list.get(i).teacherName + ",");
                        }
                        if (sb.length() > 0) {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                    }
                }
                tvCourseTeacher.setText(sb);
            }
            // Only shows the live-replay entry; a course without a live tutor does not hide an
            // entry shown earlier.
            if (vStuCourse.isHaveLiveTutor()) {
                mView.findViewById(R.id.ll_courseinfo_recoder_live).setVisibility(View.VISIBLE);
            }
            // Status 1 shows the delay button, whose dialog uses the course id, student course id,
            // days left and end time of this event's course; any other status hides it.
            if (vStuCourse.getDelayCourseStatus() == 1) {
                tvDelayCourse.setVisibility(View.VISIBLE);
                tvDelayCourse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new DelayCourseAlertDialog(mContext, mBaseApplication, false)
                                .initInfo(vStuCourse.getvCourseID(), vStuCourse.getvStuCourseID(),
                                        vStuCourse.getCurrentLastendDayCnt(),
                                        vStuCourse.getCurrentLastendTime(),
                                        new CourseInfoBll(mContext))
                                .showDialog();
                    }
                });
            } else {
                tvDelayCourse.setVisibility(View.GONE);
            }

            boolean isAdditional = onEvent.isAdditional();
            fillData(onEvent.getData(), isAdditional, true);
            // Replaced after fillData; nextVideoPlay compares section courses against this object
            // by reference.
            this.mCourseEntity = vStuCourse;
            // After 500 ms, selects the page at the first course's first-chapter index and scrolls
            // to the playing section; it reads mLstShowVideo, so it relies on a list having been
            // filled.
            mView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(mLstShowVideo.get(0).vCourseEntity.getFirstChapterIndex());
                    autoScroolToChapter();
                }
            }, 500);
        } else if (event instanceof CourseVideoListEvent.OnVideoPlayNext) {
            CourseVideoListEvent.OnVideoPlayNext onVideoPlayNext = ((CourseVideoListEvent.OnVideoPlayNext) event);
            fillData(onVideoPlayNext.getData(), onVideoPlayNext.isAdditional, onVideoPlayNext.isChangeTabIndex());
            mView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(mLstShowVideo.get(0).vCourseEntity.getFirstChapterIndex());
                    // Re-runs initData on the page that is now current before scrolling it.
                    BasePager basePager = mLstPager.get(mViewPager.getCurrentItem());
                    basePager.initData();
                    autoScroolToChapter();
                }
            }, 500);
        } else if (event instanceof CourseVideoListEvent.OnSectionVideoEvent) {// 收到播放视频事件
            // Stores the chosen section so playVideo, and any later call, works on it.
            mSectionEntity = ((CourseVideoListEvent.OnSectionVideoEvent) event).getData();
            playVideo();
        } else if (event instanceof CourseVideoListEvent.OnGetDataErrorEvent) {
            int iError = ((CourseVideoListEvent.OnGetDataErrorEvent) event).getiError();
            // Re-posts the error code as a CourseVideoEvent so subscribers of that event type can
            // react.
            EventBus.getDefault().post(new CourseVideoEvent.OnVideoCourseDataErrorEvent(iError));
        }
    }

    /**
     * 播放点击的视频
     */
    public void playVideo() {
        // Without a chosen section, a toast asks the user to pick a video instead of requesting a
        // URL.
        if (mSectionEntity != null) {
            mBllCourse.getM3u8Url(mSectionEntity);
        } else {
            XesToastUtils.showToast("请选择要播放的视频");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static selection so a later pager starts without it.
        AppCacheData.mCurrentSection = null;
        AppCacheData.mCurrentVideoCourseTab = null;
        EventBusUtil.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 滚动动到播放的小节
     */
    private void autoScroolToChapter() {
        // Before any fillData there are no tabs, so nothing is scrolled.
        if (mLstShowVideo == null) {
            return;
        }
        // Stays true when no tab title matches AppCacheData.mCurrentVideoCourseTab; each matching
        // tab scrolls its own page.
        boolean isFindTab = true;
        for (int i = 0; i < mLstShowVideo.size(); i++) {
            VideoCourseEntity.ShowVideoCourseList showVideoCourseList = mLstShowVideo.get(i);
            if (showVideoCourseList.title.equals(AppCacheData.mCurrentVideoCourseTab)) {
                // Pages can be of either list type, so the cast follows the runtime class.
                if (mLstPager.get(i) instanceof VideoQualityCourseListPager) {
                    ((VideoQualityCourseListPager) mLstPager.get(i)).scroolToSection();
                } else {
                    ((VideoCourseListPager) mLstPager.get(i)).scroolToSection();
                }
                isFindTab = false;
            }
        }
        // With no matching tab, the first page is scrolled; this assumes mLstPager holds at least
        // one page.
        if (isFindTab) {
            if (mLstPager.get(0) instanceof VideoQualityCourseListPager) {
                ((VideoQualityCourseListPager) mLstPager.get(0)).scroolToSection();
            } else {
                ((VideoCourseListPager) mLstPager.get(0)).scroolToSection();
            }
        }
    }

    public void nextVideoPlay() {
        // Prefers the course of the cached current section; isOtherCourse is true when that
        // section's course is a different object from mCourseEntity.
        if (AppCacheData.mCurrentSection != null) {
            VideoSectionEntity videoSectionEntity = (VideoSectionEntity) AppCacheData.mCurrentSection.getTag();
            if (videoSectionEntity != null) {
                VideoCourseEntity vCourseEntity = videoSectionEntity.mVideoChapterEntity.mVideoCourseEntity;
                boolean isOtherCourse = vCourseEntity != mCourseEntity;
                mBllCourse.nextVideoPlayer(vCourseEntity, isOtherCourse, false);
                return;
            }
        }
        // Without a cached section, continues from the first course in the list, treated as the
        // same course; with no list, nothing is requested.
        if (mLstShowVideo != null && mLstShowVideo.size() > 0) {
            mBllCourse.nextVideoPlayer(mLstShowVideo.get(0).vCourseEntity, false, false);
        }
    }



    /**
     * Serves the pagers' root views as ViewPager pages, with titles taken from the matching list
     * entries.
     */
    static class MyPagerAdapter extends PagerAdapter {
        String TAG = "MyPagerAdapter";
        private List<BasePager> mLstPager;

        private List<VideoCourseEntity.ShowVideoCourseList> mLstSubject;

        public MyPagerAdapter(List<BasePager> lstPager, List<VideoCourseEntity.ShowVideoCourseList> lstSubject) {
            mLstPager = lstPager;
            mLstSubject = lstSubject;
        }

        public void setList(List<VideoCourseEntity.ShowVideoCourseList> lstSubject) {
            mLstSubject = lstSubject;
        }

        public void setmLstPager(List<BasePager> lstPager) {
            mLstPager = lstPager;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mLstSubject.get(position).title;
        }

        @Override
        public int getCount() {
            // The page count follows the pager list; getPageTitle indexes the entry list by the
            // same position, so both lists must have the same length.
            return mLstPager.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the root view itself as the key, so identity decides whether
            // a view belongs to a page.
            return arg0 == arg1;
        }

        /**
         * Number of pending getItemPosition calls that must still answer POSITION_NONE.
         */
        private int mChildCount = 0;

        @Override
        public void notifyDataSetChanged() {
            // Records the page count before the ViewPager re-checks its items, e.g. with 3 pages
            // the next 3 getItemPosition calls answer POSITION_NONE.
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // Answering POSITION_NONE makes ViewPager destroy and re-instantiate the item; once
            // the counter reaches zero, the default answer (unchanged) applies.
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mLstPager.get(position).getRootView());
            // initData runs each time a page is instantiated, including each rebuild after
            // notifyDataSetChanged.
            mLstPager.get(position).initData();
            return mLstPager.get(position).getRootView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view is removed; the pager object stays in mLstPager and is reused if the
            // page comes back.
            container.removeView((View) object);
        }
    }

}
