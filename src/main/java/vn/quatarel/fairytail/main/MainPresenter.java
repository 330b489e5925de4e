/*
 * Starts fetching the chapter list from the given link.
 */
package vn.quatarel.fairytail.main;

public interface MainPresenter {

    void getData(String link);
}
