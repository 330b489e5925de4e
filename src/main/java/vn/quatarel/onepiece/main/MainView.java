/*
 * View contract with a single refresh callback beyond BaseView.
 */
package vn.quatarel.onepiece.main;

import vn.quatarel.bt.base.BaseView;

public interface MainView extends BaseView {
    void updateView();
}
