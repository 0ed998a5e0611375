/*
 * Builds and posts an ongoing Android notification that shows up to two course entries and up to
 * three task shortcuts, drawn with custom RemoteViews layouts picked by the template id in the
 * entity's config. init must run first to obtain the NotificationManager, the image loader and the
 * template map. update then trims the lists and asks ResidentImgLoader for the task icons. When
 * loading completes, the callback fills the collapsed and expanded views, builds the notification
 * (with a channel on API 26+), and either posts it or cancels it. The RemoteViews, builder,
 * channel and last notification are kept between updates, and the views are reused while the
 * template id stays the same.
 */
package com.evrirex.common.resident.widget;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.evrirex.common.business.NotificationHelper;
import com.evrirex.common.resident.entity.NotificationCourseItem;
import com.evrirex.common.resident.entity.NotificationEntity;
import com.evrirex.common.resident.entity.NotificationStatistics;
import com.evrirex.common.resident.entity.NotificationTaskItem;
import com.evrirex.common.resident.entity.ResidentMoudleEntity;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.base.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ResidentNotificationView {

    public ResidentNotificationView() {
    }

    /**
     * Must run before update, because update calls mResidentImgLoader without a null check.
     */
    public void init(Context context) {
        mContext = context;
        // The id comes from NotificationHelper, so notify and cancel always target the same
        // notification slot.
        notifycatonid = NotificationHelper.mResidentNotificationId;
        manager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        mResidentImgLoader = new ResidentImgLoader(context);
        initResidentMoudle();
    }

    private Context mContext;
    // 通知的ID
    private int notifycatonid;
    private NotificationManager manager = null;
    private NotificationChannel mChannel;
    private NotificationCompat.Builder mBuilder;
    private Notification notification = null;
    private RemoteViews mNormalRemoteViews;// 大图，展开
    private RemoteViews mSmallNormalRemoteViews;// 小图，默认
    private List<NotificationCourseItem> mCourseList;
    private List<NotificationTaskItem> mTaskList;

    private final static String mChannelId = "pre90";
    private final static String mChannelName = "默认通知";
    private ResidentImgLoader mResidentImgLoader;
    /**
     * Maps a template id to its pair of expanded and collapsed layouts; filled once by
     * initResidentMoudle.
     */
    private Map<Integer, ResidentMoudleEntity> residentMoudleMap;
    /**
     * Template id that the cached RemoteViews were inflated for; 0 matches no key, since the map's
     * keys start at 1.
     */
    private int lasgMid = 0;

    /**
     * 初始化和设置模板
     */
    private void initResidentMoudle() {
        // Returning early keeps the existing map when init is called more than once.
        if (residentMoudleMap != null) {
            return;
        }
        residentMoudleMap = new LinkedHashMap<>();
        // Keys 1 to 11 each pair a big (expanded) layout with a small (collapsed) one, and several
        // keys share layouts, for example 1 and 2; any id outside these keys is rejected in
        // initNotificationMoudle.
        residentMoudleMap.put(1, new ResidentMoudleEntity(R.layout.common_resident_notification_big_96, R.layout.common_resident_notification_small_96));
        residentMoudleMap.put(2, new ResidentMoudleEntity(R.layout.common_resident_notification_big_96, R.layout.common_resident_notification_small_96));
        residentMoudleMap.put(3, new ResidentMoudleEntity(R.layout.common_resident_notification_big_108, R.layout.common_resident_notification_small_108));
        residentMoudleMap.put(4, new ResidentMoudleEntity(R.layout.common_resident_notification_nologo_big_64, R.layout.common_resident_notification_nologo_small_64));
        residentMoudleMap.put(5, new ResidentMoudleEntity(R.layout.common_resident_notification_nologo_big_96, R.layout.common_resident_notification_nologo_small_96));
        residentMoudleMap.put(6, new ResidentMoudleEntity(R.layout.common_resident_notification_big_64, R.layout.common_resident_notification_nologo_small_64));
        residentMoudleMap.put(7, new ResidentMoudleEntity(R.layout.common_resident_notification_big_96, R.layout.common_resident_notification_nologo_small_96));
        residentMoudleMap.put(8, new ResidentMoudleEntity(R.layout.common_resident_notification_big_min_64, R.layout.common_resident_notification_small_64));
        residentMoudleMap.put(9, new ResidentMoudleEntity(R.layout.common_resident_notification_nobg_nologo_big_64, R.layout.common_resident_notification_nobg_nologo_small_64));
        residentMoudleMap.put(10, new ResidentMoudleEntity(R.layout.common_resident_notification_nobg_nologo_big_96, R.layout.common_resident_notification_nobg_nologo_small_96));
        residentMoudleMap.put(11, new ResidentMoudleEntity(R.layout.common_resident_notification_nobg_big_min_64, R.layout.common_resident_notification_nobg_small_64));
    }

    /**
     * Only the list assignment and the listener registration run under the lock here; the
     * rendering and posting happen later, in the load callback.
     */
    public synchronized void update(final NotificationEntity residentEntity) {
        // A null entity leaves both lists null, which later hides every item and leads showNotify
        // to cancel the notification.
        mCourseList = residentEntity == null ? null : residentEntity
                .courseList;
        mTaskList = residentEntity == null ? null : residentEntity
                .taskList;
        // Keeps the first three tasks to match the three task slots of the expanded layout;
        // subList is a view over the entity's own list.
        if (mTaskList != null && mTaskList.size() > 3) {
            mTaskList = mTaskList.subList(0, 3);
        }
        // The notification is built only after the icons finish loading, so the task row can show
        // bitmaps; the entity is captured for use in the callback.
        mResidentImgLoader.setOnImageLoadListener(new ResidentImgLoader.OnImageLoadListener() {
            @Override
            public void onDownComplete() {
                setNotificationUI(residentEntity);
                // On Android 8.0 (API 26) and above a notification must be tied to a channel, so
                // that path creates one first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    createApi26();
                } else {
                    createNormal();
                }
                showNotify();
            }
        });
        mResidentImgLoader.loadPic(mTaskList);
    }

    /**
     * 设置界面数据
     *
     * @param residentEntity
     */
    private synchronized void setNotificationUI(NotificationEntity residentEntity) {
        //加载模板内容
        initNotificationMoudle(residentEntity);
        // Runs after initNotificationMoudle, which may replace the RemoteViews or empty the course
        // list; setTaskData relies on setCourseData having trimmed mCourseList first.
        setSmallData();
        //大图数据
        setCourseData();
        setTaskData();
    }

    /**
     * 设置模板内容
     *
     * @param residentEntity
     */
    private void initNotificationMoudle(NotificationEntity residentEntity) {
        // With no entity or config, the RemoteViews and lasgMid from the previous update stay as
        // they were.
        if (residentEntity == null || residentEntity.config == null) {
            return;
        }
        int moudelId = residentEntity.config.id;
        // An unknown template id empties the course list, which is the entity's own list object;
        // as a result every course item is hidden and showNotify cancels instead of posting.
        if (!residentMoudleMap.containsKey(moudelId)) {
            Loger.i("ResidentNotify", "目前不支持该模板：" + moudelId);
            if (mCourseList != null) {
                mCourseList.clear();
            }
            return;
        }
        ResidentMoudleEntity residentMoudleEntity = residentMoudleMap.get(moudelId);
        // containsKey has already passed, so this branch is reached only for a key mapped to null,
        // and initResidentMoudle puts no null values.
        if (residentMoudleEntity == null) {
            Loger.i("ResidentNotify", "本地不支持该模板");
            if (mCourseList != null) {
                mCourseList.clear();
            }
            return;
        }
        // Views are inflated again only when the template changes: repeating id 3 reuses the
        // views, while switching from 3 to 5 inflates the layouts of 5.
        if (mNormalRemoteViews == null || lasgMid != moudelId) {
            mNormalRemoteViews = new RemoteViews(
                    mContext.getPackageName(),
                    residentMoudleEntity.bigLayoutId);
        }
        if (mSmallNormalRemoteViews == null || lasgMid != moudelId) {
            mSmallNormalRemoteViews = new RemoteViews(
                    mContext.getPackageName(),
                    residentMoudleEntity.smallLayoutId);
        }
        lasgMid = moudelId;
    }


    /**
     * 设置小图数据
     */
    private void setSmallData() {
        // The collapsed view shows only the first course and hides its item when there is none.
        if (mCourseList != null && mCourseList.size() > 0) {
            NotificationCourseItem courseItem = mCourseList.get(0);
            if (mSmallNormalRemoteViews != null) {
                mSmallNormalRemoteViews.setViewVisibility(R.id.itemCourseSmall, View.VISIBLE);
            }
            setSmallCourse(courseItem);
        } else {
            if (mSmallNormalRemoteViews != null) {
                mSmallNormalRemoteViews.setViewVisibility(R.id.itemCourseSmall, View.GONE);
            }
        }
    }

    /**
     * 设置小图
     *
     * @param notificationCourseItem
     */
    private void setSmallCourse(NotificationCourseItem notificationCourseItem) {
        if (notificationCourseItem == null) {
            return;
        }
        if (mSmallNormalRemoteViews == null) {
            return;
        }
        // Fills the collapsed layout from one course; the title gets the padding from
        // getProductName.
        mSmallNormalRemoteViews.setTextViewText(R.id.tvShowDaySmall, notificationCourseItem.showDay);
        mSmallNormalRemoteViews.setTextViewText(R.id.tvDaySmall, notificationCourseItem.day);
        mSmallNormalRemoteViews.setTextViewText(R.id.tvTitleSmall, getProductName(notificationCourseItem));
        mSmallNormalRemoteViews.setTextViewText(R.id.tvSubjectSmall, notificationCourseItem.subject);
        mSmallNormalRemoteViews.setTextViewText(R.id.tvCourseTimeSmall, notificationCourseItem.startTime + "-" + notificationCourseItem.endTime);
        mSmallNormalRemoteViews.setTextViewText(R.id.tv_resident_app_name, AppBaseInfo.getAppName());
        Loger.i("ResidentNotify", "未展开通知栏数据：" + notificationCourseItem.toString());
        // courseStat 2 shows the enter-course label, and the same value later sets the statistics
        // type to 2 instead of 1.
        if (notificationCourseItem.courseStat == 2) {
            mSmallNormalRemoteViews.setViewVisibility(R.id.tvToCourseSmall, View.VISIBLE);
        } else {
            mSmallNormalRemoteViews.setViewVisibility(R.id.tvToCourseSmall, View.GONE);
        }
        Intent intentTwo = new Intent(mContext, ResidentJumpActivity.class);
        if (notificationCourseItem.jumpInfo != null) {
            intentTwo.putExtra("xesschema", notificationCourseItem.jumpInfo.href);
            // The first argument 0 marks a course click (task clicks use 1); the index is fixed at
            // 0 because the collapsed view holds a single course.
            NotificationStatistics notificationStatistics = new NotificationStatistics(0, 0,
                    notificationCourseItem.courseId, notificationCourseItem.courseStat == 2 ? 2 : 1,
                    notificationCourseItem.jumpInfo.jumpKey);
            intentTwo.putExtra("extrakey_jsonparam", JsonUtil.objectToJson(notificationStatistics));
        }
        // Set whether or not jumpInfo exists, so ResidentJumpActivity always receives the type
        // even without a schema.
        intentTwo.putExtra("schemaType", "schemaResident");
        // Request codes keep the PendingIntents apart: 1 for the collapsed course, 10+index for
        // expanded courses (10, 11), 40+index for tasks (40 to 42). FLAG_CANCEL_CURRENT replaces
        // an earlier intent with the same code, so new extras take effect.
        PendingIntent pendingIntentTwo = PendingIntent.getActivity(mContext, 1, intentTwo, PendingIntent.FLAG_CANCEL_CURRENT);
        mSmallNormalRemoteViews.setOnClickPendingIntent(R.id.itemCourseSmall, pendingIntentTwo);
    }


    /**
     * 大图课程控件ID
     */
    private final int[] courseItemIds = new int[]{R.id.itemCourse01, R.id.itemCourse02};
    /**
     * Each array is indexed by course position, so there are two slots and setCourseData trims the
     * list to two.
     */
    private final int[] courseDateIds = new int[]{R.id.tvShowDay01, R.id.tvShowDay02};
    private final int[] courseDayIds = new int[]{R.id.tvDay01, R.id.tvDay02};
    private final int[] courseTitleIds = new int[]{R.id.tvTitle01, R.id.tvTitle02};
    private final int[] courseSubjectIds = new int[]{R.id.tvSubject01, R.id.tvSubject02};
    private final int[] courseTimeIds = new int[]{R.id.tvCourseTime01, R.id.tvCourseTime02};
    private final int[] toCourseIds = new int[]{R.id.tvToCourse01, R.id.tvToCourse02};

    private void setCourseData() {
        // Hides both slots before filling them, so a list that shrinks from two courses to one
        // doesn't leave the old second entry showing.
        for (int id : courseItemIds) {
            if (mNormalRemoteViews != null) {
                mNormalRemoteViews.setViewVisibility(id, View.GONE);
            }
        }
        if (mCourseList == null) {
            return;
        }
        // Trimming keeps i within the two-element id arrays; with three courses only indices 0 and
        // 1 are rendered.
        if (mCourseList.size() > 2) {
            mCourseList = mCourseList.subList(0, 2);
        }
        for (int i = 0; i < mCourseList.size(); i++) {
            NotificationCourseItem courseItem = mCourseList.get(i);
            if (mNormalRemoteViews != null) {
                mNormalRemoteViews.setViewVisibility(courseItemIds[i], View.VISIBLE);
            }
            Loger.i("ResidentNotify", "展开通知栏数据：i=" + i + "  数据为：" + courseItem.toString());
            setCourse(courseItem, i);
        }
    }

    /**
     * 大图任务控件ID
     */
    private final int[] taskItemIds = new int[]{R.id.llTask01, R.id.llTask02, R.id.llTask03};
    /**
     * Three slots per array, matching the three-task cap applied in update.
     */
    private final int[] taskIconIds = new int[]{R.id.ivTask01, R.id.ivTask02, R.id.ivTask03};
    private final int[] taskTextIds = new int[]{R.id.tvTask01, R.id.tvTask02, R.id.tvTask03};

    private void setTaskData() {
        if (mNormalRemoteViews == null || mResidentImgLoader == null) {
            return;
        }
        // The task row shows only with at least one course, at least two tasks and every icon
        // loaded; one task, or an icon still missing, hides the row and its divider.
        if (mCourseList == null || mCourseList.size() == 0 || mTaskList == null || mTaskList.size() < 2
                || !mResidentImgLoader.getAllComplete()) {
            mNormalRemoteViews.setViewVisibility(R.id.llTaskRoot, View.GONE);
            mNormalRemoteViews.setViewVisibility(R.id.tvTaskLine, View.GONE);
            return;
        }
        mNormalRemoteViews.setViewVisibility(R.id.llTaskRoot, View.VISIBLE);
        mNormalRemoteViews.setViewVisibility(R.id.tvTaskLine, View.VISIBLE);
        // Hides all three slots first, then reveals only the first mTaskList.size() of them; for
        // example, two tasks leave llTask03 hidden.
        for (int id : taskItemIds) {
            mNormalRemoteViews.setViewVisibility(id, View.GONE);
        }
        for (int i = 0; i < mTaskList.size(); i++) {
            mNormalRemoteViews.setViewVisibility(taskItemIds[i], View.VISIBLE);
            setBigTask(mTaskList.get(i), i);
        }
    }


    /**
     * 设置大图任务项
     *
     * @param notificationTaskItem
     */
    private void setBigTask(NotificationTaskItem notificationTaskItem, int index) {
        if (notificationTaskItem == null) {
            return;
        }
        String title = notificationTaskItem.title;
        // A count from 0 to 99 is appended as is, 100 or more becomes "(99+)", and a negative
        // count leaves the title plain: num 5 gives "Title(5)" and num 150 gives "Title(99+)".
        if (notificationTaskItem.num >= 0 && notificationTaskItem.num < 100) {
            title += "(" + notificationTaskItem.num + ")";
        } else if (notificationTaskItem.num >= 100) {
            title += "(99+)";
        }
        mNormalRemoteViews.setTextViewText(taskTextIds[index], title);
        // The bitmap is looked up in the loader by the task's img value, which loadPic fetched
        // before this callback ran.
        mNormalRemoteViews.setImageViewBitmap(taskIconIds[index], mResidentImgLoader.get(notificationTaskItem.img));
        Intent intentTwo = new Intent(mContext, ResidentJumpActivity.class);
        // With an empty href the click opens ResidentJumpActivity carrying only schemaType, with
        // no schema or statistics.
        if (!TextUtils.isEmpty(notificationTaskItem.href)) {
            intentTwo.putExtra("xesschema", notificationTaskItem.href);
            intentTwo.putExtra("extrakey_jsonparam", JsonUtil.objectToJson(
                    new NotificationStatistics(1, index, String.valueOf(notificationTaskItem.entryType))));
        }
        intentTwo.putExtra("schemaType", "schemaResident");
        PendingIntent pendingIntentTwo = PendingIntent.getActivity(mContext, index + 40,
                intentTwo, PendingIntent.FLAG_CANCEL_CURRENT);
        mNormalRemoteViews.setOnClickPendingIntent(taskItemIds[index], pendingIntentTwo);
    }


    /**
     * Returns "" for a null item; otherwise puts eight spaces before the title, in both the
     * collapsed and the expanded views.
     */
    private String getProductName(NotificationCourseItem item) {
        if (item == null) {
            return "";
        }
        return "        " + item.title;
    }

    /**
     * Same filling as setSmallCourse, but for expanded slot index, with that index recorded in the
     * statistics.
     */
    private void setCourse(NotificationCourseItem notificationCourseItem, int index) {
        if (notificationCourseItem == null) {
            return;
        }
        if (mNormalRemoteViews == null) {
            return;
        }
        mNormalRemoteViews.setTextViewText(courseDateIds[index], notificationCourseItem.showDay);
        mNormalRemoteViews.setTextViewText(courseDayIds[index], notificationCourseItem.day);
        mNormalRemoteViews.setTextViewText(courseTitleIds[index], getProductName(notificationCourseItem));
        mNormalRemoteViews.setTextViewText(courseSubjectIds[index], notificationCourseItem.subject);
        mNormalRemoteViews.setTextViewText(courseTimeIds[index], notificationCourseItem.startTime + "-" + notificationCourseItem.endTime);
        // tv_resident_app_name is a single id, so each course sets the same app-name field again.
        mNormalRemoteViews.setTextViewText(R.id.tv_resident_app_name, AppBaseInfo.getAppName());
        if (notificationCourseItem.courseStat == 2) {
            mNormalRemoteViews.setViewVisibility(toCourseIds[index], View.VISIBLE);
        } else {
            mNormalRemoteViews.setViewVisibility(toCourseIds[index], View.GONE);
        }
        Intent intentTwo = new Intent(mContext, ResidentJumpActivity.class);
        if (notificationCourseItem.jumpInfo != null) {
            intentTwo.putExtra("xesschema", notificationCourseItem.jumpInfo.href);
            NotificationStatistics notificationStatistics = new NotificationStatistics(0, index,
                    notificationCourseItem.courseId, notificationCourseItem.courseStat == 2 ? 2 : 1,
                    notificationCourseItem.jumpInfo.jumpKey);
            intentTwo.putExtra("extrakey_jsonparam", JsonUtil.objectToJson(notificationStatistics));
        }
        intentTwo.putExtra("schemaType", "schemaResident");
        PendingIntent pendingIntentTwo = PendingIntent.getActivity(mContext, 10 + index,
                intentTwo, PendingIntent.FLAG_CANCEL_CURRENT);
        mNormalRemoteViews.setOnClickPendingIntent(courseItemIds[index], pendingIntentTwo);
    }

    private void createNormal() {
        // The builder is created once and reused on older versions; this constructor takes no
        // channel id.
        if (mBuilder == null) {
            mBuilder = new NotificationCompat.Builder(mContext);
        }
        if (notification != null) {
            notification = null;
        }
        mBuilder.setCustomContentView(mSmallNormalRemoteViews)
                .setCustomBigContentView(mNormalRemoteViews)
                .setSmallIcon(R.drawable.ic_app_evrirex_desktop)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setDefaults(8);
        notification = mBuilder.build();
        // The ongoing flag is added after build, so the posted notification can't be swiped away
        // even though auto-cancel is set.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createApi26() {
        if (manager == null) {
            return;
        }
        // The channel object is created once and registered on every update; registering an
        // existing id again leaves its importance unchanged.
        if (mChannel == null) {
            mChannel = new NotificationChannel(mChannelId, mChannelName,
                    NotificationManager.IMPORTANCE_HIGH);
        }
        manager.createNotificationChannel(mChannel);
        if (notification != null) {
            notification = null;
        }
        // On API 26+ a new builder is made for each update and bound to the pre90 channel.
        notification = new NotificationCompat.Builder(mContext, mChannelId)
                .setCustomContentView(mSmallNormalRemoteViews)
                .setCustomBigContentView(mNormalRemoteViews)
                .setShowWhen(true)
                .setSmallIcon(R.drawable.ic_app_evrirex_desktop)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_HIGH)
                .build();
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
    }

    private void showNotify() {
        // Without init or a built notification, nothing is posted or cancelled.
        if (manager == null || notification == null) {
            return;
        }
        // Posts only if at least one course remains after trimming and the template check;
        // otherwise removes the notification, so an empty or unsupported update clears it.
        if (mCourseList != null && mCourseList.size() > 0) {
            try {
                manager.notify(notifycatonid, notification);
            } catch (Exception e) {
                // A failure to post is only logged; the previous notification, if any, stays as it
                // was.
                Loger.i("ResidentNotify", "notify 异常：" + e.getMessage());
            }
        } else {
            cancelResidentNotify();
        }
    }

    /**
     * Public so callers can remove the notification directly; it does nothing if init never ran.
     */
    public void cancelResidentNotify() {
        if (manager != null) {
            try {
                manager.cancel(notifycatonid);
            } catch (Exception e) {
                Loger.i("ResidentNotify", "cancel 异常：" + e.getMessage());
            }
        }
    }


}
