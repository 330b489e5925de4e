/*
 * Checks the shared library code that every app relies on: OtherRequest's chapter list and image
 * list, SharedPrefs' typed reads and writes, ComicObj's stored chapter list, and the merge done by
 * MainPresenterImpl. Fetches go to the site served by TestMyApplication and are awaited with
 * Screens.waitFor. Result records one callback, and the chapter and store helpers build fixtures.
 */
package vn.quatarel.bt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static vn.quatarel.bt.Screens.waitFor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.quatarel.bt.Utils.JsonParser;
import vn.quatarel.bt.Utils.SharedPrefs;
import vn.quatarel.bt.interf.GetDataListener;
import vn.quatarel.bt.service.requestapi.OtherRequest;
import vn.quatarel.bt.service.response.object.ChapterObj;
import vn.quatarel.bt.service.response.object.ComicObj;
import vn.quatarel.naruto.main.MainPresenterImpl;
import vn.quatarel.naruto.main.MainView;

/** The rules of the shared library that the apps rest on, through the site stand-in where they fetch. */
@RunWith(RobolectricTestRunner.class)
public class SharedLibraryTest {

    /**
     * Records which callback ran, and the success value, so a test can wait on either field.
     */
    static class Result<T> implements GetDataListener<T> {
        T value;
        boolean failed;

        @Override
        public void onResponseSuccess(String key, T result) {
            value = result;
        }

        @Override
        public void onResponseError(String key, String error) {
            failed = true;
        }
    }

    static ChapterObj chapter(String link, String... images) {
        // The link doubles as the title; only the link matters for equality.
        ChapterObj chapter = new ChapterObj(link, link, "");
        chapter.setListImage(new ArrayList<>(Arrays.asList(images)));
        return chapter;
    }

    static void store(ChapterObj... chapters) {
        // Overwrites the stored comic with exactly these chapters.
        SharedPrefs.getInstance().put(Constant.COMIC, ComicObj.getObjectParser(new ComicObj(Arrays.asList(chapters))));
    }

    @Test
    public void getListChapKeepsSiteLinksSplitsTitlesAndReportsErrors() throws Exception {
        Result<ComicObj> comic = new Result<>();
        OtherRequest.getInstance().getListChap("http://blogtruyen.com/1/edge", comic);
        waitFor(() -> comic.value != null);
        ChapterObj relative = comic.value.getList().get(0), absolute = comic.value.getList().get(1);
        // A relative chapter link gets COMIC_URL put in front of it.
        assertEquals(Constant.COMIC_URL + "c1/edge-chap-5", relative.getLink());
        assertEquals("Chap 5", relative.getTitle());
        // The title is split at its colon, and the subtitle keeps the space that follows the
        // colon.
        assertEquals(" Part A", relative.getSubTitle());
        assertEquals("01/01/2020", relative.getPublishedDate());
        // An absolute link is turned into an empty string.
        assertEquals("", absolute.getLink());
        assertEquals("Chap 6:", absolute.getTitle());
        // With nothing after the colon, title and subtitle both hold the full text.
        assertEquals("Chap 6:", absolute.getSubTitle());
        assertEquals("", absolute.getPublishedDate());

        Result<ComicObj> missing = new Result<>();
        OtherRequest.getInstance().getListChap("http://blogtruyen.com/1/missing", missing);
        waitFor(() -> missing.failed);
        // Failure reports through onResponseError alone and never delivers a value.
        assertNull(missing.value);
        // every OtherRequest sends through the one queue, starting no queue of its own
        assertEquals(OtherRequest.getInstance().getSequenceNumber() + 1, OtherRequest.getInstance().getSequenceNumber());
    }

    @Test
    public void getListImageLeavesOutFilteredImagesInOrderAndNeedsALink() throws Exception {
        Result<ChapterObj> chapter = new Result<>();
        OtherRequest.getInstance().getListImage(chapter(Constant.COMIC_URL + "c1/edge-chap-5"), chapter);
        waitFor(() -> chapter.value != null);
        List<String> expected = new ArrayList<>();
        // Pages 1 to 6 in order; the images the site page adds beyond these must be left out.
        for (int n = 1; n <= 6; n++) expected.add("http://blogtruyen.com/img/c1/edge-chap-5/" + n + ".png");
        assertEquals(expected, chapter.value.getListImage());

        Result<ChapterObj> noLink = new Result<>();
        OtherRequest.getInstance().getListImage(chapter(""), noLink);
        // No waitFor here, so an empty link must report its error before getListImage returns.
        assertTrue(noLink.failed);
    }

