/*
 * Shows a course's videos as a tab strip over a ViewPager, with one list page per group of
 * chapters. The constructor builds a course entity from its arguments, subscribes to EventBus and,
 * in initData, starts one of three list requests. Results come back as CourseVideoListEvent
 * objects on the main thread. fillData then rebuilds the pages, rebinds the tabs and the adapter,
 * and scrolls the matching page to the section in play. AppCacheData holds the state shared with
 * other screens: the current section view and the current tab title, which are read here to choose
 * what to scroll to and what plays next.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.page;

import android.app.Activity;
import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.base.BasePager;
import com.evrirex.common.data.AppCacheData;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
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

public class LightClassVideoAllCoursePager extends BasePager<VideoCourseEntity> {
    private ViewPager mViewPager;
    private PagerGroupTabStrip mPsTab;
    /**
     * Starts as a shell built from the constructor arguments and is replaced by the entity from
     * each OnGetDataEvent; nextVideoPlay compares against it by reference.
     */
    VideoCourseEntity mCourseEntity;
    private ImageView mLinearLayoutDownLoadCourse;
    private TextView mTvCourseTitle;
    private TextView tvCourseTeacher;
    private RelativeLayout rlCourseVideoVideoListContent;
    private RelativeLayout rlCourseinfoRecoderList;
    private LinearLayout llCourseinfoRecoderLive;
    private TextView tvDelayCourse;
    /**
     * Screen density used to turn dp sizes into pixels, e.g. at density 3.0 the 25 dp tab height
     * becomes 75 px.
     */
    private float screenDensity;
    /**
     * Groups last passed to fillData with a non-empty list; it stays null until then, which
     * autoScroolToChapter and nextVideoPlay check for.
     */
    public List<VideoCourseEntity.ShowVideoCourseList> mLstShowVideo;

    private MyPagerAdapter myPagerAdapter;

    List<BasePager> mLstGiftPager = new ArrayList<>();
    private CourseBll mBllCourse;
    /**
     * Section chosen by the last OnSectionVideoEvent and used by playVideo; the same-named local
     * in fillData does not change this field.
     */
    VideoSectionEntity mSectionEntity;
    private String mVCourseId;
    private String mChapterId;
    private String mSourceType;
    private String sourceCode;
    private boolean isRecord;
    private String curSectionId;

    /**
     * Registers with EventBus before initData starts any course list request, so this pager is
     * already subscribed when those requests begin; onDestroy must unregister it.
     */
    public LightClassVideoAllCoursePager(Context context, String vCourseName, String vStuCouId,
                                         String vCourseId, String teachData, boolean isRecord,
                                         String chapterId, String mSourceType, String sourceCode, String curSectionId) {
        super(context);
        this.mVCourseId = vCourseId;
        this.mChapterId = chapterId;
        this.mSourceType = mSourceType;
        this.sourceCode = sourceCode;
        this.isRecord = isRecord;
        this.curSectionId = curSectionId;
        mCourseEntity = new VideoCourseEntity();
        mCourseEntity.setvCourseName(vCourseName);
        mCourseEntity.setvStuCourseID(vStuCouId);
        mCourseEntity.setvCourseID(vCourseId);
        mCourseEntity.setvCourseTeacherData(teachData);
        screenDensity = ScreenUtils.getScreenDensity();
        EventBus.getDefault().register(this);
        // initData reads views that initView looks up, such as the tab strip and the teacher
        // label, so those fields must already be set when this call runs.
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
        llCourseinfoRecoderLive = (LinearLayout) mView.findViewById(R.id.ll_courseinfo_recoder_live);
        mTvCourseTitle = (TextView) mView.findViewById(R.id.tv_page_video_all_course_title);
        tvCourseTeacher = (TextView) mView.findViewById(R.id.tv_page_video_all_course_teacher);
        tvDelayCourse = (TextView) mView.findViewById(R.id.tv_study_center_page_video_all_course_delay_course);
        return mView;
    }

    @Override
    public void initData() {
        mPsTab.setDividerColor(0);
        mPsTab.setTabGroupCount(1);
        mPsTab.setTabBackground(R.drawable.shape_course_live_chapter_unselect);
        mPsTab.setTabSelectBackgroundResId(R.drawable.shape_course_live_chapter_select);
        mPsTab.setTextSize(14);
        mPsTab.setIndicatorTextSize(14);
        mPsTab.setTextColorResource(R.color.COLOR_333333);

        mPsTab.setIndicatorColorResource(R.color.white);
        mPsTab.setTabTextHeight((int) (25 * screenDensity));
        mPsTab.setTabSelectTextHeight((int) (25 * screenDensity));
        mPsTab.setTabTextMargin((int) (10 * screenDensity));

        List<VideoCourseEntity.TeacherGroupEntity> lstCorrectTeacherGroup = CorrectTeacherGroup.getlstCorrectTeacherGroup(mCourseEntity.getvCourseTeacherData());
        // Teacher names are joined after a fixed prefix: names A and B give the prefix followed by
        // "A,B". With a null or empty group list only the prefix is shown.
        StringBuilder builder = new StringBuilder("授课: ");
        if (lstCorrectTeacherGroup != null) {
            int size = lstCorrectTeacherGroup.size();
            if (size != 0) {
                for (int i = 0; i < size; i++) {
                    builder.append(lstCorrectTeacherGroup.get(i).teacherName);
                    builder.append(",");
                }
                if (builder.length() > 0) {
                    // Drops the comma left after the last name.
                    builder.deleteCharAt(builder.length() - 1);
                }
            }
        }
        tvCourseTeacher.setText(builder);
        llCourseinfoRecoderLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LivePlayBackActivity.intentTo((Activity) mContext, mCourseEntity.getvCourseName(),
                        mCourseEntity.getvCourseID(),mCourseEntity.getvStuCourseID(),
                        mCourseEntity.getvCourseTeacherData());
            }
        });
        // Clears the shared current section, so nextVideoPlay falls back to the first tab's course
        // until a section is selected again.
        AppCacheData.mCurrentSection = null;
        mBllCourse = new CourseBll(mContext);
        // A chapter id selects the chapter's section list and hides the download icon. Without
        // one, a recorded course is loaded by student course id, and any other course is loaded
        // from the full course entity.
        if (!TextUtils.isEmpty(mChapterId)) {
            mLinearLayoutDownLoadCourse.setVisibility(View.GONE);
            mBllCourse.getRecordCourseSectionList(R.id.rl_course_video_video_list, mVCourseId, mCourseEntity.getvCourseName(), mChapterId, mSourceType,
                    sourceCode, curSectionId);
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
     * Triggers a refresh by clicking the host activity's error refresh button. It does nothing if
     * the current layout has no such button, and it requires mContext to be an Activity.
     */
    public void onRefresh() {
        Activity activity = (Activity) mContext;
        Button button = (Button) activity.findViewById(R.id.btn_error_refresh);
        if (button != null) {
            button.performClick();
        }
    }

    /**
     * Rebuilds the pages from a group list. A null or empty list is ignored, so the old pages and
     * tabs stay as they were. The first call creates the adapter and links the tabs; later calls
     * swap the data into the same adapter.
     */
    public void fillData(List<VideoCourseEntity.ShowVideoCourseList> lstShowVideo, final boolean isAdditional, boolean changeTabIndex) {
        final PagerGroupTabStrip psTab = mPsTab;
        ViewPager viewPager = mViewPager;
        List<BasePager> mLstPager = this.mLstPager;
        if (lstShowVideo != null && lstShowVideo.size() > 0) {
            mLstShowVideo = lstShowVideo;
            final List<VideoCourseEntity.ShowVideoCourseList> finalLstShowVideo = lstShowVideo;
            mTvCourseTitle.setText(lstShowVideo.get(0).vCourseEntity.getvCourseName());
            // mLstPager is the list the adapter reads from, so it is cleared and refilled in place
            // rather than replaced.
            mLstPager.clear();

            VideoCourseEntity.ShowVideoCourseList showVideoCourseList = lstShowVideo.get(0);
            // A current section id of "0" is treated as none chosen. On a full load (not
            // additional), the first section of the first chapter of the first group becomes the
            // current one, which requires that group to have at least one chapter with one
            // section.
            if (!isAdditional && "0".equals(showVideoCourseList.vCourseEntity.getCurrentPlayerSectionID())) {
                VideoSectionEntity mSectionEntity = showVideoCourseList.lstVideoChapter.get(0).getLstVideoSection().get(0);
                showVideoCourseList.vCourseEntity.setCurrentPlayerChapterID(mSectionEntity.getvChapterID());
                showVideoCourseList.vCourseEntity.setCurrentPlayerSectionID(mSectionEntity.getvSectionID());
            }
            for (int i = 0; i < lstShowVideo.size(); i++) {
                // One VideoCourseListPager per group, so pager index i matches group i, tab i and
                // title i.
                mLstPager.add(new VideoCourseListPager(mContext, lstShowVideo.get(i), true));
            }

            // A new provider is set on every fill and reads the captured list, so the tab count
            // and texts follow the latest data. Tab index and pager position map one to one, and
            // each tab is 60 dp wide.
            psTab.setGroupTabProvider(new PagerGroupTabStrip.GroupTabProvider() {
                @Override
                public int getTabCount() {
                    return finalLstShowVideo.size();
                }

                @Override
                public int getTabWidth(int position, boolean isSelect) {
                    return (int) ((60) * screenDensity);
                }

                @Override
                public String getTabText(int position) {
                    return finalLstShowVideo.get(position).title;
                }

                @Override
                public int getPagerPosition(int position) {
                    return position;
                }

                @Override
                public int getTabIndex(int position) {
                    return position;
                }
            });
            if (myPagerAdapter == null) {
                myPagerAdapter = new MyPagerAdapter(mLstPager, lstShowVideo);
                viewPager.setAdapter(myPagerAdapter);
                psTab.setViewPager(viewPager);
                psTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Each page change scrolls the page for the remembered tab (or the first
                        // page) to the section in play.
                        autoScroolToChapter();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            } else {
                // mLstPager is the same list object the adapter already holds; the notify call
                // makes every existing page be rebuilt through getItemPosition.
                myPagerAdapter.setList(lstShowVideo);
                myPagerAdapter.setmLstPager(mLstPager);
                myPagerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Asks the adapter to rebuild its pages; it must only be called after fillData has created the
     * adapter.
     */
    public void notifyDataSet() {
        myPagerAdapter.notifyDataSetChanged();

    }


    /**
     * Handles list events on the main thread. The instanceof chain picks one of four subtypes, and
     * any other subtype is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CourseVideoListEvent courseVideoEvent) {
        if (courseVideoEvent instanceof CourseVideoListEvent.OnGetDataEvent) {
            CourseVideoListEvent.OnGetDataEvent onGetDataEvent = (CourseVideoListEvent.OnGetDataEvent) courseVideoEvent;
            final VideoCourseEntity courseEntity = onGetDataEvent.getCourseEntity();
            List<VideoCourseEntity.TeacherGroupEntity> lstCorrectTeacherGroup = CorrectTeacherGroup.getlstCorrectTeacherGroup(courseEntity.getvCourseTeacherData());
            StringBuilder builder = new StringBuilder("授课: ");
            if (lstCorrectTeacherGroup != null) {
                int size = lstCorrectTeacherGroup.size();
                if (size != 0) {
                    for (int i = 0; i < size; i++) {
                        builder.append(lstCorrectTeacherGroup.get(i).teacherName + ",");
                    }
                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                    }
                }
            }
            tvCourseTeacher.setText(builder);
            // The live tutor entry is only ever shown here; a later course without a tutor does
            // not hide it again.
            if (courseEntity.isHaveLiveTutor()) {
                mView.findViewById(R.id.ll_courseinfo_recoder_live).setVisibility(View.VISIBLE);
            }
            // Delay status 1 shows the delay button, which opens the dialog for this event's
            // course with its remaining days and end time. Any other status hides it.
            if (courseEntity.getDelayCourseStatus() == 1) {
                tvDelayCourse.setVisibility(View.VISIBLE);
                tvDelayCourse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new DelayCourseAlertDialog(mContext, mBaseApplication, false).
                                initInfo(
                                        courseEntity.getvCourseID(),
                                        courseEntity.getvStuCourseID(),
                                        courseEntity.getCurrentLastendDayCnt(),
                                        courseEntity.getCurrentLastendTime(),
                                        new CourseInfoBll(mContext)).showDialog();
                    }
                });
            } else {
                tvDelayCourse.setVisibility(View.GONE);
            }
            boolean isAdditional = onGetDataEvent.isAdditional();
            fillData(onGetDataEvent.getData(), isAdditional, true);
            // Replaced after fillData, so the reference comparison in nextVideoPlay uses the newly
            // loaded course.
            mCourseEntity = courseEntity;
            // Runs 500 ms later, after fillData has rebuilt the pages. It selects the tab at the
            // first group's first chapter index and then scrolls that page to its section.
            mView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(mLstShowVideo.get(0).vCourseEntity.getFirstChapterIndex());
                    autoScroolToChapter();
                }
            }, 500);
        } else if (courseVideoEvent instanceof CourseVideoListEvent.OnVideoPlayNext) {
            CourseVideoListEvent.OnVideoPlayNext onVideoPlayNext = (CourseVideoListEvent.OnVideoPlayNext) courseVideoEvent;
            fillData(onVideoPlayNext.getData(), onVideoPlayNext.isAdditional, onVideoPlayNext.isChangeTabIndex());
            mView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(mLstShowVideo.get(0).vCourseEntity.getFirstChapterIndex());
                    // Also re-runs initData on the page now selected, so its list reflects the new
                    // current section.
                    mLstPager.get(mViewPager.getCurrentItem()).initData();
                    autoScroolToChapter();
                }
            }, 500);
        } else if (courseVideoEvent instanceof CourseVideoListEvent.OnSectionVideoEvent) {
            CourseVideoListEvent.OnSectionVideoEvent onSectionVideoEvent = (CourseVideoListEvent.OnSectionVideoEvent) courseVideoEvent;
            mSectionEntity = onSectionVideoEvent.getData();
            playVideo();
        } else if (courseVideoEvent instanceof CourseVideoListEvent.OnGetDataErrorEvent) {
            CourseVideoListEvent.OnGetDataErrorEvent errorEvent = (CourseVideoListEvent.OnGetDataErrorEvent) courseVideoEvent;
            // Forwards the error code as a CourseVideoEvent for other subscribers to handle.
            EventBus.getDefault().post(new CourseVideoEvent.OnVideoCourseDataErrorEvent(errorEvent.getiError()));
        }
    }

    /**
     * Asks CourseBll for the stream URL of the selected section. If nothing has been selected, a
     * toast asks the user to pick a video.
     */
    public void playVideo() {
        if (mSectionEntity != null) {
            mBllCourse.getM3u8Url(mSectionEntity);
        } else {
            XESToastUtils.showToast(mContext, "请选择要播放的视频");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in the constructor; without it EventBus would keep
        // delivering events to a destroyed pager.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Scrolls to the section in play on every page whose title equals the tab title cached in
     * AppCacheData; if no title matches, the first page is used. Pages built by fillData are
     * VideoCourseListPager, and the else branches cast to that type.
     */
    private void autoScroolToChapter() {
        if (mLstShowVideo == null) {
            return;
        }
        boolean firstTab = true;
        for (int i = 0; i < mLstShowVideo.size(); i++) {
            if (mLstShowVideo.get(i).title.equals(AppCacheData.mCurrentVideoCourseTab)) {
                if (mLstPager.get(i) instanceof VideoQualityCourseListPager) {
                    ((VideoQualityCourseListPager) mLstPager.get(i)).scroolToSection();
                } else {
                    ((VideoCourseListPager) mLstPager.get(i)).scroolToSection();
                }
                firstTab = false;
            }
        }
        if (firstTab) {
            if (mLstPager.get(0) instanceof VideoQualityCourseListPager) {
                ((VideoQualityCourseListPager) mLstPager.get(0)).scroolToSection();
            } else {
                ((VideoCourseListPager) mLstPager.get(0)).scroolToSection();
            }
        }
    }

    /**
     * Adapter whose page keys are the pagers' root views; it gives titles from the group list and
     * a count from the pager list.
     */
    static class MyPagerAdapter extends PagerAdapter {
        String TAG = "MyPagerAdapter";
        private List<BasePager> mLstPager;
        private List<VideoCourseEntity.ShowVideoCourseList> mLstSubject;
        /**
         * Number of coming getItemPosition calls that will still answer POSITION_NONE after a
         * notify.
         */
        private int mChildCount = 0;

        public MyPagerAdapter(List<BasePager> mLstPager,
                              List<VideoCourseEntity.ShowVideoCourseList> mLstSubject) {
            this.mLstPager = mLstPager;
            this.mLstSubject = mLstSubject;
        }

        public void setList(List<VideoCourseEntity.ShowVideoCourseList> mLstSubject) {
            this.mLstSubject = mLstSubject;
        }

        public void setmLstPager(List<BasePager> mLstPager) {
            this.mLstPager = mLstPager;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mLstSubject.get(position).title;
        }

        @Override
        public int getCount() {
            return mLstPager.size();
        }

        /**
         * Records the page count before notifying, so getItemPosition can mark that many existing
         * pages as changed.
         */
        @Override
        public void notifyDataSetChanged() {
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        /**
         * The default answer keeps old pages in place. Here each of the first mChildCount calls
         * returns POSITION_NONE, which makes ViewPager destroy and recreate the view: with 3
         * pages, the first 3 calls return NONE and later calls use the default.
         */
        @Override
        public int getItemPosition(Object object) {

            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Adds the pager's root view to the container and runs its initData each time the page is
         * created. It returns the root view as the key, which isViewFromObject matches by
         * identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mLstPager.get(position).getRootView());
            mLstPager.get(position).initData();
            return mLstPager.get(position).getRootView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Asks CourseBll to advance playback. If the shared current section view carries a
     * VideoSectionEntity tag, that section's course is used and flagged as different when it is
     * not mCourseEntity by reference. Otherwise the first group's course is used, if any group is
     * loaded.
     */
    public void nextVideoPlay() {
        if (AppCacheData.mCurrentSection != null) {
            VideoSectionEntity mVideoSection = (VideoSectionEntity) AppCacheData.mCurrentSection.getTag();
            if (mVideoSection != null) {
                VideoCourseEntity videoCourseEntity = mVideoSection.mVideoChapterEntity.mVideoCourseEntity;
                boolean isDifferentCourse = videoCourseEntity != mCourseEntity? true: false;
                mBllCourse.nextVideoPlayer(videoCourseEntity, isDifferentCourse, true);
                return;
            }
        }
        if (mLstShowVideo != null && mLstShowVideo.size() > 0) {
            mBllCourse.nextVideoPlayer(mLstShowVideo.get(0).vCourseEntity, false, true);
        }
    }
}
