package com.velnotix.ups.sears.responses.segmentE3;

import com.velnotix.ups.sears.AbstractLengthCalculator;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Calculates the length of a {@link ResponseSegmentE3} from the file length
 * field read relative to the current position of the {@link ByteBuffer}.
 *
 */
public class SegmentE3LengthCalculator extends AbstractLengthCalculator {
	
	int segmentStartPosition;

	/**
	 * Creates a {@link SegmentE3LengthCalculator}
	 * @param indicator indicator of the segment
	 * @param buffer buffer containing the data of the segment
	 */
	public SegmentE3LengthCalculator(String indicator, ByteBuffer buffer) {
		super(indicator, buffer);
	}
	

	@Override
	public void parseLength() {
		// getInt below needs little-endian order, and the buffer keeps that order after this
		// method returns.
		this.buffer.order(ByteOrder.LITTLE_ENDIAN);
    	// Start of this segment; the file length offset is counted from here.
    	this.segmentStartPosition = this.buffer.position();
    	
		int fileLength = readFileLength();
		int available = this.buffer.limit() - this.segmentStartPosition;
		// Rejects negative or oversized lengths, e.g. limit 100 and position 0 allow at most 81;
		// fewer than 19 bytes available rejects any length.
		if (fileLength < 0 || fileLength > available - ResponseSegmentE3.INVARIANT_LENGTH) {
			throw new IllegalArgumentException("Invalid file length: " + fileLength);
		}
		this.length = ResponseSegmentE3.INVARIANT_LENGTH + fileLength;
	}
	
	private int readFileLength() {
    	int startPosition = ResponseSegmentE3.SegmentE3Field.FILE_LENGTH.getStartPosition();
    	//Move the position to the file length field
    	this.buffer.position(this.segmentStartPosition + startPosition);
    	// Reads four bytes and leaves the position at segment start + 17.
    	return this.buffer.getInt();
	}

}
