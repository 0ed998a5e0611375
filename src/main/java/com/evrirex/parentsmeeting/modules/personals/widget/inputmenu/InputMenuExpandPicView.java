/*
 * Shows a picture panel with a camera entry and an album entry, and launches the PictureSelector
 * library for whichever one is tapped. The shorter constructors pass down to the four-argument
 * one, which inflates the layout, looks up both entries and attaches one shared click listener.
 * That listener chooses takePicture or openAlbum by view id. Both start the picker for a result
 * with request code 188 on the hosting Activity, so results return to that Activity. When no
 * activity can handle the launch, a toast is shown instead.
 */
package com.evrirex.parentsmeeting.modules.personals.widget.inputmenu;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.luck.picture.lib.PictureSelector;
import com.evrirex.parentsmeeting.widget.PictureSelectorCompat;
import com.luck.picture.lib.config.PictureMimeType;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.personals.R;

public class InputMenuExpandPicView extends FrameLayout {

    private String TAG = InputMenuExpandPicView.class.getSimpleName();
    private LinearLayout mLlCamera;
    private LinearLayout mLlAlbum;
    private Context mContext;

    public InputMenuExpandPicView(Context context) {
        this(context, null);
    }

    public InputMenuExpandPicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputMenuExpandPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument FrameLayout constructor needs API level 21 or higher; the shorter
     * constructors feed it null attributes and zero style values.
     */
    public InputMenuExpandPicView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Kept for the pickers, which cast it to Activity, so this view has to be created with an
        // Activity context.
        mContext = context;
        // Inflating with this as root attaches the layout's views to this FrameLayout, which is
        // why the findViewById lookups must come after it.
        LayoutInflater.from(context).inflate(R.layout.view_input_menu_select_pic, this);
        mLlCamera = findViewById(R.id.ll_camera);
        mLlAlbum = findViewById(R.id.ll_album);
        // Runs last because it uses both fields just assigned.
        initListener();
    }

    private void openAlbum() {
        try {
            // glideOverride takes the gallery config plus 400 and 400, and the remaining options
            // are chained onto what it returns; between 1 and 9 images can be picked, GIFs are
            // excluded and the camera tile inside the gallery is off.
            PictureSelectorCompat.glideOverride(PictureSelector.create((Activity) mContext)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(9)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(2)
                    .previewImage(true)
                    .isCamera(false)
                    .isZoomAnim(true)
                    .compress(true)
                    .cropCompressQuality(100)
                    , 400, 400)
                    .hideBottomControls(true)
                    .isGif(false)
                    .previewEggs(true)
                    .minimumCompressSize(200)
                    .forResult(188);
        } catch (ActivityNotFoundException e) {
            // Both launch paths show this same toast when no activity can handle the launch.
            XesToastUtils.showToast("没有找到照片");
        }
    }

    private void takePicture() {
        try {
            // Camera capture leaves out the count, grid and glideOverride options of the album
            // path but keeps compression, the 200 minimum compress size and request code 188, so
            // its result carries the same request code as an album pick.
            PictureSelector.create((Activity) mContext)
                    .openCamera(PictureMimeType.ofImage())
                    .compress(true)
                    .hideBottomControls(true)
                    .previewEggs(true)
                    .minimumCompressSize(200)
                    .forResult(188);
        } catch (ActivityNotFoundException e) {
            XesToastUtils.showToast("没有找到照片");
        }
    }

    /**
     * One listener serves both entries and picks the action by view id; taps on any other id do
     * nothing.
     */
    private OnUnDoubleClickListener mUnDoubleClickListener = new OnUnDoubleClickListener() {
        @Override
        public void onUnDoubleClick(View view) {
            int id = view.getId();
            if (id == R.id.ll_camera) {
                takePicture();
            } else if (id == R.id.ll_album) {
                openAlbum();
            }
        }
    };

    private void initListener() {
        mLlCamera.setOnClickListener(mUnDoubleClickListener);
        mLlAlbum.setOnClickListener(mUnDoubleClickListener);
    }
}
