package com.garrora.publish.business.main.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.publish.business.main.R;

import java.util.List;

/**
 * Environment names, one row each; the row position + 1 is the environment code.
 */
public class SwitchEnvAdapterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SwitchEnvAdapterAdapter(@Nullable List<String> data) {
        super(R.layout.item_switch_env, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }
}
