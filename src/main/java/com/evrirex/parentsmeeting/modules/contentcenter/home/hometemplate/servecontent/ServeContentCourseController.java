/*
 * Builds the non-live part of a home service section as up to two cards inside the root
 * LinearLayoutCompat. onBindData drops items of card type "1", the type HomeServeLiveCardView
 * shows. It then adds either the single remaining item or the first two, with a spacer view
 * between them. addItemView picks a builder by card type "2", "3", "4" or "5". Each builder
 * inflates a fresh view, fills its texts and images, calls SectionBuryHelper.show, and sets a
 * click that opens the item's jump target and reports the click. Images share one loader setup
 * that shrinks URLs for low-end devices and logs large remote downloads.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.servecontent;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.DataLengthListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.image.configfile.LowDeviceImageParse;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.famousteacher.TeacherAndCourseSectionEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.ui.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 *  服务内容课程Controller
 */
public class ServeContentCourseController extends TemplateController<TeacherAndCourseSectionEntity> {


    /**
     * Builds the controller through the two-argument constructor, which also stores the context
     * used for all inflation and image loading.
     */
    public static Factory FACTORY = new Factory<ServeContentCourseController>() {
        @Override
        public ServeContentCourseController get(Context context, LifecycleOwner lifecycleOwner) {
            return new ServeContentCourseController(context,lifecycleOwner);
        }
    };
    /**
     * Used to inflate card views and load images. onItemClick casts it to Activity, so it must be
     * an Activity.
     */
    private Context mContext;
    private LifecycleOwner lifecycleOwner = null;

    private LinearLayoutCompat llRootView;

    public ServeContentCourseController(Context context) {
        super(context);
    }

    public ServeContentCourseController(Context context, LifecycleOwner lifecycleOwner) {
        super(context);
        this.lifecycleOwner = lifecycleOwner;
        mContext = context;
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // Inflated without a parent and returned to the caller. llRootView is the container that
        // every bind clears and refills.
        View view = LayoutInflater.from(context).inflate(R.layout.content_center_template_home_course_serve, null);
        llRootView = view.findViewById(R.id.cc_home_controller_serve_course);
        return view;
    }

    @Override
    public void onBindData(View itemView, TeacherAndCourseSectionEntity data, int position) {

        if (data == null) {
            return;
        }

        List<BaseItemListTemplateEntity.ItemListBean<TeacherAndCourseSectionEntity.ItemMsg>> itemList = data.getItemList();
        // A null or empty list returns before clearing, so cards from the previous bind stay on
        // screen.
        if (XesEmptyUtils.isEmpty(itemList)) {
            return;
        }

        // Every bind inflates new card views, so the container is cleared first; otherwise cards
        // would pile up across binds.
        llRootView.removeAllViews();

        // Example: items of types 1, 2, 4, 5 become 2, 4, 5, and only 2 and 4 are shown, with a
        // spacer between them. If every item is type 1, the root stays empty.
        List<BaseItemListTemplateEntity.ItemListBean<TeacherAndCourseSectionEntity.ItemMsg>> listBeans = removeLiveDataList(itemList);
        int itemSize = listBeans.size();
        if (itemSize == 1) {
            //添加单个或者多个
            addItemView(listBeans.get(0));
        } else if (itemSize > 1) {
            // At most two cards are shown, and any items after the second are dropped. The spacer
            // is added before the second card so it sits between the two.
            for (int i = 0; i < 2; i++) {
                BaseItemListTemplateEntity.ItemListBean<TeacherAndCourseSectionEntity.ItemMsg> itemMsgItemListBean = listBeans.get(i);
                if (i==1) {
                    addSpaceView();
                }
                addItemView(itemMsgItemListBean);
            }
        }
    }

