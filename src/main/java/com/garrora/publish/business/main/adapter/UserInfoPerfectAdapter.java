/*
 * Shows grades grouped by division: each row's item is one division's list of grades, drawn as a
 * title, an icon picked by row position and a nested UserInfoPerfectItemAdapter that lists the
 * grades. A tap on a grade sends its name, id and division_id to the listener and checks only that
 * grade in its group. The field userInfoPerfectItemAdapter is shared across all rows and remembers
 * the last nested adapter that held a checked grade. When a tap lands in a different group, that
 * remembered group's checks are cleared and the group is redrawn.
 */
package com.garrora.publish.business.main.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.business.main.R;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.bean.BookGradeInfoBean;
import com.garrora.publish.common.dialog.BookGradeSelectActionListen;

import java.util.List;

public class UserInfoPerfectAdapter extends BaseRecycleViewAdapter {
    private Context context;
    private BookGradeSelectActionListen actionListener;
    /**
     * Indexed by adapter position in onBindData, so the outer list must hold no more than four
     * rows.
     */
    private final int[] mainUserImgs = new int[]{
            R.drawable.main_user_perfect_preschool,
            R.drawable.main_user_perfect_preschool_primary,
            R.drawable.main_user_perfect_preschool_middle,
            R.drawable.main_user_perfect_preschool_primary_high
    };

    public UserInfoPerfectAdapter(Context context, BookGradeSelectActionListen actionListener) {
        this.context = context;
        this.actionListener = actionListener;

    }

    /**
     * The nested adapter of the group that last held a checked grade, or null before any bind
     * finds one.
     */
    private UserInfoPerfectItemAdapter userInfoPerfectItemAdapter;

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.main_user_info_perfect_page_1_item;
    }

    @Override
    public void onBindData(int position, ItemViewHolder viewHolder) {
        // Each outer item is a whole list of grades, and list.get(0) below needs that list to be
        // non-empty.
        List<BookGradeInfoBean.GradesBean> list = (List<BookGradeInfoBean.GradesBean>) getItem(position);
        ImageView main_user_info_perfect_grade_image = (ImageView) viewHolder.findViewById(R.id.main_user_info_perfect_grade_image);
        TextView main_user_info_perfect_grade_text = (TextView) viewHolder.findViewById(R.id.main_user_info_perfect_grade_text);
        RecyclerView main_user_info_perfect_grade_rcy = (RecyclerView) viewHolder.findViewById(R.id.main_user_info_perfect_grade_rcy);
        main_user_info_perfect_grade_text.setText(list.get(0).division_name);
        main_user_info_perfect_grade_image.setBackgroundResource(mainUserImgs[position]);
        // A fresh nested adapter is built on every bind, so the remembered adapter and the bound
        // one are compared by identity further down.
        UserInfoPerfectItemAdapter userInfoPerfectItemAdapter1 = new UserInfoPerfectItemAdapter(context);
        main_user_info_perfect_grade_rcy.setAdapter(userInfoPerfectItemAdapter1);
        userInfoPerfectItemAdapter1.setList(list);
        // If any grade in this group is already checked, this adapter becomes the remembered one.
        // A later tap in another group can then clear it.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck) {
                setLastAdapter(userInfoPerfectItemAdapter1);
            }
        }

        userInfoPerfectItemAdapter1.setOnItemClickListener((itemView, pos) -> {

            actionListener.getGradeId(list.get(pos).name, list.get(pos).id, list.get(pos).division_id);
            List<BookGradeInfoBean.GradesBean> list1 = userInfoPerfectItemAdapter1.getList();

            // Marks only the tapped grade: for pos 2 in a group of four, the flags become false,
            // false, true, false.
            for (int i = 0; i < list1.size(); i++) {
                list1.get(i).isCheck = i == pos;
            }
            userInfoPerfectItemAdapter1.notifyDataSetChanged();

            // Clears every check in the previously active group only when that group is a
            // different adapter. A second tap in the same group skips this step.
            if (null != userInfoPerfectItemAdapter && !userInfoPerfectItemAdapter.equals(userInfoPerfectItemAdapter1)) {
                List<BookGradeInfoBean.GradesBean> list2 = userInfoPerfectItemAdapter.getList();
                for (int i = 0; i < list2.size(); i++) {
                    list2.get(i).isCheck = false;
                }
                userInfoPerfectItemAdapter.notifyDataSetChanged();

            }
            setLastAdapter(userInfoPerfectItemAdapter1);

        });

    }

    private void setLastAdapter(UserInfoPerfectItemAdapter adapter) {
        this.userInfoPerfectItemAdapter = adapter;
    }
}
