/*
 * Stand-in for the five web sites the app reads (9may.ru, www.1tv.ru, postnauka.ru,
 * poznavatelnoe.tv, www.vesti.ru). The JVM reaches it as its HTTP proxy (http.proxyHost and
 * http.proxyPort set to this machine). It answers http://HOST/PATH[?QUERY] with the file
 * stubs/sites/HOST/PATH[?QUERY], a doubled slash in the path read as one, and 404 where there is
 * none.
 *
 * Alone, from the project's root: java stubs/server/sitestub/SiteServer.java [port]
 */
package sitestub;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public class SiteServer {

	/** Starts serving the files under root on port (0 for a free one) of 127.0.0.1. */
	public static HttpServer start(int port, final File root) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			URI uri = exchange.getRequestURI();
			String name = uri.getRawPath().replaceAll("/+", "/");
			if (uri.getRawQuery() != null) {
				name += "?" + uri.getRawQuery();
			}
			File file = new File(new File(root, String.valueOf(uri.getHost())), name);
			if (file.isFile()) {
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.getResponseHeaders().set("Content-Type", "text/html");
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		start(port, new File("stubs/sites"));
		System.out.println("Site stand-in on 127.0.0.1:" + port + "; use -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port);
	}
}
