/*
 * Stand-in for the game's score server, which is not rebuilt: an HTTP server
 * on localhost alone that keeps the submitted names, scores and countries in
 * memory. Every request is answered with the five best and the asker's own
 * best, in the format that MassageCanvas.loadScores reads.
 * Start: java -cp CLASSPATH ScoreServer PORT
 */
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class ScoreServer implements HttpHandler {

	private static final String SEPARATORS = "@/*~^()!#%";

	private final List names = new ArrayList();
	private final List scores = new ArrayList();
	private final List countries = new ArrayList();

	public static HttpServer start(int port) throws IOException {
		return serve(port, new ScoreServer());
	}

	/** Starts an HTTP server on localhost that hands every request to the handler. */
	static HttpServer serve(int port, HttpHandler handler) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", handler);
		server.start();
		return server;
	}

	/** Answers the request with the text. */
	static void reply(HttpExchange exchange, String text) throws IOException {
		byte[] body = text.getBytes("UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}

	public synchronized void handle(HttpExchange exchange) throws IOException {
		Map query = new HashMap();
		String raw = exchange.getRequestURI().getRawQuery();
		String[] pairs = raw == null ? new String[0] : raw.split("&");
		for (int i = 0; i < pairs.length; i++) {
			int eq = pairs[i].indexOf('=');
			if (eq > 0) {
				query.put(pairs[i].substring(0, eq), URLDecoder.decode(pairs[i].substring(eq + 1), "UTF-8"));
			}
		}
		String name = (String) query.get("name");
		if (query.get("score") != null) {
			names.add(name);
			scores.add(Integer.valueOf((String) query.get("score")));
			countries.add(query.get("country"));
		}

		// the entries by score, highest first
		List order = new ArrayList();
		for (int i = 0; i < scores.size(); i++) {
			int at = 0;
			while (at < order.size() && score(((Integer) order.get(at)).intValue()) >= score(i)) {
				at++;
			}
			order.add(at, Integer.valueOf(i));
		}
		StringBuffer reply = new StringBuffer();
		for (int i = 0; i < 5; i++) {
			int entry = i < order.size() ? ((Integer) order.get(i)).intValue() : -1;
			reply.append(entry < 0 ? "-" : (String) names.get(entry));
			reply.append(SEPARATORS.charAt(i * 2));
			reply.append(entry < 0 ? 0 : score(entry));
			reply.append(SEPARATORS.charAt(i * 2 + 1));
		}
		int best = 0;
		for (int i = 0; i < scores.size(); i++) {
			if (names.get(i).equals(name) && score(i) > best) {
				best = score(i);
			}
		}
		reply.append(name).append('&').append(best).append("$").append(scores.size()).append(" scores.");
		reply(exchange, reply.toString());
	}

	private int score(int entry) {
		return ((Integer) scores.get(entry)).intValue();
	}
}
