/*
 * Application that Robolectric creates for each test. Before MyApplication's start-up it puts
 * SoLoader into test mode, clears the static singletons of SharedPrefs and VolleySingleton, and
 * starts ComicSite once per JVM as the HTTP proxy. Each test therefore gets fresh singletons bound
 * to its own application, while every test shares one site server.
 */
package vn.quatarel.bt;

import com.facebook.soloader.SoLoader;

import java.lang.reflect.Field;
import java.nio.file.Paths;

import blogtruyen.ComicSite;
import vn.quatarel.bt.Utils.SharedPrefs;
import vn.quatarel.bt.service.requestapi.VolleySingleton;

/**
 * Robolectric runs this instead of MyApplication (by its name). SoLoader's test mode lets Fresco start
 * without native libraries; each test's application gets fresh singletons; the comic site stand-in runs
 * as the JVM's HTTP proxy.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        // Must come before super.onCreate, which starts Fresco.
        SoLoader.setInTestMode();
        try {
            // Nulling the static fields makes the next getInstance build new objects, instead of
            // keeping ones tied to an earlier test's application.
            reset(SharedPrefs.class, "mInstance");
            reset(VolleySingleton.class, "sInstance");
            // System properties last for the whole JVM, so the site is started only by the first
            // application.
            if (System.getProperty("http.proxyPort") == null) {
                // Port 0 lets the system pick a free port, which is read back from the server's
                // address.
                int port = ComicSite.start(0, Paths.get("stubs/site/data"), Paths.get("src/test/resources/site"))
                        .getAddress().getPort();
                System.setProperty("http.proxyHost", "127.0.0.1");
                System.setProperty("http.proxyPort", String.valueOf(port));
            }
        } catch (Exception e) {
            // onCreate cannot throw checked exceptions, so any failure is wrapped in an unchecked
            // one.
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static void reset(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        // A null target sets a static field.
        field.set(null, null);
    }
}
