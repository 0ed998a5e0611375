/*
 * Fills a Spinner from a list of key/value items through data binding. Keys become the visible
 * labels, values pick the initial row, and the item of a selected row is passed to an optional
 * command. The label list is built in the same order as itemDatas, so a spinner position indexes
 * straight into itemDatas when the listener fires.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.binding.viewadapter.spinner;

import androidx.databinding.BindingAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.binding.command.CtBindingCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述 spinner databinding adapter
 **/
public class CtViewAdapter {

    /**
     * @param spinner BindingAdapter 函数的第一个参数必须是设置此属性的view
     * @param itemDatas spinner 列表数据
     * @param valueReply spinner 回显字符串
     * @param resource spinner 布局
     * @param dropDownResource spinner 下拉布局
     * @param bindingCommand  spinner 选择列表回调函数
     */
    @BindingAdapter(value = {"itemDatas","valueReply", "resource","dropDownResource", "onItemSelectedCommand"}, requireAll = false)
    public static void onItemSelectedCommand(final Spinner spinner,
                                             final List<CtIKeyAndValue> itemDatas,
                                             String valueReply,
                                             int resource,
                                             int dropDownResource,
                                             final CtBindingCommand<CtIKeyAndValue> bindingCommand) {

        // A binding without itemDatas fails here at once instead of leaving an empty spinner.
        if (itemDatas == null) {
            throw new NullPointerException("this itemDatas parameter is null");
        }

        List<String> itemKeyDatas = new ArrayList<>();

        for (CtIKeyAndValue keyAndValue : itemDatas) {
            itemKeyDatas.add(keyAndValue.getKey());
        }


        // With requireAll = false, an unbound int attribute arrives as 0, so 0 means falling back
        // to the platform's stock spinner layouts.
        if (resource == 0) {
            resource = android.R.layout.simple_spinner_item;
        }

        if (dropDownResource == 0) {
            dropDownResource = android.R.layout.simple_spinner_dropdown_item;
        }


        //创建adapter适配器
        ArrayAdapter<String> adapter = new ArrayAdapter<>(spinner.getContext(),
                resource, itemKeyDatas);
        //设置下拉菜单布局
        adapter.setDropDownViewResource(dropDownResource);
        //绑定适配器
        spinner.setAdapter(adapter);

        //设置选项监听器，当选择选项时执行
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Looks up the item for the row's position in itemDatas and hands it to the command,
            // which is null when onItemSelectedCommand is not bound.
            @Override
            @SensorsDataInstrumented
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //获取option的具体值
                CtIKeyAndValue item = itemDatas.get(position);
                //传递选择的参数
                if (bindingCommand != null) {
                    bindingCommand.execute(item);
                }
                // The analytics call runs after the command, if one is bound, has received the item.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);


            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //下面实现首次进来的时候，返回相应的位置选择
        if(!TextUtils.isEmpty(valueReply)){
            // The initial row is chosen by value, not by key, and TextUtils.isEmpty also covers an
            // unbound valueReply, which arrives as null. Example: with items ("Grade 1","1") and
            // ("Grade 2","2"), a valueReply of "2" selects index 1 and shows "Grade 2".
            for(int i = 0; i < itemDatas.size(); i++){
                if(valueReply.equals(itemDatas.get(i).getValue())){
                    //给spinner选择对应下标的文本
                    spinner.setSelection(i);
                    // With duplicate values the first match wins; with no match the spinner keeps
                    // its default row.
                    break;
                }
            }
        }

    }



}
