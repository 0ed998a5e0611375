/*
 * Builds the half-body playback chat panel. initView inflates the layout and sets up a ListView
 * backed by a capped list of LiveBackMessageEntity items; callers then push, clear or trim
 * messages through the IBackMsgView methods. The list is changed on the calling thread, while
 * adapter refreshes and auto-scrolling are posted to the ListView. initView must run before any
 * message call, since the list, adapter and ListView are created there.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.pager;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.evrirex.common.base.BasePager;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.string.RegexUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.adapter.LiveBackMsgAdapter;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.entity.LiveBackMessageEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.mvp.IBackMsgView;
import com.evrirex.parentsmeeting.modules.livevideo.message.business.LiveMessageEmojiParser;

import java.util.ArrayList;
import java.util.Iterator;

public class LiveBackHalfBodyMsgPager extends BasePager implements IBackMsgView {
    private View mView;
    private ListView msgListView;
    /**
     * True while a finger is down on the list, so new messages don't pull the scroll position away
     * from someone reading.
     */
    private boolean isTouch = false;
    private LiveBackMsgAdapter messageAdapter;
    ArrayList<LiveBackMessageEntity> liveMessageEntities;
    private int[] nameColors;

    private int messageSize = 0;
    public LiveBackHalfBodyMsgPager(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        mView = View.inflate(mContext, R.layout.live_business_playback_halfbody_msg_layout, null);
        initMsgListView();
        return mView;
    }

    @Override
    public void initData() {

    }

    private void initMsgListView() {
        msgListView = (ListView) mView.findViewById(R.id.lv_livevideo_message);
        // The list container starts hidden, and nothing in this class makes it visible again.
        mView.findViewById(R.id.live_business_msglist_container).setVisibility(View.GONE);
        msgListView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
                    isTouch = true;
                } else if (arg1.getAction() == MotionEvent.ACTION_UP || arg1.getAction() == MotionEvent.ACTION_CANCEL) {
                    isTouch = false;
                }
                // Returning false leaves the event unconsumed, so the ListView still scrolls
                // normally; the listener only records touch state.
                return false;
            }
        });

        // The width-based size is a quarter of the screen width (320/1280) split into 13 parts.
        // With width 1080 and density 3 this gives 270 / 13 = 20 after truncation, and the next
        // line picks max(36, 20) = 36.
        int messageSize1 = (int) (ScreenUtils.getScreenWidth() * 320f / 1280) / 13;
        messageSize = Math.max((int) (ScreenUtils.getScreenDensity() * 12), messageSize1);
        liveMessageEntities = new ArrayList<>();
        Resources resources = mContext.getResources();
        nameColors = new int[]{resources.getColor(R.color.COLOR_MSG_CONTENT),
                resources.getColor(R.color.COLOR_MSG_CONTENT),
                resources.getColor(R.color.COLOR_MSG_CONTENT),
                resources.getColor(R.color.COLOR_MSG_TYPE_SYS)};
        messageAdapter = new LiveBackMsgAdapter(liveMessageEntities, nameColors);
        messageAdapter.setMsgTextSize(messageSize);
        msgListView.setAdapter(messageAdapter);
    }

    public void addMsg(LiveBackMessageEntity liveMessageEntity) {
        // Emoji are sized at 12 dp via Dp2Px, not at messageSize. The processed spans replace the
        // entity's own text, so the caller's object is changed.
        SpannableStringBuilder spRedMsg = LiveMessageEmojiParser.convertToHtml(RegexUtils.chatSendContentDeal(liveMessageEntity.getText().toString()), mContext, SizeUtils.Dp2Px(mContext, 12));
        liveMessageEntity.setText(spRedMsg);
        // Caps the history at 30 entries. With 30 entries the oldest is dropped before the add;
        // with 29 nothing is dropped. Either way the size ends at 30.
        if (liveMessageEntities.size() > 29) {
            liveMessageEntities.remove(0);
        }
        liveMessageEntities.add(liveMessageEntity);

        if (messageAdapter != null) {
            msgListView.post(new Runnable() {
                @Override
                public void run() {
                    messageAdapter.notifyDataSetChanged();
                    // Jumps to the newest row only when the user isn't touching the list.
                    if (!isTouch) {
                        msgListView.setSelection(msgListView.getCount() - 1);
                    }
                }
            });
        }
    }

    public void removeAllMsg() {
        liveMessageEntities.clear();
        msgListView.post(new Runnable() {
            @Override
            public void run() {
                messageAdapter.notifyDataSetInvalidated();
            }
        });
    }

    public void removeOverMsg(long time) {
        Iterator<LiveBackMessageEntity> iterator = liveMessageEntities.iterator();
        while (iterator.hasNext()) {
            LiveBackMessageEntity next = iterator.next();
            // Drops every entry whose id is greater than time. With time 5000, an entry with id
            // 5200 goes and one with id 5000 stays. The iterator's remove lets the list be edited
            // while it is walked.
            if (next.getId() > time) {
                iterator.remove();
            }
        }
        msgListView.post(new Runnable() {
            @Override
            public void run() {
                messageAdapter.notifyDataSetInvalidated();
            }
        });
    }

}
