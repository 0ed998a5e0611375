/*
 * Shows a preview while seeking: a video frame at the given position, loaded into a thumbnail,
 * with the position as minutes and seconds below it. The thumbnail is 145 by 90 dp in landscape
 * and 90 by 145 dp in portrait, and the image is requested at that exact size.
 */
package com.garrora.publish.video.player.views;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.lib.img.ImageLoadingUtil;
import com.garrora.publish.video.player.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class BookVpSeekThumbView extends LinearLayout {

    public ImageView ivThumbnail;
    public TextView tvPosition;

    public BookVpSeekThumbView(Context context) {
        super(context);
        init();
    }

    public BookVpSeekThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BookVpSeekThumbView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_vp_player_seek_thumb, this, true);
        ivThumbnail = findViewById(R.id.iv_thumbnail);
        tvPosition = findViewById(R.id.tv_position);
    }

    public void showPreView(String uri, long positionMs) {
        // Whole seconds only: 83456 ms gives 83, so the frame requested is at 83 s and the last
        // 456 ms are dropped.
        long second = positionMs / 1000;
        BookLogger.d(getClass().getSimpleName(), "====second is " + second);
        BookLogger.d(getClass().getSimpleName(), "==== showPreView Thread.currentThread() is " + Thread.currentThread());
        int shortWidth = ScreenUtil.dip2px(getContext(), 145);
        int shortHeight = ScreenUtil.dip2px(getContext(), 90);
        // The width and height swap with orientation, so in portrait the thumbnail is the tall 90
        // by 145 dp shape.
        boolean screenIsLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int currentWidth = screenIsLandscape ? shortWidth : shortHeight;
        int currentHeight = screenIsLandscape ? shortHeight : shortWidth;
        BookLogger.d(getClass().getSimpleName(), "==== showPreView current screen orientation:" + (screenIsLandscape ? "横屏" : "竖屏") +
                ",current preView with value is:" + currentWidth + ",current preView height value is:" + currentHeight);
        ViewGroup.LayoutParams lp = ivThumbnail.getLayoutParams();
        lp.width = currentWidth;
        lp.height = currentHeight;
        ivThumbnail.setLayoutParams(lp);
        // Glide's frame takes microseconds, hence second × 1,000,000; override decodes the frame
        // at the same size the view was given.
        ImageLoadingUtil.loadImg(getContext().getApplicationContext(), uri,
                new RequestOptions()
                        .frame(second * 1000 * 1000).override(currentWidth, currentHeight).dontAnimate().centerCrop(),
                ivThumbnail);
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss", Locale.CHINA);
        // Formatting in GMT makes the millisecond count read as elapsed time. "mm" shows minutes
        // within the hour only, so 3,725,000 ms (1 h 2 min 5 s) is shown as 02:05.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String time = formatter.format(new Date(positionMs));
        tvPosition.setText(time);
    }
}
