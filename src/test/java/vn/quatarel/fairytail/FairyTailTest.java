/*
 * Points the shared ComicAppCase checks at Fairy Tail's chapter-four title, name and date.
 */
package vn.quatarel.fairytail;

import vn.quatarel.bt.ComicAppCase;

public class FairyTailTest extends ComicAppCase {
    public FairyTailTest() {
        super("Fairy Tail:", new String[]{"Chap 4", " The Guild Hall", "10/04/2016"}, 4);
    }
}
