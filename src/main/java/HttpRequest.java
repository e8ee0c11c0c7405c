/*
 * Builds a GET URL from parallel name and value arrays, percent-encoding the UTF-8 bytes of each
 * value. It opens the URL through the MIDP connector and returns the whole body decoded as UTF-8.
 * A status other than 200 becomes an IOException, and the connection is closed on every path out
 * of the try.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Makes the HTTP GET requests to the score server and the licence server.
 */
final class HttpRequest {

	/**
	 * Sends the given values, URL-encoded, to the url and returns the reply
	 */
	static String get(String url, String[] names, String[] values) throws IOException {
		StringBuffer query = new StringBuffer(url);
		for (int i = 0; i < names.length; i++) {
			// The first pair opens the query with ? and later ones join with &; names go in as
			// given, unencoded, and each values[i] must be non-null or getBytes throws.
			query.append(i == 0 ? '?' : '&').append(names[i]).append('=');
			byte[] bytes = values[i].getBytes("UTF-8");
			for (int j = 0; j < bytes.length; j++) {
				// Masking with 0xff turns the signed byte into 0 to 255, so letters and digits
				// pass as they are and anything else becomes % with the high then low nibble, a
				// space (32) giving %20.
				char c = (char) (bytes[j] & 0xff);
				if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
					query.append(c);
				} else {
					query.append('%').append("0123456789ABCDEF".charAt(c >> 4)).append("0123456789ABCDEF".charAt(c & 15));
				}
			}
		}

		HttpConnection connection = (HttpConnection) Connector.open(query.toString());
		try {
			if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.openInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			int b;
			while ((b = in.read()) != -1) {
				reply.write(b);
			}
			in.close();
			return new String(reply.toByteArray(), "UTF-8");
		} finally {
			connection.close();
		}
	}
}
