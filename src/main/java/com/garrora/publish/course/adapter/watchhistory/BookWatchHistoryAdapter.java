/*
 * Fills a watch-history list. Position 0 is a summary with a cut-off date and total watch time,
 * position 1 is a static header, and every later position is a record with its start time, its
 * duration as HH:mm:ss and the item title. Times in the beans are seconds held as strings and are
 * multiplied by 1000 before formatting.
 */
package com.garrora.publish.course.adapter.watchhistory;

import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.utils.DataTransferUtil;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.watchhistory.BookWatchHistoryBean;
import com.garrora.publish.framework.utils.TimeUtil;

public class BookWatchHistoryAdapter extends BaseRecycleViewAdapter {

    @Override
    public int getItemLayout(int viewType) {
        // Layouts are chosen by view type, but onBindData switches on position, so the view type
        // of positions 0 and 1 must be 0 and 1 for the bound ids to exist.
        switch (viewType){
            case 0://title 标题
                return R.layout.main_watch_history_title;
            case 1://head 头部
                return R.layout.main_watch_history_head_item;
            case 2://中间具体内容
            default:
                return R.layout.main_watch_history_item;
        }
    }

    @Override
    public void onBindData(int position, ItemViewHolder viewHolder) {
        // Switches on position, not view type. Every position from 2 onward falls to the default
        // record binding.
        switch (position){
            case 0: {
                BookWatchHistoryBean.ItemBean itemBean = (BookWatchHistoryBean.ItemBean) getItem(position);
                // With no item at position 0 the summary row is left as inflated.
                if (itemBean == null){
                    break;
                }
                TextView titleDate = (TextView) viewHolder.findViewById(R.id.watch_history_title_date);
                TextView titleQuestionNumber = (TextView) viewHolder.findViewById(R.id.watch_history_title_question_number);
                if (itemBean.time != null){
                    // Builds the label as "截止" plus the date plus the total-watch-time caption,
                    // after converting the seconds value to milliseconds.
                    titleDate.setText("截止" + TimeUtil.longToString(Long.parseLong(itemBean.time) * 1000, "yyyy年MM月dd日") + "，观看总时长");
                }
                if (itemBean.duration != null){
                    // Under 30 seconds shows "<1". DataTransferUtil is given 0 as its fallback,
                    // e.g. a duration of "25" yields 25 and shows "<1".
                    int duration = DataTransferUtil.stringToInteger(itemBean.duration,0);
                    if (duration < 30){
                        titleQuestionNumber.setText("<1");
                    }else {
                        // Only reached at 30 or more, and the string is parsed again as a long for
                        // TimeUtil.
                        titleQuestionNumber.setText(TimeUtil.sToValue(Long.parseLong(itemBean.duration)));
                    }
                }
                break;
            }
            case 1:
                break;
            case 2:
            default:
                BookWatchHistoryBean.ItemBean itemBean = (BookWatchHistoryBean.ItemBean) getItem(position);
                TextView watching_time = (TextView) viewHolder.findViewById(R.id.watching_time);
                TextView watching_during_time = (TextView) viewHolder.findViewById(R.id.watching_during_time);
                TextView learn_subject = (TextView) viewHolder.findViewById(R.id.learn_subject);
                watching_time.setText( TimeUtil.longToString(Long.parseLong(itemBean.time) * 1000,"yyyy-MM-dd HH:mm:ss"));
                watching_during_time.setText(secondToHHmmss(Integer.parseInt(itemBean.duration)));
                learn_subject.setText(itemBean.item_title);
                break;
        }
    }

    /**
     * Splits a seconds count into hours, minutes and seconds, padding each below 10 to two digits.
     * For example, 3725 gives hh 1, mm 2 and ss 5, which makes "01:02:05".
     */
    private String secondToHHmmss(int duration) {
        int mm, ss, hh;
        String ssStr, mmStr, timeStr;
        ss = duration % 60;
        mm = duration / 60 % 60;
        hh = duration / 60 / 60;
        if (ss < 10) {
            ssStr = ss + "";
            ssStr = "0" + ssStr;
        } else {
            ssStr = ss + "";
        }
        if (mm < 10) {
            mmStr = mm + "";
            mmStr = "0" + mmStr;
        } else {
            mmStr = mm + "";
        }

        // Hours are not capped at 24, so 360000 seconds becomes "100:00:00".
        if (hh < 10) {
            timeStr = "0" + hh + ":" + mmStr + ":" + ssStr;
        } else {
            timeStr = hh + ":" + mmStr + ":" + ssStr;
        }
        return timeStr;
    }
}
