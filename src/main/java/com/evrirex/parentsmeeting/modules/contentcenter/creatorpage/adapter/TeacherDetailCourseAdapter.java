/*
 * Renders a list of course cards, each showing a title (with the first subject as a tag when there
 * is one), a subtitle, and a price area. The price area shows either a promotion block or a
 * regular price block. setData swaps in the list and redraws every row. For each row,
 * onBindViewHolder sets the card's top margin and fills the views through setCourseData. It then
 * calls show_04_09_010 with the course id and routes card clicks to the listener. Binding casts
 * the stored Context to FragmentActivity, so the adapter must be built with one.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.widget.textView.TagTextView;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorLogViewModel;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;
import com.evrirex.ui.entity.coursecard.PriceEntity;
import com.evrirex.ui.entity.coursecard.PromotionEntity;

import java.util.List;

public class TeacherDetailCourseAdapter extends RecyclerView.Adapter<TeacherDetailCourseAdapter.ViewHolder> {

    /**
     * Used both to inflate rows and, cast to FragmentActivity, to get the CreatorLogViewModel
     * instance during every bind.
     */
    private final Context mContext;
    private final OnTeacherCourseItemClickListener onItemClickListener;
    /**
     * Stays null until setData is called; getItemCount treats null as an empty list.
     */
    private List<CourseListItemEntity> data;

    public TeacherDetailCourseAdapter(Context mContext, OnTeacherCourseItemClickListener onTeacherCourseItemClickListener) {
        this.mContext = mContext;
        this.onItemClickListener = onTeacherCourseItemClickListener;
    }

    /**
     * Inflates with the parent but attachToRoot false, so RecyclerView attaches the row itself
     * while the root keeps the parent's layout params.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.content_item_teacher_detail_course, parent, false);
        return new TeacherDetailCourseAdapter.ViewHolder(contentView);
    }

    /**
     * Called again for each position a recycled holder takes, so every view it touches must be set
     * on every branch.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The params object is shared with the recycled card, so both branches assign topMargin.
        // Without the else, a card reused at position 0 would keep the 8 dp gap from its earlier
        // position.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.clCourseCard1.getLayoutParams();
        if (position > 0) {
            params.topMargin = XesDensityUtils.dp2px(8);
        } else {
            params.topMargin = 0;
        }
        final CourseListItemEntity item = data.get(position);
        setCourseData(holder.tvCourseTitle1, holder.tvCourseSubtitle1, holder.flPriceContent1,
                holder.llKnownledgeBreakPromotion1, holder.tvKnownledgeBreakPromotionType1, holder.tvKnownledgeBreakPromotionPrice1, holder.llKnownledgeBreakPrice1, holder.tvKnownledgeBreakPriceOrigin1, holder.tvKnownledgeBreakPrice1, item);
        // Runs on every bind, including rebinds after scrolling or setData, and passes the course
        // id converted to a string.
        CreatorLogViewModel.getInstance((FragmentActivity) mContext).show_04_09_010(item.getCourseId() + "");
        // The listener captures this bind's item, and each rebind replaces it, so a click reports
        // the course now shown rather than an earlier one.
        holder.clCourseCard1.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item);
                }
            }
        });
    }

    /**
     * Picks one of three price layouts. Promotion type 8 or 12 shows the promotion block with its
     * own background and text colour. Any other promotion, or no promotion, shows the regular
     * price block if getPrice is non-null. Otherwise both blocks are hidden.
     */
    private void setCourseData(TagTextView tvCourseTitle, TextView tvCourseSubtitle, FrameLayout flPriceContent,
                               LinearLayout llKnownledgeBreakPromotion, TextView tvKnownledgeBreakPromotionType, TextView tvKnownledgeBreakPromotionPrice,
                               LinearLayout llKnownledgeBreakPrice, TextView tvKnownledgeBreakPriceOrigin, TextView tvKnownledgeBreakPrice, CourseListItemEntity courseBean) {
        // With subjects, the title gets a styled 12-size white tag built from the first subject's
        // name. Without them, only the course name is set.
        if (XesEmptyUtils.isNotEmpty(courseBean.getSubjects())) {
            tvCourseTitle.setTagTextSize(12);
            tvCourseTitle.setTagTextColor("#FFFFFFFF");
            tvCourseTitle.setTagsBackgroundStyle(R.drawable.shape_corners_2dp_dcaf80);
            // Only the first subject is shown, as the single tag before the course name.
            tvCourseTitle.setSingleTagAndContent(courseBean.getSubjects().get(0).getName(), courseBean.getCourseName());
            tvCourseTitle.setGravity(Gravity.NO_GRAVITY);
        } else {
            tvCourseTitle.setText(courseBean.getCourseName());
        }

        // Example: with "Sat" as the school time and "10 lessons" as the syllabus description, the
        // subtitle becomes "Sat·10 lessons". A missing or empty description leaves "Sat" alone.
        String courseTime = courseBean.getSchoolTimeName();
        String syllabusDesc = null;
        if (null != courseBean.getSyllabusNum() && !TextUtils.isEmpty(courseBean.getSyllabusNum().getDesc())) {
            syllabusDesc = courseTime + "·" + courseBean.getSyllabusNum().getDesc();
        } else {
            syllabusDesc = courseTime;
        }
        tvCourseSubtitle.setText(syllabusDesc);

        if (courseBean.getPromotion() != null) {
            PromotionEntity promotionEntity = courseBean.getPromotion();
            // Types 8 and 12 fill the same two text views from the promotion's price, with the
            // type text from getDesc. They differ only in background drawable and price colour.
            if (promotionEntity.getType() == 8) {
                llKnownledgeBreakPromotion.setVisibility(View.VISIBLE);
                llKnownledgeBreakPrice.setVisibility(View.GONE);
                llKnownledgeBreakPromotion.setBackgroundResource(R.drawable.bg_content_common_card_pintuan_literacy);
                tvKnownledgeBreakPromotionType.setText(promotionEntity.getPrice().getDesc());
                // Concatenates prefix, resale and suffix. For example, "¥" + "99" + "" gives
                // "¥99".
                tvKnownledgeBreakPromotionPrice.setText(promotionEntity.getPrice().getPrefix() + promotionEntity.getPrice().getResale() + promotionEntity.getPrice().getSuffix());
                tvKnownledgeBreakPromotionPrice.setTextColor(mContext.getResources().getColor(R.color.COLOR_BE8243));
            } else if (promotionEntity.getType() == 12) {
                llKnownledgeBreakPromotion.setVisibility(View.VISIBLE);
                llKnownledgeBreakPrice.setVisibility(View.GONE);
                llKnownledgeBreakPromotion.setBackgroundResource(R.drawable.bg_content_common_card_yushou_literacy);
                tvKnownledgeBreakPromotionType.setText(promotionEntity.getPrice().getDesc());
                tvKnownledgeBreakPromotionPrice.setTextColor(mContext.getResources().getColor(R.color.COLOR_FE9B43));
                tvKnownledgeBreakPromotionPrice.setText(promotionEntity.getPrice().getPrefix() + promotionEntity.getPrice().getResale() + promotionEntity.getPrice().getSuffix());
            } else {
                // Any other promotion type falls back to the same regular-price rendering as the
                // no-promotion branch below. The one exception is how a non-empty resale text is
                // styled.
                llKnownledgeBreakPromotion.setVisibility(View.GONE);
                if (courseBean.getPrice() != null) {
                    llKnownledgeBreakPrice.setVisibility(View.VISIBLE);
                    PriceEntity priceBean = courseBean.getPrice();
                    // Without a prefix, the price is plain resale plus suffix. With a prefix, only
                    // the prefix is drawn at 13 dip. For example, "¥99" spans indices 0 to 1, so
                    // just "¥" is resized and the digits keep the view's own size.
                    if (TextUtils.isEmpty(priceBean.getPrefix())) {
                        tvKnownledgeBreakPrice.setText(priceBean.getResale() + priceBean.getSuffix());
                    } else {
                        String price = priceBean.getPrefix() + priceBean.getResale() + priceBean.getSuffix();
                        SpannableString ssb = new SpannableString(price);
                        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(13, true);
                        ssb.setSpan(absoluteSizeSpan, 0, priceBean.getPrefix().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvKnownledgeBreakPrice.setText(ssb);
                    }

                    // A non-empty resale text replaces the price set just above. In this branch
                    // the whole text is drawn at 13 dip.
                    if (!TextUtils.isEmpty(priceBean.getResaleText())) {
                        String price = priceBean.getResaleText();
                        SpannableString ssb = new SpannableString(price);
                        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(13, true);
                        ssb.setSpan(absoluteSizeSpan, 0, priceBean.getResaleText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvKnownledgeBreakPrice.setText(ssb);
                    }

                    //显示原价
                    if (priceBean.getOriginPrice() != null && !priceBean.getOriginPrice().equals(priceBean.getResale())) {
                        // The original price is struck through only when it exists and differs
                        // from the resale value. For example, origin "199" against resale "99"
                        // shows "¥199" crossed out.
                        tvKnownledgeBreakPriceOrigin.setText(priceBean.getPrefix() + priceBean.getOriginPrice() + priceBean.getSuffix());
                        tvKnownledgeBreakPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    } else {
                        // Clearing the text matters because recycled rows keep the struck-through
                        // paint flag and any old text.
                        tvKnownledgeBreakPriceOrigin.setText("");
                    }

                } else {
                    llKnownledgeBreakPrice.setVisibility(View.GONE);
                }
            }
        } else {
            // No promotion at all: the promotion block is hidden and the regular price block is
            // filled as in the fallback branch above.
            llKnownledgeBreakPromotion.setVisibility(View.GONE);
            if (courseBean.getPrice() != null) {
                llKnownledgeBreakPrice.setVisibility(View.VISIBLE);
                PriceEntity priceBean = courseBean.getPrice();
                if (TextUtils.isEmpty(priceBean.getPrefix())) {
                    tvKnownledgeBreakPrice.setText(priceBean.getResale() + priceBean.getSuffix());
                } else {
                    String price = priceBean.getPrefix() + priceBean.getResale() + priceBean.getSuffix();
                    SpannableString ssb = new SpannableString(price);
                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(13, true);
                    ssb.setSpan(absoluteSizeSpan, 0, priceBean.getPrefix().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvKnownledgeBreakPrice.setText(ssb);
                }

                if (!TextUtils.isEmpty(priceBean.getResaleText())) {
                    // Here a non-empty resale text replaces the price as plain text, with no size
                    // span.
                    tvKnownledgeBreakPrice.setText(priceBean.getResaleText());
                }

                //显示原价
                if (priceBean.getOriginPrice() != null && !priceBean.getOriginPrice().equals(priceBean.getResale())) {
                    tvKnownledgeBreakPriceOrigin.setText(priceBean.getPrefix() + priceBean.getOriginPrice() + priceBean.getSuffix());
                    tvKnownledgeBreakPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else {
                    tvKnownledgeBreakPriceOrigin.setText("");
                }
            } else {
                // With neither a promotion nor a price, both price blocks are hidden, so nothing
                // remains from a recycled row.
                llKnownledgeBreakPrice.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Lets the adapter be attached before any data arrives.
        return (null == data ? 0 : data.size());
    }

    /**
     * Looks up each child view once per inflated row, so binding reuses these references instead
     * of searching the view tree each time.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clCourseCard1;
        TagTextView tvCourseTitle1;
        TextView tvCourseSubtitle1;
        FrameLayout flPriceContent1;
        LinearLayout llKnownledgeBreakPromotion1;
        TextView tvKnownledgeBreakPromotionType1;
        TextView tvKnownledgeBreakPromotionPrice1;
        LinearLayout llKnownledgeBreakPrice1;
        TextView tvKnownledgeBreakPriceOrigin1;
        TextView tvKnownledgeBreakPrice1;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            clCourseCard1 = itemView.findViewById(R.id.cl_course_card1);
            tvCourseTitle1 = itemView.findViewById(R.id.tv_course_title1);
            tvCourseSubtitle1 = itemView.findViewById(R.id.tv_course_sub_title1);
            flPriceContent1 = itemView.findViewById(R.id.fl_price_content1);
            llKnownledgeBreakPromotion1 = itemView.findViewById(R.id.ll_knownledge_break_promotion1);
            tvKnownledgeBreakPromotionType1 = itemView.findViewById(R.id.tv_knownledge_break_promotion_type1);
            tvKnownledgeBreakPromotionPrice1 = itemView.findViewById(R.id.tv_knownledge_break_promotion_price1);
            llKnownledgeBreakPrice1 = itemView.findViewById(R.id.ll_knownledge_break_price1);
            tvKnownledgeBreakPriceOrigin1 = itemView.findViewById(R.id.tv_knownledge_break_price_origin1);
            tvKnownledgeBreakPrice1 = itemView.findViewById(R.id.tv_knownledge_break_price1);
        }
    }

    /**
     * 点击事件接口
     */
    public interface OnTeacherCourseItemClickListener {
        /**
         * Receives the exact item bound to the clicked card.
         */
        void onItemClick(CourseListItemEntity item);
    }

    /**
     * Keeps the given list itself and redraws every row. Changes made later to the same list show
     * only after another notify call.
     */
    public void setData(List<CourseListItemEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list reference held by the adapter, or null before setData.
     */
    public List<CourseListItemEntity> getData() {
        return data;
    }
}
