package com.garrora.publish.business.main.bean

import java.util.ArrayList

/**
 * @Description: 所有题解id列表封装
 */
class BookSelectQuestionResultBean(var list: ArrayList<String>?)
