package com.garrora.publish.video.exo.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.garrora.publish.lib.img.ImageLoadingUtil;
import com.garrora.publish.video.exo.R;

/**
 * description : 竖版音频控制器
 * 与横版控制器（BookAuControlHorizontalView）的控件和播放控制相同，布局为 exo_view_con_vertial，
 * 封面是带阴影的方图，播放时不旋转
 */
public class BookAuControlVerticalView extends BookAuControlHorizontalView {

    public BookAuControlVerticalView(Context context) {
        super(context);
    }

    public BookAuControlVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookAuControlVerticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.exo_view_con_vertial;
    }

    @Override
    protected int getCoverId() {
        return R.id.audio_vertical_cover_iv;
    }

    @Override
    protected boolean isRotateCover() {
        return false;
    }

    @Override
    public void setCoverImg(String url) {
        ImageView cover = findViewById(getCoverId());
        if (cover != null) {
            ImageLoadingUtil.loadImg(getContext(), url, R.drawable.common_data_error_try, cover);
        }
    }
}
