/*
 * Parses one fixed-width 203-byte club record into twenty-one string fields, one for each byte
 * range listed in the nested field enum. The constructor passes the raw bytes to the
 * ResponseSegment superclass and then calls parse. parse reads each range through the inherited
 * getFieldBufferString and stores the text in a public field. The getters and getPropertyMap only
 * return those stored strings, so they show whatever parse last produced.
 * SubSegment72B7CustomerEntry cuts records of LENGTH bytes out of its own buffer and builds one of
 * these objects from each record.
 */
package com.velnotix.ups.sears.responses.segment72B7;

import com.velnotix.ups.sears.ResponseSegment;
import com.velnotix.ups.sears.SegmentField;

import java.util.HashMap;
import java.util.Map;

public class SubSegment72B7ClubEntry extends ResponseSegment {

    /**
     * Byte layout of the record: each constant carries a data type, a zero-based start offset and
     * a length. The ranges are contiguous, with no gaps or overlaps, because each start equals the
     * previous start plus its length. For example, TYPE covers bytes 0–1, SUB_TYPE starts at 0+2=2
     * and VALUE_NUMBER starts at 2+3=5. Widening any field means shifting every later start and
     * LENGTH to match.
     */
    public enum Segment72B7ClubField implements SegmentField {
        TYPE(ResponseSegment.FieldDataType.ASCII_STRING, 0, 2), /* ASCII */
        SUB_TYPE(ResponseSegment.FieldDataType.ASCII_STRING, 2, 3), /* ASCII */
        VALUE_NUMBER(ResponseSegment.FieldDataType.ASCII_STRING, 5, 16), /* ASCII */
        STATUS(ResponseSegment.FieldDataType.ASCII_STRING, 21, 1), /* ASCII */
        DATE_ISSUED(ResponseSegment.FieldDataType.ASCII_STRING, 22, 10), /* ASCII */
        MEMBER_SINCE(ResponseSegment.FieldDataType.ASCII_STRING, 32, 10), /* ASCII */
        LAST_UPDATE_CHANNEL(ResponseSegment.FieldDataType.ASCII_STRING, 42, 4), /* ASCII */
        LAST_UPDATE_DATE(ResponseSegment.FieldDataType.ASCII_STRING, 46, 10), /* ASCII */
        LAST_UPDATE_BY(ResponseSegment.FieldDataType.ASCII_STRING, 56, 12), /* ASCII */
        ONLINE_VALIDATION_FLAG(ResponseSegment.FieldDataType.ASCII_STRING, 68, 1), /* ASCII */
        ONLINE_VALIDATION_DATE(ResponseSegment.FieldDataType.ASCII_STRING, 69, 10), /* ASCII */
        DECEASED_FLAG(ResponseSegment.FieldDataType.ASCII_STRING, 79, 1), /* ASCII */
        SECURITY_QUESTION(ResponseSegment.FieldDataType.ASCII_STRING, 80, 50), /* ASCII */
        SECURITY_ANSWER(ResponseSegment.FieldDataType.ASCII_STRING, 130, 50), /* ASCII */
        BEST_CUSTOMER_FLAG(ResponseSegment.FieldDataType.ASCII_STRING, 180, 1), /* ASCII */
        SHC_ASSCOCIATE_CODE(ResponseSegment.FieldDataType.ASCII_STRING, 181, 1), /* ASCII */
        REWARD_PROGRAM_ENROLLMENT_FLAG(ResponseSegment.FieldDataType.ASCII_STRING, 182, 1), /* ASCII */
        SVC_NUMBER(ResponseSegment.FieldDataType.ASCII_STRING, 183, 16), /* ASCII */
        ENROLLMENT_OFFER_CODE(ResponseSegment.FieldDataType.ASCII_STRING, 199, 1), /* ASCII */
        WIRELESS_PERMISSION_FLAG(ResponseSegment.FieldDataType.ASCII_STRING, 200, 1), /* ASCII */
        FILLER(ResponseSegment.FieldDataType.ASCII_STRING, 201, 2); /* ASCII */

        ResponseSegment.FieldDataType dataType;
        private int fieldLength;
        private int startPosition;

