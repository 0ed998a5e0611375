/*
 * Builds the main playback chat panel. initView inflates the layout and wires a ListView to a
 * LiveBackMsgSanfenpingAdapter over a list of at most 30 LiveBackMessageEntity items. Text
 * conversion happens on the calling thread. Every list change, adapter notification and scroll is
 * posted together as one runnable to LiveMainHandler. That runnable checks that the list and
 * adapter exist, so it does nothing if initView has not run.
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
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.adapter.LiveBackMsgSanfenpingAdapter;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.entity.LiveBackMessageEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.mvp.IBackMsgView;
import com.evrirex.parentsmeeting.modules.livevideo.message.business.LiveMessageEmojiParser;
import com.evrirex.base.live.framework.utils.LiveMainHandler;

import java.util.ArrayList;
import java.util.Iterator;

public class LiveBackMsgPager extends BasePager implements IBackMsgView {
    private View mView;
    private ListView msgListView;
    /**
     * Set on touch down and cleared on up or cancel; while set, new messages don't auto-scroll the
     * list.
     */
    private boolean isTouch = false;
    private LiveBackMsgSanfenpingAdapter messageAdapter;
    ArrayList<LiveBackMessageEntity> liveMessageEntities;
    private int[] nameColors;
    private int[] msgColors;
    private int messageSize = 0;

    public LiveBackMsgPager(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        mView = View.inflate(mContext, R.layout.live_business_playback_msg_layout, null);
        initMsgListView();
        return mView;
    }

    @Override
    public void initData() {

    }

    /**
     * Creates the list, adapter and text size that the posted runnables check for, so message
     * calls only take effect after this has run.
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
                return false;
            }
        });

        // A quarter of the screen width (320/1280) split into 13 parts. A 1920-pixel width gives
        // 480 / 13 = 36. The next line keeps the larger of that and 12 density-scaled units.
        int messageSize1 = (int) (ScreenUtils.getScreenWidth() * 320f / 1280) / 13;
        messageSize = Math.max((int) (ScreenUtils.getScreenDensity() * 12), messageSize1);
        liveMessageEntities = new ArrayList<>();
        Resources resources = mContext.getResources();
        // Four name colors handed to the adapter; the middle two come from the same resource.
        nameColors = new int[]{resources.getColor(R.color.COLOR_MSG_NAME_MYINE),
                resources.getColor(R.color.COLOR_MSG_NAME_TEATHER),
                resources.getColor(R.color.COLOR_MSG_NAME_TEATHER),
                resources.getColor(R.color.COLOR_MSG_TYPE_SYS)};
        // Three int values the adapter receives as message colors; the first and third are equal.
        msgColors = new int[]{-14604239, -18132, -14604239};
        messageAdapter = new LiveBackMsgSanfenpingAdapter(liveMessageEntities, nameColors, msgColors);
        messageAdapter.setMsgTextSize(messageSize);
        msgListView.setAdapter(messageAdapter);
    }

    public void addMsg(final LiveBackMessageEntity liveMessageEntity) {
        // Emoji are sized at 12 dp regardless of messageSize, and the converted spans overwrite
        // the entity's text before it is queued.
        SpannableStringBuilder spRedMsg = LiveMessageEmojiParser.convertToHtml(RegexUtils.chatSendContentDeal(liveMessageEntity.getText().toString()), mContext, SizeUtils.Dp2Px(mContext, 12));
        liveMessageEntity.setText(spRedMsg);
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The guard makes a call that comes before initView pass silently instead of
                // touching null fields.
                if (liveMessageEntities != null && messageAdapter != null) {
                    // Keeps at most 30 entries: a 31st message evicts the oldest first, so the
                    // list never grows past 30.
                    if (liveMessageEntities.size() > 29) {
                        liveMessageEntities.remove(0);
                    }
                    liveMessageEntities.add(liveMessageEntity);

                    messageAdapter.notifyDataSetChanged();
                    // Scrolls to the newest row only when no finger is on the list.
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
                        // Removes entries whose id exceeds time. With time 5000, id 5001 goes and
                        // id 5000 stays. Messages from add runnables posted earlier are already in
                        // the list and are trimmed too.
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
