package com.evrirex.parentsmeeting.modules.contentcenter.utils;

import static org.junit.Assert.assertEquals;

import com.evrirex.parentsmeeting.modules.contentcenter.home.base.data.BaseDataDecoratorImpl;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.data.IDataDecorator;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.data.IDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.data.ParseCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Parsing on the light pool with a head decorator and the ones chained after it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AsyncDataParserManagerTest {

    @Test
    public void aHeadDecoratorRunsOnceAndThenTheNextOne() throws Exception {
        final List<String> calls = new CopyOnWriteArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        BaseDataDecoratorImpl<String> head = new BaseDataDecoratorImpl<String>() {
            @Override
            public String decorate(String s) {
                calls.add("head " + s);
                if (calls.size() > 1) {
                    // run a second time: stop the loop here
                    done.countDown();
                    throw new IllegalArgumentException("again");
                }
                return s + "h";
            }
        };
        head.setNextParser(new IDataDecorator<String>() {
            @Override
            public String decorate(String s) {
                calls.add("next " + s);
                done.countDown();
                return s + "n";
            }
        });
        AsyncDataParserManager.parse(new JSONObject(), new IDataParser<String>() {
            @Override
            public String parse(JSONObject data) {
                return "p";
            }
        }, head, new ParseCallback<String>() {
            @Override
            public void onSuccess(int type, String data) {
            }

            @Override
            public void onError(String msg) {
            }
        });
        done.await(10, TimeUnit.SECONDS);
        assertEquals("[head p, next ph]", calls.toString());
    }
}
