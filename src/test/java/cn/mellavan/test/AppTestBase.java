package cn.mellavan.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.stubserver.FieldCipher;
import cn.mellavan.stubserver.Store;
import cn.mellavan.stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app tests: starts the backend stand-in (stubs/server) once per Robolectric sandbox on a
 * free loopback port and points the app at it (mellavan.server) before any app class reads the setting.
 */
public abstract class AppTestBase {

    protected static final StubServer SERVER = startServer();

    private static StubServer startServer() {
        try {
            StubServer server = new StubServer().start(0);
            System.setProperty("mellavan.server", server.base());
            System.setProperty("mellavan.platforms", server.base()); // the outside study platforms, served here too
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Each test starts from the seeded records, whatever the tests before it stored. */
    @Before
    public void resetServer() {
        SERVER.reset();
    }

    /**
     * Lets the answers still on their way arrive and takes the test's windows down, so that neither an
     * answer nor a window runs while the next test's application is being set up.
     */
    @After
    public void closeWindows() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (android.view.View view : windows.getWindowViews()) {
            windows.removeView(view, true);
        }
    }

    /** The server's records, to set up or check what a screen stored. */
    protected static Store store() {
        return SERVER.store();
    }

    /**
     * Logs in as a seeded account through the server's login call and writes the session the login
     * screen writes, so a test can open a later screen directly. Returns the login answer's listObject.
     */
    protected static JsonObject loginAs(String loginname) {
        Map<String, Object> account = store().first("users", "loginname", loginname);
        String body = "username=" + enc(loginname) + "&password="
                + enc(FieldCipher.encode(Store.text(account.get("password"))));
        JsonObject answer = new JsonParser().parse(post("userloginEncoder", body)).getAsJsonObject();
        JsonObject user = answer.getAsJsonObject("listObject");
        Context context = RuntimeEnvironment.getApplication();
        String[][] prefs = {
                {"loginname", "loginname"}, {"userid", "userid"}, {"userkey", "userkey"}, {"empcode", "entname"},
                {"orgcode", "orgcode"}, {"orgseq", "orgseq"}, {"orglevel", "orglevel"}, {"username", "entname"},
                {"userrealname", "userrealname"}, {"userregno", "regno"}, {"enttypes", "enttype"},
                {"enttype", "enttype"}, {"orgname", "orgname"}, {"orgid", "orgid"}, {"entaddr", "entaddr"},
                {"source", "source"}, {"phone", "phone"}, {"employeeid", "employeeid"}, {"isEmployee", "isEmployee"},
                {"fzr", "fzr"}};
        for (String[] p : prefs) {
            SystemUtils.setSharedPreferences(context, p[0], user.has(p[1]) ? user.get(p[1]).getAsString() : "");
        }
        return user;
    }

    /** Logs in on the password login screen as a user types it and returns the home that the login opens. */
    protected static Activity logIn(String name, String password) throws ClassNotFoundException {
        SystemUtils.setBoolean(RuntimeEnvironment.getApplication(), "has_shown_guide", true); // the home's guide was seen before
        Activity login = Robolectric.setupActivity(CY_PwdLoginActivity.class);
        ((EditText) login.findViewById(R.id.food_sc_login_edt_name)).setText(name);
        ((EditText) login.findViewById(R.id.food_sc_login_edt_pwd)).setText(password);
        ((ViewGroup) login.findViewById(R.id.food_sc_login_btn_logout)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent home = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(home.getComponent().getClassName()).asSubclass(Activity.class), home)
                .setup().get();
    }

    /** Ends every server session: the next call with the stored userkey gets the session-timeout answer. */
    protected static void expireSessions() {
        SERVER.expireSessions();
    }

    /** The code of the latest captcha image the server handed out. */
    protected static String captchaCode() {
        List<Map<String, Object>> all = store().all("captcha");
        return all.isEmpty() ? null : Store.text(all.get(all.size() - 1).get("code"));
    }

    /** The latest SMS code the server "sent" to the phone. */
    protected static String smsCode(String phone) {
        String code = null;
        for (Map<String, Object> sms : store().all("smscodes")) {
            if (phone.equals(sms.get("phone"))) {
                code = Store.text(sms.get("code"));
            }
        }
        return code;
    }

    /**
     * Idles the main looper until the condition holds (server answers arrive on background threads and
     * are posted to the main looper). Fails after ten seconds.
     */
    protected static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Types the text into the field with the soft keyboard and presses the keyboard's action key, as a
     * keyboard does: the field's action (search...) when it offers one, else a new line.
     */
    protected static void typeAndPressAction(android.widget.EditText field, String text) {
        android.view.inputmethod.EditorInfo info = new android.view.inputmethod.EditorInfo();
        android.view.inputmethod.InputConnection keyboard = field.onCreateInputConnection(info);
        keyboard.commitText(text, 1);
        if ((info.imeOptions & android.view.inputmethod.EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0) {
            keyboard.performEditorAction(info.imeOptions & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        } else {
            keyboard.commitText("\n", 1);
        }
    }

    /** Holds a finger on the view past the long-press time, then lifts it; the main looper is idle after. */
    protected static void holdDown(android.view.View v) {
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() * 2L));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the screen out at phone size; true when over is shown and covers all of under (a row left behind). */
    protected static boolean covers(android.view.View over, android.view.View under) {
        android.view.View root = over.getRootView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        int[] a = new int[2];
        int[] b = new int[2];
        over.getLocationInWindow(a);
        under.getLocationInWindow(b);
        return over.isShown() && under.getHeight() > 0 && a[1] <= b[1] && a[1] + over.getHeight() >= b[1] + under.getHeight();
    }

    /** Posts a form to a server call (name = the SystemConfig.URL constant's name); returns the answer text. */
    protected static String post(String name, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(SERVER.base() + name).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    bytes.write(buf, 0, n);
                }
                return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
