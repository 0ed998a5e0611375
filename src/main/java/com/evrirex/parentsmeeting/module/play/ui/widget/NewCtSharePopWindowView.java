/*
 * Builds a share panel that shows share targets as a two-column grid and reports taps to a
 * caller-supplied listener. The constructor does all the setup once. It picks one of two layouts
 * from isLand(). It takes the target list from a fixed list when no ShareEntity is given, or from
 * XesShareBll otherwise. It then attaches a ShareAdapter. After that, callers only toggle the root
 * view with show() and hide(). The Context passed in must be an Activity, and on pads also a
 * PadAdaptionPage, because it is cast to both.
 */
package com.evrirex.parentsmeeting.module.play.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.pad.PadAdaptionPage;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.share.business.XesShareBll;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.entity.XesShareEntity;
import com.evrirex.parentsmeeting.module.player.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewCtSharePopWindowView {

    private int leftPadding;
    private int rightPadding;

    public View getmView() {
        return mView;
    }

    /**
     * Root of the inflated panel; which layout it holds is fixed by isLand() at construction and
     * does not change on later rotation.
     */
    public ViewGroup mView;
    private ShareClickListener clickListener;
    private List<DrawableHolder> shareList;
    private Context mContext;
    private ShareEntity shareEntity;

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    RecyclerView recyclerView;
    /**
     * Name of the logger created by each ShareAdapter.
     */
    static final String TAG = "ShareWindow";
    /**
     * The adapter's margin and min-height math also assumes two items per row.
     */
    static final int SPAN_COUNT = 2;

    /**
     * Decides which of the two layouts the constructor inflates: true selects the plain pop window
     * layout, false the _land layout with the sized side image.
     */
    private boolean isLand() {
        int orientation = mContext.getResources().getConfiguration().orientation;
        // On a supported pad the orientation is ignored and the result is true whenever the page
        // is not in pad full screen; this needs mContext to be both an Activity and a
        // PadAdaptionPage.
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad((Activity) mContext)) {
            return !((PadAdaptionPage) mContext).isPadFullScreen();
        }
        // Off a pad, only portrait returns true; landscape and an undefined orientation both
        // return false.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        } else {
            return false;
        }
    }

    public NewCtSharePopWindowView(Context context, ShareEntity shareEntity, ShareClickListener listener) {
        this.mContext = context;
        this.shareEntity = shareEntity;
        leftPadding = XesDensityUtils.dp2px(20);
        rightPadding = XesDensityUtils.dp2px(20);
        // Both branches build the same list and adapter; they differ only in layout and in sizing
        // the side image.
        if (isLand()) {
            mView = (ViewGroup) View.inflate(mContext, R.layout.ct_mediacontroller_tab_pop_window, null);
            recyclerView = mView.findViewById(R.id.recy_ct_mediacontroller_tab_pop_window);
            // Without a ShareEntity a fixed set of five targets is used; the type codes passed to
            // the listener are 1, 2, 4, 5, 3 in grid order, so the copy-link entry has code 3 even
            // though it is shown last.
            if (shareEntity == null) {
                shareList = Arrays.asList(
                        new DrawableHolder(R.drawable.player_fenxiang_icon_weixin, "微信好友", 1),
                        new DrawableHolder(R.drawable.player_fenxiang_icon_pengyouquan, "微信朋友圈", 2),
                        new DrawableHolder(R.drawable.player_fenxiang_icon_qq, "QQ好友", 4),
                        new DrawableHolder(R.drawable.player_fenxiang_icon_kongjian, "QQ空间", 5),
                        new DrawableHolder(R.drawable.player_fenxiang_icon_lianjie, "复制连接", 3));
            } else {
                // With a ShareEntity the targets, icons and type codes come from the share library
                // instead of the fixed set.
                shareList = setDefaultData(shareEntity);
            }
            clickListener = listener;
            recyclerView.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
            recyclerView.setAdapter(ShareAdapter.getInstance(mContext, shareEntity, shareList, listener, recyclerView));
        } else {
            mView = (ViewGroup) View.inflate(mContext, R.layout.ct_mediacontroller_tab_pop_window_land, null);
            // The side image width is only adjusted if the view already has layout params;
            // otherwise it keeps the size from XML.
            View ivShape = mView.findViewById(R.id.iv_ct_mediacontroller_player_popwindow_right);
            if (ivShape.getLayoutParams() != null) {
                ivShape.getLayoutParams().width = getLandBgWidth();
            }
            recyclerView = mView.findViewById(R.id.recy_ct_mediacontroller_tab_pop_window);
            if (shareEntity == null) {
                shareList = Arrays.asList(
                        new DrawableHolder(R.drawable.player_fenxiang_icon_weixin, "微信好友", 1),
                        new DrawableHolder(R.drawable.player_fenxiang_icon_pengyouquan, "微信朋友圈", 2),
                        new DrawableHolder(R.drawable.player_fenxiang_icon_qq, "QQ好友", 4),
                        new DrawableHolder(R.drawable.player_fenxiang_icon_kongjian, "QQ空间", 5),
                        new DrawableHolder(R.drawable.player_fenxiang_icon_lianjie, "复制连接", 3));
            } else {
                shareList = setDefaultData(shareEntity);
            }
            clickListener = listener;
            recyclerView.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
            recyclerView.setAdapter(ShareAdapter.getInstance(mContext, shareEntity, shareList, listener, recyclerView));

        }
    }

    /**
     * Asks XesShareBll to fill an empty list with its default targets for this entity and converts
     * each one to a DrawableHolder. The resulting grid order and type codes are exactly those
     * produced by the library. A ClassCastException follows if mContext is not an Activity.
     */
    private List<DrawableHolder> setDefaultData(ShareEntity shareEntity) {
        List<DrawableHolder> holderList = new ArrayList<>();
        XesShareBll xesShareBll = new XesShareBll((Activity) mContext, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId());
        xesShareBll.setShareEntity(shareEntity);
        List<XesShareEntity> list = new ArrayList<>();
        xesShareBll.setDefaultData(shareEntity, list);
        for (int i = 0; i < list.size(); i++) {
            XesShareEntity xesShareEntity = list.get(i);
            holderList.add(new DrawableHolder(xesShareEntity.getIcon(), xesShareEntity.getTitle(), xesShareEntity.getType()));
        }
        return holderList;
    }

    public void show() {
        // No-op when the view is missing or already visible.
        if (mView != null && mView.getVisibility() != View.VISIBLE) {
            mView.setVisibility(View.VISIBLE);
        }
    }

    public boolean isShow() {
        // An INVISIBLE view counts as not shown; only VISIBLE returns true.
        return mView != null && mView.getVisibility() == View.VISIBLE;
    }

    public void hide() {
        // GONE rather than INVISIBLE, so the panel also stops taking layout space.
        if (mView != null && mView.getVisibility() != View.GONE) {
            mView.setVisibility(View.GONE);
        }
    }

    public void setAdapter() {
    }

    /**
     * Binds each DrawableHolder to an icon-plus-label cell and forwards taps with the holder's
     * type code. It reads the RecyclerView's height to size rows so the grid fills it.
     */
    static class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareHolder> {
        private Context mContext;
        private ViewGroup parentView;
        List<DrawableHolder> listDrawable;
        ShareEntity shareEntity;
        Logger logger = LoggerFactory.getLogger(TAG);
        ViewGroup.LayoutParams layoutParams;

        private ShareAdapter(Context context, ShareEntity shareEntity, List<DrawableHolder> listDrawable, ShareClickListener listener, ViewGroup parentView) {
            this.mContext = context;
            this.shareEntity = shareEntity;
            this.shareClickListener = listener;
            this.listDrawable = listDrawable;
            this.parentView = parentView;
        }

        private ShareClickListener shareClickListener;

        /**
         * Creates a new adapter on every call; nothing is cached or shared between panels.
         */
        public static ShareAdapter getInstance(Context context, ShareEntity shareEntity, List<DrawableHolder> listDrawable, ShareClickListener listener, ViewGroup parentView) {
            return new ShareAdapter(context, shareEntity, listDrawable, listener, parentView);
        }

        @NonNull
        @Override
        public ShareHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // attachToRoot is false because the RecyclerView adds the cell itself.
            return new ShareHolder(LayoutInflater.from(mContext).inflate(R.layout.ct_mediacontroller_share_list_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ShareHolder shareHolder, int i) {
            final DrawableHolder drawableHolder = listDrawable.get(i);
            shareHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The forwarded shareEntity is null when the fixed default list is in use, so
                    // listeners must handle that case.
                    if (shareClickListener != null) {
                        shareClickListener.click(shareEntity, v, drawableHolder.type);
                    }
                }
            });
            shareHolder.ivShareItem.setImageDrawable(mContext.getResources().getDrawable(listDrawable.get(i).shareDrawable));
            shareHolder.tvShareItem.setText(listDrawable.get(i).shareMsg);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) shareHolder.itemView.getLayoutParams();
            // With two columns, index 2 and above means every row after the first gets a 28dp gap;
            // for five items that is indices 2, 3 and 4.
            if (i >= 2) {
                layoutParams.topMargin = XesDensityUtils.dp2px(28);
            } else {
                layoutParams.topMargin = 0;
            }
            // The min height that follows divides the RecyclerView height by count/2 + 1 +
            // count%2; for 5 items that is 2 + 1 + 1 = 4, so an 800px list gives 200px cells.
            // Before the list is laid out its height is 0, so no minimum applies.
            shareHolder.itemView.setLayoutParams(layoutParams);
            //根据屏幕高度和列数计算出应设置的最小高度
            shareHolder.itemView.setMinimumHeight(parentView.getHeight() / (getItemCount() / 2 + 1 + getItemCount() % 2));
        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty rather than throwing.
            return listDrawable != null ? listDrawable.size() : 0;
        }


        static class ShareHolder extends RecyclerView.ViewHolder {
            private ImageView ivShareItem;
            private TextView tvShareItem;

            public ShareHolder(@NonNull View itemView) {
                super(itemView);
                ivShareItem = itemView.findViewById(R.id.iv_ct_mediacontroller_share_list_item);
                tvShareItem = itemView.findViewById(R.id.tv_ct_mediacontroller_share_list_item);
            }
        }
    }

    /**
     * Receives the panel's ShareEntity, which may be null, the tapped cell view, and the target's
     * type code.
     */
    public interface ShareClickListener {
        void click(ShareEntity shareEntity, View v, int type);

    }

    /**
     * One grid entry: a drawable resource id, the label text and the type code handed to
     * ShareClickListener.
     */
    private class DrawableHolder {
        int shareDrawable;
        String shareMsg;
        int type;

        public DrawableHolder(int shareDrawable, String shareMsg, int type) {
            this.shareDrawable = shareDrawable;
            this.shareMsg = shareMsg;
            this.type = type;
        }
    }


    private int getLandBgWidth() {
        // Returns 240dp for screens wider than 16:9 and 167dp otherwise.
        return XesDensityUtils.dp2px(isFullScreen() ? 240 : 167);
    }

    private boolean isFullScreen() {
        // Compares suggested width to screen height against 16/9 (about 1.778). 2400/1080 is about
        // 2.22, so it returns true; 1920/1080 equals 1.778 exactly and returns false. max(…, 1)
        // keeps a zero height from causing a division by zero.
        return ((float) XesScreenUtils.getSuggestWidth(mContext)) / (float) Math.max(XesScreenUtils.getScreenHeight(), 1) > (16f / 9);
    }
}
