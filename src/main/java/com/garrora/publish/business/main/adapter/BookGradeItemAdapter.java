/*
 * Binds one grade cell in a division grid, styling its name by the isCheck flag: checked cells get
 * bold text with the checked color and background resources, unchecked ones the default typeface
 * and the plain ones. All three properties are set in both branches so recycled cells show the
 * current state.
 */
package com.garrora.publish.business.main.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.garrora.publish.business.main.R;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.bean.BookGradeInfoBean;

public class BookGradeItemAdapter extends BaseRecycleViewAdapter {
    private Context context;

    public BookGradeItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayout(int type) {
        return R.layout.user_grade_item;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        BookGradeInfoBean.GradesBean t = getItem(position);
        TextView itemName= holder.findViewById(R.id.name);
        itemName.setText(t.name);
        if (t.isCheck) {
            // With a null typeface and BOLD style, TextView falls back to the default family in
            // bold.
            itemName.setTypeface(null, Typeface.BOLD);

            itemName.setTextColor(context.getResources().getColor(R.color.common_color_F53845));
            itemName.setBackground(context.getResources().getDrawable(R.drawable.common_shape_fdf0f0_8));
        } else {
            itemName.setTypeface(Typeface.DEFAULT);

            itemName.setTextColor(context.getResources().getColor(R.color.common_color_0a131e));
            itemName.setBackground(context.getResources().getDrawable(R.drawable.common_shape_f6f7f7_8_classic));
        }
    }
}
