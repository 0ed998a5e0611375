/*
 * Builds a share card for a study note with the student name, plan name, share message, avatar and
 * the note's images. render fills the text and starts the avatar load. When that load ends either
 * way, loadShareImage shows a grid of 140dp thumbnails for several paths, or one image sized from
 * its file's bounds. refresh swaps the path list and reruns only the image layout. mPathList is
 * shared by these methods, and render or refresh must set it before any image layout runs.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.databinding.StudyNoteShareViewBinding;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.StudyNoteEntity;

import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * @Description
 */
public class StudyNoteShareView extends FrameLayout {


    private final Context mContext;
    private final StudyNoteShareViewBinding mShareBinding;

    /**
     * Image paths from the last render or refresh; the single-image branch reads the first one as
     * a local file.
     */
    private List<String> mPathList;

    /**
     * Target width in pixels of the single image, converted from 280dp.
     */
    private final int expectWidth = XesDensityUtils.dp2px(280f);

    public StudyNoteShareView(Context context) {
        this(context, null);
    }

    public StudyNoteShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudyNoteShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflated without a parent and then added, so the binding root is this view's child.
        mShareBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.study_note_share_view, null, false);
        addView(mShareBinding.getRoot());
    }

    /**
     * 九宫格
     */
    private void updateGrid() {
        // Cleared first so that a rebuild replaces the earlier thumbnails; render and the later
        // avatar callback can both build the grid.
        mShareBinding.rvShareImages.removeAllViews();
        for (int i = 0; i < mPathList.size(); i++) {
            ImageView itemImage = new ImageView(mContext);
            int dp6 = XesDensityUtils.dp2px(6f);
            itemImage.setPadding(dp6, dp6, dp6, dp6);
            // Each thumbnail is a fixed 140dp square with 6dp padding inside. Loads are cached on
            // disk, and the same rounded shape is shown while loading or on error.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(XesDensityUtils.dp2px(140f), XesDensityUtils.dp2px(140f));
            itemImage.setLayoutParams(layoutParams);
            ImageLoader.with(mContext).load(mPathList.get(i)).scaleType(ImageView.ScaleType.CENTER_CROP).rectRoundCorner(4).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.shape_corners_4dp_ffe7ebe8).placeHolder(R.drawable.shape_corners_4dp_ffe7ebe8).into(itemImage);
            mShareBinding.rvShareImages.addView(itemImage);
        }
    }

    /**
     * 刷新
     *
     * @param pathList
     */
    public void refresh(List<String> pathList) {
        // Unlike render, this doesn't wait for the avatar, so the images are laid out at once.
        mPathList = pathList;
        loadShareImage();
    }

    /**
     * 渲染数据
     *
     * @param studyNoteEntity
     * @param pathList
     */
    public void render(StudyNoteEntity studyNoteEntity, List<String> pathList) {
        mPathList = pathList;
        // The grid is built now. The image layout is applied once the avatar load finishes,
        // whether it succeeds or fails, or through refresh().
        if (pathList.size() > 1) {
            updateGrid();
        }
        mShareBinding.tvShareNoteName.setText(studyNoteEntity.getStuName());
        mShareBinding.tvShareNoteCourseName.setText(studyNoteEntity.getPlanName());
        StudyNoteEntity.ShareInfoBean shareInfoBean = studyNoteEntity.getShareInfo();
        // The share message is optional; without share info the description keeps its previous
        // text.
        if (null != shareInfoBean) {
            mShareBinding.tvShareNoteDesc.setText(shareInfoBean.getSharedMsg());
        }
        ImageLoader.with(mContext).load(studyNoteEntity.getStuImg()).placeHolder(R.drawable.defult_head_img).error(R.drawable.defult_head_img)
                .into(mShareBinding.ivNoteShareAvatar, new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        loadShareImage();
                    }

                    @Override
                    public void onFail() {
                        LogUtil.d("ivNoteShareAvatar fail");
                        loadShareImage();
                    }
                });

    }

    private void loadShareImage() {
        //加载分享图片
        if (mPathList.size() > 1) {
            // More than one path shows the grid and hides the single image, and the else branch
            // does the reverse. The hidden view is INVISIBLE, so it still takes up layout space.
            mShareBinding.rvShareImages.setVisibility(VISIBLE);
            mShareBinding.ivStudyNoteOneImage.setVisibility(INVISIBLE);
            updateGrid();
        } else {
            mShareBinding.rvShareImages.setVisibility(INVISIBLE);
            mShareBinding.ivStudyNoteOneImage.setVisibility(VISIBLE);
            // When isNotEmpty rejects the list, the single-image view stays visible with nothing
            // loaded into it.
            if (XesEmptyUtils.isNotEmpty(mPathList)) {

                // Only the file's dimensions are read here, to choose the box shape before the
                // real load.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;  //这里设置为true
                BitmapFactory.decodeFile(mPathList.get(0), options);  //这里返回的bitmap为null
                int width;
                int height;
                // A file that is wider than tall gets a 16:9 box that is expectWidth wide; with
                // expectWidth 840px the height is 472. Equal sides, as in a square image, take the
                // tall branch.
                if (options.outWidth > options.outHeight) {
                    width = expectWidth;
                    height = expectWidth * 9 / 16;
                } else {
                    int validWidth = options.outWidth < expectWidth ? expectWidth : Integer.MIN_VALUE;
                    width = validWidth;
                    // The tall box is 16:9 upright, so an expectWidth of 840px gives a height of
                    // 1493.
                    height = expectWidth * 16 / 9;
                }
                ImageLoader.with(mContext).load(mPathList.get(0)).scaleType(ImageView.ScaleType.CENTER_CROP).override(width, height).rectRoundCorner(4)
                        .placeHolder(R.drawable.bg_image_default).error(R.drawable.bg_image_default).into(mShareBinding.ivStudyNoteOneImage);

            }
        }
    }
}
