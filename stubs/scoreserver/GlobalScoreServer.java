// Stand-in for the game's global high-score server, which is not rebuilt here. It serves
// /WebServiceTriviaQuiz/globalhighscorever3.php: each POST of name, andid and score is kept (one
// entry per andid, with the date it came) and answered with every entry, best score first.
// Run it with: java stubs/scoreserver/GlobalScoreServer.java PORT
package scoreserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GlobalScoreServer {

	public static final String PATH = "/WebServiceTriviaQuiz/globalhighscorever3.php";

	/** andid -> {name, score, date} */
	private final Map<String, String[]> entries = new HashMap<>();

	public static HttpServer start(int port) throws IOException {
		GlobalScoreServer scores = new GlobalScoreServer();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(PATH, exchange -> {
			if (exchange.getRequestMethod().equals("POST")) {
				Map<String, String> form = new HashMap<>();
				String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				for (String pair : body.split("&")) {
					String[] kv = pair.split("=", 2);
					form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
							kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
				}
				scores.post(form.get("andid"), form.get("name"), form.get("score"));
			}
			byte[] answer = scores.answer().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		server.start();
		return server;
	}

	synchronized void post(String andid, String name, String score) {
		entries.put(String.valueOf(andid), new String[] { name, score, LocalDate.now().toString() });
	}

	synchronized String answer() {
		List<Map.Entry<String, String[]>> best = new ArrayList<>(entries.entrySet());
		best.sort((a, b) -> Long.compare(number(b.getValue()[1]), number(a.getValue()[1])));
		StringBuilder json = new StringBuilder("{\"success\":1,\"products\":[");
		for (Map.Entry<String, String[]> e : best) {
			if (json.charAt(json.length() - 1) == '}')
				json.append(',');
			json.append("{\"pid\":").append(quote(e.getValue()[1])).append(",\"name\":")
					.append(quote(e.getValue()[0])).append(",\"deviceid\":").append(quote(e.getKey()))
					.append(",\"date\":").append(quote(e.getValue()[2])).append('}');
		}
		return json.append("]}").toString();
	}

	private static long number(String score) {
		try {
			return Long.parseLong(score.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static String quote(String s) {
		StringBuilder q = new StringBuilder("\"");
		for (char c : String.valueOf(s).toCharArray()) {
			if (c == '"' || c == '\\')
				q.append('\\').append(c);
			else if (c < ' ')
				q.append(String.format("\\u%04x", (int) c));
			else
				q.append(c);
		}
		return q.append('"').toString();
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
		System.out.println("Global score stand-in on http://127.0.0.1:" + args[0] + PATH);
	}
}
