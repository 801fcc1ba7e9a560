/*
 * Builds the fixed 319-byte lookup request that asks for a customer club record by ID. The
 * constructor gives every field a default, including space-filled placeholders and the current
 * date and time. The Builder then sets store, register, transaction, caller and club number, and
 * may override the date and time. getAsByteArray writes the two indicator bytes and then each
 * field's ASCII bytes in layout order with no separators, so every field needs its layout width
 * for later fields to land at their offsets. After build(), every Builder method throws.
 */
package com.velnotix.ups.sears;

import com.velnotix.ups.strings.VelnotixStringUtils;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*

Message layout (319 bytes)

10  XMLInput 
    15  POSRequest 
        20      LookupCustomerClubByID 
            30  indicator-n-request               PIC  X(02) COMP-N.
                88 valid-request                  values  x'72', x'a6'.
            30  version                           PIC  X(02) COMP-N. 
            30  function                          PIC  X(01) COMP-N. 
            30  requesterID                       PIC  X(04) COMP-N.
            30  storeNumber                       PIC  9(05) COMP-N.
            30  registerNumber                    PIC  9(03) COMP-N.
            30  transactionNumber                 PIC  X(04) COMP-N.
            30  programID                         PIC  X(02) COMP-N.  
            30  searchType                        PIC  X(01) COMP-N.
            30  callerID                          PIC  X(12) COMP-N.
            30  universalClubID                   PIC  X(16) COMP-N.
            30  currentDate                       PIC  X(10) COMP-N.
            30  currentTime                       PIC  X(08) COMP-N.
            30  maxNumberOfReturnRecords          PIC  X(02) COMP-N.
            30  clubType                          PIC  X(02) COMP-N.
            30  clubSubType                       PIC  X(03) COMP-N.
            30  clubValueNumber                   PIC  X(16) COMP-N.
            30  firstName                         PIC  X(20) COMP-N.
            30  lastName                          PIC  X(25) COMP-N.
            30  phoneType                         PIC  X(01) COMP-N.
            30  phone                             PIC  9(10) COMP-N.
            30  addressType                       PIC  X(01) COMP-N.
            30  addressLine1                      PIC  X(40) COMP-N.
            30  addressLine2                      PIC  X(40) COMP-N.
            30  city                              PIC  X(25) COMP-N.
            30  state                             PIC  X(02) COMP-N.
            30  zip                               PIC  X(06) COMP-N.
            30  countryCode                       PIC  X(03) COMP-N.
            30  emailType                         PIC  X(01) COMP-N.
            30  email                             PIC  X(50) COMP-N.
            30  placeHolderCount                  PIC  9(02) COMP-N. 


*/

public class SearsSYWRLookupCustomerClubByIDInquiry implements SearsInquiry {

    /**
     * Each pair of hex digits in the string becomes one raw byte in getAsByteArray.
     */
    public enum INDICATOR {
        // Two indicator bytes written as a hex string
        HEX_STRING("72A6");

        String hexString;

        private INDICATOR(String hexValue) {
            this.hexString = hexValue;

        };

        public String getHexString() {
            return hexString;

        }
    }

    public enum SearchType {
        CLUB_ID_NO("5");

        String searchType;

        private SearchType(String searchType) {
            this.searchType = searchType;
        }
    }

    /**
     * The layout widths sum to this: 2+2+1+4+5+3+4+2+1 = 24 bytes through searchType, 317 through
     * email, and the final 2-byte placeHolderCount makes 319.
     */
    public static final int SYWR_LOOKUP_CUSTOMER_CLUB_BY_ID_INQUIRY_LENGTH = 319;

    // Indicator is actually the Hexvalue of 2 bytes worth of data--using string
    String indicator; // 2 bytes
    String version;
    String function;

    String requesterID;
    String storeNumber;
    String registerNumber;
    String transactionNumber;
    String programID;

    String searchType;

    String callerID; // Associate ID
    String universalClubID; // Blank Not Used
    String currentDate;
    String currentTime;
    String maxNumberOfReturnRecords;
    String clubType;
    String clubSubType;
    String clubValueNumber;
    String firstName;
    String lastName;
    String phoneType;
    String phone;
    String addressType;
    String addressLine1;
    String addressLine2;
    String city;
    String state;
    String zip;
    String countryCode;
    String emailType;
    String email;
    String placeHolderCount;

