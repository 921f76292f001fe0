/*
 * The HTTP server's handler threads share scoresById, so both handlers touch it only under its
 * lock, and listScores sorts a copy taken inside that lock. start must run before stop, and stop
 * frees the port at once.
 */
package scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's score server, which can't be had here. It keeps the scores in memory, per
 * app id, on 127.0.0.1 port 80:
 * /game/score.aspx?id=…&score=…&name=… stores a score and answers 1, or 0 without a name or a
 * numeric score; /game/getscore.aspx?id=… answers that id's scores, highest first, as
 * &lt;Root&gt;&lt;Record&gt;&lt;name&gt;…&lt;/name&gt;&lt;score&gt;…&lt;/score&gt;&lt;/Record&gt;…&lt;/Root&gt;.
 * Run by hand: java stubs/score-server/scoreserver/ScoreServer.java
 */
public class ScoreServer {

	public static final int PORT = 80;

	private final Map<String, List<Map.Entry<String, Integer>>> scoresById = new HashMap<>();
	private HttpServer server;

	public static void main(String[] args) throws IOException {
		new ScoreServer().start();
		System.out.println("Score server stand-in listening on 127.0.0.1:" + PORT);
	}

	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/game/score.aspx", this::submitScore);
		server.createContext("/game/getscore.aspx", this::listScores);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void submitScore(HttpExchange exchange) throws IOException {
		Map<String, String> query = query(exchange);
		String name = query.get("name");
		String answer = "0";
		try {
			int score = Integer.parseInt(query.get("score"));
			if (name != null && !name.isEmpty()) {
				synchronized (scoresById) {
					scoresById.computeIfAbsent(query.get("id"), id -> new ArrayList<>()).add(Map.entry(name, score));
				}
				answer = "1";
			}
		} catch (NumberFormatException notANumber) {
			// answer stays 0
		}
		reply(exchange, answer);
	}

	private void listScores(HttpExchange exchange) throws IOException {
		List<Map.Entry<String, Integer>> scores;
		synchronized (scoresById) {
			scores = new ArrayList<>(scoresById.getOrDefault(query(exchange).get("id"), List.of()));
		}
		scores.sort(Map.Entry.<String, Integer>comparingByValue(Comparator.reverseOrder()));
		StringBuilder xml = new StringBuilder("<Root>");
		for (Map.Entry<String, Integer> score : scores) {
			xml.append("<Record><name>").append(score.getKey()).append("</name><score>")
					.append(score.getValue()).append("</score></Record>");
		}
		reply(exchange, xml.append("</Root>").toString());
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> values = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null) {
			for (String pair : query.split("&")) {
				int equals = pair.indexOf('=');
				if (equals > 0) {
					values.put(pair.substring(0, equals),
							URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return values;
	}

	private static void reply(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
