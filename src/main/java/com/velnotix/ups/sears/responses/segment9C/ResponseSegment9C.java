/*
 * Decodes one fixed-size response segment tagged 0x9C from a byte array into cached fields.
 * Segment9CField gives each field its offset, width and data type. The constructor hands the bytes
 * to the superclass and then calls parse, which reads every field through the inherited readers.
 * Getters and getPropertyMap expose the cached values.
 */
package com.velnotix.ups.sears.responses.segment9C;

import com.velnotix.ups.sears.ResponseSegment;
import com.velnotix.ups.sears.SegmentField;

import java.util.HashMap;
import java.util.Map;

public class ResponseSegment9C extends ResponseSegment {

	/**
	 * Holds the two-hex-digit text of the tag byte, the same text parse stores in indicator for a
	 * 0x9C byte.
	 */
	public static enum INDICATOR {
		HEX_STRING("9C");

		String hexString;

		INDICATOR(String hexString) {
			this.hexString = hexString;
		}

		public String getHexString() {
			return this.hexString;
		}
	}

	public static enum Segment9CField implements SegmentField {
		/**
		 * Fields sit back to back, with each start equal to the previous start plus its length;
		 * for example, MESSAGE_KEY at 3 with width 3 puts MESSAGE_TYPE_CODE at 6.
		 */
		INDICATOR(FieldDataType.UNSIGNED_BYTE, 0, 1),
		SEGMENT_LENGTH(FieldDataType.UNSIGNED_INT, 1, 2),
		MESSAGE_KEY(FieldDataType.ASCII_STRING, 3, 3),
		MESSAGE_TYPE_CODE(FieldDataType.ASCII_STRING, 6, 3),
		REGISTER_TEXT(FieldDataType.ASCII_STRING, 9, 140),
		RECEIPT_TEXT(FieldDataType.ASCII_STRING, 149, 151);

		FieldDataType dataType;
		private int startPosition;
		private int fieldLength;

		private Segment9CField(FieldDataType dataType, int start, int length) {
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
	 * Total size is the end of the last field, 149 + 151 = 300, and this holds only while
	 * RECEIPT_TEXT stays last.
	 */
	public static final int LENGTH = Segment9CField.RECEIPT_TEXT
			.getStartPosition() + Segment9CField.RECEIPT_TEXT.getLength();

	String indicator;
	int segmentLength;
	String messageKey;
	String messageTypeCode;
	String registerText;
	String receiptText;

	public ResponseSegment9C(byte[] byteArray) {
		super(byteArray);
		this.parse();
	}

	public void parse() {

		// Formats the tag as two uppercase hex digits, so byte 0x9C becomes "9C".
		indicator = String.format("%02X",
				this.getFieldBufferByte(Segment9CField.INDICATOR));
		// The two-byte length field is read as an unsigned short, giving a range of 0 to 65535.
		segmentLength = this
				.getFieldBufferUnsignedShort(Segment9CField.SEGMENT_LENGTH);
		messageKey = this.getFieldBufferString(Segment9CField.MESSAGE_KEY);
		messageTypeCode = this
				.getFieldBufferString(Segment9CField.MESSAGE_TYPE_CODE);
		registerText = this
				.getFieldBufferString(Segment9CField.REGISTER_TEXT);
		receiptText = this.getFieldBufferString(Segment9CField.RECEIPT_TEXT);
	}

	public String getIndicator() {
		return indicator;
	}

	public int getPLUSegmentLength() {
		return segmentLength;
	}

	public String getPLUMessageKey() {
		return messageKey;
	}

	public String getPLUMessageTypeCode() {
		return messageTypeCode;
	}

	public String getPLURegisterText() {
		return registerText;
	}

	public String getPLUReceiptText() {
		return receiptText;
	}

	/**
	 * Builds a new map on each call, keyed by enum constant names, with the length stored as
	 * decimal text.
	 */
	@Override
	public Map<String, String> getPropertyMap() {
		Map<String, String> map = new HashMap<>();

		map.put(Segment9CField.INDICATOR.toString(), this.getIndicator());
		map.put(Segment9CField.SEGMENT_LENGTH.toString(),
				Integer.toString(this.getPLUSegmentLength()));
		map.put(Segment9CField.MESSAGE_KEY.toString(), this.getPLUMessageKey());
		map.put(Segment9CField.MESSAGE_TYPE_CODE.toString(),
				this.getPLUMessageTypeCode());
		map.put(Segment9CField.REGISTER_TEXT.toString(),
				this.getPLURegisterText());
		map.put(Segment9CField.RECEIPT_TEXT.toString(),
				this.getPLUReceiptText());
		return map;
		
	}

}
