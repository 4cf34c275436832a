/*
* Stand-in for the app's backend (not the real server). One loopback HTTP server plays three
* hosts: the JSON API of ApiStore ("api/..."), the upload host that takes Qiniu's form upload
* (POST "/") and serves the files back ("files/<key>"), and the app-update file ("app/...").
* State lives in memory, starting from backend/seed.json on the class path.
*/
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class ApiServer {
  interface Handler {
    Object handle(Req r);
  }

  private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
  private final Map<String, Handler> routes = new LinkedHashMap<>(); // "GET api/users/{}" -> handler
  private final Map<String, byte[]> files = new HashMap<>();
  private final Set<String> uploadTokens = new HashSet<>();
  final Store store = new Store();
  private HttpServer http;
  private ExecutorService pool;

  private ApiServer() {
    new AccountApi(store).routes(this);
    new ContentApi(store).routes(this);
    new MoneyApi(store, this).routes(this);
  }

  /** Starts a server on a loopback port (0 = a free one). */
  public static ApiServer start(int port) throws IOException {
    ApiServer s = new ApiServer();
    s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    s.pool = Executors.newCachedThreadPool(r -> {
      Thread t = new Thread(r, "stand-in-backend");
      t.setDaemon(true);
      return t;
    });
    s.http.setExecutor(s.pool);
    s.http.createContext("/", s::serve);
    s.http.start();
    return s;
  }

  public static void main(String[] args) throws IOException {
    ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    System.out.println("Stand-in backend at " + s.baseUrl());
    System.out.println("App-update file: " + s.baseUrl() + "app/version.json");
  }

  public String baseUrl() {
    return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
  }

  /** The base of uploaded files (ApiConfig.cdn_domain), without a trailing "/". */
  public String cdnDomain() {
    return baseUrl() + "files";
  }

  public void stop() {
    http.stop(0);
    pool.shutdownNow();
  }

  // ---- what a person would read elsewhere ----

  /** The SMS code last sent to this phone, or null. */
  public String lastSms(String phone) {
    synchronized (store) {
      return store.lastSms.get(phone);
    }
  }

  /** The bytes uploaded under this key, or null. */
  public byte[] uploadedFile(String key) {
    synchronized (store) {
      return files.get(key);
    }
  }

  /** The feedback sent so far, as a JSON array. */
  public String feedbacks() {
    synchronized (store) {
      return gson.toJson(store.feedbacks);
    }
  }

  /** What the reviewer of real-name submissions does: passes (1) or rejects (2) one. */
  public void reviewCertification(String phone, boolean pass) {
    synchronized (store) {
      Store.User u = store.byPhone(phone);
      Store.Cert c = u == null ? null : store.certs.get(u.id);
      if (c == null) throw new IllegalArgumentException("no certification for " + phone);
      c.status = u.cerStatus = pass ? 1 : 2;
    }
  }

  // ---- plumbing ----

  /** Adds an endpoint; in the pattern "{}" stands for a number, "*" for any one segment. */
  void route(String method, String pattern, Handler h) {
    routes.put(method + " " + pattern, h);
  }

  /** Makes an upload token in Qiniu's form (access key, signature, base64 put policy). */
  String newUploadToken() {
    String policy = "{\"scope\":\"huotui\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
    // The middle part is random characters, not an HMAC-SHA1 signature of the policy as in Qiniu's
    // tokens. Uploads only look the token up in uploadTokens, so the deadline in the policy is
    // never enforced here, while Qiniu rejects a token past its deadline.
    String token = "standin:" + store.randomCode("abcdefghijklmnopqrstuvwxyz0123456789", 27) + ":"
        + Base64.getUrlEncoder().encodeToString(policy.getBytes(UTF_8));
    uploadTokens.add(token);
    return token;
  }

  private void serve(HttpExchange ex) throws IOException {
    try {
      String path = ex.getRequestURI().getRawPath();
      String method = ex.getRequestMethod();
      if (path.startsWith("/api/")) {
        api(ex, method, path.substring(1));
      } else if (path.equals("/") && method.equals("POST")) {
        upload(ex);
      } else if (path.startsWith("/files/")) {
        String key = URLDecoder.decode(path.substring(7), "UTF-8");
        String query = ex.getRequestURI().getRawQuery();
        byte[] b;
        synchronized (store) {
          b = files.get(key);
        }
        // Any query containing vframe, Qiniu's video-frame operation, gets a placeholder PNG
        // instead of a real frame, even when no file is stored under the key.
        if (query != null && query.contains("vframe")) b = placeholderPng(key);
        if (b == null && key.startsWith("seed/")) b = key.endsWith(".png") ? placeholderPng(key) : key.getBytes(UTF_8);
        if (b == null) send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
        else send(ex, 200, key.endsWith(".png") ? "image/png" : key.endsWith(".mp4") ? "video/mp4" : "application/octet-stream", b);
      } else if (path.equals("/app/version.json")) {
        send(ex, 200, "application/json", gson.toJson(versionInfo()).getBytes(UTF_8));
      } else if (path.equals("/app/huotui.apk")) {
        send(ex, 200, "application/vnd.android.package-archive", "stand-in apk".getBytes(UTF_8));
      } else if (path.equals("/invite")) {
        String html = "<html><meta charset=\"utf-8\"><body><h3>火推</h3><p>邀请码：" + query(ex).getOrDefault("c", "")
            .replaceAll("[^A-Za-z0-9]", "") + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(UTF_8));
      } else {
        send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
      }
    } catch (Exception e) {
      e.printStackTrace();
      send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
    }
  }

  private void api(HttpExchange ex, String method, String path) throws IOException {
    String[] parts = path.split("/");
    Map<String, Object> reply = new LinkedHashMap<>();
    try {
      Handler found = null;
      List<Integer> ids = new ArrayList<>();
      for (Map.Entry<String, Handler> r : routes.entrySet()) {
        String[] mp = r.getKey().split(" ");
        if (mp[0].equals(method) && matches(mp[1].split("/"), parts, ids)) {
          found = r.getValue();
          break;
        }
      }
      if (found == null) throw new ApiError(4044, "接口不存在: " + method + " " + path);
      byte[] raw = readAll(ex.getRequestBody());
      String text = new String(raw, UTF_8).trim();
      JsonObject body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
      String auth = ex.getRequestHeaders().getFirst("Authorization");
      Object data;
      synchronized (store) {
        Store.User viewer = null;
        if (auth != null) {
          Integer uid = store.tokens.get(auth.replaceFirst("^Bearer\\s+", "").trim());
          viewer = uid == null ? null : store.users.get(uid);
        }
        data = found.handle(new Req(query(ex), body, ids, viewer));
      }
      reply.put("code", 0);
      reply.put("msg", "success");
      reply.put("data", data == null ? new LinkedHashMap<>() : data);
    } catch (ApiError e) {
      reply.put("code", e.code);
      reply.put("msg", e.getMessage());
    } catch (RuntimeException e) {
      e.printStackTrace();
      reply.put("code", 4000);
      reply.put("msg", "请求有误: " + e.getMessage());
    }
    send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(UTF_8));
  }

  private static boolean matches(String[] pattern, String[] path, List<Integer> ids) {
    ids.clear();
    if (pattern.length != path.length) return false;
    for (int i = 0; i < path.length; i++) {
      if (pattern[i].equals("{}") && path[i].matches("-?\\d{1,9}")) ids.add(Integer.parseInt(path[i]));
      else if (pattern[i].equals("*")) continue;
      else if (!pattern[i].equals(path[i])) return false;
    }
    return true;
  }

  /** Qiniu's form upload: multipart fields token, key and file; answers {"key","hash"}. */
  private void upload(HttpExchange ex) throws IOException {
    String ct = ex.getRequestHeaders().getFirst("Content-Type");
    Map<String, byte[]> form = ct == null || !ct.contains("boundary=") ? new HashMap<>()
        : multipart(readAll(ex.getRequestBody()), ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
    ex.getResponseHeaders().add("X-Reqid", "standin" + System.nanoTime());
    String token = form.containsKey("token") ? new String(form.get("token"), UTF_8) : null;
    byte[] file = form.get("file");
    Map<String, Object> reply = new LinkedHashMap<>();
    int status = 200;
    synchronized (store) {
      if (token == null || !uploadTokens.contains(token)) {
        status = 401;
        reply.put("error", "bad token");
      } else if (file == null) {
        status = 400;
        reply.put("error", "file is empty");
      } else {
        // The hash is the file's SHA-1 in hex, and it also becomes the key when none is sent.
        // Qiniu's hash is its etag, a URL-safe Base64 string built from SHA-1 digests, so the two
        // never look alike.
        String hash = sha1(file);
        String key = form.containsKey("key") ? new String(form.get("key"), UTF_8) : hash;
        // Any file already under the same key is overwritten. Qiniu, given a bucket-only scope as
        // in this policy, refuses an existing key with different content (status 614).
        files.put(key, file);
        reply.put("key", key);
        reply.put("hash", hash);
      }
    }
    send(ex, status, "application/json", gson.toJson(reply).getBytes(UTF_8));
  }

  private static Map<String, byte[]> multipart(byte[] body, String boundary) {
    Map<String, byte[]> out = new HashMap<>();
    byte[] delim = ("--" + boundary).getBytes(ISO_8859_1);
    int at = indexOf(body, delim, 0);
    while (at >= 0) {
      int start = at + delim.length + 2; // past the boundary line's CRLF
      int next = indexOf(body, delim, start);
      if (next < 0) break;
      int headEnd = indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), start);
      if (headEnd > 0 && headEnd < next) {
        String head = new String(body, start, headEnd - start, UTF_8);
        Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
        if (m.find()) out.put(m.group(1), Arrays.copyOfRange(body, headEnd + 4, next - 2));
      }
      at = next;
    }
    return out;
  }

  private static int indexOf(byte[] a, byte[] b, int from) {
    outer:
    for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
      for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
      return i;
    }
    return -1;
  }

  Map<String, Object> versionInfo() {
    JsonObject v = store.seed.getAsJsonObject("version");
    return Store.m("version", v.get("version").getAsString(), "link", baseUrl() + "app/huotui.apk",
        "description", v.get("description").getAsString(), "is_forced", v.get("is_forced").getAsInt());
  }

  private static Map<String, String> query(HttpExchange ex) throws IOException {
    Map<String, String> q = new LinkedHashMap<>();
    String raw = ex.getRequestURI().getRawQuery();
    if (raw == null) return q;
    for (String pair : raw.split("&")) {
      if (pair.isEmpty()) continue;
      int eq = pair.indexOf('=');
      String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
      q.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
    }
    return q;
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
    return out.toByteArray();
  }

  private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(body);
    }
  }

  /** A small solid-colour PNG standing in for seed pictures and video frames. */
  private static byte[] placeholderPng(String key) throws IOException {
    BufferedImage img = new BufferedImage(72, 128, BufferedImage.TYPE_INT_RGB);
    int rgb = Color.HSBtoRGB((key.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
    for (int x = 0; x < img.getWidth(); x++) for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, rgb);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(img, "png", out);
    return out.toByteArray();
  }

  private static String sha1(byte[] b) {
    try {
      StringBuilder s = new StringBuilder();
      for (byte x : MessageDigest.getInstance("SHA-1").digest(b)) s.append(String.format("%02x", x));
      return s.toString();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }
}
