package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

import com.evrirex.contentcommon.comment.dialog.entity.CommentInfo;
import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageError;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment page data; the same list backs both getList and getDataList, so changes through either
 * are visible in both.
 */
public class CommentListReturnData extends CtLiteracyDetailReturnData {
    private CommentTitle title;
    private String msgCount;
    private List<CommentInfo> list;

    public CommentTitle getTitle() {
        return title;
    }

    public void setTitle(CommentTitle title) {
        this.title = title;
    }

    public String getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(String msgCount) {
        this.msgCount = msgCount;
    }

    public List<CommentInfo> getList() {
        return list;
    }

    public void setList(List<CommentInfo> list) {
        this.list = list;
    }

    @Override
    public List<CommentInfo> getDataList() {
        return list;
    }

    @Override
    public boolean checkResultEmpty() {
        return getDataList() == null || getDataList().isEmpty();
    }

    @Override
    public CtPageError checkResultError() {
        return null;
    }

    /**
     * Puts a new or edited comment at the top. Only the first element is used; a non-CommentInfo
     * or an empty id changes nothing.
     */
    @Override
    public void setExtraObjects(List<Object> objects) {
        if (objects == null || objects.isEmpty()) return;
        Object commentInfoObj = objects.get(0);
        if (!(commentInfoObj instanceof CommentInfo)) return;
        CommentInfo commentInfo = (CommentInfo) commentInfoObj;
        String infoId = commentInfo.getId();
        if (TextUtils.isEmpty(infoId)) return;
        if (list == null) {
            list = new ArrayList<>();
        }
        int dataSize = list.size();
        int reSetIndex = -1;
        // The old entry with the same id is dropped first so the comment appears once; only the
        // first match is removed.
        if (dataSize > 0) {
            for (int i = 0; i < dataSize; i++) {
                CommentInfo infoTemp = list.get(i);
                if (TextUtils.equals(infoId, infoTemp.getId())) {
                    reSetIndex = i;
                    break;
                }
            }
            if (reSetIndex >= 0) {
                list.remove(reSetIndex);
            }
        }
        // Always index 0, even if the comment was already further down.
        list.add(0, commentInfo);
    }
}
