package vn.quatarel.bt.service.requestapi;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import vn.quatarel.bt.MyApplication;

/**
 * getInstance's instance owns the one RequestQueue, built on the application context so it
 * outlives activities. Subclass instances such as OtherRequest share that queue.
 */
public class VolleySingleton {
    private static final String TAG = "VolleySingleton";
    private RequestQueue mRequestQueue;
    private static VolleySingleton sInstance;


    VolleySingleton(){
        if (mRequestQueue == null) {
            mRequestQueue = getClass() == VolleySingleton.class
                    ? Volley.newRequestQueue(MyApplication.getInstance().getApplicationContext())
                    : getInstance().getRequestQueue();
        }
    }

    static synchronized VolleySingleton getInstance() {
        if(sInstance == null){
            sInstance = new VolleySingleton();
        }
        return sInstance;
    }

    RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public int getSequenceNumber(){
        return mRequestQueue.getSequenceNumber();
    }
}