    /**
     * Keeps, in order, each non-null item with a non-null message whose card type is not "1". It
     * returns a new list, which is empty for null or empty input.
     */
    private List<BaseItemListTemplateEntity.ItemListBean<TeacherAndCourseSectionEntity.ItemMsg>> removeLiveDataList(List<BaseItemListTemplateEntity.ItemListBean<TeacherAndCourseSectionEntity.ItemMsg>> itemList) {

        List<BaseItemListTemplateEntity.ItemListBean<TeacherAndCourseSectionEntity.ItemMsg>> listBeans = new ArrayList<>();
        if (XesEmptyUtils.isEmpty(itemList)) {
            return listBeans;
        }

        for (int i = 0; i < itemList.size(); i++) {
            BaseItemListTemplateEntity.ItemListBean<TeacherAndCourseSectionEntity.ItemMsg> bean = itemList.get(i);
            boolean validate = bean != null && bean.getItemMsg() != null;
            if (validate) {
                if (!TextUtils.equals("1", bean.getItemMsg().getServeColumnCardType())) {
                    listBeans.add(bean);
                }
            }
        }

        return listBeans;
    }

    private void addItemView(BaseItemListTemplateEntity.ItemListBean<TeacherAndCourseSectionEntity.ItemMsg> bean) {
        if (bean == null) {
            return;
        }
        TeacherAndCourseSectionEntity.ItemMsg itemMsg = bean.getItemMsg();
        // An item with no message or no card type adds nothing. So does any type outside 2 to 5,
        // because the switch has no default.
        if (itemMsg == null || itemMsg.getServeColumnCardType() == null) {
            return;
        }

        switch (itemMsg.getServeColumnCardType()) {
            case "2":
                addKnowXESView(bean, itemMsg);
                break;
            case "3":
                addCourseLoadView(bean, itemMsg);
                break;
            // Types 4 and 5 share one builder, which uses the share layout for 4 and the
            // serve-content layout for 5.
            case "4":
                addWelcomeView(bean, itemMsg,"4");
                break;
            case "5":
                addWelcomeView(bean, itemMsg,"5");
                break;
        }
    }

    private void addSpaceView() {
        // Inflated without a parent and appended to the root between the two cards.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.content_center_template_home_course_space, null);
        llRootView.addView(itemView);
    }

