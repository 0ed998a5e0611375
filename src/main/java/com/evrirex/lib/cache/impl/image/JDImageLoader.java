/*
 * Loads a URL's bitmap into the ImageView inside a given parent view. It tries the shared memory
 * cache first, then the disk cache on a background task, then the network on another background
 * task. Each started task is kept in taskMap under its URL so cancel and close can stop it, and
 * finishing tasks remove their URL's entry. The parent is tagged with the URL before the lookup,
 * and setImage sets the bitmap only on an ImageView still found by that tag, so a parent retagged
 * with a later URL does not receive an older image. Downloaded bitmaps are stored in both caches
 * through ImageCache.put.
 */
package com.evrirex.lib.cache.impl.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrirex.lib.cache.util.NetworkAdministrator;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JDImageLoader {

    /*
     * 最大内存缓存上限为 1/4 最大可用内存
     */
    private static final int MEMORY_CACHE_SIZE_LIMIT = (int) (Runtime
            .getRuntime().maxMemory() / 4);

    /*
     * 网络连接超时时间
     */
    private static final int NETWORK_TIMEOUT = 5 * 1000;

    /*
     * 本地磁盘缓存上限:100M
     */
    private static final int LOCAL_CACHE_SIZE_LIMIT = 100 * 1024 * 1024;

    private ImageCache mDoubleImageCacheHelper;
    /**
     * Keyed by URL, so a second load of the same URL replaces the earlier task's entry while that
     * earlier task keeps running.
     */
    private HashMap<String, AsyncTask> taskMap = new HashMap<String, AsyncTask>();

    public JDImageLoader(Context context) {
        // The memory limit is a quarter of maxMemory, for example 67,108,864 bytes for a 256 MB
        // heap. The disk limit is 100 * 1024 * 1024 = 104,857,600 bytes, and -1 is passed
        // unchanged through to DiskLruCache.open as the expiry value.
        mDoubleImageCacheHelper = new ImageCache(context,MEMORY_CACHE_SIZE_LIMIT,LOCAL_CACHE_SIZE_LIMIT,-1);
    }

    /**
     * 加载图像
     * @param parent 父布局，方便重用时设置tag
     * @param url 网络图片地址
     */
    public void load(View parent, String url) {
        //parent指的是父布局，方便重用时设置tag
        parent.setTag(url);
        // A memory hit is shown without a task, but setImage still posts, so the bitmap is applied
        // on a later UI-thread pass.
        Bitmap bitmap = mDoubleImageCacheHelper.loadImageFromMemory(url);
        if (bitmap != null) {
            setImage(parent, bitmap, url);
            return;
        }

        // hasCache runs on the calling thread; only the disk read and decode move to
        // LoadImageDiskCacheTask.
        if (ImageDiskLruCacheHelper.hasCache(url))
            loadImageFromDisk(parent, url);
        else
            loadFromInternet(parent, url);
    }

    public void cancel(String url) {
        AsyncTask task = taskMap.remove(url);
        if (task != null) {
            // cancel(false) does not interrupt a running task, and AsyncTask then calls
            // onCancelled instead of onPostExecute, so no image is set. The entry is removed here
            // because onPostExecute will not run to remove it.
            task.cancel(false);
        }
    }

    /**
     * 从本地磁盘加载图像
     *
     * @param url ImageView布局的url
     */
    private void loadImageFromDisk(View parent, String url) {
        LoadImageDiskCacheTask task = new LoadImageDiskCacheTask(parent);
        taskMap.put(url, task);
        task.execute(url);
    }

    /**
     * 从网络中加载
     *
     * @param url ImageView布局的url
     */
    private void loadFromInternet(View parent, String url) {
        DownloadImageTask task = new DownloadImageTask(parent);
        taskMap.put(url, task);
        task.execute(url);
    }

    /**
     * 设置图像至parent对应布局中
     *
     * @param bitmap
     * @param url
     */
    private void setImage(final View parent, final Bitmap bitmap, final String url) {
    	// post runs the lookup and setImageBitmap on the view's UI thread, whichever thread called
    	// setImage.
    	parent.post(new Runnable() {
			@Override
			public void run() {
				// findViewWithTag also matches parent itself, so the lookup skips views that are
				// not an ImageView and the bitmap is set on the ImageView still tagged with this url.
				ImageView imageView = findImageViewWithTag(parent, url);
				if (imageView != null) {
					imageView.setImageBitmap(bitmap);
				}
			}
		});
    }

    private ImageView findImageViewWithTag(View parent, String url) {
        View v = parent.findViewWithTag(url);
        if (v instanceof ImageView) {
            return (ImageView) v;
        }
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            // From here only the direct children are searched, each with findViewWithTag over its
            // own subtree. The first ImageView found is returned, and null means none carries the
            // url.
            for (int i = 0; i < group.getChildCount(); i++) {
                v = group.getChildAt(i).findViewWithTag(url);
                if (v instanceof ImageView) {
                    return (ImageView) v;
                }
            }
        }
        return null;
    }


    public void close() {
        // Tasks are cancelled with interruption, but their entries stay in taskMap; the disk cache
        // is then only flushed, not closed.
        Iterator<Map.Entry<String, AsyncTask>> iterator = taskMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, AsyncTask> entry = iterator.next();
            AsyncTask task = entry.getValue();
            task.cancel(true);
        }
        ImageDiskLruCacheHelper.closeCache();
        ImageLruCacheHelper.closeCache();
    }

    /**
     * 从磁盘中加载图像任务
     */
    class LoadImageDiskCacheTask extends AsyncTask<String, Void, Bitmap> {

        private String key;
        private final View parent;

        public LoadImageDiskCacheTask(View parent) {
            this.parent = parent;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // key is set on the background thread and read later in onPostExecute, which AsyncTask
            // runs after doInBackground returns.
            key = params[0];
            // loadImageFromDisk also copies a hit into the memory cache, so the next load of this
            // url needs no task.
            return mDoubleImageCacheHelper.loadImageFromDisk(key);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                setImage(parent, bitmap, key);
            }
            if (taskMap.containsKey(key)) {
                taskMap.remove(key);
            }
        }
    }

    /**
     * 网络请求task
     */
    class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

        private String url;
        private final View parent;

        public DownloadImageTask(View parent) {
            this.parent = parent;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            url = params[0];
            Bitmap bmp = null;
            InputStream inputStream = null;
            try {
                inputStream = NetworkAdministrator
                        .openUrlInputStream(url, NETWORK_TIMEOUT);
                // decodeStream returns null for a response that is not an image, and then nothing
                // is cached.
                bmp = BitmapFactory.decodeStream(inputStream);
                // A task cancelled during the download still returns its bitmap but does not store
                // it in either cache.
                if (bmp != null && !isCancelled()) {
                    mDoubleImageCacheHelper.put(url, bmp);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return bmp;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                setImage(parent, result, url);
            }
            if (taskMap.containsKey(url)) {
                taskMap.remove(url);
            }
        }
    }
}
