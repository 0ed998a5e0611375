package com.evrirex.parentsmeeting.modules.answer.business;

import static org.junit.Assert.assertEquals;

import com.evrirex.parentsmeeting.modules.answer.entity.AnswerMessageEntity;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerRecordEntity;
import com.evrirex.parentsmeeting.modules.answer.event.AnswerEvent;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The messages of the open question in its chat as new ones come in: a teacher's recall marks the message it
 * withdraws.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class AnswerQuestionDetailBllTest {

    @Test
    public void aRecallMarksTheWithdrawnMessageAboveTheLast() {
        Ui.useHandedOverApplication();
        List<AnswerMessageEntity> chat = new ArrayList<>();
        AnswerQuestionDetailBll bll = new AnswerQuestionDetailBll(RuntimeEnvironment.getApplication(), chat);
        try {
            // the user's own question, waiting for its reply (no history to load)
            AnswerRecordEntity question = new AnswerRecordEntity();
            question.setQuestionId("q7302");
            question.setAnswerType(1);
            question.setAnswerStatus(0);
            bll.initHeadInfo(question);
            AnswerMessageEntity first = message(1, AnswerMessageEntity.MessageType.TEXT, "老师：先看第一步");
            AnswerMessageEntity second = message(2, AnswerMessageEntity.MessageType.TEXT, "老师：再看第二步");
            chat.add(first);
            chat.add(second);

            // the teacher withdraws the first message: the recall's content is its version
            bll.OnNewMessagesForQuestion(new AnswerEvent.OnNewAnswerMessageToBusinessEvent("q7302",
                    message(3, AnswerMessageEntity.MessageType.RECALL, "1")));

            assertEquals(2, chat.size());
            assertEquals(AnswerMessageEntity.MessageStatus.DELETED, first.getMessageStatus());
            assertEquals(AnswerMessageEntity.MessageStatus.UN_READ, second.getMessageStatus());
        } finally {
            bll.unRegisterEventBus();
        }
    }

    private static AnswerMessageEntity message(long version, int type, String content) {
        AnswerMessageEntity message = new AnswerMessageEntity();
        message.setQuestionId("q7302");
        message.setMessageId("q7302-m" + version);
        message.setVersionId(version);
        message.setMessageType(type);
        message.setContent(content);
        return message;
    }
}
