/*
 * Computes the total byte length of a 72B7 segment that starts at the buffer's current position.
 * The length is the header up to the end of the count field (66 bytes) plus the length of each
 * customer entry, as measured by the per-entry calculator. The buffer's position is shared state:
 * it is moved to each entry's start in turn, and this class does not restore it afterwards.
 */
package com.velnotix.ups.sears.responses.segment72B7;

import com.velnotix.ups.sears.AbstractLengthCalculator;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * This class reads the customer entries of segment <i>72B7</i> to
 * determine the overall length of the response segment.
 */
public class Segment72B7LengthCalculator extends AbstractLengthCalculator {

	/**
	 * This is captured before any field read, because readInteger positions relative to it.
	 */
	int segmentStartPosition;

	public Segment72B7LengthCalculator(String indicator, ByteBuffer buffer) {
		super(indicator, buffer);
	}

	@Override
	protected void parseLength() {

		segmentStartPosition = buffer.position();
		// The count is read at the segment's start plus 64, using two bytes.
		int numberOfCustomerEntries = readNumberOfCustomerEntries();

		int totalLength = 0;
		
		// The header length up to the first entry is 64 + 2 = 66.
		totalLength += ResponseSegment72B7.Segment72B7Field.NUM_CUSTOMER_ENTRIES.getStartPosition()
				+ ResponseSegment72B7.Segment72B7Field.NUM_CUSTOMER_ENTRIES.getLength();

		for (int j = 0; j < numberOfCustomerEntries; j++) {
			// If the segment starts at 500, the first entry calculator begins at 566, and each
			// later one begins after the lengths added so far.
			buffer.position(segmentStartPosition + totalLength);
						
			SubSegment72B7CustomerEntryLengthCalculator customerEntryLengthCalculator
						= new SubSegment72B7CustomerEntryLengthCalculator("",
									buffer);
				
			totalLength += customerEntryLengthCalculator.getLength();
		}
		
		length = totalLength;
	}

	private int readNumberOfCustomerEntries() {
		return readInteger(
				ResponseSegment72B7.Segment72B7Field.NUM_CUSTOMER_ENTRIES.getStartPosition(),
				ResponseSegment72B7.Segment72B7Field.NUM_CUSTOMER_ENTRIES.getLength());
	}

	private int readInteger(int startPosition, int length) {
		buffer.position(segmentStartPosition + startPosition);
		byte[] fieldBytes = new byte[length];
		buffer.get(fieldBytes);
		// The bytes are decoded as US-ASCII, so "12" becomes 12. Text that is not numeric makes
		// Integer.valueOf throw NumberFormatException.
		String numberString = new String(fieldBytes, Charset.forName("US-ASCII"));
		return Integer.valueOf(numberString);
	}
}
