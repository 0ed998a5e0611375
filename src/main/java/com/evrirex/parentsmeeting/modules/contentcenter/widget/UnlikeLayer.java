/*
 * Overlay with three states set by setStatus: DEFAULT hides it, UNLIKING shows the group_unliking
 * views, and SHOW shows the group_show views. The layout is inflated on first use rather than in
 * the constructors. Its buttons report back through onClick, which first changes the status and
 * then tells the listener. While the overlay is visible it consumes every touch, and a lift during
 * UNLIKING dismisses it.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.ui.widget.drawable.RichDrawableTextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Description: 不喜欢的遮罩层
 */
public class UnlikeLayer extends ConstraintLayout implements View.OnClickListener {

    /**
     * Set once by init. Because inflate attaches the layout to this overlay, this is the root the
     * button lookups start from.
     */
    private View mContentView = null;
    private Group mUnlikingGroup = null;
    private Group mShownGroup = null;
    private RichDrawableTextView unlikeTv;
    private RichDrawableTextView recallTv;
    /**
     * Last status passed to setStatus. hideLayout compares it numerically and never changes it.
     */
    private @UnlikeStatus
    int mStatus = STATUS_DEFAULT;

    private OnUnlikeClickListener mListener = null;

    @IntDef({STATUS_DEFAULT, STATUS_UNLIKING, STATUS_SHOW})
    @Retention(RetentionPolicy.SOURCE)
    public @interface UnlikeStatus{}

    /**
     * hideLayout relies on the numeric order DEFAULT < UNLIKING < SHOW.
     */
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_UNLIKING = 2;
    public static final int STATUS_SHOW = 3;

    public UnlikeLayer(Context context) {
        super(context);
    }

    public UnlikeLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnlikeLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStatus(@UnlikeStatus int status) {
        mStatus = status;
        switch (status) {
            case STATUS_DEFAULT:
                setVisibility(GONE);
                break;
            case STATUS_UNLIKING:
                setVisibility(VISIBLE);
                // init has to run before the groups and text views are used, because they stay
                // null until the first inflation.
                init();
                mUnlikingGroup.setVisibility(VISIBLE);
                mShownGroup.setVisibility(GONE);
                unlikeTv.setDrawableStartVectorId(R.drawable.ic_home_unlike_notice);
                break;
            case STATUS_SHOW:
                setVisibility(VISIBLE);
                init();
                mUnlikingGroup.setVisibility(GONE);
                mShownGroup.setVisibility(VISIBLE);
                recallTv.setDrawableStartVectorId(R.drawable.ic_home_unlike_recall);
                break;
        }
    }

    private void init() {
        // The guard means repeated status changes inflate the layout and attach the click
        // listeners only once.
        if (mContentView == null) {
            mContentView = LayoutInflater.from(getContext()).inflate(R.layout.widget_home_unlike_layer, this, true);
            mUnlikingGroup = mContentView.findViewById(R.id.group_unliking);
            mShownGroup = mContentView.findViewById(R.id.group_show);
            unlikeTv = mContentView.findViewById(R.id.tv_unlike);
            recallTv = mContentView.findViewById(R.id.tv_recall);
            mContentView.findViewById(R.id.tv_unlike).setOnClickListener(this);
            mContentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
            mContentView.findViewById(R.id.tv_recall).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_unlike) {
            // The status changes before the listener runs, so the listener finds the overlay
            // already in its new state.
            setStatus(STATUS_SHOW);
            if (mListener != null) {
                mListener.onUnlikeClick();
            }
        } else if (view.getId() == R.id.tv_cancel) {
            setStatus(STATUS_DEFAULT);
            if (mListener != null) {
                mListener.onCancleClick();
            }
        } else if (view.getId() == R.id.tv_recall) {
            setStatus(STATUS_DEFAULT);
            if (mListener != null) {
                mListener.onRecallClick();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 在等待点击不喜欢时，点击事件结束
        if (mStatus == STATUS_UNLIKING) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setStatus(STATUS_DEFAULT);
            }
        }
        return true;
    }

    public void hideLayout(@UnlikeStatus int belowStatus) {
        // Hides the overlay when the current status is at or below the given one:
        // hideLayout(STATUS_UNLIKING) hides it in DEFAULT or UNLIKING but keeps it in SHOW. Only
        // the visibility changes; mStatus keeps its value.
        if (mStatus <= belowStatus) {
            setVisibility(View.GONE);
        }
    }

    public void setOnUnlikeClickListener(OnUnlikeClickListener listener) {
        mListener = listener;
    }

    public interface OnUnlikeClickListener {
        void onUnlikeClick();
        void onCancleClick();
        void onRecallClick();
    }
}
