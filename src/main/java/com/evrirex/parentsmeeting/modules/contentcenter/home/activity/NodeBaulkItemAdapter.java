/*
 * Grid adapter for one group's nodes, where each cell shows a name, an icon and an optional
 * red-dot badge, and reports a show event when built. A badge appears only when the node's red-dot
 * info asks for it and RedDotHelper agrees for a key built from the selected province, grade and
 * node id. Clicking a cell reports a click event and records that key with the version in
 * RedDotHelper. It then opens the node's jump target through TemplateUtil and hides the badge at
 * once.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.business.province.XesProvinceUtils;
import com.evrirex.common.data.RedDotBean;
import com.evrirex.common.util.RedDotHelper;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.BaulkBeanList;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.BaulkBeanListItem;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.JSONUtils;

public class NodeBaulkItemAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater layoutInflater;
    private BaulkBeanListItem baulkBeanListItem;

    public NodeBaulkItemAdapter(Context context, BaulkBeanListItem baulkBeanListItem) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
        this.baulkBeanListItem = baulkBeanListItem;
    }

    @Override
    public int getCount() {
        // The cell count is the size of this group's node list, which parse filled.
        return baulkBeanListItem.getList().size();
    }

    @Override
    public Object getItem(int position) {
        return baulkBeanListItem.getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is not reused, so the show event
        // below fires each time the grid asks for a cell.
        View view = layoutInflater.inflate(R.layout.item_contentcenter_main_ext_menu_funitem, null);

        ImageView iv_icon = view.findViewById(R.id.iv_icon);
        final TextView tv_title = view.findViewById(R.id.tv_title);
        final TextView tv_red_icon_with_text = view.findViewById(R.id.tv_red_icon_with_text);
        final ImageView tv_red_icon = view.findViewById(R.id.tv_red_icon);


        final BaulkBeanList.BaulkGroupBean.BaulkNodeBean bean = baulkBeanListItem.getList().get(position);
        tv_title.setText(bean.getName());
        //设置图片
        ImageLoader.with(view.getContext())
                .placeHolder(R.drawable.icon_quick_naviagation_item_default)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(4)
                .load(bean.getIcon())
                .into(iv_icon);

        //显示埋点
        onShowChildNode(bean, position);

        // These stay at -1 and null when the node has no red-dot info, and the click handler then
        // records nothing.
        int version = -1;
        String key = null;

        //红点
        RedDotBean redInfo = bean.getRedInfo();
        // Without red-dot info, the badge visibility is left as the layout defines it.
        if (null != redInfo) {
            int show = redInfo.getShow();
            int type = redInfo.getType();
            String text = redInfo.getText();
            version = redInfo.getVersion();
            key = getKey(bean.getId());

            // Both conditions must hold: the server flag show must equal 1, and RedDotHelper must
            // report that this key and version still need a dot.
            boolean isShowRedDot = show == 1 && RedDotHelper.getInstance().needShowRedDot(key, version);
            if (isShowRedDot) {
                // Type 1 shows a plain dot, while types 2 and 3 both show the text badge and are
                // handled the same way. Any other type leaves visibility unchanged.
                if (type == 1) {
                    tv_red_icon.setVisibility(View.VISIBLE);
                    tv_red_icon_with_text.setVisibility(View.GONE);
                } else if (type == 2) {
                    tv_red_icon_with_text.setVisibility(View.VISIBLE);
                    tv_red_icon.setVisibility(View.GONE);
                    tv_red_icon_with_text.setText(text);
                } else if (type == 3) {
                    tv_red_icon_with_text.setVisibility(View.VISIBLE);
                    tv_red_icon.setVisibility(View.GONE);
                    tv_red_icon_with_text.setText(text);
                }
            } else {
                tv_red_icon_with_text.setVisibility(View.GONE);
                tv_red_icon.setVisibility(View.GONE);
            }
        }

        // Final copies are needed so the anonymous click listener can capture these values.
        final String finalKey = key;
        final int finalVersion = version;
        view.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {

                //点击埋点
                onClickChildNode(bean, position);

                if (finalKey != null) {
                    // Stores the version the user has just acted on under the same key that
                    // needShowRedDot was asked about.
                    RedDotHelper.getInstance().put(finalKey, finalVersion);
                }


                JumpMsgBean jumpMsgBean = new JumpMsgBean();
                jumpMsgBean.setJumpUrl(bean.getJumpUrl());
                jumpMsgBean.setJumpType(bean.getJumpType());
                // The cast requires mContext to be an Activity. MainExtBaulkActivity passes itself
                // through BaulkItemAdapter, which satisfies this.
                TemplateUtil.jumpScheme((Activity) mContext, jumpMsgBean);

                // Hides the badge at once instead of waiting for the cell to be rebuilt.
                tv_red_icon.setVisibility(View.GONE);
                tv_red_icon_with_text.setVisibility(View.GONE);

            }
        });
        return view;
    }

    public void onClickChildNode(BaulkBeanList.BaulkGroupBean.BaulkNodeBean bean, int position) {
        // Merges the group-level and node-level public JSON objects. When the merge returns null,
        // no click event is sent.
        JsonObject mergeJson = JSONUtils.combineGsonElement(bean.getGroupPublicBean().getAsJsonObject(),bean.getPublicX().getAsJsonObject());
        if (mergeJson != null) {
            XrsBury.clickBury4id(bean.getClickId(), mergeJson.toString());
        }
    }

    public void onShowChildNode(BaulkBeanList.BaulkGroupBean.BaulkNodeBean bean, int position) {
        // Uses the same merge as the click event but reports the node's show id. A null merge
        // sends nothing.
        JsonObject mergeJson = JSONUtils.combineGsonElement(bean.getGroupPublicBean().getAsJsonObject(),bean.getPublicX().getAsJsonObject());
        if (mergeJson != null) {
            XrsBury.showBury4id(bean.getShowId(), mergeJson.toString());
        }
    }

    private String getKey(int id) {
        // Builds the key from the selected province, grade and node id under the "cct" prefix. For
        // example, province 1, grade 8 and id 42 give "1_8_42". A different selection therefore
        // gets its own badge state.
        return RedDotHelper.getInstance().createKey("cct", XesProvinceUtils.getSelectProvinceId() + "_" + XesGradeUtils.getSelectGradeId() + "_" + id);
    }
}
