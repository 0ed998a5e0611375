/*
 * Shows a vertical list of recommended courses with a count header and a close button, for a light
 * live or playback screen. Callers push a list through updataView, which hands it to the inner
 * adapter; selectCourse and disSelectCourse pin one course to the top and put it back at its order
 * slot. Tapping a row opens the course's href through JumpBll, notifies the close listener and
 * records click events. When the host is one of the two video activities, those steps wait for
 * that activity's float-layout confirmation callback. The pager and adapter share the close
 * listener and the isPlayback flag.
 */
package com.evrirex.parentsmeeting.modules.livepublic.business.lightlive.pager;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.business.JumpBll;
import com.evrirex.lib.frameutils.os.floatpermission.FloatPermissionManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.livepublic.R;
import com.evrirex.parentsmeeting.modules.livepublic.business.lightlive.bll.LightLiveBury;
import com.evrirex.parentsmeeting.modules.livepublic.business.lightlive.entity.RecommendCourse;
import com.evrirex.parentsmeeting.modules.livepublic.business.lightlive.viewholder.RecommendCourseViewHolder;
import com.evrirex.parentsmeeting.modules.livepublic.fragment.LightLiveVideoActivity;
import com.evrirex.parentsmeeting.modules.livepublic.fragment.LightlivePlaybackVideoActivity;
import com.evrirex.parentsmeeting.modules.livepublic.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.livepublic.utils.JsonFormatUtil;
import com.evrirex.parentsmeeting.modules.livepublic.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class RecommendCourseDetailPager extends BasePager {

    RecyclerView rvCourseDetail;
    TextView tvCourseCount;
    ImageView ivClose;
    private CloseClickListener listener;
    /**
     * The adapter is built with this same list, so until updataView supplies another list it reads
     * this empty one.
     */
    List<RecommendCourse> mCourseEntities ;
    private CourseDetailAdapter adapter;
    /**
     * Picks which of two click-event ids is reported when a course is tapped: the live id when
     * false, the playback id when true.
     */
    private boolean isPlayback;

    public RecommendCourseDetailPager(Context context, boolean isPlayback) {
        super(context);
        this.isPlayback = isPlayback;
        mCourseEntities = new ArrayList<>();
        // initData sets the adapter on rvCourseDetail, so it needs the view fields that initView
        // assigns.
        initData();
    }

    @Override
    public View initView() {
        mView = View.inflate(mContext, R.layout.page_lightlive_recommend_course_detail, null);
        rvCourseDetail = mView.findViewById(R.id.rv_livevideo_lightlive_courses_detail);
        tvCourseCount = mView.findViewById(R.id.tv_livevideo_lightlive_course_count);
        ivClose = mView.findViewById(R.id.iv_livevideo_lightlive_courses_close);
        // Converts 8 dp of spacing to pixels for the device density, for example 16 px at density
        // 2.
        rvCourseDetail.addItemDecoration(new SpaceItemDecoration(SizeUtils.Dp2Px(mContext, 8)));
        rvCourseDetail.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        initListener();
        return mView;
    }

    @Override
    public void initData() {
        adapter = new CourseDetailAdapter(mCourseEntities);
        rvCourseDetail.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close taps made before setCloseListener has been called do nothing.
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    public void updataView(List<RecommendCourse> courses) {
        // The list size is passed as text into the count string resource, so 5 courses put "5"
        // into that text.
        tvCourseCount.setText(mContext.getString(R.string.recommend_course_count, String.valueOf(courses.size())));
        // setData may reorder the given list in place, so the caller's list changes too.
        adapter.setData(courses);
    }

    public void selectCourse(String courseId, String publishLabel) {
        adapter.selectCourse(courseId, publishLabel);
    }

    public void disSelectCourse() {
        adapter.disSelectCourse();
    }

    public void setCloseListener(CloseClickListener listener) {
        this.listener = listener;
    }

    public interface CloseClickListener {
        void onClick();
    }

    private class CourseDetailAdapter extends RecyclerView.Adapter<RecommendCourseViewHolder> {

        private List<RecommendCourse> mData;
        /**
         * The course currently pinned at position 0, or null when none is pinned.
         */
        private RecommendCourse mSelectCourse;

        public CourseDetailAdapter(List<RecommendCourse> data) {
            mData = data;
        }

        public void setData(List<RecommendCourse> data) {
            this.mData = data;
            // Cleared first so that a selection from the previous list is not carried over.
            mSelectCourse = null;
            if (data == null || data.size() == 0) {
                return;
            }
            // The scan has no break, so when several courses have a label the last one wins; with
            // labels on the second and fourth items, the fourth is pinned.
            for (RecommendCourse course : data) {
                if (!TextUtils.isEmpty(course.publishLabel)) {
                    mSelectCourse = course;
                }
            }
            if (mSelectCourse != null) {
                // Removing and then inserting at index 0 shifts the other items down, so [A, B, C]
                // with C labelled becomes [C, A, B].
                data.remove(mSelectCourse);
                data.add(0, mSelectCourse);
                notifyDataSetChanged();
            }
            notifyDataSetChanged();
        }

        public void selectCourse(String courseId, String publishLabel) {
            if (mData == null || mData.size() == 0) {
                return;
            }
            // Stops at the first id match; TextUtils.equals also treats two null ids as equal.
            for (RecommendCourse course : mData) {
                if (TextUtils.equals(course.id, courseId)) {
                    course.publishLabel = publishLabel;
                    mSelectCourse = course;
                    break;
                }
            }
            // If no id matches, mSelectCourse keeps its earlier value, and that course is moved to
            // the top again.
            if (mSelectCourse != null) {
                mData.remove(mSelectCourse);
                mData.add(0, mSelectCourse);
                notifyDataSetChanged();
            }
        }

        public void disSelectCourse() {
            if (mSelectCourse != null) {
                mData.remove(mSelectCourse);
                // The course's order field is used as the list index, so order 2 in [C, A, B]
                // gives [A, B] after removal and then [A, B, C].
                mData.add(mSelectCourse.order, mSelectCourse);
                mSelectCourse = null;
                notifyDataSetChanged();
            }
        }

        @Override
        public RecommendCourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.livepublic_item_recommend_course_item, parent, false);
            return new RecommendCourseViewHolder(view, true);
        }

        @Override
        public void onBindViewHolder(RecommendCourseViewHolder holder, int position) {
            RecommendCourse itemData = mData.get(position);
            // The position passed is the one after any reordering, not the course's order field.
            holder.bindView(itemData, position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback holds the navigation and the click reporting, so the host
                    // activity can run them once the user confirms.
                    FloatPermissionManager.OnBusinessConfirmResult businessConfirmResult = new FloatPermissionManager.OnBusinessConfirmResult() {
                        @Override
                        public void confirmResult() {
                            try {
                                // Parsing and jumping sit inside the try, so a failure is printed
                                // and skipped; the listener is then not called, but the reporting
                                // below still runs.
                                Uri data = Uri.parse(itemData.href);
                                JumpBll.getInstance(BaseApplication.getContext())
                                        .startMoudle(data);
                                if (listener != null) {
                                    listener.onClick();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Reports the tap with the course id, the formatted href and the
                            // current live id from LightLiveBury.
                            BuryUtil.click(R.string.click_08_10_010, itemData.id,
                                    JsonFormatUtil.formatJson(itemData.href), LightLiveBury.liveId);
                            if (!isPlayback) {
                                LightLiveBury.clickBury(mContext.getResources().getString(R.string.click_03_63_007), itemData.id);
                            } else {
                                LightLiveBury.clickBury(mContext.getResources().getString(R.string.click_03_84_004), itemData.id);
                            }
                        }
                    };
                    // The live activity is checked before the playback activity, and whichever
                    // matches receives the callback through showVideoFloatLayout.
                    if (mContext instanceof LightLiveVideoActivity) {
                        ((LightLiveVideoActivity) mContext).showVideoFloatLayout(businessConfirmResult);
                    } else {
                        if (mContext instanceof LightlivePlaybackVideoActivity) {
                            ((LightlivePlaybackVideoActivity) mContext).showVideoFloatLayout(businessConfirmResult);
                        } else {
                            // Any other host runs the same steps as the callback at once, with no
                            // confirmation step.
                            try {
                                Uri data = Uri.parse(itemData.href);
                                JumpBll.getInstance(BaseApplication.getContext())
                                        .startMoudle(data);
                                if (listener != null) {
                                    listener.onClick();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            BuryUtil.click(R.string.click_08_10_010, itemData.id,
                                    JsonFormatUtil.formatJson(itemData.href), LightLiveBury.liveId);
                            if (!isPlayback) {
                                LightLiveBury.clickBury(mContext.getResources().getString(R.string.click_03_63_007), itemData.id);
                            } else {
                                LightLiveBury.clickBury(mContext.getResources().getString(R.string.click_03_84_004), itemData.id);
                            }
                        }

                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items, so the RecyclerView shows nothing instead of
            // failing.
            return mData == null ? 0 : mData.size();
        }
    }
}
