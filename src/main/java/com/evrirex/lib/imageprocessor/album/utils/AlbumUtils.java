package com.evrirex.lib.imageprocessor.album.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.evrirex.lib.imageprocessor.album.entity.Album;
import com.evrirex.lib.imageprocessor.album.entity.PhotoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 从系统媒体库读取相册
 */
public class AlbumUtils {

    /** 包含全部图片的第一个相册的标题 */
    public static final String ALL_PHOTOS = "全部图片";

    /**
     * 按目录把媒体库中的图片分成相册，最新的在前。第一个相册含全部图片。
     *
     * @param paths     收集所有图片的路径（按时间倒序）
     * @param sinceTime 只取此时间（秒）之后加入的图片，0 表示全部
     * @return 相册列表，没有图片时为空列表
     */
    public static List<Album> findGalleries(Context context, List<String> paths, long sinceTime) {
        List<Album> albums = new ArrayList<>();
        Album all = new Album(ALL_PHOTOS);
        Map<String, Album> buckets = new LinkedHashMap<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    MediaStore.Images.Media.DATE_ADDED + " > ?", new String[]{String.valueOf(sinceTime)},
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    long date = cursor.getLong(1);
                    if (path == null || !new File(path).exists()) {
                        continue;
                    }
                    PhotoEntity photo = new PhotoEntity(path, date);
                    if (paths != null) {
                        paths.add(path);
                    }
                    all.addPhoto(photo);
                    File parent = new File(path).getParentFile();
                    String title = parent != null ? parent.getName() : "";
                    Album album = buckets.get(title);
                    if (album == null) {
                        album = new Album(title);
                        buckets.put(title, album);
                    }
                    album.addPhoto(photo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (all.getPhotos().isEmpty()) {
            return albums;
        }
        albums.add(all);
        albums.addAll(buckets.values());
        return albums;
    }
}
