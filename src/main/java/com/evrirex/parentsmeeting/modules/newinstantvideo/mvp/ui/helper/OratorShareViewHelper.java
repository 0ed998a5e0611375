/*
 * Builds a shareable picture card for an oration submission and hands it to the share UI. onCreate
 * inflates the card layout off the main thread and binds its views. showShareView then encodes the
 * entity's share URL as a QR bitmap on an IO thread and returns to the main thread to fill in text
 * and start two image loads. Once the video image has loaded and the avatar load has finished, the
 * QR code is shown and the content view is captured, saved as a PNG and passed to realShare.
 * setData touches the bound views, so inflation must finish before showShareView's result arrives.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.collection.ArrayMap;
import androidx.lifecycle.LifecycleOwner;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.evrirex.common.config.FileConfig;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.image.XesImageUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.share.XesShare;
import com.evrirex.lib.share.XesShareView;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.listener.XesShareItemClickListener;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationPlanEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ActivityUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.NewInstantVideoUtil;

import java.util.Map;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 分享
 *
 */
public class OratorShareViewHelper extends OratorBaseViewHelper<OratorShareView> {

    /**
     * Root of the inflated card. It stays null until the async inflation callback runs, and once
     * set it stops onCreate from inflating again.
     */
    private View mShareView;
    /**
     * Region of the card that is captured to produce the shared image.
     */
    private View mContentView;
    private ImageView mQrCodeIv;
    private ImageView mVideoIv;
    private ImageView mAvatarIv;
    private TextView mNameTv;
    private TextView mContentTv;
    private TextView mTotalSubmitTv;
    /**
     * QR image for the share URL, produced on an IO thread by showShareView and recycled in
     * onDestroy.
     */
    private Bitmap mQrBitmap;
    private OrationPlanEntity mOration;
    private TextView mTitleTv;
    private Context mContext;
    private ImageView mEncourageImage;
    private XesShareItemClickListener mShareListener;
    /**
     * Completion flags for the two image loads in setData, reset to false by each showShareView
     * call. Each load callback sets its own flag and starts the capture only if the other flag is
     * already set, so the later of the two loads triggers sharing.
     */
    private boolean mIsLoadAvatarImg;
    private boolean mIsLoadVideoImg;

    /**
     * The context serves inflation, image loading and sharing; realShare casts it to Activity, so
     * a non-Activity context would fail there.
     */
    public OratorShareViewHelper(Context context) {
        mContext = context;
    }

