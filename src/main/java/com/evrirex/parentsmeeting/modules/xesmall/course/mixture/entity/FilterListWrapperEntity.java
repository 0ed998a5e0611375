package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity;

/**
 * One row of the filter list; which of the fields below are read depends on type, as the type
 * comment lists.
 */
public class FilterListWrapperEntity {

    //第一个option 请求参数 courseIdsOneFlag是否开始选课
    public boolean courseIdsOneFlag;

    //第一个option 请求参数 特殊处理的 courseId
    public String courseId;

    //type 1：筛选列表第0个位置，和筛选页面相同；type 2：2位置加你的年级+下拉箭头，修改后重新请求；type3：筛选已选
    public int type;

    //第1个位置选课的title
    public String title;

    //第1个位置选课的描述
    public String time;

    //type==2和type==3 筛选项参数
    public MixtureFilterBean.SiftModuleDTO siftModuleDTO;

}