        /**
         * The arguments come in the order type, start, length, the same order as in each constant
         * above. Mixing up start and length would silently slice the wrong bytes rather than fail.
         */
        Segment72B7ClubField(ResponseSegment.FieldDataType type, int start, int length) {
            this.dataType = type;
            this.startPosition = start;
            this.fieldLength = length;
        }

        /**
         * These overrides expose each constant's offset, length and type through SegmentField.
         * That is the form in which parse hands a constant to getFieldBufferString.
         */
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
     * Total record size in bytes, which is FILLER's start plus its length: 201+2=203.
     * SubSegment72B7CustomerEntry copies exactly this many bytes per club record and multiplies it
     * by the club count to find the phone count. It must therefore always equal the end of the
     * last field. It is a non-final public static, so any assignment to it changes how every later
     * record is sliced.
     */
    public static int LENGTH = 203;

    /**
     * Parsed values in layout order, filled by parse. They are null until parse runs, and the
     * constructor runs it straight away.
     */
    public String type;
    public String subType;
    public String valueNumber;
    public String status;
    public String dateIssued;
    public String memberSince;
    public String lastUpdateChannel;
    public String lastUpdateDate;
    public String lastUpdateBy;
    public String onlineValidationFlag;
    public String onlineValidationDate;
    public String deceasedFlag;
    public String securityQuestion;
    public String securityAnswer;
    public String bestCustomerFlag;
    public String shcAsscociateCode;
    public String rewardProgramEnrollmentFlag;
    public String svcNumber;
    public String enrollmentOfferCode;
    public String wirelessPermissionFlag;
    public String filler;

    /**
     * parse has to run after super(byteArray) so that its field reads see these bytes.
     */
    public SubSegment72B7ClubEntry(byte[] byteArray) {
        super(byteArray);
        parse();
    }

    /**
     * Reads every field in layout order, using each constant's start and length. It is public, so
     * calling it again re-reads the same bytes and overwrites all twenty-one fields.
     */
    public void parse() {
        this.type = getFieldBufferString(Segment72B7ClubField.TYPE);
        this.subType = getFieldBufferString(Segment72B7ClubField.SUB_TYPE);
        this.valueNumber = getFieldBufferString(Segment72B7ClubField.VALUE_NUMBER);
        this.status = getFieldBufferString(Segment72B7ClubField.STATUS);
        this.dateIssued = getFieldBufferString(Segment72B7ClubField.DATE_ISSUED);
        this.memberSince = getFieldBufferString(Segment72B7ClubField.MEMBER_SINCE);
        this.lastUpdateChannel = getFieldBufferString(Segment72B7ClubField.LAST_UPDATE_CHANNEL);
        this.lastUpdateDate = getFieldBufferString(Segment72B7ClubField.LAST_UPDATE_DATE);
        this.lastUpdateBy = getFieldBufferString(Segment72B7ClubField.LAST_UPDATE_BY);
        this.onlineValidationFlag = getFieldBufferString(Segment72B7ClubField.ONLINE_VALIDATION_FLAG);
        this.onlineValidationDate = getFieldBufferString(Segment72B7ClubField.ONLINE_VALIDATION_DATE);
        this.deceasedFlag = getFieldBufferString(Segment72B7ClubField.DECEASED_FLAG);
        this.securityQuestion = getFieldBufferString(Segment72B7ClubField.SECURITY_QUESTION);
        this.securityAnswer = getFieldBufferString(Segment72B7ClubField.SECURITY_ANSWER);
        this.bestCustomerFlag = getFieldBufferString(Segment72B7ClubField.BEST_CUSTOMER_FLAG);
        this.shcAsscociateCode = getFieldBufferString(Segment72B7ClubField.SHC_ASSCOCIATE_CODE);
        this.rewardProgramEnrollmentFlag = getFieldBufferString(Segment72B7ClubField.REWARD_PROGRAM_ENROLLMENT_FLAG);
        this.svcNumber = getFieldBufferString(Segment72B7ClubField.SVC_NUMBER);
        this.enrollmentOfferCode = getFieldBufferString(Segment72B7ClubField.ENROLLMENT_OFFER_CODE);
        this.wirelessPermissionFlag = getFieldBufferString(Segment72B7ClubField.WIRELESS_PERMISSION_FLAG);
        this.filler = getFieldBufferString(Segment72B7ClubField.FILLER);
    }

