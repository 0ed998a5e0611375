/*
 * Lists videos with one extra spacer row at the end. getItemViewType marks the last position as
 * type -1, getItemLayout gives it a spacer layout, and onBindData leaves it unbound. Other rows
 * show an index and a title. The row at currentHighLight is drawn in the highlight colour, and the
 * others show a learned label when their view_status is "1". setCurrentClickPosition moves the
 * highlight and redraws the whole list.
 */
package com.garrora.publish.course.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.BookScanResultBean;

public class BookVideoListAdapter extends BaseRecycleViewAdapter {

    private Context context;

    public BookVideoListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayout(int viewType) {
        if (viewType == -1) {
            return R.layout.main_activity_videolist_item_space;
        }
        return R.layout.main_activity_videolist_item;
    }

    @Override
    public int getItemViewType(int position) {
        // The last list entry becomes the spacer, so with five entries only positions 0 to 3 are
        // bound as videos.
        if (position == getList().size() - 1) {
            return -1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        if (getItemViewType(position) != -1) {

            BookScanResultBean.List item = (BookScanResultBean.List) getItem(position);
            TextView code = (TextView) holder.findViewById(R.id.code);
            TextView itemTitle = (TextView) holder.findViewById(R.id.itemTitle);
            TextView status_text = (TextView) holder.findViewById(R.id.status_text);
            code.setText(item.index);
            itemTitle.setText(item.titleX);

            //分割线
            View top_line = holder.findViewById(R.id.top_line);
            if (position == 0) {
                top_line.setVisibility(View.GONE);
            } else {
                top_line.setVisibility(View.VISIBLE);
            }

            if (position == currentHighLight) {

                //显示正在播放
                status_text.setText("");
                code.setTextColor(context.getResources().getColor(R.color.common_color_269AFF));
                itemTitle.setTextColor(context.getResources().getColor(R.color.common_color_269AFF));
            }else {

                if (item.view_status.equals("1")){
                    //已学习
                    status_text.setText(item.view_text);
                }else {
                    status_text.setText("");
                }
                //未选中
                code.setTextColor(context.getResources().getColor(R.color.common_color_303233));
                itemTitle.setTextColor(context.getResources().getColor(R.color.common_color_303233));
            }
        }
    }


    /**
     * Position of the highlighted row; -1, the starting value, matches no row, so nothing is
     * highlighted.
     */
    private int currentHighLight = -1;

    /**
     * Redraws every row, since both the old and the new highlighted rows must change colour.
     */
    public void setCurrentClickPosition(int position) {
        this.currentHighLight = position;
        notifyDataSetChanged();
    }


    public int getCurrentHighLight() {
        return currentHighLight;
    }
}
