package com.evrirex.parentsmeeting.modules.livebusiness.business.lecchatinteract.pager;

import android.content.Context;
import android.view.View;

import com.evrirex.parentsmeeting.modules.livebusiness.business.lecchatinteract.entity.ChatInteractBean;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecchatinteract.view.ChatInteractListView;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;

import java.util.ArrayList;

/**
 * The rank of the answers sent in the comment interaction, beside the video: every update from
 * the teacher replaces the list, and the lines whose answer changed place are animated in.
 */
public class ChatInteractRankPager extends LiveBasePager {
    private ChatInteractListView listView;
    private boolean hasList;

    public ChatInteractRankPager(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        listView = new ChatInteractListView(mContext);
        return listView;
    }

    public void setData(ArrayList<ChatInteractBean> list) {
        for (ChatInteractBean bean : list) {
            bean.showAnim = true;
        }
        if (hasList) {
            listView.refreshList(list);
        } else {
            hasList = true;
            listView.setCommentList(list);
        }
    }

    public void clearData() {
        listView.clearList();
    }
}
