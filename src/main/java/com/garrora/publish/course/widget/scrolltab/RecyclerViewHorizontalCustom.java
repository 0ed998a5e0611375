package com.garrora.publish.course.widget.scrolltab;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.course.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal tab strip: every label sits in an item of the same width, the selected one is kept in
 * the middle of the strip. A tap or a swipe that settles on another item selects it and reports
 * its label and position to the ItemListener; scrollToX moves the selection without reporting.
 */
public class RecyclerViewHorizontalCustom extends RecyclerView {

    private final List<String> amountList = new ArrayList<>();
    private ItemListener itemListener;
    private int itemLayout;
    private int itemWidth;
    private int itemSpace;
    private int selectedPosition;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private final AmountAdapter adapter = new AmountAdapter();

    public RecyclerViewHorizontalCustom(@NonNull Context context) {
        super(context);
    }

    public RecyclerViewHorizontalCustom(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewHorizontalCustom(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAmountList(List<String> list) {
        amountList.clear();
        if (list != null) {
            amountList.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * @param itemLayout       item layout holding a TextView with id title
     * @param itemWidth        width of one item in px
     * @param selectedPosition item selected at the start
     * @param itemSpace        horizontal margin of each item in px
     */
    public void init(Context context, ItemListener listener, int itemLayout, float itemWidth,
                     int selectedPosition, int itemSpace) {
        this.itemListener = listener;
        this.itemLayout = itemLayout;
        this.itemWidth = Math.round(itemWidth);
        this.itemSpace = itemSpace;
        this.selectedPosition = selectedPosition;
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
        setClipToPadding(false);
        setAdapter(adapter);
        if (getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(this);
        }
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState != SCROLL_STATE_IDLE) {
                    return;
                }
                View snapView = snapHelper.findSnapView(getLayoutManager());
                if (snapView == null) {
                    return;
                }
                int position = getChildAdapterPosition(snapView);
                if (position != NO_POSITION && position != RecyclerViewHorizontalCustom.this.selectedPosition) {
                    select(position, true);
                }
            }
        });
        scrollToX(selectedPosition);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Side padding lets the first and the last item reach the middle of the strip.
        int side = Math.max(0, (w - itemWidth) / 2 - itemSpace);
        setPadding(side, getPaddingTop(), side, getPaddingBottom());
        post(() -> scrollToX(selectedPosition));
    }

    /**
     * Selects the item at position and moves it to the middle, without calling the listener.
     */
    public void scrollToX(int position) {
        if (position < 0 || position >= amountList.size()) {
            return;
        }
        select(position, false);
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            int offset = (getWidth() - getPaddingLeft() - getPaddingRight() - itemWidth) / 2 - itemSpace;
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, Math.max(0, offset));
        } else {
            scrollToPosition(position);
        }
    }

    private void select(int position, boolean notify) {
        int old = selectedPosition;
        selectedPosition = position;
        adapter.notifyItemChanged(old);
        adapter.notifyItemChanged(position);
        if (notify && itemListener != null) {
            itemListener.getValue(amountList.get(position), position);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    private class AmountAdapter extends Adapter<AmountHolder> {

        @NonNull
        @Override
        public AmountHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
            MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
            lp.width = itemWidth;
            lp.leftMargin = itemSpace;
            lp.rightMargin = itemSpace;
            view.setLayoutParams(lp);
            return new AmountHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AmountHolder holder, int position) {
            boolean selected = position == selectedPosition;
            if (holder.title != null) {
                holder.title.setText(amountList.get(position));
                holder.title.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                holder.title.setAlpha(selected ? 1f : 0.6f);
            }
            holder.itemView.setSelected(selected);
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (pos == NO_POSITION) {
                    return;
                }
                if (pos != selectedPosition) {
                    select(pos, true);
                }
                int dx = v.getLeft() + v.getWidth() / 2 - getWidth() / 2;
                smoothScrollBy(dx, 0);
            });
        }

        @Override
        public int getItemCount() {
            return amountList.size();
        }
    }

    private static class AmountHolder extends ViewHolder {
        final TextView title;

        AmountHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }
}
