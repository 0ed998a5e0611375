package com.evrirex.parentsmeeting.modules.personals.activity.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.EngLishNameEntity;
import com.evrirex.parentsmeeting.modules.personals.utils.EnglishNameListener;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The English name screen's recommended-names row (item_personals_setting_english_name_recommand), made by the
 * screen's list adapter: with only two names recommended, the third name view is blank and a tap on it selects nothing.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class SettingEnglishRemmondItemTest {

    @Test
    public void withTwoRecommendedNamesTheThirdViewIsBlankAndSelectsNothing() {
        Context context = RuntimeEnvironment.getApplication();
        final List<String> selected = new ArrayList<>();
        EnglishNameListener listener = new EnglishNameListener() {
            @Override
            public void select(int type, int index, String name, String moudleUrl) {
                selected.add(name);
            }

            @Override
            public void dialogCancel() {
            }
        };
        EngLishNameEntity row = new EngLishNameEntity();
        row.setListRecommendName(Arrays.asList(name("Amy"), name("Ben")));
        row.setName("");
        row.setViewType(1);
        RCommonAdapter<EngLishNameEntity> adapter = new RCommonAdapter<>(context, Collections.singletonList(row));
        adapter.addItemViewDelegate(4, new SettingEnglishNameItem(context, listener));
        adapter.addItemViewDelegate(2, new SettingEnglishRemmondItem(context, listener));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);

        TextView third = holder.getView(R.id.tv_setting_english_name_3);
        third.performClick(); // must not throw
        assertTrue(selected.isEmpty());
        assertEquals("", third.getText().toString());
    }

    private static EngLishNameEntity name(String name) {
        EngLishNameEntity entity = new EngLishNameEntity();
        entity.setName(name);
        return entity;
    }
}
