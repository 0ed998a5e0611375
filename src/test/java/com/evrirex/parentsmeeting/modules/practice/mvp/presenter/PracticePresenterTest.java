package com.evrirex.parentsmeeting.modules.practice.mvp.presenter;

import static org.junit.Assert.assertEquals;

import com.evrirex.parentsmeeting.modules.practice.mvp.contract.PracticeContract;
import com.evrirex.parentsmeeting.modules.practice.mvp.data.DataManager;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestInfo;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestRecord;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Loading question groups gives one record per group, also for a group whose first item is null.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class PracticePresenterTest {

    @After
    public void tearDown() throws Exception {
        Field instance = DataManager.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void groupWithNullFirstItemKeepsItsRecord() {
        final List<List<TestRecord>> received = new ArrayList<>();
        PracticePresenter presenter = new PracticePresenter(new PracticeContract.ViewCallBack() {
            @Override
            public void onQuestionSuccess(List<List<TestInfo>> testList, List<TestRecord> records) {
                received.add(records);
            }

            @Override
            public void onModifySuccess(List<List<TestInfo>> testList, List<TestRecord> records) {
            }

            @Override
            public void onQuestionFailure(String msg) {
            }
        });
        TestInfo info = new TestInfo();
        info.setTestTitle("second");
        List<List<TestInfo>> data = new ArrayList<>();
        data.add(Collections.singletonList((TestInfo) null));
        data.add(Arrays.asList(info));

        presenter.onQuestionSuccess(data);

        List<TestRecord> records = received.get(0);
        assertEquals(2, records.size());
        assertEquals(1, records.get(1).getTestId());
        assertEquals("second", records.get(1).getTestTitle());
    }
}
