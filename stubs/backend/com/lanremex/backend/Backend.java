// Stands in for the app's backend (which can't be had): one HTTPS server on 127.0.0.1:443,
// state in memory, every answer computed from the requests and that state.
package com.lanremex.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** Starts the server, keeps the state and routes each request by method and path. */
public final class Backend {
    interface Handler { void handle(Req r) throws Exception; }

    private static final class Route {
        final String method; final Pattern pattern; final Handler handler;
        Route(String method, String regex, Handler handler) {
            this.method = method; this.pattern = Pattern.compile(regex); this.handler = handler;
        }
    }

    static final Object LOCK = new Object();
    private static final List<Route> ROUTES = new ArrayList<>();
    private static final String SHARED_RESET = "com.lanremex.backend.reset";
    private static HttpsServer server;
    private static Runnable sharedReset;
    static State state;

    static {
        AuthRoutes.register();
        BlogRoutes.register();
        ChoiceRoutes.register();
        FileRoutes.register();
        WalletRoutes.register();
        OrderRoutes.register();
    }

    private Backend() {}

    static void route(String method, String regex, Handler handler) {
        ROUTES.add(new Route(method, regex, handler));
    }

    /** Starts the server once (daemon threads); throws when port 443 cannot be bound. */
    public static synchronized void start() {
        if (server != null || sharedReset != null) return;
        // A server started by this class under another class loader (another Robolectric sandbox) is reused.
        Object other = System.getProperties().get(SHARED_RESET);
        if (other instanceof Runnable) {
            sharedReset = (Runnable) other;
            sharedReset.run();
            return;
        }
        reset();
        Throwable[] failure = new Throwable[1];
        // Created from a daemon thread, so the server's dispatcher thread is a daemon too.
        Thread starter = new Thread(() -> {
            try {
                server = create();
            } catch (Throwable e) {
                failure[0] = e;
            }
        }, "backend-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (failure[0] != null) throw new IllegalStateException("backend stand-in could not start: " + failure[0], failure[0]);
        System.getProperties().put(SHARED_RESET, (Runnable) Backend::reset);
    }

    /** Puts all state back to the data files' seed. */
    public static synchronized void reset() {
        if (sharedReset != null) {
            sharedReset.run();
            return;
        }
        synchronized (LOCK) {
            state = new State();
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Backend stand-in on https://127.0.0.1:443 (data: " + dataFile("") + ")");
        Thread.currentThread().join();
    }

    private static HttpsServer create() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = new FileInputStream(find("stubs/backend.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, password);
        // Under Robolectric, Conscrypt is the first provider and the JDK's own TLS code fails with it; use Conscrypt then.
        Provider conscrypt = Security.getProvider("Conscrypt");
        SSLContext ssl = conscrypt != null ? SSLContext.getInstance("TLS", conscrypt) : SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);
        ssl.createSSLEngine(); // runs the TLS code's one-time set-up with the providers of now
        HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        s.setHttpsConfigurator(new HttpsConfigurator(ssl));
        s.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        s.createContext("/", Backend::handle);
        s.start();
        return s;
    }

    /** A file under stubs/backend-data, looked up from the working directory and its parents. */
    static File dataFile(String name) {
        return new File(find("stubs/backend-data"), name);
    }

    private static File find(String relative) {
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, relative);
            if (f.exists()) return f;
        }
        throw new IllegalStateException(relative + " not found from " + System.getProperty("user.dir"));
    }

    private static void handle(HttpExchange ex) {
        try {
            Req r = new Req(ex);
            try {
                synchronized (LOCK) {
                    dispatch(r);
                }
            } catch (Fail f) {
                r.message(f.status, f.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                r.message(500, "Server error: " + e);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private static void dispatch(Req r) throws Exception {
        boolean pathKnown = false;
        for (Route route : ROUTES) {
            Matcher m = route.pattern.matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(r.method)) continue;
            r.args = new String[m.groupCount()];
            for (int i = 0; i < r.args.length; i++) r.args[i] = m.group(i + 1);
            route.handler.handle(r);
            return;
        }
        if (!pathKnown && "GET".equals(r.method) && BlogRoutes.servePage(r)) return;
        throw pathKnown ? new Fail(405, "Method \"" + r.method + "\" not allowed.") : new Fail(404, "Not found.");
    }
}
