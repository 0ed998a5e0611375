/*
 * Maps numeric course and product type codes received as strings to short class and product
 * labels.
 */
package com.evrirex.parentsmeeting.modules.xesmall.utils;

public class CourseTypeConvert {

    /**
     * 将 courseType 转换为班型编号，未知类型返回空串
     */
    public static String getCourseTypeNameByCourseType(String type) {
        // A null type also returns the empty string.
        String typeName = "";
        if (type != null) {
            // Three different course codes map to the same label "1".
            if (type.equals("649") || type.equals("1425") || type.equals("1485") ) {
                typeName = "1";
            } else if (type.equals("650")) {
                typeName = "2";
            } else if (type.equals("1980")) {
                typeName = "3";
            } else if (type.equals("1988")) {
                typeName = "4";
            }
        }
        return typeName;
    }

    /**
     * 将 productType 转换为商品类型名称，未知类型返回空串
     */
    public static String getProductTypeNameByProductType(String type) {
        // A null type also returns the empty string; matching is exact and case-sensitive.
        String typeName = "";
        if (type != null) {
            if (type.equals("230")) {
                typeName = "card";
            } else if (type.equals("100")) {
                typeName = "course";
            }
        }
        return typeName;
    }
}
