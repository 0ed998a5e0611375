/*
 * Feeds the ViewPager2 carousel with teacher-and-course cards as an endless loop. It reports
 * Integer.MAX_VALUE items when there are two or more, and maps every adapter position back to a
 * list index by modulo mCount. onBindViewHolder fills the names, comment, action text, tagged
 * title, struck-through original price and sale price, loads the avatar over a rotating
 * background, and fills the tag row. A click opens the item's jump target and reports the click.
 * mCount always follows list.size(), whatever count the caller passes in.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.famousteacher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.widget.textView.TagTextView;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity.ItemListBean;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.PriceUtil;
import com.evrirex.parentsmeeting.widget.SingleLineFlowLayout;

import java.util.List;

public class LooperRecyclerAdapter extends RecyclerView.Adapter<LooperRecyclerAdapter.TextViewHolder> {
    private List<ItemListBean<TeacherAndCourseSectionEntity.ItemMsg>> list;
    private int currentPos = 0;
    private Context mContext;

    /**
     * The mCount argument is ignored and the list must not be null, because size() is called on it
     * directly.
     */
    public LooperRecyclerAdapter(List<ItemListBean<TeacherAndCourseSectionEntity.ItemMsg>> mList, int mCount, Context context) {
        this.list = mList;
        this.mCount = this.list.size();
        this.mContext = context;
    }

    /**
     * Replaces the list, recomputes mCount from it, and refreshes every bound holder.
     */
    public void setDataList(List<ItemListBean<TeacherAndCourseSectionEntity.ItemMsg>> mList, int mCount) {
        this.list = mList;
        this.mCount = this.list.size();
        notifyDataSetChanged();
    }

    /**
     * 实际item个数
     */
    protected int mCount;

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return TextViewHolder.createViewHolder(parent);
    }

    /**
     * Three avatar backgrounds, cycled by adapter position.
     */
    private final int[] AVATAR_BG = new int[]{
            R.drawable.shape_corners_8dp_f1e7e7,
            R.drawable.shape_corners_8dp_d9e1ea,
            R.drawable.shape_corners_8dp_e9dfd8
    };

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
        ItemListBean<TeacherAndCourseSectionEntity.ItemMsg> item = list.get(getRealPosition(position));
        holder.tvTeacherName.setText(item.getItemMsg().getTeacherName());
        holder.tvTeacherDesc.setText(item.getItemMsg().getTeacherDesc());
        holder.tvTeacherComment.setText(item.getItemMsg().getTeacherComment());
        holder.tvActionText.setText(item.getItemMsg().getActionText());
        holder.tvTitle.setSingleTagAndContent(item.getItemMsg().getSubject(), item.getItemMsg().getTitle());
        holder.tvOriPrice.setText(item.getItemMsg().getOriPrice());
        // ORs the strike-through flag into the existing paint flags. Setting it on every bind
        // keeps recycled holders consistent.
        holder.tvOriPrice.getPaint().setFlags(holder.tvOriPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        PriceUtil.setPrice(holder.tvCurPrice, item.getItemMsg().getPricePrefix(), item.getItemMsg().getSalePrice());
        // This uses the virtual position rather than the real index. With 2 items, positions 0, 1,
        // 2 and 3 show items 0, 1, 0 and 1 on backgrounds 0, 1, 2 and 0, so an item's color
        // changes from lap to lap.
        holder.ivTeacherImg.setBackgroundResource(AVATAR_BG[position % 3]);
        ImageLoader.with(mContext)
                .load(item.getItemMsg().getTeacherAvatar())
                .scaleType(ImageView.ScaleType.FIT_CENTER)
                .placeHolder(R.drawable.shape_corners_8dp_dcdee2)
                .error(R.drawable.shape_corners_8dp_dcdee2)
                .rectRoundCorner(16)
                .into(holder.ivTeacherImg);
        holder.flowLayout.setData(item.getItemMsg().getTeacherTag());
        // The jump target and item are captured per bind, so a recycled holder always acts on its
        // latest item.
        final JumpMsgBean jumpMsg = item.getJumpMsg();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (jumpMsg != null) {
                    // Needs mContext to be an Activity, since it is cast before the jump.
                    TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
                }
                // The click is reported even when there is no jump target.
                SectionBuryHelper.click(item);
            }
        });


    }

    @Override
    public int getItemCount() {
        if (list == null || list.isEmpty())
            return 0;
        else if (list.size() == 1) {
            return 1;
        } else {
            return Integer.MAX_VALUE;// 返回一个较大的值，主要用来实现左右循环滑动
        }
    }

    /**
     * 实际item个数
     */
    public int getRealItemCount() {
        return mCount;
    }

    /**
     * 实际列表位置索引
     */
    public int getRealPosition(int position) {
        // With 0 or 1 items every position maps to 0. With 3 items, position 1000 maps to 1000 % 3
        // = 1.
        return mCount <= 1 ? 0 : position % mCount;
    }

    /**
     * 显示索引
     */
    public int getLoopPosition(int position) {
        // Gives a 1-based index in which real index 0 is shown as mCount: with 3 items, real
        // indexes 0, 1 and 2 become 3, 1 and 2.
        int realPosition = getRealPosition(position);
        return realPosition == 0 ? mCount : realPosition;
    }


    static class TextViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView tvTeacherName;
        private AppCompatTextView tvTeacherDesc;
        private AppCompatTextView tvTeacherComment;
        private AppCompatTextView tvActionText;
        private AppCompatTextView tvOriPrice;
        private AppCompatTextView tvCurPrice;
        private AppCompatImageView ivTeacherImg;
        private SingleLineFlowLayout flowLayout;
        private TagTextView tvTitle;

        static TextViewHolder createViewHolder(@NonNull ViewGroup parent) {
            // Inflates without attaching to the parent, since RecyclerView attaches item views
            // itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_center_template_teacher_course_item, parent, false);
            return new TextViewHolder(itemView);
        }

        TextViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTeacherName = itemView.findViewById(R.id.tv_teacher_name);
            tvTeacherDesc = itemView.findViewById(R.id.tv_teacher_desc);
            tvTeacherComment = itemView.findViewById(R.id.tv_teacher_comment);
            tvOriPrice = itemView.findViewById(R.id.tv_ori_price);
            tvCurPrice = itemView.findViewById(R.id.tv_cur_price);
            tvActionText = itemView.findViewById(R.id.tv_action_text);
            ivTeacherImg = itemView.findViewById(R.id.iv_teacher_avatar);
            flowLayout = itemView.findViewById(R.id.single_flow_layout);
            tvTitle = itemView.findViewById(R.id.tv_course_title);
            // Sets the title tag's text size, color and background once per holder, so binds only
            // supply the tag and content.
            tvTitle.setTagTextSizePX((int) itemView.getResources().getDimension(R.dimen.xes_dp_value_12));
            tvTitle.setTagTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
            tvTitle.setTagsBackgroundStyle(R.drawable.shape_corners_2dp_dcaf80);
            tvTitle.setGravity(Gravity.NO_GRAVITY);
        }
    }

}
