/*
 * Decodes a fixed-width response segment, whose first byte is the segment indicator, into named
 * string properties. The nested Segment95Field enum gives each field's data type, offset and
 * width, and each offset is chained from the end of the previous field. The constructor runs parse
 * right away, so the getters and getPropertyMap see populated values as soon as an instance
 * exists. parse reads every field except FILLER through inherited buffer readers, renders the
 * indicator byte as hex, and rewrites the minimum qualification amount with a decimal point.
 * getPropertyMap then republishes those values keyed by field name.
 */
package com.velnotix.ups.sears.responses.segment95;

import com.velnotix.ups.sears.ResponseSegment;
import com.velnotix.ups.sears.SegmentField;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Holds one decoded segment as strings, stored as the buffer readers return them except for the
 * indicator and the minimum qualification amount, which parse reformats.
 */
public class ResponseSegment95 extends ResponseSegment {

	/**
	 * Carries the two-character uppercase hex code for this segment type, the same form parse
	 * produces for the indicator byte.
	 */
	public enum INDICATOR {
		HEX_STRING("95");

		/**
		 * Set once in the constructor; the enum has the single constant HEX_STRING.
		 */
		String hexString;

		private INDICATOR(String hex) {
			this.hexString = hex;
		}

		public String getHexString() {
			return this.hexString;
		}
	}

