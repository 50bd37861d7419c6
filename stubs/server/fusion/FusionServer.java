/*
 * Stand-in for the fusion server, a sign-in and billing service that can't be had here: a small
 * JDK-only HTTP server that answers the app's init, login and pay (form POSTs, JSON answers) from
 * what it is sent. Run: java stubs/server/fusion/FusionServer.java [port]   (port 8765 by default,
 * the address in the app's manifest). Tests start it themselves on a free port.
 */
package fusion;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

public class FusionServer {

	public static final String QQ = "800012345";
	public static final String PHONE = "400-800-1234";

	private final HttpServer server;
	private final Map<String, String> uidsBySid = new ConcurrentHashMap<>();
	private final Map<String, String> uidsBySession = new ConcurrentHashMap<>();
	private final AtomicLong ids = new AtomicLong();

	public FusionServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		handle("/init", this::init);
		handle("/login", this::login);
		handle("/pay", this::pay);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		FusionServer server = new FusionServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
		System.out.println("fusion server stand-in at " + server.url());
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private String init(Map<String, String> form) {
		if (blank(form.get("appkey"))) {
			return json("result", false, "msg", "missing appkey");
		}
		return json("result", true, "sessid", UUID.randomUUID().toString(),
				"token", UUID.randomUUID().toString(), "qq", QQ, "phone", PHONE);
	}

	private String login(Map<String, String> form) {
		String sid = form.get("sid");
		if (blank(sid)) {
			return json("result", false, "msg", "missing sid");
		}
		String uid = uidsBySid.computeIfAbsent(sid, s -> String.valueOf(100000 + ids.incrementAndGet()));
		if (!blank(form.get("sessid"))) {
			uidsBySession.put(form.get("sessid"), uid);
		}
		return json("result", true, "msg", "ok", "uid", uid, "time", System.currentTimeMillis() / 1000,
				"gametoken", UUID.randomUUID().toString(), "userurl", url() + "user?uid=" + uid,
				"orderurl", url() + "order?uid=" + uid, "uname", "user" + uid);
	}

	private String pay(Map<String, String> form) {
		if (blank(form.get("billno"))) {
			return json("result", false, "msg", "missing billno");
		}
		try {
			if (new BigDecimal(form.get("amount")).signum() <= 0) {
				return json("result", false, "msg", "amount must be positive");
			}
		} catch (RuntimeException e) {
			return json("result", false, "msg", "amount is not a number");
		}
		String orderid = "RS" + System.currentTimeMillis() + ids.incrementAndGet();
		String uid = uidsBySession.getOrDefault(form.getOrDefault("sessid", ""), form.getOrDefault("uid", ""));
		return json("result", true, "msg", "ok", "orderid", orderid, "payself", "0", "uid", uid,
				"purl", url() + "pay?orderid=" + orderid);
	}

	private void handle(String path, Function<Map<String, String>, String> answer) {
		server.createContext(path, exchange -> {
			byte[] body = answer.apply(form(exchange)).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
	}

	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static String json(Object... pairs) {
		StringBuilder json = new StringBuilder("{");
		for (int i = 0; i < pairs.length; i += 2) {
			json.append(i == 0 ? "" : ",").append(quote(pairs[i])).append(':');
			Object value = pairs[i + 1];
			json.append(value instanceof String ? quote(value) : String.valueOf(value));
		}
		return json.append('}').toString();
	}

	private static String quote(Object text) {
		return "\"" + text.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static boolean blank(String text) {
		return text == null || text.trim().isEmpty();
	}
}
