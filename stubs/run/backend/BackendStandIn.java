// Stand-in for the app's backend (a server that can't be had here), plain Java: the JDK's HTTP
// server and Gson. Its state lives in memory, seeded from a JSON data file; every answer is
// computed from that state and the request, in the shapes the app reads
// ({"code":200,"msg":…,"data":…}). It logs each request and serves the files its data names from
// files/ beside the data file.
// Start: BackendStandIn [port] [data.json]   (defaults: 8080, stubs/run/backend/seed.json)
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackendStandIn {
    private final HttpServer server;
    private final Path filesDir;
    private final JsonObject state;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final SecureRandom random = new SecureRandom();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/run/backend/seed.json");
        BackendStandIn backend = start(port, data);
        System.out.println("backend stand-in on http://127.0.0.1:" + backend.port() + " with " + data);
    }

    public static BackendStandIn start(int port, Path data) throws IOException {
        return new BackendStandIn(port, data);
    }

    private BackendStandIn(int port, Path data) throws IOException {
        state = JsonParser.parseString(new String(Files.readAllBytes(data), StandardCharsets.UTF_8)).getAsJsonObject();
        filesDir = data.toAbsolutePath().getParent().resolve("files");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The live state: the data file's tree as the requests have changed it. */
    public JsonObject state() {
        return state;
    }

    public List<String> log() {
        return log;
    }

    private void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/") || path.startsWith("/uploads/")) {
                serveFile(exchange, path);
                return;
            }
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] file = null;
            if (type != null && type.startsWith("multipart/form-data")) {
                file = parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            log(exchange.getRequestMethod() + " " + path + " " + params);
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            send(exchange, 200, "application/json", new Gson().toJson(answer(path, params, file, base)).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(String path, Map<String, String> p, byte[] file, String base) {
        switch (path) {
            case "/api/index/get_app_version": {
                JsonObject data = new JsonObject();
                data.addProperty("android_version", str(state, "android_version"));
                data.addProperty("android_download_url", abs(base, str(state, "android_download_url")));
                return ok("ok", data);
            }
            case "/api/focus/taskbanner":
            case "/api/focus/taskbanner2": {
                JsonArray list = new JsonArray();
                for (JsonElement image : state.getAsJsonArray(path.endsWith("2") ? "banners2" : "banners")) {
                    JsonObject item = new JsonObject();
                    item.add("image_url", image);
                    list.add(item);
                }
                return ok("ok", list);
            }
            case "/api/index/membertoken": {
                if (member(p.get("mid")) == null) {
                    return error(404, "会员不存在");
                }
                String token = "t" + Long.toHexString(random.nextLong());
                tokens.put(token, p.get("mid"));
                JsonObject data = new JsonObject();
                data.addProperty("token", token);
                return ok("ok", data);
            }
            default:
                break;
        }
        JsonObject member = member(tokens.get(p.get("token")));
        if (member == null) {
            return error(401, "登录已失效,请重新登录");
        }
        String mid = str(member, "mid");
        switch (path) {
            case "/api/member/taskpower": {
                JsonObject data = new JsonObject();
                data.addProperty("istaskpower", member.get("taskpower").getAsInt());
                data.addProperty("has_gem_card", str(member, "gem_card").isEmpty() ? 0 : 1);
                data.addProperty("gem_cark_link", abs(base, str(state, "gem_card_link")));
                data.addProperty("member_avatar", abs(base, str(member, "avatar")));
                data.addProperty("member_tgrade", str(member, "tgrade"));
                data.addProperty("gem_card", str(member, "gem_card"));
                return ok("ok", data);
            }
            case "/api/member/get_gem_card_code": {
                String card = p.get("mobile");
                if (!contains(state.getAsJsonArray("gem_cards"), card)) {
                    return error(400, "宝石卡号不存在");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mid + "/" + card, code);
                log("code for gem card " + card + " of member " + mid + ": " + code);
                return ok("验证码已发送", null);
            }
            case "/api/member/check_gem_card": {
                String card = p.get("mobile");
                String code = codes.get(mid + "/" + card);
                if (code == null || !code.equals(p.get("mobile_code"))) {
                    return error(400, "验证码错误");
                }
                codes.remove(mid + "/" + card);
                member.addProperty("gem_card", card);
                return ok("绑定成功", null);
            }
            case "/api/member/get_video_ad": {
                JsonObject ad = state.getAsJsonObject("video_ad").deepCopy();
                for (String key : Arrays.asList("background_image", "cover_image", "app_logo", "jump_url", "video_url")) {
                    ad.addProperty(key, abs(base, str(ad, key)));
                }
                return ok("ok", ad);
            }
            case "/api/member/click_video_ad": {
                JsonObject ad = state.getAsJsonObject("video_ad");
                if (!str(ad, "id").equals(p.get("video_ad_id"))) {
                    return error(404, "广告不存在");
                }
                ad.addProperty("clicks", ad.has("clicks") ? ad.get("clicks").getAsInt() + 1 : 1);
                return ok("ok", null);
            }
            case "/api/member/mygemstone": {
                JsonObject gems = new JsonObject();
                gems.addProperty("gemstone", money(member, "gemstone").toPlainString());
                gems.addProperty("frozengemstone", money(member, "frozengemstone").toPlainString());
                JsonObject withdraw = state.getAsJsonObject("withdraw");
                JsonObject data = new JsonObject();
                data.add("member", gems);
                data.addProperty("withdnote", str(withdraw, "note"));
                data.addProperty("withdexplain", str(withdraw, "explain"));
                data.addProperty("withdnotice", str(withdraw, "notice"));
                data.add("gemwithds", withdraw.get("amounts"));
                return ok("ok", data);
            }
            case "/api/member/mygemwithd": {
                BigDecimal gem;
                try {
                    gem = new BigDecimal(p.get("gem"));
                } catch (RuntimeException e) {
                    return error(400, "提现金额有误");
                }
                if (gem.signum() <= 0 || gem.compareTo(money(member, "gemstone")) > 0) {
                    return error(400, "可提现宝石不足");
                }
                member.addProperty("gemstone", money(member, "gemstone").subtract(gem).toPlainString());
                member.addProperty("frozengemstone", money(member, "frozengemstone").add(gem).toPlainString());
                JsonObject request = new JsonObject();
                for (String key : Arrays.asList("gem", "type", "real_name", "account", "open_bank")) {
                    request.addProperty(key, p.get(key));
                }
                request.addProperty("mid", mid);
                state.getAsJsonArray("withdrawals").add(request);
                addLog(mid, "gemstone", "提现申请", "-" + gem.toPlainString());
                addLog(mid, "frozengemstone", "提现冻结", "+" + gem.toPlainString());
                return ok("提现申请已提交", null);
            }
            case "/api/member/mygemstone_log": {
                String type = p.get("type");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : state.getAsJsonArray("logs")) {
                    JsonObject row = e.getAsJsonObject();
                    if (str(row, "mid").equals(mid) && ("all".equals(type) || str(row, "type").equals(type))) {
                        rows.add(row);
                    }
                }
                rows.sort((a, b) -> Long.compare(b.get("dateline").getAsLong(), a.get("dateline").getAsLong()));
                int limit = Integer.parseInt(p.get("limit"));
                int from = (Integer.parseInt(p.get("page")) - 1) * limit;
                JsonArray page = new JsonArray();
                for (int i = Math.max(from, 0); i < Math.min(from + limit, rows.size()); i++) {
                    JsonObject row = new JsonObject();
                    row.add("msg", rows.get(i).get("msg"));
                    row.add("dateline", rows.get(i).get("dateline"));
                    row.add("value", rows.get(i).get("value"));
                    page.add(row);
                }
                return ok("ok", page);
            }
            case "/api/member/mytask": {
                List<String> statuses = Arrays.asList(p.get("status").split(","));
                JsonArray list = new JsonArray();
                for (JsonElement e : state.getAsJsonArray("member_tasks")) {
                    JsonObject taken = e.getAsJsonObject();
                    if (str(taken, "mid").equals(mid) && statuses.contains(str(taken, "status"))) {
                        JsonObject task = task(taken.get("task_id").getAsInt());
                        JsonObject row = new JsonObject();
                        row.add("task_id", task.get("id"));
                        row.add("image_url", task.get("image_url"));
                        row.add("task_name", task.get("name"));
                        row.add("status", taken.get("status"));
                        row.add("price", task.get("price"));
                        list.add(row);
                    }
                }
                return ok("ok", list);
            }
            case "/api/task/taskdetails": {
                JsonObject task = task(Integer.parseInt(p.get("task_id")));
                if (task == null) {
                    return error(404, "任务不存在");
                }
                long now = System.currentTimeMillis() / 1000;
                JsonObject taken = takenTask(mid, task.get("id").getAsInt());
                boolean retake = taken != null && "1".equals(p.get("comeback"))
                        && (taken.get("status").getAsInt() == 2 || taken.get("status").getAsInt() == 4);
                if (taken == null) {
                    JsonArray all = state.getAsJsonArray("member_tasks");
                    taken = new JsonObject();
                    taken.addProperty("id", all.size() + 1);
                    taken.addProperty("mid", mid);
                    taken.add("task_id", task.get("id"));
                    all.add(taken);
                    retake = true;
                }
                if (retake) {
                    taken.addProperty("status", 0);
                    taken.addProperty("deadline", now + task.get("time_limit").getAsLong());
                }
                JsonObject data = new JsonObject();
                data.add("member_task_id", taken.get("id"));
                data.add("task_name", task.get("name"));
                data.add("price", task.get("price"));
                data.add("task_step", task.get("step"));
                data.add("image_url", task.get("image_url"));
                data.addProperty("android_app_link", abs(base, str(task, "app_link")));
                data.add("android_app_pack", task.get("app_pack"));
                long deadline = taken.has("deadline") ? taken.get("deadline").getAsLong() : now;
                data.addProperty("task_surplus_time", Math.max(0, deadline - now));
                return ok("ok", data);
            }
            case "/api/upload/upimage": {
                if (file == null) {
                    return error(400, "没有上传文件");
                }
                String stored = "/uploads/" + (uploads.size() + 1) + ".jpg";
                uploads.put(stored, file);
                JsonObject answer = ok("上传成功", null);
                answer.addProperty("path", stored);
                return answer;
            }
            case "/api/task/subtask":
            case "/api/task/giveuptask": {
                JsonObject taken = null;
                for (JsonElement e : state.getAsJsonArray("member_tasks")) {
                    if (str(e.getAsJsonObject(), "id").equals(p.get("member_task_id")) && str(e.getAsJsonObject(), "mid").equals(mid)) {
                        taken = e.getAsJsonObject();
                    }
                }
                if (taken == null) {
                    return error(404, "任务不存在");
                }
                if (path.endsWith("giveuptask")) {
                    taken.addProperty("status", Integer.parseInt(p.get("status")));
                    return ok("已放弃", null);
                }
                if (taken.get("status").getAsInt() != 0) {
                    return error(400, "该任务不能提交");
                }
                taken.addProperty("status", 3);
                taken.addProperty("images", p.get("task_images"));
                return ok("提交成功", null);
            }
            case "/api/taskgift/taskdetails": {
                JsonObject gift = gift(p.get("taskgiftlist_id"), "id");
                if (gift == null) {
                    return error(404, "任务不存在");
                }
                int finishday = finishday(mid, gift);
                JsonObject task = new JsonObject();
                task.add("taskname", gift.get("taskname"));
                task.add("image_url", gift.get("image_url"));
                task.addProperty("finishday", finishday);
                task.addProperty("totalday", gift.getAsJsonArray("steps").size());
                task.addProperty("android_app_link", abs(base, str(gift, "app_link")));
                task.add("android_app_pack", gift.get("app_pack"));
                JsonArray steps = new JsonArray();
                JsonArray all = gift.getAsJsonArray("steps");
                for (int i = 0; i < all.size(); i++) {
                    JsonObject step = all.get(i).getAsJsonObject().deepCopy();
                    step.addProperty("isfinish", i < finishday ? "1" : "0");
                    steps.add(step);
                }
                JsonObject data = new JsonObject();
                data.add("task", task);
                data.add("tasklist", steps);
                return ok("ok", data);
            }
            case "/api/taskgift/taskgiftstepfinish": {
                JsonObject gift = gift(p.get("taskgiftlist_id"), "step");
                if (gift == null) {
                    return error(404, "任务不存在");
                }
                int finishday = finishday(mid, gift);
                JsonArray steps = gift.getAsJsonArray("steps");
                if (finishday >= steps.size() || !str(steps.get(finishday).getAsJsonObject(), "id").equals(p.get("taskgiftlist_id"))) {
                    return error(400, "请按时间顺序完成任务");
                }
                gift.getAsJsonObject("finishday").addProperty(mid, finishday + 1);
                return ok("今日任务已完成", null);
            }
            default:
                return error(404, "接口不存在: " + path);
        }
    }

    private JsonObject member(String mid) {
        for (JsonElement e : state.getAsJsonArray("members")) {
            if (str(e.getAsJsonObject(), "mid").equals(mid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject task(int id) {
        for (JsonElement e : state.getAsJsonArray("tasks")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject takenTask(String mid, int taskId) {
        for (JsonElement e : state.getAsJsonArray("member_tasks")) {
            JsonObject taken = e.getAsJsonObject();
            if (str(taken, "mid").equals(mid) && taken.get("task_id").getAsInt() == taskId) {
                return taken;
            }
        }
        return null;
    }

    /** The task gift whose own id (by "id") or one of whose steps' ids (by "step") is id. */
    private JsonObject gift(String id, String by) {
        for (JsonElement e : state.getAsJsonArray("taskgifts")) {
            JsonObject gift = e.getAsJsonObject();
            if (by.equals("id") && str(gift, "id").equals(id)) {
                return gift;
            }
            if (by.equals("step")) {
                for (JsonElement step : gift.getAsJsonArray("steps")) {
                    if (str(step.getAsJsonObject(), "id").equals(id)) {
                        return gift;
                    }
                }
            }
        }
        return null;
    }

    private int finishday(String mid, JsonObject gift) {
        JsonObject progress = gift.getAsJsonObject("finishday");
        return progress.has(mid) ? progress.get(mid).getAsInt() : 0;
    }

    private void addLog(String mid, String type, String msg, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("mid", mid);
        row.addProperty("type", type);
        row.addProperty("msg", msg);
        row.addProperty("value", value);
        row.addProperty("dateline", System.currentTimeMillis() / 1000);
        state.getAsJsonArray("logs").add(row);
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static BigDecimal money(JsonObject o, String key) {
        return new BigDecimal(str(o, key)).setScale(2);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A path on this server becomes a whole URL; a whole URL stays as it is. */
    private static String abs(String base, String path) {
        return path.startsWith("/") ? base + path : path;
    }

    private static JsonObject ok(String msg, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("msg", msg);
        answer.add("data", data);
        return answer;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        log(exchange.getRequestMethod() + " " + path);
        byte[] bytes = uploads.get(path);
        Path file = filesDir.resolve(path.substring("/files/".length())).normalize();
        if (bytes == null && path.startsWith("/files/") && file.startsWith(filesDir) && Files.isRegularFile(file)) {
            bytes = Files.readAllBytes(file);
        }
        if (bytes == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            String type = path.endsWith(".png") ? "image/png" : path.endsWith(".html") ? "text/html; charset=utf-8"
                    : path.endsWith(".apk") ? "application/vnd.android.package-archive"
                    : path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
            send(exchange, 200, type, bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String form, Map<String, String> params) {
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

    /** Puts the text parts in params and returns the bytes of the part named "file". */
    private static byte[] parseMultipart(byte[] body, String boundary, Map<String, String> params) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        byte[] file = null;
        for (String part : text.split(delimiter)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            int nameAt = headers.indexOf("name=\"");
            String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
            if (headers.contains("filename=")) {
                if (name.equals("file")) {
                    file = content.getBytes(StandardCharsets.ISO_8859_1);
                }
            } else {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return file;
    }
}
