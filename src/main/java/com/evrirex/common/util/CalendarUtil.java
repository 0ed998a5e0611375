/*
 * Writes events that carry an alarm reminder into the system calendar provider, under a calendar
 * account of the app's own, and deletes them again. addCalendarEvent first deletes any event whose
 * id was saved under the caller's key. It then gets the account's calendar id, creating the
 * account on first use, turns the date strings into epoch milliseconds with getStringToDate,
 * inserts the event and then its reminder, and saves the new event id under the key. The key-based
 * delete reads that saved id back, while the title-based delete scans events for an exact title,
 * start and end match. Public methods report a null insert result, a missing account or a failed
 * delete by returning 0.
 */
package com.evrirex.common.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.evrirex.common.sharedata.ShareDataManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * The account name and type written by addCalendarAccount are the same pair that
 * checkCalendarAccount filters on, so changing either constant makes calendars created earlier
 * invisible to the lookup.
 */
public class CalendarUtil {

    /**
     * 日期格式
     */
    private static String pattern = "yyyy-MM-dd HH:mm:ss";
    // 日历账号URL
    private static String CALENDER_URL = "content://com.android.calendar/calendars";
    // 日历服务URL
    private static String CALENDER_EVENT_URL = "content://com.android.calendar/events";
    // 日历提醒URL
    private static String CALENDER_REMINDER_URL = "content://com.android.calendar/reminders";
    //设置账户的名字
    private static String CALENDARS_NAME = "sampleapp";
    //设置账户的账号类型
    private static String CALENDARS_ACCOUNT_TYPE = "com.android.sampleapp";
    //设置账户的显示名
    private static String CALENDARS_DISPLAY_NAME = "SAMPLEAPP账户";
    //设置账户的账号名字
    private static String CALENDARS_ACCOUNT_NAME = "SAMPLEAPP@mail.example";

    /**
     * 检查是否已经添加了日历账户，如果没有添加先添加一个日历账户再查询
     *
     * @return
     */
    private static int checkAndAddCalendarAccount(Context context) {
        // Returns the id of the first calendar row of this app's own account. Returns -1
        // when none exists and none can be added.
        int oldId = checkCalendarAccount(context);
        if (oldId >= 0) {
            return oldId;
        } else {
            long addId = addCalendarAccount(context);
            if (addId >= 0) {
                // After a successful add, the account is looked up again instead of returning
                // addId, so both paths return an id read by the same query.
                return checkCalendarAccount(context);
            } else {
                return -1;
            }
        }
    }

