package com.evrirex.parentsmeeting.modules.personals.business;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.community.entity.CommunityWorkDetailEntity;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.community.entity.MsgCommunityListEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.CollectNumEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.MsgRejectEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.MsgStackEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.MyAchieveEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.ShoppingCartNumEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgCollectEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgConversationEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgEntityList;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgLinkEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgVerifyImageEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgVoiceCardEntity;
import com.evrirex.parentsmeeting.modules.personals.http.MsgStackHttpManager;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.set.MsgDisturbEntity;
import com.evrirex.parentsmeeting.modules.personals.msg.core.MsgBusinessUtils;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 消息中心（信鸽）业务：未读数、会话列表、会话消息、发送/撤回、已读、置顶、免打扰设置，以及“我的”页的
 * 购物车、点赞关注、成就、快递红点数量。
 */
public class MsgStackBll extends BaseBll {

    /**
     * 关闭推送确认框是否已弹过（只弹一次）
     */
    private static final String SP_MSG_CLOSE_PUSH_DIALOG_SHOWED = "sp_msg_close_push_dialog_showed";

    private MsgStackHttpManager msgStackHttpManager;

    public MsgStackBll(Context context) {
        super(context);
        msgStackHttpManager = new MsgStackHttpManager(context);
    }

    /**
     * 请求回调：失败时把错误交给调用方（调用方可以不传回调）
     */
    private abstract static class MsgHttpCallBack extends HttpCallBack {
        final AbstractBusinessDataCallBack callBack;

        MsgHttpCallBack(DataLoadEntity dataLoadEntity, AbstractBusinessDataCallBack callBack) {
            super(dataLoadEntity);
            this.callBack = callBack;
        }

        MsgHttpCallBack(AbstractBusinessDataCallBack callBack) {
            super(false);
            this.callBack = callBack;
        }

        void success(Object... objData) {
            if (callBack != null) {
                callBack.onDataSucess(objData);
            }
        }

        @Override
        public void onPmFailure(Throwable error, String msg) {
            super.onPmFailure(error, msg);
            if (callBack != null) {
                callBack.onDataFail(HTTP_ERROR_FAIL, msg);
            }
        }

        @Override
        public void onPmError(ResponseEntity responseEntity) {
            super.onPmError(responseEntity);
            if (callBack != null) {
                callBack.onDataFail(HTTP_ERROR_ERROR, responseEntity.getErrorMsg());
            }
        }
    }

    private static String json(ResponseEntity responseEntity) {
        Object jsonObject = responseEntity.getJsonObject();
        return jsonObject == null ? null : jsonObject.toString();
    }

    private static void beginLoading(DataLoadEntity dataLoadEntity) {
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
    }

