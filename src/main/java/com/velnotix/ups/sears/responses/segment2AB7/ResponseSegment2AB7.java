/*
 * Decodes one fixed-layout response segment from a byte buffer into string fields. The constructor
 * hands the buffer to the superclass and then runs parse(), which reads each field at the offsets
 * given by Segment2AB7Field. Along the way it reformats the reduction amount with a decimal point
 * and collects the repeating include/exclude entries as raw strings, sized by the count field read
 * just before them. Callers can then split those entries with getIncExclAsSegmentInclExcl, test
 * bit flags against the masks in ReductionFlag and RetailStoreType, test single-character Y flags,
 * or export everything through getPropertyMap.
 */
package com.velnotix.ups.sears.responses.segment2AB7;

import com.velnotix.ups.sears.ResponseSegment;
import com.velnotix.ups.sears.SegmentField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * All values are held as text taken from the buffer. The one exception is the include/exclude
 * count, so the boolean accessors below convert on each call rather than caching.
 */
public class ResponseSegment2AB7 extends ResponseSegment {

  public static final int LENGTH = 0;
  /**
   * Set only by parse(); until it runs these stay null, and several accessors dereference them.
   */
  String indicator;
  String segmentLength;
  String segmentLevel;
  String couponNumber;
  String type;
  String startDate;
  String startTime;
  String endDate;
  String endTime;
  String reductionType;
  String reductionAmount;
  String reductionFlag;
  String retailFormat;
  String countCoupon;
  String oneCouponPerTransaction;
  String oneCouponPerItem;
  String singleUseCoupon;
  String initialPurchaseThreshold;
  String signalItem;
  String priceMatch;
  String xvlValue;
  String marketingCode;
  String itemLevelCoupon;
  String managerApprovalFlag;
  String friendsFamilyCoupon;
  String discountSearsCoupon;
  String validZeroPercentFinancing;
  String regularPriceCoupon;
  // raw strings of include / exclude items in the format below
  // <sequenceNumber><includeExclude><divisionNumber><lineNumber><sublineNumber><sublineVariable><itemNumber>
  List<String> includeExclude;
  /**
   * Parsed from NO_INC_EXCL before the entry list is read, because parse() passes it through
   * getNoIncExcl() as the number of INC_EXCL elements to collect.
   */
  int numberOfIncludeExclude;

  /**
   * Holds the hex text that the indicator field is expected to render to; parse() formats the two
   * indicator bytes in the same uppercase form, so the two can be compared as strings.
   */
  public enum INDICATOR {
    HEX_STRING("2AB7");
    String hexString;

    private INDICATOR(String hexString) {
      this.hexString = hexString;
    }

    public String getHexString() {
      return hexString;
    }
  }

  /**
   * Each constant is a single bit of a 16-bit retail format word. The first eight run from the top
   * bit down (MALL_STORE is bit 15, UNUSED1 is bit 8); the rest run from the bottom bit up (WWW is
   * bit 0, UNUSED5 is bit 7). Together they cover all 16 bits exactly once.
   */
  public enum RetailStoreType {
    MALL_STORE("1000 0000 0000 0000"),
    PAINT_HARDWARE_STORE("0100 0000 0000 0000"),
    HOME_LIFE_STORE("0010 0000 0000 0000"), 
    OUTLET_STORE("0001 0000 0000 0000"), 
    DEALER_STORE("0000 1000 0000 0000"), 
    AUTOMOTIVE_STORE("0000 0100 0000 0000"),
    TGI("0000 0010 0000 0000"),
    UNUSED1("0000 0001 0000 0000"),
    WWW("0000 0000 0000 0001"), 
    SEARS_GRAND_ESSENTIALS("0000 0000 0000 0010"), 
    ORCHARD("0000 0000 0000 0100"), 
    KMART("0000 0000 0000 1000"), 
    UNUSED2("0000 0000 0001 0000"),
    UNUSED3("0000 0000 0010 0000"),
    UNUSED4("0000 0000 0100 0000"), 
    UNUSED5("0000 0000 1000 0000");
    int mask;
    
