/*
 * Binds one row of the activated-interest list from a BookMyActiveInterestListBean.ListDTO,
 * showing when the interest was activated and its title; rows whose item is null keep whatever the
 * inflated layout shows.
 */
package com.garrora.publish.business.main.adapter;

import android.widget.TextView;

import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.bean.BookMyActiveInterestListBean;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.framework.utils.TimeUtil;

public class BookAlreadyRewakeActiveInterestAdapter extends BaseRecycleViewAdapter {

    private final String TAG = getClass().getSimpleName();

    @Override
    public int getItemLayout(int type) {
        return R.layout.item_already_rewake_active_interest;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        BookMyActiveInterestListBean.ListDTO t = getItem(position);
        if (t != null) {
            TextView tvTime = holder.findViewById(R.id.item_time);
            // getActivationAt is treated as seconds and multiplied by 1000L into milliseconds, so
            // 1700000000 becomes 1700000000000 before formatting as "yyyy.MM.dd HH:mm"; the long
            // literal keeps the product in long arithmetic.
            tvTime.setText(TimeUtil.longToString(t.getActivationAt() * 1000L, "yyyy.MM.dd HH:mm"));
            TextView tvContent = holder.findViewById(R.id.item_annual_card);
            tvContent.setText(t.getEquitTitle());
        }
    }
}
