package com.evrirex.parentsmeeting.modules.livevideo.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The message list of the half-body live room: when no message has come for a while, the
 * messages fade out; once they are all gone the listener is told (the pager then empties its
 * list). A new message brings the list back.
 */
public class HalfBodyLiveMsgRecycelView extends RecyclerView {
    /** quiet time before the messages fade out, ms */
    private static final long FADE_DELAY = 10 * 1000;
    private static final long FADE_DURATION = 500;
    private ItemFadeAnimListener itemFadeAnimListener;

    private final Runnable fadeOut = new Runnable() {
        @Override
        public void run() {
            animate().alpha(0f).setDuration(FADE_DURATION).withEndAction(new Runnable() {
                @Override
                public void run() {
                    if (itemFadeAnimListener != null) {
                        itemFadeAnimListener.onAllItemFadeOut();
                    }
                    setAlpha(1f);
                }
            }).start();
        }
    };

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            restartFade();
        }
    };

    public HalfBodyLiveMsgRecycelView(Context context) {
        super(context);
    }

    public HalfBodyLiveMsgRecycelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HalfBodyLiveMsgRecycelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setItemFadeAnimListener(ItemFadeAnimListener itemFadeAnimListener) {
        this.itemFadeAnimListener = itemFadeAnimListener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
    }

    private void restartFade() {
        removeCallbacks(fadeOut);
        animate().cancel();
        setAlpha(1f);
        postDelayed(fadeOut, FADE_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(fadeOut);
    }

    public interface ItemFadeAnimListener {
        void onAllItemFadeOut();
    }
}
