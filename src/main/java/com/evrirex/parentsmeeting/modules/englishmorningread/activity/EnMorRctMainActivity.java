package com.evrirex.parentsmeeting.modules.englishmorningread.activity;

import android.os.Bundle;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.parentsmeeting.modules.englishmorningread.R;
import com.evrirex.parentsmeeting.modules.englishmorningread.activity.fragment.EnMorRctFragment;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EnglishReadRctHelpEntity;

/**
 * 背诵页的宿主：把背诵帮助页交来的 "rct_help_entity" 交给背诵页（EnMorRctFragment），
 * 放进 fl_content_en_mor_read_rct；提交后背诵页在同一容器里换成结果页，结果页"再读一次"再加一个背诵页
 */
public class EnMorRctMainActivity extends XesBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //处理沉浸式状态栏
        XesBusinessUtils.setSteep(this, true);
        setContentView(R.layout.activity_en_mor_read_recite_main);
        if (savedInstanceState != null) {
            // The fragment manager restores the recite or result page itself.
            return;
        }
        EnglishReadRctHelpEntity entity = (EnglishReadRctHelpEntity) getIntent().getSerializableExtra("rct_help_entity");
        if (entity == null) {
            // The recite page reads every id from this entity.
            finish();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("rct_help_entity", entity);
        EnMorRctFragment rctFragment = new EnMorRctFragment();
        rctFragment.setArguments(bundle);
        getFragmentManager().beginTransaction()
                .add(R.id.fl_content_en_mor_read_rct, rctFragment)
                .commit();
    }
}
