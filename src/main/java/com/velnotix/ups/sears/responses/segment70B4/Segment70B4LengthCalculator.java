/*
 * Reports the fixed 105-byte size of a 70B4 segment, passing label and buffer unchanged to the
 * superclass.
 */
package com.velnotix.ups.sears.responses.segment70B4;

import com.velnotix.ups.sears.AbstractLengthCalculator;

import java.nio.ByteBuffer;

public class Segment70B4LengthCalculator extends AbstractLengthCalculator {

	public Segment70B4LengthCalculator(String label, ByteBuffer byteBuffer) {
		super(label, byteBuffer);
	}

	@Override
	public int getLength() {
		return ResponseSegment70B4.LENGTH;
	}
}
