package com.evrirex.parentsmeeting.modules.personals.msg.biz.collect.item;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.redpoint.http.DigitRedPointMsgHttpManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgConversationEntity;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.community.MsgCommunityActivity;
import com.evrirex.parentsmeeting.modules.personals.utils.PersonalsUtil;
import com.evrirex.parentsmeeting.modules.personals.widget.swipereveallayout.SwipeRevealLayout;
import com.evrirex.parentsmeeting.modules.personals.widget.swipereveallayout.ViewBinderHelper;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * List row for conversations of type 10. It shows avatar, name, last message, time and an unread
 * badge, and has swipe actions to delete and to pin.
 */
public class MsgCollectCommunityTypeItem implements RItemViewInterface<MsgConversationEntity> {

    private RelativeLayout rlCommunity;
    private ImageView ivCommunityIcon;
    private TextView tvCommunityTitle;
    private TextView tvCommunityDescribe;
    private TextView tvCommunityTime;
    private TextView tvCommunityCount;
    private View divider1;
    private View divider2;
    private OnMsgCollectReadListener onMsgCollectReadListener;
    private ViewBinderHelper binderHelper;
    /**
     * A new manager is created for each item instance. It is used only to sync the red-dot state
     * on click.
     */
    private DigitRedPointMsgHttpManager digitRedPointMsgHttpManager = new DigitRedPointMsgHttpManager(BaseApplication.getContext());

    public MsgCollectCommunityTypeItem(ViewBinderHelper binderHelper) {
        this.binderHelper = binderHelper;
    }


    public void reSetSwipeStatus(){
        binderHelper.reSet();

    }


    public void setOnMsgCollectReadListener(OnMsgCollectReadListener onMsgCollectReadListener) {
        this.onMsgCollectReadListener = onMsgCollectReadListener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_msg_collect_community_type;
    }

    @Override
    public boolean isShowView(MsgConversationEntity item, int position) {
        return item.getType() == 10;
    }

    @Override
    public void convert(final ViewHolder holder, final MsgConversationEntity communityEntity, final int position) {
        // View fields are reassigned on every convert, so they always point at the row bound last.
        rlCommunity = holder.getView(R.id.rl_community);
        ivCommunityIcon = holder.getView(R.id.iv_community_icon);
        tvCommunityTitle = holder.getView(R.id.tv_community_title);
        tvCommunityDescribe = holder.getView(R.id.tv_community_describe);
        tvCommunityTime = holder.getView(R.id.tv_community_time);
        tvCommunityCount = holder.getView(R.id.tv_community_count);
        divider1 = holder.getView(R.id.divider1);
        divider2 = holder.getView(R.id.divider2);
        final SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) holder.getView(R.id.swipereveallayout);

        //删除
        binderHelper.bind(swipeRevealLayout, communityEntity.getSid());

        // Delete shows only when deletedOpen is 1. Dragging stays enabled either way, because the
        // pin action is always shown.
        boolean deleteSwitchOpen = communityEntity.getDeletedOpen() == 1;
        swipeRevealLayout.setLockDrag(false);

        TextView deleteText = holder.getView(R.id.tv_delete);
        deleteText.setVisibility(deleteSwitchOpen ? View.VISIBLE : View.GONE);
        holder.setOnClickListener(R.id.tv_delete, new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                swipeRevealLayout.close(true);
                if(null != onMsgCollectReadListener){
                    onMsgCollectReadListener.onDeleteGroup(communityEntity.getSid(), position, true);
                }
            }
        });

        //置顶
        TextView pinnedCancelText = holder.getView(R.id.tv_pinned);
        pinnedCancelText.setVisibility(View.VISIBLE);
        // A status of 0 means not pinned, so the button offers to pin. Any other value offers to
        // unpin.
        pinnedCancelText.setText(communityEntity.getPinnedStatus() == 0 ? "置顶" : "取消置顶");
        holder.setOnClickListener(R.id.tv_pinned, new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {

                // The status is read again at click time, not taken from the label set while
                // binding.
                if(communityEntity.getPinnedStatus() == 0){
                    swipeRevealLayout.close(true);
                    if(null != onMsgCollectReadListener){
                        onMsgCollectReadListener.onPinned(communityEntity.getSid(), position);
                    }
                }else{
                    swipeRevealLayout.close(true);
                    if(null != onMsgCollectReadListener){
                        onMsgCollectReadListener.onPinCancel(communityEntity.getSid(), position);
                    }
                }
            }
        });


        //头像
        ImageLoader.with(holder.getConvertView().getContext())
                .load(communityEntity.getOtherUserInfo().getAvatar())
                .placeHolder(R.drawable.icon_community_msg)
                .error(R.drawable.icon_community_msg)
                .into(ivCommunityIcon);

        //标题
        tvCommunityTitle.setText(communityEntity.getOtherUserInfo().getUsername());

        //副标题
        tvCommunityDescribe.setText(communityEntity.getContent());

        //时间
        if(communityEntity.getTimestamp() > 0){
            // The timestamp is in seconds and the formatter takes milliseconds, e.g. 1700000000
            // becomes 1700000000000. When it is 0 or less, the time text is not set.
            String dateString = PersonalsUtil.getWxTimeString(false, communityEntity.getTimestamp() * 1000);
            tvCommunityTime.setText(dateString);
        }

        //角标
        try {
            // The font is loaded from assets on every bind. If loading fails, it is only logged
            // and the default typeface stays.
            Typeface typeFace =Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "DINCond-Bold.otf");
            tvCommunityCount.setTypeface(typeFace);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The badge shows counts 1 to 99 as digits and anything above as "99+", e.g. 150 becomes
        // "99+". At 0 or below it is hidden.
        if(communityEntity.getUnreadNum() > 0 && communityEntity.getUnreadNum() <=99){
            tvCommunityCount.setVisibility(View.VISIBLE);
            tvCommunityCount.setText(String.valueOf(communityEntity.getUnreadNum()));
        }else if(communityEntity.getUnreadNum() > 99){
            tvCommunityCount.setVisibility(View.VISIBLE);
            tvCommunityCount.setText("99+");
        }else{
            tvCommunityCount.setVisibility(View.GONE);
        }



        rlCommunity.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (communityEntity != null) {
                    // The row's context is cast to Activity, so this row must be inflated with an
                    // Activity context.
                    Intent communityIntent = new Intent(
                            (Activity)holder.itemView.getContext(),
                            MsgCommunityActivity.class);

                    if(communityEntity.getSystemConversion() != null){
                        // unReadNum is put only when systemConversion exists. systemConversion
                        // itself is always put, as JSON or as "".
                        communityIntent.putExtra("unReadNum", communityEntity.getSystemConversion().getUnreadNum());
                    }

                    communityIntent.putExtra("systemConversion",
                            communityEntity.getSystemConversion() == null ? ""
                                    : JsonUtil.objectToJson(communityEntity.getSystemConversion()));
                    holder.itemView.getContext().startActivity(communityIntent);
                    // The badge is hidden right away, and hidden again once the server confirms
                    // the sync.
                    tvCommunityCount.setVisibility(View.GONE);
                    XrsBury.click("click_HuEyVSDI");

                    // The key has the form "u:<stuId>-f:134", using the same 134 as the first
                    // argument.
                    digitRedPointMsgHttpManager.syncDigitRedPointStaus("134", null, "u:"+ UserBll.getInstance().getMyUserInfoEntity().getStuId()+"-f:134","3", new HttpCallBack() {
                        @Override
                        public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                            tvCommunityCount.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
    }






    @Override
    public void initView(ViewHolder holder, int position) {

    }

}
