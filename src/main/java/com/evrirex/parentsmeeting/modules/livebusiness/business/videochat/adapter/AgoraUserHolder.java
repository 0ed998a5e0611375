/*
 * Draws one participant row: a name, a round avatar, a waiting icon, a sound-wave view and a
 * divider line. bindData keeps the entity and fills every view. updataVolume and updataLine later
 * refresh only the mic state or the divider, using that kept entity. Volume is shown as ripples
 * added to the SoundWaveView, rate-limited by timestamps kept per holder, and swvStart records
 * whether the wave is running.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.entity.StuStatusShowEntity;
import com.evrirex.parentsmeeting.modules.livevideo.goldmicrophone.widget.SoundWaveView;

public class AgoraUserHolder extends RecyclerView.ViewHolder {
    private TextView tvName;
    private View vLine;
    private ImageView ivVia;
    private ImageView ivNotStart;
    private SoundWaveView swvVolume;
    private Context context;
    private StuStatusShowEntity entity;

    public AgoraUserHolder(View itemView) {
        super(itemView);
        // Fills the itemView field declared below, which hides the inherited field of the same
        // name; both point to the same view.
        this.itemView = itemView;
        tvName = itemView.findViewById(R.id.tv_livebusiness_agora_chat_name);
        vLine = itemView.findViewById(R.id.v_livebusiness_agora_chat_line);
        ivVia = itemView.findViewById(R.id.iv_livebusiness_agora_chat_via);
        ivNotStart = itemView.findViewById(R.id.iv_livebusiness_agora_chat_not_start);
        swvVolume = itemView.findViewById(R.id.swv_livebusiness_agora_chat_sound_wave);
    }

    public void bindData(final StuStatusShowEntity entity, final Context context) {
        this.context = context;
        // Kept so updataVolume can read it and so the image callbacks can tell whether the row was
        // recycled.
        this.entity = entity;
        if (entity == null) {
            itemView.setVisibility(View.GONE);
            return;
        } else {
            itemView.setVisibility(View.VISIBLE);
        }
        if (entity.isMe()) {
            tvName.setText("我");
        } else {
            tvName.setText(entity.getName());
        }


        // The avatar is taken from the first of these that exists: a drawable already cached on
        // the entity, the image URL loaded as a circle, or the default head.
        if (entity.getDrawable() != null) {
            ivVia.setImageDrawable(entity.getDrawable());
        } else if (entity.getImg() != null && !entity.getImg().isEmpty()) {
            ImageLoader.with(context).load(entity.getImg()).asCircle().asBitmap(new SingleConfig.BitmapListener() {
                @Override
                public void onSuccess(Drawable drawable) {
                    // The holder may have been rebound while the image loaded, so it draws only if
                    // it still shows this entity. The drawable is cached on the entity either way,
                    // so the next bind skips loading.
                    if (entity == AgoraUserHolder.this.entity) {
                        ivVia.setImageDrawable(drawable);
                    }
                    entity.setDrawable(drawable);
                }

                @Override
                public void onFail() {
                    // On failure nothing is cached, so a later bind tries the URL again.
                    if (entity == AgoraUserHolder.this.entity) {
                        ivVia.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_livevideo_default_head_boy));
                    }
                }
            });
        } else {
            ivVia.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_livevideo_default_head_boy));
        }
        // On mic, the wave starts and the current volume is drawn at once. Off mic, the wave is
        // cleared and the waiting icon shows unless the entity is marked default.
        if (entity.isOnMic()) {
            ivNotStart.setVisibility(View.GONE);
            ivNotStart.setVisibility(View.GONE);
            swvVolume.setVisibility(View.VISIBLE);
            swvVolume.setStart(entity.isOnMic());
            swvVolume.invalidate();
            swvStart = true;
            performVolume(entity.getVolume());
        } else {
            if (entity.isDefault()) {
                ivNotStart.setVisibility(View.GONE);
            } else {
                ivNotStart.setVisibility(View.VISIBLE);
            }
            swvVolume.setStart(entity.isOnMic());
            swvVolume.clear();
            swvStart = false;
        }

        if (entity.isShowLine()) {
            vLine.setVisibility(View.VISIBLE);
        } else {
            vLine.setVisibility(View.GONE);
        }
    }

    public void updataLine(boolean isShowLine) {
        if (isShowLine) {
            vLine.setVisibility(View.VISIBLE);
        } else {
            vLine.setVisibility(View.GONE);
        }
    }

    public void updataVolume() {
        if (entity == null) {
            return;
        }
        if (entity.isOnMic()) {
            // Only the first update after going on mic starts the wave; later updates just add
            // ripples.
            if (!swvStart) {
                ivNotStart.setVisibility(View.GONE);
                swvVolume.setVisibility(View.VISIBLE);
                swvVolume.setStart(entity.isOnMic());
                swvVolume.invalidate();
                swvStart = true;
            }
            performVolume(entity.getVolume());
        } else {
            ivNotStart.setVisibility(entity.isDefault() ? View.GONE : View.VISIBLE);
            swvVolume.setStart(entity.isOnMic());
            swvVolume.clear();
            swvStart = false;
        }
    }


    // 绘制音量设置
    private boolean swvStart;
    private long lastVolumeTime;
    private long lastOneLevelTime;
    private long lastTwoLevelTime;
    private long lastThreeLevelTime;
    /**
     * Volume bands: below 10 is level 0, 10 to 99 is level 1, 101 to 199 is level 2, and any other
     * value is level 3.
     */
    int ONE_GEAR_LEFT = 10;
    int ONE_GEAR_RIGHT = 100;
    int TWO_GEAR_RIGHT = 200;
    long VOLUME_INTERVAL = 150;
    int ONE_LEVEL_INTEVAL = 1000;
    int TWO_LEVEL_INTEVAL = 300;
    int THREE_LEVEL_INTEVAL = 200;
    View itemView;

    /**
     * Nothing is added within VOLUME_INTERVAL of lastVolumeTime. Level 0 is added on every call
     * that gets past that check. Level 1 is added at most once per second, or sooner if a louder
     * ripple came after it and the wave is empty. Levels 2 and 3 also move lastVolumeTime forward.
     * Example: volume 150 at t=1000 with lastTwoLevelTime 600 adds a level-2 ripple and sets both
     * times to 1000, so a second 150 at t=1100 is blocked.
     */
    private synchronized void performVolume(int volume) {
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastVolumeTime > VOLUME_INTERVAL) {
            if (volume < ONE_GEAR_LEFT) {
                swvVolume.addRipple(new SoundWaveView.Circle(0, 0));
            } else if (volume < ONE_GEAR_RIGHT && volume >= ONE_GEAR_LEFT) {
                if (nowTime - lastOneLevelTime > ONE_LEVEL_INTEVAL || (lastVolumeTime > lastOneLevelTime && swvVolume.getRipples() != null && swvVolume.getRipples().size() == 0)) {
                    lastOneLevelTime = nowTime;
                    swvVolume.addRipple(new SoundWaveView.Circle(0, 1));
                }
            } else if (volume > ONE_GEAR_RIGHT && volume < TWO_GEAR_RIGHT) {
                if (nowTime - lastTwoLevelTime > TWO_LEVEL_INTEVAL) {
                    lastTwoLevelTime = nowTime;
                    lastVolumeTime = nowTime;
                    swvVolume.addRipple(new SoundWaveView.Circle(0, 2));
                }
            } else {
                if (nowTime - lastThreeLevelTime > THREE_LEVEL_INTEVAL) {
                    lastThreeLevelTime = nowTime;
                    lastVolumeTime = nowTime;
                    swvVolume.addRipple(new SoundWaveView.Circle(0, 3));
                }
            }
        }
    }

}
