/*
 * Shows a read-only list of answer messages for a similar question, loaded once from the ids in
 * the launching intent. onCreate sets up the title bar and list, then initData asks
 * AnswerQuestionDetailBll for the record built from sourceMessageId and messageIds. On success the
 * record's reference id is kept and a click event is logged, and its messages go to a
 * CommonAdapter that picks an item view class for each message's data type. onResume and onPause
 * log the start and end of the page view with questionId and refQuestionId, and openActivity
 * builds the intent with the extras that initData reads.
 */
package com.evrirex.parentsmeeting.modules.answer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.parentsmeeting.modules.answer.R;
import com.evrirex.parentsmeeting.modules.answer.activity.item.AnswerImageComeItem;
import com.evrirex.parentsmeeting.modules.answer.activity.item.AnswerImageSelfItem;
import com.evrirex.parentsmeeting.modules.answer.activity.item.AnswerOtherItem;
import com.evrirex.parentsmeeting.modules.answer.activity.item.AnswerSystemItem;
import com.evrirex.parentsmeeting.modules.answer.activity.item.AnswerTeacherReceiveItem;
import com.evrirex.parentsmeeting.modules.answer.activity.item.AnswerTextComeItem;
import com.evrirex.parentsmeeting.modules.answer.activity.item.AnswerTextSelfItem;
import com.evrirex.parentsmeeting.modules.answer.activity.item.AnswerVideoComeItem;
import com.evrirex.parentsmeeting.modules.answer.activity.item.AnswerVoiceComeItem;
import com.evrirex.parentsmeeting.modules.answer.activity.item.AnswerVoiceSelfItem;
import com.evrirex.parentsmeeting.modules.answer.business.AnswerQuestionDetailBll;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerMessageEntity;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerRecordEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AnswerQuestionDocentActivity extends XesActivity {
    ListView lvDocentMessage;
    private CommonAdapter<AnswerMessageEntity> mAnswerAdapter;
    AnswerQuestionDetailBll mBll;

    /**
     * Taken from the "questionId" extra and sent with every analytics event on this page.
     */
    private String questionId;
    private String refMsgId;
    /**
     * Stays null until the record loads; it is then set from the record's ref id.
     */
    private String refQuestionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_question_docent);
        EventBus.getDefault().register(this);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        mTitleBar = new AppTitleBar(this, "相似题解析");
        lvDocentMessage = (ListView) findViewById(R.id.lv_answer_message_docent);
    }

    private void initData() {
        mBll = new AnswerQuestionDetailBll(mContext);
        String id = getIntent().getStringExtra("sourceMessageId");
        refMsgId = getIntent().getStringExtra("messageIds");
        questionId = getIntent().getStringExtra("questionId");
        // If either id is blank according to StringUtils.isSpace, no request is made and the list
        // stays without an adapter.
        if (StringUtils.isSpace(id) || StringUtils.isSpace(refMsgId)) {
            return;
        }
        mBll.getAnsewrDocentMessage(id, refMsgId, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objects) {
                // The first callback argument is cast to AnswerRecordEntity, so the business layer
                // must put the record there.
                AnswerRecordEntity entity = (AnswerRecordEntity) objects[0];
                // onResume has usually already logged the page start by the time the response
                // arrives, so that event can carry a null refQuestionId while the later page end
                // event carries the loaded value.
                refQuestionId = entity.getRefId();
                XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_76_004), questionId, refQuestionId);
                List<AnswerMessageEntity> lstAnswerMessage = entity.getLstAnswerMessage();
                fillData(lstAnswerMessage);
            }
        });
    }

    private void initListener() {

    }

    private void fillData(List<AnswerMessageEntity> messageEntities) {

        // The first load builds the adapter and attaches it to the list, and any later call only
        // replaces the adapter's data.
        if (mAnswerAdapter == null) {
            mAnswerAdapter = new CommonAdapter<AnswerMessageEntity>(messageEntities, 11) {

                @Override
                public Object getItemViewType(AnswerMessageEntity model) {
                    return model.getDataType();
                }

                @Override
                public AdapterItemInterface<AnswerMessageEntity> getItemView(Object type) {
                    AdapterItemInterface<AnswerMessageEntity> itemView;
                    // Each branch compares the type object with a boxed Integer, so a message
                    // matches only when getDataType yields an Integer with that value; for
                    // example, data type 5 becomes AnswerTextSelfItem and 9 becomes
                    // AnswerImageSelfItem.
                    if (type.equals(1)) {
                        itemView = new AnswerSystemItem(mContext, 2);
                    } else if (type.equals(2)) {
                        itemView = new AnswerTextComeItem(mContext);// 文本
                    } else if (type.equals(5)) {
                        itemView = new AnswerTextSelfItem(mContext, 2);// 文本
                    } else if (type.equals(3)) {
                        itemView = new AnswerVoiceComeItem(mContext);//3,语音
                    } else if (type.equals(6)) {
                        itemView = new AnswerVoiceSelfItem(mContext, 2);// 语音
                    } else if (type.equals(4)) {
                        itemView = new AnswerVideoComeItem(mContext);//,4视频
                    } else if (type.equals(200)) {
                        itemView = new AnswerTeacherReceiveItem(mContext);//,200老师接单提示
                    } else if (type.equals(8)) {
                        itemView = new AnswerImageComeItem(mContext);
                    } else if (type.equals(9)) {
                        itemView = new AnswerImageSelfItem(mContext, 1);
                    } else {
                        // Any data type not listed above, such as 7, is shown with AnswerOtherItem
                        // rather than failing.
                        itemView = new AnswerOtherItem(mContext);
                    }
                    return itemView;
                }
            };
            lvDocentMessage.setAdapter(mAnswerAdapter);
        } else {
            mAnswerAdapter.updateData(messageEntities);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Logs the page start with the current questionId and refQuestionId; onPause logs the
        // matching end with the same key.
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.pv_03_78), questionId, refQuestionId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.pv_03_78), questionId, refQuestionId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The extra keys written here must match the keys initData reads; note that questionId is the
     * first parameter even though it is the last extra put.
     */
    public static void openActivity(Context context, String questionId, String sourceMessageId, String messageIds) {
        Intent intent = new Intent(context, AnswerQuestionDocentActivity.class);
        intent.putExtra("sourceMessageId", sourceMessageId);
        intent.putExtra("messageIds", messageIds);
        intent.putExtra("questionId", questionId);
        context.startActivity(intent);
    }
}
