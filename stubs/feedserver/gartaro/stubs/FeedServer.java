// Stand-in for the app's feed server, which these machines can't reach. It computes every reply
// from a JSON data file (an array of articles, each naming its feed "type") and serves the images
// in the img/ folder beside that file. Start: FeedServer [data file] [port].
package gartaro.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashSet;

/**
 * Routes by path segments: /feedtypes lists each distinct type in first-seen order;
 * /feeds/{type}/{n} returns up to n matching articles, copied without description and link;
 * /post/{id} returns the last article with that id; /img/{name} returns the file. JSON answers are
 * wrapped under "data", while no match, an empty list or any exception gives 404.
 */
public class FeedServer {

	private final HttpServer server;
	private final JSONArray articles;
	private final File images;

	public FeedServer(File data, int port) throws Exception {
		articles = new JSONArray(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
		images = new File(data.getAbsoluteFile().getParentFile(), "img");
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this::reply);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void reply(HttpExchange exchange) throws IOException {
		String[] path = exchange.getRequestURI().getPath().split("/");
		String contentType = "application/json";
		Object data = null;
		byte[] body = null;
		try {
			if (path.length == 2 && path[1].equals("feedtypes")) {
				LinkedHashSet<String> types = new LinkedHashSet<String>();
				for (int i = 0; i < articles.length(); i++) {
					types.add(articles.getJSONObject(i).getString("type"));
				}
				data = new JSONArray(types);
			} else if (path.length == 4 && path[1].equals("feeds")) {
				JSONArray list = new JSONArray();
				for (int i = 0; i < articles.length() && list.length() < Integer.parseInt(path[3]); i++) {
					JSONObject article = new JSONObject(articles.getJSONObject(i).toString());
					if (article.getString("type").equals(path[2])) {
						article.remove("description");
						article.remove("link");
						list.put(article);
					}
				}
				data = list.length() > 0 ? list : null;
			} else if (path.length == 3 && path[1].equals("post")) {
				for (int i = 0; i < articles.length(); i++) {
					if (String.valueOf(articles.getJSONObject(i).getInt("id")).equals(path[2])) {
						data = articles.getJSONObject(i);
					}
				}
			} else if (path.length == 3 && path[1].equals("img") && new File(images, path[2]).isFile()) {
				body = Files.readAllBytes(new File(images, path[2]).toPath());
				contentType = URLConnection.guessContentTypeFromName(path[2]);
			}
			if (data != null) {
				body = new JSONObject().put("data", data).toString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception ex) {
			body = null;
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.getResponseHeaders().set("Content-Type", contentType);
			exchange.sendResponseHeaders(200, body.length);
			OutputStream os = exchange.getResponseBody();
			os.write(body);
			os.close();
		}
		exchange.close();
	}

	public static void main(String[] args) throws Exception {
		new FeedServer(new File(args.length > 0 ? args[0] : "stubs/feeds.json"), args.length > 1 ? Integer.parseInt(args[1]) : 8642);
		System.out.println("Feed server stand-in on http://localhost:" + (args.length > 1 ? args[1] : "8642"));
	}
}