	/**
	 * Each constant's start is the previous constant's start plus its length, so the fields sit
	 * back to back with no gaps: SEGMENT_LEVEL starts at 0 + 1 = 1 and REBATE_ID at 1 + 2 = 3. The
	 * argument expressions can read earlier constants because enum constants are created in
	 * declaration order. Inserting or moving a field therefore means rewiring the next constant's
	 * start expression, and every later offset shifts.
	 */
	public enum Segment95Field implements SegmentField {
		/**
		 * The widths give offsets such as MIN_QUALIFICATION_AMOUNT at 43 to 49, the one-byte flags
		 * from UPC_REQD_FLAG at 53 to DELIVERY_FLAG at 66, REDEMPTION_DESC at 402 for 480 bytes,
		 * and FILLER at 890 for 20.
		 */
		INDICATOR(FieldDataType.UNSIGNED_BYTE, 0, 1), SEGMENT_LEVEL(FieldDataType.ASCII_STRING, INDICATOR.getStartPosition() + INDICATOR.getLength(),
				2), REBATE_ID(FieldDataType.ASCII_STRING, SEGMENT_LEVEL.getStartPosition() + SEGMENT_LEVEL.getLength(), 10), PRINT_EFFECTIVE_DATE(
				FieldDataType.ASCII_STRING, REBATE_ID.getStartPosition() + REBATE_ID.getLength(), 10), PRINT_END_DATE(FieldDataType.ASCII_STRING,
				PRINT_EFFECTIVE_DATE.getStartPosition() + PRINT_EFFECTIVE_DATE.getLength(), 10), REPRINT_END_DATE(FieldDataType.ASCII_STRING,
				PRINT_END_DATE.getStartPosition() + PRINT_END_DATE.getLength(), 10), MIN_QUALIFICATION_AMOUNT(FieldDataType.ASCII_STRING,
				REPRINT_END_DATE.getStartPosition() + REPRINT_END_DATE.getLength(), 7), MAX_QTY(FieldDataType.ASCII_STRING, MIN_QUALIFICATION_AMOUNT
				.getStartPosition()
				+ MIN_QUALIFICATION_AMOUNT.getLength(), 3), UPC_REQD_FLAG(FieldDataType.ASCII_CHAR, MAX_QTY.getStartPosition() + MAX_QTY.getLength(), 1), SEARS_CHARGE_FLAG(
				FieldDataType.ASCII_CHAR, UPC_REQD_FLAG.getStartPosition() + UPC_REQD_FLAG.getLength(), 1), REG_PRICE_FLAG(FieldDataType.ASCII_CHAR,
				SEARS_CHARGE_FLAG.getStartPosition() + SEARS_CHARGE_FLAG.getLength(), 1), PROMO_PRICE_FLAG(FieldDataType.ASCII_CHAR, REG_PRICE_FLAG
				.getStartPosition() + REG_PRICE_FLAG.getLength(), 1), CLEARANCE_PRICE_FLAG(FieldDataType.ASCII_CHAR, PROMO_PRICE_FLAG.getStartPosition()
				+ PROMO_PRICE_FLAG.getLength(), 1), MALL_FLAG(FieldDataType.ASCII_CHAR, CLEARANCE_PRICE_FLAG.getStartPosition()
				+ CLEARANCE_PRICE_FLAG.getLength(), 1), HARDWARE_FLAG(FieldDataType.ASCII_CHAR, MALL_FLAG.getStartPosition() + MALL_FLAG.getLength(),
				1), GREAT_INDOORS_FLAG(FieldDataType.ASCII_CHAR, HARDWARE_FLAG.getStartPosition() + HARDWARE_FLAG.getLength(), 1), AUTOMOTIVE_FLAG(
				FieldDataType.ASCII_CHAR, GREAT_INDOORS_FLAG.getStartPosition() + GREAT_INDOORS_FLAG.getLength(), 1), OUTLET_FLAG(FieldDataType.ASCII_CHAR,
				AUTOMOTIVE_FLAG.getStartPosition() + AUTOMOTIVE_FLAG.getLength(), 1), DEALER_FLAG(FieldDataType.ASCII_CHAR, OUTLET_FLAG.getStartPosition()
				+ OUTLET_FLAG.getLength(), 1), WWW_FLAG(FieldDataType.ASCII_CHAR, DEALER_FLAG.getStartPosition() + DEALER_FLAG.getLength(), 1), PRODUCT_SERVICE_FLAG(
				FieldDataType.ASCII_CHAR, WWW_FLAG.getStartPosition() + WWW_FLAG.getLength(), 1), DELIVERY_FLAG(FieldDataType.ASCII_CHAR,
				PRODUCT_SERVICE_FLAG.getStartPosition() + PRODUCT_SERVICE_FLAG.getLength(), 1), COUPON_NO(FieldDataType.ASCII_STRING, DELIVERY_FLAG
				.getStartPosition()
				+ DELIVERY_FLAG.getLength(), 8), ASSOCIATED_PGM_NO(FieldDataType.ASCII_STRING, COUPON_NO.getStartPosition() + COUPON_NO.getLength(), 8), VENDOR_NAME(
				FieldDataType.ASCII_STRING, ASSOCIATED_PGM_NO.getStartPosition() + ASSOCIATED_PGM_NO.getLength(), 25), WKS_BFR_REBATE(
				FieldDataType.ASCII_STRING, VENDOR_NAME.getStartPosition() + VENDOR_NAME.getLength(), 1), POSTMARK_DATE_TXT(FieldDataType.ASCII_STRING,
				WKS_BFR_REBATE.getStartPosition() + WKS_BFR_REBATE.getLength(), 40), REDEMPTION_CENTER_NM(FieldDataType.ASCII_STRING, POSTMARK_DATE_TXT
				.getStartPosition()
				+ POSTMARK_DATE_TXT.getLength(), 40), REDEMPTION_CENTER_ADDR1(FieldDataType.ASCII_STRING, REDEMPTION_CENTER_NM.getStartPosition()
				+ REDEMPTION_CENTER_NM.getLength(), 40), REDEMPTION_CENTER_ADDR2(FieldDataType.ASCII_STRING, REDEMPTION_CENTER_ADDR1.getStartPosition()
				+ REDEMPTION_CENTER_ADDR1.getLength(), 40), REDEMPTION_CENTER_PO_BOX(FieldDataType.ASCII_STRING, REDEMPTION_CENTER_ADDR2.getStartPosition()
				+ REDEMPTION_CENTER_ADDR2.getLength(), 6), REDEMPTION_CENTER_CITY(FieldDataType.ASCII_STRING, REDEMPTION_CENTER_PO_BOX.getStartPosition()
				+ REDEMPTION_CENTER_PO_BOX.getLength(), 25), REDEMPTION_CENTER_STATE(FieldDataType.ASCII_STRING, REDEMPTION_CENTER_CITY.getStartPosition()
				+ REDEMPTION_CENTER_CITY.getLength(), 2), REDEMPTION_CENTER_ZIP(FieldDataType.ASCII_STRING, REDEMPTION_CENTER_STATE.getStartPosition()
				+ REDEMPTION_CENTER_STATE.getLength(), 9), REDEMPTION_CENTER_PHONE_NO(FieldDataType.ASCII_STRING, REDEMPTION_CENTER_ZIP.getStartPosition()
				+ REDEMPTION_CENTER_ZIP.getLength(), 11), REDEMPTION_CENTER_HRS(FieldDataType.ASCII_STRING, REDEMPTION_CENTER_PHONE_NO.getStartPosition()
				+ REDEMPTION_CENTER_PHONE_NO.getLength(), 80), REDEMPTION_DESC(FieldDataType.ASCII_STRING, REDEMPTION_CENTER_HRS.getStartPosition()
				+ REDEMPTION_CENTER_HRS.getLength(), 480), REBATE_AMT(FieldDataType.ASCII_STRING, REDEMPTION_DESC.getStartPosition()
				+ REDEMPTION_DESC.getLength(), 5), INSTALLATION_FLG(FieldDataType.ASCII_CHAR, REBATE_AMT.getStartPosition() + REBATE_AMT.getLength(), 1), INVALID_WITH_ZPF(
				FieldDataType.ASCII_CHAR, INSTALLATION_FLG.getStartPosition() + INSTALLATION_FLG.getLength(), 1), REBATE_METHOD(FieldDataType.ASCII_CHAR,
				INVALID_WITH_ZPF.getStartPosition() + INVALID_WITH_ZPF.getLength(), 1), FILLER(FieldDataType.ASCII_STRING, REBATE_METHOD
				.getStartPosition()
				+ REBATE_METHOD.getLength(), 20);

