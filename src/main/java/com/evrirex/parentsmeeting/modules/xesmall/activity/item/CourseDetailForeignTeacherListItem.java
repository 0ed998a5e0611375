/*
 * Renders one foreign-teacher row in a course detail teacher list: it claims only rows whose type
 * is 5, sizes each row by its position and caches its child views in initView, then fills them in
 * convert. A tap on a row that has a description notifies the optional listener, opens that
 * description as a URL in the browser module and logs an analytics event built from the course
 * entity passed at construction. The child views are instance fields written by initView and read
 * by convert, so initView must run for a holder before convert binds data into it.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.OnTeacherClickListener;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.widget.CircleImageView;

/**
 * 课程详情 - 上课老师 - 外教老师 - Item
 */
public class CourseDetailForeignTeacherListItem implements RItemViewInterface<CourseMallTeacherEntity> {

    private Context mContext;
    /**
     * Supplies the course, grade and subject ids for the click analytics event, so it must be
     * non-null whenever a row with a description is tapped.
     */
    private CourseDetailEntity mCourseDetailEntity;
    private CircleImageView civForeignTeacherHead; // 头像
    private TextView tvForeignTeacherName; // 老师名字
    private TextView tvForeignTeacherTime; // 上课时间
    private ImageView ivTeacherDescription; // 描述
    private RelativeLayout rlTeacherDescription; // 描述布局
    /**
     * Optional callback; when null the tap still opens the browser and logs the event.
     */
    private OnTeacherClickListener onTeacherClickListener;

    public CourseDetailForeignTeacherListItem(Context context, CourseDetailEntity entity) {
        mContext = context;
        mCourseDetailEntity = entity;
    }

    public OnTeacherClickListener getOnTeacherClickListener() {
        return onTeacherClickListener;
    }

    public void setOnTeacherClickListener(OnTeacherClickListener onTeacherClickListener) {
        this.onTeacherClickListener = onTeacherClickListener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_coursedetail_teacher_foreign;
    }

    @Override
    public boolean isShowView(CourseMallTeacherEntity item, int position) {
        // Only type 5 entries are drawn by this item; entries of other types are not shown by it.
        if (item.getType() == 5) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        View convertView = holder.getConvertView();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) convertView.getLayoutParams();
        // Rows from position 3 onward are a further 20dp narrower than the first three. For
        // example, on a 360px-wide screen at density 2, positions 0 to 2 get 360 - 22 = 338px and
        // later rows get 360 - 62 = 298px.
        int width = ScreenUtils.getScreenWidth() - SizeUtils.Dp2Px(mContext, 11 + 20);
        layoutParams.width = position < 3 ? ScreenUtils.getScreenWidth() - SizeUtils.Dp2Px(mContext, 11) : width;
        layoutParams.rightMargin = SizeUtils.Dp2Px(mContext, 8);
        // Only the first three rows get the 20dp left inset; every row gets the 8dp right margin
        // set above.
        layoutParams.leftMargin = position < 3 ? SizeUtils.Dp2Px(mContext, 20) : 0;
        convertView.setLayoutParams(layoutParams);

        // These lookups overwrite the shared fields, so one instance holds the views of whichever
        // holder was initialized last.
        civForeignTeacherHead = holder.getConvertView().findViewById(R.id.civ_xesmall_detail_teacher_foreign_headimg);
        tvForeignTeacherName = holder.getConvertView().findViewById(R.id.tv_xesmall_detail_teacher_foreign_name);
        tvForeignTeacherTime = holder.getConvertView().findViewById(R.id.tv_xesmall_detail_teacher_foreign_schedule);
        ivTeacherDescription = holder.getConvertView().findViewById(R.id.iv_item_coursedetail_teacher_foreign_arrows);
        rlTeacherDescription = holder.getConvertView().findViewById(R.id.rl_xesmall_detail_teacher_foreign);
    }

    @Override
    public void convert(ViewHolder holder, final CourseMallTeacherEntity entity, int position) {
        ImageLoader
                .with(ContextManager.getApplication())
                .load(entity.getTeacherImg())
                .placeHolder(R.drawable.bg_head_teacher_foreign)
                .error(R.drawable.bg_head_teacher_foreign)
                .into(civForeignTeacherHead);

        tvForeignTeacherName.setText(entity.getTeacherName());
        tvForeignTeacherTime.setText(entity.getClassTime());

        // The arrow is shown only when there is a description to open, matching the check in the
        // click handler.
        if (TextUtils.isEmpty(entity.getDescription())) {
            ivTeacherDescription.setVisibility(View.GONE);
        } else {
            ivTeacherDescription.setVisibility(View.VISIBLE);
        }

        /** 详情 **/
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Taps on rows without a description do nothing except the tracking call at the
                // end.
                if (!TextUtils.isEmpty(entity.getDescription())) {
                    if (onTeacherClickListener != null) {
                        onTeacherClickListener.onClick(entity);
                    }
                    // The description string is handed to the browser module as the URL to load,
                    // along with a token flag and the name of the calling page.
                    Bundle bundle = new Bundle();
                    bundle.putString("url", entity.getDescription());
                    bundle.putBoolean("isToken", true);
                    bundle.putString("whichActivity", "courseDetail");
                    EvriRexRouter.startModule(mContext, "/module/Browser", bundle);

                    // The subject id must parse as an integer, or Integer.valueOf throws
                    // NumberFormatException after the browser has already been started.
                    UmsAgentManager.umsAgentCustomerBusiness(
                            mContext,
                            mContext.getResources().getString(R.string.xesmall_1003015),
                            entity.getTeacherId(),
                            mCourseDetailEntity.getCourseID(),
                            mCourseDetailEntity.getGradeId(),
                            Integer.valueOf(mCourseDetailEntity.getSubjectId()));
                }
                // Runs on every tap, whether or not a description was opened.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
