package com.velnotix.ups.sears.responses.segment72B6;

import com.velnotix.ups.sears.ResponseSegment;
import com.velnotix.ups.sears.SegmentField;

import java.util.HashMap;
import java.util.Map;

/**
 * One email entry of a 72B6 segment, a fixed 54-byte block whose fields are all read in the
 * constructor.
 */
public class SubSegment72B6EmailEntry extends ResponseSegment {
	/**
	 * This equals CLUB_EMAIL_OPT_STATUS's start of 53 plus its length of 1. The length calculator
	 * steps over the email entries by this size to reach the survey count, so a change here moves
	 * every later offset.
	 */
	public static final int LENGTH = 54;

	/**
	 * Field definitions for the email entries of Segment 72B6
	 */
	public static enum Segment72B6EmailField implements SegmentField {
		/**
		 * Offsets are relative to this entry and are contiguous: 1 + 1 + 50 + 1 + 1 = 54 bytes.
		 */
		ADDRESS_TYPE(FieldDataType.ASCII_STRING, 0, 1), PREFFERED_EMAIL_FLAG(FieldDataType.ASCII_STRING,
				1, 1), CURRENT_EMAIL_ADDRESS(FieldDataType.ASCII_STRING, 2, 50), SEARS_EMAIL_OPT_STATUS(
				FieldDataType.ASCII_STRING, 52, 1), CLUB_EMAIL_OPT_STATUS(FieldDataType.ASCII_STRING, 53, 1);
		private int startPosition;
		private int fieldLength;
		FieldDataType dataType;

		/**
		 * Enum to model the structure of the email fields found in Segment 72B6
		 */
		Segment72B6EmailField(FieldDataType type, int start, int length) {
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
	String preferredEmailFlag;
	String currentEmailAddress;
	String searsEmailOptStatus;
	String clubEmailOptStatus;

	public SubSegment72B6EmailEntry(byte[] byteArray) {
		super(byteArray);
		parse();
	}

	protected void parse() {
		this.addressType = getFieldBufferString(Segment72B6EmailField.ADDRESS_TYPE);
		this.preferredEmailFlag = getFieldBufferString(Segment72B6EmailField.PREFFERED_EMAIL_FLAG);
		this.currentEmailAddress = getFieldBufferString(Segment72B6EmailField.CURRENT_EMAIL_ADDRESS);
		this.searsEmailOptStatus = getFieldBufferString(Segment72B6EmailField.SEARS_EMAIL_OPT_STATUS);
		this.clubEmailOptStatus = getFieldBufferString(Segment72B6EmailField.CLUB_EMAIL_OPT_STATUS);
	}

	/**
	 * @return an empty indicator, email entries have none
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
	 * @return the preferredEmailFlag
	 */
	public String getPreferredEmailFlag() {
		return preferredEmailFlag;
	}

	/**
	 * @return the currentEmailAddress
	 */
	public String getCurrentEmailAddress() {
		return currentEmailAddress;
	}

	/**
	 * @return the searsEmailOptStatus
	 */
	public String getSearsEmailOptStatus() {
		return searsEmailOptStatus;
	}

	/**
	 * @return the clubEmailOptStatus
	 */
	public String getClubEmailOptStatus() {
		return clubEmailOptStatus;
	}

	/**
	 * This method creates a map that links the field names with their un-packed values.
	 * 
	 * @return The Map<String,String> that link the field names to their values.
	 */
	@Override
	public Map<String, String> getPropertyMap() {
		// The keys are the enum constant names exactly as written, so renaming a constant changes
		// the key callers see. A fresh map is returned on each call.
		Map<String, String> map = new HashMap<String, String>();
		map.put(Segment72B6EmailField.ADDRESS_TYPE.toString(), addressType);
		map.put(Segment72B6EmailField.PREFFERED_EMAIL_FLAG.toString(), preferredEmailFlag);
		map.put(Segment72B6EmailField.CURRENT_EMAIL_ADDRESS.toString(), currentEmailAddress);
		map.put(Segment72B6EmailField.SEARS_EMAIL_OPT_STATUS.toString(), searsEmailOptStatus);
		map.put(Segment72B6EmailField.CLUB_EMAIL_OPT_STATUS.toString(), clubEmailOptStatus);

		return map;
	}

}
