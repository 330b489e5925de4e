/*
 * Starts loading the image list of one chapter.
 */
package vn.quatarel.fairytail.detail;

import vn.quatarel.bt.service.response.object.ChapterObj;

public interface DetailPresenter {

    void getData(ChapterObj chapterObj);
}
