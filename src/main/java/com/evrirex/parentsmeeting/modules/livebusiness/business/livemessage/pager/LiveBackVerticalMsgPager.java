/*
 * Shows a replay's chat messages in a vertical, bottom-anchored RecyclerView that sits above a
 * spacer view whose height follows a keyboard-height event. Incoming messages get emoji and
 * content processing on the main thread, are appended to a shared list, and the list auto-scrolls
 * to position 0 unless a finger is on it. While the pager is alive, four emoji codes in the static
 * parser map point to vertical-style drawables, and onDestroy points them back. Seeking is handled
 * by rebuilding the adapter and re-adding the newest kept message after a short delay, so the
 * scroll-on-insert path runs.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.pager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ValueAnimator;
import com.evrirex.common.base.BasePager;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.string.RegexUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.adapter.VerticalLiveBackMsgAdapter;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.entity.LiveBackMessageEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.mvp.IBackDispatchH5Event;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.mvp.IBackMsgView;
import com.evrirex.parentsmeeting.modules.livevideo.message.business.LiveMessageEmojiParser;
import com.evrirex.parentsmeeting.modules.livevideo.util.LayoutParamsUtil;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livevideo.widget.ScrollSpeedLinearLayoutManger;
import com.evrirex.parentsmeeting.modules.livevideo.widget.VerticalLiveMsgRecycelView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 直播回放竖屏消息列表
 * </pre>
 */
