/*
 * Contract for loading a chapter's page images for the detail screen.
 */
package vn.quatarel.naruto.detail;

import vn.quatarel.bt.service.response.object.ChapterObj;

public interface DetailPresenter {

    void getData(ChapterObj chapterObj);
}