    public String getType() {
        return type;
    }


    public String getSubType() {
        return subType;
    }


    public String getValueNumber() {
        return valueNumber;
    }


    public String getStatus() {
        return status;
    }


    public String getDateIssued() {
        return dateIssued;
    }


    public String getMemberSince() {
        return memberSince;
    }


    public String getLastUpdateChannel() {
        return lastUpdateChannel;
    }


    public String getLastUpdateDate() {
        return lastUpdateDate;
    }


    public String getLastUpdateBy() {
        return lastUpdateBy;
    }


    public String getOnlineValidationFlag() {
        return onlineValidationFlag;
    }


    public String getOnlineValidationDate() {
        return onlineValidationDate;
    }


    public String getDeceasedFlag() {
        return deceasedFlag;
    }


    public String getSecurityQuestion() {
        return securityQuestion;
    }


    public String getSecurityAnswer() {
        return securityAnswer;
    }


    public String getBestCustomerFlag() {
        return bestCustomerFlag;
    }


    public String getShcAsscociateCode() {
        return shcAsscociateCode;
    }


    public String getRewardProgramEnrollmentFlag() {
        return rewardProgramEnrollmentFlag;
    }


    public String getSvcNumber() {
        return svcNumber;
    }


    public String getEnrollmentOfferCode() {
        return enrollmentOfferCode;
    }


    public String getWirelessPermissionFlag() {
        return wirelessPermissionFlag;
    }


    public String getFiller() {
        return filler;
    }

    /**
     * Always returns an empty string for this sub-record.
     */
    @Override
    public String getIndicator() {
        return "";
    }

    /**
     * Builds a new HashMap keyed by each constant's enum name, for example "SECURITY_ANSWER", with
     * the parsed string as the value. The twenty-one keys are distinct, so none overwrites another
     * here. SubSegment72B7CustomerEntry merges these maps with putAll, so when there are several
     * club records, their maps share these keys and the last record's values win.
     */
    @Override
    public Map<String, String> getPropertyMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put(Segment72B7ClubField.TYPE.toString(), type);
        map.put(Segment72B7ClubField.SUB_TYPE.toString(), subType);
        map.put(Segment72B7ClubField.VALUE_NUMBER.toString(), valueNumber);
        map.put(Segment72B7ClubField.STATUS.toString(), status);
        map.put(Segment72B7ClubField.DATE_ISSUED.toString(), dateIssued);
        map.put(Segment72B7ClubField.MEMBER_SINCE.toString(), memberSince);
        map.put(Segment72B7ClubField.LAST_UPDATE_CHANNEL.toString(), lastUpdateChannel);
        map.put(Segment72B7ClubField.LAST_UPDATE_DATE.toString(), lastUpdateDate);
        map.put(Segment72B7ClubField.LAST_UPDATE_BY.toString(), lastUpdateBy);
        map.put(Segment72B7ClubField.ONLINE_VALIDATION_FLAG.toString(), onlineValidationFlag);
        map.put(Segment72B7ClubField.ONLINE_VALIDATION_DATE.toString(), onlineValidationDate);
        map.put(Segment72B7ClubField.DECEASED_FLAG.toString(), deceasedFlag);
        map.put(Segment72B7ClubField.SECURITY_QUESTION.toString(), securityQuestion);
        map.put(Segment72B7ClubField.SECURITY_ANSWER.toString(), securityAnswer);
        map.put(Segment72B7ClubField.BEST_CUSTOMER_FLAG.toString(), bestCustomerFlag);
        map.put(Segment72B7ClubField.SHC_ASSCOCIATE_CODE.toString(), shcAsscociateCode);
        map.put(Segment72B7ClubField.REWARD_PROGRAM_ENROLLMENT_FLAG.toString(), rewardProgramEnrollmentFlag);
        map.put(Segment72B7ClubField.SVC_NUMBER.toString(), svcNumber);
        map.put(Segment72B7ClubField.ENROLLMENT_OFFER_CODE.toString(), enrollmentOfferCode);
        map.put(Segment72B7ClubField.WIRELESS_PERMISSION_FLAG.toString(), wirelessPermissionFlag);
        map.put(Segment72B7ClubField.FILLER.toString(), filler);
        return map;
    }
}
