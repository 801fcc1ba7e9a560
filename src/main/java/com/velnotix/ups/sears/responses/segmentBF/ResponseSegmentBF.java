/*
 * Decodes a fixed-size 0xBF response segment into one cached string per field, covering customer
 * identity, name, phone, address and licence data. SegmentBFField lists each field's offset, width
 * and data type. The constructor gives the bytes to the superclass and then calls parse, which
 * reads every field in declaration order through the inherited readers. Getters return the cached
 * strings, and getPropertyMap copies all twenty-one of them into a map keyed by field name.
 */
package com.velnotix.ups.sears.responses.segmentBF;

import com.velnotix.ups.sears.ResponseSegment;
import com.velnotix.ups.sears.SegmentField;

import java.util.HashMap;
import java.util.Map;

public class ResponseSegmentBF extends ResponseSegment {
	
	/**
	 * Carries "BF", the text that parse stores in indicator when the tag byte is 0xBF.
	 */
	public static enum INDICATOR {
		HEX_STRING("BF");

		String hexString;

		INDICATOR(String hexString) {
			this.hexString = hexString;
		}

		public String getHexString() {
			return this.hexString;
		}

	}

	
	public static enum SegmentBFField implements SegmentField {
		
	/**
	 * Offsets are contiguous, with no gaps or overlaps, because each start is the prior start plus
	 * its length; for example, CUSTOMER_LAST_NAME at 48 plus 25 gives CUSTOMER_PHONE at 73.
	 * Changing one width therefore shifts every later start and LENGTH.
	 */
	INDICATOR(FieldDataType.UNSIGNED_BYTE, 0,1),
	CUSTOMERID_NUMBER(FieldDataType.ASCII_STRING, 1,11),
	ADDRESSID_NUMBER(FieldDataType.ASCII_STRING, 12,11),
	/**
	 * The one-byte ASCII_CHAR fields are read by parse through the same string reader as the
	 * longer text fields, so their values are held as Strings.
	 */
	CUSTOMERID_STATUS_CODE(FieldDataType.ASCII_CHAR,23,1),
	CUSTOMER_TYPE_CODE(FieldDataType.ASCII_CHAR,24,1),
	CUSTOMER_CODE(FieldDataType.ASCII_CHAR,25,1),
	CUSTOMER_FIRST_NAME(FieldDataType.ASCII_STRING, 26,11),
	CUSTOMER_MIDDLE_NAME(FieldDataType.ASCII_STRING, 37,11),
	CUSTOMER_LAST_NAME(FieldDataType.ASCII_STRING, 48,25),
	CUSTOMER_PHONE(FieldDataType.ASCII_STRING, 73,7),
	CUSTOMER_AREA_CODE(FieldDataType.ASCII_STRING, 80,3),
	STREET_ADDRESS1(FieldDataType.ASCII_STRING, 83,40),
	STREET_ADDRESS2(FieldDataType.ASCII_STRING, 123,25),
	CITY(FieldDataType.ASCII_STRING, 148,25),
	STATE(FieldDataType.ASCII_STRING, 173,2),
	ZIP_CODE( FieldDataType.ASCII_STRING, 175,9), 
	CUSTOMER_INQUIRY_CODE(FieldDataType.ASCII_CHAR,184,1),
	CUSTOMER_DRIVERS_LICENSE(FieldDataType.ASCII_STRING, 185,25),
	CUSTOMER_DI_STATE_CODE(FieldDataType.ASCII_STRING, 210,2),
	CUSTOMER_ALTERNATE_PHONE(FieldDataType.ASCII_STRING, 212,7),
	CUSTOMER_ALTERNATE_AREA(FieldDataType.ASCII_STRING, 219,3);

	
		FieldDataType dataType;
		private int startPosition;
		private int fieldLength;
		
