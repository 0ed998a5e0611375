/*
 * Binds one interest tag per row, showing its name and styling the text by the tag's is_select
 * flag. Selected tags get white text on the common_fd6b74_eb3642_44 drawable, and the rest get
 * common_color_0F141A text on common_ffffff_44. The view's selected state is set from the same
 * flag, so selector resources in the layout follow it too.
 */
package com.garrora.publish.business.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.garrora.publish.business.main.R;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.bean.BookGradeInfoBean;

public class UserInfoPerfectInterestTagsAdapter extends BaseRecycleViewAdapter {
    private Context context;

    public UserInfoPerfectInterestTagsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.main_user_info_perfect_page_2_item;
    }

    @Override
    public void onBindData(int position, ItemViewHolder viewHolder) {
        BookGradeInfoBean.InterestTags interestTags = (BookGradeInfoBean.InterestTags) getItem(position);
        TextView main_user_info_perfect_interest_tag_text = (TextView) viewHolder.findViewById(R.id.main_user_info_perfect_interest_tag_text);
        // Boolean.TRUE.equals counts only an explicit true as selected.
        main_user_info_perfect_interest_tag_text.setSelected(Boolean.TRUE.equals(interestTags.is_select));
        main_user_info_perfect_interest_tag_text.setText(interestTags.name);

        if (interestTags.is_select) {
            main_user_info_perfect_interest_tag_text.setTextColor(Color.WHITE);
            main_user_info_perfect_interest_tag_text.setBackground(context.getResources().getDrawable(R.drawable.common_fd6b74_eb3642_44));
        } else {
            main_user_info_perfect_interest_tag_text.setTextColor(context.getResources().getColor(R.color.common_color_0F141A));
            main_user_info_perfect_interest_tag_text.setBackground(context.getResources().getDrawable(R.drawable.common_ffffff_44));
        }
    }
}
