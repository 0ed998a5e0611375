/*
 * Builds a share sheet that combines a background image, a remote picture, a QR code and a message
 * into one poster bitmap and sends it to the WeChat SDK as an image. getDialogInfo is the usual
 * entry: it checks that the app is installed, fetches the share fields for the bean's unionid,
 * stores them and opens the dialog through initDialog. initDialog slides the panel up with a
 * spring animation, loads star_img_url with Glide and builds postBitmap once the image arrives.
 * The two share buttons refuse to send until postBitmap exists; they then flatten transparency
 * against white, send to a chat or the timeline, record a tracking event and close the sheet.
 * Subscriptions are tied to the LifecycleOwner passed to BasePresenter.
 */
package com.garrora.publish.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.dynamicanimation.animation.SpringAnimation;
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

public class CommonLeapShareDialog extends BasePresenter {
    private Context context;
    private BaseDialog dialog;
    private int theme;

    private IWXAPI api;
    /**
     * Log tag used for timing and network messages.
     */
    private String TAG = "CommonAioShareDialog";

    /**
     * Passed to tracking calls, and addSourceLocation maps it to the sl parameter of the QR
     * content.
     */
    private String source;

    public CommonLeapShareDialog(LifecycleOwner owner, Context context, int theme, String source) {
        super(owner);
        // Besides showing the dialog, initDialog casts this context to Activity to check that it
        // is not destroyed, so it must be an Activity.
        this.context = context;
        this.theme = theme;
        this.source = source;
    }

    /**
     * @param context
     * @param type        0微信分享，1朋友圈分享
     * @param wxShareBean 分享的标题与描述
     */
    public void makeWXEntry(Context context, int type, ShareBean wxShareBean) {
        // Needs postBitmap; both share buttons check that it is non-null before calling this.
        WXMediaMessage mediaMessage = new WXMediaMessage();

        mediaMessage.title = wxShareBean.title;
        mediaMessage.description = wxShareBean.description;

        SendMessageToWX.Req req = new SendMessageToWX.Req();

        req.transaction = String.valueOf(System.currentTimeMillis());

        BookLogger.e(TAG, "time start = " + System.currentTimeMillis());
        // Transparency is flattened against white before the bitmap is wrapped, so transparent
        // parts of the poster come out white.
        Bitmap bitmap = changeColor(postBitmap);
        BookLogger.e(TAG, "time end = " + System.currentTimeMillis());

        WXImageObject imageObject = new WXImageObject(bitmap);
        mediaMessage.mediaObject = imageObject;
        req.message = mediaMessage;
        req.scene = type;
        // The final transaction is "img" followed by the current time in milliseconds, replacing
        // the plain timestamp set earlier.
        req.transaction = buildTransaction("img");

        // A new API instance is created and stored on every share, then used to send the request.
        api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER", true);
        api.sendReq(req);
    }


    /**
     * Composed poster set by the Glide callback in initDialog; null until the image loads and
     * composing succeeds, which blocks both share buttons.
     */
    public Bitmap postBitmap;

    /**
     * 分享到朋友圈
     */
    public void shareToTimeline() {
        // Scene 1 sends to the timeline, like the group button in initDialog, but this path skips
        // the installed check, tracking and dismissal.
        makeWXEntry(context, 1, shareBean);
    }

