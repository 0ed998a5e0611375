/*
 * Runs a parser and a series of decorators on a worker from the light thread pool, then posts the
 * outcome to the main thread. One form applies a list of decorators in list order; the other
 * follows a linked chain that starts at a head decorator. In both forms the callback gets
 * onSuccess with code 0 and the final value. If the parser or any decorator throws, it gets
 * onError with the exception's message instead. Each callback runs on the main looper, whichever
 * worker did the parsing.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.utils;

import android.os.Handler;
import android.os.Looper;

import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.data.BaseDataDecoratorImpl;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.data.IDataDecorator;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.data.IDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.data.ParseCallback;

import java.util.List;

import org.json.JSONObject;

public class AsyncDataParserManager {

    /**
     * With a null list no decoration happens; otherwise each decorator receives the previous
     * result, so a parsed value A with decorators [d1, d2] gives d2(d1(A)).
     */
    public static <T> void parse(final JSONObject data, final IDataParser<T> parser,
                                 final List<IDataDecorator<T>> decorators, final ParseCallback<T> callback) {
        ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The handler is bound to the main looper, so the posted callback runs on the UI
                // thread, not on this worker.
                final Handler handler = new Handler(Looper.getMainLooper());
                try {
                    T result = parser.parse(data);
                    if (decorators != null) {
                        for (IDataDecorator<T> decorator : decorators) {
                            result = decorator.decorate(result);
                        }
                    }
                    // A final copy is needed because the anonymous Runnable can only capture final
                    // locals.
                    final T tempResult = result;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(0, tempResult);
                        }
                    });
                } catch (final Exception e) {
                    // Any exception from the parser or a decorator, checked or runtime, ends up
                    // here, and onSuccess is not called; the message passed on is null for
                    // exceptions created without one.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (e != null) {
                                callback.onError(e.getMessage());
                            } else {
                                callback.onError("Inner Error.");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Same flow with a head decorator. When it is null, the parsed value goes straight to the
     * callback; otherwise it runs first, then each decorator chained after it through getNextParser.
     */
    public static <T> void parse(final JSONObject data, final IDataParser<T> parser,
                                 final BaseDataDecoratorImpl<T> headerdecorator, final ParseCallback<T> callback) {
        ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final Handler handler = new Handler(Looper.getMainLooper());
                try {
                    T result = parser.parse(data);
                    IDataDecorator<T> decorator = headerdecorator;
                    do{
                        if(decorator != null){
                            result = decorator.decorate(result);
                        }
                        // The chain continues only through BaseDataDecoratorImpl instances. For
                        // example, a head h whose next is a plain IDataDecorator n gives n(h(A))
                        // and then stops, because n cannot supply a next decorator.
                        decorator = decorator instanceof BaseDataDecoratorImpl ? ((BaseDataDecoratorImpl<T>) decorator).getNextParser() : null;
                    }while (decorator != null);
                    final T tempResult = result;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(0, tempResult);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (e != null) {
                                callback.onError(e.getMessage());
                            } else {
                                callback.onError("Inner Error.");
                            }
                        }
                    });
                }
            }
        });
    }
}
