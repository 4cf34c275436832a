/*
* Stand-in for the app's backend (not the real server): videos, topics, likes, comments and
* replies, and the notifications they make.
*/
package backend;

import backend.Store.Comment;
import backend.Store.Notice;
import backend.Store.User;
import backend.Store.Video;

import java.util.*;

import static backend.Store.m;

final class ContentApi {
  private static final int REPLY_PREVIEW = 2;
  private static final Map<String, List<String>> GROUPS = new LinkedHashMap<>();

  static {
    GROUPS.put("like", Collections.singletonList("like"));
    GROUPS.put("follow", Collections.singletonList("follow"));
    GROUPS.put("reward", Collections.singletonList("reward"));
    GROUPS.put("system", Collections.singletonList("system"));
    GROUPS.put("comment", Arrays.asList("comment", "reply"));
  }

  private final Store s;

  ContentApi(Store s) {
    this.s = s;
  }

  void routes(ApiServer a) {
    a.route("GET", "api/videos", this::videos);
    a.route("POST", "api/videos", this::publish);
    a.route("DELETE", "api/videos/{}", r -> {
      Video v = ownVideo(r);
      s.videos.remove(v.id);
      s.comments.values().removeIf(c -> c.videoId == v.id);
      s.likes.remove("video:" + v.id);
      return null;
    });
    a.route("PATCH", "api/videos/{}/download-count", r -> {
      Video v = video(r.id(0));
      return m("download_num", ++v.downloads);
    });
    a.route("GET", "api/topics", r -> {
      String name = r.str("name");
      List<String> out = new ArrayList<>();
      for (String t : s.topics) if (name == null || t.contains(name)) out.add(t);
      return out;
    });
    a.route("POST", "api/likes", r -> like(r, true));
    a.route("DELETE", "api/likes", r -> like(r, false));
    a.route("GET", "api/comments", r -> list(r, 0, r.integer("video_id", 0)));
    a.route("GET", "api/replies", r -> list(r, r.integer("comment_id", 0), 0));
    a.route("POST", "api/comments", r -> {
      Video v = video(r.integer("video_id", 0));
      Comment c = add(r, v.id, 0, v.userId);
      if (v.userId != c.userId) s.notice(v.userId, c.userId, "comment", c.id, "video", v).extra.put("comment_content", c.content);
      return s.commentView(c, r.viewer, REPLY_PREVIEW);
    });
    a.route("POST", "api/replies", r -> {
      Comment parent = comment(r.integer("comment_id", 0));
      int target = r.integer("target_user_id", parent.userId);
      s.user(target);
      Comment c = add(r, parent.videoId, parent.id, target);
      if (target != c.userId) {
        Notice n = s.notice(target, c.userId, "reply", c.id, "comment", s.videos.get(c.videoId));
        n.extra.put("comment_content", parent.content);
        n.extra.put("reply_content", c.content);
      }
      return s.commentView(c, r.viewer, 0);
    });
    a.route("DELETE", "api/comments/{}", r -> deleteComment(r, false));
    a.route("DELETE", "api/replies/{}", r -> deleteComment(r, true));
    a.route("GET", "api/notifies/unread", r -> {
      User u = r.user();
      Map<String, Object> out = new LinkedHashMap<>();
      for (Map.Entry<String, List<String>> g : GROUPS.entrySet()) {
        int unread = 0;
        Notice newest = null;
        for (Notice n : s.notices) {
          if (n.userId != u.id || !g.getValue().contains(n.action)) continue;
          if (!n.read) unread++;
          newest = n;
        }
        out.put(g.getKey(), m("unread", unread, "newest", newest == null ? null : s.noticeView(newest)));
      }
      return out;
    });
    a.route("GET", "api/notifies", r -> {
      List<Object> out = new ArrayList<>();
      List<Notice> mine = notices(r);
      for (int i = mine.size() - 1; i >= 0; i--) out.add(s.noticeView(mine.get(i)));
      return Store.page(out, r.integer("offset", 0), r.integer("limit", 20));
    });
    a.route("GET", "api/notifies/read", r -> {
      for (Notice n : notices(r)) n.read = true;
      return null;
    });
    a.route("DELETE", "api/notifies", r -> {
      s.notices.removeAll(notices(r));
      return null;
    });
  }

  private Video video(int id) {
    Video v = s.videos.get(id);
    if (v == null) throw new ApiError(4044, "视频不存在");
    return v;
  }

  private Video ownVideo(Req r) {
    Video v = video(r.id(0));
    if (v.userId != r.user().id) throw new ApiError(4033, "只能删除自己的作品");
    return v;
  }

  private Comment comment(int id) {
    Comment c = s.comments.get(id);
    if (c == null) throw new ApiError(4044, "评论不存在");
    return c;
  }

