package com.garrora.publish.common.bean

/** MineStudyInfoBean's `learning_report`; nothing in the tree reads its fields. */
class LearningReport
