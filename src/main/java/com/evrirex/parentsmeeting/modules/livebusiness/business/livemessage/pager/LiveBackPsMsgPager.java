/*
 * Builds the playback chat panel for the Ps layout. initView inflates the layout and backs a
 * ListView with a LiveBackPsMsgAdapter over a list of LiveBackMessageEntity items capped at 30.
 * Callers add, clear or trim messages through IBackMsgView. Text conversion runs on the calling
 * thread, while every list change, adapter notification and scroll runs in one runnable posted to
 * LiveMainHandler. Each runnable first checks that the list and adapter exist, so calls made
 * before initView have no effect.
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
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.adapter.LiveBackPsMsgAdapter;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.entity.LiveBackMessageEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.mvp.IBackMsgView;
import com.evrirex.parentsmeeting.modules.livevideo.message.business.LiveMessageEmojiParser;
import com.evrirex.base.live.framework.utils.LiveMainHandler;

import java.util.ArrayList;
import java.util.Iterator;

public class LiveBackPsMsgPager extends BasePager implements IBackMsgView {
    private View mView;
    private ListView msgListView;
    /**
     * Tracks whether a finger is down on the list, so auto-scroll leaves the user's position alone
     * while they scroll back.
     */
    private boolean isTouch = false;
    private LiveBackPsMsgAdapter messageAdapter;
    ArrayList<LiveBackMessageEntity> liveMessageEntities;
    private int[] nameColors;
    private int messageSize = 0;

    public LiveBackPsMsgPager(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        mView = View.inflate(mContext, R.layout.live_business_playback_ps_msg_layout, null);
        initMsgListView();
        return mView;
    }

    @Override
    public void initData() {

    }

    /**
     * Must run before message calls take effect, since it creates the entity list, the adapter and
     * the text size.
     */
    private void initMsgListView() {
        msgListView = (ListView) mView.findViewById(R.id.lv_livevideo_message);
        msgListView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
                    isTouch = true;
                } else if (arg1.getAction() == MotionEvent.ACTION_UP || arg1.getAction() == MotionEvent.ACTION_CANCEL) {
                    isTouch = false;
                }
                // Returning false keeps normal ListView scrolling; the listener only records touch
                // state.
                return false;
            }
        });

        // Quarter of the screen width divided by 13: width 1280 gives 320 / 13 = 24. With density
        // 2 the next line takes max(24, 24) = 24, and with density 3 it takes max(36, 24) = 36.
        int messageSize1 = (int) (ScreenUtils.getScreenWidth() * 320f / 1280) / 13;
        messageSize = Math.max((int) (ScreenUtils.getScreenDensity() * 12), messageSize1);
        liveMessageEntities = new ArrayList<>();
        Resources resources = mContext.getResources();
        // Four name colors for the adapter; the second and third share one resource.
        nameColors = new int[]{resources.getColor(R.color.COLOR_MSG_TYPE_PS_MYINE),
                resources.getColor(R.color.COLOR_MSG_PS_CONTENT),
                resources.getColor(R.color.COLOR_MSG_PS_CONTENT),
                resources.getColor(R.color.COLOR_MSG_TYPE_PS_SYS)};
        // The three ints are handed straight to the adapter; the first and third are equal.
        messageAdapter = new LiveBackPsMsgAdapter(liveMessageEntities, nameColors, new int[]{-10794953, -22272, -10794953});
        messageAdapter.setMsgTextSize(messageSize);
        msgListView.setAdapter(messageAdapter);
    }

    public void addMsg(final LiveBackMessageEntity liveMessageEntity) {
        // Emoji images use 12 dp via Dp2Px rather than messageSize. The converted spans replace
        // the entity's text on the calling thread, before the post.
        SpannableStringBuilder spRedMsg = LiveMessageEmojiParser.convertToHtml(RegexUtils.chatSendContentDeal(liveMessageEntity.getText().toString()), mContext, SizeUtils.Dp2Px(mContext, 12));
        liveMessageEntity.setText(spRedMsg);
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (liveMessageEntities != null && messageAdapter != null) {
                    // With 30 entries already present the oldest is removed first, so the count
                    // stays at 30 after the add.
                    if (liveMessageEntities.size() > 29) {
                        liveMessageEntities.remove(0);
                    }
                    liveMessageEntities.add(liveMessageEntity);

                    messageAdapter.notifyDataSetChanged();
                    // Only jumps to the last row when the user is not touching the list.
                    if (!isTouch) {
                        msgListView.setSelection(msgListView.getCount() - 1);
                    }
                }
            }
        });
    }

    public void removeAllMsg() {
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Clearing and invalidating happen in the same runnable, so the ListView never
                // sees an emptied list without being told.
                if (liveMessageEntities != null && messageAdapter != null) {
                    liveMessageEntities.clear();
                    messageAdapter.notifyDataSetInvalidated();
                }
            }
        });
    }

    public void removeOverMsg(final long time) {
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (liveMessageEntities != null && messageAdapter != null) {
                    Iterator<LiveBackMessageEntity> iterator = liveMessageEntities.iterator();
                    while (iterator.hasNext()) {
                        LiveBackMessageEntity next = iterator.next();
                        // Keeps entries whose id is at most time. With time 5000, ids 4800 and
                        // 5000 stay and id 5100 is removed; the iterator's remove allows editing
                        // during the walk.
                        if (next.getId() > time) {
                            iterator.remove();
                        }
                    }
                    messageAdapter.notifyDataSetInvalidated();
                }
            }
        });
    }
}
