/*
 * Shows a full-screen topic dialog with a heading, a topic title, a scrollable description, an
 * optional image and an optional audio player. initDialogLayout inflates and binds the views and
 * wires the click handlers. createDialog stretches the window to fill the screen and applies a
 * bottom-popup animation. Callers open it through the showDialog overloads, which set the texts,
 * load or hide the image, create one ExoPlayer for the first non-empty audio and then call the
 * base showDialog. Tapping the close view or the blank view cancels the dialog and pauses the
 * audio view; tapping the image opens the photo viewer for the last image URL set.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.manager.JuniorAudioPlayerManager;
import com.evrirex.parentsmeeting.modules.newinstantvideo.view.NewInstantVideoPlayAndProgressView;
import com.evrirex.parentsmeeting.widget.PhotoDetailActivity;
import com.evrirex.ui.dialog.BaseAlertDialog;

public class OratorTopicDialog extends BaseAlertDialog {

    private View view;
    private TextView dialogTitle;
    private TextView tvDesc;
    private View viewClose;
    private ImageView ivImage;
    private NewInstantVideoPlayAndProgressView playView;
    private TextView tvTitle;
    private View viewBlank;
    /**
     * Stored by the three-, four- and five-argument showDialog overloads and read by the image
     * click. The two-argument overload leaves it as the previous call set it.
     */
    private String imageUrl;
    /**
     * Created once and then reused: a later call with a different audio string passes this same
     * player to playView along with the new string.
     */
    private ExoPlayer mPlayer;

    public OratorTopicDialog(Context context, Application application) {
        super(context, application, false);
    }

    @Override
    protected View initDialogLayout(int dialogLayout) {
        view = View.inflate(mContext, R.layout.orator_layout_topic_dialog, null);
        bindView();
        return view;
    }

    private void bindView() {
        tvDesc = view.findViewById(R.id.orator_layout_topic_dialog_topic_desc);
        dialogTitle = view.findViewById(R.id.orator_layout_topic_dialog_title);
        tvTitle = view.findViewById(R.id.orator_layout_topic_dialog_topic_title);
        viewClose = view.findViewById(R.id.orator_layout_topic_dialog_ll_close);
        ivImage = view.findViewById(R.id.orator_layout_topic_dialog_topic_image);
        playView = view.findViewById(R.id.orator_layout_topic_dialog_topic_audio);
        tvDesc.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Cancels the dialog first, then pauses the audio view if there is one.
        viewClose.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                cancelDialog();
                if (playView != null) {
                    playView.pauseVoice();
                }
            }
        });
        viewBlank = view.findViewById(R.id.orator_layout_dialog_blank);
        // Performs the same action as the close view, for taps on the blank view.
        viewBlank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
                if (playView != null) {
                    playView.pauseVoice();
                }
            }
        });
        ivImage.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // With no image set, the tap does nothing; otherwise the URL opens in
                // PhotoDetailActivity on a black background.
                if (!TextUtils.isEmpty(imageUrl)) {
                    PhotoDetailActivity.openPhotoDetailActivity(mContext, imageUrl, Color.BLACK);
                }

            }
        });
    }

    @Override
    protected void createDialog(View alertView, boolean mHasFillWidth) {
        // Asks the base class for the full width fraction before it builds the dialog.
        mDialogWidth = 1f;
        mIsFillHeight = true;
        super.createDialog(alertView, mHasFillWidth);

        // Window attributes are written after the base call, so MATCH_PARENT width and height are
        // the final values whatever sizes the base class applied.
        Window window = mAlertDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // Uses the bottom popup style for the window's enter and exit animations.
        window.setWindowAnimations(R.style.OratorBottomPopupStyle);
    }

    /**
     * On API 19 and above, tries the MIUI helper first. Only if that reports failure does API 23
     * and above fall back to the light status bar flag, with the layout extending behind the
     * status bar.
     */
    private void initStatusBar(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (XesBarUtils.MIUISetStatusBarLightMode(window, true)) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    /**
     * Leaves the image, the audio view and imageUrl as an earlier call left them.
     */
    public void showDialog(CharSequence title, CharSequence desc) {

        // Null or empty text becomes "", so setText never receives null.
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        tvDesc.setText(TextUtils.isEmpty(desc) ? "" : desc);
        showDialog();
    }

    public void showDialog(CharSequence title, CharSequence desc, String image) {

        imageUrl = image;
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        tvDesc.setText(TextUtils.isEmpty(desc) ? "" : desc);
        // An empty URL hides the image; otherwise it loads asynchronously with a default
        // placeholder.
        if (TextUtils.isEmpty(image)) {
            ivImage.setVisibility(View.GONE);
        } else {
            ivImage.setVisibility(View.VISIBLE);
            ImageLoader.with(mContext).placeHolder(R.drawable.bg_image_default).load(image).into(ivImage);
        }
        showDialog();

    }

    public void showDialog(CharSequence title, CharSequence desc, String image, String audio) {

        imageUrl = image;
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        tvDesc.setText(TextUtils.isEmpty(desc) ? "" : desc);
        if (TextUtils.isEmpty(image)) {
            ivImage.setVisibility(View.GONE);
        } else {
            ivImage.setVisibility(View.VISIBLE);
            ImageLoader.with(mContext).placeHolder(R.drawable.bg_image_default).load(image).into(ivImage);
        }
        if (!TextUtils.isEmpty(audio)) {
            // Only the first call with audio creates a player; later calls skip this step.
            if(mPlayer==null) {
                mPlayer = JuniorAudioPlayerManager.getInstance().startWithSpeed(mContext,
                        audio, 1.0f, 1.0f, 0L);
            }
            playView.setPlayer(mPlayer, audio);
            playView.setVisibility(View.VISIBLE);
        } else {
            // Without audio the player view is hidden, but an existing mPlayer is kept for later
            // calls.
            playView.setVisibility(View.GONE);
        }
        showDialog();
    }

    /**
     * Marked deprecated so outside callers use the overloads, which fill the views first; the
     * overloads call this method themselves to open the dialog.
     */
    @Deprecated
    @Override
    public void showDialog() {
        //不要调用
        super.showDialog();
    }

    public void showDialog(String strDialogtitle, String title, String desc, String img, String audio) {
        // Sets the dialog heading, which no other overload touches, then fills the rest through
        // the four-argument overload.
        dialogTitle.setText(strDialogtitle);
        showDialog(title,desc,img,audio);
    }
}