    @Test
    public void sharedPrefsRoundTripsEachTypeSkipsEmptyValuesAndClears() {
        SharedPrefs prefs = SharedPrefs.getInstance();
        // Reads of absent keys fall back to "", false, 0 and null for an object type.
        assertEquals("", prefs.get("s", String.class));
        assertEquals(false, prefs.get("b", Boolean.class));
        assertEquals(0f, prefs.get("f", Float.class), 0);
        assertEquals(Integer.valueOf(0), prefs.get("i", Integer.class));
        assertEquals(Long.valueOf(0), prefs.get("l", Long.class));
        assertNull(prefs.get("o", ComicObj.class));
        // An explicit default replaces the type's fallback when the key is absent.
        assertEquals("d", prefs.get("s", String.class, "d"));
        assertEquals(Integer.valueOf(7), prefs.get("i", Integer.class, 7));

        prefs.put("s", "x");
        prefs.put("b", true);
        prefs.put("f", 1.5f);
        prefs.put("i", 3);
        prefs.put("l", 4L);
        prefs.put("o", new ComicObj(Collections.singletonList(chapter("http://a"))));
        // Putting an empty string or null leaves "x" stored, as the assertion below shows.
        prefs.put("s", "");
        prefs.put("s", null);
        assertEquals("x", prefs.get("s", String.class));
        assertEquals(true, prefs.get("b", Boolean.class, false));
        assertEquals(1.5f, prefs.get("f", Float.class), 0);
        assertEquals(Integer.valueOf(3), prefs.get("i", Integer.class, 7));
        assertEquals(Long.valueOf(4), prefs.get("l", Long.class));
        assertEquals("http://a", prefs.get("o", ComicObj.class).getList().get(0).getLink());

        // After clear, every key reads as absent again.
        prefs.clear();
        assertEquals("", prefs.get("s", String.class));
        assertEquals(Integer.valueOf(0), prefs.get("i", Integer.class));
    }

    @Test
    public void storedChaptersSurviveBadJsonUpdatesAndTheListMerge() {
        assertTrue(ComicObj.getPrefListChapter().isEmpty());
        // Malformed JSON in the store reads as an empty chapter list rather than throwing.
        SharedPrefs.getInstance().put(Constant.COMIC, "{not json");
        assertTrue(ComicObj.getPrefListChapter().isEmpty());
        assertTrue(JsonParser.getComicObj("{not json").getList().isEmpty());
        assertTrue(JsonParser.getListMyApp("[not json").isEmpty());

        store(chapter("http://a"), chapter("http://b"));
        // Updating a stored chapter copies its images and marks it read.
        ComicObj.updatePrefListChapter(chapter("http://b", "p1"));
        // Updating a chapter that is not in the store adds nothing, so the size stays 2.
        ComicObj.updatePrefListChapter(chapter("http://c", "p2"));
        List<ChapterObj> stored = ComicObj.getPrefListChapter();
        assertEquals(2, stored.size());
        assertFalse(stored.get(0).isSave());
        assertTrue(stored.get(0).getListImage().isEmpty());
        assertTrue(stored.get(1).isSave());
        assertEquals(Collections.singletonList("p1"), stored.get(1).getListImage());

        boolean[] updated = {false};
        new MainPresenterImpl(new MainView() {
            @Override public void updateView() { updated[0] = true; }
            @Override public void showProgress() { }
            @Override public void hideProgress() { }
            @Override public void showError(String key, String text) { }
        }).onResponseSuccess("", new ComicObj(Arrays.asList(chapter("http://d"), chapter("http://b"))));
        stored = ComicObj.getPrefListChapter();
        assertTrue(updated[0]);
        // List equality compares chapters by link only, so this checks the order, d then b.
        assertEquals(Arrays.asList(chapter("http://d"), chapter("http://b")), stored);
        assertFalse(stored.get(0).isSave());
        assertTrue(stored.get(1).isSave());
        assertEquals(Collections.singletonList("p1"), stored.get(1).getListImage());
    }
}
