/*
 * Lists themes for a choice dialog, showing each item's title and type name. Items whose isSelect
 * flag is set get an icon and a highlight colour.
 */
package com.garrora.publish.course.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.CameraTitleList;

public class ChooseThemeDialogAdapter extends BaseRecycleViewAdapter {

    private static final String TAG = "ChooseThemeDialogAdapter";

    /**
     * Used only to resolve colour resources while binding, so it must not be null.
     */
    private Context context;

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.camera_choose_theme_dialog_item;
    }

    public ChooseThemeDialogAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        CameraTitleList.Item item = (CameraTitleList.Item) getItem(position);
        TextView dialog_title = (TextView) holder.findViewById(R.id.dialog_title);
        TextView dialog_end = (TextView) holder.findViewById(R.id.dialog_end);
        ImageView selectIcon = (ImageView) holder.findViewById(R.id.selectIcon);
        dialog_title.setText(item.title);
        dialog_end.setText(item.typeName);

        // Selection comes from each item's own flag, so more than one row can look selected; the
        // adapter holds no selected index. Both branches set the icon and both colours, so reused
        // rows are reset.
        if (item.isSelect){
            //被选中
            selectIcon.setVisibility(View.VISIBLE);
            dialog_title.setTextColor(context.getResources().getColor(R.color.color_5A88D6));
            dialog_end.setTextColor(context.getResources().getColor(R.color.color_5A88D6));
        }else {
            dialog_title.setTextColor(context.getResources().getColor(R.color.color_5d646e));
            dialog_end.setTextColor(context.getResources().getColor(R.color.color_5d646e));
            selectIcon.setVisibility(View.GONE);
        }
    }
}