public class LiveBackVerticalMsgPager extends BasePager implements
        IBackMsgView,
        IBackDispatchH5Event {

    // 消息列表
    private ScrollSpeedLinearLayoutManger layoutManager;

    /**
     * Uses reverse layout, so adapter position 0 is drawn at the bottom edge.
     */
    private VerticalLiveMsgRecycelView msgListView;

    /**
     * Replaced by removeOverMsg, which registers a fresh insert observer on the new instance
     * because the one from initListener stays on the old adapter.
     */
    VerticalLiveBackMsgAdapter mMsgAdapter;

    /**
     * Newest message held back by removeOverMsg. It doubles as a token: the delayed re-add in
     * initReclItemState runs only if this still refers to the same object.
     */
    private LiveBackMessageEntity mLastMsg;

    /**
     * Kept so a new keyboard event or onDestroy can cancel an animation that is still running.
     */
    ValueAnimator moveAnim;

    //初始高度
    private int mGapHeight;

    //占位view
    private View vGap;


    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. While it is set, inserts do not
     * scroll, so a user reading older messages is not pulled back to the bottom.
     */
    private boolean isTouch;


    /**
     * Backing list shared by every adapter this pager creates. It must exist before initData runs,
     * because the first adapter wraps it.
     */
    LinkedList<LiveBackMessageEntity> liveMessageEntities;

    public LiveBackVerticalMsgPager(Context context) {
        super(context);
        LiveMessageEmojiParser.map.put("[e]em_18[e]", R.drawable.vertical_emoji_heart);
        LiveMessageEmojiParser.map.put("[e]em_19[e]", R.drawable.vertical_emoji_sml);
        LiveMessageEmojiParser.map.put("[e]em_20[e]", R.drawable.vertical_emoji_get);
        LiveMessageEmojiParser.map.put("[e]em_get[e]", R.drawable.vertical_emoji_hff_list);
        liveMessageEntities = new LinkedList<>();
        // initData reaches msgListView, so initView must already have set it when the constructor
        // runs.
        this.initData();
        initListener();
    }

    @Override
    public View initView() {
        mView = View.inflate(mContext, R.layout.live_business_playback_vertical_msg_layout, null);
        msgListView = (VerticalLiveMsgRecycelView) mView.findViewById(R.id.rv_livebusiness_vertical_msg);
        layoutManager = new ScrollSpeedLinearLayoutManger(mContext, LinearLayoutManager.VERTICAL, true);
        msgListView.setLayoutManager(layoutManager);
        vGap = mView.findViewById(R.id.v_ivebusiness_vertical_gap);

        return mView;
    }

    @Override
    public void initData() {
        mGapHeight = (int) mContext.getResources().getDimension(R.dimen.vertical_msg_gap);
        initMsgRcyclView();
    }

    private void initMsgRcyclView() {
        mLastMsg = null;
        mMsgAdapter = new VerticalLiveBackMsgAdapter(liveMessageEntities);
        msgListView.setAdapter(mMsgAdapter);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) msgListView.getLayoutParams();
        Point point = new Point();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getSize(point);
        // Limits the list to 30% of the screen height, so a 1920 px tall display gives a 576 px
        // list.
        layoutParams.height = (int) (point.y * 0.3);
        msgListView.setLayoutParams(layoutParams);
        msgListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 4 dp above each item whose position falls inside the message list. Any
                // position at or past the list size gets no spacing.
                outRect.set(0, parent.getChildAdapterPosition(view) < liveMessageEntities.size() ? SizeUtils.Dp2Px
                        (mContext, 4) : 0, 0, 0);
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        msgListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isTouch = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    isTouch = false;
                }
                // Returning false leaves the event to the RecyclerView, so scrolling still works
                // while the flag is tracked.
                return false;
            }
        });
        mMsgAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                if (!isTouch) {
                    msgListView.scrollToPosition(0);
                }
            }
        });
    }

    @Override
    public void addMsg(final LiveBackMessageEntity backMessageEntity) {
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs chatSendContentDeal on the raw text first, then converts emoji codes into
                // 12 dp images. The entity's text is replaced in place before it is listed.
                SpannableStringBuilder spannableStringBuilder = LiveMessageEmojiParser
                        .convertToHtml(RegexUtils.chatSendContentDeal(backMessageEntity.getText().toString()),
                                mContext, SizeUtils.Dp2Px(mContext, 12));
                backMessageEntity.setText(spannableStringBuilder);
                liveMessageEntities.add(backMessageEntity);
                mMsgAdapter.notifyItemInserted(0);
            }
        });
    }

    @Override
    public void removeAllMsg() {
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                liveMessageEntities.clear();
                // Runs on the main handler, like addMsg, so a clear cannot interleave with a
                // pending add.
                mMsgAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 清除指定时间之后的消息
     */
    @Override
    public void removeOverMsg(final long startTime) {

        // Unlike the other list changes, this one runs on the caller's thread. An empty adapter is
        // attached first, so the list holds no reference to liveMessageEntities while entries are
        // removed from it.
        msgListView.setAdapter(new VerticalLiveBackMsgAdapter(new ArrayList<LiveBackMessageEntity>() {
        }));
        Iterator<LiveBackMessageEntity> it = liveMessageEntities.iterator();
        while (it.hasNext()) {
            LiveBackMessageEntity liveMessageEntity = it.next();
            if (liveMessageEntity != null) {
                // Drops messages whose id is greater than startTime and keeps null entries. With
                // ids 10, 20, 30, 40 and startTime 25, only 10 and 20 remain.
                if (liveMessageEntity.getId() > startTime) {
                    it.remove();
                }
            }
        }

        mLastMsg = null;
        if (liveMessageEntities != null && liveMessageEntities.size() > 0) {
            // Holds back the last remaining entry (20 in the example) so it can be inserted again
            // after the new adapter is attached.
            mLastMsg = liveMessageEntities.remove(liveMessageEntities.size() - 1);
        }
        mMsgAdapter = new VerticalLiveBackMsgAdapter(liveMessageEntities);
        mMsgAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                if (!isTouch) {
                    msgListView.scrollToPosition(0);
                }
            }
        });
        msgListView.setAdapter(mMsgAdapter);
        // Re-adding the held message fires onItemRangeInserted on the new observer, which scrolls
        // to the bottom unless the list is being touched.
        initReclItemState();
    }

    private void initReclItemState() {
        if (mLastMsg != null) {
            final LiveBackMessageEntity lastMsg = mLastMsg;
            LiveMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If removeOverMsg ran again within the 100 ms, mLastMsg now refers to another
                    // message. This run then stops, so a stale message is not added a second time.
                    if (lastMsg != mLastMsg) {
                        return;
                    }
                    liveMessageEntities.add(lastMsg);
                    mMsgAdapter.notifyItemInserted(0);
                }
            }, 100);
        }
    }

    @Override
    public void dispatchH5EventToModule(int type, JSONObject jsonObject) {
        if (type == 1 && jsonObject != null) {
            try {
                float density = ScreenUtils.getScreenDensity();
                // A missing insertHeight throws JSONException, which is only printed, so no
                // animation starts. A missing duration falls back to 0.2 seconds.
                int keyboardHeight = jsonObject.getInt("insertHeight");
                double animTime = jsonObject.optDouble("duration", 0.2);  //动画时间
                // Converts the height to pixels and the duration to milliseconds. With
                // insertHeight 300, density 3 and duration 0.25, the result is 900 px over 250 ms.
                final int finalKeyboardHeight = (int) (keyboardHeight * density);
                final int ms = (int) (animTime * 1000);
                LiveMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finalKeyboardHeight > 0) {
                            // A positive height raises the spacer to keyboard height plus the base
                            // gap plus 8 dp. A zero or negative height returns it to the base gap.
                            startPropertyAnim(finalKeyboardHeight + mGapHeight + SizeUtils.Dp2Px(mContext, 8), ms);
                        } else {
                            startPropertyAnim(mGapHeight, ms);
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void startPropertyAnim(int height, int delyed) {
        if (moveAnim != null) {
            // Cancels the previous animator so two animators never write the spacer height at
            // once.
            moveAnim.cancel();
        }
        // Starts from the spacer's current height, so an interrupted animation continues from
        // where it stopped instead of jumping. The parameter named delyed is used as the duration.
        moveAnim = ValueAnimator.ofInt(vGap.getLayoutParams().height, height);
        vGap.setPivotX(0);
        vGap.setPivotY(0);
        moveAnim.setDuration(delyed);
        moveAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = vGap.getLayoutParams();
                layoutParams.height = animatedValue;
                LayoutParamsUtil.setViewLayoutParams(vGap, layoutParams);
            }
        });
        moveAnim.start();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Points the same four emoji codes back to the livevideo drawables that the constructor
        // replaced, because the map is static and shared beyond this pager.
        LiveMessageEmojiParser.map.put("[e]em_18[e]",
                com.evrirex.parentsmeeting.modules.livevideo.R.drawable.emoji_heart);
        LiveMessageEmojiParser.map.put("[e]em_19[e]", com.evrirex.parentsmeeting.modules.livevideo.R.drawable.emoji_sml);
        LiveMessageEmojiParser.map.put("[e]em_20[e]", com.evrirex.parentsmeeting.modules.livevideo.R.drawable.emoji_get);
        LiveMessageEmojiParser.map.put("[e]em_get[e]",
                com.evrirex.parentsmeeting.modules.livevideo.R.drawable.emoji_hff_list);
        if (moveAnim != null) {
            moveAnim.cancel();
        }
    }
}
