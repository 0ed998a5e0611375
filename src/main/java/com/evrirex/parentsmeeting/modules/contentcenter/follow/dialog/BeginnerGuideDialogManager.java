package com.evrirex.parentsmeeting.modules.contentcenter.follow.dialog;

import android.content.Context;

import com.evrirex.common.sharedata.ShareDataManager;

public class BeginnerGuideDialogManager {

    private boolean isShowing;

    private boolean hasShown;

    /**
     * The nested holder class is loaded on the first getInstance call. The JVM's class
     * initialisation then creates the instance exactly once.
     */
    private static final class InstanceHolder {
        private final static BeginnerGuideDialogManager INSTANCE = new BeginnerGuideDialogManager();
    }

    public static BeginnerGuideDialogManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private BeginnerGuideDialogManager() {

    }

    public void showDialog(Context ctx, int translationY) {
        if (isShowing) {
            return;
        }
        if (hasShown()) {
            return;
        }
        BeginnerGuideDialog dialog = new BeginnerGuideDialog(ctx).setTranslationY(translationY);
        dialog.show();
        dialog.setClickImageListener(new BeginnerGuideDialog.onClickImageListener() {
            @Override
            public void dismiss() {
                dialog.dismiss();
                // 设置关闭弹框标识
                put("hasShown", true);
                isShowing = false;
                hasShown = true;
            }
        });
        isShowing = true;
    }

    private boolean hasShown() {
        // Reads storage only while the cached value is false. Once it is true, it is returned
        // without another read.
        if (!hasShown) {
            hasShown = get("hasShown");
        }
        return hasShown;
    }

    private void put(String key, boolean val) {
        // get reads with the same third argument, so both calls use the same store.
        ShareDataManager.getInstance().put(key, val, 2);
    }

    private boolean get(String key) {
        return ShareDataManager.getInstance().getBoolean(key, false, 2);
    }
}
