/*
 * A working replacement for the app's backend (the real one can't be had), used by the tests and by
 * the start. A small HTTP server on localhost (JDK + Gson), seed data in stubs/backend/data/, all state
 * in memory: users, tokens, SMS codes (printed to the log, not sent), catalogue, orders, withdrawals,
 * fans, red packets, messages.
 *
 * It is also an HTTP proxy, so the app needs no code change: with -Dhttp.proxyHost=localhost
 * -Dhttp.proxyPort=PORT -Dhttp.nonProxyHosts= OkHttp sends http://api.host.example/... (ApiUrls.apiHost),
 * http://www.host.example (payHost) and the other-version hosts here as absolute-form requests. For the
 * https hosts in config.json tls_hosts (WeChat's sign-in API, Taobao's item description, other-version
 * hosts) it answers CONNECT with TLS itself, with a self-signed certificate made by the JDK's keytool under target/backend-tls/;
 * a JVM that should reach them also sets -Dhttps.proxyHost/-Dhttps.proxyPort and trusts trustStore()
 * (javax.net.ssl.trustStore, javax.net.ssl.trustStorePassword=changeit).
 * Image URLs it returns point at /img/NAME.png on the host asked: solid-colour PNGs made on request.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.*;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.net.ssl.*;

public final class BackendServer {
    static final String TRUST_PASSWORD = "changeit";
    static final Set<String> OTHER_HOSTS = Set.of("api.weixin.qq.com", "api.app.example", "api.app-backend.example", "api.example",
            "api.shop.example", "h5.app.example", "hws.m.taobao.com");

    final Store store;
    private final MainApi main;
    private final OtherApi other;
    private final ServerSocket server;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend");
        t.setDaemon(true);
        return t;
    });
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private final List<String> tlsHosts;
    private final SSLContext tls;

    private BackendServer(int port) throws IOException {
        store = new Store(dataDir());
        main = new MainApi(store);
        other = new OtherApi(store);
        tlsHosts = hosts(store.cfg);
        tls = tlsHosts.isEmpty() ? null : tlsContext(keyStore(tlsHosts));
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    /** Starts the server on localhost (port 0 = any free port). */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        s.pool.execute(s::acceptLoop);
        log("listening on localhost:" + s.port());
        return s;
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() {
        try {
            server.close();
            for (Socket s : open) s.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    /** The last SMS code sent to a phone (any purpose), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSms.get(phone);
        }
    }

    /** A one-time WeChat OAuth code, as WeChat would hand the app once the user agrees. */
    public String issueWxCode(String unionid, String nickname) {
        synchronized (store) {
            return store.issueWxCode(unionid, nickname);
        }
    }

    /** A copy of the stored user with this phone (balances, level, bindings), or null. */
    public JsonObject user(String phone) {
        synchronized (store) {
            JsonObject u = store.userByPhone(phone);
            return u == null ? null : u.deepCopy();
        }
    }

    /** The PKCS12 store (password "changeit") with this server's self-signed certificate, made if missing. */
    public static Path trustStore() throws IOException {
        return keyStore(hosts(JsonParser.parseString(Files.readString(dataDir().resolve("config.json"))).getAsJsonObject()));
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        log("data " + dataDir().toAbsolutePath() + "; point the app here with -Dhttp.proxyHost=localhost -Dhttp.proxyPort=" + s.port());
        Thread.currentThread().join();
    }

    static void log(String s) {
        System.out.println("[backend] " + s);
    }

    /** -Dbackend.data, else stubs/backend/data under the working directory. */
    static Path dataDir() {
        return Paths.get(System.getProperty("backend.data", "stubs/backend/data"));
    }

    private void acceptLoop() {
        try {
            while (true) {
                Socket s = server.accept();
                pool.execute(() -> serve(s, null));
            }
        } catch (IOException closed) {
        }
    }

    /** One connection: requests in a keep-alive loop; tunnelHost is set inside a CONNECT tunnel. */
    private void serve(Socket sock, String tunnelHost) {
        open.add(sock);
        try (sock) {
            sock.setSoTimeout(120_000);
            InputStream in = new BufferedInputStream(sock.getInputStream());
            OutputStream out = new BufferedOutputStream(sock.getOutputStream());
            for (String line; (line = readLine(in)) != null; ) {
                String[] rl = line.split(" ");
                if (line.isEmpty() || rl.length < 2) continue;
                Map<String, String> h = new HashMap<>();
                for (String l = readLine(in); l != null && !l.isEmpty(); l = readLine(in)) {
                    int c = l.indexOf(':');
                    if (c > 0) h.put(l.substring(0, c).trim().toLowerCase(Locale.ROOT), l.substring(c + 1).trim());
                }
                // Only a body announced by Content-Length is read; an HTTP/1.1 server must also
                // accept chunked request bodies, which are not decoded here.
                byte[] body = in.readNBytes(Integer.parseInt(h.getOrDefault("content-length", "0").trim()));
                if (rl[0].equals("CONNECT")) {
                    String host = rl[1].replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
                    if (tls == null || !tlsHosts.contains(host)) {
                        write(out, new Res(403, "text/plain", ("no tunnel to " + host).getBytes()), false);
                        return;
                    }
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(sock, host, sock.getPort(), true);
                    ssl.setUseClientMode(false);
                    serve(ssl, host);
                    return;
                }
                Req r = new Req(rl[0], rl[1], h, body, tunnelHost);
                Res res;
                try {
                    res = dispatch(r);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    res = new Res(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                }
                log(r.method + " " + r.base() + r.path + " -> " + res.status);
                boolean keep = !"close".equalsIgnoreCase(h.get("connection")) && !"close".equalsIgnoreCase(h.get("proxy-connection"));
                write(out, res, keep);
                if (!keep) return;
            }
        } catch (IOException ignored) {
        } finally {
            open.remove(sock);
        }
    }

    private Res dispatch(Req r) {
        if (r.path.startsWith("/img/")) return new Res(200, "image/png", png(r.path.substring(5)));
        Res res;
        synchronized (store) {
            res = OTHER_HOSTS.contains(r.host) ? other.handle(r) : main.handle(r);
        }
        return res != null ? res : new Res(404, "application/json; charset=utf-8",
                ("{\"code\":404,\"msg\":\"no such endpoint: " + r.path + "\"}").getBytes(StandardCharsets.UTF_8));
    }

    /** A JSON answer; strings starting with /img/, /h5/ or /media/ become URLs on the host asked. */
    static Res json(Req r, JsonElement e) {
        String s = Store.GSON.toJson(e);
        for (String p : new String[]{"/img/", "/h5/", "/media/"}) s = s.replace("\"" + p, "\"" + r.base() + p);
        return new Res(200, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    /** A plain H5 page for the web views. */
    static Res page(Req r, String title) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3></body></html>";
        return new Res(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static final Map<String, byte[]> PNGS = new ConcurrentHashMap<>();

    /** A solid-colour PNG for an image name (colour from the name); NAME_WxH.png gets that size, else 200x200. */
    static byte[] png(String name) {
        return PNGS.computeIfAbsent(name, n -> {
            Matcher m = Pattern.compile("_(\\d{1,4})x(\\d{1,4})\\.png$").matcher(n);
            boolean sized = m.find();
            int w = sized ? Math.max(1, Math.min(1500, Integer.parseInt(m.group(1)))) : 200;
            int h = sized ? Math.max(1, Math.min(1500, Integer.parseInt(m.group(2)))) : 200;
            int c = n.hashCode();
            byte[] raw = new byte[h * (1 + 3 * w)];
            for (int i = 0; i < raw.length; i++) {
                int x = i % (1 + 3 * w);
                raw[i] = x == 0 ? 0 : (byte) (90 + ((c >> (8 * ((x - 1) % 3))) & 0x7f));
            }
            try {
                ByteArrayOutputStream b = new ByteArrayOutputStream(), z = new ByteArrayOutputStream();
                b.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
                try (DeflaterOutputStream dz = new DeflaterOutputStream(z)) {
                    dz.write(raw);
                }
                chunk(b, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
                chunk(b, "IDAT", z.toByteArray());
                chunk(b, "IEND", new byte[0]);
                return b.toByteArray();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    private static void chunk(ByteArrayOutputStream b, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(b);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.ISO_8859_1));
        crc.update(data);
        d.writeInt(data.length);
        d.writeBytes(type);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    private static List<String> hosts(JsonObject cfg) {
        List<String> l = new ArrayList<>();
        cfg.getAsJsonArray("tls_hosts").forEach(h -> l.add(h.getAsString()));
        return l;
    }

    /** The key store for the tunnelled https hosts (it also serves as the trust store), made once with keytool. */
    private static synchronized Path keyStore(List<String> hosts) throws IOException {
        Path dir = Paths.get(System.getProperty("backend.tls", "target/backend-tls"));
        Path ks = dir.resolve("backend-" + Integer.toHexString(hosts.hashCode()) + ".p12"), tmp = dir.resolve("tmp-" + ProcessHandle.current().pid() + ".p12");
        if (Files.exists(ks)) return ks;
        Files.createDirectories(dir);
        StringBuilder san = new StringBuilder("SAN=");
        for (String h : hosts) san.append(san.length() > 4 ? "," : "").append("dns:").append(h);
        try {
            Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair", "-alias", "backend",
                    "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=backend stand-in", "-ext", san.toString(),
                    "-storetype", "PKCS12", "-keystore", tmp.toString(), "-storepass", TRUST_PASSWORD, "-keypass", TRUST_PASSWORD)
                    .redirectErrorStream(true).start();
            String text = new String(p.getInputStream().readAllBytes());
            if (p.waitFor() != 0) throw new IOException("keytool failed: " + text);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        Files.move(tmp, ks, StandardCopyOption.REPLACE_EXISTING);
        return ks;
    }

    private static SSLContext tlsContext(Path ks) throws IOException {
        try (InputStream in = Files.newInputStream(ks)) {
            KeyStore k = KeyStore.getInstance("PKCS12");
            k.load(in, TRUST_PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(k, TRUST_PASSWORD.toCharArray());
            SSLContext c = SSLContext.getInstance("TLS");
            c.init(kmf.getKeyManagers(), null, null);
            return c;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') b.write(c);
        }
        return c == -1 && b.size() == 0 ? null : b.toString(StandardCharsets.UTF_8);
    }

    private static void write(OutputStream out, Res r, boolean keep) throws IOException {
        // Every status other than 200 and 302 gets the reason phrase Error, where HTTP gives each
        // status its own, such as Not Found for 404.
        StringBuilder sb = new StringBuilder("HTTP/1.1 " + r.status + (r.status == 200 ? " OK" : r.status == 302 ? " Found" : " Error")
                + "\r\nContent-Type: " + r.type + "\r\nContent-Length: " + r.body.length + "\r\nConnection: " + (keep ? "keep-alive" : "close") + "\r\n");
        r.headers.forEach((k, v) -> sb.append(k).append(": ").append(v).append("\r\n"));
        out.write(sb.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
        out.write(r.body);
        out.flush();
    }

    /** One request: absolute-form (proxy) or origin-form target, with query and form params merged. */
    static final class Req {
        private static final Pattern ABSOLUTE = Pattern.compile("(?i)(https?)://([^/?]*)(.*)");
        final String method, scheme, authority, host, path;
        final Map<String, String> headers, params = new HashMap<>();
        final byte[] body;

        Req(String method, String target, Map<String, String> headers, byte[] body, String tunnelHost) {
            this.method = method;
            this.headers = headers;
            this.body = body;
            Matcher m = ABSOLUTE.matcher(target);
            boolean abs = m.matches();
            scheme = abs ? m.group(1).toLowerCase(Locale.ROOT) : tunnelHost != null ? "https" : "http";
            authority = abs ? m.group(2) : headers.getOrDefault("host", tunnelHost != null ? tunnelHost : "localhost");
            target = abs ? (m.group(3).startsWith("/") ? "" : "/") + m.group(3) : target;
            host = authority.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            int q = target.indexOf('?');
            path = q < 0 ? target : target.substring(0, q);
            if (q >= 0) parse(target.substring(q + 1));
            if (headers.getOrDefault("content-type", "").contains("x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8));
        }

        private void parse(String s) {
            for (String kv : s.split("&")) {
                int e = kv.indexOf('=');
                try {
                    if (!kv.isEmpty()) params.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), "UTF-8"), e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
                } catch (IllegalArgumentException | UnsupportedEncodingException ignored) {
                }
            }
        }

        String base() {
            return scheme + "://" + authority;
        }

        String p(String k) {
            return params.getOrDefault(k, "").trim();
        }

        int i(String k, int def) {
            try {
                return (int) Double.parseDouble(p(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String cookie(String name) {
            for (String c : headers.getOrDefault("cookie", "").split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) return kv[1];
            }
            return "";
        }
    }

    static final class Res {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }
}
