/*
 * Parses a fixed 11-byte phone entry: a 1-byte type at offset 0 followed by a 10-byte number at
 * offset 1, both read as strings when the object is constructed. LENGTH lets the customer-entry
 * length calculator skip phone entries when locating the address count. getPropertyMap reports
 * both values under the enum constant names.
 */
package com.velnotix.ups.sears.responses.segment72B7;

import com.velnotix.ups.sears.ResponseSegment;
import com.velnotix.ups.sears.SegmentField;

import java.util.HashMap;
import java.util.Map;

/**
 * Segment x0xx 72B7 (D) - Phone Entry.
 * 
 */
public class SubSegment72B7PhoneEntry extends ResponseSegment {

	/**
	 * 1 + 10 = 11, matching the sum of the two field lengths below; the length calculator uses it
	 * as the size of each phone entry.
	 */
	public static int LENGTH = 11;

	String phoneType;

	String phoneNumber;

	/**
	 * Segment x0xx 72B7 (D) - Phone Entries field indices.
	 * 
	 */
	public enum Segment72B7PhoneField implements SegmentField {

		PHONE_TYPE(FieldDataType.ASCII_STRING, 0, 1),
		PHONE_NUMBER(FieldDataType.ASCII_STRING, 1, 10);

		FieldDataType dataType;

		private int startPosition;

		private int fieldLength;

		Segment72B7PhoneField(FieldDataType type, int start, int length) {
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
	
	public SubSegment72B7PhoneEntry(final byte[] byteArray) {
		super(byteArray);
		// Filling the fields here means the getters are valid right after construction.
		parse();
	}

	/**
	 * The constructor calls this; calling it again re-reads the same bytes and yields the same
	 * values.
	 */
	public void parse() {
		
		phoneType = getFieldBufferString(Segment72B7PhoneField.PHONE_TYPE);
		phoneNumber = getFieldBufferString(Segment72B7PhoneField.PHONE_NUMBER);
	}
	
	public String getPhoneType() {
		return phoneType;
	}
	
	public String getPhoneNumber() {
		return phoneNumber;
	}

	@Override
	public String getIndicator() {
		// Phone entries do not have their own indicators
		return "";
	}
	
	@Override
	public Map<String, String> getPropertyMap() {
		
		// Each call returns a fresh map keyed "PHONE_TYPE" and "PHONE_NUMBER", from the enum's
		// default toString.
		Map<String, String> map = new HashMap<String, String>();

		map.put(Segment72B7PhoneField.PHONE_TYPE.toString(), phoneType);
		map.put(Segment72B7PhoneField.PHONE_NUMBER.toString(), phoneNumber);
		
		return map;
	}
}
