/*
* Stand-in for the app's backend (not the real server): accounts and people. Verification codes,
* register, login, passwords, the current user and profile, and following.
*/
package backend;

import backend.Store.User;

import java.util.ArrayList;
import java.util.List;

import static backend.Store.m;

final class AccountApi {
  private final Store s;

  AccountApi(Store s) {
    this.s = s;
  }

  void routes(ApiServer a) {
    a.route("POST", "api/verification-codes", this::sendCode);
    a.route("GET", "api/verification-codes/check", r -> {
      String phone = r.str("phone") != null ? r.str("phone") : r.user().phone;
      return m("ok", s.codeMatches(phone, r.need("scene", "场景"), r.need("code", "验证码")));
    });
    a.route("POST", "api/user/register", this::register);
    a.route("POST", "api/user/login", this::login);
    a.route("POST", "api/user/forget-password", r -> {
      User u = s.byPhone(phone(r));
      if (u == null) throw new ApiError(4022, "该手机号未注册");
      String pass = newPassword(r);
      s.useCode(u.phone, "update-login-pass", r.need("code", "验证码"));
      u.password = pass;
      return null;
    });
    a.route("GET", "api/user", r -> s.userView(r.user(), r.user(), true));
    a.route("PATCH", "api/user", this::updateProfile);
    a.route("PATCH", "api/user/password", r -> {
      User u = r.user();
      if (!u.password.equals(r.need("old_password", "原密码"))) throw new ApiError(4022, "原密码错误");
      u.password = newPassword(r);
      return null;
    });
    a.route("PATCH", "api/user/paypassword", r -> {
      User u = r.user();
      String pass = r.need("password", "支付密码");
      if (!pass.matches("\\d{6}")) throw new ApiError(4022, "支付密码须为6位数字");
      s.useCode(u.phone, "set-pay-pass", r.need("code", "验证码"));
      u.payPass = pass;
      return null;
    });
    a.route("PATCH", "api/user/withdraw-address", r -> {
      User u = r.user();
      u.withdrawAddress = r.need("address", "提币地址");
      u.withdrawAddressQr = r.str("address_qr");
      return s.userView(u, u, true);
    });
    a.route("GET", "api/users/{}", r -> s.userView(s.user(r.id(0)), r.viewer, r.viewer != null && r.viewer.id == r.id(0)));
    a.route("GET", "api/users", r -> {
      String name = r.str("username");
      List<Object> out = new ArrayList<>();
      if (name != null) for (User u : s.users.values())
        if (u.name.contains(name) || Store.number(u).equals(name)) out.add(s.userView(u, r.viewer, false));
      return out;
    });
    a.route("GET", "api/users/{}/follows", r -> {
      User owner = s.user(r.id(0));
      List<Object> out = new ArrayList<>();
      if ("fans".equals(r.str("type"))) {
        for (User u : s.users.values()) if (u.follows.contains(owner.id)) out.add(s.userView(u, r.viewer, false));
      } else {
        for (int id : owner.follows) out.add(s.userView(s.user(id), r.viewer, false));
      }
      return Store.page(out, r.integer("offset", 0), r.integer("limit", 20));
    });
    a.route("POST", "api/users/{}/follows", r -> {
      User me = r.user(), other = s.user(r.id(0));
      if (me.id == other.id) throw new ApiError(4022, "不能关注自己");
      if (me.follows.add(other.id)) s.notice(other.id, me.id, "follow", me.id, "user", null);
      return null;
    });
    a.route("DELETE", "api/users/{}/follows", r -> {
      r.user().follows.remove(s.user(r.id(0)).id);
      return null;
    });
    a.route("DELETE", "api/users/{}/fans", r -> {
      s.user(r.id(0)).follows.remove(r.user().id);
      return null;
    });
  }

  private static String phone(Req r) {
    String p = r.need("phone", "手机号");
    if (!p.matches("1\\d{10}")) throw new ApiError(4022, "手机号格式不正确");
    return p;
  }

  private static String newPassword(Req r) {
    String p = r.need("password", "密码");
    if (p.length() < 6 || p.length() > 20) throw new ApiError(4022, "密码长度须为6-20位");
    if (!p.equals(r.str("password_confirmation"))) throw new ApiError(4022, "两次输入的密码不一致");
    return p;
  }

  /** Sends a code to the phone given, or, with none given, to the signed-in user's phone. */
  private Object sendCode(Req r) {
    String scene = r.need("scene", "场景");
    String phone = r.str("phone") == null ? r.user().phone : phone(r);
    boolean known = s.byPhone(phone) != null;
    if (scene.equals("register") && known) throw new ApiError(4022, "该手机号已注册");
    if ((scene.equals("login") || scene.equals("update-login-pass")) && !known) throw new ApiError(4022, "该手机号未注册");
    // These codes are asked for behind the captcha, whose result comes along.
    if ((scene.equals("login") || scene.equals("update-login-pass")) && !r.body.has("ticket")) throw new ApiError(4022, "请先完成安全验证");
    s.sendSms(phone, scene);
    return null;
  }

  private Object register(Req r) {
    String phone = phone(r);
    if (s.byPhone(phone) != null) throw new ApiError(4022, "该手机号已注册");
    String pass = newPassword(r);
    String invite = r.str("invite_code");
    User inviter = invite == null ? null : s.byCode(invite);
    if (invite != null && inviter == null) throw new ApiError(4022, "邀请码不存在");
    s.useCode(phone, "register", r.need("code", "验证码"));
    return m("token", token(s.newUser(phone, pass, inviter)));
  }

  private Object login(Req r) {
    User u = s.byPhone(phone(r));
    if ("code".equals(r.str("type"))) {
      if (u == null) throw new ApiError(4022, "该手机号未注册");
      s.useCode(u.phone, "login", r.need("code", "验证码"));
    } else if (u == null || !u.password.equals(r.need("password", "密码"))) {
      throw new ApiError(4022, "手机号或密码错误");
    }
    return m("token", token(u));
  }

  private String token(User u) {
    String t = s.randomCode("abcdef0123456789", 40);
    s.tokens.put(t, u.id);
    return t;
  }

  /** PATCH api/user with query keys name, sign, gender, avatar. */
  private Object updateProfile(Req r) {
    User u = r.user();
    String name = r.str("name"), sign = r.str("sign");
    if (name != null) {
      if (name.length() > 10) throw new ApiError(4022, "昵称最多10个字");
      u.name = name;
    }
    if (sign != null) {
      if (sign.length() > 30) throw new ApiError(4022, "签名最多30个字");
      u.sign = sign;
    }
    if (r.str("gender") != null) {
      int g = r.integer("gender", 0);
      if (g < 0 || g > 2) throw new ApiError(4022, "性别不正确");
      u.gender = g;
    }
    if (r.str("avatar") != null) u.avatar = r.str("avatar");
    return s.userView(u, u, true);
  }
}
