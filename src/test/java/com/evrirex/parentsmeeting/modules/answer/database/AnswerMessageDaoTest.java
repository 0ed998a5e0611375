package com.evrirex.parentsmeeting.modules.answer.database;

import static org.junit.Assert.assertEquals;

import com.evrirex.common.sharedata.db.DBManager;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerMessageEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The stored messages of a question as the question's chat pages them: the first page holds the newest messages,
 * the next page the ones before them, each page oldest first as the chat shows it.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class AnswerMessageDaoTest {

    @Test
    public void theFirstPageHoldsTheNewestMessages() {
        Ui.useHandedOverApplication();
        AnswerMessageDao dao = new AnswerMessageDao(DBManager.getInstance().getDbUtils());
        // five messages of one question, as the chat stores them
        List<AnswerMessageEntity> messages = new ArrayList<>();
        for (int version = 1; version <= 5; version++) {
            AnswerMessageEntity message = new AnswerMessageEntity();
            message.setQuestionId("q7301");
            message.setMessageId("q7301-m" + version);
            message.setMessageType(1);
            message.setContent("消息" + version);
            message.setVersionId(version);
            messages.add(message);
        }
        dao.updateAnswerMessage(messages);

        assertEquals("[3, 4, 5]", versions(dao.getAnswerMessageByQuestionID("q7301", 0, 3)));
        assertEquals("[1, 2]", versions(dao.getAnswerMessageByQuestionID("q7301", 3, 3)));
    }

    private static String versions(List<AnswerMessageEntity> page) {
        List<Long> versions = new ArrayList<>();
        for (AnswerMessageEntity message : page) {
            versions.add(message.getVersionId());
        }
        return versions.toString();
    }
}
