/*
 * Renders one course row: a title with an optional subject badge, a time description, an icon
 * driven by isReturn and a row of teacher portraits. onBindData ignores null items and stores the
 * item. It then fills each part through helpers that all read the stored mCourseInfo, so the item
 * must be stored before they run. The whole row is clickable and reports its bound position and
 * course to the RecordItemClickListener given at construction.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.viewholder;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.TeacherInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.RecordItemClickListener;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.RealVericalImageSpanImageSpan;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.ui.widget.CircleImageView;

public class HideCourseViewHolder extends StudyCenterBaseViewHolder<CourseInfo> {

    /**
     * Assigned after the base constructor has run initViews; it is read only at click time, so
     * initViews never needs it.
     */
    private RecordItemClickListener listener;
    public TextView tvTitle;
    public TextView tvDataDescription;
    public LinearLayout llTeacherInfo;
    public ImageView ivImageUndo;
    public View rlCourseStatusLive;
    public TextView tvCourseStatusText;
    public TextView tvCourseStatusBtn;
    public View llCourseStatus;
    /**
     * Item from the latest non-null bind; the helpers and the click callback read it instead of
     * taking it as an argument.
     */
    public CourseInfo mCourseInfo;


    public HideCourseViewHolder(View itemView, Activity context, RecordItemClickListener listener) {
        super(itemView, context);
        this.listener = listener;
    }

    @Override
    public void initViews(View view) {
        // Lookups use the view argument, which is itemView when called from the base constructor.
        tvTitle = view.findViewById(R.id.tv_course_title);
        tvDataDescription = view.findViewById(R.id.tv_course_data_description);
        llTeacherInfo = view.findViewById(R.id.ll_course_teacher_info);
        ivImageUndo = view.findViewById(R.id.iv_study_center_img_undo);
        rlCourseStatusLive = view.findViewById(R.id.rl_course_status_live);
        tvCourseStatusText = view.findViewById(R.id.tv_course_status_live);
        tvCourseStatusBtn = view.findViewById(R.id.tv_course_live_btn);
        llCourseStatus = view.findViewById(R.id.ll_living_icon);
        // Hidden once when the holder is created; onBindData in this class does not change it.
        rlCourseStatusLive.setVisibility(View.GONE);
    }

    @Override
    public void onBindData(int position, CourseInfo courseInfo) {
        // A null item returns before anything is reset, so the row keeps what the previous bind
        // showed, click listener included.
        if (null == courseInfo) {
            return;
        }

        mCourseInfo = courseInfo;
        setCourseName();
        setDescription();
        setTeacherInfo();
        setItemClickListener(position);
    }


    /**
     * 设置item的点击事件的监听
     */
    private void setItemClickListener(final int position) {
        // A new listener replaces the previous one on each bind; position is captured at bind
        // time, while mCourseInfo is read when the click happens.
        itemView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (null != listener) {
                    listener.onItemClick(position, mCourseInfo);
                }
            }
        });
    }

    /**
     * 设置课程名字
     */
    private void setCourseName() {
        // Example: subject "Math" and course "Algebra" give the text "xk  Algebra", where the
        // first two characters are drawn as the subject badge and the second space comes from
        // courseName's leading space.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        //科目
        String courseSubject = mCourseInfo.getIconText();
        //课程名称
        String courseName = " " + mCourseInfo.getCourseName();

        if (!TextUtils.isEmpty(courseSubject)) {
            //设置Drawable背景文字
            Drawable bgDrawable = BusinessUtils.createDrawable(courseSubject, Color.parseColor("#DCAF80"), Color.parseColor("#FFFFFF"));
            RealVericalImageSpanImageSpan verticalImageSpanDefault = new RealVericalImageSpanImageSpan(bgDrawable);
            // The two placeholder characters are covered by the image span over range 0 to 2, so
            // they never show as text; the trailing space separates the badge from the name.
            SpannableString spanImgStringDefault = new SpannableString("xk" + " ");
            spanImgStringDefault.setSpan(verticalImageSpanDefault, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spanImgStringDefault);
        }

        if (!TextUtils.isEmpty(courseName)) {
            builder.append(courseName);
        }

        tvTitle.setText(builder);
    }

    /**
     * 设置详情
     */
    private void setDescription() {
        //显示上课时间
        tvDataDescription.setText(mCourseInfo.getShowDuration());

        //是否可退
        String isReturn = mCourseInfo.getIsReturn();
        // The icon shows only for a non-empty value other than "1": "0" shows it, while "1", null
        // and "" hide it.
        if (!TextUtils.isEmpty(isReturn) && !"1".equals(isReturn)) {
            ivImageUndo.setVisibility(View.VISIBLE);
        } else {
            ivImageUndo.setVisibility(View.GONE);
        }
    }

    /**
     * 设置老师信息
     */
    private void setTeacherInfo() {
        // Clearing first keeps a recycled row from piling up teachers from earlier binds.
        llTeacherInfo.removeAllViews();
        for (int i = 0; i < mCourseInfo.getTeachers().size(); i++) {
            TeacherInfo mTeacherInfo = mCourseInfo.getTeachers().get(i);
            // Inflated without a parent, so the root has no layout params until addView gives it
            // LinearLayout defaults; the cast below must therefore come after addView.
            View view = LayoutInflater.from(ContextUtil.getContext()).inflate(R.layout.view_my_course_teacher_name_and_portrait, null);
            RelativeLayout rlTeacherInfo = (RelativeLayout) view;
            llTeacherInfo.addView(rlTeacherInfo);
            // Every teacher after the first gets an 8dp left margin as spacing between portraits.
            if (i != 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlTeacherInfo.getLayoutParams();
                layoutParams.setMargins(XesDensityUtils.dp2px(8), 0, 0, 0);
                rlTeacherInfo.setLayoutParams(layoutParams);
            }
            CircleImageView civ_teacher_portrait = view.findViewById(R.id.civ_portrait);
            TextView tvTeacherTitle = view.findViewById(R.id.tv_title);
            TextView tvTeacherContent = view.findViewById(R.id.tv_content);
            // Portraits load with the context from ContextUtil rather than the holder's Activity,
            // with a default head image while loading and on error.
            ImageLoader.with(ContextUtil.getContext())
                    .load(mTeacherInfo.getImgUrl())
                    .placeHolder(R.drawable.ic_default_head_square)
                    .error(R.drawable.ic_default_head_square)
                    .into(civ_teacher_portrait);
            tvTeacherTitle.setText(mTeacherInfo.getTitle());
            tvTeacherContent.setText(mTeacherInfo.getContent());
        }

    }

}
