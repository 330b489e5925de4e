/*
 * View contract that stores changed chapter data and redraws it.
 */
package vn.quatarel.onepiece.detail;

import vn.quatarel.bt.base.BaseView;
import vn.quatarel.bt.service.response.object.ChapterObj;

public interface DetailView extends BaseView {
    void changeData(ChapterObj objChapter);

    void updateView(ChapterObj chapterObj);
}
