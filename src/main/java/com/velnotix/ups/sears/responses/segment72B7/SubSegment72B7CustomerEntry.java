/*
 * Parses one variable-length customer record. The record opens with a fixed 106-byte header of
 * name fields that ends with the club count. After it come the club, phone, address, email and
 * user-defined groups, each made of fixed-length entries. Every group except the club group is led
 * by its own count. The constructor passes the bytes to ResponseSegment and calls parse. parse
 * reads the header, then for each group reads its count and slices that many entries out of the
 * inherited buffer into a list. Each group's offset is derived from all earlier counts, so the
 * counts must be read strictly in layout order. getPropertyMap flattens the header and every entry
 * into one string map.
 */
package com.velnotix.ups.sears.responses.segment72B7;

import com.velnotix.ups.sears.ResponseSegment;
import com.velnotix.ups.sears.SegmentField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubSegment72B7CustomerEntry extends ResponseSegment {

    /**
     * Header layout. The first eight constants are contiguous and end with NUM_CLUB_ENTRIES at
     * byte 105, so the club records begin at 106. The last four have start -1 because their
     * offsets depend on earlier counts. This class only uses their lengths; the
     * calculate...StartPosition methods supply the real offsets.
     */
    public enum Segment72B7CustomerField implements SegmentField {
        UNIVERSAL_CLUB_ID(ResponseSegment.FieldDataType.ARRAY_STRING, 0, 16), /* ARRAY */
        NAME_PREFIX(ResponseSegment.FieldDataType.ARRAY_STRING, 16, 4), /* ARRAY */
        FIRST_NAME(ResponseSegment.FieldDataType.ARRAY_STRING, 20, 20), /* ARRAY */
        LAST_NAME(ResponseSegment.FieldDataType.ARRAY_STRING, 40, 25), /* ARRAY */
        MIDDLE_NAME(ResponseSegment.FieldDataType.ARRAY_STRING, 65, 11), /* ARRAY */
        ADDITIONAL_NAME(ResponseSegment.FieldDataType.ARRAY_STRING, 76, 25), /* ARRAY */
        NAME_SUFFIX(ResponseSegment.FieldDataType.ARRAY_STRING, 101, 4), /* ARRAY */
        NUM_CLUB_ENTRIES(ResponseSegment.FieldDataType.ARRAY_STRING, 105, 1), /* ARRAY */
        NUM_PHONE_ENTRIES(ResponseSegment.FieldDataType.ARRAY_STRING, -1, 1), /* ARRAY */
        NUM_ADDRESS_ENTRIES(ResponseSegment.FieldDataType.ARRAY_STRING, -1, 1), /* ARRAY */
        NUM_EMAIL_ENTRIES(ResponseSegment.FieldDataType.ARRAY_STRING, -1, 1), /* ARRAY */
        NUM_USER_DEFINED(ResponseSegment.FieldDataType.ARRAY_STRING, -1, 2); /* ARRAY */

        ResponseSegment.FieldDataType dataType;
        private int fieldLength;
        private int startPosition;

        Segment72B7CustomerField(ResponseSegment.FieldDataType type, int start, int length) {
            this.dataType = type;
            this.startPosition = start;
            this.fieldLength = length;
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

    /**
     * The counts are kept as strings. numberOfClubEntries is the raw header text, while the other
     * four hold String.valueOf of the integer that readInteger returned. Each list is created by
     * its parse method, so after parse it is empty rather than null when its count is 0.
     */
    String universalClubID;
    String namePrefix;
    String firstName;
    String lastName;
    String middleName;
    String additionalName;
    String nameSuffix;
    String numberOfClubEntries;
    String numberOfPhoneEntries;
    String numberOfAddressEntries;
    String numberOfEmailEntries;
    String numberOfUserDefinedEntries;
    List<SubSegment72B7ClubEntry> clubEntries;
    List<SubSegment72B7PhoneEntry> phoneEntries;
    List<SubSegment72B7AddressEntry> addressEntries;
    List<SubSegment72B7EmailEntry> emailEntries;
    List<SubSegment72B7UserDefinedEntry> userDefinedEntries;

    public SubSegment72B7CustomerEntry(byte[] byteArray) {
        super(byteArray);
        parse();
    }

    /**
     * The steps must run in this order. Each count reader and group parser computes its offset
     * from counts already stored. A count that is still null reaches Integer.valueOf and throws
     * NumberFormatException. So each group's count is read before its entries, and the groups go
     * club, phone, address, email, user-defined.
     */
    public void parse() {
        this.universalClubID = getFieldBufferString(Segment72B7CustomerField.UNIVERSAL_CLUB_ID);
        this.namePrefix = getFieldBufferString(Segment72B7CustomerField.NAME_PREFIX);
        this.firstName = getFieldBufferString(Segment72B7CustomerField.FIRST_NAME);
        this.lastName = getFieldBufferString(Segment72B7CustomerField.LAST_NAME);
        this.middleName = getFieldBufferString(Segment72B7CustomerField.MIDDLE_NAME);
        this.additionalName = getFieldBufferString(Segment72B7CustomerField.ADDITIONAL_NAME);
        this.nameSuffix = getFieldBufferString(Segment72B7CustomerField.NAME_SUFFIX);
        this.numberOfClubEntries = getFieldBufferString(Segment72B7CustomerField.NUM_CLUB_ENTRIES);
        parseClubEntries();
        readNumberOfPhoneEntries();
        parsePhoneEntries();
        readNumberOfAddressEntries();
        parseAddressEntries();
        readNumberOfEmailEntries();
        parseEmailEntries();
        readNumberOfUserDefinedEntries();
        parseUserDefinedEntries();

    }

    public String getUniversalClubID() {
        return universalClubID;
    }

    public String getNamePrefix() {
        return namePrefix;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getAdditionalName() {
        return additionalName;
    }

    public String getNameSuffix() {
        return nameSuffix;
    }

    public String getNumberOfClubEntries() {
        return numberOfClubEntries;
    }

    public String getNumberOfPhoneEntries() {
        return numberOfPhoneEntries;
    }


    public String getNumberOfAddressEntries() {
        return numberOfAddressEntries;
    }


    public String getNumberOfEmailEntries() {
        return numberOfEmailEntries;
    }


    public String getNumberOfUserDefinedEntries() {
        return numberOfUserDefinedEntries;
    }


    public List<SubSegment72B7ClubEntry> getClubEntries() {
        return clubEntries;
    }


    public List<SubSegment72B7PhoneEntry> getPhoneEntries() {
        return phoneEntries;
    }


    public List<SubSegment72B7AddressEntry> getAddressEntries() {
        return addressEntries;
    }


    public List<SubSegment72B7EmailEntry> getEmailEntries() {
        return emailEntries;
    }

    public List<SubSegment72B7UserDefinedEntry> getUserDefinedEntries() {
        return userDefinedEntries;
    }

    @Override
    public String getIndicator() {
        return "";
    }

    /**
     * Puts the twelve header values first, then merges each entry's own map in list order. Any key
     * that appears in more than one map is overwritten by the later one. For example, with two
     * club entries each supplies a "STATUS" key, so the result holds only the second entry's
     * status.
     */
    @Override
    public Map<String, String> getPropertyMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put(Segment72B7CustomerField.UNIVERSAL_CLUB_ID.toString(), universalClubID);
        map.put(Segment72B7CustomerField.NAME_PREFIX.toString(), namePrefix);
        map.put(Segment72B7CustomerField.FIRST_NAME.toString(), firstName);
        map.put(Segment72B7CustomerField.LAST_NAME.toString(), lastName);
        map.put(Segment72B7CustomerField.MIDDLE_NAME.toString(), middleName);
        map.put(Segment72B7CustomerField.ADDITIONAL_NAME.toString(), additionalName);
        map.put(Segment72B7CustomerField.NAME_SUFFIX.toString(), nameSuffix);
        map.put(Segment72B7CustomerField.NUM_CLUB_ENTRIES.toString(), numberOfClubEntries);
        map.put(Segment72B7CustomerField.NUM_PHONE_ENTRIES.toString(), numberOfPhoneEntries);
        map.put(Segment72B7CustomerField.NUM_ADDRESS_ENTRIES.toString(), numberOfAddressEntries);
        map.put(Segment72B7CustomerField.NUM_EMAIL_ENTRIES.toString(), numberOfEmailEntries);
        map.put(Segment72B7CustomerField.NUM_USER_DEFINED.toString(), numberOfUserDefinedEntries);
        for (SubSegment72B7ClubEntry e : clubEntries) {
            map.putAll(e.getPropertyMap());
        }
        for (SubSegment72B7PhoneEntry e : phoneEntries) {
            map.putAll(e.getPropertyMap());
        }
        for (SubSegment72B7AddressEntry e : addressEntries) {
            map.putAll(e.getPropertyMap());
        }
        for (SubSegment72B7EmailEntry e : emailEntries) {
            map.putAll(e.getPropertyMap());
        }
        for (SubSegment72B7UserDefinedEntry e : userDefinedEntries) {
            map.putAll(e.getPropertyMap());
        }
        return map;
    }

    /**
     * Convert the club entry count into an integer and parse that many
     * club entries following the count field.
     */
    public void parseClubEntries() {
        // Seeks to just past the one-byte club count, 105+1=106. The loop then copies 203 bytes
        // per entry and relies on each get(dest) moving the position forward, so the entries are
        // read back to back.
        buffer.position(Segment72B7CustomerField.NUM_CLUB_ENTRIES.getStartPosition()
                + Segment72B7CustomerField.NUM_CLUB_ENTRIES.getLength());
        clubEntries = new ArrayList<>();
        // If the stored count text is not a plain decimal number, Integer.valueOf throws
        // NumberFormatException and the whole constructor fails. A count of 0 leaves the list
        // empty.
        int entryCount = Integer.valueOf(numberOfClubEntries);
        for (int idx = 0; idx < entryCount; idx++) {
            byte[] dest = new byte[SubSegment72B7ClubEntry.LENGTH];
            this.buffer.get(dest);
            clubEntries.add(new SubSegment72B7ClubEntry(dest));
        }
    }

    /**
     * Offset of the phone entry count, which follows the club entries.
     */
    private int calculatePhoneEntriesStartPosition() {
        // Worked example: with a club count of 2, the phone count sits at 2*203 + (105+1) = 512.
        int clubEntryCount = Integer.valueOf(numberOfClubEntries);
        int clubEntriesLength = SubSegment72B7ClubEntry.LENGTH * clubEntryCount;
        int baseLength = Segment72B7CustomerField.NUM_CLUB_ENTRIES.startPosition
                + Segment72B7CustomerField.NUM_CLUB_ENTRIES.fieldLength;
        return clubEntriesLength + baseLength;
    }

    /**
     * Offset of the address entry count, which follows the phone entries.
     */
    private int calculateAddressEntriesStartPosition() {
        // Builds on the phone-count offset by skipping the one-byte phone count and
        // phoneCount*PhoneEntry.LENGTH bytes. Each offset method recomputes the whole chain from
        // the club count, so a wrong earlier count shifts every later group.
        int phoneEntryCount = Integer.valueOf(numberOfPhoneEntries);
        int phoneEntriesLength = SubSegment72B7PhoneEntry.LENGTH * phoneEntryCount;
        return calculatePhoneEntriesStartPosition()
                + Segment72B7CustomerField.NUM_PHONE_ENTRIES.getLength()
                + phoneEntriesLength;
    }

    /**
     * Offset of the email entry count, which follows the address entries.
     */
    private int calculateEmailEntriesStartPosition() {
        // Adds the one-byte address count and the bytes of all address entries to the
        // address-count offset.
        int addressEntryCount = Integer.valueOf(numberOfAddressEntries);
        int addressEntriesLength = SubSegment72B7AddressEntry.LENGTH * addressEntryCount;
        return calculateAddressEntriesStartPosition()
                + Segment72B7CustomerField.NUM_ADDRESS_ENTRIES.getLength()
                + addressEntriesLength;
    }

    /**
     * Offset of the user defined entry count, which follows the email entries.
     */
    private int calculateUserDefinedEntriesStartPosition() {
        // Continues the chain past the email group. With zero phone, address and email entries,
        // the user-defined count starts three bytes after the phone count, one byte for each of
        // the three one-byte counts.
        int emailEntryCount = Integer.valueOf(numberOfEmailEntries);
        int emailEntriesLength = SubSegment72B7EmailEntry.LENGTH * emailEntryCount;
        return calculateEmailEntriesStartPosition()
                + Segment72B7CustomerField.NUM_EMAIL_ENTRIES.getLength() + emailEntriesLength;
    }

    private void readNumberOfAddressEntries() {
        // readInteger takes the computed offset and the count width. Its result is stored back as
        // decimal text so that the later offset methods can parse it with Integer.valueOf.
        int i = readInteger(calculateAddressEntriesStartPosition(),
                Segment72B7CustomerField.NUM_ADDRESS_ENTRIES.getLength());
        this.numberOfAddressEntries = String.valueOf(i);
    }

    private void readNumberOfEmailEntries() {
        int i = readInteger(calculateEmailEntriesStartPosition(),
                Segment72B7CustomerField.NUM_EMAIL_ENTRIES.getLength());
        this.numberOfEmailEntries = String.valueOf(i);
    }

    /**
     * Retrieve the number of phone entries.
     */
    private void readNumberOfPhoneEntries() {
        int i = readInteger(calculatePhoneEntriesStartPosition(),
                Segment72B7CustomerField.NUM_PHONE_ENTRIES.getLength());
        this.numberOfPhoneEntries = String.valueOf(i);
    }

    void readNumberOfUserDefinedEntries() {
        // Same pattern as the other count readers, but over two bytes. Calling it before
        // readNumberOfEmailEntries would fail on the null email count.
        int i = readInteger(calculateUserDefinedEntriesStartPosition(),
                Segment72B7CustomerField.NUM_USER_DEFINED.getLength());
        this.numberOfUserDefinedEntries = String.valueOf(i);
    }

    private void parsePhoneEntries() {
        // Each group parser seeks to its count offset plus the count width. It therefore does not
        // depend on where the previous step left the buffer position.
        buffer.position(calculatePhoneEntriesStartPosition()
                + Segment72B7CustomerField.NUM_PHONE_ENTRIES.getLength());
        phoneEntries = new ArrayList<>();
        int entryCount = Integer.valueOf(numberOfPhoneEntries);
        for (int idx = 0; idx < entryCount; idx++) {
            byte[] dest = new byte[SubSegment72B7PhoneEntry.LENGTH];
            this.buffer.get(dest);
            phoneEntries.add(new SubSegment72B7PhoneEntry(dest));
        }
    }

    private void parseAddressEntries() {
        buffer.position(calculateAddressEntriesStartPosition()
                + Segment72B7CustomerField.NUM_ADDRESS_ENTRIES.getLength());
        addressEntries = new ArrayList<>();
        // Relies on readNumberOfAddressEntries having stored the count; a count of 0 gives an
        // empty list.
        int entryCount = Integer.valueOf(numberOfAddressEntries);
        for (int i = 0; i < entryCount; i++) {
            byte[] dest = new byte[SubSegment72B7AddressEntry.LENGTH];
            this.buffer.get(dest);
            addressEntries.add(new SubSegment72B7AddressEntry(dest));
        }
    }

    private void parseEmailEntries() {
        buffer.position(calculateEmailEntriesStartPosition()
                + Segment72B7CustomerField.NUM_EMAIL_ENTRIES.getLength());
        emailEntries = new ArrayList<>();
        // The count comes from readNumberOfEmailEntries, which parse calls just before this
        // method.
        int entryCount = Integer.valueOf(numberOfEmailEntries);
        for (int i = 0; i < entryCount; i++) {
            byte[] dest = new byte[SubSegment72B7EmailEntry.LENGTH];
            this.buffer.get(dest);
            emailEntries.add(new SubSegment72B7EmailEntry(dest));
        }
    }

    private void parseUserDefinedEntries() {
        // The user-defined count is two bytes wide.
        buffer.position(calculateUserDefinedEntriesStartPosition()
                + Segment72B7CustomerField.NUM_USER_DEFINED.getLength());
        userDefinedEntries = new ArrayList<>();
        // The count comes from readNumberOfUserDefinedEntries. This is the last group, so nothing
        // after it depends on where this loop leaves the buffer.
        int entryCount = Integer.valueOf(numberOfUserDefinedEntries);
        for (int i = 0; i < entryCount; i++) {
            byte[] dest = new byte[SubSegment72B7UserDefinedEntry.LENGTH];
            this.buffer.get(dest);
            userDefinedEntries.add(new SubSegment72B7UserDefinedEntry(dest));
        }
    }


}
