/*
 * Holds a comic's chapter list and persists it as Gson JSON in shared preferences under the COMIC
 * key. getPrefListChapter reads and parses that entry; updatePrefListChapter rewrites it after
 * merging one chapter's images and saved flag.
 */
package vn.quatarel.bt.service.response.object;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import vn.quatarel.bt.Constant;
import vn.quatarel.bt.MyApplication;
import vn.quatarel.bt.Utils.JsonParser;
import vn.quatarel.bt.Utils.SharedPrefs;

public class ComicObj implements Serializable{
    private List<ChapterObj> list = new ArrayList<>();

    public ComicObj(){
        list = new ArrayList<>();
    }

    public ComicObj(List<ChapterObj> list){
       this.list = list;
    }

    /**
     * A null or empty list gives a fresh empty list, so items added to that result do not reach
     * this object.
     */
    public List<ChapterObj> getList() {
        if(list == null || list.isEmpty()) return new ArrayList<>();
        return list;
    }

    public void setList(List<ChapterObj> list) {
        this.list = list;
    }

    public static String getObjectParser(ComicObj comic){
        return MyApplication.getInstance().getGSon().toJson(comic);
    }

    public static List<ChapterObj> getPrefListChapter(){
        String json = SharedPrefs.getInstance().get(Constant.COMIC, String.class);
        // Nothing stored returns an empty list without parsing; malformed JSON also ends empty,
        // through JsonParser's fallback.
        if(json == null || json.isEmpty()) return new ArrayList<>();
        Log.i(ComicObj.class.getSimpleName(), "data: " + json);
        return JsonParser.getComicObj(json).getList();
    }

    /**
     * Only stored chapters that equal chapterObj under ChapterObj.equals get its images and the
     * saved flag; a chapter not already stored is not added.
     */
    public static void updatePrefListChapter(ChapterObj chapterObj) {
        List<ChapterObj> listChapter = new ArrayList<>();
        List<ChapterObj> listOldChapter = getPrefListChapter();
        for(ChapterObj chapter : listOldChapter){
            if(chapter.equals(chapterObj)){
                chapter.setListImage(chapterObj.getListImage());
                chapter.setSave(true);
            }
            listChapter.add(chapter);
        }
        ComicObj comic = new ComicObj();
        comic.setList(listChapter);
        // The whole rebuilt list is written back, replacing the earlier entry.
        SharedPrefs.getInstance().put(Constant.COMIC, ComicObj.getObjectParser(comic));
    }
}
