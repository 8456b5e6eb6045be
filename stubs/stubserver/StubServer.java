/* Stand-in for the app's server, which can't be had here: see the class comment. */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server: a small HTTP server on 127.0.0.1 that answers every endpoint of
 * app/api/MainApi.kt and UserApi.kt in the BaseResponse envelope (status, message, data), serves
 * images and the update file, and keeps crash reports. Its state lives in memory; the reference
 * data (drivers, menus, trailer types, FAQ, checklist templates, version info, settings) comes from
 * /stubserver/data.json. One-time codes are printed to the log in place of an SMS and can be read
 * with lastCode(phone).
 *
 * Every API answer is HTTP 200 with the result in the envelope's status, since the app reads
 * statuses only from a parsed body; a failure the app shows no special status for is -1 (the
 * app's own ResultCode.Throwable). Paths are served under /service/api/, /app/api/ and /api/, the
 * prefixes of the app's server URLs, and request field names are matched without regard to case.
 */
public final class StubServer {

    static final int OK = 0, FAILED = -1, INVALID_TOKEN = 401, NOT_VERIFIED = 1047,
            HAS_UPDATE_VERSION = 1063, TOKEN_EXPIRE = 1079, REFRESH_TOKEN_EXPIRE = 1068,
            OTP_SMS_NOT_SEND = 1006, NOT_FOUND_VEHICLE = 1026, SET_CHECKLIST_ERROR = 1074,
            NOT_FOUND_ITEM = 1015;
    private static final String LOGIN = "login", FORGOT = "forgot", REGISTER = "register", PHONE = "phone";
    private static final String[] PREFIXES = {"/service/api/", "/app/api/", "/api/"};
    private static final List<String> UNVERSIONED = List.of("GET setting/getversioninfo", "POST exceptionlog/setlog");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm");
    private static final String DONE = "انجام شد", CODE_SENT = "کد تایید پیامک شد",
            BAD_CODE = "کد تایید نادرست یا منقضی است", NO_USER = "کاربر پیدا نشد",
            SUBMITTED = "این بازدید قبلا ثبت شده است", NEW_PASSWORD = "رمز عبور تغییر کرد";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final int requestedPort;
    private final JsonObject data;
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService executor;
    private long tokenLifetimeMs, refreshLifetimeMs;
    private final long codeLifetimeMs, resendWindowMs;
    private final int validityDays;

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, Session> tokens = new HashMap<>();
    private final Map<String, Session> refreshTokens = new HashMap<>();
    private final List<Vehicle> vehicles = new ArrayList<>();
    private final Map<Long, Inspection> inspections = new HashMap<>();
    private final Map<String, Image> images = new LinkedHashMap<>();
    private final List<Report> reports = new ArrayList<>();
    private final List<Ticket> tickets = new ArrayList<>();
    private final Map<String, Blob> files = new HashMap<>();
    private final List<String> crashReports = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();

    /** Builds the server for the given port (0 picks a free one) and reads its data file. */
    public StubServer(int port) {
        requestedPort = port;
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/data.json")) {
            if (in == null) throw new IllegalStateException("/stubserver/data.json is not on the classpath");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JsonObject s = data.getAsJsonObject("settings");
        tokenLifetimeMs = s.get("tokenLifetimeSeconds").getAsLong() * 1000;
        refreshLifetimeMs = s.get("refreshTokenLifetimeSeconds").getAsLong() * 1000;
        codeLifetimeMs = s.get("codeLifetimeSeconds").getAsLong() * 1000;
        resendWindowMs = s.get("codeResendSeconds").getAsLong() * 1000;
        validityDays = s.get("inspectionValidityDays").getAsInt();
        for (JsonElement d : data.getAsJsonArray("drivers")) {
            String link = d.getAsJsonObject().get("imgURL").getAsString();
            files.put(fileKey(link), new Blob(200, "image/png", picture(link.hashCode()), null));
        }
        files.put(fileKey(text(data.getAsJsonObject("versionInfo"), "address")),
                new Blob(200, "application/vnd.android.package-archive", updatePackage(), null));
        registerRoutes();
    }

    // ---- code access for tests and the start example ----

    /** Starts listening on 127.0.0.1 and returns this server. */
    public synchronized StubServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
        log("listening on " + baseUrl());
        return this;
    }

    /** Stops listening; the in-memory state goes with the object. */
    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        executor.shutdownNow();
        http = null;
        log("stopped");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The scheme, host and port, e.g. http://127.0.0.1:41234 (no trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The last one-time code sent to the phone (with or without its leading 0), or null. */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(phoneKey(phone));
    }

    /** The crash reports received so far, oldest first, as the JSON text that was posted. */
    public synchronized List<String> crashReports() {
        return new ArrayList<>(crashReports);
    }

    /** The requests received so far, oldest first, each as its method and path ("GET /app/api/Files/a.png"). */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** Adds an operator's answer to a feedback ticket, which marks the ticket answered (status 2). */
    public synchronized void reply(String feedbackId, String message) {
        Ticket t = tickets.stream().filter(x -> x.id.equals(feedbackId)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no ticket " + feedbackId));
        t.messages.add(new Message(t, message, null, true));
        t.status = 2;
    }

    /** Overrides the settings' access-token lifetime for tokens issued from now on. */
    public synchronized void setTokenLifetimeSeconds(long seconds) {
        tokenLifetimeMs = seconds * 1000;
    }

    /** Overrides the settings' refresh-token lifetime for tokens issued from now on. */
    public synchronized void setRefreshTokenLifetimeSeconds(long seconds) {
        refreshLifetimeMs = seconds * 1000;
    }

    /**
     * Overrides the data file's release: the current version (older request headers get
     * HAS_UPDATE_VERSION) and the version info's version and required flag.
     */
    public synchronized void setCurrentVersion(String version, boolean required) {
        data.getAsJsonObject("settings").addProperty("currentVersion", version);
        data.getAsJsonObject("versionInfo").addProperty("version", version);
        data.getAsJsonObject("versionInfo").addProperty("required", required);
    }

    /** Runs the server until the process is killed. The optional argument is the port (default 0). */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Point the app at it with -Ddtap.server=" + server.baseUrl());
    }

    // ---- HTTP plumbing ----

    private interface Handler {
        Object handle(Call c);
    }

    private static final class Fail extends RuntimeException {
        final transient Object data;
        final int status;

        Fail(int status, String message) {
            this(status, message, null);
        }

        Fail(int status, String message, Object data) {
            super(message);
            this.status = status;
            this.data = data;
        }
    }

    private static final class Envelope {
        Integer status;
        String message;
        Object data;
    }

    private static final class Blob {
        final int code;
        final String type, owner;
        final byte[] bytes;

        Blob(int code, String type, byte[] bytes, String owner) {
            this.code = code;
            this.type = type == null ? "application/octet-stream" : type;
            this.bytes = bytes;
            this.owner = owner;
        }
    }

    private final class Call {
        final HttpExchange ex;
        final byte[] body;
        final Map<String, String> query;
        String message = DONE;
        private JsonObject json;
        private List<Multipart.Part> parts;

        Call(HttpExchange ex, byte[] body) {
            this.ex = ex;
            this.body = body;
            this.query = parseQuery(ex.getRequestURI().getRawQuery());
        }

        JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) {
                    throw new Fail(FAILED, "درخواست نامعتبر است");
                }
            }
            return json;
        }

        String str(String... names) {
            return StubServer.text(json(), names);
        }

        Long num(String name) {
            return number(str(name));
        }

        String q(String name) {
            for (Map.Entry<String, String> e : query.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            }
            return null;
        }

        /** The multipart part of that name, or with a null name the first part carrying a file. */
        Multipart.Part part(String name) {
            if (parts == null) parts = Multipart.parse(ex.getRequestHeaders().getFirst("Content-Type"), body);
            for (Multipart.Part p : parts) {
                if (name == null ? p.fileName != null : name.equalsIgnoreCase(p.name)) return p;
            }
            return null;
        }

        String text(String name) {
            Multipart.Part p = part(name);
            return p == null ? null : p.text();
        }

        /** The signed-in account, or a failure with InvalidToke or TokenExpire. */
        Account user() {
            Session s = session(ex);
            if (s == null || !accounts.containsKey(s.username)) throw new Fail(INVALID_TOKEN, "نشست نامعتبر است؛ دوباره وارد شوید");
            if (s.expires < System.currentTimeMillis()) throw new Fail(TOKEN_EXPIRE, "اعتبار نشست تمام شده است");
            return accounts.get(s.username);
        }
    }

    private Session session(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        return h == null || !h.regionMatches(true, 0, "Bearer ", 0, 7) ? null : tokens.get(h.substring(7).trim());
    }

    private void exchange(HttpExchange ex) {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            String route = fileKey(path);
            Blob out;
            synchronized (this) {
                requests.add(ex.getRequestMethod() + " " + path);
                if (ex.getRequestMethod().equals("GET") && route.toLowerCase(Locale.ROOT).startsWith("files/")) {
                    out = serveFile(route, ex);
                    log("GET " + path + " -> HTTP " + out.code);
                } else {
                    Envelope env = dispatch(ex.getRequestMethod() + " " + route.toLowerCase(Locale.ROOT), ex, body);
                    out = new Blob(env.status == null ? 404 : 200, "application/json; charset=utf-8",
                            gson.toJson(env).getBytes(StandardCharsets.UTF_8), null);
                    log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> status " + env.status + " " + env.message);
                }
            }
            ex.getResponseHeaders().set("Content-Type", out.type);
            ex.sendResponseHeaders(out.code, out.bytes.length == 0 ? -1 : out.bytes.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(out.bytes);
            }
        } catch (Exception e) {
            log("error on " + ex.getRequestURI() + ": " + e);
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (IOException ignored) {
                // the client has gone
            }
        } finally {
            ex.close();
        }
    }

    private Envelope dispatch(String key, HttpExchange ex, byte[] body) {
        Envelope env = new Envelope();
        Handler h = routes.get(key);
        if (h == null) {
            env.message = "مسیر پیدا نشد: " + key;
            return env;
        }
        Call c = new Call(ex, body);
        try {
            String version = ex.getRequestHeaders().getFirst("version-app");
            String current = text(data.getAsJsonObject("settings"), "currentVersion");
            if (!UNVERSIONED.contains(key) && version != null && compareVersions(version, current) < 0) {
                throw new Fail(HAS_UPDATE_VERSION, "نسخه جدید برنامه منتشر شده است");
            }
            env.data = h.handle(c);
            env.status = OK;
            env.message = c.message;
        } catch (Fail f) {
            env.status = f.status;
            env.message = f.getMessage();
            env.data = f.data;
        }
        return env;
    }

    /** A stored file; an uploaded one only to its owner's Bearer token (HTTP 401 otherwise). */
    private Blob serveFile(String route, HttpExchange ex) {
        Blob f = files.get(fileKey(route));
        if (f == null) return new Blob(404, "text/plain", new byte[0], null);
        Session s = session(ex);
        if (f.owner != null && (s == null || s.expires < System.currentTimeMillis() || !s.username.equals(f.owner))) {
            return new Blob(401, "text/plain", new byte[0], null);
        }
        return f;
    }

    private void on(String method, String route, Handler h) {
        routes.put(method + " " + route.toLowerCase(Locale.ROOT), h);
    }

    private void registerRoutes() {
        on("POST", "BasicInfo/DriverInquiry", this::driverInquiry);
        on("POST", "Users/RegisterDriver", this::register);
        on("POST", "Users/VerifyPhone", this::verifyPhone);
        on("POST", "Users/ChangePhone", this::changePhone);
        on("POST", "Users/ResendCode", this::resendCode);
        on("POST", "Users/login", this::login);
        on("POST", "Users/LoginVerifyCode", this::loginVerify);
        on("POST", "Users/ForgetPass", c -> sendCode(known(c), null, FORGOT, c));
        on("POST", "Users/ForgetPassVerifyCode", c -> {
            Account a = known(c);
            takeCode(a.phone, c.str("code"), a.username, FORGOT).checked = true;
            return null;
        });
        on("POST", "Users/SetNewPass", this::setNewPass);
        on("POST", "Users/ChangePassword", this::changePassword);
        on("POST", "Users/RefreshToken", this::refreshToken);
        on("POST", "Users/LogOut", c -> {
            c.user();
            refreshTokens.remove(tokens.remove(session(c.ex).token).refresh);
            return null;
        });
        on("POST", "Users/UserProfile", c -> userInfo(c.user()));
        on("POST", "Users/RefreshFCM", c -> {
            c.user().fcm = c.str("fcmID");
            return null;
        });
        on("GET", "BasicInfo/GetMenu", c -> data.get("menus"));
        on("GET", "BasicInfo/TrailerTypes", c -> data.get("trailerTypes"));
        on("GET", "BasicInfo/GetFAQ", c -> data.get("faqs"));
        on("GET", "Setting/GetVersionInfo", this::versionInfo);
        on("POST", "Vehicle/GetAllVehicles", this::vehicles);
        on("POST", "Vehicle/DriverAddVehicle", this::addVehicle);
        on("POST", "Vehicle/DriverUpdateVehicle", c -> {
            setTrailer(vehicle(c.user(), c.num("vehicleCardNo")), c.num("trailerTypeCode"));
            return null;
        });
        on("POST", "Vehicle/DriverRemoveVehicle", this::removeVehicle);
        on("GET", "DriverInspection/GetCheckList", this::checkList);
        on("POST", "DriverInspection/SetImage", this::setImage);
        on("POST", "DriverInspection/DeleteImage", this::deleteImage);
        on("GET", "DriverInspection/GetImages", this::imageList);
        on("POST", "DriverInspection/SetCheckList", this::submitCheckList);
        on("POST", "Report/GetDTAPList", this::reports);
        on("GET", "Report/GetCheckList", this::reportCheckList);
        on("POST", "FeedBack/GetFeedBacks", c -> page(mine(tickets, c.user()), c));
        on("POST", "FeedBack/Submit", this::submitFeedback);
        on("POST", "FeedBack/GetFeedBackMessages", c -> {
            Ticket t = ticket(c.user(), c.str("feedBackId"));
            t.messages.forEach(m -> m.isSeen |= m.isAdmin);
            return page(t.messages, c);
        });
        on("POST", "FeedBack/SetMessage", this::sendMessage);
        on("POST", "ExceptionLog/SetLog", c -> {
            crashReports.add(new String(c.body, StandardCharsets.UTF_8));
            log("crash report #" + crashReports.size() + ": " + crashReports.get(crashReports.size() - 1));
            return null;
        });
    }

    // ---- accounts ----

    private Object driverInquiry(Call c) {
        JsonObject d = driver(c.str("nationalCode"));
        Long licence = c.num("licenceNo");
        if (d == null || licence == null || d.get("licenceNo").getAsLong() != licence) {
            throw new Fail(FAILED, "راننده‌ای با این مشخصات پیدا نشد");
        }
        return d;
    }

    /** Registers (or re-registers, while unverified) a driver the inquiry knows; a code goes to the phone. */
    private Object register(Call c) {
        String nationalCode = c.str("nationalCode"), phone = c.str("phoneNumber"), password = c.str("password");
        JsonObject d = driver(nationalCode);
        if (d == null) throw new Fail(FAILED, "راننده‌ای با این کد ملی پیدا نشد");
        if (blank(phone) || blank(password)) throw new Fail(FAILED, "شماره همراه و رمز عبور لازم است");
        Account a = accounts.get(nationalCode);
        if (a != null && a.verified) throw new Fail(FAILED, "این راننده قبلا ثبت نام کرده است");
        phoneFree(phone, nationalCode);
        if (a == null) accounts.put(nationalCode, a = new Account(nationalCode, d));
        a.password = password;
        a.fcm = c.str("fcmID");
        a.phone = phone;
        a.pendingPhone = phone;
        if (recentCode(phone, nationalCode)) throw new Fail(OTP_SMS_NOT_SEND, "کد تایید پیش‌تر فرستاده شده است؛ همان را وارد کنید");
        return sendCode(a, phone, REGISTER, c);
    }

    private Object verifyPhone(Call c) {
        String phone = c.str("phoneNumber");
        Account a = accountFor(c, c.str("userName"));
        Code code = takeCode(phone, c.str("code"), a.username, REGISTER, PHONE);
        a.phone = phone;
        a.pendingPhone = null;
        a.verified = true;
        codes.remove(phoneKey(phone));
        c.message = code.purpose.equals(REGISTER) ? "شماره همراه تایید شد" : "شماره همراه تغییر کرد";
        return null;
    }

    private Object changePhone(Call c) {
        String phone = c.str("phoneNumber");
        Account a = accountFor(c, c.str("username"));
        if (blank(phone)) throw new Fail(FAILED, "شماره همراه لازم است");
        phoneFree(phone, a.username);
        a.pendingPhone = phone;
        return sendCode(a, phone, a.verified ? PHONE : REGISTER, c);
    }

    /** Type 1 resends the login code, 2 the forgotten-password code, 4 the phone code (LoginType). */
    private Object resendCode(Call c) {
        Account a = known(c);
        Long type = c.num("type");
        if (type == null || (type != 1 && type != 2 && type != 4)) throw new Fail(FAILED, "نوع کد نامعتبر است");
        if (type == 4) return sendCode(a, a.pendingPhone != null ? a.pendingPhone : a.phone, a.verified ? PHONE : REGISTER, c);
        return sendCode(a, null, type == 1 ? LOGIN : FORGOT, c);
    }

    /** Checks the password and sends the login code; an unverified phone gets NOT_VERIFIED and a phone code. */
    private Object login(Call c) {
        Account a = accounts.get(c.str("userName"));
        if (a == null || !a.password.equals(c.str("password"))) throw new Fail(FAILED, "نام کاربری یا رمز عبور اشتباه است");
        String phone = a.verified || a.pendingPhone == null ? a.phone : a.pendingPhone;
        Map<String, Object> out = map("phoneNumber", phone);
        if (!a.verified) {
            if (!recentCode(phone, a.username)) sendCode(a, phone, REGISTER, c);
            throw new Fail(NOT_VERIFIED, "شماره همراه شما تایید نشده است", out);
        }
        sendCode(a, phone, LOGIN, c);
        return out;
    }

    private Object loginVerify(Call c) {
        Account a = known(c);
        takeCode(a.phone, c.str("code"), a.username, LOGIN);
        codes.remove(phoneKey(a.phone));
        if (!blank(c.str("fcmID"))) a.fcm = c.str("fcmID");
        Session s = new Session(a.username);
        return map("userInfo", userInfo(a), "token", s.token, "refreshToken", s.refresh,
                "expireDateTime", LocalDateTime.now().plusSeconds(tokenLifetimeMs / 1000).withNano(0).toString());
    }

    private Object setNewPass(Call c) {
        Account a = known(c);
        if (!takeCode(a.phone, c.str("code"), a.username, FORGOT).checked) throw new Fail(FAILED, BAD_CODE);
        a.password = password(c);
        codes.remove(phoneKey(a.phone));
        tokens.values().removeIf(s -> s.username.equals(a.username));
        refreshTokens.values().removeIf(s -> s.username.equals(a.username));
        c.message = NEW_PASSWORD;
        return null;
    }

    private Object changePassword(Call c) {
        Account a = c.user();
        if (!a.password.equals(c.str("currentPassword"))) throw new Fail(FAILED, "رمز عبور فعلی اشتباه است");
        a.password = password(c);
        c.message = NEW_PASSWORD;
        return null;
    }

    private Object refreshToken(Call c) {
        Session old = refreshTokens.remove(c.str("refreshToken"));
        if (old == null || old.refreshExpires < System.currentTimeMillis() || !accounts.containsKey(old.username)) {
            throw new Fail(REFRESH_TOKEN_EXPIRE, "اعتبار نشست تمام شده است؛ دوباره وارد شوید");
        }
        tokens.remove(old.token);
        Session s = new Session(old.username);
        return map("token", s.token, "refreshToken", s.refresh);
    }

    /** The data file's version info, with its address made absolute and equalVersions from the header. */
    private Object versionInfo(Call c) {
        JsonObject v = data.getAsJsonObject("versionInfo").deepCopy();
        if (text(v, "address").startsWith("/")) v.addProperty("address", baseUrl() + text(v, "address"));
        String version = c.ex.getRequestHeaders().getFirst("version-app");
        v.addProperty("equalVersions", version != null && compareVersions(version, text(v, "version")) == 0);
        return v;
    }

    // ---- vehicles ----

    private Object vehicles(Call c) {
        Long card = c.num("vehicleCardNo");
        List<Vehicle> list = mine(vehicles, c.user());
        list.removeIf(v -> card != null && card != 0 && v.vehicleCardNo != card);
        if (list.isEmpty()) throw new Fail(NOT_FOUND_VEHICLE, "خودرویی پیدا نشد");
        return page(list, c);
    }

    private Object addVehicle(Call c) {
        Account a = c.user();
        Long card = c.num("vehicleCardNo"), plate = c.num("plateNo"), serial = c.num("plateSerial");
        if (card == null || card <= 0 || plate == null || plate <= 0 || serial == null || serial <= 0) {
            throw new Fail(FAILED, "شماره کارت و پلاک خودرو لازم است");
        }
        if (vehicles.stream().anyMatch(v -> v.vehicleCardNo == card)) throw new Fail(FAILED, "این خودرو قبلا ثبت شده است");
        Vehicle v = new Vehicle();
        v.owner = a.username;
        v.vehicleId = UUID.randomUUID().toString();
        v.vehicleCardNo = card;
        v.plateNo = plate;
        v.plateSerial = serial.intValue();
        v.activityTypeCode = a.driver.get("activityTypeCode").getAsInt();
        v.activityTypeName = text(a.driver, "activityTypeName");
        setTrailer(v, c.num("trailerTypeCode"));
        vehicles.add(v);
        return null;
    }

    private Object removeVehicle(Call c) {
        Vehicle v = vehicle(c.user(), c.num("vehicleCardNo"));
        vehicles.remove(v);
        Inspection open = inspections.remove(v.vehicleCardNo);
        if (open != null && !open.submitted) {
            images.values().removeIf(img -> {
                boolean drop = img.dtapChecklistId.equals(open.id);
                if (drop) files.remove(fileKey(img.link));
                return drop;
            });
        }
        return null;
    }

    private void setTrailer(Vehicle v, Long code) {
        v.trailerTypeCode = code == null ? -1 : code;
        v.trailerTypeName = "";
        v.dynamicTrailer = code != null && code >= 0;
        if (!v.dynamicTrailer) return;
        for (JsonElement t : data.getAsJsonArray("trailerTypes")) {
            if (t.getAsJsonObject().get("code").getAsLong() == code) {
                v.trailerTypeName = text(t.getAsJsonObject(), "name");
                return;
            }
        }
        throw new Fail(FAILED, "نوع تریلر نامعتبر است");
    }

    // ---- checklists and reports ----

    /** The vehicle's open inspection, or its last one while that is still valid; else a new one. */
    private Object checkList(Call c) {
        Account a = c.user();
        Vehicle v = vehicle(a, number(c.q("VehicleCardNo")));
        Inspection in = inspections.get(v.vehicleCardNo);
        if (in == null || (in.submitted && (in.expires == null || in.expires.isBefore(LocalDate.now())))) {
            inspections.put(v.vehicleCardNo, in = newInspection(v));
        }
        return map("id", in.id, "vehicleId", v.vehicleId, "vehicleCardNo", v.vehicleCardNo, "plateNo", v.plateNo,
                "plateSerial", v.plateSerial, "trailerTypeCode", v.trailerTypeCode, "trailerTypeName", v.trailerTypeName,
                "driverId", a.username, "driverName", a.fullName(), "driverNationalCode", a.username,
                "finalStatus", in.finalStatus, "step", in.submitted ? 1 : 0,
                "expireDate", in.expires == null ? "" : in.expires.format(DAY), "dtaP_CheckLists", in.items);
    }

    /** A new inspection from the template of the vehicle's activity type (else the first template). */
    private Inspection newInspection(Vehicle v) {
        JsonObject template = data.getAsJsonArray("checklistTemplates").get(0).getAsJsonObject();
        for (JsonElement t : data.getAsJsonArray("checklistTemplates")) {
            if (t.getAsJsonObject().get("activityTypeCode").getAsInt() == v.activityTypeCode) template = t.getAsJsonObject();
        }
        Inspection in = new Inspection(v);
        for (JsonElement e : template.getAsJsonArray("items")) {
            Item item = gson.fromJson(e, Item.class);
            item.id = UUID.randomUUID().toString();
            item.checkListId = String.valueOf(item.code);
            item.imgLink = imagesLink(in.id, item.id, null);
            for (Detail d : item.details) {
                d.id = UUID.randomUUID().toString();
                d.imgLink = imagesLink(in.id, item.id, d.id);
                item.maxImageCount += d.maxImageCount;
            }
            item.detailCount = item.details.size();
            in.items.add(item);
        }
        return in;
    }

    /** Stores one photo of a detail of the caller's open inspection, with its location and description. */
    private Object setImage(Call c) {
        Account a = c.user();
        String itemId = c.text("ChecklistId"), detailId = c.text("DetailId");
        for (Inspection in : inspections.values()) {
            if (!in.vehicle.owner.equals(a.username)) continue;
            for (Item item : in.items) {
                for (Detail d : item.details) {
                    if (item.id.equals(itemId) && d.id.equals(detailId)) return storeImage(c, a, in, item, d);
                }
            }
        }
        throw new Fail(NOT_FOUND_ITEM, "مورد بازدید پیدا نشد");
    }

    private Image storeImage(Call c, Account a, Inspection in, Item item, Detail d) {
        if (in.submitted) throw new Fail(FAILED, SUBMITTED);
        Multipart.Part file = c.part(null);
        if (file == null || file.body.length == 0) throw new Fail(FAILED, "تصویر فرستاده نشده است");
        if (d.maxImageCount > 0 && imagesOf(in.id, item.id, d.id).size() >= d.maxImageCount) {
            throw new Fail(FAILED, "تعداد تصاویر این مورد به حداکثر رسیده است");
        }
        Image img = new Image();
        img.code = UUID.randomUUID().toString();
        img.link = "/Files/" + img.code + extension(file.fileName, ".jpg");
        img.owner = a.username;
        img.dtapChecklistId = in.id;
        img.itemId = item.id;
        img.detailId = d.id;
        img.latitude = decimal(c.text("Latitude"));
        img.longitude = decimal(c.text("Longitude"));
        img.description = c.text("Description") == null ? "" : c.text("Description");
        images.put(img.code, img);
        files.put(fileKey(img.link), new Blob(200, file.contentType, file.body, a.username));
        c.message = "تصویر بارگذاری شد";
        return img;
    }

    private Object deleteImage(Call c) {
        Account a = c.user();
        Image img = images.get(c.q("ImageCode"));
        if (img == null || !img.owner.equals(a.username)) throw new Fail(NOT_FOUND_ITEM, "تصویر پیدا نشد");
        if (reports.stream().anyMatch(r -> r.id.equals(img.dtapChecklistId))) throw new Fail(FAILED, SUBMITTED);
        images.remove(img.code);
        files.remove(fileKey(img.link));
        return null;
    }

    /** The caller's images of an inspection's item (or one detail of it); none is NotFoundItem. */
    private Object imageList(Call c) {
        Account a = c.user();
        List<Image> list = imagesOf(c.q("DtapId"), c.q("ChecklistId"), c.q("DetailId"));
        list.removeIf(img -> !img.owner.equals(a.username));
        if (list.isEmpty()) throw new Fail(NOT_FOUND_ITEM, "تصویری پیدا نشد", list);
        return list;
    }

    /**
     * Takes the answers (health and description per item and detail), checks each image item's
     * details against their minImageCount (SetCheckListError with the rows short of images), then
     * closes the inspection into a report: status 1 when everything is healthy, else 2. Only a
     * healthy inspection stays valid, for the settings' inspectionValidityDays.
     */
    private Object submitCheckList(Call c) {
        Account a = c.user();
        Vehicle v = vehicle(a, c.num("vehicleCardNo"));
        Inspection in = inspections.get(v.vehicleCardNo);
        if (in == null) throw new Fail(NOT_FOUND_ITEM, "بازدیدی برای این خودرو باز نشده است");
        if (in.submitted) throw new Fail(FAILED, SUBMITTED);
        Map<String, JsonObject> answers = new HashMap<>();
        JsonElement sent = field(c.json(), "dtaP_CheckLists");
        for (JsonElement e : sent != null && sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray()) {
            answers.put(text(e.getAsJsonObject(), "id"), e.getAsJsonObject());
            JsonElement ds = field(e.getAsJsonObject(), "details");
            if (ds != null && ds.isJsonArray()) ds.getAsJsonArray().forEach(d -> answers.put(text(d.getAsJsonObject(), "id"), d.getAsJsonObject()));
        }
        List<Map<String, Object>> errors = new ArrayList<>();
        boolean healthy = true;
        for (Item item : in.items) {
            JsonObject sentItem = answers.get(item.id);
            item.isHealthy = healthOf(sentItem, item.isHealthy);
            item.description = noteOf(sentItem, item.description);
            List<Map<String, Object>> shortOf = new ArrayList<>();
            int min = 0, current = 0;
            for (Detail d : item.details) {
                d.isHealthy = healthOf(answers.get(d.id), d.isHealthy);
                d.description = noteOf(answers.get(d.id), d.description);
                int count = imagesOf(in.id, item.id, d.id).size();
                min += d.minImageCount;
                current += count;
                if (item.isImage && count < d.minImageCount) {
                    shortOf.add(map("detailId", d.id, "minImagesCount", d.minImageCount, "currentImagesCount", count));
                }
                healthy &= d.isHealthy;
            }
            healthy &= item.isHealthy;
            if (!shortOf.isEmpty()) {
                errors.add(map("checkListId", item.id, "minImagesCount", min, "currentImagesCount", current, "details", shortOf));
            }
        }
        if (!errors.isEmpty()) throw new Fail(SET_CHECKLIST_ERROR, "تعداد تصاویر برخی موارد کافی نیست", errors);
        in.submitted = true;
        in.finalStatus = v.finalStatusId = healthy ? 1 : 2;
        in.expires = healthy ? LocalDate.now().plusDays(validityDays) : null;
        Report r = new Report();
        r.id = in.id;
        r.owner = a.username;
        r.day = LocalDate.now();
        r.submitDate = LocalDateTime.now().format(STAMP);
        r.inspectionDate = r.day.format(DAY);
        r.companyName = text(data.getAsJsonObject("settings"), "companyName");
        r.plateNo = v.plateNo;
        r.plateSerial = v.plateSerial;
        r.vehicleCardNo = String.valueOf(v.vehicleCardNo);
        r.finalStatus = in.finalStatus;
        r.driverNationalCode = a.username;
        r.driverName = a.fullName();
        r.expireDate = in.expires == null ? "" : in.expires.format(DAY);
        r.traceCode = String.valueOf(1_000_000_000L + random.nextInt(Integer.MAX_VALUE) * 4L);
        r.inspection = in;
        reports.add(r);
        c.message = "بازدید ثبت شد؛ کد پیگیری " + r.traceCode;
        return new ArrayList<>();
    }

    /** The caller's reports, newest first, filtered by card number and by inspection date from "yyyy MM dd". */
    private Object reports(Call c) {
        Long card = c.num("vehicleCardNo");
        String from = c.str("date");
        LocalDate day = blank(from) ? null : day(from);
        List<Report> list = mine(reports, c.user());
        list.removeIf(r -> (card != null && card != 0 && !r.vehicleCardNo.equals(String.valueOf(card)))
                || (day != null && r.day.isBefore(day)));
        return page(list, c);
    }

    /** A report's checklist results (ReportCheckList rows with their details), with image links. */
    private Object reportCheckList(Call c) {
        Account a = c.user();
        Report r = reports.stream().filter(x -> x.id.equals(c.q("DtapId")) && x.owner.equals(a.username)).findFirst()
                .orElseThrow(() -> new Fail(NOT_FOUND_ITEM, "گزارش پیدا نشد"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Item item : r.inspection.items) {
            List<Map<String, Object>> details = new ArrayList<>();
            for (Detail d : item.details) {
                details.add(map("id", d.id, "name", d.name, "description", d.description, "isHealthy", d.isHealthy,
                        "priority", d.priority, "imgLink", item.isImage ? d.imgLink : null));
            }
            out.add(map("id", item.id, "name", item.name, "description", item.description, "isHealthy", item.isHealthy,
                    "imgLink", item.isImage ? item.imgLink : null, "details", details));
        }
        return out;
    }

    // ---- feedback ----

    private Object submitFeedback(Call c) {
        Account a = c.user();
        String title = c.text("Title"), message = c.text("Message");
        if (blank(title) || blank(message)) throw new Fail(FAILED, "عنوان و متن پیام لازم است");
        Ticket t = new Ticket();
        t.id = UUID.randomUUID().toString();
        t.owner = a.username;
        t.title = title;
        t.typeId = number(c.text("TypeId")) == null ? 0 : number(c.text("TypeId")).intValue();
        t.typeName = "";
        for (JsonElement e : data.getAsJsonArray("feedbackTypes")) {
            if (e.getAsJsonObject().get("id").getAsInt() == t.typeId) t.typeName = text(e.getAsJsonObject(), "name");
        }
        t.status = 1;
        t.dateCreation = LocalDateTime.now().format(STAMP);
        t.messages.add(new Message(t, message, attach(c, a), false));
        tickets.add(t);
        return null;
    }

    private Object sendMessage(Call c) {
        Account a = c.user();
        Ticket t = ticket(a, c.text("FeedBackId"));
        if (blank(c.text("Message"))) throw new Fail(FAILED, "متن پیام لازم است");
        t.messages.add(new Message(t, c.text("Message"), attach(c, a), false));
        t.status = 1;
        return null;
    }

    private String attach(Call c, Account a) {
        Multipart.Part file = c.part(null);
        if (file == null || file.body.length == 0) return null;
        String link = "/Files/" + UUID.randomUUID() + extension(file.fileName, "");
        files.put(fileKey(link), new Blob(200, file.contentType, file.body, a.username));
        return link;
    }

    private Ticket ticket(Account a, String id) {
        return tickets.stream().filter(t -> t.id.equals(id) && t.owner.equals(a.username)).findFirst()
                .orElseThrow(() -> new Fail(NOT_FOUND_ITEM, "پیام پیدا نشد"));
    }

    // ---- state helpers ----

    private JsonObject driver(String nationalCode) {
        for (JsonElement d : data.getAsJsonArray("drivers")) {
            if (text(d.getAsJsonObject(), "nationalCode").equals(nationalCode)) return d.getAsJsonObject();
        }
        return null;
    }

    private Account known(Call c) {
        Account a = accounts.get(c.str("userName"));
        if (a == null) throw new Fail(FAILED, NO_USER);
        return a;
    }

    /** An account that has not verified its phone yet, named in the request; else the signed-in one. */
    private Account accountFor(Call c, String username) {
        Account a = accounts.get(username);
        if (a != null && !a.verified) return a;
        if (a == null && session(c.ex) == null) throw new Fail(FAILED, NO_USER);
        return c.user();
    }

    private void phoneFree(String phone, String username) {
        for (Account o : accounts.values()) {
            if (!o.username.equals(username) && o.verified && phoneKey(phone).equals(phoneKey(o.phone))) {
                throw new Fail(FAILED, "این شماره همراه برای کاربر دیگری ثبت شده است");
            }
        }
    }

    private String password(Call c) {
        String p = c.str("newPassword");
        if (blank(p)) throw new Fail(FAILED, "رمز عبور جدید لازم است");
        return p;
    }

    /** Whether a phone code for the user went to this phone within the resend window. */
    private boolean recentCode(String phone, String username) {
        Code p = codes.get(phoneKey(phone));
        return p != null && p.purpose.equals(REGISTER) && p.username.equals(username)
                && System.currentTimeMillis() - p.sent < resendWindowMs;
    }

    /** Sends a new six-digit code (to the account's phone when phone is null): printed to the log. */
    private Object sendCode(Account a, String phone, String purpose, Call c) {
        String to = phone == null ? a.phone : phone;
        if (!a.verified && (purpose.equals(LOGIN) || purpose.equals(FORGOT))) throw new Fail(FAILED, NO_USER);
        Code code = new Code();
        code.code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        code.purpose = purpose;
        code.username = a.username;
        code.sent = System.currentTimeMillis();
        codes.put(phoneKey(to), code);
        lastCodes.put(phoneKey(to), code.code);
        log("SMS to " + to + ": your " + purpose + " code is " + code.code);
        c.message = CODE_SENT;
        return null;
    }

    /** The live code sent to the phone for the user and one of the purposes, if the given code matches. */
    private Code takeCode(String phone, String given, String username, String... purposes) {
        Code code = phone == null ? null : codes.get(phoneKey(phone));
        if (code == null || !List.of(purposes).contains(code.purpose) || !code.username.equals(username)
                || !code.code.equals(given) || System.currentTimeMillis() - code.sent > codeLifetimeMs) {
            throw new Fail(FAILED, BAD_CODE);
        }
        return code;
    }

    /** The user as the app reads it; the phone goes without its leading 0, which the app puts back. */
    private Map<String, Object> userInfo(Account a) {
        JsonObject d = a.driver;
        return map("firstName", text(d, "firstName"), "lastName", text(d, "lastName"), "email", text(d, "email"),
                "hasProfilePicture", true, "profilePicLink", text(d, "imgURL"), "phoneNumber", phoneKey(a.phone),
                "username", a.username, "activityTypeName", text(d, "activityTypeName"),
                "activityTypeCode", d.get("activityTypeCode").getAsInt(),
                "certificateNumber", text(d, "certificateNumber"), "active", d.get("isActiveOrg").getAsBoolean());
    }

    private Vehicle vehicle(Account a, Long card) {
        return vehicles.stream().filter(v -> card != null && v.vehicleCardNo == card && v.owner.equals(a.username))
                .findFirst().orElseThrow(() -> new Fail(NOT_FOUND_VEHICLE, "خودرو پیدا نشد"));
    }

    private static <T extends Owned> List<T> mine(List<T> all, Account a) {
        List<T> list = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).owner.equals(a.username)) list.add(all.get(i));
        }
        return list;
    }

    private List<Image> imagesOf(String inspectionId, String itemId, String detailId) {
        List<Image> list = new ArrayList<>();
        for (Image img : images.values()) {
            if ((inspectionId == null || img.dtapChecklistId.equals(inspectionId)) && img.itemId.equals(itemId)
                    && (detailId == null || img.detailId.equals(detailId))) {
                list.add(img);
            }
        }
        return list;
    }

    private static String imagesLink(String inspectionId, String itemId, String detailId) {
        return "/DriverInspection/GetImages?DtapId=" + inspectionId + "&ChecklistId=" + itemId
                + (detailId == null ? "" : "&DetailId=" + detailId);
    }

    /** One page of the list, as the app's page models read it, by the request's paginatedRequest (from 1). */
    private static Map<String, Object> page(List<?> all, Call c) {
        JsonElement request = field(c.json(), "paginatedRequest");
        JsonObject p = request != null && request.isJsonObject() ? request.getAsJsonObject() : new JsonObject();
        Long pageSize = number(text(p, "pageSize")), pageIndex = number(text(p, "pageIndex"));
        int size = pageSize == null || pageSize <= 0 ? 10 : pageSize.intValue();
        int index = pageIndex == null ? 1 : (int) Math.max(1, pageIndex);
        int from = Math.min(all.size(), (index - 1) * size);
        return map("models", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))), "pageIndex", index,
                "totalPages", Math.max(1, (all.size() + size - 1) / size), "pageSize", size,
                "sortBy", text(p, "sortBy") == null ? "" : text(p, "sortBy"), "sortType", 0);
    }

    // ---- small helpers ----

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private static JsonElement field(JsonObject o, String... names) {
        for (String n : names) {
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getKey().equalsIgnoreCase(n)) return e.getValue();
            }
        }
        return null;
    }

    private static String text(JsonObject o, String... names) {
        JsonElement e = field(o, names);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Long number(String s) {
        try {
            return blank(s) ? null : Long.valueOf(s.trim());
        } catch (NumberFormatException e) {
            throw new Fail(FAILED, "عدد نامعتبر: " + s);
        }
    }

    private static double decimal(String s) {
        try {
            return blank(s) ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new Fail(FAILED, "مختصات نامعتبر است");
        }
    }

    private static boolean healthOf(JsonObject sent, boolean fallback) {
        String healthy = sent == null ? null : text(sent, "isHealthy");
        return healthy == null ? fallback : Boolean.parseBoolean(healthy);
    }

    private static String noteOf(JsonObject sent, String fallback) {
        String note = sent == null ? null : text(sent, "description");
        return blank(note) ? fallback : note;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Reads "yyyy MM dd" (the app's report filter), or the same with / or - between the parts. */
    private static LocalDate day(String s) {
        String[] p = s.trim().split("[\\s/-]+");
        try {
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            throw new Fail(FAILED, "تاریخ نامعتبر است");
        }
    }

    private static String phoneKey(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    private static String fileKey(String link) {
        for (String prefix : PREFIXES) {
            if (link.toLowerCase(Locale.ROOT).startsWith(prefix)) return link.substring(prefix.length());
        }
        return link.startsWith("/") ? link.substring(1) : link;
    }

    private static String extension(String fileName, String fallback) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? fallback : fileName.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
    }

    /** Compares dotted versions by their numbers, so 0.0.10 is newer than 0.0.9. */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].replaceAll("\\D.*", "") : "", q = i < y.length ? y[i].replaceAll("\\D.*", "") : "";
            int d = Integer.compare(p.isEmpty() ? 0 : Integer.parseInt(p), q.isEmpty() ? 0 : Integer.parseInt(q));
            if (d != 0) return d;
        }
        return 0;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            m.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static byte[] picture(int seed) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        var g = img.createGraphics();
        g.setColor(new Color(0x404040 | (seed & 0xBFBFBF)));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        return bytes(out -> ImageIO.write(img, "png", out));
    }

    /** The update file: a zip archive (the container of an Android package) that names its version. */
    private byte[] updatePackage() {
        return bytes(out -> {
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write(("version " + text(data.getAsJsonObject("versionInfo"), "version") + "\n").getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    private interface Writer {
        void write(ByteArrayOutputStream out) throws IOException;
    }

    private static byte[] bytes(Writer w) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            w.write(out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    // ---- state records: fields named as the app's JSON reads them; transient ones stay here ----

    private static final class Account {
        final String username;
        final JsonObject driver;
        String phone, pendingPhone, password, fcm;
        boolean verified;

        Account(String username, JsonObject driver) {
            this.username = username;
            this.driver = driver;
        }

        String fullName() {
            return text(driver, "firstName") + " " + text(driver, "lastName");
        }
    }

    private static final class Code {
        String code, purpose, username;
        long sent;
        boolean checked;
    }

    private final class Session {
        final String username, token = token(32), refresh = token(40);
        final long expires = System.currentTimeMillis() + tokenLifetimeMs;
        final long refreshExpires = System.currentTimeMillis() + refreshLifetimeMs;

        Session(String username) {
            this.username = username;
            tokens.put(token, this);
            refreshTokens.put(refresh, this);
        }

        private String token(int size) {
            byte[] b = new byte[size];
            random.nextBytes(b);
            StringBuilder sb = new StringBuilder();
            for (byte x : b) sb.append(String.format("%02x", x));
            return sb.toString();
        }
    }

    private abstract static class Owned {
        transient String owner;
    }

    private static final class Vehicle extends Owned {
        String vehicleId, activityTypeName, trailerTypeName, vin;
        long vehicleCardNo, trailerTypeCode, plateNo, axleCount;
        int plateSerial, activityTypeCode, finalStatusId;
        boolean dynamicTrailer, active = true;
    }

    private static final class Inspection {
        final String id = UUID.randomUUID().toString();
        final Vehicle vehicle;
        final List<Item> items = new ArrayList<>();
        boolean submitted;
        int finalStatus;
        LocalDate expires;

        Inspection(Vehicle vehicle) {
            this.vehicle = vehicle;
        }
    }

    /** A checklist row (DtaPCheckListsItem); read from the template, then given ids and links. */
    private static final class Item {
        String id, checkListId, imgLink, name, description;
        int code, maxImageCount, detailCount, priority;
        boolean isRequired, isImage, isHealthy;
        List<Detail> details = new ArrayList<>();
    }

    /** A row's detail (DetailsItem); minImageCount is the least number of photos it needs. */
    private static final class Detail {
        String id, imgLink, name, description;
        int maxImageCount, minImageCount, priority;
        boolean isHealthy;
    }

    private static final class Image {
        String link, code, detailId, description, dtapChecklistId;
        double latitude, longitude;
        transient String itemId, owner;
    }

    private static final class Report extends Owned {
        String id, submitDate, inspectionDate, companyName, vehicleCardNo, driverNationalCode, expireDate,
                traceCode, driverName;
        long plateNo;
        int plateSerial, finalStatus;
        transient LocalDate day;
        transient Inspection inspection;
    }

    private static final class Ticket extends Owned {
        String id, title, typeName, dateCreation;
        int typeId, status;
        transient List<Message> messages = new ArrayList<>();
    }

    private static final class Message {
        String id = UUID.randomUUID().toString(), feedbackId, title, message, fileLink;
        String dateCreation = LocalDateTime.now().format(STAMP);
        boolean isAdmin, isSeen;

        Message(Ticket t, String message, String fileLink, boolean isAdmin) {
            this.feedbackId = t.id;
            this.title = t.title;
            this.message = message;
            this.fileLink = fileLink;
            this.isAdmin = isAdmin;
        }
    }
}
