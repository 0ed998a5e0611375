/*
 * Decides whether the message board is shown by reading isMessageBoard from the first itemList
 * entry's itemMsg. Only then does it build a MessageBoardEntity carrying that entry's showId. The
 * map parameter is ignored.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.parser;

import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateDataParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.MessageBoardEntity;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析留言板
 * 是否展示留言板的解析
 */
public class MessageBoardParser implements TemplateDataParser<MessageBoardEntity> {

    @Override
    public MessageBoardEntity parse(JSONObject rootJsonObject) {
        return parse(rootJsonObject, null);
    }

    @Override
    public MessageBoardEntity parse(JSONObject rootJsonObject, Map param) {
        if (rootJsonObject == null) return null;
        //先解析itemList
        JSONArray itemListArray = rootJsonObject.optJSONArray("itemList");
        if (itemListArray == null || itemListArray.length() == 0) return null;
        JSONObject itemListObject = itemListArray.optJSONObject(0);
        if (itemListObject == null) return null;
        JSONObject itemMsgObject = itemListObject.optJSONObject("itemMsg");
        if (itemMsgObject == null) {
            return null;
        }
        boolean showMessageBoard = false;
        // Only the value 1 turns the board on. A 0, any other number or a missing key all lead to
        // a null result, the same as malformed input.
        if (itemMsgObject.optInt("isMessageBoard", 0) == 1) {
            showMessageBoard = true;
        }
        MessageBoardEntity messageBoardEntity = null;
        //如果展示留言板，则解析埋点数据。否则返回null
        if (showMessageBoard) {
            messageBoardEntity = new MessageBoardEntity();
            messageBoardEntity.setShowMessageBoard(showMessageBoard);
            //模块显示的埋点ID
            messageBoardEntity.setShowId(itemListObject.optString("showId"));
        }
        return messageBoardEntity;
    }

}
