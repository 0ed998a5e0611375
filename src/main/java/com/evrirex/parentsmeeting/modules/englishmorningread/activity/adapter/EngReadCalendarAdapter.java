package com.evrirex.parentsmeeting.modules.englishmorningread.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 晨读签到日历（7 列，周日在前）：显示给定年月的日子，月初前补空格；
 * 签到过的日子（接口 signCalendar 的日期）标成圆点底色，今天加粗
 */
public class EngReadCalendarAdapter extends BaseAdapter {

    private static final int SIGNED_COLOR = Color.parseColor("#FF9F1C");
    private static final int DAY_TEXT_COLOR = Color.parseColor("#333333");

    private final Context mContext;
    private final int showYear;
    private final int showMonth;
    private final int today;
    /**
     * 本月第一天前的空格数
     */
    private final int leadingBlanks;
    private final int daysOfMonth;
    private final Set<Integer> signedDays = new HashSet<>();

    /**
     * @param month    1 起的月份
     * @param day      今天是几号
     * @param calendar 签到过的日期（"yyyy-M-d"、"yyyy-MM-dd" 或只有日子）；可为 null
     */
    public EngReadCalendarAdapter(Context context, int year, int month, int day, List<String> calendar) {
        mContext = context;
        showYear = year;
        showMonth = month;
        today = day;
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        leadingBlanks = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        daysOfMonth = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (calendar != null) {
            for (String date : calendar) {
                int signedDay = dayInShownMonth(date);
                if (signedDay > 0) {
                    signedDays.add(signedDay);
                }
            }
        }
    }

    /**
     * @return 日期在所显示月份中的日子；不在本月或读不出时为 0
     */
    private int dayInShownMonth(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        String value = date.trim();
        if (TextUtils.isDigitsOnly(value)) {
            int day = value.length() <= 2 ? Integer.parseInt(value) : 0;
            return day >= 1 && day <= daysOfMonth ? day : 0;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
            Calendar signed = Calendar.getInstance();
            signed.setTime(format.parse(value.replace('/', '-').replace('.', '-')));
            if (signed.get(Calendar.YEAR) == showYear && signed.get(Calendar.MONTH) + 1 == showMonth) {
                return signed.get(Calendar.DAY_OF_MONTH);
            }
        } catch (ParseException e) {
            return 0;
        }
        return 0;
    }

    public int getShowYear() {
        return showYear;
    }

    public int getShowMonth() {
        return showMonth;
    }

    @Override
    public int getCount() {
        return leadingBlanks + daysOfMonth;
    }

    /**
     * @return 该格的日子，月初前的空格为 0
     */
    @Override
    public Object getItem(int position) {
        return position < leadingBlanks ? 0 : position - leadingBlanks + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView dayView;
        if (convertView instanceof TextView) {
            dayView = (TextView) convertView;
        } else {
            dayView = new TextView(mContext);
            int size = XesDensityUtils.dp2px(32);
            dayView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            dayView.setGravity(Gravity.CENTER);
            dayView.setTextSize(14);
        }
        int day = (Integer) getItem(position);
        if (day == 0) {
            dayView.setText("");
            dayView.setBackground(null);
            return dayView;
        }
        dayView.setText(String.valueOf(day));
        dayView.setTypeface(Typeface.defaultFromStyle(day == today ? Typeface.BOLD : Typeface.NORMAL));
        if (signedDays.contains(day)) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(SIGNED_COLOR);
            dayView.setBackground(dot);
            dayView.setTextColor(Color.WHITE);
        } else {
            dayView.setBackground(null);
            dayView.setTextColor(DAY_TEXT_COLOR);
        }
        return dayView;
    }
}
