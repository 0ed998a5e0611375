/*
 * Binds one activated-course row from a RewakeCourseBean: cover image, bold title, activation time
 * and a notice text. A course whose is_close is "1" is drawn dimmed with its show_msg notice
 * visible, and any other value restores full opacity and hides the notice. Both branches set the
 * alpha of every view, so a recycled row never carries dimming over from a closed course to an
 * open one.
 */
package com.garrora.publish.business.main.adapter;

import android.view.View;
import android.widget.TextView;

import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.bean.RewakeCourseBean;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.views.RoundRect;
import com.garrora.publish.framework.utils.FontUtils;
import com.garrora.publish.framework.utils.TimeUtil;
import com.garrora.publish.lib.img.ImageLoadingUtil;

public class BookAlreadyRewakeAdapter extends BaseRecycleViewAdapter {

    private final String TAG = getClass().getSimpleName();

    @Override
    public int getItemLayout(int type) {
        return R.layout.already_rewake_item;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {

        RewakeCourseBean t = getItem(position);

        if (t != null) {

            RoundRect rewakeBookPhoto = (RoundRect) holder.findViewById(R.id.rewake_book_photo);
            TextView rewakeBookTitle = (TextView) holder.findViewById(R.id.rewake_book_title);
            rewakeBookTitle.setTypeface(FontUtils.getTypefaceForBold());
            TextView rewakeBookStop = (TextView) holder.findViewById(R.id.rewake_book_stop);
            TextView rewakeTime = (TextView) holder.findViewById(R.id.rewake_time);

            //是否关闭 1是,0否
            if ("1".equals(t.is_close)) {

                //已关闭
                rewakeBookPhoto.setAlpha(0.4f);
                rewakeBookTitle.setAlpha(0.4f);
                // The notice stays at 0.9 alpha while the other views drop to 0.4, so it stands
                // out over the dimmed row.
                rewakeBookStop.setVisibility(View.VISIBLE);
                rewakeBookStop.setAlpha(0.9f);
                rewakeTime.setAlpha(0.4f);
            } else {
                rewakeBookPhoto.setAlpha(1f);
                rewakeBookTitle.setAlpha(1f);
                rewakeTime.setAlpha(1f);
                rewakeBookStop.setAlpha(1f);
                // GONE rather than INVISIBLE, so an open row does not reserve space for the
                // notice.
                rewakeBookStop.setVisibility(View.GONE);
            }

            ImageLoadingUtil.loadImg(rewakeBookPhoto, t.column_img, R.drawable.common_error_activation_list, R.drawable.common_error_activation_list, rewakeBookPhoto);

            rewakeBookTitle.setText(t.column_title);
            // created_at is a string of seconds; Long.parseLong throws NumberFormatException for
            // null or non-numeric text, and nothing here catches it.
            rewakeTime.setText("激活时间： " + TimeUtil.longToString(Long.parseLong(t.created_at) * 1000, "yyyy.MM.dd HH:mm"));
            rewakeBookStop.setText(t.show_msg);
        }
    }


}
