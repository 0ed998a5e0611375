/*
 * Shows a title bar with a back button, a share button and a title text, inflated into this
 * layout. Each constructor calls init, which inflates the layout, looks up the three views and
 * wires both buttons to forward clicks to one FutureDetailTitleClickListenrer. Clicks made while
 * no listener is set are dropped.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.contentcenter.R;

public class NormalShareTitleBar extends RelativeLayout {
    private ImageView mBackBtn;
    private ImageView mShareBtn;
    private FutureDetailTitleClickListenrer mChildClickListener;
    /**
     * Public, so callers can change the title text directly as well as through setTitle.
     */
    public TextView mTitleTv;

    public NormalShareTitleBar(Context context) {
        super(context);
        init();
    }

    public NormalShareTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NormalShareTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // attachToRoot true adds the inflated views as children of this bar, so the findViewById
        // calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_titlebar_normal_with_share, this, true);
        mBackBtn = (ImageView) findViewById(R.id.normal_titlebar_back_iv);
        mShareBtn = (ImageView) findViewById(R.id.normal_titlebar_shared_iv);
        mTitleTv = (TextView) findViewById(R.id.normal_titlebar_title_tv);
        mBackBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mChildClickListener) {
                    // Passes the back button itself as the view argument; the share click below
                    // passes the share button.
                    mChildClickListener.onLeftClickListener(mBackBtn);
                }
            }
        });
        mShareBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mChildClickListener) {
                    mChildClickListener.onRightClickListener(mShareBtn);
                }
            }
        });

    }

    public void setTitle(String str) {
        mTitleTv.setText(str);
    }

    /**
     * Replaces any earlier listener; passing null stops click forwarding.
     */
    public void setChildClickListener(FutureDetailTitleClickListenrer childClickListener) {
        mChildClickListener = childClickListener;
    }

    public interface FutureDetailTitleClickListenrer {
        void onLeftClickListener(View view);

        void onRightClickListener(View view);
    }

    /**
     * state is a View visibility constant such as View.GONE; only the share button is affected.
     */
    public void setRightViewVisibility(int state) {
        if(mShareBtn != null) {
            mShareBtn.setVisibility(state);
        }
    }
}
