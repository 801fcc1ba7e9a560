/*
 * Reports the fixed 13-byte size of a 62B1 segment, passing label and buffer unchanged to the
 * superclass.
 */
package com.velnotix.ups.sears.responses.segment62B1;

import com.velnotix.ups.sears.AbstractLengthCalculator;

import java.nio.ByteBuffer;

public class Segment62B1LengthCalculator extends AbstractLengthCalculator {

	public Segment62B1LengthCalculator(String label, ByteBuffer byteBuffer) {
		super(label, byteBuffer);
	}

	@Override
	public int getLength() {
		return ResponseSegment62B1.LENGTH;
	}
}
