/*
 * Loads a paged sub-message list for one channel and reports exposure and read state for its
 * messages back to the server. Outgoing message ids pass through getAESMsgId, which encrypts them
 * with a key and IV parsed from AESUtils.getASEDomain() and cached in nowDomain. Paging uses
 * lastMsgId, taken from the last item of each successful non-empty page. Read ids collect in
 * localReadSet and are flushed by postReadMsgList. Ids the server accepts move to remoteReadSet so
 * they are not sent again, and failed batches go back to localReadSet for the next flush.
 */
package com.garrora.publish.business.main.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.RxLife;
import com.garrora.publish.business.main.api.MainAPI;
import com.garrora.publish.business.main.bean.MsgPostBean;
import com.garrora.publish.business.main.bean.MsgSubListBean;
import com.garrora.publish.business.main.track.MainTrack;
import com.garrora.publish.common.base.BaseViewModel;
import com.garrora.publish.common.bean.AsyncData;
import com.garrora.publish.common.bean.BookComConfigBean;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.utils.AESUtils;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ToastUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MsgSubListViewModel extends BaseViewModel {
    MainAPI apiService = Api.service(MainAPI.class);
    public MutableLiveData<AsyncData> msgListDataState = new MutableLiveData<>();
    /**
     * Holds the plain id of the last item on the most recent non-empty page. getSubListData
     * encrypts it and sends it as the cursor for the next request.
     */
    public MutableLiveData<String> lastMsgId = new MutableLiveData<>();
    /**
     * Receives the plain msgId once the server accepts an exposure report for it.
     */
    public MutableLiveData<String> isExposePost = new MutableLiveData<>();

    /**
     * This class only reads it. It is sent as the page number for non-refresh loads.
     */
    public MutableLiveData<Integer> currentPage = new MutableLiveData<>(1);

    /**
     * Batch size for read reports. At 1, every new id triggers a flush at once.
     */
    private int thresholdNum = 1;
    /**
     * submitExposeMsgList skips ids that are in this set. This class never adds to it.
     */
    public Set<String> localExposeSet = new HashSet<>();
    /**
     * Encrypted ids that the server has confirmed as read.
     */
    public Set<String> remoteReadSet = new HashSet<>();
    /**
     * Encrypted ids that are waiting to be sent, or that are queued again after a failed post.
     */
    public Set<String> localReadSet = new HashSet<>();
    /**
     * Parsed lazily by getAESMsgId and reused for every later id.
     */
    private BookComConfigBean.Domain nowDomain = null;

    public void getSubListData(boolean isRefresh, String cId) {
        String msgId = getAESMsgId(lastMsgId.getValue());
        // The page size is fixed at 20. A refresh passes null as the page number, while a
        // load-more passes currentPage.
        apiService.getSubMsgList(cId, msgId, isRefresh ? null : currentPage.getValue(), 20)
                .compose(new BaseChTranformer<>()).as(RxLife.as(this)).subscribe(new BookCallback<MsgSubListBean>() {
                    @Override
                    public void onSuccess(MsgSubListBean msgChannelBeans) {
                        if (msgChannelBeans != null) {
                            if (ObjectUtils.isNotEmpty(msgChannelBeans.list)) {
                                // The cursor moves only when the page has items, so an empty page
                                // leaves it unchanged for the next call.
                                lastMsgId.setValue(msgChannelBeans.list.get(msgChannelBeans.list.size() - 1).msgId);
                            }
                            // The mode is stamped onto the result so observers know which kind of
                            // load produced it.
                            msgChannelBeans.isRefresh = isRefresh;
                            msgListDataState.setValue(AsyncData.ofResponse().withData(msgChannelBeans));
                        } else {
                            // A null body is treated as an error and carries isRefresh as its
                            // data, the same as the failure path.
                            msgListDataState.setValue(AsyncData.ofError().withData(isRefresh));
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        super.onBookFailure(bookException);
                        msgListDataState.setValue(AsyncData.ofError().withData(isRefresh));
                        // 如果是下拉刷新出错 地方什么都不做
                        if (!isRefresh) ToastUtils.show(bookException.getMessage());
                    }
                });
    }

    public void postExposeMsgList(String cId, String msgId) {
        String aesMsgId = getAESMsgId(msgId);
        apiService.postExposeMsg(cId, aesMsgId).compose(new BaseChTranformer<>()).as(RxLife.as(this))
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // The plain msgId is published here, not the encrypted one sent to the
                        // server.
                        isExposePost.setValue(msgId);
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        super.onBookFailure(bookException);
                    }
                });
    }

    public void submitExposeMsgList(String channelId, String subscribeId, MsgSubListBean.MsgSubBean msgInfoBean) {
        // An event is tracked only for a non-empty id that is not in localExposeSet. The third
        // argument is true when isExpose() returns false.
        if (!ObjectUtils.isEmpty(msgInfoBean.msgId)
                && !localExposeSet.contains(msgInfoBean.msgId)) {
            MainTrack.msgSubMsgShow(channelId, subscribeId, !msgInfoBean.isExpose(), msgInfoBean.msgId);
        }
    }

    public void submitReadMsgList(boolean scrollToBottom, String cId, String msgId) {
        if (ObjectUtils.isEmpty(msgId)) {
            return;
        }
        String aesMsgId = getAESMsgId(msgId);
        // Duplicate checks compare encrypted ids, so both read sets hold encrypted values only.
        if (remoteReadSet.contains(aesMsgId)) {
            return;
        }
        localReadSet.add(aesMsgId);
        // Example with thresholdNum 1: the first id added makes the size 1, and 1 >= 1, so it is
        // posted at once. scrollToBottom forces a flush whatever the size.
        if (localReadSet.size() >= thresholdNum || scrollToBottom) {
            // The set is copied before it is cleared, because the callbacks below still use this
            // list after clear() has run.
            List<String> thresholdList = new ArrayList<>(localReadSet);
            postReadMsgList(cId, thresholdList);
            localReadSet.clear();
        }

    }

    public void postReadMsgList(String cId, List<String> thresholdList) {
        apiService.postReadMsg(generalPostBody(cId, thresholdList)).compose(new BaseChTranformer<>()).as(RxLife.as(this))
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        remoteReadSet.addAll(thresholdList);
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        super.onBookFailure(bookException);
                        // Failed ids are queued again, so the next submitReadMsgList call that
                        // reaches a flush sends them once more.
                        localReadSet.addAll(thresholdList);
                    }
                });
    }

    private MsgPostBean generalPostBody(String cId, List<String> msgIds) {
        MsgPostBean msgPostBean = new MsgPostBean();
        msgPostBean.msg_ids = msgIds;
        msgPostBean.cid = cId;
        return msgPostBean;
    }

    /**
     * Example with initOff 100 and localOff 150: msgId 120 gets isExpose 0 and msgId 90 gets 1.
     * With localOff 80, both get 1.
     */
    public void fixExposeData(List<MsgSubListBean.MsgSubBean> msgInfoBeans, long localOff, long initOff) {
        if (ObjectUtils.isEmpty(msgInfoBeans)) {
            return;
        }
        // 仅当 localOff > 0 且 msgId 为数字时处理：localOff <= initOff 时全部标记为已曝光，
        // 否则比 initOff 大的标记为未曝光，其余标记为已曝光
        for (MsgSubListBean.MsgSubBean msgInfoBean : msgInfoBeans) {
            if (localOff > 0) {
                if (CommonUtil.isNumber(msgInfoBean.msgId)) {
                    if (localOff <= initOff) {
                        msgInfoBean.isExpose = 1;
                    } else if (Long.parseLong(msgInfoBean.msgId) > initOff) {
                        msgInfoBean.isExpose = 0;
                    } else {
                        msgInfoBean.isExpose = 1;
                    }
                }
            }
        }
    }

    private String getAESMsgId(String msgId) {
        if (ObjectUtils.isNotEmpty(msgId)) {
            // The domain JSON is parsed on first use only. If parsing gives null, it is tried
            // again on the next call.
            if (nowDomain == null) {
                nowDomain = GsonUtil.getInstance().fromJson(AESUtils.getASEDomain(), BookComConfigBean.Domain.class);
            }
            // When the domain is missing or fails isValid(), the id is returned unencrypted. A
            // null or empty id is returned as given.
            if (nowDomain != null && nowDomain.isValid()) {
                msgId = AESUtils.encryptAES(msgId.getBytes(), nowDomain.k.getBytes(StandardCharsets.UTF_8), "AES/CBC/PKCS5Padding",
                        nowDomain.i.getBytes(StandardCharsets.UTF_8));
            }
        }
        return msgId;
    }
}
