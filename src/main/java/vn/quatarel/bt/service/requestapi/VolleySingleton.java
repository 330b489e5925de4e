package vn.quatarel.bt.service.requestapi;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import vn.quatarel.bt.MyApplication;

/**
 * Each instance owns its own RequestQueue, built on the application context so it outlives
 * activities. Subclass instances such as OtherRequest also build one here, but send through
 * getInstance's queue.
 */
public class VolleySingleton {
    private static final String TAG = "VolleySingleton";
    private RequestQueue mRequestQueue;
    private static VolleySingleton sInstance;


    VolleySingleton(){
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(MyApplication.getInstance().getApplicationContext());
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
