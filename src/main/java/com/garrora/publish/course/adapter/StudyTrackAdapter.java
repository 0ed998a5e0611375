/*
 * Binds study-track rows laid out as a timeline, with a date, a formatted video duration and a
 * correct count. The first row's top connector and, on the last page only, the last row's bottom
 * connector are hidden. The first row also compares its day with current_time and shows a "今天"
 * label when they match. setCurrentTime and setLastPage feed that state, so they must be called
 * before the rows are bound or rebound.
 */
package com.garrora.publish.course.adapter;

import android.view.View;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.StudyTrackListBean;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.TimeUtil;
import com.garrora.publish.widget.DividerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class StudyTrackAdapter extends BaseRecycleViewAdapter {


    private static final String TAG = "StudyTrackAdapter";
    /**
     * sdf2 builds the displayed month-day text, while sdf parses study_day and formats today's
     * date for the comparison.
     */
    private final SimpleDateFormat sdf2= new SimpleDateFormat("MM月dd日");
    private final SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
    /**
     * When true, the list holds its final page, so the last row ends the timeline with no bottom
     * connector.
     */
    private boolean lastPage;
    private long current_time;

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.main_studytrack_item;
    }

    @Override
    public void onBindData(int position, ItemViewHolder viewHolder) {
        StudyTrackListBean.ItemBean itemBean = (StudyTrackListBean.ItemBean) getItem(position);
        TypefaceTextView date = viewHolder.findViewById(R.id.date);
        TypefaceTextView count = viewHolder.findViewById(R.id.count);
        TypefaceTextView time = viewHolder.findViewById(R.id.time);
        DividerView line_up = viewHolder.findViewById(R.id.line_up);
        DividerView line_down = viewHolder.findViewById(R.id.line_down);
        if (position == 0){
            line_up.setVisibility(View.GONE);
            // Appending "000" treats current_time as seconds and turns it into milliseconds, e.g.
            // 1700000000 becomes 1700000000000.
            String dateStr = sdf.format(new Date(Long.parseLong(current_time+"000")));
            BookLogger.e(TAG, "today = " + dateStr);

            BookLogger.e(TAG, "itemBean.study_day = " + itemBean.study_day);
            // Only position 0 is checked against today, so a later row that falls on the same day
            // still shows a plain date.
            if (dateStr.equals(itemBean.study_day)){
                String todayStr = String.format("%s 今天",sdf2.format(new Date(Long.parseLong(current_time+"000"))));
                date.setText(todayStr);
            }else {
                try {
                    // If parsing fails, the date view keeps whatever text it had, which on a
                    // recycled row is the previous item's date.
                    date.setText(sdf2.format(Objects.requireNonNull(sdf.parse(itemBean.study_day))));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }else {
            line_up.setVisibility(View.VISIBLE);
            try{
                date.setText(sdf2.format(Objects.requireNonNull(sdf.parse(itemBean.study_day))));
            } catch(ParseException e){
                e.printStackTrace();
            }
        }
        // Both conditions are needed: the last loaded row keeps its bottom connector while more
        // pages may follow.
        if ( position == (getList().size()-1) && lastPage) {
            line_down.setVisibility(View.GONE);
        } else {
            line_down.setVisibility(View.VISIBLE);
        }

        try {
            // Long.parseLong throws NumberFormatException for both null and non-numeric strings,
            // and either case shows "--".
            count.setText(TimeUtil.sToValue(Long.parseLong(itemBean.video_duration)));
        }catch (NumberFormatException exception){
            count.setText("--");
        }
        // A correct_num of exactly "0" is shown as "--" rather than as a zero.
        String timeStr = !itemBean.correct_num.equals("0") ? itemBean.correct_num : "--";
        time.setText(timeStr);
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    /**
     * Expected in seconds, since onBindData appends three zeros to reach milliseconds.
     */
    public void setCurrentTime(long current_time) {
        this.current_time = current_time;
    }
}
