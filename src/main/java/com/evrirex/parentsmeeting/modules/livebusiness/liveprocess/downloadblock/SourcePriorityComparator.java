/*
 * Orders download tasks by the file type found in their URL. Image types come first, then video,
 * then audio, each ranked by its position in the combined list. A URL matching none of these gets
 * -1 and sorts ahead of all of them. The font and zip lists play no part in the ordering.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.liveprocess.downloadblock;

import com.evrirex.common.download.TaskEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class SourcePriorityComparator implements Comparator<TaskEntity> {
    private static final String TAG = "SourcePriorityComparator";
    // 图片
    public static final List<String> SOURCE_IMG = Arrays.asList("bmp", "gif", "jpeg", "jpg", "svg", "png");
    // 视频
    public static final List<String> SOURCE_VIDEO = Arrays.asList("avi", "mov", "mp4");
    // 音频
    public static final List<String> SOURCE_AUDIO = Arrays.asList("aac", "ac3", "ogg", "wav", "wma", "mp3");

    // 字体
    public static final List<String> SOURCE_1 = Arrays.asList("ttf", "ttc");

    // 压缩包
    public static final List<String> SOURCE_ZIP = Arrays.asList("zip");

    private final List<String> sources = new ArrayList<>(SOURCE_IMG.size() + SOURCE_VIDEO.size() + SOURCE_AUDIO.size());

    public SourcePriorityComparator() {
        sources.addAll(SOURCE_IMG);
        sources.addAll(SOURCE_VIDEO);
        sources.addAll(SOURCE_AUDIO);
    }

    @Override
    public int compare(TaskEntity o1, TaskEntity o2) {
        int firstIndex = contains(o1.getFileUrl()), secondIndex = contains(o2.getFileUrl());
        return Integer.compare(firstIndex, secondIndex);
    }

    /**
     * A substring test run in list order, not a suffix test. "a/clip.mp4" returns 8, after the six
     * image entries and "avi" and "mov". A URL with "png" anywhere, even in a path segment, counts
     * as an image.
     */
    private int contains(String url) {
        for (int i = 0; i < sources.size(); i++) {
            if (url.contains(sources.get(i))) {
                return i;
            }
        }
        return -1;
    }

}
