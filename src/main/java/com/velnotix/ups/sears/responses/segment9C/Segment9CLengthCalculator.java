/*
 * Reports the fixed 300-byte size of a 0x9C segment; the indicator and buffer go only to the
 * superclass.
 */
package com.velnotix.ups.sears.responses.segment9C;

import com.velnotix.ups.sears.AbstractLengthCalculator;

import java.nio.ByteBuffer;

public class Segment9CLengthCalculator extends AbstractLengthCalculator {

	public Segment9CLengthCalculator(String indicator, ByteBuffer inputBuffer) {
		super(indicator, inputBuffer);
	}

	@Override
	public int getLength() {
		return ResponseSegment9C.LENGTH;
	}

}
