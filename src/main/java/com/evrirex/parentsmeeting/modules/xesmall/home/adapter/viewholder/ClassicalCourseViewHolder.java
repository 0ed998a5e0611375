/*
 * Binds a home-page operation item to one of two cards in the same layout: a classical course card
 * with a cover, a label and a link, or a lecture card for a live or short-video lecture. Only the
 * first payload entry is shown. A lecture is chosen when its live type is 1 and lecture info
 * exists; otherwise the course card is used. The lecture path caches video data depending on the
 * network, sizes the cover, reports show and click events through XrsBury, and may schedule a
 * timer that switches an upcoming lecture to live. Clicks open a scheme link or start a module
 * built from the lecture URL's query parameters.
 */
package com.evrirex.parentsmeeting.modules.xesmall.home.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.route.module.ModuleHandler;
import com.evrirex.common.route.module.entity.Module;
import com.evrirex.common.route.module.entity.ModuleData;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.GuideShortVideoBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.ExploreEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.ImageEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.OperationMatrixEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.OperationPayloadEntity;
import com.evrirex.parentsmeeting.modules.xesmall.home.business.LiveCourseInfoBll;
import com.evrirex.parentsmeeting.modules.xesmall.utils.HomeUmsDataUtils;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SchemeUtils;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 经典课程viewItem
 */
public class ClassicalCourseViewHolder extends HomeBaseViewHolder<OperationMatrixEntity> {
    /**
     * Views of the classical course card, shown only when the lecture card is hidden.
     */
    private View llClassicalView;
    private TextView tvClassicalTitle;
    private TextView tvClassicalSub;
    private TextView tvClassicalBtn;
    private ImageView tvClassicalImg;

    /**
     * Views of the lecture card; the four status views below are shown or hidden per live status.
     */
    private View vLectureView;
    private ImageView ivLectureImage;
    private TextView tvStatus;
    private TextView tvTitle;
    private ImageView ivLiving;
    private TextView tvStatusMsg;
    /**
     * First payload entry of the latest bind, or null; the delayed live-status task compares
     * against it to tell whether this recycled holder still shows the same lecture.
     */
    private OperationPayloadEntity boundEntity;

    public ClassicalCourseViewHolder(View convertView, Context context) {
        super(convertView, context);
    }

    /**
     * Looks up every child view once; onBindData and showLecture use these fields without null
     * checks, so this must run before any bind.
     */
    @Override
    public void initViews(View convertView) {
        /** 经典课程 **/
        llClassicalView = convertView.findViewById(R.id.ll_mall_classical_view);
        tvClassicalTitle = (TextView) convertView.findViewById(R.id.tv_mall_classical_title);
        tvClassicalSub = (TextView) convertView.findViewById(R.id.tv_mall_classical_sub);
        tvClassicalBtn = (TextView) convertView.findViewById(R.id.tv_mall_classical_btn);
        tvClassicalImg = (ImageView) convertView.findViewById(R.id.tv_mall_classical_img);
        /** 讲座 **/
        vLectureView = convertView.findViewById(R.id.rl_mall_main_lecture);
        ivLectureImage = (ImageView) convertView.findViewById(R.id.iv_mall_main_lecture_img);

        tvStatus = (TextView) convertView.findViewById(R.id.tv_mall_main_lecture_status);
        tvTitle = (TextView) convertView.findViewById(R.id.tv_mall_main_lecture_title);
        ivLiving = (ImageView) convertView.findViewById(R.id.iv_mall_main_lecture_liveing);
        tvStatusMsg = (TextView) convertView.findViewById(R.id.tv_mall_main_lecture_status_msg);
    }

