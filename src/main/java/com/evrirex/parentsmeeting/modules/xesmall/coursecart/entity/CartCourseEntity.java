/*
 * Models one course row of the cart. It combines fields for price, status, teachers and promotions
 * with client-only links to a parent course, child courses and a UI flag. setHasPromotions stores
 * the promotion list and, as a side effect, copies the ids of three known promotion types into
 * reduceId, unionId and repurchaseId, which the matching getters then return. The status
 * predicates read only status. equals and hashCode identify a row by cartId, falling back to
 * productId when cartId is empty. TeacherInfoEntity describes each entry of the three teacher
 * lists.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity;

import android.text.TextUtils;

import com.evrirex.common.base.BaseEntity;
import com.evrirex.lib.framework.utils.ListUtil;

import java.util.List;

/**
 * @ClassName: CartCourseEntity
 * @description: 购物车*课程 实体类
 */
public class CartCourseEntity extends BaseEntity {
    /**
     * 子优惠信息
     */
    private List<CartPromotionInfoEntity> childPromotionInfoEntities;
    /**
     * 课程类型
     */
    private String courseType;
    /**
     * 价格标题
     */
    private String priceTitle;
    /**
     * 推荐标题
     */
    private String recommondTitle;


    //新联报优惠  ==============start===========
    String reduceId = ""; //立减优惠id
    /**
     * reduceId, unionId and repurchaseId start as empty strings, so the getters return "" rather
     * than null when no matching promotion was seen; within this class only setHasPromotions
     * writes them.
     */
    String unionId = "";  //联报优惠id
    String repurchaseId = ""; //二次购买优惠id


    /**
     * 以商品为维度的优惠信息
     */
    private List<CartPromotionInfoEntity> hasPromotions;

    /**
     * 立减优惠id
     * @return
     */
    public String getReduceId() {
        return reduceId;
    }

    /**
     * 联报优惠id
     * @return
     */
    public String getUnionId() {
        return unionId;
    }

    /**
     * 二次购买优惠id
     * @return
     */
    public String getRepurchaseId() {
        return repurchaseId;
    }

    /**
     * The ids are touched only when ListUtil.isNotEmpty accepts the list; otherwise they keep
     * their earlier values. They are not cleared first, so a later call whose list lacks a type
     * leaves the previous id of that type in place. Within one list, a later entry of the same
     * type overwrites an earlier one, and types other than 21, 3 and 25 are ignored. Example:
     * entries {type 3, id 7} and {type 21, id 9} give unionId "7" and reduceId "9", and leave
     * repurchaseId as it was.
     */
    public void setHasPromotions(List<CartPromotionInfoEntity> hasPromotions) {
        this.hasPromotions = hasPromotions;
        if (ListUtil.isNotEmpty(hasPromotions)) {
            for (CartPromotionInfoEntity hasPromotion : hasPromotions) {
                // promotionId is an int, so String.valueOf turns id 7 into "7"; an id of 0 becomes
                // "0", not "".
                int promotionType = hasPromotion.getPromotionType();
                int promotionId = hasPromotion.getPromotionId();
                if (promotionType == CartPromotionInfoEntity.TYPE_REDUCTION) {
                    reduceId = String.valueOf(promotionId);

                } else if (promotionType == CartPromotionInfoEntity.TYPE_UNION) {
                    unionId = String.valueOf(promotionId);
                } else if (promotionType == CartPromotionInfoEntity.TYPE_ADDITIONAL) {
                    repurchaseId = String.valueOf(promotionId);
                }
            }
        }


    }
    //新联报优惠  ==============end===========

    /**
     * cartId : 7ca61848c783464890c4746f5cc15041
     * productId : 2337
     * subjectId : 2
     * subjectName : 物理课
     * price : 329.00
     * promotionPrice : 297.00
     * schoolTimeName : 重点中学上课时间
     * difficultyId : 1
     * parentProductId : 556
     * parentCartId : e6ad44703ea2471e941e8813dc211f5c
     * saleTime : 2019-09-02至2019-09-08
     * status : 1
     * courseName : 物理e课
     * teacherInfo
     * foreignTeachers
     * statusText
     * productPromotionInfo
     */

