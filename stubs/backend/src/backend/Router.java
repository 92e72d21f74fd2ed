// Stand-in for the app's REST server (stubs/backend): endpoint path -> handler.
package backend;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * The endpoints: each area registers its handlers here under the paths of api/DoctorApi
 * (e.g. router.add("/doctor/login", AccountApi::login)). The app's URL roots end in ".../index.php"
 * (AppConfig), so a request path is taken after "index.php" when it has one.
 */
public final class Router {

    private final Map<String, Handler> routes = new TreeMap<>();

    /** Registers a handler; a path may be registered once only. */
    public synchronized Router add(String path, Handler handler) {
        String p = normalize(path);
        if (routes.containsKey(p)) {
            throw new IllegalStateException("endpoint registered twice: " + p);
        }
        routes.put(p, handler);
        return this;
    }

    /** The handler of the path, else the one registered as "PARENT/*" for its nearest parent (e.g. "/upload/*"). */
    public synchronized Handler find(String path) {
        String p = normalize(path);
        Handler h = routes.get(p);
        for (int i = p.lastIndexOf('/'); h == null && i > 0; i = p.lastIndexOf('/', i - 1)) {
            h = routes.get(p.substring(0, i) + "/*");
        }
        return h;
    }

    public synchronized Map<String, Handler> routes() {
        return Collections.unmodifiableMap(new TreeMap<>(routes));
    }

    /**
     * "/appapi/index.php//doctor/login/" and "/doctor/login" both give "/doctor/login": all up to
     * and including "index.php" goes, doubled slashes become one, a trailing slash goes.
     */
    public static String normalize(String path) {
        String p = path == null ? "" : path;
        int i = p.indexOf("index.php");
        if (i >= 0) {
            p = p.substring(i + "index.php".length());
        }
        p = ("/" + p).replaceAll("/{2,}", "/");
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }
}
