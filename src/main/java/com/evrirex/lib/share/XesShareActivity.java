/*
 * Shows a dimmed bottom sheet of share targets in a five-column grid and passes the chosen target
 * and the incoming ShareEntity to XesShareBll. Callers start it through intentTo, which packs the
 * entity and app ids into the intent, keeps very long image URLs in a static field, and registers
 * a lifecycle callback on the launching activity. For the big-image share type, initData calls
 * loadImage, which downloads the image, saves remote images as a JPEG file and then shows either a
 * preview or the close area. Static fields carry the listener and click mode from the static
 * launch methods into the new instance. setCallBack must therefore run before this page's
 * onCreate, because initData copies the listener into XesShareBll there.
 */
package com.evrirex.lib.share;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.share.business.XesShareBll;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.entity.XesShareEntity;
import com.evrirex.lib.share.listener.XesLoadImageListener;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分享
 */
public class XesShareActivity extends Activity {
    /**
     * Shared by every instance: set by setCallBack, copied into XesShareBll in initData and
     * cleared in onDestroy, so each launch needs a fresh setCallBack.
     */
    private static XesShareListener mXesShareListener;
    /**
     * When true, an item click only calls share and finishes, skipping the analytics call and the
     * wait for a QQ result; intentTo resets it on every launch.
     */
    private static boolean isItemClickCallback;
    /**
     * Holds an image URL longer than 200 characters that intentTo kept out of the intent extras;
     * initData moves it back into the entity and nulls it, so it serves one launch only.
     */
    private static String imgUrl;

    GridView mShareGridView;
    ShareGridAdapter mAdapter;
    ShareEntity mShareEntity;
    List<XesShareEntity> lstXesShareEntity;
    XesShareBll xesShareBll;
    RelativeLayout rlClose;
    TextView tvCancel;
    TextView tvTitle;
    private ScrollView previewGroup;
    private ImageView previewImage;
    private DataLoadEntity dataLoadEntity;
    private NavigationBarHelper navigationBarHelper;
    private View shareContentGroup;
    private View errorMainGroup;
    /**
     * 用来管理所有过activity的contextHashcode 分享取消
     */
    static SparseArray<Application.ActivityLifecycleCallbacks> sparseArray = new SparseArray<>();

    Logger logger = LoggerFactory.getLogger(XesShareActivity.class.getSimpleName());

    XesLoadImageListener loadImageListener = new XesLoadImageListener() {

        @Override
        public void onSuccess(Drawable drawable) {
            errorMainGroup.setVisibility(View.GONE);
            shareContentGroup.setVisibility(View.VISIBLE);
            if (mShareEntity.getIsNeedPreView() == 0) {
                previewGroup.setVisibility(View.GONE);
                rlClose.setVisibility(View.VISIBLE);
            } else {
                previewGroup.setVisibility(View.VISIBLE);
                previewImage.setImageDrawable(drawable);
                rlClose.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFailed(int loadImageType) {
            errorMainGroup.setVisibility(View.VISIBLE);
            shareContentGroup.setVisibility(View.GONE);
        }
    };

    /**
     * 设置回调监听
     *
     * @param xesShareListener
     */
    public static void setCallBack(XesShareListener xesShareListener) {
        mXesShareListener = xesShareListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dim and layout attributes are applied before super.onCreate, and the title feature is
        // requested before setContentView, which the platform requires for requestWindowFeature.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xes_share);
        navigationBarHelper = new NavigationBarHelper();
        navigationBarHelper.attachAndChangeColor(this, getColor(R.color.COLOR_F7F7F8));
        setSteep(this, false);
        // Forces the window to full width and height after the content is set; the dim amount of
        // 0.4 darkens whatever shows behind it.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // Order matters: initData uses the views found by initView and may call loadImage, whose
        // callbacks toggle those same views.
        initView();
        initListener();
        initData();
    }

    /**
     * 沉浸式状态栏调用，如想自己调用强行修改状态栏，调用此接口，不想调用，不调用即可。
     */
    public void setSteep(Activity activity, boolean darkFont) {

        // On API 21 and up the status bar is made transparent and content is laid out behind it;
        // the light status bar flag is added only when darkFont is true and the API level is above
        // M. On KitKat only the translucent flag is set, and older versions are left as they are.
        // onCreate passes false, so light status bar icons are never requested from there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (darkFont && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(option);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }


    }

    private void initView() {
        mShareGridView = findViewById(R.id.gv_xes_share_content);
        rlClose = findViewById(R.id.rl_xes_share_top);
        tvCancel = findViewById(R.id.tv_xes_share_cancel);
        previewGroup = findViewById(R.id.sv_xes_share_img_preview_group);
        previewImage = findViewById(R.id.iv_xes_share_img_preview);
        shareContentGroup = findViewById(R.id.rl_xes_share_content_group);
        errorMainGroup = findViewById(R.id.rl_error_main_refresh);
        // The retry button in the error view reruns loadImage; the null check covers a click
        // before initData has set the entity.
        errorMainGroup.findViewById(R.id.btn_error_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareEntity == null) {
                    return;
                }
                loadImage();

            }
        });

