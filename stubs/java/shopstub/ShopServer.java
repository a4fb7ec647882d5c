package shopstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the shop API server that CommonUtil names, which can't be had: it answers the
 * app's calls from the data file shop-data.json (filtering and paging for real), keeps the
 * statistics it is sent, and draws the pictures the data names as plain images.
 */
public class ShopServer {
	public static final int PORT = 80;
	private static final Pattern SIZE = Pattern.compile("_(\\d+)x(\\d+)\\.jpg$");
	private final HttpServer server;
	private final JSONObject data;
	private final List<Map<String, String>> statistics = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	private ShopServer(int port) throws IOException, JSONException {
		data = new JSONObject(new String(read(ShopServer.class.getResourceAsStream("/shop-data.json")), StandardCharsets.UTF_8));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
		server.createContext("/", this::handle);
		server.start();
	}

	public static ShopServer start(int port) throws IOException, JSONException {
		return new ShopServer(port);
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * The statistics posts received so far with this action (addGoodStatis, addShopStatis,
	 * addCrash), each as its form fields.
	 */
	public List<Map<String, String>> statistics(String action) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		synchronized (statistics) {
			for (Map<String, String> post : statistics) {
				if (action.equals(post.get("a"))) {
					found.add(post);
				}
			}
		}
		return found;
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			if (path.startsWith("/pic/")) {
				reply(exchange, "application/octet-stream", picture(path.substring(5)));
				return;
			}
			Map<String, String> params = new HashMap<String, String>();
			parse(exchange.getRequestURI().getRawQuery(), params);
			parse(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
			reply(exchange, "application/json; charset=utf-8", answer(path, params).toString().getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			byte[] body = ("{\"error_response\":{\"msg\":\"" + e.getMessage() + "\"}}").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(500, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		}
	}

	private JSONObject answer(String path, Map<String, String> p) throws JSONException {
		if (path.equals("/lx/Api/Shop/getAppIndex")) {
			JSONObject shop = shop(p);
			return shop == null ? error("no shop for aid " + p.get("aid")) : shop;
		}
		if (path.equals("/lx/Api/Shop/getMessagePush")) {
			JSONObject shop = shop(p);
			return shop == null ? error("no shop") : new JSONObject().put("UrlContent", shop.get("PushItem"));
		}
		String m = String.valueOf(p.get("m"));
		String a = String.valueOf(p.get("a"));
		if (m.equals("Statis")) {
			statistics.add(p);
			return new JSONObject().put("result", "ok");
		}
		if (m.equals("Shop") && a.equals("getShopIndex")) {
			return shopIndex(p);
		}
		if (!m.equals("Taobao")) {
			return error("unknown call");
		}
		if (!p.containsKey("a") && p.containsKey("fields")) {
			return wrap("shopcats_list_get_response", "shop_cats", new JSONObject().put("shop_cat", data.getJSONArray("shopcats")));
		}
		switch (a) {
		case "getItem":
			JSONObject item = item(Long.parseLong(p.get("num_iid")));
			return item == null ? error("no item") : wrap("item_get_response", "item", item);
		case "getItemsOnsale":
			return itemsOnsale(p, cidFilter(p.get("seller_cids")), null);
		case "searchItemsOnsale":
			return itemsOnsale(p, null, p.get("q"));
		case "getUmpPromotion":
			return promotion(p.get("item_id"));
		case "getSellercatsList":
			return wrap("sellercats_list_get_response", "seller_cats", new JSONObject().put("seller_cat", data.getJSONArray("sellercats")));
		case "getShop":
			return wrap("shop_get_response", "shop", data.getJSONObject("shop"));
		case "getUserSeller":
			return wrap("user_seller_get_response", "user", data.getJSONObject("user"));
		case "getTraderates":
			return traderates(p);
		default:
			return error("unknown action " + a);
		}
	}

	private JSONObject shop(Map<String, String> p) throws JSONException {
		JSONArray shops = data.getJSONArray("shops");
		for (int i = 0; i < shops.length(); i++) {
			if (String.valueOf(shops.getJSONObject(i).getInt("aid")).equals(p.get("aid"))) {
				return shops.getJSONObject(i);
			}
		}
		return null;
	}

	private JSONObject shopIndex(Map<String, String> p) throws JSONException {
		JSONObject shop = shop(p);
		if (shop == null) {
			return error("no shop");
		}
		JSONArray banners = new JSONArray();
		JSONArray indiv = shop.optJSONArray("Indiv");
		for (int i = 0; indiv != null && i < indiv.length(); i++) {
			if (indiv.getJSONObject(i).getString("Type").equals("banner")) {
				banners = indiv.getJSONObject(i).getJSONArray("Value");
			}
		}
		return new JSONObject().put("Nick", shop.getString("Nick")).put("Banner", banners);
	}

	private JSONObject item(long numIid) throws JSONException {
		JSONArray items = data.getJSONArray("items");
		for (int i = 0; i < items.length(); i++) {
			if (items.getJSONObject(i).getLong("num_iid") == numIid) {
				return items.getJSONObject(i);
			}
		}
		return null;
	}

	/**
	 * " " (or nothing) means every category; otherwise the comma-separated seller cids.
	 */
	private static List<String> cidFilter(String cids) {
		if (cids == null || cids.trim().isEmpty()) {
			return null;
		}
		List<String> filter = new ArrayList<String>();
		for (String cid : cids.split(",")) {
			filter.add(cid.trim());
		}
		return filter;
	}

	private JSONObject itemsOnsale(Map<String, String> p, List<String> cids, String q) throws JSONException {
		JSONArray items = data.getJSONArray("items");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			if (!item.getString("nick").equals(p.get("nick"))) {
				continue;
			}
			if (q != null && !item.getString("title").contains(q)) {
				continue;
			}
			if (cids != null && Collections.disjoint(cids, cidFilter(item.getString("seller_cids")))) {
				continue;
			}
			found.add(item);
		}
		JSONObject result = new JSONObject().put("item", page(found, p));
		return new JSONObject().put("items_onsale_get_response",
				new JSONObject().put("items", result).put("total_results", found.size()));
	}

	private static JSONArray page(List<JSONObject> all, Map<String, String> p) {
		int pageNo = Integer.parseInt(p.get("page_no"));
		int pageSize = Integer.parseInt(p.get("page_size"));
		JSONArray page = new JSONArray();
		for (int i = (pageNo - 1) * pageSize; i < all.size() && i < pageNo * pageSize; i++) {
			page.put(all.get(i));
		}
		return page;
	}

	private JSONObject promotion(String itemId) throws JSONException {
		JSONObject promo = data.getJSONObject("promotions").optJSONObject(itemId);
		JSONArray inItem = promo == null ? new JSONArray() : promo.getJSONArray("in_item");
		JSONArray inShop = promo == null ? new JSONArray() : promo.getJSONArray("in_shop");
		JSONObject promotions = new JSONObject()
				.put("promotion_in_item", new JSONObject().put("promotion_in_item", inItem))
				.put("promotion_in_shop", new JSONObject().put("promotion_in_shop", inShop));
		return wrap("ump_promotion_get_response", "promotions", promotions);
	}

	private JSONObject traderates(Map<String, String> p) throws JSONException {
		JSONArray rates = data.getJSONArray("traderates");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (int i = 0; i < rates.length(); i++) {
			JSONObject rate = rates.getJSONObject(i);
			if (String.valueOf(rate.getLong("num_iid")).equals(p.get("num_iid"))
					&& rate.getString("result").equals(p.get("result"))) {
				found.add(rate);
			}
		}
		JSONObject response = new JSONObject().put("total_results", found.size());
		if (!found.isEmpty()) {
			response.put("trade_rates", new JSONObject().put("trade_rate", page(found, p)));
		}
		return new JSONObject().put("traderates_get_response", response);
	}

	private static JSONObject wrap(String response, String key, Object value) throws JSONException {
		return new JSONObject().put(response, new JSONObject().put(key, value));
	}

	private static JSONObject error(String msg) throws JSONException {
		return new JSONObject().put("error_response", new JSONObject().put("msg", msg));
	}

	/**
	 * A plain picture: one colour from the name, at the size its suffix asks for (100x100 when
	 * it names none).
	 */
	private static byte[] picture(String name) throws IOException {
		int width = 100;
		int height = 100;
		Matcher size = SIZE.matcher(name);
		if (size.find()) {
			width = Integer.parseInt(size.group(1));
			height = Integer.parseInt(size.group(2));
			name = name.substring(0, size.start());
		}
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(0x404040 | (name.hashCode() & 0xBFBFBF)));
		g.fillRect(0, 0, width, height);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static void parse(String form, Map<String, String> params) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	private static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		// No kept-alive connections: a client never reuses one that a restarted server dropped.
		exchange.getResponseHeaders().set("Connection", "close");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static byte[] read(InputStream in) throws IOException {
		try (in) {
			return in.readAllBytes();
		}
	}
}
