/*
 * Backs a horizontally swiped list of picture and video tiles, where each ImageBean row is drawn
 * as a square tile whose look depends on its type: 1 for a picture, 2 for a video, and -1 or -2
 * for title-and-icon rows. New media goes in through addImage, addVideo or addItem. Each picks a
 * position from the last picture or video already in the list, then calls addData, which bumps
 * running counters and publishes them to two LiveData fields; remove decrements them.
 * UploadCallback receives tile taps, edit-cover taps and a cue once the list holds more than three
 * items. getAllData numbers the media rows when they are read back.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.are.RunningEnvironment;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.happyexplore.EditCoverActivity;
import com.evrirex.parentsmeeting.modules.happyexplore.R;
import com.evrirex.parentsmeeting.modules.happyexplore.config.StudyCenterConfig;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.ImageBean;
import com.evrirex.parentsmeeting.modules.happyexplore.util.ImageBeanFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**图片及视频记录列表
 */
public class ImageNewRecordAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    /**
     * 添加图片的item
     */
    public final static ImageBean ADD_IMAGE_ITEM = ImageBeanFactory.generateNewRecordAddImageItem();
    /**
     * 添加视频的item
     */
    public final static ImageBean ADD_VIDEO_ITEM = ImageBeanFactory.generateNewRecordAddVideoItem();
    /**
     * 图片个数
     */
    public final MutableLiveData<Integer> imageNumLiveData = new MutableLiveData<>();
    /**
     * 视频个数
     */
    public final MutableLiveData<Integer> videoNumLiveData = new MutableLiveData<>();

    /**
     * Map passed unchanged to EditCoverActivity.start whenever the cover editor is opened.
     */
    private Map<String, Object> commBury;

    /**
     * 图片个数
     */
    private int imageCount = 0;
    /**
     * 视频个数
     */
    private int videoCount = 0;
    /**
     * Paths already reported by loadImage. The success and failure callbacks share this set, so
     * each path is logged at most once for the adapter's lifetime, whichever outcome arrives
     * first.
     */
    private HashSet<String> imagePathSet = new HashSet<>();

    /**
     * Side length in pixels given to both the width and the height of every tile by setParentSize.
     */
    private int imageWidth;

    /**
     * Set by setIsSupportCoverEdit; video tiles show the edit-cover button only while this is
     * true.
     */
    private boolean supportCoverEdit;

    /**
     * convert's click handlers call this directly, so it has to be set before any tile can be
     * tapped.
     */
    private UploadCallback uploadCallback;

    /**
     * imageWidth becomes the square tile size, and commBury1 is kept for the cover editor.
     */
    public ImageNewRecordAdapter(int layoutResId, List<ImageBean> data, int imageWidth, Map<String, Object> commBury1) {
        super(layoutResId, data);
        this.imageWidth = imageWidth;
        this.commBury = commBury1;
    }

    @Override
    public void addData(int position, ImageBean data) {
        super.addData(position, data);
        // The base insert has already run, so the getItemCount() check in notifyImageCountChanged
        // includes the new row.
        notifyImageCountChanged(data);
    }

    /**
     * Bumps the counter that matches the item's type and publishes it; rows of any other type
     * leave both counters untouched. MutableLiveData.setValue must run on the main thread.
     */
    private void notifyImageCountChanged(ImageBean data) {
        // 1：图片，2：视频
        if (1 == data.getType()) {
            imageNumLiveData.setValue(++imageCount);
        } else if (2 == data.getType()) {
            videoNumLiveData.setValue(++videoCount);
        }
        // 如果item大于3表示可以左右滑动了
        if (null != uploadCallback && getItemCount() > 3) {
            uploadCallback.onPlaySwim();
        }
    }

    @Override
    public void addData(ImageBean data) {
        // Here the counters update before the append, so the size check sees the list without the
        // new row: with three rows present, appending a fourth does not call onPlaySwim.
        notifyImageCountChanged(data);
        super.addData(data);
    }

    /**
     * 添加图片
     *
     * @param image
     */
    public void addImage(ImageBean image) {
        // A picture goes right after the last picture; with no picture yet it goes after the last
        // video, or at 0 when there are no videos. Example: [video, video, add] has last video 1
        // and no picture, so the picture lands at 2; [video, pic, add] puts it at 2, after the
        // picture.
        int lastImagePosition = getLastVideoPosition();
        int lastPicPosition = getLastPicPosition();
        // videoCount stands in for whether a video exists; if getLastVideoPosition still returned
        // -1 here, -1 + 1 would give 0.
        if (videoCount > 0) {
            if (lastPicPosition == -1) {
                lastImagePosition += 1;
            } else {
                lastImagePosition = lastPicPosition + 1;
            }
        } else {
            if (lastPicPosition == -1) {
                lastImagePosition = 0;
            } else {
                lastImagePosition = lastPicPosition + 1;
            }
        }
        addData(lastImagePosition, image);
    }

    /**
     * 添加视频
     *
     * @param videoBean
     */
    public void addVideo(ImageBean videoBean) {
        // A video goes after the last video, or at the front when none exist, so videos stay ahead
        // of pictures: for [pic, add] the new video lands at 0.
        int index = getLastVideoPosition();
        if (index == -1) {
            index = 0;
        } else {
            index += 1;
        }
        addData(index, videoBean);
    }

    /**
     * 添加一个媒体文件
     *
     * @param item
     */
    public void addItem(ImageBean item) {
        // Inserts after the last picture or video regardless of type, so media keep arrival order
        // and stay ahead of trailing title rows.
        int index = getLastFilePosition();
        if (index == -1) {
            index = 0;
        } else {
            index += 1;
        }
        addData(index, item);
    }

    @Override
    public void remove(int position) {
        // A position with no item returns early, leaving both the list and the counters unchanged.
        ImageBean item = this.getItem(position);
        if (null == item) {
            return;
        }
        // Counters drop before the base removal. Rows whose type is neither 1 nor 2 pass through
        // without touching either counter.
        if (1 == item.getType()) {
            imageNumLiveData.setValue(--imageCount);
        } else if (2 == item.getType()) {
            videoNumLiveData.setValue(--videoCount);
        }
        super.remove(position);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ImageBean imageBean) {
        final int type = imageBean.getType();
        // Every tile, title rows included, is forced square at imageWidth.
        setParentSize(baseViewHolder);
        View tvEdit = baseViewHolder.getView(R.id.tv_edit_cover);
        if (type == 2 && supportCoverEdit) {
            //需要支持视频封面编辑，并且当前item是视频才显示，否则隐藏
            tvEdit.setVisibility(View.VISIBLE);
        } else {
            tvEdit.setVisibility(View.GONE);
        }
        // The listener is attached on every bind, even while the button is hidden, and captures
        // this row's imageBean.
        tvEdit.setOnClickListener(new OnUnDoubleClickListener() {

            @Override
            public void onUnDoubleClick(View v) {
                // onClickEditCover is notified before the permission check, so it runs even if the
                // permission is then refused.
                uploadCallback.onClickEditCover();
                // If permission code 205 is already held, the editor opens at once. Otherwise it
                // opens only from onGuarantee after a grant, and a denial does nothing.
                if (XesPermission.checkPermissionHave(mContext, 205)) {
                    EditCoverActivity.start(mContext, imageBean.getVideoPath(), commBury);
                } else {
                    XesPermission.checkPermission(mContext, new PermissionCallback() {
                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onDeny(String permission, int position) {

                        }

                        @Override
                        public void onGuarantee(String permission, int position) {
                            EditCoverActivity.start(mContext, imageBean.getVideoPath(),commBury);
                        }
                    }, new int[]{205});
                }
            }
        });

        // Each branch sets the overlay views explicitly, because a recycled holder may last have
        // shown a different type.
        switch (type) {
            case -2:
            case -1:
                baseViewHolder.setVisible(R.id.iv_delete, false);
                baseViewHolder.setVisible(R.id.tv_title, true);
                baseViewHolder.setVisible(R.id.iv_video_play, false);
                baseViewHolder.setVisible(R.id.iv_image, false);
                baseViewHolder.setVisible(R.id.iv_title, true);
                baseViewHolder.setText(R.id.tv_title, imageBean.getTitle());
                // Background and title colour are applied only when nonzero, so 0 leaves the
                // holder's current value in place.
                if (imageBean.getBgResId() != 0) {
                    baseViewHolder.setBackgroundRes(R.id.fl_image_parent, imageBean.getBgResId());
                }
                if (imageBean.getTitleColor() != 0) {
                    baseViewHolder.setTextColor(R.id.tv_title, imageBean.getTitleColor());
                }
                baseViewHolder.setImageResource(R.id.iv_title, imageBean.getIcon());
                break;
            case 1:
                // The delete icon is registered as a child click, so deletion is handled by the
                // adapter's item-child click listener rather than here.
                handleDeleteButton(baseViewHolder);
                baseViewHolder.setVisible(R.id.tv_title, false);
                baseViewHolder.setVisible(R.id.iv_title, false);
                baseViewHolder.setVisible(R.id.iv_video_play, false);
                baseViewHolder.setBackgroundRes(R.id.fl_image_parent, R.drawable.happy_fafafa_12);
                loadImage(type,baseViewHolder, imageBean.getImagePath());
                break;
            case 2:
                baseViewHolder.setVisible(R.id.tv_title, false);
                baseViewHolder.setVisible(R.id.iv_video_play, true);
                baseViewHolder.setVisible(R.id.iv_title, false);
                // Video tiles load the first-frame image path, not the video path.
                loadImage(type,baseViewHolder, imageBean.getVideoFirstFramePath());
                baseViewHolder.setBackgroundRes(R.id.fl_image_parent, R.drawable.happy_fafafa_12);
                handleDeleteButton(baseViewHolder);
                break;
        }
        // A tap on the whole tile, for any type including title rows, goes to onItemClick with the
        // bound item.
        baseViewHolder.getView(R.id.fl_image_parent).setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                uploadCallback.onItemClick(imageBean);
            }
        });
    }

    /**
     * 图片个数
     *
     * @return
     */
    public int getCurrentPicCount() {
        // Running count kept by addData and remove, not recomputed from the list.
        return imageCount;
    }

    /**
     * 获取最后一个文件位置
     *
     * @return 位置，不存在返回-1
     */
    public int getLastFilePosition() {
        // Scans from the end, so the first match is the last picture or video, and any title rows
        // after it are skipped.
        if (XesEmptyUtils.isEmpty(mData)) {
            return -1;
        }

        for (int i = mData.size() - 1; i >= 0; i--) {
            ImageBean imageBean = getItem(i);
            if (imageBean.getType() == 2
                    || imageBean.getType() == 1) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 视频个数
     *
     * @return
     */
    public int getCurrentVideoCount() {
        return videoCount;
    }

    /**
     * 获取最后一张图片的位置
     *
     * @return
     */
    public int getLastPicPosition() {
        if (XesEmptyUtils.isEmpty(mData)) {
            return -1;
        }

        // Same backward scan, limited to type 1.
        for (int i = mData.size() - 1; i >= 0; i--) {
            ImageBean imageBean = getItem(i);
            if (imageBean.getType() == 1) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取最后一个视频的位置
     *
     * @return
     */
    public int getLastVideoPosition() {
        if (XesEmptyUtils.isEmpty(mData)) {
            return -1;
        }

        // Same backward scan, limited to type 2.
        for (int i = mData.size() - 1; i >= 0; i--) {
            ImageBean imageBean = getItem(i);
            if (imageBean.getType() == 2) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 是否有资源
     *
     * @return true存在， false不存在
     */
    public boolean containsItem() {
        // Returns true at the first picture or video, so a list holding only title rows counts as
        // having no resources.
        if (!XesEmptyUtils.isEmpty(mData)) {
            for (ImageBean imageBean : mData) {
                if (imageBean.getType() == 2
                        || imageBean.getType() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 移除'添加图片'
     */
    public boolean removeAddImageItem() {
        if (XesEmptyUtils.isEmpty(mData)) {
            return false;
        }
        // Found with indexOf on the shared static instance and removed through the overridden
        // remove, so the counter logic runs too.
        int index = mData.indexOf(ADD_IMAGE_ITEM);
        if (index != -1) {
            remove(index);
            return true;
        }
        return false;
    }

    /**
     * 移除'添加视频'
     */
    public boolean removeAddVideoItem() {
        if (XesEmptyUtils.isEmpty(mData)) {
            return false;
        }
        int index = mData.indexOf(ADD_VIDEO_ITEM);
        if (index != -1) {
            remove(index);
            return true;
        }
        return false;
    }

    /**
     * 是否包含'添加图片'item
     */
    public boolean containsAddImageItem() {
        if (XesEmptyUtils.isEmpty(mData)) {
            return false;
        }
        return mData.contains(ADD_IMAGE_ITEM);
    }

    /**
     * 是否包含'添加视频'item
     */
    public boolean containsAddVideoItem() {
        if (XesEmptyUtils.isEmpty(mData)) {
            return false;
        }
        return mData.contains(ADD_VIDEO_ITEM);
    }

    /**
     * 添加 添加图片item
     *
     * @param needAdd 是否添加
     */
    public void addImageAddItem(boolean needAdd) {
        if (needAdd && !containsAddImageItem()) {
            // getItemCount() is the current end, so the add-image row is appended last.
            addData(getItemCount(), ADD_IMAGE_ITEM);
        }
    }

    /**
     * 添加 添加视频item
     *
     * @param needAdd 是否添加
     */
    public void addVideoAddItem(boolean needAdd) {
        if (needAdd && !containsAddVideoItem()) {
            // When the add-image row exists, the add-video row goes one slot before the end, which
            // assumes the add-image row is last. Example: [pic, addImage] has count 2, so
            // add-video lands at 1, giving [pic, addVideo, addImage].
            int index = mData.indexOf(ADD_IMAGE_ITEM) == -1 ? getItemCount() : getItemCount() - 1;
            addData(index, ADD_VIDEO_ITEM);
        }
    }

    private void loadImage(int type, BaseViewHolder baseViewHolder, String imagePath) {
        baseViewHolder.setVisible(R.id.iv_image, true);
        // The listener reports the first load result for each path as a debug analytics event
        // tagged with the row type.
        ImageLoader.with(mContext).load(imagePath).into((ImageView) baseViewHolder.getView(R.id.iv_image), new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                if (imagePathSet.contains(imagePath)) {
                    return;
                }
                imagePathSet.add(imagePath);
                HashMap<String, String> map = new HashMap<>();
                map.put("logtype", "loadImage_onSuccess");
                map.put("type", type + "");
                map.put("imagePath", imagePath);
                UmsAgentManager.umsAgentDebug(RunningEnvironment.sAppContext, StudyCenterConfig.eventid, map);
            }

            @Override
            public void onFail() {
                if (imagePathSet.contains(imagePath)) {
                    return;
                }
                imagePathSet.add(imagePath);
                HashMap<String, String> map = new HashMap<>();
                map.put("logtype", "loadImage_onFail");
                map.put("type", type + "");
                map.put("imagePath", imagePath);
                UmsAgentManager.umsAgentDebug(RunningEnvironment.sAppContext, StudyCenterConfig.eventid, map);
            }
        });
    }

    private void setParentSize(BaseViewHolder baseViewHolder) {
        View parent = baseViewHolder.getView(R.id.fl_image_parent);
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        // Using the same value for both sides keeps the tile square.
        layoutParams.width = layoutParams.height = imageWidth;
        parent.setLayoutParams(layoutParams);
    }

    private void handleDeleteButton(BaseViewHolder baseViewHolder) {
        baseViewHolder.setVisible(R.id.iv_delete, true);
        // Registering the child view lets BaseQuickAdapter route its taps to the item-child click
        // listener.
        baseViewHolder.addOnClickListener(R.id.iv_delete);
    }

    public ArrayList<ImageBean> getAllData() {
        // Returns pictures and videos together.
        return getAllData(false);
    }

    /**
     * 获取全部数据
     */
    public ArrayList<ImageBean> getAllData(boolean onlyImage) {
        ArrayList<ImageBean> cacheData = new ArrayList<>();
        if (XesEmptyUtils.isEmpty(mData)) {
            return cacheData;
        }
        // IDs start at 1 and are written into the beans themselves, so each call renumbers them.
        // With onlyImage, videos are skipped before numbering. Example: [video, pic, pic, add]
        // gives 1, 2, 3 normally, and gives the two pictures 1 and 2 with onlyImage.
        int resourceId = 1;
        for (ImageBean imageBean : mData) {
            if (onlyImage && imageBean.getType() == 2) {
                continue;
            }
            if (imageBean.getType() == 1
                    || imageBean.getType() == 2) {
                imageBean.setId(resourceId++);
                cacheData.add(imageBean);
            }
        }
        return cacheData;
    }

    /**
     * 获取全部视频
     */
    public ArrayList<ImageBean> getVideoItem() {
        // Videos in list order; pictures and title rows are left out.
        ArrayList<ImageBean> cacheData = new ArrayList<>();
        if (XesEmptyUtils.isEmpty(mData)) {
            return cacheData;
        }
        for (ImageBean imageBean : mData) {
            if (imageBean.getType() == 2) {
                cacheData.add(imageBean);
            }
        }
        return cacheData;
    }

    public void setCacheData(List<ImageBean> cacheData) {
        if (XesEmptyUtils.isEmpty(cacheData)) {
            return;
        }
        // Each bean is appended through addData(ImageBean), so the counters and LiveData update.
        // The list order follows cacheData, not the video-then-picture placement that addImage and
        // addVideo give.
        for (ImageBean imageBean : cacheData) {
            addData(imageBean);
        }
    }

    @Override
    public void setNewData(List<ImageBean> list) {
        // Only the base class runs here; imageCount and videoCount keep their earlier values.
        super.setNewData(list);
    }

    public void setUploadCallback(UploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    public void setIsSupportCoverEdit(boolean isSupport){
        supportCoverEdit = isSupport;
    }

    /**
     * Implemented by the host. onPlaySwim is the more-than-three-items cue from
     * notifyImageCountChanged, and the other two methods come from convert's click handlers.
     */
    public static abstract class UploadCallback {

        public abstract void onItemClick(ImageBean item);

        public abstract void onPlaySwim();

        public abstract void onClickEditCover();
    }
}