    //商品描述
    private String productDesc;
    //行政班数据
    private int classId;
    /**
     * itemType, classId and productPromotionType are plain ints whose values are not checked
     * anywhere in this class; each is 0 until set.
     */
    private int itemType;
    private int totalSections;//总课次
    private String cartId;
    /**
     * productId is the identity that equals and hashCode fall back to when cartId is empty.
     */
    private int productId;
    private String subjectId;
    private String subjectName;
    /**
     * price and promotionPrice are kept as strings exactly as set, for example 329.00 and 297.00,
     * and no method here parses them.
     */
    private String price;
    private String promotionPrice;
    private String schoolTimeName;
    //当前状态，1、5、11 可加入购物车
    private int status = 1;
    private int difficultyId;
    private String parentProductId;
    private String parentCartId;
    private String saleTime;
    private String statusText;
    private String examUrl;
    private String courseName;
    private List<TeacherInfoEntity> teacherInfo;
    private List<TeacherInfoEntity> foreignTeachers;
    private List<TeacherInfoEntity> counselorTeacher;
    private List<CartPromotionInfoEntity> productPromotionInfo;
    private String hintMessage;
    private int productPromotionType;


    /**
     * parentCourse and childrenCourseList are transient, so Java serialization skips them. They
     * link parent and children both ways only if the caller sets both sides, since nothing here
     * keeps them consistent, and equals and hashCode ignore them.
     */
    private transient CartCourseEntity parentCourse;              // 父课程
    private transient List<CartCourseEntity> childrenCourseList;  // 子课程列表

    /**
     * flag is an arbitrary transient marker that tells one UI variant from another; it has no
     * effect on equality.
     */
    private transient Object flag; //在有多套UI的时候代表UI的不同
    private int pager;


    public void setFlag(Object flag) {
        this.flag = flag;
    }

    public Object getFlag() {
        return flag;
    }

