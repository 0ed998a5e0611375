/*
 * Shows a single-choice list of roles, grades or regions, picked by the "type" extra, and returns
 * the chosen name and code to the caller through setResult. Roles and grades are built from paired
 * in-memory arrays. Regions are parsed from a JSON asset into a two-level tree. Tapping an entry
 * that has children swaps the adapter to those children and remembers the parent's name and code.
 * Tapping a leaf returns the joined result. The back button and the back key both go from the
 * second level to the top list before they close the screen.
 */
package com.evrirex.parentsmeeting;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrirex.parentsmeeting.entity.SettingChooseEntity;
import com.evrirex.parentsmeeting.widget.PmActvity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingChooseActivity extends PmActvity {

    private ListView chooselist;

    private SettingChooseAdapter settingChooseAdapter;

    private TextView settingTitleText;

    /**
     * Overwritten in onCreate from the "type" extra, so the initial 1 is never used for the
     * switch.
     */
    private int type = 1;

    // 传回控件的相关属性
    private String name = "";
    /**
     * Holds the parent's code plus a trailing comma while the second level is shown, and is empty
     * otherwise, so a leaf's code can be appended directly.
     */
    private String value = "";

    // 角色名字的集合
    private String[] roleName = { "妈妈", "爸爸", "爷爷", "奶奶", "外公", "外婆" };

    // 角色名字的代码集合
    private String[] roleCode = { "0", "1", "2", "3", "4", "5" };

    // 年级名字的集合
    private String[] gradeName = { "0-4岁", "幼升小", "一年级", "二年级", "三年级", "四年级", "五年级", "六年级(五四制预初)", "初一",
            "初二", "初三", "高一", "高二", "高三" };

    // 年级代码的集合
    private String[] gradeCode = { "23", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13" };

    // 是否在二级列表中
    private boolean isInSecondPage = false;

    /**
     * Top-level entries only. The list is kept unchanged so the back handlers can restore it after
     * the adapter was switched to a child list.
     */
    private List<SettingChooseEntity> dataList = new ArrayList<SettingChooseEntity>();

    /**
     * These values are compared against the "type" extra that the caller passes in.
     */
    public class SettingChooseListType {

        /**
         * 身份选择
         */
        public static final int SexType = 1;
        /**
         * 城市选择
         */
        public static final int CityType = 2;
        /**
         * 年级选择
         */
        public static final int GradeType = 3;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_choose);
        chooselist = (ListView) findViewById(R.id.setting_choose_list);
        settingTitleText = (TextView) findViewById(R.id.setting_title_text);
        // The caller must supply extras. A missing "type" key makes getInt return 0, which falls
        // to the default branch and leaves the list empty.
        type = getIntent().getExtras().getInt("type");
        switch (type) {
        case SettingChooseListType.GradeType:
            // Only the grade list takes its title from the caller; the other two titles are fixed.
            settingTitleText.setText(getIntent().getExtras().getString("titleName"));

            // 年级数据
            for (int i = 0; i < gradeName.length; i++) {
                SettingChooseEntity settingChooseEntity = new SettingChooseEntity();
                settingChooseEntity.setName(gradeName[i]);
                settingChooseEntity.setValue(gradeCode[i]);
                dataList.add(settingChooseEntity);
            }
            break;

        case SettingChooseListType.SexType:
            settingTitleText.setText("选择身份");

            // 角色数据
            for (int i = 0; i < roleName.length; i++) {
                SettingChooseEntity settingChooseEntity = new SettingChooseEntity();
                settingChooseEntity.setName(roleName[i]);
                settingChooseEntity.setValue(roleCode[i]);
                dataList.add(settingChooseEntity);
            }
            break;

        case SettingChooseListType.CityType:
            settingTitleText.setText("选择地区");

            // 城市数据
            String areadata = getStringFromAssets("areaFile.txt");
            // The expected JSON is an array of objects with "name" and "code", each with an
            // optional "items" array of the same shape. Only those two levels are read.
            JSONArray areadataJson;
            try {
                areadataJson = new JSONArray(areadata);
                for (int i = 0; i < areadataJson.length(); i++) {
                    JSONObject json = areadataJson.getJSONObject(i);
                    String cityName = json.getString("name");
                    String val = json.getString("code");

                    SettingChooseEntity cityEntity = new SettingChooseEntity();
                    cityEntity.setName(cityName);
                    cityEntity.setValue(val);
                    // The presence of the "items" key alone decides whether a tap drills down or
                    // returns a result.
                    if (json.has("items")) {
                        cityEntity.setHasChild(true);
                        JSONArray secondArea = json.getJSONArray("items");
                        List<SettingChooseEntity> slist = new ArrayList<SettingChooseEntity>();
                        for (int j = 0; j < secondArea.length(); j++) {
                            JSONObject secondJson = secondArea.getJSONObject(j);
                            String sCityName = secondJson.getString("name");
                            String sVal = secondJson.getString("code");
                            SettingChooseEntity sCityEntity = new SettingChooseEntity();
                            sCityEntity.setName(sCityName);
                            sCityEntity.setValue(sVal);
                            slist.add(sCityEntity);
                        }
                        cityEntity.setChildren(slist);
                    } else {
                        cityEntity.setHasChild(false);
                    }
                    dataList.add(cityEntity);
                }
            } catch (JSONException e) {
                // Entries added before the failing element stay in dataList, so a partly bad file
                // still shows the entries that came before it.
                e.printStackTrace();
            }
            break;
        default:
            break;
        }
        // The adapter starts with the same dataList reference that the back handlers hand back to
        // it.
        settingChooseAdapter = new SettingChooseAdapter(this, dataList);
        chooselist.setAdapter(settingChooseAdapter);
        chooselist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (settingChooseAdapter.getDataList().get(position).isHasChild()) {
                    name = settingChooseAdapter.getDataList().get(position).getName();
                    // The trailing comma makes the final value "parentCode,childCode". For
                    // example, parent "A" and child "B" give "A,B".
                    value = settingChooseAdapter.getDataList().get(position).getValue() + ",";
                    isInSecondPage = true;

                    settingChooseAdapter.setDataList(settingChooseAdapter.getDataList().get(position).getChildren());
                    settingChooseAdapter.notifyDataSetChanged();
                    // Jumps to the top of the child list, whatever the scroll position on the
                    // first level was.
                    chooselist.setSelection(0);
                } else {
                    Intent intent = new Intent(SettingChooseActivity.this, CompleteSelfInformationActivity.class);

                    // For a top-level leaf, name and value are still empty, so only the leaf's own
                    // name and code are returned. For a child, the parent name is prefixed with no
                    // separator.
                    intent.putExtra("resultName", name + settingChooseAdapter.getDataList().get(position).getName());
                    intent.putExtra("resultValue", value + settingChooseAdapter.getDataList().get(position).getValue());

                    // The caller that started this screen for a result receives these extras. The
                    // target class set on the intent plays no part in delivering them.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        findViewById(R.id.back_bt).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Mirrors the back-key handling in onKeyDown, so both routes behave the same way.
                if (isInSecondPage) {
                    // Clearing the prefix keeps a parent's name and code from leaking into a later
                    // top-level pick.
                    name = "";
                    value = "";
                    settingChooseAdapter.setDataList(dataList);
                    settingChooseAdapter.notifyDataSetChanged();
                    chooselist.setSelection(0);
                    isInSecondPage = false;
                } else {
                    finish();
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isInSecondPage) {
                name = "";
                value = "";
                settingChooseAdapter.setDataList(dataList);
                settingChooseAdapter.notifyDataSetChanged();
                chooselist.setSelection(0);
                isInSecondPage = false;
            } else {
                finish();
            }
        }
        // Returns false for every key, including the back key after it has been handled above.
        return false;
    }

    /** 直接从Assets文件夹中读取文件内容 */
    private String getStringFromAssets(String fileName) {
        // Joins the lines with no separator and returns null if opening or reading fails. An empty
        // file gives "".
        String result = null;
        BufferedReader bufReader = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            result = "";
            // readLine strips line terminators. This keeps JSON valid as long as its line breaks
            // fall between tokens.
            while ((line = bufReader.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        } finally {
            // Closing the BufferedReader also closes the wrapped reader and the asset stream.
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

}
