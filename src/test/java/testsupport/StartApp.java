package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bookserver.BookServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part of a start, under Robolectric: starts the local book server, points the app at
 * it (bookreader.server), launches the manifest's launcher activity as a device does, follows the
 * activities it starts, prints each screen with its visible texts and writes it as a PNG to the
 * folder -Dstart.out (default target/start-screens). -Dstart.taps=id,id... taps those views on the
 * screen shown, in order, as a user would. Run: mvn -o test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        BookServer server = BookServer.start(0);
        System.setProperty("bookreader.server", server.baseUrl());
        File out = new File(System.getProperty("start.out", "target/start-screens"));
        out.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(app, launcher.activityInfo.name);
        String[] taps = System.getProperty("start.taps", "").split(",");
        int tap = 0;
        for (int screen = 1; launch != null && screen <= 5; screen++) {
            Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            settle();
            int first = tap;
            for (; tap < taps.length && !taps[tap].isEmpty() && !activity.isFinishing(); tap++) {
                show(activity, out, screen + "-before-" + taps[tap]);
                activity.findViewById(activity.getResources().getIdentifier(taps[tap], "id", app.getPackageName())).performClick();
                settle();
            }
            // the screen as it stays, unless a tap has just left it
            if (tap == first || !activity.isFinishing()) show(activity, out, String.valueOf(screen));
            launch = shadowOf(app).getNextStartedActivity();
        }
        server.stop();
    }

    /** Lets the network answers arrive and the app's delayed work (up to 2 s) run. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void show(Activity activity, File out, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("screen " + name + ": " + activity.getClass().getSimpleName() + " |" + texts);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(out, name + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("  png: " + png.getPath());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(' ').append(((TextView) view).getText()).append(" |");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
