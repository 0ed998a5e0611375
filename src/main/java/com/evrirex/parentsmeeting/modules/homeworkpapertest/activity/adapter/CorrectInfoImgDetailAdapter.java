/*
 * Pages through the images of one correction entry, each shown in a zoomable SubScaleImageView.
 * The constructor splits the entry's comma-separated URL string into pages and empties the local
 * image folder. For each page, ImageLoader downloads the URL to a file. On success the file is
 * copied into a "homeworkpic" folder under the external or internal cache, named from the URL's
 * MD5, and the view shows the copy. Tapping an image toggles the host activity's controls when the
 * entry has more than one voice item. setPrimaryItem records the page view currently in front.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.adapter;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.evrirex.lib.frameutils.os.XesEnvironmentUtils;
import com.evrirex.lib.framework.utils.string.MD5Utils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.HomeWorkPaperImageDetailActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeWorkCorrectInfoEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeWorkCorrectInfoVoiceEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.SubScaleImageView;
import com.evrirex.parentsmeeting.widget.loadingrefreshimageview.LoadingRefreshPhotoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CorrectInfoImgDetailAdapter extends PagerAdapter {
    private static final String PIC_PATH = "homeworkpic";
    private Context mContext;
    private ArrayList<String> imageList;
    private View mCurrentView;
    private HomeWorkCorrectInfoEntity homeWorkCorrectInfoEntity;
    private LoadingRefreshPhotoView pvImageDetailItem;
    private HomeWorkPaperImageDetailActivity mHomeWorkPaperImageDetailActivity;

    public CorrectInfoImgDetailAdapter(Context context, HomeWorkCorrectInfoEntity homeWorkCorrectInfoEntity, HomeWorkPaperImageDetailActivity homeWorkPaperImageDetailActivity) {
        this.mContext = context;
        this.homeWorkCorrectInfoEntity = homeWorkCorrectInfoEntity;
        this.mHomeWorkPaperImageDetailActivity = homeWorkPaperImageDetailActivity;
        // String.split drops trailing empty parts, so "a.png,b.png," gives two pages, while an
        // empty string still gives one page with an empty URL.
        imageList = new ArrayList<>(Arrays.asList(homeWorkCorrectInfoEntity.getImgUrl().split(",")));
        // Each new adapter empties the folder, so cached copies last only as long as one adapter's
        // use.
        clearPicture(context);
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity works because instantiateItem returns the inflated view itself as the page key.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent and added to the container by hand at the end of this method.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.correct_info_image_detail_item, null);
        final SubScaleImageView sbuScaleImage= (SubScaleImageView) convertView.findViewById(R.id.img_correct_info_image_detail_item);
        sbuScaleImage.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A second request for the same URL is passed as the error configuration. The result
        // arrives as a downloaded file rather than a bitmap, so it can be copied and shown by
        // path.
        ImageLoader.with(mContext).load(imageList.get(position)).errorConfig(ImageLoader.with(mContext).load(imageList.get(position))).downloadOnly(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                // Shows the default image. Returning false leaves the failure unhandled, so the
                // loader still runs its own failure handling.
                sbuScaleImage.setImage(ImageSource.resource(R.drawable.bg_question_default_image));
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                // mkdir creates only the last folder, whose parent is the app cache directory.
                File cacheDir = new File(getAbleCacheDir(mContext), PIC_PATH);
                if (!cacheDir.exists()) {
                    cacheDir.mkdir();
                }
                File cacheFile = new File(cacheDir, getFileName(imageList.get(position)));
                // An existing copy means this URL was already shown since the folder was emptied,
                // so the copy is reused and the fresh download discarded.
                if (!cacheFile.exists()) {
                    try {
                        // A creation failure is only printed; copy is still tried and decides
                        // whether the file exists.
                        cacheFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    copy(resource, cacheFile);

                    // copy deletes the target on error, so existence here means the copy finished.
                    if (cacheFile.exists()) {
                        sbuScaleImage.setImage(ImageSource.uri(cacheFile.getAbsolutePath()));
                        sbuScaleImage.setMaxScale(5);
                        if (resource != null && resource.exists()) {
                            resource.delete();
                        }
                    } else {//copy 失败
                        // When copying failed, the downloaded file is shown directly and kept,
                        // since it is the only copy.
                        if (resource != null && resource.exists()) {
                            sbuScaleImage.setImage(ImageSource.uri(resource.getAbsolutePath()));
                            sbuScaleImage.setMaxScale(5);
                        }
                    }
                } else {
                    sbuScaleImage.setImage(ImageSource.uri(cacheFile.getAbsolutePath()));
                    sbuScaleImage.setMaxScale(5);
                    if (resource != null && resource.exists()) {
                        resource.delete();
                    }
                }
                return false;
            }
        });
        sbuScaleImage.setOnViewTapListener(new SubScaleImageView.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                List<HomeWorkCorrectInfoVoiceEntity> multipleVoiceUrl = homeWorkCorrectInfoEntity.getMultipleVoiceUrl();
                // Only entries with two or more voice items react to taps.
                if (multipleVoiceUrl != null && !multipleVoiceUrl.isEmpty() && multipleVoiceUrl.size() > 1){
                    // The flag works as a toggle: when true, the controls are shown and the flag
                    // cleared; when false, they are hidden and the flag set.
                    if (mHomeWorkPaperImageDetailActivity.getIsClickFlag()) {
                        mHomeWorkPaperImageDetailActivity.showViewControl();
                        mHomeWorkPaperImageDetailActivity.setIsClickFlag(false);
                    } else {
                        mHomeWorkPaperImageDetailActivity.hideViewControl();
                        mHomeWorkPaperImageDetailActivity.setIsClickFlag(true);
                    }
                }
            }
        });
        container.addView(convertView);
        return convertView;
    }

    /**
     * Chooses external cache when external storage reports mounted, otherwise internal cache.
     */
    private static File getAbleCacheDir(Context context) {
        File file = null;
        // 如果有外部存储，则获取外部存储，如果没有则获取内部存储
        if (isExternalStorageWritable()) {
            file = context.getExternalCacheDir();
        } else {
            file = context.getCacheDir();
        }
        return file;
    }

    private static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(XesEnvironmentUtils.getExternalStorageState());
    }

    /**
     * 获取图片链接
     *
     * @param url 图片链接
     * @return 拷贝后的文件链接
     */
    private static String getFileName(String url) {
        // Name is the MD5 of the URL plus the extension of its last path segment. For example,
        // "a/b.png?v=1" gives md5 + ".png".
        return MD5Utils.md5(url) + CorrectInfoImgDetailAdapter.getImageFormat(url);
    }

    /**
     * 读取图片后缀名
     *
     * @param url 图片链接
     * @return 图片后缀
     */
    private static String getImageFormat(String url) {
        // Query and fragment text are ignored. A name without a "." gives an empty extension.
        if (!TextUtils.isEmpty(url)) {
            // Split with limit 2 keeps the text before the first "?" or "#". When there is no "/",
            // lastIndexOf gives -1 and the whole string is the name. For example, "h/x/y.jpg#f"
            // gives ".jpg", and "h/x/file" gives "".
            String name = url.split("[?#]", 2)[0];
            name = name.substring(name.lastIndexOf("/") + 1);
            return name.contains(".") ? name.substring(name.lastIndexOf(".")) : "";
        } else {
            return "";
        }
    }

    //清理缓存图片
    public static void clearPicture(Context context) {
        // Used both by the constructor and from outside to empty the image folder.
        File file = new File(getAbleCacheDir(context), PIC_PATH);
        if (file.exists()) {
            deleteDir(file);
        }
    }

    public static void deleteDir(File dir) {
        // listFiles returns null when the path is not a readable directory; nothing is deleted
        // then.
        File[] files = dir.listFiles();

        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    // Only files are deleted; folders, including dir itself, are kept with their
                    // contents removed.
                    file.delete();
                } else if (file.isDirectory()) {
                    deleteDir(file); //递规的方式删除文件夹
                }
            }
        }
    }

    /**
     * Copies in 1 KB chunks. Errors are printed, not thrown; on an error toFile is deleted, so it
     * exists only when the copy finished. Both streams are closed either way.
     */
    public static void copy(File fromFile, File toFile) {
        FileInputStream ins = null;
        FileOutputStream out = null;
        try {
            ins = new FileInputStream(fromFile);
            out = new FileOutputStream(toFile);
            byte[] b = new byte[1024];
            int n = 0;
            while ((n = ins.read(b)) > 0) {
                out.write(b, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            toFile.delete();
        } finally {
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added, since each page key is its view.
        container.removeView((View) object);
    }

    public View getCurrentView() {
        return mCurrentView;
    }

    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Stays null until the pager first chooses a primary page.
        mCurrentView = (View) object;
    }
}
