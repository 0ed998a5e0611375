/*
 * Plays a downloaded material video from its local path in the shared VideoActivity player, using
 * its own layout and a controller with a share button. start passes the entity as a Serializable
 * extra, initData reads it once from onVideoCreate and starts playback, and share later uses the
 * same entity for the title, link and local path.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.share.XesShare;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.VideoActivity;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.MaterialsFileEntity;
import com.evrirex.parentsmeeting.modules.studycenter.widget.MaterialVideoController;

/**
 * @description 资料视频播放
 */
public class MaterialsVideoActivity extends VideoActivity {
    private MaterialsFileEntity fileEntity;
    /**
     * Makes sure initData, and so the playback start, runs at most once for each instance.
     */
    private boolean hasInitData = false;


    @Override
    protected void loadView(int layoutId) {
        // Ignores the layout passed in and uses this screen's own layout with a full-height
        // portrait video.
        mLayoutVideo = R.layout.activity_material_video;
        mPortVideoHeight = ViewGroup.LayoutParams.MATCH_PARENT ;
        super.loadView(mLayoutVideo);
    }

    @Override
    protected void onVideoCreate(Bundle savedInstanceState) {
        super.onVideoCreate(savedInstanceState);
        // Automatic rotation is turned off after setup, and setPadOrientationIfNeed is overridden
        // to do nothing.
        if(!hasInitData){
            initData();
            hasInitData = true;
        }
        setAutoOrientation(false);
    }

    @Override
    protected void attachMediaController() {
        if (mMediaController != null) {
            // The previous controller is released before it is replaced.
            mMediaController.release();
        }
        MaterialVideoController controller = new MaterialVideoController(this,this, true);
        controller.setActionCallback(new MaterialVideoController.ActionCallback() {
            @Override
            public void onClickedShare() {
                MaterialsVideoActivity.this.share();
            }
        });
        mMediaController = controller;
        mMediaController.setAnchorView(videoView.getRootView());
        setFileName();
        showLongMediaController();
    }

    private void share(){
        // The agent key is "datumDownload" followed by the file name, and the description appends
        // the app name.
        String agId = "datumDownload"+fileEntity.getName();
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setTitle(fileEntity.getName());
        shareEntity.setDescription("更多学习工具、精品课程尽在"+ SDKInfo.appName+"！");
        shareEntity.setTip(SDKInfo.appName);
        shareEntity.setShareType(1);
        shareEntity.setAgentKey(agId);
        shareEntity.setUrl(fileEntity.getShareUrl());
        shareEntity.setImageLocalPath(fileEntity.getLocalPath());
        shareEntity.setShareScene(287);
        shareEntity.setShareType(1);

        XesShare.openXesShare(this, shareEntity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId());
    }

    @Override
    protected void onPlayOpenSuccess() {
        super.onPlayOpenSuccess();
    }

    protected void initData() {
        Intent intent = getIntent();
        // Depends on start having put the entity under this same key.
        fileEntity = (MaterialsFileEntity) intent.getSerializableExtra("FILE_ENTITY");
        String localPath = fileEntity.getLocalPath();
        String videoName = fileEntity.getName();
        playPSVideo(localPath, videoName);

    }

    public static void start(Context context, MaterialsFileEntity fileEntity) {
        Intent intent = new Intent(context, MaterialsVideoActivity.class);
        // The entity is read back as a Serializable extra under "FILE_ENTITY" in initData.
        intent.putExtra("FILE_ENTITY", fileEntity);
        context.startActivity(intent);
    }

    @Override
    public void setPadOrientationIfNeed() {}

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