		/**
		 * INDICATOR is the only UNSIGNED_BYTE field; all the others are ASCII_CHAR or
		 * ASCII_STRING.
		 */
		FieldDataType dataType;
		/**
		 * The start is a zero-based byte offset within the segment, with INDICATOR at 0, and the
		 * length is a width in bytes, so start plus length is where the next field begins.
		 */
		private int startPosition;
		private int fieldLength;

		private Segment95Field(FieldDataType dataType, int start, int length) {
			this.dataType = dataType;
			this.startPosition = start;
			this.fieldLength = length;
		}

		public int getStartPosition() {
			return this.startPosition;
		}

		public int getLength() {
			return this.fieldLength;
		}

		public FieldDataType getFieldDataType() {
			return this.dataType;
		}

	}

	/**
	 * Total segment size: FILLER starts at 890 and is 20 wide, giving 910. This stays correct when
	 * widths change, as long as FILLER remains the last field.
	 */
	public static final int LENGTH = Segment95Field.FILLER.getStartPosition() + Segment95Field.FILLER.getLength();

	/**
	 * There is one value per field except FILLER, each filled by parse during construction.
	 */
	String indicator;
	String segmentLevel;
	String rebateID;
	String printEffectiveDate;
	String printEndDate;
	String rePrintEndDate;
	String minQualificationAmt;
	String maxQty;
	String upcReqdFlag;
	String searsChargeFlag;
	String regPriceFlag;
	String promoPriceFlag;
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
	String couponNumber;
	String associatedProgramNumber;
	String vendorName;
	String weeksBeforeRecDate;
	String postMarkDate;
	String redemptionCenterName;
	String redemptionCenterAddr1;
	String redemptionCenterAddr2;
	String redemptionCenterPOBox;
	String redemptionCenterCity;
	String redemptionCenterState;
	String redemptionCenterZip;
	String redemptionCenterPhoneNo;
	String redemptionCenterHours;
	String redemptionDescription;
	String rebateAmountDollars;
	String installationFlag;
	String invalidWithZPF;
	String rebateMethod;

	/**
	 * The bytes go to the superclass first so that parse can read fields from them; every getter
	 * depends on this call having run.
	 */
	public ResponseSegment95(byte[] byteArray) {
		super(byteArray);
		parse();
	}

