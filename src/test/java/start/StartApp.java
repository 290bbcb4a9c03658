package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import standin.bed.BedStandIn;
import standin.server.ApiServer;

/**
 * The app's start, with Robolectric as its host: {@code mvn -q -Pstart test} (pom profile "start"; the
 * class name matches none of surefire's test patterns, so {@code mvn test} skips it). It starts the API
 * server and the Wi-Fi bed stand-ins on 127.0.0.1 and points the app at them, Robolectric boots the
 * manifest's App, and this opens the manifest's launcher activity, lets 2 s pass, follows the activities
 * it starts (up to 5), prints the visible texts of the screen reached (with a dialog showing over it)
 * and saves it as target/screens/&lt;Activity&gt;.png (native graphics).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")   // a phone-sized window: 720x1280 px
public class StartApp {
    private static BedStandIn bed;

    @BeforeClass   // runs before Robolectric creates the Application
    public static void startStandIns() throws Exception {
        System.setProperty("app.baseUrl", ApiServer.start());
        bed = BedStandIn.start("<product-key-1>", "JDBED0001");
        bed.applySettings();
        System.out.println("server: " + System.getProperty("app.baseUrl"));
        System.out.println("bed: 127.0.0.1:" + bed.port());
    }

    @AfterClass
    public static void stopStandIns() throws Exception {
        bed.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        PackageManager pm = app.getPackageManager();
        Intent next = pm.getLaunchIntentForPackage(app.getPackageName());
        // Fails with a clear message here rather than starting nothing.
        if (next == null) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        Activity activity = null;
        // At most 5 activities; ends once nothing more was started or the intent resolves to no
        // activity.
        for (int hop = 0; hop < 5 && next != null && next.resolveActivity(pm) != null; hop++) {
            Class<? extends Activity> cls =
                    Class.forName(next.resolveActivity(pm).getClassName()).asSubclass(Activity.class);
            System.out.println("start: " + cls.getName());
            // setup() creates, starts, resumes and shows the activity, so its decor view is laid
            // out with a size.
            activity = Robolectric.buildActivity(cls, next).setup().get();
            // 20 × 100 ms = 2 s simulated; 20 × 50 ms = 1 s real for threads that post back to the
            // main looper.
            for (int i = 0; i < 20; i++) {            // 2 s of simulated time; real time for background threads
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            // Takes the next started intent off the queue; null ends the loop.
            next = shadowOf(app).getNextStartedActivity();   // follow startActivity(), e.g. welcome -> login
        }
        if (next != null) System.out.println("not followed: " + next);
        String name = activity.getClass().getSimpleName();
        System.out.println("activity: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The window size from the qualifiers: 720x1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {   // drawn over the screen where its window lies
            View top = dialog.getWindow().getDecorView();
            System.out.println("dialog:");
            printTexts(top);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // dimAmount 0..1 becomes alpha 0..255, e.g. 0.5 gives 127.
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            Rect at = new Rect();
            // Places the dialog's window in the screen by its gravity and x/y; e.g. a centered
            // 600x400 window in 720x1280 gets left 60, top 440.
            Gravity.apply(lp.gravity, top.getWidth(), top.getHeight(),
                    new Rect(0, 0, root.getWidth(), root.getHeight()), lp.x, lp.y, at);
            canvas.translate(at.left, at.top);
            top.draw(canvas);
        }
        // The start.screens property overrides the folder.
        File png = new File(System.getProperty("start.screens", "target/screens"), name + ".png");
        // Creates the folder on the first run, else the stream cannot open the file.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    /** The visible TextViews (buttons included) under view, depth first. */
    private static void printTexts(View view) {
        // isShown() is false when the view or any ancestor is hidden, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = "";
            try {
                // A view without an id throws here; its id stays empty.
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (android.content.res.Resources.NotFoundException e) { /* no id */ }
            System.out.println("  text " + id + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