    private void addCourseLoadView(BaseItemListTemplateEntity.ItemListBean<TeacherAndCourseSectionEntity.ItemMsg> bean, TeacherAndCourseSectionEntity.ItemMsg itemMsg) {
        // Type 3 card: a background image, a main image and four texts. The view is added to the
        // root before its children are filled.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.content_center_template_home_user_service_course_load, null);
        llRootView.addView(itemView);

        AppCompatImageView ivImg = itemView.findViewById(R.id.iv_img);
        AppCompatImageView ivCourseLoadMonkey = itemView.findViewById(R.id.iv_monkey);
        AppCompatTextView tvTitle = itemView.findViewById(R.id.tv_title);
        AppCompatTextView tvDesc = itemView.findViewById(R.id.tv_desc);
        AppCompatTextView tvCourseReady = itemView.findViewById(R.id.tv_course_ready);
        AppCompatTextView tvTaskText = itemView.findViewById(R.id.tv_task_text);

        tvTitle.setText(itemMsg.getTitle());
        tvDesc.setText(itemMsg.getDesc());
        tvTaskText.setText(itemMsg.getActionDesc());   //顶部任务里的动作文字
        tvCourseReady.setText(itemMsg.getActionText());     //按钮文字

        loadImageView(itemMsg.getBgImgUrl(), ivImg);
        ImageLoader.with(mContext)
                .load(LowDeviceImageParse.getInstance().parse2LowSizeUrl(itemMsg.getMainImg()))
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .placeHolder(R.drawable.icon_content_center_controller_welcome_monkey)
                .error(R.drawable.icon_content_center_controller_welcome_monkey)
                .setDataLengthListener(new DataLengthListener() {
                    @Override
                    public void onGetDataLength(int subtotal, DataSource dataFrom) {
                        // Only downloads from the network count. A reported size of 400000 or more
                        // logs a big-image warning with the shrunk URL.
                        if (dataFrom == DataSource.REMOTE) {
                            if (subtotal >= 400000) {
                                //日志
                                UmsAgentManager.bigImgWarningLog("home_big_img", LowDeviceImageParse.getInstance().parse2LowSizeUrl(itemMsg.getMainImg()), subtotal, mContext);
                            }
                        }
                    }
                })
                .into(ivCourseLoadMonkey);

        JumpMsgBean jumpMsg = bean.getJumpMsg();
        // The click goes to onItemClick with this card's jump target and bean, and AppConfig's
        // click delay is passed to the listener.
        itemView.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                onItemClick(jumpMsg,bean);
            }
        });

        // Reported once per bind, as soon as the card is built.
        SectionBuryHelper.show(bean);
    }

    private void addKnowXESView(BaseItemListTemplateEntity.ItemListBean<TeacherAndCourseSectionEntity.ItemMsg> bean, TeacherAndCourseSectionEntity.ItemMsg itemMsg) {

        // Type 2 card: a background image, a title and a description only.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.content_center_template_home_user_service_know_xes, null);
        llRootView.addView(itemView);

        AppCompatImageView ivImg = itemView.findViewById(R.id.iv_img);
        AppCompatTextView tvDesc = itemView.findViewById(R.id.tv_desc);
        AppCompatTextView tvTitle = itemView.findViewById(R.id.tv_title);
        loadImageView(itemMsg.getBgImgUrl(), ivImg);
        tvTitle.setText(itemMsg.getTitle());
        tvDesc.setText(itemMsg.getDesc());

        JumpMsgBean jumpMsg = bean.getJumpMsg();
        itemView.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                onItemClick(jumpMsg, bean);
            }
        });
        SectionBuryHelper.show(bean);

    }

    @Override
    public void onViewAttachedToWindow(TeacherAndCourseSectionEntity data, int position, int pageStatus) {
        super.onViewAttachedToWindow(data, position, pageStatus);
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
    }

    //添加欢迎语或者用户服务(使用方法一样)
    private void addWelcomeView(BaseItemListTemplateEntity.ItemListBean<TeacherAndCourseSectionEntity.ItemMsg> bean, TeacherAndCourseSectionEntity.ItemMsg itemMsg, String itemType) {
        // One of two layouts is inflated. The shared steps below look up the same view ids in
        // either of them.
        View itemView = null;
        if (TextUtils.equals(itemType, "4")){//分享专用
            itemView = LayoutInflater.from(mContext).inflate(R.layout.content_center_template_home_user_service_share, null);

            // The share layout shows the action text as given, with no red icon or default text.
            AppCompatTextView tvActionText = itemView.findViewById(R.id.tv_action_text);
            String actionText1 = itemMsg.getActionText();
            tvActionText.setText(actionText1);
        }else {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.content_center_template_home_user_serve_content, null);
            View tvRedIcon = itemView.findViewById(R.id.tv_red_icon);

            AppCompatTextView tvActionText = itemView.findViewById(R.id.tv_action_text);
            String actionText1 = itemMsg.getActionText();
            tvActionText.setText(actionText1);

            // The red icon shows only when toast is "1". The layout may lack the icon, hence the
            // null check.
            boolean hasTip = TextUtils.equals("1", itemMsg.getToast());
            if (tvRedIcon != null) {
                tvRedIcon.setVisibility(hasTip ? View.VISIBLE : View.GONE);
            }


            // Example: toast "1" with actionText "Go" shows "Go". Toast "0" with defaultActionText
            // "Later" shows "Later". Toast "0" with an empty defaultActionText falls back to "Go".
            // This replaces the text set above.
            String defaultActionText = "";
            if (hasTip) {
                defaultActionText = actionText1;
            } else {
                defaultActionText = !TextUtils.isEmpty(itemMsg.getDefaultActionText()) ? itemMsg.getDefaultActionText() : actionText1;
            }
            tvActionText.setText(defaultActionText);
        }
        llRootView.addView(itemView);

        AppCompatImageView ivImg = itemView.findViewById(R.id.iv_img);
        AppCompatTextView tvDesc = itemView.findViewById(R.id.tv_desc);
        AppCompatTextView tvTitle = itemView.findViewById(R.id.tv_title);

        CircleImageView ivTeacherAvatarTwo = itemView.findViewById(R.id.iv_teacher_avatar_two);
        CircleImageView ivTeacherAvatar = itemView.findViewById(R.id.iv_teacher_avatar);

        loadImageView(itemMsg.getBgImgUrl(), ivImg);
        tvTitle.setText(itemMsg.getTitle());
        tvDesc.setText(itemMsg.getDesc());

        // With two or more head images, the first two fill both avatars and the rest are ignored.
        // With one image, the first avatar is hidden and the image goes into the second. An empty
        // list leaves both avatars as the layout defines them. Views are inflated fresh on each
        // bind, so the hidden state does not carry over.
        if (!XesEmptyUtils.isEmpty(itemMsg.getHeadImgList())) {
            List<String> headImgList = itemMsg.getHeadImgList();
            if (headImgList.size() >= 2) {
                loadCircleImageView(headImgList.get(0), ivTeacherAvatar);
                loadCircleImageView(headImgList.get(1), ivTeacherAvatarTwo);
            } else {
                ivTeacherAvatar.setVisibility(View.INVISIBLE);
                loadCircleImageView(headImgList.get(0), ivTeacherAvatarTwo);
            }
        }

        JumpMsgBean url = bean.getJumpMsg();
        itemView.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                onItemClick(url,bean);
            }
        });
        SectionBuryHelper.show(bean);
    }

    /**
     * Avatar loader: shrinks the URL for low-end devices, uses the head background as placeholder
     * and error image, and logs remote downloads of 400000 or more.
     */
    private void loadCircleImageView(String imgUrl, CircleImageView imageView) {
        ImageLoader.with(mContext)
                .load(LowDeviceImageParse.getInstance().parse2LowSizeUrl(imgUrl))
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .placeHolder(R.drawable.bg_content_center_home_head)
                .error(R.drawable.bg_content_center_home_head)
                .setDataLengthListener(new DataLengthListener() {
                    @Override
                    public void onGetDataLength(int subtotal, DataSource dataFrom) {
                        if (dataFrom == DataSource.REMOTE) {
                            if (subtotal >= 400000) {
                                //日志
                                UmsAgentManager.bigImgWarningLog("home_big_img", LowDeviceImageParse.getInstance().parse2LowSizeUrl(imgUrl), subtotal, mContext);
                            }
                        }
                    }
                })
                .into(imageView);
    }


    /**
     * Card background loader: the same setup, plus rounded corners from the home_corner_8 resource
     * and bg_content_card as placeholder and error image.
     */
    private void loadImageView(String imageUrl, ImageView iv) {
        ImageLoader.with(mContext)
                .load(LowDeviceImageParse.getInstance().parse2LowSizeUrl(imageUrl))
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(iv.getResources().getInteger((R.integer.home_corner_8)))
                .placeHolder(R.drawable.bg_content_card)
                .error(R.drawable.bg_content_card)
                .setDataLengthListener(new DataLengthListener() {
                    @Override
                    public void onGetDataLength(int subtotal, DataSource dataFrom) {
                        if (dataFrom == DataSource.REMOTE) {
                            if (subtotal >= 400000) {
                                //日志
                                UmsAgentManager.bigImgWarningLog("home_big_img", LowDeviceImageParse.getInstance().parse2LowSizeUrl(imageUrl), subtotal, mContext);
                            }
                        }
                    }
                })
                .into(iv);
    }

    /**
     * A null jump target does nothing, so no click is reported either. Otherwise the scheme is
     * opened from mContext cast to Activity, and then the click is reported for bean.
     */
    public void onItemClick(JumpMsgBean jumpMsg, BaseItemListTemplateEntity.ItemListBean<TeacherAndCourseSectionEntity.ItemMsg> bean) {
        if (jumpMsg == null) {
            return;
        }
        TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
        SectionBuryHelper.click(bean);
    }
}
