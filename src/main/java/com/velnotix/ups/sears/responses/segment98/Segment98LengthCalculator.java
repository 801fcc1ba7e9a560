/*
 * getLength returns the constant ResponseSegment98.LENGTH of 556 bytes, whatever indicator and
 * buffer are passed to the constructor.
 */
package com.velnotix.ups.sears.responses.segment98;

import com.velnotix.ups.sears.AbstractLengthCalculator;

import java.nio.ByteBuffer;

public class Segment98LengthCalculator extends AbstractLengthCalculator {

	public Segment98LengthCalculator(String indicatorValue, ByteBuffer byteBuffer) {
		super(indicatorValue, byteBuffer);
	}

	@Override
	public int getLength() {
		return ResponseSegment98.LENGTH;
	}

}
