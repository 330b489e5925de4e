/*
 * Shared ComicAppCase setup, here for Naruto's chapter four, The Bell Test.
 */
package vn.quatarel.naruto;

import vn.quatarel.bt.ComicAppCase;

public class NarutoTest extends ComicAppCase {
    public NarutoTest() {
        super("Naruto:", new String[]{"Chap 4", " The Bell Test", "12/03/2016"}, 4);
    }
}
