/*
 * Parses a fixed 70-byte user-defined entry: a 20-byte key at offset 0 and a 50-byte value at
 * offset 20, both read as strings during construction. LENGTH lets the customer-entry length
 * calculator step over these entries, and getPropertyMap exposes the pair under the enum constant
 * names.
 */
package com.velnotix.ups.sears.responses.segment72B7;

import com.velnotix.ups.sears.ResponseSegment;
import com.velnotix.ups.sears.SegmentField;

import java.util.HashMap;
import java.util.Map;

/**
 * Segment x0xx 72B7 (D) - User Defined Entry.
 *
 */
public class SubSegment72B7UserDefinedEntry extends ResponseSegment {

	/**
	 * Segment x0xx 72B7 (D) - User Defined Entries field indices.
	 * 
	 */
	public enum Segment72B7UserDefinedField implements SegmentField {
		
		KEY(FieldDataType.ASCII_STRING, 0, 20),
		/**
		 * VALUE starts where KEY ends (0+20), so the two fields cover bytes 0 to 69 with no gap.
		 */
		VALUE(FieldDataType.ASCII_STRING, 20, 50);
		
		FieldDataType dataType;

		private int startPosition;

		private int fieldLength;

		Segment72B7UserDefinedField(FieldDataType type, int start, int length) {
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
	 * 20 + 50 = 70; the length calculator multiplies this by the user-defined count, so it must
	 * match the field layout.
	 */
	public static final int LENGTH = 70;
	
	String key;
	
	String value;
	
	public SubSegment72B7UserDefinedEntry(final byte[] byteArray) {
		super(byteArray);
		// Parsing here means getKey and getValue are set as soon as the constructor returns.
		parse();
	}
	
	protected void parse() {
		
		key = getFieldBufferString(Segment72B7UserDefinedField.KEY);
		value = getFieldBufferString(Segment72B7UserDefinedField.VALUE);
	}
	
	public String getKey() {
		return key;
	}
	
	public String getValue() {
		return value;
	}

	@Override
	public String getIndicator() {
		// User defined entries do not have their own indicators
		return "";
	}
	
	@Override
	public Map<String, String> getPropertyMap() {
		
		// A new map is built on each call, with keys "KEY" and "VALUE" from the enum's default
		// toString.
		Map<String, String> map = new HashMap<String, String>();

		map.put(Segment72B7UserDefinedField.KEY.toString(), key);
		map.put(Segment72B7UserDefinedField.VALUE.toString(), value);
		
		return map;
	}
}
