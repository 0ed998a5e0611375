/*
 * Abstract template that shows a tab strip bound to a view pager. onCreateView inflates both views
 * and keeps them in protected fields. onBindData reads normal and selected text colors and a
 * default index from the entity's layout block, falling back to preset colors. It then asks the
 * subclass's setAdapter to install a pager adapter for the tabs. Only when that succeeds does it
 * link the tabs to the pager, give each tab a 14 dp title TextView and select the default page.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.tablayout;

import android.content.Context;
import android.graphics.Color;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;

import java.util.List;

public abstract class TabLayoutController extends TemplateController<TabLayoutEntity> {

    public TabLayoutController(Context context) {
        super(context);
    }

    /**
     * Protected so a subclass's setAdapter can give viewPager its adapter.
     */
    protected ViewPager viewPager;
    protected TabLayout tabLayout;

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // Inflates with the parent's context, not the context argument.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_home_tablayout, parent, false);
        viewPager = inflate.findViewById(R.id.view_pager);
        tabLayout = inflate.findViewById(R.id.ps_tab_strip);

        return inflate;
    }

    @Override
    public void onBindData(View itemView, TabLayoutEntity entity, int position) {
        if (entity != null) {
            // parseColor returns -1 for null or unparseable text; -1 is also white, so validity is
            // tracked separately.
            int normalColor = -1;
            int selectedColor = -1;
            boolean hasNormalColor = false;
            boolean hasSelectedColor = false;
            // Defaults to the first tab when there is no layout block.
            int selectTabIndex = 0;
            TabLayoutEntity.TemplateLayoutBean templateLayoutBean = entity.getTemplateLayout();
            if (templateLayoutBean != null) {
                // Normal "#333333" with selected "bad" keeps #333333 and takes #eb002a for
                // selected. A missing normal color replaces both, even a valid selected one.
                normalColor = parseColor(templateLayoutBean.getNormalTextColor());
                selectedColor = parseColor(templateLayoutBean.getSelectedTextColor());
                hasNormalColor = isValidColor(templateLayoutBean.getNormalTextColor());
                hasSelectedColor = isValidColor(templateLayoutBean.getSelectedTextColor());
                selectTabIndex = templateLayoutBean.getDefaultIndex();
            }
            // Both defaults apply when the normal color is missing. If only the selected
            // color is missing, the default selected color is used.
            if (!hasNormalColor) {
                normalColor = parseColor("#5b6169");
                selectedColor = parseColor("#eb002a");
            } else if (!hasSelectedColor) {
                selectedColor = parseColor("#eb002a");
            }
            List<TabLayoutEntity.ItemListBean> tabs = entity.getItemList();
            // setAdapter runs only for a non-empty tab list. If it returns false or leaves no
            // adapter, nothing below runs and earlier tab state stays.
            if (ListUtil.isNotEmpty(tabs) && setAdapter(tabs) && viewPager.getAdapter() != null) {
                // Colors are set first because the loop below copies getTabTextColors into each
                // custom title.
                tabLayout.setTabTextColors(normalColor, selectedColor);
                // This rebuilds the tabs from the adapter's page titles, so custom views must be
                // attached afterwards.
                tabLayout.setupWithViewPager(viewPager);//将tablayout与vp绑定起来
                // 每个tab使用自定义的TextView显示标题
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TextView fake_tab_view = new TextView(mContext);
                    fake_tab_view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    fake_tab_view.setText(viewPager.getAdapter().getPageTitle(i));
                    fake_tab_view.setTextColor(tabLayout.getTabTextColors());
                    TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                    if (tabAt != null) {
                        tabAt.setCustomView(fake_tab_view);
                    }
                }
                // Applied last, after the tabs exist. ViewPager clamps an out-of-range index to
                // its valid page range.
                viewPager.setCurrentItem(selectTabIndex);
            }
        }
    }


    /**
     * Color.parseColor throws for unrecognised text, which is caught and logged, leaving -1.
     */
    private int parseColor(String color) {
        if (color == null) {
            return -1;
        }
        int tabColor = -1;
        try {
            tabColor = Color.parseColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tabColor;
    }

    /**
     * Parses the same string again to tell a real white ("#ffffff" gives -1) from a failed parse.
     */
    private boolean isValidColor(String color) {
        if (color == null) {
            return false;
        }
        try {
            Color.parseColor(color);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 设置Adapter
     *
     * @param tabs tabLayout集合
     * @return Adapter是否设置成功
     */
    protected abstract boolean setAdapter(List<TabLayoutEntity.ItemListBean> tabs);

}
