/*
 * Shows a picture dialog built from two image sources, a background and a tappable button image,
 * plus a close icon. Constructors store both sources before initView, which loads them and wires
 * the clicks. The image button reports onClickLeft and the close icon reports onClickRight to the
 * optional listener, each passing this dialog.
 */
package com.garrora.publish.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.garrora.publish.common.R;
import com.garrora.publish.lib.img.ImageLoadingUtil;

public class CommonPhotoOneBtnDialog extends BaseDialog implements View.OnClickListener {

    private ImageView backgroundIv;
    private ImageView btnIv;
    private ImageView closeIv;

    /**
     * Only the four-argument constructor sets this, and no setter exists here, so with the other
     * constructors taps are ignored.
     */
    private BaseCommonActionListener actionListener;

    private String backgroundPhoto, buttonPhoto;

    public CommonPhotoOneBtnDialog(Context context, String backgroundPhoto, String buttonPhoto) {
        super(context);
        this.backgroundPhoto = backgroundPhoto;
        this.buttonPhoto = buttonPhoto;
        initView();
    }

    public CommonPhotoOneBtnDialog(Context context, String backgroundPhoto, String buttonPhoto, BaseCommonActionListener actionListener) {
        super(context);
        this.backgroundPhoto = backgroundPhoto;
        this.buttonPhoto = buttonPhoto;
        this.actionListener = actionListener;
        initView();
    }

    public CommonPhotoOneBtnDialog(Context context, int theme, String backgroundPhoto, String buttonPhoto) {
        super(context, theme);
        this.backgroundPhoto = backgroundPhoto;
        this.buttonPhoto = buttonPhoto;
        initView();
    }

    private void initView() {
        setContentView(R.layout.common_dialog_watch_study_reporter);
        backgroundIv = findViewById(R.id.watch_study_reporter_background);
        btnIv = findViewById(R.id.watch_report_iv);
        closeIv = findViewById(R.id.watch_study_reporter_close);

        btnIv.setOnClickListener(this);
        closeIv.setOnClickListener(this);

        // Each load passes the same bundled drawable as both resource arguments and the target
        // view twice; the string sources come from the constructor fields set just before
        // initView.
        ImageLoadingUtil.loadImg(backgroundIv, backgroundPhoto, R.drawable.common_study_reporter_background, R.drawable.common_study_reporter_background, backgroundIv);
        ImageLoadingUtil.loadImg(btnIv, buttonPhoto, R.drawable.common_button_watch_study_reporter, R.drawable.common_button_watch_study_reporter, btnIv);

    }

    /**
     * Neither tap dismisses the dialog; the listener gets this dialog to act on.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.watch_report_iv) {
            if (actionListener != null) {
                actionListener.onClickLeft(this);
            }
        } else if (v.getId() == R.id.watch_study_reporter_close) {
            if (actionListener != null) {
                actionListener.onClickRight(this);
            }
        }
    }


}
