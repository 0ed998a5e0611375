/*
 * Loads a list of recommended courses for a course detail page and shows it in a RecyclerView,
 * keeping the whole view hidden until the list arrives non-empty. The constructor stores the
 * request parameters and the current course detail, then starts the request through
 * CourseDetailBll with mCallBack. A successful result goes through setData into fillData, which
 * builds the adapter, show and click tracking, and navigation to the tapped course's detail page.
 * Both success and failure post a CourseDetailsRecommendEvent with whether the list is visible.
 * The helper getters pull the first teacher, grade, subject or class id from the entities,
 * returning "" when one is missing.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseDetailRecommendItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.FunnelMallLoger;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RecommendParamsEntity;
import com.evrirex.parentsmeeting.modules.xesmall.event.CourseDetailsRecommendEvent;
import com.evrirex.parentsmeeting.modules.xesmall.utils.CourseTypeConvert;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;
import com.evrirex.ui.entity.coursecard.TeacherEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程详情内页，猜你喜欢模块
 */
public class CourseDetailRecommendCoursePager extends BasePager<VideoCourseEntity> {
    private RecyclerView recyclerView;
    private List<CourseListItemEntity> mData;
    private RecommendParamsEntity mGuesslikeParams;
    private CourseDetailEntity mCourseDetailEntity;
    private CourseDetailBll mCourseDetailBll;

    /**
     * Field initializers such as mCallBack run before this body, so the callback exists when
     * initData sends the request. mGuesslikeParams and mCourseDetailBll are assigned before
     * initData because the request needs both.
     */
    public CourseDetailRecommendCoursePager(Context context, RecommendParamsEntity guesslikeParamsEntity, CourseDetailEntity courseDetailEntity
    ) {
        super(context);
        mContext = context;
        mGuesslikeParams = guesslikeParamsEntity;
        mCourseDetailEntity = courseDetailEntity;
        mCourseDetailBll = new CourseDetailBll(mContext);
        initData();
        initListener();
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_course_detail_guesslike, null);
        recyclerView = view.findViewById(R.id.rcy_detail_gl_content);
        // Starts hidden. Only fillData with a non-empty list makes the view visible.
        view.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void initData() {
        //课程详情猜你喜欢模块
        mCourseDetailBll.getRecommendCourse(mGuesslikeParams, mCallBack);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    private AbstractBusinessDataCallBack mCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // Expects the first result object to be the course list. Results are ignored while
            // mView is null.
            ArrayList<CourseListItemEntity> courserecommend = (ArrayList<CourseListItemEntity>) objData[0];
            if (mView != null) {
                setData(courserecommend);
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            if (mView != null) {
                mView.setVisibility(View.GONE);
                // On failure the view stays hidden and listeners are told the list is not shown,
                // the same as for an empty result.
                EventBus.getDefault().post(CourseDetailsRecommendEvent.obtion(false));
            }
        }
    };

    public void setData(List<CourseListItemEntity> data) {
        mData = data;
        fillData(data);

    }


