/*
 * Extends the template-driven MultiTemplateAdapter for search results, adding a no-more footer
 * view type and spacing tweaks that run after the base class binds each item. The first content
 * item, when it has view type 104, gets a white background and bottom padding with its margins
 * cleared. Later type-104 items get margins that depend on the type of the item before them, and
 * the second content item gets a gradient background. View type 101 is built by a quick-navigation
 * controller, and customCreateController returns null for every other type.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.adapter.MultiTemplateAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.quicknavigation.SubjectQuickNavigationController;

import java.lang.reflect.Field;

public class SearchResultAdapter extends MultiTemplateAdapter {
    private static final String TAG = "SearchResultAdapter";
    /**
     * Bottom margin in dp below each type-104 item other than the first content item.
     */
    public static final int ITEM_INTERVAL = 18;
    /**
     * Checked before delegating, so any view type equal to 1 is built as the footer here and never
     * reaches the base class.
     */
    public static final int ITEM_TYPE_FOOTER = 0x1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_FOOTER) {
            // Inflating with the parent and attachToRoot false keeps the footer layout's own
            // layout params.
            return new SearchResultAdapter.FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_no_more, parent, false));
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Loger.d(TAG, "onBindViewHolder" + holder + "-position" + position);
        // The base class binds first, so the adjustments below take precedence over anything it
        // sets on the same properties.
        super.onBindViewHolder(holder, position);
        // Subtracting the header count gives the content index; for example, with 2 headers,
        // position 2 is content item 0.
        if (position - getHeadersCount() == 0 && getItemViewType(position) == 104) { // 第一个
            Loger.d(TAG, "发现第一个标题");
            ViewGroup itemView = (ViewGroup) holder.itemView;
            if (itemView != null) {
                // Turning off clipping lets children draw into the 13dp bottom padding.
                itemView.setClipToPadding(false);
                itemView.setBackgroundColor(Color.WHITE);
                itemView.setPadding(0, 0, 0, XesDensityUtils.dp2px(13));
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.setMargins(0, 0, 0, 0);
                }
            }

        } else if (getItemViewType(position) == 104) {
            ViewGroup itemView = (ViewGroup) holder.itemView;
            if (itemView != null) {
                // Resets what the first-item branch changed, since a recycled holder may still
                // carry that styling.
                itemView.setClipToPadding(true);
                itemView.setBackground(null);
                itemView.setPadding(0, 0, 0, 0);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                int marginTop = 0;
                if (position > 0) {
                    // No top margin directly after a type 20002 or 20003 item; any other
                    // predecessor, or none at position 0, gives 6dp.
                    if (getItemViewType(position - 1) == 20002 || getItemViewType(position - 1) == 20003) {
                        marginTop = XesDensityUtils.dp2px(0);
                    } else {
                        marginTop = XesDensityUtils.dp2px(6);
                    }
                } else {
                    marginTop = XesDensityUtils.dp2px(6);
                }

                if (layoutParams != null) {
                    layoutParams.setMargins(0, marginTop, 0, XesDensityUtils.dp2px(ITEM_INTERVAL));
                }
            }
        }
        // Applies to the second content item whatever its type, keeping its top margin but setting
        // a 12dp bottom margin, which replaces the ITEM_INTERVAL margin a type-104 item would get
        // above.
        if (position - getHeadersCount() == 1) {//第二个
            holder.itemView.setBackgroundResource(R.drawable.bg_content_search_gradient_half_transparent);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMargins(0, layoutParams.topMargin, 0, XesDensityUtils.dp2px(12));
            }

        }


    }

    @Override
    protected TemplateController customCreateController(ViewGroup parent, int viewType) {
        // Only view type 101 gets a custom controller.
        if (viewType == 101) {
            return new SubjectQuickNavigationController(parent.getContext());
        } else {
            return null;
        }
    }

    /**
     * Writes bottomMargin by reflection on the superclass of the params' class, so it only works
     * when that superclass declares the field. The value is dp converted (8 becomes dp2px(8)), a
     * failure is only logged, and the params are reassigned either way.
     */
    private void setMarginBottom(View tvSearchMore, int margin) {
        final ViewGroup.LayoutParams lp = tvSearchMore.getLayoutParams();
        Field marginLayoutParams;
        try {
            marginLayoutParams = lp.getClass().getSuperclass().getDeclaredField("bottomMargin");
            marginLayoutParams.setAccessible(true);
            marginLayoutParams.setInt(lp, XesDensityUtils.dp2px(margin));
        } catch (Exception e) {
            XesLog.e(e.toString());
        }
        tvSearchMore.setLayoutParams(lp);
    }

    /**
     * Holds no bound views; the footer shows only what its layout defines.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
