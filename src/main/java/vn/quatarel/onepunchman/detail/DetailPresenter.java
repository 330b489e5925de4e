/*
 * Presenter contract that loads the images for one chapter.
 */
package vn.quatarel.onepunchman.detail;

import vn.quatarel.bt.service.response.object.ChapterObj;

public interface DetailPresenter {
    void getData(ChapterObj chapterObj);
}
