/*
 * View contract for the chapter list: redraw from the stored chapters.
 */
package vn.quatarel.fairytail.main;

import vn.quatarel.bt.base.BaseView;

public interface MainView extends BaseView {
    void updateView();
}
