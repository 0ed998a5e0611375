/*
 * Loads JPEG and PNG images from MediaStore through the activity's LoaderManager and returns two
 * lists: every image found, newest first, and folders built from the images' parent directories.
 * loadImage starts loader 0, whose cursor arrives in onLoadFinished. That method copies the rows,
 * groups them inside an Observable and passes both lists to ILoadImageCallback. When any images
 * were found, the folder list starts with an extra all-images entry. An empty cursor, a finishing
 * activity or an error while grouping each ends in an IsLogUtil.loadImageFail log.
 */
package com.garrora.kit_imageselector;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Queries MediaStore for images and groups them by parent folder. Cursor rows are copied on the
 * main thread and processed on the io scheduler, and the callback is delivered on the main thread.
 */
public class ImageLoadManager {
  /**
   * Receives the flat image list and the folder list, with the all-images folder first when
   * present.
   */
  public interface ILoadImageCallback {
    void onLoadFinished(List<ImageBean> data, List<FolderBean> folderBeans);
  }
  
  private static final int LOADER_ALL = 0;
  private static final int LOADER_CATEGORY = 1;
  
  /**
   * Code below reads this array by position: 0 path, 1 display name, 2 date added, 3 MIME type, 4
   * size. Reordering it changes every query and read.
   */
  private final static String[] IMAGE_PROJECTION = new String[]{
          MediaStore.Images.Media.DATA,
          MediaStore.Images.Media.DISPLAY_NAME,
          MediaStore.Images.Media.DATE_ADDED,
          MediaStore.Images.Media.MIME_TYPE,
          MediaStore.Images.Media.SIZE,
          MediaStore.Images.Media._ID};
  
  
  public static void loadImage(FragmentActivity context, ILoadImageCallback iLoadImageCallback) {
    if (context != null && !context.isFinishing() && !context.isDestroyed()) {
      // initLoader reuses an existing loader with id 0 for this activity instead of querying
      // again. CursorLoader also redelivers after MediaStore changes, so onLoadFinished can run
      // more than once.
      context.getSupportLoaderManager().initLoader(0, null, new LoaderManager.LoaderCallbacks<Cursor>() {
        @NonNull
        @Override
        public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
          if (id == 0) {
            // Keeps rows whose size is above zero and whose MIME type is image/jpeg or image/png,
            // newest first by date added. The types are bound as arguments, not spliced into the
            // text.
            String selection = IMAGE_PROJECTION[4] + ">0 "
                    + "AND (" + IMAGE_PROJECTION[3] + "=? OR "
                    + IMAGE_PROJECTION[3] + "=?) ";
            String[] selectionArgs = new String[]{"image/jpeg", "image/png"};
            return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, selection, selectionArgs, IMAGE_PROJECTION[2] + " DESC");
          } else if (id == 1) {
            String path = args.getString("path");
            // LIKE %path% matches any image path that contains the given path as a substring.
            String selection = IMAGE_PROJECTION[4] + ">0 "
                    + "AND " + IMAGE_PROJECTION[0] + " like ?";
            String[] selectionArgs = new String[]{"%" + path + "%"};
            // 根据 path 获取指定文件夹下的图片
            return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, selection, selectionArgs, IMAGE_PROJECTION[2] + " DESC");
          }
          return null;
        }
        
        @Override
        public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
          if (data != null && data.getCount() > 0) {
            // The loader owns its cursor and may close or reuse it after this callback. Path, name
            // and time are therefore copied into a MatrixCursor that the io thread reads on its
            // own.
            final Cursor rows = copyRows(data);
            Observable<Pair<List<ImageBean>, ArrayList<FolderBean>>> observable =
                    Observable.create(new ObservableOnSubscribe<Pair<List<ImageBean>, ArrayList<FolderBean>>>(){
                      @Override
                      public void subscribe(ObservableEmitter<Pair<List<ImageBean>, ArrayList<FolderBean>>> emitter)
                              throws Exception {
                        Cursor data = rows;
                        List<ImageBean> list = new ArrayList<>();
                        ArrayList<FolderBean> folderBeanList = new ArrayList<>();
                        // The copy holds at least one row here, since getCount was above zero and
                        // copyRows copies every row.
                        data.moveToFirst();
                        do {
                          String imagePath = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                          String name = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                          long time = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                          // continue in a do-while still runs moveToNext, so rows whose file is
                          // gone are skipped without ending the loop.
                          if (!fileExist(imagePath)) {
                            continue;
                          }
                          ImageBean image = null;
                          // Only images with a non-empty display name get an ImageBean and join
                          // the flat list.
                          if (!TextUtils.isEmpty(name)) {
                            image = new ImageBean(imagePath, name, time);
                            list.add(image);
                          }
                          
                          File imageFile = new File(imagePath);
                          File folderFile = imageFile.getParentFile();
                          if (folderFile != null && folderFile.exists()) {
                            String fp = folderFile.getAbsolutePath();
                            // Folders are found by a linear scan of the list built so far, one
                            // scan per image.
                            FolderBean f = getFolderByPath(folderBeanList, fp);
                            if (f == null) {
                              FolderBean folder = new FolderBean();
                              folder.name = folderFile.getName();
                              folder.path = fp;
                              // Rows come newest first, so a folder's cover comes from the first
                              // row met in that folder.
                              folder.cover = image;
                              List<ImageBean> imageList = new ArrayList<>();
                              imageList.add(image);
                              folder.images = imageList;
                              folder.count = 1;
                              folderBeanList.add(folder);
                            } else {
                              f.images.add(image);
                              // count follows the list size, so a third image in a folder sets it
                              // to 3.
                              f.count = f.images.size();
                            }
                          }
                        } while (data.moveToNext());
                        
                        // The all-images folder goes in at index 0 with the sentinel path
                        // tpp_all_image, so it comes first; its cover is the first image in the
                        // list.
                        if (!list.isEmpty()) {
                          FolderBean folderAll = new FolderBean();
                          folderAll.name = "所有图片";
                          folderAll.path = "tpp_all_image";
                          folderAll.cover = list.get(0);
                          folderAll.images = list;
                          folderAll.count = list.size();
                          folderBeanList.add(0, folderAll);
                        }
                        
                        emitter.onNext(new Pair<>(list, folderBeanList));
                      }
                    });
            // An exception while grouping goes to the error consumer, which logs it and does not
            // call the callback.
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Pair<List<ImageBean>, ArrayList<FolderBean>>>() {
              @Override
              public void accept(Pair<List<ImageBean>, ArrayList<FolderBean>> listArrayListPair) throws Exception {
                iLoadImageCallback.onLoadFinished(listArrayListPair.first,listArrayListPair.second);
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                IsLogUtil.loadImageFail(throwable.getMessage());
              }
            });
            
          } else {
            // An empty or null cursor still answers the callback with two empty lists.
            if (iLoadImageCallback != null) {
              iLoadImageCallback.onLoadFinished(new ArrayList<>(),new ArrayList<>());
            }
            IsLogUtil.loadImageFail("data == null || data.getCount() <= 0");
          }
        }
        
        @Override
        public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        
        }
      });
      
      
    } else {
      IsLogUtil.loadImageFail("context == null || context.isFinishing() || context.isDestroyed()");
    }
  }
  /**
   * True only for a non-empty path that names a file existing at this moment.
   */
  private static boolean fileExist(String path) {
    return !TextUtils.isEmpty(path) && new File(path).exists();
  }
  /**
   * Copies just the three columns the grouping reads and keeps their names, so
   * getColumnIndexOrThrow works on the copy. The source cursor's position is moved.
   */
  private static MatrixCursor copyRows(Cursor cursor) {
    String[] columns = new String[]{IMAGE_PROJECTION[0], IMAGE_PROJECTION[1], IMAGE_PROJECTION[2]};
    MatrixCursor copy = new MatrixCursor(columns, cursor.getCount());
    int pathIndex = cursor.getColumnIndexOrThrow(columns[0]);
    int nameIndex = cursor.getColumnIndexOrThrow(columns[1]);
    int timeIndex = cursor.getColumnIndexOrThrow(columns[2]);
    if (cursor.moveToFirst()) {
      do {
        copy.addRow(new Object[]{cursor.getString(pathIndex), cursor.getString(nameIndex), cursor.getLong(timeIndex)});
      } while (cursor.moveToNext());
    }
    return copy;
  }
  /**
   * Returns the first folder whose path equals the given one, or null; a null list gives null.
   */
  private static FolderBean getFolderByPath(ArrayList<FolderBean> list, String path) {
    if (list != null) {
      for (FolderBean fb : list) {
        if (TextUtils.equals(fb.path, path)) {
          return fb;
        }
      }
    }
    return null;
  }
  
}
