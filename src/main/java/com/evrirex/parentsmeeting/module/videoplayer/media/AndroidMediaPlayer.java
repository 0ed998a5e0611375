/*
 * Wraps Android's MediaPlayer behind the XESMediaPlayer interface. Listeners registered in the
 * constructor forward each MediaPlayer event to the given MediaListener, with this adapter as the
 * source. Along the way they record buffering state, buffer percentage and video size. Basic
 * playback, surface, seek and query calls delegate to MediaPlayer. The streaming operations (VOD,
 * live, line and quality switching, speed and similar) do nothing, and their getters return 0.
 * canPlay filters out URIs this player is not used for.
 */
package com.evrirex.parentsmeeting.module.videoplayer.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.evrirex.parentsmeeting.module.videoplayer.entity.PlayOption;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import tv.danmaku.ijk.media.psplayer.PSMediaPlayer;

/**
 * 平台播放器。 <br>
 * Android原生支持播放本地文件和直接HTTP在线播放.
 */
@Deprecated
public class AndroidMediaPlayer implements XESMediaPlayer {
	private String TAG = "AndroidMediaPlayer";

	/** Android平台播放类。 */
	private MediaPlayer mediaPlayer;

	/**
	 * Toggled only by the buffering start and end info codes; false until the first buffering
	 * start.
	 */
	boolean isBuffering = false;
	/**
	 * The last percentage from the buffering-update callback; getBufferProgress returns 0 before
	 * any update.
	 */
	private int mCurrentBufferPercentage;

	public AndroidMediaPlayer(final MediaListener mediaListener) {
		mediaPlayer = new MediaPlayer();
		// Every listener is attached here, before any data source can be set, so no early event is
		// missed.
		init(mediaListener);
	}

