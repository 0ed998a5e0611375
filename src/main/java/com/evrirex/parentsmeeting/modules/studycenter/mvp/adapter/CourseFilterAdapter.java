/*
 * Shows filter Cards as chips whose look follows each Card's isClick flag: a tinted background
 * with red bold text when set, and a light background with plain dark text when not. A tap on the
 * chip container reports the holder's current layout position to OnItemClickListener. The adapter
 * never changes selection itself, so the caller flips the Cards' flags and then calls setData or a
 * notify method to redraw.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Card;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.RxViewUtils;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CourseFilterAdapter extends RecyclerView.Adapter {

    /**
     * The empty default is overwritten by the constructor, so a null list passed there makes
     * getItemCount throw.
     */
    protected List<Card> mData = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    public CourseFilterAdapter(List<Card> data) {
        this.mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_course_filter, viewGroup, false);
        return new FilterVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FilterVH holder = (FilterVH) viewHolder;
        holder.tvSon.setText(mData.get(position).getName());
        // Both branches set background, color and typeface, so a recycled chip never keeps its
        // previous style.
        if (mData.get(position).isClick()) {
            holder.tvParent.setBackground(UIUtil.getDrawable(R.drawable.shape_corners_solid_1aea042b));
            holder.tvSon.setTextColor(UIUtil.getColor(R.color.studycenter_color_eb002a));
            holder.tvSon.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.tvParent.setBackground(UIUtil.getDrawable(R.drawable.shape_corners_solid_fafafa));
            holder.tvSon.setTextColor(UIUtil.getColor(R.color.studycenter_color_212831));
            holder.tvSon.setTypeface(Typeface.DEFAULT);
        }
    }

    public class FilterVH extends RecyclerView.ViewHolder {
        private TextView tvSon;
        private RelativeLayout tvParent;

        public FilterVH(View view) {
            super(view);
            tvSon = view.findViewById(R.id.tv_son);
            tvParent = view.findViewById(R.id.rl_parent);

            // Subscribed once per holder; because getLayoutPosition is read at tap time, the
            // reported index follows later rebinds.
            RxViewUtils.clicks(tvParent, new Consumer<Object>() {
                @Override
                public void accept(Object object) throws Exception {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * Replaces the list reference and redraws all chips.
     */
    public void setData(List<Card> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnItemClickListener {
        void onClick(int pos);
    }
}
