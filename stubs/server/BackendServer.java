// Stand-in for the app's backend (user, data, token, config, upload, web pages and form-library lookups).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * In-memory backend on 127.0.0.1, seeded from seed.json (system property "sickbed.server.seed").
 * Role types: 1 = saler (sales representative, Role.isSaler), 2 = manager (sees the records of the
 * users listed in its "team"). Answers are {result, msg, data}; the CycleDateRate answers and the
 * form-library lookups (/lib/*: Result, ErrorMsg, Data) use PascalCase names.
 */
public final class BackendServer implements HttpHandler {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter SHORT = DateTimeFormatter.ofPattern("MM-dd  HH:mm");
    private static final String[] COUNT_FIELDS = {"PatientFollowedCount", "PatientTurnedCount", "WeekTargetCount",
            "MonthTargetCount", "Mammary_Cancer_Count", "Lung_Cancer_Count", "Colorectal_Cancer_Count", "Lymphoma_Count",
            "Gynecoma_Count", "Gastric_Cancer_Count", "Esophageal_Cancer_Count", "Other_Cancer_Count", "One_Count",
            "Two_Count", "Treatment_Count", "Unknown_Count", "AiDuo_Count", "Short_Count", "Long_Count", "First_Count",
            "Unknown_Count1"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final JsonObject db;
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final AtomicInteger open = new AtomicInteger();
    private final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    private final JsonArray tasks = new JsonArray();
    private final JsonArray weekRates = new JsonArray();
    private final JsonArray monthRates = new JsonArray();
    private int serial = 100;

    private BackendServer(int port) throws IOException {
        String seed = System.getProperty("sickbed.server.seed", "stubs/server/seed.json");
        db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8)).getAsJsonObject();
        // the pictures beside the seed are served under files/, as uploads are
        File[] pictures = Paths.get(seed).resolveSibling("files").toFile().listFiles();
        for (File picture : pictures == null ? new File[0] : pictures) files.put(picture.getName(), Files.readAllBytes(picture.toPath()));
        for (String list : new String[]{"patients", "primaryPrevention", "reminders", "dayRates"}) {
            for (JsonElement e : db.getAsJsonArray(list)) resolveDates(e.getAsJsonObject());
        }
        for (JsonElement e : db.getAsJsonArray("patients")) {
            JsonObject p = e.getAsJsonObject();
            planTasks(p);
            for (JsonElement d : p.getAsJsonArray("done")) {
                JsonObject done = d.getAsJsonObject();
                resolveDates(done);
                JsonObject task = taskOf(p, str(done, "kind"), done.get("step").getAsInt());
                if (task == null) continue;
                done.addProperty("checkInDate", str(task, "estimatedDate").substring(0, 10));
                finish(task, done);
            }
        }
        for (JsonElement e : db.getAsJsonArray("saleCounts")) {
            JsonObject c = e.getAsJsonObject();
            YearMonth m = YearMonth.now().plusMonths(c.get("monthOffset").getAsInt());
            c.addProperty("year", String.valueOf(m.getYear()));
            c.addProperty("month", String.valueOf(m.getMonthValue()));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Root URL, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Requests being answered now. */
    public int open() {
        return open.get();
    }

    /** The last verification code sent to this mobile, or null. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(Integer.getInteger("sickbed.server.port", 8080));
        System.out.println("Backend stand-in listening on " + server.url());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        open.incrementAndGet();
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> q = parseForm(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                q.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            }
            if ((path.startsWith("/api/") || path.startsWith("/user/") || path.startsWith("/config/"))
                    && !authorized(ex.getRequestHeaders().getFirst("Authorization"))) {
                send(ex, 401, "application/json", "{\"error\":\"unauthorized\"}");
                return;
            }
            String method = ex.getRequestMethod();
            if (path.startsWith("/web/")) {
                String html;
                synchronized (this) {
                    html = page(path.substring(5), q);
                }
                send(ex, 200, "text/html; charset=utf-8", html);
            } else if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                send(ex, 200, "application/octet-stream", files.get(path.substring(7)));
            } else if (path.equals("/token/grant") && method.equals("POST")) {
                JsonElement token = grant(q);
                send(ex, token == null ? 400 : 200, "application/json",
                        token == null ? "{\"error\":\"invalid_client\"}" : gson.toJson(token));
            } else {
                JsonElement answer;
                synchronized (this) {
                    answer = route(method, path, q, type, body);
                }
                if (answer == null) send(ex, 404, "application/json", "{\"error\":\"not found\"}");
                else send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", "{\"error\":\"" + e + "\"}");
        } finally {
            open.decrementAndGet();
        }
    }

    private JsonElement route(String method, String path, Map<String, String> q, String type, byte[] body) {
        if (path.equals("/upload") && method.equals("POST")) return upload(type, body);
        if (path.equals("/config/Visit/ColumnConfig")) return columnConfig(q);
        if (path.startsWith("/lib/")) return lookup(path.substring(5), q);
        if (!path.startsWith("/api/")) return null;
        switch (method + " " + path.substring(5)) {
            case "GET VerificationCode": return sendCode(q);
            case "POST Login": return login(q);
            case "GET My": return myInfo(q);
            case "POST My": return modifyMy(q);
            case "GET TaskRemind": return reminders(q);
            case "POST TaskRemind": return setRead(q);
            case "GET SaleTask": return saleTasks(q);
            case "GET Type": return ok(cancers());
            case "GET Department": return departments(q);
            case "POST Department": return addDepartment(q);
            case "GET Doctor": return doctors(q);
            case "POST Doctor": return addDoctor(q);
            case "GET PatientManage": return patientPage(q, false);
            case "GET TwoLevelPrevention": return patientPage(q, true);
            case "GET Patient/PatientList": return searchPatients(q);
            case "GET PatientTask": return patientTasks(q);
            case "POST Patient": return savePatient(q);
            case "GET visit/GetVisitData": return visitData(q);
            case "POST Ocr": return ocr(q);
            case "GET FollowUp": return taskPage(q, "followUp");
            case "GET ClinicalFeedback": return taskPage(q, "feedback");
            case "GET FollowUpInfo": return followUpInfo(q);
            case "POST FollowUpInfo": return saveTask(q, "followUp");
            case "GET ClinicalFeedbackInfo": return feedbackInfo(q);
            case "POST ClinicalFeedbackInfo": return saveTask(q, "feedback");
            case "GET PrimaryPrevention/queryList": return ppList(q);
            case "GET PrimaryPrevention/GetPP": return ppDetail(q);
            case "POST PrimaryPrevention/SavePP": return savePp(q);
            case "GET DailySalesVolume": return saleCount(q);
            case "POST DailySalesVolume": return saveSaleCount(q);
            case "GET CycleDateRate/GetDateRate": return dayRate(q);
            case "POST CycleDateRate/SaveDateRate": return saveDayRate(q);
            case "GET CycleDateRate/GetWeekRate": return periodRate(q, "week");
            case "POST CycleDateRate/SaveWeekRate": return savePeriodRate(q, "week");
            case "GET CycleDateRate/GetMonthRate": return periodRate(q, "month");
            case "POST CycleDateRate/SaveMonthRate": return savePeriodRate(q, "month");
            case "GET CycleDateRate/GetDateRateReport": return rateReport(q);
            default: return null;
        }
    }

    private boolean authorized(String header) {
        if (header == null || !header.startsWith("Bearer ")) return false;
        synchronized (this) {
            Long expiry = tokens.get(header.substring(7).trim());
            return expiry != null && expiry > System.currentTimeMillis();
        }
    }

    private synchronized JsonElement grant(Map<String, String> q) {
        if (!str(db, "clientId").equals(q.get("client_id")) || !str(db, "clientSecret").equals(q.get("client_Secret"))) {
            return null;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, System.currentTimeMillis() + 7200_000L);
        return o("access_token", token, "token_type", "Bearer", "expires_in", 7200);
    }

    // ---------------------------------------------------------------- account

    private JsonElement sendCode(Map<String, String> q) {
        String mobile = q.getOrDefault("mobile", "");
        if (!mobile.matches("1\\d{10}")) return fail("手机号格式不正确");
        if (q.getOrDefault("userId", "").isEmpty() && find("users", "mobile", mobile) == null) return fail("该手机号未注册");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile, code);
        System.out.println("Verification code for " + mobile + ": " + code);
        return ok("验证码已发送");
    }

    private boolean takeCode(String mobile, String code) {
        if (code == null || code.isEmpty() || !code.equals(codes.get(mobile))) return false;
        codes.remove(mobile);
        return true;
    }

    private JsonElement login(Map<String, String> q) {
        String mobile = q.getOrDefault("mobile", "");
        JsonObject user = find("users", "mobile", mobile);
        if (user == null) return fail("该手机号未注册");
        if (!takeCode(mobile, q.get("code"))) return fail("验证码错误");
        JsonObject info = userInfo(user);
        JsonArray hospitals = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("hospitalIds")) {
            JsonObject h = find("hospitals", "hospitalId", id.getAsString());
            hospitals.add(o("hospitalId", str(h, "hospitalId"), "hospitalCode", str(h, "hospitalId"), "hospitalName", str(h, "hospitalName")));
        }
        info.add("hospitalList", hospitals);
        return ok(info);
    }

    private JsonObject userInfo(JsonObject u) {
        return o("userId", str(u, "userId"), "userName", str(u, "userName"), "realName", str(u, "realName"),
                "mobile", str(u, "mobile"), "roleType", u.get("roleType").getAsInt(), "headPictureUrl", str(u, "headPictureUrl"));
    }

    private JsonElement myInfo(Map<String, String> q) {
        JsonObject user = find("users", "userId", q.get("userId"));
        return user == null ? fail("用户不存在") : ok(userInfo(user));
    }

    private JsonElement modifyMy(Map<String, String> q) {
        JsonObject user = find("users", "userId", q.get("userId"));
        if (user == null) return fail("用户不存在");
        String mobile = q.getOrDefault("mobile", "");
        if (!mobile.isEmpty()) {
            JsonObject other = find("users", "mobile", mobile);
            if (other != null && other != user) return fail("该手机号已被使用");
            if (!takeCode(mobile, q.get("code"))) return fail("验证码错误");
            user.addProperty("mobile", mobile);
        }
        if (!q.getOrDefault("realName", "").isEmpty()) user.addProperty("realName", q.get("realName"));
        if (!q.getOrDefault("headPictureUrl", "").isEmpty()) user.addProperty("headPictureUrl", q.get("headPictureUrl"));
        return ok(str(user, "headPictureUrl"));
    }

    private JsonElement upload(String type, byte[] body) {
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) return fail("缺少文件");
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"file\"")) continue;
            String headers = part.substring(0, head);
            String name = headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
            String ext = name.contains(".") && !name.equals(headers) ? name.substring(name.lastIndexOf('.')) : "";
            String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String key = UUID.randomUUID().toString().replace("-", "") + ext;
            files.put(key, content.getBytes(StandardCharsets.ISO_8859_1));
            return ok(url() + "files/" + key);
        }
        return fail("缺少文件");
    }

    // ---------------------------------------------------------------- reminders and task tiles

    private JsonElement reminders(Map<String, String> q) {
        String status = q.getOrDefault("status", "1");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("reminders")) {
            JsonObject r = e.getAsJsonObject();
            int read = r.get("isRead").getAsInt();
            if (!str(r, "userId").equals(q.get("userId"))) continue;
            if (status.equals("2") && read != 1 || status.equals("3") && read != 0) continue;
            list.add(o("taskRemindId", str(r, "taskRemindId"), "taskRemind", str(r, "taskRemind"),
                    "taskRemindDate", str(r, "taskRemindDate"), "taskRemindType", r.get("taskRemindType").getAsInt(),
                    "isRead", read, "createTime", str(r, "taskRemindDate")));
        }
        list.sort(Comparator.comparing((JsonObject r) -> str(r, "taskRemindDate")).reversed());
        return ok(o("taskRemindList", list));
    }

    private JsonElement setRead(Map<String, String> q) {
        JsonObject r = find("reminders", "taskRemindId", q.get("taskRemindId"));
        if (r == null || !str(r, "userId").equals(q.get("userId"))) return fail("提醒不存在");
        r.addProperty("isRead", 1);
        return ok("");
    }

    private JsonElement saleTasks(Map<String, String> q) {
        JsonObject user = find("users", "userId", q.get("userId"));
        if (user == null) return fail("用户不存在");
        Set<String> users = visibleUsers(user);
        int pp = 0, level2 = 0, follow = 0, feedback = 0;
        for (JsonElement e : db.getAsJsonArray("primaryPrevention")) {
            JsonObject r = e.getAsJsonObject();
            if (users.contains(str(r, "userId")) && inDates(str(r, "checkInDate"), "2", "", "")) pp++;
        }
        for (JsonElement e : db.getAsJsonArray("patients")) {
            JsonObject p = e.getAsJsonObject();
            if (users.contains(str(p, "userId")) && str(p, "protectType").equals("2") && nextTask(p) != null) level2++;
        }
        for (JsonElement e : tasks) {
            JsonObject t = e.getAsJsonObject();
            if (!users.contains(str(patient(str(t, "patientId")), "userId")) || t.get("isFinish").getAsInt() == 1) continue;
            if (str(t, "kind").equals("followUp")) follow++; else feedback++;
        }
        List<JsonObject> tiles = new ArrayList<>();
        int[] counts = {pp, level2, follow, feedback};
        for (int i = 0; i < 4; i++) tiles.add(o("taskRemindType", i + 1, "count", counts[i]));
        return ok(o("mba", str(user, "mba"), "mpa", str(user, "mpa"), "saleTaskList", tiles));
    }

    // ---------------------------------------------------------------- hospitals, departments, doctors

    private JsonArray cancers() {
        return db.getAsJsonArray("cancers");
    }

    private String cancerName(String keyOrName) {
        for (JsonElement e : cancers()) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "key").equals(keyOrName) || str(c, "value").equals(keyOrName)) return str(c, "value");
        }
        return "";
    }

    private String cancerKey(String keyOrName) {
        for (JsonElement e : cancers()) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "key").equals(keyOrName) || str(c, "value").equals(keyOrName)) return str(c, "key");
        }
        return "";
    }

    private JsonElement departments(Map<String, String> q) {
        JsonObject user = find("users", "userId", q.get("userId"));
        String hospitalId = q.getOrDefault("hospitalId", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("departments")) {
            JsonObject d = e.getAsJsonObject();
            boolean mine = hospitalId.isEmpty() ? user != null && contains(user.getAsJsonArray("hospitalIds"), str(d, "hospitalId"))
                    : str(d, "hospitalId").equals(hospitalId);
            if (mine) list.add(o("departmentId", str(d, "departmentId"), "departmentName", str(d, "departmentName"), "hospitalId", str(d, "hospitalId")));
        }
        return ok(list);
    }

    private JsonElement addDepartment(Map<String, String> q) {
        String hospitalId = q.getOrDefault("hospitalId", "");
        String name = q.getOrDefault("departmentName", "").trim();
        if (find("hospitals", "hospitalId", hospitalId) == null) return fail("医院不存在");
        if (name.isEmpty()) return fail("请输入科室名称");
        for (JsonElement e : db.getAsJsonArray("departments")) {
            JsonObject d = e.getAsJsonObject();
            if (str(d, "hospitalId").equals(hospitalId) && str(d, "departmentName").equals(name)) return fail("科室已存在");
        }
        String id = "D" + (++serial);
        db.getAsJsonArray("departments").add(o("departmentId", id, "hospitalId", hospitalId, "departmentName", name));
        return ok(id);
    }

    private JsonElement doctors(Map<String, String> q) {
        String departmentId = q.getOrDefault("departmentId", "");
        String hospitalId = q.getOrDefault("hospitalId", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("doctors")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject dep = find("departments", "departmentId", str(d, "departmentId"));
            if (!departmentId.isEmpty() && !str(d, "departmentId").equals(departmentId)) continue;
            if (!hospitalId.isEmpty() && !str(dep, "hospitalId").equals(hospitalId)) continue;
            list.add(doctorBean(d));
        }
        return ok(list);
    }

    private JsonObject doctorBean(JsonObject d) {
        return o("doctorId", str(d, "doctorId"), "doctorName", str(d, "doctorName"), "doctorNameS", mask(str(d, "doctorName")),
                "skilledCancerSpecies", cancerName(str(d, "cancerKey")));
    }

    private JsonElement addDoctor(Map<String, String> q) {
        String departmentId = q.getOrDefault("departmentId", "");
        String name = q.getOrDefault("doctorName", "").trim();
        if (find("departments", "departmentId", departmentId) == null) return fail("科室不存在");
        if (name.isEmpty()) return fail("请输入医生姓名");
        String key = cancerKey(q.getOrDefault("skilledCancerSpecies", ""));
        if (key.isEmpty()) return fail("请选择擅长癌种");
        String id = "DR" + (++serial);
        db.getAsJsonArray("doctors").add(o("doctorId", id, "departmentId", departmentId, "doctorName", name, "cancerKey", key));
        return ok(id);
    }

    // ---------------------------------------------------------------- patients and their tasks

    private JsonObject patient(String id) {
        return find("patients", "patientId", id);
    }

    private void planTasks(JsonObject p) {
        LocalDateTime start = LocalDateTime.parse(stamp(str(p, "startDate")), STAMP);
        for (String kind : new String[]{"followUp", "feedback"}) {
            for (JsonElement e : db.getAsJsonObject("taskPlan").getAsJsonArray(kind)) {
                JsonObject plan = e.getAsJsonObject();
                tasks.add(o("taskId", "T" + (++serial), "patientId", str(p, "patientId"), "kind", kind,
                        "taskStep", plan.get("step").getAsInt(), "isFinish", 0,
                        "estimatedDate", start.plusDays(plan.get("day").getAsInt()).format(STAMP)));
            }
        }
    }

    private JsonObject taskOf(JsonObject p, String kind, int step) {
        for (JsonElement e : tasks) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "patientId").equals(str(p, "patientId")) && str(t, "kind").equals(kind) && t.get("taskStep").getAsInt() == step) return t;
        }
        return null;
    }

    private List<JsonObject> tasksOf(JsonObject p, String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : tasks) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "patientId").equals(str(p, "patientId")) && str(t, "kind").equals(kind)) list.add(t);
        }
        list.sort(Comparator.comparingInt(t -> t.get("taskStep").getAsInt()));
        return list;
    }

    private JsonObject nextTask(JsonObject p) {
        for (JsonObject t : tasksOf(p, "followUp")) if (t.get("isFinish").getAsInt() == 0) return t;
        return null;
    }

    private void finish(JsonObject task, JsonObject values) {
        for (Map.Entry<String, JsonElement> v : values.entrySet()) {
            if (!v.getKey().equals("kind") && !v.getKey().equals("step")) task.add(v.getKey(), v.getValue());
        }
        task.addProperty("isFinish", 1);
        if (!values.has("checkInDate")) task.addProperty("checkInDate", LocalDate.now().format(DAY));
        task.addProperty("isUse", "1".equals(str(values, "isHave")) ? 1 : 0);
    }

    /** One row of the patient and task lists (PatientBean.PatientDataBean). */
    private JsonObject row(JsonObject p, JsonObject task) {
        List<JsonObject> follow = tasksOf(p, "followUp");
        int done = 0;
        for (JsonObject t : follow) done += t.get("isFinish").getAsInt();
        JsonObject shown = task != null ? task : nextTask(p);
        if (shown == null && !follow.isEmpty()) shown = follow.get(follow.size() - 1);
        String date = shown == null ? str(p, "startDate") : str(shown, "estimatedDate");
        int finished = task != null ? task.get("isFinish").getAsInt() : done == follow.size() ? 1 : 0;
        JsonObject doctor = find("doctors", "doctorId", str(p, "doctorId"));
        return o("taskId", task == null ? "" : str(task, "taskId"), "patientId", str(p, "patientId"),
                "patientName", str(p, "patientName"), "patientNameS", mask(str(p, "patientName")),
                "estimatedDate", LocalDateTime.parse(stamp(date), STAMP).format(SHORT), "estimatedDateFormat", stamp(date),
                "isFinish", finished, "realName", str(find("users", "userId", str(p, "userId")), "realName"),
                "cancerSpecies", cancerName(str(p, "cancerKey")),
                "hospitalName", str(find("hospitals", "hospitalId", str(p, "hospitalId")), "hospitalName"),
                "departmentName", str(find("departments", "departmentId", str(p, "departmentId")), "departmentName"),
                "doctorName", str(doctor, "doctorName"), "doctorNameS", mask(str(doctor, "doctorName")),
                "protectType", str(db.getAsJsonObject("protectTypes"), str(p, "protectType")),
                "currentProgress", task != null ? task.get("taskStep").getAsInt() : done, "totalProgress", follow.size(),
                "isOver", done == follow.size() ? 1 : 0);
    }

    private boolean matches(JsonObject p, Map<String, String> q, Set<String> users) {
        return users.contains(str(p, "userId"))
                && blankOr(q.get("hospitalId"), str(p, "hospitalId"))
                && blankOr(q.get("departmentId"), str(p, "departmentId"))
                && blankOr(q.get("doctorId"), str(p, "doctorId"));
    }

    private JsonElement patientPage(Map<String, String> q, boolean level2Only) {
        JsonObject user = find("users", "userId", q.get("userId"));
        if (user == null) return fail("用户不存在");
        Set<String> users = visibleUsers(user);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("patients")) {
            JsonObject p = e.getAsJsonObject();
            if (!matches(p, q, users) || level2Only && !str(p, "protectType").equals("2")) continue;
            JsonObject row = row(p, null);
            if (inDates(str(row, "estimatedDateFormat"), q.get("dateType"), q.get("estimatedDateBegin"), q.get("estimatedDateEnd"))) rows.add(row);
        }
        rows.sort(Comparator.comparing(r -> str(r, "estimatedDateFormat")));
        int finished = 0;
        for (JsonObject r : rows) finished += r.get("isFinish").getAsInt();
        return ok(o("patientList", page(rows, q), "totalTask", rows.size(), "finishTask", finished));
    }

    private JsonElement taskPage(Map<String, String> q, String kind) {
        JsonObject user = find("users", "userId", q.get("userId"));
        if (user == null) return fail("用户不存在");
        Set<String> users = visibleUsers(user);
        List<JsonObject> rows = new ArrayList<>();
        int finished = 0;
        for (JsonElement e : tasks) {
            JsonObject t = e.getAsJsonObject();
            JsonObject p = patient(str(t, "patientId"));
            if (!str(t, "kind").equals(kind) || !matches(p, q, users)) continue;
            if (!inDates(str(t, "estimatedDate"), q.get("dateType"), q.get("estimatedDateBegin"), q.get("estimatedDateEnd"))) continue;
            finished += t.get("isFinish").getAsInt();
            rows.add(row(p, t));
        }
        int total = rows.size();
        String status = q.getOrDefault("status", "");
        if (!status.isEmpty()) rows.removeIf(r -> !String.valueOf(r.get("isFinish").getAsInt()).equals(status));
        rows.sort(Comparator.comparing(r -> str(r, "estimatedDateFormat")));
        return ok(o("taskList", page(rows, q), "totalTask", total, "finishTask", finished));
    }

    private JsonElement searchPatients(Map<String, String> q) {
        JsonObject user = find("users", "userId", q.get("userId"));
        if (user == null) return fail("用户不存在");
        Set<String> users = visibleUsers(user);
        String text = q.getOrDefault("searchText", "").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("patients")) {
            JsonObject p = e.getAsJsonObject();
            if (!users.contains(str(p, "userId")) || !blankOr(q.get("hosId"), str(p, "hospitalId"))) continue;
            if (text.isEmpty() || str(p, "patientName").contains(text) || str(p, "patientId").equalsIgnoreCase(text)) rows.add(row(p, null));
        }
        return ok(page(rows, q));
    }

    private JsonElement patientTasks(Map<String, String> q) {
        JsonObject p = patient(q.get("patientId"));
        if (p == null) return fail("患者不存在");
        JsonObject row = row(p, null);
        JsonObject answer = o("patientId", str(p, "patientId"), "patientName", str(p, "patientName"),
                "hospitalName", str(row, "hospitalName"), "departmentName", str(row, "departmentName"), "doctorName", str(row, "doctorName"));
        for (String kind : new String[]{"followUp", "feedback"}) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : tasksOf(p, kind)) {
                list.add(o("taskId", str(t, "taskId"), "estimatedDate", str(t, "estimatedDate").substring(0, 10),
                        "checkInDate", str(t, "checkInDate"), "isUse", t.has("isUse") ? t.get("isUse").getAsInt() : 0,
                        "patientFeedback", str(t, "patientFeedback"), "clinicalFeedback", str(t, "clinicalFeedback"),
                        "nextChemotherapyDate", str(t, "nextChemotherapyDate"), "remark", str(t, "remark"),
                        "taskStep", t.get("taskStep").getAsInt(), "neutrophilCount", toInt(str(t, "neutrophilCount")),
                        "effectEvaluation", str(t, "effectEvaluation")));
            }
            answer.add(kind.equals("followUp") ? "followUpTaskList" : "clinicalFeedbackTaskList", gson.toJsonTree(page(list, q)));
        }
        return ok(answer);
    }

    private JsonElement followUpInfo(Map<String, String> q) {
        JsonObject t = find(tasks, "taskId", q.get("taskId"));
        if (t == null || !str(t, "kind").equals("followUp")) return fail("任务不存在");
        String next = str(t, "nextChemotherapyDate");
        boolean done = t.get("isFinish").getAsInt() == 1;
        return ok(o("followUpId", done ? str(t, "taskId") : "", "patientFeedback", str(t, "patientFeedback"),
                "clinicalFeedback", str(t, "clinicalFeedback"), "remark", str(t, "remark"), "isHave", str(t, "isHave"),
                "isReduce", str(t, "isReduce"), "checkInDate", str(t, "checkInDate"), "estimatedDate", str(t, "estimatedDate"),
                "nextChemotherapyDate", next, "nextChemotherapyDateFormat", next.length() >= 10 ? next.substring(0, 10) : next,
                "taskId", str(t, "taskId"), "isEdit", done ? 0 : 1));
    }

    private JsonElement feedbackInfo(Map<String, String> q) {
        JsonObject t = find(tasks, "taskId", q.get("taskId"));
        if (t == null || !str(t, "kind").equals("feedback")) return fail("任务不存在");
        return ok(o("clinicalFeedbackId", t.get("isFinish").getAsInt() == 1 ? str(t, "taskId") : "", "remark", str(t, "remark"),
                "effectEvaluation", str(t, "effectEvaluation"), "neutrophilCount", str(t, "neutrophilCount"),
                "checkInDate", str(t, "checkInDate"), "estimatedDate", str(t, "estimatedDate"), "taskId", str(t, "taskId")));
    }

    private JsonElement saveTask(Map<String, String> q, String kind) {
        JsonObject t = find(tasks, "taskId", q.get("taskId"));
        if (t == null || !str(t, "kind").equals(kind)) return fail("任务不存在");
        if (find("users", "userId", q.get("userId")) == null) return fail("用户不存在");
        String[] keys = kind.equals("followUp")
                ? new String[]{"clinicalFeedback", "isHave", "isReduce", "nextChemotherapyDate", "patientFeedback", "remark"}
                : new String[]{"effectEvaluation", "neutrophilCount", "remark"};
        JsonObject values = new JsonObject();
        for (String k : keys) values.addProperty(k, q.getOrDefault(k, ""));
        finish(t, values);
        return ok(str(t, "taskId"));
    }

    // ---------------------------------------------------------------- patient form

    private JsonElement columnConfig(Map<String, String> q) {
        JsonObject config = db.getAsJsonObject("columnConfig").deepCopy();
        String hospitalId = q.getOrDefault("id", "");
        boolean oneHospital = find("hospitals", "hospitalId", hospitalId) != null;
        for (JsonElement e : config.getAsJsonArray("Fields")) {
            JsonObject f = e.getAsJsonObject();
            JsonArray options = new JsonArray();
            switch (str(f, "EnName")) {
                case "Hospital_Id":
                    for (JsonElement h : db.getAsJsonArray("hospitals")) {
                        if (!oneHospital || str(h.getAsJsonObject(), "hospitalId").equals(hospitalId)) {
                            options.add(option(str(h.getAsJsonObject(), "hospitalName"), str(h.getAsJsonObject(), "hospitalId")));
                        }
                    }
                    break;
                case "Department_Id":
                    for (JsonElement d : db.getAsJsonArray("departments")) {
                        JsonObject dep = d.getAsJsonObject();
                        if (!oneHospital || str(dep, "hospitalId").equals(hospitalId)) {
                            options.add(option(str(find("hospitals", "hospitalId", str(dep, "hospitalId")), "hospitalName")
                                    + " " + str(dep, "departmentName"), str(dep, "departmentId")));
                        }
                    }
                    break;
                case "Doctor_Id":
                    for (JsonElement d : db.getAsJsonArray("doctors")) {
                        JsonObject doc = d.getAsJsonObject();
                        JsonObject dep = find("departments", "departmentId", str(doc, "departmentId"));
                        if (!oneHospital || str(dep, "hospitalId").equals(hospitalId)) {
                            options.add(option(str(dep, "departmentName") + " " + str(doc, "doctorName"), str(doc, "doctorId")));
                        }
                    }
                    break;
                case "Cancer_Type":
                    for (JsonElement c : cancers()) options.add(option(str(c.getAsJsonObject(), "value"), str(c.getAsJsonObject(), "key")));
                    break;
                default:
                    // a seeded picture option names its file; the app loads it from this server
                    for (JsonElement o : f.has("Option") ? f.getAsJsonArray("Option") : new JsonArray()) {
                        JsonObject option = o.getAsJsonObject();
                        if (option.has("SelectImg")) option.addProperty("SelectImg", url() + str(option, "SelectImg"));
                    }
                    continue;
            }
            f.add("Option", options);
        }
        JsonObject content = new JsonObject();
        for (String k : new String[]{"VisitId", "VisitName", "ModuleId", "ModuleName", "OcrConfigTypeKey", "Fields"}) content.add(k, config.get(k));
        return ok(o("ContentTitle", str(config, "ContentTitle"), "Version", str(config, "Version"), "DataContent", gson.toJson(content)));
    }

    private JsonObject option(String data, String value) {
        return o("id", value, "SelectData", data, "SelectValue", value);
    }

    /** Input values of a saved form (SaveDataJson), by field EnName. */
    private Map<String, String[]> formValues(JsonObject form) {
        Map<String, String[]> values = new HashMap<>();
        JsonElement modules = form.get("ModuleCollection");
        if (modules == null || !modules.isJsonArray()) return values;
        for (JsonElement m : modules.getAsJsonArray()) {
            JsonElement fields = m.getAsJsonObject().get("FieldCollection");
            if (fields == null || !fields.isJsonArray()) continue;
            for (JsonElement f : fields.getAsJsonArray()) {
                JsonObject fo = f.getAsJsonObject();
                values.put(str(fo, "EnName"), new String[]{str(fo, "InputValue"), str(fo, "InputKey")});
            }
        }
        return values;
    }

    /** Finds a record of the list whose id or name field equals the field's value or key. */
    private JsonObject pick(Map<String, String[]> values, String enName, String list, String idKey, String nameKey) {
        String[] v = values.get(enName);
        if (v == null) return null;
        for (String s : v) {
            if (s.isEmpty()) continue;
            JsonObject r = find(list, idKey, s);
            if (r == null) r = find(list, nameKey, s);
            if (r != null) return r;
        }
        return null;
    }

    private String value(Map<String, String[]> values, String enName) {
        String[] v = values.get(enName);
        return v == null ? "" : v[0].isEmpty() ? v[1] : v[0];
    }

    private JsonElement savePatient(Map<String, String> q) {
        JsonObject user = find("users", "userId", q.get("userId"));
        if (user == null) return fail("用户不存在");
        JsonObject form;
        try {
            form = JsonParser.parseString(q.getOrDefault("jObject", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail("数据格式错误");
        }
        Map<String, String[]> values = formValues(form);
        String id = str(form, "PatientId").isEmpty() ? str(form, "_id") : str(form, "PatientId");
        JsonObject p = id.isEmpty() ? null : patient(id);
        if (!id.isEmpty() && p == null) return fail("患者不存在");
        JsonObject doctor = pick(values, "Doctor_Id", "doctors", "doctorId", "doctorName");
        JsonObject dep = pick(values, "Department_Id", "departments", "departmentId", "departmentName");
        JsonObject hos = pick(values, "Hospital_Id", "hospitals", "hospitalId", "hospitalName");
        if (doctor != null && dep == null) dep = find("departments", "departmentId", str(doctor, "departmentId"));
        if (dep != null && hos == null) hos = find("hospitals", "hospitalId", str(dep, "hospitalId"));
        String name = value(values, "name").trim();
        if (p == null) {
            if (name.isEmpty()) return fail("请填写患者姓名");
            if (hos == null) return fail("请选择医院");
            id = "P" + (++serial);
            p = o("patientId", id, "userId", str(user, "userId"), "done", new JsonArray());
            db.getAsJsonArray("patients").add(p);
        }
        if (!name.isEmpty()) p.addProperty("patientName", name);
        if (hos != null) p.addProperty("hospitalId", str(hos, "hospitalId"));
        if (dep != null) p.addProperty("departmentId", str(dep, "departmentId"));
        if (doctor != null) p.addProperty("doctorId", str(doctor, "doctorId"));
        String[][] plain = {{"sex", "sex"}, {"birthday", "birthday"}};
        for (String[] k : plain) if (!value(values, k[0]).isEmpty()) p.addProperty(k[1], value(values, k[0]));
        String cancer = cancerKey(value(values, "Cancer_Type"));
        if (!cancer.isEmpty()) p.addProperty("cancerKey", cancer);
        String level = value(values, "Protect_Type");
        for (Map.Entry<String, JsonElement> t : db.getAsJsonObject("protectTypes").entrySet()) {
            if (t.getKey().equals(level) || t.getValue().getAsString().equals(level)) p.addProperty("protectType", t.getKey());
        }
        if (!p.has("startDate")) {
            LocalDate start = day(value(values, "Estimated_Date"));
            p.addProperty("startDate", (start == null ? LocalDate.now() : start).format(DAY) + " 09:00:00");
            planTasks(p);
        }
        form.addProperty("_id", id);
        form.addProperty("PatientId", id);
        p.addProperty("form", gson.toJson(form));
        p.addProperty("pictureList", q.getOrDefault("pictureList", ""));
        return ok(id);
    }

    private JsonElement visitData(Map<String, String> q) {
        JsonObject p = patient(q.get("dataId"));
        if (p == null) return fail("数据不存在");
        JsonObject hos = find("hospitals", "hospitalId", str(p, "hospitalId"));
        JsonObject dep = find("departments", "departmentId", str(p, "departmentId"));
        JsonObject doc = find("doctors", "doctorId", str(p, "doctorId"));
        JsonObject config = db.getAsJsonObject("columnConfig");
        String form = p.has("form") ? str(p, "form") : gson.toJson(formOf(p, config));
        JsonArray images = new JsonArray();
        try {
            JsonElement pictures = JsonParser.parseString(str(p, "pictureList"));
            if (pictures.isJsonArray()) images = pictures.getAsJsonArray();
        } catch (RuntimeException ignored) {
            // no pictures saved
        }
        List<String> modules = new ArrayList<>();
        modules.add(str(config, "ModuleId"));
        return ok(o("Id", str(p, "patientId"), "PatientId", str(p, "patientId"), "DataJson", form,
                "hosId", str(hos, "hospitalId"), "hosName", str(hos, "hospitalName"),
                "depId", str(dep, "departmentId"), "depName", str(dep, "departmentName"),
                "docId", str(doc, "doctorId"), "docName", str(doc, "doctorName"), "Images", images, "Modules", modules));
    }

    /** The form of a seeded patient, built from its record in the SaveDataJson shape. */
    private JsonObject formOf(JsonObject p, JsonObject config) {
        Map<String, String[]> known = new HashMap<>();
        known.put("name", new String[]{str(p, "patientName"), ""});
        known.put("sex", new String[]{str(p, "sex"), str(p, "sex").equals("1") ? "男" : "女"});
        known.put("birthday", new String[]{str(p, "birthday"), ""});
        known.put("Hospital_Id", new String[]{str(p, "hospitalId"), str(find("hospitals", "hospitalId", str(p, "hospitalId")), "hospitalName")});
        known.put("Department_Id", new String[]{str(p, "departmentId"), str(find("departments", "departmentId", str(p, "departmentId")), "departmentName")});
        known.put("Doctor_Id", new String[]{str(p, "doctorId"), str(find("doctors", "doctorId", str(p, "doctorId")), "doctorName")});
        known.put("Cancer_Type", new String[]{str(p, "cancerKey"), cancerName(str(p, "cancerKey"))});
        known.put("Protect_Type", new String[]{str(p, "protectType"), str(db.getAsJsonObject("protectTypes"), str(p, "protectType"))});
        known.put("Estimated_Date", new String[]{str(p, "startDate").substring(0, 10), ""});
        JsonArray fields = new JsonArray();
        for (JsonElement e : config.getAsJsonArray("Fields")) {
            JsonObject f = e.getAsJsonObject();
            String[] v = known.get(str(f, "EnName"));
            if (v == null) continue;
            fields.add(o("FieldID", str(f, "Id"), "FieldName", str(f, "MapName"), "EnName", str(f, "EnName"),
                    "FieldInputType", f.get("ColumnInputType").getAsInt(), "InputValue", v[0], "InputKey", v[1], "CurrentUnit", ""));
        }
        JsonArray modules = new JsonArray();
        modules.add(o("TableName", str(config, "ModuleName"), "TableId", str(config, "ModuleId"), "FieldCollection", fields));
        return o("_id", str(p, "patientId"), "TableId", str(config, "VisitId"), "TableName", str(config, "VisitName"),
                "PatientId", str(p, "patientId"), "ModuleCollection", modules);
    }

    /** Maps recognised "label: value" lines (Baidu words_result JSON or plain text) onto form field ids. */
    private JsonElement ocr(Map<String, String> q) {
        JsonObject map = db.getAsJsonObject("ocr").getAsJsonObject(q.getOrDefault("typeKey", ""));
        if (map == null) return fail("未知的识别类型");
        String result = q.getOrDefault("result", "");
        List<String> lines = new ArrayList<>();
        try {
            for (JsonElement w : JsonParser.parseString(result).getAsJsonObject().getAsJsonArray("words_result")) {
                lines.add(str(w.getAsJsonObject(), "words"));
            }
        } catch (RuntimeException e) {
            for (String line : result.split("\n")) lines.add(line);
        }
        Map<String, String> found = new LinkedHashMap<>();
        for (String line : lines) {
            String[] kv = line.split("[:：]", 2);
            if (kv.length == 2 && map.has(kv[0].trim()) && !kv[1].trim().isEmpty()) found.put(str(map, kv[0].trim()), kv[1].trim());
        }
        return found.isEmpty() ? fail("未识别到有效信息") : ok(gson.toJson(found));
    }

    // ---------------------------------------------------------------- primary prevention

    private JsonObject ppBean(JsonObject r) {
        JsonObject doc = find("doctors", "doctorId", str(r, "doctorId"));
        JsonObject dep = find("departments", "departmentId", str(doc, "departmentId"));
        JsonObject hos = find("hospitals", "hospitalId", str(dep, "hospitalId"));
        JsonObject bean = r.deepCopy();
        bean.addProperty("doctorName", str(doc, "doctorName"));
        bean.addProperty("doctorNameS", mask(str(doc, "doctorName")));
        bean.addProperty("skilledCancerSpecies", cancerName(str(doc, "cancerKey")));
        bean.addProperty("departmentId", str(dep, "departmentId"));
        bean.addProperty("departmentName", str(dep, "departmentName"));
        bean.addProperty("hosId", str(hos, "hospitalId"));
        bean.addProperty("hosName", str(hos, "hospitalName"));
        bean.addProperty("realName", str(find("users", "userId", str(r, "userId")), "realName"));
        bean.addProperty("patientCount", toInt(str(r, "adyjyfcfCount")));
        bean.addProperty("projectId", "");
        return bean;
    }

    private JsonElement ppList(Map<String, String> q) {
        JsonObject user = find("users", "userId", q.get("UserId"));
        if (user == null) return fail("用户不存在");
        Set<String> users = visibleUsers(user);
        Map<String, JsonObject> byHospital = new LinkedHashMap<>();
        List<JsonObject> rows = new ArrayList<>();
        int thisWeek = 0;
        for (JsonElement e : db.getAsJsonArray("primaryPrevention")) {
            JsonObject r = e.getAsJsonObject();
            if (!users.contains(str(r, "userId"))) continue;
            if (str(r, "userId").equals(str(user, "userId")) && inDates(str(r, "checkInDate"), "2", "", "")) thisWeek++;
            JsonObject bean = ppBean(r);
            if (blankOr(q.get("HospitalId"), str(bean, "hosId")) && blankOr(q.get("DepartmentId"), str(bean, "departmentId"))
                    && blankOr(q.get("DoctorId"), str(bean, "doctorId"))
                    && inDates(str(r, "checkInDate"), q.get("DateType"), q.get("GeCheckInDate"), q.get("LeCheckInDate"))) rows.add(bean);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> str(r, "checkInDate")).reversed());
        for (JsonObject r : page(rows, q)) {
            JsonObject group = byHospital.get(str(r, "hosId"));
            if (group == null) {
                group = o("hosId", str(r, "hosId"), "hosName", str(r, "hosName"), "groupList", new JsonArray());
                byHospital.put(str(r, "hosId"), group);
            }
            group.getAsJsonArray("groupList").add(r);
        }
        return ok(o("pPList", new ArrayList<>(byHospital.values()), "weekFinishedCount", thisWeek + "/" + db.get("ppWeekTarget").getAsInt()));
    }

    private JsonElement ppDetail(Map<String, String> q) {
        JsonObject r = find("primaryPrevention", "id", q.get("ppId"));
        return r == null ? fail("记录不存在") : ok(ppBean(r));
    }

    private JsonElement savePp(Map<String, String> q) {
        if (find("users", "userId", q.get("UserId")) == null) return fail("用户不存在");
        if (find("doctors", "doctorId", q.get("DoctorId")) == null) return fail("医生不存在");
        String id = q.getOrDefault("Id", "");
        JsonObject r = id.isEmpty() ? null : find("primaryPrevention", "id", id);
        if (!id.isEmpty() && r == null) return fail("记录不存在");
        if (r == null) {
            r = o("id", "PP" + (++serial), "userId", q.get("UserId"), "checkInDate", LocalDate.now().format(DAY));
            db.getAsJsonArray("primaryPrevention").add(r);
        }
        r.addProperty("doctorId", q.get("DoctorId"));
        String[][] keys = {{"IsNotRecommend", "isNotRecommend"}, {"HighRiskPatientCount", "highRiskPatientCount"},
                {"NeutrophilCountLess", "neutrophilCountLess"}, {"AdyjyfcfCount", "adyjyfcfCount"},
                {"AdejyfcfCount", "adejyfcfCount"}, {"Remark", "remark"}};
        for (String[] k : keys) r.addProperty(k[1], q.getOrDefault(k[0], ""));
        return ok(str(r, "id"));
    }

    // ---------------------------------------------------------------- sales

    private JsonElement saleCount(Map<String, String> q) {
        JsonObject user = find("users", "userId", q.get("userId"));
        if (user == null) return fail("用户不存在");
        List<JsonObject> rows = new ArrayList<>();
        int total = 0;
        for (JsonElement e : user.getAsJsonArray("salers")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject c = saleRecord(q.get("userId"), q.get("year"), q.get("month"), q.get("saleType"), str(s, "saleId"));
            total += toInt(str(c, "saleCount"));
            rows.add(o("saleId", str(s, "saleId"), "realName", str(s, "realName"), "saleCount", str(c, "saleCount")));
        }
        return ok(o("totalSaleCount", String.valueOf(total), "saleList", rows));
    }

    private JsonObject saleRecord(String userId, String year, String month, String saleType, String saleId) {
        for (JsonElement e : db.getAsJsonArray("saleCounts")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "userId").equals(userId) && str(c, "year").equals(year) && str(c, "month").equals(month)
                    && str(c, "saleType").equals(saleType) && str(c, "saleId").equals(saleId)) return c;
        }
        return null;
    }

    private JsonElement saveSaleCount(Map<String, String> q) {
        JsonObject user = find("users", "userId", q.get("userId"));
        if (user == null) return fail("用户不存在");
        JsonArray list;
        try {
            list = JsonParser.parseString(q.getOrDefault("saleList", "")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("数据格式错误");
        }
        for (JsonElement e : list) {
            String saleId = str(e.getAsJsonObject(), "saleId");
            if (find(user.getAsJsonArray("salers"), "saleId", saleId) == null) return fail("销售不存在: " + saleId);
        }
        for (JsonElement e : list) {
            JsonObject row = e.getAsJsonObject();
            JsonObject c = saleRecord(q.get("userId"), q.get("year"), q.get("month"), q.get("saleType"), str(row, "saleId"));
            if (c == null) {
                c = o("userId", q.get("userId"), "year", q.get("year"), "month", q.get("month"), "saleType", q.get("saleType"),
                        "saleId", str(row, "saleId"));
                db.getAsJsonArray("saleCounts").add(c);
            }
            c.addProperty("saleCount", str(row, "saleCount"));
        }
        return ok("");
    }

    // ---------------------------------------------------------------- academic rates (PascalCase)

    private JsonObject rateRecord(JsonArray list, String userId, String period, String orgId) {
        for (JsonElement e : list) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "userId").equals(userId) && str(r, "date").equals(period) && str(r, "OrgId").equals(orgId)) return r;
        }
        return null;
    }

    /** One RateBean per sales region, its Details being the region's groups with what the user registered. */
    private List<JsonObject> rates(String kind, String userId, String period, String shownDate, JsonArray store) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("rateRegions")) {
            JsonObject region = e.getAsJsonObject();
            String id = kind + "|" + period + "|" + str(region, "OrgId");
            List<JsonObject> details = new ArrayList<>();
            for (JsonElement c : region.getAsJsonArray("children")) {
                JsonObject org = c.getAsJsonObject();
                JsonObject saved = rateRecord(store, userId, period, str(org, "OrgId"));
                JsonObject d = o("OrgId", str(org, "OrgId"), "OrgName", str(org, "OrgName"), "Status", saved == null ? 0 : 1,
                        "RegionId", str(region, "OrgId"), "RegionName", str(region, "OrgName"), "Pid", id);
                if (saved != null) {
                    for (Map.Entry<String, JsonElement> v : saved.entrySet()) {
                        if (Character.isUpperCase(v.getKey().charAt(0)) && !d.has(v.getKey())) d.add(v.getKey(), v.getValue());
                    }
                }
                details.add(d);
            }
            list.add(o("Id", id, "UserId", userId, "OrgId", str(region, "OrgId"), "OrgName", str(region, "OrgName"),
                    "CheckInDate", shownDate, "ProjectId", "", "Details", details));
        }
        return list;
    }

    private JsonElement dayRate(Map<String, String> q) {
        if (find("users", "userId", q.get("UserId")) == null) return fail("用户不存在");
        LocalDate day = day(q.get("CheckInDate"));
        if (day == null) return fail("日期格式错误");
        String date = day.format(DAY);
        return ok(rates("day", q.get("UserId"), date, date, db.getAsJsonArray("dayRates")));
    }

    private JsonElement saveDayRate(Map<String, String> q) {
        String userId = q.get("UserId");
        if (find("users", "userId", userId) == null) return fail("用户不存在");
        LocalDate day = day(q.get("CheckInDate"));
        if (day == null) return fail("日期格式错误");
        JsonArray rows;
        try {
            rows = JsonParser.parseString(q.getOrDefault("JsonData", "")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("数据格式错误");
        }
        JsonArray store = db.getAsJsonArray("dayRates");
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            if (str(row, "OrgId").equals("99") || !row.has("SaleCount")) continue;
            JsonObject r = rateRecord(store, userId, day.format(DAY), str(row, "OrgId"));
            if (r == null) {
                r = o("userId", userId, "date", day.format(DAY), "OrgId", str(row, "OrgId"));
                store.add(r);
            }
            r.addProperty("SaleCount", str(row, "SaleCount"));
        }
        return ok("");
    }

    private String period(String kind, LocalDate day) {
        return kind.equals("week") ? day.with(DayOfWeek.MONDAY).format(DAY) : YearMonth.from(day).toString();
    }

    private JsonElement periodRate(Map<String, String> q, String kind) {
        if (find("users", "userId", q.get("UserId")) == null) return fail("用户不存在");
        LocalDate day = day(q.get("CheckInDate"));
        if (day == null) return fail("日期格式错误");
        String period = period(kind, day);
        String shown = kind.equals("week") ? period + "~" + day.with(DayOfWeek.SUNDAY).format(DAY) : period + "-01";
        return ok(rates(kind, q.get("UserId"), period, shown, kind.equals("week") ? weekRates : monthRates));
    }

    private JsonElement savePeriodRate(Map<String, String> q, String kind) {
        String userId = q.get("UserId");
        if (find("users", "userId", userId) == null) return fail("用户不存在");
        String[] id = q.getOrDefault("Id", "").split("\\|");
        String period;
        if (id.length == 3 && id[0].equals(kind)) {
            period = id[1];
        } else if (q.getOrDefault("Id", "").isEmpty() && day(q.get("Month_Date")) != null) {
            period = period(kind, day(q.get("Month_Date")));
        } else {
            return fail("记录不存在");
        }
        String orgId = q.getOrDefault("ChildOrgId", "");
        boolean known = false;
        for (JsonElement e : db.getAsJsonArray("rateRegions")) {
            known |= find(e.getAsJsonObject().getAsJsonArray("children"), "OrgId", orgId) != null;
        }
        if (!known) return fail("销售组不存在");
        JsonArray store = kind.equals("week") ? weekRates : monthRates;
        JsonObject r = rateRecord(store, userId, period, orgId);
        if (r == null) {
            r = o("userId", userId, "date", period, "OrgId", orgId);
            store.add(r);
        }
        for (String k : COUNT_FIELDS) if (q.containsKey(k)) r.addProperty(k, q.get(k));
        return ok("");
    }

    private JsonElement rateReport(Map<String, String> q) {
        String userId = q.get("UserId");
        if (find("users", "userId", userId) == null) return fail("用户不存在");
        LocalDate begin = day(q.get("BeginDate")), end = day(q.get("EndDate"));
        Set<String> dates = new HashSet<>();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("dayRates")) {
            JsonObject r = e.getAsJsonObject();
            LocalDate d = day(str(r, "date"));
            if (str(r, "userId").equals(userId) && (begin == null || !d.isBefore(begin)) && (end == null || !d.isAfter(end))
                    && dates.add(str(r, "date"))) list.add(o("CheckInDate", str(r, "date")));
        }
        String week = period("week", LocalDate.now()), month = period("month", LocalDate.now());
        return ok(o("DateRateList", list,
                "WeekRate", o("Id", "week|" + week, "Status", registered(weekRates, userId, week) ? 1 : 0),
                "MonthRate", o("Id", "month|" + month, "Status", registered(monthRates, userId, month) ? 1 : 0)));
    }

    private boolean registered(JsonArray store, String userId, String period) {
        for (JsonElement e : store) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "userId").equals(userId) && str(r, "date").equals(period)) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- form-library lookups (Result, ErrorMsg, Data)

    private JsonElement lookup(String name, Map<String, String> q) {
        switch (name) {
            case "drugs": {
                String text = q.getOrDefault("drugcategoryname", "").trim();
                if (text.isEmpty()) return o("Result", 0, "ErrorMsg", "请输入药品名称");
                List<JsonObject> hits = new ArrayList<>();
                for (JsonElement e : db.getAsJsonArray("drugCategories")) {
                    if (e.getAsString().contains(text)) hits.add(o("CategoryName", e.getAsString()));
                }
                int size = Math.max(1, toInt(q.getOrDefault("pagesize", "10"))), index = Math.max(1, toInt(q.getOrDefault("pageindex", "1")));
                return o("Result", 1, "ErrorMsg", "", "Data", hits.subList(Math.min(hits.size(), (index - 1) * size), Math.min(hits.size(), index * size)));
            }
            case "calculate": {
                Map<String, String> inputs = linkFields(q.get("calculatecolids"));
                if (inputs == null) return o("Result", 0, "ErrorMsg", "参数错误");
                List<JsonObject> out = new ArrayList<>();
                for (JsonElement e : db.getAsJsonArray("calculations")) {
                    JsonObject rule = e.getAsJsonObject();
                    JsonArray in = rule.getAsJsonArray("Inputs");
                    if (!inputs.containsKey(in.get(0).getAsString()) || !inputs.containsKey(in.get(1).getAsString())) continue;
                    String value = "";
                    try {
                        double a = Double.parseDouble(inputs.get(in.get(0).getAsString()));
                        double b = Double.parseDouble(inputs.get(in.get(1).getAsString()));
                        double r = str(rule, "Op").equals("bmi") ? b / Math.pow(a / 100, 2) : a * b;
                        if (!Double.isInfinite(r) && !Double.isNaN(r)) value = String.format("%.2f", r);
                    } catch (NumberFormatException ignored) {
                        // an empty or non-numeric input leaves the result empty
                    }
                    out.add(o("FieldId", str(rule, "TargetId"), "FieldValue", value, "FieldUnit", str(rule, "Unit")));
                }
                return o("Result", 1, "ErrorMsg", "", "Data", gson.toJson(out));
            }
            case "multiwall": {
                Map<String, String> inputs = linkFields(q.get("linkfields"));
                if (inputs == null) return o("Result", 0, "ErrorMsg", "参数错误");
                JsonArray show = new JsonArray(), hide = new JsonArray();
                for (JsonElement e : db.getAsJsonArray("multiwall")) {
                    JsonObject rule = e.getAsJsonObject();
                    if (!inputs.containsKey(str(rule, "FieldId"))) continue;
                    (str(rule, "Value").equals(inputs.get(str(rule, "FieldId"))) ? show : hide).addAll(rule.getAsJsonArray("Targets"));
                }
                return o("Result", 1, "ErrorMsg", "", "Data", gson.toJson(o("ShowFields", show, "HideFields", hide)));
            }
            case "nameshort": {
                String initials = initials(q.getOrDefault("name", "").trim());
                return initials.isEmpty() ? o("Result", 0, "ErrorMsg", "无法生成姓名缩写") : o("Result", 1, "ErrorMsg", "", "Data", initials);
            }
            default:
                return null;
        }
    }

    /** LinkField list text: a JSON array of {"FieldId","FieldValue"}; null when it is not one. */
    private Map<String, String> linkFields(String text) {
        try {
            Map<String, String> map = new HashMap<>();
            for (JsonElement e : JsonParser.parseString(text == null ? "" : text).getAsJsonArray()) {
                map.put(str(e.getAsJsonObject(), "FieldId"), str(e.getAsJsonObject(), "FieldValue"));
            }
            return map;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Pinyin initials of a name (GB2312 level-1 characters and Latin letters). */
    static String initials(String name) {
        int[] bounds = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472, 3635, 3722, 3730, 3858,
                4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
        String letters = "ABCDEFGHJKLMNOPQRSTWXYZ";
        StringBuilder sb = new StringBuilder();
        for (char c : name.toCharArray()) {
            if (Character.isLetter(c) && c < 128) {
                sb.append(Character.toUpperCase(c));
                continue;
            }
            byte[] b = Charset.isSupported("GB2312") ? String.valueOf(c).getBytes(Charset.forName("GB2312")) : new byte[0];
            if (b.length != 2) continue;
            int code = ((b[0] & 0xff) - 160) * 100 + (b[1] & 0xff) - 160;
            for (int i = 0; i < letters.length(); i++) {
                if (code >= bounds[i] && code < bounds[i + 1]) sb.append(letters.charAt(i));
            }
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- web pages

    private String page(String name, Map<String, String> q) {
        JsonObject user = find("users", "userId", q.get("userId"));
        String who = user == null ? "" : str(user, "realName");
        StringBuilder body = new StringBuilder();
        switch (name) {
            case "task/chartmain.html":
                body.append("<h3>任务趋势</h3><div id=\"chart\"></div><script>function setData(mba, mpa) {"
                        + "var a = mba.split(','), b = mpa.split(','), html = '';"
                        + "for (var i = 0; i < a.length; i++) html += '<div>' + (i + 1) + ': ' + a[i] + ' / ' + (b[i] || 0) + '</div>';"
                        + "document.getElementById('chart').innerHTML = html; return a.length; }</script>");
                break;
            case "home/behavior.html": {
                int week = 0, all = 0;
                for (JsonElement e : db.getAsJsonArray("primaryPrevention")) {
                    JsonObject r = e.getAsJsonObject();
                    if (user == null || !str(r, "userId").equals(str(user, "userId"))) continue;
                    all++;
                    if (inDates(str(r, "checkInDate"), "2", "", "")) week++;
                }
                body.append("<h3>").append(who).append(" 拜访行为</h3><p>本周拜访: ").append(week)
                        .append("</p><p>累计拜访: ").append(all).append("</p>");
                break;
            }
            case "home/report.html": {
                int patients = 0, done = 0, open = 0;
                Set<String> users = user == null ? new HashSet<>() : visibleUsers(user);
                for (JsonElement e : db.getAsJsonArray("patients")) if (users.contains(str(e.getAsJsonObject(), "userId"))) patients++;
                for (JsonElement e : tasks) {
                    JsonObject t = e.getAsJsonObject();
                    if (users.contains(str(patient(str(t, "patientId")), "userId"))) {
                        if (t.get("isFinish").getAsInt() == 1) done++; else open++;
                    }
                }
                body.append("<h3>").append(who).append(" 业务报告</h3><p>患者数: ").append(patients).append("</p><p>已完成任务: ").append(done)
                        .append("</p><p>待完成任务: ").append(open).append("</p>");
                break;
            }
            case "summary/daily.html":
            case "summary/weekly.html":
            case "summary/monthly.html": {
                LocalDate today = LocalDate.now();
                LocalDate from = name.contains("daily") ? today : name.contains("weekly") ? today.with(DayOfWeek.MONDAY) : today.withDayOfMonth(1);
                int sum = 0;
                for (JsonElement e : db.getAsJsonArray("dayRates")) {
                    JsonObject r = e.getAsJsonObject();
                    LocalDate d = day(str(r, "date"));
                    if (user != null && str(r, "userId").equals(str(user, "userId")) && !d.isBefore(from) && !d.isAfter(today)) {
                        sum += toInt(str(r, "SaleCount"));
                    }
                }
                body.append("<h3>").append(who).append(" 销量汇总</h3><p>").append(from.format(DAY)).append(" ~ ")
                        .append(today.format(DAY)).append(": ").append(sum).append("</p>");
                break;
            }
            default:
                body.append("<p>not found</p>");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body>" + body + "</body></html>";
    }

    // ---------------------------------------------------------------- helpers

    private Set<String> visibleUsers(JsonObject user) {
        Set<String> ids = new HashSet<>();
        ids.add(str(user, "userId"));
        for (JsonElement e : user.getAsJsonArray("team")) ids.add(e.getAsString());
        return ids;
    }

    /** Date filter of the lists: "1" last week, "2" this week, "3" next week, else the begin..end range if given. */
    private boolean inDates(String date, String dateType, String begin, String end) {
        LocalDate d = day(date);
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        LocalDate from = day(begin), to = day(end);
        if ("1".equals(dateType) || "2".equals(dateType) || "3".equals(dateType)) {
            from = monday.plusWeeks(Integer.parseInt(dateType) - 2);
            to = from.plusDays(6);
        }
        if (from == null && to == null) return true;
        return d != null && (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
    }

    private static LocalDate day(String s) {
        try {
            return s == null || s.length() < 10 ? null : LocalDate.parse(s.substring(0, 10), DAY);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String stamp(String s) {
        return s.length() == 10 ? s + " 00:00:00" : s.length() == 16 ? s + ":00" : s;
    }

    /** Seed dates "@N" / "@N HH:mm" are N days from today. */
    private static void resolveDates(JsonObject o) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getValue().isJsonPrimitive() || !e.getValue().getAsString().startsWith("@")) continue;
            String[] parts = e.getValue().getAsString().substring(1).split(" ");
            String d = LocalDate.now().plusDays(Integer.parseInt(parts[0].replace("+", ""))).format(DAY);
            e.setValue(new com.google.gson.JsonPrimitive(parts.length > 1 ? d + " " + parts[1] + ":00" : d));
        }
    }

    private <T> List<T> page(List<T> list, Map<String, String> q) {
        int index = Math.max(1, toInt(q.getOrDefault("pageIndex", "1")));
        int size = toInt(q.getOrDefault("pageSize", "0"));
        if (size <= 0) return list;
        int from = Math.min(list.size(), (index - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static String mask(String name) {
        if (name.length() < 2) return name;
        StringBuilder sb = new StringBuilder(name.substring(0, 1));
        for (int i = 1; i < name.length(); i++) sb.append('*');
        return sb.toString();
    }

    private static boolean blankOr(String filter, String value) {
        return filter == null || filter.isEmpty() || filter.equals(value);
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean contains(JsonArray arr, String s) {
        for (JsonElement e : arr) if (e.getAsString().equals(s)) return true;
        return false;
    }

    private JsonObject find(String list, String key, String value) {
        return find(db.getAsJsonArray(list), key, value);
    }

    private static JsonObject find(JsonArray arr, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : arr) {
            if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        if (o == null) return "";
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
        return o;
    }

    private JsonObject ok(Object data) {
        return o("result", 1, "msg", "成功", "data", data);
    }

    private JsonObject fail(String msg) {
        return o("result", 0, "msg", msg);
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
