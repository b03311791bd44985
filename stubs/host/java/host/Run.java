/*
 * The host's part of the run command (README): Robolectric stands in for the phone. It starts the
 * application as a phone would (MApplication, then the launcher activity, or the screen named by
 * -Drun.screen with the extras of -Drun.extras=key=value,...), lets the main looper run, and prints
 * what the screen shows: its visible texts, and a screenshot in target/run-screen.png. Before the
 * screen it creates the services that the application started, as a phone's system does. The server
 * stand-in (host.server.StubServer) is started before the application and stopped at the end.
 */
package host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import host.server.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Run {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void run() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        String screen = System.getProperty("run.screen", "");
        Intent intent;
        if (screen.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setClassName(app, screen);
        }
        for (String pair : System.getProperty("run.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        Services.createStarted(app);
        Services.bind(app, "com.papa.mgsim.aidl.service");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            drawFrame(root);
        }
        dropEndedDisappearingViews(root);
        System.out.println("== " + activity.getClass().getName() + " shows:");
        printTexts(root);
        try {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            FileOutputStream out = new FileOutputStream("target/run-screen.png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("== screenshot: target/run-screen.png");
        } catch (Throwable e) {
            System.out.println("== no screenshot: " + e);
        }
    }

    /** Draws the window once, as the display does every frame (view animations move on draws). */
    private static void drawFrame(View root) {
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /**
     * Robolectric runs view animations without drawing, so a view that is removed when its
     * animation ends stays in its parent's list of disappearing views (which the next frame on a
     * phone clears) and would show in the screenshot.
     */
    private static void dropEndedDisappearingViews(View view) {
        if (view instanceof ViewGroup) {
            List<?> disappearing = ReflectionHelpers.getField(view, "mDisappearingChildren");
            if (disappearing != null) {
                disappearing.removeIf(v -> ((View) v).getAnimation() == null);
            }
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dropEndedDisappearingViews(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
