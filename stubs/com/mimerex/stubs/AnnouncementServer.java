package com.mimerex.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands for the classified-ads (announcement) web service that the announcement component asks
 * under its page's "link": categories, announcement lists and details, their images, customer
 * sign-in, sign-up and password reminder, and posting an announcement with images (multipart).
 * Its data comes from stubs/data/announcement/announcement.json and images/ there, plus what
 * clients post (kept in memory).
 */
public final class AnnouncementServer implements HttpHandler {
	static final String DATA = "stubs/data/announcement/";

	private final JSONArray categories;
	private final JSONArray customers;
	private final JSONArray announcements;
	private final Map<String, byte[]> images = new HashMap<String, byte[]>();
	private int nextImage = 1;

	AnnouncementServer() throws IOException, JSONException {
		JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(DATA
				+ "announcement.json").toPath()), StandardCharsets.UTF_8));
		categories = data.getJSONArray("categories");
		customers = data.getJSONArray("customers");
		announcements = data.getJSONArray("announcements");
		File[] files = new File(DATA + "images").listFiles();
		if (files != null)
			for (File f : files) {
				String cid = f.getName().replaceAll("\\..*", "");
				images.put(cid, Files.readAllBytes(f.toPath()));
				nextImage = Math.max(nextImage, Integer.parseInt(cid) + 1);
			}
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		try {
			server.createContext("/", new AnnouncementServer());
		} catch (JSONException e) {
			throw new IOException(e);
		}
		server.start();
		return server;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			byte[] body = Replies.read(ex.getRequestBody());
			Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("application/x-www-form-urlencoded"))
				q.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
			String route = q.get("module") + "/" + q.get("action");
			synchronized (this) {
				if (route.equals("ContentManager/getImageContent")) {
					byte[] img = images.get(q.get("cid"));
					if (img == null)
						Replies.send(ex, 404, "text/plain", "no image".getBytes(StandardCharsets.UTF_8));
					else
						Replies.send(ex, 200, "image/png", img);
					return;
				}
				String reply;
				if (route.equals("Category/mobileCategory"))
					reply = categoryList(q.get("ParentId")).toString();
				else if (route.equals("Announcement/mobileAnnouncement"))
					reply = announcementList(q.get("CategoryId")).toString();
				else if (route.equals("Announcement/getLastDetails"))
					reply = details(q.get("AnnouncementId")).toString();
				else if (route.equals("Customer/login"))
					reply = login(q.get("userName"));
				else if (route.equals("Customer/register"))
					reply = register(q);
				else if (route.equals("Customer/forgetPassword"))
					reply = forgetPassword(q.get("userName"));
				else if (route.equals("Announcement/add"))
					reply = add(type, body);
				else {
					Replies.send(ex, 404, "text/plain", "unknown request".getBytes(StandardCharsets.UTF_8));
					return;
				}
				Replies.send(ex, 200, "text/plain; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			Replies.send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private JSONArray categoryList(String parentId) throws JSONException {
		JSONArray out = new JSONArray();
		for (int i = 0; i < categories.length(); i++) {
			JSONObject c = categories.getJSONObject(i);
			if (!c.getString("parent").equals(parentId))
				continue;
			JSONObject item = new JSONObject().put("i", c.getString("id")).put("t", c.getString("title"))
					.put("g", c.optString("image"));
			// "l" is present only for a category with children.
			for (int j = 0; j < categories.length(); j++)
				if (categories.getJSONObject(j).getString("parent").equals(c.getString("id")))
					item.put("l", "1");
			out.put(item);
		}
		return out;
	}

	private JSONArray announcementList(String categoryId) throws JSONException {
		JSONArray out = new JSONArray();
		for (int i = announcements.length() - 1; i >= 0; i--) {
			JSONObject a = announcements.getJSONObject(i);
			if (!a.getString("category").equals(categoryId))
				continue;
			JSONArray imgs = a.getJSONArray("images");
			out.put(new JSONObject().put("i", a.getString("id")).put("t", a.getString("title"))
					.put("g", imgs.length() > 0 ? imgs.getString(0) : "").put("c", "1"));
		}
		return out;
	}

	private JSONObject details(String id) throws JSONException {
		JSONObject a = find(announcements, "id", id);
		JSONObject out = new JSONObject().put("AnnouncementId", id);
		JSONArray imgs = new JSONArray();
		JSONArray data = new JSONArray();
		if (a != null) {
			for (int i = 0; i < a.getJSONArray("images").length(); i++)
				imgs.put(new JSONObject().put("ImageId", a.getJSONArray("images").getString(i)));
			JSONObject cat = find(categories, "id", a.getString("category"));
			JSONObject owner = find(customers, "id", a.getString("customer"));
			data.put(new JSONObject().put("CatTitle", cat == null ? "" : cat.getString("title"))
					.put("Title", a.getString("title")).put("Description", a.getString("description"))
					.put("Phone", owner == null ? "" : owner.getString("phone")).put("Date", a.optString("date")));
		}
		return out.put("images", imgs).put("data", data);
	}

	private static JSONObject account(JSONObject c) throws JSONException {
		return new JSONObject().put("Password", c.getString("password")).put("FullName", c.getString("fullName"))
				.put("CustomerId", c.getString("id")).put("Phone", c.getString("phone"));
	}

	private String login(String userName) throws JSONException {
		JSONObject c = find(customers, "phone", userName);
		if (c == null)
			c = find(customers, "email", userName);
		return c == null ? "No customer with this phone." : account(c).toString();
	}

	private String register(Map<String, String> q) throws JSONException {
		String phone = q.get("phone");
		if (isEmpty(phone) || isEmpty(q.get("password")) || isEmpty(q.get("fullName")) || isEmpty(q.get("address")))
			return "Phone, full name, address and password are required.";
		if (find(customers, "phone", phone) != null)
			return "This phone is already registered.";
		JSONObject c = new JSONObject().put("id", String.valueOf(nextId(customers))).put("phone", phone)
				.put("fullName", q.get("fullName")).put("email", q.containsKey("email") ? q.get("email") : "")
				.put("address", q.get("address")).put("password", q.get("password"));
		customers.put(c);
		return account(c).toString();
	}

	private String forgetPassword(String userName) throws JSONException {
		String name = userName == null ? "" : userName.trim();
		JSONObject c = find(customers, "phone", name);
		if (c == null && name.length() > 0)
			c = find(customers, "email", name);
		if (c == null)
			return "No customer with this phone or email.";
		return "A password reminder was sent to " + (c.getString("email").length() > 0 ? c.getString("email")
				: c.getString("phone")) + ".";
	}

	/** Each field of the announcement is a text part; each image a part named image0, image1, ... */
	private String add(String type, byte[] body) throws JSONException {
		Map<String, byte[]> parts = parseMultipart(type, body);
		String customer = text(parts, "CustomerId");
		String category = text(parts, "CategoryId");
		if (find(customers, "id", customer) == null)
			return "Please sign in again.";
		if (find(categories, "id", category) == null)
			return "Unknown category.";
		JSONArray imgs = new JSONArray();
		for (Map.Entry<String, byte[]> p : parts.entrySet())
			if (p.getKey().startsWith("image")) {
				String cid = String.valueOf(nextImage++);
				images.put(cid, p.getValue());
				imgs.put(cid);
			}
		String id = String.valueOf(nextId(announcements));
		announcements.put(new JSONObject().put("id", id).put("category", category).put("customer", customer)
				.put("title", text(parts, "Title")).put("description", text(parts, "Description"))
				.put("date", text(parts, "Date")).put("images", imgs));
		return "Your announcement was added (number " + id + ", " + imgs.length() + " images).";
	}

	private static String text(Map<String, byte[]> parts, String name) {
		return parts.containsKey(name) ? new String(parts.get(name), StandardCharsets.UTF_8) : "";
	}

	private static JSONObject find(JSONArray rows, String key, String value) throws JSONException {
		for (int i = 0; i < rows.length(); i++)
			if (rows.getJSONObject(i).optString(key).equals(value))
				return rows.getJSONObject(i);
		return null;
	}

	private static int nextId(JSONArray rows) throws JSONException {
		int max = 0;
		for (int i = 0; i < rows.length(); i++)
			max = Math.max(max, Integer.parseInt(rows.getJSONObject(i).getString("id")));
		return max + 1;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** A repeated name keeps its last non-empty value. */
	static Map<String, String> parseQuery(String query) throws IOException {
		Map<String, String> out = new HashMap<String, String>();
		if (query == null)
			return out;
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			if (value.length() > 0 || !out.containsKey(name))
				out.put(name, value);
		}
		return out;
	}

	/** Part name to content, in order, from a multipart/form-data body. */
	static Map<String, byte[]> parseMultipart(String type, byte[] body) {
		Map<String, byte[]> parts = new LinkedHashMap<String, byte[]>();
		int b = type == null ? -1 : type.indexOf("boundary=");
		if (b < 0)
			return parts;
		byte[] delim = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
		List<Integer> marks = new ArrayList<Integer>();
		for (int i = indexOf(body, delim, 0); i >= 0; i = indexOf(body, delim, i + delim.length))
			marks.add(i);
		for (int k = 0; k + 1 < marks.size(); k++) {
			int start = marks.get(k) + delim.length + 2;
			int end = marks.get(k + 1) - 2;
			int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (head < 0 || head > end)
				continue;
			String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
			int n = headers.indexOf("name=\"");
			if (n < 0)
				continue;
			String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
			byte[] content = new byte[end - head - 4];
			System.arraycopy(body, head + 4, content, 0, content.length);
			parts.put(name, content);
		}
		return parts;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++)
				if (data[i + j] != pattern[j])
					continue outer;
			return i;
		}
		return -1;
	}
}
