package com.velnotix.ups.sears.responses.segment72B6;

import com.velnotix.ups.sears.AbstractLengthCalculator;
import com.velnotix.ups.sears.responses.segment72B6.ResponseSegment72B6.Segment72B6Field;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Computes the total byte length of a 72B6 segment, whose size varies with seven entry counts.
 * Each count field sits after the entries of the list before it, so a count's offset is known only
 * once every earlier count has been read.
 */
public class Segment72B6LengthCalculator extends AbstractLengthCalculator {
	//position where this segment starts in the buffer, from which its field positions are counted
	int segmentStartPosition;

	/**
	 * Constructor for use with calling program
	 * 
	 * @param indicator
	 *            Response Indicator of Segment
	 * @param buffer
	 *            The ByteBuffer containing the response segment
	 */
	public Segment72B6LengthCalculator(String indicator, ByteBuffer buffer) {
		// Nothing is read here. The counts are read only in parseLength, relative to the buffer
		// position it finds on entry, which must be the start of this segment.
		super(indicator, buffer);
	}

	/**
	 * This method contains the logic to parse the variable fields of the segment and determine the
	 * total length of the segment.
	 */
	@Override
	protected void parseLength() {

		// first mark the buffer position so that we know our offset for field fields
		segmentStartPosition = buffer.position();

		// Begin reading the variable length field lengths
		int numberOfClubEntries = readNumberOfClubEntries();
		// update position
		int numberOfPhoneEntries = readNumberOfPhoneEntries(numberOfClubEntries);
		// Update position
		int numberOfAddressEntries = readNumberOfAddressEntries(numberOfClubEntries, numberOfPhoneEntries);
		// update position
		int numberOfEmailEntries = readNumberOfEmailEntries(numberOfClubEntries, numberOfPhoneEntries,
				numberOfAddressEntries);
		// update position
		int numberOfSurveyDataEntries = readNumberOfSurveyDataEntries(numberOfClubEntries,
				numberOfPhoneEntries, numberOfAddressEntries, numberOfEmailEntries);
		// update position
		int numberOfUserDefinedEntries = readNumberOfUserDefinedEntries(numberOfClubEntries, numberOfPhoneEntries,
				numberOfAddressEntries, numberOfEmailEntries, numberOfSurveyDataEntries);
		// The reads above must stay in this order because each one passes its counts into the next
		// offset calculation. After this call the buffer is left just past the affinity sub-club
		// count field, not at the segment start. For example, 1 phone, 2 address and 1 email entry
		// add 12 + 244 + 54 = 310 bytes to the total, on top of the fixed count fields.
		int numberOfAffinityClubEntries = readNumberOfAffinityClubEntries(numberOfClubEntries,
				numberOfPhoneEntries, numberOfAddressEntries, numberOfEmailEntries, numberOfSurveyDataEntries,
				numberOfUserDefinedEntries);

		// All entry counts are known now, so the field lengths can be summed up to the total length
		// of the segment.
		int totalLength = 0;

		// get length up to number of club entries
		totalLength += Segment72B6Field.NUM_CLUB_ENTRIES.getStartPosition()
				+ Segment72B6Field.NUM_CLUB_ENTRIES.getLength();

		// get length for Club sub segments
		totalLength += numberOfClubEntries * SubSegment72B6ClubEntry.LENGTH;

		// number of phone entries length
		totalLength += Segment72B6Field.NUM_PHONE_ENTRIES.getLength();

		// phone subsegment length
		totalLength += numberOfPhoneEntries * SubSegment72B6PhoneEntry.LENGTH;

		// number of address entries length
		totalLength += Segment72B6Field.NUM_ADDRESS_ENTRIES.getLength();

		// address subsegment length

		totalLength += numberOfAddressEntries * SubSegment72B6AddressEntry.LENGTH;

		// number of email entries length
		totalLength += Segment72B6Field.NUM_EMAIL_ENTRIES.getLength();

		// email subsegment length
		totalLength += numberOfEmailEntries * SubSegment72B6EmailEntry.LENGTH;

		// number of survey entries
		totalLength += Segment72B6Field.NUM_SURVEY_ENTRIES.getLength();

		// survey entry subsegment length

		totalLength += numberOfSurveyDataEntries * SubSegment72B6SurveyDataEntry.LENGTH;

		// user defined data entries
		totalLength += Segment72B6Field.NUM_USER_DEFINED.getLength();

		// user defined data entry subsegment length

		totalLength += numberOfUserDefinedEntries * SubSegment72B6UserDefinedEntry.LENGTH;

		// number of affinity subclubs length

		totalLength += Segment72B6Field.NUM_AFFINITY_SUB_CLUBS.getLength();

		// affinity club length

		totalLength += numberOfAffinityClubEntries * SubSegment72B6AffinityClubEntry.LENGTH;

		// update internal field
		this.length = totalLength;
	}

