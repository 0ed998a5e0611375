package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity;

/**
 * A product of a mixture (literacy) course detail page (Gson); its extra info carries the class id
 * used to encode the product ids.
 */
public class MixtureProductListEntity {

    private MixtureProductClassId extraInfo;

    public MixtureProductClassId getExtraInfo() {
        return extraInfo;
    }

    /** The class of the product. */
    public static class MixtureProductClassId {
        private String classId;

        public String getClassId() {
            return classId;
        }
    }
}
