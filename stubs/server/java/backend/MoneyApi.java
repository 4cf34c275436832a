/*
* Stand-in for the app's backend (not the real server): wallets and their logs, conversion,
* withdrawal, gifts, the rookie reward, one-yuan activities, invitations, and the settings-like
* endpoints (config, ads, certification, feedback, upload token, app version).
*/
package backend;

import backend.Store.Activity;
import backend.Store.Log;
import backend.Store.User;
import backend.Store.Video;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.*;

import static backend.Store.m;
import static backend.Store.money;

final class MoneyApi {
  private final Store s;
  private final ApiServer server;
  private final JsonObject config;

  MoneyApi(Store s, ApiServer server) {
    this.s = s;
    this.server = server;
    this.config = s.seed.getAsJsonObject("config");
  }

  void routes(ApiServer a) {
    a.route("GET", "api/wallets", r -> {
      String cur = currency(r.str("currency"));
      return m("currency", cur, "balance", money(s.balance(r.user(), cur)));
    });
    a.route("GET", "api/wallets/logs", r -> {
      User u = r.user();
      String cur = currency(r.str("currency")), action = r.str("action");
      List<Object> out = new ArrayList<>();
      for (int i = s.logs.size() - 1; i >= 0; i--) {
        Log l = s.logs.get(i);
        if (l.userId == u.id && l.currency.equals(cur) && (action == null
            || l.action == (action.equals("income") ? 1 : 2))) out.add(s.logView(l));
      }
      return Store.page(out, r.integer("offset", 0), r.integer("limit", 20));
    });
    a.route("POST", "api/conversion/dstt", r -> convert(r, "hd", "dstt", "hd_to_dstt"));
    a.route("POST", "api/conversion/hd", r -> convert(r, "dstt", "hd", "dstt_to_hd"));
    a.route("POST", "api/withdrawal", this::withdraw);
    a.route("GET", "api/items", r -> seedList("gifts"));
    a.route("POST", "api/items/{}/videos/{}", this::reward);
    a.route("GET", "api/rookie/details", r -> rookie(r.user()));
    a.route("POST", "api/rookie/receive", r -> {
      User u = r.user();
      Map<String, Object> d = rookie(u);
      if ((Boolean) d.get("receive_status")) throw new ApiError(4022, "今日已领取");
      if ((Integer) d.get("receive_number") >= (Integer) d.get("receive_upper")) throw new ApiError(4022, "奖励已领完");
      u.rookieClaims++;
      u.rookieDay = LocalDate.now().toString();
      s.change(u, "hd", 1, BigDecimal.valueOf((Integer) d.get("num")), "新手奖励", "rookie:receive", 0);
      return rookie(u);
    });
    a.route("GET", "api/activities", r -> {
      int id = r.integer("id", 0);
      Activity act = null;
      for (Activity x : s.activities.values()) if (id > 0 ? x.id == id : act == null || x.status == 1 && act.status != 1) act = x;
      if (act == null) throw new ApiError(4044, "活动不存在");
      return activityView(act, r.viewer);
    });
    a.route("POST", "api/activities/{}/buy", this::buy);
    a.route("GET", "api/activities/codes", r -> {
      User u = r.user();
      int only = r.integer("activity_id", 0);
      List<Object> out = new ArrayList<>();
      for (Activity act : s.activities.values()) {
        if (only > 0 && act.id != only) continue;
        for (String[] c : act.codes) if (c[0].equals(String.valueOf(u.id)))
          out.add(m("activity_id", act.id, "code", c[1], "created_at", c[2]));
      }
      Collections.reverse(out);
      return Store.page(out, r.integer("offset", 0), r.integer("limit", 20));
    });
    a.route("GET", "api/invite/count", r -> {
      int direct = 0, indirect = 0, me = r.user().id;
      for (User u : s.users.values()) {
        if (u.inviterId == me) direct++;
        else if (s.users.containsKey(u.inviterId) && s.users.get(u.inviterId).inviterId == me) indirect++;
      }
      return m("direct_count", direct, "indirect_count", indirect);
    });
    a.route("GET", "api/invite/records", this::inviteRecords);
    a.route("GET", "api/config", r -> configView());
    a.route("GET", "api/ad/pos", r -> seedList("adspaces"));
    a.route("GET", "api/ads/{}/list", r -> {
      List<Object> out = new ArrayList<>();
      for (JsonElement e : s.seed.getAsJsonArray("ads")) {
        JsonObject ad = e.getAsJsonObject();
        if (ad.get("pos_id").getAsInt() != r.id(0)) continue;
        JsonObject copy = ad.deepCopy(); // images as full URLs: the splash shows them as they come
        copy.addProperty("image", server.cdnDomain() + "/" + ad.get("image").getAsString());
        out.add(copy);
      }
      return out;
    });
    a.route("GET", "api/certification", r -> {
      Store.Cert c = s.certs.get(r.user().id);
      if (c == null) throw new ApiError(4044, "尚未提交实名认证");
      return m("status", c.status, "name", c.name, "number", c.number, "fpic", c.fpic, "bpic", c.bpic);
    });
    a.route("POST", "api/certification", r -> certify(r, false));
    a.route("PUT", "api/certification", r -> certify(r, true));
    a.route("POST", "api/feedback", r -> {
      s.feedbacks.add(m("user_id", r.user().id, "content", r.need("content", "反馈内容"),
          "contact", r.str("contact"), "created_at", Store.now()));
      return null;
    });
    a.route("GET", "api/upload/token", r -> {
      r.user();
      return m("token", server.newUploadToken(), "upload_url", server.baseUrl(),
          "upload_host", server.baseUrl().replaceAll("^http://|/$", ""), "domain", server.cdnDomain());
    });
    a.route("GET", "api/version/*", r -> server.versionInfo());
  }