	/**
	 * Offset, counted from segmentStartPosition, of the affinity sub-club count. It lies after the
	 * user-defined count field and 70 bytes for each user-defined entry.
	 */
	private int calculateAffinityClubEntriesStartPosition(int numberOfClubEntries, int numberOfPhoneEntries,
			int numberOfAddressEntries, int numberOfEmailEntries, int numberOfSurveyDataEntries,
			int numberOfUserDefinedEntries) {
		int userDefinedEntriesLength = (numberOfUserDefinedEntries * SubSegment72B6UserDefinedEntry.LENGTH);
		return calculateUserDefinedEntriesStartPosition(numberOfClubEntries,
				numberOfPhoneEntries, numberOfAddressEntries, numberOfEmailEntries, numberOfSurveyDataEntries)
				+ Segment72B6Field.NUM_USER_DEFINED.getLength() + userDefinedEntriesLength;

	}

	private int readNumberOfAffinityClubEntries(int numberOfClubEntries, int numberOfPhoneEntries,
			int numberOfAddressEntries, int numberOfEmailEntries, int numberOfSurveyDataEntries,
			int numberOfUserDefinedEntries) {
		// calculate position to begin reading the field
		return readInteger(
				calculateAffinityClubEntriesStartPosition(numberOfClubEntries, numberOfPhoneEntries,
						numberOfAddressEntries, numberOfEmailEntries, numberOfSurveyDataEntries,
						numberOfUserDefinedEntries), Segment72B6Field.NUM_AFFINITY_SUB_CLUBS.getLength());
	}

	/**
	 * Offset of the user-defined count, after the survey count field and 1000 bytes for each
	 * survey entry. For example, two survey entries push it 2000 bytes past the end of the survey
	 * count.
	 */
	private int calculateUserDefinedEntriesStartPosition(int numberOfClubEntries, int numberOfPhoneEntries,
			int numberOfAddressEntries, int numberOfEmailEntries, int numberOfSurveyDataEntries) {
		int surveyDataEntriesLength = (numberOfSurveyDataEntries * SubSegment72B6SurveyDataEntry.LENGTH);
		return calculateSurveyDataEntriesStartPosition(numberOfClubEntries,
				numberOfPhoneEntries, numberOfAddressEntries, numberOfEmailEntries)
				+ Segment72B6Field.NUM_SURVEY_ENTRIES.getLength() + surveyDataEntriesLength;

	}

	private int readNumberOfUserDefinedEntries(int numberOfClubEntries, int numberOfPhoneEntries,
			int numberOfAddressEntries, int numberOfEmailEntries, int numberOfSurveyDataEntries) {
		// calculate position to begin reading the field
		return readInteger(
				calculateUserDefinedEntriesStartPosition(numberOfClubEntries, numberOfPhoneEntries,
						numberOfAddressEntries, numberOfEmailEntries, numberOfSurveyDataEntries),
				Segment72B6Field.NUM_USER_DEFINED.getLength());
	}

	/**
	 * Offset of the survey count, after the email count field and 54 bytes for each email entry.
	 */
	private int calculateSurveyDataEntriesStartPosition(int numberOfClubEntries, int numberOfPhoneEntries,
			int numberOfAddressEntries, int numberOfEmailEntries) {
		int emailEntriesLength = (numberOfEmailEntries * SubSegment72B6EmailEntry.LENGTH);
		return calculateEmailEntriesStartPosition(numberOfClubEntries,
				numberOfPhoneEntries, numberOfAddressEntries)
				+ Segment72B6Field.NUM_EMAIL_ENTRIES.getLength() + emailEntriesLength;

	}

