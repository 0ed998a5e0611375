/*
 * Coordinates one static MediaPlayer with Android audio focus. stop asks for transient music focus
 * and starts the player only when focus is granted; play stops and releases a playing player and
 * gives the focus back. The shared listener reacts to focus changes: a transient loss pauses,
 * regained focus restarts a paused player, and a permanent loss releases it and abandons focus.
 */
package com.evrirex.parentsmeeting.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

public class ControlOtherPlayerUtil {
	private static MediaPlayer mediaPlayer = new MediaPlayer();
	private static AudioManager am;
	
	private static AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
		@Override
		public void onAudioFocusChange(int focusChange) {
			if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
				}
			} else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {  //重新获焦
				if (mediaPlayer == null || mediaPlayer.isPlaying());
				else {
					mediaPlayer.start();
				}
				
			} else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {       //长期焦点丢失
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
					mediaPlayer.release();
					// Once released, the field stays null, because no method here creates a new
					// player.
					mediaPlayer = null;
				}
				am.abandonAudioFocus(afChangeListener);
			} else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {  //重新获焦
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
				}
			} else if (focusChange == 0) {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
				}
			}
		}
	};
	
	private static void stop(Context context) {
		am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		//stream:申请焦点的音频流
		//durationHint：焦点请求的类型
		//AUDIOFOCUS_GAIN_TRANSIENT:短暂申请焦点
		//AUDIOFOCUS_REQUEST_GRANTED:获得焦点
		int result = am.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
		
		if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
			mediaPlayer.start();
		}
	}
	
	private static void play() {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
		// am is assigned only inside stop, so stop must have run before this call.
		am.abandonAudioFocus(afChangeListener);
	}
}
