/*
 * Shows a list of image files as a full-screen looping pager, with a "current/total" counter and
 * two buttons whose taps go to one DialogInterface listener. The caller builds the dialog and
 * passes file paths and a starting index through setFileList. It then registers a listener with
 * setOnClickListener. LoopPageView reports page changes back through onPositionChange, which
 * rewrites the counter text. The listener receives RETAKE_ID or CONFIRM_ID as its "which"
 * argument, and the dialog does not dismiss itself on either tap.
 */
package com.evrirex.parentsmeeting.modules.iwriter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.iwriter.R;
import com.evrirex.parentsmeeting.modules.iwriter.widget.LoopPageView;

import java.io.File;
import java.util.List;

public class WriterGalleryDialog extends Dialog implements View.OnClickListener, LoopPageView.PositionListener {

    /**
     * Button view ids are reused as the "which" codes given to the listener, so callers compare
     * against these constants rather than DialogInterface.BUTTON_* values.
     */
    public static final int RETAKE_ID = R.id.bt_iwriter_resultRetake;

    public static final int CONFIRM_ID = R.id.bt_iwriter_resultConfirm;

    protected TextView textPosition;

    protected LoopPageView loopPageView;

    protected DialogInterface.OnClickListener clickListener;

    public WriterGalleryDialog(@NonNull Context context) {
        this(context, R.style.iwriterAlphaDialog);
    }

    public WriterGalleryDialog(@NonNull Context context, int theme) {
        super(context, theme);
        // The fullscreen flag is set on the window before the content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.dialog_writer_gallery);
        textPosition = (TextView) findViewById(R.id.tv_iwriter_loopPosition);
        loopPageView = (LoopPageView) findViewById(R.id.lv_iwriter_loopPageView);
        // The dialog listens for page changes so the counter text stays in step with the pager.
        loopPageView.setPositionListener(this);

        findViewById(R.id.bt_iwriter_resultRetake).setOnClickListener(this);
        findViewById(R.id.bt_iwriter_resultConfirm).setOnClickListener(this);
    }

    /**
     * Replaces the pager's adapter with one backed by the given path list; position is the page
     * shown first. Returns this so calls can be chained.
     */
    public WriterGalleryDialog setFileList(List<String> list, int position) {
        GalleryAdapter adapter = new GalleryAdapter(list);
        loopPageView.setAdapter(adapter, position);
        return this;
    }

    public WriterGalleryDialog setOnClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The two checks are independent, and each forwards only when a listener is set. With no
        // listener, a tap only reaches the tracking call below.
        int id = v.getId();
        if (id == R.id.bt_iwriter_resultRetake) {
            if (clickListener != null) {
                clickListener.onClick(this, RETAKE_ID);
            }
        }
        if (id == R.id.bt_iwriter_resultConfirm) {
            if (clickListener != null) {
                clickListener.onClick(this, CONFIRM_ID);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onPositionChange(int position, int count) {
        // The counter is one-based: position 2 of 5 pages reads "3/5".
        textPosition.setText((position + 1) + "/" + count);
    }

    protected class GalleryAdapter extends BaseAdapter {
        private List<String> datalist;

        public GalleryAdapter(List<String> list) {
            datalist = list;
        }

        @Override
        public int getCount() {
            return datalist.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses convertView when one is given; the item layout's root view is cast straight to
         * ImageView.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_writer_gallery, parent, false);
            }
            ImageView imageView = (ImageView) convertView;
            String path = datalist.get(position);
            File file = new File(path);
            // Disk caching is turned off, so a file rewritten at the same path is decoded again
            // instead of being served from a cached copy.
            ImageLoader.with(getContext())
                    .load(file)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
            return convertView;
        }
    }
}
