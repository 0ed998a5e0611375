/*
 * Binds one course into a list row built from RItemViewInterface items. The adapter inflates the
 * layout id this item returns, then convert writes the course name into the title and builds a
 * subtitle from the school time name plus an optional lesson-count part. isShowView returns true
 * for every item and position, so this item type claims every row it is asked about. The context
 * and the click callback are supplied once through the constructor and kept for the item's
 * lifetime.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.futuredetailui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;

/**
 * 课程卡片列表
 *
 */
@Deprecated
public class CreatorCourseCardItem implements RItemViewInterface<CourseListItemEntity> {

    private final Context mContext;
    private OnItemClickListener onItemClickListener;
    private TextView tvTitle;
    private TextView tvSubTitle;
    private TextView tvPriceOrigin;
    private TextView tvPrice;
    private LinearLayout llPrice;
    private TextView tvPromotionPrice;
    private TextView tvPromotionType;
    private LinearLayout llPromotion;
    private ImageView ivChineseTeacher;
    private View vLine;
    private TextView tvChineseTeacherName;
    private TextView tvChineseTeacherType;
    private RelativeLayout rlChineseTeacher;
    private ImageView ivForeignTeacher;
    private TextView tvForeignTeacherName;
    private TextView tvForeignTeacherType;
    private RelativeLayout rlForeignTeacher;
    private TextView tvNotice;
    private ImageView ivCounselorTeacher;
    private TextView tvCounselorTeacherName;
    private TextView tvCounselorTeacherType;
    private RelativeLayout rlCounselorTeacher;
    private TextView tvDifficulty;
    private LinearLayout starImgLayout;


    /**
     * The listener stays replaceable while the context stays fixed.
     */
    public CreatorCourseCardItem(Context mContext, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_creator_course_new;
    }

    @Override
    public boolean isShowView(CourseListItemEntity item, int position) {
        // Returning true unconditionally means that, in a multi-type adapter, this item matches
        // every entity regardless of content or position.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final CourseListItemEntity bean, final int position) {
        tvTitle.setText(bean.getCourseName());
        tvSubTitle.setText(bean.getSchoolTimeName());
        // The lesson-count part is added only when the syllabus object exists. Without this check
        // the three getters would be called on null.
        if (bean.getSyllabusNum() != null) {
            // append keeps the time name set just above and joins the pieces with no extra
            // spacing. For example, time name "Weekend", prefix "", count 12 and suffix " lessons"
            // give "Weekend · 12 lessons".
            tvSubTitle.append(" · " + bean.getSyllabusNum().getPrefix() + bean.getSyllabusNum().getCount() + bean.getSyllabusNum().getSuffix());
        }
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }

    /**
     * Click contract that receives the RecyclerView holder and its position.
     */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder view, int position);
    }

}
