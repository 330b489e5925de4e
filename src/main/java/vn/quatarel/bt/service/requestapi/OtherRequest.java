/*
 * Fetches pages from the comic site with Volley and scrapes them with Jsoup. getListChap turns a
 * chapter-list page into a ComicObj of ChapterObj entries, and getListImage fills one chapter's
 * image URLs from its page. Both add a StringRequest to the queue owned by VolleySingleton and
 * report through a GetDataListener, always with an empty key. Parse failures are caught and
 * logged, so the listener still gets onResponseSuccess with whatever was collected; only Volley
 * errors reach onResponseError.
 */
package vn.quatarel.bt.service.requestapi;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import vn.quatarel.bt.Constant;
import vn.quatarel.bt.interf.GetDataListener;
import vn.quatarel.bt.service.response.object.ChapterObj;
import vn.quatarel.bt.service.response.object.ComicObj;

public class OtherRequest extends VolleySingleton{

    /**
     * Returns a new object on each call; the VolleySingleton constructor hands every subclass
     * instance the shared queue, so no new queue is created.
     */
    public static OtherRequest getInstance() {
        return new OtherRequest();
    }

    /**
     * link is fetched as given with a GET; the result arrives later on Volley's delivery thread,
     * not before this method returns.
     */
    public void getListChap(String link, final GetDataListener<ComicObj> getDataListener){
        final StringRequest request = new StringRequest(link, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                final ComicObj comicObj = new ComicObj();
                List<ChapterObj> listChapter = new ArrayList<>();
                try {
                    Document doc = Jsoup.parse(response);
                    // Each direct <p> child of div.list-wrap is treated as one chapter row.
                    Elements list = doc.select("div.list-wrap>p");
                    for(Element el : list){
                        // Fields start as empty strings, so a row lacking any part still yields a
                        // chapter with empty values there.
                        ChapterObj chapter = new ChapterObj(Constant.EMPTY, Constant.EMPTY, Constant.EMPTY);
                        // Elements.attr reads from the first matched anchor that has the attribute
                        // and gives an empty string when none matches.
                        Elements span = el.select("span.title>a");
                        String href = span.attr("href");
                        // Only site-relative hrefs are kept. For example, "/chap-1" becomes
                        // COMIC_URL + "chap-1", as COMIC_URL ends in the slash. A missing or
                        // absolute href leaves the link empty.
                        if(href!=null && href.startsWith("/")){
                            Log.i(OtherRequest.class.getSimpleName(), "\nLink chap: " + Constant.COMIC_URL + href.substring(1));
                            chapter.setLink(Constant.COMIC_URL + href.substring(1));
                        }
                        String value = span.attr("title");
						if(value!=null && !value.isEmpty()){
							Log.i(OtherRequest.class.getSimpleName(), "\nTitle: " + value);
							String title = null;
							String subTitle = null;
							try{
								// Splits on every colon: "Chap 5: The Return" gives title "Chap 5"
								// and subtitle " The Return" with its leading space kept; "A:B:C"
								// keeps only "A" and "B".
								String []parts = value.split(":");
								title = parts[0];
								try{
									// With no colon parts has one element, this index throws and
									// is ignored, leaving subTitle null.
									subTitle = parts[1];
								}catch(Exception e1){

								}
							}catch(Exception e){

							}
							// When either half is missing or empty, for example "Chap 5" or "Chap
							// 5:", the whole title text is used for both fields.
							if(title==null || subTitle==null || title.isEmpty() || subTitle.isEmpty()){
								chapter.setTitle(value);
								chapter.setSubTitle(value);
							} else {
								chapter.setTitle(title);
								chapter.setSubTitle(subTitle);
							}

						}
                        Elements publishedDate = el.select("span.publishedDate");
                        // text() joins the text of all matched spans and is empty when the row has
                        // none, in which case the date is left unset.
                        if(publishedDate.text()!=null && !publishedDate.text().isEmpty()){
                            Log.i(OtherRequest.class.getSimpleName(), "\npublishedDate: " + publishedDate.text());
                            chapter.setPublishedDate(publishedDate.text());
                        }
                        // Every row is added, even if none of its fields were found.
                        listChapter.add(chapter);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                comicObj.setList(listChapter);
                getDataListener.onResponseSuccess(Constant.EMPTY, comicObj);
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i(OtherRequest.class.getSimpleName(), "response" + error);
                        // Network and HTTP failures pass Volley's message through with an empty
                        // key.
                        getDataListener.onResponseError(Constant.EMPTY, error.getMessage());
                    }
                });

        // Add the request to the RequestQueue.
        VolleySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * A chapter without a link is reported as an error at once, with empty key and message, and no
     * request is queued.
     */
    public void getListImage(final ChapterObj chapter, final GetDataListener<ChapterObj> getDataListener){
        if(chapter.getLink()==null || chapter.getLink().isEmpty()) {
            getDataListener.onResponseError(Constant.EMPTY, Constant.EMPTY);
            return;
        }
        final StringRequest request = new StringRequest(chapter.getLink(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Document doc = Jsoup.parse(response);
                    // Image URLs come from the src of each <img> directly inside div.content, in
                    // page order.
                    Elements list = doc.select("div.content>img");
					List<String> listImg = new ArrayList<>();
                    for(Element el : list){
                        String url = el.attr("src");
                        Log.i(OtherRequest.class.getSimpleName(), "\nurl: " + url);
						// URLs containing any of these fixed fragments are dropped; all others are
						// kept.
						if(!(url.contains("394BlT6EWss")
								|| url.contains("http://storage.fshare.vn/Test-vechai/")
								|| url.contains("http://1.bp.blogspot.com/-WWNlroVwcAc/VmWR4yWEh-I/AAAAAAAABlY/cKc1I2iqfoA/00000.png?imgmax=16383")
								|| url.contains("http://1.bp.blogspot.com/-7zBLUcB9obs/VmWR6whT97I/AAAAAAAABlg/Nln-Z4qTG5Y/0000.jpg?imgmax=16383")
								|| url.contains("http://storage.fshare.vn/hvtt/000000000-1523251683.png"))
						){
							listImg.add(url);
						}

                    }
					// The list is set only after the loop finishes, so if parsing throws, the
					// chapter keeps its previous image list.
					chapter.setListImage(listImg);
                }catch(Exception e){
                    e.printStackTrace();
                }
                // The same chapter object passed in is mutated and handed back as the result.
                getDataListener.onResponseSuccess(Constant.EMPTY, chapter);
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i(OtherRequest.class.getSimpleName(), "response" + error);
                        getDataListener.onResponseError(Constant.EMPTY, error.getMessage());
                    }
                });

        VolleySingleton.getInstance().getRequestQueue().add(request);
    }
}
