/*
 * Joins an XML request header, encoded as ASCII, with the binary bytes of an inquiry to form one
 * request body.
 */
package com.velnotix.ups.sears;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SearsHTTPRequest {

  private final Log log = LogFactory.getLog(getClass());

  public SearsXMLRequestHeader header;
  public SearsInquiry inquiry;

  public SearsHTTPRequest(final SearsXMLRequestHeader header, final SearsInquiry inquiry) {
    this.header = header;
    this.inquiry = inquiry;
  }

  public byte[] getRequest() {
	  log.debug(" Sears HTTP Request - getRequest() in invoked");
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      try {
          // An IOException here, such as one from an unsupported charset name, is printed, and the
          // bytes written so far are returned.
          bos.write(header.asXML().getBytes("ASCII"));
          bos.write(inquiry.getAsByteArray());
      } catch (IOException e) {
          e.printStackTrace();
      }
      return bos.toByteArray();
  }

}
