/*
 * Shows a full-screen, transparent reward dialog that lays out a list of image URLs in one or two
 * rows over a looping PAG background animation. initData shows the window, starts a sound,
 * prepares and plays the background, and builds one item view per URL through setPicList and
 * setData. Both rows and the close button stay hidden until the background passes 40% progress.
 * From then on each animation frame posts a message, and the handler runs delayUIController to
 * reveal them. Closing through the button or through cancel goes through hideDialog, which
 * releases the audio, notifies the CallBack and dismisses.
 */
package com.evrirex.unitybridge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.view.XesDialogUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.libpag.XesPAGImage;
import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.unitybridge.R;
import com.evrirex.unitybridge.util.MediaPlayerManager;
import com.evrirex.unitybridge.util.UnityStatusBarUtils;

import java.util.List;

import org.libpag.PAGFile;
import org.libpag.PAGView;

/**
 * 家具礼物弹窗
 */
public class FurnitureListDialog extends Dialog {
    /*****************************************************view***************************************************/
    private XesPAGView pagGameFurnitureBg;
    /**
     * Row containers that start GONE and are made visible only by delayUIController.
     */
    private LinearLayout readGameDisplayTop, readGameDisplayBottom;
    private ImageView ivGameFurnitureClose;

    /*************************************************数据对象******************************************************/
    private PAGFile pagFileElementBg;

    /**
     * Context used for asset loading, image loading and layout inflation.
     */
    private Context mContext;
    /**
     * Background composition; its image layers 0 and 4 are replaced with local drawables in
     * initData.
     */
    private PAGFile labaPagFile;



    /**
     * Uses the full-screen translucent theme by default.
     */
    public FurnitureListDialog(Context context) {
        this(context, R.style.Translucent_NoTitle_FullScreen);
    }

