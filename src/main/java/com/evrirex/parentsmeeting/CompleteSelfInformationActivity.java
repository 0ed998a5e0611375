/*
 * Collects a child's name and three choices (sex, city, grade) and submits them to the server
 * before moving on to the home screen. Grade and city can be prefilled from the stored user info,
 * but sex is only set by a result from SettingChooseActivity. Each row starts that chooser with a
 * "type" extra equal to its request code, and onActivityResult uses the code to store the returned
 * name and value and set the matching flag. The submit button checks the flags and the name,
 * rejects emoji, then shows a confirm dialog. Confirming splits cityId and calls completeInfo,
 * with the button disabled until one of the three callbacks runs.
 */
package com.evrirex.parentsmeeting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.evrirex.parentsmeeting.core.http.PmRequestCallBack;
import com.evrirex.parentsmeeting.entity.ResponseEntity;
import com.evrirex.parentsmeeting.util.BaiduStatisticsUtil;
import com.evrirex.parentsmeeting.util.EmojiParser;
import com.evrirex.parentsmeeting.widget.AlertDialogHelper;
import com.evrirex.parentsmeeting.widget.PmActvity;
import com.evrirex.xesalib.string.StringUtil;

 /**
 * 完善信息页
 */
public class CompleteSelfInformationActivity extends PmActvity {

