/*
 * Shared constants: the COMIC preference key, the empty-string default and the site's base URL.
 */
package vn.quatarel.bt;

public class Constant {
	public static final String LISTAPP = "LISTAPP";
	public static final String EMPTY = "";
	public static final String COMIC_URL = "http://m.blogtruyen.com/";
	public static final String COMIC = "COMIC";
}
