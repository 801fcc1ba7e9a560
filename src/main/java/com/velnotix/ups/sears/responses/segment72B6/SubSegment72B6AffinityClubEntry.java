package com.velnotix.ups.sears.responses.segment72B6;

import com.velnotix.ups.sears.ResponseSegment;
import com.velnotix.ups.sears.SegmentField;

import java.util.HashMap;
import java.util.Map;

/**
 * One affinity sub-club entry of a 72B6 segment, a fixed 21-byte block.
 */
public class SubSegment72B6AffinityClubEntry extends ResponseSegment {
	/**
	 * This equals CLUB_INDICATOR's start of 20 plus its length of 1. The length calculator
	 * multiplies it by the affinity sub-club count, the last list in the segment.
	 */
	public static final int LENGTH = 21;

	/**
	 * Field definitions for the affinity club entries of Segment 72B6
	 */
	public static enum Segment72B6AffinityClubField implements SegmentField {
		/**
		 * Offsets are relative to this entry: a 20-byte club type followed by a 1-byte indicator.
		 */
		CLUB_TYPE(FieldDataType.ASCII_STRING, 0, 20), CLUB_INDICATOR(FieldDataType.ASCII_STRING, 20, 1);
		private int startPosition;
		private int fieldLength;
		FieldDataType dataType;

		/**
		 * Enum to model the structure of the affinity club fields found in Segment 72B6
		 */
		Segment72B6AffinityClubField(FieldDataType type, int start, int length) {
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
	String clubType;
	String clubIndicator;

	public SubSegment72B6AffinityClubEntry(byte[] byteArray) {
		super(byteArray);
		parse();
	}

	protected void parse() {
		this.clubType = getFieldBufferString(Segment72B6AffinityClubField.CLUB_TYPE);
		this.clubIndicator = getFieldBufferString(Segment72B6AffinityClubField.CLUB_INDICATOR);
	}

	/**
	 * @return an empty indicator, affinity club entries have none
	 */
	public String getIndicator() {
		return "";
	}

	/**
	 * @return the clubType
	 */
	public String getClubType() {
		return clubType;
	}

	/**
	 * @return the clubIndicator
	 */
	public String getClubIndicator() {
		return clubIndicator;
	}

	/**
	 * This method creates a map that links the field names with their un-packed values.
	 * 
	 * @return The Map<String,String> that link the field names to their values.
	 */
	@Override
	public Map<String, String> getPropertyMap() {
		// The keys are the enum constant names CLUB_TYPE and CLUB_INDICATOR, and a fresh map is
		// returned on each call.
		Map<String, String> map = new HashMap<String, String>();
		map.put(Segment72B6AffinityClubField.CLUB_TYPE.toString(), clubType);
		map.put(Segment72B6AffinityClubField.CLUB_INDICATOR.toString(), clubIndicator);

		return map;
	}

}
