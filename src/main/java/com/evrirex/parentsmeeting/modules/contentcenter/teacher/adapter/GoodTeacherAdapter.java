/*
 * Binds fine-teacher cards into a RecyclerView list with a single item type. Each bind sets
 * margins by position, reports a show event, fills the title, icon, tag chips and course block
 * from the item's message, and then sets the click listeners. Clicking the try-listen row fetches
 * a preview and opens the player, clicking the course block opens its detail URL, and clicking the
 * card jumps through the item's scheme and reports a click. Icons load through a private helper
 * that logs large remote images.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.teacher.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.DataLengthListener;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.module.videoplayer.media.AppAloneVideoActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.PreviewBean;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.presenter.FreePresenter;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.fineteacher.FineTeacherCardEntity;
import com.evrirex.ui.widget.tagview.MaxLineFlex;

import java.util.ArrayList;

public class GoodTeacherAdapter extends BaseMultiItemQuickAdapter<FineTeacherCardEntity.ItemEntity, BaseViewHolder> {

    /**
     * Holds three rounded card backgrounds that are picked for the icon by position modulo 3, so
     * the colours repeat every three cards.
     */
    private final int[] bgs;

    public GoodTeacherAdapter() {
        super(new ArrayList<>());
        addItemType(0, R.layout.content_good_teacher_child);
        // These pixel sizes are computed once here and reused for every tag chip instead of being
        // converted on each bind.
        dp3 = XesDensityUtils.dp2px(3);
        dp4 = XesDensityUtils.dp2px(4);
        bgs = new int[]{R.drawable.shape_corners_12dp_feebea,
                R.drawable.shape_corners_12dp_ebf4ff, R.drawable.shape_corners_12dp_fff3e5};
    }

    @Override
    protected void convert(BaseViewHolder helper, FineTeacherCardEntity.ItemEntity item) {
        int viewType = helper.getItemViewType();
        int position = helper.getLayoutPosition();
        // Margins are rewritten on every bind because recycled views keep the values from their
        // previous position. The first-position check wins, so a one-item list gets top 0 and
        // bottom 4dp, not the 24dp end margin.
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        if (position == 0) {
            p.topMargin = 0;
            p.bottomMargin = XesDensityUtils.dp2px(4);
            helper.itemView.setLayoutParams(p);
        } else if (position == mData.size() - 1) {
            p.topMargin = XesDensityUtils.dp2px(4);
            p.bottomMargin = XesDensityUtils.dp2px(24);
            helper.itemView.setLayoutParams(p);
        } else {
            p.topMargin = XesDensityUtils.dp2px(4);
            p.bottomMargin = XesDensityUtils.dp2px(4);
            helper.itemView.setLayoutParams(p);
        }
        FineTeacherCardEntity.ItemMsg itemMsg = item.getItemMsg();
        if (item != null) {
            if (item.getShowId() != null) {
                // A show event is reported on every bind of an item that has a show id, including
                // a rebind of the same position after scrolling.
                SectionBuryHelper.show(item);
            }
        }
        if (viewType == 0) {
            if (itemMsg == null) {
                // INVISIBLE rather than GONE keeps the card's slot and height in the list while
                // hiding its content.
                helper.itemView.setVisibility(View.INVISIBLE);
                return;
            }
            helper.itemView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(itemMsg.getTitle())) {
                helper.setText(R.id.tv_title, itemMsg.getTitle());
                helper.setVisible(R.id.tv_title, true);
            } else {
                helper.setVisible(R.id.tv_title, false);
            }
            ImageView iv = helper.getView(R.id.iv_icon);
            loadImage(itemMsg.getIcon(), iv);
            // Example: position 4 gives 4 % 3 = 1, which is the second background.
            iv.setBackgroundResource(bgs[position % 3]);

            final MaxLineFlex tagsLayout = helper.getView(R.id.teacher_tags);
            // Chips left from the previous item bound to this recycled view are cleared before new
            // ones are added.
            if (tagsLayout.getChildCount() > 0) {
                tagsLayout.removeAllViews();
            }
            tagsLayout.setMaxLine(1);
            if (XesEmptyUtils.isNotEmpty(itemMsg.getTags())) {
                tagsLayout.setVisibility(View.VISIBLE);
                for (int j = 0; j < itemMsg.getTags().size(); j++) {
                    FineTeacherCardEntity.ItemMsg.TagsDTO origin = itemMsg.getTags().get(j);
                    // Tags with empty text are skipped. bgcolor and color strings that
                    // Color.parseColor rejects leave the default colours.
                    if (!TextUtils.isEmpty(origin.getText())) {
                        TextView tv = new TextView(mContext);
                        tv.setPadding(dp3, 0, dp3, 0);
                        tv.setTextSize(11);
                        tv.setHeight(XesDensityUtils.dp2px(16));
                        tv.setGravity(Gravity.CENTER);
                        tv.setMaxLines(1);
                        tv.setEllipsize(TextUtils.TruncateAt.END);
                        tv.setBackgroundResource(com.evrirex.ui.component.R.drawable.shape_rec_corner_4);
                        // mutate gives this chip its own drawable state, so setting its colour
                        // does not change other views that use the same background resource.
                        GradientDrawable drawable = (GradientDrawable) tv.getBackground().mutate();
                        try {
                            drawable.setColor(Color.parseColor(origin.getBgcolor()));
                            tv.setTextColor(Color.parseColor(origin.getColor()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tv.setText(origin.getText());
                        // -2 is WRAP_CONTENT for both dimensions, and a 4dp right margin separates
                        // the chips.
                        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(-2, -2);
                        params.rightMargin = dp4;
                        tagsLayout.addView(tv, params);
                    }
                }
            } else {
                tagsLayout.setVisibility(View.GONE);
            }

            LinearLayout llTry = helper.getView(R.id.ll_try);
            TextView courseName = helper.getView(R.id.tv_course_name);
            TextView courseDes = helper.getView(R.id.tv_course_des);
            ConstraintLayout clCourse = helper.getView(R.id.cl_course);
            // The course title and subtitle each collapse with GONE when empty, so the block
            // shrinks instead of leaving blank lines.
            if (!TextUtils.isEmpty(itemMsg.getCourseTitle())) {
                courseName.setVisibility(View.VISIBLE);
                courseName.setText(itemMsg.getCourseTitle());
            } else {
                courseName.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(itemMsg.getCourseSubTitle())) {
                courseDes.setVisibility(View.VISIBLE);
                courseDes.setText(itemMsg.getCourseSubTitle());
            } else {
                courseDes.setVisibility(View.GONE);
            }
            // The try-listen row appears only when there is a plan id to request a preview for.
            if (!TextUtils.isEmpty(itemMsg.getPlanId())) {
                llTry.setVisibility(View.VISIBLE);
            } else {
                llTry.setVisibility(View.GONE);
            }

            llTry.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    // A new presenter is built on each click. Only the success callback is
                    // handled, and it expects a PreviewBean as the first result.
                    FreePresenter freePresenter = new FreePresenter(mContext, "", "", "", "", "");
                    freePresenter.getPreview(itemMsg.getPlanId(), new AbstractBusinessDataCallBack() {
                        @Override
                        public void onDataSucess(Object... objData) {
                            PreviewBean bean = (PreviewBean) objData[0];
                            AppAloneVideoActivity.openPlayerFromCourseDetail(mContext, bean.getUrl(), true,
                                    "免费试听", "", "");
                        }
                    });
                }
            });

            clCourse.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    // mContext is cast to Activity here and in the card click, so the adapter must
                    // be used with an Activity context.
                    StartPath.start((Activity) mContext, itemMsg.getCourseDetailUrl());
                }
            });

            helper.itemView.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    // Jumps through the item's scheme, then reports a click only when the item
                    // carries a click id.
                    TemplateUtil.jumpScheme((Activity) mContext, item.getJumpMsg());
                    if (item != null) {
                        if (item.getClickId() != null) {
                            SectionBuryHelper.click(item);
                        }
                    }
                }
            });
        }
    }

    /**
     * Loads the icon cropped to fill with 12-radius rounded corners, showing the same grey rounded
     * shape while loading and on error.
     */
    private void loadImage(final String url, final ImageView iv) {
        ImageLoader.with(mContext).load(url)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(12)
                .placeHolder(R.drawable.shape_corners_12dp_dcdee2)
                .error(R.drawable.shape_corners_12dp_dcdee2)
                .setDataLengthListener(new DataLengthListener() {
                    @Override
                    public void onGetDataLength(int dataLength, DataSource source) {
                        // report remote images of 400000 bytes or more
                        if (source == DataSource.REMOTE) {
                            if (dataLength >= 400000 && url != null) {
                                // The event carries the URL and the byte count as a string; for
                                // example, a 512000-byte remote image is logged with "512000".
                                UmsAgentManager.warningLog("subject_big_img", url, dataLength + "");
                            }
                        }
                    }
                })
                .into(iv);
    }

    /**
     * These are 3dp and 4dp in pixels, used for the chips' horizontal padding and for the gap
     * after each chip.
     */
    private final int dp3, dp4;

}
