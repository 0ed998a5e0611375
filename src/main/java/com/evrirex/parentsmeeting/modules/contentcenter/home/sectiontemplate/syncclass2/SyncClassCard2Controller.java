/*
 * Binds one sync-course card: a cover image, title, subtitle, difficulty label, one star per
 * difficulty point, up to two avatars separated by 8dp spaces, and a price. onViewCreated caches
 * the views and converts the 13dp and 30dp dimensions into pixel sizes for stars and avatars.
 * onBindData relies on those sizes, so it must run after onViewCreated. The cover and avatar loads
 * each report remote downloads of 400000 bytes or more through UmsAgentManager.bigImgWarningLog.
 * Taps route the jump message through TemplateUtil.jumpScheme, which requires the context to be an
 * Activity.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.syncclass2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.DataLengthListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.card.BaseChildCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.PriceUtil;

import java.util.List;

/**
 * 跟随改版控制器类
 */
public class SyncClassCard2Controller extends BaseChildCardController<BaseItemListTemplateEntity.ItemListBean<SyncClassSectionEntity.ItemMsg>> {

    private ImageView iconIV = null;
    private AppCompatTextView titleTV = null;
    private TextView subTitleTV = null;
    private TextView difficultyTV = null;
    private TextView priceTV = null;

    private LinearLayout avatarsLL = null;
    private LinearLayout difficultyLL = null;

    /**
     * Width and height in pixels of each difficulty star. It is zero until onViewCreated runs.
     */
    private int startSize = 0;
    /**
     * Width and height in pixels of each avatar, also set in onViewCreated.
     */
    private int avatarSize = 0;

    public SyncClassCard2Controller(Context context) {
        super(context);
    }

    @Override
    public int getCardLayout() {
        return R.layout.content_template_card2_sync_course;
    }

    @Override
    public void onViewCreated(View rootView) {
        iconIV = (ImageView) rootView.findViewById(R.id.iv_icon);
        titleTV = (AppCompatTextView) rootView.findViewById(R.id.tv_title);
        subTitleTV = (TextView) rootView.findViewById(R.id.tv_sub_title);
        difficultyTV = (TextView) rootView.findViewById(R.id.tv_difficulty);
        priceTV = (TextView) rootView.findViewById(R.id.tv_price);
        avatarsLL = rootView.findViewById(R.id.ll_avatars);
        difficultyLL = rootView.findViewById(R.id.ll_difficulty_imgs);

        // getDimension returns a float, and the int cast truncates. For example, 13dp at density
        // 2.75 is 35.75, which becomes 35.
        startSize = (int) rootView.getResources().getDimension(R.dimen.xes_dp_value_13);
        avatarSize = (int) rootView.getResources().getDimension(R.dimen.xes_dp_value_30);
    }

