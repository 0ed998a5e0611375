/*
 * Lists replayed chat messages in a RecyclerView, newest first; each row holds two TextViews, of
 * which only one is shown. System (from 3) and teacher (from 1) messages go to tvSysMsg with a
 * badge image at the start. All other messages go to tvMsg as a coloured "name: " prefix plus the
 * text. onCreateViewHolder loads the badge drawables once, and every row shares them.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.entity.LiveBackMessageEntity;
import com.evrirex.ui.widget.CenterAlignImageSpan;

import java.util.List;

public class VerticalLiveBackMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LiveBackMessageEntity> mData;
    /**
     * Shared by all rows. initMsgIcon sets these lazily and never reloads them once they are
     * non-null.
     */
    private Drawable dwTeacherIcon;
    private Drawable dwSysIcon;

    public VerticalLiveBackMsgAdapter(List<LiveBackMessageEntity> data) {
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Runs before any holder binds, so the icons exist by the time bindData needs them. A null
        // context leaves them null, and badge rows then fall to the plain-name branch.
        initMsgIcon(parent.getContext());
        return new MsgItemHolder(View.inflate(parent.getContext(), R.layout.item_livebusiness_vertical_msg, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the list back to front: with 5 messages, position 0 shows index 4, the last one
        // added.
        int reversePos = mData.size() - 1 - position;
        MsgItemHolder viewHolder = (MsgItemHolder) holder;
        viewHolder.bindData(mData.get(reversePos));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    private void initMsgIcon(Context context) {
        if (context != null) {
            if(dwSysIcon == null) {
                dwSysIcon = ContextCompat.getDrawable(context, R.drawable.live_business_vertical_sys_msg);
            }
            if(dwTeacherIcon == null) {
                dwTeacherIcon = ContextCompat.getDrawable(context, R.drawable.live_business_vertical_mainteacher_msg);
            }
        }
    }

    private class MsgItemHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView tvMsg;//普通消息
        private TextView tvSysMsg;//系统消息 + 老师/助教的消息

        public MsgItemHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvMsg = (TextView) itemView.findViewById(R.id.tv_live_vertical_msg);
            tvSysMsg = (TextView) itemView.findViewById(R.id.tv_live_vertical_sys_msg);
        }

        public void bindData(LiveBackMessageEntity messageEntity) {
            // Both views are made visible first because a recycled holder may carry the visibility
            // of an earlier message; one of them is hidden again below.
            tvMsg.setVisibility(View.VISIBLE);
            tvSysMsg.setVisibility(View.VISIBLE);
            String iconColor;
            // Only from 0 gets the #FFE990 colour. Badge rows are from 1 or 3, so they are always
            // white.
            if (messageEntity.getFrom() == 0) {
                tvMsg.setTextColor(Color.parseColor("#FFE990"));
                tvSysMsg.setTextColor(Color.parseColor("#FFE990"));
                iconColor = "#FFE990";
            } else {
                tvMsg.setTextColor(Color.parseColor("#ffffff"));
                tvSysMsg.setTextColor(Color.parseColor("#ffffff"));
                iconColor = "#ffffff";
            }
            Drawable icon = null;
            int iconWidth = 0;
            int iconHeight = 0;
            String identityStr = null;
            // Only from 3 and from 1 get an icon; any other value leaves icon null and takes the
            // student branch.
            if (3 == messageEntity.getFrom()) {
                icon = dwSysIcon;
                iconWidth = SizeUtils.Dp2Px(tvMsg.getContext(), 32);
                iconHeight = SizeUtils.Dp2Px(tvMsg.getContext(), 14);
            } else if (1 == messageEntity.getFrom()) {
                icon = dwTeacherIcon;
                // Teacher lines show the name after the badge; system lines show no name.
                identityStr = messageEntity.getName();
                iconWidth = SizeUtils.Dp2Px(tvMsg.getContext(), 32);
                iconHeight = SizeUtils.Dp2Px(tvMsg.getContext(), 14);
            }
            if (icon != null) {
                tvMsg.setVisibility(View.GONE);
                // The "#" is a placeholder that the badge span set on index 0 draws over.
                SpannableStringBuilder builder = new SpannableStringBuilder("# ");
                if (!TextUtils.isEmpty(identityStr)) {
                    builder.append(identityStr).append(":");
                }
                // The icon is shared across rows, so its bounds are set again on every bind.
                icon.setBounds(0, 0, iconWidth, iconHeight);
                builder.setSpan(new CenterAlignImageSpan(icon), 0, 1, 1);
                tvSysMsg.setVisibility(View.VISIBLE);

                tvSysMsg.setText(builder);
                // append adds the message after the styled prefix and keeps the spans already set.
                tvSysMsg.append(messageEntity.getText());

            } else {
                //学生消息，我和别人不一样的颜色
                String name = messageEntity.getName();
                if (messageEntity.getFrom() == 0) {
                    // The viewer's own messages show a fixed label instead of the sender name.
                    name = "我";
                }
                SpannableString spanName = new SpannableString(name + ": ");
                // Colours the name and the colon in the colour chosen above; for example, "Bo: "
                // is coloured from 0 to 3.
                spanName.setSpan(new ForegroundColorSpan(Color.parseColor(iconColor)),
                        0, name.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvSysMsg.setVisibility(View.GONE);
                tvMsg.setVisibility(View.VISIBLE);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(spanName).append(messageEntity.getText());
                tvMsg.setText(builder);
            }
        }
    }
}
