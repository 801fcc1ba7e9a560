/*
 * Decodes one fixed-width response segment whose first two bytes carry the 62B1 indicator, turning
 * a byte array into six string fields. The nested field enum records each field's data type, start
 * offset and byte length. parse hands those constants to helpers inherited from ResponseSegment,
 * and LENGTH is derived from the last constant. The constructor passes the bytes to the superclass
 * first and then parses, so the getters and getPropertyMap return parsed values as soon as
 * construction ends.
 */
package com.velnotix.ups.sears.responses.segment62B1;

import com.velnotix.ups.sears.ResponseSegment;
import com.velnotix.ups.sears.SegmentField;

import java.util.HashMap;
import java.util.Map;

public class ResponseSegment62B1 extends ResponseSegment {

	/**
	 * getHexString returns 62B1, the same text parse builds from the bytes 0x62 and 0xB1, so it
	 * can be compared directly with getIndicator.
	 */
	public enum INDICATOR {
		HEX_STRING("62B1");
		
		String hexString;
		
		INDICATOR(String hexString) {
			this.hexString = hexString;
		}
		
		public String getHexString() {
			return this.hexString;
		}
	}
	
	/**
	 * Layout table where each constant pairs a data type with a start offset and a length in
	 * bytes. Offsets are contiguous (0, 2, 4, 5, 8, 11), each start being the previous start plus
	 * its length. Moving or resizing a field means shifting every later start, because nothing
	 * here checks for gaps or overlaps.
	 */
	public enum Segment62B1Field implements SegmentField {
		INDICATOR(ResponseSegment.FieldDataType.UNSIGNED_BYTE, 0, 2),
		SEGMENT_LEVEL(ResponseSegment.FieldDataType.ASCII_STRING, 2, 2),
		RESTRICTION_TYPE(ResponseSegment.FieldDataType.ASCII_STRING, 4, 1),
		MIN_AGE_VALUE(ResponseSegment.FieldDataType.ASCII_STRING, 5, 3),
		MAX_QTY_VALUE(ResponseSegment.FieldDataType.ASCII_STRING, 8, 3),
		ITM_MATCH_INDICATOR(ResponseSegment.FieldDataType.ASCII_STRING, 11, 2);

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
		Segment62B1Field(FieldDataType dataType, int start, int length) {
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
	 * Each field holds the text read for the matching Segment62B1Field constant and stays null
	 * until parse runs.
	 */
	String indicator;
	String segmentLevel;
	String restrictionType;
	String minAgeValue;
	String maxQuantityValue;
	String itemMatchIndicator;
		
	/**
	 * Creates the segment and parses its fields from the given bytes.
	 * 
	 * @param byteArray
	 */
	public ResponseSegment62B1(byte[] byteArray) {
		super(byteArray);
		
		this.parse();
	}

	/**
	 * Fills every field from the bytes held by the superclass. It runs once from the constructor,
	 * and calling it again overwrites each field with a fresh read.
	 */
	public void parse() {
		byte[] indicatorBytes = getFieldBufferBytes(
				Segment62B1Field.INDICATOR);
		// Renders both bytes as two upper-case hex digits each. Java's %X formats a negative byte
		// as unsigned, so 0x62, 0xB1 becomes 62B1 rather than a signed value. The returned array
		// needs at least two elements or the indexing throws.
		this.indicator = String.format("%02X%02X", 
				indicatorBytes[0],
				indicatorBytes[1]);

		this.segmentLevel = getFieldBufferString(
				Segment62B1Field.SEGMENT_LEVEL);

		this.restrictionType = getFieldBufferString(
				Segment62B1Field.RESTRICTION_TYPE);
		
		this.minAgeValue = getFieldBufferString(
				Segment62B1Field.MIN_AGE_VALUE);
		this.maxQuantityValue = getFieldBufferString(
				Segment62B1Field.MAX_QTY_VALUE);

		this.itemMatchIndicator = getFieldBufferString(
				Segment62B1Field.ITM_MATCH_INDICATOR);
	}
	
	/**
	 *        2    xxxx             xxxx               	2
	 * 2    xxxx             xxxx               	4
	 * 1    xxxx             xxxx      	             5
	 * 3    xxxx             xxxx      	             8
	 * 3    xxxx             xxxx      	            11
	 * 2    xxxx             xxxx              		   13
	 */
	public static final int LENGTH = Segment62B1Field.ITM_MATCH_INDICATOR
			.getStartPosition() 
			+ Segment62B1Field.ITM_MATCH_INDICATOR.getLength();

	@Override
	public String getIndicator() {
		return indicator;
	}

	public String getSegmentLevel() {
		return segmentLevel;
	}

	public String getRestrictionType() {
		return restrictionType;
	}

	public String getMinAgeValue() {
		return minAgeValue;
	}

	public String getMaxQtyValue() {
		return maxQuantityValue;
	}

	public String getItemMatchIndicator() {
		return itemMatchIndicator;
	}

	@Override
	public Map<String, String> getPropertyMap() {
		// A new HashMap is built on each call, keyed by the enum constant names such as
		// MIN_AGE_VALUE, so changes to the returned map never reach this segment's fields.
		Map<String, String> propertyMap = new HashMap<String, String>();
		propertyMap.put(Segment62B1Field.INDICATOR.toString(), 
				getIndicator());
		propertyMap.put(Segment62B1Field.SEGMENT_LEVEL.toString(), 
				getSegmentLevel());
		propertyMap.put(Segment62B1Field.RESTRICTION_TYPE.toString(), 
				getRestrictionType());
		propertyMap.put(Segment62B1Field.MIN_AGE_VALUE.toString(), 
				getMinAgeValue());
		propertyMap.put(Segment62B1Field.MAX_QTY_VALUE.toString(), 
				getMaxQtyValue());
		propertyMap.put(Segment62B1Field.ITM_MATCH_INDICATOR.toString(), 
				getItemMatchIndicator());

		return propertyMap;
	}


}
