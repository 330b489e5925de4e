/*
 * Turns JSON text into model objects with the application's shared Gson. Each parse catches every
 * exception, prints it and returns an empty ComicObj or an empty list in place of throwing.
 */
package vn.quatarel.bt.Utils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import vn.quatarel.bt.MyApplication;
import vn.quatarel.bt.service.response.object.ComicObj;
import vn.quatarel.bt.service.response.object.MyAppObject;

public class JsonParser {

    public static ComicObj getComicObj(String json) {
        try {
            return MyApplication.getInstance().getGSon().fromJson(json, ComicObj.class);
        } catch (Exception e) {
            e.printStackTrace();
            return new ComicObj();
        }
    }

    public static List<MyAppObject> getListMyApp(String json) {
        try {
            // The anonymous TypeToken subclass keeps the generic type List<MyAppObject> at
            // runtime, which a plain class literal would lose to erasure.
            Type listType = new TypeToken<List<MyAppObject>>() {
            }.getType();
            return MyApplication.getInstance().getGSon().fromJson(json, listType);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
