/*
 * Renders the fixed row of view type 5, which offers two contact actions: opening a
 * customer-service session and dialling a phone number. Both click handlers are wired once in
 * initView rather than on each bind, because neither depends on the bound entity, and that is why
 * convert is empty. At tap time, each handler reads the current user's grade and area codes from
 * the user singleton and reports a click event through XrsBury under its own event id.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.set;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.UserBll;
import com.evrirex.lib.framework.utils.TelUtil;
import com.evrirex.lib.xesrouter.route.CustomServiceProvider;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.HashMap;
import java.util.Map;

public class MsgDisturbLineItem implements RItemViewInterface<MsgDisturbEntity> {

    /**
     * Needed to launch both the customer-service screen and the dialer.
     */
    Context context;

    TextView tvCustom;
    TextView tvPhone;

    public MsgDisturbLineItem(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_layout_msg_setting_line;
    }

    @Override
    public boolean isShowView(MsgDisturbEntity item, int position) {
        return item.getViewType() == 5;
    }

    @Override
    public void initView(ViewHolder root, int position) {
        tvCustom = root.getView(R.id.tv_msg_call_customer);
        tvPhone = root.getView(R.id.tv_msg_call_phone);

        tvCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics parameters are built fresh on every tap, so they reflect the user
                // info as it stands at that moment.
                Map<String, String> xrsBiParamsmap = new HashMap<>();
                xrsBiParamsmap.put("hp_grade", UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
                xrsBiParamsmap.put("province_id", UserBll.getInstance().getMyUserInfoEntity().getAreaCode());
                XrsBury.clickBury4id("click_05_02_048", xrsBiParamsmap);
                // The student id is passed to the customer-service entry together with two fixed
                // string arguments.
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("userID", UserBll.getInstance().getMyUserInfoEntity().getStuId());
                CustomServiceProvider.openCustomService(context, "12", "28", hashMap);
            }
        });

        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler dials before recording its analytics event, whereas the
                // customer-service handler records its event first.
                TelUtil.dial(context, "5550100");
                Map<String, String> xrsBiParamsmap = new HashMap<>();
                xrsBiParamsmap.put("hp_grade", UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
                xrsBiParamsmap.put("province_id", UserBll.getInstance().getMyUserInfoEntity().getAreaCode());
                XrsBury.clickBury4id("click_05_02_049", xrsBiParamsmap);
            }
        });
    }

    /**
     * Nothing to bind: the row's content comes from the layout and its handlers were set in
     * initView.
     */
    @Override
    public void convert(ViewHolder holder, final MsgDisturbEntity entity, int position) {

    }

}
