/*
 * Describes where one field of a response segment starts, how long it is and its data type.
 */
package com.velnotix.ups.sears;

public interface SegmentField {
	public int getStartPosition();

	public int getLength();

	public ResponseSegment.FieldDataType getFieldDataType();
}
