/*
 * Decodes a 105-byte response segment tagged 70B4 into thirteen string fields: a response code, a
 * delivery type, four charges, two premium-window flags, two descriptions and two fees. The
 * Segment70B4Field table gives each field's type, offset and length. The constructor hands the
 * bytes to ResponseSegment and then parse reads every field in table order through the inherited
 * helpers. LENGTH comes from the last field's end, 99 + 6 = 105, and getPropertyMap exposes the
 * parsed values keyed by field name.
 */
package com.velnotix.ups.sears.responses.segment70B4;

import com.velnotix.ups.sears.ResponseSegment;
import com.velnotix.ups.sears.SegmentField;

import java.util.HashMap;
import java.util.Map;

public class ResponseSegment70B4 extends ResponseSegment {

	public enum INDICATOR {
		HEX_STRING("70B4");
		
		String hexString;
		
		INDICATOR(String hexString) {
			this.hexString = hexString;
		}
		
		public String getHexString() {
			return this.hexString;
		}
	}
	
	/**
	 * Offsets run contiguously from 0 to 105. For example, BASE_DELIVERY_CHARGE starts at 7
	 * because DELIVERY_TYPE occupies bytes 4 to 6, and the two 30-byte descriptions fill bytes 33
	 * to 92. A length change must shift each later start, and LENGTH stays correct only while
	 * EVENING_PREMIUM_FEE_AMOUNT remains the last field.
	 */
	public enum Segment70B4Field implements SegmentField {
		INDICATOR(ResponseSegment.FieldDataType.UNSIGNED_BYTE, 0, 2),
		RESPONSE_CODE(ResponseSegment.FieldDataType.ASCII_STRING, 2, 2),
		DELIVERY_TYPE(ResponseSegment.FieldDataType.ASCII_STRING, 4, 3),
		BASE_DELIVERY_CHARGE(ResponseSegment.FieldDataType.ASCII_CHAR, 7, 6),
		ADDITIONAL_PIECE_CHARGE(ResponseSegment.FieldDataType.ASCII_CHAR, 13, 6),
		WEEKEND_UP_CHARGE(ResponseSegment.FieldDataType.ASCII_CHAR, 19, 6),
		HAUL_AWAY_CHARGE(ResponseSegment.FieldDataType.ASCII_CHAR, 25, 6),
		MORNING_PREMIUM_WINDOW_FLAG(ResponseSegment.FieldDataType.ASCII_CHAR, 31, 1),
		EVENING_PREMIUM_WINDOW_FLAG(ResponseSegment.FieldDataType.ASCII_CHAR, 32, 1),
		MORNING_PREMIUM_WINDOW_DESCRIPTION(ResponseSegment.FieldDataType.ASCII_CHAR, 33, 30),
		EVENING_PREMIUM_WINDOW_DESCRIPTION(ResponseSegment.FieldDataType.ASCII_CHAR, 63, 30),
		MORNING_PREMIUM_FEE_AMOUNT(ResponseSegment.FieldDataType.ASCII_CHAR, 93, 6),
		EVENING_PREMIUM_FEE_AMOUNT(ResponseSegment.FieldDataType.ASCII_CHAR, 99, 6);
		
		FieldDataType dataType;
		private int fieldLength;
		private int startPosition;
		