    /**
     * Defaults give each fixed field its full width, e.g. rightPad("", 16) yields 16 spaces, and
     * transactionNumber starts as 4 spaces. storeNumber, registerNumber, callerID and
     * clubValueNumber stay null until the Builder sets them.
     */
    protected SearsSYWRLookupCustomerClubByIDInquiry() {
        // One Calendar read feeds both the date and the time, so they come from the same instant.
        Calendar now = Calendar.getInstance();
        this.indicator = INDICATOR.HEX_STRING.getHexString();
        this.version = "04";
        this.function = "L";
        this.requesterID = "NPOS";

        // storeNumber and registerNumber are set in the Builder

        this.transactionNumber = StringUtils.rightPad("", 4);
        this.programID = "UI";
        this.searchType = "4";

        // callerID is set in the Builder

        this.universalClubID = StringUtils.rightPad("", 16);

        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
        // "yyyy-MM-dd" gives 10 characters and "HH.mm.ss" gives 8, matching the currentDate and
        // currentTime widths; HH is the 24-hour hour.
        this.currentDate = dateFormatter.format(now.getTime());

        SimpleDateFormat timeFormatter = new SimpleDateFormat("HH.mm.ss");
        this.currentTime = timeFormatter.format(now.getTime());

        this.maxNumberOfReturnRecords = "01";
        this.clubType = "UI";
        this.clubSubType = "SYW";

        // clubValueNumber is set in the Builder

        this.firstName = StringUtils.rightPad("", 20);
        this.lastName = StringUtils.rightPad("", 25);
        this.phoneType = StringUtils.rightPad("", 1); // Blank
        this.phone = StringUtils.rightPad("", 10); // Blank
        this.addressType = StringUtils.rightPad("", 1); // Blank
        this.addressLine1 = StringUtils.rightPad("", 40); // Blank
        this.addressLine2 = StringUtils.rightPad("", 40); // Blank
        this.city = StringUtils.rightPad("", 25); // Blank
        this.state = StringUtils.rightPad("", 2); // Blank
        this.zip = StringUtils.rightPad("", 6); // Blank
        this.countryCode = StringUtils.rightPad("", 3); // Blank
        this.emailType = StringUtils.rightPad("", 1); // Blank
        this.email = StringUtils.rightPad("", 50); // Blank
        this.placeHolderCount = "00";
    }

    @Override
    public byte[] getAsByteArray() {

        // No byte order is set because every field is written as single bytes.
        ByteBuffer buffer = ByteBuffer.allocate(SYWR_LOOKUP_CUSTOMER_CLUB_BY_ID_INQUIRY_LENGTH);

        // Indicator stored as Hexstring
        String firstIndicatorPart = StringUtils.substring(indicator, 0, 2);
        // Each two-digit hex part becomes one byte; "A6" parses to 166, and the cast keeps the bit
        // pattern, stored as -90.
        int firstIndicatorUnsignedByte = Integer.parseInt(firstIndicatorPart, 16);
        buffer.put((byte) firstIndicatorUnsignedByte);

        String secondIndicatorPart = StringUtils.substring(indicator, 2, 4);
        int secondIndicatorUnsignedByte = Integer.parseInt(secondIndicatorPart, 16);
        buffer.put((byte) secondIndicatorUnsignedByte);

        // Fields follow in layout order; if their total exceeds 319 bytes, put throws
        // BufferOverflowException, while a shorter total leaves zero bytes at the end of the
        // returned array.
        buffer.put(VelnotixStringUtils.safeConvert(version, "US-ASCII"));
        buffer.put(VelnotixStringUtils.safeConvert(function, "US-ASCII"));
        buffer.put(VelnotixStringUtils.safeConvert(requesterID, "US-ASCII"));
        buffer.put(VelnotixStringUtils.safeConvert(storeNumber, "US-ASCII"));
        buffer.put(VelnotixStringUtils.safeConvert(registerNumber, "US-ASCII"));
        buffer.put(VelnotixStringUtils.safeConvert(transactionNumber, "US-ASCII"));
        buffer.put(VelnotixStringUtils.safeConvert(programID, "US-ASCII"));
        buffer.put(VelnotixStringUtils.safeConvert(searchType, "US-ASCII"));
        buffer.put(VelnotixStringUtils.safeConvert(callerID, "US-ASCII"));
        buffer.put(VelnotixStringUtils.safeConvert(universalClubID, "US-ASCII"));
        buffer.put(VelnotixStringUtils.safeConvert(currentDate, "US-ASCII"));
        buffer.put(VelnotixStringUtils.safeConvert(currentTime, "US-ASCII"));
        buffer.put(VelnotixStringUtils.safeConvert(maxNumberOfReturnRecords, "US-ASCII"));
        buffer.put(VelnotixStringUtils.safeConvert(clubType, "US-ASCII"));
        buffer.put(VelnotixStringUtils.safeConvert(clubSubType, "US-ASCII"));
        buffer.put(VelnotixStringUtils.safeConvert(clubValueNumber, "US-ASCII"));
        buffer.put(VelnotixStringUtils.safeConvert(firstName, "US-ASCII"));
        buffer.put(VelnotixStringUtils.safeConvert(lastName, "US-ASCII"));
        buffer.put(VelnotixStringUtils.safeConvert(phoneType, "US-ASCII"));
        buffer.put(VelnotixStringUtils.safeConvert(phone, "US-ASCII"));
        buffer.put(VelnotixStringUtils.safeConvert(addressType, "US-ASCII"));
        buffer.put(VelnotixStringUtils.safeConvert(addressLine1, "US-ASCII"));
        buffer.put(VelnotixStringUtils.safeConvert(addressLine2, "US-ASCII"));
        buffer.put(VelnotixStringUtils.safeConvert(city, "US-ASCII"));
        buffer.put(VelnotixStringUtils.safeConvert(state, "US-ASCII"));
        buffer.put(VelnotixStringUtils.safeConvert(zip, "US-ASCII"));
        buffer.put(VelnotixStringUtils.safeConvert(countryCode, "US-ASCII"));
        buffer.put(VelnotixStringUtils.safeConvert(emailType, "US-ASCII"));
        buffer.put(VelnotixStringUtils.safeConvert(email, "US-ASCII"));
        buffer.put(VelnotixStringUtils.safeConvert(placeHolderCount, "US-ASCII"));

        return buffer.array();
    }

