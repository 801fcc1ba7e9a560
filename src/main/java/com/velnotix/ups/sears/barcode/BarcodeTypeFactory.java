package com.velnotix.ups.sears.barcode;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is a factory for creating the barcode type of a
 *  given message request.
 */
public class BarcodeTypeFactory {
    
    private final Log log = LogFactory.getLog(getClass());
    
    /**
     * Static instance method for creation.
     * @return the instance of the factory
     */
    public static BarcodeTypeFactory instance() {
        // Returns a new factory on every call. No shared instance is kept.
        return new BarcodeTypeFactory();
    }
    
    /**
     * Given a scannerData response, parse it and return the BarcodeType
     * @param keypress the scanned or keyed data
     * @return barcodeType
     */
    public BarcodeType getBarcodeType(String keypress) {
        log.debug("Looking up barcode '" + keypress + "'");
        // default to unknown
        BarcodeType barcodeType = BarcodeType.UNKNOWN;
        
        // Prefix checks run before length checks. A 13- or 8-character entry starting with R, D or
        // U gets the prefix type. A null entry matches no rule because StringUtils treats its
        // length as 0, so it yields UNKNOWN.
        if (StringUtils.startsWithIgnoreCase(keypress, "R")) {
            barcodeType = BarcodeType.COUPON;
        } else if (StringUtils.startsWithIgnoreCase(keypress, "D")) {
            barcodeType = BarcodeType.PLU;
        } else if (StringUtils.startsWithIgnoreCase(keypress, "U")) {
            barcodeType = BarcodeType.UPCPLU;
        } else if (StringUtils.length(keypress) == 13) {
            // 13 digit entry
            barcodeType = BarcodeType.UPCPLU;
        } else if (StringUtils.length(keypress) == 8) {
            // A 16-character entry that does not start with 7072 falls through to UNKNOWN.
            barcodeType = BarcodeType.UPCPLU;
        } else if (StringUtils.length(keypress) == 16 &&
                    StringUtils.startsWith(keypress,  "7072")) {
            // 16 digit number starting with 7072 is a craftsman club card
            barcodeType = BarcodeType.CRAFTSMAN_CLUB;
        }
        log.debug("Determined this is of Barcode type: " + barcodeType);
        return barcodeType;
    }
    
    
}
