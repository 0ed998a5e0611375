/*
 * Builds and hands out lazily created thread pools that pass overflow from one to the next: the
 * light pool (LightPoolExecutor), a bounded weight pool, an end pool with no practical thread
 * limit returned by getCacheThreadPoolExecutor, and a separate single-thread IO executor. Each
 * pool lives in a volatile static and is created once under a class lock. When the light pool
 * cannot take a task, its rejection handler hands the task to the weight pool or the end pool. The
 * weight pool sends its own overflow on to the end pool. init should run before the light getters,
 * because only init adjusts the light pool's keep-alive time.
 */
package com.evrirex.lib.framework.utils;

import android.content.Context;

import com.evrirex.lib.log.XesLog;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolExecutorUtil {
    private static final String TAG = "XES_ThreadPool";

    /**
     * Read once at class load, and every pool size below is derived from it; for example, 4
     * processors give a high light core of 9, a low light core of 8 and a weight core of 5.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Light pool shared by LightPoolExecutor.init and getInstance; it is volatile so the
     * double-checked locking there publishes a fully built executor.
     */
    private static volatile ThreadPoolExecutor instance;

    /**
     * Each of these pools is created on first use by its getter, using the same double-checked
     * locking.
     */
    private static volatile ExecutorService mWeightExecutor = null;
    private static volatile ExecutorService mCacheExecutor = null;
    private static volatile ExecutorService mIOExecutor = null;

    /**
     * 初始化线程池
     */
    public static void init(Context context, boolean isMainProcess) {
        // The high light variant is requested here every time, and isMainProcess only changes the
        // keep-alive time; nothing happens if the light pool already exists.
        LightPoolExecutor.init(true, isMainProcess);
    }

    private static ThreadPoolExecutor createHighLightExecutor() {
        // Two threads per processor plus one, capped at 20: 8 processors give 17, and 12
        // processors give 20.
        int coreThreadCount = Math.min(CPU_COUNT * 2 + 1, 20);
        XesLog.i("XES_ThreadPoolThreadPool create: createHighExecutor， core Thread count:" + coreThreadCount);

        // The fair SynchronousQueue holds no tasks, so each task goes straight to an idle thread
        // or a new one; once 64 threads are busy, the next task is rejected and passed to the
        // weight pool.
        LightPoolExecutor poolExecutor = new LightPoolExecutor(coreThreadCount,
                64,
                30,
                TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(true),
                new TagThreadFactory("HighLight"),
                new RejectedExecutionHandler() {
                    @Override
                    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                        // 如果超过线程池队列容量，则使用下一级线程池
                        XesLog.w("XES_ThreadPool too many task, task will exec by L2 ThreadPool.");
                        // The weight pool may pass the task on again to the end pool, so overflow
                        // cascades rather than being dropped here.
                        getWeightThreadPoolExecutor().execute(r);
                    }
                });
        // Even core threads exit after the keep-alive time, so an idle pool shrinks to zero
        // threads.
        poolExecutor.allowCoreThreadTimeOut(true);
        return poolExecutor;
    }

    private static ThreadPoolExecutor createLowLightExecutor() {
        int coreThreadCount = Math.min(CPU_COUNT * 2, 13);
        XesLog.w("XES_ThreadPoolThreadPool create: createLowExecutor, coreThreadCount:" + coreThreadCount);

        // With a bounded queue, threads above the core count start only after 64 tasks are
        // waiting; a task that arrives with 64 threads running and 64 tasks queued is rejected.
        ArrayBlockingQueue<Runnable> mQueue = new ArrayBlockingQueue<>(64);
        RejectedExecutionHandler handler = new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                // 如果超过线程池队列容量，则使用下一级线程池
                XesLog.w("XES_ThreadPool too many task, task will exec by L2 ThreadPool.");
                // Overflow from this pool skips the weight pool and goes directly to the end pool.
                getCacheThreadPoolExecutor().execute(r);
            }
        };
        return new ThreadPoolExecutor(coreThreadCount, 64,
                30, TimeUnit.SECONDS, mQueue, new TagThreadFactory("LowLight"), handler);
    }

    private static ThreadPoolExecutor createWeightExecutor() {
        // One thread per processor plus one, for example 5 threads on a 4-core device.
        int coreThreadCount = CPU_COUNT + 1;
        XesLog.i("XES_ThreadPoolThreadPool create: createLowExecutor, coreThreadCount:" + coreThreadCount);

        // Core threads take tasks first, then up to 32 tasks queue, then threads grow to 32; a
        // task beyond that reaches the handler below.
        ArrayBlockingQueue<Runnable> mQueue = new ArrayBlockingQueue<>(32);
        RejectedExecutionHandler handler = new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                // 如果超过线程池队列容量，则使用下一级线程池
                XesLog.w("XES_ThreadPool too many task, task will exec by Level3 ThreadPool.");
                getCacheThreadPoolExecutor().execute(r);
            }
        };
        ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(coreThreadCount, 32,
                30, TimeUnit.SECONDS, mQueue, new TagThreadFactory("Weight"), handler);
        poolExecutor.allowCoreThreadTimeOut(true);
        return poolExecutor;
    }

    private static ExecutorService createEndExecutor() {
        // This pool has no core threads and an Integer.MAX_VALUE limit, so each task is handed to
        // an idle thread or a newly started one, and idle threads exit after 60 seconds. No
        // handler is given, so the executor's default rejection policy applies.
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                new TagThreadFactory("End"));
    }

    /**
     * 获取线程池配置一级线程池
     *
     * @return 一级线程池
     */
    public static ThreadPoolExecutor getThreadPoolExecutor() {
        // If init has not run, this creates the high light pool on demand and logs a warning.
        return LightPoolExecutor.getInstance();
    }

    /**
     * 获取线程池配置一级线程池
     *
     * @return 一级线程池
     */
    public static ThreadPoolExecutor getLightThreadPoolExecutor() {
        return LightPoolExecutor.getInstance();
    }

    /**
     * 获取线程池配置二级线程池
     *
     * @return 二级线程池
     */
    public static ExecutorService getWeightThreadPoolExecutor() {
        // The unlocked read skips the lock once the pool exists; the second check under the lock
        // stops two racing callers from each creating a pool.
        if (mWeightExecutor == null) {
            synchronized (ThreadPoolExecutorUtil.class) {
                if (mWeightExecutor == null) {
                    mWeightExecutor = createWeightExecutor();
                }
            }
        }
        return mWeightExecutor;
    }

    /**
     * 获取线程池配置三级线程池
     *
     * @return 三级线程池
     */
    public static ExecutorService getCacheThreadPoolExecutor() {
        if (mCacheExecutor == null) {
            synchronized (ThreadPoolExecutorUtil.class) {
                if (mCacheExecutor == null) {
                    mCacheExecutor = createEndExecutor();
                }
            }
        }
        return mCacheExecutor;
    }

    /**
     * 获取IO单线程池
     *
     * @return IO单线程池
     */
    public static ExecutorService getIOThreadPoolExecutor() {
        if (mIOExecutor == null) {
            synchronized (ThreadPoolExecutorUtil.class) {
                if (mIOExecutor == null) {
                    // A single worker thread runs the tasks submitted here one at a time, in
                    // submission order.
                    mIOExecutor = Executors.newSingleThreadExecutor(new TagThreadFactory("IO"));
                }
            }
        }
        return mIOExecutor;
    }

    private static class LightPoolExecutor extends ThreadPoolExecutor {
        public static ThreadPoolExecutor getInstance() {
            if (instance == null) {
                synchronized (LightPoolExecutor.class) {
                    if (instance == null) {
                        instance = createHighLightExecutor();
                    }
                }
                // This logs whenever the pool was missing on entry, meaning getInstance ran before
                // init; the new Exception only records the caller's stack.
                XesLog.e(" 警告，线程池getInstance必须在init之后. ", new Exception());
            }
            return instance;
        }


        public static void init(boolean isHighSeqDevise,boolean isMainProcess) {
            if (instance == null) {
                synchronized (LightPoolExecutor.class) {
                    if (instance == null) {
                        // isHighSeqDevise chooses between the SynchronousQueue pool and the
                        // bounded-queue pool.
                        instance = isHighSeqDevise?createHighLightExecutor():createLowLightExecutor();
                    }
                }
                // Both branches enable core time-out and multiply the 30-second base keep-alive,
                // giving 60 seconds outside the main process and 180 seconds in it. A pool first
                // built by getInstance skips this step and keeps 30 seconds.
                if(!isMainProcess) {
                    instance.allowCoreThreadTimeOut(true);
                    instance.setKeepAliveTime(2*instance.getKeepAliveTime(TimeUnit.SECONDS),TimeUnit.SECONDS);
                }else {
                    instance.allowCoreThreadTimeOut(true);
                    instance.setKeepAliveTime(6*instance.getKeepAliveTime(TimeUnit.SECONDS), TimeUnit.SECONDS);
                }
            }
        }

        private LightPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);

        }

        @Override
        protected void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);

            // A task passed through submit arrives wrapped in a Future that holds its exception,
            // so t is null here. Because the task has finished, get returns immediately and
            // rethrows the failure, which is then unwrapped for logging.
            if (t == null && r instanceof Future<?>) {
                try {
                    ((Future<?>) r).get();
                } catch (CancellationException ce) {
                    t = ce;
                } catch (ExecutionException ee) {
                    t = ee.getCause();
                } catch (InterruptedException ie) {
                    // Restores the interrupt flag so the worker thread still sees the interrupt.
                    Thread.currentThread().interrupt(); // ignore/reset
                }
            }
            if (t != null) {
                // The failure is logged at info level with the thread name and stack, and it is
                // not rethrown.
                XesLog.i("Running task appeared exception! Thread ["
                        + Thread.currentThread().getName()
                        + "], because ["
                        + t.getMessage() + "]\n" + formatStackTrace(t.getStackTrace()));
            }
        }

        /**
         * Builds one line per stack frame, each prefixed with "at" like a standard Java trace.
         */
        private String formatStackTrace(StackTraceElement[] stackTraceElements) {
            StringBuilder sb = new StringBuilder();
            for (StackTraceElement element : stackTraceElements) {
                sb.append("    at ").append(element.toString());
                sb.append("\n");
            }
            return sb.toString();
        }
    }

}
