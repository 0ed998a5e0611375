/*
 * Adds a calendar event with one alert reminder through the Android calendar provider.
 * addCalendarEvent first resolves a calendar id, using the primary calendar or creating a local
 * one owned by this app's account. It then parses the start and end strings to epoch milliseconds,
 * inserts the event and, with the id taken from the returned URI, inserts the reminder. Failures
 * are reported to the crash reporter or shown as a toast, and are never thrown to the caller.
 */
package com.evrirex.parentsmeeting.module.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.frameutils.toast.XesToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarUtil {
    private static final String ACCOUNT_NAME = "account@calendar.example";
    private static final String ACCOUNT_TYPE = "com.evrirex.parentsmeeting";

    /**
     * minute is how many minutes before the start the alert fires. The start and end strings must
     * match yyyy-MM-dd HH:mm:ss and are read in the device time zone, which is also stored as the
     * event time zone. Calendar permissions are needed, and a SecurityException is caught below
     * like any other exception.
     */
    public static void addCalendarEvent(Context context, String title, String description, String strStart, String strEnd, int minute) {
        try {
            long calendarId = getDefaultCalendarId(context);
            //获取日历账户的id
            if (calendarId == -1) {
                XesToastUtils.showToast("未获取到可用日历");
                return;
            }
            //添加日历事件
            long start = getStringToDate(strStart);
            long end = getStringToDate(strEnd);
            //事件内容
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);

            event.put(CalendarContract.Events.DTSTART, start);
            event.put(CalendarContract.Events.DTEND, end);
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            //有闹钟提醒
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            //0 busy 1 free
            event.put(CalendarContract.Events.AVAILABILITY, 0);
            //插入日历
            event.put(CalendarContract.Events.CUSTOM_APP_URI, description);
            ContentResolver cr = context.getContentResolver();
            Uri newEvent = cr.insert(CalendarContract.Events.CONTENT_URI, event);
            if (newEvent != null) {
                // The provider returns a URI ending in the new row id, which the reminder row must
                // reference.
                long eventID = Long.parseLong(newEvent.getLastPathSegment());
                //插入闹钟
                ContentValues alarms = new ContentValues();
                //设置事件的提醒时间
                alarms.put(CalendarContract.Reminders.EVENT_ID, eventID);
                alarms.put(CalendarContract.Reminders.MINUTES, minute);
                alarms.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                cr.insert(CalendarContract.Reminders.CONTENT_URI, alarms);
            } else {
                XesToastUtils.showToast("课程提醒日程添加失败");
            }
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }

    //获取主日历，没有时创建一个
    private static long getDefaultCalendarId(Context context) {
        String queryCalendarColumns[] = new String[]{
                CalendarContract.Calendars._ID
        };
        ContentResolver resolver = context.getContentResolver();
        // Only calendars flagged primary are matched, and the first row's id is used.
        // try-with-resources closes the cursor on every return path.
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, queryCalendarColumns, CalendarContract.Calendars.IS_PRIMARY + " = 1", null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
            //创建新的账户
            ContentValues value = getContentValues();
            Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
            // The provider lets only a sync adapter insert a calendar, so the URI carries the
            // caller-is-sync-adapter flag plus the account name and type, which must match those
            // in the values.
            calendarUri = calendarUri.buildUpon().appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true").appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME).appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE).build();
            Uri uri = context.getContentResolver().insert(calendarUri, value);
            // -1 tells addCalendarEvent to show a toast and stop.
            if (uri == null) return -1;
            return Long.parseLong(uri.getLastPathSegment());
        }
    }

    //创建总账户
    private static ContentValues getContentValues() {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        // The calendar is visible, owner-accessible, synced and set to the device time zone, and
        // both of its names use the same string.
        value.put(CalendarContract.Calendars.NAME, "XesCalendar");
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "XesCalendar");
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE);
        return value;
    }

    /**
     * Parses with a fixed pattern and the Chinese locale. If parsing throws, the exception is
     * reported and the initial new Date() is kept, so the current time is returned. 0 is returned
     * only if parse yields null.
     */
    private static long getStringToDate(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date = new Date();
        try {
            date = dateFormat.parse(dateString);
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
        if (date == null) {
            return 0;
        }
        return date.getTime();
    }
}
