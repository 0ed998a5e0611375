/*
 * Turns the JSON responses of the course mall's order flow into entity objects: order
 * confirmation, price recalculation, order submission, the pay page, pay success, coupon selection
 * and prepaid card lists. Each public method takes a ResponseEntity, or a raw JSON string for one
 * overload. Fields are read with org.json opt calls, so absent keys become 0, empty strings or
 * null instead of errors. Private helpers build nested pieces such as the discount tree, course
 * groups, gift details and coupon lists. parserRecalculateOrderPriceJsonObject updates an entity
 * produced earlier by parserOrderConfirmInfo, so that call must come first. Failures are handled
 * differently per method: a partial entity, null, or a thrown exception.
 */
package com.evrirex.parentsmeeting.modules.xesmall.http;

import android.text.TextUtils;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.string.AesUtils;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartVerifyResultEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.PromotionConfig;
import com.evrirex.parentsmeeting.modules.xesmall.entity.AddressEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.DiscountDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ExpandCouponEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GoldCoinEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderConfirmCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderConfirmSingleCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayContractEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPrePaidCardEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderProductGiveawayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.PayTypeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.PrePaidCardEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.PrePainCardSetEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.PreSaleEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.UserCheckedCouponEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderCounselorEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderGrouponInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderPrepaymentEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderQQGroupEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderRenewPosterEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderSuccessContentEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderSuccessEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderTimeCardEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SubjectUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单/订单支付/预售的参数解析
 */
public class OrderPayHttpResponseParser extends CourseHttpParser  {

