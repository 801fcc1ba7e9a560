/*
 * Holds one located response segment: its indicator string, its position and length, the byte
 * array it came from and the parsed ResponseSegment. Setters fill these values in one at a time,
 * and callers read the parsed object back through getSegment or a typed getAs accessor. Each getAs
 * accessor tests the stored segment with instanceof and returns it cast to that concrete type.
 * Otherwise it returns null, so a caller can try the accessor for the segment type it expects and
 * then check for null.
 */
package com.velnotix.ups.sears;

import com.velnotix.ups.sears.responses.segment11B6.ResponseSegment11B6;
import com.velnotix.ups.sears.responses.segment12B1.ResponseSegment12B1;
import com.velnotix.ups.sears.responses.segment2AB7.ResponseSegment2AB7;
import com.velnotix.ups.sears.responses.segment40BA.ResponseSegment40BA;
import com.velnotix.ups.sears.responses.segment58B1.ResponseSegment58B1;
import com.velnotix.ups.sears.responses.segment60B1.ResponseSegment60B1;
import com.velnotix.ups.sears.responses.segment62B1.ResponseSegment62B1;
import com.velnotix.ups.sears.responses.segment70B4.ResponseSegment70B4;
import com.velnotix.ups.sears.responses.segment72B2.ResponseSegment72B2;
import com.velnotix.ups.sears.responses.segment95.ResponseSegment95;
import com.velnotix.ups.sears.responses.segment98.ResponseSegment98;
import com.velnotix.ups.sears.responses.segment9C.ResponseSegment9C;
import com.velnotix.ups.sears.responses.segmentE3.ResponseSegmentE3;
import com.velnotix.ups.sears.responses.segmentE8.ResponseSegmentE8;
import com.velnotix.ups.sears.responses.segmentEA.ResponseSegmentEA;
import com.velnotix.ups.sears.responses.segmentEC.ResponseSegmentEC;

public class SegmentIndex {

	String indicatorString;
	int position;
	int length;
	byte[] buffer;
	ResponseSegment segment;

	public String getIndicatorString() {
		return indicatorString;
	}

	public int getPosition() {
		return position;
	}

	public int getLength() {
		return length;
	}

	public byte[] getBuffer() {
		return buffer;
	}

	public void setIndicatorString(String indicatorString) {
		this.indicatorString = indicatorString;
	}

	/**
	 * This sets the value that getPosition returns.
	 */
	public void setBufferLocation(int position) {
		this.position = position;
	}

	public void setLength(int length) {
		this.length = length;
	}

	/**
	 * Stores the caller's array reference, not a copy, so later changes to that array show through
	 * getBuffer.
	 */
	public void setBuffer(byte[] byteArray) {
		this.buffer = byteArray;
	}

	public void setSegment(ResponseSegment responseSegment) {
		this.segment = responseSegment;
	}

	public ResponseSegment getSegment() {
		return segment;
	}

	/**
	 * instanceof is false for null, so this returns null both when no segment has been set and
	 * when the segment is of another type.
	 */
	public ResponseSegmentEC getAsResponseSegmentEC() {
		if (this.segment instanceof ResponseSegmentEC) {
			return (ResponseSegmentEC) this.segment;
		}
		return null;
	}

	public ResponseSegmentE8 getAsResponseSegmentE8() {
		if (this.segment instanceof ResponseSegmentE8) {
			return (ResponseSegmentE8) this.segment;
		}
		return null;
	}

	/**
	 * Unlike the other accessors, this returns the segment typed as SearsResponseSegment, so a
	 * caller that needs ResponseSegment9C members must cast the result itself.
	 */
	public SearsResponseSegment getAsResponseSegment9C() {
		if (this.segment instanceof ResponseSegment9C) {
			return this.segment;
		}
		return null;
	}

	public ResponseSegment98 getAsResponseSegment98() {
		if (this.segment instanceof ResponseSegment98) {
			return (ResponseSegment98) this.segment;
		}
		return null;
	}

	public ResponseSegment95 getAsResponseSegment95() {
		if (this.segment instanceof ResponseSegment95) {
			return (ResponseSegment95) this.segment;
		}
		return null;
	}

	public ResponseSegment2AB7 getAsResponseSegment2AB7() {
		if (this.segment instanceof ResponseSegment2AB7) {
			return (ResponseSegment2AB7) this.segment;
		}
		return null;
	}

	public ResponseSegment40BA getAsResponseSegment40BA() {
		if (this.segment instanceof ResponseSegment40BA) {
			return (ResponseSegment40BA) this.segment;
		}
		return null;
	}

	public ResponseSegment58B1 getAsResponseSegment58B1() {
		if (this.segment instanceof ResponseSegment58B1) {
			return (ResponseSegment58B1) this.segment;
		}
		return null;
	}

	public ResponseSegment60B1 getAsResponseSegment60B1() {
		if (this.segment instanceof ResponseSegment60B1) {
			return (ResponseSegment60B1) this.segment;
		}
		return null;
	}

	public ResponseSegment62B1 getAsResponseSegment62B1() {
		if (this.segment instanceof ResponseSegment62B1) {
			return (ResponseSegment62B1) this.segment;
		}
		return null;
	}

	public ResponseSegmentEA getAsResponseSegmentEA() {
		if (this.segment instanceof ResponseSegmentEA) {
			return (ResponseSegmentEA) this.segment;
		}
		return null;
	}

	public ResponseSegmentE3 getAsResponseSegmentE3() {
		if (this.segment instanceof ResponseSegmentE3) {
			return (ResponseSegmentE3) this.segment;
		}
		return null;
	}

	public ResponseSegment11B6 getAsResponseSegment11B6() {
		if (this.segment instanceof ResponseSegment11B6) {
			return (ResponseSegment11B6) this.segment;
		}
		return null;
	}

	public ResponseSegment12B1 getAsResponseSegment12B1() {
		if (this.segment instanceof ResponseSegment12B1) {
			return (ResponseSegment12B1) this.segment;
		}
		return null;
	}

	public ResponseSegment70B4 getAsResponseSegment70B4() {
		if (this.segment instanceof ResponseSegment70B4) {
			return (ResponseSegment70B4) this.segment;
		}
		return null;
	}

	/**
	 * Each concrete segment type has its own accessor, so supporting a new segment type for typed
	 * access means adding another method like this one.
	 */
	public ResponseSegment72B2 getAsResponseSegment72B2() {
		if (this.segment instanceof ResponseSegment72B2) {
			return (ResponseSegment72B2) this.segment;
		}
		return null;
	}
}
