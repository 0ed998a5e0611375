/*
 * Builds a panel that slides in from the right to host one control-bar tab's RecyclerView, with an
 * optional background image and top overlay that slide with it. The constructor picks one of three
 * layouts and leaves the root INVISIBLE. show() cancels any running hide, slides each part from
 * its own width to translationX 0, notifies the ShowListener and scrolls to the position the
 * adapter asks for. hide() slides the parts back out and sets the root GONE when the list's
 * animation ends. The root's visibility is the one piece of state that show, hide and isShow all
 * test.
 */
package com.evrirex.parentsmeeting.module.play.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.pad.PadAdaptionPage;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.play.entity.ControlBottomTab;
import com.evrirex.parentsmeeting.module.play.ui.cont.OnEmptyClick;
import com.evrirex.parentsmeeting.module.play.ui.cont.PopWindowShowDelegate;
import com.evrirex.parentsmeeting.module.player.R;

public class CtMediaControllerPopWindow implements PopWindowShowDelegate {
    private Logger logger = LoggerFactory.getLogger("CtMediaControllerPopWindow");
    private Context mContext;
    private View mRootView;
    private RecyclerView popWindowRecy;
    private ImageView ivBackGround;
    private LinearLayout supernatantView;
    /**
     * Type 0 selects the edge-anchored layouts that carry the background image; any other value
     * uses the match layout, and ivBackGround then stays null.
     */
    private int viewType;
    /**
     * Slide-in length in milliseconds for all three show animators; the hide animators never set a
     * duration and keep the animator default.
     */
    private long duration = 310;
    /**
     * Receives only onScrollStateChanged from the internal listener added in the constructor;
     * onScrolled is not forwarded.
     */
    private RecyclerView.OnScrollListener listener;
    private OnEmptyClick onEmptyCLick;
    private ShowListener showListener;
    /**
     * Holds the list's slide-out animator so that show() can cancel it if it is still running.
     */
    private ObjectAnimator hideAnimator;

    @Override
    public void onEmptyCLick(OnEmptyClick onEmptyClick) {
        this.onEmptyCLick = onEmptyClick;
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        if (popWindowRecy != null) {
            return popWindowRecy.getAdapter();
        }
        return null;
    }

    @Override
    public void setListener(RecyclerView.OnScrollListener listener) {
        this.listener = listener;
    }


