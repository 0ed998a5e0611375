package com.evrirex.ui.widget.expandlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 筛选面板的网格适配器：每项显示标题，选中项高亮
 */
public class ExpandAdapter extends BaseAdapter {

    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_SELECTED = Color.parseColor("#F13232");

    private final Context mContext;
    private final List<? extends DataFilterImpl> mData;
    private int mSelectedPosition = -1;
    private float mTextSize = 14;
    private OnItemClickListener mOnItemClickListener;

    public ExpandAdapter(Context context, List<? extends DataFilterImpl> data) {
        this.mContext = context;
        this.mData = data;
    }

    /**
     * @param textSize 文字大小，单位 sp
     */
    public void setTextSize(float textSize) {
        this.mTextSize = textSize;
    }

    /**
     * 只记下选中位置，不刷新
     */
    public void setSelectedPositionNoNotify(int position) {
        this.mSelectedPosition = position;
    }

    public void setSelectedPosition(int position) {
        this.mSelectedPosition = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public DataFilterImpl getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            int padding = (int) (8 * mContext.getResources().getDisplayMetrics().density);
            textView.setPadding(0, padding, 0, padding);
            textView.setSingleLine(true);
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        textView.setText(mData.get(position).getTitle());
        textView.setTextColor(position == mSelectedPosition ? COLOR_SELECTED : COLOR_NORMAL);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedPosition(position);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        return textView;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
