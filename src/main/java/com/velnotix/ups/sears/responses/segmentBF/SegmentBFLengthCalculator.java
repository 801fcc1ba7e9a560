/*
 * Reports the fixed 225-byte size of a 0xBF segment; the indicator and buffer go only to the
 * superclass.
 */
package com.velnotix.ups.sears.responses.segmentBF;

import com.velnotix.ups.sears.AbstractLengthCalculator;

import java.nio.ByteBuffer;

public class SegmentBFLengthCalculator extends AbstractLengthCalculator {

	public SegmentBFLengthCalculator(String indicator, ByteBuffer inputBuffer){
		super(indicator, inputBuffer);
	}
	

	@Override
	public int getLength() {
		return ResponseSegmentBF.LENGTH;
	}
}