    /**
     * Returns BaseEntity's id unchanged; the identity used by equals and hashCode comes from
     * cartId or productId, not from this id.
     */
    @Override
    public int getId() {
        return super.getId();
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getProductPromotionType() {
        return productPromotionType;
    }

    public void setProductPromotionType(int productPromotionType) {
        this.productPromotionType = productPromotionType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getTotalSections() {
        return totalSections;
    }

    public void setTotalSections(int totalSections) {
        this.totalSections = totalSections;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public List<CartCourseEntity> getChildrenCourseList() {
        return childrenCourseList;
    }

    public void setChildrenCourseList(List<CartCourseEntity> childrenCourseList) {
        this.childrenCourseList = childrenCourseList;
    }


    public CartCourseEntity getParentCourse() {
        return parentCourse;
    }

    public void setParentCourse(CartCourseEntity parentCourse) {
        this.parentCourse = parentCourse;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getSchoolTimeName() {
        return schoolTimeName;
    }

    public void setSchoolTimeName(String schoolTimeName) {
        this.schoolTimeName = schoolTimeName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * True for status 1, 5 or 11; because status starts at 1, a freshly created entity counts as
     * addable.
     */
    public boolean isAddCart() {
        return status == 1 || status == 5 || status == 11;
    }

    /**
     * Exact negation of isAddCart: true for every status except 1, 5 and 11, so status 2 gives
     * true here and false there.
     */
    public boolean isAddCart2() {
        return status != 1 && status != 5 && status != 11;
    }

    /**
     * Narrower than isAddCart: status 11 gives false here but true in isAddCart.
     */
    public boolean isAddCart3() {
        return status == 1 || status == 5;
    }

    public String getHintMessage() {
        return hintMessage;
    }

    public void setHintMessage(String hintMessage) {
        this.hintMessage = hintMessage;
    }

    public int getDifficultyId() {
        return difficultyId;
    }

    public void setDifficultyId(int difficultyId) {
        this.difficultyId = difficultyId;
    }

    public String getParentProductId() {
        return parentProductId;
    }

    public void setParentProductId(String parentProductId) {
        this.parentProductId = parentProductId;
    }

    public String getParentCartId() {
        return parentCartId;
    }

    public void setParentCartId(String parentCartId) {
        this.parentCartId = parentCartId;
    }

    public String getSaleTime() {
        return saleTime;
    }

    public void setSaleTime(String saleTime) {
        this.saleTime = saleTime;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getExamUrl() {
        return examUrl;
    }

    public void setExamUrl(String examUrl) {
        this.examUrl = examUrl;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public List<TeacherInfoEntity> getTeacherInfo() {
        return teacherInfo;
    }

    public void setTeacherInfo(List<TeacherInfoEntity> teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    public List<TeacherInfoEntity> getCounselorTeacher() {
        return counselorTeacher;
    }

    public void setCounselorTeacher(List<TeacherInfoEntity> counselorTeacher) {
        this.counselorTeacher = counselorTeacher;
    }

    public List<TeacherInfoEntity> getForeignTeachers() {
        return foreignTeachers;
    }

    public void setForeignTeachers(List<TeacherInfoEntity> foreignTeachers) {
        this.foreignTeachers = foreignTeachers;
    }

    public List<CartPromotionInfoEntity> getProductPromotionInfo() {
        return productPromotionInfo;
    }

    /**
     * Unlike setHasPromotions, this setter only stores the list and derives no ids from it.
     */
    public void setProductPromotionInfo(List<CartPromotionInfoEntity> productPromotionInfo) {
        this.productPromotionInfo = productPromotionInfo;
    }

    public int getPager() {
        return pager;
    }

    public void setPager(int pager) {
        this.pager = pager;
    }

    /**
     * 计算 hashCode，先计算cartId（购物车ID），如果为空，在计算 String.valueOf(productId).hashCode() （商品id）
     *
     * @return
     */
    @Override
    public int hashCode() {

        // A non-empty cartId alone decides the hash. TextUtils.isEmpty treats both null and "" as
        // empty, and either case falls back to the decimal text of productId, so productId 2337
        // hashes as "2337".hashCode().
        if (!TextUtils.isEmpty(cartId)) {
            return cartId.hashCode();
        }
        return String.valueOf(productId).hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Any argument that is not a CartCourseEntity, including null, is never equal.
        if (!(obj instanceof CartCourseEntity)) {
            return false;
        }
        // The branch is chosen by this object's own cartId. When it is non-empty, the other row
        // must carry the same cartId string. When it is empty, only productId is compared, so two
        // rows with empty cartIds and productId 2337 are equal.
        if (!TextUtils.isEmpty(cartId)) {
            return cartId.equals(((CartCourseEntity) obj).getCartId());
        }
        return ((CartCourseEntity) obj).getProductId() == productId;
    }

    /**
     * Describes one teacher attached to a course; teacherType is a plain int that is not checked
     * against the IDENTITY_ constants, so any other value passes through unchanged.
     */
    public static class TeacherInfoEntity extends BaseEntity {
        public static final int IDENTITY_MAIN = 1;
        public static final int IDENTITY_SECONDARY = 4;
        public static final int IDENTITY_FOREIGN = 5;
        public static final int IDENTITY_EXE = 7;
        /**
         * title : 语文
         * teacherId : 123
         * name : 王老师
         * teacherType : 1
         */

        //老师学科
        private String title;
        private int teacherId;
        private String icon;
        private String name;
        private int teacherType;//1主讲 4 副讲 5外教 7执行辅导

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(int teacherId) {
            this.teacherId = teacherId;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTeacherType() {
            return teacherType;
        }

        public void setTeacherType(int teacherType) {
            this.teacherType = teacherType;
        }
    }

    /**
     * Kept separate from hasPromotions and productPromotionInfo; setting it does not touch the
     * three promotion ids.
     */
    public List<CartPromotionInfoEntity> getChildPromotionInfoEntities() {
        return childPromotionInfoEntities;
    }

    public void setChildPromotionInfoEntities(List<CartPromotionInfoEntity> childPromotionInfoEntities) {
        this.childPromotionInfoEntities = childPromotionInfoEntities;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getPriceTitle() {
        return priceTitle;
    }

    public void setPriceTitle(String priceTitle) {
        this.priceTitle = priceTitle;
    }

    public String getRecommondTitle() {
        return recommondTitle;
    }

    public void setRecommondTitle(String recommondTitle) {
        this.recommondTitle = recommondTitle;
    }

    /**
     * 是否已失效（取自所在行）
     */
    private boolean expire;

    /**
     * False until setExpire is called; it is independent of status, so a row can be addable by
     * isAddCart and still be marked expired.
     */
    public boolean isExpire() {
        return expire;
    }

    public void setExpire(boolean expire) {
        this.expire = expire;
    }
}
