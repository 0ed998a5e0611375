package com.evrirex.lib.network.httpUtil;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.evrirex.lib.network.httpUtil.rxjava.BaseResPonseSubscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetModelTest {

    public static class Item {
        String name;
    }

    /** A POST reply is read into the caller's own data type. */
    @Test
    public void postReplyIsReadIntoTheCallersDataType() {
        final List<BaseResPonseSubscriber> subscribers = new ArrayList<>();
        NetModel model = new NetModel(RuntimeEnvironment.getApplication()) {
            @Override
            public void asynExecute(BaseResPonseSubscriber subscriber, Observable observable) {
                subscribers.add(subscriber);
            }
        };
        final List<Object> data = new ArrayList<>();
        model.asynSendPostJson(RuntimeEnvironment.getApplication(), "http://localhost/api/", "x",
                new ResPonseNotify<Item>() {
                    @Override
                    public void onSuccess(ResPonseNotify<Item> response) {
                        data.add(response.getData());
                    }
                });
        subscribers.get(0).onNext("{\"code\":0,\"data\":{\"name\":\"a\"}}");

        assertEquals(Item.class, data.get(0).getClass());
    }
}
