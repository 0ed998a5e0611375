/*
 * Shows a bitmap under a crop overlay, runs automatic page-edge detection to place the overlay's
 * four drag corners, and later hands cropping to the overlay. setImageBitmap has to be called
 * first: it gives the image view and the overlay the same bitmap and queues detection with post,
 * so detection runs on a later pass of the UI message queue rather than inside that call. Either
 * the detected page or the overlay's default corners then set the corners. crop delegates to the
 * overlay and records its isDrag flag as manual-crop tracking.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evtatro.pagedet.DetectPageTask;
import com.evtatro.pagedet.OcrListener;
import com.evtatro.pagedet.Page;
import com.evtatro.pagedet.PageDetSDK;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.utils.HomeWorkTrackUtils;

/**
 * 图片裁剪布局，自动检测页面边框并支持手动拖动裁剪
 */

public class CropImageView extends FrameLayout {

    private ImageView mImageView;
    private CropOverlayView mCropOverlayView;

    /**
     * Only the attrs constructor inflates the layout, so this one leaves mImageView and
     * mCropOverlayView null; setImageBitmap and crop need those inflated children.
     */
    public CropImageView(Context context) {
        super(context);

    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true the layout's children are added under this FrameLayout and the
        // returned view is this layout itself, so the lookups below find the image and overlay
        // views.
        View view = LayoutInflater.from(context).inflate(R.layout.homework_crop_image_view, this, true);
        mImageView = (ImageView) view.findViewById(R.id.img_crop);
        mCropOverlayView = (CropOverlayView) view.findViewById(R.id.overlay_crop);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setImageBitmap(Bitmap bitmap, OcrListener listener){
        mImageView.setImageBitmap(bitmap);
        mCropOverlayView.setBitmap(bitmap);
        // Detection is queued on the overlay with post instead of run directly, so it starts after
        // this method returns, on the UI thread.
        mCropOverlayView.post(() -> detectPic(bitmap,listener));
    }

    private void detectPic(Bitmap bitmap, OcrListener listener) {
        try {
            PageDetSDK.detectPage(bitmap, new DetectPageTask.Callback() {
                @Override
                public void onPreExecute() {
                    listener.onOcrIng();
                }

                @Override
                public void onPageDetected(Page page) {
                    // Only a page with exactly four x and four y values is used; a null page or
                    // any other count falls back to the default corners and logs auto-crop as not
                    // used. Each coordinate is cast to int before building its Point.
                    if (page != null && page.x != null && page.y != null && page.x.length == 4 && page.y.length == 4) {
                        Point[] points = new Point[4];
                        for (int i = 0; i < 4; i++) {
                            points[i] = new Point((int) page.x[i], (int) page.y[i]);
                        }
                        mCropOverlayView.setDragPoints(points[0], points[1], points[2], points[3]);
                        HomeWorkTrackUtils.trackAutoCrop(true);
                    } else {
                        mCropOverlayView.setDefDragPoints();
                        HomeWorkTrackUtils.trackAutoCrop(false);
                    }
                    // The listener is told detection finished on both the detected and the
                    // fallback paths; the catch branch below does not call it.
                    listener.onOcrFinish();
                }
            });
        } catch (Exception e) {
            // If detectPage throws, the error message is logged and the overlay gets default
            // corners, the same outcome as a failed detection.
            UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "PageDetSDK", "detectPic error:" + e.getMessage());
            mCropOverlayView.setDefDragPoints();
            HomeWorkTrackUtils.trackAutoCrop(false);
        }
    }

    /**
     * A null listener returns at once, so neither cropping nor tracking happens. Otherwise
     * tracking runs after the overlay's crop, using its isDrag value at that moment.
     */
    public void crop(CropListener cropListener, boolean needStretch) {
        if (cropListener == null){
            return;
        }
        mCropOverlayView.crop(cropListener,needStretch);

        if (mCropOverlayView.isDrag()){
            HomeWorkTrackUtils.trackManualCrop(true);
        }else {
            HomeWorkTrackUtils.trackManualCrop(false);
        }

    }
}
