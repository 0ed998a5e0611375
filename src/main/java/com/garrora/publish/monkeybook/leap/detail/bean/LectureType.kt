package com.garrora.publish.monkeybook.leap.detail.bean

/**
 * 课程类型
 */
enum class LectureType {
    /**
     * ALL is declared first, so its ordinal is 0 and the lecture kinds follow in this order.
     */
    ALL,

    HuDongKeTang,  //互动课堂
    KeHouLianXi,     //课后练习
    KuoZhanYueDu,   // 拓展阅读

    KeHouDongHua,  //课后动画
    KeQianDaoXue,    //课前导学

    PinDu,
    ShuXie,   // 课后书写
    RenDu,

    XueXiBaoGao, //学习报告
    DanCi,  // 单词
}
