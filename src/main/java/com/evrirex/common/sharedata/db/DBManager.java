/*
 * Holds the app's two xUtils databases, one for logged-in users and one for tourists, plus the SQL
 * scripts that upgrade them. getDbUtils picks a database by login state and calls initDatabase
 * when that database is not yet open. initDatabase resets the upgrade map, fills it from
 * DBUpdateConfig, and calls createDataBase with version 34 and a name built from the user name.
 * The upgrade listener reads the map when xUtils upgrades, so the scripts must be collected before
 * the database opens. clear drops only the user database.
 */
package com.evrirex.common.sharedata.db;

import android.text.TextUtils;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.sharebusiness.config.DBUpdateConfig;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.lib.framework.launchTask.LaunchTimer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class DBManager {
    private static DBManager mDBManager;
    /**
     * Maps a schema version to the SQL statements that bring the database up to that version; it
     * is read later by the upgrade listener.
     */
    private Map<Integer, List<String>> mapUpdateDataBase = new ConcurrentHashMap<>();
    private String mStrDataBaseName;

    private DbManager dbUtilsUser;
    private DbManager dbUtilsTour;

    /**
     * Double-checked creation of the single DBManager under the class lock.
     */
    public static DBManager getInstance() {
        if (mDBManager == null) {
            synchronized (DBManager.class) {
                if (mDBManager == null) {
                    mDBManager = new DBManager();
                }
            }
        }
        return mDBManager;
    }

    /**
     * Merges lists that share a version: if two configs both give scripts for version 30, the
     * second list is appended after the first, in call order. A null map leaves everything
     * unchanged.
     */
    public synchronized DBManager addSQLUpdate(Map<Integer, List<String>> mapUpdateSQL) {
        if (mapUpdateSQL != null) {
            for (Map.Entry<Integer, List<String>> updateSQL : mapUpdateSQL.entrySet()) {
                Integer version = updateSQL.getKey();
                if (mapUpdateDataBase.containsKey(version)) {
                    if (mapUpdateDataBase.get(version) == null) {
                        mapUpdateDataBase.put((version), new ArrayList<String>());
                    }
                    List<String> setSql = mapUpdateDataBase.get(version);
                    if (setSql != null) {
                        setSql.addAll(updateSQL.getValue());
                    }
                } else {
                    mapUpdateDataBase.put(version, new ArrayList<String>());
                    List<String> setSql = mapUpdateDataBase.get(version);
                    if (setSql != null) {
                        setSql.addAll(updateSQL.getValue());
                    }

                }

            }
        }
        return this;
    }

    /**
     * Empties the map so that repeated initDatabase calls do not add every script twice.
     */
    public DBManager initSQLUpdate() {
        mapUpdateDataBase.clear();
        return this;
    }

    public void createDataBase(String strDbName, final int dbVersion, boolean isLogin) {
        DbManager.DaoConfig config = new DbManager.DaoConfig();
        config.setDbVersion(dbVersion);
        config.setDbName(strDbName);
        config.setAllowTransaction(true);
        config.setDbUpgradeListener(new DbManager.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                if (mapUpdateDataBase != null) {
                    try {
                        for (Map.Entry<Integer, List<String>> updateSQL : mapUpdateDataBase
                                .entrySet()) {
                            // Runs scripts keyed strictly above the stored version. Going from 32
                            // to 34 runs keys 33 and 34, and keys above newVersion would run too.
                            // ConcurrentHashMap gives no guaranteed key order.
                            if (updateSQL.getKey() > oldVersion) {
                                for (String sql : updateSQL.getValue()) {
                                    // Each statement has its own try, so a failing statement is
                                    // printed and the rest still run.
                                    try {
                                        db.execNonQuery(sql);
                                    } catch (DbException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        try {
            if (isLogin) {
                // If opening fails, the exception goes to the crash report and the field keeps its
                // old value. On a first open that value is null, which getDbUtils then returns.
                dbUtilsUser = x.getDb(config);
            } else {
                dbUtilsTour = x.getDb(config);
            }
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }

    public DbManager getDbUtils() {
        synchronized (this) {
            // Login state is checked on every call, so after login or logout the caller gets the
            // other database. The whole method holds the monitor, so only one thread can run
            // initDatabase at a time.
            if (!AppBll.getInstance().isAlreadyLogin()) {
                if (dbUtilsTour == null) {
                    synchronized (this) {
                        if (dbUtilsTour == null) {
                            initDatabase(false);
                        }
                    }
                }
                return dbUtilsTour;
            } else {
                if (dbUtilsUser == null) {
                    synchronized (this) {
                        if (dbUtilsUser == null) {
                            initDatabase(true);
                        }
                    }
                }
                return dbUtilsUser;
            }
        }
    }

    public synchronized void initDatabase(boolean isLogin) {
        // The file name is "xes" plus the user name plus ".db". An empty or missing name gives
        // "xes.db", and the name "abc" gives "xesabc.db".
        MyUserInfoEntity userInfo = UserBll.getInstance().getMyUserInfoEntity();
        String geUserName;
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserName())) {
            geUserName = "";
        } else {
            geUserName = userInfo.getUserName();
        }
        LaunchTimer.endRecord("initDatabase start");
        // getInstance returns this same singleton. The upgrade map is therefore rebuilt here,
        // before createDataBase can trigger onUpgrade.
        DBManager.getInstance()
                .initSQLUpdate()
                .addSQLUpdate(DBUpdateConfig.getEnglishBookUpdateSQL())
                .addSQLUpdate(DBUpdateConfig.getDownloadSQLOn20())
                .addSQLUpdate(DBUpdateConfig.getDownloadSQLOn21())
                .addSQLUpdate(DBUpdateConfig.getDownloadSQLOn27())
                .addSQLUpdate(DBUpdateConfig.getEnglishBookUpdateSQL22())
                .addSQLUpdate(DBUpdateConfig.getLocalVideoSectionUpdateSQL())
                .addSQLUpdate(DBUpdateConfig.getAnswerStateUpdateSQL())
                .addSQLUpdate(DBUpdateConfig.getAnswerSnoStateUpdateSQL())
                .addSQLUpdate(DBUpdateConfig.getCoursewareQuestionUpdateSQL())
                .addSQLUpdate(DBUpdateConfig.getDownloadSQLOn29())
                .addSQLUpdate(DBUpdateConfig.getGameCourseWareSQLOn30())
                .addSQLUpdate(DBUpdateConfig.getDownloadSQLOn32())
                .addSQLUpdate(DBUpdateConfig.getLocalVideoSectionUpdateSQL33())
                .addSQLUpdate(DBUpdateConfig.getLocalVideoSectionUpdateSQL34())
                .createDataBase("xes" + geUserName + ".db", 34, isLogin);
        LaunchTimer.endRecord("initDatabase end");
    }

    public void clear() {
        // Only the user database reference is dropped; the tourist database stays open. The next
        // logged-in getDbUtils call reopens the user database through initDatabase.
        dbUtilsUser = null;
    }
}
