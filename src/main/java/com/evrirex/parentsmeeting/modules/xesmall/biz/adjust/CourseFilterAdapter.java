/*
 * Shows a list of Card entries as cells carrying each card's name. Cards whose isClick() is true
 * get a tinted background and bold red text, and the rest get a light background and regular dark
 * text. Taps pass through a 500 ms throttle and reach one registered listener as the cell's layout
 * position. The adapter keeps no selection of its own, so the caller must change the cards and
 * call setData to move the highlight.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Card;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CourseFilterAdapter extends RecyclerView.Adapter {
    /**
     * 数据
     */
    protected List<Card> mData = new ArrayList<>();
    /**
     * Stays null until setOnItemClickListener is called, and clicks are dropped while it is null.
     */
    private OnItemClickListener mOnItemClickListener;
    public CourseFilterAdapter(List<Card> data) {
        this.mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_filter, parent, false);
        return new FilterVH(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterVH vh = (FilterVH) holder;
        // The position indexes straight into mData, so the list must not shrink without setData or
        // a notify call.
        vh.tvSon.setText(mData.get(position).getName());

        // Both branches set the background, colour and typeface, so a recycled holder never keeps
        // the styling of the card it showed before.
        if (mData.get(position).isClick()) {
            vh.tvParent.setBackground(BaseApplication.getContext().getResources().getDrawable(R.drawable.shape_corners_solid_1aea042b));
            vh.tvSon.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.COLOR_EB002A));
            vh.tvSon.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            vh.tvParent.setBackground(BaseApplication.getContext().getResources().getDrawable(R.drawable.shape_corners_solid_fafafa));
            vh.tvSon.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.COLOR_212831));
            vh.tvSon.setTypeface(Typeface.DEFAULT);
        }
    }

    public void setData(List<Card> data) {
        // Swaps the reference and redraws every row, with no diffing.
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class FilterVH extends RecyclerView.ViewHolder {
        private TextView tvSon;
        private RelativeLayout tvParent;

        public FilterVH(View view) {
            super(view);
            tvSon = (TextView) view.findViewById(R.id.tv_son);
            tvParent = (RelativeLayout) view.findViewById(R.id.rl_parent);
            // The subscription is made once per holder at creation and reads mOnItemClickListener
            // only when a click happens, so a listener set later is still reached. throttleFirst
            // keeps the first click in each 500 ms window and drops quick repeats.
            RxView.clicks(tvParent)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (mOnItemClickListener != null) {
                                // getLayoutPosition is read at click time, so it reflects the
                                // holder's current place and not the place it had when bound.
                                mOnItemClickListener.onClick(getLayoutPosition());
                            }
                        }
                    });
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
