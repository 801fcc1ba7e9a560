/*
 * Holds one survey-data entry of a 72B6 response. The constructor passes the raw bytes to the base
 * segment and then parses them. Parsing reads a single ASCII field covering byte offsets 0 to 999
 * into surveyData, which the getter and the property map then return.
 */
package com.velnotix.ups.sears.responses.segment72B6;

import com.velnotix.ups.sears.ResponseSegment;
import com.velnotix.ups.sears.SegmentField;

import java.util.HashMap;
import java.util.Map;

public class SubSegment72B6SurveyDataEntry extends ResponseSegment {

	/**
	 * The one field starts at 0 and is 1000 bytes long, so this constant equals the field's end
	 * offset.
	 */
	public static final int LENGTH = 1000;

	String surveyData;
	
	public enum Segment72B6SurveyDataField implements SegmentField {

		SURVEY_DATA(FieldDataType.ASCII_STRING, 0, 1000);

		FieldDataType dataType;

		private int fieldLength;

		private int startPosition;

		Segment72B6SurveyDataField(FieldDataType type, int start, int length) {
			dataType = type;
			startPosition = start;
			fieldLength = length;
		}

		@Override
		public int getStartPosition() {
			return startPosition;
		}

		@Override
		public int getLength() {
			return fieldLength;
		}

		@Override
		public FieldDataType getFieldDataType() {
			return dataType;
		}
	}
	
	public SubSegment72B6SurveyDataEntry(byte[] byteArray) {
		super(byteArray);
		// Parsing inside the constructor means surveyData is already set when the object becomes
		// visible.
		parse();
	}
	
	protected void parse() {
		surveyData = getFieldBufferString(Segment72B6SurveyDataField.SURVEY_DATA);
	}
	
	@Override
	public String getIndicator() {
		// A sub-entry carries no indicator bytes of its own, so an empty string is returned
		// instead of a hex code.
		return "";
	}
	
	public String getSurveyData() {
		return surveyData;
	}

	@Override
	public Map<String, String> getPropertyMap() {
		Map<String, String> map = new HashMap<String, String>();
		// The map key is the enum constant's name, "SURVEY_DATA".
		map.put(Segment72B6SurveyDataField.SURVEY_DATA.toString(), surveyData);
		return map;
	}
}
