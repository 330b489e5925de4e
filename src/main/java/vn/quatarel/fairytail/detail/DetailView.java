/*
 * View contract for the chapter screen: draw a chapter's images and persist updated chapter data.
 */
package vn.quatarel.fairytail.detail;

import vn.quatarel.bt.base.BaseView;
import vn.quatarel.bt.service.response.object.ChapterObj;

public interface DetailView extends BaseView {
    void updateView(ChapterObj chapterObj);

    void changeData(ChapterObj chapterObj);
}
