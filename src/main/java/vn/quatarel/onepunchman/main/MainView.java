/*
 * View callbacks for the chapter screen, adding a reload hook to BaseView.
 */
package vn.quatarel.onepunchman.main;

import vn.quatarel.bt.base.BaseView;

public interface MainView extends BaseView {
    void updateView();
}
