package com.app.gtabusiness;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManagerGlobal;

import com.app.gtabusiness.util.ApplicationUtil;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts the web service stand-in (stubs/service) afresh for each test, points the app's HTTP at
 * it through the JVM's proxy properties, and starts the test as a guest on a device that has an
 * ANDROID_ID, as every real device has; registration sends it as Device_Token.
 */
public class StandIn extends ExternalResource {
    private Process process;
    private final List<String> log = new ArrayList<>();

    @Override
    protected void before() throws IOException {
        process = new ProcessBuilder("python3", "stubs/service/server.py", "0").redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", out.readLine().replace("listening on ", ""));
        Thread reader = new Thread(() -> {
            try {
                for (String line; (line = out.readLine()) != null; ) {
                    synchronized (log) {
                        log.add(line);
                    }
                }
            } catch (IOException ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        ApplicationUtil.setUser(null);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    /**
     * Takes the test's screens off their windows. Their ticker and carousel threads end only when
     * the screen is destroyed, which most tests never do, and go on posting to the main looper;
     * views off a window leave those posts without effect.
     */
    @Override
    protected void after() {
        process.destroy();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
    }

    /** The last code the stand-in mailed to this address. */
    public String mailedCode(String email) {
        waitFor(() -> code(email) != null);
        return code(email);
    }

    private String code(String email) {
        String code = null;
        synchronized (log) {
            for (String line : log) {
                Matcher m = Pattern.compile("mail to " + Pattern.quote(email) + ": code (\\d+)").matcher(line);
                if (m.matches()) {
                    code = m.group(1);
                }
            }
        }
        return code;
    }

    /** Runs the main looper for that long, as the app's threads post to it. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper until the condition holds, as the app's requests answer. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