    public static Builder createBuilder() {
        return new Builder();
    }

    public static class Builder {

        private final Log log = LogFactory.getLog(getClass());

        private final SearsSYWRLookupCustomerClubByIDInquiry inquiry = new SearsSYWRLookupCustomerClubByIDInquiry();
        private boolean built;

        private Builder() {
        }

        public Builder setStoreNumber(String storeNumber) {
            check();
            // Zero-padded on the left to 5, e.g. "123" becomes "00123"; longer input is not
            // trimmed.
            inquiry.storeNumber = StringUtils.leftPad(storeNumber, 5, "0");
            return this;
        }

        public Builder setRegisterNumber(String registerNumber) {
            check();
            // Zero-padded to 3, e.g. "7" becomes "007".
            inquiry.registerNumber = StringUtils.leftPad(registerNumber, 3, "0");
            return this;
        }

        public Builder setTransactionNumber(String transactionNumber) {
            check();
            // Zero-padded to 4, e.g. "42" becomes "0042", replacing the 4 spaces the constructor
            // set.
            inquiry.transactionNumber = StringUtils.leftPad(transactionNumber, 4, "0");
            return this;
        }

        public Builder setCallerID(String associateID) {
            check();
            // Space-padded on the right to 12, e.g. a 6-character ID is followed by 6 spaces.
            inquiry.callerID = StringUtils.rightPad(associateID, 12);
            return this;
        }

        public Builder setClubNumber(String number) {
            check();

            // the number is sent in the phone field; the club value number stays blank
            inquiry.clubValueNumber = StringUtils.leftPad("", 16);

            // leftPad without a pad string uses spaces, so "12345" becomes five spaces then
            // "12345", filling the 10-wide phone field.
            inquiry.phone = StringUtils.leftPad(number, 10);

            return this;
        }

        /**
         * Replaces the date and time captured in the constructor with those of the given Calendar,
         * using the same two formats and widths.
         */
        public Builder setDateTime(Calendar then) {

            check();

            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
            inquiry.currentDate = dateFormatter.format(then.getTime());

            SimpleDateFormat timeFormatter = new SimpleDateFormat("HH.mm.ss");
            inquiry.currentTime = timeFormatter.format(then.getTime());

            return this;
        }

        /**
         * Calls check() itself, so a second build() throws, unlike the builders of the two PLU
         * inquiries.
         */
        public SearsInquiry build() {
            check();
            built = true;
            return inquiry;
        }

        private void check() {
            if (built) {
                log.error("Built is true - Use .build() last to create a SearsSYWRLookupCustomerClubByIDInquiry.");
                throw new IllegalArgumentException("Use .build() last to create a SearsSYWRLookupCustomerClubByIDInquiry.");
            }

        }

    }

    /**
     * The getters return the fields exactly as stored, padding included.
     */
    public String getIndicator() {
        return indicator;
    }

    public String getVersion() {
        return version;
    }

    public String getFunction() {
        return function;
    }

    public String getRequesterID() {
        return requesterID;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public String getRegisterNumber() {
        return registerNumber;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public String getProgramID() {
        return programID;
    }

    public String getSearchType() {
        return searchType;
    }

    public String getCallerID() {
        return callerID;
    }

    public String getUniversalClubID() {
        return universalClubID;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public String getMaxNumberOfReturnRecords() {
        return maxNumberOfReturnRecords;
    }

    public String getClubType() {
        return clubType;
    }

    public String getClubSubType() {
        return clubSubType;
    }

    public String getClubValueNumber() {
        return clubValueNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddressType() {
        return addressType;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmailType() {
        return emailType;
    }

    public String getEmail() {
        return email;
    }

    public String getPlaceHolderCount() {
        return placeHolderCount;
    }

}
