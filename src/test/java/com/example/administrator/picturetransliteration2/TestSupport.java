package com.example.administrator.picturetransliteration2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.example.administrator.picturetransliteration2.Bean.HttpDataBean;
import com.example.administrator.picturetransliteration2.Http.DataManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared by the tests: the stub server, waiting for the app's requests, opened screens and screenshots. */
public final class TestSupport {
    private static StubServer server;
    private static int mobiles = 0;

    /** Points the app at the stub server: the one given with -Dapi.base.url, else one started here on a free port. */
    public static synchronized void useServer() throws IOException {
        if (server == null && System.getProperty("api.base.url") == null) {
            server = StubServer.start(0);
            System.setProperty("api.base.url", server.baseUrl());
        }
        Constants.getConstants().setToken(null);
    }

    public static StubServer server() {
        return server;
    }

    /** Runs the main looper until done holds (the app's requests answer on background threads). */
    public static void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next activity that the app starts. */
    public static Intent nextStarted() {
        Intent[] got = new Intent[1];
        await("an activity to start", () -> (got[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return got[0];
    }

    /** Waits for the app to start the given screen and brings it up. */
    public static <T extends Activity> T open(Class<T> type) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A new mobile number for each call, so tests don't share users. */
    public static synchronized String newMobile() {
        return "138" + String.format("%08d", (System.nanoTime() / 1000 + ++mobiles) % 100000000L);
    }

    /** Registers a user through the app's own request code and leaves its token in Constants. */
    public static String signUp(String mobile, String password) {
        DataManager data = new DataManager();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        data.postHttpData("sms_code/sendRegisterSmsCode", map).toBlocking().first();
        map.put("code", StubServer.lastSmsCode(mobile));
        map.put("password", password);
        HttpDataBean bean = data.postHttpData("user/register", map).toBlocking().first();
        assertEquals(bean.getMsg(), 0, bean.getCode());
        String token = ((Map<?, ?>) bean.getData()).get("token").toString();
        Constants.getConstants().setToken(token);
        return token;
    }

    /** Writes a PNG of the activity's window to the folder named by -Dscreens.dir. */
    public static void shot(Activity activity, String name) throws IOException {
        String dir = System.getProperty("screens.dir");
        if (dir == null) return;
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        new File(dir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
