/*
 * Shows a one-button photo-tips dialog whose layout plays a looping PAG animation loaded from the
 * app assets. Construction inflates the layout, routes clicks on the close icon and the explain
 * text to this class, and starts playback. Tapping close stops the animation and dismisses the
 * dialog; tapping the explain text hands the dialog to the optional listener's center-click
 * callback.
 */
package com.garrora.publish.course.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.publish.common.dialog.BaseCommonOneActionListener;
import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.course.R;

import org.libpag.PAGFile;
import org.libpag.PAGView;

public class CommonPhotosOneBtnDialog extends BaseDialog implements View.OnClickListener {

    private TextView titleTv;
    private TextView tips1Tv;
    private TextView tips2Tv;
    private ImageView closeIv;
    private PAGView pagView;
    private TextView tvSupportBook;


    private BaseCommonOneActionListener actionListener;

    /**
     * Without a listener, taps on the explain text are ignored.
     */
    public CommonPhotosOneBtnDialog(Context context) {
        super(context);
        initView();
    }

    public CommonPhotosOneBtnDialog(Context context, BaseCommonOneActionListener actionListener) {
        super(context);
        this.actionListener = actionListener;
        initView();
    }

    private void initView() {
        setContentView(R.layout.course_dialog_photos_onebtn);
        titleTv = findViewById(R.id.photo_tips_tv);
        tips1Tv = findViewById(R.id.photo_tips_1_tv);
        closeIv = findViewById(R.id.icon_close);
        closeIv.setOnClickListener(this);
        tvSupportBook = findViewById(R.id.tv_explain);
        tvSupportBook.setOnClickListener(this);
        pagView = findViewById(R.id.gif);
        PAGFile pagFile = PAGFile.Load(context.getAssets(), "file_pag/camera_notice.pag");
        pagView.setComposition(pagFile);
        // A repeat count of 0 makes PAGView loop the animation until it is stopped.
        pagView.setRepeatCount(0);
        pagView.play();

    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.icon_close) {
            // Stops the endlessly repeating playback before the dialog is dismissed.
            pagView.stop();
            this.dismiss();
        } else if (view.getId() == R.id.tv_explain) {
            if (this.actionListener != null) {
                this.actionListener.onCenterClick(this);
            }
        }

    }
}