		/**
		 * All three members are set once here and never change afterwards, so each constant
		 * describes one fixed slice of the segment.
		 */
		private SegmentBFField (FieldDataType dataType, int start, int length){
			this.dataType = dataType;
			this.startPosition = start;
			this.fieldLength  = length;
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
	 * Segment size is taken from the last field's end, 222 + 3 = 225 bytes.
	 * SegmentBFLengthCalculator returns this value, so any field appended after
	 * CUSTOMER_ALTERNATE_AREA needs this expression moved to it.
	 */
	public static final int LENGTH = SegmentBFField.CUSTOMER_ALTERNATE_AREA
			.getStartPosition() + SegmentBFField.CUSTOMER_ALTERNATE_AREA.getLength();
	/**
	 * Each field below holds the parsed value of the enum constant with the matching name and is
	 * assigned only in parse.
	 */
	String indicator;
	String customerIDNumber;
	String addressIDNumber;
	String customerIDStatusCode;
	String customerTypeCode;
	String customerCode;
	String customerFirstName;
	String customerMiddleName;
	String customerLastName;
	String customerPhone;
	String customerAreaCode;
	String streetAddress1;
	String streetAddress2;
	String city;
	String state;
	String zipCode;
	String customerInquiryCode;
	String customerDriversLicense;
	String customerDIStateCode;
	String customerAlternatePhone;
	String customerAlternateArea;
	
	
	/**
	 * Parsing runs eagerly, right after the superclass has taken the array, so the getters return
	 * populated values as soon as the object exists.
	 */
	public ResponseSegmentBF(byte[] byteArray) {
		super(byteArray);
		this.parse();
	}

	public void parse() {
		// A 0xBF byte formats as "BF", comparable with INDICATOR.HEX_STRING.
		indicator = String.format("%02X",
				this.getFieldBufferByte(SegmentBFField.INDICATOR));
		// The readers take only the field descriptor and locate the bytes by its start and length,
		// so the order of these assignments does not affect the results.
		customerIDNumber = this.getFieldBufferString(SegmentBFField.CUSTOMERID_NUMBER);
		addressIDNumber = this.getFieldBufferString(SegmentBFField.ADDRESSID_NUMBER);
		customerIDStatusCode = this.getFieldBufferString(SegmentBFField.CUSTOMERID_STATUS_CODE);
		customerTypeCode = this.getFieldBufferString(SegmentBFField.CUSTOMER_TYPE_CODE);
		customerCode =  this.getFieldBufferString(SegmentBFField.CUSTOMER_CODE);
		customerFirstName = this.getFieldBufferString(SegmentBFField.CUSTOMER_FIRST_NAME);
		customerMiddleName = this.getFieldBufferString(SegmentBFField.CUSTOMER_MIDDLE_NAME);
		customerLastName = this.getFieldBufferString(SegmentBFField.CUSTOMER_LAST_NAME);
		customerPhone = this.getFieldBufferString(SegmentBFField.CUSTOMER_PHONE);
		customerAreaCode = this.getFieldBufferString(SegmentBFField.CUSTOMER_AREA_CODE);
		streetAddress1 = this.getFieldBufferString(SegmentBFField.STREET_ADDRESS1);
		streetAddress2 = this.getFieldBufferString(SegmentBFField.STREET_ADDRESS2);
		city = this.getFieldBufferString(SegmentBFField.CITY);
		state = this.getFieldBufferString(SegmentBFField.STATE);
		zipCode = this.getFieldBufferString(SegmentBFField.ZIP_CODE);
		customerInquiryCode = this.getFieldBufferString(SegmentBFField.CUSTOMER_INQUIRY_CODE);
		customerDriversLicense = this.getFieldBufferString(SegmentBFField.CUSTOMER_DRIVERS_LICENSE);
		customerDIStateCode = this.getFieldBufferString(SegmentBFField.CUSTOMER_DI_STATE_CODE);
		customerAlternatePhone = this.getFieldBufferString(SegmentBFField.CUSTOMER_ALTERNATE_PHONE);
		// CUSTOMER_ALTERNATE_AREA covers bytes 222 to 224, the last bytes counted in LENGTH.
		customerAlternateArea = this.getFieldBufferString(SegmentBFField.CUSTOMER_ALTERNATE_AREA);
		}

	/**
	 * Getters return the values cached by the latest parse call rather than rereading the buffer.
	 */
	public String getIndicator() {
		return indicator;
	}

	public String getCustomerIDNumber() {
		return customerIDNumber;
	}

	public String getAddressIDNumber() {
		return addressIDNumber;
	}

	public String getCustomerIDStatusCode() {
		return customerIDStatusCode;
	}

	public String getCustomerTypeCode() {
		return customerTypeCode;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public String getCustomerFirstName() {
		return customerFirstName;
	}

	public String getCustomerMiddleName() {
		return customerMiddleName;
	}

	public String getCustomerLastName() {
		return customerLastName;
	}

	public String getCustomerPhone() {
		return customerPhone;
	}

	public String getCustomerAreaCode() {
		return customerAreaCode;
	}

	public String getStreetAddress1() {
		return streetAddress1;
	}

	public String getStreetAddress2() {
		return streetAddress2;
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

	public String getCustomerInquiryCode() {
		return customerInquiryCode;
	}

	public String getCustomerDriversLicense() {
		return customerDriversLicense;
	}

	public String getCustomerDIStateCode() {
		return customerDIStateCode;
	}

	public String getCustomerAlternatePhone() {
		return customerAlternatePhone;
	}

	public String getCustomerAlternateArea() {
		return customerAlternateArea;
	}


	/**
	 * Builds a new HashMap on each call, so callers may change it without affecting this segment.
	 * Keys are enum constant names from toString, such as "CITY", and iteration order is
	 * undefined.
	 */
	@Override
	public Map<String, String> getPropertyMap() {
		Map<String, String> map = new HashMap<>();
	
		// Values are read straight from the fields instead of through the getters, but both give
		// the same cached strings.
		map.put(SegmentBFField.INDICATOR.toString(), this.indicator);
		map.put(SegmentBFField.CUSTOMERID_NUMBER.toString(), this.customerIDNumber);
		map.put(SegmentBFField.ADDRESSID_NUMBER.toString(), this.addressIDNumber);
		map.put(SegmentBFField.CUSTOMERID_STATUS_CODE.toString(), this.customerIDStatusCode);
		map.put(SegmentBFField.CUSTOMER_TYPE_CODE.toString(), this.customerTypeCode);
		map.put(SegmentBFField.CUSTOMER_CODE.toString(), this.customerCode);
		map.put(SegmentBFField.CUSTOMER_FIRST_NAME.toString(), this.customerFirstName);
		map.put(SegmentBFField.CUSTOMER_MIDDLE_NAME.toString(), this.customerMiddleName);
		map.put(SegmentBFField.CUSTOMER_LAST_NAME.toString(), this.customerLastName);
		map.put(SegmentBFField.CUSTOMER_PHONE.toString(), this.customerPhone);
		map.put(SegmentBFField.CUSTOMER_AREA_CODE.toString(), this.customerAreaCode);
		map.put(SegmentBFField.STREET_ADDRESS1.toString(), this.streetAddress1);
		map.put(SegmentBFField.STREET_ADDRESS2.toString(), this.streetAddress2);
		map.put(SegmentBFField.CITY.toString(), this.city);
		map.put(SegmentBFField.STATE.toString(), this.state);
		map.put(SegmentBFField.ZIP_CODE.toString(), this.zipCode);
		map.put(SegmentBFField.CUSTOMER_INQUIRY_CODE.toString(), this.customerInquiryCode);
		map.put(SegmentBFField.CUSTOMER_DRIVERS_LICENSE.toString(), this.customerDriversLicense);
		map.put(SegmentBFField.CUSTOMER_DI_STATE_CODE.toString(), this.customerDIStateCode);
		map.put(SegmentBFField.CUSTOMER_ALTERNATE_PHONE.toString(), this.customerAlternatePhone);
		map.put(SegmentBFField.CUSTOMER_ALTERNATE_AREA.toString(), this.customerAlternateArea);
		return map;
	}

}