        rlClose.setBackgroundResource(R.color.transparent);

        tvTitle = findViewById(R.id.tv_lib_share_title);
    }

    private void initListener() {
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing releases XesShareBll after finish, and the field is nulled so a later
                // back press or click won't release it twice.
                XesShareActivity.this.finish();
                if (xesShareBll != null) {
                    xesShareBll.release();
                    xesShareBll = null;
                }
            }
        });

        mShareGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null XesShareBll means it was already released, so the sheet just closes.
                if (xesShareBll == null) {
                    XesShareActivity.this.finish();
                    return;
                }
                // Callback mode passes the click to share and closes at once, with no analytics
                // call and no wait for a QQ result.
                if (isItemClickCallback) {
                    xesShareBll.share(lstXesShareEntity.get(position), mShareEntity);
                    XesShareActivity.this.finish();
                } else {
                    xesShareBll.share(lstXesShareEntity.get(position), mShareEntity);

                    // Normal mode also reports the chosen target to analytics.
                    xesShareBll.umsShareAgent(lstXesShareEntity.get(position), mShareEntity);
                    // QQ和QQ空间分享需等待回调后再关闭
                    if (lstXesShareEntity.get(position).getType() != XesShareConfig.TYPE_QQ &&
                            lstXesShareEntity.get(position).getType() != XesShareConfig.TYPE_QZONE) {
                        // For QQ and QQ Zone the page stays open so onActivityResult can hand the
                        // result to qqListener, which then closes it.
                        XesShareActivity.this.finish();
                    }
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports code 0 to the caller's listener, if one was set, before closing.
                if (mXesShareListener != null) {
                    mXesShareListener.onCancel(0);
                }
                XesShareActivity.this.finish();
            }
        });

    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Keys read here must match those written in intentTo; a missing entity ends the page
        // before any other state is built.
        mShareEntity = bundle.getParcelable("shareEntity");
        if (mShareEntity == null) {
            this.finish();
            return;
        }
        // An empty URL here can mean intentTo moved a long URL into the static imgUrl, so it is
        // restored and cleared. For example, a 250-character URL travels in imgUrl while the
        // parcel carries an empty string.
        if (TextUtils.isEmpty(mShareEntity.getImgUrl())) {
            mShareEntity.setImgUrl(imgUrl);
            imgUrl = null;
        }

        // Either id is null when the caller passed an empty one, since intentTo then leaves the
        // key out.
        String wxAppId = bundle.getString("wxAppID");
        String qqAppId = bundle.getString("qqAppID");
        int shareIconType = mShareEntity.getShareType();

        xesShareBll = new XesShareBll(this, wxAppId, qqAppId);
        xesShareBll.setXesShareListener(mXesShareListener);

        lstXesShareEntity = new ArrayList<>();
        // setDefaultData receives the entity and this empty list. Whatever it puts in the list
        // becomes the grid items, because the adapter keeps this same list instance.
        xesShareBll.setDefaultData(mShareEntity, lstXesShareEntity);
        // qqListener is given to XesShareBll and is also the listener used in onActivityResult, so
        // QQ results arrive in one place.
        xesShareBll.setIUiListener(qqListener);

        mShareGridView.setNumColumns(5);

        tvTitle.setBackgroundResource(R.drawable.shape_corners_8dp_solid_ffffff);
        mShareGridView.setPadding(0, XesDensityUtils.dp2px(20.0F), 0, 0);
        mAdapter = new ShareGridAdapter(this, lstXesShareEntity);
        mShareGridView.setAdapter(mAdapter);

        // Only the big-image type waits for an image. Its content stays hidden until loadImage
        // succeeds, and the DataLoadEntity created here is what loadImage and the retry button
        // rely on. Other types show the grid and close area at once, with no preview.
        if (shareIconType == XesShareConfig.SHARE_BIGIMAGE) {
            shareContentGroup.setVisibility(View.GONE);
            dataLoadEntity = new DataLoadEntity(R.id.rl_xes_share_content_group);
            loadImage();
        } else {
            previewGroup.setVisibility(View.GONE);
            shareContentGroup.setVisibility(View.VISIBLE);
            rlClose.setVisibility(View.VISIBLE);
        }
    }

    private void loadImage() {
        String imgPath = null;
        // A remote URL takes priority over a local path; with neither, a toast is shown and the
        // content group stays hidden.
        if (!TextUtils.isEmpty(mShareEntity.getImgUrl())) {
            imgPath = mShareEntity.getImgUrl();
        } else if (!TextUtils.isEmpty(mShareEntity.getImageLocalPath())) {
            imgPath = mShareEntity.getImageLocalPath();
        }

        if (TextUtils.isEmpty(imgPath)) {
            XesToastUtils.showToast(ContextManager.getContext(), "分享图失败");
            return;
        }
        // The string must name an ImageView.ScaleType constant such as CENTER_CROP; any other
        // value throws inside valueOf, is caught, and the current scale type is kept.
        if (!TextUtils.isEmpty(mShareEntity.getImageScaleType())) {
            try {
                previewImage.setScaleType(ImageView.ScaleType.valueOf(mShareEntity.getImageScaleType()));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Shows the loading state on the content group; each callback below clears it again with
        // webDataSuccess.
        dataLoadEntity.beginLoading();
        DataLoadManager.newInstance().loadDataStyle(this, dataLoadEntity);
        // Copied into an effectively final local so the anonymous listener can capture it for
        // error reports.
        String finalImgPath = imgPath;
        ImageLoader.with(this).load(imgPath)
                .asBitmap(new SingleConfig.BitmapListener() {

                    @Override
                    public void onSuccess(final Drawable drawable) {
                        // Only remote images are written to disk; an image loaded from a local
                        // path is already a file and skips this step.
                        if (!TextUtils.isEmpty(mShareEntity.getImgUrl())) {
                            try {
                                File fileDir = XesFileUtils.createOrExistsSDCardDirForFile(XesShareConfig.IMAGE_SAVE_DIR);
                                // If the save directory can't be created, the loader is stopped,
                                // the error view shown and the method returns without revealing
                                // the share grid.
                                if (fileDir == null) {
                                    Map<String, String> upMessage = new HashMap<String, String>();
                                    upMessage.put("default_key", "can not create save picture directory url " + finalImgPath);
                                    UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "XesShareError", upMessage);
                                    dataLoadEntity.webDataSuccess();
                                    DataLoadManager.newInstance().loadDataStyle(XesShareActivity.this, dataLoadEntity);
                                    errorMainGroup.setVisibility(View.VISIBLE);
                                    shareContentGroup.setVisibility(View.GONE);
                                    XesToastUtils.showToast(ContextManager.getContext(),"缓存分享图失败");
                                    return;
                                }
                                // The file name is the URL's hashCode plus .jpg, so a hashCode of
                                // -42 gives -42.jpg and saving the same URL again overwrites the
                                // same file.
                                File fileAvatar = new File(fileDir, mShareEntity.getImgUrl().hashCode() + ".jpg");
                                FileOutputStream fos = new FileOutputStream(fileAvatar);
                                try {
                                    // The cast expects the loader to deliver a BitmapDrawable; a
                                    // failure here or while writing goes to the catch below.
                                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                    fos.flush();
                                } finally {
                                    fos.close();
                                }
                                // From here the entity carries both the URL and the saved file's
                                // absolute path.
                                mShareEntity.setImageLocalPath(fileAvatar.getAbsolutePath());
                            } catch (Exception ex) {
                                Map<String, String> upMessage = new HashMap<String, String>();
                                upMessage.put("default_key", "save big pic fail url" + finalImgPath);
                                UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "XesShareError", upMessage);
                            }
                        }
                        dataLoadEntity.webDataSuccess();
                        DataLoadManager.newInstance().loadDataStyle(XesShareActivity.this, dataLoadEntity);
                        errorMainGroup.setVisibility(View.GONE);
                        shareContentGroup.setVisibility(View.VISIBLE);
                        // A zero IsNeedPreView shows the close area and no preview; any other
                        // value shows the preview and hides the close area.
                        if (mShareEntity.getIsNeedPreView() == 0) {
                            previewGroup.setVisibility(View.GONE);
                            rlClose.setVisibility(View.VISIBLE);
                        } else {
                            previewGroup.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams layoutParams = previewImage.getLayoutParams();
                            // Sets the height so the image keeps its aspect ratio at the view's
                            // width, multiplying before dividing so integer division loses little:
                            // a 1080×1920 image in a 900-pixel-wide view gets 1920 * 900 / 1080 =
                            // 1600.
                            layoutParams.height = drawable.getIntrinsicHeight() * layoutParams.width / drawable.getIntrinsicWidth();
                            previewImage.setLayoutParams(layoutParams);
                            previewImage.setImageDrawable(drawable);
                            rlClose.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail() {
                        // A load failure reports the path, stops the loader, shows a toast and
                        // shows the error view, whose retry button calls loadImage again.
                        Map<String, String> upMessage = new HashMap<String, String>();
                        upMessage.put("default_key", "load big image fail url=" + finalImgPath);
                        UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "XesShareError", upMessage);
                        dataLoadEntity.webDataSuccess();
                        XesToastUtils.showToast(ContextManager.getContext(), "分享图失败");
                        DataLoadManager.newInstance().loadDataStyle(XesShareActivity.this, dataLoadEntity);
                        errorMainGroup.setVisibility(View.VISIBLE);
                        shareContentGroup.setVisibility(View.GONE);
                    }
                });


    }

    /**
     * Adapter over the same list filled by XesShareBll.setDefaultData; each row reads its title
     * and icon from one entry.
     */
    private class ShareGridAdapter extends BaseAdapter {
        List<XesShareEntity> lstShare;

        public List<XesShareEntity> getLstShare() {
            return lstShare;
        }

        public void setLstShare(List<XesShareEntity> lstShare) {
            this.lstShare = lstShare;
        }

        public ShareGridAdapter(Context context, List<XesShareEntity> lstShare) {
            this.lstShare = lstShare;
        }

        @Override
        public int getCount() {
            return lstShare.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the entity; the click handler indexes
            // lstXesShareEntity directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            Holder holder;
            // Reuses recycled rows through a Holder kept in the view tag, so findViewById runs
            // only when a row is first inflated.
            if (itemView == null) {
                holder = new Holder();
                itemView = View.inflate(XesShareActivity.this, R.layout.item_xes_share, null);
                holder.tvShareTitle = itemView.findViewById(R.id.tv_item_share_title);
                holder.ivShareIcon = itemView.findViewById(R.id.iv_item_share_ic);
                itemView.setTag(holder);
            } else {
                holder = (Holder) itemView.getTag();
            }
            holder.tvShareTitle.setText(lstShare.get(position).getTitle());
            // The icon resource is set as the background of the Lottie view, not as an animation.
            holder.ivShareIcon.setBackgroundResource(lstShare.get(position).getIcon());
            return itemView;
        }

        class Holder {
            private TextView tvShareTitle;
            private LottieAnimationView ivShareIcon;
        }
    }

    /**
     * 跳转的方法
     *
     * @param context，上下文
     * @param shareEntity，分享entity
     * @param wxAppID，微信appid，不需要微信分享可以传null
     * @param qqAppID，qq分享appid，不需要qq分享可以传null
     */
    public static void intentTo(final Context context, ShareEntity shareEntity, String wxAppID, String qqAppID) {
        // Resets click mode so a previous five-argument launch doesn't carry over.
        isItemClickCallback = false;
        Intent intent = new Intent(context, XesShareActivity.class);
        Bundle bundle = new Bundle();
        // A URL over 200 characters is moved to the static imgUrl and blanked in the entity before
        // it is parceled, and initData puts it back; this changes the caller's entity object.
        if (shareEntity.getImgUrl() != null && shareEntity.getImgUrl().length() > 200) {
            imgUrl = shareEntity.getImgUrl();
            shareEntity.setImgUrl("");
        }
        bundle.putParcelable("shareEntity", shareEntity);
        if (!TextUtils.isEmpty(wxAppID)) {
            bundle.putString("wxAppID", wxAppID);
        }
        if (!TextUtils.isEmpty(qqAppID)) {
            bundle.putString("qqAppID", qqAppID);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
        // The slide-in transition can only be set when the caller is an Activity.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_from_bottom_short, 0);
        }
        /*
        给activity设置监听回调
         */
        Context appContext = context.getApplicationContext();
        // Registers at most one lifecycle callback per launching context, keyed by its hashCode in
        // sparseArray, so repeated launches from the same page don't stack callbacks.
        if (appContext instanceof Application) {
            final Application application = (Application) appContext;
            final int contextHashCode = context.hashCode();
            if (sparseArray.get(contextHashCode) == null) {
                Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                    }

                    @Override
                    public void onActivityStarted(Activity activity) {

                    }

                    @Override
                    public void onActivityResumed(Activity activity) {

                    }

                    @Override
                    public void onActivityPaused(Activity activity) {

                    }

                    @Override
                    public void onActivityStopped(Activity activity) {

                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        // When the launching activity is destroyed, a finish broadcast is sent and
                        // the callback removes itself from both sparseArray and the application.
                        if (activity.hashCode() == contextHashCode) {
                            activity.sendBroadcast(new Intent(XesShareBll.ACTION_ACTIVITY_FINISH));
                            sparseArray.remove(contextHashCode);
                            application.unregisterActivityLifecycleCallbacks(this);
                        }
                    }
                };
                application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
                sparseArray.put(contextHashCode, activityLifecycleCallbacks);
            }
        }
    }

    /**
     * 跳转的方法
     *
     * @param context，上下文
     * @param shareEntity，分享entity
     * @param wxAppID，微信appid，不需要微信分享可以传null
     * @param qqAppID，qq分享appid，不需要qq分享可以传null
     * @param isItmClickCallback，是否分享item点击拦截回调，不走分享逻辑
     */
    public static void intentTo(final Context context, ShareEntity shareEntity, String wxAppID, String qqAppID, boolean isItmClickCallback) {
        intentTo(context, shareEntity, wxAppID, qqAppID);
        // This is set after startActivity returns. The new page reads the flag only when a grid
        // item is clicked, so it is in place by then. The four-argument overload resets it to
        // false, so later launches start in normal mode.
        isItemClickCallback = isItmClickCallback;
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the page first; the helper is then released and nulled, as
        // in the close handler.
        super.onBackPressed();
        if (xesShareBll != null) {
            xesShareBll.release();
            xesShareBll = null;
        }
    }


    @Override
    protected void onDestroy() {
        // Detaches the navigation bar helper before super.onDestroy runs.
        if (navigationBarHelper != null) {
            navigationBarHelper.detach();
        }
        super.onDestroy();
        // Clearing the static listener stops a callback set for this page from being reused by the
        // next launch.
        if (mXesShareListener != null) {
            mXesShareListener = null;
        }
    }

    @Override
    public void finish() {
        // Every close path goes through this override, so each exit plays the slide-out animation.
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_to_bottom_short);
    }


    /**
     * onDestroy receives 1 for success, 3 for error and 2 for cancel, the same numbers as
     * SHARE_SUCCESS, SHARE_ERROR and SHARE_CANCEL, and each path then closes the page.
     */
    private IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            XesToastUtils.showToast(XesShareActivity.this, "QQ分享成功");
            if (xesShareBll != null) {
                xesShareBll.onDestroy(1);
            }
            finish();

        }

        @Override
        public void onError(UiError uiError) {
            XesToastUtils.showToast(XesShareActivity.this, "QQ分享失败");
            if (xesShareBll != null) {
                xesShareBll.onDestroy(3);
            }
            finish();
        }

        @Override
        public void onCancel() {
            XesToastUtils.showToast(XesShareActivity.this, "QQ分享取消");
            if (xesShareBll != null) {
                xesShareBll.onDestroy(2);
            }
            finish();
        }

        // Warnings are ignored and leave the page open.
        @Override
        public void onWarning(int i) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result to the Tencent SDK, which calls qqListener; for QQ targets this is
        // what closes the page, since the click handler leaves it open.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
    }
}
