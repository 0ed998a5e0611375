/*
 * A tips panel that lists PushWorkEntity items in a vertical RecyclerView and shows them in a
 * blurred popup anchored to a view. The constructor stores the list and calls initData, which
 * creates the adapter on its first call and only refreshes it afterwards. initData uses lvService,
 * which is found in initView, so the view has to be built first. setBuryParams stores tracking ids
 * and sends the show event at once, and the close button dismisses the popup and sends the click
 * event.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.view.pushpage;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.adapter.PushTipAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.PushWorkEntity;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推荐作品tips
 */
public class PushWorkTipsPager extends BasePager {
    RecyclerView lvService;
    BlurPopupWindow mPopup;
    View rlClose;
    PushTipAdapter mServiceAdapter;

    /**
     * Given to the adapter on the first initData call; later initData calls only notify it.
     */
    List<PushWorkEntity> courseServiceEntityList;
    private TextView tvServiceTitle;

    private String clickBuryId;
    private String showBuryId;
    private Map<String, Object> buryParams;

    public PushWorkTipsPager(Context context, List<PushWorkEntity> list) {
        super(context);
        courseServiceEntityList = list;
        initData();
    }

    public void setCourseTitle(String title){
        // A null or empty title shows as blank; tvServiceTitle is only set once initView has run.
        tvServiceTitle.setText(TextUtils.isEmpty(title)?"":title);

    }

    public void setBuryParams(String clickBuryId,String showBuryId, Map<String, Object> buryParams) {
        this.clickBuryId = clickBuryId;
        this.showBuryId = showBuryId;
        this.buryParams = buryParams;
        // The show event is sent whenever parameters are set, so calling this twice reports twice.
        buryShow();
    }


    @Override
    public View initView() {
        View view;
        if(XesDeviceInfoUtils.isPad(mContext)){
            view = View.inflate(mContext, R.layout.pager_push_work_tips_pad, null);
        }else {
            view = View.inflate(mContext, R.layout.pager_push_work_tips, null);
        }

        //修改最小高度
        View rlServices = view.findViewById(R.id.rl_course_details_service);
        // Keeps the panel at least one fifth of the screen tall, e.g. 480px on a 2400px-high
        // screen.
        rlServices.setMinimumHeight(XesScreenUtils.getScreenHeight() / 5);

        lvService = view.findViewById(R.id.lv_coursedetail_service_description);
        tvServiceTitle = view.findViewById(R.id.tv_push_work_title);

        rlClose = view.findViewById(R.id.imgbtn_course_service_close);

        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before show() has created the popup this tap does nothing, including no click
                // event.
                if (mPopup != null) {
                    mPopup.dismiss();
                    buryClick();
                }
            }
        });

        return view;
    }

    @Override
    public void initData() {
        // The first call attaches a default, vertical LinearLayoutManager and the adapter; later
        // calls only ask the existing adapter to redraw.
        if (mServiceAdapter == null) {
            mServiceAdapter = new PushTipAdapter(courseServiceEntityList, mContext);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            lvService.setLayoutManager(layoutManager);
            lvService.setAdapter(mServiceAdapter);//适配器
        } else {
            mServiceAdapter.notifyDataSetChanged();
        }

    }


    private void buryShow() {
        // An event is sent only when both the id and the parameter map are non-empty; a copy of
        // the map is what gets serialized.
        if (!TextUtils.isEmpty(showBuryId)) {
            if(!XesEmptyUtils.isEmpty(buryParams)) {
                Map<String, Object> paramsCp = new HashMap<>();
                paramsCp.putAll(buryParams);
                XrsBury.showBury4id(showBuryId, GSONUtil.GsonString(paramsCp));
            }
        }
    }

    private void buryClick() {
        if (!TextUtils.isEmpty(clickBuryId)) {
            if(!XesEmptyUtils.isEmpty(buryParams)) {
                Map<String, Object> paramsCp = new HashMap<>();
                paramsCp.putAll(buryParams);
                XrsBury.clickBury4id(clickBuryId, GSONUtil.GsonString(paramsCp));
            }
        }
    }

    public void show(View v){
        // The context must be an Activity for this cast. Each call builds a new popup around the
        // pager's view and replaces mPopup, so the close button dismisses only the latest one.
        mPopup = new BlurPopupWindow.Builder((Activity) mContext)
                .setShowAtLocationType(1)
                .setContentView(mView)
                .show(v);
    }



}
