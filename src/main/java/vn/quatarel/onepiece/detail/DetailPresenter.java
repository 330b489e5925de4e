/*
 * Presenter contract that loads the data for one chapter.
 */
package vn.quatarel.onepiece.detail;

import vn.quatarel.bt.service.response.object.ChapterObj;

public interface DetailPresenter {
    void getData(ChapterObj chapterObj);
}
