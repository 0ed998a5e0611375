/*
 * Builds and immediately shows a full-screen popup, anchored at the bottom, that lets the user
 * pick a share channel for a ShareEntity. Each constructor stores its arguments and then runs
 * init, initView, initListener, initData and show in that order, because each step uses views or
 * objects that the step before it created. initData has XesShareBll fill the channel list that the
 * grid adapter displays. Tapping a cell passes that channel and the entity back to XesShareBll and
 * closes the popup. For share type 2 the share image is loaded first and, when it comes from a
 * URL, saved as a local JPEG; a loading state and an error group with a retry button are switched
 * around it.
 */
package com.evrirex.lib.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.share.business.XesShareBll;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.entity.XesShareEntity;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class XesShareView {
    private Logger logger = LoggerFactory.getLogger("XesShareView");
    private Activity mContext;
    private ShareEntity mShareEntity;
    private GridView mShareGridView;
    private ShareGridAdapter mAdapter;
    private RelativeLayout rlClose;
    private TextView tvCancel;
    private ImageView previewImage;
    private ScrollView previewGroup;
    private PopupWindow popupWindow;
    private View mView;
    /**
     * Stored only so that initData can pass them to the XesShareBll constructor.
     */
    private String wxAppID;
    private String qqAppID;
    /**
     * Created in initData; the close, cancel and grid click handlers all call into it.
     */
    private XesShareBll xesShareBll;
    /**
     * Filled by XesShareBll.setDefaultData; the adapter shows this same list object, so a grid
     * position indexes straight into it.
     */
    private List<XesShareEntity> lstXesShareEntity;
    private View shareContentGroup;
    /**
     * Created only for share type 2; loadImage calls it without a null check.
     */
    private DataLoadEntity dataLoadEntity;
    private View errorMainGroup;

    /**
     * Stays null when the shortest constructor is used; it is passed to XesShareBll either way.
     */
    XesShareListener xesShareListener;

    /**
     * When null, the preview image is sized to the screen width with wrapped height. A
     * WRAP_CONTENT width with a MATCH_PARENT height makes loadImage work out the width from the
     * image's aspect ratio.
     */
    private FrameLayout.LayoutParams previewLayout;
    //该参数用于设置gridview的列数，为0时按分享渠道个数决定
    private int columns;

    /**
     * Uses default preview sizing, a column count of 0 (chosen from the channel count) and no
     * listener.
     */
    public XesShareView(Activity context, ShareEntity shareEntity, String wxAppID, String qqAppID) {
        mContext = context;
        mShareEntity = shareEntity;
        this.wxAppID = wxAppID;
        this.qqAppID = qqAppID;
        init();
        initView();
        initListener();
        initData();
        show();
    }

    /**
     * Same as the other constructors, plus caller-supplied preview layout params and column
     * override.
     */
    public XesShareView(Activity context, ShareEntity shareEntity, String wxAppID, String qqAppID, FrameLayout.LayoutParams layoutParams,
                        int columns, XesShareListener xesShareListener) {
        mContext = context;
        mShareEntity = shareEntity;
        this.wxAppID = wxAppID;
        this.qqAppID = qqAppID;
        this.previewLayout = layoutParams;
        this.columns = columns;
        this.xesShareListener = xesShareListener;
        init();
        initView();
        initListener();
        initData();
        show();
    }

    public XesShareView(Activity context, ShareEntity shareEntity, String wxAppID, String qqAppID, XesShareListener xesShareListener) {
        mContext = context;
        mShareEntity = shareEntity;
        this.wxAppID = wxAppID;
        this.qqAppID = qqAppID;
        this.xesShareListener = xesShareListener;
        init();
        initView();
        initListener();
        initData();
        show();
    }

    /**
     * 分享弹窗展示
     */
    public void show() {
        // The popup is MATCH_PARENT in both directions, so at offset 0,0 with BOTTOM gravity it
        // covers the window.
        popupWindow.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
    }

    private void init() {
        // Inflated with no parent, so the popup's own MATCH_PARENT size, not the root's XML
        // params, sets the outer size.
        mView = LayoutInflater.from(mContext).inflate(R.layout.pop_xes_share, null);
        addPopupWindow();
    }

    private void addPopupWindow() {
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(mView);
        popupWindow.setAnimationStyle(R.style.pop_win_share_anim_style);
        // A focusable popup that is touchable outside and has a non-null background is closed by
        // the platform on back presses and outside taps.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    private void initView() {
        mShareGridView = mView.findViewById(R.id.gv_xes_share_content);
        rlClose = mView.findViewById(R.id.rl_xes_share_top);
        tvCancel = mView.findViewById(R.id.tv_xes_share_cancel);
        previewGroup = mView.findViewById(R.id.sv_xes_share_img_preview_group);
        previewImage = mView.findViewById(R.id.iv_xes_share_img_preview);
        // previewLayout is already set here, because the constructors assign fields before they
        // call initView.
        if (previewLayout == null) {
            int screenWidth = XesScreenUtils.getScreenWidth();
            ViewGroup.LayoutParams params = previewImage.getLayoutParams();
            params.width = screenWidth;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            previewImage.setLayoutParams(params);
        } else {
            previewImage.setLayoutParams(previewLayout);
        }
        shareContentGroup = mView.findViewById(R.id.rl_xes_share_content_group);
        errorMainGroup = mView.findViewById(R.id.rl_error_main_refresh);
        View errorSubGroup = errorMainGroup.findViewById(R.id.btn_error_refresh);
        // The retry button in the error group runs the whole image load again, including the
        // loading state and another layout listener.
        errorSubGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareEntity == null) {
                    return;
                }
                loadImage();
            }
        });
    }

    private void initListener() {
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close and cancel both call onDestroy(2) after dismissing; picking a channel
                // dismisses without calling onDestroy.
                popupWindow.dismiss();
                xesShareBll.onDestroy(2);
            }
        });

        mShareGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The channel is shared first and then reported through umsShareAgent, and only
                // then is the popup closed.
                xesShareBll.share(lstXesShareEntity.get(position), mShareEntity);
                xesShareBll.umsShareAgent(lstXesShareEntity.get(position), mShareEntity);
                popupWindow.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                xesShareBll.onDestroy(2);
            }
        });
    }

    private void initData() {
        int shareType = mShareEntity.getShareType();
        xesShareBll = new XesShareBll(mContext, wxAppID, qqAppID);
        xesShareBll.setShareEntity(mShareEntity);
        lstXesShareEntity = new ArrayList<>();
        xesShareBll.setXesShareListener(xesShareListener);
        xesShareBll.setDefaultData(mShareEntity, lstXesShareEntity);
        // One channel gives one column, two give two, and any other count (0 or 5, say) gives
        // three. A non-zero columns value then overrides this, so 5 channels with columns 4 end up
        // with 4.
        if (lstXesShareEntity.size() == 1) {
            mShareGridView.setNumColumns(1);
        } else if (lstXesShareEntity.size() == 2) {
            mShareGridView.setNumColumns(2);
        } else {
            mShareGridView.setNumColumns(3);
        }
        if (columns != 0) {
            mShareGridView.setNumColumns(columns);
        }
        mAdapter = new ShareGridAdapter(lstXesShareEntity);
        mShareGridView.setAdapter(mAdapter);
        // share type 2: image share, preview is loaded first
        if (shareType == 2) {
            // The channel grid stays hidden until the image arrives, and the load state is tied to
            // the content group's id.
            shareContentGroup.setVisibility(View.GONE);
            dataLoadEntity = new DataLoadEntity(R.id.rl_xes_share_content_group);
            loadImage();
        } else {
            // For other share types there is no preview, so the channels and the close bar show at
            // once.
            previewGroup.setVisibility(View.GONE);
            shareContentGroup.setVisibility(View.VISIBLE);
            rlClose.setVisibility(View.VISIBLE);
        }
    }

    private void loadImage() {
        // Waits until the preview group has a size and the image view holds a drawable. It removes
        // itself only once that check passes, so it runs again on each layout until then.
        previewGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (previewGroup.getWidth() == 0 || previewGroup.getHeight() == 0 || previewImage.getDrawable() == null) {
                    return;
                }
                if (previewLayout != null) {
                    if (previewLayout.width == ViewGroup.LayoutParams.WRAP_CONTENT && previewLayout.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                        // Fills the available height and scales the width to match. For a group
                        // 1000 high with topMargin 100 and a 600x1200 image: itemHeight 900, width
                        // 600*900/1200 = 450. Multiplying before dividing keeps the integer result
                        // from truncating early.
                        int itemHeight = previewGroup.getHeight() - previewLayout.topMargin;
                        int imageViewWidth = previewImage.getDrawable().getIntrinsicWidth();
                        int imageViewHeight = previewImage.getDrawable().getIntrinsicHeight();
                        int itemWidth = imageViewWidth * itemHeight / imageViewHeight;
                        previewLayout.width = itemWidth;
                        previewLayout.height = itemHeight;
                        previewImage.setLayoutParams(previewLayout);
                    }
                }
                previewGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        String imgPath = null;
        // A remote URL takes priority over a local path when both are set.
        if (!TextUtils.isEmpty(mShareEntity.getImgUrl())) {
            imgPath = mShareEntity.getImgUrl();
        } else if (!TextUtils.isEmpty(mShareEntity.getImageLocalPath())) {
            imgPath = mShareEntity.getImageLocalPath();
        }
        // Returns before the loading state starts, so for share type 2 the content group stays
        // hidden from initData.
        if (TextUtils.isEmpty(imgPath)) {
            XesToastUtils.showToast(ContextManager.getContext(), "分享图失败");
            return;
        }
        if (!TextUtils.isEmpty(mShareEntity.getImageScaleType())) {
            try {
                // The string must exactly match an enum constant name such as CENTER_CROP. Any
                // other value throws, the exception is caught, and the view keeps its current
                // scale type.
                ImageView.ScaleType scaleType = ImageView.ScaleType.valueOf(mShareEntity.getImageScaleType());
                previewImage.setScaleType(scaleType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dataLoadEntity.beginLoading();
        DataLoadManager.newInstance().loadDataStyle(mContext, dataLoadEntity);
        // A final copy is needed so the anonymous listener can put the path in its failure logs.
        final String finalImgPath = imgPath;
        ImageLoader.with(mContext).load(imgPath).asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                // Only images loaded from a URL are saved; a local path is used as it is.
                if (!TextUtils.isEmpty(mShareEntity.getImgUrl())) {
                    try {
                        String diskCachePath = "parentsmeeting" + File.separator + "cache_images" + File.separator;
                        File saveBigFileDir = XesFileUtils.createOrExistsSDCardDirForFile(diskCachePath);
                        // If the cache folder cannot be created, this is reported, loading ends,
                        // and the error group with retry replaces the channels. The preview is
                        // then never shown.
                        if (null == saveBigFileDir) {
                            HashMap<String, String> logHashMap = new HashMap<>();
                            logHashMap.put("default_key", "can not create save picture directory url " + finalImgPath);
                            UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "XesShareError", logHashMap);
                            dataLoadEntity.webDataSuccess();
                            DataLoadManager.newInstance().loadDataStyle(mContext, dataLoadEntity);
                            errorMainGroup.setVisibility(View.VISIBLE);
                            shareContentGroup.setVisibility(View.GONE);
                            XesToastUtils.showToast(ContextManager.getContext(), "缓存分享图失败");
                            return;
                        }
                        // The file name is the URL's hashCode, so loading the same URL again
                        // overwrites the earlier copy.
                        File savedFile = new File(saveBigFileDir, mShareEntity.getImgUrl().hashCode() + ".jpg");
                        FileOutputStream fos = new FileOutputStream(savedFile);
                        try {
                            // A drawable that is not a BitmapDrawable throws here. The catch below
                            // then only reports it, and the entity's local path is left unchanged.
                            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                            Bitmap bitmap = bitmapDrawable.getBitmap();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                        } finally {
                            // Runs even when compressing fails, so the stream is closed before the
                            // outer catch reports the error.
                            fos.close();
                        }
                        // Writes the cached file's absolute path onto the shared entity, replacing
                        // any local path it had before.
                        mShareEntity.setImageLocalPath(savedFile.getAbsolutePath());
                    } catch (Exception e) {
                        // A failed save is only logged; the code below still shows the channels
                        // and the preview.
                        HashMap<String, String> logHashMap = new HashMap<>();
                        logHashMap.put("default_key", "save big pic fail url" + finalImgPath);
                        UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "XesShareError", logHashMap);
                    }
                }
                // Loading ends and the channels are shown on every successful load, including
                // after a retry that follows an earlier failure.
                dataLoadEntity.webDataSuccess();
                DataLoadManager.newInstance().loadDataStyle(mContext, dataLoadEntity);
                errorMainGroup.setVisibility(View.GONE);
                shareContentGroup.setVisibility(View.VISIBLE);
                // A value of 0 skips the preview and shows the close bar instead. Any other value
                // shows the preview and hides the close bar.
                if (mShareEntity.getIsNeedPreView() == 0) {
                    previewGroup.setVisibility(View.GONE);
                    rlClose.setVisibility(View.VISIBLE);
                } else {
                    // Uses the same aspect-ratio sizing as the layout listener, applied here when
                    // the group is already laid out. Otherwise the listener does it once the
                    // drawable below is set and a layout happens.
                    if (previewGroup.getHeight() != 0 && previewGroup.getWidth() != 0) {
                        if (previewLayout != null) {
                            if (previewLayout.width == ViewGroup.LayoutParams.WRAP_CONTENT && previewLayout.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                                int itemHeight = previewGroup.getHeight() - previewLayout.topMargin;
                                int imageViewWidth = drawable.getIntrinsicWidth();
                                int imageViewHeight = drawable.getIntrinsicHeight();
                                int itemWidth = imageViewWidth * itemHeight / imageViewHeight;
                                previewLayout.width = itemWidth;
                                previewLayout.height = itemHeight;
                                previewImage.setLayoutParams(previewLayout);
                            }
                        }
                    }
                    previewGroup.setVisibility(View.VISIBLE);
                    previewImage.setImageDrawable(drawable);
                    rlClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail() {
                // Logs the URL, stops the loading state and shows the error group so the user can
                // retry; the channels stay hidden.
                HashMap<String, String> logHashMap = new HashMap<>();
                logHashMap.put("default_key", "load big image fail url=" + finalImgPath);
                UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "XesShareError", logHashMap);
                dataLoadEntity.webDataSuccess();
                XesToastUtils.showToast(ContextManager.getContext(), "分享图失败");
                DataLoadManager.newInstance().loadDataStyle(mContext, dataLoadEntity);
                errorMainGroup.setVisibility(View.VISIBLE);
                shareContentGroup.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reads the same list instance that XesShareBll filled, so its count matches
     * lstXesShareEntity.
     */
    private class ShareGridAdapter extends BaseAdapter {
        List<XesShareEntity> lstShare;

        public ShareGridAdapter(List<XesShareEntity> lstShare) {
            this.lstShare = lstShare;
        }

        @Override
        public int getCount() {
            return lstShare.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are recycled through a Holder stored in the view's tag, so findViewById runs
            // only once per inflated cell.
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = View.inflate(mContext, R.layout.item_xes_share, null);
                holder.tvShareTitle = convertView.findViewById(R.id.tv_item_share_title);
                holder.ivShareIcon = convertView.findViewById(R.id.iv_item_share_ic);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.tvShareTitle.setText(lstShare.get(position).getTitle());
            // The channel icon is a drawable resource id set as the background of the
            // LottieAnimationView, not loaded as an animation.
            holder.ivShareIcon.setBackgroundResource(lstShare.get(position).getIcon());
            return convertView;
        }

        class Holder {
            private TextView tvShareTitle;
            private LottieAnimationView ivShareIcon;
        }
    }
}
