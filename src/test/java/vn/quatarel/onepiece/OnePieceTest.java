/*
 * Under Robolectric, checks that the launcher from Screens targets
 * vn.quatarel.onepiece.main.MainActivity, then calls ComicAppCase.readChapter with 1; unlike the
 * other apps' tests, it does not extend ComicAppCase.
 */
package vn.quatarel.onepiece;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.quatarel.bt.ComicAppCase;
import vn.quatarel.bt.Screens;

@RunWith(RobolectricTestRunner.class)
public class OnePieceTest {
    @Test
    public void launcherListsTheChaptersAndATappedOneOpensWithItsPages() throws Exception {
        assertEquals("vn.quatarel.onepiece.main.MainActivity", Screens.launcher().getComponent().getClassName());
        ComicAppCase.readChapter(1);
    }
}
