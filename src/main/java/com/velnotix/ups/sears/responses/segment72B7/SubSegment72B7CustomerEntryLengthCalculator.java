/*
 * Computes the byte length of one variable-length customer entry that starts at the buffer's
 * current position. The entry holds five repeated groups (club, phone, address, email,
 * user-defined), and each group is preceded by an ASCII decimal count. A count's offset is known
 * only once all earlier counts are known, so the counts are read in order, and each offset is
 * rebuilt from the earlier counts through chained calculate...StartPosition helpers. readInteger
 * moves the shared buffer to each count and parses its digits. The result, the fixed prefix plus
 * each count field plus each count times its fixed entry size, is stored in the inherited length
 * field.
 */
package com.velnotix.ups.sears.responses.segment72B7;

import com.velnotix.ups.sears.AbstractLengthCalculator;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Iterates through a Segment72B7 to determine the length of the entry at the
 * current buffer position.
 *
 */
public class SubSegment72B7CustomerEntryLengthCalculator extends AbstractLengthCalculator {

	/**
	 * Buffer offset of the entry's first byte, captured on each parseLength call; every offset
	 * passed to readInteger is relative to it, so it must be set before any count is read.
	 */
	int entryStartPosition;

	public SubSegment72B7CustomerEntryLengthCalculator(String indicator, ByteBuffer buffer) {
		super(indicator, buffer);
	}

	@Override
	protected void parseLength() {

		// Remember where the entry starts; readInteger reads relative to this position
		entryStartPosition = this.buffer.position();

		// The order of these reads matters: the phone count, for example, sits after the club
		// count field plus numberOfClubEntries club entries.
		int numberOfClubEntries = readNumberOfClubEntries();
		
		int numberOfPhoneEntries = readNumberOfPhoneEntries(numberOfClubEntries);
		
		int numberOfAddressEntries = readNumberOfAddressEntries(numberOfClubEntries, numberOfPhoneEntries);

		int numberOfEmailEntries = readNumberOfEmailEntries(numberOfClubEntries, numberOfPhoneEntries, numberOfAddressEntries);

		int numberOfUserDefinedEntries = readNumberOfUserDefinedEntries(numberOfClubEntries, numberOfPhoneEntries, numberOfAddressEntries, numberOfEmailEntries);

		// The sum equals the user-defined count's offset plus its field length plus its entries;
		// for example, 3 phone and 2 email entries add 3*11=33 and 2*51=102 bytes on top of their
		// count fields.
		int totalLength = 0;
		
		// Account for all bytes before club entries
		totalLength += SubSegment72B7CustomerEntry.Segment72B7CustomerField.NUM_CLUB_ENTRIES.getStartPosition()
				+ SubSegment72B7CustomerEntry.Segment72B7CustomerField.NUM_CLUB_ENTRIES.getLength();
		
		// A count of zero adds no bytes, so only the count field itself is counted for that group.
		totalLength += numberOfClubEntries * SubSegment72B7ClubEntry.LENGTH;
		
		totalLength += SubSegment72B7CustomerEntry.Segment72B7CustomerField.NUM_PHONE_ENTRIES.getLength();
		
		totalLength += numberOfPhoneEntries * SubSegment72B7PhoneEntry.LENGTH;

		totalLength += SubSegment72B7CustomerEntry.Segment72B7CustomerField.NUM_ADDRESS_ENTRIES.getLength();
		
		totalLength += numberOfAddressEntries * SubSegment72B7AddressEntry.LENGTH;

		totalLength += SubSegment72B7CustomerEntry.Segment72B7CustomerField.NUM_EMAIL_ENTRIES.getLength();
		totalLength += numberOfEmailEntries * SubSegment72B7EmailEntry.LENGTH;

		totalLength += SubSegment72B7CustomerEntry.Segment72B7CustomerField.NUM_USER_DEFINED.getLength();
		totalLength += numberOfUserDefinedEntries * SubSegment72B7UserDefinedEntry.LENGTH;
		
		// The buffer is left positioned just after the user-defined count field, not at the start
		// or end of the entry.
		this.length = totalLength;
	}
	
	private int readNumberOfClubEntries() {
		
		return readInteger(
				SubSegment72B7CustomerEntry.Segment72B7CustomerField.NUM_CLUB_ENTRIES.getStartPosition(),
				SubSegment72B7CustomerEntry.Segment72B7CustomerField.NUM_CLUB_ENTRIES.getLength());
	}	
	
