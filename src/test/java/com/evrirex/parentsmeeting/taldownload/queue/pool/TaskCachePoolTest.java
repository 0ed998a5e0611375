package com.evrirex.parentsmeeting.taldownload.queue.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evrirex.parentsmeeting.taldownload.DownloadConfig;
import com.evrirex.parentsmeeting.taldownload.entity.DownloadEntity;
import com.evrirex.parentsmeeting.taldownload.listener.SimpleTaskListener;
import com.evrirex.parentsmeeting.taldownload.queue.TaskQueue;
import com.evrirex.parentsmeeting.taldownload.task.TalDownloadTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The download wait queue: priority order, one entry per key, re-queueing on a priority change. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskCachePoolTest {

    @Before
    public void initDownloads() {
        DownloadConfig.init(RuntimeEnvironment.getApplication());
    }

    private static TalDownloadTask task(String url, int priority, long addTime) {
        DownloadEntity entity = new DownloadEntity();
        entity.setUrl(url);
        entity.setFilePath("/sdcard/d/" + url.hashCode());
        entity.setPriority(priority);
        entity.setAddTaskTime(addTime);
        return new TalDownloadTask(entity);
    }

    @Test
    public void pollsSmallerPriorityFirstThenEarlierAddTime() {
        TaskCachePool<TalDownloadTask> pool = new TaskCachePool<>();
        TalDownloadTask lateLow = task("http://h/c", 5, 30);
        TalDownloadTask early = task("http://h/a", 5, 10);
        TalDownloadTask urgent = task("http://h/b", 1, 20);
        pool.putTask(lateLow);
        pool.putTask(early);
        pool.putTask(urgent);

        assertSame(urgent, pool.pollTask());
        assertSame(early, pool.pollTask());
        assertSame(lateLow, pool.pollTask());
        assertNull(pool.pollTask());
    }

    @Test
    public void aSecondTaskWithTheSameKeyKeepsOneEntryAndAPriorityChangeReordersIt() {
        TaskCachePool<TalDownloadTask> pool = new TaskCachePool<>();
        TalDownloadTask first = task("http://h/a", 5, 10);
        TalDownloadTask other = task("http://h/b", 3, 20);
        pool.putTask(first);
        pool.putTask(other);

        TalDownloadTask sameAgain = task("http://h/a", 5, 40);
        SimpleTaskListener<TalDownloadTask> listener = new SimpleTaskListener<TalDownloadTask>() { };
        sameAgain.setITaskListener(listener);
        assertTrue(pool.putTask(sameAgain));
        assertEquals(2, pool.size());
        assertSame(first, pool.getTask(first.getKey()));
        assertSame(listener, first.getITaskListener());

        TalDownloadTask raised = task("http://h/a", 1, 50);
        assertTrue(pool.putTask(raised));
        assertEquals(2, pool.size());
        assertSame(raised, pool.pollTask());
        assertSame(other, pool.pollTask());
    }

    @Test
    public void emptyOrUnknownKeysFindAndRemoveNothing() {
        TaskCachePool<TalDownloadTask> pool = new TaskCachePool<>();
        TalDownloadTask queued = task("http://h/a", 5, 10);
        pool.putTask(queued);

        assertFalse(pool.putTask(null));
        assertFalse(pool.taskExits(""));
        assertFalse(pool.removeTask("http://h/none_x"));
        assertTrue(pool.taskExits(queued.getKey()));
        assertTrue(pool.removeTask(queued.getKey()));
        assertEquals(0, pool.size());
    }

    @Test
    public void anUrgentTaskLoweredWhenTheQueuePausesForAnotherWaitsBehindTheNormalOnes() {
        TaskQueue<TalDownloadTask> queue = TaskQueue.getInstance();
        TalDownloadTask urgent = task("http://h/u", 1, 10);
        TalDownloadTask normal = task("http://h/n", 5, 20);
        queue.addTask(urgent);
        queue.addTask(normal);

        queue.stopRunningTask();

        assertEquals(20, urgent.getPriority());
        assertSame(normal, queue.getNextTask());
        assertSame(urgent, queue.getNextTask());
    }
}