	private int readNumberOfSurveyDataEntries(int numberOfClubEntries,
			int numberOfPhoneEntries, int numberOfAddressEntries, int numberOfEmailEntries) {
		// calculate position to begin reading the field
		return readInteger(
				calculateSurveyDataEntriesStartPosition(numberOfClubEntries, numberOfPhoneEntries,
						numberOfAddressEntries, numberOfEmailEntries),
				Segment72B6Field.NUM_SURVEY_ENTRIES.getLength());

	}

	/**
	 * Offset of the email count, after the address count field and 122 bytes for each address
	 * entry. Three addresses add 366 bytes.
	 */
	private int calculateEmailEntriesStartPosition(int numberOfClubEntries, int numberOfPhoneEntries,
			int numberOfAddressEntries) {

		int addressEntriesLength = (numberOfAddressEntries * SubSegment72B6AddressEntry.LENGTH);
		return calculateAddressEntriesStartPosition(numberOfClubEntries,
				numberOfPhoneEntries) + Segment72B6Field.NUM_ADDRESS_ENTRIES.getLength()
				+ addressEntriesLength;
	}

	private int readNumberOfEmailEntries(int numberOfClubEntries, int numberOfPhoneEntries,
			int numberOfAddressEntries) {
		// calculate position to begin reading the field
		return readInteger(
				calculateEmailEntriesStartPosition(numberOfClubEntries, numberOfPhoneEntries,
						numberOfAddressEntries),
				Segment72B6Field.NUM_EMAIL_ENTRIES.getLength());
	}

	/**
	 * Offset of the address count, after the phone count field and 12 bytes for each phone entry.
	 */
	private int calculateAddressEntriesStartPosition(int numberOfClubEntries, int numberOfPhoneEntries) {
		int phoneEntriesLength = (numberOfPhoneEntries * SubSegment72B6PhoneEntry.LENGTH);
		return calculatePhoneEntriesStartPosition(numberOfClubEntries)
				+ Segment72B6Field.NUM_PHONE_ENTRIES.getLength() + phoneEntriesLength;
	}

	private int readNumberOfAddressEntries(int numberOfClubEntries, int numberOfPhoneEntries) {
		// calculate position to begin reading the field
		return readInteger(calculateAddressEntriesStartPosition(numberOfClubEntries, numberOfPhoneEntries),
				Segment72B6Field.NUM_ADDRESS_ENTRIES.getLength());
	}

	/**
	 * Offset of the phone count: the end of the club count field plus one club entry length per
	 * club. Every later offset builds on this value.
	 */
	private int calculatePhoneEntriesStartPosition(int numberOfClubEntries) {
		int clubEntriesLength = (numberOfClubEntries * SubSegment72B6ClubEntry.LENGTH);
		int baseLength = Segment72B6Field.NUM_CLUB_ENTRIES.getStartPosition()
				+ Segment72B6Field.NUM_CLUB_ENTRIES.getLength();

		return clubEntriesLength + baseLength;
	}

	private int readNumberOfPhoneEntries(int numberOfClubEntries) {

		// calculate position to begin reading the field
		return readInteger(calculatePhoneEntriesStartPosition(numberOfClubEntries),
				Segment72B6Field.NUM_PHONE_ENTRIES.getLength());
	}

	/**
	 * The club count is the only count at a fixed offset. All the others are located from it.
	 */
	private int readNumberOfClubEntries() {
		// read the number of club entries field and convert to int
		return readInteger(Segment72B6Field.NUM_CLUB_ENTRIES.getStartPosition(),
				Segment72B6Field.NUM_CLUB_ENTRIES.getLength());
	}

	/**
	 * Reads a fixed-width decimal text field at startPosition bytes past segmentStartPosition, whatever
	 * the current buffer position is. For example, the bytes "003" yield 3. Blank or other
	 * non-digit text throws NumberFormatException, and fewer than length remaining bytes throws
	 * BufferUnderflowException. On success the buffer is left just past the field.
	 */
	private int readInteger(int startPosition, int length) {

		// set buffer position for where we begin reading
		buffer.position(this.segmentStartPosition + startPosition);
		// byte destination for data we read from buffer
		byte[] dest = new byte[length];
		// write data into byte[] from datastructure
		buffer.get(dest);

		// convert to string
		String text = new String(dest, Charset.forName("US-ASCII"));
		// convert to int
		return Integer.valueOf(text);
	}

}