    @Override
    public void onBindData(int position, OperationMatrixEntity item) {
        if (item == null) {
            return;
        }
        final List<OperationPayloadEntity> payload = item.getPayload();
        // Set before the early returns, so an empty payload also clears the entity a pending
        // lecture task may be waiting for.
        boundEntity = payload == null || payload.isEmpty() ? null : payload.get(0);
        // An empty or null payload hides both cards and binds nothing else.
        if (payload == null || payload.size() <= 0) {
            llClassicalView.setVisibility(View.GONE);
            vLectureView.setVisibility(View.GONE);
            return;
        }
        final OperationPayloadEntity entity = payload.get(0);
        if (entity == null) {
            llClassicalView.setVisibility(View.GONE);
            vLectureView.setVisibility(View.GONE);
            return;
        }
        final OperationMatrixEntity operationMatrixEntity = item;
        // Live type 1 with lecture info selects the lecture card; anything else, including type 1
        // without lecture info, falls back to the course card.
        if (entity.getOperationLiveType() == 1 && entity.getLecture_infos() != null) {
            showLecture(position, operationMatrixEntity);
        } else {
            // Show event of kind 3 for the course card, with the link href or an empty string when
            // there is no explore entry.
            XrsBury.showBury(mContext.getResources().getString(R.string.show_02_25_002), 3,
                    entity.getExplore() == null ? "" : entity.getExplore().getHref(),
                    "", "", "");
            vLectureView.setVisibility(View.GONE);
            llClassicalView.setVisibility(View.VISIBLE);

            // The label uses two colour resources, which by name look like the tag and text
            // colours.
            CharSequence subjectLabel = getSubjectLabel(entity, R.color.COLOR_E6BC7A, R.color.white);
            tvClassicalTitle.setText(subjectLabel);
            String supplement = entity.getSupplement();
            tvClassicalSub.setText(supplement == null ? "" : supplement);
            ImageEntity avatar = entity.getAvatar();
            // A missing avatar loads an empty path, so the placeholder drawable is shown as the
            // error image.
            String cover = avatar == null ? "" : avatar.getImg();
            ImageLoader.with(mContext)
                    .load(cover)
                    .placeHolder(R.drawable.shape_mall_home_img_bg)
                    .error(R.drawable.shape_mall_home_img_bg)
                    .into(tvClassicalImg);
            final ExploreEntity explore = entity.getExplore();
            if (explore != null) {
                tvClassicalBtn.setText(explore.getTxt());
                // The listener keeps final references to explore, entity and item from this bind,
                // so a later rebind must replace it.
                llClassicalView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        try {
                            int type = explore.getType();
                            String href = explore.getHref();
                            // Navigation runs before both click events; if it throws, neither
                            // event is sent.
                            SchemeUtils.intentToLive(mContext, type, href, v);

                            //点击埋点
                            XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_25_002),
                                    gradeId, provinceId,
                                    position, item.getTemplate(),
                                    HomeUmsDataUtils.getRecMode(entity.getAttr()), entity.getStatus(),
                                    HomeUmsDataUtils.getExtTag(entity.getAttr()), entity.getAttr(), entity.getType() == -2 ? 4 : 3);
                            // explore is non-null here, since the listener is only set in that
                            // case, so getExplore() cannot be null.
                            XrsBury.clickBury(mContext.getResources().getString(R.string.click_02_25_002), 3,
                                    entity.getExplore().getHref(), "", "", "");
                        } catch (Exception e) {
                            // Any failure in navigation or reporting is sent to UmsAgentManager
                            // instead of crashing the click.
                            UmsAgentManager.umsAgentException(mContext, e);
                        }
                        // Outside the try, so Sensors tracking is recorded even when navigation
                        // failed.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                tvClassicalBtn.setText("");
                // Clearing the listener stops a recycled holder from still opening the previous
                // item's link.
                llClassicalView.setOnClickListener(null);
            }
        }
    }

    private void showLecture(final int position, final OperationMatrixEntity operationMatrixEntity) {
        // Same entry onBindData already checked for null, with non-null lecture info.
        final OperationPayloadEntity entity = operationMatrixEntity.getPayload().get(0);
        // On wifi the whole video is cached; on any other available network only its picture is;
        // with no network nothing is cached.
        if (NetWorkHelper.getNetWorkState(mContext) == 1) {//wifi
            GuideShortVideoBll.getInstance().cacheVideo(entity.getLecture_infos().getVideoUrl());
        } else if (NetWorkHelper.isNetworkAvailable(mContext)) {//流量
            GuideShortVideoBll.getInstance().cacheVideoPic(entity.getLecture_infos().getVideoUrl());
        }
        vLectureView.setVisibility(View.VISIBLE);
        llClassicalView.setVisibility(View.GONE);
        // Runs after layout, once the image width is known, and scales the height to the avatar's
        // aspect ratio: a 600 px wide view with a 300 by 200 avatar gets 600 / 300 × 200 = 400 px.
        // A missing avatar throws here, and the try keeps the default height.
        ivLectureImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    ViewGroup.LayoutParams layoutParams = ivLectureImage.getLayoutParams();
                    layoutParams.height = (int) (ivLectureImage.getWidth() / (float) entity.getAvatar().getWidth() * entity.getAvatar().getHeight());
                    ivLectureImage.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Removed on the first layout pass, so the height is set once per bind instead of
                // on every layout.
                ivLectureImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Success and failure callbacks do nothing; the placeholder stays on failure.
        ImageLoader.with(ContextManager.getContext())
                .placeHolder(R.drawable.shape_mall_home_img_bg)
                .load(entity.getAvatar() == null ? "" : entity.getAvatar().getImg())
                .into(ivLectureImage, new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable bd) {
                    }

                    @Override
                    public void onFail() {
                    }
                });
        // A non-zero live id means a live lecture exists; zero means only a short video is
        // offered.
        if (entity.getLecture_infos().getLiveId() != 0) {
            // Live status is sent plus one, so upcoming 0 is reported as 1, live 1 as 2 and replay
            // 2 as 3.
            XrsBury.showBury(mContext.getResources().getString(R.string.show_02_25_002), 1, "",
                    entity.getLecture_infos().getLiveId(), entity.getLecture_infos().getLiveStatus() + 1, entity.getLecture_infos().getVideoId());
            // Status 1 is live: the title shows the server's status text or a default, the living
            // icon is shown and the status message is hidden.
            if (entity.getLecture_infos().getLiveStatus() == 1) {
                if (!TextUtils.isEmpty(entity.getLecture_infos().getLiveStatusText())) {
                    tvTitle.setText(entity.getLecture_infos().getLiveStatusText());
                } else {
                    tvTitle.setText("立即观看");
                }
                tvTitle.setVisibility(View.VISIBLE);
                ivLiving.setVisibility(View.VISIBLE);
                tvStatusMsg.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("立即观看");
                ImageLoader.with(mContext).load(R.drawable.ic_light_living).into(ivLiving);
            } else if (entity.getLecture_infos().getLiveStatus() == 2) {
                // Status 2 is replay: no title or icon, and the message shows the status text or a
                // default replay label.
                ivLiving.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
                tvStatusMsg.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(entity.getLecture_infos().getLiveStatusText())) {
                    tvStatusMsg.setText(entity.getLecture_infos().getLiveStatusText());
                } else {
                    tvStatusMsg.setText("精彩回放中");
                }
                tvStatus.setText("立即观看");
            } else if (entity.getLecture_infos().getLiveStatus() == 0) {
                // Status 0 is upcoming: the message shows the status text or a default, and the
                // button offers a booking.
                ivLiving.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
                tvStatusMsg.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(entity.getLecture_infos().getLiveStatusText())) {
                    tvStatusMsg.setText(entity.getLecture_infos().getLiveStatusText());
                } else {
                    tvStatusMsg.setText("直播即将开始");
                }
                tvStatus.setText("立即预约");
                // Start time minus server time; only a future start schedules the switch. The
                // difference is multiplied by 1000 before it is passed, so start 1000 and server
                // 940 give 60 and a 60000 delay.
                long delay = entity.getLecture_infos().getLiveStartTime() - entity.getLecture_infos().getServerTime();
                if (delay > 0) {
                    GuideShortVideoBll.getInstance().addTask(new Runnable() {
                        @Override
                        public void run() {
                            // Updated on the entity first, so rebinding the same entity later
                            // shows it as live even if this holder moved on.
                            entity.getLecture_infos().setLiveStatus(1);
                            // If the holder was rebound to another entry, its views belong to that
                            // entry and must not be changed.
                            if (boundEntity != entity) {
                                GuideShortVideoBll.getInstance().addTask(null, 0L);
                                return;
                            }
                            //更改状态
                            if (!TextUtils.isEmpty(entity.getLecture_infos().getLiveStatusText())) {
                                tvTitle.setText(entity.getLecture_infos().getLiveStatusText());
                            } else {
                                tvTitle.setText("直播中");
                            }
                            tvTitle.setVisibility(View.VISIBLE);
                            ivLiving.setVisibility(View.VISIBLE);
                            tvStatus.setVisibility(View.VISIBLE);
                            tvStatusMsg.setVisibility(View.GONE);
                            tvStatus.setText("立即观看");
                            ImageLoader.with(mContext).load(R.drawable.ic_light_living).into(ivLiving);
                            // Both exit paths end by calling addTask with a null task and zero
                            // delay.
                            GuideShortVideoBll.getInstance().addTask(null, 0L);
                        }
                    }, delay * 1000L);
                }
            }
        } else {
            // Show event of kind 2 with the explore href, if any, and the video id; the message
            // shows the live name and no button.
            XrsBury.showBury(mContext.getResources().getString(R.string.show_02_25_002), 2,
                    entity.getExplore() == null ? "" : entity.getExplore().getHref(),
                    "", "", entity.getLecture_infos().getVideoId());
            //暂无直播课堂，只有短视频
            ivLiving.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
            tvStatusMsg.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
            tvStatusMsg.setText(entity.getLecture_infos().getLiveName());
        }
        // Click event kind is 2 when the lecture is live and 1 otherwise.
        vLectureView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                //点击埋点
                XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_25_002),
                        gradeId, provinceId,
                        position, operationMatrixEntity.getTemplate(),
                        HomeUmsDataUtils.getRecMode(entity.getAttr()), entity.getStatus(),
                        HomeUmsDataUtils.getExtTag(entity.getAttr()), entity.getAttr(),
                        entity.getLecture_infos().getLiveStatus() == 1 ? 2 : 1);
                // An explore link of type 1 with a non-empty href takes priority over the lecture
                // URLs.
                if (entity.getExplore() != null && !TextUtils.isEmpty(entity.getExplore().getHref()) && entity.getExplore().getType() == 1) {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.click_02_25_002), 2,
                            entity.getExplore().getHref(), "", "", entity.getLecture_infos().getVideoId());
                    SchemeUtils.openScheme((Activity) (mContext), vLectureView,
                            entity.getExplore().getType(), entity.getExplore().getHref());
                } else {
                    // Not live, including upcoming, replay and short-video-only lectures, opens
                    // the diversion URL; live opens the lecture live URL. Both pass the video URL.
                    if (entity.getLecture_infos().getLiveStatus() != 1) {
                        XrsBury.clickBury(mContext.getResources().getString(R.string.click_02_25_002), 1, "",
                                entity.getLecture_infos().getLiveId(), entity.getLecture_infos().getLiveStatus() + 1, entity.getLecture_infos().getVideoId());
                        lectureScheme(entity.getLecture_infos().getDiversionUrl(), entity.getLecture_infos().getVideoUrl());
                    } else {
                        XrsBury.clickBury(mContext.getResources().getString(R.string.click_02_25_002), 1, "",
                                entity.getLecture_infos().getLiveId(), entity.getLecture_infos().getLiveStatus() + 1, entity.getLecture_infos().getVideoId());
                        lectureScheme(entity.getLecture_infos().getLectureLiveUrl(), entity.getLecture_infos().getVideoUrl());
                    }
                }
            }
        });
    }

    /**
     * Opens a module from a route URI: the m query parameter names the module and d holds JSON
     * whose p object gives the arguments. A missing d, invalid JSON or a missing p throws inside
     * the try, which only prints the stack trace, so nothing opens.
     */
    private void lectureScheme(String path, String videoUrl) {
        Uri build = Uri.parse(path);
        if (build == null) {
            return;
        }

        Bundle bundle = new Bundle();
        try {
            String d = build.getQueryParameter("d");
            JSONObject dJson = new JSONObject(d);
            String moduleName = build.getQueryParameter("m");
            JSONObject p = dJson.optJSONObject("p");
            // This module name is replaced by livepublic with fixed arguments: the live id as
            // vSectionID, type from p defaulting to 2, and live room type 2.
            if ("liveVideo/lightCourse".equals(moduleName)) {
                moduleName = "livepublic";
                bundle.putString("vSectionID", p.optString("liveId"));
                bundle.putInt("type", p.optInt("type", 2));
                bundle.putInt("liveRoomType", 2);
            } else {
                // Any other module gets every key of p copied as a string, so numeric values
                // arrive as their string form.
                Iterator<String> keys = p.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    bundle.putString(key, p.optString(key));
                }
            }
            // Added after the p keys, so these two overwrite any keys of the same name from p.
            bundle.putString("videoUrl", videoUrl);//视频url
            bundle.putBoolean("showAll", true);
            Module moduleAttr = new Module();
            moduleAttr.moduleName = moduleName;
            ModuleHandler.start(((Activity) mContext), new ModuleData(moduleAttr, bundle));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Types 1 and -2 open the scheme directly. Other types open it too, unless the URI routes to
     * the live room module; then the live id, term id and name from d's p object go to a gold
     * deduction call and no scheme is opened.
     */
    private void intentToLive(int type, String path, View v) {
        if (type == 1 || type == -2) {
            SchemeUtils.openSchemeForResult((Activity) mContext, v, type, path);
        } else {
            try {
                Uri build = Uri.parse(path);
                if (build == null) {
                    return;
                }
                String modelCode = build.getQueryParameter("m");
                if ("liveVideo/liveRoom".equals(modelCode)) {
                    String d = build.getQueryParameter("d");
                    if (!TextUtils.isEmpty(d)) {
                        JSONObject dJson = new JSONObject(d);
                        JSONObject p = dJson.optJSONObject("p");
                        if (p != null) {
                            String liveId = p.optString("liveId");
                            // The term id is passed in the live type position of deductStuGolds.
                            String liveType = p.optString("termId");
                            String liveName = p.optString("liveName");
                            LiveCourseInfoBll liveCourseInfoBll = new LiveCourseInfoBll(mContext);
                            liveCourseInfoBll.deductStuGolds(liveName, liveId, liveType);
                        }
                    }
                } else {
                    SchemeUtils.openSchemeForResult((Activity) mContext, v, type, path);
                }
            } catch (JSONException e) {
                UmsAgentManager.umsAgentException(mContext, e);
            }
        }
    }
}