	private void init(final MediaListener mediaListener) {
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				mediaListener.onCompletion(AndroidMediaPlayer.this);
			}
		});
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				mediaListener.onPrepared(AndroidMediaPlayer.this);
			}
		});
		mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {

			@Override
			public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
				// Cached for getVideoAspectRatio only; getVideoWidth and getVideoHeight ask the
				// player directly.
				videoWidth = width;
				videoHeight = height;
				mediaListener.onVideoSizeChanged(AndroidMediaPlayer.this, width, height);
			}
		});
		mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				// The listener's return value decides whether MediaPlayer treats the error as
				// handled; false makes MediaPlayer also call the completion listener.
				return mediaListener.onError(AndroidMediaPlayer.this, what, extra);
			}
		});
		mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {

			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				// The buffering flag is updated before the listener is notified, so a listener
				// that calls isBuffering() sees the new state.
				switch (what) {
				case MediaPlayer.MEDIA_INFO_BUFFERING_START:
					isBuffering = true;
					break;
				case MediaPlayer.MEDIA_INFO_BUFFERING_END:
					isBuffering = false;
					break;
				}
				// Every info code is forwarded, the buffering ones included.
				return mediaListener.onInfo(AndroidMediaPlayer.this, what, extra);
			}
		});
		mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				mCurrentBufferPercentage = percent;
			}
		});
		mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {

			@Override
			public void onSeekComplete(MediaPlayer mp) {
				mediaListener.onSeekComplete(AndroidMediaPlayer.this);
			}
		});
	}

	/**
	 * This and the streaming methods that follow have no MediaPlayer counterpart here and
	 * deliberately do nothing.
	 */
	@Override
	public void enableAutoSpeedPlay(PsIjkParameter psIjkParameter){
	}

	@Override
	public void playVod(String vodId, long pos, int bid, int codeRate, final ArrayList<PlayOption> options) throws IOException {
	}

	@Override
	public void playLive(String serverIps, int format, int bid, final ArrayList<PlayOption> options) throws IOException {
	}


	@Override
	public void addAudioListener(PSMediaPlayer.AudioPCMCallback callback) {
	}

	@Override
	public void setUserInfo(String stu_id, String version) {
	}

	@Override
	public void notifyPlayerMessage(String title, String message) {
	}

	@Override
	public void setLongConnectionInfo(String mRoomId, String[] mHeadcast) {
	}

	@Override
	public void stop() {
	}

	@Override
	public long getNativeMediaPlayer() {
		// No native handle is exposed, so callers always get 0.
		return 0;
	}

	@Override
	public void playFile(String filePath, int protocol, HashMap<String, String> extras, final ArrayList<PlayOption> options, int bid) throws IOException {
	}

	@Override
	public void playLive(String serverIp, int codeRate) throws IOException {
	}

	@Override
	public void playVod(String vodId, long pos, int codeRate) throws IOException {
	}

	@Override
	public void playFile(String filePath, int protocol, HashMap<String, String> extras, int codeRate) throws IOException {
	}

	@Override
	public void setSpeed(float speed) {
	}

	@Override
	public void playFakeLive(String vodId, int protocol, int bid, long start, long end) throws IOException {
	}

	@Override
	public void playFile(String filePath, int protocol, HashMap<String, String> extras) throws IOException {
	}
	@Override
	public long getCurrentSeiTimetamp() {
		return 0;
	}

	@Override
	public void tryPlayVod() {
	}

	@Override
	public void seekToAccurate() {

	}

	@Override
	public void changePlayLine(int index) {
		
	}

	@Override
	public void setVideoQuality(int level) {
		
	}

	@Override
	public long getVideoCachedDuration() {
		
		return 0;
	}

	@Override
	public void tryPlayLive() {
		
	}

	@Override
	public void setContentMode(int mode) {

	}

	@Override
	public void setDeinterlace(boolean deinterlace) {

	}

	@Override
	public void setSurface(Surface surface) {

	}

	@Override
	public void setBufferSize(long bufSize) {
	}

	@Override
	public void releaseDisplay() {

	}

	@Override
	public void pause() {
		mediaPlayer.pause();
	}

	@Override
	public void start() {
		mediaPlayer.start();
	}

	@Override
	public void release() {
		mediaPlayer.release();

	}

	@Override
	public void reset() {

		mediaPlayer.reset();
	}

	@Override
	public void setScreenOnWhilePlaying(boolean screenOn) {
		mediaPlayer.setScreenOnWhilePlaying(screenOn);
	}

	@Override
	public void setDisplay(SurfaceHolder mSurfaceHolder) {
		// An invalid surface is ignored without error, so the caller must call again once the
		// surface exists.
		if (mSurfaceHolder.getSurface().isValid()) {
			mediaPlayer.setDisplay(mSurfaceHolder);
		}
	}

	@Override
	public void prepareAsync() throws IllegalStateException {
		mediaPlayer.prepareAsync();
	}

	@Override
	public void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
		mediaPlayer.setDataSource(context, uri);
	}

	@Override
	public boolean isBuffering() {
		return isBuffering;
	}

	@Override
	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	private int videoWidth;
	private int videoHeight;

	@Override
	public int getVideoWidth() {
		return mediaPlayer.getVideoWidth();
	}

	@Override
	public int getVideoHeight() {
		return mediaPlayer.getVideoHeight();
	}

	@Override
	public long getDuration() {
		// MediaPlayer reports int milliseconds, which are widened to long here.
		return mediaPlayer.getDuration();
	}

	@Override
	public long getCurrentPosition() {
		return mediaPlayer.getCurrentPosition();
	}

	@Override
	public void seekTo(long msec) {
		// MediaPlayer.seekTo takes int milliseconds, so the long is narrowed; positions up to
		// about 24.8 days fit.
		mediaPlayer.seekTo((int) msec);
	}

	@Override
	public void setVolume(float leftVolume, float rightVolume) {
		mediaPlayer.setVolume(leftVolume, rightVolume);
	}

	@Override
	public int getBufferProgress() {
		return mCurrentBufferPercentage;
	}

	@Override
	public float getVideoAspectRatio() {

		// Uses the size from the last size-change callback, so 1280x720 gives about 1.78; before
		// any callback both values are 0 and 0f/0f yields NaN.
		return (float) videoWidth / (float) videoHeight;
	}

	@Override
	public boolean canPlay(String uri) {
		if (PlayerService.isLive(uri)) {// 直播地址,android自带的不支持
			return false;
		}
		// 本地的m3u8文件不支持
		return !uri.startsWith("file") && !uri.startsWith("/") || !uri.endsWith("m3u8");
	}

}