    /**
     * Recycles the QR bitmap and detaches this helper from the context's lifecycle when the
     * context is a LifecycleOwner. It then drops the context, so later realShare and isPortrait
     * calls return early.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mQrBitmap != null) {
            mQrBitmap.recycle();
        }
        if (mContext != null && mContext instanceof LifecycleOwner) {
            ((LifecycleOwner) mContext).getLifecycle()
                    .removeObserver(this);
        }
        mContext = null;
    }


    @Override
    public void onCreate(OratorShareView page) {
        super.onCreate(page);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Inflating with a null parent gives a detached view; this code only captures it and never
        // attaches it to a parent.
        if (mShareView == null && mContext != null) {
            AsyncLayoutInflater inflater = new AsyncLayoutInflater(mContext);
            inflater.inflate(R.layout.orator_layout_xxyjj_share_view, null, new AsyncLayoutInflater.OnInflateFinishedListener() {
                @Override
                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                    // Runs on the main thread once inflation completes; view lookups are only
                    // possible from this point.
                    mShareView = view;
                    initShareView();
                }
            });
        }
    }


    /**
     * Starts one share attempt: stores the entity and listener, clears both load flags, then
     * builds the QR code before filling the card. The QR size passed is 272 by 272 pixels, not dp.
     */
    public void showShareView(OrationPlanEntity oration, XesShareItemClickListener shareListener) {
        mOration = oration;
        mShareListener = shareListener;
        mIsLoadAvatarImg = false;
        mIsLoadVideoImg = false;
        Single.just(oration).subscribeOn(Schedulers.io()).map(new Func1<OrationPlanEntity, Bitmap>() {
            @Override
            public Bitmap call(OrationPlanEntity orationPlanEntity) // 传递内容到数据处理
            {
                // Reads the field rather than the argument; both hold the same entity because the
                // field is assigned just above. When it is null, the previous mQrBitmap is
                // returned unchanged.
                if (mOration != null) {
                    String share_url = mOration.getOrationShare().getShare_info().getShare_url();
                    mQrBitmap = createQrCode(share_url, 272, 272);
                }
                return mQrBitmap;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Bitmap>() {
            @Override
            public void call(Bitmap bitmap) {
                // setData runs on the main thread whatever bitmap came back, because it updates
                // views.
                setData();
            }
        });
    }

    /**
     * Must run after inflation, since every lookup goes through mShareView. Turning off horizontal
     * scrolling lets the four text views wrap onto several lines. The video image is fixed to 320
     * by 180 dp, a 16:9 frame, with 8 dp side margins.
     */
    public void initShareView() {
        mContentView = mShareView.findViewById(R.id.v_page_xxyjj_result_share_content);
        mQrCodeIv = mShareView.findViewById(R.id.v_page_xxyjj_result_share_erweima);
        mVideoIv = mShareView.findViewById(R.id.orator_xxyjj_share_video_item_image);
        mEncourageImage = mShareView.findViewById(R.id.tv_result_encourage_title_image);
        mAvatarIv = mShareView.findViewById(R.id.iv_page_chi_result_share_avatar);
        mNameTv = mShareView.findViewById(R.id.tv_xxyjj_result_report_share_name);
        mContentTv = mShareView.findViewById(R.id.tv_xxyjj_result_report_share_content);
        mTotalSubmitTv = mShareView.findViewById(R.id.tv_page_xxyjj_result_share_total_submit);
        mTitleTv = mShareView.findViewById(R.id.tv_xxyjj_share_page_title);
        mTitleTv.setHorizontallyScrolling(false);
        mTotalSubmitTv.setHorizontallyScrolling(false);
        mNameTv.setHorizontallyScrolling(false);
        mContentTv.setHorizontallyScrolling(false);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mVideoIv.getLayoutParams();
        layoutParams.width = XesDensityUtils.dp2px(320);
        layoutParams.height = XesDensityUtils.dp2px(180);
        layoutParams.leftMargin = XesDensityUtils.dp2px(8);
        layoutParams.rightMargin = XesDensityUtils.dp2px(8);
        mVideoIv.setLayoutParams(layoutParams);
    }

    /**
     * Sets the title background and fills in the encourage text, name and submit count. Image
     * loads start only when ActivityUtils reports the context as active.
     */
    private void setData() {
        int background = getBackgroundByTitle(mOration);
        mTitleTv.setBackgroundResource(background);
        if (mOration != null) {
            mContentTv.setText(mOration.getSubmitInfo().getEncourageText());
            mNameTv.setText(mOration.getStuName());
            // For example, a count of 5 is shown as 累计提交5次.
            mTotalSubmitTv.setText("累计提交" + mOration.getSubmitCount() + "次");
        }
        if (ActivityUtils.isActiveted(mContext)) {
            if (mOration != null) {
                ImageLoader.with(mContext)
                        .load(mOration.getSubmitInfo().getEncourageImageUrl()).into(mEncourageImage);

                // This load is the only one that sets mIsLoadVideoImg. On failure it only shows a
                // toast, so no share starts. When mOration is null this load is skipped, with the
                // same result.
                ImageLoader.with(mContext)
                        .error(R.drawable.xxyjj_xin_zhanweitu2)
                        .placeHolder(R.drawable.xxyjj_xin_zhanweitu)
                        .load(mOration.getSubmitInfo().getImageUrl()).into(mVideoIv, new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        mIsLoadVideoImg = true;
                        if (mIsLoadAvatarImg) {
                            // The QR bitmap is null when the share URL was empty or encoding
                            // failed; in that case the QR view is left as it is and the card is
                            // still captured.
                            if (mQrBitmap != null) {
                                mQrCodeIv.setImageBitmap(mQrBitmap);
                            }
                            shotShareImage();
                        }
                    }

                    @Override
                    public void onFail() {
                        XesToastUtils.showToast("图片加载失败，请稍后重试");
                    }
                });
            } else {
                XesToastUtils.showToast("视频首帧获取失败");
            }
            // The avatar load counts as finished on success and on failure alike, so a missing
            // avatar does not block sharing. With no entity, an empty URL is passed.
            ImageLoader.with(mContext)
                    .load(mOration == null ? "" : mOration.getStuImg())
                    .placeHolder(R.drawable.defult_head_img)
                    .into(mAvatarIv, new SingleConfig.BitmapListener() {
                        @Override
                        public void onSuccess(Drawable drawable) {
                            mIsLoadAvatarImg = true;
                            if (mIsLoadVideoImg) {
                                mQrCodeIv.setImageBitmap(mQrBitmap);
                                shotShareImage();
                            }
                        }

                        @Override
                        public void onFail() {
                            mIsLoadAvatarImg = true;
                            if (mIsLoadVideoImg) {
                                mQrCodeIv.setImageBitmap(mQrBitmap);
                                shotShareImage();
                            }
                        }
                    });
        }
    }

    /**
     * Maps the four known title strings to their banner drawables. A null entity or any other
     * title falls through to the default, which is the same drawable as the first case.
     */
    private int getBackgroundByTitle(OrationPlanEntity oration) {
        if (oration != null) {
            String title = oration.getTitle();
            switch (title) {
                case "小小演说家":
                    return R.drawable.xxyjj_title_xxysj;
                case "口述小大人":
                    return R.drawable.xxyjj_title_ksxdr;
                case "口语小达人":
                    return R.drawable.xxyjj_title_kyxdr;
                case "萌娃小讲师":
                    return R.drawable.xxyjj_title_mwxjs;
                default:
                    break;
            }
        }
        return R.drawable.xxyjj_title_xxysj;
    }

