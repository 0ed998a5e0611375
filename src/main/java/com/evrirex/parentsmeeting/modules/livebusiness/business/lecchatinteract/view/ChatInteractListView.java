/*
 * A LinearLayout that shows live-room chat items in a vertical list. Nothing is built in the
 * constructors, which only keep the context. setCommentList inflates the comment layout into this
 * view, finds its RecyclerView and binds a ChatInteractAdapter to the given list. refreshList and
 * clearList work only once setCommentList has created that adapter; before then they do nothing.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.lecchatinteract.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecchatinteract.adapter.ChatInteractAdapter;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecchatinteract.entity.ChatInteractBean;

import java.util.ArrayList;

/**
 * 直播间聊天组件列表
 */
public class ChatInteractListView extends LinearLayout {
    private RecyclerView rvCommentShow;
    private ChatInteractAdapter commentShowAdapter;
    /**
     * Kept so that setCommentList, which runs after construction, can inflate layouts and build
     * the adapter with the same context.
     */
    private Context mContext;

    public ChatInteractListView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ChatInteractListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChatInteractListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
    }

    public void setCommentList(ArrayList<ChatInteractBean> commentlist) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Passing this as the root attaches the inflated layout to this view and returns this
        // view, so the cast and lookup search this view's children.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_livebusiness_lec_comment_show, this);
        rvCommentShow = (RecyclerView) layout.findViewById(R.id.cpcr_chatinteract_recycleview);
        rvCommentShow.setLayoutManager(new LinearLayoutManager(mContext));
        commentShowAdapter = new ChatInteractAdapter(mContext, commentlist);
        rvCommentShow.setAdapter(commentShowAdapter);

    }

    public void refreshList(ArrayList<ChatInteractBean> list) {
        // A null adapter means setCommentList has not run yet. A null list is ignored, so the
        // current items stay.
        if (commentShowAdapter == null || list == null) {
            return;
        }
        commentShowAdapter.refreshList(list);
        // The adapter is told that its whole data set changed, so every visible row is rebound.
        commentShowAdapter.notifyDataSetChanged();
    }

    public void clearList() {
        if (commentShowAdapter != null) {
            commentShowAdapter.clear();
            commentShowAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false means this view never consumes a touch, so the event falls back to its
        // parent instead of ending here.
        return false;
    }
}
