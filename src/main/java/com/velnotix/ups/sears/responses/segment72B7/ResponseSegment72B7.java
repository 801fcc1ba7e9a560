/*
 * Parses a 72B7 response, which has a fixed 66-byte header followed by a variable run of customer
 * entries. The header holds the indicator (two raw bytes shown as hex), version, code, text, date,
 * time, and a two-character ASCII entry count. parse reads the header first, because
 * parseCustomerEntries needs the parsed count. It then walks the entries, using the per-entry
 * length calculator to size each one before copying its bytes into a SubSegment72B7CustomerEntry.
 * getPropertyMap merges the header fields with every entry's map.
 */
package com.velnotix.ups.sears.responses.segment72B7;

import com.velnotix.ups.sears.ResponseSegment;
import com.velnotix.ups.sears.SegmentField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResponseSegment72B7 extends ResponseSegment {

	String indicator;
	String messageVersion;
	String responseCode;
	String responseText;
	String responseDate;
	String responseTime;
	String numberOfCustomerEntries;

	List<SubSegment72B7CustomerEntry> customerEntries;

	public enum INDICATOR {
		HEX_STRING("72B7");

		String hexString;

		INDICATOR(String value) {
			hexString = value;
		}

		public String getHexString() {
			return hexString;
		}
	}

	public enum Segment72B7Field implements SegmentField {

		/**
		 * Each field starts where the previous one ends (for example, RESPONSE_TEXT at 6 + 40 = 46
		 * is where RESPONSE_DATE begins), and the header ends at 64 + 2 = 66.
		 */
		INDICATOR(FieldDataType.UNSIGNED_BYTE, 0, 2), MESSAGE_VERSION(
				FieldDataType.ASCII_STRING, 2, 2), RESPONSE_CODE(
				FieldDataType.ARRAY_STRING, 4, 2), RESPONSE_TEXT(
				FieldDataType.ARRAY_STRING, 6, 40), RESPONSE_DATE(
				FieldDataType.ARRAY_STRING, 46, 10), RESPONSE_TIME(
				FieldDataType.ARRAY_STRING, 56, 8), NUM_CUSTOMER_ENTRIES(FieldDataType.ARRAY_STRING, 64, 2);

		FieldDataType dataType;

		private int fieldLength;

		private int startPosition;

		Segment72B7Field(FieldDataType type, int start, int length) {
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

	public ResponseSegment72B7(byte[] byteArray) {
		super(byteArray);
		parse();
	}

	public void parse() {

		byte[] indicatorBytes = getFieldBufferBytes(Segment72B7Field.INDICATOR);
		// Byte arguments to %X are formatted as unsigned, so the bytes 0x72 and 0xB7 give "72B7",
		// which matches INDICATOR.HEX_STRING.
		indicator = String.format("%02X%02X", indicatorBytes[0],
				indicatorBytes[1]);
		messageVersion = getFieldBufferString(Segment72B7Field.MESSAGE_VERSION);
		responseCode = getFieldBufferString(Segment72B7Field.RESPONSE_CODE);
		responseText = getFieldBufferString(Segment72B7Field.RESPONSE_TEXT);
		responseDate = getFieldBufferString(Segment72B7Field.RESPONSE_DATE);
		responseTime = getFieldBufferString(Segment72B7Field.RESPONSE_TIME);
		numberOfCustomerEntries = getFieldBufferString(Segment72B7Field.NUM_CUSTOMER_ENTRIES);
		
		// This must come after the count has been read, because the entry walk parses
		// numberOfCustomerEntries.
		parseCustomerEntries();
	}

	@Override
	public String getIndicator() {
		return indicator;
	}

	public String getMessageVersion() {
		return messageVersion;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public String getResponseText() {
		return responseText;
	}

	public String getResponseDate() {
		return responseDate;
	}

	public String getResponseTime() {
		return responseTime;
	}
	
	public String getNumberOfCustomerEntries() {
		return numberOfCustomerEntries;
	}
	
	public List<SubSegment72B7CustomerEntry> getCustomerEntries() {
		return customerEntries;
	}

	@Override
	public Map<String, String> getPropertyMap() {
		Map<String, String> map = new HashMap<>();
		map.put(Segment72B7Field.INDICATOR.toString(), indicator);
		map.put(Segment72B7Field.MESSAGE_VERSION.toString(), messageVersion);
		map.put(Segment72B7Field.RESPONSE_CODE.toString(), responseCode);
		map.put(Segment72B7Field.RESPONSE_TEXT.toString(), responseText);
		map.put(Segment72B7Field.RESPONSE_DATE.toString(), responseDate);
		map.put(Segment72B7Field.RESPONSE_TIME.toString(), responseTime);
		
		// Entry properties are added after the header fields, so an entry key that is the same as
		// a header key replaces the header value.
		for(SubSegment72B7CustomerEntry e : customerEntries) {
			map.putAll(e.getPropertyMap());
		}
		return map;
	}
	
	public void parseCustomerEntries() {
		
		// The first entry starts right after the count field, at 64 + 2 = 66.
		int currentEntryOffset = Segment72B7Field.NUM_CUSTOMER_ENTRIES.getStartPosition()
						+ Segment72B7Field.NUM_CUSTOMER_ENTRIES.getLength();
		customerEntries = new ArrayList<>();
		// A count of "03" gives 3 iterations. A count that is not numeric makes Integer.valueOf
		// throw NumberFormatException.
		int entryCount = Integer.valueOf(numberOfCustomerEntries);

		for (int idx = 0; idx < entryCount; idx++) {
			// The length calculator is handed the shared buffer, positioned at this entry's first
			// byte.
			buffer.position(currentEntryOffset);
			SubSegment72B7CustomerEntryLengthCalculator customerEntryLengthCalculator
						= new SubSegment72B7CustomerEntryLengthCalculator("",
									buffer);
			int currentEntryLength = customerEntryLengthCalculator.getLength();
			byte[] entryBytes = new byte[currentEntryLength];
			// The calculator moves the buffer's position, so it is set back to currentEntryOffset
			// for the entry bytes to line up.
			buffer.position(currentEntryOffset);
			buffer.get(entryBytes);
			customerEntries.add(new SubSegment72B7CustomerEntry(entryBytes));
			// If the first two entries measure 200 and 150 bytes, they start at 66 and 266, and
			// the next one would start at 416.
			currentEntryOffset += currentEntryLength;
		}
	}
}
