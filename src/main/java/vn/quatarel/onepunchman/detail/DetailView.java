/*
 * View contract that stores a loaded chapter and draws its images.
 */
package vn.quatarel.onepunchman.detail;

import vn.quatarel.bt.base.BaseView;
import vn.quatarel.bt.service.response.object.ChapterObj;

public interface DetailView extends BaseView {
    void changeData(ChapterObj chapterObj);

    void updateView(ChapterObj chapterObj);
}
