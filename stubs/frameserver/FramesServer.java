// Stands in for the online frames server that FrameLoader downloads frame categories from: serves
// stubs/frameserver/frames/<id>/index.txt and the files it names at
// http://127.0.0.1:<port>/frames/<id>/<file> (the app's frames_server_url string). Run from the
// project root: java stubs/frameserver/FramesServer.java (port 8089).
package frameserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class FramesServer {
	private static final Path DATA = Paths.get("stubs/frameserver/frames").toAbsolutePath().normalize();

	public static void main(String[] args) throws IOException {
		start(8089);
		System.out.println("Serving " + DATA + " at http://127.0.0.1:8089/frames/");
	}

	/** Serves the frames on 127.0.0.1:port until stop(0) is called on the returned server. */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/frames/", exchange -> {
			// Only regular files under DATA: "..", "//" and the like resolve outside it and get 404.
			Path file = DATA.resolve(exchange.getRequestURI().getPath().substring("/frames/".length())).normalize();
			byte[] body = file.startsWith(DATA) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}
}
