/*
 * Keeps the running application in a static field, holds the one Gson that getGSon hands out,
 * starts Fresco, and copies the app's own raw listapp resource into SharedPrefs under LISTAPP when
 * the app ships one. getInstance returns null until onCreate has run.
 */
package vn.quatarel.bt;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;

import vn.quatarel.bt.Utils.FileUtils;
import vn.quatarel.bt.Utils.SharedPrefs;

/**
 * The application of every app. SharedPrefs, JsonParser, FileUtils and VolleySingleton reach the
 * context and the Gson through getInstance().
 */
public class MyApplication extends Application {

    private static MyApplication mInstance;
    private Gson mGson = new Gson();

    public static MyApplication getInstance() {
        return mInstance;
    }

    public Gson getGSon() {
        return mGson;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the Fresco, SharedPrefs and FileUtils calls below, so getInstance
        // already returns this application while they run.
        mInstance = this;
        Fresco.initialize(this);
        // The promoted apps strip reads the app's own res/raw/listapp, where the app ships one.
        int listApp = getResources().getIdentifier("listapp", "raw", getPackageName());
        // getIdentifier gives 0 when no such resource exists. An app without the file then skips
        // the put, and any LISTAPP value stored earlier stays as it was.
        if (listApp != 0) {
            SharedPrefs.getInstance().put(Constant.LISTAPP, FileUtils.readFileFromRawDirectory(listApp));
        }
    }
}