	private int readNumberOfPhoneEntries(int numberOfClubEntries) {
		
		return readInteger(
				calculatePhoneEntriesStartPosition(numberOfClubEntries),
				SubSegment72B7CustomerEntry.Segment72B7CustomerField.NUM_PHONE_ENTRIES.getLength());
		
	}
	
	/**
	 * The phone count's offset is the bytes up to the end of the club count field plus all club
	 * entries; each later helper calls the previous one and adds that group's count field and
	 * entries.
	 */
	private int calculatePhoneEntriesStartPosition(int numberOfClubEntries) {
		
		int clubEntriesLength = SubSegment72B7ClubEntry.LENGTH * numberOfClubEntries;

		int baseLength = SubSegment72B7CustomerEntry.Segment72B7CustomerField.NUM_CLUB_ENTRIES.getStartPosition()
				+ SubSegment72B7CustomerEntry.Segment72B7CustomerField.NUM_CLUB_ENTRIES.getLength();
		
		return clubEntriesLength + baseLength;
	}
	
	private int readNumberOfAddressEntries(int numberOfClubEntries, int numberOfPhoneEntries) {
		
		return readInteger(
				calculateAddressEntriesStartPosition(numberOfClubEntries, numberOfPhoneEntries),
				SubSegment72B7CustomerEntry.Segment72B7CustomerField.NUM_ADDRESS_ENTRIES.getLength());
	}
	
	/**
	 * Adds the phone count field plus numberOfPhoneEntries*11 bytes, so 2 phone entries move the
	 * address count 22 bytes further.
	 */
	private int calculateAddressEntriesStartPosition(int numberOfClubEntries, int numberOfPhoneEntries) {
		
		int phoneEntriesLength = SubSegment72B7PhoneEntry.LENGTH * numberOfPhoneEntries;
		
		return calculatePhoneEntriesStartPosition(numberOfClubEntries) +
				SubSegment72B7CustomerEntry.Segment72B7CustomerField.NUM_PHONE_ENTRIES.getLength() + phoneEntriesLength;
	}
	
	private int readNumberOfEmailEntries(int numberOfClubEntries, int numberOfPhoneEntries, int numberOfAddressEntries) {
		
		return readInteger(
				calculateEmailEntriesStartPosition(numberOfClubEntries, numberOfPhoneEntries, numberOfAddressEntries),
				SubSegment72B7CustomerEntry.Segment72B7CustomerField.NUM_EMAIL_ENTRIES.getLength());
	}
	
	private int calculateEmailEntriesStartPosition(int numberOfClubEntries, int numberOfPhoneEntries, int numberOfAddressEntries) {
		
		int addressEntriesLength = SubSegment72B7AddressEntry.LENGTH * numberOfAddressEntries;
		
		return calculateAddressEntriesStartPosition(numberOfClubEntries, numberOfPhoneEntries) +
				SubSegment72B7CustomerEntry.Segment72B7CustomerField.NUM_ADDRESS_ENTRIES.getLength() + addressEntriesLength;
	}
	
	private int readNumberOfUserDefinedEntries(int numberOfClubEntries, int numberOfPhoneEntries, int numberOfAddressEntries, int numberOfEmailEntries) {
		
		return readInteger(
				calculateUserDefinedEntriesStartPosition(numberOfClubEntries, numberOfPhoneEntries, numberOfAddressEntries, numberOfEmailEntries),
				SubSegment72B7CustomerEntry.Segment72B7CustomerField.NUM_USER_DEFINED.getLength());
	}	
	
	private int calculateUserDefinedEntriesStartPosition(int numberOfClubEntries, int numberOfPhoneEntries, int numberOfAddressEntries, int numberOfEmailEntries) {
		
		int emailEntriesLength = SubSegment72B7EmailEntry.LENGTH * numberOfEmailEntries;
		
		return calculateEmailEntriesStartPosition(numberOfClubEntries, numberOfPhoneEntries, numberOfAddressEntries) +
				SubSegment72B7CustomerEntry.Segment72B7CustomerField.NUM_EMAIL_ENTRIES.getLength() + emailEntriesLength;
	}
	
	/**
	 * Reads at entryStartPosition + startPosition, decodes length bytes as US-ASCII and parses
	 * them as decimal, so the bytes "03" give 3. Padding spaces or other non-digit text make
	 * Integer.valueOf throw NumberFormatException, and reading past the buffer limit throws
	 * BufferUnderflowException.
	 */
	private int readInteger(int startPosition, int length) {
		this.buffer.position(entryStartPosition + startPosition);
		
		byte[] dest = new byte[length];
		
		this.buffer.get(dest);
										
		String text = new String(dest, Charset.forName("US-ASCII"));
		
		return Integer.valueOf(text);
	}
}
