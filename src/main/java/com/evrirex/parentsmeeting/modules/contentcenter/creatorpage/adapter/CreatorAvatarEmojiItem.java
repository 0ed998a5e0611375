/*
 * Binds one emoji-package row on a creator's page: a cover image over a background colour chosen
 * by position, the package name, and one of three states (offline button, added button, or an add
 * text). Tapping add checks login and the emoji limit, then shows a spinning loader while
 * CreatorDetailBll sends the add request. The callback updates the entity's status fields, shows
 * the matching button and hands the shared list back to the adapter. The Listener is told after
 * each successful add.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.contentcommon.Utils.EmojiUtils;
import com.evrirex.contentcommon.activity.EmojiPackageDetailActivity;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.CreatorDetailBll;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorEmojiEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.CreatorLog;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.List;

/**
 * Row binder for a creator's emoji packages. The view fields hold the views of the row bound most
 * recently. initView assigns them, and convert and the add callbacks use them, so initView must
 * run for a holder before convert. A tap on add runs it again for the tapped row.
 */
public class CreatorAvatarEmojiItem implements RItemViewInterface<CreatorEmojiEntity> {

    private Context mContext;
    private String mProfileSource;
    private String mTalAccountId;
    /**
     * Shared with the adapter. After an add succeeds, or fails with the offline code, this same
     * list is passed back to the adapter's updateData.
     */
    private RCommonAdapter<CreatorEmojiEntity> mRCommonAdapter;
    private List<CreatorEmojiEntity> mDataList;

    private TextView tvName;
    private Button btAdded;
    private TextView tvAdd;
    private Button btOffline;
    private ImageView ivCover;
    private CreatorDetailBll mCreatorDetailBll;
    /**
     * Optional; when null, nothing is told about a successful add.
     */
    private Listener mListener;
    private LinearLayout llLoading;
    private ImageView ivLoading;

    public CreatorAvatarEmojiItem(Context context, String talAccountId, String profileSource, List<CreatorEmojiEntity> dataList,
        RCommonAdapter<CreatorEmojiEntity> rCommonAdapter, Listener listener) {
        mContext = context;
        mTalAccountId = talAccountId;
        mProfileSource = profileSource;
        mDataList = dataList;
        mRCommonAdapter = rCommonAdapter;
        mCreatorDetailBll = new CreatorDetailBll(context);
        mListener = listener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_creator_avatar_emoji_list;
    }

    @Override
    public void initView(final ViewHolder holder, final int position) {
        tvAdd = holder.getView(R.id.tv_item_creator_avatar_emoji_add);
        btAdded = holder.getView(R.id.bt_item_creator_avatar_emoji_added);
        btOffline = holder.getView(R.id.bt_item_creator_avatar_emoji_offline);
        tvName = holder.getView(R.id.tv_item_creator_avatar_emoji);
        ivCover = holder.getView(R.id.iv_item_creator_avatar_emoji);
        llLoading = holder.getView(R.id.ll_item_creator_avatar_emoji_loading);
        ivLoading = holder.getView(R.id.iv_item_creator_avatar_emoji_loading);
    }

    @Override
    public boolean isShowView(CreatorEmojiEntity item, int position) {
        return true;
    }

