/*
 * Binds one prepaid card into a list row: its face value, balance, validity, an expiring badge,
 * and whether it can be used and is chosen. initView finds the row's views and stores them in
 * fields, and convert writes through them, so the two run in that order for a holder. Usable cards
 * get the normal background and colors, plus a check mark that follows isChecked. Other cards turn
 * gray, hide the validity and check mark, and show a fixed reason. Taps go to
 * PrePaidCardClickListener by position, and each bind logs a show event with the card number.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.PrePaidCardEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class PrePaidCardItem implements RItemViewInterface<PrePaidCardEntity> {
    /**
     * Used only to resolve color resources in convert.
     */
    private Context context;
    private TextView tvFaceValue;
    private ImageView iv_card_bg;
    private TextView tvBalance;
    private TextView tvMoneySymbol;
    private TextView tvValidityTime;
    private TextView tvCardStatus;
    private ImageView ivChecked;

    private TextView tvBalanceHint;
    private TextView tv_face_value_str;
    private TextView tv_disable_reason;
    private Group group_disable_reason;
    private ConstraintLayout cl_parent;

    /**
     * May be null; the click handler checks it before calling.
     */
    private PrePaidCardClickListener listener;

    public PrePaidCardItem(Context context, PrePaidCardClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        // Views are found from the convert view and kept in fields, so convert must follow
        // initView for the same holder.
        tvFaceValue = holder.getConvertView().findViewById(R.id.tv_face_value);
        tv_face_value_str = holder.getConvertView().findViewById(R.id.tv_face_value_str);
        iv_card_bg = holder.getConvertView().findViewById(R.id.iv_card_bg);
        tvBalanceHint = holder.getConvertView().findViewById(R.id.tv_balance_hint);
        tvMoneySymbol = holder.getConvertView().findViewById(R.id.tv_money_symbol);
        tvBalance = holder.getConvertView().findViewById(R.id.tv_pre_paid_card_balance);
        tvValidityTime = holder.getConvertView().findViewById(R.id.tv_validity_time);
        tvCardStatus = holder.getConvertView().findViewById(R.id.tv_card_status_desc);
        ivChecked = holder.getConvertView().findViewById(R.id.iv_check_pre_paid_card);
        tv_disable_reason = holder.getConvertView().findViewById(R.id.tv_disable_reason);
        group_disable_reason = holder.getConvertView().findViewById(R.id.group_disable_reason);
        cl_parent = holder.getConvertView().findViewById(R.id.cl_parent);
    }

    @Override
    public boolean isShowView(PrePaidCardEntity item, int position) {
        return item.getItemType() == 0;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_pre_paid_card;
    }

    @Override
    public void convert(ViewHolder holder, PrePaidCardEntity prePaidCardEntity, final int position) {
        // The face value is shown exactly as the entity returns it, followed by the yuan unit
        // character.
        tvFaceValue.setText(prePaidCardEntity.getFaceValue() + "元");
        setBalance(prePaidCardEntity.getBalance());
        tvValidityTime.setText("有效期：" + prePaidCardEntity.getValidityTime());

        // Status 11 is the only value that shows the "expiring soon" badge; any other status hides
        // it.
        if (prePaidCardEntity.getStatus() == 11) {
            tvCardStatus.setVisibility(View.VISIBLE);
            tvCardStatus.setText("快过期");
        } else {
            tvCardStatus.setVisibility(View.GONE);
        }
        // Only a valueStatus of 0 takes the usable branch with the check mark shown; every nonzero
        // value takes the gray branch.
        if (prePaidCardEntity.getValueStatus() == 0) {
            iv_card_bg.setImageResource(R.drawable.bg_pre_paid_card_able);
            group_disable_reason.setVisibility(View.GONE);
            tvValidityTime.setVisibility(View.VISIBLE);

            tvBalanceHint.setTextColor(context.getResources().getColor(R.color.COLOR_7C5D5C));
            tv_face_value_str.setTextColor(context.getResources().getColor(R.color.COLOR_7C5D5C));
            tvFaceValue.setTextColor(context.getResources().getColor(R.color.COLOR_7C5D5C));
            tvMoneySymbol.setTextColor(context.getResources().getColor(R.color.COLOR_502D2D));
            tvBalance.setTextColor(context.getResources().getColor(R.color.COLOR_502D2D));
            tvCardStatus.setBackgroundResource(R.drawable.shape_rec_corner_4_f93834);
            ivChecked.setVisibility(View.VISIBLE);

            // The icon's selected state follows isChecked, so its look for each state comes from
            // the drawable set in the layout.
            ivChecked.setSelected(prePaidCardEntity.isChecked());
        } else {
            tvValidityTime.setVisibility(View.GONE);
            group_disable_reason.setVisibility(View.VISIBLE);
            tv_disable_reason.setText(R.string.paid_card_cant_use_tip);
            iv_card_bg.setImageResource(R.drawable.bg_pre_paid_card_disable);
            tvCardStatus.setBackgroundResource(R.drawable.shape_rec_corner_4_adadad);

            tvBalanceHint.setTextColor(context.getResources().getColor(R.color.COLOR_ADADAD));
            tv_face_value_str.setTextColor(context.getResources().getColor(R.color.COLOR_ADADAD));
            tvFaceValue.setTextColor(context.getResources().getColor(R.color.COLOR_ADADAD));
            tvMoneySymbol.setTextColor(context.getResources().getColor(R.color.COLOR_ADADAD));
            tvBalance.setTextColor(context.getResources().getColor(R.color.COLOR_ADADAD));

            ivChecked.setVisibility(View.GONE);
        }

        // The parent's selected state follows isChecked even for an unusable card, whose check
        // mark is hidden.
        cl_parent.setSelected(prePaidCardEntity.isChecked());
        // The listener is set again on each bind, so a tap reports the position captured in this
        // bind.
        holder.getConvertView().setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (null != listener) {
                    listener.onPrePaidCardClick(position);
                }
            }
        });

        // Runs each time the row is bound, so a row bound again logs another show event with its
        // card number.
        BuryUtil.show(R.string.show_02_07_018, prePaidCardEntity.getCardNumber());
    }

    /**
     * 余额以分为单位，显示为元并保留两位小数
     */
    private void setBalance(int balance) {
        // The balance is in fen. Integer division and remainder split it into yuan and fen, e.g.
        // 1205 gives 12 and 5, shown as "12.05"; 1230 gives "12.30" and 500 gives "5.00".
        int yuan = balance / 100;
        int fen = balance % 100;
        String balanceStr;
        if(fen == 0){
            balanceStr = yuan + ".00";
        }else {
            // Pads a fen value below 10 with a leading zero so there are always two decimal
            // digits.
            balanceStr = yuan + "." + (fen < 10 ? "0" + fen : String.valueOf(fen));
        }

        SpannableString spannableString = new SpannableString(balanceStr);

        tvBalance.setText(spannableString);
    }

    /**
     * Implemented by the list's host to react to a card tap; it gets the position captured when
     * the row was last bound.
     */
    public interface PrePaidCardClickListener {
        void onPrePaidCardClick(int position);
    }
}
