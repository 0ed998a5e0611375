/*
 * Lists every course with a select toggle for binding courses to the single sub-user given in
 * setData. The subUserId field of each CourseList records ownership: if it equals this user the
 * row is selected, another non-empty id dims the row to 0.3 alpha and refuses taps with a toast,
 * and an empty value leaves it free. Taps write the choice back into the entity, so getCourseInfo
 * hands the caller the edited list. Each bind of a selected row also appends an entry to the bind
 * request created in setData, so setData must be called before any row binds.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.adpter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.account.CourseListAllEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.account.RqBindCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.RealVericalImageSpanImageSpan;
import com.evrirex.ui.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AccountCourseInfoAdapter extends RecyclerView.Adapter<AccountCourseInfoAdapter.MyViewHolder> {
    private Context mContext;
    private List<CourseListAllEntity.CourseList> courseInfoEntities;
    private String subUserId;
    private RqBindCourseEntity rqBindCourseEntitie;
    private ArrayList<RqBindCourseEntity.BindCourseList> bindCourseLists;
    /**
     * Starts true and is cleared on the first accepted tap of any select button, so other code can
     * read it to tell whether the user changed a selection.
     */
    public boolean isOneClick = true;

    public AccountCourseInfoAdapter(Context context) {
        mContext = context;
    }

    /**
     * Each call starts a fresh bind request: a new RqBindCourseEntity wrapping an empty
     * bindCourseLists that onBindViewHolder fills. It does not notify.
     */
    public void setData(List<CourseListAllEntity.CourseList> courseInfoEntities, String subUserId) {
        this.courseInfoEntities = courseInfoEntities;
        this.subUserId = subUserId;
        rqBindCourseEntitie = new RqBindCourseEntity();
        bindCourseLists = new ArrayList<>();
        rqBindCourseEntitie.setList(bindCourseLists);
    }

    /**
     * Returns the same list instance whose subUserId fields the select taps edit in place.
     */
    public List<CourseListAllEntity.CourseList> getCourseInfo() {
        return courseInfoEntities;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(mContext).inflate(R.layout.item_account_student_course, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CourseListAllEntity.CourseList courseList = courseInfoEntities.get(position);
        /**标签**/
        SpannableStringBuilder spanString = null;
        // This builds the same subject badge as AccountCourseAdapter: it is made only when subject
        // names are non-empty.
        if (!TextUtils.isEmpty(courseList.getCourseInfo().getSubjectNames())) {
            spanString = new SpannableStringBuilder();
            //根据字符串内容，创建Drawable对象
            Drawable drawable = BusinessUtils.createDrawable(courseList.getCourseInfo().getSubjectNames(), Color.parseColor("#DCAF80"), Color.parseColor("#FFFFFF"));
            //一.使RealVericalImageSpanImageSpan控制图片垂直居中（参数：Drawable 对象 或者 ImageSpan 对象）
            RealVericalImageSpanImageSpan imageSpan = new RealVericalImageSpanImageSpan(drawable);
            // The image span covers the two placeholder characters, and the trailing space
            // separates the badge from the name.
            SpannableString spannable = new SpannableString("xk ");
            ///设置图文混排（参数：0.你想要设置的图片 1.开始位置 2.结束位置  3.对齐方式）
            spannable.setSpan(imageSpan, 0, "xk".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //最终结果（拼接图片与文字）
            spanString.append(spannable);
        }

        if (spanString == null) {
            holder.tvCourseItemTitle.setText(courseList.getCourseInfo().getName());
        } else {
            if (!TextUtils.isEmpty(courseList.getCourseInfo().getName())) {
                spanString.append(courseList.getCourseInfo().getName());
            }
            holder.tvCourseItemTitle.setText(spanString);
        }
        // The time row is hidden when there is no time and shown otherwise. Its text is set even when empty.
        if (TextUtils.isEmpty(courseList.getCourseInfo().getSchooltimeName())) {
            holder.llCourseItemTime.setVisibility(View.GONE);
        } else {
            holder.llCourseItemTime.setVisibility(View.VISIBLE);
        }
        holder.tvCourseItemTime.setText(courseList.getCourseInfo().getSchooltimeName());

        // Cleared first because holders are recycled; otherwise the teacher rows of a previously
        // bound course would remain.
        holder.llAccountTeacher.removeAllViews();
        // Adds one row per lecturer, labeled "主讲"; an empty teacher list adds none. The
        // container's parent is passed only for layout params, with attachToRoot false.
        for (CourseListAllEntity.CourseList.TeacherList teacherList : courseList.getTeacherList()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_account_teacher, (ViewGroup) holder.llAccountTeacher.getParent(), false);
            CircleImageView civPortrait = view.findViewById(R.id.civ_portrait);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvContent = view.findViewById(R.id.tv_content);

            ImageLoader.with(mContext).
                    load(teacherList.getAvatar()).
                    placeHolder(R.drawable.personal_default_head_img).
                    error(R.drawable.personal_default_head_img).
                    into(civPortrait);
            tvTitle.setText("主讲");
            tvContent.setText(teacherList.getName());
            holder.llAccountTeacher.addView(view);
        }

        // After the lecturers, exactly one more row is always appended, built from the consoler
        // info and labeled "辅导".
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_account_teacher, (ViewGroup) holder.llAccountTeacher.getParent(), false);
        CircleImageView civPortrait = view.findViewById(R.id.civ_portrait);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);

        ImageLoader.with(mContext).
                load(courseList.getConsolerInfo().getAvatar()).
                placeHolder(R.drawable.personal_default_head_img).
                error(R.drawable.personal_default_head_img).
                into(civPortrait);
        tvTitle.setText("辅导");
        tvContent.setText(courseList.getConsolerInfo().getName());
        holder.llAccountTeacher.addView(view);


        //选择课程
        holder.ivCourseItemSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The alpha set at the end of onBindViewHolder acts as the "owned by another user"
                // marker; it is compared against the same 0.3f literal used there.
                if (holder.itemView.getAlpha() == 0.3f) {
                    XesToastUtils.showToast("该课程已被其他学员关联");
                    return;
                }
                // Set before the toggle, so even a tap that deselects marks the selection as
                // changed.
                isOneClick = false;
                holder.ivCourseItemSelect.setSelected(!holder.ivCourseItemSelect.isSelected());

                // Ownership is written into the entity: this user's id when selected and "" when
                // cleared, which the next bind reads back.
                if (holder.ivCourseItemSelect.isSelected()) {
                    courseList.setSubUserId(subUserId);
                } else {
                    courseList.setSubUserId("");
                }
            }
        });
        //编辑状态时赋值
        courseList.setSubUserId(TextUtils.equals(courseList.getSubUserId(), "0") ? "" : courseList.getSubUserId());
        // Reset to full alpha first, because a recycled holder may still carry 0.3 from another
        // row.
        holder.itemView.setAlpha(1f);
        // Example with subUserId "12": an entity holding "12" is selected and added to the
        // request, one holding "7" is unselected and dimmed, and one holding "" is unselected at
        // full alpha.
        if (TextUtils.equals(courseList.getSubUserId(), subUserId)) {//选中
            holder.ivCourseItemSelect.setSelected(true);
            RqBindCourseEntity.BindCourseList bindCourseList = new RqBindCourseEntity.BindCourseList();
            bindCourseList.setCourseId(courseList.getCourseInfo().getId());
            bindCourseList.setStuCouId(courseList.getStuConId());
            // Each bind of a selected row appends an entry; only setData clears this list.
            bindCourseLists.add(bindCourseList);
        } else {//未选中
            holder.ivCourseItemSelect.setSelected(false);
            // Only a non-empty id of another user dims the row, which in turn makes the select
            // button show the toast.
            if (!TextUtils.isEmpty(courseList.getSubUserId())) {

                holder.itemView.setAlpha(0.3f);
            }
        }
    }

    @Override
    public int getItemCount() {
        // There is no null guard, so setData must run before the adapter is attached.
        return courseInfoEntities.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCourseItemTitle;
        private TextView tvCourseItemTime;
        private LinearLayout llCourseItemTime;
        private LinearLayout llAccountTeacher;
        private ImageView ivCourseItemSelect;

        public MyViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            tvCourseItemTitle = itemView.findViewById(R.id.tv_course_item_title);
            tvCourseItemTime = itemView.findViewById(R.id.tv_course_item_time);
            llCourseItemTime = itemView.findViewById(R.id.ll_course_item_time);
            llAccountTeacher = itemView.findViewById(R.id.ll_account_teacher);
            ivCourseItemSelect = itemView.findViewById(R.id.iv_course_item_select);
        }
    }
}