    /**
     * 检查是否存在日历账户，进行查询操作
     *
     * @return
     */
    private static int checkCalendarAccount(Context context) {
        // Rows must match both account name and type, so calendars of other accounts are never
        // picked up even if they share a display name.
        Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDER_URL), null,
                CalendarContract.Calendars.ACCOUNT_NAME + "=? AND "
                        + CalendarContract.Calendars.ACCOUNT_TYPE + "=?",
                new String[]{CALENDARS_ACCOUNT_NAME, CALENDARS_ACCOUNT_TYPE}, null);
        try {
            if (cursor == null) {
                if (cursor != null) {
                    cursor.close();
                }
                return -1;
            }
            int count = cursor.getCount();
            // 存在现有账户，取第一个账户的id返回
            if (count > 0) {
                // When several rows match, only the first row's _id is used.
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 添加日历账户，账户创建成功则返回账户id，否则返回-1
     *
     * @return
     */
    private static long addCalendarAccount(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);

        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        // The calendar is stamped with the device's current default time zone ID.
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(CALENDER_URL);
        // Inserting a calendar row requires acting as a sync adapter, so the caller_is_syncadapter
        // flag and the account name and type are added as query parameters.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();

        ContentResolver contentResolver = context.getContentResolver();
        Uri result = contentResolver.insert(calendarUri, value);
        // parseId reads the trailing number of the returned row URI as the new calendar id.
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * 添加日历事件
     * events表会插入一条事件，reminders表需要插入提前提醒的设置，其中minutes 表示事件开始前多少分钟提醒
     *
     * @param startDate    Example: 2012-12-14 7:30:00
     * @param endDate      Example: 2012-12-14 8:30:00
     * @param previousDate 提醒时间，与startDate之差即提前提醒的分钟数
     */
    public static long addCalendarEvent(Context context, String uniqueKey, String title,
                                        String description, String startDate, String endDate,
                                        String previousDate) {

        // Returns 0 for a null context, a missing calendar account, or a failed event or reminder
        // insert; otherwise it returns the new event id.
        if (context == null) {
            return 0;
        }
        ShareDataManager sdm = ShareDataManager.getInstance();
        long oldId = sdm.getLong(uniqueKey, 0, 2);
        // An event saved earlier under the same key is deleted first, so repeated calls with one
        // key keep only the newest event.
        if (oldId > 0) {
            deleteCalendarEvent(context, uniqueKey);
        }

        // 获取日历账户的id
        int calId = checkAndAddCalendarAccount(context);
        if (calId < 0) {
            return 0;
        }

        // 获取日历事件的时间
        long stamp = getStringToDate(startDate, pattern);
        long etamp = getStringToDate(endDate, pattern);
        // All three strings are read with pattern, and any string that cannot be parsed becomes
        // the current time (see getStringToDate).
        long current = getStringToDate(previousDate, pattern);

        long advanceTime = 0;
        // Lead time in whole minutes: a start of 2012-12-14 07:30:00 and a previousDate of
        // 07:15:00 give 900000 ms, so advanceTime is 15. A previousDate at or after the start
        // leaves 0, which means the alarm fires at the start. Partial minutes are dropped.
        long lstamp = stamp - current;
        if (lstamp > 0) {
            advanceTime = lstamp / 1000 / 60;
        }

        //新建事件
        ContentValues event = new ContentValues();
        event.put("title", title);
        event.put("description", description);
        //插入账户的id
        event.put("calendar_id", calId);
        long start = stamp;
        long end = etamp;
        event.put(CalendarContract.Events.DTSTART, start);
        event.put(CalendarContract.Events.DTEND, end);
        event.put(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);
        // HAS_ALARM marks the event as having the reminder row that is inserted below.
        event.put(CalendarContract.Events.HAS_ALARM, 1);//设置有闹钟提醒
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");  //这个是时区，必须有，
        //添加事件
        Uri newEvent = context.getContentResolver().insert(Uri.parse(CALENDER_EVENT_URL), event);

        // A null URI means the provider rejected the insert, and nothing is saved under the key in
        // that case.
        if (newEvent == null) {
            // 添加日历事件失败直接返回
            return 0;
        }
        //事件提醒的设定
        long id = ContentUris.parseId(newEvent);
        // The reminder is linked to the new event id and fires as an alarm advanceTime minutes
        // before the start.
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Reminders.EVENT_ID, id);
        values.put(CalendarContract.Reminders.MINUTES, advanceTime);
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALARM);

        Uri uri = context.getContentResolver().insert(Uri.parse(CALENDER_REMINDER_URL), values);
        // If the reminder insert fails, the event row already exists but its id is not saved, so a
        // later call with the same key does not delete that event first.
        if (uri == null) {
            return 0;
        }
        // The id is saved only after both inserts succeed, and deleteCalendarEvent(context,
        // uniqueKey) reads it back from here.
        sdm.put(uniqueKey, id, 2);
        return id;
    }

    /**
     * 删除日历事件
     *
     * @param uniqueKey 保存事件id所用的key
     */
    public static int deleteCalendarEvent(Context context, String uniqueKey) {
        ShareDataManager sdm = ShareDataManager.getInstance();
        long eventId = sdm.getLong(uniqueKey, 0, 2);
        // A key with no positive saved id means there is nothing to delete.
        if (eventId <= 0) {
            return 0;
        }
        // query the calendar events
        Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDER_EVENT_URL), null, null, null, null);
        // The full event query only checks that the provider returns at least one event row; the
        // row contents are never read.
        if (cursor == null) {
            // calendar is unknown
            if (cursor != null) {
                cursor.close();
            }
            return 0;
        }
        try {
            int count = cursor.getCount();
            if (count > 0) {
                cursor.moveToFirst();
                // The body runs at most once, because both branches return on the first row. The
                // delete targets the saved id directly and returns 1 when it removed at least one
                // row. The saved id itself is left in place.
                for (; !cursor.isAfterLast(); cursor.moveToNext()) {
                    Uri deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), eventId);
                    int rows = context.getContentResolver().delete(deleteUri, null, null);
                    if (rows <= 0) {
                        // Deletion failed, return
                        return 0;
                    }
                    // Deletion succeeded, return
                    return 1;
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * 删除日历事件
     *
     * @param title     Example:完成伏地挺身
     * @param startDate Example:2013-01-28 07:30:00
     * @param endDate   Example:2013-01-28 08:00:00
     */
    public static int deleteCalendarEvent(Context context, String title, String startDate,
                                          String endDate) {
        // Any empty argument returns 0 before the provider is queried.
        if (context == null || TextUtils.isEmpty(title) || TextUtils.isEmpty(startDate)
                || TextUtils.isEmpty(endDate)) {
            return 0;
        }
        // query the calendar events
        Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDER_EVENT_URL), null,
                null, null, null);
        if (cursor == null) {
            // calendar is unknown
            if (cursor != null) {
                cursor.close();
            }
            return 0;
        }
        try {
            // iterate over the events
            int count = cursor.getCount();
            if (count > 0) {
                cursor.moveToFirst();
                // Scans every event the provider returns, not only this app's calendar, and
                // deletes only the first exact match; later duplicates stay.
                for (; !cursor.isAfterLast(); cursor.moveToNext()) {
                    int titleIndex = cursor.getColumnIndex("title");
                    int dtstartIndex = cursor.getColumnIndex("dtstart");
                    int dtendIndex = cursor.getColumnIndex("dtend");
                    if (titleIndex >= 0) {
                        // Both strings are parsed again for each row, and the comparison with
                        // dtstart and dtend is exact to the millisecond, so the seconds in the
                        // strings must match the stored times.
                        long stamp = getStringToDate(startDate, pattern);
                        long etamp = getStringToDate(endDate, pattern);
                        String eventName = cursor.getString(titleIndex);
                        long dtstartIndexValue = cursor.getLong(dtstartIndex);
                        long dtendIndexValue = cursor.getLong(dtendIndex);
                        // Delete the event whose title, start and end all match
                        if (title.equals(eventName) && stamp == dtstartIndexValue
                                && etamp == dtendIndexValue) {
                            int idIndex = cursor.getColumnIndex("_id");
                            if (idIndex >= 0) {
                                int eventId = cursor.getInt(idIndex);
                                if (eventId >= 0) {
                                    Uri deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), eventId);
                                    int rows = context.getContentResolver().delete(deleteUri, null, null);
                                    // Only a result of -1 counts as failure here, so a delete that
                                    // removes zero rows still returns 1.
                                    if (rows == -1) {
                                        // Deletion failed, return
                                        return 0;
                                    }
                                    // Deletion succeeded, return
                                    return 1;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while reading rows or deleting is printed, and the method falls
            // through to return 0.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * Parses dateString with the given pattern in the default time zone and returns epoch
     * milliseconds.
     */
    public static long getStringToDate(String dateString, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        // If parsing fails, date keeps this initial value, so the result is the current time
        // rather than an error.
        Date date = new Date();
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }
}
