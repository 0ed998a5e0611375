/*
 * Reads and writes the chat messages of questions in the answer_message_entity table, through the
 * xUtils DbManager given to the constructor. Messages are paged by version, and a server message
 * is saved only when its message id is not stored yet. Sends left in the loading state are marked
 * failed, messages named by a recall marker are marked deleted, and the highest stored version of
 * each question can be read back as a map. Every method catches DbException.
 * getAnswerMessageByQuestionID and updateAnswerMessage also report the error to the analytics
 * debug channel, while the other methods only print the stack trace.
 */
package com.evrirex.parentsmeeting.modules.answer.database;

import android.database.Cursor;

import com.evrirex.common.logerhelper.LogerTag;
import com.evrirex.common.sharedata.db.BaseDao;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerMessageEntity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

/**
 *  答疑数据库数据操作类
 *
 */
public class AnswerMessageDao extends BaseDao {

    /**
     * Passes the database manager to BaseDao; the methods below query through the inherited
     * dbUtils field.
     */
    public AnswerMessageDao(DbManager dbUtils) {
        super(dbUtils);
    }

    /**
     * 按版本倒序分页获取问题的消息（不含撤回消息）
     *
     * @param questionId
     * @param versionId
     * @param count
     * @return
     */
    public List<AnswerMessageEntity> getAnswerMessageByQuestionID(String questionId,
                                                                  long versionId, int count) {
        // Stays null when the query throws, so callers must be ready for a null result as well as
        // an empty list.
        List<AnswerMessageEntity> data = null;
        try {
            // A versionId of 0 or less asks for the first page: the newest count messages.
            // Otherwise only messages older than versionId are returned, so passing the oldest
            // version of the current page gives the next older page. For example, with versions 10
            // to 1 and count 3, the first page is 10, 9, 8, and versionId 8 then gives 7, 6, 5.
            // Each page is returned oldest first, as the chat list shows it. Recall markers are
            // always left out.
            if (versionId <= 0) {
                // The true argument to orderBy sorts descending, so limit keeps the highest
                // versions, and the reverse below restores ascending order.
                data = dbUtils.selector(AnswerMessageEntity.class)
                        .where("question_id", "=", questionId)
                        .and("message_type", "<>", AnswerMessageEntity.MessageType.RECALL)
                        .orderBy("version_id", true).limit(count)
                        .findAll();
            } else {
                data = dbUtils.selector(AnswerMessageEntity.class)
                        .where("question_id", "=", questionId)
                        .and("version_id", "<", versionId)
                        .and("message_type", "<>", AnswerMessageEntity.MessageType.RECALL)
                        .orderBy("version_id", true).limit(count)
                        .findAll();
            }
            if (data != null) {
                Collections.reverse(data);
            }
        } catch (DbException e) {
            e.printStackTrace();
            // The "get:" prefix tells this failure apart from the "update:" failure that
            // updateAnswerMessage reports under the same tag.
            String message = "get:" + e.toString();
            UmsAgentManager.umsAgentDebug(ContextManager.getApplication(), LogerTag.DEBUG_ANSWER_MESSAGE, message);
        }
        return data;
    }

    /**
     * 一次性改变数据库中所有未发送成功的消息为发送失败
     */
    public void changeAllLoadingMessageToFailed() {
        try {
            // Codes follow AnswerMessageEntity.SendType, where 2 is LOADING and 3 is FAILED. The
            // is_come_msg = 0 condition limits the change to messages the user sent, so received
            // messages are left as they are.
            String sql = "update answer_message_entity set send_type = '3' where send_type='2' and is_come_msg = 0";
            dbUtils.execNonQuery(sql);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts each server message whose message_id is not stored yet and never modifies rows that
     * already exist, so receiving the same range twice adds no duplicates. A failure on one entity
     * is reported, and the loop goes on with the rest.
     */
    public void updateAnswerMessage(List<AnswerMessageEntity> data) {
        for (AnswerMessageEntity entity : data) {
            //如果是全部获取时要判断这部分数据本地是否有
            try {
                List<AnswerMessageEntity> list=dbUtils.selector(AnswerMessageEntity.class)
                        .where("message_id","=",entity.getMessageId())
                        .findAll();
                if(list==null||list.size()==0) {
                    // With xUtils, saveBindingId inserts the row and writes the generated
                    // autoincrement id back into the entity's id field.
                    dbUtils.saveBindingId(entity);
                }
            } catch (DbException e) {
                e.printStackTrace();
                String message = "update:" + e.toString();
                UmsAgentManager.umsAgentDebug(ContextManager.getApplication(), LogerTag.DEBUG_ANSWER_MESSAGE, message);
            }
        }
    }

    /**
     * Marks as deleted each message of the question whose version_id appears as the content of a
     * recall message (message_type 4, MessageType.RECALL) of the same question. Status 3 is
     * MessageStatus.DELETED, which getDataType then shows as a system row. For example, a recall
     * message with content 57 hides the message whose version is 57.
     */
    public void updateRecallMessage(String questionId) {
        // 转义单引号，防止拼接进 SQL 时被注入
        String safeId = questionId == null ? null : questionId.replace("'", "''");
        String sql = "update answer_message_entity set message_status = 3 where question_id = '" + safeId
                + "' and version_id in (select content from answer_message_entity where question_id = '"
                + safeId + "' and message_type = 4)";
        try {
            dbUtils.execNonQuery(sql);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a map from each question id to the highest version_id stored for it, with one entry
     * per question in the table. The map is empty when the table has no rows or the query fails.
     * Unlike the pager above, this query also counts recall markers.
     */
    public Map<String, Long> initVersionByQuestionID() {
        Map<String, Long> map = new HashMap<>();
        String sql = "select question_id,max(version_id) from answer_message_entity group by question_id";
        Cursor c = null;
        try {
            c = dbUtils.execQuery(sql);
            if (c != null) {
                while (c.moveToNext()) {
                    // Column 0 is question_id and column 1 is max(version_id), in the order of the
                    // select list.
                    map.put(c.getString(0), c.getLong(1));
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            // Closing the cursor in finally releases it even when reading fails.
            if (c != null) {
                c.close();
            }
        }
        return map;
    }

}
