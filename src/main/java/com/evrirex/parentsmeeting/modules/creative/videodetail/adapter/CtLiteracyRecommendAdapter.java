/*
 * Binds course recommendation entities into image cards in a RecyclerView built on the
 * header/footer base adapter, using one layout for every data item. Each card shows the course
 * image, the title, a comma-joined list of the Chinese teachers, and either a promotion label for
 * promotion types 8 and 12 or a resale price with an optional struck-through origin price. Holders
 * are recycled, so each price branch sets visibility both ways. itemBuryShow reports a shown
 * item's id to a detail log fetched for the activity on each call, and posts any exception to the
 * crash reporter instead of throwing.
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
import android.widget.TextView;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.config.ImageConfig;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.base.adpter.CtHFRecyclerViewAdapter;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CoursePrice;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CoursePromotion;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CourseRecommendEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CourseTeacher;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtDetailLog;

import java.util.ArrayList;

public class CtLiteracyRecommendAdapter extends CtHFRecyclerViewAdapter<CourseRecommendEntity, CtLiteracyRecommendAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Logger logger = LoggerFactory.getLogger("CtLiteracyRecommendAdapter");

    public CtLiteracyRecommendAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        logger.setLogMethod(false);
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.ct_video_item_recommend, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, int position) {
        CourseRecommendEntity courseRecommendEntity = getItemAt(position);
        holder.mContentTextView.setText(courseRecommendEntity.getCourseName());
        ImageConfig.with(holder.itemView.getContext())
                .load(courseRecommendEntity.getImgUrl())
                .placeHolder(R.drawable.ct_image_background)
                .error(R.drawable.ct_image_background)
                .into(holder.mImageView);
        ArrayList<CourseTeacher> mTeachers = courseRecommendEntity.getChineseTeacher();
        // Names are joined with commas and no trailing separator, so teachers A, B and C give
        // "授课：A,B,C", and an empty list leaves just the prefix.
        String courseTeachers = "";
        for (int i = 0; i < mTeachers.size(); i++) {
            courseTeachers += mTeachers.get(i).getName();
            if (i < mTeachers.size() - 1) {
                courseTeachers += ",";
            }
        }
        holder.mTeacherTextView.setText("授课：" + courseTeachers);
        CoursePromotion mPromotion = courseRecommendEntity.getCoursePromotion();
        int type = mPromotion.getType();
        CoursePrice mCoursePrice = courseRecommendEntity.getPrice();
        // Types 8 and 12 show the label and hide the price row; the label's background and price
        // source depend on the type, while the prefix always comes from the course price.
        if (type == 8 || type == 12) {
            String labelPrice = "";
            if (type == 8) {//组合
                // A type-8 promotion prefers its own resale price and falls back to the course
                // resale price when it has none.
                labelPrice = mPromotion.getPrice() != null ? mPromotion.getPrice().getResale() : mCoursePrice.getResale();
                holder.rl_ct_literacy_course_price_lable.setBackgroundResource(R.drawable.bg_ct_literacy_course_price_group);
            } else if (type == 12) {//预售
                labelPrice = mCoursePrice.getResale();
                holder.rl_ct_literacy_course_price_lable.setBackgroundResource(R.drawable.bg_ct_literacy_course_price_pre);
            }
            holder.tv_ct_literacy_course_price_text.setText(mCoursePrice.getPrefix() + labelPrice);
            holder.rl_ct_literacy_course_price_lable.setVisibility(View.VISIBLE);
            holder.ll_knownledge_break_price.setVisibility(View.GONE);
        } else {
            holder.rl_ct_literacy_course_price_lable.setVisibility(View.GONE);
            holder.ll_knownledge_break_price.setVisibility(View.VISIBLE);
            // TextUtils.equals counts two nulls as equal, so the origin price is also hidden when
            // neither price is set.
            if (TextUtils.equals(mCoursePrice.getResale(), mCoursePrice.getOriginPrice())) {
                holder.tvPriceOrigin.setVisibility(View.GONE);
            } else {
                holder.tvPriceOrigin.setVisibility(View.VISIBLE);
                holder.tvPriceOrigin.setText(mCoursePrice.getPrefix() + mCoursePrice.getOriginPrice());
                // setFlags overwrites all paint flags, so anti-aliasing is listed again next to
                // the strike-through.
                holder.tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
            holder.tv_knownledge_break_price.setText(mCoursePrice.getPrefix() + mCoursePrice.getResale());
        }
    }

    @Override
    public void itemBuryShow(int dataPosition) {
        // The data lookup and the FragmentActivity cast both sit inside the try, so a failed
        // lookup or a context of another type is posted via XrsCrashReport rather than thrown out
        // of the list.
        try {
            CourseRecommendEntity entity = getItemAt(dataPosition);
            logger.d("itemBuryShow:position=" + dataPosition + ",id=" + entity.getId());
            CtDetailLog.getInstance((FragmentActivity) mContext).show_12_03_012(entity.getId());
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }

    @Override
    public int getDataItemType(int dataPosition) {
        // Every data row uses view type 0, so onCreateDataItemViewHolder ignores its viewType
        // argument.
        return 0;
    }

    /**
     * Caches the card's views once per inflated row; the price views are private and reached only
     * from the enclosing adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;
        public TextView mContentTextView;
        public TextView mTeacherTextView;
        private View ll_knownledge_break_price;
        private TextView tv_knownledge_break_price;
        private TextView tvPriceOrigin;
        private View rl_ct_literacy_course_price_lable;
        private TextView tv_ct_literacy_course_price_text;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.ct_literacy_recommend_url_iv);
            mContentTextView = itemView.findViewById(R.id.ct_literacy_recommend_title_tv);
            mTeacherTextView = itemView.findViewById(R.id.ct_literacy_course_teacher);
            rl_ct_literacy_course_price_lable = itemView.findViewById(R.id.rl_ct_literacy_course_price_lable);
            tv_ct_literacy_course_price_text = itemView.findViewById(R.id.tv_ct_literacy_course_price_text);
            ll_knownledge_break_price = itemView.findViewById(R.id.ll_knownledge_break_price);
            tvPriceOrigin = itemView.findViewById(R.id.tv_knownledge_break_price_origin);
            tv_knownledge_break_price = itemView.findViewById(R.id.tv_knownledge_break_price);
        }
    }
}
