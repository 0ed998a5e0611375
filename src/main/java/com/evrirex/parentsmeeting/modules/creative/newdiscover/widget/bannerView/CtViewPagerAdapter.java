/*
 * Supplies banner pages to a ViewPager. Each page is a RoundedImageView that loads the icon URL of
 * one entry in advertDetailList. Views released by destroyItem are pushed onto a linked stack, and
 * instantiateItem reuses them before creating new ones. Positions are reduced modulo the list
 * size, so an index past the end maps back onto the list, yet getCount reports the plain size.
 * setData and notifyDataSetChanged send the new size to each registered CtDataSetSubscriber, while
 * updateData swaps the list without notifying anyone.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.widget.bannerView;

import android.content.Context;
import android.os.Handler;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverBannerChild;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverGeneral;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.widget.roundedImageView.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CtViewPagerAdapter extends PagerAdapter implements CtDataSetSubject {

    Context mContext;
    /**
     * Overwritten on every instantiateItem call, so it holds the entry of the page built most
     * recently.
     */
    CtDiscoverBannerChild mAdvertEntity;
    CtOnPageClickListener mOnPageClickListener;
    /**
     * setData copies entries into this list. updateData instead stores the caller's own list, so
     * the caller's later changes become visible here.
     */
    List<CtDiscoverGeneral<CtDiscoverBannerChild>> advertDetailList;
    private List<CtDataSetSubscriber> mSubscribers = new ArrayList<>();
    private Handler mHandler;//传递当前handler
    /**
     * isRound and roundRadius are applied only to newly created views; recycled views keep the
     * radius they were created with.
     */
    private int roundRadius;
    private ItemViewNode headNode;
    private boolean isRound = false;

    public CtViewPagerAdapter(CtOnPageClickListener onPageClickListener, Context context) {
        mContext = context;
        advertDetailList = new ArrayList<>();
        mOnPageClickListener = onPageClickListener;
    }

    @Override
    public int getCount() {
        return advertDetailList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return (view == object);
    }

    /**
     * Clears and refills the current list rather than replacing it. If updateData installed a
     * caller's list, that caller's list is the one emptied and refilled.
     */
    public void setData(List<CtDiscoverGeneral<CtDiscoverBannerChild>> advertDetailList) {
        this.advertDetailList.clear();
        this.advertDetailList.addAll(advertDetailList);
        notifyDataSetChanged();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // Pops a recycled view if one exists. Scale type and corner radius are set only on freshly
        // created views.
        RoundedImageView itemView = obtainItemView();
        if (itemView == null) {
            itemView = new RoundedImageView(mContext);
            itemView.setScaleType(ImageView.ScaleType.FIT_XY);
            itemView.setCornerRadius(isRound ? roundRadius : 0);
        }
        // Example: position 5 with 3 entries uses entry 2. An empty list would make the modulo
        // throw ArithmeticException.
        mAdvertEntity = advertDetailList.get(position % advertDetailList.size()).getItemMsg();
        // The click callback receives the reduced data position, not the pager position.
        setOnPageClickListener(itemView, position % advertDetailList.size());
        if (isRound && roundRadius > 0) {
            ImageLoader.with(mContext).load(mAdvertEntity.getIconUrl())
                    .placeHolder(R.drawable.ct_image_background).error(R.drawable.ct_image_background).into(itemView);
        } else {
            ImageLoader.with(mContext).load(mAdvertEntity.getIconUrl())
                    .placeHolder(R.drawable.ct_image_background).error(R.drawable.ct_image_background).into(itemView);
        }
        // The view must be in the container before being returned, because the pager matches pages
        // by this same object.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        RoundedImageView itemView = (RoundedImageView) object;
        // Pushes the view onto the reuse stack before detaching it. The stack has no size limit.
        recyclerItemView(itemView);
        container.removeView((View) object);
    }

    // Node of a singly linked stack of recycled item views
    private static class ItemViewNode {
        public RoundedImageView item;
        public ItemViewNode next;
    }

    /**
     * Takes the most recently recycled view first (last in, first out), and returns null when the
     * stack is empty.
     */
    private RoundedImageView obtainItemView() {
        RoundedImageView itemView = null;
        if (null != headNode) {
            ItemViewNode node = headNode;
            headNode = node.next;
            // Unlinks the popped node so it no longer references the rest of the stack.
            node.next = null;
            itemView = node.item;
        }
        return itemView;
    }

    private void recyclerItemView(RoundedImageView itemView) {
        ItemViewNode node = new ItemViewNode();
        node.item = itemView;
        node.next = headNode;
        headNode = node;
    }

    private void setOnPageClickListener(View convertView, int position) {
        // Replaces any listener left on a recycled view, so the position always matches the
        // current page.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The app callback runs first, then the click is reported to Sensors Analytics
                // auto-tracking.
                mOnPageClickListener.onPageClick(convertView, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void notifyDataSetChanged() {
        // The pager refreshes first; subscribers are then given the new count.
        super.notifyDataSetChanged();
        notifySubscriber();
    }

    @Override
    public void registerSubscriber(CtDataSetSubscriber subscriber) {
        // Duplicates are not rejected, so a subscriber added twice is notified twice; remove drops
        // one occurrence.
        mSubscribers.add(subscriber);
    }

    @Override
    public void removeSubscriber(CtDataSetSubscriber subscriber) {
        mSubscribers.remove(subscriber);
    }

    @Override
    public void notifySubscriber() {
        for (CtDataSetSubscriber subscriber : mSubscribers) {
            subscriber.update(advertDetailList.size());
        }
    }

    public Handler getHandler() {
        // Stored for callers only; no code in this class posts to it.
        return mHandler;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public int getRealCount() {
        // Same value as getCount here; both ignore the modulo wrap in instantiateItem.
        return advertDetailList.size();
    }

    public void updateData(List<CtDiscoverGeneral<CtDiscoverBannerChild>> advertDetailList) {
        // Neither the pager nor the subscribers are notified, so the caller must call
        // notifyDataSetChanged afterwards.
        this.advertDetailList = advertDetailList;
    }

    public void setRoundRadius(boolean isRound, int roundRadius) {
        // Affects only views created after this call.
        this.isRound = isRound;
        this.roundRadius = roundRadius;
    }
}
