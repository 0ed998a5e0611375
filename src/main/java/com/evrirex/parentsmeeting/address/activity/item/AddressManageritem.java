/*
 * Binds one row of the address list: a recipient and phone line, a line that joins the address
 * parts, a divider and a selection marker. The adapter calls getLayoutResId, initViews and
 * bindListener, then updateViews for each entry. updateViews stores the bound entity in mEntity,
 * and the edit click handler reads that field when it fires. The row count used for the divider
 * check is fixed when the item is constructed. When the entry is a default address, a small
 * rounded badge drawable is placed inline before the name text.
 */
package com.evrirex.parentsmeeting.address.activity.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.image.configfile.TextGradientDrawable;
import com.evrirex.lib.frameutils.image.configfile.VericalImageSpan;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.address.R;
import com.evrirex.parentsmeeting.address.activity.AddressManagerActivity;
import com.evrirex.parentsmeeting.address.entity.AddressEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class AddressManageritem implements AdapterItemInterface<AddressEntity> {
    private TextView tvAddressDetail, tvName;
    TextView tvEdit;
    ImageView ivSelectedAddress;
    private View viewLine;
    private TextView tvIsSelect;
    private Context mContext;
    /**
     * Receives edit clicks, as action code 2 together with the entity currently bound to this row.
     */
    AddressManagerActivity.OnDefaultItemSelectImpl onDefaultItemSelect;
    AddressEntity mEntity;
    int position;
    /**
     * When true, rows that are not selected still show the marker, filled for the default address
     * and empty for the others, instead of hiding it.
     */
    private boolean isOrderListDetail;
    /**
     * Row count captured in the constructor and compared with the position in updateViews to find
     * the last row.
     */
    private int size;

    public AddressManageritem(Context context, AddressManagerActivity.OnDefaultItemSelectImpl onDefaultItemSelect, boolean isOrderListDetail, int size) {
        this.mContext = context;
        this.onDefaultItemSelect = onDefaultItemSelect;
        this.isOrderListDetail = isOrderListDetail;
        this.size = size;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_address_manager;
    }

    @Override
    public void initViews(final View root) {
        tvAddressDetail = (TextView) root.findViewById(R.id.tv_item_address_manager_addressdetail);
        tvName = (TextView) root.findViewById(R.id.tv_item_address_manager_name);
        tvEdit = (TextView) root.findViewById(R.id.tv_item_address_manager_edit);
        ivSelectedAddress = (ImageView) root.findViewById(R.id.iv_item_address_select);
        viewLine = root.findViewById(R.id.v_item_address_manager_line);
    }

    @Override
    public void bindListener() {
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**用户行为统计*/
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_03_003));
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.personal_1303002));
                // mEntity is read when the click happens, not when the listener is attached, so a
                // recycled row reports the entry that updateViews bound most recently.
                onDefaultItemSelect.onSelect(2, mEntity);
            }
        });
    }

    /**
     * Builds a 28x16 dp rectangle with 4 dp corners in the colour bg and draws the text draw on
     * it; textsize is given in dp and converted to pixels like the other sizes.
     */
    private Drawable createDrawable(String draw, int bg, int textColor, int textsize) {
        TextGradientDrawable defaultBackground = new TextGradientDrawable();
        //控件的形状矩形
        defaultBackground.setShape(GradientDrawable.RECTANGLE);
        //设置控件显示颜色（指背景颜色）
        defaultBackground.setColor(bg);
        //系统会自动根据半径设置边角(控件的弧度)
        defaultBackground.setCornerRadius(XesDensityUtils.dp2px(4));
        //设置宽width 高height
        defaultBackground.setSize(XesDensityUtils.dp2px(28), XesDensityUtils.dp2px(16));
        defaultBackground.setDrawText(draw);
        defaultBackground.setDrawTextColor(textColor);
        defaultBackground.setDrawTextSize(XesDensityUtils.dp2px(textsize));
        // A Drawable starts with empty bounds, so the intrinsic size is applied here to give the
        // span a nonzero area to measure and draw.
        defaultBackground.setBounds(0, 0, defaultBackground.getIntrinsicWidth(), defaultBackground.getIntrinsicHeight());
        return defaultBackground;
    }

    @Override
    public void updateViews(AddressEntity addressEntity, int position, Object objTag) {
        mEntity = addressEntity;
        this.position = position;
        // size is the count passed at construction, so the last row is position size - 1. The
        // divider is shown on that row and hidden on every other row.
        if (position + 1 == size) {
            viewLine.setVisibility(View.VISIBLE);
        } else {
            viewLine.setVisibility(View.GONE);
        }
        //默认地址
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        //图片
        if (addressEntity.getIsDefault()) {
            // The badge uses the COLOR_FFFFEFEF fill with COLOR_F93834 text at 11 dp.
            Drawable drawable = createDrawable("默认", mContext.getResources().getColor(R.color.COLOR_FFFFEFEF), mContext.getResources().getColor(R.color.COLOR_F93834), 11);
            VericalImageSpan imageSpan = new VericalImageSpan(drawable);
            // The span covers indices 0 to 2, the two placeholder characters, which render as the
            // badge image. The trailing space stays as plain text and separates the badge from the
            // name.
            SpannableString span = new SpannableString("xk ");
            span.setSpan(imageSpan, 0, "xk".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.append(span);
        }

        //姓名
        spannableString.append(addressEntity.getName() + "   " + addressEntity.getPhone());
        tvAddressDetail.setText(addressEntity.getProvinceName() + addressEntity.getCityName() + addressEntity.getTownName() + addressEntity.getAddressDetail());

        tvName.setText(spannableString);
        // A selected entry always shows the filled marker. Otherwise the order-list-detail mode
        // decides between a filled or empty marker, and in every other case the marker is hidden.
        if (addressEntity.isSelected()) {
            ivSelectedAddress.setVisibility(View.VISIBLE);
            ivSelectedAddress.setBackgroundResource(R.drawable.iv_address_selected);
        } else if (isOrderListDetail) {
            ivSelectedAddress.setVisibility(View.VISIBLE);
            ivSelectedAddress.setBackgroundResource(addressEntity.getIsDefault() ? R.drawable.iv_address_selected : R.drawable.iv_address_unselected);
        } else {
            ivSelectedAddress.setVisibility(View.GONE);
        }
    }
}
