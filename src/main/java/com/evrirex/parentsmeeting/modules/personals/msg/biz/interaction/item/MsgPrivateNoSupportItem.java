/*
 * Binds template 11 rows by writing a fallback notice into the bubble chosen by the base class.
 * The text color follows the side, and the entity's own tip is used when one is present.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;
import com.evrirex.ui.adapter.ViewHolder;

public class MsgPrivateNoSupportItem extends MsgCardItem {


    @Override
    public int getItemLayoutId() {
        return R.layout.item_msg_private_mix_no_supprt;
    }

    @Override
    public boolean isShowView(MsgItemEntity item, int position) {
        // Template 11 rows get the white card on the left and the red gradient on the right in the
        // base class.
        return item.getTemplateId() == 11;
    }

    @Override
    public void convert(final ViewHolder holder, final MsgItemEntity itemEntity, int position) {
        super.convert(holder, itemEntity, position);
        if (innerView != null) {
            TextView tvText = innerView.findViewById(R.id.tv_msg_no_support_text);
            // Both listeners are cleared so that the recycled text view keeps no handlers from an
            // earlier binding.
            tvText.setOnLongClickListener(null);
            tvText.setOnClickListener(null);

            // Dark text for the left, white card; white text for any other side, which for
            // template 11 is the red gradient bubble.
            if (mMsgFrom == 1) {
                tvText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.COLOR_333333));
            } else {
                tvText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.COLOR_FFFFFF));
            }
            // An empty or null tip falls back to the fixed built-in message.
            if (!TextUtils.isEmpty(itemEntity.getUnKnowTips())) {
                tvText.setText(itemEntity.getUnKnowTips());
            } else {
                tvText.setText("当前版本不支持查看私信消息，请更新后查看。");
            }
        }
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }
}
