/*
 * Decodes one fixed-layout response segment of 556 bytes into named Java fields. Segment98Field
 * lists each field's data type, zero-based start offset and length, and the offsets run back to
 * back with no gaps, so the last field's end gives LENGTH. The constructor hands the raw bytes to
 * the parent class and then calls parse at once, which pulls out every named field through the
 * inherited getFieldBuffer helpers. Callers then read the values through the getters, or as a flat
 * name-to-text map from getPropertyMap.
 */
package com.velnotix.ups.sears.responses.segment98;

import com.velnotix.ups.sears.ResponseSegment;
import com.velnotix.ups.sears.SegmentField;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class ResponseSegment98 extends ResponseSegment {

	/**
	 * Holds the segment's identifier as two uppercase hex digits, the same text form that parse
	 * produces for the indicator byte.
	 */
	public enum INDICATOR {
		HEX_STRING("98");

		String hexString;

		INDICATOR(String value) {
			this.hexString = value;
		}

		public String getHexString() {
			return this.hexString;
		}
	}

	/**
	 * Byte layout of the segment; each constant is passed to the parent's extraction helpers,
	 * which use its start offset and length. The offsets chain, so each start equals the previous
	 * start plus its length; for example, START_DATE at 13 with length 10 puts END_DATE at 23.
	 */
	public enum Segment98Field implements SegmentField {
		// @formatter:off
		INDICATOR (FieldDataType.UNSIGNED_BYTE, 0, 1), 
		SEGMENT_LEVEL(FieldDataType.ASCII_STRING, 1, 2), 
		FUTURE_PURCHASE_COUPON_ID(FieldDataType.ASCII_STRING, 3, 10),
		START_DATE(FieldDataType.ASCII_STRING, 13, 10), 
		END_DATE(FieldDataType.ASCII_STRING, 23, 10), 
		MIN_QUAL_AMT(FieldDataType.ASCII_STRING, 33, 7),		
		MAX_QTY(FieldDataType.ASCII_STRING, 40, 3), 
		SEARS_CHRG_FLG(FieldDataType.ASCII_CHAR, 43, 1), 
		REGULAR_PRICE_FLG(FieldDataType.ASCII_CHAR, 44, 1), 
		PROMOTION_PRICE_FLG(FieldDataType.ASCII_CHAR, 45, 1), 
		CLEARANCE_PRICE_FLG(FieldDataType.ASCII_CHAR, 46, 1), 
		MALL_FLG(FieldDataType.ASCII_CHAR, 47, 1), 
		HARDWARE_FLG(FieldDataType.ASCII_CHAR, 48, 1), 
		GREAT_INDOORS_FLG(FieldDataType.ASCII_CHAR, 49, 1), 
		AUTOMOTIVE_FLG(FieldDataType.ASCII_CHAR, 50, 1), 
		OUTLET_FLG(FieldDataType.ASCII_CHAR, 51, 1), 
		DEALER_FLG(FieldDataType.ASCII_CHAR, 52, 1), 
		WWW_FLG(FieldDataType.ASCII_CHAR, 53, 1), 
		PRODUCT_SERVICE_FLG(FieldDataType.ASCII_CHAR, 54, 1), 
		DELIVERY_FLG(FieldDataType.ASCII_CHAR, 55, 1), 
		ASSOC_DISCOUNT_FLG(FieldDataType.ASCII_CHAR, 56, 1), 
		/**
		 * Four one-byte fillers at offsets 57 to 60 keep COUPON_NO at offset 61; parse reads none
		 * of them, and getPropertyMap has no entry for them.
		 */
		FILLER1(FieldDataType.ASCII_CHAR, 57, 1), 
		FILLER2(FieldDataType.ASCII_CHAR, 58, 1), 
		FILLER3(FieldDataType.ASCII_CHAR, 59, 1), 
		FILLER4(FieldDataType.ASCII_CHAR, 60, 1), 
		COUPON_NO(FieldDataType.ASCII_STRING, 61, 8), 
		COUPON_TYPE_CODE(FieldDataType.ASCII_STRING, 69, 1), 
		MARKDOWN_TYPE_CODE(FieldDataType.ASCII_STRING, 70, 1), 
		MARKDOWN_AMNT(FieldDataType.ASCII_STRING, 71, 5), 
		/**
		 * Last and longest field, 480 bytes from offset 76; LENGTH is computed from it, so a field
		 * appended after it would have to become the base of that sum instead.
		 */
		FUTURE_PURCHASE_DESCRIPTION(FieldDataType.ASCII_STRING, 76, 480);
		// @formatter:on

		/**
		 * Provides an enumeration of the fields in segment 98 The important
		 * fields are: Indicator - Show that this is Segment 98
		 * 
		 * 
		 */

		FieldDataType dataType;

		/**
		 * Zero-based offset of the field within the segment bytes, with the indicator at 0.
		 */
		private int startPosition;
		private int fieldLength;

		/**
		 * Values are fixed for each constant and are not changed after enum initialisation.
		 */
		Segment98Field(final FieldDataType type, final int startPosition, final int fieldLength) {
			this.dataType = type;
			this.startPosition = startPosition;
			this.fieldLength = fieldLength;

		}

		@Override
		public int getStartPosition() {
			return this.startPosition;
		}

		@Override
		public int getLength() {
			return this.fieldLength;
		}

		@Override
		public FieldDataType getFieldDataType() {
			return this.dataType;
		}

	}

	/**
	 * Total segment size, 76 + 480 = 556 bytes, derived from the last field so that it stays
	 * consistent with the layout table above.
	 */
	public static final int LENGTH = Segment98Field.FUTURE_PURCHASE_DESCRIPTION.getStartPosition() + Segment98Field.FUTURE_PURCHASE_DESCRIPTION.getLength(); 

	
	/**
	 * Filled by parse; every field except markDownAmount keeps the text of its slice as returned
	 * by getFieldBufferString.
	 */
	String indicator;
	String segmentLevel;
	String futurePurchaseCouponID;
	String startDate;
	String endDate;
	String minQualificationAmount;
	String maxQty;
	String searsChargeFlag;
	String regularPriceFlag;
	String promotionPriceFlag;
	String clearancePriceFlag;
	String mallFlag;
	String hardwareFlag;
	String greatIndoorsFlag;
	String automotiveFlag;
	String outletFlag;
	String dealerFlag;
	String wwwFlag;
	String productServiceFlag;
	String deliveryFlag;
	String assocDiscountFlag;
	String couponNo;
	String couponTypeCode;
	String markDownTypeCode;
	BigDecimal markDownAmount;
	String futurePurchaseDescription;

	/**
	 * parse runs right after super, so every field is set by the time the constructor returns; it
	 * relies on the parent already holding the byte array for the getFieldBuffer helpers.
	 */
	public ResponseSegment98(final byte[] byteArray) {
		super(byteArray);
		/**
		 * Create the response segment x'98'.
		 */

		this.parse();

	}

	/**
	 * Reads every named field once, in layout order, and overwrites earlier values, so calling it
	 * again re-extracts all fields.
	 */
	public void parse() {

		// The indicator byte is rendered as two uppercase hex digits padded with a leading zero;
		// for example, a value of 10 becomes "0A".
		this.indicator = String.format("%02X", this.getFieldBufferByte(Segment98Field.INDICATOR));

		this.segmentLevel = this.getFieldBufferString(Segment98Field.SEGMENT_LEVEL);
		this.futurePurchaseCouponID = this.getFieldBufferString(Segment98Field.FUTURE_PURCHASE_COUPON_ID);
		this.startDate = this.getFieldBufferString(Segment98Field.START_DATE);
		this.endDate = this.getFieldBufferString(Segment98Field.END_DATE);
		// The minimum qualifying amount stays as text; only the markdown amount is converted to a
		// number.
		this.minQualificationAmount = this.getFieldBufferString(Segment98Field.MIN_QUAL_AMT);
		this.maxQty = this.getFieldBufferString(Segment98Field.MAX_QTY);
		// Flag fields are declared ASCII_CHAR but read with the string helper, so each holds a
		// one-character String rather than a char.
		this.searsChargeFlag = this.getFieldBufferString(Segment98Field.SEARS_CHRG_FLG);
		this.regularPriceFlag = this.getFieldBufferString(Segment98Field.REGULAR_PRICE_FLG);
		this.promotionPriceFlag = this.getFieldBufferString(Segment98Field.PROMOTION_PRICE_FLG);
		this.clearancePriceFlag = this.getFieldBufferString(Segment98Field.CLEARANCE_PRICE_FLG);
		this.mallFlag = this.getFieldBufferString(Segment98Field.MALL_FLG);
		this.hardwareFlag = this.getFieldBufferString(Segment98Field.HARDWARE_FLG);
		this.greatIndoorsFlag = this.getFieldBufferString(Segment98Field.GREAT_INDOORS_FLG);
		this.automotiveFlag = this.getFieldBufferString(Segment98Field.AUTOMOTIVE_FLG);
		this.outletFlag = this.getFieldBufferString(Segment98Field.OUTLET_FLG);
		this.dealerFlag = this.getFieldBufferString(Segment98Field.DEALER_FLG);
		this.wwwFlag = this.getFieldBufferString(Segment98Field.WWW_FLG);
		this.productServiceFlag = this.getFieldBufferString(Segment98Field.PRODUCT_SERVICE_FLG);
		this.deliveryFlag = this.getFieldBufferString(Segment98Field.DELIVERY_FLG);
		this.assocDiscountFlag = this.getFieldBufferString(Segment98Field.ASSOC_DISCOUNT_FLG);
		this.couponNo = this.getFieldBufferString(Segment98Field.COUPON_NO);
		this.couponTypeCode = this.getFieldBufferString(Segment98Field.COUPON_TYPE_CODE);
		this.markDownTypeCode = this.getFieldBufferString(Segment98Field.MARKDOWN_TYPE_CODE);
		// The only conversion to BigDecimal, done by the parent's currency helper on the 5-byte
		// slice at offset 71.
		this.markDownAmount = this.getFieldBufferBigDecimalCurrency(Segment98Field.MARKDOWN_AMNT);
		this.futurePurchaseDescription = this.getFieldBufferString(Segment98Field.FUTURE_PURCHASE_DESCRIPTION);

	}


	/**
	 * Returns the hex text built in parse, not the raw byte.
	 */
	@Override
	public String getIndicator() {
		return this.indicator;
	}

	public String getSegmentLevel() {
		return this.segmentLevel;
	}

	public String getFuturePurchaseCouponID() {
		return this.futurePurchaseCouponID;
	}

	public String getStartDate() {
		return this.startDate;
	}

	public String getEndDate() {
		return this.endDate;
	}

	public String getMinQualificationAmount() {
		return this.minQualificationAmount;
	}

	public String getMaxQty() {
		return this.maxQty;
	}

	public String getSearsChargeFlag() {
		return this.searsChargeFlag;
	}

	public String getRegularPriceFlag() {
		return this.regularPriceFlag;
	}

	public String getPromotionPriceFlag() {
		return this.promotionPriceFlag;
	}

	public String getClearancePriceFlag() {
		return this.clearancePriceFlag;
	}

	public String getMallFlag() {
		return this.mallFlag;
	}

	public String getHardwareFlag() {
		return this.hardwareFlag;
	}

	public String getGreatIndoorsFlag() {
		return this.greatIndoorsFlag;
	}

	public String getAutomotiveFlag() {
		return this.automotiveFlag;
	}

	public String getOutletFlag() {
		return this.outletFlag;
	}

	public String getDealerFlag() {
		return this.dealerFlag;
	}

	public String getWWWFlag() {
		return this.wwwFlag;
	}

	public String getProductServiceFlag() {
		return this.productServiceFlag;
	}

	public String getDeliveryFlag() {
		return this.deliveryFlag;
	}

	public String getAssocDiscountFlag() {
		return this.assocDiscountFlag;
	}

	public String getCouponNo() {
		return this.couponNo;
	}

	public String getCouponTypeCode() {
		return this.couponTypeCode;
	}

	public String getMarkDownTypeCode() {
		return this.markDownTypeCode;
	}

	public BigDecimal getMarkDownAmount() {
		return this.markDownAmount;
	}

	public String getFuturePurchaseDescription() {
		return this.futurePurchaseDescription;
	}
	
	/**
	 * Builds a new HashMap on each call, keyed by the enum constant names such as "MAX_QTY".
	 * Entries therefore have no set order, and changes to the returned map do not affect this
	 * segment.
	 */
	@Override
	public Map<String, String> getPropertyMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put(Segment98Field.INDICATOR.toString(), this.indicator);
		map.put(Segment98Field.SEGMENT_LEVEL.toString(), this.segmentLevel);
		map.put(Segment98Field.FUTURE_PURCHASE_COUPON_ID.toString(), this.futurePurchaseCouponID);
		map.put(Segment98Field.START_DATE.toString(), this.startDate);
		map.put(Segment98Field.END_DATE.toString(), this.endDate);
		map.put(Segment98Field.MIN_QUAL_AMT.toString(), this.minQualificationAmount);
		map.put(Segment98Field.MAX_QTY.toString(), this.maxQty);
		map.put(Segment98Field.SEARS_CHRG_FLG.toString(), this.searsChargeFlag);
		map.put(Segment98Field.REGULAR_PRICE_FLG.toString(), this.regularPriceFlag);
		map.put(Segment98Field.PROMOTION_PRICE_FLG.toString(), this.promotionPriceFlag);
		map.put(Segment98Field.CLEARANCE_PRICE_FLG.toString(), this.clearancePriceFlag);
		map.put(Segment98Field.MALL_FLG.toString(), this.mallFlag);
		map.put(Segment98Field.HARDWARE_FLG.toString(), this.hardwareFlag);
		map.put(Segment98Field.GREAT_INDOORS_FLG.toString(), this.greatIndoorsFlag);
		map.put(Segment98Field.AUTOMOTIVE_FLG.toString(), this.automotiveFlag);
		map.put(Segment98Field.OUTLET_FLG.toString(), this.outletFlag);
		map.put(Segment98Field.DEALER_FLG.toString(), this.dealerFlag);
		map.put(Segment98Field.WWW_FLG.toString(), this.wwwFlag);
		map.put(Segment98Field.PRODUCT_SERVICE_FLG.toString(), this.productServiceFlag);
		map.put(Segment98Field.DELIVERY_FLG.toString(), this.deliveryFlag);
		map.put(Segment98Field.ASSOC_DISCOUNT_FLG.toString(), this.assocDiscountFlag);
		map.put(Segment98Field.COUPON_NO.toString(), this.couponNo);
		map.put(Segment98Field.COUPON_TYPE_CODE.toString(), this.couponTypeCode);
		map.put(Segment98Field.MARKDOWN_TYPE_CODE.toString(), this.markDownTypeCode);
		// The amount is written with toPlainString, which never uses exponent notation; for
		// example, 1E+1 becomes "10".
		map.put(Segment98Field.MARKDOWN_AMNT.toString(), this.markDownAmount.toPlainString());
		map.put(Segment98Field.FUTURE_PURCHASE_DESCRIPTION.toString(), this.futurePurchaseDescription);
		return map;
	}
}
