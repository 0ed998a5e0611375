package com.evrirex.lib.cache.disc;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 带有效期的磁盘 LRU 缓存：存取交给 glide 的 DiskLruCache，超过 lifeCycle 毫秒的条目读取时视为不存在并删除。
 * lifeCycle 不大于 0 时不过期。
 */
public final class DiskLruCache {

    private final com.bumptech.glide.disklrucache.DiskLruCache cache;
    private final long lifeCycle;

    private DiskLruCache(com.bumptech.glide.disklrucache.DiskLruCache cache, long lifeCycle) {
        this.cache = cache;
        this.lifeCycle = lifeCycle;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize, long lifeCycle)
            throws IOException {
        return new DiskLruCache(com.bumptech.glide.disklrucache.DiskLruCache.open(directory, appVersion, valueCount, maxSize),
                lifeCycle);
    }

    /**
     * @return 条目不存在或已过期时为 null
     */
    public Snapshot get(String key) throws IOException {
        com.bumptech.glide.disklrucache.DiskLruCache.Value value = cache.get(key);
        if (value == null) {
            return null;
        }
        if (lifeCycle > 0 && System.currentTimeMillis() - value.getFile(0).lastModified() > lifeCycle) {
            cache.remove(key);
            return null;
        }
        return new Snapshot(value);
    }

    /**
     * @return 该条目正在被编辑时为 null
     */
    public Editor edit(String key) throws IOException {
        com.bumptech.glide.disklrucache.DiskLruCache.Editor editor = cache.edit(key);
        return editor == null ? null : new Editor(editor);
    }

    public boolean remove(String key) throws IOException {
        return cache.remove(key);
    }

    public void flush() throws IOException {
        cache.flush();
    }

    public void close() throws IOException {
        cache.close();
    }

    /**
     * 关闭并删除全部缓存文件
     */
    public void delete() throws IOException {
        cache.delete();
    }

    public long size() {
        return cache.size();
    }

    public File getDirectory() {
        return cache.getDirectory();
    }

    public final class Snapshot {
        private final com.bumptech.glide.disklrucache.DiskLruCache.Value value;

        private Snapshot(com.bumptech.glide.disklrucache.DiskLruCache.Value value) {
            this.value = value;
        }

        public InputStream getInputStream(int index) throws IOException {
            return new FileInputStream(value.getFile(index));
        }

        public long getLength(int index) {
            return value.getLength(index);
        }
    }

    public final class Editor {
        private final com.bumptech.glide.disklrucache.DiskLruCache.Editor editor;

        private Editor(com.bumptech.glide.disklrucache.DiskLruCache.Editor editor) {
            this.editor = editor;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            return new FileOutputStream(editor.getFile(index));
        }

        public void commit() throws IOException {
            editor.commit();
        }

        public void abort() throws IOException {
            editor.abort();
        }
    }
}
