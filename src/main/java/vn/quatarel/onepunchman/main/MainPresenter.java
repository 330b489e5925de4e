/*
 * Starts loading the chapter list from the given page URL.
 */
package vn.quatarel.onepunchman.main;

public interface MainPresenter {
    void getData(String url);
}