  private static String currency(String c) {
    if (c == null || !(c.equalsIgnoreCase("hd") || c.equalsIgnoreCase("dstt"))) throw new ApiError(4022, "currency 须为 hd 或 dstt");
    return c.toLowerCase(Locale.ROOT);
  }

  private List<Object> seedList(String key) {
    List<Object> out = new ArrayList<>();
    for (JsonElement e : s.seed.getAsJsonArray(key)) out.add(e);
    return out;
  }

  private Object convert(Req r, String from, String to, String rateKey) {
    User u = r.user();
    BigDecimal num = r.amount("num");
    s.checkPay(u, r.str("pay_pass"));
    JsonObject c = config.getAsJsonObject("conversion");
    if (num.compareTo(c.get("min").getAsBigDecimal()) < 0) throw new ApiError(4022, "最低闪兑数为" + c.get("min").getAsString());
    if (num.compareTo(s.balance(u, from)) > 0) throw new ApiError(4022, "余额不足");
    BigDecimal got = num.multiply(c.get(rateKey).getAsBigDecimal());
    String title = from.equals("hd") ? "火豆闪兑DSTT" : "DSTT闪兑火豆";
    s.change(u, from, 2, num, title, "conversion:" + to, 0);
    s.change(u, to, 1, got, title, "conversion:" + to, 0);
    return m("num", money(num), "amount", money(got));
  }

  private Object withdraw(Req r) {
    User u = r.user();
    BigDecimal num = r.amount("num");
    s.checkPay(u, r.str("pay_pass"));
    if (u.cerStatus != 1) throw new ApiError(1002, "需要实名认证");
    String address = r.str("address") != null ? r.str("address") : u.withdrawAddress;
    if (address == null || u.withdrawAddress == null) throw new ApiError(4022, "请先绑定提币地址");
    JsonObject w = config.getAsJsonObject("withdrawal");
    if (num.compareTo(w.get("user_min").getAsBigDecimal()) < 0) throw new ApiError(4022, "最低提币数为" + w.get("user_min").getAsString());
    if (num.compareTo(u.dstt) > 0) throw new ApiError(4022, "余额不足");
    Log l = s.change(u, "dstt", 2, num, "提币", "withdrawal:apply", 0);
    l.status = 0;
    return m("id", l.id, "amount", money(num), "address", address, "address_qr", r.str("address_qr"),
        "status", 0, "created_at", l.createdAt);
  }

  private Object reward(Req r) {
    User u = r.user();
    JsonObject gift = null;
    for (JsonElement e : s.seed.getAsJsonArray("gifts")) if (e.getAsJsonObject().get("id").getAsInt() == r.id(0)) gift = e.getAsJsonObject();
    if (gift == null) throw new ApiError(4044, "礼物不存在");
    Video v = s.videos.get(r.id(1));
    if (v == null) throw new ApiError(4044, "视频不存在");
    if (v.userId == u.id) throw new ApiError(4022, "不能打赏自己的作品");
    s.checkPay(u, r.str("pay_pass"));
    BigDecimal price = gift.get("price").getAsBigDecimal();
    if (price.compareTo(u.hd) > 0) throw new ApiError(4022, "火豆余额不足");
    String name = gift.get("name").getAsString();
    s.change(u, "hd", 2, price, "打赏" + name, "reward:send", v.id);
    s.change(s.user(v.userId), "hd", 1, price, "收到打赏" + name, "reward:receive", v.id);
    Store.Notice n = s.notice(v.userId, u.id, "reward", v.id, "video", v);
    n.extra.put("reward_num", money(price));
    return m("balance", money(u.hd));
  }

