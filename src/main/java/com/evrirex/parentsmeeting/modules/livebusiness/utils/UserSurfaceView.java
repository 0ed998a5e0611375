/*
 * Factory methods that build a view for showing the video of the user identified by uid. Each
 * method creates a SurfaceView or SurfaceTextureView and attaches a surface-creation object from
 * the player plugin. That object receives the uid, a RectF region measured in fractions from 0 to
 * 1, and an integer argument. The two TextureView variants also pass true and a video tag, and
 * they differ in region and in the integer they pass.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.utils;

import android.content.Context;
import android.graphics.RectF;
import android.view.SurfaceView;
import android.view.TextureView;

import com.evrirex.parentsmeeting.module.videoplayer.media.SurfaceTextureView;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.TextureLiveSurfaceCreate;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.rtcplaybase.LiveSurfaceCreate;

public class UserSurfaceView {

    /**
     * 获取SurfaceView
     *
     * @param context
     * @param uid
     * @return
     */
    public static SurfaceView getUserSurfaceView(Context context, long uid) {

        SurfaceView tutorSurfaceView = new SurfaceView(context);
        // The region covers the whole 0..1 square on both axes.
        RectF rectF = new RectF(0, 0, 1, 1);
        final LiveSurfaceCreate surfaceCreate = new LiveSurfaceCreate(uid, rectF, 0);
        // The LiveSurfaceCreate is registered as a SurfaceHolder callback, so it is told when this
        // view's surface is created, changed or destroyed.
        tutorSurfaceView.getHolder().addCallback(surfaceCreate);

        return tutorSurfaceView;
    }

    /**
     * 获取Textureview
     *
     * @param context
     * @param uid
     * @return
     */
    public static TextureView getUserTextureView(Context context, long uid, String videotag) {

        SurfaceTextureView textureView = new SurfaceTextureView(context);
        RectF rectF = new RectF(0, 0, 1, 1);
        // The third argument here is 1; the other two factories pass 0.
        TextureLiveSurfaceCreate liveSurfaceCreate = new TextureLiveSurfaceCreate(uid, rectF, 1, true)
                .setVideoTag(videotag);
        textureView.setSurfaceCreate(liveSurfaceCreate);

        return textureView;
    }

    /**
     * 获取Textureview
     *
     * @param context
     * @param uid
     * @return
     */
    public static TextureView getUserTextureView1to1(Context context, long uid, String videoTag) {

        SurfaceTextureView textureView = new SurfaceTextureView(context);
        // A margin of 1/8 gives a region from x 0.125 to 0.875, which is the middle 75% of the
        // width, at full height.
        float margin = 1f / 8f;
        RectF rectF = new RectF(margin, 0, 1 - margin, 1);
        TextureLiveSurfaceCreate liveSurfaceCreate = new TextureLiveSurfaceCreate(uid, rectF, 0, true)
                .setVideoTag(videoTag);
        textureView.setSurfaceCreate(liveSurfaceCreate);

        return textureView;
    }
}
