/*
 * Stand-in for the realm's hosts, which can't be had here: its web site, its download page and
 * the ports of its authentication (3724) and game (8085) servers, all on 127.0.0.1. It is not the
 * realm's server and speaks no game protocol: the two game ports only accept and close
 * connections, which is all the launcher's probes look for.
 *
 * HTTP on port 80 (run as root): each request gets the file <folder>/<Host without port>/<path>,
 * index.html for a path ending in /, read afresh every time so a page can be edited while the
 * launcher runs; 404 when there is none. The launcher reaches it unchanged through Java's
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=80.
 *
 * Start: java stubs/RealmServer.java [folder], the folder being stubs/www by default.
 */
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class RealmServer {

	public static void main(String[] args) throws IOException {
		File folder = new File(args.length > 0 ? args[0] : "stubs/www");
		InetAddress loopback = InetAddress.getByName("127.0.0.1");

		HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
		http.createContext("/", exchange -> serve(folder, exchange));
		http.start();

		for (int port : new int[] { 3724, 8085 }) {
			ServerSocket server = new ServerSocket(port, 50, loopback);
			new Thread(() -> {
				while (true)
					try (Socket client = server.accept()) {
						// accepted and closed: the port answers
					} catch (IOException e) {
						System.err.println(port + ": " + e);
					}
			}).start();
		}
		System.out.println("Realm stand-in on 127.0.0.1 (80, 3724, 8085), pages from " + folder.getAbsolutePath());
	}

	private static void serve(File folder, HttpExchange exchange) throws IOException {
		String host = exchange.getRequestHeaders().getFirst("Host");
		host = host == null ? "" : host.replaceFirst(":\\d+$", "");
		String path = exchange.getRequestURI().getPath();
		File file = new File(new File(folder, host), path.endsWith("/") ? path + "index.html" : path);
		byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : "Not found".getBytes();
		exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
		System.out.println(exchange.getRequestMethod() + " " + host + path + " " + exchange.getResponseCode());
	}
}
