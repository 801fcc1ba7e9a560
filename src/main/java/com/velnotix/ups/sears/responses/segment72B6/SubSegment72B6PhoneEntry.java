package com.velnotix.ups.sears.responses.segment72B6;

import com.velnotix.ups.sears.ResponseSegment;
import com.velnotix.ups.sears.SegmentField;

import java.util.HashMap;
import java.util.Map;

/**
 * One phone entry of a 72B6 segment, a fixed 12-byte block whose fields are all read in the
 * constructor.
 */
public class SubSegment72B6PhoneEntry extends ResponseSegment {
	/**
	 * This equals PHONE_NUMBER's start of 2 plus its length of 10. The length calculator
	 * multiplies it by the phone count; for example, 3 phones occupy 36 bytes before the address
	 * count field.
	 */
	public static int LENGTH = 12;

	/**
	 * Field definitions for the phone entries of Segment 72B6
	 */
	public static enum Segment72B6PhoneField implements SegmentField {
		/**
		 * Offsets are relative to this entry: a 1-byte type, a 1-byte preferred flag and a 10-byte
		 * number.
		 */
		PHONE_TYPE(FieldDataType.ASCII_STRING, 0, 1), PREFERRED_PHONE_FLAG(FieldDataType.ASCII_STRING,
				1, 1), PHONE_NUMBER(FieldDataType.ASCII_STRING, 2, 10);
		private int startPosition;
		private int fieldLength;
		FieldDataType dataType;

		/**
		 * Enum to model the structure of the phone fields found in Segment 72B6
		 */
		Segment72B6PhoneField(FieldDataType type, int start, int length) {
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
	String phoneType;
	String preferredPhoneFlag;
	String phoneNumber;

	public SubSegment72B6PhoneEntry(byte[] byteArray) {
		super(byteArray);
		parse();
	}

	protected void parse() {
		this.phoneType = getFieldBufferString(Segment72B6PhoneField.PHONE_TYPE);
		this.preferredPhoneFlag = getFieldBufferString(Segment72B6PhoneField.PREFERRED_PHONE_FLAG);
		this.phoneNumber = getFieldBufferString(Segment72B6PhoneField.PHONE_NUMBER);
	}

	/**
	 * @return an empty indicator, phone entries have none
	 */
	public String getIndicator() {
		return "";
	}

	/**
	 * @return the phoneType
	 */
	public String getPhoneType() {
		return phoneType;
	}

	/**
	 * @return the preferredPhoneFlag
	 */
	public String getPreferredPhoneFlag() {
		return preferredPhoneFlag;
	}

	/**
	 * @return the phoneNumber
	 */
	public String getPhoneNumber() {
		return phoneNumber;
	}

	/**
	 * This method creates a map that links the field names with their un-packed values.
	 * 
	 * @return The Map<String,String> that link the field names to their values.
	 */
	@Override
	public Map<String, String> getPropertyMap() {
		// The keys are the enum constant names PHONE_TYPE, PREFERRED_PHONE_FLAG and PHONE_NUMBER,
		// and a fresh map is returned on each call.
		Map<String, String> map = new HashMap<String, String>();
		map.put(Segment72B6PhoneField.PHONE_TYPE.toString(), phoneType);
		map.put(Segment72B6PhoneField.PREFERRED_PHONE_FLAG.toString(), preferredPhoneFlag);
		map.put(Segment72B6PhoneField.PHONE_NUMBER.toString(), phoneNumber);

		return map;
	}

}