    private RetailStoreType(String mask) {
      // Spaces only group the digits for reading; for example "1000 0000 0000 0000" becomes
      // "1000000000000000", which parses in base 2 to 32768 (0x8000).
      String digits = StringUtils.deleteWhitespace(mask);
      this.mask = Integer.parseInt(digits, 2);
    }
    
    public int getMask(){
      return mask;
    }
  }
  
  /**
   * Single-bit masks for the top six bits of the 16-bit reduction flag word, from
   * SEARS_ACCOUNT_FLAG at 0x8000 down to RESTRICTIVE_MINIMUM_PURCHASE_FLAG at 0x0400; the low ten
   * bits have no constant here.
   */
  public enum ReductionFlag {
    SEARS_ACCOUNT_FLAG("1000 0000 0000 0000"),
    REGULAR_PRICE_FLAG("0100 0000 0000 0000"),
    PROMOTION_PRICE_FLAG("0010 0000 0000 0000"), 
    CLEARENCE_PRICE_FLAG("0001 0000 0000 0000"), 
    ASSOCIATE_DISCOUNT_ELGIBILE_FLAG("0000 1000 0000 0000"), 
    RESTRICTIVE_MINIMUM_PURCHASE_FLAG("0000 0100 0000 0000");
    int mask;

    private ReductionFlag(String mask) {
      String digits = StringUtils.deleteWhitespace(mask);
      this.mask = Integer.parseInt(digits, 2);
    }

    public int getMask(){
      return mask;
    }
  }
  
  /**
   * A non-static inner class, so every instance is bound to an enclosing segment; code outside
   * this class obtains one through getNewSegmentInclExcl(). It is filled by parse(String) from one
   * raw include/exclude entry.
   */
  public class SegmentInclExcl {
    String sequenceNumber;
    /**
     * True only when the entry's flag character is I, in either case; any other character yields
     * false.
     */
    boolean incFlag;
    String divisionNbr;
    String lineNbr;
    String sublineNbr;
    String sublineVar;
    String itemNbr;

    public String getSequenceNumber() {
      return sequenceNumber;
    }

    public void setSequenceNumber(String sequenceNumber) {
      this.sequenceNumber = sequenceNumber;
    }

    public boolean isIncFlag() {
      return incFlag;
    }

    public void setIncFlag(boolean incFlag) {
      this.incFlag = incFlag;
    }

    public String getDivisionNbr() {
      return divisionNbr;
    }

    public void setDivisionNbr(String divisionNbr) {
      this.divisionNbr = divisionNbr;
    }

    public String getLineNbr() {
      return lineNbr;
    }

    public void setLineNbr(String lineNbr) {
      this.lineNbr = lineNbr;
    }

    public String getSublineNbr() {
      return sublineNbr;
    }

    public void setSublineNbr(String sublineNbr) {
      this.sublineNbr = sublineNbr;
    }

    public String getSublineVar() {
      return sublineVar;
    }

    public void setSublineVar(String sublineVar) {
      this.sublineVar = sublineVar;
    }

    public String getItemNbr() {
      return itemNbr;
    }

    public void setItemNbr(String itemNbr) {
      this.itemNbr = itemNbr;
    }
  }

  /**
   * Offsets here are relative to the start of one include/exclude entry, not the segment. The
   * widths 3+1+3+2+2+3+5 sum to 19, the same width as INC_EXCL, and ITEM_NBR ends exactly at 14+5
   * = 19.
   */
  public enum SegmentIncExcl implements SegmentField {
    SEQUENCE_NUMBER(FieldDataType.ASCII_STRING, 0, 3),
    INC_FLAG(FieldDataType.ASCII_CHAR,3,1),
    DIVISION_NBR(FieldDataType.ASCII_STRING, 4, 3),
    LINE_NBR(FieldDataType.ASCII_STRING, 7, 2),
    SUBLINE_NBR(FieldDataType.ASCII_STRING, 9, 2),
    SUBLINE_VAR(FieldDataType.ASCII_STRING, 11, 3),
    ITEM_NBR(FieldDataType.ASCII_STRING, 14, 5);

