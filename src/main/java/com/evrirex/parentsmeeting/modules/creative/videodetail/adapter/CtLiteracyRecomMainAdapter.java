/*
 * Binds course recommendation entities into rows of a RecyclerView built on a header/footer base
 * adapter, inflating one layout for every data item. Binding fills the title, up to three teacher
 * panels, a subtitle from the school time and syllabus description, a notice built from the sale
 * reminder and remaining seats, either a promotion label or a normal price with an optional
 * struck-through origin price, and a row of difficulty stars. Holders are recycled, so each branch
 * sets visibility both ways and no view keeps the state of an earlier item. itemBuryShow reports
 * an item's id through the CtDetailLog taken at construction.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.adapter;

import android.content.Context;
import android.graphics.Paint;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.base.adpter.CtHFRecyclerViewAdapter;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CourseClass;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CoursePrice;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CoursePromotion;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CourseRecommendEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CourseSaletimes;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CourseSyllabusNum;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CourseTeacher;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtDetailLog;

import java.util.ArrayList;

public class CtLiteracyRecomMainAdapter extends CtHFRecyclerViewAdapter<CourseRecommendEntity, CtLiteracyRecomMainAdapter.ViewHolder> {

    /**
     * Created once from the constructor context and reused for every row inflation.
     */
    private LayoutInflater inflater;
    private Logger logger = LoggerFactory.getLogger("CtLiteracyRecomMainAdapter");
    /**
     * Taken once at construction and shared by every itemBuryShow call; the cast means the
     * adapter's context must be a FragmentActivity or construction throws ClassCastException.
     */
    private CtDetailLog ctDetailLog;

    public CtLiteracyRecomMainAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        logger.setLogMethod(false);
        ctDetailLog = CtDetailLog.getInstance((FragmentActivity) mContext);
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
        // parent still supplies the layout params.
        View itemView = inflater.inflate(R.layout.ct_video_item_recom_main, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, int position) {
        CourseRecommendEntity courseRecommendEntity = getItemAt(position);
        holder.tvTitle.setText(courseRecommendEntity.getCourseName());
        ArrayList<CourseTeacher> mTeachers = courseRecommendEntity.getChineseTeacher();
        // Only the first Chinese teacher is shown, and an empty list hides the whole panel.
        if (mTeachers.size() > 0) {
            holder.rlChineseTeacher.setVisibility(View.VISIBLE);
            CourseTeacher courseTeacher = mTeachers.get(0);
            holder.tvChineseTeacherType.setText(courseTeacher.getTypeName());
            ImageLoader.with(mContext).load(courseTeacher.getImg()).into(holder.ivChineseTeacher);
            holder.tvChineseTeacherName.setText(courseTeacher.getName());
        } else {
            holder.rlChineseTeacher.setVisibility(View.GONE);
        }
        // These defaults stand when there is no course class: no counselor panel, and zero
        // remaining seats, which the notice logic below treats as having no seat count.
        int showCounselorTeacher = 0;
        int leftNum = 0;
        CourseClass mCourseClass = courseRecommendEntity.getCourseClass();
        if (mCourseClass != null) {
            leftNum = mCourseClass.getLeftNum();
            showCounselorTeacher = mCourseClass.getShowCounselorTeacher();
        }
        // The flag can only be 1 when mCourseClass was non-null, so the teacher below is read only
        // when a class is present.
        if (showCounselorTeacher == 1) {
            holder.rlCounselorTeacher.setVisibility(View.VISIBLE);
            CourseTeacher courseTeacher = mCourseClass.getTeacher();
            ImageLoader.with(mContext).load(courseTeacher.getImg()).into(holder.ivCounselorTeacher);
            holder.tvCounselorTeacherName.setText(courseTeacher.getName());
            holder.tvCounselorTeacherType.setText(courseTeacher.getTypeName());
        } else {
            holder.rlCounselorTeacher.setVisibility(View.GONE);
        }
        // The same first-entry rule as for the Chinese teacher applies to the foreign teacher
        // list.
        if (courseRecommendEntity.getForeignTeacher().size() > 0) {
            holder.rlForeignTeacher.setVisibility(View.VISIBLE);
            CourseTeacher courseTeacher = courseRecommendEntity.getForeignTeacher().get(0);
            holder.tvForeignTeacherType.setText(courseTeacher.getTypeName());
            ImageLoader.with(mContext).load(courseTeacher.getImg()).into(holder.ivForeignTeacher);
            holder.tvForeignTeacherName.setText(courseTeacher.getName());
        } else {
            holder.rlForeignTeacher.setVisibility(View.GONE);
        }

        CoursePrice coursePrice = courseRecommendEntity.getPrice();
        CourseSyllabusNum courseSyllabusNum = courseRecommendEntity.getCourseSyllabusNum();
        // The subtitle joins school time and syllabus description with a middle dot, so "Sat" and
        // "12 lessons" give "Sat·12 lessons"; with no description the school time alone is shown,
        // even when it is empty.
        if (courseSyllabusNum != null && !TextUtils.isEmpty(courseSyllabusNum.getDesc())) {
            if (TextUtils.isEmpty(courseRecommendEntity.getSchoolTimeName())) {
                holder.tvSubTitle.setText(courseSyllabusNum.getDesc());
            } else {
                holder.tvSubTitle.setText(courseRecommendEntity.getSchoolTimeName() + "·" + courseSyllabusNum.getDesc());
            }
        } else {
            holder.tvSubTitle.setText(courseRecommendEntity.getSchoolTimeName());
        }

        CourseSaletimes mCourseSaletimes = courseRecommendEntity.getCourseSaletimes();
        // The notice hides only when the reminder is empty and leftNum is 0; otherwise reminder
        // "R" with leftNum 3 gives "R·剩余3个名额", the reminder alone gives "R", and the count alone
        // gives "剩余3个名额".
        if (TextUtils.isEmpty(mCourseSaletimes.getReminder()) && leftNum == 0) {
            holder.tvNotice.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(mCourseSaletimes.getReminder())) {
                holder.tvNotice.setText("剩余" + leftNum + "个名额");
            } else if (leftNum == 0) {
                holder.tvNotice.setText(mCourseSaletimes.getReminder());
            } else
                holder.tvNotice.setText(mCourseSaletimes.getReminder() + "·剩余" + leftNum + "个名额");
            holder.tvNotice.setVisibility(View.VISIBLE);
        }
        CoursePromotion mPromotion = courseRecommendEntity.getCoursePromotion();
        // Promotion types 8 and 12 replace the normal price row with a coloured label; every other
        // type shows the resale price and, when it differs, the origin price.
        int type = mPromotion.getType();
        if (type == 8 || type == 12) {
            holder.llPrice.setVisibility(View.GONE);
            holder.rl_ct_literacy_course_price_lable.setVisibility(View.VISIBLE);
            String labelPrice = "";
            if (type == 8) {//组合
                // A type-8 promotion uses its own resale price when it has one and falls back to
                // the course resale price otherwise; the prefix always comes from the course
                // price.
                labelPrice = mPromotion.getPrice() != null ? mPromotion.getPrice().getResale() : coursePrice.getResale();
                holder.rl_ct_literacy_course_price_lable.setBackgroundResource(R.drawable.bg_ct_literacy_course_price_group);
            } else if (type == 12) {//预售
                labelPrice = coursePrice.getResale();
                holder.rl_ct_literacy_course_price_lable.setBackgroundResource(R.drawable.bg_ct_literacy_course_price_pre);
            }
            holder.tv_ct_literacy_course_price_text.setText(coursePrice.getPrefix() + labelPrice);
        } else {
            holder.llPrice.setVisibility(View.VISIBLE);
            holder.rl_ct_literacy_course_price_lable.setVisibility(View.GONE);
            holder.tvPrice.setText(coursePrice.getPrefix() + coursePrice.getResale());
            // TextUtils.equals treats two nulls as equal, so the origin price is also hidden when
            // both prices are missing.
            if (TextUtils.equals(coursePrice.getResale(), coursePrice.getOriginPrice())) {
                holder.tvPriceOrigin.setVisibility(View.GONE);
            } else {
                holder.tvPriceOrigin.setVisibility(View.VISIBLE);
                holder.tvPriceOrigin.setText(coursePrice.getPrefix() + coursePrice.getOriginPrice());
                // setFlags replaces the paint's flags rather than adding to them, which is why
                // anti-aliasing is set again next to the strike-through.
                holder.tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
        }

        // A missing difficulty entity counts as 0, which hides the label and leaves the star row
        // empty.
        int mDifficulty = 0;
        if (courseRecommendEntity.getCourseDifficulty() != null) {
            mDifficulty = courseRecommendEntity.getCourseDifficulty().getAlias();
        }
        // recycled holders may still carry stars from a previous item
        holder.starImgLayout.removeAllViews();
        if (mDifficulty == 0) {
            holder.tvDifficulty.setVisibility(View.GONE);
        } else {
            holder.tvDifficulty.setVisibility(View.VISIBLE);
            // One 12dp star with a 2dp right margin is added per difficulty level, so alias 3 adds
            // three stars; the sizes are converted from dp for the screen density.
            for (int i = 0; i < mDifficulty; i++) {
                ImageView imageView = new ImageView(mContext);
                imageView.setImageResource(R.drawable.ct_icon_course_recom_difficulty_star);
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(SizeUtils.Dp2Px(mContext, 12), SizeUtils.Dp2Px(mContext, 12));
                layoutParams.rightMargin = SizeUtils.Dp2Px(mContext, 2);
                holder.starImgLayout.addView(imageView, layoutParams);
            }
        }
    }

    @Override
    public void itemBuryShow(int dataPosition) {
        // Logs the data position and item id, then passes the id to show_12_03_012 on the shared
        // detail log.
        CourseRecommendEntity entity = getItemAt(dataPosition);
        logger.d("itemBuryShow:position=" + dataPosition + ",id=" + entity.getId());
        ctDetailLog.show_12_03_012(entity.getId());
    }

    @Override
    public int getDataItemType(int dataPosition) {
        // All data rows share one view type, so one holder layout serves every item.
        return 0;
    }

    /**
     * Holds every view the bind step touches, looked up once per inflated row so binding does no
     * view searches.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSubTitle;
        TextView tvDifficulty;
        TextView tvNotice;
        LinearLayout starImgLayout;
        RelativeLayout rlChineseTeacher;
        ImageView ivChineseTeacher;
        TextView tvChineseTeacherType;
        TextView tvChineseTeacherName;
        RelativeLayout rlCounselorTeacher;
        ImageView ivCounselorTeacher;
        TextView tvCounselorTeacherType;
        TextView tvCounselorTeacherName;
        RelativeLayout rlForeignTeacher;
        ImageView ivForeignTeacher;
        TextView tvForeignTeacherType;
        TextView tvForeignTeacherName;
        LinearLayout llPrice;
        TextView tvPrice;
        TextView tvPriceOrigin;
        RelativeLayout rl_ct_literacy_course_price_lable;
        TextView tv_ct_literacy_course_price_text;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_knownledge_break_title);
            tvSubTitle = itemView.findViewById(R.id.tv_knownledge_break_sub_title);
            tvDifficulty = itemView.findViewById(R.id.tv_knownledge_break_difficulty);
            starImgLayout = itemView.findViewById(R.id.ll_knownledge_break_difficulty_imgs);
            tvNotice = itemView.findViewById(R.id.tv_knownledge_break_notice);
            rlChineseTeacher = itemView.findViewById(R.id.rl_knownledge_break_chineseteacher);
            ivChineseTeacher = itemView.findViewById(R.id.iv_knownledge_break_chineseteacher);
            tvChineseTeacherType = itemView.findViewById(R.id.tv_knownledge_break_chineseteacher_type);
            tvChineseTeacherName = itemView.findViewById(R.id.tv_knownledge_break_chineseteacher_name);
            rlCounselorTeacher = itemView.findViewById(R.id.rl_knownledge_break_counselorteacher);
            ivCounselorTeacher = itemView.findViewById(R.id.iv_knownledge_break_counselorteacher);
            tvCounselorTeacherType = itemView.findViewById(R.id.tv_knownledge_break_counselorteacher_type);
            tvCounselorTeacherName = itemView.findViewById(R.id.tv_knownledge_breaks_counselorteacher_name);
            rlForeignTeacher = itemView.findViewById(R.id.rl_knownledge_break_foreignteacher);
            ivForeignTeacher = itemView.findViewById(R.id.iv_knownledge_break_foreignteacher);
            tvForeignTeacherType = itemView.findViewById(R.id.tv_knownledge_break_foreignteacher_type);
            tvForeignTeacherName = itemView.findViewById(R.id.tv_knownledge_breaks_foreignteacher_name);
            llPrice = itemView.findViewById(R.id.ll_knownledge_break_price);
            tvPrice = itemView.findViewById(R.id.tv_knownledge_break_price);
            tvPriceOrigin = itemView.findViewById(R.id.tv_knownledge_break_price_origin);
            rl_ct_literacy_course_price_lable = itemView.findViewById(R.id.rl_ct_literacy_course_price_lable);
            tv_ct_literacy_course_price_text = itemView.findViewById(R.id.tv_ct_literacy_course_price_text);
        }
    }
}
