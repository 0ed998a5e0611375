/*
 * Shows the gift picker: a three-column grid of gifts, the user's total gold, a send button and a
 * close button. bindData resets any earlier selection, greys out send, fills the adapter and
 * installs listeners. Tapping a gift marks it as the only selected one and redraws the grid. It
 * then sets isEnough by comparing the gift's value with the total gold. Send passes four checks in
 * order before calling the presenter: visitor login, a selection, enough gold, and remaining gift
 * count. getRootView must run before bindData, because bindData uses the views it finds.
 * bindPresenter should come before the first bindData, since the item delegate and the click
 * handlers use mPresenter.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.pager;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.entity.GiftsDetailEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.entity.GiftsEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.item.LiveBusinessGiftDetailItem;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.mvp.IGiftsPresenter;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.mvp.IGiftsView;
import com.evrirex.parentsmeeting.modules.livebusiness.utils.VistorLoginAlertUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.ui.adapter.RCommonAdapter;

public class GiftsView implements IGiftsView {

    private Context mContext;
    private View mRootView;
    private RecyclerView rvGiftList;
    private TextView tvTotalGold,tvGiftSend;
    private ImageView ivGiftSend;

    private IGiftsPresenter mPresenter;

    private RCommonAdapter mGiftAdapter;
    GiftsEntity mGiftEntity;
    LinearLayout llContent;
    ImageButton imgBtnClose;
    private LiveGetInfo mGetInfo;

    public GiftsView(Context context,LiveGetInfo getInfo){
        this.mContext = context;
        this.mGetInfo = getInfo;
    }

    @Override
    public View getRootView() {
        // The panel is inflated only once per view. The view lookups and a fresh GridLayoutManager
        // are set on every call.
        if (mRootView == null) {
            if(isPrimary()){
                mRootView = View.inflate(mContext, R.layout.live_business_send_gifts_primary_layout, null);
            }else {
                mRootView = View.inflate(mContext, R.layout.live_business_send_gifts_layout, null);
            }
        }
        rvGiftList = mRootView.findViewById(R.id.rv_live_business_gifts_list_info);
        tvTotalGold = mRootView.findViewById(R.id.tv_live_business_gifts_gold_total);
        tvGiftSend = mRootView.findViewById(R.id.tv_live_business_gifts_send);
        ivGiftSend = mRootView.findViewById(R.id.iv_live_business_gifts_send);
        // With three columns, for example, six gifts fill two rows.
        GridLayoutManager manager = new GridLayoutManager(mContext,3);
        llContent = mRootView.findViewById(R.id.ll_live_business_gifts_list_content);
        imgBtnClose = mRootView.findViewById(R.id.imgbtn_live_business_gifts_list_close);
        rvGiftList.setLayoutManager(manager);

        return mRootView;
    }

    @Override
    public void bindPresenter(IGiftsPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void bindData(GiftsEntity giftEntity) {
        mGiftEntity = giftEntity;
        // Clearing the selection makes send report "pick a gift" until a new item is tapped.
        detailEntity = null;
        // On the standard variant, only the background changes and the button stays clickable, so
        // the detailEntity null check in the send handler stops the send. On the primary variant,
        // the button itself is disabled.
        if(!isPrimary()){
            tvGiftSend.setBackgroundResource(R.drawable.live_business_gifts_send_un_enable);
        }else {
            tvGiftSend.setEnabled(false);
            ivGiftSend.setImageResource(R.drawable.livebusiness_gift_send_disable);
        }

        // Selection flags live on the entities themselves, so flags left from an earlier showing
        // are cleared before the grid is drawn.
        for(int i=0;i< mGiftEntity.getListGifts().size();i++){
            mGiftEntity.getListGifts().get(i).setSelect(false);
        }

        fillListData();

        tvTotalGold.setText(""+giftEntity.getTotalGold());
        // Listeners are attached after fillListData, because initListener calls a method on
        // mGiftAdapter, which is created there.
        initListener();
    }

    @Override
    public void updataData(GiftsEntity giftEntity) {
        // Only the gold label changes here. isEnough and the send style keep the result of the
        // last tap until another item is selected.
        mGiftEntity = giftEntity;
        tvTotalGold.setText(""+giftEntity.getTotalGold());
    }

    private void fillListData() {
        // The first call creates the adapter with the presenter present at that moment. Later
        // calls only hand the adapter the current list.
        if(mGiftAdapter == null){
            mGiftAdapter = new RCommonAdapter<GiftsDetailEntity>(mContext, mGiftEntity.getListGifts());
            mGiftAdapter.addItemViewDelegate(new LiveBusinessGiftDetailItem(mContext,mPresenter,mGetInfo));
            rvGiftList.setAdapter(mGiftAdapter);
        }else {
            mGiftAdapter.updateData(mGiftEntity.getListGifts());
        }
    }

    private void initListener() {
        mGiftAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                setSelectData(position);
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        tvGiftSend.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A true result from the visitor login check ends the send at once.
                if(VistorLoginAlertUtils.loginAlertDialog(mContext)){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if(detailEntity == null){
                    showNewToast("选择一个礼物吧~");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Too little gold ends the send silently; the button style set in setSendStyle
                // already shows it as disabled.
                if(!isEnough){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // A remaining count of zero or less, for example 0, closes the panel and shows a
                // toast instead of sending.
                if(mGiftEntity.getRemainGift() <= 0){
                    mPresenter.closeGiftList(mGiftEntity);
                    showNewToast("本场你已送礼物3次，老师已经足够感受到你的爱意啦~");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Both the whole gift entity and the chosen gift go to the presenter, which
                // performs the send.
                mPresenter.sendGift(mGiftEntity,detailEntity);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        imgBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mPresenter.closeGiftList(mGiftEntity);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Swallows clicks so they don't reach the views behind the gift panel
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void showNewToast(String msg) {
        if(isPrimary()){
            // This branch runs only on the primary variant, so isPrimary() here is always true.
            BigLiveToast.showToast(msg, isPrimary());
        }else {
            XESToastUtils.showToast(msg);
        }
    }

    /**
     * Both fields are set by setSelectData and read by the send handler. detailEntity stays null
     * from bindData until a gift is tapped.
     */
    GiftsDetailEntity detailEntity;
    boolean isEnough;

    private void setSelectData(int position) {
        if(VistorLoginAlertUtils.loginAlertDialog(mContext)){
            return;
        }
        // A stale or negative position, such as -1, is ignored and leaves the current selection
        // unchanged.
        if(position < 0 || position >= mGiftEntity.getListGifts().size()){
            return;
        }

        detailEntity = mGiftEntity.getListGifts().get(position);

        // Exactly one entity ends up selected, and all the others are cleared.
        for(int i = 0; i<mGiftEntity.getListGifts().size();i++){
            if(i == position){
                mGiftEntity.getListGifts().get(i).setSelect(true);
            }else {
                mGiftEntity.getListGifts().get(i).setSelect(false);
            }
        }

        // Refreshing the adapter redraws the rows, so the highlight moves to the tapped gift.
        fillListData();

        setSendStyle();
    }

    private void setSendStyle() {
        // For example, 10 gold against a gift worth 20 leaves send disabled. Equal amounts count
        // as enough.
        if(mGiftEntity.getTotalGold() < detailEntity.getValue()){
            isEnough = false;

            if(isPrimary()){
                tvGiftSend.setEnabled(false);
                ivGiftSend.setImageResource(R.drawable.livebusiness_gift_send_disable);
            }else {
                tvGiftSend.setBackgroundResource(R.drawable.live_business_gifts_send_un_enable);
            }

        }else {
            isEnough = true;
            if(isPrimary()){
                tvGiftSend.setEnabled(true);
                ivGiftSend.setImageResource(R.drawable.livebusiness_gift_send_normal);
            }else {
                tvGiftSend.setBackgroundResource(R.drawable.live_business_gifts_send_enable);
            }
        }
    }

    /**
     * Without live info, the standard layout and toast are used.
     */
    private boolean isPrimary() {
        if(mGetInfo!= null){
            return mGetInfo.isBigLivePrimarySchool();
        }
        return false;
    }

}
