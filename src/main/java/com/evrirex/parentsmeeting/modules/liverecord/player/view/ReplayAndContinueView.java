/*
 * Shows replay and continue image buttons and forwards each click to the
 * PlayerReplayContinueListener given to the constructor, calling onReplay or onContinue.
 */
package com.evrirex.parentsmeeting.modules.liverecord.player.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.liverecord.R;
import com.evrirex.parentsmeeting.modules.liverecord.player.listener.PlayerReplayContinueListener;

public class ReplayAndContinueView extends BaseLivePluginView {

    ImageView ivReplay, ivContinue;
    PlayerReplayContinueListener listener;


    public ReplayAndContinueView(Context context, PlayerReplayContinueListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_record_replay_continue_view;
    }

    @Override
    public void initViews() {
        super.initViews();
        ivReplay = (ImageView) findViewById(R.id.live_business_record_iv_replay);
        ivContinue = (ImageView) findViewById(R.id.live_business_record_iv_continue);
        ivReplay.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The listener field is read when the click happens, not captured when the handler
                // is set, so a null listener simply makes the click do nothing.
                if (listener != null) {
                    listener.onReplay();
                }
            }
        });
        ivContinue.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (listener != null) {
                    listener.onContinue();
                }
            }
        });
    }


}
