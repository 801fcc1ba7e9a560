/*
 * Stand-in for a store's ISP (in-store processor), which cannot be had here. A small HTTP server
 * on this machine that answers the client's inquiries at /SearsSimulator/simulator from its own
 * store data in data/. Start it with: IspStandIn [port] (9870 by default).
 */
package ispstandin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.velnotix.ups.sears.responses.segmentEA.ResponseSegmentEA;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class IspStandIn implements HttpHandler {

	public static final int DEFAULT_PORT = 9870;

	private static final Charset ASCII = Charset.forName("US-ASCII");
	private static final String REQUEST_HEADER_END = "</POSREQ>";

	private final Map<String, Responder> responders = new HashMap<String, Responder>();
	private final List<String> offlineStores;
	private HttpServer server;

	public IspStandIn() {
		ItemResponder items = new ItemResponder();
		responders.put("D8", items);
		responders.put("D7", items);
		responders.put("2AA7", new CouponResponder());
		responders.put("72A6", new ClubResponder());
		responders.put("D6", new CustomerResponder());
		responders.put("D3", new ApplicationResponder());
		DeliveryResponder delivery = new DeliveryResponder();
		responders.put("11A6", delivery);
		responders.put("12A1", delivery);
		responders.put("72A2", delivery);
		responders.put("70A4", delivery);
		offlineStores = Arrays.asList(StringUtils.split(StoreData.load("stores.properties").getProperty("offline", ""), ','));
	}

	/** Starts a stand-in on localhost at the port; 0 takes a free one. */
	public static IspStandIn start(int port) throws IOException {
		IspStandIn standIn = new IspStandIn();
		standIn.server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		standIn.server.createContext("/SearsSimulator/simulator", standIn);
		standIn.server.start();
		return standIn;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		start(port);
		System.out.println("ISP stand-in listening on http://localhost:" + port + "/SearsSimulator/simulator");
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		byte[] request = readAll(exchange.getRequestBody());
		String text = new String(request, ASCII);
		int headerEnd = text.indexOf(REQUEST_HEADER_END) + REQUEST_HEADER_END.length();
		String store = StringUtils.substringBetween(text, "<unitnumber>", "</unitnumber>");
		byte[] inquiry = Arrays.copyOfRange(request, headerEnd, request.length);

		boolean offline = offlineStores.contains(store);
		List<byte[]> segments = offline ? new ArrayList<byte[]>() : answer(store, inquiry);

		ByteArrayOutputStream response = new ByteArrayOutputStream();
		response.write(("<POSRESP>\r\n<version>000</version>\r\n<unitnumber>" + store + "</unitnumber>\r\n<returnCode>"
				+ (offline ? 1 : 0) + "</returnCode>\r\n</POSRESP>").getBytes(ASCII));
		for (byte[] segment : segments) {
			response.write(segment);
		}
		exchange.sendResponseHeaders(200, response.size());
		OutputStream out = exchange.getResponseBody();
		response.writeTo(out);
		out.close();
	}

	/** Dispatches on the one-byte indicator, then on the two-byte one. */
	private List<byte[]> answer(String store, byte[] inquiry) {
		String indicator = inquiry.length > 1 ? String.format("%02X%02X", inquiry[0], inquiry[1]) : "";
		Responder responder = responders.get(StringUtils.left(indicator, 2));
		if (responder == null) {
			responder = responders.get(indicator);
		}
		if (responder == null) {
			List<byte[]> segments = new ArrayList<byte[]>();
			segments.add(error('1', "UNKNOWN INQUIRY " + indicator));
			return segments;
		}
		return responder.answer(store, inquiry);
	}

	/** An EA error segment: its type and message; it runs to the end of the answer. */
	public static byte[] error(char type, String message) {
		ResponseSegmentEA.SegmentEAField messageField = ResponseSegmentEA.SegmentEAField.MESSAGE;
		return new SegmentWriter(ResponseSegmentEA.INDICATOR.HEX_STRING.getHexString(),
				messageField.getStartPosition() + message.length())
				.text(ResponseSegmentEA.SegmentEAField.ERROR_TYPE, String.valueOf(type))
				.text(messageField.getStartPosition(), message.length(), message).toBytes();
	}

	/** The inquiry bytes from..to as ASCII text. */
	public static String text(byte[] inquiry, int from, int to) {
		return new String(inquiry, from, Math.min(to, inquiry.length) - from, ASCII);
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		for (int n = in.read(chunk); n > 0; n = in.read(chunk)) {
			out.write(chunk, 0, n);
		}
		return out.toByteArray();
	}

}
