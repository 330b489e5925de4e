/*
 * Prints the app as a user would see it, one screen after another: intro and Go when the app has
 * an intro, the chapter list, the first chapter in the reader, and the list again after it
 * resumes. show prints an activity's header and then walks its visible view tree, printing texts,
 * reader pages and a grey mark on read chapters.
 */
package vn.quatarel.bt;

import static vn.quatarel.bt.Screens.view;
import static vn.quatarel.bt.Screens.waitFor;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app of this surefire execution from its launcher, under Robolectric and with the comic site
 * stand-in, and prints each screen as a user goes through it: intro and Go, the chapter list, the first
 * chapter, and the list again. README: mvn -B test-compile surefire:test@APP -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        ActivityController<Activity> screen = Screens.launch(Screens.launcher());
        // An app without a btn_go id, for which id returns 0, has no intro, and its launcher
        // screen is already the list.
        if (Screens.id("btn_go") != 0) {
            show(screen.get());
            view(screen.get(), "btn_go").performClick();
            screen = Screens.next(screen.get());
        }
        RecyclerView rows = view(screen.get(), "rv_chapter");
        // Waits for the list to be fetched and drawn before printing it.
        waitFor(() -> rows.getChildCount() > 0);
        show(screen.get());
        rows.getChildAt(0).performClick();
        Activity reader = Screens.next(screen.get()).get();
        ListView pages = view(reader, "rv_chapter");
        waitFor(() -> pages.getAdapter().getCount() > 0);
        show(reader);
        // Pause and resume make the list reload the store, so the chapter just read prints as
        // grey.
        screen.pause().resume();
        // A condition that is already true still lets the looper run once for 20 ms, so the
        // reloaded rows are laid out before printing.
        waitFor(() -> true);
        show(screen.get());
    }

    static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
    }

    static void print(View view) {
        // Views that are invisible or gone are skipped together with everything inside them.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Buttons are TextViews too, so their labels print here.
            System.out.println("  " + text.getText() + (text.getCurrentTextColor() == Color.GRAY ? "   [grey: read]" : ""));
        } else if (view instanceof ListView) {
            for (Object page : ComicAppCase.items(((ListView) view).getAdapter())) System.out.println("  page " + page);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
