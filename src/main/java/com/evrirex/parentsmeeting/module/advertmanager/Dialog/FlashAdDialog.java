/*
 * Shows a splash-style advert in a full-screen dialog that draws under a transparent status bar.
 * Its layout comes from FlashAdViewBuilder: initDialogLayout obtains the builder and root layout.
 * The constructor then stacks the ad view, the skip view and, when the ad has click text, an
 * animated PAG view. This assumes the base constructor has already called initDialogLayout, since
 * addFlashAdView uses the builder it sets. Cancelling stops and recycles GIF drawables, empties
 * the layout and calls FlashAdViewBuilder.remove().
 */
package com.evrirex.parentsmeeting.module.advertmanager.Dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.module.advertmanager.controller.FlashAdViewBuilder;
import com.evrirex.parentsmeeting.module.advertmanager.controller.IAdListener;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertDetailEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertUmsEntity;
import com.evrirex.ui.dialog.BaseAlertDialog;

import org.libpag.PAGView;

import pl.droidsonroids.gif.GifDrawable;

public class FlashAdDialog extends BaseAlertDialog {
    private final AdvertDetailEntity mAdvertDetailEntity;
    private final AdvertUmsEntity mAdvertUmsEntity;
    private FlashAdViewBuilder flashAdViewBuilder;
    private ViewGroup adLayout;
    private TextView skipView;
    private final IAdListener mIAdListener;
    private Activity mActivity;

    public FlashAdDialog(Activity context, AdvertDetailEntity ddvertDetailEntity, AdvertUmsEntity advertUmsEntity,
                         IAdListener iAdListener) {
        this(context, ddvertDetailEntity, advertUmsEntity, false, iAdListener);
    }


    public FlashAdDialog(Activity context, AdvertDetailEntity ddvertDetailEntity, AdvertUmsEntity advertUmsEntity,
                         boolean isSystem, IAdListener iAdListener) {
        super(context, ContextManager.getApplication(), isSystem);
        this.mIAdListener = iAdListener;
        this.mAdvertDetailEntity = ddvertDetailEntity;
        this.mAdvertUmsEntity = advertUmsEntity;
        addFlashAdView();
    }

    @Override
    protected void createDialog(View alertView, boolean isSystem) {
        this.mDialogWidth = 1f;
        this.mIsFillHeight = true;
        // The cast requires the dialog to have been constructed with an Activity, which both
        // constructors enforce by their parameter type.
        mActivity = (Activity) mContext;
        createFullScreenDialog(mActivity, alertView, Gravity.CENTER, true);
        if (mAlertDialog != null && mAlertDialog.getWindow() != null) {
            setLightStatusBar(mAlertDialog.getWindow(), true);
        }
    }

    /**
     * Clears the translucent flag and lays content out under the status bar with a transparent bar
     * colour. Dark status-bar icons are requested only on API 23 and above, when isDarkText is
     * true.
     */
    public static void setLightStatusBar(Window window, boolean isDarkText) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = window.getDecorView();
        int vis = window.getDecorView().getSystemUiVisibility();
        vis |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        //在增加一个字体颜色变黑的属性
        if (isDarkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(vis);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    protected View initDialogLayout(int type) {
        View view;
        flashAdViewBuilder = FlashAdViewBuilder.build(mContext);
        adLayout = flashAdViewBuilder.createAdLayout();
        view = adLayout;
        return view;
    }

    @Override
    public void cancelDialog() {
        // Cleanup runs after the base cancel; any exception during it is printed and swallowed, so
        // cancelDialog itself does not throw from cleanup.
        super.cancelDialog();
        try {
            int childCount = adLayout.getChildCount();
            // Only direct children are checked, and only ImageViews holding a GifDrawable are
            // stopped and recycled.
            for (int i = 0; i < childCount; i++) {
                View imageView = adLayout.getChildAt(i);
                if (imageView != null && imageView instanceof ImageView) {
                    ImageView imageView1 = (ImageView) imageView;
                    if (imageView1 != null && imageView1.getDrawable() != null && imageView1.getDrawable() instanceof GifDrawable) {
                        GifDrawable gifDrawable = (GifDrawable) imageView1.getDrawable();
                        gifDrawable.stop();
                        gifDrawable.recycle();
                    }
                }
            }
            adLayout.removeAllViews();
            FlashAdViewBuilder.remove();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addFlashAdView() {
        // Children are added in drawing order: the ad view at the bottom, the skip view above it,
        // and the PAG view on top.
        View mainView = flashAdViewBuilder.createAdView(mAdvertDetailEntity, mAdvertUmsEntity, mIAdListener);
        adLayout.addView(mainView);
        skipView = flashAdViewBuilder.createSkipView(mIAdListener);
        PAGView pagView = null;
        // The PAG view is created and played only when the advert has non-empty click text.
        if (mAdvertDetailEntity != null && !TextUtils.isEmpty(mAdvertDetailEntity.getClickText())) {
            pagView = flashAdViewBuilder.createPagView(mIAdListener, mAdvertDetailEntity);
        }
        adLayout.addView(skipView);
        if (pagView != null) {
            adLayout.addView(pagView);
            pagView.play();
        }
    }

    /**
     * Exposes the skip view created during construction for callers to use after the dialog is
     * built.
     */
    public TextView getSkipView() {
        return skipView;
    }
}
