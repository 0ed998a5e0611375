/*
 * Builds and shows a bottom share sheet that composes a poster bitmap and sends it to WeChat as an
 * image message. getDialogInfo is the usual entry point. It checks that WeChat is installed,
 * fetches share data for the bean's unionid, copies the three required fields into that bean and
 * calls initDialog, reporting loadFinish on every outcome. initDialog inflates and animates the
 * sheet, loads star_img_url with Glide and stores the composed image in postBitmap. The two WeChat
 * buttons send only once postBitmap is set. makeWXEntry flattens that bitmap onto white with
 * changeColor and passes it to the WeChat SDK with a time-based transaction id.
 */
package com.garrora.publish.common.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rxjava.rxlife.RxLife;
import com.garrora.publish.common.R;
import com.garrora.publish.common.api.CommonApi;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.bean.ShareBean;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.utils.CreateQRCode;
import com.garrora.publish.common.utils.SpringAnimationUtil;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.framework.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class CommonAioShareDialog extends BasePresenter {
    /**
     * Log tag for the success and failure logs in getDialogInfo.
     */
    private String TAG = "CommonAioShareDialog";
    /**
     * Replaced by a new dialog on each successful initDialog; disMissDialog does nothing until the
     * first one exists.
     */
    private BaseDialog dialog;
    private Context context;
    private ShareBean shareBean;
    /**
     * The composed poster stays null until the Glide load and composition in initDialog succeed,
     * and both share buttons check it before sending. It is not cleared between initDialog calls,
     * so a later call keeps the previous poster until a new one is ready.
     */
    private Bitmap postBitmap;
    /**
     * Theme resource passed to BaseDialog each time the sheet is built.
     */
    private int theme;
    /**
     * Sent with both click tracks and turned into the sl query value by addSourceLocation, so it
     * must be non-null by the time the poster is composed.
     */
    private String source;
    private ImageView shareImg;
    /**
     * Holds the WeChat API created by the most recent makeWXEntry call.
     */
    private IWXAPI api;

    /**
     * The owner goes to BasePresenter, and getDialogInfo binds its request to this presenter
     * through RxLife.
     */
    public CommonAioShareDialog(LifecycleOwner owner, Context context, int theme, String source) {
        super(owner);
        this.context = context;
        this.theme = theme;
        this.source = source;
    }

    /**
     * Precondition: postBitmap is non-null, which the click handlers check before calling. The
     * scene value goes straight into the request; the buttons pass 0 (the SDK's chat session
     * scene) and 1 (its timeline scene). Only the title, the description and the image are sent.
     */
    private void makeWXEntry(Context context, int scene, ShareBean wxShareBean) {
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = wxShareBean.title;
        msg.description = wxShareBean.description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        // Flattening onto white yields an opaque copy, so any transparent areas of the poster are
        // sent as white.
        Bitmap bitmapFromStream = changeColor(postBitmap);
        WXImageObject wxImageObject = new WXImageObject(bitmapFromStream);
        msg.mediaObject = wxImageObject;
        req.message = msg;
        req.scene = scene;
        // This overwrites the timestamp set above with "img" followed by the current millis, and
        // that is the value sent with the request.
        req.transaction = buildTransaction("img");
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        api.sendReq(req);
    }

    /**
     * Returns a new, fully opaque ARGB_8888 copy with every pixel composited over white; null
     * input returns null. Pixels are read one at a time with getPixel, so the cost grows with
     * width times height.
     */
    public static Bitmap changeColor(Bitmap bmp) {
        if (bmp == null) {
            return null;
        }

        int height = bmp.getHeight(); // 源图高度
        int width = bmp.getWidth(); // 源图宽度

        // Row-major buffer: pixel (x=j, y=i) lands at index i*width+j, the layout createBitmap
        // expects when width is the stride.
        int[] pixels = new int[height * width];

        int tempPixel = 0;
        for (int i = 0, k = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                tempPixel = bmp.getPixel(j, i);
                tempPixel = getMixtureWhite(tempPixel);
                pixels[k++] = tempPixel;

            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Color.rgb always sets alpha to 255, so the alpha read here only weights the three channels.
     */
    private static int getMixtureWhite(int color) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.rgb(getSingleMixtureWhite(r, a), getSingleMixtureWhite(g, a),
                getSingleMixtureWhite(b, a));
    }

    /**
     * Blends one channel with white as color*alpha/255 + (255-alpha), using integer division.
     * Example: color 200 and alpha 128 give 25600/255 = 100, plus 127, for 227. Alpha 0 gives 255
     * (white), and alpha 255 leaves the channel unchanged. The cap keeps the result at most 255.
     */
    private static int getSingleMixtureWhite(int color, int alpha) {
        int newColor = color * alpha / 255 + 255 - alpha;
        if (newColor <= 255) {
            return newColor;
        } else {
            return 255;
        }
    }

    public ShareBean getShareBean() {
        return shareBean;
    }

    public void setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    /**
     * Returns true when the bean is missing or any of star_img_url, code_content or show_msg is
     * empty; in that case initDialog refuses to build the sheet.
     */
    private boolean isRightShareBean() {
        if (shareBean == null || TextUtils.isEmpty(shareBean.star_img_url) || TextUtils.isEmpty(shareBean.code_content) || TextUtils.isEmpty(shareBean.show_msg)) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing if initDialog has never built a dialog.
     */
    public void disMissDialog() {
        if (dialog == null) return;
        dialog.dismiss();
    }

    /**
     * Requires shareBean to hold all three poster fields; otherwise it shows the share-failure
     * toast and returns without a dialog. The steps run in order: show the sheet, start the
     * slide-in, wire the buttons, start the asynchronous image load, then fire the start-share
     * track.
     */
    public void initDialog() {
        if (isRightShareBean()) {
            ToastUtils.show(context.getResources().getString(R.string.common_share_fail_notice));
            return;
        }

        dialog = new BaseDialog(context, theme);
        View view = View.inflate(context, R.layout.common_aio_share_dialog, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Outside taps do not close the sheet; only cancel or a successful share closes it.
        dialog.setCanceledOnTouchOutside(false);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.show();
        TextView wxShare = view.findViewById(R.id.wx_share);
        TextView wxShareGroup = view.findViewById(R.id.wx_share_group);
        View textCl = view.findViewById(R.id.textCl);

        // Slides the content up from below the screen bottom (screen height plus 238dp) to its
        // resting offset of 0 once the dialog is visible.
        SpringAnimationUtil anim1 = new SpringAnimationUtil(textCl, DynamicAnimation.TRANSLATION_Y, ScreenUtil.getScreenHeight(context) + ScreenUtil.dip2px(238), 0, () -> {
        });
        anim1.init();
        anim1.startAnim();
        TextView cancel = view.findViewById(R.id.cancel);
        // Plays the slide-out first and cancels the dialog 150 ms later, so the animation is seen
        // before the window goes away.
        cancel.setOnClickListener(v -> {
            //发起弹簧动画
            SpringAnimationUtil anim2 = new SpringAnimationUtil(textCl, DynamicAnimation.TRANSLATION_Y, 0, ScreenUtil.getScreenHeight(context) + ScreenUtil.dip2px(238), () -> {
            });
            anim2.init();
            anim2.startAnim();
            cancel.postDelayed(() -> {
                dialog.cancel();
            }, 150);
        });
        // Sends to scene 1 and tracks channel "2". If the poster is not ready, the user gets a
        // toast and the sheet stays open.
        wxShareGroup.setOnClickListener(v -> {
            boolean installed = isWXAppInstalledAndSupported(context);
            if (!installed) {
                ToastUtils.show("微信未安装");
                return;
            }
            if (postBitmap != null) {
                makeWXEntry(context, 1, shareBean);
                CommonAioTrackUtil.shareChannelClickTrack(shareBean.sku_name, shareBean.channelName, shareBean.sku_unid, shareBean.card_name, source, "2");
                dialog.dismiss();
            } else {
                ToastUtils.show("图片还未准备好");
            }

        });
        // Same flow as the group button, but with scene 0 and track channel "1".
        wxShare.setOnClickListener(v -> {
            boolean installed = isWXAppInstalledAndSupported(context);
            if (!installed) {
                ToastUtils.show("微信未安装");
                return;
            }
            if (postBitmap != null) {
                makeWXEntry(context, 0, shareBean);
                CommonAioTrackUtil.shareChannelClickTrack(shareBean.sku_name, shareBean.channelName, shareBean.sku_unid, shareBean.card_name, source, "1");
                dialog.dismiss();
            } else {
                ToastUtils.show("图片还未准备好");
            }

        });

        shareImg = view.findViewById(R.id.shareImg);
        // Poster background, decoded synchronously on every initDialog call.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.common_share_img_bg);
        //glide获取bitmap,合成二维码
        if (context != null) {
            // Glide delivers the star image asynchronously, and postBitmap is unchanged until
            // onResourceReady runs. A failed load leaves it unset, so the share buttons keep
            // showing the not-ready toast.
            Glide.with(context)
                    .asBitmap()
                    .load(shareBean.star_img_url)
                    .apply(new RequestOptions())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            try {
                                // The QR content is code_content with the sl parameter appended.
                                // Any exception during composition is caught and reported with a
                                // toast, and postBitmap is left unchanged.
                                postBitmap = CreateQRCode.mixBitmap(bitmap, addSourceLocation(shareBean.code_content, source), resource, shareBean.show_msg);
                                shareImg.setImageBitmap(postBitmap);
                            } catch (Exception e) {
                                ToastUtils.show("图片合成失败，请重试");
                                e.printStackTrace();
                            }
                        }
                    });
        }
        // Fires as soon as the sheet opens, whether or not the image load later succeeds.
        CommonAioTrackUtil.startShareClickTrack(shareBean.channelName, shareBean.sku_name, shareBean.sku_unid, shareBean.card_name, source);
    }

    /**
     * Appends sl=1 for the "pop_up_1star" source and sl=0 for any other, using & when the URL
     * already has a query. Example: "a?b=2" with "pop_up_1star" becomes "a?b=2&sl=1", and "a" with
     * another source becomes "a?sl=0". A null source throws on equals.
     */
    private String addSourceLocation(String url, String source_location) {
        String sl = source_location.equals("pop_up_1star") ? "1" : "0";
        return url.contains("?") ? url + "&sl=" + sl : url + "?sl=" + sl;
    }

    //每次调微信分享的时候需要传上去一个唯一标识，和时间有关系
    private String buildTransaction(final String type) {
        // Prefixes the type to the current millis, or uses the millis alone when type is null; two
        // calls in the same millisecond produce the same id.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Returns only isWXAppInstalled from a fresh API instance registered under the app id. It is
     * checked before every share and before the network request.
     */
    private boolean isWXAppInstalledAndSupported(Context context) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
        return msgApi.isWXAppInstalled();
    }

    /**
     * Every outcome calls loadFinish once: WeChat missing, request success or request failure. The
     * passed bean is updated in place and becomes this.shareBean only when the response has all
     * three poster fields; otherwise success ends quietly with no dialog and no toast. The bean
     * must be non-null because its unionid is read first.
     */
    public void getDialogInfo(ShareBean shareBean, ShareDialogCallBack shareDialogCallBack) {
        boolean installed = isWXAppInstalledAndSupported(context);
        if (!installed) {
            ToastUtils.show("微信未安装");
            if (shareDialogCallBack != null) {
                shareDialogCallBack.loadFinish();
            }
            return;
        }
        // RxLife.as(this) ties the subscription to this presenter, so it ends with the owner's
        // lifecycle instead of calling back into a dead screen.
        Api.serviceStudy(CommonApi.class)
                .getShareInfo(shareBean.unionid)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<ShareBean>() {
                    @Override
                    public void onSuccess(ShareBean o) {
                        BookLogger.e(TAG, "onSuccess--o== " + o);
                        if (!TextUtils.isEmpty(o.star_img_url) && !TextUtils.isEmpty(o.code_content) && !TextUtils.isEmpty(o.show_msg)) {
                            shareBean.star_img_url = o.star_img_url;
                            shareBean.code_content = o.code_content;
                            shareBean.show_msg = o.show_msg;
                            CommonAioShareDialog.this.shareBean = shareBean;
                            // initDialog runs before loadFinish, so the sheet is already showing
                            // when the caller hears that loading has ended.
                            initDialog();
                        }
                        if (shareDialogCallBack != null) {
                            shareDialogCallBack.loadFinish();
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "onBookFailure--bookException== " + bookException);
                        ToastUtils.show(context.getResources().getString(R.string.common_share_fail_notice));
                        if (shareDialogCallBack != null) {
                            shareDialogCallBack.loadFinish();
                        }
                    }
                });
    }

    /**
     * Tells the caller that getDialogInfo has finished, however it ended, for example so a loading
     * indicator can be hidden.
     */
    public interface ShareDialogCallBack {
        void loadFinish();
    }
}
