package com.garrora.publish.common.bean

/** One element of MineStudyInfoBean's `learning_data`; nothing in the tree reads its fields. */
class LearningDataBean
