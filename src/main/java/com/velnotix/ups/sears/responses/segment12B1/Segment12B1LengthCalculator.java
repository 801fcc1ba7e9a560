/*
 * Computes the byte length of the 12B1 segment at the buffer's current position. It reads the
 * version and offer count at the offsets ResponseSegment12B1 defines, leaves the buffer's position
 * where it was, and sets the length field.
 */
package com.velnotix.ups.sears.responses.segment12B1;

import com.velnotix.ups.sears.AbstractLengthCalculator;
import com.velnotix.ups.sears.responses.segment12B1.ResponseSegment12B1.Segment12B1Field;

import java.nio.ByteBuffer;

/**
 * Length calculator for segment 12B1.
 */
public class Segment12B1LengthCalculator extends AbstractLengthCalculator {

	/**
	 * Constructor
	 * 
	 * @param indicator
	 * @param buffer
	 */
	public Segment12B1LengthCalculator(String indicator, ByteBuffer buffer) {
		super(indicator, buffer);
	}

	@Override
	protected void parseLength() {
		int startPosition = 0;
		int bufferLength = 0;
		byte[] segmentLevelBytes;
		byte[] offerCountBytes;
		String segmentLevel;
		String offerCountString;

		// Get the buffer's current position
		int currentPosition = this.buffer.position();

		// Get the segment level from the buffer
		startPosition = Segment12B1Field.MESSAGE_VERSION.getStartPosition();
		bufferLength = Segment12B1Field.MESSAGE_VERSION.getLength();
		this.buffer.position(currentPosition + startPosition);
		segmentLevelBytes = new byte[bufferLength];
		this.buffer.get(segmentLevelBytes);
		// Each read jumps relative to the segment start, then restores the position so the
		// caller's buffer stays unmoved.
		this.buffer.position(currentPosition);

		segmentLevel = new String(segmentLevelBytes);

		// Get the offer count from the buffer
		startPosition = Segment12B1Field.OFFER_COUNT.getStartPosition();
		bufferLength = Segment12B1Field.OFFER_COUNT.getLength();
		this.buffer.position(currentPosition + startPosition);
		offerCountBytes = new byte[bufferLength];
		this.buffer.get(offerCountBytes);
		this.buffer.position(currentPosition);

		offerCountString = new String(offerCountBytes);

		int offerCount = Integer.parseInt(offerCountString);

		// Calculate the length of the message
		if (segmentLevel.equals("02")) {
			// As in ResponseSegment12B1.parse, only "02" uses 30-byte offers and any other level
			// uses 27, so 2 offers give 66 or 60 bytes.
			this.length = ResponseSegment12B1.MIN_MESSAGE_LENGTH
					+ offerCount * ResponseSegment12B1.DELIVERY_OFFER_LENGTH;
		} else {
			this.length = ResponseSegment12B1.MIN_MESSAGE_LENGTH
					+ offerCount * ResponseSegment12B1.DELIVERY_OFFER_LENGTH_01;
		}

	}

}
