/*
 * Renders a full-width activity card inside a template list. onCreateView inflates the layout and
 * caches its views and the image's default height, and onBindData then uses those cached fields,
 * so it must run after onCreateView. Each bind sizes the image to the item's server-given aspect
 * ratio against a fixed content width and loads the first image with rounded corners. It also
 * installs a click that jumps and reports to HomeListBuryHelper. Attaching the view to the window
 * reports an exposure with the same fields.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.HomeListBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.ContextUtil;
import com.evrirex.ui.smartrefresh.util.DensityUtil;

/**
 * Description 首页大活动卡片
 */
public class ActivityBigCardController extends TemplateController<NormalItemList> {

    /**
     * Hands the template system a new controller for each Context it asks for.
     */
    public static TemplateController.Factory FACTORY = new Factory<ActivityBigCardController>() {
        @Override
        public ActivityBigCardController get(Context context) {
            return new ActivityBigCardController(context);
        }
    };
    ImageView ivImg;
    /**
     * Screen width minus 24dp, fixed once in the constructor. It is the width the image height is
     * scaled against.
     */
    private int contentWidth;
    /**
     * The image height from the inflated layout, restored whenever an item has no image.
     */
    private int defaultImgHeight;

    ConstraintLayout clContent;

    public ActivityBigCardController(Context context) {
        super(context);
        contentWidth = ScreenUtils.getScreenWidth() - SizeUtils.Dp2Px(ContextUtil.getContext(), 24);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.template_home_horizontal_ad_card, parent, false);
        ivImg = view.findViewById(R.id.iv_img);
        // Read before any bind changes the height, so it keeps the layout's own value.
        defaultImgHeight = ivImg.getLayoutParams().height;
        clContent = view.findViewById(R.id.cl_content);
        return view;

    }

    @Override
    public void onBindData(View itemView, final NormalItemList listBean, int position) {
        // Without item or content data, nothing is bound and the image and click listener are
        // cleared.
        if (listBean.getItemMsg() == null || listBean.getItemMsg().getContentMsg() == null) {
            clContent.setOnClickListener(null);
            ivImg.setImageDrawable(null);
            return;
        }
        // Both branches write the margins because the same view is rebound for other items.
        // Otherwise one item's 8dp margins would carry over to an item that wants none.
        if (listBean.getItemMsg().isShowTopAndBottomMargin()) {
            int margin = DensityUtil.dp2px(8f);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) clContent.getLayoutParams();
            layoutParams.topMargin = margin;
            layoutParams.bottomMargin = margin;
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) clContent.getLayoutParams();
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
        }
        final NormalEntity.ContentMsg contentMsg = listBean.getItemMsg().getContentMsg();
        if (null != contentMsg.getImageList() && contentMsg.getImageList().length > 0) {
            // Width and height arrive as strings and are parsed with Integer.valueOf, which throws
            // NumberFormatException on non-numeric text.
            int height = Integer.valueOf(listBean.getItemMsg().getHeight());
            int width = Integer.valueOf(listBean.getItemMsg().getWidth());
            float divisor = height * 1.0F / width;

            // Keeps the server aspect ratio at the content width. For example, height 300 and
            // width 750 give a divisor of 0.4, and a content width of 1000 px then gives calHeight
            // 400.
            int calHeight = (int) (divisor * contentWidth);
            ivImg.getLayoutParams().height = calHeight;
            // Half the new image height in px. It is converted with px2dp and passed as the corner
            // radius, so with calHeight 400 the radius comes from 200 px.
            int v2 = (ivImg.getLayoutParams().height) / 2;

            ImageLoader.with(mContext)
                    .load(contentMsg.getImageList()[0])
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .placeHolder(R.drawable.shape_corners_4dp_33878e9a)
                    .error(R.drawable.shape_corners_4dp_33878e9a)
                    .rectRoundCorner((int) DensityUtil.px2dp(v2))
                    .into(ivImg);

        } else {
            // Undoes the computed height and clears the picture, so a reused view shows neither
            // the previous item's size nor its image.
            ivImg.getLayoutParams().height = defaultImgHeight;
            ivImg.setImageDrawable(null);
        }

        final JumpMsgBean jumpMsg = listBean.getJumpMsg();
        // A new listener is installed on every bind, capturing this item and the jumpMsg read at
        // bind time.
        clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Without jump data a click neither navigates nor reports to HomeListBuryHelper,
                // but SensorsData still records the click below.
                if (null != jumpMsg) {
                    TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
                    NormalEntity.ContentMsg contentMsg = listBean.getItemMsg().getContentMsg();
                    String image = "";
                    if (contentMsg != null && contentMsg.getImageList() != null && contentMsg.getImageList().length > 0) {
                        image = contentMsg.getImageList()[0];
                    }
                    String jumpUrl = "";
                    if (listBean.getJumpMsg() != null) {
                        jumpUrl = listBean.getJumpMsg().getJumpUrl();
                    }
                    // Reports slot 1 with position "all", the item id, the jump URL and the first
                    // image URL, each falling back to "" when absent.
                    HomeListBuryHelper.click0808001(1, "all", listBean, listBean.getItemMsg().getItemId(), jumpUrl, image);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(NormalItemList bean, int position) {
        super.onViewAttachedToWindow(bean, position);
        // Items without item data report no exposure. A missing contentMsg still reports, with an
        // empty image.
        if (bean.getItemMsg() == null) {
            return;
        }
        NormalEntity.ContentMsg contentMsg = bean.getItemMsg().getContentMsg();
        String image = "";
        if (contentMsg != null && contentMsg.getImageList() != null && contentMsg.getImageList().length > 0) {
            image = contentMsg.getImageList()[0];
        }
        String jumpUrl = "";
        if (bean.getJumpMsg() != null) {
            jumpUrl = bean.getJumpMsg().getJumpUrl();
        }

        HomeListBuryHelper.show0808001(1, "all", bean, bean.getItemMsg().getItemId(), jumpUrl, image);

    }

    /**
     * Draws the source into a new ARGB_8888 bitmap through a clamped shader as a rounded
     * rectangle. The radius is capped at half the shorter side, using integer division. For
     * example, a 100x61 bitmap with radius 50 gets a radius of 30.
     */
    private Bitmap roundCrop(Bitmap source, float radius) {
        if (source == null) {
            return null;
        }
        int min = Math.min(source.getHeight(), source.getWidth()) / 2;
        radius = Math.min(min, radius);

        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return result;
    }
}