	/**
	 * Each read uses the field's fixed offset, so the order of the statements carries no
	 * dependency. Calling it again overwrites the stored values with fresh reads.
	 */
	public void parse() {
		// %02X renders the byte as two uppercase hex digits, so a byte of 0x95 becomes "95", the
		// same form as INDICATOR.HEX_STRING.
		this.indicator = String.format("%02X", this.getFieldBufferByte(Segment95Field.INDICATOR));
		this.segmentLevel = this.getFieldBufferString(Segment95Field.SEGMENT_LEVEL);
		this.rebateID = this.getFieldBufferString(Segment95Field.REBATE_ID);
		this.printEffectiveDate = this.getFieldBufferString(Segment95Field.PRINT_EFFECTIVE_DATE);
		this.printEndDate = this.getFieldBufferString(Segment95Field.PRINT_END_DATE);
		this.rePrintEndDate = this.getFieldBufferString(Segment95Field.REPRINT_END_DATE);
		// The 7-character amount is read raw and then given a decimal point, so "0001999" is
		// stored as "00019.99". An empty read leaves this field null.
		this.minQualificationAmt = this.setupReductionAmount(getFieldBufferString(Segment95Field.MIN_QUALIFICATION_AMOUNT));
		this.maxQty = this.getFieldBufferString(Segment95Field.MAX_QTY);
		// The one-byte flags are ASCII_CHAR in the layout, but they go through the same string
		// reader and are stored as one-character strings.
		this.upcReqdFlag = this.getFieldBufferString(Segment95Field.UPC_REQD_FLAG);
		this.searsChargeFlag = this.getFieldBufferString(Segment95Field.SEARS_CHARGE_FLAG);
		this.regPriceFlag = this.getFieldBufferString(Segment95Field.REG_PRICE_FLAG);
		this.promoPriceFlag = this.getFieldBufferString(Segment95Field.PROMO_PRICE_FLAG);
		this.clearancePriceFlag = this.getFieldBufferString(Segment95Field.CLEARANCE_PRICE_FLAG);
		this.mallFlag = this.getFieldBufferString(Segment95Field.MALL_FLAG);
		this.hardwareFlag = this.getFieldBufferString(Segment95Field.HARDWARE_FLAG);
		this.greatIndoorsFlag = this.getFieldBufferString(Segment95Field.GREAT_INDOORS_FLAG);
		this.automotiveFlag = this.getFieldBufferString(Segment95Field.AUTOMOTIVE_FLAG);
		this.outletFlag = this.getFieldBufferString(Segment95Field.OUTLET_FLAG);
		this.dealerFlag = this.getFieldBufferString(Segment95Field.DEALER_FLAG);
		this.wwwFlag = this.getFieldBufferString(Segment95Field.WWW_FLAG);
		this.productServiceFlag = this.getFieldBufferString(Segment95Field.PRODUCT_SERVICE_FLAG);
		this.deliveryFlag = this.getFieldBufferString(Segment95Field.DELIVERY_FLAG);
		this.couponNumber = this.getFieldBufferString(Segment95Field.COUPON_NO);
		this.associatedProgramNumber = this.getFieldBufferString(Segment95Field.ASSOCIATED_PGM_NO);
		this.vendorName = this.getFieldBufferString(Segment95Field.VENDOR_NAME);
		this.weeksBeforeRecDate = this.getFieldBufferString(Segment95Field.WKS_BFR_REBATE);
		this.postMarkDate = this.getFieldBufferString(Segment95Field.POSTMARK_DATE_TXT);
		this.redemptionCenterName = this.getFieldBufferString(Segment95Field.REDEMPTION_CENTER_NM);
		this.redemptionCenterAddr1 = this.getFieldBufferString(Segment95Field.REDEMPTION_CENTER_ADDR1);
		this.redemptionCenterAddr2 = this.getFieldBufferString(Segment95Field.REDEMPTION_CENTER_ADDR2);
		this.redemptionCenterPOBox = this.getFieldBufferString(Segment95Field.REDEMPTION_CENTER_PO_BOX);
		this.redemptionCenterCity = this.getFieldBufferString(Segment95Field.REDEMPTION_CENTER_CITY);
		this.redemptionCenterState = this.getFieldBufferString(Segment95Field.REDEMPTION_CENTER_STATE);
		this.redemptionCenterZip = this.getFieldBufferString(Segment95Field.REDEMPTION_CENTER_ZIP);
		this.redemptionCenterPhoneNo = this.getFieldBufferString(Segment95Field.REDEMPTION_CENTER_PHONE_NO);
		this.redemptionCenterHours = this.getFieldBufferString(Segment95Field.REDEMPTION_CENTER_HRS);
		this.redemptionDescription = this.getFieldBufferString(Segment95Field.REDEMPTION_DESC);
		// Unlike the minimum qualification amount, the rebate amount is kept as read, with no
		// decimal point inserted.
		this.rebateAmountDollars = this.getFieldBufferString(Segment95Field.REBATE_AMT);
		this.installationFlag = this.getFieldBufferString(Segment95Field.INSTALLATION_FLG);
		this.invalidWithZPF = this.getFieldBufferString(Segment95Field.INVALID_WITH_ZPF);
		this.rebateMethod = this.getFieldBufferString(Segment95Field.REBATE_METHOD);

	}