	/**
	 * 确认订单json解析
	 */
	public OrderPayEntity parserOrderConfirmInfo(ResponseEntity responseEntity) {
		// The entity is created before any parsing, so this method returns a non-null entity even
		// when the payload is null or parsing stops early. In those cases every field keeps its
		// default.
		OrderPayEntity mOrderPayEntity = new OrderPayEntity();
		// The cast assumes the payload is a JSON object. Any other type throws ClassCastException,
		// which the JSONException handler below does not catch.
		JSONObject object = (JSONObject) responseEntity.getJsonObject();

		// Only JSONException is caught. It comes from the getJSONObject and getJSONArray calls
		// here and in parseOrderConfirmCourse. When one is thrown, the fields set so far stay on
		// the entity and everything after that point keeps its default.
		try {
			if (object != null) {
				// optInt gives 0 for a missing or non-numeric value, and optString gives an empty
				// string for a missing key. An absent orderType therefore reads as type 0, not as
				// an error.
				mOrderPayEntity.setOrderType(object.optInt("orderType"));
				mOrderPayEntity.setOldOrderNum(object.optString("oldOrderNum"));
				mOrderPayEntity.setAccountBalance(object.optInt("balance"));
				mOrderPayEntity.setTotalProduct(object.optInt("totalProduct"));
				mOrderPayEntity.setProductType(object.optInt("productType"));
				mOrderPayEntity.setUcProdInfo(object.optString("ucProdInfo"));
				JSONObject prepaidCardInfojson = object
						.optJSONObject("prepaidCardInfo");
				// The prepaid card block is attached only when the key holds a JSON object.
				// Otherwise the entity's own default for that field stays in place.
				if( prepaidCardInfojson != null ) {
					OrderPrePaidCardEntity orderPrePaidCardEntity = new OrderPrePaidCardEntity();
					orderPrePaidCardEntity.setPrepaidCardSwitch(prepaidCardInfojson.optInt("repaidCardSwitch"));
					orderPrePaidCardEntity.setPrepaidCardStatus(prepaidCardInfojson.optInt("repaidCardStatus"));
					orderPrePaidCardEntity.setPrepaidCardDesc(prepaidCardInfojson.optString("repaidCardDesc"));
					mOrderPayEntity.setOrderPrePaidCardEntity(orderPrePaidCardEntity);
				}

				// 金币
				JSONObject  goldjson = object.optJSONObject("goldInfo");
				// Gold coin data is attached only when goldInfo is an object. The same mapping is
				// repeated in parserRecalculateOrderPriceJsonObject, so both places must change
				// together.
				if (goldjson!= null) {
					GoldCoinEntity gold = new GoldCoinEntity();
					gold.display = goldjson.optInt("display");
					gold.allAvailableNum = goldjson.optInt("all_available_num");
					gold.deductionNum = goldjson.optInt("deduction_num");
					gold.deductionPrice = goldjson.optString("deduction_price");
					gold.deductionPriceAmount = goldjson.optInt("deduction_price_amount");
					gold.deductionText = goldjson.optString("deduction_text");
					// deduction_desc carries a title plus a content field that is JSON text, which
					// JsonUtil turns into a list of strings.
					if (goldjson.optJSONObject("deduction_desc") != null ) {
						JSONObject deductionDesc = goldjson.optJSONObject("deduction_desc");
						GoldCoinEntity.DeductionDsc deductionDsc = new GoldCoinEntity.DeductionDsc();
						deductionDsc.title = deductionDesc.optString("title");

						// deductionDsc is attached only after the list parse succeeds. If
						// fromJsonList throws, the gold entity is still stored but has no
						// deduction description, and the title is dropped along with it.
						try {
							if (deductionDesc.optString("content") != null) {
								deductionDsc.content = JsonUtil.fromJsonList(deductionDesc.optString("content"), String.class);
							}
							gold.deductionDsc = deductionDsc;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					mOrderPayEntity.setGoldCoinEntity(gold);
				}
				JSONObject defaultaddress = object
						.optJSONObject("stuAdd");
				if(defaultaddress!=null) {
					JSONObject address = object.getJSONObject("stuAdd");
					if(address!= null) {
						AddressEntity mAddressEntity = new AddressEntity();
						mAddressEntity.setAddressId(address.optString("id"));
						mAddressEntity.setName(address.optString("name"));
						mAddressEntity.setPhone(address.optString("phone"));
						// The street detail and every region id and name arrive encrypted and are
						// decrypted with AES/PKCS7 using the same constant key string each time.
						// The id, name and phone fields are read as plain text.
						mAddressEntity.setAddressDetail(AesUtils
								.aesPKCS7PaddingDecrypt(address
										.optString("detail"), "AES_KEY_PLACEHOLDER"));
						mAddressEntity.setProvinceId(AesUtils
								.aesPKCS7PaddingDecrypt(address
										.optString("province_id"), "AES_KEY_PLACEHOLDER"));
						mAddressEntity.setProvinceName(AesUtils
								.aesPKCS7PaddingDecrypt(address
										.optString("province_name", ""), "AES_KEY_PLACEHOLDER"));
						mAddressEntity.setCityId(AesUtils
								.aesPKCS7PaddingDecrypt(address
										.optString("city_id"), "AES_KEY_PLACEHOLDER"));
						mAddressEntity.setCityName(AesUtils
								.aesPKCS7PaddingDecrypt(address
										.optString("city_name"), "AES_KEY_PLACEHOLDER"));
						mAddressEntity.setTownId(AesUtils
								.aesPKCS7PaddingDecrypt(address
										.optString("county_id"), "AES_KEY_PLACEHOLDER"));
						mAddressEntity.setTownName(AesUtils
								.aesPKCS7PaddingDecrypt(address
										.optString("county_name"), "AES_KEY_PLACEHOLDER"));
						// Only is_default equal to 1 marks the address as default. A missing value
						// (0) or any other number gives false.
						mAddressEntity
								.setIsDefault(address.optInt("is_default") == 1);
						mAddressEntity.setOrderHint(address.optString("orderHint"));
						mOrderPayEntity.setAddressEntity(mAddressEntity);
					}
				}
				JSONObject couponList = object
						.optJSONObject("defaultCoupon");
				// The length check means an empty object for defaultCoupon leaves the coupon
				// entity unset, exactly as if the key were absent.
				if(couponList!=null && couponList.length() > 0) {
					CouponEntity mCouponEntity = new CouponEntity();
					mCouponEntity
							.setCouponID(couponList.optString("id"));
					mCouponEntity.setCouponPrice(couponList
							.optString("price"));
					mCouponEntity.setExpireDate(couponList
							.optString("expiredDate"));
					mCouponEntity.setCouponName(couponList
							.optString("couponName"));
					mCouponEntity.setPriceLimitTip(couponList.optString("priceLimitTip"));
					// canUsed follows the same 1-means-true rule, so a missing flag makes the
					// coupon unusable.
					mCouponEntity.setCanUsed(couponList.optInt("canUsed") == 1);
					mCouponEntity.setType(couponList.optString("type"));
					mCouponEntity.setDiscount(couponList.optString("discount"));
					mCouponEntity.setReduceType(couponList.optInt("reduce_type"));
					mOrderPayEntity.setCouponEntity(mCouponEntity);
				}

				// 预售信息解析
				JSONObject presaleInfoObj = object.optJSONObject("presaleInfo");
				// setPreSaleEntity returns null when presaleInfo is absent. That null is then
				// stored, overwriting any presale entity the caller may have put on the entity.
				PreSaleEntity preSaleEntity = setPreSaleEntity(presaleInfoObj);
				mOrderPayEntity.setPreSaleEntity(preSaleEntity);
				//拼团信息
				mOrderPayEntity.setGrouponId(object.optInt("grouponId"));
				mOrderPayEntity.setGrouponOrderNum(object.optString("grouponOrderNum"));


				// Two prices are kept as display strings: payPrice and realPayPrice.
				// realPayPriceNum is also kept as an integer for arithmetic; a missing value gives
				// 0.
				mOrderPayEntity.setPayPrice(object.optString("payPrice"));
				mOrderPayEntity.setRealPrice(object.optString("realPayPrice"));
				try {
					mOrderPayEntity.setRealPayPriceNum(object.optInt("realPayPriceNum"));
				} catch (Exception e) {
					e.printStackTrace();
				}

				mOrderPayEntity.setAgreementDescription(object.optString("agreementDescription"));

				mOrderPayEntity.setImmediatelyPayDesc(object.optString("immediatelyPayDesc"));
				//价格展示信息
				JSONArray priceArray = object.optJSONArray("priceShowInfo");
				// Every priceShowInfo element must be a JSON object. A non-object element makes
				// getJSONObject throw, which ends the whole confirm parse at this point.
				if (priceArray != null && priceArray.length() > 0) {
					for (int i = 0; i < priceArray.length(); i++) {
						JSONObject json = priceArray.getJSONObject(i);
						OrderPayInfoEntity mOrderPayInfoEntity = new OrderPayInfoEntity(
								json.optString("title"), json.optString("price"));
						mOrderPayInfoEntity.setType(json.optInt("type"));
						// Rows of type 1 also supply the numeric course total. optInt converts
						// numeric strings and truncates fractions, so "99.9" gives 99. If several
						// rows have type 1, the last one wins.
						if(1==mOrderPayInfoEntity.getType()){
							mOrderPayEntity.setSumCoursePrice(json.optInt("price", 0));
						}
						// Rows are appended in server order to the list the entity already holds.
						// They are not replaced, so parsing twice into one entity would duplicate
						// the rows.
						mOrderPayEntity.getLstPriceInfoEntity().add(
								mOrderPayInfoEntity);
					}
				}

				JSONObject dimensionDetail = object.optJSONObject("promotionDetail");
				// A DiscountDetailEntity is attached on every pass that reaches this point, even
				// without promotionDetail. parserRecalculateOrderPriceJsonObject updates discounts
				// only when this object exists.
				DiscountDetailEntity dimensionDetailEntity = new DiscountDetailEntity();
				if(dimensionDetail != null) {
					dimensionDetailEntity.setRuleUrl(dimensionDetail.optString("promotionRule"));
					dimensionDetailEntity.setStringTotalPrice(dimensionDetail.optString("allPromoPrice"));
					// Both helpers return null for a missing sub-object, so an order with no
					// coupon promotion gets a null coupon detail inside a non-null discount
					// entity.
					dimensionDetailEntity.setOrderDetailEntity(parserDimensionDetailEntity(dimensionDetail.optJSONObject("orderPromotion")));
					dimensionDetailEntity.setCouponDetailEntity(parseCouponDimensionDetailEntity(dimensionDetail.optJSONObject("couponProm")));
				}
				mOrderPayEntity.setDiscountDetailEntity(dimensionDetailEntity);

				JSONObject couponInfo = object.optJSONObject("couponInfo");
				// The coupon summary is attached before its chosen-coupon list is read. The
				// summary therefore stays even when choose_coupon is absent or empty.
				if(couponInfo != null) {
					CouponInfoEntity couponInfoEntity = new CouponInfoEntity();
					couponInfoEntity.setCouponText(couponInfo.optString("couponTxt"));
					couponInfoEntity.setCheckedState(couponInfo.optInt("isChecked"));
					couponInfoEntity.setPrice(couponInfo.optString("couponPrice"));
					couponInfoEntity.setStrPrice(couponInfo.optString("couponPriceStr"));
					mOrderPayEntity.setCouponInfoEntity(couponInfoEntity);
					JSONArray choose_coupon = couponInfo.optJSONArray("choose_coupon");

					// Non-object entries in choose_coupon are skipped. The list is set only when
					// the array is non-empty; otherwise the entity's previous list is left as it
					// was.
					if (choose_coupon != null && choose_coupon.length() > 0) {
						int size = choose_coupon.length();
						List<UserCheckedCouponEntity> userCheckedCouponEntityList = new ArrayList<>();
						for (int i = 0; i < size; ++i) {
							JSONObject jsonObject = choose_coupon.optJSONObject(i);
							if (jsonObject != null) {
								UserCheckedCouponEntity userCheckedCouponEntity = new UserCheckedCouponEntity();
								userCheckedCouponEntity.product_id = jsonObject.optString("product_id");
								userCheckedCouponEntity.user_coupon_id = jsonObject.optString("user_coupon_id");
								userCheckedCouponEntityList.add(userCheckedCouponEntity);
							}
						}
						mOrderPayEntity.setUserCheckedCouponEntityList(userCheckedCouponEntityList);
					}
				}

				JSONArray couponProdInfo = object.optJSONArray("couponProdInfo");
				if (couponProdInfo != null && couponProdInfo.length() > 0) {
					List<OrderConfirmSingleCourseEntity> coursePriceEntityList = new ArrayList<OrderConfirmSingleCourseEntity>();
					int num = couponProdInfo.length();
					for (int i = 0; i < num; ++i) {
						// The entity is built before the null check, but it is added only for
						// object elements. The product id comes from the key "id", not
						// "product_id".
						OrderConfirmSingleCourseEntity orderConfirmSingleCourseEntity = new OrderConfirmSingleCourseEntity();
						JSONObject jsonObject = couponProdInfo.optJSONObject(i);
						if (jsonObject != null) {
							orderConfirmSingleCourseEntity.product_id = jsonObject.optString("id");
							orderConfirmSingleCourseEntity.price = jsonObject.optString("price");
							coursePriceEntityList.add(orderConfirmSingleCourseEntity);
						}
					}

					mOrderPayEntity.setCoursePriceEntityList(coursePriceEntityList);
				}


				mOrderPayEntity.setProductPromType(object.optString("productPromType"));
				mOrderPayEntity.setOrderSource(object.optString("source"));

				//课程信息
				JSONArray jsonProductArray = object.optJSONArray("productInfo");
				// productInfo is an array of arrays, and each inner array is one group of courses.
				List<List<CourseMallEntity>> productInfoList = new ArrayList<List<CourseMallEntity>>();
				if (jsonProductArray != null && jsonProductArray.length() > 0) {
					for (int i = 0; i < jsonProductArray.length(); i++) {
						// optJSONArray returns null for an element that is not an array.
						// parseOrderConfirmCourse then returns an empty list, so the group is
						// still added and group positions match the server indexes.
						List<CourseMallEntity> courseMallEntities = parseOrderConfirmCourse(jsonProductArray.optJSONArray(i));
						productInfoList.add(courseMallEntities);
					}
					// The group list is stored only when the outer array is non-empty. An empty
					// productInfo leaves whatever list the entity had before.
					mOrderPayEntity.setOrderConfirmCourseList(productInfoList);
				}

				mOrderPayEntity.setAgreementUrl(object.optString("agreementUrl"));
				mOrderPayEntity.setOrderCouponTip(object.optString("couponTxt"));
				mOrderPayEntity.setIsLimit(object.optInt("isLimit"));
				// isSend follows the 1-means-true rule; a missing key or any other value gives
				// false.
				mOrderPayEntity.setSend(object.optInt("isSend") == 1);
				// 解析合同信息
				if (object.has("constractInfo")) {
					JSONObject constractInfo = object.optJSONObject("constractInfo");
					if (constractInfo != null) {
						OrderPayContractEntity payContractEntity = new OrderPayContractEntity();
						// The contract entity is attached before it is filled. Because the same
						// object is referenced, the setters that follow are still visible through
						// the order entity.
						mOrderPayEntity.setOrderPayContractEntity(payContractEntity);
						// isShow and isDefault default to 0 here, so a missing flag means hidden
						// and not preselected.
						payContractEntity.setShow(constractInfo.optInt("isShow", 0) == 1);
						payContractEntity.setDefault(constractInfo.optInt("isDefault", 0) == 1);
						payContractEntity.setConstractBtn(constractInfo.optString("constractBtn"));
						payContractEntity.setConstractDesc(constractInfo.optString("constractDesc"));
						payContractEntity.setConstractLink(constractInfo.optString("constractLink"));
					}
				}

				JSONObject promotionImgMap = object.optJSONObject("promotionImgMap");
				if (promotionImgMap != null) {
					// The promotion config is attached first and then filled, just like the
					// contract entity.
					PromotionConfig promotionConfig = new PromotionConfig();
					mOrderPayEntity.setPromoteConfig(promotionConfig);
					promotionConfig.setLock(promotionImgMap.optInt("lock"));
					promotionConfig.setPromotionBtnColor(promotionImgMap.optString("promotionBtnColor"));
					JSONObject promotionHeaderImg = promotionImgMap.optJSONObject("promotionHeaderImg");
					if (promotionHeaderImg != null) {
						// The two header image variants are read only when promotionHeaderImg is
						// an object. Otherwise the header fields stay unset while lock and button
						// colour are still filled.
						promotionConfig.setHeader3X(promotionHeaderImg.optString("3x"));
						promotionConfig.setHeaderX3X(promotionHeaderImg.optString("x3x"));
					}
				}
			}

		} catch (JSONException e1) {
			// A parse failure is reported through MobAgent with the inherited TAG and a fixed
			// label instead of being thrown. The caller still receives the partially filled
			// entity.
			MobAgent.httpResponseParserError(TAG, "orderConfirmParser",
					e1.getMessage());
		}
		return mOrderPayEntity;
	}

	/**
	 * Builds a three-level discount tree from the order promotion block: the dimension totals,
	 * then kinds from its "detail" array, then per-product items from each kind's own "detail"
	 * array. Returns null for a null block. Non-object elements are skipped at both levels, and a
	 * kind with no items keeps no product list.
	 */
	private DiscountDetailEntity.DimensionDetailEntity parserDimensionDetailEntity(JSONObject orderJsonObject) {
		if (orderJsonObject == null) {
			return null;
		}
		DiscountDetailEntity.DimensionDetailEntity dimensionDetailEntity = new DiscountDetailEntity.DimensionDetailEntity();
		dimensionDetailEntity.setTitle(orderJsonObject.optString("title"));
		dimensionDetailEntity.setPrice(orderJsonObject.optString("price"));
		dimensionDetailEntity.setReduced(orderJsonObject.optString("reduced"));
		JSONArray kindsArray = orderJsonObject.optJSONArray("detail");
		if (kindsArray != null && kindsArray.length() > 0) {
			int size = kindsArray.length();
			List<DiscountDetailEntity.KindDetailEntity> kindsList = new ArrayList<>();
			for (int i = 0; i < size; ++i) {
				JSONObject jsonObject = kindsArray.optJSONObject(i);
				if (jsonObject != null) {
					DiscountDetailEntity.KindDetailEntity kindDetailEntity = new DiscountDetailEntity.KindDetailEntity();
					kindDetailEntity.setKindName(jsonObject.optString("name"));
					kindDetailEntity.setKindPrice(jsonObject.optString("price"));
					kindDetailEntity.setPromotionType(jsonObject.optString("type"));
					JSONArray coursesArray = jsonObject.optJSONArray("detail");
					if (coursesArray != null && coursesArray.length() > 0) {
						int subSize = coursesArray.length();
						List<DiscountDetailEntity.DiscountItemEntity> coursesList = new ArrayList<>();
						for (int j = 0; j < subSize; ++j) {
							JSONObject courseJsonObject = coursesArray.optJSONObject(j);
							if (courseJsonObject != null) {
								DiscountDetailEntity.DiscountItemEntity discountItemEntity = new DiscountDetailEntity.DiscountItemEntity();
								discountItemEntity.setPrice(courseJsonObject.optString("price"));
								discountItemEntity.setProductName(courseJsonObject.optString("productName"));
								discountItemEntity.setProductSubject(courseJsonObject.optString("subjectName"));
								coursesList.add(discountItemEntity);
							}
						}
						kindDetailEntity.setProductList(coursesList);
					}
					kindsList.add(kindDetailEntity);
				}
			}
			// The kind list is attached only when the detail array is non-empty. An empty array
			// leaves the dimension's kind list unset, not set to an empty list.
			dimensionDetailEntity.setKindList(kindsList);
		}
		return dimensionDetailEntity;
	}

	/**
	 * Builds the same dimension, kind and item tree for the coupon block, using snake_case keys
	 * and the fixed title "优惠券". Both the confirm parse and the recalculation call it.
	 * couponPayEntityParser repeats the same mapping inline, so changes must be made in both
	 * places.
	 */
	private DiscountDetailEntity.DimensionDetailEntity parseCouponDimensionDetailEntity(JSONObject orderJsonObject) {
		if (orderJsonObject == null) {
			return null;
		}
		DiscountDetailEntity.DimensionDetailEntity dimensionDetailEntity = new DiscountDetailEntity.DimensionDetailEntity();
		dimensionDetailEntity.setTitle("优惠券");
		dimensionDetailEntity.setPrice(orderJsonObject.optString("total_discount"));
		dimensionDetailEntity.setReduced(orderJsonObject.optString("reduced"));
		// The kind list is always allocated, but it is attached only when coupon_detail is
		// non-empty.
		List<DiscountDetailEntity.KindDetailEntity> kindDetailEntityList = new ArrayList<>();
		JSONArray couponDetail = orderJsonObject.optJSONArray("coupon_detail");

		if (couponDetail != null && couponDetail.length() > 0) {
			for (int i = 0; i < couponDetail.length(); ++i) {
				// Each coupon_detail element is cast straight to JSONObject and then used, so
				// every element must be a non-null JSON object.
				JSONObject couponDetailObj = (JSONObject)couponDetail.opt(i);
				DiscountDetailEntity.KindDetailEntity kindDetailEntity = new DiscountDetailEntity.KindDetailEntity();
				kindDetailEntity.setKindName(couponDetailObj.optString("coupon_name"));
				kindDetailEntity.setKindPrice(couponDetailObj.optString("reduced_money"));
				kindDetailEntity.setPromotionType(couponDetailObj.optString("promotion_type"));
				JSONArray allocationInfo = couponDetailObj.optJSONArray("allocation_info");
				if (allocationInfo != null && allocationInfo.length() > 0) {
					List<DiscountDetailEntity.DiscountItemEntity> discountItemEntityList = new ArrayList<>();
					for (int j = 0; j < allocationInfo.length(); ++j) {
						// Each allocation_info element is dereferenced without a check, so it must
						// be a JSON object. Each one becomes an item showing how much of the
						// coupon went to which product.
						JSONObject jsonObject = allocationInfo.optJSONObject(j);
						DiscountDetailEntity.DiscountItemEntity discountItemEntity = new DiscountDetailEntity.DiscountItemEntity();
						discountItemEntity.setPrice(jsonObject.optString("reduced_money"));
						discountItemEntity.setProductName(jsonObject.optString("product_name"));
						discountItemEntity.setProductSubject(jsonObject.optString("subject_name"));
						discountItemEntityList.add(discountItemEntity);
					}

					kindDetailEntity.setProductList(discountItemEntityList);
				}
				kindDetailEntityList.add(kindDetailEntity);
			}

			dimensionDetailEntity.setKindList(kindDetailEntityList);
		}
		return dimensionDetailEntity;
	}

	/**
	 * 预售信息解析
	 */
	private PreSaleEntity setPreSaleEntity(JSONObject presaleInfo) {
		if (presaleInfo != null) {
			PreSaleEntity preSaleEntity = new PreSaleEntity();
			preSaleEntity.setCurrentStage(presaleInfo.optInt("currentStage"));
			JSONObject presaleStageOneObj = presaleInfo
					.optJSONObject("presaleStageOne");
			if (presaleStageOneObj != null) {
				preSaleEntity.setOneStepHint(presaleStageOneObj
						.optString("text"));
				preSaleEntity.setEarnestPrice(presaleStageOneObj
						.optString("earnestPrice"));
				preSaleEntity.setExpandPrice(presaleStageOneObj
						.optString("expandPrice"));
			}

			JSONObject presaleStageTwoObj = presaleInfo
					.optJSONObject("presaleStageTwo");
			if (presaleStageTwoObj != null) {
				preSaleEntity.setTwoStepHint(presaleStageTwoObj
						.optString("text"));
				preSaleEntity.setTailPrice(presaleStageTwoObj
						.optString("tailPrice"));
				preSaleEntity.setTailStartTime(presaleStageTwoObj
						.optString("tailStartTime"));
				preSaleEntity.setTailEndTime(presaleStageTwoObj
						.optString("tailEndTime"));
			}

			return preSaleEntity;
		}
		return null;
	}

	/**
	 * 付款类型解析
	 */
	private PayTypeEntity parsePayInfo(JSONObject jsonObject) {

		PayTypeEntity payTypeEntity = new PayTypeEntity();
		payTypeEntity.setPayTypeID(jsonObject.optInt("payTypeID"));
		payTypeEntity.setPayTypeName(jsonObject
				.optString("payTypeName"));
		payTypeEntity
				.setPayTip(jsonObject.optString("mark"));
		payTypeEntity
				.setSubTitle(jsonObject.optString("subTitle"));
		return payTypeEntity;
	}


	/**
	 * 课程信息及课程信息内容
	 */
	private List<CourseMallEntity> parseOrderConfirmCourse(JSONArray jsonCourse) throws JSONException {
		List<CourseMallEntity> lstCourse = new ArrayList<CourseMallEntity>();
		if (jsonCourse != null && jsonCourse.length() > 0) {
			for (int i = 0; i < jsonCourse.length(); i++) {
				JSONObject jsonTeacher = jsonCourse.getJSONObject(i);

				// Product type 201 is mapped to ExpandCouponEntity with camelCase keys. It is
				// added to the same list as courses, so callers must check the runtime type.
				if (jsonTeacher.optInt("product_type") == 201) {
					ExpandCouponEntity couponEntity = new ExpandCouponEntity();
					couponEntity.setProductId(jsonTeacher.optString("productId"));
					couponEntity.setProductName(jsonTeacher.optString("productName"));
					couponEntity.setProductNum(jsonTeacher.optInt("productNum"));
					couponEntity.setPrice(jsonTeacher.optString("price"));
					couponEntity.setValidDesc(jsonTeacher.optString("validDesc"));
					couponEntity.setDiscount(jsonTeacher.optString("discount"));
					couponEntity.setThreshold(jsonTeacher.optString("threshold"));
					lstCourse.add(couponEntity);
				} else {
					// Every other type becomes an OrderConfirmCourseEntity. The switch below fills
					// fields only for types 100, 230 and 202; any other type carries just its
					// product type.
					OrderConfirmCourseEntity mOrderConfirmCourseEntity = new OrderConfirmCourseEntity();
					mOrderConfirmCourseEntity.setProductType(jsonTeacher.optInt("product_type"));

					switch(mOrderConfirmCourseEntity.getProductType()){
						// Type 100 is the full course record, with time conflict, teachers,
						// promotions and gifts. It is the only case that reads the teacher and
						// gift arrays.
						case 100:
							JSONObject courseTimeConflictInfo = jsonTeacher.optJSONObject("courseTimeConflictInfo");
							// Conflict state and text are set only when courseTimeConflictInfo is
							// an object. A missing hasConflict reads as 0.
							if (courseTimeConflictInfo != null) {
								mOrderConfirmCourseEntity.setTimeConflictState(courseTimeConflictInfo.optInt("hasConflict"));
								mOrderConfirmCourseEntity.setTimeConflictText(courseTimeConflictInfo.optString("text"));
							}
							// The raw subject name is passed through SubjectUtil.subModSubjectName
							// with -1 before it is stored.
							mOrderConfirmCourseEntity.setSubjectName(SubjectUtil
									.subModSubjectName(jsonTeacher
											.optString("subject_name"), -1));
							mOrderConfirmCourseEntity.setCourseID(jsonTeacher.optString("course_id"));
							mOrderConfirmCourseEntity.setTotalSections(jsonTeacher.optString("total_sections"));
							mOrderConfirmCourseEntity.setCourseName(jsonTeacher
									.optString("course_name"));
							mOrderConfirmCourseEntity.setSubjectID(jsonTeacher
									.optInt("subject_id"));
							// The list price is stored as an int through optInt, while realPrice
							// stays a string. A price of "199.5" would therefore be stored as 199.
							mOrderConfirmCourseEntity.setCoursePrice(jsonTeacher
									.optInt("price"));
							mOrderConfirmCourseEntity.setRealPrice(jsonTeacher.optString("realPrice"));
							mOrderConfirmCourseEntity
									.setCourseStartDate(jsonTeacher
											.optString("schooltime_name"));
							mOrderConfirmCourseEntity.setCourseEndDate(jsonTeacher
									.optString("end_date"));
							mOrderConfirmCourseEntity.setCourseType(jsonTeacher
									.optInt("is_live"));
							mOrderConfirmCourseEntity
									.setSecondTitle(jsonTeacher
											.optString("planName"));
							mOrderConfirmCourseEntity
									.setLabel(jsonTeacher
											.optString("label"));
							mOrderConfirmCourseEntity.setSourceId(jsonTeacher.optString("sourceId"));
							// promotionAmt falls back to "0" instead of an empty string, so
							// display code can treat it as a number when the key is missing.
							mOrderConfirmCourseEntity.setPromotionAmt(jsonTeacher.optString("promotionAmt", "0"));
							mOrderConfirmCourseEntity.setPromotionType(jsonTeacher.optString("promotionType"));

							JSONArray promotionDescs = jsonTeacher.optJSONArray("promotion_descs");
							// optString(k) turns non-string elements into their text form. The
							// list is attached only when the array is non-empty.
							if (promotionDescs != null && promotionDescs.length() > 0) {
								List<String> promotionDescList = new ArrayList<>();
								for (int k = 0; k < promotionDescs.length(); ++k) {
									promotionDescList.add(promotionDescs.optString(k));
								}

								mOrderConfirmCourseEntity.setPromotionDescs(promotionDescList);
							}

							JSONArray jsonTeacherMain = jsonTeacher.optJSONArray("main_teacher");
							if (jsonTeacherMain != null
									&& jsonTeacherMain.length() > 0) {
								for (int j = 0; j < jsonTeacherMain.length(); j++) {
									CourseMallTeacherEntity mallTeacherMain = new CourseMallTeacherEntity(
											jsonTeacherMain.getJSONObject(j)
													.optString("teacher_name"));
									// A missing or non-numeric teacher_type gives 0, and the
									// teacher is still added.
									mallTeacherMain.setType(jsonTeacherMain.getJSONObject(j)
											.optInt("teacher_type"));
									// The existing list returned by getLstMainTeacher is appended
									// to, so teachers accumulate on the entity in server order.
									mallTeacherMain.setTitle(jsonTeacherMain.optJSONObject(j).optString("title"));
									mOrderConfirmCourseEntity.getLstMainTeacher().add(
											mallTeacherMain);
								}

							}
							// The counselor array is read only when the key exists. Each element
							// must be a JSON object, because getJSONObject throws JSONException
							// otherwise.
							if (jsonTeacher.has("counselor_teacher")) {
								JSONArray jsonTeacherAssistant = jsonTeacher
										.optJSONArray("counselor_teacher");
								for (int j = 0; j < jsonTeacherAssistant.length(); j++) {
									JSONObject jsonObj = jsonTeacherAssistant.getJSONObject(j);
									CourseMallTeacherEntity mallTeacherAssistant = new CourseMallTeacherEntity(
											jsonObj
													.optString("teacher_name"));
									mallTeacherAssistant.setType(jsonObj
											.optInt("teacher_type"));
									mallTeacherAssistant.setTitle(jsonObj.optString("title"));
									mOrderConfirmCourseEntity
											.getLstCoachTeacher()
											.add(mallTeacherAssistant);
								}
							}
							if (jsonTeacher.has("foreign_teacher")) {
								// getJSONArray throws JSONException if foreign_teacher is present
								// but not an array, which ends the confirm parse at this course.
								JSONArray jsonTeacherForeign = jsonTeacher.getJSONArray("foreign_teacher");
								for (int j = 0; j < jsonTeacherForeign.length(); j++) {
									CourseMallTeacherEntity mallTeacherForeign = new CourseMallTeacherEntity(
											jsonTeacherForeign.getJSONObject(j)
													.optString("teacher_name"));
									mallTeacherForeign.setType(jsonTeacherForeign.getJSONObject(j)
											.optInt("teacher_type"));
									mallTeacherForeign.setTitle(jsonTeacherForeign.optJSONObject(j).optString("title"));
									mOrderConfirmCourseEntity
											.getLstForeignTeacher()
											.add(mallTeacherForeign);
								}
							}

							JSONArray givDesc = jsonTeacher.optJSONArray("buygift_info");
							// Each buygift_info element becomes one entry. An entry with an empty
							// giftProductName is still added, but with no name or count set.
							if (givDesc!= null && givDesc.length() > 0 ) {
								List<OrderProductGiveawayEntity.GiveAwayInfoEntity> list = new ArrayList<OrderProductGiveawayEntity.GiveAwayInfoEntity>();
								for (int k = 0; k < givDesc.length(); k++){
									OrderProductGiveawayEntity.GiveAwayInfoEntity  giveAwayInfoEntity = new OrderProductGiveawayEntity.GiveAwayInfoEntity();

									JSONObject obj = givDesc.optJSONObject(k);
									String name = obj.optString("giftProductName");
									// The gift count defaults to 1 when missing and is stored as a
									// string, so a missing count gives "1" and a count of 3 gives
									// "3".
									int num = obj.optInt("giftProductNum", 1);
									if (!android.text.TextUtils.isEmpty(name)) {
										giveAwayInfoEntity.setProductName(name);
										giveAwayInfoEntity.setProductNum(String.valueOf(num));
									}
									list.add(giveAwayInfoEntity);
								}
								mOrderConfirmCourseEntity.setBuyGiftInfo(list);
							}

							JSONObject buygiftDetail = jsonTeacher.optJSONObject("buygift_detail");
							// goodsData and othersData are parsed separately. The second argument
							// tells the helper which list shape to build, and a missing part gives
							// null.
							if (buygiftDetail != null) {
								OrderProductGiveawayEntity.BuyGiftDetailEntity buyGiftDetailEntity = new OrderProductGiveawayEntity.BuyGiftDetailEntity();
								buyGiftDetailEntity.setGoodsData(parseBuyGiftDetailItem(buygiftDetail.optJSONObject("goodsData"), "goodsData"));
								buyGiftDetailEntity.setOthersData(parseBuyGiftDetailItem(buygiftDetail.optJSONObject("othersData"), "othersData"));
								mOrderConfirmCourseEntity.setBuyGiftDetail(buyGiftDetailEntity);
							}
							break;
						case 230:
							// Type 230 reuses the course fields with camelCase keys: productName
							// becomes the course name, subTitle goes into the start date slot, and
							// productId becomes the course id.
							mOrderConfirmCourseEntity.setCourseName(jsonTeacher.optString("productName"));
							mOrderConfirmCourseEntity.setCourseStartDate(jsonTeacher.optString("subTitle"));
							mOrderConfirmCourseEntity.setCoursePrice(jsonTeacher.optInt("price"));
							mOrderConfirmCourseEntity.setRealPrice(jsonTeacher.optString("realPrice"));
							mOrderConfirmCourseEntity.setCourseID(jsonTeacher.optString("productId"));
							break;
						case 202:
							// Type 202 maps e_card_name, second_title and e_card_id into the same
							// course name, start date and id slots.
							mOrderConfirmCourseEntity.setCourseName(jsonTeacher.optString("e_card_name"));
							mOrderConfirmCourseEntity.setCourseStartDate(jsonTeacher.optString("second_title"));
							mOrderConfirmCourseEntity.setCoursePrice(jsonTeacher.optInt("price"));
							mOrderConfirmCourseEntity.setRealPrice(jsonTeacher.optString("realPrice"));
							mOrderConfirmCourseEntity.setCourseID(jsonTeacher.optString("e_card_id"));
							break;
					}

					// The entity is added for every non-201 type, including types the switch does
					// not handle.
					lstCourse.add(mOrderConfirmCourseEntity);
				}

			}
		}
		return lstCourse;
	}

	/**
	 * Builds one part of the buy-gift detail. The type string is both stored and used to pick the
	 * list shape: only the exact value "othersData" gives the other-gift list, and any other value
	 * gives the product gift list. A null object gives null.
	 */
	private OrderProductGiveawayEntity.BuyGiftDetailItemEntity parseBuyGiftDetailItem(JSONObject goodsData, String goodsDataType) {
		if (goodsData == null) {
			return null;
		}
		OrderProductGiveawayEntity.BuyGiftDetailItemEntity buyGiftDetailItemEntity = new OrderProductGiveawayEntity.BuyGiftDetailItemEntity();
		buyGiftDetailItemEntity.setType(goodsDataType);
		buyGiftDetailItemEntity.setAllProducPrice(goodsData.optString("allProducPrice"));
		buyGiftDetailItemEntity.setGiftProductNum(goodsData.optString("giftProductNum"));
		buyGiftDetailItemEntity.setGiftproductDesc(goodsData.optString("giftproductDesc"));
		JSONArray giftsDetails = goodsData.optJSONArray("giftsDetails");
		// Only null is checked here, not length. An empty giftsDetails array gives an empty list,
		// not null. Each element is dereferenced directly, so it must be a JSON object.
		if (giftsDetails != null) {
			if ("othersData".equals(goodsDataType)) {
				List<OrderProductGiveawayEntity.OtherDataItemEntity> otherDataItemEntityList = new ArrayList<>();
				for (int i = 0; i < giftsDetails.length(); ++i) {
					JSONObject giftsDetail = giftsDetails.optJSONObject(i);
					OrderProductGiveawayEntity.OtherDataItemEntity otherDataItemEntity = new OrderProductGiveawayEntity.OtherDataItemEntity();
					otherDataItemEntity.setGiftType(giftsDetail.optInt("giftType"));
					otherDataItemEntity.setGiftTypeName(giftsDetail.optString("giftTypeName"));

					// giftProductNames is JSON text parsed by JsonUtil. If that parse fails, the
					// names stay unset but the entry is still added.
					try {
						if (giftsDetail.optString("giftProductNames") != null) {
							otherDataItemEntity.setGiftProductNames(JsonUtil.fromJsonList(giftsDetail.optString("giftProductNames"), String.class));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}


					otherDataItemEntityList.add(otherDataItemEntity);
				}
				buyGiftDetailItemEntity.setOtherGiftsDetails(otherDataItemEntityList);
			} else {
				List<OrderProductGiveawayEntity.GiveAwayInfoEntity> giveAwayInfoEntityList = new ArrayList<>();
				// The non-othersData branch builds GiveAwayInfoEntity rows from giftProductName
				// and giftProductPrice.
				for (int i = 0; i < giftsDetails.length(); ++i) {
					JSONObject giftsDetail = giftsDetails.optJSONObject(i);
					OrderProductGiveawayEntity.GiveAwayInfoEntity giveAwayInfoEntity = new OrderProductGiveawayEntity.GiveAwayInfoEntity();
					giveAwayInfoEntity.setProductName(giftsDetail.optString("giftProductName"));
					giveAwayInfoEntity.setProductNum(giftsDetail.optString("giftProductPrice"));
					giveAwayInfoEntityList.add(giveAwayInfoEntity);
				}
				buyGiftDetailItemEntity.setGiftsDetails(giveAwayInfoEntityList);
			}

		}
		return buyGiftDetailItemEntity;
	}

	/**
	 * 解析优惠后价格
	 */
	public OrderPayEntity parserRecalculateOrderPriceJsonObject(
			OrderPayEntity mOrderPayEntity, ResponseEntity responseEntity) {
		// There is no try block here. The entity passed in and the payload must both be non-null,
		// or the NullPointerException reaches the caller. The same instance is updated and
		// returned.
		JSONObject object = (JSONObject) responseEntity.getJsonObject();
		mOrderPayEntity.setRealPrice(object.optString("realPayPrice"));
		mOrderPayEntity.setRealPayPriceNum(object.optInt("realPayPriceNum"));

		// The coupon summary is cleared before re-reading. A response without couponInfo therefore
		// removes the earlier summary instead of leaving a stale one.
		mOrderPayEntity.setCouponInfoEntity(null);
		JSONObject couponInfo = object.optJSONObject("couponInfo");
		if (couponInfo != null) {
			CouponInfoEntity couponInfoEntity = new CouponInfoEntity();
			couponInfoEntity.setCouponText(couponInfo.optString("couponTxt"));
			couponInfoEntity.setCheckedState(couponInfo.optInt("isChecked"));
			couponInfoEntity.setPrice(couponInfo.optString("couponPrice"));
			couponInfoEntity.setStrPrice(couponInfo.optString("couponPriceStr"));
			mOrderPayEntity.setCouponInfoEntity(couponInfoEntity);
		}

		// Gold coin data is cleared the same way before rebuilding it with the mapping used in the
		// confirm parse.
		mOrderPayEntity.setGoldCoinEntity(null);
		if(object.optJSONObject("goldInfo") != null ) {
			JSONObject goldjson = object.optJSONObject("goldInfo");
			GoldCoinEntity gold = new GoldCoinEntity();
			gold.display = goldjson.optInt("display");
			gold.allAvailableNum = goldjson.optInt("all_available_num");
			gold.deductionNum = goldjson.optInt("deduction_num");
			gold.deductionPrice = goldjson.optString("deduction_price");
			gold.deductionPriceAmount = goldjson.optInt("deduction_price_amount");
			gold.deductionText = goldjson.optString("deduction_text");
			if (goldjson.optJSONObject("deduction_desc") != null ) {
				JSONObject deductionDesc = goldjson.optJSONObject("deduction_desc");
				GoldCoinEntity.DeductionDsc deductionDsc = new GoldCoinEntity.DeductionDsc();
				deductionDsc.title = deductionDesc.optString("title");

				try {
					if (deductionDesc.optString("content") != null) {
						deductionDsc.content = JsonUtil.fromJsonList(deductionDesc.optString("content"), String.class);
					}
					gold.deductionDsc = deductionDsc;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			mOrderPayEntity.setGoldCoinEntity(gold);
		}

		// The discount tree is updated only if the confirm parse created it. The order-level
		// promotion detail is kept, while the total and coupon detail are reset first. For
		// example, couponProm with reduced_money 30 gives a total of 30; without couponProm the
		// total is 0 and the coupon detail is null.
		if (mOrderPayEntity.getDiscountDetailEntity() != null) {
			DiscountDetailEntity dimensionDetailEntity = mOrderPayEntity.getDiscountDetailEntity();
			// allPromoPrice is read from the top level here, not from a promotionDetail wrapper as
			// in the confirm parse.
			dimensionDetailEntity.setStringTotalPrice(object.optString("allPromoPrice"));
			dimensionDetailEntity.setTotalPrice(0);
			dimensionDetailEntity.setCouponDetailEntity(null);

			JSONObject couponProm = object.optJSONObject("couponProm");
			if (couponProm != null) {
				dimensionDetailEntity.setTotalPrice(couponProm.optInt("reduced_money"));
				dimensionDetailEntity.setCouponDetailEntity(parseCouponDimensionDetailEntity(couponProm));
			}
		}
		// The prepaid reduction fields are overwritten on every call, and a missing key gives an
		// empty string.
		String prepaidReduced = object.optString("prepaidReduced");
		mOrderPayEntity.setPrepaidReduced(prepaidReduced);
		String prepaidReducedAmount = object.optString("prepaidReducedAmount");
		mOrderPayEntity.setPrepaidReducedAmount(prepaidReducedAmount);

		return mOrderPayEntity;
	}

	/**
	 * 解析订单提交并且生成订单
	 */
	public OrderPayEntity orderPayParser(OrderPayEntity mOrderPayEntity, ResponseEntity responseEntity) {
		// A fresh entity replaces the parameter, so the argument's contents are neither read nor
		// changed. Only the returned object carries the submission result.
		mOrderPayEntity = new OrderPayEntity();
		JSONObject object = (JSONObject) responseEntity.getJsonObject();

		mOrderPayEntity.setStatus(object.optInt("status"));
		mOrderPayEntity.setErrorMsg(object.optString("msg"));
		// payData is stored as the pay URL, and payCode becomes the id of a new PayTypeEntity
		// attached to the order.
		mOrderPayEntity.setPayURL(object.optString("payData"));
		mOrderPayEntity.setOrderNum(object.optString("orderNum"));
		PayTypeEntity mPayTypeEntity = new PayTypeEntity();
		mPayTypeEntity.setPayTypeID(object.optInt("payCode"));
		mOrderPayEntity.setPayTypeEntity(mPayTypeEntity);
		if (object != null) {
			CartVerifyResultEntity cartVerifyResultEntity = new CartVerifyResultEntity();
			// The cart verification result is read by CartVerifyResultEntity itself from the same
			// top-level object.
			cartVerifyResultEntity.parseJsonObject(object);
			mOrderPayEntity.setCartVerifyResultEntity(cartVerifyResultEntity);
		}
		return mOrderPayEntity;
	}

	/**
	 * 解析订单支付成功
	 */
	public OrderSuccessEntity parserOrderPaySuccess(ResponseEntity responseEntity) {
		// Returns null for a null response, a null payload, or any exception during parsing. A
		// non-null result means every section reached the end without throwing.
		if (responseEntity == null) {
			return null;
		}

		JSONObject json = (JSONObject) responseEntity.getJsonObject();

		if (json == null) {
			return null;
		}

		try {
			OrderSuccessEntity orderSuccessEntity = new OrderSuccessEntity();
			JSONArray courses = json.optJSONArray("courses");

			// Non-object course entries are skipped. The list is sized to the array length, but it
			// may hold fewer items.
			if (courses != null && courses.length() > 0) {
				int courseSize = courses.length();
				List<OrderCourseEntity> courseList = new ArrayList<>(courseSize);
				for (int i = 0; i < courseSize; ++i) {
					JSONObject course = courses.optJSONObject(i);
					if (course != null) {
						OrderCourseEntity orderCourseEntity = new OrderCourseEntity();
						orderCourseEntity.setId(course.optInt("id"));
						orderCourseEntity.setGradeIds(course.optString("gradeIds"));
						orderCourseEntity.setSubjectIds(course.optString("subjectIds"));
						orderCourseEntity.setCourseType(course.optString("courseType"));
						orderCourseEntity.setCategory(course.optInt("category"));
						courseList.add(orderCourseEntity);
					}
				}

				orderSuccessEntity.setCourses(courseList);
			}

			JSONObject orderInfo = json.optJSONObject("orderInfo");
			if (orderInfo != null) {
				OrderInfoEntity orderInfoEntity = new OrderInfoEntity();
				orderInfoEntity.setType(orderInfo.optInt("type"));
				orderInfoEntity.setOrderNumber(orderInfo.optString("orderNumber"));
				orderInfoEntity.setStatus(orderInfo.optInt("status"));
				orderInfoEntity.setPrice(orderInfo.optString("price"));
				orderInfoEntity.setPayTypeName(orderInfo.optString("payTypeName"));
				orderInfoEntity.setPayType(orderInfo.optInt("payType"));
				orderInfoEntity.setPayTime(orderInfo.optString("payTime"));
				// productType defaults to 100 when missing, unlike most ints here, which default
				// to 0.
				orderInfoEntity.setProductType(orderInfo.optInt("productType", 100));
				JSONObject prepayment = orderInfo.optJSONObject("prepayment");
				// Presale payment stages are attached only when prepayment is an object. Its times
				// and messages are kept as strings.
				if (prepayment != null) {
					OrderPrepaymentEntity prepaymentEntity = new OrderPrepaymentEntity();
					prepaymentEntity.setStage(prepayment.optInt("stage"));
					prepaymentEntity.setTailPrice(prepayment.optString("tailPrice"));
					prepaymentEntity.setEarnestPrice(prepayment.optString("earnestPrice"));
					prepaymentEntity.setPrepaymentStartTime(prepayment.optString("prepaymentStartTime"));
					prepaymentEntity.setPrepaymentEndTime(prepayment.optString("prepaymentEndTime"));
					prepaymentEntity.setFullPaymentStartTime(prepayment.optString("fullPaymentStartTime"));
					prepaymentEntity.setFullPaymentEndTime(prepayment.optString("fullPaymentEndTime"));
					prepaymentEntity.setEarnestMsg(prepayment.optString("earnestMsg"));
					prepaymentEntity.setTailMsg(prepayment.optString("tailMsg"));
					orderInfoEntity.setPrepayment(prepaymentEntity);
				}

				JSONObject timeCard = orderInfo.optJSONObject("timeCard");
				// Time card data is attached only when the object is present. Grade and subject
				// ids stay as raw strings.
				if (timeCard != null) {
					OrderTimeCardEntity orderTimeCardEntity = new OrderTimeCardEntity();
					orderTimeCardEntity.setStage(timeCard.optInt("stage"));
					orderTimeCardEntity.setLiteracyListUrl(timeCard.optString("literacyListUrl"));
					orderTimeCardEntity.setTimeCardGradeIds(timeCard.optString("timeCardGradeIds"));
					orderTimeCardEntity.setTimeCardSubjectIds(timeCard.optString("timeCardSubjectIds"));
					orderTimeCardEntity.setTimeCardTag(timeCard.optString("timeCardTag"));
					orderInfoEntity.setTimeCard(orderTimeCardEntity);
				}
				orderSuccessEntity.setOrderInfo(orderInfoEntity);
			}

			JSONObject couponInfo = json.optJSONObject("couponModule");
			if (couponInfo != null) {
				// This is OrderSuccessEntity's nested CouponInfoEntity, not the top-level
				// CouponInfoEntity used by the confirm parse. Its link comes from couponLookUrl.
				OrderSuccessEntity.CouponInfoEntity couponInfoEntity = new OrderSuccessEntity.CouponInfoEntity();
				couponInfoEntity.setCouponLinkUrl(couponInfo.optString("couponLookUrl"));

				JSONArray couponArray = couponInfo.optJSONArray("list");
				if (couponArray != null && couponArray.length() > 0) {
					int couponSize = couponArray.length();
					List<OrderSuccessEntity.CouponItemEntity> couponItemEntityList = new ArrayList<>();
					for (int i = 0; i < couponSize; ++i) {
						JSONObject jsonObject = couponArray.optJSONObject(i);
						if (jsonObject != null) {
							OrderSuccessEntity.CouponItemEntity couponItemEntity = new OrderSuccessEntity.CouponItemEntity();
							couponItemEntity.setTitle(jsonObject.optString("title"));
							couponItemEntity.setContent(jsonObject.optString("content"));
							couponItemEntityList.add(couponItemEntity);
						}
					}
					couponInfoEntity.setCouponItemList(couponItemEntityList);
				}
				orderSuccessEntity.setCouponInfoEntity(couponInfoEntity);
			}

			JSONObject counselorJson = json.optJSONObject("counselor");
			if (counselorJson != null) {
				OrderCounselorEntity orderCounselorEntity = new OrderCounselorEntity();
				orderCounselorEntity.setName(counselorJson.optString("name"));
				orderCounselorEntity.setWechatId(counselorJson.optString("wechatId"));
				orderCounselorEntity.setWechatImgUrl(counselorJson.optString("wechatImgUrl"));
				orderSuccessEntity.setCounselor(orderCounselorEntity);
			}

			// Keys are case-sensitive: QQGroup and QQNum must match exactly, or the group is left
			// unset.
			JSONObject qqJson = json.optJSONObject("QQGroup");
			if (qqJson != null) {
				OrderQQGroupEntity orderQQGroupEntity = new OrderQQGroupEntity();
				orderQQGroupEntity.setQQNum(qqJson.optString("QQNum"));
				orderQQGroupEntity.setWebIdOrIPhoneKey(qqJson.optString("webIdOrIPhoneKey"));
				orderQQGroupEntity.setAndroidKey(qqJson.optString("androidKey"));
				orderSuccessEntity.setQQGroup(orderQQGroupEntity);
			}

			JSONObject grouponInfoJson = json.optJSONObject("grouponInfo");
			if (grouponInfoJson != null) {
				OrderGrouponInfoEntity grouponInfoEntity = new OrderGrouponInfoEntity();
				JSONArray userInfoJsonArray = grouponInfoJson.optJSONArray("userInfo");
				// Only object entries become users. The user list is attached only when the array
				// is non-empty, so an empty array leaves it unset.
				if (userInfoJsonArray != null && userInfoJsonArray.length() > 0) {
					ArrayList<OrderGrouponInfoEntity.UserInfoEntity> userInfoEntityList = new ArrayList<>();
					for (int i = 0; i < userInfoJsonArray.length(); ++i) {
						JSONObject userInfoJson = userInfoJsonArray.optJSONObject(i);
						if (userInfoJson != null) {
							OrderGrouponInfoEntity.UserInfoEntity userInfoEntity = new OrderGrouponInfoEntity.UserInfoEntity();
							userInfoEntity.setIsGroupMaster(userInfoJson.optInt("isGroupMaster"));
							userInfoEntity.setName(userInfoJson.optString("name"));
							userInfoEntity.setAvatarPath(userInfoJson.optString("avatarPath"));
							userInfoEntity.setStuId(userInfoJson.optString("stuId"));
							userInfoEntityList.add(userInfoEntity);
						}
					}

					grouponInfoEntity.setUserInfo(userInfoEntityList);
				}

				JSONObject grouponDetailJson = grouponInfoJson.optJSONObject("grouponDetail");
				if (grouponDetailJson != null) {
					OrderGrouponInfoEntity.OrderGrouponDetailEntity grouponDetailEntity = new OrderGrouponInfoEntity.OrderGrouponDetailEntity();
					grouponDetailEntity.setGrouponOrderNum(grouponDetailJson.optString("grouponOrderNum"));
					// endTime is read as an int, so a value that does not fit in an int is
					// truncated by optInt's conversion.
					grouponDetailEntity.setEndTime(grouponDetailJson.optInt("endTime"));
					grouponDetailEntity.setStatus(grouponDetailJson.optInt("status"));
					grouponDetailEntity.setRemainingNum(grouponDetailJson.optInt("remainingNum"));
					grouponDetailEntity.setGrouponNum(grouponDetailJson.optInt("grouponNum"));
					grouponDetailEntity.setGrouponProType(grouponDetailJson.optInt("grouponProType"));
					grouponDetailEntity.setIsGroupMaster(grouponDetailJson.optInt("isGroupMaster"));
					grouponDetailEntity.setGroupPosterUrl(grouponDetailJson.optString("groupPosterUrl"));
					grouponInfoEntity.setGrouponDetail(grouponDetailEntity);
				}
				orderSuccessEntity.setGrouponInfo(grouponInfoEntity);
			}


			orderSuccessEntity.setGiveCoursePrimaryText(json.optString("giveCoursePrimaryText"));
			orderSuccessEntity.setGiveCourseSecondaryText(json.optString("giveCourseSecondaryText"));
			orderSuccessEntity.setChangeTimeText(json.optString("changeTimeText"));
			orderSuccessEntity.setStuCourseId(json.optString("stuCourseId"));
			orderSuccessEntity.setPromotionId(json.optString("promotionId"));
			orderSuccessEntity.setGiveCourseType(json.optString("giveCourseType"));
			orderSuccessEntity.setGiveCourseId(json.optString("giveCourseId"));
			// The courseList array, possibly null, is handed to the inherited parserCourseList.
			orderSuccessEntity.setCourseList(parserCourseList(json.optJSONArray("courseList")));
			JSONObject routeJumpRules = json.optJSONObject("routeJumpRules");
			if (routeJumpRules != null) {
				// isOrigin defaults to 1 when routeJumpRules exists but lacks the key. Without
				// routeJumpRules, neither router target nor path is set.
				orderSuccessEntity.setRouterTarget(routeJumpRules.optInt("isOrigin", 1));
				JSONObject rules = routeJumpRules.optJSONObject("rules");
				if (rules != null) {
					orderSuccessEntity.setRouterPath(rules.optString("url"));
				}
			}

			orderSuccessEntity.setShowAd(json.optInt("showAD"));
			String showImg = json.optString("showImg");
			// A non-empty showImg gates the whole renewal poster. Without it, posterImgUrl,
			// shareInfo and poster are ignored even if present.
			if (!TextUtils.isEmpty(showImg)) {
				OrderRenewPosterEntity orderRenewPosterEntity = new OrderRenewPosterEntity();
				// The poster entity is attached before it is filled. It is the same object, so the
				// later setters still apply.
				orderSuccessEntity.setOrderRenewPosterEntity(orderRenewPosterEntity);
				orderRenewPosterEntity.setShowImg(showImg);
				orderRenewPosterEntity.setPosterImgUrl(json.optString("posterImgUrl"));
				JSONObject shareInfo = json.optJSONObject("shareInfo");
				if (shareInfo != null) {
					OrderRenewPosterEntity.ShareInfo shareInfoModel = new OrderRenewPosterEntity.ShareInfo();
					shareInfoModel.setDesc(shareInfo.optString("desc"));
					shareInfoModel.setTitle(shareInfo.optString("title"));
					shareInfoModel.setUrl(shareInfo.optString("shareUrl"));
					orderRenewPosterEntity.setShareInfo(shareInfoModel);
				}
				JSONObject poster = json.optJSONObject("poster");
				if (poster != null) {
					orderRenewPosterEntity.setBgUrl(poster.optString("bgUrl"));
					// Text layers come from diyData.list. Each one gets its x and y through
					// parserXY, and missing coordinates are 0.
					JSONObject diyData = poster.optJSONObject("diyData");
					if (diyData != null) {
						JSONArray textJsonArray = diyData.optJSONArray("list");
						if (textJsonArray != null && textJsonArray.length() > 0) {
							List<OrderRenewPosterEntity.TextEntity> textEntityList = new ArrayList<>();
							orderRenewPosterEntity.setTextEntities(textEntityList);
							for (int i = 0; i < textJsonArray.length(); ++i) {
								JSONObject textJson = textJsonArray.optJSONObject(i);
								if (textJson != null) {
									OrderRenewPosterEntity.TextEntity textEntity = new OrderRenewPosterEntity.TextEntity();
									parserXY(textJson, textEntity);
									textEntity.setColor(textJson.optString("color"));
									textEntity.setSize(textJson.optString("size"));
									textEntity.setText(textJson.optString("text"));
									textEntityList.add(textEntity);
								}

							}
						}
					}

					// Header images carry both a position and a size. Missing values of either
					// give 0.
					JSONArray headerJsonArray = poster.optJSONArray("headImgs");
					if (headerJsonArray != null && headerJsonArray.length() > 0) {
						List<OrderRenewPosterEntity.HeaderEntity> headerEntityList = new ArrayList<>();
						orderRenewPosterEntity.setHeaderEntities(headerEntityList);
						for (int i = 0; i < headerJsonArray.length(); ++i) {
							JSONObject headerJson = headerJsonArray.optJSONObject(i);
							if (headerJson != null) {
								OrderRenewPosterEntity.HeaderEntity headerEntity = new OrderRenewPosterEntity.HeaderEntity();
								parserXY(headerJson, headerEntity);
								parserWH(headerJson, headerEntity);
								headerEntity.setHeadUrl(headerJson.optString("headUrl"));
								headerEntity.setShape(headerJson.optInt("shape"));
								headerEntityList.add(headerEntity);
							}
						}
					}

					// QR codes are placed like header images; dataCon holds their content.
					JSONArray qrJsonArray = poster.optJSONArray("qrCodes");
					if (qrJsonArray != null && qrJsonArray.length() > 0) {
						List<OrderRenewPosterEntity.QREntity> qrEntityList = new ArrayList<>();
						orderRenewPosterEntity.setQrEntities(qrEntityList);
						for (int i = 0; i < qrJsonArray.length(); ++i) {
							JSONObject qrJson = qrJsonArray.optJSONObject(i);
							if (qrJson != null) {
								OrderRenewPosterEntity.QREntity qrEntity = new OrderRenewPosterEntity.QREntity();
								parserXY(qrJson, qrEntity);
								parserWH(qrJson, qrEntity);
								qrEntity.setDataCon(qrJson.optString("dataCon"));
								qrEntityList.add(qrEntity);
							}
						}

					}
				}
			}
			// getCourseServerInfo returns null instead of throwing, so a missing or bad
			// courseServerInfo does not discard the rest of the result.
			orderSuccessEntity.setCourseServerInfo(getCourseServerInfo(json));
			return orderSuccessEntity;
		} catch (Exception e) {
			// Any exception, including NullPointerException or ClassCastException, is reported and
			// the method falls through to return null.
			MobAgent.httpResponseParserError(TAG, "orderPaySuccessParser",
					e.getMessage());
		}
		return null;
	}


	/**
	 * Applies the same mapping to a raw JSON string instead of a ResponseEntity. Malformed text
	 * throws JSONException at construction, which is caught and gives null. The body duplicates
	 * the ResponseEntity overload, so any field change must be made in both.
	 */
	public OrderSuccessEntity parserOrderPaySuccess(String jsonString) {

        try {
            JSONObject json = new JSONObject(jsonString);
            OrderSuccessEntity orderSuccessEntity = new OrderSuccessEntity();
            JSONArray courses = json.optJSONArray("courses");

            if (courses != null && courses.length() > 0) {
                int courseSize = courses.length();
                List<OrderCourseEntity> courseList = new ArrayList<>(courseSize);
                for (int i = 0; i < courseSize; ++i) {
                    JSONObject course = courses.optJSONObject(i);
                    if (course != null) {
                        OrderCourseEntity orderCourseEntity = new OrderCourseEntity();
                        orderCourseEntity.setId(course.optInt("id"));
                        orderCourseEntity.setGradeIds(course.optString("gradeIds"));
                        orderCourseEntity.setSubjectIds(course.optString("subjectIds"));
                        orderCourseEntity.setCourseType(course.optString("courseType"));
                        orderCourseEntity.setCategory(course.optInt("category"));
                        courseList.add(orderCourseEntity);
                    }
                }

                orderSuccessEntity.setCourses(courseList);
            }

            JSONObject orderInfo = json.optJSONObject("orderInfo");
            if (orderInfo != null) {
                OrderInfoEntity orderInfoEntity = new OrderInfoEntity();
                orderInfoEntity.setType(orderInfo.optInt("type"));
                orderInfoEntity.setOrderNumber(orderInfo.optString("orderNumber"));
                orderInfoEntity.setStatus(orderInfo.optInt("status"));
                orderInfoEntity.setPrice(orderInfo.optString("price"));
                orderInfoEntity.setPayTypeName(orderInfo.optString("payTypeName"));
                orderInfoEntity.setPayType(orderInfo.optInt("payType"));
                orderInfoEntity.setPayTime(orderInfo.optString("payTime"));
				// Same productType default of 100 as the ResponseEntity overload.
				orderInfoEntity.setProductType(orderInfo.optInt("productType", 100));
                JSONObject prepayment = orderInfo.optJSONObject("prepayment");
                if (prepayment != null) {
                    OrderPrepaymentEntity prepaymentEntity = new OrderPrepaymentEntity();
                    prepaymentEntity.setStage(prepayment.optInt("stage"));
                    prepaymentEntity.setTailPrice(prepayment.optString("tailPrice"));
                    prepaymentEntity.setEarnestPrice(prepayment.optString("earnestPrice"));
                    prepaymentEntity.setPrepaymentStartTime(prepayment.optString("prepaymentStartTime"));
                    prepaymentEntity.setPrepaymentEndTime(prepayment.optString("prepaymentEndTime"));
                    prepaymentEntity.setFullPaymentStartTime(prepayment.optString("fullPaymentStartTime"));
                    prepaymentEntity.setFullPaymentEndTime(prepayment.optString("fullPaymentEndTime"));
                    prepaymentEntity.setEarnestMsg(prepayment.optString("earnestMsg"));
                    prepaymentEntity.setTailMsg(prepayment.optString("tailMsg"));
                    orderInfoEntity.setPrepayment(prepaymentEntity);
                }

                JSONObject timeCard = orderInfo.optJSONObject("timeCard");
                if (timeCard != null) {
                    OrderTimeCardEntity orderTimeCardEntity = new OrderTimeCardEntity();
                    orderTimeCardEntity.setStage(timeCard.optInt("stage"));
                    orderTimeCardEntity.setLiteracyListUrl(timeCard.optString("literacyListUrl"));
                    orderTimeCardEntity.setTimeCardGradeIds(timeCard.optString("timeCardGradeIds"));
                    orderTimeCardEntity.setTimeCardSubjectIds(timeCard.optString("timeCardSubjectIds"));
                    orderTimeCardEntity.setTimeCardTag(timeCard.optString("timeCardTag"));
                    orderInfoEntity.setTimeCard(orderTimeCardEntity);
                }
                orderSuccessEntity.setOrderInfo(orderInfoEntity);
            }

            JSONObject couponInfo = json.optJSONObject("couponModule");
            if (couponInfo != null) {
                OrderSuccessEntity.CouponInfoEntity couponInfoEntity = new OrderSuccessEntity.CouponInfoEntity();
                couponInfoEntity.setCouponLinkUrl(couponInfo.optString("couponLookUrl"));

                JSONArray couponArray = couponInfo.optJSONArray("list");
                if (couponArray != null && couponArray.length() > 0) {
                    int couponSize = couponArray.length();
                    List<OrderSuccessEntity.CouponItemEntity> couponItemEntityList = new ArrayList<>();
                    for (int i = 0; i < couponSize; ++i) {
                        JSONObject jsonObject = couponArray.optJSONObject(i);
                        if (jsonObject != null) {
                            OrderSuccessEntity.CouponItemEntity couponItemEntity = new OrderSuccessEntity.CouponItemEntity();
                            couponItemEntity.setTitle(jsonObject.optString("title"));
                            couponItemEntity.setContent(jsonObject.optString("content"));
                            couponItemEntityList.add(couponItemEntity);
                        }
                    }
                    couponInfoEntity.setCouponItemList(couponItemEntityList);
                }
                orderSuccessEntity.setCouponInfoEntity(couponInfoEntity);
            }

            JSONObject counselorJson = json.optJSONObject("counselor");
            if (counselorJson != null) {
                OrderCounselorEntity orderCounselorEntity = new OrderCounselorEntity();
                orderCounselorEntity.setName(counselorJson.optString("name"));
                orderCounselorEntity.setWechatId(counselorJson.optString("wechatId"));
                orderCounselorEntity.setWechatImgUrl(counselorJson.optString("wechatImgUrl"));
                orderSuccessEntity.setCounselor(orderCounselorEntity);
            }

            JSONObject qqJson = json.optJSONObject("QQGroup");
            if (qqJson != null) {
                OrderQQGroupEntity orderQQGroupEntity = new OrderQQGroupEntity();
                orderQQGroupEntity.setQQNum(qqJson.optString("QQNum"));
                orderQQGroupEntity.setWebIdOrIPhoneKey(qqJson.optString("webIdOrIPhoneKey"));
                orderQQGroupEntity.setAndroidKey(qqJson.optString("androidKey"));
                orderSuccessEntity.setQQGroup(orderQQGroupEntity);
            }

            JSONObject grouponInfoJson = json.optJSONObject("grouponInfo");
            if (grouponInfoJson != null) {
                OrderGrouponInfoEntity grouponInfoEntity = new OrderGrouponInfoEntity();
                JSONArray userInfoJsonArray = grouponInfoJson.optJSONArray("userInfo");
                if (userInfoJsonArray != null && userInfoJsonArray.length() > 0) {
                    ArrayList<OrderGrouponInfoEntity.UserInfoEntity> userInfoEntityList = new ArrayList<>();
                    for (int i = 0; i < userInfoJsonArray.length(); ++i) {
                        JSONObject userInfoJson = userInfoJsonArray.optJSONObject(i);
                        if (userInfoJson != null) {
                            OrderGrouponInfoEntity.UserInfoEntity userInfoEntity =  new OrderGrouponInfoEntity.UserInfoEntity();
                            userInfoEntity.setIsGroupMaster(userInfoJson.optInt("isGroupMaster"));
                            userInfoEntity.setName(userInfoJson.optString("name"));
                            userInfoEntity.setAvatarPath(userInfoJson.optString("avatarPath"));
                            userInfoEntity.setStuId(userInfoJson.optString("stuId"));
                            userInfoEntityList.add(userInfoEntity);
                        }
                    }

                    grouponInfoEntity.setUserInfo(userInfoEntityList);
                }

                JSONObject grouponDetailJson = grouponInfoJson.optJSONObject("grouponDetail");
                if (grouponDetailJson != null) {
                    OrderGrouponInfoEntity.OrderGrouponDetailEntity grouponDetailEntity = new OrderGrouponInfoEntity.OrderGrouponDetailEntity();
                    grouponDetailEntity.setGrouponOrderNum(grouponDetailJson.optString("grouponOrderNum"));
                    grouponDetailEntity.setEndTime(grouponDetailJson.optInt("endTime"));
                    grouponDetailEntity.setStatus(grouponDetailJson.optInt("status"));
                    grouponDetailEntity.setRemainingNum(grouponDetailJson.optInt("remainingNum"));
                    grouponDetailEntity.setGrouponNum(grouponDetailJson.optInt("grouponNum"));
                    grouponDetailEntity.setGrouponProType(grouponDetailJson.optInt("grouponProType"));
                    grouponDetailEntity.setIsGroupMaster(grouponDetailJson.optInt("isGroupMaster"));
                    grouponDetailEntity.setGroupPosterUrl(grouponDetailJson.optString("groupPosterUrl"));
                    grouponInfoEntity.setGrouponDetail(grouponDetailEntity);
                }
                orderSuccessEntity.setGrouponInfo(grouponInfoEntity);
            }


            orderSuccessEntity.setGiveCoursePrimaryText(json.optString("giveCoursePrimaryText"));
            orderSuccessEntity.setGiveCourseSecondaryText(json.optString("giveCourseSecondaryText"));
            orderSuccessEntity.setChangeTimeText(json.optString("changeTimeText"));
            orderSuccessEntity.setStuCourseId(json.optString("stuCourseId"));
            orderSuccessEntity.setPromotionId(json.optString("promotionId"));
            orderSuccessEntity.setGiveCourseType(json.optString("giveCourseType"));
            orderSuccessEntity.setGiveCourseId(json.optString("giveCourseId"));
            orderSuccessEntity.setCourseList(parserCourseList(json.optJSONArray("courseList")));
            JSONObject routeJumpRules = json.optJSONObject("routeJumpRules");
            if (routeJumpRules != null) {
                orderSuccessEntity.setRouterTarget(routeJumpRules.optInt("isOrigin", 1));
                JSONObject rules = routeJumpRules.optJSONObject("rules");
                if (rules != null) {
                    orderSuccessEntity.setRouterPath(rules.optString("url"));
                }
            }

            // showAD is stored as a raw int; a missing value gives 0.
            orderSuccessEntity.setShowAd(json.optInt("showAD"));
            String showImg = json.optString("showImg");
            if (!TextUtils.isEmpty(showImg)) {
                OrderRenewPosterEntity orderRenewPosterEntity = new OrderRenewPosterEntity();
                orderSuccessEntity.setOrderRenewPosterEntity(orderRenewPosterEntity);
                orderRenewPosterEntity.setShowImg(showImg);
                orderRenewPosterEntity.setPosterImgUrl(json.optString("posterImgUrl"));
                JSONObject shareInfo = json.optJSONObject("shareInfo");
                if (shareInfo != null) {
                    OrderRenewPosterEntity.ShareInfo shareInfoModel = new OrderRenewPosterEntity.ShareInfo();
                    shareInfoModel.setDesc(shareInfo.optString("desc"));
                    shareInfoModel.setTitle(shareInfo.optString("title"));
                    shareInfoModel.setUrl(shareInfo.optString("shareUrl"));
                    orderRenewPosterEntity.setShareInfo(shareInfoModel);
                }
                JSONObject poster = json.optJSONObject("poster");
                if (poster != null) {
                    orderRenewPosterEntity.setBgUrl(poster.optString("bgUrl"));
                    JSONObject diyData = poster.optJSONObject("diyData");
                    if (diyData != null) {
                        JSONArray textJsonArray = diyData.optJSONArray("list");
                        if (textJsonArray != null && textJsonArray.length() > 0) {
                            List<OrderRenewPosterEntity.TextEntity> textEntityList = new ArrayList<>();
                            orderRenewPosterEntity.setTextEntities(textEntityList);
                            for (int i = 0; i < textJsonArray.length(); ++i) {
                                JSONObject textJson = textJsonArray.optJSONObject(i);
                                if (textJson != null) {
                                    OrderRenewPosterEntity.TextEntity textEntity = new OrderRenewPosterEntity.TextEntity();
                                    parserXY(textJson, textEntity);
                                    textEntity.setColor(textJson.optString("color"));
                                    textEntity.setSize(textJson.optString("size"));
                                    textEntity.setText(textJson.optString("text"));
                                    textEntityList.add(textEntity);
                                }

                            }
                        }
                    }

                    JSONArray headerJsonArray = poster.optJSONArray("headImgs");
                    if (headerJsonArray != null && headerJsonArray.length() > 0) {
                        List<OrderRenewPosterEntity.HeaderEntity> headerEntityList = new ArrayList<>();
                        orderRenewPosterEntity.setHeaderEntities(headerEntityList);
                        for (int i = 0; i < headerJsonArray.length(); ++i) {
                            JSONObject headerJson = headerJsonArray.optJSONObject(i);
                            if (headerJson != null) {
                                OrderRenewPosterEntity.HeaderEntity headerEntity = new OrderRenewPosterEntity.HeaderEntity();
                                parserXY(headerJson, headerEntity);
                                parserWH(headerJson, headerEntity);
                                headerEntity.setHeadUrl(headerJson.optString("headUrl"));
                                headerEntity.setShape(headerJson.optInt("shape"));
                                headerEntityList.add(headerEntity);
                            }
                        }
                    }

                    JSONArray qrJsonArray = poster.optJSONArray("qrCodes");
                    if (qrJsonArray != null && qrJsonArray.length() > 0) {
                        List<OrderRenewPosterEntity.QREntity> qrEntityList = new ArrayList<>();
                        orderRenewPosterEntity.setQrEntities(qrEntityList);
                        for (int i = 0; i < qrJsonArray.length(); ++i) {
                            JSONObject qrJson = qrJsonArray.optJSONObject(i);
                            if (qrJson != null) {
                                OrderRenewPosterEntity.QREntity qrEntity = new OrderRenewPosterEntity.QREntity();
                                parserXY(qrJson, qrEntity);
                                parserWH(qrJson, qrEntity);
                                qrEntity.setDataCon(qrJson.optString("dataCon"));
                                qrEntityList.add(qrEntity);
                            }
                        }

                    }
                }
            }
			// Same null-on-failure course server info as the other overload.
			orderSuccessEntity.setCourseServerInfo(getCourseServerInfo(json));
            return orderSuccessEntity;
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "orderPaySuccessParser",
                    e.getMessage());
        }
        return null;
    }

	/**
	 * Public and null-safe: a null object or target returns without changes. Missing x or y gives
	 * 0. Text, header and QR entities are all passed in through the XYEntity type.
	 */
	public void parserXY(JSONObject jsonObject, OrderRenewPosterEntity.XYEntity xyEntity) {
		if (jsonObject == null || xyEntity == null) {
			return;
		}
		xyEntity.setX(jsonObject.optInt("x"));
		xyEntity.setY(jsonObject.optInt("y"));
	}

	/**
	 * Width and height follow the same rules as parserXY. A missing w or h gives 0.
	 */
	public void parserWH(JSONObject jsonObject, OrderRenewPosterEntity.WHEntity whEntity) {
		if (jsonObject == null || whEntity == null) {
			return;
		}
		whEntity.setW(jsonObject.optInt("w"));
		whEntity.setH(jsonObject.optInt("h"));
	}


	/**
	 * Builds the pay page entity. Any exception, including a null payload, is caught and reported,
	 * and a partially filled entity is returned instead of null.
	 */
	public OrderPayEntity orderPayShowParser(ResponseEntity responseEntity) {
		OrderPayEntity mOrderPayEntity = new OrderPayEntity();
		JSONObject object = (JSONObject) responseEntity.getJsonObject();
		try {
			// realPrice is stored twice: as an int for arithmetic and as a string for display. For
			// example, "199" gives 199 and "199".
			mOrderPayEntity.setSumCoursePrice(object.optInt("realPrice"));
			//课程总金额
			mOrderPayEntity.setStrSumCoursePrice(object.optString("realPrice"));
			// 账户余额
			mOrderPayEntity.setAccountBalance(object.optInt("balance"));
			mOrderPayEntity.setStrAccountBalance(object.optString("balance"));
			mOrderPayEntity.setExpireTime(object.optString("expireTime"));
			mOrderPayEntity.setNowTime(object.optString("nowTime"));
			mOrderPayEntity.setFinalRealPrice(object.optString("finalRealPrice"));
			// balanceAvailable defaults to 0 here, so balance payment is offered only when the
			// server sends 1.
			mOrderPayEntity.setBalanceAvailable(object.optInt("balanceAvailable", 0) == 1);
			mOrderPayEntity.setSchemaData(object.optString("schema_data"));

			JSONObject payTypeObj = object.optJSONObject("payType");
			if (payTypeObj != null) {
				JSONArray balancePayArray = payTypeObj.optJSONArray("balancePay");
				if (balancePayArray != null && balancePayArray.length() > 0) {
					// Only the first balancePay entry is used; any later entries are ignored.
					mOrderPayEntity.setBalancePayType(parsePayInfo(balancePayArray.optJSONObject(0)));
				}

				JSONArray onlinePayArray = payTypeObj.optJSONArray("onlinePay");
				if (onlinePayArray != null) {
					for (int i = 0; i < onlinePayArray.length(); i++) {
						JSONObject jsonObject = onlinePayArray.optJSONObject(i);
						// optJSONObject gives null for a non-object entry, and parsePayInfo then
						// throws NullPointerException. That exception is caught below, leaving the
						// online list holding only the entries before it.
						mOrderPayEntity.getLstOnLinePayType().add(parsePayInfo(jsonObject));
					}

					// The first online pay type becomes the default selection. It is the same
					// object that is held in the list, not a copy.
					if (mOrderPayEntity.getLstOnLinePayType().size() > 0) {
						mOrderPayEntity.setPayTypeEntity(mOrderPayEntity.getLstOnLinePayType().get(0));
					}
				}
			}
		} catch (Exception e) {
			MobAgent.httpResponseParserError(TAG, "orderPayShowParser",
					e.getMessage());
		}
		return mOrderPayEntity;
	}

	/**
	 * 获取课程相关信息
	 */
	private List<OrderSuccessContentEntity> getCourseServerInfo(JSONObject json) {
		List<OrderSuccessContentEntity> serverContent = null;
		try {
			// Android's getString throws when the key is missing, but turns any other non-null
			// value into text. An array therefore arrives here as JSON text for JsonUtil to parse.
			String infoStr = json.getString("courseServerInfo");
			serverContent = JsonUtil.fromJsonList(infoStr, OrderSuccessContentEntity.class);
		} catch (Exception e) {
			logger.e(e);
			// Any failure is logged through the inherited logger and gives null, so callers must
			// expect null as well as an empty list.
			return null;
		}
		return serverContent;
	}

	public CouponPayEntity couponPayEntityParser(ResponseEntity responseEntity) {
		JSONObject object = (JSONObject) responseEntity.getJsonObject();

		// A missing payload gives null instead of an empty entity.
		if (object != null) {
			CouponPayEntity couponPayEntity = new CouponPayEntity();
			// total_discount is read as an int for the entity total and again as a string for the
			// dimension price below.
			couponPayEntity.setTotalDiscountPrice(object.optInt("total_discount"));
			couponPayEntity.setTotalCheckedCouponCount(object.optInt("checked_coupon_num"));
			couponPayEntity.setTotalValidCouponCount(object.optInt("valid_coupon_num"));
			// optBoolean accepts a JSON boolean or the string "true" in any case. A numeric 1
			// reads as false.
			couponPayEntity.setIsRecommend(object.optBoolean("is_recommend"));
			couponPayEntity.setInstructionUrl(object.optString("rule_url"));

			//课程券
			couponPayEntity.setSelectCourseCouponCount(object.optInt("checked_product_coupon_num"));
			// These three fields describe the product-level coupons: how many are chosen, how many
			// are usable, and the amount they reduce.
			couponPayEntity.setValidCourseCouponCount(object.optInt("valid_product_coupon_num"));
			couponPayEntity.setCourseCouponReducePrice(object.optString("product_coupon_reduced_money"));
			JSONArray productList = object.optJSONArray("product_list");
			if (productList != null && productList.length() > 0) {
				List<DiscountDetailEntity.DiscountItemEntity> discountItemEntityList = new ArrayList<>();
				int length = productList.length();
				List<CouponPayEntity.CourseCoupon> couponItemList = new ArrayList<>();
				for (int i = 0; i < length; i++) {
					// Each product_list element is cast to JSONObject. The null check skips null
					// results, and every entry that passes becomes one CourseCoupon.
					JSONObject jsonObject = (JSONObject) productList.opt(i);
					if (jsonObject != null) {
						DiscountDetailEntity.DiscountItemEntity discountItemEntity = new DiscountDetailEntity.DiscountItemEntity();
						CouponPayEntity.CourseCoupon courseCoupon = new CouponPayEntity.CourseCoupon();
						courseCoupon.setProductId(jsonObject.optString("product_id"));
						courseCoupon.setPrice(jsonObject.optString("price"));
						courseCoupon.setReduceMoney(jsonObject.optString("reduced_money"));
						courseCoupon.setProductName(jsonObject.optString("product_name"));
						courseCoupon.setSubjectName(jsonObject.optString("subject_name"));
						courseCoupon.setProductText(jsonObject.optString("product_coupon_text"));

						int reduceMoney= jsonObject.optInt("reduced_money");
						discountItemEntity.setProductName(jsonObject.optString("product_name"));
						discountItemEntity.setPrice(reduceMoney + "");
						discountItemEntity.setProductSubject(jsonObject.optString("subject_name"));
						discountItemEntityList.add(discountItemEntity);

						// Each product's own coupon choices come through parseCouponItemList,
						// which gives null when the product has none.
						List<CouponPayEntity.CouponItem> couponList = parseCouponItemList(jsonObject.optJSONArray("product_coupon_list"));
						courseCoupon.setCourseCouponList(couponList);
						couponItemList.add(courseCoupon);
					}
				}
				couponPayEntity.setCourseCouponList(couponItemList);
			}

			// The coupon discount tree is built here with the same keys and fixed title as
			// parseCouponDimensionDetailEntity, but it is read from the top level of this
			// response. It is attached even when coupon_detail is empty.
			DiscountDetailEntity.DimensionDetailEntity couponDimensionEntity = new DiscountDetailEntity.DimensionDetailEntity();
			couponDimensionEntity.setTitle("优惠券");
			couponDimensionEntity.setPrice(object.optString("total_discount"));
			couponDimensionEntity.setReduced(object.optString("reduced"));
			List<DiscountDetailEntity.KindDetailEntity> kindDetailEntityList = new ArrayList<>();
			JSONArray couponDetail = object.optJSONArray("coupon_detail");

			if (couponDetail != null && couponDetail.length() > 0) {
				for (int i = 0; i < couponDetail.length(); ++i) {
					// Each coupon_detail element must be a JSON object, because it is cast and
					// dereferenced without a check.
					JSONObject couponDetailObj = (JSONObject) couponDetail.opt(i);
					DiscountDetailEntity.KindDetailEntity kindDetailEntity = new DiscountDetailEntity.KindDetailEntity();
					kindDetailEntity.setKindName(couponDetailObj.optString("coupon_name"));
					kindDetailEntity.setKindPrice(couponDetailObj.optString("reduced_money"));
					kindDetailEntity.setPromotionType(couponDetailObj.optString("promotion_type"));
					JSONArray allocationInfo = couponDetailObj.optJSONArray("allocation_info");
					if (allocationInfo != null && allocationInfo.length() > 0) {
						List<DiscountDetailEntity.DiscountItemEntity> discountItemEntityList = new ArrayList<>();
						for (int j = 0; j < allocationInfo.length(); ++j) {
							JSONObject jsonObject = allocationInfo.optJSONObject(j);
							DiscountDetailEntity.DiscountItemEntity discountItemEntity = new DiscountDetailEntity.DiscountItemEntity();
							discountItemEntity.setPrice(jsonObject.optString("reduced_money"));
							discountItemEntity.setProductName(jsonObject.optString("product_name"));
							discountItemEntity.setProductSubject(jsonObject.optString("subject_name"));
							discountItemEntityList.add(discountItemEntity);
						}

						kindDetailEntity.setProductList(discountItemEntityList);
					}
					kindDetailEntityList.add(kindDetailEntity);
				}

				couponDimensionEntity.setKindList(kindDetailEntityList);
			}

			couponPayEntity.setCouponDimensionEntity(couponDimensionEntity);

			// Order-level and cash coupon fields follow. Each coupon list is null when its array
			// is missing or empty.
			couponPayEntity.setOrderCouponText(object.optString("order_coupon_text"));
			couponPayEntity.setSelectCashCouponCount(object.optInt("checked_cash_coupon_num"));
			couponPayEntity.setValidCashCouponCount(object.optInt("valid_cash_coupon_num"));
			couponPayEntity.setCashCouponReducePrice(object.optString("cash_coupon_reduced_money"));
			couponPayEntity.setOrderCouponList(parseCouponItemList(object.optJSONArray("order_coupon_list")));

			couponPayEntity.setSelectOrderCouponCount(object.optInt("checked_order_coupon_num"));
			couponPayEntity.setValidOrderCouponCount(object.optInt("valid_order_coupon_num"));
			couponPayEntity.setOrderCouponReducePrice(object.optString("order_coupon_reduced_money"));
			couponPayEntity.setCashCouponList(parseCouponItemList(object.optJSONArray("cash_coupon_list")));
			couponPayEntity.setCashCouponText(object.optString("cash_coupon_text"));
			return couponPayEntity;
		}
		return null;
	}

	/**
	 * Maps a coupon array to CouponItem objects, skipping entries that cast to null. Returns null,
	 * not an empty list, for a missing or empty array, so callers must null-check the result.
	 */
	private List<CouponPayEntity.CouponItem> parseCouponItemList(JSONArray couponArray) {
		if (couponArray != null && couponArray.length() > 0) {
			int size = couponArray.length();
			List<CouponPayEntity.CouponItem> couponItemList = new ArrayList<>();

			for (int i = 0; i < size; ++i) {
				JSONObject jsonObject = (JSONObject) couponArray.opt(i);
				if (jsonObject != null) {
					CouponPayEntity.CouponItem couponItem = new CouponPayEntity.CouponItem();
					couponItem.setCouponName(jsonObject.optString("coupon_name"));
					couponItem.setBatchId(jsonObject.optString("batch_id"));
					couponItem.setUserCouponId(jsonObject.optString("user_coupon_id"));
					couponItem.setCategory(jsonObject.optInt("category"));
					couponItem.setCategoryDesc(jsonObject.optString("category_desc"));
					couponItem.setDiscountType(jsonObject.optInt("discount_type"));
					couponItem.setDiscountValue(jsonObject.optString("discount"));
					couponItem.setThresholdText(jsonObject.optString("threshold_text"));
					couponItem.setValidStartTime(jsonObject.optString("valid_stime"));
					couponItem.setValidEndTime(jsonObject.optString("valid_etime"));
					// is_checked and is_valid use optBoolean, so only true or "true" counts, and a
					// missing flag gives false.
					couponItem.setChecked(jsonObject.optBoolean("is_checked"));
					couponItem.setValid(jsonObject.optBoolean("is_valid"));
					couponItem.setInvalidReason(jsonObject.optString("invalid_reason"));
					couponItemList.add(couponItem);
				}
			}

			return couponItemList;
		}
		return null;
	}

	public PrePainCardSetEntity prePainCardParser(ResponseEntity responseEntity) {
		// Returns null when there is no response or payload. Otherwise it returns a set entity,
		// even when there are no cards.
		if (responseEntity == null) {
			return null;
		}

		JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();

		if (jsonObject == null) {
			return null;
		}

		PrePainCardSetEntity setEntity = new PrePainCardSetEntity();

		JSONArray jsonArray = jsonObject.optJSONArray("list");
		// The add-card URL is read before the empty-list check, so it is set even when the card
		// list is missing or empty.
		setEntity.setAddCardUrl(jsonObject.optString("binding_card_jump_url"));
		if (jsonArray == null || jsonArray.length() == 0) {
			// When the list is missing or empty, the card list is left unset instead of set to an
			// empty list.
			return setEntity;
		}

		int cardCount = jsonArray.length();
		List<PrePaidCardEntity> cardList = new ArrayList<>();

		for (int i = 0; i < cardCount; ++i) {
			JSONObject cardJson = jsonArray.optJSONObject(i);
			if (cardJson != null) {
				PrePaidCardEntity prePaidCardEntity = new PrePaidCardEntity();
				// The balance is parsed as an int, while the face value, number and expiry
				// description stay strings. Non-object entries are skipped.
				prePaidCardEntity.setBalance(cardJson.optInt("card_balance_amount"));
				prePaidCardEntity.setFaceValue(cardJson.optString("card_denomination"));
				prePaidCardEntity.setCardNumber(cardJson.optString("card_number"));
				prePaidCardEntity.setValidityTime(cardJson.optString("expiration_date_desc"));
				prePaidCardEntity.setStatus(cardJson.optInt("current_status"));
				cardList.add(prePaidCardEntity);
			}
		}

		setEntity.setCardList(cardList);

		return setEntity;
	}
}
