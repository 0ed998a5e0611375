/*
 * Plays one voice clip at a time through a single shared MediaPlayer and tells the caller, through
 * its listener, when that clip stops. audioPlayerControl starts a clip, or stops it when the same
 * address is passed again, and gives the previous clip's listener playComplete before replacing
 * it. releaseAudioPlayer tears the player down. After a clip finishes on its own, playBeep sounds
 * a short cue on a second player.
 */
package com.evrirex.parentsmeeting.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.evrirex.parentsmeeting.R;


/**
 * 
 * @className: AudioPlayer
 * @description: 语音播放器
 * 
 */
public class AudioPlayer {
	
	/**
	 * Created lazily by audioPlayerControl and set back to null by releaseAudioPlayer, so the next
	 * control call builds a fresh one.
	 */
	private static MediaPlayer mediaPlayer;
	/**
	 * Together with voiceUrl, describes the clip in progress; both are set after a successful
	 * start and cleared together whenever this listener is notified.
	 */
	private static AudioPlayerListening audioPlayerListening;        //回调
	private static String voiceUrl;                   //当前正在播放的语音的地址
	
	/**
	 * 
	 * @param voiceUrl
	 *            要播放的语音地址
	 * @param context
	 *            上下文
	 * @param audioPlayerListening
	 *            回调函数
	 */
	public static void audioPlayerControl(String voiceUrl, final Context context, AudioPlayerListening audioPlayerListening) {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// The completion listener keeps the context of the call that created the player, so
			// beeps use that context until the player is released.
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					if (AudioPlayer.audioPlayerListening != null) {
						AudioPlayer.audioPlayerListening.playComplete();
						AudioPlayer.audioPlayerListening = null;
						AudioPlayer.voiceUrl = null;
					}
					
					playBeep(context);
				}
			});
		}
		
		// A second call with the playing address acts as a toggle: play A, pass A again, and
		// playback stops with A's listener told once; pass B instead and the else branch runs.
		if (voiceUrl != null && voiceUrl.equals(AudioPlayer.voiceUrl)) {   //判断点击的是否为当前正在播放的语音
			mediaPlayer.stop();
			if (AudioPlayer.audioPlayerListening != null) {
				AudioPlayer.audioPlayerListening.playComplete();
				AudioPlayer.audioPlayerListening = null;
				AudioPlayer.voiceUrl = null;
			}
			
		} else {
			// If preparing fails, the error is printed, both the previous and the new listener get
			// playComplete, and nothing is recorded.
			try {
				// reset returns the shared player to its idle state, which setDataSource needs
				// once the player has held a clip; prepare blocks the calling thread until the
				// source is ready.
				mediaPlayer.reset();
				mediaPlayer.setDataSource(voiceUrl);
				mediaPlayer.prepare();
				mediaPlayer.start();
			} catch (Exception e) {
				e.printStackTrace();
				if (AudioPlayer.audioPlayerListening != null) {
					AudioPlayer.audioPlayerListening.playComplete();
					AudioPlayer.audioPlayerListening = null;
					AudioPlayer.voiceUrl = null;
				}
				if (audioPlayerListening != null) {
					audioPlayerListening.playComplete();
				}
				return;
			}
			
			if (AudioPlayer.audioPlayerListening != null) {
				AudioPlayer.audioPlayerListening.playComplete();
				AudioPlayer.audioPlayerListening = null;
				AudioPlayer.voiceUrl = null;
			}
			
			AudioPlayer.voiceUrl = voiceUrl;
			AudioPlayer.audioPlayerListening = audioPlayerListening;
		}
	}
	
	/**
	 * 
	 * @description: 播放语音结束的提示音
	 * @param context
	 */
	private static void playBeep(Context context) {
		try {
			AssetFileDescriptor afd = context.getResources().openRawResourceFd(R.raw.beep);
			MediaPlayer mPlayer = new MediaPlayer();
			mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
			        afd.getLength());
			afd.close();
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			mPlayer.prepare();
			mPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 
	 * @description:释放播放器
	 */
	public static void releaseAudioPlayer() {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (audioPlayerListening != null) {
			audioPlayerListening.playComplete();
			audioPlayerListening = null;
			voiceUrl = null;
		}
	}
	
	/**
	 * 
	 * @className: AudioPlayerListening
	 * @description: 回调
	 * 
	 */
	public static interface AudioPlayerListening {
		void playComplete();
	}
	
}
