/*
 * Callbacks for the chapter screen: redraw with a chapter's images, or pass it on for storage.
 */
package vn.quatarel.naruto.detail;

import vn.quatarel.bt.base.BaseView;
import vn.quatarel.bt.service.response.object.ChapterObj;

public interface DetailView extends BaseView {

    void updateView(ChapterObj obj);
    void changeData(ChapterObj obj);

}
