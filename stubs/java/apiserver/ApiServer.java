// Stand-in for the app's sign-in and user server (the host in Api.baseUrls), which can't be had: an
// HTTP server on 127.0.0.1 answering Api's paths from memory. Nobody is VIP unless setRole says so;
// every cd-key is refused.
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Requests carry "key" (an AES key encrypted with this server's RSA public key, served on
 * /api/getPublicKey) and "data" (the parameters' JSON encrypted with that key), as a form or as
 * multipart beside a "file"; a plain form is taken as it is. Answers are JSON {code (0 = ok), msg,
 * data}; downloadDb answers the bytes, /apk/MyComic.apk and /icon/NAME are plain downloads.
 */
public class ApiServer {

    private final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    private final Map<String, String> mails = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<String> errorMails = new CopyOnWriteArrayList<>();
    private final List<JSONObject> ads = new CopyOnWriteArrayList<>();
    private final JSONObject version = new JSONObject();
    private final byte[] apk = new byte[64 * 1024];
    private final Random random = new Random();
    private KeyPair keyPair;
    private HttpServer server;

    public ApiServer start() throws IOException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keyPair = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, e.toString().getBytes(StandardCharsets.UTF_8), "text/plain");
            }
        });
        server.start();
        setVersion("v1.9.5", "", false);
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Test only: gives a registered user a role (the app's ApiConst codes; 0 is a plain user). */
    public void setRole(String username, int role) {
        users.get(username).put("role", role);
    }

    /** Test only: the version init reports, its APK served at its url. */
    public void setVersion(String versionName, String info, boolean force) {
        version.put("url", url() + "/apk/MyComic.apk");
        version.put("versionName", versionName);
        version.put("info", info);
        version.put("size", apk.length);
        version.put("force", force);
    }

    /** Test only: the error reports received, in order. */
    public List<String> errorMails() {
        return errorMails;
    }

    /** Test only: the last text mailed to email (a code, or a reset password); null if none. */
    public String lastMail(String email) {
        return mails.get(email);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/apk/MyComic.apk") || path.startsWith("/icon/")) {
            byte[] bytes = path.startsWith("/icon/") ? files.get(path.substring(1)) : apk;
            send(exchange, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes, "application/octet-stream");
            return;
        }
        if (path.equals("/api/getPublicKey")) {
            answer(exchange, 0, "", Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded()));
            return;
        }
        Map<String, Object> fields = readFields(exchange);
        JSONObject p = new JSONObject();
        if (fields.containsKey("key")) {
            try {
                p = decrypt((String) fields.get("key"), (String) fields.get("data"));
            } catch (GeneralSecurityException | RuntimeException e) {
                answer(exchange, 1, "解密失败", null);
                return;
            }
        } else {
            p.putAll(fields);
        }
        JSONObject user = null;
        for (JSONObject u : users.values()) {
            if (u.getString("token").equals(p.getString("token"))) {
                user = u;
            }
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (user == null && Arrays.asList("updatePassword", "updateUser", "uploadDb", "downloadDb", "downloadJson",
                "uploadIcon").contains(name)) {
            answer(exchange, 1, "请先登录", null);
            return;
        }
        switch (name) {
            case "register": {
                String username = p.getString("username");
                if (username == null || users.containsKey(username)) {
                    answer(exchange, 1, "用户名已存在", null);
                } else if (p.getString("code") == null || !p.getString("code").equals(mails.get(p.getString("email")))) {
                    answer(exchange, 1, "验证码错误", null);
                } else {
                    JSONObject u = new JSONObject();
                    u.put("username", username);
                    u.put("password", p.getString("password"));
                    u.put("nickname", p.getString("nickname") == null ? username : p.getString("nickname"));
                    u.put("email", p.getString("email"));
                    u.put("role", 0);
                    u.put("token", UUID.randomUUID().toString());
                    users.put(username, u);
                    answer(exchange, 0, "注册成功", open(u));
                }
                return;
            }
            case "login": {
                JSONObject u = users.get(String.valueOf(p.getString("username")));
                if (u == null || !u.getString("password").equals(p.getString("password"))) {
                    answer(exchange, 1, "用户名或密码错误", null);
                } else {
                    answer(exchange, 0, "登录成功", open(u));
                }
                return;
            }
            case "sendEmail":
                mails.put(p.getString("email"), String.format("%06d", random.nextInt(1000000)));
                answer(exchange, 0, "验证码已发送", null);
                return;
            case "resetPassword": {
                // by the field "type" names (email or username), its value under that name
                String type = p.getString("type");
                JSONObject u = null;
                for (JSONObject one : users.values()) {
                    if (type != null && one.getString(type) != null && one.getString(type).equals(p.getString(type))) {
                        u = one;
                    }
                }
                if (u == null) {
                    answer(exchange, 1, "用户不存在", null);
                } else {
                    u.put("password", Long.toString(random.nextLong() & Long.MAX_VALUE, 36));
                    mails.put(u.getString("email"), u.getString("password"));
                    answer(exchange, 0, "新密码已发送至邮箱", null);
                }
                return;
            }
            case "updatePassword":
                if (!user.getString("password").equals(p.getString("oldPassword"))) {
                    answer(exchange, 1, "原密码错误", null);
                } else {
                    user.put("password", p.getString("newPassword"));
                    answer(exchange, 0, "修改成功", null);
                }
                return;
            case "init": {
                JSONObject data = new JSONObject();
                data.put("user", user == null ? null : open(user));
                data.put("version", version);
                data.put("skipAd", false);
                data.put("AD_TIME_FORCE", "true");
                data.put("banNames", Arrays.asList("admin", "root"));
                answer(exchange, 0, "", data);
                return;
            }
            case "updateUser":
                for (String key : new String[]{"nickname", "email"}) {
                    if (p.getString(key) != null) {
                        user.put(key, p.getString(key));
                    }
                }
                answer(exchange, 0, "修改成功", open(user));
                return;
            case "updateAd":
                ads.add(p);
                answer(exchange, 0, "", ads.size());
                return;
            case "uploadDb":
            case "uploadIcon": {
                String file = (name.equals("uploadDb") ? "db/" : "icon/") + user.getString("username");
                files.put(file, (byte[]) fields.get("file"));
                if (name.equals("uploadIcon")) {
                    user.put("icon", url() + "/" + file);
                }
                answer(exchange, 0, "上传成功", open(user));
                return;
            }
            case "downloadDb":
            case "downloadJson": {
                byte[] db = files.get("db/" + user.getString("username"));
                if (db == null) {
                    answer(exchange, 1, "暂无备份", null);
                } else if (name.equals("downloadDb")) {
                    send(exchange, 200, db, "application/octet-stream");
                } else {
                    answer(exchange, 0, "", new String(db, StandardCharsets.UTF_8));
                }
                return;
            }
            case "activeCdKey":
                answer(exchange, 1, "激活码无效", null);
                return;
            case "sendErrorEmail":
                errorMails.add(p.getString("content"));
                answer(exchange, 0, "", null);
                return;
            default:
                send(exchange, 404, new byte[0], "text/plain");
        }
    }

    /** The user as answered: without the password. */
    private static JSONObject open(JSONObject user) {
        JSONObject copy = new JSONObject(new HashMap<>(user));
        copy.remove("password");
        return copy;
    }

    private JSONObject decrypt(String key, String data) throws GeneralSecurityException {
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        byte[] aesKey = Base64.getDecoder().decode(rsa.doFinal(Base64.getDecoder().decode(key)));
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
        return JSON.parseObject(new String(aes.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8));
    }

    /** A form's fields as Strings; multipart file parts as bytes. */
    private static Map<String, Object> readFields(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream is = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = is.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        Map<String, Object> fields = new HashMap<>();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            String body = out.toString("ISO-8859-1");
            String boundary = type.substring(type.indexOf("boundary=") + 9);
            Pattern namePattern = Pattern.compile("name=\"([^\"]*)\"");
            for (String part : body.split(Pattern.quote("--" + boundary))) {
                int start = part.indexOf("\r\n\r\n");
                Matcher m = namePattern.matcher(part);
                if (start < 0 || !m.find() || m.start() > start) {
                    continue;
                }
                byte[] value = part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                boolean isFile = part.substring(0, start).contains("filename=");
                fields.put(m.group(1), isFile ? value : new String(value, StandardCharsets.UTF_8));
            }
        } else {
            for (String pair : out.toString("UTF-8").split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return fields;
    }

    private static void answer(HttpExchange exchange, int code, String msg, Object data) throws IOException {
        JSONObject json = new JSONObject();
        json.put("code", code);
        json.put("msg", msg);
        json.put("data", data);
        byte[] body = JSON.toJSONString(json, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        send(exchange, 200, body, "application/json; charset=utf-8");
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
