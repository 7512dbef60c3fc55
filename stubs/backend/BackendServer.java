// Stands in for the app's PHP backend (webserviceos_followme_api.php with its upload scripts and
// the files they serve) and for Google's Directions API: one small HTTP server on 127.0.0.1 that
// holds accounts, journeys, saved journeys, markers and uploaded files in memory and computes every
// reply from what it holds and what was sent.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    private static final String API = "/webserviceos_followme_api/";

    public static class User {
        public int id;
        public String firstname = "", lastname = "", email = "", mobile = "", countryCode = "";
        public String password = "", fbId = "", imei = "", deviceToken = "", imgPath = "";
        public boolean active;

        public String fullName() {
            return (firstname + " " + lastname).trim();
        }
    }

    public static class Point {
        public double lat, lng;
        public long timestamp;
    }

    public static class Follower {
        public int userId;
        public double lat, lng;
        public long timestamp;
    }

    public static class Marker {
        public int id;
        public int userId;
        public String markerId, title, note, timestamp;
        public double lat, lng;
    }

    public static class Journey {
        public int id;
        public String tokenId;
        public int leaderId;
        /** "active", "saved" or "discarded". */
        public String status = "active";
        public String name = "";
        public long startTimestamp, endTimestamp, durationMinutes;
        public String battery = "", charging = "", speed = "", accuracy = "", provider = "";
        public final List<Point> points = new ArrayList<>();
        public final Map<Integer, Follower> followers = new LinkedHashMap<>();
        public final List<Marker> markers = new ArrayList<>();
    }

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final SecureRandom random = new SecureRandom();

    private final List<User> users = new ArrayList<>();
    private final Map<String, Journey> journeys = new LinkedHashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, List<String>> markerImages = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> config = new LinkedHashMap<>();
    private int nextUserId = 101, nextJourneyId = 1, nextFile = 1;

    private BackendServer(int port) throws IOException {
        config.put("wait_for_gps_fix_in_seconds", "30");
        config.put("no_of_retries_personal_user", "3");
        config.put("no_of_retries_corporate_user", "3");
        config.put("leader_location_update_time_interval_in_seconds", "10");
        config.put("leader_location_update_min_distance_in_meters", "10");
        config.put("network_waiting_for_gps_fix_in_seconds", "30");
        config.put("leader_location_polling_interval_in_seconds", "10");
        config.put("refresh_time_interval_for_bus_route", "30");
        config.put("refresh_followers_on_leader_phone", "30");
        config.put("update_follower_location_time", "10");
        config.put("youtube_link", "M7lc1UVf-VE");
        // "<versionCode>:<versionName>"; the app's own versionCode is 1, so neither dialog shows.
        config.put("android_force_update_version", "1:1.0");
        config.put("android_playstore_current_version", "1:1.0");

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the backend on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(backend.url());
        Thread.currentThread().join();
    }

    // ---- what tests may read or set

    /** The account with this mobile number or email, or null. */
    public synchronized User user(String mobileOrEmail) {
        return findUser(mobileOrEmail);
    }

    /** Adds an activated account, as one that signed up and verified its number. */
    public synchronized User addUser(String firstname, String lastname, String email, String countryCode,
                                     String mobile, String password) {
        User u = newUser();
        u.firstname = firstname;
        u.lastname = lastname;
        u.email = email;
        u.countryCode = countryCode;
        u.mobile = mobile;
        u.password = password;
        u.active = true;
        return u;
    }

    public synchronized Journey journey(String tokenId) {
        return journeys.get(tokenId);
    }

    public synchronized List<Journey> savedJourneys(int userId) {
        List<Journey> list = new ArrayList<>();
        for (Journey j : journeys.values())
            if (j.leaderId == userId && j.status.equals("saved")) list.add(j);
        return list;
    }

    /** The last OTP sent to this mobile number, or null. */
    public synchronized String lastOtp(String mobile) {
        return otps.get(mobile);
    }

    /** A stored upload by its path under the api folder, e.g. "profilepics/1_a.jpg", or null. */
    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    /** The stored paths of the photos uploaded for this marker id, in upload order. */
    public synchronized List<String> markerImages(String markerId) {
        return new ArrayList<>(markerImages.getOrDefault(markerId, new ArrayList<>()));
    }

    /** The values getAppConfig answers; a test may change them. */
    public Map<String, String> config() {
        return config;
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            String method = ex.getRequestMethod();
            if (method.equals("POST") && path.equals(API + "webserviceos_followme_api.php")) {
                send(ex, 200, "application/json", task(form(new String(body, StandardCharsets.UTF_8))));
            } else if (method.equals("POST") && path.equals(API + "upload_files.php")) {
                send(ex, 200, "application/json", uploadProfilePic(multipart(ex, body)));
            } else if (method.equals("POST") && path.equals(API + "upload_marker_images.php")) {
                send(ex, 200, "application/json", uploadMarkerImages(multipart(ex, body)));
            } else if (method.equals("POST") && path.equals(API + "upload_chat_file.php")) {
                send(ex, 200, "application/json", uploadChatFile(multipart(ex, body)));
            } else if (method.equals("GET") && path.equals("/maps/api/directions/json")) {
                send(ex, 200, "application/json", directions(form(ex.getRequestURI().getRawQuery())));
            } else if (method.equals("GET") && path.startsWith(API) && file(path.substring(API.length())) != null) {
                byte[] data = file(path.substring(API.length()));
                String type = URLConnection.guessContentTypeFromName(path);
                send(ex, 200, type != null ? type : "application/octet-stream", data);
            } else {
                send(ex, 404, "text/plain", "Not found");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, Object reply) throws IOException {
        byte[] out = reply instanceof byte[] ? (byte[]) reply : reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type.startsWith("application/json") || type.startsWith("text/")
                ? type + "; charset=utf-8" : type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> form(String s) {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** One part of a multipart/form-data body: a text field or, with a filename, a file. */
    private static class Part {
        String name, filename;
        byte[] data;
    }

    private static List<Part> multipart(HttpExchange ex, byte[] body) {
        List<Part> parts = new ArrayList<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        if (b < 0) return parts;
        byte[] delimiter = ("--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            part.name = headerParam(headers, "name");
            part.filename = headerParam(headers, "filename");
            int dataEnd = next - 2; // the CRLF before the next delimiter
            part.data = java.util.Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, dataEnd));
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static String headerParam(String headers, String param) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            for (String item : line.split(";")) {
                item = item.trim();
                if (item.startsWith(param + "=")) return item.substring(param.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++)
                if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String text(List<Part> parts, String name) {
        for (Part p : parts)
            if (name.equals(p.name) && p.filename == null) return new String(p.data, StandardCharsets.UTF_8).trim();
        return "";
    }

    private static List<Part> filesNamed(List<Part> parts, String name) {
        List<Part> list = new ArrayList<>();
        for (Part p : parts)
            if (name.equals(p.name) && p.filename != null) list.add(p);
        return list;
    }

    /** Stores an upload under folder/ and returns its path below the api folder. */
    private String store(String folder, String prefix, Part file) {
        String path = folder + "/" + prefix + (nextFile++) + "_" + file.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, file.data);
        return path;
    }

    // ---- uploads

    private synchronized String uploadProfilePic(List<Part> parts) {
        User u = userById(text(parts, "userId"));
        List<Part> photos = filesNamed(parts, "photo[]");
        if (u == null || photos.isEmpty() || !text(parts, "type").equals("PROFILEPIC"))
            return status("failure", "message", "Profile picture not stored");
        u.imgPath = store("profilepics", u.id + "_", photos.get(0));
        return status("success", null, null);
    }

    private synchronized String uploadMarkerImages(List<Part> parts) {
        String markerId = text(parts, "markerId");
        List<Part> photos = filesNamed(parts, "photo[]");
        if (markerId.isEmpty() || photos.isEmpty()) return status("failure", "message", "No marker images");
        List<String> paths = markerImages.computeIfAbsent(markerId, k -> new ArrayList<>());
        for (Part p : photos) paths.add(store("personalmarkerimages", markerId + "_", p));
        return status("success", "data", markerId);
    }

    private synchronized String uploadChatFile(List<Part> parts) {
        List<Part> data = filesNamed(parts, "fileData[]");
        if (data.isEmpty()) return status("failure", "message", "No file");
        String first = null;
        for (Part p : data) {
            String path = store("chatfiles", "", p);
            if (first == null) first = path;
        }
        return status("success", "value", url() + API.substring(1) + first);
    }

    private static String status(String status, String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        if (key != null) o.addProperty(key, value);
        return o.toString();
    }

    // ---- tasks

    private synchronized String task(Map<String, String> f) {
        switch (f.getOrDefault("task", "")) {
            case "new_register": return newRegister(f);
            case "sendOTP": return sendOtp(f);
            case "call_for_otp": return callForOtp(f);
            case "activatePersonalAccount": return activate(f);
            case "reset_password": return resetPassword(f, false);
            case "change_password": return resetPassword(f, true);
            case "send_recovery_email": return recoveryEmail(f);
            case "login": return login(f);
            case "checkIfFbUserExist": return checkFbUser(f);
            case "getAppConfig": return appConfig();
            case "getProfile": return profile(f);
            case "checkIfUserRegistered": return checkUserRegistered(f);
            case "createTokenId": return createToken(f);
            case "saveRouteName": return saveRoute(f);
            case "discardPin": return discardPin(f);
            case "checkLeaderPin": return checkLeaderPin(f);
            case "tokenSearch": return tokenSearch(f);
            case "tokenFollowUsers": return tokenFollowUsers(f);
            case "getPersonalMarkers": return personalMarkers(f);
            case "downloadAllSavedRoutes": return savedRoutes(f);
            case "editRouteName": return editRoute(f);
            case "deleteRouteName": return deleteRoute(f);
            default: return fields("0");
        }
    }

    private static String get(Map<String, String> f, String key) {
        String v = f.get(key);
        return v == null ? "" : v.trim();
    }

    private static String fields(String value) {
        JsonObject o = new JsonObject();
        o.addProperty("fields", value);
        return o.toString();
    }

    private static String fields(JsonElement value) {
        JsonObject o = new JsonObject();
        o.add("fields", value);
        return o.toString();
    }

    /** {"fields":{"status":..,"message":..}}, the account tasks' reply. */
    private static String result(boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", success ? "success" : "failure");
        o.addProperty("message", message);
        return fields(o);
    }

    private User newUser() {
        User u = new User();
        u.id = nextUserId++;
        users.add(u);
        return u;
    }

    /** By mobile number (with or without its country code) or by email. */
    private User findUser(String username) {
        if (username == null || username.trim().isEmpty()) return null;
        String name = username.trim();
        for (User u : users) {
            if (name.equals(u.mobile) || name.equals(u.countryCode + u.mobile)
                    || name.equals("+" + u.countryCode + u.mobile) || name.equalsIgnoreCase(u.email))
                return u;
        }
        return null;
    }

    private User userById(String id) {
        for (User u : users)
            if (String.valueOf(u.id).equals(id)) return u;
        return null;
    }

    private String newRegister(Map<String, String> f) {
        String mobile = get(f, "username").isEmpty() ? get(f, "mobileNumber") : get(f, "username");
        String email = get(f, "email");
        if (mobile.isEmpty()) return result(false, "Please enter a mobile number");
        User u = null;
        for (User x : users)
            if (x.mobile.equals(mobile)) u = x;
        if (u != null && u.active) return result(false, "This mobile number is already registered");
        for (User x : users)
            if (x != u && x.active && !email.isEmpty() && email.equalsIgnoreCase(x.email))
                return result(false, "This email is already registered");
        // An account never verified is taken over by the new sign-up of its number.
        if (u == null) u = newUser();
        if (f.containsKey("firstname")) {
            u.firstname = get(f, "firstname");
            u.lastname = get(f, "lastname");
        } else {
            String full = get(f, "userName");
            int space = full.indexOf(' ');
            u.firstname = space < 0 ? full : full.substring(0, space);
            u.lastname = space < 0 ? "" : full.substring(space + 1).trim();
        }
        u.mobile = mobile;
        u.countryCode = get(f, "country_code");
        u.email = email;
        u.password = get(f, "password");
        u.fbId = get(f, "fb_id");
        u.imei = get(f, "imei");
        u.deviceToken = get(f, "deviceToken");
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("user_id", String.valueOf(u.id));
        o.addProperty("message", "Registered successfully");
        return fields(o);
    }

    private String sendOtp(Map<String, String> f) {
        String mobile = get(f, "username");
        // Without a country code the number asks for a password reset, so it must be known.
        boolean forgotPassword = !f.containsKey("countryCode");
        JsonObject o = new JsonObject();
        if (mobile.isEmpty() || (forgotPassword && findUser(mobile) == null)) {
            o.addProperty("status", "failure");
            o.addProperty("message", "This mobile number is not registered");
            return o.toString();
        }
        String otp = String.format("%04d", random.nextInt(10000));
        otps.put(mobile, otp);
        o.addProperty("status", "success");
        o.addProperty("values", otp);
        o.addProperty("message", "OTP sent to " + mobile);
        return o.toString();
    }

    private String callForOtp(Map<String, String> f) {
        String mobile = get(f, "cMobile");
        JsonObject o = new JsonObject();
        boolean requested = otps.containsKey(mobile);
        o.addProperty("status", requested ? 201 : 404);
        o.addProperty("message", requested ? "Calling " + mobile : "No OTP requested for " + mobile);
        return o.toString();
    }

    private String activate(Map<String, String> f) {
        User u = userById(get(f, "userId"));
        if (u == null) return fields("0");
        u.active = true;
        return fields("1");
    }

    private String resetPassword(Map<String, String> f, boolean change) {
        User u = findUser(get(f, "username"));
        if (u == null) return result(false, "No account found for " + get(f, "username"));
        if (change && !u.password.equals(get(f, "password"))) return result(false, "2");
        String password = f.getOrDefault("new_password", "");
        if (password.isEmpty()) return result(false, "Please enter a new password");
        if (!password.equals(f.getOrDefault("new_password_confirm", "")))
            return result(false, "Password and Confirm Password do not match");
        u.password = password;
        return result(true, "Password changed successfully");
    }

    private String recoveryEmail(Map<String, String> f) {
        String email = get(f, "email");
        User u = email.contains("@") ? findUser(email) : null;
        if (u == null) return result(false, "No account found for " + email);
        return result(true, "A recovery email was sent to " + u.email);
    }

    /** The login reply for an account that passed, which now holds this device. */
    private String loggedIn(User u, Map<String, String> f) {
        if (f.containsKey("imei")) u.imei = get(f, "imei");
        if (f.containsKey("deviceToken")) u.deviceToken = get(f, "deviceToken");
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("user_id", String.valueOf(u.id));
        o.addProperty("firstname", u.firstname);
        o.addProperty("lastname", u.lastname);
        o.addProperty("email", u.email);
        o.addProperty("mobile", u.mobile);
        o.addProperty("country_code", u.countryCode);
        o.addProperty("img_path", u.imgPath);
        JsonObject reply = new JsonObject();
        reply.add("fields", o);
        reply.addProperty("message", "Login successful");
        return reply.toString();
    }

    private static String loginFailed(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "failure");
        o.addProperty("message", message);
        return fields(o);
    }

    private String login(Map<String, String> f) {
        User u = findUser(get(f, "username"));
        if (u == null || !u.password.equals(f.getOrDefault("password", "")))
            return loginFailed("Invalid username or password");
        if (!u.active) return loginFailed("Please verify your mobile number first");
        return loggedIn(u, f);
    }

    private String checkFbUser(Map<String, String> f) {
        String fbId = get(f, "fb_id");
        for (User u : users)
            if (!fbId.isEmpty() && fbId.equals(u.fbId) && u.active) return loggedIn(u, f);
        return loginFailed("No account for this Facebook id");
    }

    private String appConfig() {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : config.entrySet()) {
            if (e.getValue().matches("-?\\d+")) o.addProperty(e.getKey(), Integer.parseInt(e.getValue()));
            else o.addProperty(e.getKey(), e.getValue());
        }
        return fields(o);
    }

    private String profile(Map<String, String> f) {
        User u = userById(get(f, "userId"));
        if (u == null || u.imgPath.isEmpty()) return fields("0");
        JsonObject o = new JsonObject();
        o.addProperty("img_path", u.imgPath);
        JsonArray a = new JsonArray();
        a.add(o);
        return fields(a);
    }

    private String checkUserRegistered(Map<String, String> f) {
        User u = userById(get(f, "userId"));
        return fields(u != null && u.imei.equals(get(f, "imei")) ? "1" : "0");
    }

    // ---- journeys

    private static double number(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : Double.parseDouble(e.getAsString());
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String createToken(Map<String, String> f) {
        User leader = userById(get(f, "userId"));
        String token = get(f, "tokenId");
        Journey j = journeys.get(token);
        if (leader == null || token.isEmpty()) return fields("0");
        if (j != null && (j.leaderId != leader.id || !j.status.equals("active"))) return fields("0");
        List<Point> points = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(get(f, "latlong")).getAsJsonArray()) {
                Point p = new Point();
                p.lat = number(e.getAsJsonObject(), "lat");
                p.lng = number(e.getAsJsonObject(), "lng");
                p.timestamp = (long) number(e.getAsJsonObject(), "timestam");
                points.add(p);
            }
        } catch (RuntimeException e) {
            return fields("0");
        }
        if (j == null) {
            j = new Journey();
            j.id = nextJourneyId++;
            j.tokenId = token;
            j.leaderId = leader.id;
            j.startTimestamp = points.isEmpty() ? System.currentTimeMillis() : points.get(0).timestamp;
            journeys.put(token, j);
        }
        j.points.addAll(points);
        if (f.containsKey("battery")) j.battery = get(f, "battery");
        if (f.containsKey("charging")) j.charging = get(f, "charging");
        if (f.containsKey("speed")) j.speed = get(f, "speed");
        if (f.containsKey("accuracy")) j.accuracy = get(f, "accuracy");
        if (f.containsKey("provider")) j.provider = get(f, "provider");
        return fields("1");
    }

    /** The journey of this token led by this user, in the given state, or null. */
    private Journey own(String token, String userId, String status) {
        Journey j = journeys.get(token);
        return j != null && String.valueOf(j.leaderId).equals(userId) && j.status.equals(status) ? j : null;
    }

    private boolean nameTaken(int userId, String name, Journey except) {
        for (Journey j : journeys.values())
            if (j != except && j.leaderId == userId && j.status.equals("saved") && j.name.equalsIgnoreCase(name))
                return true;
        return false;
    }

    private String saveRoute(Map<String, String> f) {
        Journey j = own(get(f, "tokenGenId"), get(f, "userId"), "active");
        String name = get(f, "routeName");
        if (j == null || name.isEmpty()) return fields("0");
        if (nameTaken(j.leaderId, name, j)) return fields("2");
        j.status = "saved";
        j.name = name;
        j.endTimestamp = j.points.isEmpty() ? System.currentTimeMillis() : j.points.get(j.points.size() - 1).timestamp;
        j.durationMinutes = (long) parse(get(f, "durationTime"));
        return fields("1");
    }

    private String discardPin(Map<String, String> f) {
        Journey j = own(get(f, "tokenGenId"), get(f, "userId"), "active");
        if (j == null) return fields("0");
        j.status = "discarded";
        return fields("1");
    }

    /** The leader and token details a follower needs. */
    private JsonObject journeyDetails(Journey j) {
        User leader = userById(String.valueOf(j.leaderId));
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("tokenId", j.tokenId);
        o.addProperty("rot_id", String.valueOf(j.id));
        o.addProperty("journey_status", j.status);
        o.addProperty("user_id", String.valueOf(j.leaderId));
        o.addProperty("user_name", leader == null ? "" : leader.fullName());
        o.addProperty("firstname", leader == null ? "" : leader.firstname);
        o.addProperty("lastname", leader == null ? "" : leader.lastname);
        o.addProperty("img_path", leader == null ? "" : leader.imgPath);
        Point last = j.points.isEmpty() ? null : j.points.get(j.points.size() - 1);
        o.addProperty("latitude", last == null ? 0 : last.lat);
        o.addProperty("longitude", last == null ? 0 : last.lng);
        o.addProperty("timestam", String.valueOf(last == null ? j.startTimestamp : last.timestamp));
        o.addProperty("startTimestamp", String.valueOf(j.startTimestamp));
        o.addProperty("battery", j.battery);
        o.addProperty("charging", j.charging);
        o.addProperty("speed", j.speed);
        return o;
    }

    private String checkLeaderPin(Map<String, String> f) {
        Journey j = journeys.get(get(f, "pin"));
        if (j == null || j.status.equals("discarded")) return fields("0");
        return fields(journeyDetails(j));
    }

    private String tokenSearch(Map<String, String> f) {
        Journey j = journeys.get(get(f, "tokenId"));
        User follower = userById(get(f, "userId"));
        if (j == null || !j.status.equals("active") || follower == null) return fields("0");
        if (follower.id != j.leaderId) {
            Follower fo = j.followers.computeIfAbsent(follower.id, k -> new Follower());
            fo.userId = follower.id;
            fo.lat = parse(get(f, "latitude"));
            fo.lng = parse(get(f, "longitude"));
            fo.timestamp = (long) parse(get(f, "ftimestamp"));
        }
        JsonObject o = journeyDetails(j);
        JsonArray path = new JsonArray();
        for (Point p : j.points) {
            JsonObject po = new JsonObject();
            po.addProperty("lat", p.lat);
            po.addProperty("lng", p.lng);
            po.addProperty("timestam", p.timestamp);
            path.add(po);
        }
        o.add("latlong", path);
        return fields(o);
    }

    private String tokenFollowUsers(Map<String, String> f) {
        Journey j = journeys.get(get(f, "tokenId"));
        if (j == null) return fields("0");
        JsonArray a = new JsonArray();
        for (Follower fo : j.followers.values()) {
            User u = userById(String.valueOf(fo.userId));
            JsonObject o = new JsonObject();
            o.addProperty("user_id", String.valueOf(fo.userId));
            o.addProperty("user_name", u.fullName());
            o.addProperty("img_path", u.imgPath);
            o.addProperty("latitude", String.valueOf(fo.lat));
            o.addProperty("longitude", String.valueOf(fo.lng));
            o.addProperty("ftimestamp", String.valueOf(fo.timestamp));
            a.add(o);
        }
        return fields(a);
    }

    private JsonObject markerJson(Marker m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(m.id));
        o.addProperty("markerId", m.markerId);
        o.addProperty("user_id", String.valueOf(m.userId));
        o.addProperty("imagePath", String.join(",", markerImages.getOrDefault(m.markerId, new ArrayList<>())));
        o.addProperty("title", m.title);
        o.addProperty("note", m.note);
        o.addProperty("timestamp", m.timestamp);
        o.addProperty("latitude", String.valueOf(m.lat));
        o.addProperty("longitude", String.valueOf(m.lng));
        return o;
    }

    private String personalMarkers(Map<String, String> f) {
        Journey j = journeys.get(get(f, "tokenId"));
        if (j == null) return fields("0");
        long after = (long) parse(get(f, "lastMarkerId"));
        JsonArray a = new JsonArray();
        for (Marker m : j.markers)
            if (m.id > after) a.add(markerJson(m));
        return a.size() == 0 ? fields("0") : fields(a);
    }

    private String savedRoutes(Map<String, String> f) {
        JsonObject routes = new JsonObject();
        for (Journey j : savedJourneys((int) parse(get(f, "userId")))) {
            JsonObject o = new JsonObject();
            o.addProperty("search_route_name", j.name);
            o.addProperty("startTimestamp", String.valueOf(j.startTimestamp));
            o.addProperty("endTimestamp", String.valueOf(j.endTimestamp));
            o.addProperty("durationTime", String.valueOf(j.durationMinutes));
            JsonArray path = new JsonArray();
            for (Point p : j.points) {
                JsonObject po = new JsonObject();
                po.addProperty("lat", p.lat);
                po.addProperty("lng", p.lng);
                path.add(po);
            }
            o.add("latlong", path);
            JsonArray markers = new JsonArray();
            for (Marker m : j.markers) markers.add(markerJson(m));
            o.add("marker", markers);
            routes.add(j.tokenId, o);
        }
        return routes.size() == 0 ? fields("0") : fields(routes);
    }

    private String editRoute(Map<String, String> f) {
        Journey j = own(get(f, "tokenGenId"), get(f, "userId"), "saved");
        String name = get(f, "newRouteName");
        if (j == null || name.isEmpty()) return fields("0");
        if (nameTaken(j.leaderId, name, j)) return fields("2");
        j.name = name;
        return fields("1");
    }

    private String deleteRoute(Map<String, String> f) {
        Journey j = own(get(f, "tokenGenId"), get(f, "userId"), "saved");
        if (j == null) return fields("0");
        journeys.remove(j.tokenId);
        return fields("1");
    }

    // ---- Directions

    /** A route of evenly spaced points from origin to destination, as the Directions API answers. */
    private static String directions(Map<String, String> q) {
        // Answers only from origin and destination: every other query parameter, including key,
        // mode, waypoints and alternatives, is ignored, whereas the Directions API refuses a
        // request without a valid key and plans along real roads.
        JsonObject reply = new JsonObject();
        JsonArray routes = new JsonArray();
        reply.add("routes", routes);
        double[] from = latLng(q.get("origin")), to = latLng(q.get("destination"));
        // Origin and destination must each be a plain "lat,lng" pair, and anything else gives
        // INVALID_REQUEST with no routes; the Directions API also accepts addresses and place ids.
        if (from == null || to == null) {
            reply.addProperty("status", "INVALID_REQUEST");
            return reply.toString();
        }
        // The route is always a straight line in latitude and longitude cut into 10 equal steps,
        // so the polyline always has 11 points, unlike the Directions API, whose polyline follows
        // the road network.
        int steps = 10;
        List<double[]> points = new ArrayList<>();
        for (int i = 0; i <= steps; i++)
            points.add(new double[]{from[0] + (to[0] - from[0]) * i / steps, from[1] + (to[1] - from[1]) * i / steps});
        double meters = 0;
        for (int i = 1; i < points.size(); i++) meters += distance(points.get(i - 1), points.get(i));
        // The duration is the straight-line distance at a fixed 11.1 m/s, with no roads or traffic
        // taken into account as the Directions API does.
        long seconds = Math.round(meters / 11.1); // about 40 km/h

        // The single leg has no steps array and no start or end address, both of which the
        // Directions API includes in each leg.
        JsonObject leg = new JsonObject();
        leg.add("distance", valueText(Math.round(meters), String.format("%.1f km", meters / 1000)));
        leg.add("duration", valueText(seconds, (seconds + 59) / 60 + " mins"));
        leg.add("start_location", location(from));
        leg.add("end_location", location(to));
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject polyline = new JsonObject();
        polyline.addProperty("points", encodePolyline(points));
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        route.add("overview_polyline", polyline);
        route.addProperty("summary", "");
        routes.add(route);
        reply.addProperty("status", "OK");
        return reply.toString();
    }

    private static double[] latLng(String s) {
        if (s == null) return null;
        String[] parts = s.split(",");
        if (parts.length != 2) return null;
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject location(double[] p) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", p[0]);
        o.addProperty("lng", p[1]);
        return o;
    }

    private static JsonObject valueText(long value, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("value", value);
        return o;
    }

    /** Great-circle distance in meters. */
    private static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Google's encoded polyline: each coordinate times 1e5, as a delta from the previous point. */
    static String encodePolyline(List<double[]> points) {
        StringBuilder sb = new StringBuilder();
        long prevLat = 0, prevLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encode(lat - prevLat, sb);
            encode(lng - prevLng, sb);
            prevLat = lat;
            prevLng = lng;
        }
        return sb.toString();
    }

    private static void encode(long v, StringBuilder sb) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }
}