	// Inserts a decimal point before the last two digits of the amount.
	private String setupReductionAmount(String amount) {

		// Null or empty input skips formatting and returns null rather than an empty string, so an
		// empty field reaches getMinQualificationAmt and the property map as null.
		if (StringUtils.isNotEmpty(amount)) {
			int amountLength = StringUtils.length(amount);
			// The split falls at length minus two: for "12345" the whole part is substring(0, 3) =
			// "123" and the fraction is substring(3, 5) = "45", giving "123.45". No digits or sign
			// are checked, so any characters are split the same way.
			String wholeNumberAmount = StringUtils.substring(amount, 0, amountLength - 2);
			String fractionAmount = StringUtils.substring(amount, amountLength - 2, amountLength);
			amount = wholeNumberAmount + "." + fractionAmount;
			return amount;
		}

		return null;
	}

	/**
	 * Returns the hex text built in parse, not the raw byte.
	 */
	public String getIndicator() {
		return this.indicator;
	}

	public String getSegmentLevel() {
		return this.segmentLevel;
	}

	public String getRebateID() {
		return this.rebateID;
	}

	public String getPrintEffectiveDate() {
		return this.printEffectiveDate;
	}

	public String getPrintEndDate() {
		return this.printEndDate;
	}

	public String getRePrintEndDate() {
		return this.rePrintEndDate;
	}

	/**
	 * Already carries the inserted decimal point, or is null if the field was empty.
	 */
	public String getMinQualificationAmt() {
		return this.minQualificationAmt;
	}

	public String getMaxQty() {
		return this.maxQty;
	}

	public String getUPCReqdFlag() {
		return this.upcReqdFlag;
	}

	public String getSearsChargeFlag() {
		return this.searsChargeFlag;
	}

	public String getRegPriceFlag() {
		return this.regPriceFlag;
	}

