/*
 * Parses a fixed 51-byte e-mail entry: a 1-byte type at offset 0 and a 50-byte address at offset
 * 1, both read as strings during construction. LENGTH lets the customer-entry length calculator
 * step over e-mail entries, and getPropertyMap reports both values keyed by enum constant name.
 */
package com.velnotix.ups.sears.responses.segment72B7;

import com.velnotix.ups.sears.ResponseSegment;
import com.velnotix.ups.sears.SegmentField;

import java.util.HashMap;
import java.util.Map;

/**
 * Segment x0xx 72B7 (D) - E-mail Entry.
 *
 */
public class SubSegment72B7EmailEntry extends ResponseSegment {

	/**
	 * Segment x0xx 72B7 (D) - E-mail Entries field indices.
	 * 
	 */
	public enum Segment72B7EmailField implements SegmentField {
		
		ADDRESS_TYPE(FieldDataType.ASCII_STRING, 0, 1),
		/**
		 * The address starts where the type ends (0+1), so the two fields cover bytes 0 to 50 with
		 * no gap.
		 */
		CURRENT_EMAIL_ADDRESS(FieldDataType.ASCII_STRING, 1, 50);
		
		FieldDataType dataType;

		private int startPosition;

		private int fieldLength;

		Segment72B7EmailField(FieldDataType type, int start, int length) {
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

	/**
	 * 1 + 50 = 51; this must equal the sum of the field lengths, because the length calculator
	 * multiplies it by the e-mail count.
	 */
	public static final int LENGTH = 51;
	
	String addressType;
	
	String currentEmailAddress;
	
	public SubSegment72B7EmailEntry(final byte[] byteArray) {
		super(byteArray);
		// Parsing in the constructor means both getters return values as soon as the object
		// exists.
		parse();
	}
	
	protected void parse() {
		
		addressType = getFieldBufferString(Segment72B7EmailField.ADDRESS_TYPE);
		currentEmailAddress = getFieldBufferString(Segment72B7EmailField.CURRENT_EMAIL_ADDRESS);
	}
	
	public String getAddressType() {
		return addressType;
	}
	
	public String getCurrentEmailAddress() {
		return currentEmailAddress;
	}

	@Override
	public String getIndicator() {
		// E-mail entries sit inside a customer entry, so they report an empty indicator.
		return "";
	}
	
	@Override
	public Map<String, String> getPropertyMap() {
		
		// A new map is built on each call, with keys "ADDRESS_TYPE" and "CURRENT_EMAIL_ADDRESS"
		// taken from the enum's default toString.
		Map<String, String> map = new HashMap<String, String>();

		map.put(Segment72B7EmailField.ADDRESS_TYPE.toString(), addressType);
		map.put(Segment72B7EmailField.CURRENT_EMAIL_ADDRESS.toString(), currentEmailAddress);
		
		return map;
	}
}
