package com.velnotix.ups.sears;

/**
 * A simple holder class for segment field length, start position and data type, extend
 * this class for your specific needs
 */
public class GenericSegmentField implements SegmentField {

	private int startPosition;
	private int fieldLength;
	ResponseSegment.FieldDataType dataType;

	/**
	 * Start position and length stay 0 and the data type null until the setters are called.
	 */
	public GenericSegmentField() {
		// empty constructor for extending classes
	}

	/**
	 * @param dataType
	 * @param startPosition
	 * @param fieldLength
	 */
	public GenericSegmentField(ResponseSegment.FieldDataType dataType, int startPosition,
			int fieldLength) {
		// Values are not checked here. Negative or too large positions fail only when
		// ResponseSegment positions its buffer.
		this.dataType = dataType;
		this.startPosition = startPosition;
		this.fieldLength = fieldLength;
	}

	@Override
	public int getStartPosition() {
		return startPosition;
	}

	public void setStartPosition(int startPosition) {
		this.startPosition = startPosition;
	}

	/**
	 * Counted in bytes for buffer reads and in characters for getFieldString.
	 */
	@Override
	public int getLength() {
		return this.fieldLength;
	}

	public void setLength(int fieldLength) {
		this.fieldLength = fieldLength;
	}

	@Override
	public ResponseSegment.FieldDataType getFieldDataType() {
		return this.dataType;
	}

	public void setFieldDataType(ResponseSegment.FieldDataType dataType) {
		this.dataType = dataType;
	}

}
