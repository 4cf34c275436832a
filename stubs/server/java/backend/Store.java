/*
* Stand-in for the app's backend (not the real server): the state it keeps in memory, the seed
* it starts from, and the JSON views of that state that the endpoints send.
*/
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;

final class Store {
  /** Seed users carry id, phone, password, payPass, name, avatar, sign, gender, cerStatus, inviterId, follows, hd, dstt, withdrawAddress. */
  static final class User {
    int id, gender, cerStatus = -1, rookieClaims, inviterId;
    String phone, password, payPass, name, avatar = "", sign = "", code, createdAt;
    String withdrawAddress, withdrawAddressQr, rookieDay;
    BigDecimal hd = BigDecimal.ZERO, dstt = BigDecimal.ZERO;
    Set<Integer> follows = new LinkedHashSet<>();
  }

  static final class Video {
    int id, userId, downloads;
    String url, cover, intro, width = "720", height = "1280", size, createdAt;
    List<String> topics = new ArrayList<>();
  }

  /** A comment (parentId 0) or a reply to comment parentId. */
  static final class Comment {
    int id, videoId, userId, parentId, targetUserId;
    String content, createdAt;
  }

  static final class Notice {
    int id, userId, senderId, targetId;
    boolean read;
    String action, targetType, system, createdAt;
    Map<String, Object> extra = new LinkedHashMap<>();
  }

  static final class Log {
    int id, userId, action, status = 1, refId;
    String currency, title, type, createdAt;
    BigDecimal amount;
  }

  static final class Activity {
    int id, price, num, maxNum, status = 1, winnerId;
    String rule, winningCode;
    JsonObject reward;
    List<String[]> codes = new ArrayList<>(); // {userId, code, createdAt}
  }

  static final class Cert {
    int status;
    String name, number, fpic, bpic;
  }

  final Random random = new SecureRandom();
  final JsonObject seed;
  final Map<Integer, User> users = new LinkedHashMap<>();
  final Map<String, Integer> tokens = new HashMap<>();
  final Map<String, String[]> codes = new HashMap<>(); // phone|scene -> {code, expiry millis}
  final Map<String, String> lastSms = new HashMap<>();
  final Map<Integer, Video> videos = new TreeMap<>(Comparator.reverseOrder()); // newest first
  final Map<Integer, Comment> comments = new TreeMap<>();
  final Map<String, Set<Integer>> likes = new HashMap<>(); // "video:3" -> user ids
  final List<Notice> notices = new ArrayList<>();
  final List<Log> logs = new ArrayList<>();
  final Map<Integer, Activity> activities = new LinkedHashMap<>();
  final Map<Integer, Cert> certs = new HashMap<>();
  final List<Map<String, Object>> feedbacks = new ArrayList<>();
  final Set<String> topics = new LinkedHashSet<>();
  int nextId = 100;

