/*
 * Stand-in for the licence server, which is not rebuilt: an HTTP server on
 * localhost alone that refuses every activation code it is asked about.
 * Start: java -cp CLASSPATH LicenceServer PORT
 */
import java.io.IOException;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class LicenceServer implements HttpHandler {

	public static HttpServer start(int port) throws IOException {
		return ScoreServer.serve(port, new LicenceServer());
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}

	public void handle(HttpExchange exchange) throws IOException {
		ScoreServer.reply(exchange, "REFUSED");
	}
}