		/**
		 * Constructor.
		 * 
		 * @param dataType
		 * @param start
		 * @param length
		 */
		Segment70B4Field(FieldDataType dataType, int start, int length) {
			this.dataType = dataType;
			this.startPosition = start;
			this.fieldLength = length;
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
	 * 2    xxxx             xxxx               		2
	 * 2    xxxx             xxxx               		4
	 * 3    xxxx             xxxx      						7
	 * 6    xxxx             xxxx      	            13
	 * 6    xxxx             xxxx               		19
	 * 6    xxxx             xxxx                  25
	 * 6    xxxx             xxxx      						31
	 * 1    xxxx             xxxx      	            32
	 * 1    xxxx             xxxx      	            33
	 * 30   xxxx             xxxx      	            63
	 * 30   xxxx             xxxx      	            93
	 * 6    xxxx             xxxx              		   99
	 * 6    xxxx             xxxx              		   105
	 */
	public static final int LENGTH = Segment70B4Field.EVENING_PREMIUM_FEE_AMOUNT
			.getStartPosition() 
			+ Segment70B4Field.EVENING_PREMIUM_FEE_AMOUNT.getLength();

	/**
	 * Each field holds the text read for the matching Segment70B4Field constant and stays null
	 * until parse runs, which the constructor does right after the superclass stores the bytes.
	 */
	String indicator;
	String responseCode;
	String deliveryType;
	String baseDeliveryCharge;
	String additionalPieceCharge;
	String weekendUpCharge;
	String haulAwayCharge;
	String morningPremiumWindowFlag;
	String eveningPremiumWindowFlag;
	String morningPremiumWindowDescription;
	String eveningPremiumWindowDescription;
	String morningPremiumFeeAmount;
	String eveningPremiumFeeAmount;
	
		
	public ResponseSegment70B4(byte[] byteArray) {
		super(byteArray);
		
		parse();
	}

	/**
	 * Reads the fields in layout order and overwrites them on every call. ASCII_CHAR and
	 * ASCII_STRING fields alike go through getFieldBufferString, so parse itself does not treat
	 * the two data types differently.
	 */
	public void parse() {
		byte[] indicatorBytes = getFieldBufferBytes(
				Segment70B4Field.INDICATOR);
		// Two hex digits per byte, with a negative byte printed as unsigned, so 0x70, 0xB4 yields
		// 70B4, matching INDICATOR.HEX_STRING. At least two bytes must come back or the indexing
		// throws.
		this.indicator = String.format("%02X%02X", 
				indicatorBytes[0],
				indicatorBytes[1]);
		
		this.responseCode = getFieldBufferString(
				Segment70B4Field.RESPONSE_CODE);


		this.deliveryType = getFieldBufferString(
				Segment70B4Field.DELIVERY_TYPE);
	
	
		// Charge amounts are kept as the strings the helper returns. No numeric conversion happens
		// in this class, so any arithmetic on them is left to callers.
		this.baseDeliveryCharge = getFieldBufferString(
				Segment70B4Field.BASE_DELIVERY_CHARGE);

		this.additionalPieceCharge = getFieldBufferString(
				Segment70B4Field.ADDITIONAL_PIECE_CHARGE);
		

		this.weekendUpCharge = getFieldBufferString(
				Segment70B4Field.WEEKEND_UP_CHARGE);

		this.haulAwayCharge = getFieldBufferString(
				Segment70B4Field.HAUL_AWAY_CHARGE);
		// The two flags are single bytes at offsets 31 and 32, directly after the haul-away charge
		// ends at byte 30.
		this.morningPremiumWindowFlag = this.getFieldBufferString(
				Segment70B4Field.MORNING_PREMIUM_WINDOW_FLAG);
			
		
		this.eveningPremiumWindowFlag = this.getFieldBufferString(
				Segment70B4Field.EVENING_PREMIUM_WINDOW_FLAG);
			
			// The 30-byte morning description starts at 33, immediately after the evening flag.
			this.morningPremiumWindowDescription = this.getFieldBufferString(
					Segment70B4Field.MORNING_PREMIUM_WINDOW_DESCRIPTION);
		
		
		this.eveningPremiumWindowDescription = this.getFieldBufferString(
				Segment70B4Field.EVENING_PREMIUM_WINDOW_DESCRIPTION);

		// The fee amounts occupy the final twelve bytes, 93 to 104, and the evening fee's end
		// defines LENGTH.
		this.morningPremiumFeeAmount = this.getFieldBufferString(
				Segment70B4Field.MORNING_PREMIUM_FEE_AMOUNT);
		
		this.eveningPremiumFeeAmount = this.getFieldBufferString(
				Segment70B4Field.EVENING_PREMIUM_FEE_AMOUNT);
		
	}

	@Override
	public String getIndicator() {
		return indicator;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public String getDeliveryType() {
		return deliveryType;
	}

	public String getBaseDeliveryCharge() {
		return baseDeliveryCharge;
	}

	public String getAdditionalPieceCharge() {
		return additionalPieceCharge;
	}

	public String getWeekendUpCharge() {
		return weekendUpCharge;
	}

	public String getHaulAwayCharge() {
		return haulAwayCharge;
	}

	public String getMorningPremiumWindowFlag() {
		return morningPremiumWindowFlag;
	}

	public String getEveningPremiumWindowFlag() {
		return eveningPremiumWindowFlag;
	}

	public String getMorningPremiumWindowDescription() {
		return morningPremiumWindowDescription;
	}

	public String getEveningPremiumWindowDescription() {
		return eveningPremiumWindowDescription;
	}

	public String getMorningPremiumFeeAmount() {
		return morningPremiumFeeAmount;
	}

	public String getEveningPremiumFeeAmount() {
		return eveningPremiumFeeAmount;
	}
	
	@Override
	public Map<String, String> getPropertyMap() {
		// Reads the fields directly rather than through getters. Each call returns a new HashMap
		// keyed by enum constant names such as HAUL_AWAY_CHARGE, with one entry per field.
		Map<String, String> propertyMap = new HashMap<String, String>();
		propertyMap.put(Segment70B4Field.INDICATOR.toString(), indicator);
		propertyMap.put(Segment70B4Field.RESPONSE_CODE.toString(), responseCode);
		propertyMap.put(Segment70B4Field.DELIVERY_TYPE.toString(), deliveryType);
		propertyMap.put(Segment70B4Field.BASE_DELIVERY_CHARGE.toString(), baseDeliveryCharge);
		propertyMap.put(Segment70B4Field.ADDITIONAL_PIECE_CHARGE.toString(), additionalPieceCharge);
		propertyMap.put(Segment70B4Field.WEEKEND_UP_CHARGE.toString(), weekendUpCharge);
		propertyMap.put(Segment70B4Field.HAUL_AWAY_CHARGE.toString(), haulAwayCharge);
		propertyMap.put(Segment70B4Field.MORNING_PREMIUM_WINDOW_FLAG.toString(), morningPremiumWindowFlag);
		propertyMap.put(Segment70B4Field.EVENING_PREMIUM_WINDOW_FLAG.toString(), eveningPremiumWindowFlag);
		propertyMap.put(Segment70B4Field.MORNING_PREMIUM_WINDOW_DESCRIPTION.toString(), morningPremiumWindowDescription);
		propertyMap.put(Segment70B4Field.EVENING_PREMIUM_WINDOW_DESCRIPTION.toString(), eveningPremiumWindowDescription);
		propertyMap.put(Segment70B4Field.MORNING_PREMIUM_FEE_AMOUNT.toString(), morningPremiumFeeAmount);
		propertyMap.put(Segment70B4Field.EVENING_PREMIUM_FEE_AMOUNT.toString(), eveningPremiumFeeAmount);
		return propertyMap;
	}
}
