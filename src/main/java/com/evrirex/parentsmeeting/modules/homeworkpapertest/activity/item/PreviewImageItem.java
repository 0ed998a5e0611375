/*
 * Item provider that shows one image, given as a URL or path string, as a rounded, center-cropped
 * thumbnail with an optional close button, status label and audio icon. The three flags are fixed
 * at construction and apply alike to every item the provider binds. Taps on the image and close
 * views are registered as child clicks, so the owning adapter's child-click listener handles them.
 * Two bitmap helpers, for rotating and for saving as JPEG, stand apart from binding.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.item;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class PreviewImageItem extends BaseItemProvider<String, BaseViewHolder> {

    boolean submitted = false;
    boolean hasAudio = false;
    String statusName;

    public PreviewImageItem(boolean submitted, boolean hasAudio, String statusName) {
        this.submitted = submitted;
        this.hasAudio = hasAudio;
        this.statusName = statusName;
    }

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.item_homewrok_preview_image_sheet;
    }

    /**
     * Returns a new bitmap drawn through a matrix rotated by degree about the origin, with
     * filtering on; for 90, a 400x300 source yields a 300x400 bitmap.
     */
    public Bitmap rotatePicture(final Bitmap bitmap, final int degree) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap to filePath as JPEG at quality 100 and returns what compress reported;
     * null arguments or any exception while opening or writing yield false.
     */
    public boolean saveBmpToPath(final Bitmap bitmap, final String filePath) {

            if (bitmap == null || filePath == null){
                return false;
            }

            boolean isSuccess = false;
            File file = new File(filePath);
            OutputStream outStream = null;
            try {
                outStream = new FileOutputStream(file);
                isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream is closed whether or not compress succeeded, and a failed close is
                // only logged.
                if (outStream != null) {
                    try {
                        outStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return isSuccess;
        }

    @Override
    public void convert(BaseViewHolder helper, final String data, int position) {
        Log.e("imagetest", "bind data , string is "+data);
        if (data == null) {
            return;
        }
        ImageView iv = helper.getView(R.id.item_homework_preview_image_sheet_iv);
        ImageView close = helper.getView(R.id.item_homework_preview_image_sheet_close);
        ImageView auido = helper.getView(R.id.item_homework_preview_image_sheet_audio);
        TextView status = helper.getView(R.id.item_homework_preview_image_sheet_status);
        // Registering these ids routes taps on them to the adapter's OnItemChildClickListener,
        // where the view id tells the image from the close button.
        helper.addOnClickListener(R.id.item_homework_preview_image_sheet_iv);
        helper.addOnClickListener(R.id.item_homework_preview_image_sheet_close);
        // The same rounded shape is used as placeholder and as error image, so a failed load keeps
        // the blank tile.
        ImageLoader.with(mContext).load(data)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(12)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.shape_corners_4dp_ffe7ebe8)
                .placeHolder(R.drawable.shape_corners_4dp_ffe7ebe8).into(iv, new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
            }

            // A failed load is reported as a debug analytics event with the source string and
            // whether it names an existing local file.
            @Override
            public void onFail() {
                Map map = new HashMap<>();
                map.put("status", "fail");
                map.put("url", data==null?"null":data);
                map.put("fileExist", XesFileUtils.isFileExists(data));
                UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "HOMEWORK_IMAGE_LOAD", map);
            }
        });

        // Each flag sets both the visible and the gone state because recycled views keep whatever
        // visibility an earlier bind left.
        if (this.submitted) {
            close.setVisibility(View.GONE);
        } else {
            close.setVisibility(View.VISIBLE);
        }
        if (!XesStringUtils.isEmpty(this.statusName)) {
            status.setVisibility(View.VISIBLE);
            status.setText(this.statusName);
        } else {
            status.setVisibility(View.GONE);
        }
        if (this.hasAudio) {
            auido.setVisibility(View.VISIBLE);
        } else {
            auido.setVisibility(View.GONE);
        }
    }
}