    /**
     * 用于创建二维码
     *
     * @param text   url
     * @param width  宽
     * @param height 高
     * @return Bitmap
     */
    public Bitmap createQrCode(String text, int width, int height) {
        // Returns null for null or empty text without encoding anything.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new ArrayMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");     //指定字符编码为“utf-8”
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M); //指定二维码的纠错等级为中级
        hints.put(EncodeHintType.MARGIN, 0); //设置图片的边距
        QRCodeWriter writer = new QRCodeWriter();
        try {
            // The requested width and height are passed to encode, so the matrix comes back at the
            // bitmap's size and can be indexed pixel by pixel below.
            BitMatrix bitMatrix = writer.encode(text, BarcodeFormat.QR_CODE, width, height, hints);
            // Pixels are stored row by row, so point (x, y) is at index y * width + x. For a width
            // of 272, point (3, 2) is index 2 * 272 + 3 = 547.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Set modules get 0x00000000. RGB_565 has no alpha channel, so this is
                        // stored as black, while clear modules become white.
                        pixels[y * width + x] = 0x00000000;
                    } else {
                        pixels[y * width + x] = 0xFFFFFFFF;
                    }
                }
            }
            return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 截取报告照片
     */
    private void shotShareImage() {
        // The argument to Single.just is evaluated at once, so the view capture happens on the
        // calling thread, here the main thread. Only the PNG write moves to the IO thread. Sharing
        // is skipped when saving fails and null comes back.
        Single.just(shotShareImage(mContentView)).subscribeOn(Schedulers.io()).map(new Func1<Bitmap, String>() {
            @Override
            public String call(Bitmap bitmap) {
                return saveSnapshotImage(bitmap);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String path) {
                if (path != null) {
                    realShare(path);
                }
            }
        });
    }

    /**
     * 截图
     */
    private Bitmap shotShareImage(View contentView) {
        // Captures the content view at 240 by 380 dp whatever the orientation.
        return NewInstantVideoUtil.snapshot(contentView, XesDensityUtils.dp2px(240), XesDensityUtils.dp2px(380));
    }


    /**
     * 保存报告照片
     */
    private String saveSnapshotImage(Bitmap shareBitmap) {
        // The file name begins with a dot after the slash, giving a hidden file named by the
        // current time in milliseconds. Returns null when the save reports failure.
        String imgPath = XesFileUtils.createOrExistsSDCardDirForFile(FileConfig.savePathImageDir)
                + "/." + System.currentTimeMillis() + ".png";
        return XesImageUtils.save(shareBitmap, imgPath, Bitmap.CompressFormat.PNG) ? imgPath : null;
    }


    /**
     * Another capture path that writes the file through viewShot and shares from its callback. Its
     * size follows orientation: 240 by 380 dp in portrait, 640 by 360 dp otherwise. Its file name
     * has no leading dot.
     */
    private void shotShareView() {
        String imgPath = XesFileUtils.createOrExistsSDCardDirForFile(FileConfig.savePathImageDir)
                + "/" + System.currentTimeMillis() + ".png";
        int width = XesDensityUtils.dp2px(isPortrait() ? 240 : 640);
        int height = XesDensityUtils.dp2px(isPortrait() ? 380 : 360);
        NewInstantVideoUtil.viewShot(mContentView, imgPath, width, height, new NewInstantVideoUtil.ShotListener() {
            @Override
            public void onSuccess(Bitmap bitmap, String filePath) {
                realShare(filePath);
            }
        });
    }


    private void realShare(String imgPath) {
        // Returns early once the context is gone or the activity is finishing or destroyed, since
        // the share UI needs a live Activity. This also covers a save that completes after
        // onDestroy.
        if (mContext == null || ((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed()) {
            return;
        }
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setImageLocalPath(imgPath);
        shareEntity.setShareScene(47);
        shareEntity.setShareType(2);
        // These centered, wrap-content params with 8 dp top and bottom margins are used only by
        // the landscape share view.
        FrameLayout.LayoutParams wrapParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wrapParams.topMargin = XesDensityUtils.dp2px(8);
        wrapParams.bottomMargin = XesDensityUtils.dp2px(8);
        wrapParams.gravity = Gravity.CENTER_HORIZONTAL;

        // Portrait opens the share library's standard entry point; any other orientation shows an
        // XesShareView that uses the params above.
        if (isPortrait()) {
            XesShare.openXesShare((Activity) mContext, shareEntity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId(), mShareListener);
        } else {
            new XesShareView((Activity) mContext, shareEntity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId(), wrapParams, 6, mShareListener).show();
        }
    }

    private boolean isPortrait() {
        // Without a context the orientation counts as not portrait, which selects the landscape
        // sizes and share view.
        if (mContext == null) {
            return false;
        }
        return mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

}
