/*
 * Sends a serialized inquiry to the ISP service over HTTP and parses the binary reply into
 * segments. A Builder collects the URI, a five-digit store number and the response segment types;
 * build then attaches an HttpClient shared by every client with the same URI. On each inquire
 * call, createHttpRequest prefixes the inquiry bytes with an XML header carrying the store number
 * and sets the response handler. executeInquiry then posts the request with configured timeouts,
 * and SearsMessageParser splits the reply using the registered types. The handler field is written
 * by createHttpRequest and read by executeInquiry, so the two must run in that order.
 */
package com.velnotix.ups.sears;

import com.velnotix.ups.sears.config.SearsConnectionConfigUtil;
import com.velnotix.ups.sears.exception.StoreNotFoundException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public class SearsHttpClient implements SearsClient {

	/**
	 * Pool limits: at most 200 open connections overall, 20 per route by default, and 50 for the
	 * route to the URI's own host.
	 */
	private static final int MAX_PER_HTTP_ROUTE = 50;
	private static final int DEFAULT_MAX_PER_HTTP_ROUTE = 20;
	private static final int MAX_TOTAL_HTTP_CONNECTIONS = 200;

	private final Log log = LogFactory.getLog(getClass());

	protected String uri;
	private HttpClient client;

	ResponseHandler<byte[]> handler;

	/**
	 * Keyed by segment indicator; addSegment replaces an earlier type that has the same indicator,
	 * and build refuses to run while the map is empty.
	 */
	Map<String, SearsResponseType> responseTypes = new HashMap<String, SearsResponseType>();

	/**
	 * Shared by all instances and accessed through the synchronized getThreadSafeClient, so
	 * clients for the same URI reuse one connection pool.
	 */
	static Map<String, HttpClient> clientsURI = new HashMap<String, HttpClient>();

	// five digit store number
	String storeNumber;

	@Override
	public List<SegmentIndex> inquire(SearsInquiry request) throws RuntimeException{
		
		// A null inquiry yields null rather than an exception.
		if (request == null) {
			return null;
		}
		
		log.debug(" Inquiry method called on inquiry" + request.toString());

		HttpPost post = createHttpRequest(request);
		
		ByteBuffer buffer;
		
		try {
			buffer = ByteBuffer.wrap(executeInquiry(post));
		} catch (BufferOverflowException boe) {
			throw new RuntimeException();
		}

		// The parser reads segments out of the response using the response types registered on
		// this client.
		SearsMessageParser parser = SearsMessageParser
				.createBuilder().setBuffer(buffer)
				.addSegments(responseTypes).build();

		return parser.getSegmentList();

	}
	
	

	protected byte[] executeInquiry(HttpPost post) {
		log.debug(" Execute Inquiry method called on inquiry");
		log.debug("Posting to " + post.getURI().toString());
		byte[] responseByteArray = new byte[0];
		try {
			//set connection configurations
			client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,
					SearsConnectionConfigUtil.getInstance().getConnectionTimeout());
			// These parameters are set on the shared HttpClient, so they apply to every client
			// using the same URI; the values are read from configuration on each call.
			client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, SearsConnectionConfigUtil.getInstance().getSocketTimeout());
			//execute the POST
			responseByteArray = client.execute(post, handler);	

		} catch (ClientProtocolException e) {
			// A protocol error, or an answer without a body, means the ISP gave no answer.
			log.error("ClientProtocolException occured", e);
			throw new StoreNotFoundException(e);
		} catch (IOException e) {
			// Any other I/O failure, such as a socket timeout, is also turned into the unchecked
			// StoreNotFoundException, so callers get no checked exceptions from this method.
			StoreNotFoundException snfe = new StoreNotFoundException(e);
			log.error("StoreNotFoundException occured", snfe);
			throw snfe;
		}

		return responseByteArray;
	}

	public static Builder createBuilder() {
		return new Builder();
	}

	private HttpPost createHttpRequest(SearsInquiry inquiry) {
		// Builds the POST body as the header bytes followed by the inquiry bytes, and installs the
		// handler that executeInquiry needs.
		HttpPost post = new HttpPost(uri);
		byte[] headerByteArray = createXMLHeader();

		ByteArrayOutputStream os = new ByteArrayOutputStream();
		try {
			os.write(headerByteArray);
			os.write(inquiry.getAsByteArray());

			log.debug("ISP Request Header ByteArray: " + byteArrayToHexNiceString(headerByteArray));
			// The logged inquiry bytes come from a second getAsByteArray call, which rebuilds the
			// message and reads the credentials again.
			log.debug("ISP Request Inquiry ByteArray: " + byteArrayToHexNiceString(inquiry.getAsByteArray()));

		} catch (IOException e) {
			log.error("IOException occured", e);
		}

		post.setEntity(new ByteArrayEntity(os.toByteArray()));

		// Create a response handler
		handler = new ResponseHandler<byte[]>() {
			@Override
			public byte[] handleResponse(final HttpResponse response)
					throws ClientProtocolException, IOException {
				// The status code is not checked, so any response with a body returns its bytes
				// whatever the status.
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					return EntityUtils.toByteArray(entity);
				} else {
					throw new ClientProtocolException("ISP response has no body");
				}

			}
		};
		return post;

	}

	private byte[] createXMLHeader() {

		// Lines are joined with CRLF, and the store number is inserted as set through the builder;
		// if it was never set, the text null appears.
		String xml = new StringBuilder("")
		.append("<POSREQ>")
		.append("\r\n")
		.append("<version>000</version>")
		.append("\r\n")
		.append("<type>    NR45</type>")
		.append("\r\n")
		.append("<unitnumber>"+storeNumber+"</unitnumber>")
		.append("\r\n")
		.append("</POSREQ>").toString();

		return xml.getBytes(Charset.forName("US-ASCII"));
	}

	
	/**
	 * Formats each byte as two uppercase hex digits followed by a space, so {0x72, 0xA2} gives "72
	 * A2" once deleteCharAt removes the trailing space.
	 */
	private String byteArrayToHexNiceString(byte[] ba)
	{
		
		StringBuffer sb = new StringBuffer();
		for ( byte  b:ba) {
			   sb.append(String.format("%02X", b));
			   sb.append(" ");
			}
		
		sb.deleteCharAt(sb.length()-1);
		
		return sb.toString();
	}
	

	/**
	 * Each Builder owns one new SearsHttpClient; the setters write into it, and build hands out
	 * that same object.
	 */
	public static class Builder {

		private final Log log = LogFactory.getLog(getClass());

		private Builder() {
		}

		public SearsClient build() {

			// At least one addSegment call is required before a client can be built.
			if (client.responseTypes.isEmpty()) {

				log.error("Client.responseTypes is Empty");
				
				throw new IllegalArgumentException(
						"Client cannot be build until segment response "
								+ "and length calculator types are injected into this object.");
			}

			client.client = getThreadSafeClient(client.uri);

			// Marks the builder as finished so that later setters fail in check.
			built = true;

			return client;
		}

		public Builder setURI(String uri) {
			check();
			client.uri = uri;

			return this;
		}

		public Builder setStoreNumber(String storeNumber) {
			check();
			client.storeNumber = padStoreNumber(storeNumber);
			
			return this;
		}
		
		private String padStoreNumber(String storeNumber)
		{
			
			// Store 123 becomes "00123", and longer numbers are not cut.
			return StringUtils.leftPad(storeNumber, 5, "0");
		}
		
		public Builder addSegment(String indicator,
				Class<? extends ResponseSegment> segmentClass,
				Class<? extends AbstractLengthCalculator> lengthCalculatorClass) {
			check();

			SearsResponseType responseType = new SearsResponseType(indicator,
					segmentClass, lengthCalculatorClass);

			client.responseTypes.put(responseType.getIndicator(), responseType);

			return this;
		}

		/**
		 * Every setter calls this, so any configuration attempted after build throws
		 * IllegalArgumentException.
		 */
		private void check() {

			if (built) {
				log.error("built is true");
				
				throw new IllegalArgumentException(
						"Use .build() last to create a SearsPLUInquiry.");
			}
		}

		private final SearsHttpClient client = new SearsHttpClient();
		private boolean built;

	}

	/**
	 * Synchronized on the class so that two threads cannot create separate pools for one URI;
	 * later calls return the cached client.
	 */
	public static synchronized HttpClient getThreadSafeClient(String uri) {

		//check if HTTPClient for particular URI is created  
		if (!clientsURI.containsKey(uri)) 
		{ 
			URL url;
			try {
				//get the host and port to create the httpClient for
				url = new URL(uri);
				String host = url.getHost();
				// Without an explicit port, the protocol's default is used, for example 80 for
				// http.
				int port = url.getPort() == -1 ? url.getDefaultPort() : url.getPort();

				//create new schemeregistry for the mapping of scheme name and port and socketfactory used
				SchemeRegistry schemeRegistry = new SchemeRegistry();
				schemeRegistry.register(
						new Scheme("http", port, PlainSocketFactory.getSocketFactory()));

				//use connection manager to maintain a pool of connections to a route called sockets
				PoolingClientConnectionManager cm = new PoolingClientConnectionManager(schemeRegistry);
				//maximum total opened connections
				cm.setMaxTotal(MAX_TOTAL_HTTP_CONNECTIONS);
				//default maximum connections per route
				cm.setDefaultMaxPerRoute(DEFAULT_MAX_PER_HTTP_ROUTE);
				//maximum connections for the route to this host
				HttpHost httphost = new HttpHost(host,port);
				cm.setMaxPerRoute(new HttpRoute(httphost), MAX_PER_HTTP_ROUTE); 

				//Create the httpclient to be used for the URI
				HttpClient httpClient = new DefaultHttpClient(cm);
				// Enables SO_REUSEADDR on the client's sockets.
				httpClient.getParams().setParameter("http.socket.reuseaddr", true);

				//mapping for the URI and the HTTPClient
				clientsURI.put(uri, httpClient);
				return httpClient;

			} catch (MalformedURLException e) {
				// A URI that cannot be parsed is reported as StoreNotFoundException, and nothing
				// is cached for it.
				StoreNotFoundException snfe = new StoreNotFoundException(e);
				throw snfe;
			}

		} 

		else { 
			//Return the httpClient
			return clientsURI.get(uri);
		} 

	}


}
