/*
 * Shows a full-width image ad card in the home feed. The image height is scaled from the item's
 * declared width and height to the screen width minus 24dp, and the corner radius is half that
 * height. A click opens the item's jump target and sends click events, and each attach of the view
 * sends show events. roundCrop draws a bitmap with rounded corners, with the radius capped at half
 * the bitmap's shorter side.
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
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.HomeListBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.ContextUtil;
import com.evrirex.ui.smartrefresh.util.DensityUtil;

public class HorizontalAdCardController extends TemplateController<NormalItemList> {

    public static TemplateController.Factory FACTORY = new TemplateController.Factory<HorizontalAdCardController>() {
        @Override
        public HorizontalAdCardController get(Context context) {
            return new HorizontalAdCardController(context);
        }
    };

    ConstraintLayout clContent;
    ImageView ivImg;
    /**
     * Computed once per controller, in pixels, from the screen width at construction time.
     */
    private int contentWidth = ScreenUtils.getScreenWidth() - SizeUtils.Dp2Px(ContextUtil.getContext(), 24);

    public HorizontalAdCardController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.template_home_horizontal_ad_card, parent, false);
        ivImg = view.findViewById(R.id.iv_img);
        clContent = view.findViewById(R.id.cl_content);
        return view;
    }

    @Override
    public void onBindData(View view, NormalItemList data, int position) {
        if (data.getItemMsg() != null) {
            // The zero margins in the else branch stop a reused view from keeping an earlier 8dp
            // margin.
            if (data.getItemMsg().isShowTopAndBottomMargin()) {
                int margin = DensityUtil.dp2px(8);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) clContent.getLayoutParams();
                layoutParams.topMargin = margin;
                layoutParams.bottomMargin = margin;
            } else {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) clContent.getLayoutParams();
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = 0;
            }

            // Width and height arrive as strings. A non-numeric value makes Integer.valueOf throw.
            // E.g. 750 wide by 200 high with a contentWidth of 1000px gives a height of 266px and
            // a radius of 133px.
            int height = Integer.valueOf(data.getItemMsg().getHeight());
            int width = Integer.valueOf(data.getItemMsg().getWidth());
            ivImg.getLayoutParams().height = (int) (height * 1.0f / width * contentWidth);
            // Half the height in pixels, converted to dp for rectRoundCorner, so both ends of the
            // image become semicircles.
            int radius = ivImg.getLayoutParams().height / 2;
            ImageLoader.with(mContext)
                    .load(data.getItemMsg().getImage())
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .placeHolder(R.drawable.shape_corners_4dp_33878e9a)
                    .error(R.drawable.shape_corners_4dp_33878e9a)
                    .rectRoundCorner((int) DensityUtil.px2dp(radius))
                    .into(ivImg);
        }
        // Captured at bind time; each bind installs a new listener that replaces the previous one.
        JumpMsgBean clickMsg = data.getJumpMsg();
        clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Without a jump message, a click only reaches the tracking call at the end.
                if (clickMsg != null) {
                    TemplateUtil.jumpScheme((Activity) mContext, clickMsg);
                    // With no item message the card still navigates, but no bury events are sent.
                    if (data.getItemMsg() == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (data.getItemMsg().getLogMsg() != null) {
                        String clickId = data.getItemMsg().getLogMsg().getClickId();
                        if(clickId != null) {
                            // When a click id is present, the click business info must be
                            // non-null, since toString is called on it.
                            XrsBury.clickBury4id(clickId, data.getItemMsg().getLogMsg().getClickBusinessInfo().toString());
                        }
                    }

                    String url = data.getJumpMsg() != null ? data.getJumpMsg().getJumpUrl() : "";
                    HomeListBuryHelper.click0808001(
                            1,
                            "all",
                            data,
                            data.getItemMsg().getItemId(),
                            url,
                            data.getItemMsg().getImage()
                    );
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(NormalItemList bean, int position) {
        super.onViewAttachedToWindow(bean, position);

        // Show events need the item message and are sent on every attach, so scrolling the card
        // back into view reports it again.
        if (bean.getItemMsg() == null) {
            return;
        }
        if (bean.getItemMsg().getLogMsg() != null) {
            String showId = bean.getItemMsg().getLogMsg().getShowId();
            if(showId != null) {
                // As with clicks, a non-null show id requires non-null show business info.
                XrsBury.showBury4id(showId, bean.getItemMsg().getLogMsg().getShowBusinessInfo().toString());
            }
        }

        String url = bean.getJumpMsg() != null ? bean.getJumpMsg().getJumpUrl() : "";
        HomeListBuryHelper.show0808001(
                1,
                "all",
                bean,
                bean.getItemMsg().getItemId(),
                url,
                bean.getItemMsg().getImage()
        );
    }

    private Bitmap roundCrop(Bitmap bitmap, float radius) {
        if (bitmap == null) {
            return null;
        }
        // E.g. a 300×100 bitmap asked for radius 80 is capped at 50.
        int maxRadius = Math.min(bitmap.getHeight(), bitmap.getWidth()) / 2;
        radius = Math.min(maxRadius, radius);
        // The output matches the source size, so the CLAMP shader paints each source pixel at the
        // same spot and leaves the corners outside the rounded rectangle transparent.
        Bitmap outputBitmap = Bitmap.createBitmap(
                bitmap.getWidth(),
                bitmap.getHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(outputBitmap);
        final Paint paint = new Paint();
        BitmapShader bitmapShader = new BitmapShader(bitmap,
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(bitmapShader);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return outputBitmap;
    }
}