    /**
     * Value labels start with the layout's hint text and are turned black once a real value is
     * shown.
     */
    private TextView completeInfoSexText, completeInfoCityText, completeInfoGradeText;
    private RelativeLayout completeInfoSexView, completeInfoCityView, completeInfoGradeView;
    private EditText childNameEdittext;
    private Button infoCompleteBt;
    private AlertDialogHelper alertDialogHelper;// 用于弹出提示框
    private ProgressDialog mProgressDialog;
    /**
     * Submission needs all three flags plus a non-empty child name; isSexComplete can only become
     * true through onActivityResult.
     */
    private boolean isSexComplete = false, isCityComplete = false, isGradeComplete = false;
    /**
     * Ids sent to the server; cityId is either "areaCode,cityCode" when prefilled or whatever
     * resultValue the city chooser returns, and gradeTitle is the grade hint passed to the chooser
     * as its title.
     */
    private String sexId, cityId, gradeId, gradeTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_self_information);
        isBackEnable = false;
        childNameEdittext = (EditText) findViewById(R.id.child_name_edittext);
        completeInfoSexView = (RelativeLayout) findViewById(R.id.ll_complete_self_info_identity);
        completeInfoCityView = (RelativeLayout) findViewById(R.id.complete_info_city);
        completeInfoGradeView = (RelativeLayout) findViewById(R.id.complete_info_grade);
        completeInfoSexText = (TextView) findViewById(R.id.complete_info_sex_text);
        completeInfoCityText = (TextView) findViewById(R.id.complete_info_city_text);
        completeInfoGradeText = (TextView) findViewById(R.id.complete_info_grade_text);
        infoCompleteBt = (Button) findViewById(R.id.info_complete_bt);
        
        /*-------------------------------年级提示-----------------------------*/
        if(shareDataManager.getMyUserInfoEntity().getGradeTips() == 1){
        	completeInfoGradeText.setHint(R.string.user_grade_tip_first_half_year);
        }else if(shareDataManager.getMyUserInfoEntity().getGradeTips() == 2){
        	completeInfoGradeText.setHint(R.string.user_grade_tip_second_half_year);
        }
        // Read only after the hint is chosen, so the grade chooser's title matches the hint the
        // user sees.
        gradeTitle = completeInfoGradeText.getHint().toString().trim();
        
        // A stored grade name counts as a completed grade choice, so the user need not pick it
        // again.
        if (!StringUtil.isEmpty(shareDataManager.getMyUserInfoEntity().getGradeName())) {
            completeInfoGradeText.setText(shareDataManager.getMyUserInfoEntity().getGradeName());
            completeInfoGradeText.setTextColor(Color.BLACK);
            gradeId = shareDataManager.getMyUserInfoEntity().getGradeCode();
            isGradeComplete = true;
        }
        if (!StringUtil.isEmpty(shareDataManager.getMyUserInfoEntity().getCityName())) {
            completeInfoCityText.setText(shareDataManager.getMyUserInfoEntity().getCityName());
            completeInfoCityText.setTextColor(Color.BLACK);
            /*---------------------------id设置------------------------------*/
            cityId = shareDataManager.getMyUserInfoEntity().getAreaCode() + "," + shareDataManager.getMyUserInfoEntity().getCityCode();
            isCityComplete = true;
        }
        
        alertDialogHelper = new AlertDialogHelper(CompleteSelfInformationActivity.this, baseApplication);

        /*---------------------------跳转到身份选择页面-------------------------*/
        completeInfoSexView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.putExtra("type", 1);
                i.setClass(CompleteSelfInformationActivity.this, SettingChooseActivity.class);
                // Request code 1 matches type 1, so onActivityResult can tell which row's result
                // came back.
                startActivityForResult(i, 1);
            }
        });

        /*---------------------------跳转到年级选择页面-------------------------*/
        completeInfoGradeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.putExtra("type", 3);
                i.putExtra("titleName", gradeTitle);
                i.setClass(CompleteSelfInformationActivity.this, SettingChooseActivity.class);
                startActivityForResult(i, 3);
            }
        });

        /*---------------------------跳转到城市选择页面-------------------------*/
        completeInfoCityView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.putExtra("type", 2);
                i.setClass(CompleteSelfInformationActivity.this, SettingChooseActivity.class);
                startActivityForResult(i, 2);
            }
        });

        infoCompleteBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                /*----------------------------孩子昵称禁止输入表情符号-----------------*/
                if (isSexComplete && isGradeComplete && isCityComplete&& !"".equals(childNameEdittext.getText().toString())) {
                    if(EmojiParser.getInstance(CompleteSelfInformationActivity.this).judgeEmoji(childNameEdittext.getText().toString())){
                        showToast("请不要在孩子的名字中加入表情符号");
                    }else{
                        // Summary for the confirm dialog, e.g. name "A", sex "B", city "C", grade
                        // "D" gives "A的B:C:D".
                        String verifyString = childNameEdittext.getText().toString() + "的" + completeInfoSexText.getText().toString() + ":"
                                        + completeInfoCityText.getText().toString() + ":" + completeInfoGradeText.getText().toString();
                        // Only shows the dialog; the request is sent from the OnVerifyClick
                        // callback registered below.
                        alertDialogHelper.createDialog(5, verifyString, false);
                    }
                } else {
                    showToast("资料尚未完善");
                }
                
            }
        });

        alertDialogHelper.setOnVerifyClick(new AlertDialogHelper.OnVerifyClick() {
            @Override
            public void onClick() {
                // Blocks repeat submits while the request runs; every callback turns clicking back
                // on.
                infoCompleteBt.setClickable(false);
                String areaCode = "", cityCode = "";
                // "x,y" gives area x and city y; a value with no comma is used whole as the area
                // code and the city code becomes "0".
                if (cityId.split(",").length > 1) {
                    areaCode = cityId.split(",")[0];
                    cityCode = cityId.split(",")[1];
                } else {
                    areaCode = cityId;
                    cityCode = "0";
                }
                
                mProgressDialog = new ProgressDialog(CompleteSelfInformationActivity.this);
                mProgressDialog.setMessage("请稍等");
                // Not cancelable, so the user cannot leave the wait state before a callback
                // dismisses it.
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                httpManager.completeInfo(shareDataManager.getMyUserInfoEntity().getUserName(), 
                        childNameEdittext.getText().toString(), areaCode, cityCode, gradeId, sexId, new PmRequestCallBack(){
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        mProgressDialog.dismiss();
                        infoCompleteBt.setClickable(true);
                        // The response goes to userInfoParser before the statistics call and the
                        // switch to HomeActivity.
                        httpResponseParser.userInfoParser(responseEntity);
                        BaiduStatisticsUtil.completeInfoSucceedStatistics();
                        Intent intent = new Intent(); 
                        intent.setClass(CompleteSelfInformationActivity.this, HomeActivity.class);
                        startActivity(intent);
                        // Finishing removes this page, so going back from HomeActivity does not
                        // return here.
                        finish();
                    }

                    @Override
                    public void onPmFailure(HttpException error, String msg) {
                        mProgressDialog.dismiss();
                        infoCompleteBt.setClickable(true);
                        // Transport failure shows the generic network tip; a server-side error
                        // shows the server's own message instead.
                        showToast(CompleteSelfInformationActivity.this.getResources().getString(R.string.net_conncet_wrong_tip));
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        mProgressDialog.dismiss();
                        infoCompleteBt.setClickable(true);
                        showToast(responseEntity.getErrorMsg());
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled choosers change nothing, so earlier values and flags stay as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                completeInfoSexText.setText(data.getStringExtra("resultName"));
                completeInfoSexText.setTextColor(Color.BLACK);
                sexId = data.getStringExtra("resultValue");
                isSexComplete = true;
            } else if (requestCode == 3) {
                completeInfoGradeText.setText(data.getStringExtra("resultName"));
                completeInfoGradeText.setTextColor(Color.BLACK);
                gradeId = data.getStringExtra("resultValue");
                isGradeComplete = true;
            } else if (requestCode == 2) {
                completeInfoCityText.setText(data.getStringExtra("resultName"));
                completeInfoCityText.setTextColor(Color.BLACK);
                // The chooser's value replaces any prefilled "area,city" id, and the confirm
                // handler accepts either form.
                cityId = data.getStringExtra("resultValue");
                isCityComplete = true;
            }
        }
    }
}
