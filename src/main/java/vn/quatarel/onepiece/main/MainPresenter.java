/*
 * Presenter contract that loads data from a given link.
 */
package vn.quatarel.onepiece.main;

public interface MainPresenter {
    void getData(String link);
}
