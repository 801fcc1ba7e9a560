package com.velnotix.ups.sears.barcode;

/**
 * Classification returned by BarcodeTypeFactory. UNKNOWN is the fallback when no rule matches.
 */
public enum BarcodeType {

    UPCPLU,      // UPC/Plu product lookup

    PLU,         // PLU product lookup

    COUPON,      // Coupon Lookup

    CRAFTSMAN_CLUB, // Craftsman Club number

    UNKNOWN     // not determined from scan

}
