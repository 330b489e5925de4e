/*
 * Runs the same user paths for every comic app under Robolectric, against the site served by
 * TestMyApplication. Each app's subclass passes in only what differs: the intro text's start, the
 * texts of the first list row and the first page number the reader shows. The tests drive the
 * screens through Screens: intro and Go, fetching and storing the list, reading a chapter,
 * stepping with previous and next, and the promoted apps strip. readChapter and the small view
 * helpers are static so other tests can reuse them.
 */
package vn.quatarel.bt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.quatarel.bt.Screens.view;
import static vn.quatarel.bt.Screens.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import vn.quatarel.bt.Utils.SharedPrefs;
import vn.quatarel.bt.service.response.object.ChapterObj;
import vn.quatarel.bt.service.response.object.ComicObj;

/** The screens of naruto, fairytail and onepunchman, each app's test naming what differs. */
@RunWith(RobolectricTestRunner.class)
public abstract class ComicAppCase {
    /**
     * Prefix that the intro's tv_intro text must start with.
     */
    private final String introStart;
    /**
     * Expected texts of row 0, in the order tv_chapter, tv_name, tv_des.
     */
    private final String[] firstRow;
    /**
     * Number of the first page image the reader lists; the pages run from here up to 8.
     */
    private final int firstPage;

    protected ComicAppCase(String introStart, String[] firstRow, int firstPage) {
        this.introStart = introStart;
        this.firstRow = firstRow;
        this.firstPage = firstPage;
    }

    @Test
    public void introShowsItsOwnTextAndAdAndGoOpensTheList() throws Exception {
        Activity intro = Screens.launch(Screens.launcher()).get();
        assertEquals("IntroActivity", intro.getClass().getSimpleName());
        assertTrue(((TextView) view(intro, "tv_intro")).getText().toString().startsWith(introStart));
        assertTrue(view(intro, "adView") instanceof AdView);
        view(intro, "btn_go").performClick();
        // Go must have started an activity; next launches that recorded intent as the list screen.
        Activity list = Screens.next(intro).get();
        assertEquals("MainActivity", list.getClass().getSimpleName());
        assertTrue(view(list, "adView") instanceof AdView);
    }

    @Test
    public void listFetchesStoresAndShowsTheChaptersThenShowsTheStoredList() throws Exception {
        RecyclerView rows = view(Screens.open(".main.MainActivity").get(), "rv_chapter");
        // The served comic has four chapters, and the same four must also be in the store.
        waitFor(() -> rows.getChildCount() == 4);
        assertEquals(4, ComicObj.getPrefListChapter().size());
        assertEquals(Arrays.asList(firstRow), texts(rows.getChildAt(0)));
        // a title without a colon is title and subtitle both
        assertEquals(texts(rows.getChildAt(2)).get(0), texts(rows.getChildAt(2)).get(1));

        // Keeps only the first chapter and writes it back. A non-empty store must stop the list
        // screen from fetching.
        List<ChapterObj> one = ComicObj.getPrefListChapter().subList(0, 1);
        SharedPrefs.getInstance().put(Constant.COMIC, ComicObj.getObjectParser(new ComicObj(one)));
        RecyclerView stored = view(Screens.open(".main.MainActivity").get(), "rv_chapter");
        // Real time passes first and the looper runs after it, so a fetch, had one started, would
        // have answered and redrawn. One row proves none ran.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, stored.getChildCount());
    }

    @Test
    public void readerFetchesThePagesStoresThemAndMarksTheChapterRead() throws Exception {
        readChapter(firstPage);
    }

