/*
 * Builds the role-play model for an exam question and uploads the learner's recorded speech.
 * getRoleEntry turns a TestInfo into an ExamRolePlayerEntity. It picks one role at random as the
 * learner's own, sets a countdown, and creates one message per speech line with a recognition
 * time. Messages of other roles take their audio URL straight from the speech. The learner's own
 * messages get theirs only when uploadFileToAliCloud succeeds and writes the uploaded file's HTTP
 * path into the message, so the messages passed to the upload come from getRoleEntry.
 */
package com.evrirex.parentsmeeting.module.examquestion.bll;

import android.content.Context;

import com.evrirex.common.base.BaseBll;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.parentsmeeting.module.examquestion.entity.ExamRolePlayerEntity;
import com.evrirex.parentsmeeting.share.business.practice.entity.Role;
import com.evrirex.parentsmeeting.share.business.practice.entity.Speech;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamRolePlayMachineBll extends BaseBll {

    public ExamRolePlayMachineBll(Context context) {
        super(context);
    }

    /**
     * 上传文件到阿里云,成功后记录语音地址
     *
     * @param selfRoleId 当前自己扮演的角色ID
     */
    public void uploadFileToAliCloud(String filePath, final ExamRolePlayerEntity.RolePlayerMessage rolePlayerMessage, final ExamRolePlayerEntity examRolePlayerEntity, final int selfRoleId) {
        // Starts an asynchronous upload and returns at once, so the message's web voice URL stays
        // unset until onSuccess runs later.
        logger.i(" 上传文件到阿里云,成功后发通知 uploadFileToAliCloud：filePath = " + filePath + " selfRoleId = " + selfRoleId);
        CloudUploadEntity uploadEntry = new CloudUploadEntity();
        uploadEntry.setFilePath(filePath);
        uploadEntry.setType(2);
        uploadEntry.setCloudPath(CloudDir.MICROPHONE);
        XesCloudUploadBusiness xesCloudUploadBusiness = new XesCloudUploadBusiness(mContext);
        xesCloudUploadBusiness.asyncUpload(uploadEntry, new XesStsUploadListener() {
            @Override
            public void onSuccess(XesCloudResult result) {
                // On success the uploaded file's HTTP path becomes the message's web voice URL.
                // This is the same field that other roles' messages get from their speech audio in
                // getRoleEntry.
                rolePlayerMessage.setWebVoiceUrl(result.getHttpPath());
                JSONObject jsonObject1 = new JSONObject();
                try {
                    jsonObject1.put("type", 120);
                    jsonObject1.put("content", result.getHttpPath());
                    jsonObject1.put("index", rolePlayerMessage.getPosition());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(XesCloudResult result) {

            }

            @Override
            public void onProgress(XesCloudResult result, int progress) {

            }
        });


    }


    /**
     * 根据试题信息生成角色扮演数据,随机分配自己的角色
     */
    public ExamRolePlayerEntity getRoleEntry(TestInfo testInfo) {
        ExamRolePlayerEntity examRolePlayerEntity = new ExamRolePlayerEntity();
        // A missing speech list is replaced with an empty one on the TestInfo itself, so the
        // speech loop below runs zero times instead of failing.
        if (testInfo.getRoleplay().getSpeeches() == null) {
            testInfo.getRoleplay().setSpeeches(new ArrayList<Speech>());
        }
        examRolePlayerEntity.setPullDZCount(0);
        examRolePlayerEntity.getLstRolePlayerMessage().clear();
        // Picks a role index from 0 to roles.size() - 1; for three roles, Math.random() of 0.7
        // gives index 2. With no roles the index is 0 but no head is created, so no role is marked
        // as the learner's own.
        int rolePlayId = (int) (Math.random() * testInfo.getRoleplay().getRoles().size());
        examRolePlayerEntity.setTestId(testInfo.getId());
        // Countdown in seconds, never below three minutes: a role-play time of "5" gives 300, "2"
        // gives 180, and a value that does not parse as an integer keeps the 180 default.
        int second = 3 * 60;
        try {
            int tempMinute = Integer.valueOf(testInfo.getRoleplay()
                    .getRolePlayTime());
            if (tempMinute >= 3) {
                second = tempMinute * 60;
            } else {
                second = 3 * 60;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        examRolePlayerEntity.setCountDownSecond(second);
        for (int i = 0; i < testInfo.getRoleplay().getRoles()
                .size(); i++) {
            Role role = testInfo.getRoleplay().getRoles().get(i);
            String roleName = role.getRole();
            String nickName = role.getName();
            String headImg = role.getImg();
            ExamRolePlayerEntity.RolePlayerHead rolePlayerHead = new ExamRolePlayerEntity.RolePlayerHead();
            rolePlayerHead.setRoleName(roleName);
            rolePlayerHead.setNickName(nickName);
            rolePlayerHead.setHeadImg(headImg);

            // Only the head at the random index is marked as the learner's own.
            if (i == rolePlayId) {
                rolePlayerHead.setSelfRole(true);
            }
            // Heads are stored by role name for the speech lookup below and also in role order. A
            // later role with the same name replaces the earlier one in the map.
            examRolePlayerEntity.getMapRoleHeadInfo().put(roleName, rolePlayerHead);
            examRolePlayerEntity.getLstRoleInfo().add(rolePlayerHead);
        }
        for (int i = 0; i < testInfo.getRoleplay().getSpeeches()
                .size(); i++) {
            Speech speech = testInfo.getRoleplay().getSpeeches().get(i);
            String roleName = speech.getRole();
            String content = speech.getText();
            String audioUrl = speech.getAudio();
            // Recognition time in seconds comes from the speech's time field. If it does not parse
            // or is below 3, it becomes the text length divided by 5 plus 3, so a 23-character
            // line gets 23 / 5 + 3 = 7 seconds.
            int recognizeInitTime = 0;
            try {
                recognizeInitTime = Integer.valueOf(speech.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // 字数除以5再加3秒
                if (recognizeInitTime < 3) {
                    recognizeInitTime = content.length() / 5 + 3;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (recognizeInitTime < 3) {
                recognizeInitTime = content.length() / 5 + 3;
            }
            ExamRolePlayerEntity.RolePlayerHead rolePlayerHead = examRolePlayerEntity
                    .getMapRoleHeadInfo().get(roleName);
            // A speech whose role matches no head gets a placeholder head with fixed names, and
            // that head is never the learner's own role.
            if (rolePlayerHead == null) {
                rolePlayerHead = new ExamRolePlayerEntity.RolePlayerHead();
                rolePlayerHead.setRoleName("角色");
                rolePlayerHead.setNickName("昵称");
            }
            // This is overwritten on each match, so selfLastIndex ends as the position of the
            // learner's last speech line.
            if (rolePlayerHead.isSelfRole()) {
                examRolePlayerEntity.setSelfLastIndex(i);
            }
            ExamRolePlayerEntity.RolePlayerMessage rolePlayerMessage = new ExamRolePlayerEntity.RolePlayerMessage(rolePlayerHead, content, recognizeInitTime, audioUrl);
            // Only other roles get the speech's recorded audio as their web voice URL. The
            // learner's lines wait for uploadFileToAliCloud.
            if (!rolePlayerHead.isSelfRole()) {
                rolePlayerMessage.setWebVoiceUrl(audioUrl);
            }
            rolePlayerMessage.setTestId(testInfo.getId());
            rolePlayerMessage.setPosition(i);
            examRolePlayerEntity.getLstRolePlayerMessage().add(rolePlayerMessage);
        }
        return examRolePlayerEntity;
    }
}
