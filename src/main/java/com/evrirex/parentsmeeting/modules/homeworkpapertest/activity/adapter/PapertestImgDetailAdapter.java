/*
 * Pages through a list of image URLs, with each page holding a zoomable image. Each page asks
 * ImageLoader to download its URL to a file. When the file is ready, the page copies it into a
 * "homeworkpic" folder under the external cache, or the internal cache when external storage is
 * not mounted. The copy is named from the MD5 of the URL plus its extension, then shown, and the
 * downloaded file is deleted. The constructor empties that folder first, so copies are reused only
 * while this adapter's pages load. setPrimaryItem records the visible page for getCurrentView.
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
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.SubScaleImageView;
import com.evrirex.parentsmeeting.widget.loadingrefreshimageview.LoadingRefreshPhotoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class PapertestImgDetailAdapter extends PagerAdapter {


    /**
     * The position in this list selects the page's URL and also its cache file name.
     */
    private List<String> mImageUrl;

    private Context mContext;

    /**
     * The subfolder name under the chosen cache directory, shared by the page loader and
     * clearPicture.
     */
    private static final String PIC_PATH = "homeworkpic";
    /**
     * This stays null until the pager first calls setPrimaryItem.
     */
    private View mCurrentView;
    private LoadingRefreshPhotoView pvImageDetailItem;

    public PapertestImgDetailAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mImageUrl = list;
        //每进入一个图片浏览模块都清除之前缓存的图片
        clearPicture(context);
    }

    @Override
    public int getCount() {
        return mImageUrl.size();
    }




    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the inflated view itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The view is inflated without a parent, and container.addView below attaches it to the
        // pager.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.activity_papertest_image_detail_item, null);
        final SubScaleImageView sbuScaleImage = (SubScaleImageView) inflate.findViewById(R.id.img_activity_papertest_image_detail_item);
        sbuScaleImage.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        //glide
        ImageLoader.with(mContext).load(mImageUrl.get(position)).errorConfig(ImageLoader.with(mContext).load(mImageUrl.get(position))).downloadOnly(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {

                //加载失败显示默认图片
                sbuScaleImage.setImage(ImageSource.resource(R.drawable.bg_question_default_image));
                // Returning false lets the image loader's normal failure handling still reach the
                // target.
                return false;
            }

            // position is captured as final, so this callback names and shows the file for its own
            // page even if it runs after other pages were created.
            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                //存我们APP内部数据的缓存的目录
                File cacheDir = getAbleCacheDir(mContext);

                //文件保存路径
                File picpath = new File(cacheDir, PIC_PATH);
                //判断文件的父级路径是否存在
                if (!picpath.exists()) {
                    //不存在的话创建
                    picpath.mkdir();
                }

                //new一个file文件
                File f = new File(picpath, getFileName(mImageUrl.get(position)));

                //判断一下图片被缓存过没有
                if (!f.exists())
                {
                    // A failure here is only printed. The copy below still runs, and the existence
                    // check after it decides which file is shown.
                    try {
                        f.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    //从glide缓存文件中，将图片复制到自己创建的缓存文件中
                    copy(resource,f);
                    // The file was created just above, so this check fails only when creation
                    // or the copy failed. In that case the downloaded file is shown directly.
                    if (f.exists()) {
                        sbuScaleImage.setImage(ImageSource.uri(f.getAbsolutePath()));
                        sbuScaleImage.setMaxScale(5.0f);
                        // Once the named copy is on screen, the downloaded file is no longer
                        // needed and is removed.
                        if (resource != null && resource.exists()) {
                            resource.delete();
                        }
                    } else {
                        if (resource != null && resource.exists()) {
                            sbuScaleImage.setImage(ImageSource.uri(resource.getAbsolutePath()));
                            sbuScaleImage.setMaxScale(5.0f);
                        }
                    }
                }else{
                            // Another page with the same URL already wrote this copy, so it is
                            // shown directly and the new download is discarded.
                            sbuScaleImage.setImage(ImageSource.uri(f.getAbsolutePath()));
                            sbuScaleImage.setMaxScale(5.0f);

                    if (resource != null && resource.exists()) {
                            resource.delete();
                        }
                }
                // Returning false lets the target also receive the file.
                return false;
            }
        });


        container.addView(inflate);
        return inflate;
    }

    /**
     * 获取缓存的路径
     */
    private static File getAbleCacheDir(Context context) {

        // The same choice is made at write time and at clear time, so clearPicture looks where
        // pages wrote.
        return isExternalStorageWritable() ? context.getExternalCacheDir()
                : context.getCacheDir();
    }

    /**
     * 判断外部存储器是否可用
     */
    private static boolean isExternalStorageWritable() {

        return Environment.MEDIA_MOUNTED.equals(XesEnvironmentUtils
                .getExternalStorageState());
    }

    /**
     * 根据Url获取MD5文件名
     *
     * @param url url
     * @return MD5 url
     */
    private static String getFileName(String url) {
        return MD5Utils.md5(url) + getImageFormat(url);
    }

    /**
     * 获取图片的格式
     */
    private static String getImageFormat(String url) {
        // The substring starts at the last dot of the last path segment and keeps it; query and
        // fragment text are ignored. An empty or null URL, or a name without a dot, gives an
        // empty extension.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url.split("[?#]", 2)[0];
        String name = path.substring(path.lastIndexOf("/") + 1);
        int dot = name.lastIndexOf(".");
        return dot < 0 ? "" : name.substring(dot);
    }


    /**
     * 用于在改图片浏览模块之前将之前存放的图片全部删除，防止占用空间
     */
    public static void clearPicture(Context context){
        File cacheDir = getAbleCacheDir(context);
        File tf = new File(cacheDir,PIC_PATH);

        if (tf.exists()){
            // Only files are deleted. The folder itself and any subfolders remain.
            deleteDir(tf);
        }
    }



    /**
     * 删除文件夹里面的文件（含子文件夹中的文件）
     */
    public static void deleteDir(File dir) {
        // listFiles returns null when dir is not a readable directory, and the check skips that
        // case.
        File[] files = dir.listFiles();
        if (files != null){
            for (File file : files){
                if (file.isFile()){
                    file.delete();
                }else if(file.isDirectory()){
                    deleteDir(file);
                }
            }
        }

    }


    /**
     * 复制文件
     */
    public static void copy(File from, File to){
        FileInputStream fis= null;
        FileOutputStream fds= null;
        try {
            fis = new FileInputStream(from);
            fds=new FileOutputStream(to);
            // The file is copied through a 1024-byte buffer until read returns -1 at end of file.
            byte[] str=new byte[1024];

            int len;
            while((len = fis.read(str))>0){
                fds.write(str, 0, len);
            }
        } catch (Exception e) {
            // Errors are printed, not thrown, so the caller only learns the outcome from the
            // target file, which is removed when the copy fails.
            e.printStackTrace();
            to.delete();
        }finally {
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output close.
            try {
                if(fis!=null){
                    fis.close();
                }

            } catch (IOException ex) {
                ex.printStackTrace();
            }
            try {
                if(fds!=null)
                    fds.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public View getCurrentView() {
        return mCurrentView;
    }

    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The object is the page view from instantiateItem, so getCurrentView returns the visible
        // page.
        mCurrentView = (View) object;
    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
