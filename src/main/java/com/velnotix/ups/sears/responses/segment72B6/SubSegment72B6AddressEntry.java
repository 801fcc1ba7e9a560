package com.velnotix.ups.sears.responses.segment72B6;

import com.velnotix.ups.sears.ResponseSegment;
import com.velnotix.ups.sears.SegmentField;

import java.util.HashMap;
import java.util.Map;

/**
 * One address entry of a 72B6 segment, a fixed 122-byte block whose fields are all read in the
 * constructor.
 */
public class SubSegment72B6AddressEntry extends ResponseSegment {
	/**
	 * This must equal the end of the last field, COUNTRY_CODE at 119 plus its length of 3. The
	 * length calculator multiplies it by the address count to find later offsets, so widening any
	 * field means updating this value too.
	 */
	public static final int LENGTH = 122;

	/**
	 * Field definitions for the address entries of Segment 72B6
	 */
	public static enum Segment72B6AddressField implements SegmentField {
		/**
		 * Offsets are relative to the start of this entry and are contiguous: 1 + 1 + 40 + 40 + 25
		 * + 2 + 6 + 4 + 3 = 122 bytes.
		 */
		ADDRESS_TYPE(FieldDataType.ASCII_STRING, 0, 1), PREFERRED_ADDRESS_FLAG(FieldDataType.ASCII_STRING,
				1, 1), ADDRESS_LINE_1(FieldDataType.ASCII_STRING, 2, 40), ADDRESS_LINE_2(
				FieldDataType.ASCII_STRING, 42, 40), CITY(FieldDataType.ASCII_STRING, 82,
				25), STATE(FieldDataType.ASCII_STRING, 107, 2), ZIP_CODE(FieldDataType.ASCII_STRING,
				109, 6), ZIP_CODE_PLUS4(FieldDataType.ASCII_STRING, 115, 4), COUNTRY_CODE(
				FieldDataType.ASCII_STRING, 119, 3);
		private int startPosition;
		private int fieldLength;
		FieldDataType dataType;

		/**
		 * Enum to model the structure of the address fields found in Segment 72B6
		 */
		Segment72B6AddressField(FieldDataType type, int start, int length) {
			this.dataType = type;
			this.startPosition = start;
			this.fieldLength = length;
		}

		/**
		 * Returns the fields starting position in the data structure (0 is the first character)
		 */
		@Override
		public int getStartPosition() {
			return startPosition;
		}

		/**
		 * Returns the length of the field
		 */
		@Override
		public int getLength() {
			return fieldLength;
		}

		/**
		 * Returns the data type of the field
		 */
		@Override
		public FieldDataType getFieldDataType() {
			return this.dataType;
		}

	}

	// Instance variables to model class
	String addressType;
	String preferredAddressFlag;
	String addressLine1;
	String addressLine2;
	String city;
	String state;
	String zipCode;
	String zipCodePlus4;
	String countryCode;

	/**
	 * All fields are read once here. The getters only return the stored strings.
	 */
	public SubSegment72B6AddressEntry(byte[] byteArray) {
		super(byteArray);
		parse();
	}

	protected void parse() {
		this.addressType = getFieldBufferString(Segment72B6AddressField.ADDRESS_TYPE);
		this.preferredAddressFlag = getFieldBufferString(Segment72B6AddressField.PREFERRED_ADDRESS_FLAG);
		this.addressLine1 = getFieldBufferString(Segment72B6AddressField.ADDRESS_LINE_1);
		this.addressLine2 = getFieldBufferString(Segment72B6AddressField.ADDRESS_LINE_2);
		this.city = getFieldBufferString(Segment72B6AddressField.CITY);
		this.state = getFieldBufferString(Segment72B6AddressField.STATE);
		this.zipCode = getFieldBufferString(Segment72B6AddressField.ZIP_CODE);
		this.zipCodePlus4 = getFieldBufferString(Segment72B6AddressField.ZIP_CODE_PLUS4);
		this.countryCode = getFieldBufferString(Segment72B6AddressField.COUNTRY_CODE);
	}

	/**
	 * @return an empty indicator, address entries have none
	 */
	public String getIndicator() {
		return "";
	}

	/**
	 * @return the addressType
	 */
	public String getAddressType() {
		return addressType;
	}

	/**
	 * @return the preferredAddressFlag
	 */
	public String getPreferredAddressFlag() {
		return preferredAddressFlag;
	}

	/**
	 * @return the addressLine1
	 */
	public String getAddressLine1() {
		return addressLine1;
	}

	/**
	 * @return the addressLine2
	 */
	public String getAddressLine2() {
		return addressLine2;
	}

	/**
	 * @return the city
	 */
	public String getCity() {
		return city;
	}

	/**
	 * @return the state
	 */
	public String getState() {
		return state;
	}

	/**
	 * @return the zipCode
	 */
	public String getZipCode() {
		return zipCode;
	}

	/**
	 * @return the zipCodePlus4
	 */
	public String getZipCodePlus4() {
		return zipCodePlus4;
	}

	/**
	 * @return the countryCode
	 */
	public String getCountryCode() {
		return countryCode;
	}

	/**
	 * This method creates a map that links the field names with their un-packed values.
	 * 
	 * @return The Map<String,String> that link the field names to their values.
	 */
	@Override
	public Map<String, String> getPropertyMap() {
		// A new map is built on each call, keyed by enum constant names such as ZIP_CODE. Renaming
		// a constant changes the key callers see.
		Map<String, String> map = new HashMap<String, String>();
		map.put(Segment72B6AddressField.ADDRESS_TYPE.toString(), addressType);
		map.put(Segment72B6AddressField.PREFERRED_ADDRESS_FLAG.toString(), preferredAddressFlag);
		map.put(Segment72B6AddressField.ADDRESS_LINE_1.toString(), addressLine1);
		map.put(Segment72B6AddressField.ADDRESS_LINE_2.toString(), addressLine2);
		map.put(Segment72B6AddressField.CITY.toString(), city);
		map.put(Segment72B6AddressField.STATE.toString(), state);
		map.put(Segment72B6AddressField.ZIP_CODE.toString(), zipCode);
		map.put(Segment72B6AddressField.ZIP_CODE_PLUS4.toString(), zipCodePlus4);
		map.put(Segment72B6AddressField.COUNTRY_CODE.toString(), countryCode);

		return map;
	}

}