    /**
     * The context must be an Activity for the cast below, and also a PadAdaptionPage whenever pad
     * support is reported; otherwise a ClassCastException is thrown.
     */
    public CtMediaControllerPopWindow(Context context, final ControlBottomTab controlBottomTab, ViewGroup container) {
        mContext = context;
        logger.setLogMethod(false);
        viewType = controlBottomTab.getViewType();
        logger.d("CtMediaControllerPopWindow:type=" + viewType);
        if (viewType == 0) {
            // On a pad the full-screen flag replaces the orientation test, so a pad in portrait
            // but in full screen still gets the landscape layout.
            boolean isLand = (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
            if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad((Activity) context)) {
                isLand = ((PadAdaptionPage) context).isPadFullScreen();
            }
            int id = R.layout.ct_mediacontroller_tab_pop_window;
            if (isLand) {
                id = R.layout.ct_mediacontroller_tab_pop_window_land;
            }
            mRootView = LayoutInflater.from(context).inflate(id, container, false);
            ivBackGround = mRootView.findViewById(R.id.iv_ct_mediacontroller_player_popwindow_right);
        } else {
            mRootView = LayoutInflater.from(context).inflate(R.layout.ct_mediacontroller_tab_pop_window_match, container, false);
        }
        popWindowRecy = mRootView.findViewById(R.id.recy_ct_mediacontroller_tab_pop_window);
        supernatantView = mRootView.findViewById(R.id.ct_supernatant_top);
        // Starting INVISIBLE rather than VISIBLE makes the first show() count as a transition, so
        // showSelfAnim runs its slide-in.
        mRootView.setVisibility(View.INVISIBLE);
        // The empty-area view is optional; a click reports the tab passed to this constructor, and
        // the callback is read at click time, so it may be set later.
        View view = mRootView.findViewById(R.id.ct_v_detail_empty);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onEmptyCLick != null) {
                        onEmptyCLick.click(controlBottomTab);
                    }
                }
            });
        }
        // The forwarding listener reads the listener field when each event arrives, so setListener
        // may be called after construction or changed later.
        popWindowRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                logger.d("onScrollStateChanged:newState=" + newState);
                if (listener != null) {
                    listener.onScrollStateChanged(recyclerView, newState);
                }
            }
        });
    }

    @Override
    public void show() {

        // Cancelling fires the hide listener's onAnimationEnd, which sets the root GONE; doing
        // this before showSelfAnim lets its visibility test see a hidden root and replay the
        // slide-in instead of leaving the panel hidden.
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        showSelfAnim();
        // The listener is told on every call, even when the panel was already visible and
        // showSelfAnim started nothing.
        if (showListener != null) {
            showListener.onShow();
        }
        if (null != popWindowRecy) {
            RecyclerView.Adapter adapter = popWindowRecy.getAdapter();
            if (adapter instanceof MediaShowAdapter) {
                int scrollToPosition = ((MediaShowAdapter) adapter).getScrollToPosition();
                // -1 means the adapter asks for no scroll.
                if (scrollToPosition != -1) {
                    popWindowRecy.scrollToPosition(scrollToPosition);
                }
            }
        }
    }

    /**
     * Animates only when the root is not VISIBLE, so a second show() while shown changes nothing;
     * each part animates from its measured width, so a part that is not laid out yet is deferred
     * to its next pre-draw pass.
     */
    private void showSelfAnim() {
        if (mRootView != null) {
            logger.d("showSelfAnim:visibility=" + mRootView.getVisibility());
        } else {
            logger.d("showSelfAnim");
        }
        if (mRootView != null && mRootView.getVisibility() != View.VISIBLE) {
            if (mRootView != null && mRootView.getVisibility() != View.VISIBLE) {
                mRootView.setVisibility(View.VISIBLE);
            }
            int width = popWindowRecy.getWidth();
            logger.d("showSelfAnim:width=" + popWindowRecy.getWidth());
            // A width of 0 means the list has not been laid out; the pre-draw callback runs once
            // the width is known, removes itself so it fires only once, and returns false to drop
            // that frame so the list is never drawn in place before it slides.
            if (width == 0) {
                popWindowRecy.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        popWindowRecy.getViewTreeObserver().removeOnPreDrawListener(this);
                        startpopWindowRecy();
                        logger.d("showSelfAnim:start12");
                        return false;
                    }
                });
            } else {
                logger.d("showSelfAnim:start11");
                startpopWindowRecy();
            }
            // The background image exists only in the type-0 layouts.
            if (viewType == 0 && ivBackGround != null) {
                int widthX = ivBackGround.getWidth();
                logger.d("showSelfAnim:width2=" + ivBackGround.getWidth());
                if (widthX == 0) {
                    ivBackGround.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ivBackGround.getViewTreeObserver().removeOnPreDrawListener(this);
                            startivBackGround();
                            logger.d("showSelfAnim:start22");
                            return false;
                        }
                    });
                } else {
                    startivBackGround();
                    logger.d("showSelfAnim:start21");
                }
            }

            if (supernatantView != null) {
                int widthT = supernatantView.getWidth();
                if (widthT == 0) {
                    supernatantView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            supernatantView.getViewTreeObserver().removeOnPreDrawListener(this);
                            startSupernatantView();
                            return false;
                        }
                    });
                } else {
                    startSupernatantView();
                }
            }
        }
    }

    private void startivBackGround() {
        // Starts shifted right by the image's own width and ends at 0; for a 400 px wide image
        // translationX goes from 400 to 0 over 310 ms. setAutoCancel cancels any other running
        // ObjectAnimator on the same target and property.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(this.ivBackGround, "translationX", ivBackGround.getWidth(), 0f);
        animator1.setDuration(duration);
        animator1.setAutoCancel(true);
        animator1.addListener(new AnimatorListenerAdapter() {
            long before;

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                before = System.currentTimeMillis();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                logger.d("showSelfAnim:start2:time=" + (System.currentTimeMillis() - before));
            }
        });
        animator1.start();
    }

    private void startpopWindowRecy() {
        // Same slide as the other two parts, but this animator does not set setAutoCancel.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(this.popWindowRecy, "translationX", popWindowRecy.getWidth(), 0f);
        animator1.addListener(new AnimatorListenerAdapter() {
            long before;

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                before = System.currentTimeMillis();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                logger.d("showSelfAnim:start1:time=" + (System.currentTimeMillis() - before));
            }
        });
        animator1.setDuration(duration);
        animator1.start();
    }

    private void startSupernatantView() {
        // Slides the top overlay with the same width-to-zero slide; the local variable shadows the
        // field, so the target is read through this.
        ObjectAnimator supernatantView = ObjectAnimator.ofFloat(this.supernatantView, "translationX", this.supernatantView.getWidth(), 0f);
        supernatantView.setDuration(duration);
        supernatantView.setAutoCancel(true);
        supernatantView.addListener(new AnimatorListenerAdapter() {
            long before;

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                before = System.currentTimeMillis();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        supernatantView.start();

    }

    @Override
    public void hide() {
        // Runs only from VISIBLE; each part moves from 0 to its own width, and only the list's
        // animator hides the root, so the root becomes GONE when that one ends.
        if (mRootView != null && mRootView.getVisibility() == View.VISIBLE) {
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(this.popWindowRecy, "translationX", 0, popWindowRecy.getWidth());
            animator1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The guard avoids a redundant setVisibility when the root is already GONE,
                    // for example after a cancel.
                    if (mRootView != null && mRootView.getVisibility() != View.GONE) {
                        mRootView.setVisibility(View.GONE);
                    }
                }
            });
            if (viewType == 0 && ivBackGround != null) {
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(this.ivBackGround, "translationX", 0, ivBackGround.getWidth());
                animator2.start();
            }
            if (supernatantView != null) {
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(this.supernatantView, "translationX", 0, supernatantView.getWidth());
                animator2.start();
            }
            // Stored before start so that a show() arriving at any point during the slide-out can
            // find and cancel it.
            hideAnimator = animator1;
            animator1.start();
        }
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return popWindowRecy;
    }

    @Override
    public LinearLayout getSupernatantView() {
        return supernatantView;
    }

    @Override
    public void setOnShowListener(ShowListener showListener) {
        this.showListener = showListener;
    }

    /**
     * Returns true from the moment show() sets VISIBLE, and stays true during a hide animation
     * until the list animator's end sets GONE.
     */
    @Override
    public boolean isShow() {
        return mRootView != null && mRootView.getVisibility() == View.VISIBLE;
    }

    /**
     * Called by show() after the slide-in has been started or deferred.
     */
    public interface ShowListener {

        void onShow();
    }

}
