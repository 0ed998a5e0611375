/*
 * Provides a single-item vlayout section that shows a grade group title with an arrow icon. The
 * index passed in decides the title's top margin, and isHide picks which arrow drawable is shown.
 * The title, flag and index are fixed at construction, and each bind applies them again, including
 * loading the title typeface from assets.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.grade;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

public class GradeItemTitleAdapter extends DelegateAdapter.Adapter<GradeItemTitleAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private final String mTitle;
    private boolean isHide;
    private Context mContext;
    /**
     * 0 marks the first title, which gets the smaller top margin.
     */
    private int index = 0;
    /**
     * This listener is only stored by its setter.
     */
    private onGradeTitleClickListener mListener;

    public void setOnGradeClickListener(onGradeTitleClickListener listener) {
        this.mListener = listener;
    }

    public GradeItemTitleAdapter(Context context, String title, boolean isHide, int index) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mTitle = title;
        this.isHide = isHide;
        this.index = index;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The second argument sets the item count to 1, which matches getItemCount.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(10, 1);
        return linearLayoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_home_grade_title, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //非第一个标题时上方间距更大
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mTitle.getLayoutParams();
        // For example, index 0 gives a 7dp top margin and any other index gives 28dp.
        if (index != 0) {
            layoutParams.topMargin = XesDensityUtils.dp2px(28);
        } else {
            layoutParams.topMargin = XesDensityUtils.dp2px(7);
        }
        // The params are set again so the changed margin is applied and a new layout is requested.
        holder.mTitle.setLayoutParams(layoutParams);
        holder.mTitle.setText(mTitle);
        // The font file must exist in the app assets, because createFromAsset throws when it
        // cannot find it. A new Typeface is built on every bind.
        holder.mTitle.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "DIN-Medium.otf"));

        setImageBackground(holder.ivArrow, isHide);
    }

    @Override
    public int getItemCount() {
        // The section always has exactly one row, the title.
        return 1;
    }

    private void setImageBackground(AppCompatImageView ivArrow, boolean isHide) {
        // A true value shows the plain arrow drawable and a false value shows the up variant.
        if (isHide) {
            ivArrow.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_centercontent_home_grade_switch_arrow_black));
        } else {
            ivArrow.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_centercontent_home_grade_switch_arrow_black_up));
        }
    }

    public interface onGradeTitleClickListener {
        /**
         * This callback receives the item name and its position.
         */
        void onGradeTitleClick(String itemName, int position);
    }


    /**
     * The holder keeps the title text and the arrow image that onBindViewHolder updates.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;
        private AppCompatImageView ivArrow;

        public ViewHolder(View itemView) {
            super(itemView);

            mTitle = itemView.findViewById(R.id.tv_grade_name_title);
            ivArrow = itemView.findViewById(R.id.iv_grade_arrow);
        }
    }
}