    private static void loadSuccess(DataLoadEntity dataLoadEntity) {
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.webDataSuccess());
        }
    }

    /**
     * 消息中心未读总数，回传字符串
     */
    public void getMsgStackCount(DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        beginLoading(dataLoadEntity);
        msgStackHttpManager.getMsgStackCount(new MsgHttpCallBack(dataLoadEntity, callBack) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                loadSuccess(mDataLoadEntity);
                JSONObject data = (JSONObject) responseEntity.getJsonObject();
                success(data == null ? "0" : data.optString("totalUnreadNum", "0"));
            }
        });
    }

    /**
     * 会话列表
     *
     * @param showLoading 是否在请求时显示 dataLoadEntity 的加载状态
     */
    public void getMsgCollectList(DataLoadEntity dataLoadEntity, boolean showLoading, int page,
                                  final AbstractBusinessDataCallBack callBack) {
        if (showLoading) {
            beginLoading(dataLoadEntity);
        }
        msgStackHttpManager.getMsgCollectList(page, new MsgHttpCallBack(dataLoadEntity, callBack) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                loadSuccess(mDataLoadEntity);
                success(JsonUtil.jsonToObject(json(responseEntity), MsgCollectEntity.class));
            }
        });
    }

    /**
     * 通知类消息列表（旧版消息中心）
     */
    public void getMsgStackList(DataLoadEntity dataLoadEntity, int msgType, int page,
                                final AbstractBusinessDataCallBack callBack) {
        beginLoading(dataLoadEntity);
        msgStackHttpManager.getMsgStackList(msgType, page, new MsgHttpCallBack(dataLoadEntity, callBack) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                MsgStackEntity entity = JsonUtil.jsonToObject(json(responseEntity), MsgStackEntity.class);
                if (mDataLoadEntity != null) {
                    // Only the first page decides between the empty tip and the list.
                    if (page == 1 && (entity == null || entity.getMsgList() == null || entity.getMsgList().isEmpty())) {
                        postDataLoadEvent(mDataLoadEntity.dataIsEmpty());
                    } else {
                        postDataLoadEvent(mDataLoadEntity.webDataSuccess());
                    }
                }
                success(entity);
            }
        });
    }

    /**
     * 单条通知已读，回传 position
     */
    public void postReadMsg(DataLoadEntity dataLoadEntity, String msgId, final int position,
                            final AbstractBusinessDataCallBack callBack) {
        beginLoading(dataLoadEntity);
        msgStackHttpManager.postReadMsg(msgId, new MsgHttpCallBack(dataLoadEntity, callBack) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                loadSuccess(mDataLoadEntity);
                success(position);
            }
        });
    }

    /**
     * 全部消息已读
     */
    public void clearAllUnReadNum(final AbstractBusinessDataCallBack callBack) {
        msgStackHttpManager.clearAllUnReadNum(new MsgHttpCallBack(callBack) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                success(responseEntity.getJsonObject());
            }
        });
    }

    /**
     * 当前会话已读到 msgId，清除会话未读数；callBack 可为 null
     */
    public void reSetMsgReadNum(String sid, String msgId, final AbstractBusinessDataCallBack callBack) {
        msgStackHttpManager.reSetMsgReadNum(sid, msgId, new MsgHttpCallBack(callBack) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                success(responseEntity.getJsonObject());
            }
        });
    }

    /**
     * 删除会话
     */
    public void clearGroupUnReadNum(DataLoadEntity dataLoadEntity, String sid, final AbstractBusinessDataCallBack callBack) {
        beginLoading(dataLoadEntity);
        msgStackHttpManager.clearGroupUnReadNum(sid, new MsgHttpCallBack(dataLoadEntity, callBack) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                loadSuccess(mDataLoadEntity);
                success(responseEntity.getJsonObject());
            }
        });
    }

    public void pinMsg(String sid, final AbstractBusinessDataCallBack callBack) {
        msgStackHttpManager.pinMsg(sid, new MsgHttpCallBack(callBack) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                success(responseEntity.getJsonObject());
            }
        });
    }

    public void unPinMsg(String sid, final AbstractBusinessDataCallBack callBack) {
        msgStackHttpManager.unPinMsg(sid, new MsgHttpCallBack(callBack) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                success(responseEntity.getJsonObject());
            }
        });
    }

    /**
     * 会话内消息，一页 MsgEntityList；每条消息的模板数据已转成对应实体
     */
    public void getInteraction(DataLoadEntity dataLoadEntity, String original, MsgConversationEntity conversation,
                               int page, String lastId, final AbstractBusinessDataCallBack callBack) {
        beginLoading(dataLoadEntity);
        String type = conversation == null ? "" : String.valueOf(conversation.getType());
        String sid = conversation == null ? "" : conversation.getSid();
        msgStackHttpManager.getInteraction(original, sid, type, MsgBusinessUtils.getFromUserId(conversation), page,
                lastId, new MsgHttpCallBack(dataLoadEntity, callBack) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        MsgEntityList msgEntityList = JsonUtil.jsonToObject(json(responseEntity), MsgEntityList.class);
                        if (msgEntityList != null && msgEntityList.getList() != null) {
                            for (MsgItemEntity msgItemEntity : msgEntityList.getList()) {
                                MsgBusinessUtils.jsonConvertEntity(msgItemEntity);
                            }
                        }
                        loadSuccess(mDataLoadEntity);
                        success(msgEntityList);
                    }
                });
    }

    /**
     * 发送消息，回传服务端生成的 MsgItemEntity；发送中显示 dataLoadView
     */
    public void senInteractionMsg(final DataLoadView dataLoadView, String stuId, String sid, int msgType, String content,
                                  String voiceType, int voiceLength, String width, String height,
                                  final AbstractBusinessDataCallBack callBack) {
        if (dataLoadView != null) {
            dataLoadView.showLoadingView();
        }
        msgStackHttpManager.sendInteractionMsg(stuId, sid, msgType, content, voiceType, voiceLength, width, height,
                new MsgHttpCallBack(callBack) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        hideSendLoading(dataLoadView);
                        MsgItemEntity msgItemEntity = JsonUtil.jsonToObject(json(responseEntity), MsgItemEntity.class);
                        if (msgItemEntity == null) {
                            if (callBack != null) {
                                callBack.onDataFail(HTTP_ERROR_NULL, responseEntity.getErrorMsg());
                            }
                            return;
                        }
                        MsgBusinessUtils.jsonConvertEntity(msgItemEntity);
                        success(msgItemEntity);
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        hideSendLoading(dataLoadView);
                        super.onPmFailure(error, msg);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        hideSendLoading(dataLoadView);
                        super.onPmError(responseEntity);
                    }
                });
    }

    private static void hideSendLoading(DataLoadView dataLoadView) {
        if (dataLoadView != null) {
            dataLoadView.hideLoadingView();
        }
    }

    /**
     * 解析链接：成功回传 (msgId, MsgLinkEntity)，失败时 failMsg 为 msgId
     */
    public void parseMsgUrl(final String msgId, String url, final AbstractBusinessDataCallBack callBack) {
        msgStackHttpManager.parseMsgUrl(msgId, url, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                callBack.onDataSucess(msgId, JsonUtil.jsonToObject(json(responseEntity), MsgLinkEntity.class));
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                callBack.onDataFail(HTTP_ERROR_FAIL, msgId);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                callBack.onDataFail(HTTP_ERROR_ERROR, msgId);
            }
        });
    }

    /**
     * 图片消息审核状态，回传 MsgVerifyImageEntity
     */
    public void getMsgVerifyStatus(String msgId, final AbstractBusinessDataCallBack callBack) {
        msgStackHttpManager.getMsgVerifyStatus(msgId, new MsgHttpCallBack(callBack) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                success(JsonUtil.jsonToObject(json(responseEntity), MsgVerifyImageEntity.class));
            }
        });
    }

    /**
     * 撤回自己的消息
     */
    public void userWithdrawMsg(MsgItemEntity msgItemEntity, final AbstractBusinessDataCallBack callBack) {
        msgStackHttpManager.userWithdrawMsg(msgItemEntity.getSid(), msgItemEntity.getMsgId(), new MsgHttpCallBack(callBack) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                success(responseEntity.getJsonObject());
            }
        });
    }

    /**
     * 录音卡片：发送学生录音（地址与时长已写入 voiceCardEntity.studentData）
     */
    public void sendVoiceCardMsg(MsgItemEntity msgItemEntity, final AbstractBusinessDataCallBack callBack) {
        MsgVoiceCardEntity voiceCardEntity = msgItemEntity.getVoiceCardEntity();
        MsgVoiceCardEntity.StudentData studentData = voiceCardEntity == null ? null : voiceCardEntity.studentData;
        msgStackHttpManager.sendVoiceCardMsg(msgItemEntity.getSid(), msgItemEntity.getMsgId(),
                studentData == null ? "" : studentData.url, studentData == null ? 0 : studentData.duration,
                new MsgHttpCallBack(callBack) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        success(responseEntity.getJsonObject());
                    }
                });
    }

    /**
     * 录音卡片：领取奖励（播放老师资源），成功后卡片的老师资源记为已播放
     */
    public void userClickVoiceCardGift(final MsgItemEntity msgItemEntity, final AbstractBusinessDataCallBack callBack) {
        msgStackHttpManager.userClickVoiceCardGift(msgItemEntity.getSid(), msgItemEntity.getMsgId(), new MsgHttpCallBack(callBack) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                MsgVoiceCardEntity voiceCardEntity = msgItemEntity.getVoiceCardEntity();
                if (voiceCardEntity != null && voiceCardEntity.teacherData != null) {
                    voiceCardEntity.teacherData.isPlay = 1;
                }
                success(responseEntity.getJsonObject());
            }
        });
    }

    /**
     * 社区作品详情，回传 CommunityWorkDetailEntity
     */
    public void getCommunityDetail(String id, final AbstractBusinessDataCallBack callBack) {
        msgStackHttpManager.getCommunityDetail(id, new MsgHttpCallBack(callBack) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                CommunityWorkDetailEntity entity = JsonUtil.getEntityFromJson(json(responseEntity), CommunityWorkDetailEntity.class);
                if (entity == null) {
                    if (callBack != null) {
                        callBack.onDataFail(HTTP_ERROR_NULL, responseEntity.getErrorMsg());
                    }
                    return;
                }
                success(entity);
            }
        });
    }

    /**
     * 社区消息列表，回传 MsgCommunityListEntity
     */
    public void getCommunityMsgList(DataLoadEntity dataLoadEntity, int page, final AbstractBusinessDataCallBack callBack) {
        msgStackHttpManager.getCommunityMsgList(page, new MsgHttpCallBack(dataLoadEntity, callBack) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                loadSuccess(mDataLoadEntity);
                success(JsonUtil.jsonToObject(json(responseEntity), MsgCommunityListEntity.class));
            }
        });
    }

    /**
     * 免打扰开关修改
     */
    public void msgStatusChange(String type, int status, final AbstractBusinessDataCallBack callBack) {
        msgStackHttpManager.msgStatusChange(type, status, new MsgHttpCallBack(callBack) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                success(responseEntity.getJsonObject());
            }
        });
    }

    /**
     * 免打扰设置行，回传 List&lt;MsgDisturbEntity&gt;（开关行，viewType 4）
     */
    public void getMsgData(final AbstractBusinessDataCallBack callBack) {
        msgStackHttpManager.getMsgData(new MsgHttpCallBack(callBack) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                success(parseDisturbList(responseEntity, 4));
            }
        });
    }

    /**
     * 日历提醒行，回传 List&lt;MsgDisturbEntity&gt;（viewType 6，最后一行带分隔线）
     */
    public void getCalendarData(final AbstractBusinessDataCallBack callBack) {
        msgStackHttpManager.getCalendarData(new MsgHttpCallBack(callBack) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                List<MsgDisturbEntity> list = parseDisturbList(responseEntity, 6);
                if (!list.isEmpty()) {
                    list.get(list.size() - 1).setLast(true);
                }
                success(list);
            }
        });
    }

    private static List<MsgDisturbEntity> parseDisturbList(ResponseEntity responseEntity, int viewType) {
        Object data = responseEntity.getJsonObject();
        String listJson = null;
        if (data instanceof JSONObject) {
            Object list = ((JSONObject) data).opt("list");
            listJson = list == null ? null : list.toString();
        } else if (data != null) {
            listJson = data.toString();
        }
        List<MsgDisturbEntity> list = listJson == null ? null
                : JsonUtil.<List<MsgDisturbEntity>>jsonToObject(listJson, new TypeToken<List<MsgDisturbEntity>>() {
        }.getType());
        if (list == null) {
            list = new ArrayList<>();
        }
        for (MsgDisturbEntity entity : list) {
            entity.setViewType(viewType);
        }
        return list;
    }

    /**
     * 关闭推送的确认框是否已弹过
     */
    public boolean isCloseDialogShowed() {
        return ShareDataManager.getInstance().getBoolean(SP_MSG_CLOSE_PUSH_DIALOG_SHOWED, false,
                ShareDataManager.SHAREDATA_USER);
    }

    public void setCloseDialogShowed() {
        ShareDataManager.getInstance().put(SP_MSG_CLOSE_PUSH_DIALOG_SHOWED, true, ShareDataManager.SHAREDATA_USER);
    }

    /**
     * 购物车数量
     */
    public void getCartCount(final AbstractBusinessDataCallBack callBack) {
        msgStackHttpManager.getCartCount(new MsgHttpCallBack(callBack) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                ShoppingCartNumEntity entity = new ShoppingCartNumEntity();
                JSONObject data = (JSONObject) responseEntity.getJsonObject();
                if (data != null) {
                    entity.setNum(data.optString("num"));
                }
                success(entity);
            }
        });
    }

    /**
     * 点赞数、关注数
     */
    public void getCollectNum(final AbstractBusinessDataCallBack callBack) {
        msgStackHttpManager.getCollectNum(new MsgHttpCallBack(callBack) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                CollectNumEntity entity = JsonUtil.jsonToObject(json(responseEntity), CollectNumEntity.class);
                if (entity == null) {
                    callBack.onDataFail(HTTP_ERROR_NULL, responseEntity.getErrorMsg());
                    return;
                }
                success(entity);
            }
        });
    }

    /**
     * 我的成就
     */
    public void getMyAchieve(final AbstractBusinessDataCallBack callBack) {
        msgStackHttpManager.getMyAchieve(new MsgHttpCallBack(callBack) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                MyAchieveEntity entity = JsonUtil.jsonToObject(json(responseEntity), MyAchieveEntity.class);
                if (entity == null) {
                    callBack.onDataFail(HTTP_ERROR_NULL, responseEntity.getErrorMsg());
                    return;
                }
                success(entity);
            }
        });
    }

    /**
     * 卡包快递包裹状态，回传 Integer（0 无包裹，1 有包裹且未读）
     */
    public void getExpressState(final AbstractBusinessDataCallBack callBack) {
        msgStackHttpManager.getExpressState(new MsgHttpCallBack(callBack) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject data = (JSONObject) responseEntity.getJsonObject();
                success(data == null ? 0 : data.optInt("status"));
            }
        });
    }

    /**
     * 快递红点置为已读
     */
    public void updateExpressRedDotState(final AbstractBusinessDataCallBack callBack) {
        msgStackHttpManager.updateExpressRedDotState(new MsgHttpCallBack(callBack) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                success(responseEntity.getJsonObject());
            }
        });
    }

    /**
     * 消息设置：取不接收的消息类型，回传 MsgRejectEntity
     */
    public void getMsgSettingDisplay(DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        beginLoading(dataLoadEntity);
        msgStackHttpManager.getMsgSettingDisplay(new MsgHttpCallBack(dataLoadEntity, callBack) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                loadSuccess(mDataLoadEntity);
                MsgRejectEntity entity = new MsgRejectEntity();
                Object jsonObject = responseEntity.getJsonObject();
                if (jsonObject instanceof JSONObject) {
                    org.json.JSONArray array = ((JSONObject) jsonObject).optJSONArray("rejectList");
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            entity.getRejectList().add(array.optString(i));
                        }
                    }
                }
                success(entity);
            }
        });
    }

    /**
     * 消息设置：提交不接收的消息类型，回传服务端保存后的列表（逗号分隔）
     */
    public void postMsgSettingReject(DataLoadEntity dataLoadEntity, final String rejectList, final AbstractBusinessDataCallBack callBack) {
        beginLoading(dataLoadEntity);
        msgStackHttpManager.postMsgSettingReject(rejectList, new MsgHttpCallBack(dataLoadEntity, callBack) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                loadSuccess(mDataLoadEntity);
                Object jsonObject = responseEntity.getJsonObject();
                String saved = rejectList;
                if (jsonObject instanceof JSONObject && ((JSONObject) jsonObject).has("rejectList")) {
                    saved = ((JSONObject) jsonObject).optString("rejectList");
                }
                success(saved);
            }
        });
    }
}