    public FurnitureListDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        // dimAmount 0 leaves whatever is behind the dialog undarkened, and the window fills the
        // screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        setContentView(R.layout.dialog_read_game_furniture_list);
        XesDialogUtils.setFullScreen(getWindow());
        UnityStatusBarUtils.setFullScreenBar(mContext, getWindow());
        // Must follow setContentView, because Dialog.findViewById cannot find the layout's views
        // before content is set.
        initView();
    }

    private void initView() {
        ivGameFurnitureClose = findViewById(R.id.iv_game_furniture_close);
        pagGameFurnitureBg = findViewById(R.id.pag_game_furniture_bg);
        readGameDisplayTop = findViewById(R.id.read_game_display_top);
        readGameDisplayBottom = findViewById(R.id.read_game_display_bottom);
        readGameDisplayTop.setVisibility(View.GONE);
        readGameDisplayBottom.setVisibility(View.GONE);
    }

    /**
     * Attached from initData, so the close button does nothing until initData has been called with
     * a non-empty list.
     */
    private void initListener() {
        ivGameFurnitureClose.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                hideDialog();
            }
        });
    }

    /**
     * mCallBack is assigned only after the empty-list check, so an empty or null list fires the
     * callback stored by an earlier call, if any, not the one passed here.
     */
    public void initData(List<String> urls, CallBack callBack) {
        if (urls == null || urls.isEmpty()) {
            hideDialog();
            return;
        }
        initListener();
        show();
        mCallBack = callBack;
        // The sound is registered under the key "bgFurnitureGet", which hideDialog releases.
        MediaPlayerManager.getInstance().playAudio("bgFurnitureGet", R.raw.wow_get_reward_pag_1, false);
        labaPagFile = XesPAGFile.Load(mContext.getAssets(), "pags/get_reward_list_pag.pag");
        labaPagFile.replaceImage(0, XesPAGImage.FromBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_replace_box)));
        labaPagFile.replaceImage(4, XesPAGImage.FromBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_gongxi_box)));
        pagGameFurnitureBg.setComposition(labaPagFile);
        // A repeat count of -1 makes the background loop indefinitely.
        pagGameFurnitureBg.setRepeatCount(-1);
        pagGameFurnitureBg.setScaleMode(3);
        pagGameFurnitureBg.addListener(new PAGView.PAGViewListener() {
            @Override
            public void onAnimationStart(PAGView pagView) {

            }

            @Override
            public void onAnimationEnd(PAGView pagView) {

            }

            @Override
            public void onAnimationCancel(PAGView pagView) {

            }

            @Override
            public void onAnimationRepeat(PAGView pagView) {
                // Each new loop jumps to 60%, so after the first pass only the last 40% of the
                // background replays.
                pagGameFurnitureBg.setProgress(0.6f);
            }

            @Override
            public void onAnimationUpdate(PAGView pagView) {
                // On every frame past 40%, pending messages are dropped and one fresh message is
                // posted. delayUIController therefore runs repeatedly, but it changes visibility
                // only while a row is still GONE.
                if (pagView.getProgress() > 0.4) {
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendEmptyMessage(0);
                }
            }
        });
        pagGameFurnitureBg.play();
        // Builds the item views while the rows are hidden, so they appear fully populated at
        // reveal time.
        setPicList(urls);
    }

    /**
     * Rebuilds both rows from scratch. A null list leaves them untouched, and an empty list just
     * clears them. Under five items all go on top, exactly five split 3 top and 2 bottom, and more
     * than five put 4 on top and the rest below (7 items give 4 and 3).
     */
    public void setData(List<String> list) {
        if (list == null) {
            return;
        }

        int size = list.size();
        readGameDisplayTop.removeAllViews();
        readGameDisplayBottom.removeAllViews();

        if (size == 0) {
            return;
        }

        for (int i = 0; i < size; i++) {
            String item = list.get(i);

            // Every item is sized from the total count, not its index, so all items in one call
            // share a size.
            View itemView = getImageItemView(size);
            ImageView imageView = itemView.findViewById(R.id.iv_read_game_item);

            // An empty URL still produces a placed, animated item, only without an image.
            if (!TextUtils.isEmpty(item)) {
                ImageLoader.with(mContext)
                        .load(item)
                        .asBitmap(new SingleConfig.BitmapListener() {
                            @Override
                            public void onSuccess(Drawable drawable) {
                                // Only BitmapDrawable results are shown; other drawable types and
                                // failures leave the ImageView empty.
                                if (drawable instanceof BitmapDrawable) {
                                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                                    imageView.setImageBitmap(bitmap);
                                }
                            }

                            @Override
                            public void onFail() {

                            }
                        });
            }

            if (size < 5) {
                readGameDisplayTop.addView(itemView);
            } else if (size == 5) {
                if (i < 3) {
                    readGameDisplayTop.addView(itemView);
                } else {
                    readGameDisplayBottom.addView(itemView);
                }
            } else {
                if (i < 4) {
                    readGameDisplayTop.addView(itemView);
                } else {
                    readGameDisplayBottom.addView(itemView);
                }
            }

            // Each item gets its own looping light animation behind its image.
            playItemPagbg(itemView);
        }
    }

    /**
     * Builds a square item whose outer size and inner centred image size both depend on the list
     * size, converted from dp to px. For 3 items the item is 180dp and the image 128dp; for 1 item
     * they are 340dp and 100dp.
     */
    private View getImageItemView(int itemListSize) {
        int elementViewidthOrheightW = getElementViewidthOrheightW(itemListSize);
        int px = XesDensityUtils.dp2px( elementViewidthOrheightW);
        View elementView = View.inflate(mContext, R.layout.read_game_display_layout_item, null);
        elementView.setLayoutParams(new ViewGroup.LayoutParams(px, px));
        ImageView iv_read_game_list = elementView.findViewById(R.id.iv_read_game_item);
        int elementImageViewidthOrheightW = getElementImageViewidthOrheightW(itemListSize);
        int px1 = XesDensityUtils.dp2px(elementImageViewidthOrheightW);
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams( px1
                , px1);
        mLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, View.NO_ID);
        iv_read_game_list.setLayoutParams(mLayoutParams);
        return  elementView;
    }

    public void playItemPagbg(View elementView){
        XesPAGView pagView = elementView.findViewById(R.id.read_game_display_item_bg);
        // Loads a separate composition for every item; the field keeps only the last one loaded.
        pagFileElementBg = XesPAGFile.Load(mContext.getAssets(), "pags/get_reward_list_light.pag");
        pagView.setComposition(pagFileElementBg);
        pagView.setRepeatCount(-1);
        pagView.addListener(new PAGView.PAGViewListener() {
            @Override
            public void onAnimationStart(PAGView pagView) {

            }

            @Override
            public void onAnimationEnd(PAGView pagView) {

            }

            @Override
            public void onAnimationCancel(PAGView pagView) {

            }

            @Override
            public void onAnimationRepeat(PAGView pagView) {

            }

            @Override
            public void onAnimationUpdate(PAGView pagView) {

            }
        });
        pagView.play();
    }

    private void setPicList(List<String> itemList) {
        // Stored for delayUIController, which picks the row layout from it.
        count = itemList.size();
        // The close button stays hidden until the reveal, so the dialog cannot be closed from it
        // before then.
        ivGameFurnitureClose.setVisibility(View.GONE);

        readGameDisplayBottom.setVisibility(View.GONE);
        readGameDisplayTop.setVisibility(View.GONE);

        setData(itemList);
    }

    private int count = 0;
    /**
     * Acts only while at least one row is GONE. Under five items it shows the top row and keeps
     * the bottom hidden; at five or more it shows both. With fewer than five the bottom row stays
     * GONE, so later calls re-enter this branch without changing anything.
     */
    private void delayUIController() {
        if (readGameDisplayBottom.getVisibility() == View.GONE || readGameDisplayTop.getVisibility() == View.GONE) {
            ivGameFurnitureClose.setVisibility(View.VISIBLE);
            if (count < 5) {

                if (readGameDisplayTop.getVisibility() == View.GONE) {
                    readGameDisplayTop.setVisibility(View.VISIBLE);
                }
                if (readGameDisplayBottom.getVisibility() == View.VISIBLE) {
                    readGameDisplayBottom.setVisibility(View.GONE);
                }

            } else if (count == 5) {

                if (readGameDisplayTop.getVisibility() == View.GONE) {
                    readGameDisplayTop.setVisibility(View.VISIBLE);
                }
                if (readGameDisplayBottom.getVisibility() == View.GONE) {
                    readGameDisplayBottom.setVisibility(View.VISIBLE);
                }

            } else {

                if (readGameDisplayTop.getVisibility() == View.GONE) {
                    readGameDisplayTop.setVisibility(View.VISIBLE);
                }
                if (readGameDisplayBottom.getVisibility() == View.GONE) {
                    readGameDisplayBottom.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * Any message, whatever its contents, triggers delayUIController.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            delayUIController();
        }
    };

    /**
     * Item size in dp: 1 item gives 340, 2 or 3 give 180, and anything else gives 140.
     */
    private int getElementViewidthOrheightW(int size) {

        if (size == 1) {
            return 340;
        } else if (size == 2 || size == 3) {
            return 180;
        } else {
            return 140;
        }
    }

    /**
     * Image size in dp: 128 for 2 or 3 items, otherwise 100, including the single-item case.
     */
    private int getElementImageViewidthOrheightW(int size) {
        if (size == 2 || size == 3) {
            return 128;
        } else {
            return 100;
        }
    }

    /**
     * Releases both audio keys before notifying the callback and dismissing.
     */
    private void hideDialog() {
        MediaPlayerManager.getInstance().release("bgFurnitureGet");
        MediaPlayerManager.getInstance().release("guildFurniture");
        if (null != mCallBack) {
            mCallBack.onFinish();
        }
        dismiss();
    }

    @Override
    public void cancel() {
        // The superclass cancel runs first, then hideDialog, so back-key or outside-touch
        // cancellation also releases audio and fires the callback.
        super.cancel();
        hideDialog();
    }

    /**
     * Invoked once per hideDialog call.
     */
    public interface CallBack {
        void onFinish();
    }

    private CallBack mCallBack;
}
