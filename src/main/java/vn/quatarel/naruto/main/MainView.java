/*
 * Callback for the chapter list screen to redraw from storage.
 */
package vn.quatarel.naruto.main;

import vn.quatarel.bt.base.BaseView;

public interface MainView extends BaseView {

    void updateView();
}
