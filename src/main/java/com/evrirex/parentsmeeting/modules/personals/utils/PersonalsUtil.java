/*
 * Text and layout helpers for the personal message screens: phone-string trimming, avatar names,
 * chat-style timestamps, URL links, emoji detection and image size limits. getWxTimeString picks a
 * relative label and takes the clock part from getHourTime, which follows the device's 12- or
 * 24-hour setting. isPureUrl and processRichContent share REGEX_URL. getEmojiText renders emoji on
 * top of the linked text from processRichContent.
 */
package com.evrirex.parentsmeeting.modules.personals.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.contentcommon.Utils.EmojiUtils;
import com.evrirex.lib.frameutils.check.XesCheckUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.xesrouter.route.StartPath;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PersonalsUtil {
    public static final String REGEX_URL = "([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://|[wW]{3}.|[wW][aA][pP].|[fF][tT][pP].|[fF][iI]"
            + "[lL][eE].)[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]";

    /**
     * 替换 -中国（+86）这样的 字符串为""
     *
     * @param strPhone
     * @return
     */
    public static String removePhoneCode(String strPhone) {
        if (TextUtils.isEmpty(strPhone)) {
            return "";
        }

        // Keeps everything after the first ASCII ")", e.g. "(+86)12345" gives "12345". A string
        // without ")" or one starting with ")" gives "".
        int index = strPhone.indexOf(")");
        if (index > 0) {
            return strPhone.substring(index + 1);
        } else {
            return "";
        }

    }

    /**
     * 返回头像需要显示的名称
     *
     * @param identityNames
     * @return
     */
    public static String getHeadName(String identityNames) {
        if (TextUtils.isEmpty(identityNames) || TextUtils.isEmpty(identityNames.trim())) {
            return "";
        }
        String trim = identityNames.trim();
        //姓名> 2个字 取后2位
        if (trim.length() > 2) {
            // Keeps the last two characters of the trimmed name, e.g. "张小明" gives "小明"; length
            // counts UTF-16 units.
            return trim.substring(trim.length() - 2);
        } else {
            return trim;
        }
    }

    /**
     * 返回类似微信的消息时间描述（今天、昨天、星期、日期）
     * @param isShowSpecifically 是否附加具体时间
     * @param longTime
     * @return
     */
    public static String getWxTimeString(boolean isShowSpecifically, long longTime) {
        String itemString = "";
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        try {
            Calendar messageCalender = Calendar.getInstance();
            Calendar nowCalender = Calendar.getInstance();
            messageCalender.setTimeInMillis(longTime);
            // A message from a different calendar year always gets a full date, even when it is
            // only one day old across New Year.
            if (nowCalender.get(Calendar.YEAR) == messageCalender.get(Calendar.YEAR)) {// 是否是同一年？
                // 一年中的第几天
                if ((nowCalender.get(Calendar.DAY_OF_YEAR) - messageCalender.get(Calendar.DAY_OF_YEAR) < 7)) {// 判断相差的天数是否小于7天
                    switch (nowCalender.get(Calendar.DAY_OF_YEAR)
                            - messageCalender.get(Calendar.DAY_OF_YEAR)) {
                        case 0:
                            itemString = "今天" + (isShowSpecifically ? " " + getHourTime(longTime) : "");
                            break;
                        case 1:
                            itemString = "昨天" + (isShowSpecifically ? " " + getHourTime(longTime) : "");
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so mWay - 1
                            // indexes weekDays from 星期日. The separating space is added even when
                            // no time follows.
                            int mWay = messageCalender.get(Calendar.DAY_OF_WEEK);
                            itemString = weekDays[mWay - 1] + " " + (isShowSpecifically ? getHourTime(longTime) : "");
                            break;
                        default:
                            itemString = isShowSpecifically ? (getTime(longTime, "yyyy-MM-dd")) + " " + (getHourTime(longTime)) : (getTime(longTime, "yyyy-MM-dd"));
                            break;
                    }

                } else {
                    itemString = isShowSpecifically ? getTime(longTime, "yyyy-MM-dd") + " " + getHourTime(longTime) : getTime(longTime, "yyyy-MM-dd");
                }
            } else {
                itemString = isShowSpecifically ? getTime(longTime, "yyyy-MM-dd") + " " + getHourTime(longTime) : getTime(longTime, "yyyy-MM-dd");
            }
        } catch (Exception e) {
        }
        return itemString;
    }

    /**
     * In 12-hour mode the text is prefixed with 上午 or 下午 and the leading zero of the hour is
     * dropped, e.g. 21:05 gives "下午9:05".
     */
    private static String getHourTime(long timeStamp) {
        if (is24Hour()) {
            return getTime(timeStamp, "HH:mm");
        }
        Calendar calendar = Calendar.getInstance();
        Date date = new Date(timeStamp);
        calendar.setTime(date);
        String m = "";
        int amOrPm = calendar.get(Calendar.AM_PM);
        switch (amOrPm) {
            case Calendar.AM:
                m = "上午";
                break;
            case Calendar.PM:
                m = "下午";
                break;
        }
        String timeStr = getTime(timeStamp, "hh:mm");
        String[] s = timeStr.split(":");
        if (s != null && s.length==2) {
            // Integer.parseInt removes the zero padding from "hh", e.g. "09" becomes 9.
            timeStr = Integer.parseInt(s[0]) + ":"+s[1];
        }
        return m + timeStr;
    }

    /**
     * @return 返回是否使用24小时制
     */
    public static boolean is24Hour() {
        // 12小时/24小时判断
        return DateFormat.is24HourFormat(ContextManager.getContext());
    }

    /**
     * Formats with the default locale and time zone.
     */
    public static String getTime(long timeStamp, String templateString) {
        return dateFormat(new Date(timeStamp), templateString);
    }

    private static String dateFormat(Date date, String format) {
        // Each call builds its own SimpleDateFormat, so no instance is shared between threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }
    public static boolean isPureUrl(String result) {
        if (!TextUtils.isEmpty(result)) {
            Pattern p;

            p = Pattern.compile(REGEX_URL);

            if (p != null) {
                Matcher matcher = p.matcher(result);
                if (matcher != null && matcher.matches()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each match from find() gets both a click span and a color span. textView must not be null,
     * because its context becomes the click span's context; empty input returns an empty builder.
     */
    public static SpannableStringBuilder processRichContent(String result, int color,
            boolean
            hasBottom, TextView textView) {
        Pattern p = Pattern.compile(REGEX_URL);
        if (TextUtils.isEmpty(result)) {
            return new SpannableStringBuilder();
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder(result);
        Matcher matcher = p.matcher(result);
        List<String> urlRanges = new LinkedList<>();
        while (matcher.find()) {
            urlRanges.add(matcher.group());
            int startOffset = matcher.start();
            int endOffset = matcher.end();
            spannableString.setSpan(typeClick(textView.getContext(), matcher.group(), hasBottom),
                    startOffset, endOffset, Spanned
                            .SPAN_EXCLUSIVE_EXCLUSIVE);

            // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted right after a link takes its color,
            // while the exclusive click span does not extend to it.
            spannableString.setSpan(new ForegroundColorSpan(color), startOffset, endOffset,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    private static ClickableSpan typeClick(final Context context, final String val,
            final boolean hasBottom) {
        return new ClickableSpan() {
            @Override
            public void onClick(View view) {
                ((TextView) view).setHighlightColor(Color.TRANSPARENT);
                String url = val;

                if (!TextUtils.isEmpty(val)) {
                    if (!XesCheckUtils.isURL(val)) {
                        url = "http://" + val;
                    }
                    // The context comes from the TextView passed to processRichContent and is cast
                    // to Activity, so that view must belong to an Activity.
                    StartPath.start((Activity) context, url);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //是否显示下划线
                ds.setUnderlineText(hasBottom);
            }
        };
    }

    public static void getEmojiText(final Context context, final TextView textView,
            String content, final LinearLayout couponLl,
            int color, final EmojiUtils.EmojiCallBack emojiCallBack) {

        // Links are always underlined here, since hasBottom is passed as true.
        SpannableStringBuilder spannableStringBuilder = processRichContent
                (content, color, true, textView);

        EmojiUtils.getEmojiText(context, spannableStringBuilder, couponLl,
                emojiCallBack);
    }

    /**
     * 是否包含表情
     *
     * @param content
     * @return true表示有表情
     */
    public static boolean isHasEmoji(String content) {
        // Scans "[" ... "]" pairs and counts each bracketed text that EmojiUtils resolves. For
        // "hi[smile]", the first pass finds "[" at 2 and "]" at 8 and tests "[smile]". The next
        // search finds no "[" after 9 and the loop breaks.
        int count = 0;
        if (!TextUtils.isEmpty(content)) {
            int length = content.length();
            int start = 0;
            while (start <= length) {
                int beginIndex = content.indexOf("[", start);
                // start always moves past the "]" it finds, so each pass advances and the loop
                // ends; a "]" found before the next "[" fails beginIndex < start and is skipped.
                start = content.indexOf("]", start);
                if (beginIndex != -1 && start != -1) {
                    ++start;
                    // 说明找到表情的开始和结束位置了
                    if (beginIndex < start && length >= start) {
                        //表情图片名称
                        String text = content.substring(beginIndex, start);
                        //统计表情数量
                        if (EmojiUtils.getEmoji(BaseApplication.getContext(), text) != null) {
                            count++;
                        }
                    }
                } else {
                    break;
                }
            }
        }
        return count > 0 ? true : false;
    }

    /**
     * 计算图片显示宽高
     */
    public static int[] calculationSize(int width, int height) {
        // Limits are in pixels, taken from 150dp and 50dp at the current density.
        int max = XesDensityUtils.dp2px(150);
        int min = XesDensityUtils.dp2px(50);
        int w = 0;
        int h = 0;

        // Sizes within 20 px of square snap to a square of the smaller side, e.g. 300x310 becomes
        // 300x300.
        if (Math.abs(width - height) < 20) {
            width = Math.min(width, height);
            height = width;
        }

        if (width > height) {                    //宽>高
            // The short side is scaled as if the long side were max, then clamped to [min, max].
            // With max 300 and min 100, 600x300 gives 300x150, while 1000x100 gives a height of
            // 30, raised to 100, so very long images lose their ratio.
            h = height * max / width;            //按照最大宽计算缩放后的高
            if (h >= max) {                    //高大于最大高
                h = max;
            } else if (h < min) {                //高小于最小高
                h = min;
            }

            if (width >= max) {                //宽大于最大宽
                w = max;
            } else if (width < min) {        //宽小于最小宽
                w = min;
            } else {
                w = width;
            }
        } else if (width < height) {            //宽<高
            w = width * max / height;        //按照最大高计算缩放后的宽
            if (w >= max) {                    //宽大于最大宽
                w = max;
            } else if (w < min) {            //宽小于最小宽
                w = min;
            }

            if (height >= max) {            //高大于最大高
                h = max;
            } else if (height < min) {        //高小于最小高
                h = min;
            } else {
                h = height;
            }
        } else {                              //宽=高
            if (width >= max) {                //宽大于最大宽
                h = w = max;
            } else if (width < min) {        //宽小于最小宽
                h = w = min;
            } else {
                h = w = width;
            }
        }
        return new int[]{w, h};
    }
}
