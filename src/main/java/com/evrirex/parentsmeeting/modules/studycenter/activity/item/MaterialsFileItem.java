/*
 * Binds one course-material row. The adapter picks it for any entity whose no-more-data flag is
 * false, the complement of MaterialNoMoreItem. convert shows an icon chosen from the entity's type
 * code, the name, the tip text and a download marker, and it routes row clicks to the listener
 * passed to setClickListener.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import android.view.View;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.MaterialsFileEntity;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * 课程资料列表item
 */
public class MaterialsFileItem implements RItemViewInterface<MaterialsFileEntity> {

    /**
     * Optional; when null, row clicks are ignored.
     */
    private RCommonAdapter.OnItemClickListener clickListener;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_materials_file;
    }

    @Override
    public boolean isShowView(MaterialsFileEntity item, int position) {
        return !item.getNoMoreData();
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }

    @Override
    public void convert(final ViewHolder holder, MaterialsFileEntity material, final int position) {
        // The tip text goes into the size field.
        holder.setImageResource(R.id.materials_item_icon_iv, getFileIcon(material.getType()));
        holder.setText(R.id.materials_item_title_tv, material.getName());
        holder.setText(R.id.materials_item_size_tv, material.getTip());
        // The time field is hidden for every row.
        holder.setVisible(R.id.materials_item_time_tv, false);
        // The download marker shows only for files the entity reports as downloaded.
        holder.setVisible(R.id.materials_item_download_state_tv, material.isFileDownload());
        // position is the one captured at bind time and is passed on unchanged to the listener.
        holder.itemView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, holder, position);
                }
            }
        });
    }

    /**
     * @param type 1=PDF 2=Word 3 =Excel 4=JPG 5=PNG 6=PPT 7=MP3 8=MP4 9=HTML 10=ZIP 100=FOLDER
     */
    private int getFileIcon(String type) {
        // Maps the string type code to an icon; any code not listed, such as "11", gets the
        // unknown-file icon.
        switch (type) {
            case "1": // pdf
                return R.drawable.icon_materials_pdf;
            case "2": // word
                return R.drawable.icon_materials_word;
            case "3": // excel
                return R.drawable.icon_materials_xls;
            case "4": // jpg
                return R.drawable.icon_materials_jpg;
            case "5": // png
                return R.drawable.icon_materials_png;
            case "6": // ppt
                return R.drawable.icon_materials_ppt;
            case "7": // mp3
                return R.drawable.icon_materials_mp3;
            case "8": // mp4
                return R.drawable.icon_materials_mp4;
            case "9": // html
                return R.drawable.icon_materials_html;
            case "10": // zip
                return R.drawable.icon_materials_zip;
            case "100": // folder
                return R.drawable.icon_materials_folder;
            default:
                return R.drawable.icon_materials_unknow;
        }
    }

    /**
     * Takes effect on the next click, since the row's click handler reads the field when it runs.
     */
    public void setClickListener(RCommonAdapter.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
