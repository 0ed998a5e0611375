/*
 * Serves as a ContentProvider that routes insert, update and delete URIs to database DAOs for m3u8
 * segment sets, single segments and flv segment sets, plus a section delete that also clears local
 * course data. The static helpers are the calling side: they turn an entity into ContentValues,
 * send it through the ContentResolver to a DatebaseProvider URL, and for inserts read the new id
 * back from the last path segment of the returned URI. Both sides convert between objects and
 * values by reflection over xUtils @Column fields, cached per class in classField under a lock.
 * The DAOs are built lazily by createDao on the first insert, update or delete, which blocks until
 * the application instance reports it has been created.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.remote;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.logerhelper.LogerTag;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.common.sharedata.db.DBManager;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.downLoad.business.LocalCourseBll;
import com.evrirex.parentsmeeting.modules.downLoad.business.local.DownFlvDao;
import com.evrirex.parentsmeeting.modules.downLoad.business.local.DownM3U8Dao;
import com.evrirex.parentsmeeting.modules.downLoad.business.remote.DownloadConstants.DatebaseProvider;
import com.evrirex.parentsmeeting.modules.downLoad.database.LocalCourseDao;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoSectionEntity;
import com.evrirex.parentsmeeting.modules.downLoad.entity.Segment;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetFlv;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetM3u8;
import com.evrirex.parentsmeeting.modules.downLoad.entity.VideoSection;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.xutils.common.util.LogUtil;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

public class DownloadProvider extends ContentProvider {
    BaseApplication application;
    /**
     * Static handle to the most recently created provider instance, assigned in onCreate.
     */
    public static DownloadProvider DOWNLOAD_PROVIDER;
    /**
     * 操作数据库的dao层。
     */
    private DownM3U8Dao daom3u8;
    private DownFlvDao daoflv;
    private LocalCourseDao localCourseDao;
    static String TAG = "DownloadProvider";
    /**
     * Maps each registered path to an integer code; a URI with no registered path matches
     * UriMatcher.NO_MATCH (-1) and falls through every branch below.
     */
    UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    static HashMap<Class<?>, ArrayList<ColumnEntity>> classField = new HashMap<>();

    @Override
    public boolean onCreate() {
        DOWNLOAD_PROVIDER = this;
        // Registers the codes that insert (1, 3, 5), update (2, 4, 6) and delete (7, 8) switch on;
        // these paths must match the DatebaseProvider URL constants the static helpers send to, or
        // every call lands on NO_MATCH.
        matcher.addURI(DatebaseProvider.AUTOHORITY, "download/instert/VideoSectionParcel", 1);
        matcher.addURI(DatebaseProvider.AUTOHORITY, "download/instert/Segment", 3);
        matcher.addURI(DatebaseProvider.AUTOHORITY, "download/instert/SegmentSetFlv", 5);
        matcher.addURI(DatebaseProvider.AUTOHORITY, "download/update/VideoSectionParcel", 2);
        matcher.addURI(DatebaseProvider.AUTOHORITY, "download/update/Segment", 4);
        matcher.addURI(DatebaseProvider.AUTOHORITY, "download/update/SegmentSetFlv", 6);
        matcher.addURI(DatebaseProvider.AUTOHORITY, "download/delete", 7);
        matcher.addURI(DatebaseProvider.AUTOHORITY, "download/delete/section", 8);
        return true;
    }

    /**
     * An application whose create flag is already set lets createDao skip its polling loop; delete
     * falls back to BaseApplication.getInstance() when this is unset.
     */
    public void setApplication(BaseApplication application) {
        this.application = application;
    }

    public void setDaoM3u8(DownM3U8Dao daom3u8) {
        this.daom3u8 = daom3u8;
    }

    public void setDaoFlv(DownFlvDao daoflv) {
        this.daoflv = daoflv;
    }

    public void setLocalCourseDao(LocalCourseDao localCourseDao) {
        this.localCourseDao = localCourseDao;
    }

    /**
     * Only logs the matched code; it returns null for every URI.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int code = matcher.match(uri);
        Loger.i(TAG, "query:code=" + code);
        return null;
    }

    /**
     * Builds an entity from values, saves or updates it, and answers with the request URI plus "/"
     * and the entity's id, e.g. id 42 gives .../download/instert/Segment/42; the static instert
     * helpers parse that suffix back into the id.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Lazy DAO setup; this can block the calling thread while createDao waits for the
        // application.
        if (daom3u8 == null) {
            createDao();
        }
        int code = matcher.match(uri);
        int id = 0;
        // Code 1 comes from the instert/VideoSectionParcel path and is stored as a SegmentSetM3u8.
        if (code == 1) {
            SegmentSetM3u8 segmentSetM3u8 = new SegmentSetM3u8();
            valuesToObj(values, segmentSetM3u8);
            if (daom3u8 != null) {
                // Looking up by uniqueIdentify first makes a repeated insert update the existing
                // row under its existing id instead of saving a second record.
                SegmentSetM3u8 otherSegmentSetM3u8 = daom3u8.findSegmentSetM3u8(segmentSetM3u8.uniqueIdentify);
                if (otherSegmentSetM3u8 != null) {
                    segmentSetM3u8.id = otherSegmentSetM3u8.id;
                    daom3u8.update(segmentSetM3u8);
                    XesMobAgent.sectionIUD("insert", "m3u8-daom3u8-update");
                } else {
                    try {
                        daom3u8.saveBindingId(segmentSetM3u8);
                        XesMobAgent.sectionIUD("insert", "m3u8-daom3u8-ok");
                    } catch (DbException e) {
                        XesMobAgent.sectionIUD("insert", "m3u8-daom3u8-e");
                    }
                }
            } else {
                XesMobAgent.sectionIUD("insert", "m3u8-daom3u8-null");
            }
            // If the DAO was missing or the save threw, id keeps whatever value the entity had
            // after valuesToObj; the instert helpers report an id of 0.
            id = segmentSetM3u8.id;
            return Uri.parse(uri.toString() + "/" + id);
        } else if (code == 3) {
            Segment segment = new Segment();
            valuesToObj(values, segment);
            if (daom3u8 != null) {
                try {
                    // Segments are saved without the uniqueIdentify lookup used for codes 1 and 5.
                    daom3u8.saveBindingId(segment);
                    XesMobAgent.sectionIUD("insert", "segment-daom3u8-ok");
                } catch (DbException e) {
                    XesMobAgent.sectionIUD("insert", "segment-daom3u8-e");
                }
            } else {
                XesMobAgent.sectionIUD("insert", "segment-daom3u8-null");
            }
            id = segment.id;
            return Uri.parse(uri.toString() + "/" + id);
        } else if (code == 5) {
            SegmentSetFlv segmentFlv = new SegmentSetFlv();
            valuesToObj(values, segmentFlv);
            // Flv sets are stored through daom3u8 here, while update code 6 and the delete path
            // use daoflv.
            if (daom3u8 != null) {
                SegmentSetFlv otherSegment = daom3u8.findSegmentSetFlv(segmentFlv.uniqueIdentify);
                if (otherSegment != null) {
                    segmentFlv.id = otherSegment.id;
                    daom3u8.update(segmentFlv);
                    XesMobAgent.sectionIUD("insert", "flv-daom3u8-update");
                } else {
                    try {
                        daom3u8.saveBindingId(segmentFlv);
                        XesMobAgent.sectionIUD("insert", "flv-daom3u8-ok");
                    } catch (DbException e) {
                        XesMobAgent.sectionIUD("insert", "flv-daom3u8-e");
                    }
                }
            } else {
                XesMobAgent.sectionIUD("insert", "flv-daom3u8-null");
            }
            id = segmentFlv.id;
            return Uri.parse(uri.toString() + "/" + id);
        } else {
            // Unmatched URIs get a suffix of 0, which the helpers parse as id 0 and report.
            return Uri.parse(uri.toString() + "/" + id);
        }
    }

    /**
     * args must be non-null, since its length is read to build the debug string before dispatch.
     * The result is -1 when no DAO handles the request or the code is neither 7 nor 8.
     */
    @Override
    public int delete(Uri uri, String selection, String[] args) {
        if (daom3u8 == null) {
            createDao();
        }
        int code = matcher.match(uri);
        String debugString = "delete:code=" + code + "," + "selection=" + selection;
        for (int i = 0; i < args.length; i++) {
            debugString += ",arg" + i + "=" + args[i];
        }
        int count = -1;
        if (code == 7) {
            // For code 7, args[0] names the table and args[1] carries the key, which
            // deleteSegmentSet and deleteSegment fill with the record id as a string, e.g.
            // {"Segment", "42"}.
            String tableName = args[0];
            String savePath = args[1];
            ContentResolver localContentResolver = getContext().getContentResolver();
            // Table names other than SegmentSetFlv and VideoSectionParcel, such as the "Segment"
            // sent by deleteSegment, are handled by daom3u8.deleteSegment with the key alone.
            if (tableName.equals("SegmentSetFlv")) {
                if (daoflv != null) {
                    count = daoflv.deleteSegmentSet(tableName, savePath);
                    XesMobAgent.sectionIUD("delete", "flv-daoflv-ok");
                } else {
                    XesMobAgent.sectionIUD("delete", "flv-daoflv-null");
                }
            } else if (tableName.equals("VideoSectionParcel")) {
                if (daom3u8 != null) {
                    count = daom3u8.deleteSegmentSet(tableName, savePath);
                    XesMobAgent.sectionIUD("delete", "m3u8-daom3u8-ok");
                } else {
                    XesMobAgent.sectionIUD("delete", "m3u8-daom3u8-null");
                }
            } else {
                if (daom3u8 != null) {
                    count = daom3u8.deleteSegment(savePath);
                    XesMobAgent.sectionIUD("delete", "other-daom3u8-ok");
                } else {
                    XesMobAgent.sectionIUD("delete", "other-daom3u8-null");
                }
            }
            // Any nonzero count, including the -1 left when the chosen DAO is null, notifies
            // observers registered on this URI.
            if (count != 0) {
                localContentResolver.notifyChange(uri, null);
            }
        } else if (code == 8) {
            // args[0] must contain at least one '-' because cps[1] is read; for "12-34-56" the
            // course id is "12", the chapter id "34", and the whole string becomes the local
            // section id.
            String sectionStr = args[0];
            String[] cps = sectionStr.split("-");
            LocalVideoSectionEntity localVideoSectionEntity = new LocalVideoSectionEntity();
            localVideoSectionEntity.setvCourseID(cps[0]);
            localVideoSectionEntity.setvChapterID(cps[1]);
            localVideoSectionEntity.setvLocalSectionId(sectionStr);
            if (localCourseDao != null) {
                int delcount = localCourseDao.delVideoSection(localVideoSectionEntity, true,
                        false);
                count = delcount;
                XesMobAgent.sectionIUD("delete", "section-localCourseDao-ok");
            } else {
                XesMobAgent.sectionIUD("delete", "section-localCourseDao-null");
            }
            // When the DAOs were injected through the setters, createDao never ran and application
            // may still be unset, so it is fetched here before use.
            if (application == null) {
                application = BaseApplication.getInstance();
            }
            // Question data for the section is removed whenever the shared data manager exists,
            // whether or not the DAO delete ran.
            if (application.getShareDataManager() != null) {
                LocalCourseBll coursebll = new LocalCourseBll(getContext());
                coursebll.removeVideoQuestionData(sectionStr);
            }
        }
        return count;
    }


    public static int deleteSegmentSet(Context context, SegmentSet segmentSet) throws Exception {
        Uri uri = Uri.parse(DatebaseProvider.CONTENT_DELETE_URL);
        ContentResolver contentResolver = context.getContentResolver();
        Table table = segmentSet.getClass().getAnnotation(Table.class);
        String name = "";
        String id = segmentSet.id + "";
        if (table != null && !TextUtils.isEmpty(table.name())) {
            name = table.name();
        } else {
            name = segmentSet.getClass().getSimpleName();
        }
        String[] selectionArgs = new String[]{name, id};
        return contentResolver.delete(uri, "id", selectionArgs);
    }

    /**
     * Always sends the table name "Segment", which provider code 7 routes to daom3u8.deleteSegment
     * with this set's id as the key.
     */
    public static int deleteSegment(Context context, SegmentSetM3u8 segmentSet) throws Exception {
        Uri uri = Uri.parse(DatebaseProvider.CONTENT_DELETE_URL);
        ContentResolver contentResolver = context.getContentResolver();
        String name = "Segment";
        String id = segmentSet.id + "";
        String[] selectionArgs = new String[]{name, id};
        return contentResolver.delete(uri, "id", selectionArgs);
    }

    /**
     * Sends the section's uniqueIdentify as the only argument; provider code 8 splits it on '-'
     * and needs at least two parts.
     */
    public static int deleteSection(Context context, VideoSection segmentSet) throws Exception {
        Uri uri = Uri.parse(DatebaseProvider.CONTENT_DELETE_SECTION_URL);
        ContentResolver contentResolver = context.getContentResolver();
        String id = segmentSet.uniqueIdentify;
        String[] selectionArgs = new String[]{id};
        return contentResolver.delete(uri, "id", selectionArgs);
    }

    /**
     * Writes the id parsed from the returned URI back into segmentSet; a suffix such as "42"
     * yields 42, while a non-numeric suffix makes Integer.parseInt throw NumberFormatException to
     * the caller.
     */
    public static int instertSegmentSetM3u8(Context context, SegmentSetM3u8 segmentSet) throws Exception {
        Uri uri = Uri.parse(DatebaseProvider.CONTENT_INSTERT_M3U8_URL);
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = objToValues(segmentSet);
        Uri inserturi = contentResolver.insert(uri, contentValues);
        // lastIndexOf finds the final '/', so only the id that insert appended is parsed.
        int lastindex = inserturi.toString().lastIndexOf("/");
        String id = inserturi.toString().substring(lastindex + 1);
        segmentSet.id = Integer.parseInt(id);
        if (segmentSet.id == 0) {
            XesMobAgent.sectionIUD("instert", "m3u8-0-" + inserturi);
        }
        return segmentSet.id;
    }

    /**
     * Same flow as instertSegmentSetM3u8, against the segment insert URL handled by provider code
     * 3.
     */
    public static int instertSegment(Context context, Segment segmentSet) throws Exception {
        Uri uri = Uri.parse(DatebaseProvider.CONTENT_INSTERT_SEGMENT_URL);
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = objToValues(segmentSet);
        Uri inserturi = contentResolver.insert(uri, contentValues);
        int lastindex = inserturi.toString().lastIndexOf("/");
        String id = inserturi.toString().substring(lastindex + 1);
        segmentSet.id = Integer.parseInt(id);
        if (segmentSet.id == 0) {
            XesMobAgent.sectionIUD("instert", "segment-0-" + inserturi);
        }
        return segmentSet.id;
    }

    /**
     * Same flow as instertSegmentSetM3u8, against the flv insert URL handled by provider code 5.
     */
    public static int instertSegmentSetFlv(Context context, SegmentSetFlv segmentSet) throws Exception {
        Uri uri = Uri.parse(DatebaseProvider.CONTENT_INSTERT_FLV_URL);
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = objToValues(segmentSet);
        Uri inserturi = contentResolver.insert(uri, contentValues);
        int lastindex = inserturi.toString().lastIndexOf("/");
        String id = inserturi.toString().substring(lastindex + 1);
        segmentSet.id = Integer.parseInt(id);
        if (segmentSet.id == 0) {
            XesMobAgent.sectionIUD("instert", "flv-0-" + inserturi);
        }
        return segmentSet.id;
    }

    /**
     * An id of 0 marks an entity never inserted, so it is inserted instead and the new id, not a
     * row count, is returned.
     */
    public static int updateSegmentSet(Context context, SegmentSetM3u8 segmentSet) throws Exception {
        if (segmentSet.id == 0) {
            int id = instertSegmentSetM3u8(context, segmentSet);
            XesMobAgent.sectionIUD("update", "instert-m3u8");
            return id;
        } else {
            // Unlike the Segment and flv variants, failures here are caught, printed and returned
            // as -1; otherwise the result is the provider's update value, which is 0 for this
            // provider.
            int count = -1;
            try {
                Uri uri = Uri.parse(DatebaseProvider.CONTENT_UPDATE_M3U8_URL);
                ContentResolver contentResolver = context.getContentResolver();
                ContentValues contentValues = objToValues(segmentSet);
                // objToValues skips the column marked isId, so the id is added explicitly; the
                // provider's valuesToObj copies it back so the DAO targets the existing row.
                contentValues.put("id", segmentSet.id);
                count = contentResolver.update(uri, contentValues, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return count;
        }
    }

    /**
     * Same as updateSegmentSet, but resolver exceptions propagate to the caller instead of
     * becoming -1.
     */
    public static int updateSegment(Context context, Segment segmentSet) throws Exception {
        if (segmentSet.id == 0) {
            int id = instertSegment(context, segmentSet);
            XesMobAgent.sectionIUD("update", "instert-segment");
            return id;
        } else {
            Uri uri = Uri.parse(DatebaseProvider.CONTENT_UPDATE_SEGMENT_URL);
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues contentValues = objToValues(segmentSet);
            contentValues.put("id", segmentSet.id);
            return contentResolver.update(uri, contentValues, null, null);
        }
    }

    public static int updateSegmentSetFlv(Context context, SegmentSetFlv segmentSet) throws Exception {
        if (segmentSet.id == 0) {
            int id = instertSegmentSetFlv(context, segmentSet);
            XesMobAgent.sectionIUD("update", "instert-flv");
            return id;
        } else {
            Uri uri = Uri.parse(DatebaseProvider.CONTENT_UPDATE_FLV_URL);
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues contentValues = objToValues(segmentSet);
            contentValues.put("id", segmentSet.id);
            return contentResolver.update(uri, contentValues, null, null);
        }
    }

    /**
     * Builds one SegmentSetM3u8 per cursor row via cursorToObj; a null cursor gives an empty list.
     */
    public static ArrayList<SegmentSetM3u8> findSegmentSetM3u8(Context context) {
        Uri uri = Uri.parse(DatebaseProvider.CONTENT_FIND_SECTION_URL);
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        ArrayList<SegmentSetM3u8> m3u8s = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                SegmentSetM3u8 m3u8 = new SegmentSetM3u8();
                cursorToObj(cursor, m3u8);
                m3u8s.add(m3u8);
            }
        }
        return m3u8s;
    }


    /**
     * Rebuilds the entity from values, including the id the update helpers add, and passes it to
     * the matching DAO; the result is 0 whatever the DAO did.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (daom3u8 == null) {
            createDao();
        }
        int code = matcher.match(uri);
        String debugString = "update:code=" + code;
        // Code 2 is the VideoSectionParcel update path and goes through updateM3u8, not the
        // generic update used for codes 4 and 6.
        if (code == 2) {
            SegmentSetM3u8 m3u8 = new SegmentSetM3u8();
            valuesToObj(values, m3u8);
            int ischild = m3u8.id;
            int success = m3u8.success;
            if (daom3u8 != null) {
                daom3u8.updateM3u8(m3u8);
                XesMobAgent.sectionIUD("update", "m3u8-daom3u8-ok");
            } else {
                XesMobAgent.sectionIUD("update", "m3u8-daom3u8-null");
            }
        } else if (code == 4) {
            Segment segment = new Segment();
            valuesToObj(values, segment);
            int ischild = segment.id;
            byte success = segment.success;
            if (daom3u8 != null) {
                daom3u8.update(segment);
                XesMobAgent.sectionIUD("update", "segment-daom3u8-ok");
            } else {
                XesMobAgent.sectionIUD("update", "segment-daom3u8-null");
            }
        } else if (code == 6) {
            SegmentSetFlv flv = new SegmentSetFlv();
            valuesToObj(values, flv);
            int ischild = flv.id;
            long length = flv.current;
            if (daoflv != null) {
                daoflv.update(flv);
                XesMobAgent.sectionIUD("update", "flv-daoflv-ok");
            } else {
                XesMobAgent.sectionIUD("update", "flv-daoflv-null");
            }
        }
        return 0;
    }


    public static ContentValues objToValues(Object obj) {
        ContentValues contentValues = new ContentValues();
        ArrayList<ColumnEntity> fieldlist;
        // Checking and filling the cache under one lock keeps two threads from building lists for
        // the same class at once; the list itself is then read outside the lock.
        synchronized (classField) {
            if (classField.containsKey(obj.getClass())) {
                fieldlist = classField.get(obj.getClass());
            } else {
                fieldlist = new ArrayList<>();
                addField2List(obj.getClass(), fieldlist);
                classField.put(obj.getClass(), fieldlist);
            }
        }
        for (int i = 0; i < fieldlist.size(); i++) {
            ColumnEntity columnEntity = fieldlist.get(i);
            Field field = columnEntity.field;
            Column c = columnEntity.c;
            try {
                if (!c.isId()) {
                    Object val = field.get(obj);
                    Class<?> fieldtype = field.getType();
                    if (fieldtype == String.class) {
                        contentValues.put(c.name(), (String) val);
                    } else if (fieldtype == int.class || fieldtype == Integer.class) {
                        contentValues.put(c.name(), (Integer) val);
                    } else if (fieldtype == byte.class || fieldtype == Byte.class) {
                        contentValues.put(c.name(), (Byte) val);
                    } else if (fieldtype == long.class || fieldtype == Long.class) {
                        contentValues.put(c.name(), (Long) val);
                    }
                }
            } catch (Throwable e) {
                continue;
            }
        }
        return contentValues;
    }


    public static void valuesToObj(ContentValues values, Object obj) {
        ArrayList<ColumnEntity> fieldlist;
        synchronized (classField) {
            if (classField.containsKey(obj.getClass())) {
                fieldlist = classField.get(obj.getClass());
            } else {
                fieldlist = new ArrayList<>();
                addField2List(obj.getClass(), fieldlist);
                classField.put(obj.getClass(), fieldlist);
            }
        }
        for (int i = 0; i < fieldlist.size(); i++) {
            ColumnEntity columnEntity = fieldlist.get(i);
            Field field = columnEntity.field;
            Column c = columnEntity.c;
            try {
                Object val = values.get(c.name());
                // A missing or null value leaves the field at its current value rather than
                // clearing it.
                if (val != null) {
                    field.set(obj, val);
                }
            } catch (Throwable e) {
                continue;
            }
        }
    }


    /**
     * Reads each supported column by name from the cursor's current row, so the caller must
     * position the cursor first, as findSegmentSetM3u8 does with moveToNext.
     */
    public static void cursorToObj(Cursor cursor, Object obj) {
        ArrayList<ColumnEntity> fieldlist;
        synchronized (classField) {
            if (classField.containsKey(obj.getClass())) {
                fieldlist = classField.get(obj.getClass());
            } else {
                fieldlist = new ArrayList<>();
                addField2List(obj.getClass(), fieldlist);
                classField.put(obj.getClass(), fieldlist);
            }
        }
        for (int i = 0; i < fieldlist.size(); i++) {
            ColumnEntity columnEntity = fieldlist.get(i);
            Field field = columnEntity.field;
            Column c = columnEntity.c;
            try {
                Class<?> classType = field.getType();
                if (classType == String.class) {
                    int index = cursor.getColumnIndex(c.name());
                    String val = cursor.getString(index);
                    field.set(obj, val);
                } else if (classType == int.class || classType == Integer.class) {
                    int index = cursor.getColumnIndex(c.name());
                    int val = cursor.getInt(index);
                    field.setInt(obj, val);
                } else if (classType == byte.class || classType == Byte.class) {
                    int index = cursor.getColumnIndex(c.name());
                    // Bytes are read as ints and narrowed, e.g. a stored 300 becomes 44.
                    byte val = (byte) cursor.getInt(index);
                    field.setByte(obj, val);
                } else if (classType == long.class || classType == Long.class) {
                    int index = cursor.getColumnIndex(c.name());
                    long val = cursor.getLong(index);
                    field.setLong(obj, val);
                }
            } catch (Throwable e) {
                continue;
            }
        }
    }

    /**
     * 添加字段到列表中
     *
     * @param entityType
     * @param fieldlist
     */
    private static void addField2List(Class<?> entityType, ArrayList<ColumnEntity> fieldlist) {
        // Recursion stops at Object; fields are gathered subclass first, then each superclass in
        // turn.
        if (Object.class.equals(entityType)) {
            return;
        }
        try {
            Field[] fields = entityType.getDeclaredFields();
            // Private fields must be made accessible for the later get and set calls.
            AccessibleObject.setAccessible(fields, true);
            for (Field field : fields) {
                int modify = field.getModifiers();
                // Static and transient fields are never treated as columns, even if annotated.
                if (Modifier.isStatic(modify) || Modifier.isTransient(modify)) {
                    continue;
                }
                Column c = field.getAnnotation(Column.class);
                if (c != null) {
                    if (!fieldlist.contains(c)) {
                        fieldlist.add(new ColumnEntity(field, c));
                    }
                }
            }
            Class<?> superClaz = entityType.getSuperclass();
            addField2List(superClaz, fieldlist);
        } catch (Throwable ex) {
            // A failure at one level is logged and ends the walk up from that class, keeping the
            // fields already gathered.
            LogUtil.e(ex.getMessage(), ex);
        }
    }

    private static class ColumnEntity {
        Field field;
        Column c;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ColumnEntity that = (ColumnEntity) o;
            return field.equals(that.field);
        }

        @Override
        public int hashCode() {
            return Objects.hash(field);
        }

        public ColumnEntity(Field field, Column c) {
            this.field = field;
            this.c = c;
        }
    }

    /**
     * Polls every 200 ms, ignoring interrupts, until the application exists and its create flag is
     * set, blocking the caller for as long as that takes. All three DAOs share the DBManager's db
     * utils. Returns the login state, which insert, update and delete ignore.
     */
    private boolean createDao() {
        // Wait until the application instance has been created
        while (application == null || !application.create) {
            application = BaseApplication.getInstance();
            try {
                Thread.sleep(200);
            } catch (Exception e) {

            }
        }
        Loger.i(application.getApplication(), LogerTag.DEBUG_LOCALCOURSE_DOWNLOAD, TAG + ".createDao", true);
        DBManager dbManager = DBManager.getInstance();
        setDaoM3u8(new DownM3U8Dao(dbManager.getDbUtils()));
        setDaoFlv(new DownFlvDao(dbManager.getDbUtils()));
        setLocalCourseDao(new LocalCourseDao(dbManager.getDbUtils()));
        return AppBll.getInstance().isAlreadyLogin();
    }

    /**
     * No MIME type is reported; null is returned for every URI.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }
}
