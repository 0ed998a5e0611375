package com.evrirex.parentsmeeting.modules.xesmall.home.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.OperationMatrixEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.OperationPayloadEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SchemeUtils;

import java.util.List;

/**
 * 首页-课程包卡片（模版 2）：运营位第一项的科目标签与标题、补充说明和价格，点击按其跳转地址打开
 */
public class CoursePkgViewHolder extends HomeBaseViewHolder<OperationMatrixEntity> {
    private View llCoursePkg;
    private TextView tvTitle;
    private TextView tvSub;
    private TextView tvPrice;
    private TextView tvOriginPrice;
    private TextView tvPriceQi;

    public CoursePkgViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void initViews(View itemView) {
        llCoursePkg = itemView.findViewById(R.id.ll_mall_course_pkg);
        tvTitle = itemView.findViewById(R.id.tv_mall_course_pkg_title);
        tvSub = itemView.findViewById(R.id.tv_mall_course_pkg_sub);
        tvPrice = itemView.findViewById(R.id.tv_mall_course_pkg_price);
        tvOriginPrice = itemView.findViewById(R.id.tv_mall_course_pkg_origin_price);
        tvPriceQi = itemView.findViewById(R.id.tv_mall_course_pkg_price_qi);
    }

    @Override
    public void onBindData(int position, OperationMatrixEntity dataEntity) {
        llCoursePkg.setVisibility(View.GONE);
        if (dataEntity == null) {
            return;
        }
        List<OperationPayloadEntity> payload = dataEntity.getPayload();
        if (payload == null || payload.isEmpty() || payload.get(0) == null) {
            return;
        }
        final OperationPayloadEntity metaEntity = payload.get(0);
        llCoursePkg.setVisibility(View.VISIBLE);
        tvTitle.setText(getSubjectLabel(metaEntity));
        String supplement = metaEntity.getSupplement();
        tvSub.setText(TextUtils.isEmpty(supplement) ? "" : supplement);
        setPrice(metaEntity, tvPrice, tvOriginPrice, tvPriceQi);
        llCoursePkg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchemeUtils.openSchemeForResult((Activity) mContext, v, metaEntity.getType(), metaEntity.getHref());
            }
        });
    }
}
