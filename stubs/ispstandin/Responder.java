/*
 * Part of the stand-in for a store's ISP (in-store processor), which cannot be had here: answers
 * one kind of inquiry.
 */
package ispstandin;

import java.util.List;

public interface Responder {

	/**
	 * The response segments that answer the inquiry bytes sent for the store, in order; an EA
	 * error segment, where one is due, comes last.
	 */
	List<byte[]> answer(String storeNumber, byte[] inquiry);

}