	public String getPromoPriceFlag() {
		return this.promoPriceFlag;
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

	public String getCouponNumber() {
		return this.couponNumber;
	}

	public String getAssociatedProgramNumber() {
		return this.associatedProgramNumber;
	}

	public String getVendorName() {
		return this.vendorName;
	}

	public String getWeeksBeforeRecDate() {
		return this.weeksBeforeRecDate;
	}

	public String getPostMarkDate() {
		return this.postMarkDate;
	}

	public String getRedemptionCenterName() {
		return this.redemptionCenterName;
	}

	public String getRedemptionCenterAddr1() {
		return this.redemptionCenterAddr1;
	}

	public String getRedemptionCenterAddr2() {
		return this.redemptionCenterAddr2;
	}

	public String getRedemptionCenterPOBox() {
		return this.redemptionCenterPOBox;
	}

	public String getRedemptionCenterCity() {
		return this.redemptionCenterCity;
	}

	public String getRedemptionCenterState() {
		return this.redemptionCenterState;
	}

	public String getRedemptionCenterZip() {
		return this.redemptionCenterZip;
	}

	public String getRedemptionCenterPhoneNo() {
		return this.redemptionCenterPhoneNo;
	}

	public String getRedemptionCenterHours() {
		return this.redemptionCenterHours;
	}

	public String getRedemptionDescription() {
		return this.redemptionDescription;
	}

	/**
	 * Returned unformatted, unlike getMinQualificationAmt.
	 */
	public String getRebateAmountDollars() {
		return this.rebateAmountDollars;
	}

	public String getInstallationFlag() {
		return this.installationFlag;
	}

	public String getInvalidWithZPF() {
		return invalidWithZPF;
	}

	public String getRebateMethod() {
		return this.rebateMethod;
	}

	/**
	 * Builds a new HashMap on each call with 41 entries, keyed by the enum constant's name (for
	 * example "REBATE_ID"), since Segment95Field does not override toString. FILLER is left out.
	 * Values are the stored strings, so an empty minimum qualification amount appears as a null
	 * value, which HashMap allows.
	 */
	@Override
	public Map<String, String> getPropertyMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put(Segment95Field.INDICATOR.toString(), this.indicator);
		map.put(Segment95Field.SEGMENT_LEVEL.toString(), this.segmentLevel);
		map.put(Segment95Field.REBATE_ID.toString(), this.rebateID);
		map.put(Segment95Field.PRINT_EFFECTIVE_DATE.toString(), this.printEffectiveDate);
		map.put(Segment95Field.PRINT_END_DATE.toString(), this.printEndDate);
		map.put(Segment95Field.REPRINT_END_DATE.toString(), this.rePrintEndDate);
		map.put(Segment95Field.MIN_QUALIFICATION_AMOUNT.toString(), this.minQualificationAmt);
		map.put(Segment95Field.MAX_QTY.toString(), this.maxQty);
		map.put(Segment95Field.UPC_REQD_FLAG.toString(), this.upcReqdFlag);
		map.put(Segment95Field.SEARS_CHARGE_FLAG.toString(), this.searsChargeFlag);
		map.put(Segment95Field.REG_PRICE_FLAG.toString(), this.regPriceFlag);
		map.put(Segment95Field.PROMO_PRICE_FLAG.toString(), this.promoPriceFlag);
		map.put(Segment95Field.CLEARANCE_PRICE_FLAG.toString(), this.clearancePriceFlag);
		map.put(Segment95Field.MALL_FLAG.toString(), this.mallFlag);
		map.put(Segment95Field.HARDWARE_FLAG.toString(), this.hardwareFlag);
		map.put(Segment95Field.GREAT_INDOORS_FLAG.toString(), this.greatIndoorsFlag);
		map.put(Segment95Field.AUTOMOTIVE_FLAG.toString(), this.automotiveFlag);
		map.put(Segment95Field.OUTLET_FLAG.toString(), this.outletFlag);
		map.put(Segment95Field.DEALER_FLAG.toString(), this.dealerFlag);
		map.put(Segment95Field.WWW_FLAG.toString(), this.wwwFlag);
		map.put(Segment95Field.PRODUCT_SERVICE_FLAG.toString(), this.productServiceFlag);
		map.put(Segment95Field.DELIVERY_FLAG.toString(), this.deliveryFlag);
		map.put(Segment95Field.COUPON_NO.toString(), this.couponNumber);
		map.put(Segment95Field.ASSOCIATED_PGM_NO.toString(), this.associatedProgramNumber);
		map.put(Segment95Field.VENDOR_NAME.toString(), this.vendorName);
		map.put(Segment95Field.WKS_BFR_REBATE.toString(), this.weeksBeforeRecDate);
		map.put(Segment95Field.POSTMARK_DATE_TXT.toString(), this.postMarkDate);
		map.put(Segment95Field.REDEMPTION_CENTER_NM.toString(), this.redemptionCenterName);
		map.put(Segment95Field.REDEMPTION_CENTER_ADDR1.toString(), this.redemptionCenterAddr1);
		map.put(Segment95Field.REDEMPTION_CENTER_ADDR2.toString(), this.redemptionCenterAddr2);
		map.put(Segment95Field.REDEMPTION_CENTER_PO_BOX.toString(), this.redemptionCenterPOBox);
		map.put(Segment95Field.REDEMPTION_CENTER_CITY.toString(), this.redemptionCenterCity);
		map.put(Segment95Field.REDEMPTION_CENTER_STATE.toString(), this.redemptionCenterState);
		map.put(Segment95Field.REDEMPTION_CENTER_ZIP.toString(), this.redemptionCenterZip);
		map.put(Segment95Field.REDEMPTION_CENTER_PHONE_NO.toString(), this.redemptionCenterPhoneNo);
		map.put(Segment95Field.REDEMPTION_CENTER_HRS.toString(), this.redemptionCenterHours);
		map.put(Segment95Field.REDEMPTION_DESC.toString(), this.redemptionDescription);
		map.put(Segment95Field.REBATE_AMT.toString(), this.rebateAmountDollars);
		map.put(Segment95Field.INSTALLATION_FLG.toString(), this.installationFlag);
		map.put(Segment95Field.INVALID_WITH_ZPF.toString(), this.invalidWithZPF);
		map.put(Segment95Field.REBATE_METHOD.toString(), this.rebateMethod);

		return map;
	}

}
