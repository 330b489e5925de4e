/*
 * Callbacks a view implements so callers can show or hide progress and report keyed errors.
 */
package vn.quatarel.bt.base;

public interface BaseView {

    void showProgress();

    void hideProgress();

    void showError(String key, String text);
    
}
