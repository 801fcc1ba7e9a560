/*
 * Computes a 72B2 segment's byte length from a buffer by reading only its two-digit charge count
 * and applying the same 6 + count * 26 rule as getMessageLength.
 */
package com.velnotix.ups.sears.responses.segment72B2;

import com.velnotix.ups.sears.AbstractLengthCalculator;

import java.nio.ByteBuffer;

/**
 * Segment 72B2 Length Calculator
 *
 */
public class Segment72B2LengthCalculator extends AbstractLengthCalculator {

	public Segment72B2LengthCalculator(String indicator, ByteBuffer buffer) {
		super(indicator, buffer);
	}

	@Override
	protected void parseLength() {
		
		int currentPosition = this.buffer.position();
		
		int startPosition = ResponseSegment72B2.Segment72B2Field.NUMBER_DELIVERY_CHARGES.getStartPosition();
		int bufferLength = ResponseSegment72B2.Segment72B2Field.NUMBER_DELIVERY_CHARGES.getLength();
		
		// The count is peeked at the segment start plus 4, and the position is restored afterwards
		// so the caller's buffer position is unchanged.
		buffer.position(currentPosition + startPosition);
		byte[] fieldBytes = new byte[bufferLength];
		buffer.get(fieldBytes);
		buffer.position(currentPosition);
		
		// new String uses the platform default charset, and a non-numeric count makes parseInt
		// throw.
		String lengthText = new String(fieldBytes);
		int noOfDeliveryCharges = Integer.parseInt(lengthText);
		
		this.length = ResponseSegment72B2.MIN_MESSAGE_LENGTH +
				(noOfDeliveryCharges * ResponseSegment72B2.DELIVERY_CHARGES_LENGTH);
	}

}
