/*
 * Holds one fixed 121-byte address record inside a 72B7 response. The constructor passes the bytes
 * to the base segment and parses eight ASCII fields, which cover the type, two address lines,
 * city, state, ZIP, ZIP+4 and country. Each parsed value is returned by its own getter and is also
 * collected, under its field's constant name, by getPropertyMap.
 */
package com.velnotix.ups.sears.responses.segment72B7;

import com.velnotix.ups.sears.ResponseSegment;
import com.velnotix.ups.sears.SegmentField;

import java.util.HashMap;
import java.util.Map;

public class SubSegment72B7AddressEntry extends ResponseSegment {

	/**
	 * COUNTRY_CODE starts at 118 and is 3 bytes long, so the record ends at 121. Any change to a
	 * field's width must shift the later offsets and this constant.
	 */
	public static final int LENGTH = 121;

	String addressType;
	String addressLine1;
	String addressLine2;
	String city;
	String state;
	String zipCode;
	String zipCodePlus4;
	String countryCode;
	
	public enum Segment72B7AddressField implements SegmentField {

		/**
		 * The fields are contiguous, with each start equal to the previous start plus its length.
		 * For example, ADDRESS_LINE_2 is at 1 + 40 = 41 and CITY is at 41 + 40 = 81.
		 */
		ADDRESS_TYPE(FieldDataType.ASCII_STRING, 0, 1),
		ADDRESS_LINE_1(FieldDataType.ASCII_STRING, 1, 40),
		ADDRESS_LINE_2(FieldDataType.ASCII_STRING, 41, 40),
		CITY(FieldDataType.ASCII_STRING, 81, 25),
		STATE(FieldDataType.ASCII_STRING, 106, 2),
		/**
		 * The ZIP field is 6 bytes wide (108 to 113). The four ZIP+4 bytes follow at 114, and
		 * COUNTRY_CODE begins at 114 + 4 = 118.
		 */
		ZIP_CODE(FieldDataType.ASCII_STRING, 108, 6),
		ZIP_CODE_PLUS4(FieldDataType.ASCII_STRING, 114, 4),
		COUNTRY_CODE(FieldDataType.ASCII_STRING, 118, 3);

		FieldDataType dataType;

		private int fieldLength;

		private int startPosition;

		Segment72B7AddressField(FieldDataType type, int start, int length) {
			dataType = type;
			startPosition = start;
			fieldLength = length;
		}

		@Override
		public int getStartPosition() {
			return startPosition;
		}

		@Override
		public int getLength() {
			return fieldLength;
		}

		@Override
		public FieldDataType getFieldDataType() {
			return dataType;
		}
	}
	
	public SubSegment72B7AddressEntry(byte[] byteArray) {
		super(byteArray);
		// All eight fields are set before the constructor returns, so the getters and the property
		// map work on a fully parsed record.
		parse();
	}
	
	protected void parse() {
		addressType = getFieldBufferString(Segment72B7AddressField.ADDRESS_TYPE);
		addressLine1 = getFieldBufferString(Segment72B7AddressField.ADDRESS_LINE_1);
		addressLine2 = getFieldBufferString(Segment72B7AddressField.ADDRESS_LINE_2);
		city = getFieldBufferString(Segment72B7AddressField.CITY);
		state = getFieldBufferString(Segment72B7AddressField.STATE);
		zipCode = getFieldBufferString(Segment72B7AddressField.ZIP_CODE);
		zipCodePlus4 = getFieldBufferString(Segment72B7AddressField.ZIP_CODE_PLUS4);
		countryCode = getFieldBufferString(Segment72B7AddressField.COUNTRY_CODE);
	}
	
	public String getAddressType() {
		return addressType;
	}

	public String getAddressLine1() {
		return addressLine1;
	}

	public String getAddressLine2() {
		return addressLine2;
	}

	public String getCity() {
		return city;
	}

	public String getState() {
		return state;
	}

	public String getZipCode() {
		return zipCode;
	}

	public String getZipCodePlus4() {
		return zipCodePlus4;
	}

	public String getCountryCode() {
		return countryCode;
	}

	@Override
	public String getIndicator() {
		return "";
	}

	@Override
	public Map<String, String> getPropertyMap() {
		// The keys are the enum constant names, such as "ZIP_CODE_PLUS4", so every address entry
		// produces the same eight keys.
		Map<String, String> map = new HashMap<String, String>();
		map.put(Segment72B7AddressField.ADDRESS_TYPE.toString(), addressType);
		map.put(Segment72B7AddressField.ADDRESS_LINE_1.toString(), addressLine1);
		map.put(Segment72B7AddressField.ADDRESS_LINE_2.toString(), addressLine2);
		map.put(Segment72B7AddressField.CITY.toString(), city);
		map.put(Segment72B7AddressField.STATE.toString(), state);
		map.put(Segment72B7AddressField.ZIP_CODE.toString(), zipCode);
		map.put(Segment72B7AddressField.ZIP_CODE_PLUS4.toString(), zipCodePlus4);
		map.put(Segment72B7AddressField.COUNTRY_CODE.toString(), countryCode);
		return map;
	}
}
