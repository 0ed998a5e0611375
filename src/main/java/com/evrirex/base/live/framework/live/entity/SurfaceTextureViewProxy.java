/*
 * Builds a SurfaceTextureView and hands it a LiveSurfaceCreate as its surface callback, so that
 * view's surface events start and stop cropped drawing of the player's video. The crop rectangle
 * is chosen once in the constructor from the layout pattern and region type. The same RectF object
 * is shared with LiveSurfaceCreate, so a change made through getRectF shows in any start that
 * comes after it.
 */
package com.evrirex.base.live.framework.live.entity;

import android.content.Context;
import android.graphics.RectF;

import com.evrirex.base.live.framework.live.bean.LiveRegionType;
import com.evrirex.parentsmeeting.module.videoplayer.media.SurfaceTextureView;

public class SurfaceTextureViewProxy {
    private SurfaceTextureView mSurfaceTextureView;
    private RectF mRectF;
    private LiveSurfaceCreate mLiveSurfaceCreate;


    public SurfaceTextureViewProxy(Context context,int pattern,  @LiveRegionType String regionType, long livePlayerId, int isMirror, boolean isRTC) {
        mSurfaceTextureView = new SurfaceTextureView(context);
        mRectF = createRectF(pattern, regionType);
        mLiveSurfaceCreate = new LiveSurfaceCreate(livePlayerId, mRectF, isMirror,isRTC);

        mSurfaceTextureView.setSurfaceCreate(mLiveSurfaceCreate);
    }

    /**
     * 按布局类型和区域计算画面在视频中的裁剪区域(归一化坐标)
     */
    private RectF createRectF(int pattern, @LiveRegionType String regionType){
        // Any pattern not matched below keeps this, e.g. pattern 34 gets left 0.75, top 0, right
        // 1, bottom one third.
        RectF rectF = new RectF(0.75f, 0f,1f, 0.33333334f);
        // For 32 and 33, teacher_header takes the bottom-left quarter by quarter, and any other
        // region takes the top three quarters at full width.
        if(pattern == 32 || pattern == 33){
            if("teacher_header".equals(regionType)){
                rectF.left = 0f;
                rectF.right = 0.25f;
                rectF.top = 0.75f;
                rectF.bottom = 1f;
            }else {
                rectF.left = 0f;
                rectF.right = 1f;
                rectF.top = 0f;
                rectF.bottom = 0.75f;
            }
        }else if(pattern == 35){
            if("teacher_header".equals(regionType)){
                rectF.left = 0.75f;
                rectF.right = 1f;
                rectF.top = 0f;
                rectF.bottom = 0.33333334f;
            }else {
                rectF.left = 0f;
                rectF.right = 0.75f;
                rectF.top = 0f;
                rectF.bottom = 1f;
            }
        }else if(pattern == 38 || pattern == 39){
            if("teacher_header".equals(regionType)){
                rectF.left = 0.75f;
                rectF.right = 1f;
                rectF.top = 0f;
                rectF.bottom = 0.33333334f;
            }else {
                rectF.left = 0f;
                rectF.right = 0.75f;
                rectF.top = 0f;
                rectF.bottom = 1f;
            }
        }
        return rectF;
    }

    public SurfaceTextureView getSurfaceTextureView() {
        return mSurfaceTextureView;
    }

    public RectF getRectF() {
        return mRectF;
    }

    public LiveSurfaceCreate getLiveSurfaceCreate() {
        return mLiveSurfaceCreate;
    }
}
