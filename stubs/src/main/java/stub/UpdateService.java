/*
 * Stand-in for BukkitDev's ServerMods API (see README), for trying the plug-in's Updater here. It
 * prints each request, and lists the jars in its folder, oldest first, as the project's files:
 * Aconomy-1.1.jar as "Aconomy v1.1", with a download address back to this service.
 * Usage: java -cp aconomy-stubs-1.0-shaded.jar stub.UpdateService <port> <folder>
 */
package stub;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class UpdateService {

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), new File(args[1]));
	}

	/** Serves on the loopback port (0: any free one) until the program ends. */
	public static HttpServer start(int port, File folder) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/servermods/files", exchange -> {
			System.out.println("Update service: GET " + exchange.getRequestURI());
			File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
			Arrays.sort(jars, Comparator.comparingLong(File::lastModified));
			StringBuilder json = new StringBuilder("[");
			for (File jar : jars) {
				String name = jar.getName().replaceFirst("-([^-]*)\\.jar$", " v$1");
				json.append(json.length() > 1 ? "," : "").append("{\"name\":\"").append(name)
						.append("\",\"downloadUrl\":\"http://").append(exchange.getRequestHeaders().getFirst("Host"))
						.append("/files/").append(jar.getName()).append("\"}");
			}
			send(exchange, json.append(']').toString().getBytes(StandardCharsets.UTF_8));
		});
		http.createContext("/files/", exchange -> send(exchange,
				Files.readAllBytes(new File(folder, exchange.getRequestURI().getPath().substring(7)).toPath())));
		http.start();
		return http;
	}

	static void send(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
