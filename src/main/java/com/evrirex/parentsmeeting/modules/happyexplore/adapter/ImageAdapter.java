/*
 * Backs a grid of picked media for upload: photos (type 1), videos (type 2) and two placeholder
 * tiles (types -1 and -2), built by ImageBeanFactory, that show a title and icon. The insertion
 * helpers keep videos at the front, photos after them and placeholders at the end. addData and
 * remove keep running photo and video counts, which are pushed to two LiveData fields. Binding
 * makes each tile a square, loads a thumbnail, reports each path's first load result to analytics
 * once, and sends taps to an UploadCallback that must be set before any tile is clicked.
 * getAllData returns the media with sequential ids.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class ImageAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    /**
     * Shared placeholder beans; the contains, indexOf and remove helpers below search mData for
     * these very constants, so the placeholders to be found later must be these instances.
     */
    public static final ImageBean ADD_IMAGE_ITEM = ImageBeanFactory.generateAddImageItem();
    public static final ImageBean ADD_VIDEO_ITEM = ImageBeanFactory.generateAddVideoItem();

    /**
     * Running counts of type 1 and type 2 items, changed only in notifyImageCountChanged and
     * remove. They are never rebuilt from mData, so items given to the constructor or to
     * setNewData are not counted.
     */
    private int imageCount;
    private int videoCount;


    /**
     * Paths already reported by loadImage, so each path is logged at most once for this adapter's
     * lifetime, whichever result came first.
     */
    private HashSet<String> imagePathSet;
    /**
     * Side length in pixels applied to both the width and the height of every tile's
     * fl_image_parent.
     */
    private int imageWidth;
    private UploadCallback uploadCallback;
    /**
     * Passed unchanged to EditCoverActivity.start when a video's cover is edited.
     */
    private Map<String,Object> commBury;

    public ImageAdapter(int layoutResId, @Nullable List<ImageBean> data,int imageWidth,Map<String,Object> commBury) {
        super(layoutResId, data);

        imagePathSet = new HashSet<>();
        this.imageWidth = imageWidth;
        this.commBury = commBury;
    }
     /**
      * Emits the new photo count after each change; setValue must run on the main thread, so add
      * and remove calls must come from there.
      */
     public final MutableLiveData<Integer> imageNumLiveData = new MutableLiveData<>();

     public final MutableLiveData<Integer> videoNumLiveData = new MutableLiveData<>();

    /**
     * Read only when binding, so changing it takes effect for tiles bound afterwards; it only ever
     * shows the edit-cover button on video tiles.
     */
    private boolean supportCoverEdit;



    /**
     * Inserts first and counts afterwards, so getItemCount already includes the new item when
     * notifyImageCountChanged checks it.
     */
    @Override
    public void addData(int position, @NonNull ImageBean data) {
        super.addData(position, data);
        notifyImageCountChanged(data);
    }

    /**
     * Raises the matching count and publishes it; types -1 and -2 change neither count. Once a
     * callback is set and the list holds more than three items, onPlaySwim fires on this and on
     * every later add, not only when the list first passes three.
     */
    private void notifyImageCountChanged(@NonNull ImageBean data) {
        if(1 == data.getType()){
            imageNumLiveData.setValue(++imageCount);
        }else if(2 == data.getType()){
            videoNumLiveData.setValue(++videoCount);
        }
        if (uploadCallback != null){
            if(getItemCount()>3){
                uploadCallback.onPlaySwim();
            }
        }
    }

    /**
     * Counts before appending, so the size test sees the list without the new item: going from
     * three to four items does not yet call onPlaySwim here, while the same step through
     * addData(position, data) does.
     */
    @Override
    public void addData(@NonNull ImageBean data) {
        notifyImageCountChanged(data);
        super.addData(data);
    }

    /**
     * Inserts a photo after the last photo, or after the last video when there is no photo yet, or
     * at index 0 when there is neither. Example: [video, video, addImage] has its last video at 1
     * and no photo, so the photo goes to 2; [video, photo, addImage] also gives 2, after the
     * photo.
     */
    public void addImage(ImageBean imageBean){
        int position = getLastVideoPosition();
        int picPos = getLastPicPosition();
        if(videoCount > 0){
            if(picPos == -1){
                position +=1;
            }else{
                position = picPos + 1;
            }
        }else{
            if(picPos == -1){
                position = 0;
            }else{
                position = picPos + 1;
            }
        }
        addData(position, imageBean);
    }

    /**
     * Inserts right after the last video, or at 0 when there is none, so videos stay grouped at
     * the front. Example: [photo, addImage] puts the video at 0.
     */
    public void addVideo(ImageBean imageBean){
        int lastVideoPosition = getLastVideoPosition();
        if(lastVideoPosition == -1){
            lastVideoPosition = 0;
        }else {
            lastVideoPosition += 1;
        }
        addData(lastVideoPosition,imageBean);
    }

    /**
     * Places any bean right after the last photo or video, or at 0 when there is none, regardless
     * of its type, so placeholders at the end stay behind it.
     */
    public void addItem(ImageBean imageBean){
        int lastFilePosition = getLastFilePosition();
        if(lastFilePosition == -1){
            lastFilePosition = 0;
        }else {
            lastFilePosition += 1;
        }
        addData(lastFilePosition,imageBean);
    }

    /**
     * The bean is read before super.remove while it is still at that index; only media types lower
     * a count, so removing a placeholder leaves both counts unchanged.
     */
    @Override
    public void remove(@IntRange(from = 0L) int position) {
        ImageBean data = getItem(position);
        if(data == null){
            return;
        }
        if(1 == data.getType()){
            imageNumLiveData.setValue(--imageCount);
        }else if(2 == data.getType()){
            videoNumLiveData.setValue(--videoCount);
        }
        super.remove(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        final int type = item.getType();
        setParentSize(helper);

        View tvEditCover = helper.getView(R.id.tv_edit_cover);
        // Visibility is set both ways on every bind because holders are recycled, and a button
        // shown on an earlier video tile must not remain on a photo or placeholder.
        if(type == 2 && supportCoverEdit){
            tvEditCover.setVisibility(View.VISIBLE);
        }else{
            tvEditCover.setVisibility(View.GONE);
        }
        // Reattached on each bind so that it captures this item's video path. It notifies the
        // callback first, then opens EditCoverActivity at once if permission 205 is already held.
        // Otherwise it requests that permission and opens the editor only in onGuarantee; a denial
        // or finish does nothing.
        tvEditCover.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                uploadCallback.onClickEditCover();
                if(XesPermission.checkPermissionHave(mContext,205)){

                    EditCoverActivity.start(mContext,item.getVideoPath(),commBury);

                }else {
                    XesPermission.checkPermission(mContext, new PermissionCallback() {
                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onDeny(String permission, int position) {

                        }

                        @Override
                        public void onGuarantee(String permission, int position) {
                            EditCoverActivity.start(mContext,item.getVideoPath(),commBury);
                        }
                    }, new int[]{205});
                }
            }
        });

        // Placeholders show a title with its icon above the text and hide every media view. Type 1
        // loads the photo path; type 2 loads the video's first frame with a play overlay. Both
        // media types get a delete button, and any other type leaves the recycled views as they
        // were.
        switch (type) {
            case -2:
            case -1:
                helper.setVisible(R.id.iv_delete, false);
                helper.setVisible(R.id.tv_title, true);
                helper.setVisible(R.id.iv_video_play, false);
                helper.setVisible(R.id.iv_image,false);
                ((ImageView) helper.getView(R.id.iv_title)).setVisibility(View.GONE);
                helper.setText(R.id.tv_title, item.getTitle());
                ((TextView) helper.getView(R.id.tv_title)).setCompoundDrawablesWithIntrinsicBounds(0, item.getIcon(), 0, 0);
                break;
            case 1:
                handleDeleteButton(helper);
                helper.setVisible(R.id.tv_title, false);
                helper.setVisible(R.id.iv_video_play, false);
                loadImage(type,helper, item.getImagePath());
                break;
            case 2:
                helper.setVisible(R.id.tv_title, false);
                helper.setVisible(R.id.iv_video_play, true);
                loadImage(type,helper, item.getVideoFirstFramePath());
                handleDeleteButton(helper);
                break;
            default:
                break;
        }
        // Every tile, placeholders included, reports taps through onItemClick, so the callback
        // also receives add-tile taps and must check the type.
        helper.getView(R.id.fl_image_parent).setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {

                uploadCallback.onItemClick(item);
            }
        });

    }

    public int getCurrentPicCount() {
        return imageCount;
    }

    /**
     * Scans from the end for the last photo or video; returns -1 when the list is empty or holds
     * only placeholders.
     */
    public int getLastFilePosition(){
        if(XesEmptyUtils.isEmpty(mData)){
            return -1;
        }

        int index = -1;
        for (int i = mData.size() - 1; i >= 0; i--) {
            ImageBean data = getItem(i);
            if(data.getType() == 2 || data.getType() == 1){
                index = i;
                break;
            }
        }
        return index;
    }

    public int getCurrentVideoCount() {
        return videoCount;
    }

    /**
     * 返回最后一个图片的坐标
     * 没有返回-1
     */
    public int getLastPicPosition() {
        if (XesEmptyUtils.isEmpty(mData)) {
            return -1;
        }
        int index = -1;
        for (int i = mData.size() - 1; i >= 0; i--) {
            ImageBean data = getItem(i);
            if (data.getType() == 1) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * 返回最后一个视频的坐标
     */
    public int getLastVideoPosition() {
        if (XesEmptyUtils.isEmpty(mData)) {
            return -1;
        }
        int index = -1;
        for (int i = mData.size() - 1; i >= 0; i--) {
            ImageBean data = getItem(i);
            if (data.getType() == 2) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * 是否有图片或视频
     */
    public boolean containsItem() {
        if (!XesEmptyUtils.isEmpty(mData)) {
            for (ImageBean data : mData) {
                if (data.getType() == 2 || data.getType() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 去除加图片按钮
     */
    public boolean removeAddImageItem(){
        if (XesEmptyUtils.isEmpty(mData)) {
            return false;
        }
        int index = mData.indexOf(ADD_IMAGE_ITEM);
        if(index != -1){
            remove(index);
            return true;
        }
        return false;
    }

    /**
     * 去除加视频按钮
     */
    public boolean removeAddVideoItem(){
        if (XesEmptyUtils.isEmpty(mData)) {
            return false;
        }
        int index = mData.indexOf(ADD_VIDEO_ITEM);
        if(index != -1){
            remove(index);
            return true;
        }
        return false;
    }
    public boolean containsAddImageItem(){
        if (XesEmptyUtils.isEmpty(mData)) {
            return false;
        }
        return mData.contains(ADD_IMAGE_ITEM);
    }

    public boolean containsAddVideoItem(){
        if (XesEmptyUtils.isEmpty(mData)) {
            return false;
        }
        return mData.contains(ADD_VIDEO_ITEM);
    }


    /**
     * Appends the add-photo tile only when it is requested and absent, making it the last tile.
     */
    public void addImageAddItem(boolean needAddImageItem){
        if( needAddImageItem && !containsAddImageItem()){
            addData(getItemCount(),ADD_IMAGE_ITEM);
        }
    }

    /**
     * Keeps the add-video tile in front of the add-photo tile, which addImageAddItem places last.
     * Example: [photo, addImage] becomes [photo, addVideo, addImage]; without the add-photo tile
     * it is simply appended.
     */
    public void addVideoAddItem(boolean needAddVideoItem){
        if( needAddVideoItem && !containsAddVideoItem()){
            if (mData.indexOf(ADD_IMAGE_ITEM) == -1) {//如果加图片的加号不在
                addData(getItemCount(), ADD_VIDEO_ITEM);
            } else {
                addData(getItemCount() - 1, ADD_VIDEO_ITEM);
            }

        }
    }


    /**
     * Makes the image view visible because placeholder binds hide it; type is only carried into
     * the analytics map.
     */
    private void loadImage(int type,BaseViewHolder helper, final String imagePath) {
        helper.setVisible(R.id.iv_image,true);

        ImageLoader.with(mContext)
                .load(imagePath)
                .into((ImageView) helper.getView(R.id.iv_image), new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        // Only the first result for a path is logged; binding the same path again,
                        // for example after scrolling back, sends nothing.
                        if (imagePathSet.contains(imagePath)) {
                            return;
                        }
                        imagePathSet.add(imagePath);
                        HashMap<String, String> umsMap = new HashMap<>();
                        umsMap.put("logtype", "loadImage_onSuccess");
                        umsMap.put("type",""+type);
                        umsMap.put("imagePath", imagePath);
                        UmsAgentManager.umsAgentDebug(RunningEnvironment.sAppContext,
                                StudyCenterConfig.eventid, umsMap);

                    }

                    @Override
                    public void onFail() {
                        if (imagePathSet.contains(imagePath)) {
                            return;
                        }
                        imagePathSet.add(imagePath);
                        HashMap<String, String> umsMap = new HashMap<>();
                        umsMap.put("logtype", "loadImage_onFail");
                        umsMap.put("type",""+type);
                        umsMap.put("imagePath", imagePath);
                        UmsAgentManager.umsAgentDebug(RunningEnvironment.sAppContext,
                                StudyCenterConfig.eventid, umsMap);

                    }

                });


    }

    /**
     * 设置宽高
     * @param helper
     */
    private void setParentSize(BaseViewHolder helper){
        // Size comes from imageWidth on each bind, not from the layout, so every tile is a square
        // of that side.
        View view = helper.getView(R.id.fl_image_parent);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = imageWidth;
        params.height = imageWidth;
        view.setLayoutParams(params);
    }

    /**
     * Registers the delete view as a child click, so its taps reach the adapter's item-child click
     * listener set by the caller, not UploadCallback.
     */
    private void handleDeleteButton(BaseViewHolder helper) {
        helper.setVisible(R.id.iv_delete, true);
        helper.addOnClickListener(R.id.iv_delete);

    }

    /**
     * 获取所有数据
     */
    public ArrayList<ImageBean> getAllData() {
        return getAllData(false);
    }

    /**
     * 获取所有数据
     *
     * @param ignoreVideo 是否过滤视频,true 表示过滤
     */
    public ArrayList<ImageBean> getAllData(boolean ignoreVideo) {
        // Returns only photos and videos in list order and renumbers them from 1 by calling setId
        // on the beans themselves, so ids change with each call. Example: [video, photo, photo,
        // addImage] gives ids 1, 2 and 3; with ignoreVideo true the photos get 1 and 2, and the
        // video keeps whatever id it had.
        ArrayList<ImageBean> list = new ArrayList<>();
        if (XesEmptyUtils.isEmpty(mData)) {
            return list;
        }
        int id = 1;
        for (ImageBean data : mData) {
            //过滤视频
            if(ignoreVideo && data.getType() == 2){
                continue;
            }
            //保留视频和图片
            if(data.getType() == 2 || data.getType() == 1){
                data.setId(id++);
                list.add(data);
            }
        }
        return list;
    }

    /**
     * Collects type 2 beans in list order without changing their ids.
     */
    public  ArrayList<ImageBean> getVideoItem(){
        ArrayList<ImageBean> list = new ArrayList<>();
        if (XesEmptyUtils.isEmpty(mData)) {
            return list;
        }
        for (ImageBean data : mData) {
            if( data.getType() == 2){
                list.add(data);
            }

        }
        return list;
    }


    /**
     * Each bean goes through addData, so counts and LiveData follow; beans are appended in the
     * given order rather than sorted behind the videos.
     */
    public void setCacheData(List<ImageBean> cacheData) {
        if (XesEmptyUtils.isEmpty(cacheData)) {
            return;
        }
        for (ImageBean data : cacheData) {
                addData(data);
        }
    }

    /**
     * Replaces the list without touching imageCount, videoCount or imagePathSet.
     */
    @Override
    public void setNewData(List<ImageBean> data) {
        super.setNewData(data);
    }

    public void setUploadCallback(UploadCallback callback){
        this.uploadCallback = callback;
    }

    public void setIsSupportCoverEdit(boolean supportCoverEdit) {
        this.supportCoverEdit = supportCoverEdit;
    }

    /**
     * onPlaySwim comes from the size check on add, onItemClick from any tile tap, and
     * onClickEditCover runs before the permission check for cover editing.
     */
    public abstract static class UploadCallback{
        public abstract void onPlaySwim();
        public abstract void onItemClick(ImageBean item);

        public abstract void onClickEditCover();
    }
}
