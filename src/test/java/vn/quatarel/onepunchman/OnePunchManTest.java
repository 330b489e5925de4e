/*
 * Sets up the shared ComicAppCase for One Punch Man, passing 1 where the other apps' tests pass 4.
 */
package vn.quatarel.onepunchman;

import vn.quatarel.bt.ComicAppCase;

/** onepunchman's reader shows every page of a chapter. */
public class OnePunchManTest extends ComicAppCase {
    public OnePunchManTest() {
        super("One Punch Man:", new String[]{"Chap 4", " Genos", "08/05/2016"}, 1);
    }
}
