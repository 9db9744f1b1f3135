// Stand-in for the app's content/user API (index.php/humor, index.php/user, index.php/user/upload),
// the update file (ver.json), the APK download host and the avatar hosts. It is NOT the real server:
// every reply is computed from in-memory state seeded from stubs/jokes.txt. The app reaches it as an
// HTTP proxy, so requests are routed by path only and the host is ignored.
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer {
    static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String APK_NAME = "EnjoyJoke.apk";
    static final String JSON = "application/json; charset=utf-8";

    static class Item { int id, productId, type = 1, userId, cmtCount, likes, dislikes; String title, content, state; LocalDateTime date; }
    static class Comment { int id, itemId, userId; String content; LocalDateTime date; }
    static class User {
        int id; String name, email, password, sid = "", avatar = "", signature = ""; LocalDateTime added;
        final List<Integer> favs = new ArrayList<>(), reads = new ArrayList<>(); // oldest first
        final Set<Integer> votes = new HashSet<>();
    }

    private final HttpServer server;
    private final ExecutorService pool;
    private final Map<Integer, Item> items = new LinkedHashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final Map<String, Set<Integer>> served = new HashMap<>();
    private final Map<String, byte[]> avatars = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final byte[] apk;
    private String verCode = "1", verName = "1.0.0";
    private int nextItem = 1, nextUser = 1, nextComment = 1;

    private StubServer(int port, List<String> seed) throws IOException {
        loadSeed(seed);
        apk = buildApk();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-http"); t.setDaemon(true); return t; });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubServer start(int port) throws IOException {
        Path seed = Path.of("stubs", "jokes.txt");
        if (!Files.exists(seed)) throw new IOException("seed file not found: " + seed.toAbsolutePath());
        return new StubServer(port, Files.readAllLines(seed, StandardCharsets.UTF_8));
    }

    public int getPort() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    public synchronized void setVersion(String verCode, String verName) { this.verCode = verCode; this.verName = verName; }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("StubServer listening on port " + s.getPort());
    }

    // ---------------------------------------------------------------- seed data

    private void loadSeed(List<String> lines) {
        LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
        LocalDateTime today = LocalDate.now().atStartOfDay();
        Map<String, User> byName = new HashMap<>();
        int n = 0;
        for (String line : lines) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] c = line.split("\t", -1);
            if (c.length < 8) throw new IllegalArgumentException("bad seed line: " + line);
            User u = byName.computeIfAbsent(c[1].trim(), name -> {
                User nu = new User();
                nu.id = nextUser++; nu.name = name; nu.email = name + "@jokes.example"; nu.password = "123456";
                nu.added = now.minusDays(90);
                users.put(nu.id, nu);
                return nu;
            });
            Item it = new Item();
            it.id = nextItem++; it.productId = Integer.parseInt(c[0].trim()); it.userId = u.id;
            it.title = c[2]; it.content = c[3];
            int days = Integer.parseInt(c[4].trim());
            LocalDateTime d = now.minusDays(days).minusMinutes(n++);
            it.date = days == 0 && d.isBefore(today) ? today : d;
            it.likes = Integer.parseInt(c[5].trim()); it.dislikes = Integer.parseInt(c[6].trim());
            it.state = c[7].trim();
            items.put(it.id, it);
        }
    }

    private static byte[] buildApk() {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bos)) {
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write("<manifest package=\"com.lornelio\"/>\n".getBytes(StandardCharsets.UTF_8));
                zip.putNextEntry(new ZipEntry("assets/padding.bin"));
                byte[] pad = new byte[64 * 1024];
                new Random(42).nextBytes(pad); // incompressible, so the APK stays about 64 KB
                zip.write(pad);
            }
            return bos.toByteArray();
        } catch (IOException e) { throw new IllegalStateException(e); }
    }

    // ---------------------------------------------------------------- HTTP dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            if ("POST".equals(method) && path.endsWith("/index.php/user/upload")) {
                send(ex, 200, JSON, toJson(upload(body, ex.getRequestHeaders().getFirst("Content-Type"))));
            } else if ("POST".equals(method) && (path.endsWith("/index.php/humor") || path.endsWith("/index.php/user"))) {
                Map<String, String> p = parseForm(ex.getRequestURI().getRawQuery());
                p.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
                send(ex, 200, JSON, toJson(api(p)));
            } else if ("GET".equals(method) && path.endsWith("/ver.json")) {
                send(ex, 200, JSON, toJson(List.of(verJson())));
            } else if ("GET".equals(method) && path.contains("/app/download/")) {
                if (path.endsWith("/" + APK_NAME)) send(ex, 200, "application/vnd.android.package-archive", apk);
                else notFound(ex);
            } else if ("GET".equals(method)) {
                byte[] img = avatarFor(path);
                if (img != null) send(ex, 200, "image/png", img); else notFound(ex);
            } else {
                notFound(ex);
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain; charset=utf-8", ("stub error: " + e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain; charset=utf-8", "404 not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        send(ex, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    private synchronized Map<String, Object> verJson() {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("verCode", verCode); v.put("verName", verName); v.put("apkname", APK_NAME);
        return v;
    }

    private synchronized byte[] avatarFor(String path) {
        for (Map.Entry<String, byte[]> e : avatars.entrySet()) if (path.endsWith("/" + e.getKey())) return e.getValue();
        return null;
    }

    private synchronized Map<String, Object> upload(byte[] body, String contentType) {
        Map<String, byte[]> parts = new HashMap<>();
        Map<String, byte[]> files = parseMultipart(body, contentType, parts);
        byte[] sid = parts.get("sid");
        User me = bySid(sid == null ? "" : new String(sid, StandardCharsets.UTF_8).trim());
        if (me == null) return res(401, "请先登录");
        byte[] file = files.containsKey("file") ? files.get("file") : files.values().stream().findFirst().orElse(null);
        if (file == null || file.length == 0) return res(1, "请选择头像文件");
        String avatarPath = "avatar/" + me.id + ".png";
        avatars.put(avatarPath, file);
        me.avatar = avatarPath;
        Map<String, Object> r = res(0, "头像上传成功");
        r.put("data", avatarPath);
        return r;
    }

    // ---------------------------------------------------------------- API methods

    private synchronized Map<String, Object> api(Map<String, String> p) {
        String method = p.getOrDefault("method", "");
        String sid = p.getOrDefault("sid", "").trim();
        User me = bySid(sid);
        int pid = num(p, "productId");
        Predicate<Item> inProduct = it -> pid <= 0 || it.productId == pid;
        Predicate<Item> passed = it -> "1".equals(it.state);
        Comparator<Item> newest = Comparator.comparing((Item it) -> it.date).thenComparingInt(it -> it.id).reversed();
        Comparator<Item> byLikes = Comparator.comparingInt((Item it) -> it.likes).reversed().thenComparing(newest);
        Set<String> needUser = Set.of("getContentListByTuijian", "getNotPassListByPage", "getPendingListByPage",
                "getContentListByUserFavourite", "getContentListByUserRead", "getUserContentStat", "addComment",
                "addContent", "like", "notLike", "favorite", "deleteFavorite", "read", "saveMyUserInfo");
        if (me == null && needUser.contains(method)) return res(401, "请先登录");
        switch (method) {
            case "getContentListByCategoryId": {
                int cat = num(p, "categoryId"), time = num(p, "time");
                List<Item> list;
                if (time == 3) {
                    list = (me == null ? new ArrayList<Item>() : favourites(me)).stream().filter(inProduct).filter(it -> cat <= 0 || it.type == cat).collect(Collectors.toList());
                    return page(p, list, me);
                }
                LocalDateTime now = LocalDateTime.now();
                list = items.values().stream().filter(passed).filter(inProduct).filter(it -> cat <= 0 || it.type == cat)
                        .filter(it -> time == 6 ? it.date.isAfter(now.minusDays(7)) : time != 7 || it.date.isAfter(now.minusDays(30)))
                        .sorted(time == 1 ? newest : time == 9
                                ? Comparator.comparingInt((Item it) -> it.cmtCount).reversed().thenComparing(newest)
                                : byLikes)
                        .collect(Collectors.toList());
                if ((time == 0 || time == 1) && num(p, "unread") == 1) {
                    String key = (sid.isEmpty() ? "fr:" + p.getOrDefault("fr", "") : "sid:" + sid) + "/" + time;
                    Set<Integer> seen = served.computeIfAbsent(key, k -> new HashSet<>());
                    list.removeIf(it -> seen.contains(it.id));
                    Map<String, Object> r = page(p, list, me);
                    for (Object o : (List<?>) r.get("data")) seen.add((Integer) ((Map<?, ?>) o).get("humor_id"));
                    return r;
                }
                return page(p, list, me);
            }
            case "getContentListByTuijian":
                return page(p, select(newest, passed, inProduct, it -> it.userId == me.id), me);
            case "getNotPassListByPage":
                return page(p, select(newest, it -> "-1".equals(it.state), inProduct, it -> it.userId == me.id), me);
            case "getPendingListByPage":
                return page(p, select(newest, it -> "0".equals(it.state), inProduct, it -> it.userId == me.id), me);
            case "getContentListByUserFavourite":
                return page(p, favourites(me).stream().filter(inProduct).collect(Collectors.toList()), me);
            case "getContentListByUserRead": {
                List<Item> list = new ArrayList<>();
                for (int i = me.reads.size() - 1; i >= 0; i--) list.add(items.get(me.reads.get(i)));
                return page(p, list.stream().filter(inProduct).collect(Collectors.toList()), me);
            }
            case "getContentListByUserId": {
                int uid = num(p, "userId");
                return page(p, select(newest, passed, inProduct, it -> it.userId == uid), me);
            }
            case "searchContentList": {
                String key = p.getOrDefault("key", "").trim();
                return page(p, select(newest, passed, inProduct, it -> it.title.contains(key) || it.content.contains(key)), me);
            }
            case "getContentListByTime": {
                String day = p.getOrDefault("date", "").trim();
                return page(p, select(newest, passed, inProduct, it -> it.date.toLocalDate().toString().equals(day)), me);
            }
            case "getForumList":
                return page(p, select(newest, passed, inProduct), me);
            case "getContentById": {
                Item it = items.get(num(p, "contentId"));
                if (it == null) return res(404, "内容不存在");
                Map<String, Object> r = res(0, "");
                r.put("data", itemJson(it, me));
                return r;
            }
            case "getCommentByContentId": {
                int cid = num(p, "contentId");
                return pageComments(p, c -> c.itemId == cid);
            }
            case "getCommentByUserId": {
                int uid = num(p, "userId");
                return pageComments(p, c -> c.userId == uid);
            }
            case "getProductStat": {
                LocalDate today = LocalDate.now();
                Map<String, Object> data = new LinkedHashMap<>();
                for (int id : productIds(p)) {
                    data.put(id + "", count(it -> it.productId == id && "1".equals(it.state)) + "");
                    data.put(id + "_t", count(it -> it.productId == id && "1".equals(it.state) && it.date.toLocalDate().equals(today)) + "");
                }
                Map<String, Object> r = res(0, "");
                r.put("data", data);
                r.put("unread_msg", "");
                return r;
            }
            case "getUserContentStat": {
                Map<String, Object> data = new LinkedHashMap<>();
                for (int id : productIds(p)) {
                    data.put(id + "_1", (int) count(it -> it.productId == id && it.userId == me.id));
                    data.put(id + "_2", (int) me.favs.stream().filter(f -> items.get(f).productId == id).count());
                }
                Map<String, Object> r = res(0, "");
                r.put("data", data);
                return r;
            }
            case "getUserPostStat": {
                int uid = num(p, "userId");
                Map<String, Object> data = new LinkedHashMap<>();
                for (int id : productIds(p)) data.put(id + "_1", (int) count(it -> it.productId == id && it.userId == uid && "1".equals(it.state)));
                Map<String, Object> r = res(0, "");
                r.put("data", data);
                return r;
            }
            case "addComment": {
                String content = p.getOrDefault("content", "").trim();
                if (content.isEmpty()) return res(1, "评论内容不能为空");
                Item it = items.get(num(p, "contentId"));
                if (it == null) return res(404, "内容不存在");
                Comment c = new Comment();
                c.id = nextComment++; c.itemId = it.id; c.userId = me.id; c.content = content;
                c.date = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
                comments.add(c);
                it.cmtCount++;
                Map<String, Object> r = res(0, "评论成功");
                r.put("data", commentJson(c));
                return r;
            }
            case "addContent": {
                String content = p.getOrDefault("content", "").trim();
                if (content.codePointCount(0, content.length()) < 15) return res(1, "发帖内容不小于15字");
                Item it = new Item();
                it.id = nextItem++; it.productId = pid; it.userId = me.id; it.title = ""; it.content = content;
                it.type = num(p, "categoryId") > 0 ? num(p, "categoryId") : 1;
                it.state = "1"; it.date = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
                items.put(it.id, it);
                Map<String, Object> r = res(0, "发帖成功");
                r.put("data", itemJson(it, me));
                return r;
            }
            case "register": {
                String name = p.getOrDefault("userName", "").trim(), email = p.getOrDefault("email", "").trim();
                String pw = p.getOrDefault("password", "");
                if (name.isEmpty() || email.isEmpty() || pw.isEmpty()) return res(1, "请填写完整的注册信息");
                for (User u : users.values())
                    if (u.email.equalsIgnoreCase(email) || u.name.equals(name)) return res(1, "该邮箱或用户名已被注册");
                User u = new User();
                u.id = nextUser++; u.name = name; u.email = email; u.password = pw; u.sid = newSid();
                u.added = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
                users.put(u.id, u);
                Map<String, Object> r = res(0, "注册成功");
                r.put("data", userJson(u, true, false));
                return r;
            }
            case "userinfo": {
                String email = p.getOrDefault("email", "").trim(), pw = p.getOrDefault("password", "");
                if (!email.isEmpty() || !pw.isEmpty()) {
                    User found = users.values().stream().filter(u -> (u.email.equalsIgnoreCase(email) || u.name.equals(email))
                            && u.password.equals(pw)).findFirst().orElse(null);
                    if (found == null) return res(1, "邮箱或密码错误");
                    found.sid = newSid();
                    Map<String, Object> r = res(0, "登录成功");
                    r.put("data", userJson(found, true, true));
                    return r;
                }
                User u = p.containsKey("userId") || me == null ? users.get(num(p, "userId")) : me;
                if (u == null) return res(404, "用户不存在");
                Map<String, Object> r = res(0, "");
                r.put("data", userJson(u, u == me, true));
                return r;
            }
            case "like": case "notLike": case "favorite": case "deleteFavorite": case "read": {
                Item it = items.get(num(p, "contentId"));
                if (it == null) return res(404, "内容不存在");
                switch (method) {
                    case "like": case "notLike":
                        if (!me.votes.add(it.id)) return res(1, "您已经投过票了");
                        if (method.equals("like")) it.likes++; else it.dislikes++;
                        return res(0, "投票成功");
                    case "favorite":
                        me.favs.remove((Integer) it.id); me.favs.add(it.id);
                        return res(0, "收藏成功");
                    case "deleteFavorite":
                        me.favs.remove((Integer) it.id);
                        return res(0, "取消收藏成功");
                    default:
                        me.reads.remove((Integer) it.id); me.reads.add(it.id);
                        return res(0, "已读");
                }
            }
            case "saveMyUserInfo":
                me.signature = p.getOrDefault("signature", "");
                return res(0, "保存成功");
            default:
                return res(404, "未知方法");
        }
    }

    // ---------------------------------------------------------------- helpers

    private User bySid(String sid) {
        if (sid == null || sid.isEmpty()) return null;
        for (User u : users.values()) if (sid.equals(u.sid)) return u;
        return null;
    }

    private String newSid() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private List<Item> favourites(User u) { // newest favourite first
        List<Item> list = new ArrayList<>();
        for (int i = u.favs.size() - 1; i >= 0; i--) list.add(items.get(u.favs.get(i)));
        return list;
    }

    @SafeVarargs
    private List<Item> select(Comparator<Item> order, Predicate<Item>... filters) {
        Predicate<Item> all = it -> true;
        for (Predicate<Item> f : filters) all = all.and(f);
        return items.values().stream().filter(all).sorted(order).collect(Collectors.toList());
    }

    private long count(Predicate<Item> f) { return items.values().stream().filter(f).count(); }

    private List<Integer> productIds(Map<String, String> p) {
        String s = p.getOrDefault("productIds", "").trim();
        if (s.isEmpty()) return items.values().stream().map(it -> it.productId).distinct().sorted().collect(Collectors.toList());
        List<Integer> ids = new ArrayList<>();
        for (String part : s.split("_")) try { ids.add(Integer.parseInt(part.trim())); } catch (NumberFormatException ignored) { }
        return ids;
    }

    private static <T> Map<String, Object> paged(Map<String, String> p, List<T> list, java.util.function.Function<T, Object> toJson) {
        int pageNo = Math.max(1, num(p, "pageNo"));
        int pageSize = num(p, "pageSize") > 0 ? num(p, "pageSize") : 10;
        int from = (int) Math.min((long) (pageNo - 1) * pageSize, list.size()), to = Math.min(from + pageSize, list.size());
        Map<String, Object> r = res(0, "");
        r.put("pageNo", pageNo); r.put("pageSize", pageSize); r.put("totalItem", list.size());
        r.put("data", list.subList(from, to).stream().map(toJson).collect(Collectors.toList()));
        return r;
    }

    private Map<String, Object> page(Map<String, String> p, List<Item> list, User me) {
        return paged(p, list, it -> itemJson(it, me));
    }

    private Map<String, Object> pageComments(Map<String, String> p, Predicate<Comment> f) {
        List<Comment> list = comments.stream().filter(f)
                .sorted(Comparator.comparing((Comment c) -> c.date).thenComparingInt(c -> c.id).reversed())
                .collect(Collectors.toList());
        return paged(p, list, this::commentJson);
    }

    private static Map<String, Object> res(int result, String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("result", result); r.put("msg", msg); r.put("debugInfo", "");
        return r;
    }

    private Map<String, Object> itemJson(Item it, User me) {
        User author = users.get(it.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("humor_id", it.id); m.put("productId", it.productId); m.put("humor_type", it.type);
        m.put("user_id", it.userId); m.put("user_name", author == null ? "" : author.name);
        m.put("humor_title", it.title); m.put("humor_content", it.content); m.put("cmtCount", it.cmtCount);
        m.put("like_num", it.likes); m.put("unlike_num", it.dislikes); m.put("state", it.state);
        m.put("avatar", author == null ? "" : author.avatar); m.put("date_added", FMT.format(it.date));
        m.put("currentFavorite", String.valueOf(me != null && me.favs.contains(it.id)));
        return m;
    }

    private Map<String, Object> commentJson(Comment c) {
        Item it = items.get(c.itemId);
        User u = users.get(c.userId);
        String content = it == null ? "" : it.content;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("comment_id", c.id); m.put("humor_id", c.itemId); m.put("user_id", c.userId);
        m.put("user_name", u == null ? "" : u.name); m.put("comment_content", c.content);
        m.put("date_added", FMT.format(c.date));
        m.put("short_content", content.codePointCount(0, content.length()) <= 20 ? content
                : content.substring(0, content.offsetByCodePoints(0, 20)));
        return m;
    }

    private static Map<String, Object> userJson(User u, boolean own, boolean profile) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id); m.put("userName", u.name); m.put("password", own ? u.password : "");
        m.put("email", u.email); m.put("sid", own ? u.sid : ""); m.put("addTime", FMT.format(u.added));
        if (profile) { m.put("avatar", u.avatar); m.put("signature", u.signature); }
        return m;
    }

    private static int num(Map<String, String> p, String key) {
        try { return Integer.parseInt(p.getOrDefault(key, "").trim()); } catch (NumberFormatException e) { return 0; }
    }

    // ---------------------------------------------------------------- parsing and JSON

    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            m.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return m;
    }

    private static String decode(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    /** Fills fields with the plain parts and returns the file parts (those with a filename), by field name. */
    static Map<String, byte[]> parseMultipart(byte[] body, String contentType, Map<String, byte[]> fields) {
        Map<String, byte[]> files = new LinkedHashMap<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!bm.find()) return files;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, blank, start);
            if (headEnd < 0) break;
            int end = indexOf(body, next, headEnd + 4);
            if (end < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, end);
            Matcher nm = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"").matcher(head);
            if (nm.find()) (head.toLowerCase().contains("filename=") ? files : fields).put(nm.group(1), data);
            pos = end + 2;
        }
        return files;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String toJson(Object o) {
        StringBuilder sb = new StringBuilder();
        writeJson(sb, o);
        return sb.toString();
    }

    private static void writeJson(StringBuilder sb, Object o) {
        if (o == null) {
            sb.append("null");
        } else if (o instanceof Map<?, ?> map) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : map.entrySet()) {
                sb.append(sep); sep = ",";
                writeString(sb, String.valueOf(e.getKey()));
                sb.append(':');
                writeJson(sb, e.getValue());
            }
            sb.append('}');
        } else if (o instanceof Collection<?> list) {
            sb.append('[');
            String sep = "";
            for (Object x : list) { sb.append(sep); sep = ","; writeJson(sb, x); }
            sb.append(']');
        } else if (o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else {
            writeString(sb, o.toString());
        }
    }

    private static void writeString(StringBuilder sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) sb.append(String.format("\\u%04x", (int) c)); else sb.append(c);
            }
        }
        sb.append('"');
    }
}
