/*
 * Pairs a profile editor's presenter and view. The Presenter loads user, grade and area data and
 * uploads one field per call. The View has one success callback per field, plus failure and
 * placeholder hooks. The gender upload takes a String, while uploadSexSuccess reports the gender
 * as an int together with a message.
 */
package com.garrora.publish.business.main.contact;

import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;
import com.garrora.publish.common.bean.BookGradeInfoBean;
import com.garrora.publish.common.bean.UserExtendInfo;

public interface BookUserInfoEditContract {

    interface View extends IView {
        void initUserInfo(UserExtendInfo userExtendInfo);//初始化用户信息界面数据
        void uploadNickNameSuccess();//昵称修改成功
        void uploadAvatarSuccess();//头像修改成功
        void uploadSexSuccess(int gender, String message);//性别修改成功
        void uploadBirthdaySuccess();//出生日期修改成功
        void uploadGradeSuccess(String grade);//年级修改成功
        void uploadAreaSuccess();//地区修改成功
        void showErrorDialog();//占位图状态
        void getUserInfoFailure();//用户信息获取失败
        void popAreaInfo();//区域信息获取成功
        void popGradeInfo(BookGradeInfoBean gradeBean);//用户年级信息获取成功
        void loadGradeOrAreaFail();//年级或区域信息获取失败
    }

    interface Presenter extends IPresenter<BookUserInfoEditContract.View> {
        void getUserInfo();
        void getGradeInfo();
        void uploadNickname(String nickname);
        void uploadAvatar(String avatar);
        void uploadUserInfoGender(String gender);
        void uploadBirthday(long birthday);
        /**
         * Grade and city uploads both take a school string first. The city upload also takes a
         * prompt and the name of the modified field, as plain strings.
         */
        void uploadGrade(String school,String grade);
        void uploadUserInfoCity(String school,String city,String prompt,String modifiedField);
        void getChinaArea(boolean isCut);
    }

}
