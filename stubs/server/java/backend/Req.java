/*
* Stand-in for the app's backend (not the real server): one API request, with its query, JSON
* body, path numbers and the user its token names.
*/
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

final class Req {
  final Map<String, String> query;
  final JsonObject body;
  final List<Integer> ids;
  final Store.User viewer; // null when no valid token came

  Req(Map<String, String> query, JsonObject body, List<Integer> ids, Store.User viewer) {
    this.query = query;
    this.body = body;
    this.ids = ids;
    this.viewer = viewer;
  }

  /** The signed-in user; 4001 when the token is missing or unknown. */
  Store.User user() {
    if (viewer == null) throw new ApiError(4001, "登录已过期，请重新登录");
    return viewer;
  }

  int id(int i) {
    return ids.get(i);
  }

  /** A value from the JSON body, else from the query; null when absent or empty. */
  String str(String key) {
    String s = null;
    JsonElement e = body.get(key);
    if (e != null && !e.isJsonNull()) s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
    else if (query.containsKey(key)) s = query.get(key);
    return s == null || s.trim().isEmpty() ? null : s.trim();
  }

  String need(String key, String label) {
    String s = str(key);
    if (s == null) throw new ApiError(4022, "请输入" + label);
    return s;
  }

  int integer(String key, int def) {
    String s = str(key);
    if (s == null) return def;
    try {
      return new BigDecimal(s).intValueExact();
    } catch (ArithmeticException | NumberFormatException e) {
      throw new ApiError(4022, key + " 必须是整数");
    }
  }

  BigDecimal amount(String key) {
    try {
      BigDecimal d = new BigDecimal(need(key, "数量"));
      if (d.signum() <= 0) throw new NumberFormatException();
      return d;
    } catch (NumberFormatException e) {
      throw new ApiError(4022, "数量不正确");
    }
  }
}
