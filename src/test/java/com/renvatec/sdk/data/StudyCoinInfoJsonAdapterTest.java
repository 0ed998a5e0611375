package com.renvatec.sdk.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StudyCoinInfoJsonAdapterTest {

    private final Moshi moshi = new Moshi.Builder().build();

    @Test
    public void readsTheServerAnswerAndKeepsDefaultsForAbsentKeys() throws Exception {
        StudyCoinInfo info = moshi.adapter(StudyCoinInfo.class).fromJson(
                "{\"coin\":12,\"coin_max\":50,\"server_time\":\"2026-12-15\",\"repeatPost\":1,"
                        + "\"coin_info\":{\"x\":1},\"column_info\":[{},{}],\"unknown\":true}");
        assertNotNull(info);
        assertEquals(12, info.getCoin());
        assertEquals(50, info.getCoin_max());
        assertEquals("2026-12-15", info.getServer_time());
        assertEquals(1, info.getRepeatPost());
        assertEquals(0, info.getClick_count());
        assertNotNull(info.getCoin_info());
        assertEquals(2, info.getColumn_info().size());
    }

    @Test
    public void ruleInfoReadsItsCoinRule() throws Exception {
        assertNotNull(moshi.adapter(RuleInfo.class).fromJson("{\"coin_rule\":{}}").getCoin_rule());
        assertNull(moshi.adapter(RuleInfo.class).fromJson("{}").getCoin_rule());
    }

    @Test(expected = JsonDataException.class)
    public void aNullCountIsRefused() throws Exception {
        moshi.adapter(StudyCoinInfo.class).fromJson("{\"coin\":null}");
    }
}
