/*
 * Previews a share image in a dialog at full screen width. setImageBitmap sets the image view's
 * height from the screen width and the bitmap's aspect ratio, and tapping the image dismisses the
 * dialog.
 */
package com.evrirex.parentsmeeting.modules.exercise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.exercise.R;

public class ShareImageDialog extends Dialog {

    private ImageView imageView;

    public ShareImageDialog(@NonNull Context context) {
        this(context, R.style.transluteDialog);
    }

    public ShareImageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_shareimage);
        imageView = findViewById(R.id.iv_share_preview);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        // A null bitmap clears the image but leaves the previous height in place.
        if (bitmap != null) {
            int widthPixels = getContext().getResources().getDisplayMetrics().widthPixels;
            // Computes the aspect ratio as width over height. For a 1080-pixel-wide screen and a
            // 720x1440 bitmap, v is 0.5 and the height becomes 1080 / 0.5 = 2160.
            float v = (float) bitmap.getWidth() / bitmap.getHeight();
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = (int) (widthPixels / v);
            imageView.setLayoutParams(layoutParams);
        }
    }

    public void refreshImage() {
        // Requests a redraw of the view without changing its bitmap or size.
        imageView.invalidate();
    }
}