    // 将每个像素按透明度与白色混合，得到不透明的图片
    public static Bitmap changeColor(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // One int per pixel, filled row by row so index matches the row-major layout that
        // Bitmap.createBitmap expects.
        int[] pix = new int[w * h];
        int index = 0;
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                // getPixel takes (x, y), so j is the column and i the row.
                int pixel = bitmap.getPixel(j, i);
                pix[index] = getMixtureWhite(pixel);
                index++;
            }
        }
        return Bitmap.createBitmap(pix, w, h, Bitmap.Config.ARGB_8888);
    }

    private static int getMixtureWhite(int color) {
        final int a = Color.alpha(color);
        final int r = Color.red(color);
        final int g = Color.green(color);
        final int b = Color.blue(color);
        int newR = getSingleMixtureWhite(r, a);
        int newG = getSingleMixtureWhite(g, a);
        int newB = getSingleMixtureWhite(b, a);
        // Color.rgb gives alpha 255, so every pixel of the result is opaque.
        return Color.rgb(newR, newG, newB);
    }

    private static int getSingleMixtureWhite(int color1, int alpha) {
        // Blends a channel with white by alpha, with integer division: channel 100 at alpha 100
        // gives 10000/255 = 39, plus 155, so 194; alpha 0 gives 255 and alpha 255 keeps the
        // channel.
        int newI = color1 * alpha / 255 + 255 - alpha;
        // For channels and alpha in 0 to 255 the sum peaks at 255, so this cap only limits the
        // result to a valid channel value.
        return newI <= 255 ? newI : 255;
    }


    private ShareBean shareBean;

    public ShareBean getShareBean() {
        return shareBean;
    }

    public void setShareBean(ShareBean bean) {
        this.shareBean = bean;
    }

    /**
     * True when no share bean is set; initDialog shows the failure toast and stops in that case.
     */
    private boolean isRightShareBean() {
        return shareBean == null;
    }

    public void disMissDialog() {
        // Safe to call before initDialog has ever built a dialog.
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
    }

    private ImageView shareImg;

    public void initDialog() {
        if (isRightShareBean()) {
            ToastUtils.show(context.getResources().getString(R.string.common_share_fail_notice));
            return;
        }
        // A new dialog is built on every call; the field keeps only the latest, which the share
        // buttons and disMissDialog use.
        dialog = new BaseDialog(context, theme);

        View contentView = View.inflate(context, R.layout.common_leap_share_dialog, null);
        dialog.setContentView(contentView);

        Window feedback_window = dialog.getWindow();
        feedback_window.setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(false);
        feedback_window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView wx_share = contentView.findViewById(R.id.wx_share);
        TextView wx_share_group = contentView.findViewById(R.id.wx_share_group);
        View textCl = contentView.findViewById(R.id.textCl);

        SpringAnimationUtil springAnimationUtil = new SpringAnimationUtil(
                textCl,
                SpringAnimation.TRANSLATION_Y,
                ScreenUtil.getScreenHeight(context) + ScreenUtil.dip2px(238f),
                0,
                () -> {
                });
        springAnimationUtil.init();
        springAnimationUtil.startAnim();
        TextView cancel = contentView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the entry animation in reverse to slide the panel off screen.
                SpringAnimationUtil springAnimationUtil = new SpringAnimationUtil(
                        textCl,
                        SpringAnimation.TRANSLATION_Y,
                        0,
                        ScreenUtil.getScreenHeight(context) + ScreenUtil.dip2px(238f),
                        () -> {
                        });
                springAnimationUtil.init();
                springAnimationUtil.startAnim();
                // Cancels the dialog 150 ms later, so the slide-out starts before the window goes
                // away.
                cancel.postDelayed(dialog::cancel, 150);
            }
        });

        wx_share_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isWXAppInstalledAndSupported(context)) {
                    ToastUtils.show("微信未安装");
                } else {
                    if (postBitmap != null) {
                        makeWXEntry(context, 1, shareBean);
                        // The final "2" marks the timeline channel in tracking; the chat button
                        // sends "1".
                        CommonAioTrackUtil.shareChannelClickTrack(shareBean.sku_name, shareBean.channelName, shareBean.sku_unid, shareBean.card_name, source, "2");
                        dialog.dismiss();
                    } else {
                        ToastUtils.show("图片还未准备好");
                    }
                }
            }
        });

        wx_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isWXAppInstalledAndSupported(context)) {
                    ToastUtils.show("微信未安装");
                } else {
                    if (postBitmap != null) {
                        makeWXEntry(context, 0, shareBean);
                        CommonAioTrackUtil.shareChannelClickTrack(shareBean.sku_name, shareBean.channelName, shareBean.sku_unid, shareBean.card_name, source, "1");
                        dialog.dismiss();
                    } else {
                        ToastUtils.show("图片还未准备好");
                    }
                }
            }
        });

        shareImg = contentView.findViewById(R.id.shareImg);
        // Decoded synchronously on every initDialog call and kept for the Glide callback below.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.common_share_img_bg);
        // Skips the image load when the Activity is already destroyed; the dialog is still shown,
        // but postBitmap stays null.
        if (context != null && !((Activity) context).isDestroyed()) {
            Glide.with(context)
                    .asBitmap().load(shareBean.star_img_url).apply(new RequestOptions())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            try {
                                // Passes the background, the QR content with the sl flag, the
                                // loaded image and the message; any exception leaves postBitmap
                                // unchanged and shows a retry toast.
                                postBitmap = CreateQRCode.mixBitmap(bitmap, addSourceLocation(shareBean.code_content, source), resource, shareBean.show_msg);
                                shareImg.setImageBitmap(postBitmap);
                            } catch (Exception e) {
                                ToastUtils.show("图片合成失败，请重试");
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        }
                    });
        }
        dialog.show();
        CommonAioTrackUtil.startShareClickTrack(shareBean.channelName, shareBean.sku_name, shareBean.sku_unid, shareBean.card_name, source);
    }

    private String addSourceLocation(String codeContent, String source_location) {
        // Only "pop_up_1star" maps to 1 and every other source maps to 0; source must be non-null,
        // since equals is called on it.
        if (source_location.equals("pop_up_1star")) {//一星
            source_location = "1";
        } else {
            source_location = "0";
        }

        // Uses & when a query already exists: "a?b=c" becomes "a?b=c&sl=0" and "a" becomes
        // "a?sl=1" for the one-star source.
        if (codeContent.contains("?")) {
            codeContent += "&sl=" + source_location;
        } else {
            codeContent += "?sl=" + source_location;
        }
        return codeContent;
    }

    //用于标示每次请求的唯一性------transaction保证唯一
    private String buildTransaction(final String type) {
        // Values are unique only across calls at least one millisecond apart, because the suffix
        // is the current time in milliseconds.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    //判断是否安装了微信
    private boolean isWXAppInstalledAndSupported(Context context) {
        // Registers the app with a fresh API instance on every check, then reports only whether
        // the app is installed.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);

        // 将该app注册到微信
        msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
        return msgApi.isWXAppInstalled();
    }

    /**
     * 网络请求  获取分享需要的字段
     *
     * @param shareDialogCallBack
     */
    public void getDialogInfo(ShareBean shareBean, ShareDialogCallBack shareDialogCallBack) {
        // When the app is missing the request is skipped, but loadFinish still runs so the caller
        // can end its loading state.
        if (!isWXAppInstalledAndSupported(context)) {
            ToastUtils.show("微信未安装");
            shareDialogCallBack.loadFinish();
        } else {
            Api.serviceStudy(CommonApi.class)
                    .getShareInfo(shareBean.unionid)
                    .compose(new BaseChTranformer<>())
                    .as(RxLife.as(this))
                    .subscribe(new BookCallback<ShareBean>() {
                        @Override
                        public void onSuccess(ShareBean o) {
                            BookLogger.e(TAG, "onSuccess--o== " + o);
                            // Opens the dialog only when all three poster fields are non-empty;
                            // otherwise the caller just gets loadFinish.
                            if (!TextUtils.isEmpty(o.star_img_url) && !TextUtils.isEmpty(o.code_content) && !TextUtils.isEmpty(o.show_msg)) {
                                shareBean.star_img_url = o.star_img_url;
                                shareBean.code_content = o.code_content;
                                shareBean.show_msg = o.show_msg;
                                // The fields are copied into the caller's bean, which becomes the
                                // stored share bean that initDialog reads.
                                setShareBean(shareBean);
                                initDialog();
                            }
                            if (shareDialogCallBack != null) {
                                shareDialogCallBack.loadFinish();
                            }
                        }

                        /**
                         * Book Api exception
                         *
                         * @param bookException Book对象
                         */
                        @Override
                        public void onBookFailure(BookException bookException) {
                            BookLogger.e(TAG, "onBookFailure--bookException== " + bookException);
                            // The failure toast is followed by loadFinish, the same as on success.
                            ToastUtils.show(context.getResources().getString(R.string.common_share_fail_notice));
                            if (shareDialogCallBack != null) {
                                shareDialogCallBack.loadFinish();
                            }
                        }
                    });
        }
    }

    /**
     * Callback signalling that the share-info load has ended, whether or not a dialog was shown.
     */
    public interface ShareDialogCallBack {
        public void loadFinish();
    }
}
