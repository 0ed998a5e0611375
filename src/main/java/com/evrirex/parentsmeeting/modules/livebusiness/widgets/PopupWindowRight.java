/*
 * Shows a single-choice list that slides in from the right edge of an Activity. Each entry is a
 * Pair whose first value, cast to String, is shown as the label, and whose second value is passed
 * back untouched. setItemData builds the RecyclerView on its first call, and later calls only
 * rebind the rows. Tapping a row marks it selected, reports position, label and payload to the
 * listener, and then dismisses the popup. The selected position is kept between showings and can
 * also be set from outside with setItemClicked.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.widgets;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.livebasics.R;

/**
 * 课中右侧自定义选择框
 */
public class PopupWindowRight extends PopupWindow{

    private View mContentView;

    private RecyclerView mRecycleView;

    private Context mContext;

    /**
     * -1 marks that no row is selected, since adapter positions start at 0.
     */
    private int selectedPosition = -1;

    /**
     * 传入数据
     */
    private Pair[] mData;

    private ContentItemAdapter mAdapter;

    /**
     * location : 对应传入的第一个原素
     * data : 第二个原素，传入的数据
     */
    public interface RightPopItemClickListener {
        void onItemClick(int position, String location, Object data);
    }

    private RightPopItemClickListener mItemClickListener;


    public PopupWindowRight(Context context) {
        super(context);
        initPopup(context);
    }

    public PopupWindowRight(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPopup(context);
    }

    public PopupWindowRight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPopup(context);
    }

    public PopupWindowRight(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPopup(context);
    }


    private void initPopup(Context context) {

        mContext = context;

        // The popup size is fixed here, so the context must be an Activity or the cast below
        // throws. The height is read once, when the popup is built; if the Activity's content view
        // has not been laid out yet, it reads 0.
        mContentView = LayoutInflater.from(context).inflate(R.layout.layout_popuwindow_right,null);
        setContentView(mContentView);

        /* 设置弹出窗体的宽和高 */
        //动态获取高度
        int height = ((Activity) context).findViewById(android.R.id.content).getHeight();
        setWidth(XesDensityUtils.dp2px(450));
        setHeight(height);

        /* 设置弹出窗体不获取焦点 */
        setFocusable(false);

        /* 设置点击窗口外边窗口消失 */
        setOutsideTouchable(true);

        // The background is set to transparent, so the content layout shows with no frame, and
        // touches outside the popup can dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //设置 popup 内容区域
        initView(context);
    }

    private void initView(Context context) {
        mRecycleView = (RecyclerView) mContentView.findViewById(R.id.popu_right_recycle);
    }

    /**
     * The RecyclerView is set up only while mData is still null. After that, swapping the array
     * and calling notifyDataSetChanged is enough, because the adapter reads mData directly.
     */
    public void setItemData(Pair[] item) {
        if (mData == null) {
            mData = item;
            initRecycleView();
        } else {
            mData = item;
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    public void refreshItemData(Pair[] item){
        mData = item;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Moves the highlight to the given position on the next rebind; it does not call the click
     * listener.
     */
    public void setItemClicked(int postion) {
        selectedPosition = postion;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setItemClickListener(RightPopItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecycleView.setLayoutManager(layoutManager);
        mAdapter = new ContentItemAdapter();
        mRecycleView.setAdapter(mAdapter);
        // A 16dp spacing is added below every row and above the first row, so rows are separated
        // evenly.
        mRecycleView.addItemDecoration(new SpacesItemDecoration(XesDensityUtils.dp2px(16)));
    }

    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space=space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,RecyclerView parent, RecyclerView.State state) {
            // Example: with a 16dp space, row 0 gets 16dp above and 16dp below it, and row 1 gets
            // 16dp below it only, so every gap is 16dp.
            outRect.bottom=space;
            //第一个条目额外加上顶部间距
            if (parent.getChildPosition(view) ==0)
                outRect.top = space;
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView itemTextView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemTextView = (TextView) itemView.findViewById(R.id.right_pop_item_tv);
        }
    }

    class ContentItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        /**
         * Holds the holder currently showing the selection, so a click can clear the old highlight
         * directly instead of rebinding every row.
         */
        private ItemViewHolder mLastClickedHolder;

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.layout_popuwindows_right_item_tv, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // Throws a ClassCastException if a Pair's first value is not a String.
            holder.itemTextView.setText((String) mData[position].first);

            if (selectedPosition == position) {
                mLastClickedHolder = holder;
                holder.itemTextView.setSelected(true);
            } else {
                holder.itemTextView.setSelected(false);
            }

            // The position captured here is the one from this bind; the listener is replaced on
            // every rebind, so after a data change the row reports its new position.
            holder.itemTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setSelected(true);
                    if (mLastClickedHolder != null) {
                        mLastClickedHolder.itemTextView.setSelected(false);
                    }
                    mLastClickedHolder = holder;
                    selectedPosition = position;
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(position, (String) mData[position].first, mData[position].second);
                    }
                    // The popup closes after every selection, so the listener runs while it is
                    // still showing.
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.length;
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        // Starts the content one full popup width to the right and moves it to 0 over 500 ms, so
        // the list slides in from the right edge.
        ObjectAnimator slide = ObjectAnimator.ofFloat(getContentView(), "translationX", getWidth(), 0f);
        slide.setDuration(500);
        slide.start();
    }

    public void showAtRight(Activity parent) {
        // Anchoring to the decor view at the bottom-right corner with zero offsets, combined with
        // a height equal to the content area, places the popup along the right side of the screen.
        showAtLocation(parent.getWindow().getDecorView(), Gravity.RIGHT | Gravity.BOTTOM, 0, 0);
    }

    public Pair[] getData(){
        // Returns the same array the adapter reads from, so changes to its elements show up on the
        // next rebind.
        return  mData;
    }
}
