/*
 * Holds one user-defined key/value entry of a 72B6 response. It is a fixed 70-byte record: a
 * 20-byte ASCII key followed by a 50-byte ASCII value. Both fields are parsed in the constructor
 * and returned through the property map.
 */
package com.velnotix.ups.sears.responses.segment72B6;

import com.velnotix.ups.sears.ResponseSegment;
import com.velnotix.ups.sears.SegmentField;

import java.util.HashMap;
import java.util.Map;

public class SubSegment72B6UserDefinedEntry extends ResponseSegment {

	/**
	 * VALUE starts at 20 and is 50 bytes long, so it ends at 70, which is the length of the whole
	 * record.
	 */
	public static final int LENGTH = 70;

	String key;
	String value;
	
	public enum Segment72B6UserDefinedField implements SegmentField {

		KEY(FieldDataType.ASCII_STRING, 0, 20),
		/**
		 * VALUE starts exactly where KEY ends (0 + 20), so the two fields leave no gap and do not
		 * overlap.
		 */
		VALUE(FieldDataType.ASCII_STRING, 20, 50);

		FieldDataType dataType;

		private int fieldLength;

		private int startPosition;

		Segment72B6UserDefinedField(FieldDataType type, int start, int length) {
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
	
	public SubSegment72B6UserDefinedEntry(byte[] byteArray) {
		super(byteArray);
		// Both fields are filled before the constructor returns, so getPropertyMap never sees them
		// unset once the object is constructed.
		parse();
	}
	
	protected void parse() {
		key = getFieldBufferString(Segment72B6UserDefinedField.KEY);
		value = getFieldBufferString(Segment72B6UserDefinedField.VALUE);
	}
	
	@Override
	public String getIndicator() {
		return "";
	}

	@Override
	public Map<String, String> getPropertyMap() {
		Map<String, String> map = new HashMap<String, String>();
		// The map keys are the constant names "KEY" and "VALUE", not the parsed key text.
		map.put(Segment72B6UserDefinedField.KEY.toString(), key);
		map.put(Segment72B6UserDefinedField.VALUE.toString(), value);
		return map;
	}
}
