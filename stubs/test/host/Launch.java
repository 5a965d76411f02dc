/*
 * Stand-in for the Android device that hosts the app (no device or emulator can be had here): it
 * starts the backend stand-in, points the app at it, then under Robolectric creates MyApplication,
 * launches SplashActivity as the launcher would, lets its countdown run in real time and opens the
 * screen it hands on to, printing each screen and the texts it shows.
 */
package host;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import com.sj33333.yimentong.hotchat_app.Mvp.Splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs SplashActivity under Robolectric against the local backend, printing its visible texts and
 * those of the single screen it starts; unlike a device, nothing runs after that screen.
 */
public class Launch {

    public static void main(String[] args) throws Exception {
        Backend backend = Backend.start();
        backend.pointApp();
        try {
            Result result = JUnitCore.runClasses(Device.class);
            result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
            System.exit(result.wasSuccessful() ? 0 : 1);
        } finally {
            backend.shutdown();
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Device {

        @Test
        public void run() throws Exception {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            print(splash);
            TextView jump = splash.findViewById(com.sj33333.yimentong.hotchat_app.R.id.bt_jump);
            String last = "";
            Intent next = null;
            long deadline = System.currentTimeMillis() + 10_000;
            // Unlike a device, this gives up after ten seconds, idling the main looper about every
            // 50 ms.
            while (next == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                if (!jump.getText().toString().equals(last)) {
                    last = jump.getText().toString();
                    System.out.println("  countdown: " + last);
                }
                next = shadowOf(splash).getNextStartedActivity();
                Thread.sleep(50);
            }
            if (next == null) throw new AssertionError("SplashActivity opened no screen");
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            print(Robolectric.buildActivity(screen, next).setup().get());
        }

        private static void print(Activity activity) {
            System.out.println("screen: " + activity.getClass().getSimpleName());
            texts(activity.getWindow().getDecorView());
        }

        private static void texts(View view) {
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
                if (!shown.equals("(null)")) System.out.println("  " + shown);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