    /***
     * 填充相关课程列表
     */
    public void fillData(final List<CourseListItemEntity> data) {
        if (data != null && !data.isEmpty()) {
            mView.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(CourseDetailsRecommendEvent.obtion(true));
            // Turned off so the list does not run its own nested scrolling when placed inside a
            // scrolling page.
            recyclerView.setNestedScrollingEnabled(false);
            RCommonAdapter<CourseListItemEntity> adapter;
            adapter = new RCommonAdapter<CourseListItemEntity>(mContext, data) {
                @Override
                public void itemBuryShow(int position) {
                    super.itemBuryShow(position);
                    // Any exception while building the show event is swallowed, so a bad entry or
                    // missing detail cannot break binding.
                    try {
                        CourseListItemEntity courseDetailEntity = data.get(position);
                        BuryUtil.show(R.string.xesmall_show_02_06_013, courseDetailEntity.getCourseId(), position,
                                courseDetailEntity.getCourseId(), getRecommendMainTeacherId(courseDetailEntity),
                                getSubjectId(courseDetailEntity), getGradeId(courseDetailEntity),
                                "", CourseTypeConvert.getCourseTypeNameByCourseType(mCourseDetailEntity.getBizCourseType() + ""), mCourseDetailEntity.isLiveCourse() ? "1" : "0");
                    } catch (Exception e) {
                    }
                }
            };
            //课程详情猜你喜欢模块
            adapter.addItemViewDelegate(new CourseDetailRecommendItem(mContext));
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Positions outside the list, and null entries, are ignored before any
                    // tracking or navigation.
                    if (position < 0 || position >= data.size()) {
                        return;
                    }
                    CourseListItemEntity courseDetailEntity = data.get(position);
                    if (courseDetailEntity == null) {
                        return;
                    }
                    // 猜你喜欢
                    buryClickRecommendItem(position + "", courseDetailEntity);
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1003016), position, courseDetailEntity.getCourseId(), mGuesslikeParams.getCourseId(),
                            mGuesslikeParams.getTeacherIds(), FunnelMallLoger.getInstance().getFunelId(), FunnelMallLoger.getInstance().getPath(), FunnelMallLoger.FUNNEL_FLAG);
                    CourseDetailMallActivity.intentTo(mContext, courseDetailEntity.getCourseId(), "",
                            getClassId(courseDetailEntity), "CourseDetailRecommendCoursePager");
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        } else {
            mView.setVisibility(View.GONE);
            EventBus.getDefault().post(CourseDetailsRecommendEvent.obtion(false));
        }

        // Joins course ids with commas and no trailing comma. For example, ids 11, 12 and 13 give
        // "11,12,13", one id gives just that id, and a null or empty list gives "" and a show flag
        // of "0".
        StringBuilder stringBuilder = new StringBuilder();
        if (data != null) {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                stringBuilder.append(data.get(i).getCourseId());
                if (i != size - 1) {
                    stringBuilder.append(",");
                }
            }
        }
        String show = !TextUtils.isEmpty(stringBuilder.toString()) ? "1" : "0";

        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1003023), mGuesslikeParams.getGradeId(), mGuesslikeParams.getCourseId(),
                Integer.valueOf(mGuesslikeParams.getSubjectId()), show, stringBuilder.toString(),
                FunnelMallLoger.getInstance().getFunelId(), FunnelMallLoger.getInstance().getPath(), FunnelMallLoger.FUNNEL_FLAG);
    }

    /**
     * Returns the id of the first main teacher of the current course, or "" when there is no
     * detail or no main teacher.
     */
    private String getMainTeacherId() {
        List<CourseMallTeacherEntity> lstMainTeacher = null;
        if (mCourseDetailEntity != null) {
            lstMainTeacher = mCourseDetailEntity.getLstMainTeacher();
        }
        String spTeacherId = "";
        if (lstMainTeacher != null && lstMainTeacher.size() > 0) {
            spTeacherId = lstMainTeacher.get(0).getTeacherId();
        }
        return spTeacherId;
    }

    /**
     * Returns the id of the first coach teacher of the current course, or "" when there is none.
     */
    private String getCounselorId() {
        List<CourseMallTeacherEntity> lstCoachTeacher = null;
        if (mCourseDetailEntity != null) {
            lstCoachTeacher = mCourseDetailEntity.getLstCoachTeacher();
        }
        String spTeacherId = "";
        if (lstCoachTeacher != null && lstCoachTeacher.size() > 0) {
            CourseMallTeacherEntity entity = lstCoachTeacher.get(0);
            spTeacherId = entity.getTeacherId();
        }
        return spTeacherId;
    }

    /**
     * Same first coach teacher as getCounselorId, but only when the course is an exclusive-teacher
     * course, otherwise "". The list is non-null only when mCourseDetailEntity is non-null, so the
     * isExcTeacherCourse call sees a non-null entity.
     */
    private String getExclusiveId() {
        List<CourseMallTeacherEntity> lstCoachTeacher = null;
        if (mCourseDetailEntity != null) {
            lstCoachTeacher = mCourseDetailEntity.getLstCoachTeacher();
        }
        String spTeacherId = "";
        if (lstCoachTeacher != null && lstCoachTeacher.size() > 0) {
            final CourseMallTeacherEntity entity = lstCoachTeacher.get(0);
            if (mCourseDetailEntity.isExcTeacherCourse()) {
                spTeacherId = entity.getTeacherId();
            }
        }
        return spTeacherId;
    }

    /**
     * The position is passed as text, for example "0" for the first row. Course-level fields come
     * from the current detail page's course, and item-level fields come from the tapped course.
     */
    private void buryClickRecommendItem(String position, CourseListItemEntity courseDetailEntity) {
        BuryUtil.click(R.string.xesmall_click_02_06_018, position, courseDetailEntity.getCourseId(), getGradeId(courseDetailEntity),
                mGuesslikeParams.getCourseId(), mGuesslikeParams.getSubjectId(), getMainTeacherId(), getCounselorId(), getExclusiveId(),
                mCourseDetailEntity.getLiveShowTime(), mCourseDetailEntity.getDifficultySift(),
                CourseTypeConvert.getCourseTypeNameByCourseType(mCourseDetailEntity.getBizCourseType() + ""), "");
    }

    /**
     * Prefers the first entry in getChineseTeacher and falls back to the first entry in
     * getForeignTeacher. Returns "" when both lists are empty or start with null.
     */
    private String getRecommendMainTeacherId(CourseListItemEntity courseDetailEntity) {
        if (courseDetailEntity != null) {
            if (XesEmptyUtils.isNotEmpty(courseDetailEntity.getChineseTeacher()) && courseDetailEntity.getChineseTeacher().get(0) != null) {
                return courseDetailEntity.getChineseTeacher().get(0).getId();
            } else if (XesEmptyUtils.isNotEmpty(courseDetailEntity.getForeignTeacher()) && courseDetailEntity.getForeignTeacher().get(0) != null) {
                return courseDetailEntity.getForeignTeacher().get(0).getId();
            }
        }
        return "";
    }

    /**
     * Returns the id of the first grade, or "" if the list is empty or starts with null.
     * getSubjectId below follows the same rule for subjects.
     */
    private String getGradeId(CourseListItemEntity courseDetailEntity) {
        if (courseDetailEntity != null && XesEmptyUtils.isNotEmpty(courseDetailEntity.getGrades()) && courseDetailEntity.getGrades().get(0) != null) {
            return courseDetailEntity.getGrades().get(0).getId();
        }
        return "";
    }

    private String getSubjectId(CourseListItemEntity courseDetailEntity) {
        if (courseDetailEntity != null && XesEmptyUtils.isNotEmpty(courseDetailEntity.getSubjects()) && courseDetailEntity.getSubjects().get(0) != null) {
            return courseDetailEntity.getSubjects().get(0).getId();
        }
        return "";
    }

    /**
     * Returns the class id, or "" when the course has no class info.
     */
    private String getClassId(CourseListItemEntity courseDetailEntity) {
        if (courseDetailEntity != null && courseDetailEntity.getClassInfo() != null) {
            return courseDetailEntity.getClassInfo().getId();
        }
        return "";
    }
}