  private Map<String, Object> rookie(User u) {
    JsonObject c = config.getAsJsonObject("rookie");
    return m("num", c.get("num").getAsInt(), "receive_number", u.rookieClaims,
        "receive_status", LocalDate.now().toString().equals(u.rookieDay),
        "receive_rule", c.get("rule").getAsString(), "receive_upper", c.get("upper").getAsInt());
  }

  private Map<String, Object> activityView(Activity act, User viewer) {
    Map<String, Object> m = m("id", act.id, "price", act.price, "num", act.num, "buy_num", act.codes.size(),
        "max_num", act.maxNum, "status", act.status, "rule", act.rule, "reward", act.reward,
        "user_id", viewer == null ? 0 : viewer.id, "code", act.winningCode);
    if (act.winningCode != null) m.put("activity_code", m("user_id", act.winnerId, "code", act.winningCode));
    return m;
  }

  private Object buy(Req r) {
    User u = r.user();
    Activity act = s.activities.get(r.id(0));
    if (act == null) throw new ApiError(4044, "活动不存在");
    int num = r.integer("num", 1);
    s.checkPay(u, r.str("pay_pass"));
    if (act.status != 1) throw new ApiError(4022, "本期已开奖");
    if (num < 1 || num > act.num - act.codes.size()) throw new ApiError(4022, "剩余份数不足");
    int held = 0;
    for (String[] c : act.codes) if (c[0].equals(String.valueOf(u.id))) held++;
    if (act.maxNum > 0 && held + num > act.maxNum) throw new ApiError(4022, "每人最多购买" + act.maxNum + "份");
    BigDecimal cost = BigDecimal.valueOf((long) num * act.price);
    if (cost.compareTo(u.hd) > 0) throw new ApiError(4022, "火豆余额不足");
    s.change(u, "hd", 2, cost, "一元购：" + act.reward.get("name").getAsString(), "activity:buy", act.id);
    for (int i = 0; i < num; i++) act.codes.add(new String[]{String.valueOf(u.id), String.valueOf(10000001 + act.codes.size()), Store.now()});
    if (act.codes.size() == act.num) { // all sold: draw
      String[] win = act.codes.get(s.random.nextInt(act.codes.size()));
      act.status = 2;
      act.winnerId = Integer.parseInt(win[0]);
      act.winningCode = win[1];
      s.notice(act.winnerId, 0, "system", act.id, "activity", null).system =
          "恭喜您在一元购「" + act.reward.get("name").getAsString() + "」中奖，中奖码：" + win[1];
    }
    return activityView(act, u);
  }

  private Object inviteRecords(Req r) {
    User me = r.user();
    int level = r.integer("level", 1);
    List<Object> out = new ArrayList<>();
    for (User u : s.users.values()) {
      User inviter = s.users.get(u.inviterId);
      boolean keep = level == 2 ? inviter != null && inviter.inviterId == me.id : u.inviterId == me.id;
      if (!keep) continue;
      BigDecimal earned = BigDecimal.ZERO;
      for (Log l : s.logs) if (l.userId == me.id && l.type.startsWith("invite:") && l.refId == u.id) earned = earned.add(l.amount);
      out.add(m("id", u.id, "avatar", u.avatar, "name", u.name, "number", Store.number(u),
          "created_at", u.createdAt, "amount", money(earned)));
    }
    Collections.reverse(out);
    return Store.page(out, r.integer("offset", 0), r.integer("limit", 20));
  }

  /** ApiConfig: the seed's config texts and numbers, this server's file base and invite page. */
  private Object configView() {
    JsonObject c = config.deepCopy();
    c.addProperty("cdn_domain", server.cdnDomain());
    c.add("invite", new Gson().toJsonTree(m("url", server.baseUrl() + "invite")));
    return c;
  }

  private Object certify(Req r, boolean update) {
    User u = r.user();
    Store.Cert c = s.certs.get(u.id);
    if (!update && c != null && c.status != 2) throw new ApiError(4022, c.status == 1 ? "已通过实名认证" : "实名认证审核中");
    if (update && (c == null || c.status == 1)) throw new ApiError(4022, c == null ? "尚未提交实名认证" : "已通过实名认证");
    String number = r.need("number", "身份证号");
    if (!number.matches("\\d{17}[\\dXx]")) throw new ApiError(4022, "身份证号格式不正确");
    c = new Store.Cert();
    c.name = r.need("name", "真实姓名");
    c.number = number;
    c.fpic = r.need("fpic", "身份证正面照");
    c.bpic = r.need("bpic", "身份证反面照");
    c.status = u.cerStatus = 0;
    s.certs.put(u.id, c);
    return null;
  }
}
