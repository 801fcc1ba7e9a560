package com.velnotix.ups.sears.responses.segment72B6;

import com.velnotix.ups.sears.ResponseSegment;
import com.velnotix.ups.sears.SegmentField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ResponseSegment72B6 extends ResponseSegment {
    
    public enum INDICATOR {
        /* Returned as the first two bytes of the segment. */
        HEX_STRING("72B6");
        
        String hexString;
        
        INDICATOR(String hexString) {
            this.hexString = hexString;
        }
        
        public String getHexString() {
            return hexString;
        }
    }

    /* Field parameters in text format.
     * Field start points to the first byte of field.
     * Fields with index -1 are dependent on other fields are are read in separate methods.
     */
    public enum Segment72B6Field implements SegmentField {
         INDICATOR (FieldDataType.UNSIGNED_BYTE, 0, 2),
         MESSAGE_VERSION (FieldDataType.ASCII_STRING, 2, 2),
         RESPONSE_CODE (FieldDataType.ARRAY_STRING, 4, 2),
         RESPONSE_TEXT (FieldDataType.ARRAY_STRING, 6, 40),
         RESPONSE_DATE (FieldDataType.ARRAY_STRING, 46, 10),
         RESPONSE_TIME (FieldDataType.ARRAY_STRING, 56, 8),
         UNIVERSAL_CLUB_ID (FieldDataType.ARRAY_STRING, 64, 16),
         NAME_PREFIX (FieldDataType.ARRAY_STRING, 80, 4), 
         FIRST_NAME (FieldDataType.ARRAY_STRING, 84, 20),
         LAST_NAME (FieldDataType.ARRAY_STRING, 104, 25),
         MIDDLE_NAME (FieldDataType.ARRAY_STRING, 129, 11),
         ADDITIONAL_NAME (FieldDataType.ARRAY_STRING, 140, 25),
         NAME_SUFFIX(FieldDataType.ARRAY_STRING, 165, 4),
         NUM_CLUB_ENTRIES(FieldDataType.ARRAY_STRING, 169, 1),
         /**
          * For these fields the length is still used as the width of the count, but the start of
          * -1 is never an offset. Their positions come from the calculate...StartPosition methods.
          */
         NUM_PHONE_ENTRIES(FieldDataType.ARRAY_STRING, -1, 1),
         NUM_ADDRESS_ENTRIES(FieldDataType.ARRAY_STRING, -1, 1),
         NUM_EMAIL_ENTRIES(FieldDataType.ARRAY_STRING, -1, 1),
         NUM_SURVEY_ENTRIES(FieldDataType.ARRAY_STRING, -1, 1),
         /**
          * The user-defined and affinity counts are two bytes wide, unlike the other one-byte
          * counts. The offset arithmetic adds getLength(), so changing a width here moves every
          * later section.
          */
         NUM_USER_DEFINED(FieldDataType.ARRAY_STRING, -1, 2),
         NUM_AFFINITY_SUB_CLUBS(FieldDataType.ARRAY_STRING, -1, 2);
         
         FieldDataType dataType;
         private int fieldLength;
         private int startPosition;

         private Segment72B6Field(FieldDataType type, int start, int length) {
             this.dataType = type;
             this.startPosition = start;
             this.fieldLength = length;
         }

         /**
          * Getting the field start position.
          * @return the startPosition
          */
         @Override
         public int getStartPosition() {
             return startPosition;
         }
         
         /**
          * Getting the length of the field.
          * @return the length
          */
         @Override
         public int getLength() {
             return fieldLength;
         }
         
         @Override
         public FieldDataType getFieldDataType() {
             return this.dataType;
         }
    }

    /* Fields */
    String indicator;
    String messageVersion;
    /* Response Data Fields */
    String responseCode;
    String responseText;
    String responseDate;
    String responseTime;
    /* Match Data */
    String universalClubID;
    String namePrefix;
    String firstName;
    String lastName;
    String middleName;
    String additionalName;
    String nameSuffix;
    String numberOfClubEntries;
    String numberOfAddressEntries;
    String numberOfAffinityClubEntries;
    String numberOfEmailEntries;
    String numberOfPhoneEntries;
    String numberOfSurveyDataEntries;
    String numberOfUserDefinedEntries;
    
    /* The subsegment entries*/
    List<SubSegment72B6ClubEntry> clubEntries;
    List<SubSegment72B6PhoneEntry> phoneEntries;
    List<SubSegment72B6AddressEntry> addressEntries;
    List<SubSegment72B6EmailEntry> emailEntries;
    List<SubSegment72B6SurveyDataEntry> surveyDataEntries;
    List<SubSegment72B6UserDefinedEntry> userDefinedEntries;
    List<SubSegment72B6AffinityClubEntry> affinityClubEntries;
    
    /**
     * Parsing runs inside the constructor, so every field and list is set once construction
     * returns. A malformed count makes the constructor throw instead of yielding a partly filled
     * object.
     */
    public ResponseSegment72B6(byte[] byteArray) {
        super(byteArray);
        parse();
    }
    
    /**
     * Order matters. Every count after the club count sits at an offset computed from all earlier
     * counts, so each readNumberOf... call needs every earlier count already set. If a count is
     * still null, Integer.valueOf(null) throws NumberFormatException.
     */
    protected void parse() {
        byte[] indicatorBytes = getFieldBufferBytes(Segment72B6Field.INDICATOR);
        // %X formats a negative Byte as unsigned, so bytes 0x72 and 0xB6 give "72B6" instead of a
        // sign-extended value.
        indicator = String.format("%02X%02X", indicatorBytes[0], indicatorBytes[1]);
        messageVersion = getFieldBufferString(Segment72B6Field.MESSAGE_VERSION);
        responseCode = getFieldBufferString(Segment72B6Field.RESPONSE_CODE);
        // Names and the response text are trimmed of padding. Code, date, time and club ID keep
        // their full fixed width.
        responseText = StringUtils.trim(getFieldBufferString(Segment72B6Field.RESPONSE_TEXT));
        responseDate = getFieldBufferString(Segment72B6Field.RESPONSE_DATE);
        responseTime = getFieldBufferString(Segment72B6Field.RESPONSE_TIME);
        universalClubID = getFieldBufferString(Segment72B6Field.UNIVERSAL_CLUB_ID);
        namePrefix = StringUtils.trim(getFieldBufferString(Segment72B6Field.NAME_PREFIX));
        firstName = StringUtils.trim(getFieldBufferString(Segment72B6Field.FIRST_NAME));
        lastName = StringUtils.trim(getFieldBufferString(Segment72B6Field.LAST_NAME));
        middleName = StringUtils.trim(getFieldBufferString(Segment72B6Field.MIDDLE_NAME));
        additionalName = StringUtils.trim(getFieldBufferString(Segment72B6Field.ADDITIONAL_NAME));
        nameSuffix = StringUtils.trim(getFieldBufferString(Segment72B6Field.NAME_SUFFIX));
        numberOfClubEntries = getFieldBufferString(Segment72B6Field.NUM_CLUB_ENTRIES);
        parseClubEntries();
        readNumberOfPhoneEntries();
        parsePhoneEntries();
        readNumberOfAddressEntries();
        parseAddressEntries();
        readNumberOfEmailEntries();
        parseEmailEntries();
        readNumberOfSurveyDataEntries();
        parseSurveyDataEntries();
        readNumberOfUserDefinedEntries();
        parseUserDefinedEntries();
        readNumberOfAffinityClubEntries();
        parseAffinityClubDefinedEntries();
        
    }
    
    private void parseAffinityClubDefinedEntries() {        
        // The affinity entries follow their 2-byte count.
        buffer.position(calculateAffinityClubEntriesStartPosition() 
                + Segment72B6Field.NUM_AFFINITY_SUB_CLUBS.getLength());
        affinityClubEntries = new ArrayList<SubSegment72B6AffinityClubEntry>();
        // The count was produced by String.valueOf in readNumberOfAffinityClubEntries, so
        // converting it back cannot fail once that read has run.
        int entryCount = Integer.valueOf(this.numberOfAffinityClubEntries);
        
        for (int i = 0; i < entryCount; i++) {
            byte[] dest = new byte[SubSegment72B6AffinityClubEntry.LENGTH];
            buffer.get(dest);
            affinityClubEntries.add(new SubSegment72B6AffinityClubEntry(dest));
        }
    }

    /**
     * The buffer is moved to the computed offset instead of continuing from where the previous
     * section stopped, so the count bytes in front of the entries are skipped.
     */
    private void parseUserDefinedEntries() {
        buffer.position(calculateUserDefinedEntriesStartPosition() 
                + Segment72B6Field.NUM_USER_DEFINED.getLength());
        userDefinedEntries = new ArrayList<SubSegment72B6UserDefinedEntry>();
        int entryCount = Integer.valueOf(this.numberOfUserDefinedEntries);
        
        for (int i = 0; i < entryCount; i++) {
            byte[] dest = new byte[SubSegment72B6UserDefinedEntry.LENGTH];
            buffer.get(dest);
            userDefinedEntries.add(new SubSegment72B6UserDefinedEntry(dest));
        } 
    }
    
    private void parseSurveyDataEntries() {
        buffer.position(calculateSurveyDataEntriesStartPosition() 
                + Segment72B6Field.NUM_SURVEY_ENTRIES.getLength());
        surveyDataEntries = new ArrayList<SubSegment72B6SurveyDataEntry>();
        int entryCount = Integer.valueOf(this.numberOfSurveyDataEntries);
        
        for (int i = 0; i < entryCount; i++) {
            byte[] dest = new byte[SubSegment72B6SurveyDataEntry.LENGTH];
            buffer.get(dest);
            surveyDataEntries.add(new SubSegment72B6SurveyDataEntry(dest));
        }
    }

    private void parseEmailEntries() {
        buffer.position(calculateEmailEntriesStartPosition() 
                + Segment72B6Field.NUM_EMAIL_ENTRIES.getLength());
        emailEntries = new ArrayList<SubSegment72B6EmailEntry>();
        int entryCount = Integer.valueOf(this.numberOfEmailEntries);
        
        for (int i = 0; i < entryCount; i++) {
            byte[] dest = new byte[SubSegment72B6EmailEntry.LENGTH];
            buffer.get(dest);
            emailEntries.add(new SubSegment72B6EmailEntry(dest));
        }
    }

    private void parseAddressEntries() {
        buffer.position(calculateAddressEntriesStartPosition() 
                + Segment72B6Field.NUM_ADDRESS_ENTRIES.getLength());
        addressEntries = new ArrayList<SubSegment72B6AddressEntry>();
        int entryCount = Integer.valueOf(this.numberOfAddressEntries);
        
        for (int i = 0; i < entryCount; i++) {
            byte[] dest = new byte[SubSegment72B6AddressEntry.LENGTH];
            buffer.get(dest);
            addressEntries.add(new SubSegment72B6AddressEntry(dest));
        }
    }
    
    /**
     * This is public and rebuilds the list on each call, replacing the previous one. It relies on
     * numberOfClubEntries already being set by parse.
     */
    public void parseClubEntries() {
     // The index where the number of club entries is stored. Used to find where the club entries start.
        buffer.position(Segment72B6Field.NUM_CLUB_ENTRIES.getStartPosition() 
                + Segment72B6Field.NUM_CLUB_ENTRIES.getLength());
        clubEntries = new ArrayList<SubSegment72B6ClubEntry>();
        int entryCount = Integer.valueOf(numberOfClubEntries);
        
        // A relative get advances the position by dest.length, so entries are read back to back
        // from the start set above. A count of 0 leaves the list empty.
        for (int idx = 0; idx < entryCount; idx++) {
            byte[] dest = new byte[SubSegment72B6ClubEntry.LENGTH];
            buffer.get(dest);
            clubEntries.add(new SubSegment72B6ClubEntry(dest));
        }    
    }
    
    public void parsePhoneEntries() {
     // The index where the number of phone entries is stored.
        buffer.position(calculatePhoneEntriesStartPosition() 
                + Segment72B6Field.NUM_PHONE_ENTRIES.getLength());
        phoneEntries = new ArrayList<SubSegment72B6PhoneEntry>();
        int entryCount = Integer.valueOf(numberOfPhoneEntries);
        
        for (int idx = 0; idx < entryCount; idx++) {
            byte[] dest = new byte[SubSegment72B6PhoneEntry.LENGTH];
            buffer.get(dest);
            phoneEntries.add(new SubSegment72B6PhoneEntry(dest));
        }
    }

    /**
     * @return the indicator
     */
    @Override
    public String getIndicator() {
        return indicator;
    }

    /**
     * @return the messageVersion
     */
    public String getMessageVersion() {
        return messageVersion;
    }

    /**
     * @return the responseCode
     */
    public String getResponseCode() {
        return responseCode;
    }

    /**
     * @return the responseText
     */
    public String getResponseText() {
        return responseText;
    }

    /**
     * @return the responseDate
     */
    public String getResponseDate() {
        return responseDate;
    }

    /**
     * @return the responseTime
     */
    public String getResponseTime() {
        return responseTime;
    }

    /**
     * @return the universalClubID
     */
    public String getUniversalClubID() {
        return universalClubID;
    }

    /**
     * @return the namePrefix
     */
    public String getNamePrefix() {
        return namePrefix;
    }

    /**
     * @return the firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * @return the lastName
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * @return the middleName
     */
    public String getMiddleName() {
        return middleName;
    }

    /**
     * @return the additionalName
     */
    public String getAdditionalName() {
        return additionalName;
    }

    /**
     * @return the nameSuffix
     */
    public String getNameSuffix() {
        return nameSuffix;
    }

    /**
     * @return the numberOfClubEntries
     */
    public String getNumberOfClubEntries() {
        return numberOfClubEntries;
    }

    /**
     * @return the numberOfAddressEntries
     */
    public String getNumberOfAddressEntries() {
        return numberOfAddressEntries;
    }

    /**
     * @return the numberOfAffinityClubEntries
     */
    public String getNumberOfAffinityClubEntries() {
        return numberOfAffinityClubEntries;
    }

    /**
     * @return the numberOfEmailEntries
     */
    public String getNumberOfEmailEntries() {
        return numberOfEmailEntries;
    }

    /**
     * @return the numberOfPhoneEntries
     */
    public String getNumberOfPhoneEntries() {
        return numberOfPhoneEntries;
    }
    
    /**
     * @return the numberOfSurveyDataEntries
     */
    public String getNumberOfSurveyDataEntries() {
        return numberOfSurveyDataEntries;
    }
    
    /**
     * @return the numberOfUserDefinedEntries
     */
    public String getNumberOfUserDefinedEntries() {
        return numberOfUserDefinedEntries;
    }

    /**
     * @return the clubEntries
     */
    public List<SubSegment72B6ClubEntry> getClubEntries() {
        return clubEntries;
    }
    
    public List<SubSegment72B6AddressEntry> getAddressEntries() {
        return addressEntries;
    }

    /**
     * @return the phoneEntries
     */
    public List<SubSegment72B6PhoneEntry> getPhoneEntires() {
        return phoneEntries;
    }

    /**
     * @return the affinityClubEntries
     */
    public List<SubSegment72B6AffinityClubEntry> getAffinityClubEntries() {
        return affinityClubEntries;
    }
    
    /**
     * @return the emailEntries
     */
    public List<SubSegment72B6EmailEntry> getEmailEntries() {
        return emailEntries;
    }
    
    /**
     * @return the surveyDataEntries
     */
    public List<SubSegment72B6SurveyDataEntry> getSurveyDataEntires() {
        return surveyDataEntries;
    }
    
    /**
     * @return the userDefinedEntries
     */
    public List<SubSegment72B6UserDefinedEntry> getUserDefinedEntries() {
        return userDefinedEntries;
    }

    @Override
    public Map<String, String> getPropertyMap() {
        // All entry lists are assigned during parse, so the loops below never see a null list
        // after construction.
        Map<String, String> map = new HashMap<String, String>();
        
        map.put(Segment72B6Field.INDICATOR.toString(), getIndicator());
        map.put(Segment72B6Field.MESSAGE_VERSION.toString(), getMessageVersion());
        map.put(Segment72B6Field.RESPONSE_CODE.toString(), getResponseCode());
        map.put(Segment72B6Field.RESPONSE_TEXT.toString(), getResponseText());
        map.put(Segment72B6Field.RESPONSE_DATE.toString(), getResponseDate());
        map.put(Segment72B6Field.RESPONSE_TIME.toString(), getResponseTime());
        map.put(Segment72B6Field.UNIVERSAL_CLUB_ID.toString(), getUniversalClubID());
        map.put(Segment72B6Field.NAME_PREFIX.toString(), getNamePrefix());
        map.put(Segment72B6Field.FIRST_NAME.toString(), getFirstName());
        map.put(Segment72B6Field.LAST_NAME.toString(), getLastName());
        map.put(Segment72B6Field.MIDDLE_NAME.toString(), getMiddleName());
        map.put(Segment72B6Field.ADDITIONAL_NAME.toString(), getAdditionalName());
        map.put(Segment72B6Field.NAME_SUFFIX.toString(), getNameSuffix());
        map.put(Segment72B6Field.NUM_CLUB_ENTRIES.toString(), getNumberOfClubEntries());
        map.put(Segment72B6Field.NUM_PHONE_ENTRIES.toString(), getNumberOfPhoneEntries());
  
        // HashMap.putAll replaces values for keys already present. Where entries return the same
        // key names, only the last entry's value survives, and the order of these loops decides
        // which one that is.
        for (SubSegment72B6ClubEntry e : clubEntries) {
            map.putAll(e.getPropertyMap());
        }
        for (SubSegment72B6PhoneEntry e: phoneEntries) {
            map.putAll(e.getPropertyMap());
        }
        for (SubSegment72B6AddressEntry e : addressEntries) {
            map.putAll(e.getPropertyMap());
        }
        for (SubSegment72B6EmailEntry e : emailEntries) {
            map.putAll(e.getPropertyMap());
        }
        for (SubSegment72B6SurveyDataEntry e : surveyDataEntries) {
            map.putAll(e.getPropertyMap());
        }
        for (SubSegment72B6UserDefinedEntry e : userDefinedEntries) {
            map.putAll(e.getPropertyMap());
        }
        for (SubSegment72B6AffinityClubEntry e : affinityClubEntries) {
            map.putAll(e.getPropertyMap());
        }

        return map;
    }
    
    /**
     * Calculate the start position for affinity club entries.
     * Steps:
     * 1. Length of all user defined entries from the user defined entry count.
     * 2. Get starting position of field storing user defined entry count.
     * 3. Add both values and the count field length to get affinity club entry start position.
     */
    private int calculateAffinityClubEntriesStartPosition() {
        // The user-defined count field is 2 bytes wide, so with it at offset u and 3 entries of 70
        // bytes, the affinity count sits at u + 2 + 210.
        int userDefinedEntryCount = Integer.valueOf(numberOfUserDefinedEntries);
        int userDefinedEntriesLength = SubSegment72B6UserDefinedEntry.LENGTH * userDefinedEntryCount;
        
        return calculateUserDefinedEntriesStartPosition() 
                + Segment72B6Field.NUM_USER_DEFINED.getLength()
                + userDefinedEntriesLength;
    }
    
    void readNumberOfAffinityClubEntries() {
        // Each call recomputes the whole offset chain from the club count onward, so all earlier
        // counts must already be read.
        int count = readInteger(calculateAffinityClubEntriesStartPosition(),
                Segment72B6Field.NUM_AFFINITY_SUB_CLUBS.getLength());
        this.numberOfAffinityClubEntries = String.valueOf(count);
    }
    
    /**
     * Calculate the start position for user defined entries.
     * Steps:
     * 1. Length of all survey data entries from the survey data entry count.
     * 2. Get starting position of field storing survey data entry count.
     * 3. Add both values and the count field length to get user defined entry start position.
     */
    private int calculateUserDefinedEntriesStartPosition() {
        // Each survey entry takes 1000 bytes. With the survey count at offset s and 2 entries, the
        // user-defined count sits at s + 1 + 2000.
        int surveyDataEntryCount = Integer.valueOf(numberOfSurveyDataEntries);
        int surveyDataEntriesLength = SubSegment72B6SurveyDataEntry.LENGTH * surveyDataEntryCount;
        
        return calculateSurveyDataEntriesStartPosition() 
                + Segment72B6Field.NUM_SURVEY_ENTRIES.getLength()
                + surveyDataEntriesLength;
    }
    
    void readNumberOfUserDefinedEntries() {
        int count = readInteger(calculateUserDefinedEntriesStartPosition(),
                Segment72B6Field.NUM_USER_DEFINED.getLength());
        this.numberOfUserDefinedEntries = String.valueOf(count);
    }
    
    /**
     * Calculate the start position for survey data entries.
     * Steps:
     * 1. Length of all email entries from the email entry count.
     * 2. Get starting position of field storing email entry count.
     * 3. Add both values and the count field length to get survey data entry start position.
     */
    private int calculateSurveyDataEntriesStartPosition() {
        // Each email entry takes 54 bytes. With the email count at offset e and 3 entries, the
        // survey count sits at e + 1 + 162.
        int emailEntryCount = Integer.valueOf(numberOfEmailEntries);
        int emailEntriesLength = SubSegment72B6EmailEntry.LENGTH * emailEntryCount;
        
        return calculateEmailEntriesStartPosition() 
                + Segment72B6Field.NUM_EMAIL_ENTRIES.getLength()
                + emailEntriesLength;
    }
    
    void readNumberOfSurveyDataEntries() {
        int count = readInteger(calculateSurveyDataEntriesStartPosition(),
                Segment72B6Field.NUM_SURVEY_ENTRIES.getLength());
        this.numberOfSurveyDataEntries = String.valueOf(count);
    }
    
    /**
     * Calculate the start position for email entries.
     * Steps:
     * 1. Length of all address entries from the address entry count.
     * 2. Get starting position of field storing address entry count.
     * 3. Add both values and the count field length to get email entry start position.
     */
    private int calculateEmailEntriesStartPosition() {
        // Each address entry takes 122 bytes. With the address count at offset a and 2 entries,
        // the email count sits at a + 1 + 244.
        int addressEntryCount = Integer.valueOf(numberOfAddressEntries);
        int addressEntriesLength = SubSegment72B6AddressEntry.LENGTH * addressEntryCount;
        
        return calculateAddressEntriesStartPosition() 
                + Segment72B6Field.NUM_ADDRESS_ENTRIES.getLength()
                + addressEntriesLength;
    }
    
    void readNumberOfEmailEntries() {
        int count = readInteger(calculateEmailEntriesStartPosition(),
                Segment72B6Field.NUM_EMAIL_ENTRIES.getLength());
        this.numberOfEmailEntries = String.valueOf(count);
    }
    
    /**
     * Calculate the start position for address entries.
     * Steps:
     * 1. Length of all phone entries from the phone entry count.
     * 2. Get starting position of field storing phone entry count.
     * 3. Add both values and the count field length to get address entry start position.
     */
    private int calculateAddressEntriesStartPosition() {
        // Example: with the phone count at offset p and 2 phone entries, the address count sits at
        // p + 1 + 2 * SubSegment72B6PhoneEntry.LENGTH. The 1 is the width of the phone count
        // field.
        int phoneEntryCount = Integer.valueOf(numberOfPhoneEntries);
        int phoneEntriesLength = SubSegment72B6PhoneEntry.LENGTH * phoneEntryCount;
        
        return calculatePhoneEntriesStartPosition() 
                + Segment72B6Field.NUM_PHONE_ENTRIES.getLength()
                + phoneEntriesLength;
    }
    
    private void readNumberOfAddressEntries() {
        int count = readInteger(calculateAddressEntriesStartPosition(),
                Segment72B6Field.NUM_ADDRESS_ENTRIES.getLength());
        this.numberOfAddressEntries = String.valueOf(count);
    }
    
    /**
     * Calculates the start position for phone entries.
     * Steps:
     * 1. Get club entry length.
     * 2. Multiply length by number of clubs to find club entries length.
     * 3. Get starting position and byte length for number of club entries field.
     * 4. Add 2 and 3 together to get phone entry start position.
     */
    private int calculatePhoneEntriesStartPosition() {    
        // Club entries start right after the 1-byte count at offset 169, which is offset 170. With
        // 3 club entries the phone count sits at 170 + 3 * SubSegment72B6ClubEntry.LENGTH.
        // numberOfClubEntries is the raw field text, so a non-digit there makes Integer.valueOf
        // throw NumberFormatException.
        int clubEntryCount = Integer.valueOf(numberOfClubEntries);
        int clubEntriesLength = SubSegment72B6ClubEntry.LENGTH * clubEntryCount;
        // The same offset as NUM_CLUB_ENTRIES start plus length, which is 169 + 1 = 170. It is
        // used by parseClubEntries too, so both must agree.
        int baseLength = Segment72B6Field.NUM_CLUB_ENTRIES.startPosition 
                + Segment72B6Field.NUM_CLUB_ENTRIES.fieldLength;
        
        return clubEntriesLength + baseLength;
    }
    
    private void readNumberOfPhoneEntries() {
        int count = readInteger(calculatePhoneEntriesStartPosition(),
                Segment72B6Field.NUM_PHONE_ENTRIES.getLength());
        this.numberOfPhoneEntries = String.valueOf(count);
    }
}
