/*
 * Shows filter Cards as a plain text list. The text is red and bold when the Card's isClick flag
 * is set, and dark otherwise. An unselected Card with an empty or null id is still drawn bold. A
 * tap anywhere on a row reports its current layout position to OnItemClickListener. The adapter
 * never changes selection itself; the caller updates the Cards and then calls setData or a notify
 * method.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Card;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.RxViewUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

public class LinearCourseFilterAdapter extends RecyclerView.Adapter {

    /**
     * No default is given, so the constructor must receive a non-null list or getItemCount throws.
     */
    protected List<Card> mData;

    private OnItemClickListener mOnItemClickListener;

    public LinearCourseFilterAdapter(List<Card> data) {
        this.mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_linear_course_filter, viewGroup, false);
        return new FilterVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FilterVH holder = (FilterVH) viewHolder;
        holder.tvSon.setText(mData.get(position).getName());
        if (mData.get(position).isClick()) {
            holder.tvSon.setTextColor(ContextUtil.getContext().getResources().getColor(R.color.studycenter_color_eb002a));
            holder.tvSon.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.tvSon.setTextColor(ContextUtil.getContext().getResources().getColor(R.color.studycenter_color_212831));

            // TextUtils.isEmpty is true for both null and "", so either kind of id gets the bold
            // style.
            if(TextUtils.isEmpty(mData.get(position).getId())){
                //没有 id 的条目加粗显示
                holder.tvSon.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                holder.tvSon.setTypeface(Typeface.DEFAULT);
            }
        }
    }

    public class FilterVH extends RecyclerView.ViewHolder {
        private TextView tvSon;
        private RelativeLayout tvParent;

        public FilterVH(View view) {
            super(view);
            tvSon = view.findViewById(R.id.tv_name);

            // The whole row is the tap target; the position is read at tap time, so it follows
            // rebinds.
            RxViewUtils.clicks(view, new Consumer<Object>() {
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
     * Replaces the list reference and redraws every row.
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