  /** GET api/videos: by video_id, keywords, user_id (type "like": what the user liked), or type. */
  private Object videos(Req r) {
    String type = r.str("type"), keywords = r.str("keywords");
    int videoId = r.integer("video_id", 0), userId = r.integer("user_id", 0);
    User follower = "follow".equals(type) ? r.user() : null;
    List<Object> out = new ArrayList<>();
    for (Video v : s.videos.values()) { // newest first
      boolean keep;
      if (videoId > 0) keep = v.id == videoId;
      else if (keywords != null) keep = v.intro.contains(keywords) || v.topics.contains(keywords)
          || s.user(v.userId).name.contains(keywords);
      else if (userId > 0) keep = "like".equals(type) ? s.likers("video", v.id).contains(userId) : v.userId == userId;
      else if (follower != null) keep = follower.follows.contains(v.userId);
      else keep = true;
      if (keep) out.add(s.videoView(v, r.viewer));
    }
    return Store.page(out, r.integer("offset", 0), r.integer("limit", 20));
  }

  private Object publish(Req r) {
    Video v = new Video();
    v.userId = r.user().id;
    v.url = r.need("url", "视频地址");
    v.cover = r.str("cover") != null ? r.str("cover") : v.url + "?vframe/jpg/offset/1";
    v.intro = r.str("intro") != null ? r.str("intro") : "";
    v.width = r.str("width");
    v.height = r.str("height");
    v.size = r.str("size");
    if (r.str("topics") != null) for (String t : r.str("topics").split(",")) {
      if (!t.trim().isEmpty()) {
        v.topics.add(t.trim());
        s.topics.add(t.trim());
      }
    }
    v.createdAt = Store.now();
    v.id = s.nextId++;
    s.videos.put(v.id, v);
    return s.videoView(v, r.viewer);
  }

  /** POST/DELETE api/likes {target_id, target_type: like:video | like:comment | like:reply}. */
  private Object like(Req r, boolean on) {
    User u = r.user();
    String type = r.need("target_type", "target_type").replaceFirst("^like:", "");
    int id = r.integer("target_id", 0);
    Video video;
    int owner;
    String content = null;
    if (type.equals("video")) {
      video = video(id);
      owner = video.userId;
    } else if (type.equals("comment") || type.equals("reply")) {
      Comment c = comment(id);
      video = s.videos.get(c.videoId);
      owner = c.userId;
      content = c.content;
    } else {
      throw new ApiError(4022, "target_type 不正确");
    }
    Set<Integer> likers = s.likers(type, id);
    if (!on) likers.remove(u.id);
    else if (likers.add(u.id) && owner != u.id) {
      // Likes of comments and of replies both read as "comment" likes in the notice.
      Notice n = s.notice(owner, u.id, "like", id, type.equals("video") ? "video" : "comment", video);
      if (content != null) n.extra.put("comment_content", content);
    }
    return m("praise_num", likers.size(), "is_liked", likers.contains(u.id));
  }

  private Comment add(Req r, int videoId, int parentId, int targetUserId) {
    Comment c = new Comment();
    c.userId = r.user().id;
    c.content = r.need("content", "内容");
    if (c.content.length() > 200) throw new ApiError(4022, "内容最多200个字");
    c.videoId = videoId;
    c.parentId = parentId;
    c.targetUserId = targetUserId;
    c.createdAt = Store.now();
    c.id = s.nextId++;
    s.comments.put(c.id, c);
    return c;
  }

  /** Comments of a video, newest first, or replies of a comment, oldest first; "after" is the last id shown. */
  private Object list(Req r, int parentId, int videoId) {
    int after = r.integer("after", 0), limit = r.integer("limit", 20);
    List<Comment> all = new ArrayList<>();
    for (Comment c : s.comments.values()) {
      if (c.parentId != parentId || (parentId == 0 && c.videoId != videoId)) continue;
      if (after <= 0 || (parentId == 0 ? c.id < after : c.id > after)) all.add(c);
    }
    if (parentId == 0) Collections.reverse(all);
    List<Object> out = new ArrayList<>();
    for (Comment c : Store.page(all, 0, limit)) out.add(s.commentView(c, r.viewer, REPLY_PREVIEW));
    return out;
  }

  private Object deleteComment(Req r, boolean reply) {
    Comment c = comment(r.id(0));
    if ((c.parentId != 0) != reply) throw new ApiError(4044, reply ? "回复不存在" : "评论不存在");
    if (c.userId != r.user().id) throw new ApiError(4033, "只能删除自己的评论");
    s.comments.values().removeIf(x -> x.id == c.id || x.parentId == c.id);
    return null;
  }

  private List<Notice> notices(Req r) {
    User u = r.user();
    Set<String> actions = new HashSet<>();
    String types = r.str("types");
    for (String t : (types == null ? String.join(",", GROUPS.keySet()) : types).split(",")) {
      actions.add(t.trim());
      if (GROUPS.containsKey(t.trim())) actions.addAll(GROUPS.get(t.trim()));
    }
    List<Notice> out = new ArrayList<>();
    for (Notice n : s.notices) if (n.userId == u.id && actions.contains(n.action)) out.add(n);
    return out;
  }
}
