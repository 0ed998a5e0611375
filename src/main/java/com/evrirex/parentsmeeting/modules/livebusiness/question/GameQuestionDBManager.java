/*
 * Static helpers that save, query and delete GameQuestionEntity rows through the xUtils DbManager
 * held by the shared DBManager singleton. Each method fetches the manager first and returns early,
 * or returns null, when it is unavailable. A DbException is printed and sent to the crash reporter
 * instead of being thrown, so a caller of the query gets null both on failure and on an empty
 * interactId.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.question;

import android.text.TextUtils;

import com.evrirex.common.sharedata.db.DBManager;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveException;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class GameQuestionDBManager {
    public static void insertQuestion(GameQuestionEntity entity){
        DbManager dbUtils=getDbManager();
        if(dbUtils == null){
            return;
        }
        // Entities with a null test id are skipped silently; saveOrUpdate inserts a new row or
        // replaces the one with the same primary key.
        if (entity != null && entity.getTestId() != null) {
            try {
                dbUtils.saveOrUpdate(entity);
            } catch (DbException e) {
                e.printStackTrace();
                LiveCrashReport.postCatchedException(new LiveException("GameCourseWareLog", e));
            }
        }
    }

    public static List<GameQuestionEntity> getQuestionsByInteractId(String stuId,String interactId){
        DbManager dbUtils=getDbManager();
        if(dbUtils == null){
            return null;
        }
        if (!TextUtils.isEmpty(interactId)) {
            try {
                // Rows must match both interactId and stuId; stuId is used as given, with no empty
                // check.
                return dbUtils.selector(GameQuestionEntity.class)
                        .where("interactId", "=", interactId)
                        .and("stuId", "=", stuId)
                        .findAll();
            } catch (DbException e) {
                e.printStackTrace();
                LiveCrashReport.postCatchedException(new LiveException("GameCourseWareLog", e));
            }
        }
        return null;
    }

    public static void clearGameQuestionsByInteractId(String interactId) {
        DbManager dbUtils=getDbManager();
        if(dbUtils == null){
            return;
        }
        if (!TextUtils.isEmpty(interactId)) {
            try {
                // The interactId value is passed as the primary key, so only the row whose key
                // equals it is removed.
                dbUtils.deleteById(GameQuestionEntity.class, interactId);
            } catch (DbException e) {
                e.printStackTrace();
                LiveCrashReport.postCatchedException(new LiveException("GameCourseWareLog", e));
            }
        }
    }

    /**
     * May return null; every public method checks for that before using it.
     */
    private static DbManager getDbManager(){
        return DBManager.getInstance().getDbUtils();
    }
}
