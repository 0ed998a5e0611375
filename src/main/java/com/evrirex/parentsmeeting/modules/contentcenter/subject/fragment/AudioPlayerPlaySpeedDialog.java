/*
 * Shows a bottom sheet with a SpeedView set to the speed passed to open. Every speed change the
 * view reports is forwarded as an AudioPlayerSetSpeedEvent on the default EventBus. The sheet
 * applies no speed itself, and the cancel button only closes it.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.subject.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.event.AudioPlayerSetSpeedEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.SpeedView;

import org.greenrobot.eventbus.EventBus;

public class AudioPlayerPlaySpeedDialog extends BaseBottomFragment {
    private SpeedView speedView;

    /**
     * Set on the first change reported by the SpeedView and never cleared, so it stays true for
     * the rest of the sheet's life.
     */
    private boolean isSpeedChanged;

    /**
     * Adds the sheet over the activity's content view with commitAllowingStateLoss, so it opens
     * even after state has been saved. The starting speed travels in the arguments.
     */
    public static AudioPlayerPlaySpeedDialog open(FragmentActivity activity, float speed) {
        final AudioPlayerPlaySpeedDialog fragment = new AudioPlayerPlaySpeedDialog();
        Bundle args = new Bundle();
        args.putFloat("speed", speed);
        fragment.setArguments(args);
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(android.R.id.content, fragment, "AudioPlayerPlaySpeedDialog");
        transaction.commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int provideLayout() {
        return R.layout.dialog_audio_player_speed;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        speedView = (SpeedView) findViewById(R.id.speed_view);
        // A missing speed argument reads as 0.0f. getArguments itself is not checked, so the sheet
        // must be opened through open.
        float speed = getArguments().getFloat("speed");
        speedView.setSpeed(speed);
        findViewById(R.id.cancel).setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                finish();
            }
        });
        speedView.setOnSpeedChangedCallback(new SpeedView.OnSpeedChangedCallback() {
            @Override
            public void onChanged(float speed) {
                isSpeedChanged = true;
                // An event is posted for each onChanged call rather than held back until
                // onStopTouch, so the receiver sees every intermediate value.
                EventBus.getDefault().post(new AudioPlayerSetSpeedEvent(speed));
            }

            @Override
            public void onStopTouch() {
                if (isSpeedChanged) {

                }
            }
        });
    }
}
