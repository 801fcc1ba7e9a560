package com.velnotix.ups.sears;

/**
 * Basic Property Enumeration, can only be an ITEM or COUPON or OTHER
 */
public enum Identity
{
	/**
	 * Declaration order fixes ordinal() and compareTo, so reordering changes both.
	 */
	COUPON, ITEM, OTHER;
}
