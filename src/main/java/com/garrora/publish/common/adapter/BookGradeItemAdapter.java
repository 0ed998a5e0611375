/*
 * Binds one grade cell of the chooser grid. Each cell is sized to a third of the screen width
 * minus a margin. Its check mark, text color and background follow the bean's isCheck flag.
 */
package com.garrora.publish.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrora.publish.common.R;
import com.garrora.publish.common.bean.BookGradeInfoBean;
import com.garrora.publish.framework.utils.ScreenUtil;

public class BookGradeItemAdapter extends BaseRecycleViewAdapter {

    private Context context;

    public BookGradeItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.gradechoose_item;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        BookGradeInfoBean.GradesBean model = getItemByPosition(position);
        TextView name = holder.findViewById(R.id.name);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) name.getLayoutParams();
        // Three cells share the width left after 44 dip. For example, if dip2px gives 132 on a
        // 1080-pixel screen, each cell is (1080 - 132) / 3 = 316 px wide. Integer division drops
        // any remainder.
        int width = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 44f)) / 3;
        // The params object is changed in place, so the new size takes effect when the cell is
        // next laid out.
        params.width = width;
        params.height = ScreenUtil.dip2px(context, 40f);
        ImageView select = holder.findViewById(R.id.iv_selected);
        name.setText(model.name);
        if (model.isCheck) {
            select.setVisibility(View.VISIBLE);
            name.setTextColor(context.getResources().getColor(R.color.common_color_196dff));
            name.setBackground(context.getResources().getDrawable(R.drawable.common_shape_f0f5ff_r_8_st_196dff));
        } else {
            // INVISIBLE rather than GONE keeps the mark's space, so cells do not shift when the
            // selection changes.
            select.setVisibility(View.INVISIBLE);
            name.setTextColor(context.getResources().getColor(R.color.common_color_0a131e));
            name.setBackground(context.getResources().getDrawable(R.drawable.common_shape_f6f7f7_8_classic));
        }
    }
}
