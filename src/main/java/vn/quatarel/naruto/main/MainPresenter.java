/*
 * Contract for loading the chapter list from a page URL.
 */
package vn.quatarel.naruto.main;

public interface MainPresenter {

    void getData(String url);
}