    /** The type of field */
    FieldDataType dataType;
    /** The starting position of this field (zero-indexed) */
    private int startPosition;
    /** The length of this field */
    private int fieldLength;

    SegmentIncExcl(final FieldDataType dataType, final int startPosition,
        final int fieldLength) {
      this.dataType = dataType;
      this.startPosition = startPosition;
      this.fieldLength = fieldLength;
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
   * Offsets are relative to the start of the segment buffer and laid end to end, each start equal
   * to the previous start plus length. For example, COUPON_NUMBER covers bytes 6 to 13 and TYPE
   * begins at 14. The fixed part therefore ends at byte 109, where the repeating entries begin.
   */
  public enum Segment2AB7Field implements SegmentField {
    INDICATOR(FieldDataType.UNSIGNED_BYTE, 0, 2), 
    SEGMENT_LENGTH(FieldDataType.UNSIGNED_SHORT, 2, 2), 
    SEGMENT_LEVEL(FieldDataType.ASCII_STRING, 4, 2),
    COUPON_NUMBER(FieldDataType.ASCII_STRING, 6, 8), 
    TYPE(FieldDataType.ASCII_CHAR, 14, 1), 
    START_DATE(FieldDataType.ASCII_STRING, 15, 10), 
    START_TIME(FieldDataType.ASCII_STRING, 25, 8), 
    END_DATE(FieldDataType.ASCII_STRING, 33, 10), 
    END_TIME(FieldDataType.ASCII_STRING, 43, 8), 
    REDUCTION_TYPE(FieldDataType.ASCII_CHAR, 51, 1),
    REDUCTION_AMOUNT(FieldDataType.ASCII_STRING, 52, 8), 
    REDUCTION_FLAG(FieldDataType.ASCII_STRING, 60, 2), 
    RETAIL_FORMAT(FieldDataType.ASCII_STRING, 62, 2), 
    COUNT_COUPON(FieldDataType.ASCII_CHAR, 64, 1), 
    ONE_COUPON_PER_TRANSACTION(FieldDataType.ASCII_CHAR, 65, 1), 
    ONE_COUPON_PER_ITEM(FieldDataType.ASCII_CHAR, 66, 1), 
    SINGLE_USE_COUPON(FieldDataType.ASCII_CHAR, 67, 1), 
    INITIAL_PURCHASE_THRESHOLD(FieldDataType.ASCII_STRING, 68, 5), 
    SIGNAL_ITEM(FieldDataType.ASCII_CHAR, 73, 1), 
    PRICE_MATCH(FieldDataType.ASCII_CHAR, 74, 1), 
    XVL_VALUE(FieldDataType.ASCII_CHAR, 75, 1), 
    MARKETING_CODE(FieldDataType.ASCII_STRING, 76, 24),
    ITM_LVL_COUPON(FieldDataType.ASCII_CHAR, 100, 1),
    MNGR_APPRVL_FLG(FieldDataType.ASCII_CHAR, 101, 1),
    FRNDS_FMLY_COUPON(FieldDataType.ASCII_CHAR, 102, 1),
    DISCOUNT_SEARS_COUPON(FieldDataType.ASCII_CHAR, 103, 1),
    VALID_O_PERCENT_FINANCING(FieldDataType.ASCII_CHAR, 104, 1),
    REG_PRICE_COUPON(FieldDataType.ASCII_CHAR, 105, 1),
    NO_INC_EXCL(FieldDataType.ASCII_STRING, 106, 3),
    /**
     * Unlike the other constants, the length 19 is the width of one repeated entry, not the whole
     * field; the count comes from NO_INC_EXCL at runtime.
     */
    INC_EXCL(FieldDataType.ARRAY_STRING, 109, 19);

    /** The type of field */
    FieldDataType dataType;

    /** The starting position of this field (zero-indexed) */
    private int startPosition;

    /** The length of this field */
    private int fieldLength;

    Segment2AB7Field(final FieldDataType dataType, final int startPosition, final int fieldLength) {
      this.dataType = dataType;
      this.startPosition = startPosition;
      this.fieldLength = fieldLength;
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
   * Parsing runs inside the constructor, so every getter and flag test is usable as soon as the
   * object exists.
   */
  public ResponseSegment2AB7(final byte[] buffer) {
    super(buffer);
    parse();
  }

  /**
   * Order matters here. REDUCTION_TYPE must be read before setupReductionAmount(), which branches
   * on it, and NO_INC_EXCL must be read before INC_EXCL, whose element count it supplies. Calling
   * this again re-reads the buffer and overwrites every field.
   */
  public void parse() {
    byte[] indicatorArray = getFieldBufferBytes(Segment2AB7Field.INDICATOR);
    // %02X on a byte prints its unsigned two-digit hex form, so bytes 0x2A and 0xB7 give "2AB7"
    // rather than a negative value for 0xB7.
    indicator = String.format("%02X%02X", indicatorArray[0], indicatorArray[1]);
    
    // Stored as decimal text; for example, bytes 0x00 0x93 read as unsigned 147 and are kept as
    // "147".
    segmentLength = Integer.toString(getFieldBufferUnsignedShort(Segment2AB7Field.SEGMENT_LENGTH));
    segmentLevel = getFieldBufferString(Segment2AB7Field.SEGMENT_LEVEL);
    couponNumber = getFieldBufferString(Segment2AB7Field.COUPON_NUMBER);
    type = getFieldBufferString(Segment2AB7Field.TYPE);
    startDate = getFieldBufferString(Segment2AB7Field.START_DATE);
    startTime = getFieldBufferString(Segment2AB7Field.START_TIME);
    endDate = getFieldBufferString(Segment2AB7Field.END_DATE);
    endTime = getFieldBufferString(Segment2AB7Field.END_TIME);
    reductionType = getFieldBufferString(Segment2AB7Field.REDUCTION_TYPE);
    setupReductionAmount();

    // The two-byte field is turned into a digit string that the is...() flag methods later parse
    // in base 2, so it must contain only 0 and 1 digits for those methods to work.
    reductionFlag = getFieldBufferStringAsBinaryString(Segment2AB7Field.REDUCTION_FLAG);
    retailFormat = getFieldBufferStringAsBinaryString(Segment2AB7Field.RETAIL_FORMAT);
    countCoupon = getFieldBufferString(Segment2AB7Field.COUNT_COUPON);
    oneCouponPerTransaction = getFieldBufferString(Segment2AB7Field.ONE_COUPON_PER_TRANSACTION);
    oneCouponPerItem = getFieldBufferString(Segment2AB7Field.ONE_COUPON_PER_ITEM);
    singleUseCoupon = getFieldBufferString(Segment2AB7Field.SINGLE_USE_COUPON);
    initialPurchaseThreshold = getFieldBufferString(Segment2AB7Field.INITIAL_PURCHASE_THRESHOLD);
    signalItem = getFieldBufferString(Segment2AB7Field.SIGNAL_ITEM);
    priceMatch = getFieldBufferString(Segment2AB7Field.PRICE_MATCH);
    xvlValue = getFieldBufferString(Segment2AB7Field.XVL_VALUE);
    marketingCode = getFieldBufferString(Segment2AB7Field.MARKETING_CODE);
    itemLevelCoupon = getFieldBufferString(Segment2AB7Field.ITM_LVL_COUPON);
    managerApprovalFlag = getFieldBufferString(Segment2AB7Field.MNGR_APPRVL_FLG);
    friendsFamilyCoupon = getFieldBufferString(Segment2AB7Field.FRNDS_FMLY_COUPON);
    discountSearsCoupon = getFieldBufferString(Segment2AB7Field.DISCOUNT_SEARS_COUPON);
    validZeroPercentFinancing = getFieldBufferString(Segment2AB7Field.VALID_O_PERCENT_FINANCING);
    regularPriceCoupon = getFieldBufferString(Segment2AB7Field.REG_PRICE_COUPON);
    // Integer.parseInt does not trim, so the three characters must all be digits. For example,
    // "002" gives 2, while a space-padded value throws NumberFormatException and aborts the whole
    // parse.
    numberOfIncludeExclude = Integer.parseInt(getFieldBufferString(Segment2AB7Field.NO_INC_EXCL));
    includeExclude = getFieldBufferArrayList(Segment2AB7Field.INC_EXCL, getNoIncExcl());
  }

  /**
   * Reads the eight-character amount and inserts a decimal point before its last two digits. If
   * reductionType is null, the raw text is kept unchanged.
   */
  private void setupReductionAmount() {
    reductionAmount = getFieldBufferString(Segment2AB7Field.REDUCTION_AMOUNT);
    if (reductionType != null) {  
      // The && keeps parseInt from running unless the type is "2". For that type an amount above
      // 10000 is replaced by zeros: "00012000" (12000) becomes "00000000", while "00010000" is
      // kept.
      if (reductionType.equals("2") && Integer.parseInt(reductionAmount) > 10000) {
        reductionAmount = "00000000";
      }    
        
      // Splits on the final two characters. For example, "00001250" becomes "000012" and "50",
      // joined as "000012.50"; the zeroed case yields "000000.00".
      int reductionAmountLength = StringUtils.length(reductionAmount);
      String wholeNumberReduction = StringUtils.substring(reductionAmount, 0, reductionAmountLength - 2);
      String fractionReduction = StringUtils.substring(reductionAmount, reductionAmountLength - 2, reductionAmountLength);
      reductionAmount = wholeNumberReduction + "." + fractionReduction;
    }
  }
  
  @Override
  public String getIndicator() {
    return indicator;
  }

  public String getSegmentLevel() {
    return segmentLevel;
  }

  public String getSegmentLength() {
    return segmentLength;
  }

  public String getCouponNumber() {
    return couponNumber;
  }

  public String getType() {
    return type;
  }

  public String getStartDate() {
    return startDate;
  }

  public String getStartTime() {
    return startTime;
  }

  public String getEndDate() {
    return endDate;
  }

  public String getEndTime() {
    return endTime;
  }

  public String getReductionType() {
    return reductionType;
  }

  public String getReductionAmount() {
    return reductionAmount;
  }

  public String getReductionFlag() {
    return reductionFlag;
  }

  public String getRetailFormat() {
    return retailFormat;
  }

  public String getCountCoupon() {
    return countCoupon;
  }

  public String getOneCouponPerTransaction() {
    return oneCouponPerTransaction;
  }

  public String getOneCouponPerItem() {
    return oneCouponPerItem;
  }

  public String getSingleUseCoupon() {
    return singleUseCoupon;
  }

  public String getInitialPurchaseThreshold() {
    return initialPurchaseThreshold;
  }

  public String getSignalItem() {
    return signalItem;
  }

  public String getPriceMatch() {
    return priceMatch;
  }

  public String getXvlValue() {
    return xvlValue;
  }

  public String getMarketingCode() {
    return marketingCode;
  }

  public String getItemLevelCoupon() {
    return itemLevelCoupon;
  }

  public String getManagerApprovalFlag() {
    return managerApprovalFlag;
  }

  public String getFriendsFamilyCoupon() {
    return friendsFamilyCoupon;
  }

  public String getDiscountSearsCoupon() {
    return discountSearsCoupon;
  }

  public String getValidPercentFinancing() {
    return validZeroPercentFinancing;
  }

  public String getRegPriceCoupon() {
    return regularPriceCoupon;
  }

  public int getNoIncExcl() {
    return numberOfIncludeExclude;
  }

  public List<String> getIncExcl() {
    return includeExclude;
  }
  
  /**
   * Splits one 19-character entry using the SegmentIncExcl offsets and returns a new holder. This
   * overloads the no-argument parse() but touches none of this segment's fields.
   */
  public SegmentInclExcl parse(String eachLine) {
    SegmentInclExcl objSegment = getNewSegmentInclExcl();
    objSegment.setSequenceNumber(getFieldString(SegmentIncExcl.SEQUENCE_NUMBER,
        eachLine));
    // The constant is the receiver, so a null field string gives false instead of throwing.
    objSegment.setIncFlag("I".equalsIgnoreCase(
        getFieldString(SegmentIncExcl.INC_FLAG, eachLine)));
    objSegment.setDivisionNbr(getFieldString(SegmentIncExcl.DIVISION_NBR,
        eachLine));
    objSegment
        .setLineNbr(getFieldString(SegmentIncExcl.LINE_NBR, eachLine));
    objSegment.setSublineNbr(getFieldString(SegmentIncExcl.SUBLINE_NBR,
        eachLine));
    objSegment.setSublineVar(getFieldString(SegmentIncExcl.SUBLINE_VAR,
        eachLine));
    objSegment
        .setItemNbr(getFieldString(SegmentIncExcl.ITEM_NBR, eachLine));
    return objSegment;
  }
  
  /**
   * Builds a new list on every call, in the same order as getIncExcl(), re-parsing each raw string
   * each time. The raw list must be set, which parse() ensures.
   */
  public List<SegmentInclExcl> getIncExclAsSegmentInclExcl() {
    List<String> list = getIncExcl();
    List<SegmentInclExcl> objects = new ArrayList<>();
    Iterator<String> iterator = list.iterator();
    while (iterator.hasNext()) {
      String eachLine = iterator.next();
      SegmentInclExcl objSegment = parse(eachLine);
      objects.add(objSegment);
    }
    return objects;
  }

  /**
   * Needed because the inner class requires an enclosing instance; this method supplies the
   * current segment.
   */
  public SegmentInclExcl getNewSegmentInclExcl() {
    return new SegmentInclExcl();
  }

  
  /**
   * Keys are the Segment2AB7Field constant names, since the enum does not override toString.
   * Values are the already-parsed strings, and the HashMap gives no key order.
   */
  @Override
  public Map<String, String> getPropertyMap() {
    Map<String, String> map = new HashMap<>();
    map.put(Segment2AB7Field.INDICATOR.toString(), getIndicator());
    map.put(Segment2AB7Field.SEGMENT_LEVEL.toString(), getSegmentLevel());
    map.put(Segment2AB7Field.SEGMENT_LENGTH.toString(), getSegmentLength());
    map.put(Segment2AB7Field.COUPON_NUMBER.toString(), getCouponNumber());
    map.put(Segment2AB7Field.TYPE.toString(), getType());
    map.put(Segment2AB7Field.START_DATE.toString(), getStartDate());
    map.put(Segment2AB7Field.START_TIME.toString(), getStartTime());
    map.put(Segment2AB7Field.END_DATE.toString(), getEndDate());
    map.put(Segment2AB7Field.END_TIME.toString(), getEndTime());
    map.put(Segment2AB7Field.REDUCTION_TYPE.toString(), getReductionType());
    map.put(Segment2AB7Field.REDUCTION_AMOUNT.toString(), getReductionAmount());
    map.put(Segment2AB7Field.REDUCTION_FLAG.toString(), getReductionFlag());
    map.put(Segment2AB7Field.RETAIL_FORMAT.toString(), getRetailFormat());
    map.put(Segment2AB7Field.COUNT_COUPON.toString(), getCountCoupon());
    map.put(Segment2AB7Field.ONE_COUPON_PER_TRANSACTION.toString(),
        getOneCouponPerTransaction());
    map.put(Segment2AB7Field.ONE_COUPON_PER_ITEM.toString(),
        getOneCouponPerItem());
    map.put(Segment2AB7Field.SINGLE_USE_COUPON.toString(), getSingleUseCoupon());
    map.put(Segment2AB7Field.INITIAL_PURCHASE_THRESHOLD.toString(),
        getInitialPurchaseThreshold());
    map.put(Segment2AB7Field.SIGNAL_ITEM.toString(), getSignalItem());
    map.put(Segment2AB7Field.PRICE_MATCH.toString(), getPriceMatch());
    map.put(Segment2AB7Field.XVL_VALUE.toString(), getXvlValue());
    map.put(Segment2AB7Field.MARKETING_CODE.toString(), getMarketingCode());
    map.put(Segment2AB7Field.ITM_LVL_COUPON.toString(), getItemLevelCoupon());
    map.put(Segment2AB7Field.MNGR_APPRVL_FLG.toString(), getManagerApprovalFlag());
    map.put(Segment2AB7Field.FRNDS_FMLY_COUPON.toString(), getFriendsFamilyCoupon());
    map.put(Segment2AB7Field.DISCOUNT_SEARS_COUPON.toString(), getDiscountSearsCoupon());
    map.put(Segment2AB7Field.VALID_O_PERCENT_FINANCING.toString(), getValidPercentFinancing());
    map.put(Segment2AB7Field.REG_PRICE_COUPON.toString(), getRegPriceCoupon());
    // The count appears as plain decimal text without padding; a raw "002" is exported as "2".
    map.put(Segment2AB7Field.NO_INC_EXCL.toString(), "" + getNoIncExcl());
    // The raw entries are exported in List.toString form, for example "[entryA, entryB]", not as
    // separate keys.
    map.put(Segment2AB7Field.INC_EXCL.toString(), getIncExcl().toString());
    return map;
  }
  
  /**
   * Each flag test re-parses reductionFlag in base 2 and masks one bit. For example,
   * "1010000000000000" is 40960; ANDed with 0x8000 it is nonzero, so this returns true, while
   * isRegularPrice (0x4000) returns false and isPromotionPrice (0x2000) returns true.
   */
  public boolean isSearsAccount() {
    return (Integer.parseInt(reductionFlag, 2) & ReductionFlag.SEARS_ACCOUNT_FLAG.getMask()) > 0;
  }
  
  public boolean isRegularPrice() {
    return (Integer.parseInt(reductionFlag, 2) & ReductionFlag.REGULAR_PRICE_FLAG.getMask()) > 0;
  }
  
  public boolean isPromotionPrice() {
    return (Integer.parseInt(reductionFlag, 2) & ReductionFlag.PROMOTION_PRICE_FLAG.getMask()) > 0;
  }
  
  public boolean isClearencePrice() {
    return (Integer.parseInt(reductionFlag, 2) & ReductionFlag.CLEARENCE_PRICE_FLAG.getMask()) > 0;
  }

  public boolean isAssociateDiscountEligible() {
    return (Integer.parseInt(reductionFlag, 2) & ReductionFlag.ASSOCIATE_DISCOUNT_ELGIBILE_FLAG.getMask()) > 0;
  }
  
  public boolean isRestrictiveMinimumPurchase() {
    return (Integer.parseInt(reductionFlag, 2) & ReductionFlag.RESTRICTIVE_MINIMUM_PURCHASE_FLAG.getMask()) > 0;
  }
  
  /**
   * Same technique on retailFormat. For example, "0000000000001001" is 9, so isStoreTypeWWW (mask
   * 1) and isStoreTypeKmart (mask 8) are true and isStoreTypeMall (mask 0x8000) is false.
   */
  public boolean isStoreTypeMall() {
    return (Integer.parseInt(retailFormat, 2) & RetailStoreType.MALL_STORE.getMask()) > 0;
  }

  public boolean isStoreTypeOutlet() {
    return (Integer.parseInt(retailFormat, 2) & RetailStoreType.OUTLET_STORE.getMask()) > 0;
  }
  
  public boolean isStoreTypeHomeLife() {
    return (Integer.parseInt(retailFormat, 2) & RetailStoreType.HOME_LIFE_STORE.getMask()) > 0;
  }
  
  public boolean isStoreTypePaintHardware() {
    return (Integer.parseInt(retailFormat, 2) & RetailStoreType.PAINT_HARDWARE_STORE.getMask()) > 0;
  }
  
  public boolean isStoreTypeDealer() {
    return (Integer.parseInt(retailFormat, 2) & RetailStoreType.DEALER_STORE.getMask()) > 0;
  }
  
  public boolean isStoreTypeAutomotive() {
    return (Integer.parseInt(retailFormat, 2) & RetailStoreType.AUTOMOTIVE_STORE.getMask()) > 0;
  }
    
  public boolean isStoreTypeTGI() {
    return (Integer.parseInt(retailFormat, 2) & RetailStoreType.TGI.getMask()) > 0;
  }
  
  /**
   * The UNUSED tests read bits 4 to 8, which have no named store type; they are still decoded like
   * any other bit.
   */
  public boolean isStoreTypeUnused1() {
    return (Integer.parseInt(retailFormat, 2) & RetailStoreType.UNUSED1.getMask()) > 0;
  }
  
  public boolean isStoreTypeWWW() {
    return (Integer.parseInt(retailFormat, 2) & RetailStoreType.WWW.getMask()) > 0;
  }

  public boolean isStoreTypeSearsGrandEssential() {
    return (Integer.parseInt(retailFormat, 2) & RetailStoreType.SEARS_GRAND_ESSENTIALS.getMask()) > 0;
  }
  
  public boolean isStoreTypeOrchard() {
    return (Integer.parseInt(retailFormat, 2) & RetailStoreType.ORCHARD.getMask()) > 0;
  }
  
  public boolean isStoreTypeKmart() {
    return (Integer.parseInt(retailFormat, 2) & RetailStoreType.KMART.getMask()) > 0;
  }
  
  public boolean isStoreTypeUnused2() {
    return (Integer.parseInt(retailFormat, 2) & RetailStoreType.UNUSED2.getMask()) > 0;
  }
    
  public boolean isStoreTypeUnused3() {
    return (Integer.parseInt(retailFormat, 2) & RetailStoreType.UNUSED3.getMask()) > 0;
  }

  public boolean isStoreTypeUnused4() {
    return (Integer.parseInt(retailFormat, 2) & RetailStoreType.UNUSED4.getMask()) > 0;
  }
  
  public boolean isStoreTypeUnused5() {
    return (Integer.parseInt(retailFormat, 2) & RetailStoreType.UNUSED5.getMask()) > 0;
  }
  
  /**
   * Each Y test is case-insensitive, so "y" also counts, and any other character gives false. The
   * field is dereferenced, so parse() must have set it first.
   */
  public boolean isItemLevelCoupon() {
    return itemLevelCoupon.equalsIgnoreCase("Y");
  }
  
  public boolean isFriendsAndFamilyCoupon() {
    return friendsFamilyCoupon.equalsIgnoreCase("Y");
  }
  
  public boolean isValidWithZeroPercentFinancing() {
    return validZeroPercentFinancing.equalsIgnoreCase("Y");
  }
  
  public boolean isRegularPriceCoupon() {
    return regularPriceCoupon.equalsIgnoreCase("Y");
  }
  
  public boolean isDiscountWithSearsCard() {
    return discountSearsCoupon.equalsIgnoreCase("Y");
  }

  /**
   * COUNT_COUPON shares the same single-character Y convention as the flags from byte 100 onward,
   * so all of these tests behave alike.
   */
  public boolean isCountCoupon() {
    return countCoupon.equalsIgnoreCase("Y");
  }
  
  public boolean isOneCouponPerTransaction() {
    return oneCouponPerTransaction.equalsIgnoreCase("Y");
  }
  
  public boolean isOneCouponPerItem() {
    return oneCouponPerItem.equalsIgnoreCase("Y");
  }
  
  public boolean isSignalItem() {
    return signalItem.equalsIgnoreCase("Y");
  }
  
  public boolean isPriceMatch() {
    return priceMatch.equalsIgnoreCase("Y");
  }
  
  public boolean isXVLGreatValue() {
    return xvlValue.equalsIgnoreCase("Y");
  }
  
  public boolean isManagerApprovalNeeded() {
    return managerApprovalFlag.equalsIgnoreCase("Y");
  }
}
