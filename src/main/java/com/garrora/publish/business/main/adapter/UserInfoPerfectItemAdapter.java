/*
 * Binds one grade per row in a division's nested list, showing its name and styling it by its
 * isCheck flag. Checked grades get white text on the common_fd6b74_eb3642_44 drawable, and
 * unchecked grades get common_color_0F141A text on common_ffffff_44.
 */
package com.garrora.publish.business.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.garrora.publish.business.main.R;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.bean.BookGradeInfoBean;

public class UserInfoPerfectItemAdapter extends BaseRecycleViewAdapter {
    private Context context;

    public UserInfoPerfectItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.main_user_info_perfect_page_1_item_item;
    }

    @Override
    public void onBindData(int position, ItemViewHolder viewHolder) {
        BookGradeInfoBean.GradesBean list = (BookGradeInfoBean.GradesBean) getItem(position);
        TextView user_info_perfect_grade_name = (TextView) viewHolder.findViewById(R.id.user_info_perfect_grade_name);
        user_info_perfect_grade_name.setText(list.name);

        // isCheck is set by UserInfoPerfectAdapter's tap handler, which then calls
        // notifyDataSetChanged so this branch restyles every row.
        if (list.isCheck) {
            user_info_perfect_grade_name.setTextColor(Color.WHITE);
            user_info_perfect_grade_name.setBackground(context.getResources().getDrawable(R.drawable.common_fd6b74_eb3642_44));
        } else {
            user_info_perfect_grade_name.setTextColor(context.getResources().getColor(R.color.common_color_0F141A));
            user_info_perfect_grade_name.setBackground(context.getResources().getDrawable(R.drawable.common_ffffff_44));
        }

    }
}
