/*
 * Shows one course material entry as a list row and routes taps on it. updateViews fills the
 * title, icon and size/time lines by datum type and stores the entity and position. The click
 * handler bound in bindListener reads those stored values, so updateViews must run before a tap is
 * handled. Folders go to the listener's onClickDir. Type 2 web links open through an intent
 * started for result. Type 4 materials open the download route for result. Every other file type
 * opens the download route directly.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.DatumEntity;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.ui.adapter.AdapterItemInterface;

import java.util.Date;

public class DatumItem implements AdapterItemInterface<DatumEntity> {

    /**
     * Entity from the latest updateViews call; the click handler reads it, so a tap always acts on
     * the row this item was last bound to.
     */
    private DatumEntity mEntity;
    private Context mContext;
    /**
     * Row position from the latest updateViews call, sent as the "position" extra when a link is
     * opened.
     */
    private int mPosition;
    private TextView tvChatDatumTimeCategory;
    private ImageView ivChatInfoDatumIc;
    private TextView tvChatInfoDatumTitle;
    private TextView tvChatInfoDatumSize;
    private TextView tvChatInfoDatumTime;
    private RelativeLayout llContainer;
    /**
     * May be null: every callback is null-checked, so with no listener taps still show toasts or
     * navigate, just without the callbacks.
     */
    private OnClickFileListener mClickFileListener;

    /**
     * Used only as one of the fields recorded by the click event.
     */
    private String courseId;

    public DatumItem(Context context, String courseId, OnClickFileListener clickFileListener) {
        this.mContext = context;
        this.courseId = courseId;
        this.mClickFileListener = clickFileListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_chat_info_datum;
    }

    @Override
    public void initViews(View view) {
        // 20dp is converted to pixels for left and right padding only; top and bottom stay zero.
        int dp = XesDensityUtils.dp2px(20);
        view.setPadding(dp, 0, dp, 0);
        tvChatDatumTimeCategory = view.findViewById(R.id.tv_chat__datum_time_category);
        ivChatInfoDatumIc = view.findViewById(R.id.iv_chat_info_datum_ic);
        tvChatInfoDatumTitle = view.findViewById(R.id.tv_chat_info_datum_title);
        tvChatInfoDatumSize = view.findViewById(R.id.tv_sc_info_datum_size);
        tvChatInfoDatumTime = view.findViewById(R.id.tv_sc_info_datum_time);
        llContainer = view.findViewById(R.id.ll_chat_datum_main_container);


        // The container's sizing from the layout file is replaced so it wraps its content in both
        // directions.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        llContainer.setLayoutParams(layoutParams);

    }

    @Override
    public void bindListener() {
        llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //资料id +文件名
                XrsBury.clickBury(mContext.getString(R.string.study_click_03_19_001), "", "",
                        courseId, "",
                        "", mEntity.getDatumId(), mEntity.getDatumTitle());
                // The folder flag is checked before the datum type, so a folder row never reaches
                // the link or download logic, whatever its type.
                if (mEntity.getIsFolder() == 1) {
                    //文件夹
                    if (mClickFileListener != null) {
                        mClickFileListener.onClickDir(mEntity);
                    }
                } else {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, UIUtil.getString(R.string.chat_1406001));

                    if (mEntity.getDatumType() == 2) {

                        if (!mEntity.getDatumPath().startsWith("http://") && !mEntity.getDatumPath().startsWith("https://")) {
                            XesToastUtils.showToast("此链接无法打开:" + mEntity.getDatumPath());
                        } else {
                            // onClickFile fires only for links that passed the scheme check, and
                            // before the intent is launched.
                            if (mClickFileListener != null) {
                                mClickFileListener.onClickFile(mEntity);
                            }
                            //需要处理，是否是答疑报名链接
                            Intent intent = new Intent();
                            // The source tag and the row position travel with the intent as
                            // extras.
                            intent.putExtra("whichActivity", "datum");
                            intent.putExtra("position", mPosition);
                            intent.setAction("android.intent.action.VIEWXUEERSIJZH");
                            String datumPath = mEntity.getDatumPath();
                            Uri uri;
                            // Sign-up detail links get the current user's enstu id and "/1"
                            // appended, e.g. ".../AxhSignup/detail/55" becomes
                            // ".../AxhSignup/detail/55/<enstuId>/1"; all other links open
                            // unchanged.
                            if (datumPath.contains("AxhSignup/detail")) {
                                uri = Uri.parse(datumPath + "/" + UserBll.getInstance().getMyUserInfoEntity().getEnstuId() + "/1");
                            } else {
                                uri = Uri.parse(datumPath);
                            }

                            // The launch below casts mContext to Activity, so this item must be
                            // built with an Activity context or a link tap throws
                            // ClassCastException.
                            intent.setData(uri);
                            UmsAgentManager.umsAgentCustomerBusiness(mContext, UIUtil.getString(R.string.studycenter_11049002));
                            ((Activity) mContext).startActivityForResult(intent, 1);
                        }
                    } else {
                        //下载
                        //启动下载页面
                        Bundle arg = new Bundle();
                        // These three values are what the download page receives: title, path and
                        // the size string as stored on the entity.
                        arg.putString("fileName", mEntity.getDatumTitle());
                        arg.putString("filePath", mEntity.getDatumPath());
                        arg.putString("fileSize", mEntity.getDatumSize());
                        // Materials are flagged with isMaterial and opened for result with request
                        // code 10. Unlike other files, they do not trigger onClickFile.
                        if (mEntity.getDatumType() == 4) {
                            arg.putBoolean("isMaterial", true);
                            UmsAgentManager.umsAgentCustomerBusiness(mContext, UIUtil.getString(R.string.studycenter_11051001));
                            // An empty id, an id of "0" or an empty path means the material is not
                            // ready: the "handout being prepared" toast is shown and nothing
                            // opens.
                            if (TextUtils.isEmpty(mEntity.getDatumId())||"0".equals(mEntity.getDatumId())||
                                    TextUtils.isEmpty(mEntity.getDatumPath())){
                                XesToastUtils.showToast("讲义正在准备中，请稍后再试");
                            }else{
                                EvriRexRouter.startModuleForResult((Activity) mContext, "/studycenter/download", 10, arg);
                            }
                        } else {
                            // Every other non-folder type lands here, including type 1 files and a
                            // type 3 entry whose folder flag is not 1.
                            if (mClickFileListener != null) {
                                mClickFileListener.onClickFile(mEntity);
                            }
                            UmsAgentManager.umsAgentCustomerBusiness(mContext, UIUtil.getString(R.string.studycenter_11049002));
                            // Started without a result and with the plain context, so this path
                            // needs no Activity cast.
                            EvriRexRouter.startModule(mContext, "/studycenter/download", arg);
                        }


                    }
                }

            }
        });
    }

    @Override
    public void updateViews(DatumEntity mEntity, final int position, Object objTag) {
        this.mEntity = mEntity;
        this.mPosition = position;

        tvChatInfoDatumTitle.setText(mEntity.getDatumTitle());
        // Each case sets the visibility of both the size line and the time line, so a reused row
        // never keeps the previous entity's state.
        switch (mEntity.getDatumType()) {
            // Type 1 files show size and upload time; the icon is chosen from the file path.
            case 1:
                tvChatInfoDatumSize.setVisibility(View.VISIBLE);
                tvChatInfoDatumSize.setText(mEntity.getDatumSize());
                tvChatInfoDatumTime.setVisibility(View.VISIBLE);
                BusinessUtils.showFileType(ivChatInfoDatumIc, mEntity.getDatumPath(), mContext);
                tvChatInfoDatumTime.setText("上传时间：" + mEntity.getDatumCreateTime());
                break;
            // Type 2 links hide the size line and use the fixed link icon.
            case 2:
                //链接
                tvChatInfoDatumSize.setVisibility(View.GONE);
                tvChatInfoDatumTime.setVisibility(View.VISIBLE);
                ivChatInfoDatumIc.setImageResource(R.drawable.ic_link_pic_default);
                tvChatInfoDatumTime.setText("上传时间：" + mEntity.getDatumCreateTime());
                break;
            // Type 3 hides both lines and shows the folder icon; the time text is left as is
            // because it is hidden.
            case 3:
                tvChatInfoDatumSize.setVisibility(View.GONE);
                tvChatInfoDatumTime.setVisibility(View.GONE);
                ivChatInfoDatumIc.setImageResource(R.drawable.im_duihua_wenjianjia_icon_normal);
                break;
            // Type 4 reuses the create-time field but labels it as the download validity period,
            // and picks the icon from the title instead of the path.
            case 4:
                //材料下载文件格式
                tvChatInfoDatumSize.setVisibility(View.GONE);
                tvChatInfoDatumTime.setVisibility(View.VISIBLE);
                tvChatInfoDatumTime.setText("下载有效期：" + mEntity.getDatumCreateTime());

                BusinessUtils.showFileType(ivChatInfoDatumIc, mEntity.getDatumTitle(), mContext);
                break;
            // Unknown types show the folder icon with an upload time and no size.
            default:
                tvChatInfoDatumSize.setVisibility(View.GONE);
                tvChatInfoDatumTime.setVisibility(View.VISIBLE);
                ivChatInfoDatumIc.setImageResource(R.drawable.im_duihua_wenjianjia_icon_normal);
                tvChatInfoDatumTime.setText("上传时间：" + mEntity.getDatumCreateTime());
                break;
        }
    }

    private String getCategoryTime(DatumEntity datumEntity) {
        long nowTimeMillis = System.currentTimeMillis();
        String today = XesTimerUtils.dateFormatyyyyMMdd.format(new Date(nowTimeMillis));
        String yesterday = XesTimerUtils.dateFormatyyyyMMdd.format(new Date(nowTimeMillis - 24 * 60 * 60 * 1000));
        String datumCreateTime = datumEntity.getDatumCreateTime();
        if (datumCreateTime.startsWith(today)) {
            return "今天";
        } else if (datumCreateTime.startsWith(yesterday)) {
            return "昨天";
        } else {
            return "更早";
        }
    }

    private String getToday() {
        long nowTimeMillis = System.currentTimeMillis();
        return XesTimerUtils.dateFormatyyyyMMdd.format(new Date(nowTimeMillis));
    }

    private String getYesterday() {
        long nowTimeMillis = System.currentTimeMillis();
        return XesTimerUtils.dateFormatyyyyMMdd.format(new Date(nowTimeMillis - 24 * 60 * 60 * 1000));
    }

    /**
     * A class with empty methods rather than an interface, so callers override only the callback
     * they need.
     */
    public static class OnClickFileListener {
        public void onClickDir(DatumEntity datumEntity) {
        }

        public void onClickFile(DatumEntity entity) {
        }
    }

}
