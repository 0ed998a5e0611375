/*
 * Binds a list of course entries into recycler rows, each showing an optional status mark, a row
 * of teacher portraits with title and content text, a title made of an optional drawn icon plus
 * the course name, and a description line chosen by the course type. Row clicks are throttled and,
 * unless the course is marked expired, passed to the listener as the row's current position. Data
 * is replaced as a whole with setData, which redraws every row.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jakewharton.rxbinding2.view.RxView;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemCourseInfoBinding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.TeacherInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.RealVericalImageSpanImageSpan;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.DrawUtil;
import com.evrirex.ui.widget.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CourseInfoAdapter extends RecyclerView.Adapter {

    private List<CourseInfo> mData = new ArrayList<>();
    Context context;
    /**
     * Null until setOnItemClickListener is called; until then clicks on non-expired rows do
     * nothing.
     */
    private OnItemClickListener mOnItemClickListener;
    public CourseInfoAdapter(FragmentActivity activity) {
        this.context=activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {


        return new CourseInfoVH(
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_course_info, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CourseInfoVH viewHolder = (CourseInfoVH) holder;
        // Holders are reused, so teacher views added for an earlier row are cleared before this
        // row's teachers are added.
        viewHolder.binding.llTeacherInfo.removeAllViews();

        // Only the exact string "1" hides the mark; null or any other status shows it.
        if ("1".equals(mData.get(position).getCourseStatus())) {
            viewHolder.binding.imgUndo.setVisibility(View.GONE);
        } else {
            viewHolder.binding.imgUndo.setVisibility(View.VISIBLE);
        }


        // Each teacher becomes one portrait view in the container, in list order.
        for (int i = 0; i < mData.get(position).getTeachers().size(); i++) {
            TeacherInfo teacherInfo = mData.get(position).getTeachers().get(i);
            // Inflated without a parent, so the view has no layout params until addView gives it
            // the container's default ones, which is why the margin is set only after adding.
            RelativeLayout item_teacher_info = (RelativeLayout) LayoutInflater.from(ContextUtil.getContext()).inflate(R.layout.view_teacher_name_and_portrait, null);
            viewHolder.binding.llTeacherInfo.addView(item_teacher_info);

            // Every teacher but the first gets an 8 dp left margin, spacing the portraits apart;
            // with three teachers the second and third are offset.
            if (i != 0) {
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) item_teacher_info.getLayoutParams();
                param.setMargins(SizeUtils.Dp2Px(item_teacher_info.getContext(), 8), 0, 0, 0);
                item_teacher_info.setLayoutParams(param);
            }
            CircleImageView portrait = (CircleImageView) item_teacher_info.findViewById(R.id.civ_portrait);
            TextView tvTitle = (TextView) item_teacher_info.findViewById(R.id.tv_title);
            TextView tvContent = (TextView) item_teacher_info.findViewById(R.id.tv_content);

            // A missing or failed portrait shows the default square head image.
            ImageLoader.with(ContextUtil.getContext())
                    .load(teacherInfo.getImgUrl())
                    .placeHolder(R.drawable.ic_default_head_square)
                    .error(R.drawable.ic_default_head_square)
                    .into(portrait);
            tvTitle.setText(teacherInfo.getTitle());
            tvContent.setText(teacherInfo.getContent());
        }





        SpannableStringBuilder titleSpan = new SpannableStringBuilder();
        String imageText=mData.get(position).getIconText();
        String  courseName=mData.get(position).getCourseName();
        // The drawable is built from the icon text with the two given colour resources.
        if(!TextUtils.isEmpty(imageText)){
            Drawable drawable = DrawUtil.create(imageText, R.color.COLOR_5E617C, R.color.COLOR_FFFFFF);

            RealVericalImageSpanImageSpan span = new RealVericalImageSpanImageSpan(drawable);
            SpannableString spannableString = new SpannableString("xk ");
            // The image span replaces the two characters "xk". The trailing space stays as a gap
            // before the course name, which is also preceded by a space.
            spannableString.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleSpan.append(spannableString);
        }
        // With no icon text the title begins with this space, for example " Algebra"; with neither
        // value the title is empty.
        if(!TextUtils.isEmpty(courseName)){
            titleSpan.append(" ").append(courseName);
        }

        viewHolder.binding.tvTitle.setText(titleSpan);

        // The type must be an integer string. Types 1, 3 and 4 show the duration, adding " · " and
        // the plan count when there is one, and type 2 shows the valid-day text. Other types
        // clear the description.
        switch (Integer.parseInt(mData.get(position).getType())) {
            // For example, duration "30 min" and plan count "12 lessons" give "30 min · 12
            // lessons"; an empty plan count gives "30 min" alone.
            case 1:
                StringBuilder sqbString=new StringBuilder();
                String planCount=mData.get(position).getPlanCount();
                if(!TextUtils.isEmpty(planCount)){
                    sqbString.append(" · ").append(planCount);
                }
                viewHolder.binding.tvDataDescription.setText(mData.get(position).getShowDuration() +sqbString.toString());
                break;
            case 2:
                viewHolder.binding.tvDataDescription.setText(mData.get(position).getValidDayText());
                break;
            case 3:
                StringBuilder sqsString=new StringBuilder();
                String planCount1=mData.get(position).getPlanCount();
                if(!TextUtils.isEmpty(planCount1)){
                    sqsString.append(" · ").append(planCount1);
                }
                viewHolder.binding.tvDataDescription.setText(mData.get(position).getShowDuration() +sqsString.toString());
                break;
            case 4:
                StringBuilder kdString=new StringBuilder();
                String planCount2=mData.get(position).getPlanCount();
                if(!TextUtils.isEmpty(planCount2)){
                    kdString.append(" · ").append(planCount2);
                }
                viewHolder.binding.tvDataDescription.setText(mData.get(position).getShowDuration() +kdString.toString());
                break;
            default:
                viewHolder.binding.tvDataDescription.setText("");
                break;
        }

    }

    /**
     * Stores the caller's list itself rather than a copy, then redraws all rows.
     */
    public void setData(List<CourseInfo> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the generated binding for one row and sets up its click handling once, when the holder
     * is created, rather than on each bind.
     */
    public class CourseInfoVH extends RecyclerView.ViewHolder {
        ItemCourseInfoBinding binding;

        public CourseInfoVH(ViewDataBinding itemView) {
            super(itemView.getRoot());
            binding = (ItemCourseInfoBinding) itemView;


            // Only the first click in any 500 ms window gets through, so quick repeated taps reach
            // the toast or the listener once.
            RxView.clicks(binding.getRoot())
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) {
                            // The position is read at click time, so it reflects any moves since
                            // binding.
                            String IsExpire=mData.get(getLayoutPosition()).getIsExpired();
                            // A non-empty expiry flag must parse as an integer; a value of 1 shows
                            // the expired toast and the listener is not called, while an empty
                            // flag counts as not expired.
                            if (context != null && !TextUtils.isEmpty(IsExpire)&& Integer.parseInt(IsExpire)==1) {
                                Toast.makeText(context,R.string.course_is_expired,Toast.LENGTH_SHORT).show();
                            } else {
                                if (mOnItemClickListener != null) {
                                    mOnItemClickListener.onClick(getLayoutPosition());
                                }
                            }

                        }
                    });
        }
    }

    /**
     * Receives the adapter position of a clicked, non-expired course.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
