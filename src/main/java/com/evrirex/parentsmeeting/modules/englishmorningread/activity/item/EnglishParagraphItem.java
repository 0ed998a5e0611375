/*
 * Shows one paragraph of English morning-reading text in a list page, with a speaker button that
 * plays the paragraph's reference audio through an ExoPlayer. updateViews binds the entity, sizes
 * the scroll area, sets whether the speaker shows and can be clicked, and starts playback on its
 * own when the entity asks for it. A speaker click and autoplay both go through playSourceVoice, a
 * permission check, and then playYuanyinWhenHavePermission. The player callbacks end in
 * resetVoiceStatus. The fields mIsPlaying, mIsPlayComplet, animationDrawable and mSimpleExoPlayer
 * carry the playback state between these steps.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.activity.item;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.permission.PermissionCallback;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.englishmorningread.R;
import com.evrirex.parentsmeeting.modules.englishmorningread.bussiness.EnglishMorningReadVoiceBll;
import com.evrirex.parentsmeeting.modules.englishmorningread.config.EngMorReadConstant;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.MyScrollview;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.MaterialInfoEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.event.EnglishMorningReadEvent;
import com.evrirex.parentsmeeting.modules.englishmorningread.manager.EnglishPlayerManager;
import com.evrirex.ui.adapter.AdapterItemInterface;

import org.greenrobot.eventbus.EventBus;

public class EnglishParagraphItem implements AdapterItemInterface<MaterialInfoEntity> {
	Context mContext;
	/**
	 * 控制播放方法
	 */
	private EnglishMorningReadVoiceBll mEnglishMorningReadVoiceBll;
	/**
	 * Screen height in pixels, used to fix the height of the paragraph container on every bind.
	 */
	private int mScreenHeight;

	private LinearLayout linearLayout;
	private MyScrollview scrollView;
	private ImageView ivVoice;
	private TextView tvParagraph;
	private ImageView ivShadow;
	private MaterialInfoEntity materialInfoEntity;
	boolean mIsResult = true;
	/**
	 * 是否在播放参考音
	 */
	private boolean mIsPlaying;
	/**
	 * The one player this item owns. A new play releases it before making another, and stopPlay
	 * releases it and sets it to null.
	 */
	private SimpleExoPlayer mSimpleExoPlayer;
	/**
	 * 音频是否播放完成成回调
	 */
	private boolean mIsPlayComplet;
	/**
	 * Speaker animation taken from the button background while audio plays. It is null when idle,
	 * which lets stopVoiceAnim tell whether there is anything to undo.
	 */
	private AnimationDrawable animationDrawable;

	public EnglishParagraphItem(Context context, EnglishMorningReadVoiceBll englishMorningReadVoiceBll, int screenHeight){
		this.mContext = context;
		this.mEnglishMorningReadVoiceBll = englishMorningReadVoiceBll;
		this.mScreenHeight = screenHeight;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.item_english_paragraph;
	}

	@Override
	public void initViews(View root) {
		linearLayout = (LinearLayout) root.findViewById(R.id.ll_item_english_morning_paragraph);
		scrollView = (MyScrollview) root.findViewById(R.id.sv_item_english_paragraph);
		ivVoice = (ImageView) root.findViewById(R.id.iv_item_english_dialogue_voice);
		tvParagraph = (TextView) root.findViewById(R.id.id_item_english_dialogue_dialogue);
		ivShadow = (ImageView) root.findViewById(R.id.iv_item_english_dialogue_dialogue_shadow_bg);
	}

	@Override
	public void bindListener() {
		// A click passes null as the entity. This is harmless because the audio URL is always read
		// from the entity last bound in updateViews.
		ivVoice.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				//播放原音
				playSourceVoice(null);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		// The shadow hints that there is more text below. It hides once the scroll view reaches
		// the bottom and shows again on any scroll.
		scrollView.setScrollBottomListener(new MyScrollview.ScrollBottomListener() {
			@Override
			public void scrollBottom() {
				ivShadow.setVisibility(View.GONE);
			}

			@Override
			public void scroll() {
				ivShadow.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public void updateViews(MaterialInfoEntity object, int pos, Object objTag) {
		materialInfoEntity = object;
		ViewGroup.LayoutParams paramll = linearLayout.getLayoutParams();
		// The container fills the screen minus 270dp. For example, a 1920px screen at density 3
		// loses 810px, giving a height of 1110px.
		paramll.height = mScreenHeight- SizeUtils.Dp2Px(mContext,270);
		Log.i("tag22","getview height:"+paramll.height);
		// The result is discarded. Only the log line below uses the dp value.
		SizeUtils.Px2Dp(mContext,paramll.height);
		Log.i("tag22","px2dp:"+SizeUtils.Px2Dp(mContext,paramll.height));
		linearLayout.setLayoutParams(paramll);
		tvParagraph.setText(materialInfoEntity.getStem());
		if(object.getIsLabaVisiable()){
			setLabaVisiable();
			setLabaEnable();
		}else{
			setLabaInvisiable();
			setLabaUnable();
		}
		// Autoplay happens only while the voice status is still 1. Every finished or failed
		// playback sets it to 2, so rebinding the same entity does not replay.
		if(object.getIsPlayyuanyin()){
			voiceImageOperate(object);
		}else{
			// stopPlay re-enables the speaker through stopVoiceAnim, so a hidden speaker must be
			// disabled again afterwards.
			stopPlay();
			if(!object.getIsLabaVisiable()){
				setLabaUnable();
			}
		}
	}

	/**
	 * 播放原音
	 *
	 * @param materialInfoEntity
	 */

	private void playSourceVoice(final MaterialInfoEntity materialInfoEntity) {
		//申请权限
		if (XesPermission.checkPermission(mContext, new PermissionCallback() {
			@Override
			public void onFinish() {
				EngMorReadConstant.logger.i("onFinish ");
			}

			@Override
			public void onDeny(String permission, int position) {
				EngMorReadConstant.logger.i("onDeny = " + permission);
				XESToastUtils.showToast(mContext, mContext.getString(R.string.please_start_storage_permission));
			}

			@Override
			public void onGuarantee(String permission, int position) {
				EngMorReadConstant.logger.i("onGuarantee = " + permission);
				// Skips playback if audio started while the permission prompt was open.
				if (mIsPlaying) {
					return;
				}
				playYuanyinWhenHavePermission(materialInfoEntity);
			}
		}, new int[]{205})) {
			playYuanyinWhenHavePermission(materialInfoEntity);
		}
	}

	/**
	 * Marks the item as playing and starts the speaker animation before the audio is ready, so the
	 * button is disabled at once.
	 */
	private void playYuanyinWhenHavePermission(final MaterialInfoEntity materialInfoEntity) {
		mIsPlaying = true;
		startVoiceAnim();
		mIsPlayComplet = false;
		// Releases any previous player so two audio streams never overlap.
		if (mSimpleExoPlayer != null) {
			mSimpleExoPlayer.release();
		}
		// The URL comes from the bound field rather than the parameter, and is passed through the
		// voice business object before it reaches the player.
		mSimpleExoPlayer = EnglishPlayerManager.getmInstance().startWithSpeed(mContext, mEnglishMorningReadVoiceBll.getPlayCorrectVoiceUrl(this.materialInfoEntity.getAudioUrl()), 0, new EnglishPlayerManager.OnPlayCallback() {
			@Override
			public void onReady(boolean completed) {
			}

			@Override
			public void onCompletion(boolean completed) {
				if (completed) {
					mIsPlaying = false;
					// The first completion resets the speaker. Any later completion for the same
					// run returns here.
					if (mIsPlayComplet) {
						return;
					}
					EngMorReadConstant.logger.i("音频播放完成");
					resetVoiceStatus();
					mIsPlayComplet = true;
				}
			}

			@Override
			public void onIdle(boolean completed) {

			}

			@Override
			public void onPlayError(ExoPlaybackException error) {
				// Restores the speaker so the user can try again, then reports the URL and cause.
				// Both have null fallbacks.
				resetVoiceStatus();
				XESToastUtils.showToast(mContext, "播放出错了");
				String url = EnglishParagraphItem.this.materialInfoEntity == null ? "" : EnglishParagraphItem.this.materialInfoEntity.getAudioUrl();
				UmsAgentManager.umsAgentDebug(mContext, "englishmorningread_onPlayError", "url = " + url + "+error = " + (error == null ? "" : error.getCause()));
			}
		});
		mSimpleExoPlayer.setPlayWhenReady(true);
	}

	/**
	 * 播放提示音，并重置喇叭状态
	 *
	 * @param entity
	 */
	private void autoDingAndPostSpeechEva(final MaterialInfoEntity entity) {
		int maxStream = 10;//一起播放的个数
		SoundPool soundPool = new SoundPool(maxStream, AudioManager.STREAM_SYSTEM, 5);
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				soundPool.play(1, 1, 1, 0, 0, 1);//播放
				if (entity != null) {
					if (entity.getIsPlayyuanyin()) {
						final SoundPool finalSoundPool2 = soundPool;
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								if (finalSoundPool2 != null) {
									finalSoundPool2.release();
								}
								if (materialInfoEntity != null) {
									materialInfoEntity.setVoiceStatus(2);
								}
								if (animationDrawable != null) {
									animationDrawable.stop();
								}
							}
						}, 1200);
					}
				}
				resetVoiceStatus();
			}
		});
		soundPool.load(mContext, R.raw.ding, 1);
	}

	/**
	 * 停止原音播放
	 */
	public void stopPlay() {
		EngMorReadConstant.logger.i("停止原音播放");
		// Playback is halted, stopped and released in that order. Setting the reference to null
		// keeps a later play from releasing it twice.
		if (mSimpleExoPlayer != null) {
			mSimpleExoPlayer.setPlayWhenReady(false);
			mSimpleExoPlayer.stop();
			mSimpleExoPlayer.release();
			mSimpleExoPlayer = null;
		}
		mIsPlaying = false;
		stopVoiceAnim();
	}

	private void voiceImageOperate(MaterialInfoEntity object) {
		// Reads the bound field, which updateViews has just set to the same object.
		if (materialInfoEntity.getVoiceStatus() == 1) {
			//播放原音
			playSourceVoice(object);
		}
	}

	/**
	 * 恢复喇叭状态，重置喇叭动画
	 */
	private void resetVoiceStatus() {
		mIsPlaying = false;
		// Status 2 marks the audio as played, which blocks autoplay on the next bind.
		materialInfoEntity.setVoiceStatus(2);
		if (animationDrawable != null) {
			animationDrawable.stop();
			animationDrawable = null;
		}
		// Unlike stopVoiceAnim, this always resets the static speaker image, even when no
		// animation was running.
		ivVoice.setBackgroundResource(R.drawable.bg_en_read_voice03);
		setLabaEnable();
	}

	/**
	 * 设置喇叭播放动画
	 */
	private void startVoiceAnim() {
		EngMorReadConstant.logger.i("原音开始播放");
		// Tells other EventBus subscribers that reference audio has started playing.
		EventBus.getDefault().post(new EnglishMorningReadEvent.OnYuanyinPlayingEvent(EnglishMorningReadEvent.OnYuanyinPlayingEvent.TYPE_VEDIO_START_PLAY));
		// The button stays disabled until a reset, so repeated taps cannot restart the audio.
		setLabaUnable();
		ivVoice.setVisibility(View.VISIBLE);
		ivVoice.setBackgroundResource(R.drawable.animlst_english_read_page_voice_left_anim);
		// The cast requires the background resource to be an animation-list drawable.
		animationDrawable = (AnimationDrawable) ivVoice.getBackground();
		animationDrawable.start();
	}

	/**
	 * 停止喇叭播放动画
	 */
	private void stopVoiceAnim() {
		setLabaEnable();
		// The static image is restored only when an animation was running, which leaves an idle
		// speaker untouched.
		if (animationDrawable != null) {
			animationDrawable.stop();
			animationDrawable = null;
			ivVoice.setBackgroundResource(R.drawable.bg_en_read_voice03);
		}
	}

	/**
	 * 设置喇叭可点击
	 */
	private void setLabaEnable() {
		ivVoice.setEnabled(true);
	}

	/**
	 * 设置喇叭可见
	 */
	private void setLabaVisiable() {
		ivVoice.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置喇叭不可点击
	 */
	private void setLabaUnable() {
		ivVoice.setEnabled(false);
	}

	/**
	 * 设置喇叭不可见
	 */
	private void setLabaInvisiable() {
		ivVoice.setVisibility(View.INVISIBLE);
	}
}
