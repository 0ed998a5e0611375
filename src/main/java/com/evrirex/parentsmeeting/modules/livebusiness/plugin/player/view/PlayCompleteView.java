package com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.interfaces.PlayerRetryClickListener;

/**
 * Shown over the video when playback has ended: a replay button that hands the click to the
 * listener.
 */
public class PlayCompleteView extends BaseLivePluginView {
    private PlayerRetryClickListener mListener;

    public PlayCompleteView(Context context, PlayerRetryClickListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    protected void inits() {
        setBackgroundColor(Color.BLACK);
        TextView tvReplay = new TextView(getContext());
        tvReplay.setText("重新播放");
        tvReplay.setTextColor(Color.WHITE);
        tvReplay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onclick();
                }
            }
        });
        addView(tvReplay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