    @Override
    public void convert(final ViewHolder holder, final CreatorEmojiEntity entity, final int position) {
        tvName.setText(entity.name);
        initCover(entity.cover, position);
        // The added and offline buttons both open the package detail page for the entity's memeId
        // with the same false flag, so a tap on either leads to the same screen.
        btAdded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EmojiPackageDetailActivity.startActivity(mContext, entity.memeId, false);
            }
        });

        btOffline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EmojiPackageDetailActivity.startActivity(mContext, entity.memeId, false);
            }
        });

        // Status 2 wins whatever addStatus is. With status 1, addStatus picks the added button (1)
        // or the add text (0). Any other pair runs no branch, so the three views keep the
        // visibility the holder had before.
        if(entity.status ==2) {
            hideAllButton();
            btOffline.setVisibility(View.VISIBLE);
        }else if(entity.status ==1 && entity.addStatus == 1) {
            hideAllButton();
            btAdded.setVisibility(View.VISIBLE);
        }else if(entity.status ==1 && entity.addStatus == 0) {
            hideAllButton();
            tvAdd.setVisibility(View.VISIBLE);
            tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //获取当前登录状态
                    if (checkLogin()) {
                        // A true result means a dialog took over. The add then happens only if the
                        // user confirms through verify; cancel does nothing.
                        if (EmojiUtils.showMaxEmojiDialog(mContext, entity.memeId, new EmojiUtils.MaxEmojiListener() {
                            @Override
                            public void verify() {
                                // initView runs again so the view fields point at this tapped row
                                // before updateButton changes its views.
                                initView(holder, position);
                                updateButton(entity);
                            }

                            @Override
                            public void cancel() {

                            }
                        })) {
                            // Returning here also skips the click log, so the log fires on every
                            // tap except those that open the limit dialog.
                            return;
                        }
                        initView(holder, position);
                        updateButton(entity);
                    }
                    CreatorLog.click_04_09_024(mProfileSource, mTalAccountId, String.valueOf(entity.memeId));
                }
            });
        }
    }

    /**
     * Returns whether a user is logged in. When not, it casts mContext to Activity to open login,
     * so the context passed in must be an Activity for this path.
     */
    public boolean checkLogin() {
        boolean isLogin = AppBll.getInstance().isAlreadyLogin();
        if (!isLogin) {
            LoginEnter.openLoginWithDefAnim((Activity) mContext, false, null);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Hides the add text, starts the loader, then requests the add; each callback stops the loader
     * before showing its result.
     */
    public void updateButton(final CreatorEmojiEntity entity) {
        tvAdd.setVisibility(View.GONE);
        updateButtonToLoading();
        mCreatorDetailBll.addCreatorEmoji(entity.memeId, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                stopLoading();
                // Marks the entity added before the list goes back to the adapter, so a later bind
                // of this entity takes the added branch in convert.
                entity.addStatus = 1;
                btAdded.setVisibility(View.VISIBLE);
                XesToastUtils.showToast("表情添加成功");
                mRCommonAdapter.updateData(mDataList);
                EmojiUtils.addCurrentEmojiNum();
                if (mListener != null) {
                    mListener.refreshData();
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg, int code) {
                stopLoading();
                // Failure code 80080005 turns the row offline: status becomes 2, so later binds
                // show the offline button. Every failure, this one included, shows the server's
                // message as a toast.
                if (code == 80080005) {
                    btOffline.setVisibility(View.VISIBLE);
                    entity.status = 2;
                    mRCommonAdapter.updateData(mDataList);
                }
                XesToastUtils.showToast(failMsg);
            }
        });
    }

    /**
     * Reverses updateButtonToLoading: clears the rotation so it stops, then hides the icon and its
     * container.
     */
    public void stopLoading(){
        ivLoading.clearAnimation();
        ivLoading.setVisibility(View.GONE);
        llLoading.setVisibility(View.GONE);
    }

    public void updateButtonToLoading() {
        tvAdd.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
        ivLoading.setVisibility(View.VISIBLE);
        // Loads anim_rotate afresh on each call and starts it on the loading icon; stopLoading
        // clears it.
        Animation rotateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_rotate);
        ivLoading.startAnimation(rotateAnimation);
    }

    /**
     * Called before one state is shown, so that at most one of the three views stays visible.
     */
    public void hideAllButton(){
        btAdded.setVisibility(View.GONE);
        tvAdd.setVisibility(View.GONE);
        btOffline.setVisibility(View.GONE);
    }

    /**
     * The cover loads with rounded corners of 4, while a drawable with 4dp rounded corners and a
     * solid colour sits behind it as the background.
     */
    public void initCover(String cover, int position) {
        ImageLoader.with(mContext)
            .load(cover)
            .scaleType(ImageView.ScaleType.CENTER_CROP).rectRoundCorner(4)
            .into(ivCover);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(XesDensityUtils.dp2px(4));
        // position % 5 picks the colour, so the pattern repeats every five rows. For example,
        // position 7 gives 2 and position 9 gives 4, and cases 2 and 4 set the same colour.
        int pos = position % 5;
        if(pos == 0){
            gradientDrawable.setColor(Color.parseColor("#E7CBC3"));
        }else if(pos ==1){
            gradientDrawable.setColor(Color.parseColor("#CBD9F7"));
        }else if(pos ==2){
            gradientDrawable.setColor(Color.parseColor("#E7D4BB"));
        }else if(pos ==3){
            gradientDrawable.setColor(Color.parseColor("#E3D9EC"));
        }else  {
            gradientDrawable.setColor(Color.parseColor("#E7D4BB"));
        }
        ivCover.setBackground(gradientDrawable);
    }

    /**
     * Implemented by the host to reload its data after a package is added.
     */
    public interface Listener {
        void refreshData();
    }
}
