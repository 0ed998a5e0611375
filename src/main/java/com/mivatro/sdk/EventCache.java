/*
 * Buffers serialized events in two files under the app's files directory: eventFile collects new
 * events and tempFile holds the batch currently being drained. Records are strings ending in ';'
 * and count tracks the total across both files. drainBatch moves up to 100 events into tempFile
 * and returns them. They stay there, and are resent by later drains, until dropBackup empties
 * tempFile or clear deletes both files.
 */
package com.mivatro.sdk;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件缓存类
 */
public class EventCache {
    /**
     * New events are appended here until drainBatch moves them.
     */
    private final File eventFile;
    /**
     * The batch returned by the last drainBatch, kept until dropBackup.
     */
    private final File tempFile;
    private int count;

    public EventCache(Context context, String fileName) {
        eventFile = new File(context.getFilesDir(), fileName);
        tempFile = new File(context.getFilesDir(), fileName + ".t");
        // Counts events in both files, so events left in a batch from a previous run are still
        // counted.
        count = countEvents(eventFile) + countEvents(tempFile);
    }

    /**
     * 统计缓存文件中的事件条数
     */
    private int countEvents(final File file) {
        // Counts ';' terminators. For example, "a,1;b,2;" gives 2.
        String content = FileUtil2.read(file);
        int counter = 0;  // 累加器
        int offset = 0;   // 偏移量
        while (true) {
            offset = content.indexOf(";", offset);
            if (offset == -1) {
                break;
            }
            offset++;
            counter++;
        }
        return counter;
    }

    /**
     * 返回第limit个";"之后的偏移量，不足limit个时返回最后一个";"之后的偏移量
     */
    private int findOffset(final String content, final int limit) {
        int counter = 0;  // 累加器
        int offset = 0;   // 偏移量
        do {
            int index = content.indexOf(";", offset);
            if (index == -1) {
                return offset;
            }
            counter++;
            offset = index + 1;
        } while (counter < limit);
        return offset;
    }

    /**
     * 添加缓存事件
     */
    private void appendEvents(String events) {
        FileUtil2.write(eventFile, events, true);
        eventFile.length();
    }

    /**
     * event被序列化成字符串
     * 数据格式为：name,timestamp,value,extras;
     * @param event event对象
     * @return 序列化后的字符串
     */
    private String serializeEvent(EventRecord event) {
        // Fields that are missing are skipped, so positions shift. A duration event with no name
        // serializes as "timestamp,value;". A custom event "click" with timestamp 1000, value 3
        // and no extras gives "click,1000,3;".
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(event.getName())) {
            builder.append(event.getName());
            builder.append(",");
        }
        if (event.getTimestamp() != null) {
            builder.append(event.getTimestamp());
            builder.append(",");
        }
        if (event.getValue() != null) {
            builder.append(event.getValue());
            builder.append(",");
        }
        if (event.getExtras() != null && event.getExtras().size() > 0) {
            try {
                JSONObject json = new JSONObject();
                for (Map.Entry<String, String> entry: event.getExtras().entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
                // The extras JSON goes through StringCodec.encode before being written. Any
                // JSONException drops only the extras.
                builder.append(StringCodec.encode(json.toString()));
                builder.append(",");
            } catch (JSONException ignored) {}
        }
        // Turns the trailing ',' into the ';' terminator. A record with no fields stays empty and
        // writes nothing.
        if (builder.length() > 0) {
            builder.setLength(builder.length() - 1);
            builder.append(";");
        }
        String events = builder.toString();
        int length = events.getBytes(Charsets2.DEFAULT).length;
        return events;
    }

    public void addEvent(EventRecord event) {
        appendEvents(serializeEvent(event));
        count++;
    }

    public boolean isEmpty() {
        return count  <= 0;
    }

    public boolean isFull() {
        // 100 matches the batch size that drainBatch assembles.
        return count >= 100;
    }

    /**
     * Subtracts only the events held in tempFile, so events still waiting in eventFile keep their
     * count.
     */
    public void dropBackup() {
        int drop = countEvents(tempFile);
        FileUtil2.write(tempFile, "", false);
        count -= drop;
    }

    /**
     * 清空缓存
     */
    public void clear() {
        eventFile.delete();
        tempFile.delete();
        count = 0;
    }

    /**
     * 获取缓存事件
     */
    public String drainBatch() {
        int backupCount = countEvents(tempFile);
        String eventString = FileUtil2.read(tempFile);
        if (backupCount > 50) {
            return eventString;
        }

        String content = FileUtil2.read(eventFile);
        int offset = findOffset(content, 100 - backupCount);
        eventString += content.substring(0, offset);
        FileUtil2.write(tempFile, eventString, false);
        FileUtil2.write(eventFile, content.substring(offset), false);
        return eventString;
    }
}
