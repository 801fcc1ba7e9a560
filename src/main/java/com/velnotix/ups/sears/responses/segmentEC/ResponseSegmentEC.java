/*
 * Decodes one fixed 20-byte EC response segment into string fields: an indicator byte shown as
 * hex, a 7-character group ID, a one-character item flag, a group type, a 3-character quantity and
 * a 7-digit price. The SegmentECField constants give each field's offset and length, and the
 * inherited buffer helpers use them when the constructor runs parse. Accessors return the raw
 * strings, flag checks and a BigDecimal price, and getPropertyMap returns every field keyed by its
 * constant name.
 */
package com.velnotix.ups.sears.responses.segmentEC;

import com.velnotix.ups.sears.ResponseSegment;
import com.velnotix.ups.sears.SegmentField;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ResponseSegmentEC extends ResponseSegment {

    /**
     * Enumeration for Segment indicators
     */
    public enum INDICATOR {

        /*
         * Enumerations
         */
        HEX_STRING( "EC" );

        /*
         * Enumeration properties
         */
        String hexString;

        /*
         * Enumeration methods
         */
        INDICATOR( String value ) {
            this.hexString = value;
        }

        public String getHexString() {

            return this.hexString;
        }

    }

    /**
     * Enumeration for building SegmentEC
     */
    public enum SegmentECField implements SegmentField {

        /*
         * Enumerations - Enumeration name, Data Type, start position, length
         */
        INDICATOR(FieldDataType.UNSIGNED_BYTE, 0, 1),
        /**
         * The offsets are contiguous, so each field starts where the previous one ends, and the
         * last field's start plus length (13 + 7 = 20) gives LENGTH.
         */
        GROUP_ID(FieldDataType.ASCII_STRING, 1, 7),
        ITEM_FLAG(FieldDataType.ASCII_STRING, 8, 1), // 1=Target;2=Source; 3=source or target
        GROUP_TYPE(FieldDataType.ASCII_STRING, 9, 1),
        GROUP_QTY(FieldDataType.ASCII_STRING, 10, 3),
        GROUP_PRICE(FieldDataType.ASCII_STRING, 13, 7);

        FieldDataType dataType;

        private int fieldLength;

        private int startPosition;

        SegmentECField( FieldDataType type, int start, int len ) {

            this.dataType = type;
            this.startPosition = start;
            this.fieldLength = len;
        }

        @Override
        public int getStartPosition() {

            return this.startPosition;
        }

        @Override
        public int getLength() {

            return this.fieldLength;
        }

        @Override
        public FieldDataType getFieldDataType() {
            return this.dataType;
        }

    }

    /**
     * Segment length
     */
    public final static int LENGTH = SegmentECField.GROUP_PRICE.getStartPosition()
            + SegmentECField.GROUP_PRICE.getLength();

    /*
     * Field values
     */
    String indicator;
    String groupID;
    String itemFlag;
    String groupType;
    String groupQty;
    String groupPrice;

    /**
     * Constructor
     * @param byteArray response buffer belonging to this segment
     */
    public ResponseSegmentEC( byte[] byteArray ) {

        // The buffer must reach the superclass before parse runs, because every field read goes
        // through the inherited helpers.
        super( byteArray );

        parse();
    }

    public void parse() {

        // The byte is formatted as two uppercase hex digits, so a leading byte of 0xEC gives "EC",
        // the same text as INDICATOR.HEX_STRING.
        this.indicator = String.format( "%02X",
                this.getFieldBufferByte( ResponseSegmentEC.SegmentECField.INDICATOR ) );

        this.groupID = this.getFieldBufferString( ResponseSegmentEC.SegmentECField.GROUP_ID );

        // Read as a raw byte and compared with the ASCII characters '1' to '3'.
        byte bItemFlag = this.getFieldBufferByte( ResponseSegmentEC.SegmentECField.ITEM_FLAG );

        // Any byte other than '1', '2' or '3' leaves itemFlag null, so all three item checks
        // return false and the property map holds null for this field.
        if( bItemFlag == '1' ) {
            this.itemFlag = "1";
        } else if( bItemFlag == '2' ) {
            this.itemFlag = "2";
        } else if( bItemFlag == '3' ) {
            this.itemFlag = "3";
        }

        this.groupType = this.getFieldBufferString( ResponseSegmentEC.SegmentECField.GROUP_TYPE );

        this.groupQty = this.getFieldBufferString( ResponseSegmentEC.SegmentECField.GROUP_QTY );

        this.groupPrice = this.getFieldBufferString( ResponseSegmentEC.SegmentECField.GROUP_PRICE );

    }

    @Override
    public String getIndicator() {
        return indicator;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getItemFlag() {
        return itemFlag;
    }

    /**
     * StringUtils.equals is null-safe, so an unset flag gives false instead of an exception.
     */
    public boolean isTargetItem() {
        return StringUtils.equals( this.itemFlag, "1" );
    }

    public boolean isSourceItem() {
        return StringUtils.equals( this.itemFlag, "2" );
    }

    /**
     * Checks if this item is source or target item.
     */
    public boolean isSourceOrTargetItem() {
        return StringUtils.equals( this.itemFlag, "3" );
    }

    public String getGroupType() {
        return groupType;
    }

    public String getGroupQty() {
        return groupQty;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    /**
     * Group price holds five integer digits followed by two decimal digits.
     */
    public BigDecimal getGroupPriceAsDecimal() {
        BigDecimal number = null;
        // The price must have at least seven characters, because a shorter or null value throws
        // here. For "0012345" the parts are "00123" and "45", which parse as 123.45.
        String strGroupPriceNumber = this.groupPrice.substring( 0, 5 );
        String strGroupPriceDecimal = this.groupPrice.substring( 5, 7 );

        String strGroupPrice = strGroupPriceNumber + "." + strGroupPriceDecimal;

        // The US locale fixes '.' as the decimal separator whatever the default locale is.
        DecimalFormat format = (DecimalFormat) NumberFormat.getInstance( Locale.US );
        // Without this the parser returns a Long or a Double, and the cast below would fail.
        format.setParseBigDecimal( true );

        try {
            number = (BigDecimal) format.parse( strGroupPrice );
        } catch( ParseException e ) {
            // On a parse failure the method returns null.
            System.out.println( "ParseException occured" );
            e.printStackTrace();
        }

        return number;
    }

    @Override
    public Map<String, String> getPropertyMap() {
        // Each call builds a new map, keyed by the enum constant names such as "GROUP_ID".
        Map<String, String> map = new HashMap<String, String>();

        map.put( SegmentECField.INDICATOR.toString(), this.indicator );
        map.put( SegmentECField.GROUP_ID.toString(), this.groupID );
        map.put( SegmentECField.ITEM_FLAG.toString(), this.itemFlag );
        map.put( SegmentECField.GROUP_TYPE.toString(), this.groupType );
        map.put( SegmentECField.GROUP_QTY.toString(), this.groupQty );
        map.put( SegmentECField.GROUP_PRICE.toString(), this.groupPrice );
        return map;
    }

}
