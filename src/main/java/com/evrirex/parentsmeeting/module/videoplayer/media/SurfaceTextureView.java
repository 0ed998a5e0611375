/*
 * A TextureView that listens to its own SurfaceTexture and reports a Surface to one SurfaceCreate
 * listener. The listener gets a wrapped Surface when the texture becomes available or the view
 * turns visible, and null when the texture is destroyed or the view is hidden. Size changes reach
 * the listener only when they differ from the last recorded size. Releasing the old Surface and
 * texture, clearing the listener and detaching from the texture all go through the main handler
 * with a delay, so each takes effect some time after the call.
 */
package com.evrirex.parentsmeeting.module.videoplayer.media;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.evrirex.lib.framework.utils.AppMainHandler;

public class SurfaceTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    /**
     * Null until the texture first becomes available and again after it is destroyed;
     * setVisibility hands it out as it is.
     */
    public Surface surface;
    /**
     * When false, setVisibility changes only the view and does not notify the listener.
     */
    boolean availableVisibility = true;
    /**
     * Last size seen, used to filter out repeated size callbacks.
     */
    int cwidth;
    int cheight;
    private String TAG = "SurfaceTextureView";

    public SurfaceTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public SurfaceTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    private SurfaceCreate surfaceCreate;

    /**
     * Latest value given to setSurfaceCreate. The delayed runnable reads it when it runs, so a
     * non-null listener set within 300 ms of a null one is the one that stays. Example: set(null)
     * and then set(A) 100 ms later leaves A after the runnable fires.
     */
    private SurfaceCreate tempsurfaceCreate;

    public void setSurfaceCreate(SurfaceCreate surfaceCreate) {
        tempsurfaceCreate = surfaceCreate;
        if (surfaceCreate != null) {
            this.surfaceCreate = surfaceCreate;
        } else {
            AppMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SurfaceTextureView.this.surfaceCreate = tempsurfaceCreate;
                }
            }, 300L);

        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.surface = new Surface(surface);
        if (surfaceCreate != null) {
            surfaceCreate.onCreate(this.surface);
        }
        cwidth = width;
        cheight = height;
        Log.d(TAG, "onSurfaceTextureAvailable:width=" + width + ",height=" + height);
    }

    public void setAvailableVisibility(boolean availableVisibility) {
        this.availableVisibility = availableVisibility;
    }

    @Override
    public void setVisibility(int visibility) {
        // With availableVisibility on, VISIBLE gives the listener the current surface, which is
        // null if the texture is not yet available. Any other visibility gives null.
        super.setVisibility(visibility);
        if (availableVisibility) {
            if (visibility == View.VISIBLE) {
                if (surfaceCreate != null) {
                    surfaceCreate.onCreate(this.surface);
                }
            } else {
                if (surfaceCreate != null) {
                    surfaceCreate.onCreate(null);
                }
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // Sizes are stored even with no listener or surface, so a later equal size stays silent.
        if (cwidth != width || cheight != height) {
            cwidth = width;
            cheight = height;
            if (this.surface != null && surfaceCreate != null) {
                surfaceCreate.onSizeChanged(width, height);
            }
            Log.d(TAG, "onSurfaceTextureSizeChanged:width=" + width + ",height=" + height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The old Surface and its SurfaceTexture are released 300 ms later, while listeners get
        // null at once.
        final Surface surfaceold = this.surface;
        final SurfaceTexture textureold = surface;
        AppMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (surfaceold != null) {
                    surfaceold.release();
                }
                textureold.release();
            }
        }, 300L);
        this.surface = null;
        if (surfaceCreate != null) {
            surfaceCreate.onCreate(null);
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself; the delayed
        // runnable above does that.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Detaches the texture listener 400 ms later; texture callbacks that arrive before then still
     * reach this view.
     */
    public void destroy() {
        AppMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setSurfaceTextureListener(null);
            }
        }, 400L);
    }
}
