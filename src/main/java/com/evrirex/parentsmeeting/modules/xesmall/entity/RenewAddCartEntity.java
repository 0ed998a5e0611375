package com.evrirex.parentsmeeting.modules.xesmall.entity;

/**
 * The renewal centre's name for the add-cart request list. It is the same list as
 * {@link AddCartEntity}: RenewAddCartEntity.AddCartBodyEntity and newCartBody() are the inherited
 * AddCartEntity members, so both renewal screens hand the same body type to CourseCartBll.
 */
public class RenewAddCartEntity extends AddCartEntity {
}
