/*
 * Drives the app the way a user would. It finds views by their resource name, builds and launches
 * intents for the app's screens, follows the activity that a screen started, and runs the main
 * looper until a condition holds while the site answers on other threads. ComicAppCase and Start
 * use these helpers.
 */
package vn.quatarel.bt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.time.Instant;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the app tests and Start do as a user would: find views by name, wait for the site, follow a started screen. */
public class Screens {

    public static int id(String name) {
        // Looks the name up among the app's id resources and returns 0 when there is no such view
        // id; Start relies on that 0.
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T view(Activity activity, String name) {
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // where the result is assigned.
        return (T) activity.findViewById(id(name));
    }

    /**
     * Runs the main looper until the condition holds, while the site answers on other threads. Real time is
     * read through Instant, since Robolectric gives System.currentTimeMillis its own clock.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Fifteen seconds of real time, measured from the first call.
        Instant deadline = Instant.now().plusSeconds(15);
        while (true) {
            // Advances the looper by 20 ms of its own time, so posted callbacks and delayed
            // messages run before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            // Fails the test once the deadline has passed and the condition still does not hold.
            assertTrue("timed out", Instant.now().isBefore(deadline));
            // Sleeps 20 ms of real time so network threads can deliver before the looper runs
            // again.
            Thread.sleep(20);
        }
    }

    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> launch(Intent intent) throws ClassNotFoundException {
        // The activity class is loaded by the name inside the intent, so one helper serves every
        // screen.
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so its views exist on return.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** An intent for the app's screen of that name, such as ".main.MainActivity". */
    public static Intent intent(String activity) {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // Prefixes the package name, so ".main.MainActivity" names MainActivity in the current
        // app's own package.
        return new Intent().setClassName(app, app + activity);
    }

    public static ActivityController<Activity> open(String activity) throws ClassNotFoundException {
        return launch(intent(activity));
    }

    /** Opens the screen that the activity started last. */
    public static ActivityController<Activity> next(Activity from) throws ClassNotFoundException {
        // Takes the intent that the activity started last and launches that screen.
        return launch(shadowOf(from).getNextStartedActivity());
    }

    public static Intent launcher() {
        // The package's launcher intent, so each app starts from whatever screen it declares
        // first.
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }
}
