/*
 * Plays one audio file with MediaPlayer, prepared asynchronously, and reports start, stop,
 * completion and error through OnPlayListener. Players coordinate through one broadcast action.
 * start registers a receiver for it and for screen-off, then sends it, so other registered players
 * stop while this one skips its own broadcast by way of isOwn. stop releases the MediaPlayer and
 * unregisters the receiver. Each instance plays the single path given to its constructor.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.voicecard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;

import com.evrirex.common.base.BaseApplication;

public class VCMediaPlayer {
    /**
     * Both the action this class listens for and the one it sends. AudioRecordPlayer also sends it
     * before recording.
     */
    public static String VC_STOP_VOICE = "android.intent.action.stopVoice";
    private MediaPlayer mediaPlayer;
    private OnPlayListener onPlayListener;
    private String voicePath;
    private Context context;
    private VoiceReceiver receiver;
    private IntentFilter filter;
    /**
     * Guards against registering twice or unregistering a receiver that was never registered.
     */
    private boolean hasRegister;
    /**
     * Set by start just before its own broadcast so the receiver skips that one broadcast.
     */
    private boolean isOwn;

    public VCMediaPlayer(Context context, String path) {
        this.context = context;
        this.voicePath = path;
    }

    /**
     * Any previous MediaPlayer is reset and released first, so start can be called again on the
     * same object. The data source uses the application context rather than the constructor's.
     * Returns true once prepareAsync has been issued.
     */
    private boolean init() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            // Preparation is asynchronous and playback begins in onPrepared, so start() returns
            // before any sound. Exceptions here are logged and reported through onError.
            mediaPlayer.setDataSource(BaseApplication.getContext(), Uri.parse(voicePath));
            mediaPlayer.setOnCompletionListener(mp -> {
                if(onPlayListener != null) {
                    onPlayListener.onCompletion();
                }
            });

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
				if(onPlayListener != null) {
					onPlayListener.onError();
				}
				// Returning false makes MediaPlayer also call the completion listener, so onError
				// is followed by onCompletion.
				return false;
            });
			mediaPlayer.prepareAsync();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (onPlayListener != null) {
                onPlayListener.onError();
            }
            return false;
        }
    }

    public void start() {
        // onStart fires at once, before preparation finishes; a failed init reports onError instead.
        if(init() && onPlayListener != null){
            onPlayListener.onStart();
        }
        // The receiver is registered and the broadcast sent even when init failed.
        isOwn = true;
        registerReceiverStopVoice(true);
        //发送全局广播去关闭语音消息播放
        context.sendBroadcast(new Intent(VC_STOP_VOICE));
    }

    /**
     * The catch covers states where MediaPlayer.stop is not allowed; release still runs. onStop
     * fires even when nothing was playing.
     */
    public void stop() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (onPlayListener != null) {
            onPlayListener.onStop();
        }
        registerReceiverStopVoice(false);
    }

    /**
     * Does nothing without a context. Registration happens at most once until an unregister, and
     * failures while unregistering are swallowed.
     */
    private void registerReceiverStopVoice(boolean register) {
        if (context == null) {
            return;
        }
        if (register) {
            if (null == receiver && !hasRegister) {
                receiver = new VoiceReceiver();
                filter = new IntentFilter();
                filter.addAction(Intent.ACTION_SCREEN_OFF);
                filter.addAction(VC_STOP_VOICE);
                context.registerReceiver(receiver, filter);
                hasRegister = true;
            }
        } else {
            try {
                //防止没有注册时执行unregisterReceiver报错;
                if (receiver != null && hasRegister) {
                    context.unregisterReceiver(receiver);
                    receiver = null;
                    hasRegister = false;
                }
            } catch (Exception e) {

            }
        }
    }

    private class VoiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_SCREEN_OFF) || action.equals(VC_STOP_VOICE)) {
                // A player that is playing or still preparing is stopped. isOwn is cleared after
                // the first matching broadcast, so later broadcasts
                // do stop this player.
                if (mediaPlayer != null && !isOwn) {
                    stop();
                }
                isOwn = false;
            }
        }
    }


    /**
     * False while the player is still preparing, and after stop.
     */
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public interface OnPlayListener {
        void onStart();

        void onStop();

        void onCompletion();

        void onError();
    }

    public OnPlayListener getOnPlayListener() {
        return onPlayListener;
    }

    public void setOnPlayListener(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }
}