    /** Taps the second chapter of the list and reads it, pages firstPage to 8 shown. */
    public static void readChapter(int firstPage) throws Exception {
        ActivityController<Activity> main = Screens.open(".main.MainActivity");
        RecyclerView rows = view(main.get(), "rv_chapter");
        // The second row is tapped, so row 0 stays unread and serves as the contrast for the
        // colours at the end.
        waitFor(() -> rows.getChildCount() == 4);
        rows.getChildAt(1).performClick();
        ListView pages = view(Screens.next(main.get()).get(), "rv_chapter");
        // Waits until the fetched image links have reached the reader's adapter.
        waitFor(() -> pages.getAdapter().getCount() > 0);

        ChapterObj chapter = ComicObj.getPrefListChapter().get(1);
        List<String> expected = new ArrayList<>();
        // With firstPage 3, the expected list is pages 3 to 8, six links, while the stored chapter
        // still holds all 8 images.
        for (int n = firstPage; n <= 8; n++) {
            // Each page link is the chapter link with its host part swapped for the image host,
            // followed by the page number and .png.
            expected.add(chapter.getLink().replace("http://m.blogtruyen.com", "http://blogtruyen.com/img") + "/" + n + ".png");
        }
        assertEquals(expected, items(pages.getAdapter()));
        // A controller on the first page's drawee shows that the adapter bound that image, not
        // just its text.
        assertNotNull(((SimpleDraweeView) pages.getChildAt(0).findViewById(Screens.id("img_comic"))).getController());
        assertEquals(8, chapter.getListImage().size());
        assertTrue(chapter.isSave());

        // Pausing and resuming the list runs onResume, which reloads the store the reader just
        // wrote to.
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The chapter just read is drawn grey and the untouched chapter black.
        assertEquals(Color.GRAY, ((TextView) rows.getChildAt(1).findViewById(Screens.id("tv_chapter"))).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) rows.getChildAt(0).findViewById(Screens.id("tv_chapter"))).getCurrentTextColor());
    }

    @Test
    public void previousAndNextStepThroughTheStoredChaptersAndRefuseFastClicks() throws Exception {
        // Three stored chapters, c, b and a in list order, each with four images such as c1 to c4,
        // so no fetch is needed.
        List<ChapterObj> list = new ArrayList<>();
        for (String k : new String[]{"c", "b", "a"}) {
            ChapterObj chapter = new ChapterObj("http://m.blogtruyen.com/" + k, "Chap " + k, "");
            chapter.setListImage(new ArrayList<>(Arrays.asList(k + 1, k + 2, k + 3, k + 4)));
            list.add(chapter);
        }
        SharedPrefs.getInstance().put(Constant.COMIC, ComicObj.getObjectParser(new ComicObj(list)));
        // Opens the reader on b, the middle chapter, read back from the store.
        Activity reader = Screens.launch(Screens.intent(".detail.DetailActivity")
                .putExtra("COMIC", ComicObj.getPrefListChapter().get(1))).get();
        ListView pages = view(reader, "rv_chapter");
        View previous = view(reader, "btn_previous"), next = view(reader, "btn_next");
        // The last page b4 shows that b's stored images are on screen.
        assertEquals("b4", lastPage(pages));
        assertEquals(View.VISIBLE, previous.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());

        // Lets a second of looper time pass first, so this click is not refused as too fast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Next moves toward the start of the list, from b to c.
        next.performClick();
        assertEquals("c4", lastPage(pages));
        // At the first stored chapter there is no next, so its button is hidden.
        assertEquals(View.GONE, next.getVisibility());
        // Clicked at once after next, this click is refused with a toast and the pages stay on c.
        previous.performClick();
        assertEquals("Ba\u0323n chuy\u00ea\u0309n Chap qua\u0301 nhanh!", ShadowToast.getTextOfLatestToast());
        assertEquals("c4", lastPage(pages));

        for (String expected : new String[]{"b4", "a4"}) {
            // A second of looper time before each click lets previous step from c to b and then
            // from b to a.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            previous.performClick();
            assertEquals(expected, lastPage(pages));
        }
        // At the last stored chapter previous is hidden, and next shows again.
        assertEquals(View.GONE, previous.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());
    }

    @Test
    public void promotedAppsTurnEveryThreeSecondsOpenTheirLinkAndHideWhenNone() throws Exception {
        // MyApplication copied this JSON from the app's raw resource; the app is expected to list
        // three promoted apps.
        JSONArray apps = new JSONObject(SharedPrefs.getInstance().get(Constant.LISTAPP, String.class)).getJSONArray("listapp");
        assertEquals(3, apps.length());
        Instant start = Instant.now();
        ActivityController<Activity> main = Screens.open(".main.MainActivity");
        TextView name = view(main.get(), "tv_app_name");
        // Runs one step past the list, so with 3 apps i goes 0 to 3 and i % 3 wraps back to the
        // first app.
        for (int i = 0; i <= apps.length(); i++) {
            String expected = apps.getJSONObject(i % apps.length()).getString("app_name");
            waitFor(() -> name.getText().toString().equals(expected));
            // Each name must not appear early. With i = 0 more than 2900 ms must have passed, and
            // with i = 3 more than 11900 ms.
            assertTrue(Duration.between(start, Instant.now()).toMillis() > 3000L * (i + 1) - 100);
        }
        // After the loop the first app is shown again, so the tap must open its link_app as a view
        // intent.
        view(main.get(), "ll_my_app").performClick();
        Intent sent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals(apps.getJSONObject(0).getString("link_app"), sent.getDataString());
        main.pause().stop();

        // An empty listapp array must hide the whole strip on a newly opened list screen.
        SharedPrefs.getInstance().put(Constant.LISTAPP, "{\"listapp\":[]}");
        assertEquals(View.GONE, view(Screens.open(".main.MainActivity").get(), "ll_my_app").getVisibility());
    }

    static List<String> texts(View row) {
        List<String> texts = new ArrayList<>();
        // The three text views of a list row, in the order the firstRow values are given.
        for (String id : new String[]{"tv_chapter", "tv_name", "tv_des"}) {
            texts.add(((TextView) row.findViewById(Screens.id(id))).getText().toString());
        }
        return texts;
    }

    static List<Object> items(ListAdapter adapter) {
        List<Object> items = new ArrayList<>();
        // Collects the adapter's items in position order, giving the page links the reader holds.
        for (int i = 0; i < adapter.getCount(); i++) items.add(adapter.getItem(i));
        return items;
    }

    static Object lastPage(ListView pages) {
        // The item at count - 1; the adapter must hold at least one item.
        return pages.getAdapter().getItem(pages.getAdapter().getCount() - 1);
    }
}
