/*
 * Renders one row of a pay-type list and reports which row the user picks. initView finds the
 * row's views and stores them in fields, then sets the row click handler. convert then fills those
 * same fields from a PayTypeEntity, so it relies on initView having run for the holder first.
 * convert also stores the entity as the checkbox tag, which is how the click handler finds the
 * row's data when it fires. The choice is reported through OnPayTypeSelect by position; this class
 * only checks the box.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.PayTypeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.pay.OnPayTypeSelect;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * 支付方式选择
 */
public class OrderPayTypeItem implements RItemViewInterface<PayTypeEntity> {
    /**
     * Gets the row position when an enabled row is clicked; the click handler calls it without a
     * null check, so it must be given non-null.
     */
    OnPayTypeSelect payTypeSelect;
    /**
     * 上下文环境
     */
    Context mContext;
    int selectType;
    /**
     * 选择
     */
    CheckBox cbSelectPay;
    /**
     * 总布局
     */
    RelativeLayout rlPayTypeItemMain;
    /**
     * 支付方式
     */
    TextView tvPayTypeName;
    /**
     * 支付标签
     */
    TextView tvTip;
    /**
     * 支付副标题
     */
    TextView tvSubTitle;
    /**
     * 支付方式图标
     */
    ImageView ivPayType;
    /**
     * 分割线
     */
    View dividerLineView;

    /**
     * Both arguments are stored as given; the context is later used for the toast, the tracking
     * string and color lookups.
     */
    public OrderPayTypeItem(Context context, OnPayTypeSelect payTypeSelect) {
        this.mContext = context;
        this.payTypeSelect = payTypeSelect;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_xesmall_orderconfirm_pay_type;
    }

    @Override
    public boolean isShowView(PayTypeEntity item, int position) {
        return true;
    }

    @Override
    public void initView(final ViewHolder holder, final int position) {
        // These fields hold the views of the row most recently passed to initView, and convert
        // writes through them.
        cbSelectPay = holder.getView(R.id.cb_orderconfirm_paytype_select_item);
        rlPayTypeItemMain = holder.getView(R.id.ll_orderconfirm_paytype_item_main);
        tvPayTypeName = holder.getView(R.id.tv_orderconfirm_paytype_name_item);
        tvTip = holder.getView(R.id.tv_item_orderconfirm_pay_type_tip);
        tvSubTitle = holder.getView(R.id.tv_item_orderconfirm_pay_type_subtitle);
        ivPayType = holder.getView(R.id.iv_orderconfirm_paytype_tip);
        dividerLineView = holder.getView(R.id.view_line);
        dividerLineView.setVisibility(View.VISIBLE);
        // The listener captures holder and position, so a click reports the position this row had
        // when initView ran.
        rlPayTypeItemMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the checkbox up again through the captured holder rather than the shared
                // field, so the click reads this row's box and the entity convert tagged on it.
                CheckBox cbRowSelect = holder.getView(R.id.cb_orderconfirm_paytype_select_item);
                PayTypeEntity rowEntity = (PayTypeEntity) cbRowSelect.getTag();
                // Only an enabled pay type is checked and reported. A disabled one instead shows a
                // toast saying the balance is enough and no third-party payment is needed, and
                // logs a show event.
                if (rowEntity.isEnable()) {
                    cbRowSelect.setChecked(true);
                    payTypeSelect.onSelect(position);
                } else {
                    XesToastUtils.showToast(mContext, "余额充足，无需第三方支付");
                    XrsBury.showBury(mContext.getResources().getString(R.string.show_02_88_004), "00");
                }
            }
        });
    }

    @Override
    public void convert(ViewHolder holder, final PayTypeEntity payTypeEntity, int position) {
        // Kept on the row's own checkbox so the row click handler checks isEnable() on its entity.
        cbSelectPay.setTag(payTypeEntity);
        tvPayTypeName.setText(payTypeEntity.getPayTypeName());
        // 按支付方式ID选择图标：支付宝、微信、京东、招商银行
        if (payTypeEntity.getPayTypeID() == 401004) {
            ivPayType.setImageResource(R.drawable.xesmall_list_zhifubao_icon_normal_new);
        } else if (payTypeEntity.getPayTypeID() == 806000) {
            ivPayType.setImageResource(R.drawable.xesmall_list_weixin_icon_normal_new);
        } else if (payTypeEntity.getPayTypeID() == 110003) {
            ivPayType.setImageResource(R.drawable.xesmall_list_jingdong_icon_normal_new);
        } else if (payTypeEntity.getPayTypeID() == 200003) {
            ivPayType.setImageResource(R.drawable.xesmall_list_cmb_icon_normal_new);
        }
        // One pay type ID gets an orange-outlined tag with a 6dp left margin and 4dp/2dp padding;
        // every other ID gets the default tag background with white text.
        if (payTypeEntity.getPayTypeID() == 110003) {
            tvTip.setBackgroundResource(R.drawable.shape_corners_8dp_solid_1afe9b43_stroke_ffd6b1_1dp);
            tvTip.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_FE9B43));
            ((ViewGroup.MarginLayoutParams) tvTip.getLayoutParams()).leftMargin = XesDensityUtils.dp2px(6);
            tvTip.setPadding(XesDensityUtils.dp2px(4), XesDensityUtils.dp2px(2), XesDensityUtils.dp2px(4), XesDensityUtils.dp2px(2));
        } else {
            tvTip.setBackgroundResource(R.drawable.xesmall_list_tuijian_bg_normal);
            tvTip.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }
        // The tag is hidden when its text is null or empty, as judged by TextUtils.isEmpty;
        // otherwise it is shown with that text.
        if (TextUtils.isEmpty(payTypeEntity.getPayTip())) {
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(payTypeEntity.getPayTip());
        }
        if (TextUtils.isEmpty(payTypeEntity.getSubTitle())) {
            tvSubTitle.setVisibility(View.GONE);
        } else {
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(payTypeEntity.getSubTitle());
            // Only one pay type ID gets the orange subtitle color; every other ID uses
            // COLOR_868D9B.
            if (payTypeEntity.getPayTypeID() == 200003) {
                tvSubTitle.setTextColor(mContext.getResources().getColor(R.color.COLOR_FE9B43));
            } else {
                tvSubTitle.setTextColor(mContext.getResources().getColor(R.color.COLOR_868D9B));
            }
        }
        // Checked state comes from isSelectType and enabled state from isEnable; the row stays
        // clickable either way, which is how a disabled row reaches the toast branch.
        cbSelectPay.setChecked(payTypeEntity.isSelectType());
        cbSelectPay.setEnabled(payTypeEntity.isEnable());
    }
}