    @Override
    public void onBindData(BaseItemListTemplateEntity.ItemListBean<SyncClassSectionEntity.ItemMsg> entity, int position) {
        super.onBindData(entity, position);
        titleTV.setText(entity.getItemMsg().getTitle());
        // Declared final so the anonymous size listener below can capture it.
        final SyncClassSectionEntity.ItemMsg itemMsg = entity.getItemMsg();
        ImageLoader.with(mContext)
                .load(itemMsg.getMainImg())
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(8)
                .placeHolder(R.drawable.shape_corners_8dp_dcdee2)
                .error(R.drawable.shape_corners_8dp_dcdee2)
                .setDataLengthListener(new DataLengthListener() {
                    @Override
                    public void onGetDataLength(int dataLength, DataSource dataSource) {
                        // Only network loads are checked, so images served from cache or local
                        // sources are never reported.
                        if(dataSource == DataSource.REMOTE){
                            // The comparison is inclusive: a length of 400000 is logged and 399999
                            // is not.
                            if(dataLength >= 400000){
                                if(itemMsg != null){
                                    UmsAgentManager.bigImgWarningLog("home_big_img",itemMsg.getMainImg(),dataLength,mContext);
                                }
                            }
                        }
                    }
                })
                .into(iconIV);
        titleTV.setText(itemMsg.getTitle());
        subTitleTV.setText(itemMsg.getDesc());
        difficultyTV.setText(itemMsg.getDiffTitle());
        // Each difficulty point becomes one star. A value of zero or less adds none.
        final int diff = itemMsg.getDiff();
        //难度
        difficultyLL.removeAllViews();
        for(int i = 0; i < diff; i++){
            ImageView iv = new ImageView(mContext);
            iv.setImageResource(R.drawable.icon_contentcenter_difficulty_star);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // Each star is a startSize square with a 2dp right margin. For example, a diff of 3
            // gives three stars, each followed by a 2dp gap.
            ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(startSize, startSize);
            mlp.rightMargin = XesDensityUtils.dp2px(2);
            iv.setLayoutParams(mlp);
            difficultyLL.addView(iv);
        }
        //头像(最多2个)
        final List<String> avatarList = itemMsg.getAvatarList();
        // Cleared on every bind for the same reason as the stars.
        avatarsLL.removeAllViews();
        if(XesEmptyUtils.isNotEmpty(avatarList)){
            avatarsLL.setVisibility(View.VISIBLE);
            // At most two avatars are shown. A list of five gives avatar, space, avatar.
            for(int i = 0; i < avatarList.size() && i < 2; i++) {
                String avatar = avatarList.get(i);
                // A space is added only once a child exists, so it falls between avatars and never
                // before the first.
                if(avatarsLL.getChildCount() > 0){
                    avatarsLL.addView(getAvatarSpace(mContext));
                }
                avatarsLL.addView(getAvatarView(mContext,avatar));
            }
        }else{
            // INVISIBLE keeps the row's layout space, unlike GONE, so a card without avatars does
            // not collapse that area.
            avatarsLL.setVisibility(View.INVISIBLE);
        }

        PriceUtil.setPrice(priceTV,itemMsg.getPricePrefix(),itemMsg.getOriPrice());
    }

    /**
     * Overload that takes a jump message directly. It does nothing when the message is null.
     */
    public void onItemClick(JumpMsgBean jumpMsg) {
        if(jumpMsg != null){
            TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
        }
    }

    /**
     * Builds one avatar as a fixed avatarSize square. The circular background serves as
     * placeholder and error image, and it also sits behind the loaded picture.
     */
    private View getAvatarView(final Context context, final String avatorUrl){
        ImageView view = new ImageView(context);
        LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(avatarSize,avatarSize);
        view.setLayoutParams(mlp);
        view.setBackgroundResource(R.drawable.bg_teach_avatar_e0e1ef_circle);
        ImageLoader.with(context)
                .placeHolder(R.drawable.bg_teach_avatar_e0e1ef_circle)
                .error(R.drawable.bg_teach_avatar_e0e1ef_circle)
                .load(avatorUrl)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(100)
                .setDataLengthListener(new DataLengthListener() {
                    @Override
                    public void onGetDataLength(int dataLength, DataSource dataSource) {
                        if(dataSource == DataSource.REMOTE){
                            if(dataLength >= 400000){
                                // The avatar URL is logged under the same 400000-byte remote
                                // threshold as the cover image.
                                UmsAgentManager.bigImgWarningLog("home_big_img",avatorUrl,dataLength,context);
                            }
                        }
                    }
                })
                .into(view);
        return view;
    }

    private View getAvatarSpace(final Context context){
        Space lv = new Space(context);
        int width = XesDensityUtils.dp2px(8);
        // Only the 8dp width is set, with zero height, so the space adds a gap without adding
        // height.
        LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(width, 0);
        lv.setLayoutParams(mlp);
        return lv;
    }

    @Override
    public void onItemClick(BaseItemListTemplateEntity.ItemListBean<SyncClassSectionEntity.ItemMsg> entity) {
        // Framework click path. Unlike the overload above, it passes the entity's jump message on
        // without a null check.
        TemplateUtil.jumpScheme((Activity) mContext, entity.getJumpMsg());
    }

}
