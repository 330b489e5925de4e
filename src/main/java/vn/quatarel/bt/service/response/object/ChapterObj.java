/*
 * Holds one chapter of a comic: its link, its title split into title and subtitle, its date, its
 * page image links and a read flag. It is Serializable so it can travel as an intent extra, and it
 * is stored inside a ComicObj. Equality and hash use only the link, so list contains and indexOf
 * can match a freshly fetched chapter to its stored copy whatever their images or flags.
 */
package vn.quatarel.bt.service.response.object;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One chapter of a comic. Two objects are the same chapter when their links are equal.
 */
public class ChapterObj implements Serializable {
    private String link;
    private String title;
    /**
     * Starts as an empty string rather than null, so a chapter built without a subtitle can still
     * be shown.
     */
    private String subTitle = "";
    private String publishedDate;
    /**
     * Starts empty and mutable. The reader screen treats an empty list as "images not fetched
     * yet".
     */
    private List<String> listImage = new ArrayList<>();
    /**
     * Set once the chapter's images have been fetched and stored; the list screen then shows the
     * chapter as read.
     */
    private boolean save;

    public ChapterObj(String link, String title, String publishedDate) {
        this.link = link;
        this.title = title;
        this.publishedDate = publishedDate;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public List<String> getListImage() {
        return listImage;
    }

    /**
     * Keeps the list it is given rather than a copy, so a merged chapter shares its list with the
     * stored chapter it came from.
     */
    public void setListImage(List<String> listImage) {
        this.listImage = listImage;
    }

    public boolean isSave() {
        return save;
    }

    public void setSave(boolean save) {
        this.save = save;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChapterObj)) return false;
        // Two chapters with null links count as equal, so a null link still matches a null link.
        return link == null ? ((ChapterObj) o).link == null : link.equals(((ChapterObj) o).link);
    }

    @Override
    public int hashCode() {
        // Null gives 0, which keeps the hash consistent with equals for null links.
        return link == null ? 0 : link.hashCode();
    }
}