  Store() {
    Gson gson = new Gson();
    try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
      seed = gson.fromJson(r, JsonObject.class);
    } catch (Exception e) {
      throw new IllegalStateException("backend/seed.json not found on the class path", e);
    }
    for (JsonElement e : seed.getAsJsonArray("topics")) topics.add(e.getAsString());
    for (JsonElement e : seed.getAsJsonArray("users")) {
      User u = gson.fromJson(e, User.class);
      BigDecimal hd = u.hd, dstt = u.dstt;
      u.hd = u.dstt = BigDecimal.ZERO;
      join(u, users.get(u.inviterId));
      if (hd.signum() > 0) change(u, "hd", 1, hd, "系统赠送", "system:grant", 0);
      if (dstt.signum() > 0) change(u, "dstt", 1, dstt, "系统赠送", "system:grant", 0);
      if (u.cerStatus >= 0) {
        Cert c = certs.computeIfAbsent(u.id, k -> new Cert());
        c.status = u.cerStatus;
        c.name = u.name;
        c.number = "110101199001011234";
        c.fpic = c.bpic = "seed/idcard.png";
      }
    }
    for (JsonElement e : seed.getAsJsonArray("videos")) {
      Video v = gson.fromJson(e, Video.class);
      v.id = nextId++;
      v.createdAt = now();
      videos.put(v.id, v);
    }
    for (JsonElement e : seed.getAsJsonArray("activities")) {
      Activity a = gson.fromJson(e, Activity.class);
      activities.put(a.id, a);
    }
  }

  // ---- users, codes, money ----

  User newUser(String phone, String password, User inviter) {
    User u = new User();
    u.id = nextId++;
    u.phone = phone;
    u.password = password;
    u.name = "火推用户" + phone.substring(phone.length() - 4);
    join(u, inviter);
    return u;
  }

  /** Adds a user: invite code, welcome notice, and the invite rewards of levels 1 and 2. */
  private void join(User u, User inviter) {
    u.createdAt = now();
    do {
      u.code = randomCode("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6);
    } while (byCode(u.code) != null);
    users.put(u.id, u);
    notice(u.id, 0, "system", 0, null, null).system = "欢迎来到火推，快去发布你的第一个作品吧！";
    if (inviter == null) return;
    u.inviterId = inviter.id;
    JsonObject reward = seed.getAsJsonObject("config").getAsJsonObject("invite_reward");
    change(inviter, "hd", 1, reward.get("level1").getAsBigDecimal(), "邀请奖励", "invite:level1", u.id);
    User second = users.get(inviter.inviterId);
    if (second != null) change(second, "hd", 1, reward.get("level2").getAsBigDecimal(), "邀请奖励", "invite:level2", u.id);
  }

  User byPhone(String phone) {
    for (User u : users.values()) if (u.phone.equals(phone)) return u;
    return null;
  }

  User byCode(String code) {
    for (User u : users.values()) if (u.code.equalsIgnoreCase(code)) return u;
    return null;
  }

  User user(int id) {
    User u = users.get(id);
    if (u == null) throw new ApiError(4044, "用户不存在");
    return u;
  }

  String randomCode(String chars, int n) {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < n; i++) b.append(chars.charAt(random.nextInt(chars.length())));
    return b.toString();
  }

  /** Makes up a code for phone and scene and "sends" it: printed, and kept for lastSms. */
  void sendSms(String phone, String scene) {
    String code = randomCode("0123456789", 6);
    codes.put(phone + "|" + scene, new String[]{code, String.valueOf(System.currentTimeMillis() + 600_000)});
    lastSms.put(phone, code);
    System.out.println("[SMS to " + phone + "] 【火推】您的验证码是" + code + "（" + scene + "），10分钟内有效。");
  }

  boolean codeMatches(String phone, String scene, String code) {
    String[] c = codes.get(phone + "|" + scene);
    return c != null && c[0].equals(code) && Long.parseLong(c[1]) > System.currentTimeMillis();
  }

  /** Checks a code and uses it up; a wrong, used or old code fails. */
  void useCode(String phone, String scene, String code) {
    if (!codeMatches(phone, scene, code)) throw new ApiError(4022, "验证码错误或已失效");
    codes.remove(phone + "|" + scene);
  }

  BigDecimal balance(User u, String currency) {
    return "hd".equals(currency) ? u.hd : u.dstt;
  }

  /** Moves amount into (action 1) or out of (action 2) a wallet, and logs it. */
  Log change(User u, String currency, int action, BigDecimal amount, String title, String type, int refId) {
    BigDecimal signed = action == 1 ? amount : amount.negate();
    if (balance(u, currency).add(signed).signum() < 0) throw new ApiError(4022, "余额不足");
    if ("hd".equals(currency)) u.hd = u.hd.add(signed);
    else u.dstt = u.dstt.add(signed);
    Log l = new Log();
    l.id = logs.size() + 1;
    l.userId = u.id;
    l.currency = currency;
    l.action = action;
    l.amount = amount;
    l.title = title;
    l.type = type;
    l.refId = refId;
    l.createdAt = now();
    logs.add(l);
    return l;
  }

  /** The pay-password check of every payment: 1000 none set, 1001 wrong. */
  void checkPay(User u, String payPass) {
    if (u.payPass == null) throw new ApiError(1000, "请先设置支付密码");
    if (!u.payPass.equals(payPass)) throw new ApiError(1001, "支付密码错误");
  }

  Notice notice(int userId, int senderId, String action, int targetId, String targetType, Video video) {
    Notice n = new Notice();
    n.id = notices.size() + 1;
    n.userId = userId;
    n.senderId = senderId;
    n.action = action;
    n.targetId = targetId;
    n.targetType = targetType;
    n.createdAt = now();
    if (video != null) {
      n.extra.put("video_id", video.id);
      n.extra.put("video_cover", video.cover);
    }
    notices.add(n);
    return n;
  }

  Set<Integer> likers(String type, int id) {
    return likes.computeIfAbsent(type + ":" + id, k -> new LinkedHashSet<>());
  }

  // ---- views ----

  Map<String, Object> userView(User u, User viewer, boolean own) {
    int praise = 0, rewards = 0, invites = 0, fans = 0;
    for (Video v : videos.values()) if (v.userId == u.id) praise += likers("video", v.id).size();
    for (Log l : logs) if (l.userId == u.id && "reward:receive".equals(l.type)) rewards++;
    for (User o : users.values()) {
      if (o.inviterId == u.id) invites++;
      if (o.follows.contains(u.id)) fans++;
    }
    Map<String, Object> m = m("id", u.id, "name", u.name, "avatar", u.avatar, "number", number(u),
        "sign", u.sign, "gender", u.gender, "cer_status", u.cerStatus, "created_at", u.createdAt,
        "fans_num", fans, "follow_num", u.follows.size(), "praise_num", praise,
        "reward_num", rewards, "invite_num", invites,
        "is_follow", viewer != null && viewer.follows.contains(u.id),
        "is_fans", viewer != null && u.follows.contains(viewer.id));
    if (own) {
      m.putAll(m("phone", u.phone, "code", u.code, "paypass_status", u.payPass != null,
          "withdraw_address", u.withdrawAddress, "withdraw_address_qr", u.withdrawAddressQr));
      User inv = users.get(u.inviterId);
      // The inviter's created_at is when this user joined through the invitation.
      if (inv != null) m.put("inviter", m("id", inv.id, "name", inv.name, "avatar", inv.avatar,
          "number", number(inv), "created_at", u.createdAt));
    }
    return m;
  }

  static String number(User u) {
    return String.valueOf(10000000 + u.id);
  }

  Map<String, Object> videoView(Video v, User viewer) {
    int comments = 0;
    for (Comment c : this.comments.values()) if (c.videoId == v.id && c.parentId == 0) comments++;
    Set<Integer> l = likers("video", v.id);
    return m("id", v.id, "user_id", v.userId, "url", v.url, "cover", v.cover, "intro", v.intro,
        "topics", v.topics, "width", v.width, "height", v.height, "size", v.size,
        "praise_num", l.size(), "comment_num", comments, "download_num", v.downloads,
        "is_like", viewer != null && l.contains(viewer.id), "created_at", v.createdAt,
        "user", userView(user(v.userId), viewer, false));
  }

  Map<String, Object> commentView(Comment c, User viewer, int previewReplies) {
    String type = c.parentId == 0 ? "comment" : "reply";
    Set<Integer> l = likers(type, c.id);
    User w = user(c.userId);
    List<Object> replies = new ArrayList<>();
    int replyNum = 0;
    if (c.parentId == 0) {
      for (Comment r : comments.values()) {
        if (r.parentId != c.id) continue;
        if (replyNum++ < previewReplies) replies.add(commentView(r, viewer, 0));
      }
    }
    return m("id", c.id, "video_id", c.videoId, "content", c.content,
        "created_at", c.createdAt, "praise_num", l.size(), "is_liked", viewer != null && l.contains(viewer.id),
        "reply_num", replyNum, "replies", replies,
        "user", m("id", w.id, "name", w.name, "avatar", w.avatar, "number", number(w)));
  }

  Map<String, Object> noticeView(Notice n) {
    Map<String, Object> m = m("id", n.id, "user_id", n.userId, "type", n.action, "action", n.action,
        "target_id", n.targetId, "target_type", n.targetType, "sender_id", n.senderId,
        "sender_role", n.senderId == 0 ? 1 : 0, "is_read", n.read ? 1 : 0, "extra", n.extra,
        "content", n.system, "created_at", n.createdAt, "updated_at", n.createdAt);
    User s = users.get(n.senderId);
    if (s != null) m.put("sender", m("id", s.id, "name", s.name, "avatar", s.avatar,
        "is_follow", user(n.userId).follows.contains(s.id)));
    if (n.system != null) m.put("system", m("content", n.system));
    return m;
  }

  Map<String, Object> logView(Log l) {
    return m("id", l.id, "title", l.title, "type", l.type, "action", l.action, "amount", money(l.amount),
        "currency", l.currency, "status", l.status, "created_at", l.createdAt);
  }

  // ---- small helpers ----

  static Map<String, Object> m(Object... kv) {
    Map<String, Object> m = new LinkedHashMap<>();
    for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
    return m;
  }

  static String money(BigDecimal d) {
    return d.setScale(2, RoundingMode.DOWN).toPlainString();
  }

  static String now() {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
  }

  static <T> List<T> page(List<T> all, int offset, int limit) {
    int from = Math.min(Math.max(offset, 0), all.size());
    return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(limit, 0))));
  }
}
