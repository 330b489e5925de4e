/*
 * Wraps one private SharedPreferences file behind a lazily created singleton and maps Java types
 * onto its typed getters and putters. String, Boolean, Float, Integer and Long use the native
 * preference types; any other class is stored as Gson JSON in a string entry and parsed back with
 * the application's Gson. Writes go through apply, so they reach disk asynchronously.
 */
package vn.quatarel.bt.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import vn.quatarel.bt.Constant;
import vn.quatarel.bt.MyApplication;

public class SharedPrefs {
	private static final String PREFS_NAME = "share_prefs";
	private SharedPreferences mSharedPreferences;
    
    private static SharedPrefs mInstance;
    
    private SharedPrefs() {
    	Context context = MyApplication.getInstance();
        mSharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
    
    /**
     * Built on first call, using the application context from MyApplication, so the preferences
     * are not tied to any activity.
     */
    public static SharedPrefs getInstance(){
        if (mInstance == null)
            mInstance = new SharedPrefs();

        return mInstance;
    }

    /**
     * Missing keys give the type's zero value: an empty string, false, 0f, 0 or 0L.
     */
    @SuppressWarnings("unchecked")
	public <T> T get(String key, Class<T> clazz){
            if(clazz == String.class){
                    return (T) mSharedPreferences.getString(key, Constant.EMPTY);
            }else if(clazz == Boolean.class){
                    return (T) Boolean.valueOf(mSharedPreferences.getBoolean(key, false));
            }else if(clazz == Float.class){
                    return (T) Float.valueOf(mSharedPreferences.getFloat(key, 0));
            }else if(clazz == Integer.class){
                    return (T) Integer.valueOf(mSharedPreferences.getInt(key, 0));
            }else if(clazz == Long.class){
                    return (T) Long.valueOf(mSharedPreferences.getLong(key, 0));
            }else{
                    // For any other class the stored string, or an empty string when the key is
                    // absent, is handed to Gson with that class as the target.
                    return MyApplication.getInstance().getGSon().fromJson(mSharedPreferences.getString(key, Constant.EMPTY), clazz);
            }
    }

    /**
     * Same type dispatch, but a missing key returns defaultValue; defaultValue is unboxed for
     * Boolean, Float, Integer and Long, so it has to be an instance of clazz.
     */
    @SuppressWarnings("unchecked")
	public <T> T get(String key, Class<T> clazz, T defaultValue) {
            if (clazz == String.class) {
                    return (T) mSharedPreferences.getString(key, (String) defaultValue);
            }else if (clazz == Boolean.class) {
                    return (T) Boolean.valueOf(mSharedPreferences.getBoolean(key, ((Boolean) defaultValue).booleanValue()));
            }else if (clazz == Float.class) {
                    return (T) Float.valueOf(mSharedPreferences.getFloat(key, ((Float) defaultValue).floatValue()));
            }else if (clazz == Integer.class) {
                    return (T) Integer.valueOf(mSharedPreferences.getInt(key, ((Integer) defaultValue).intValue()));
            }else if (clazz == Long.class) {
                    return (T) Long.valueOf(mSharedPreferences.getLong(key, ((Long) defaultValue).longValue()));
            }else{			
            return MyApplication.getInstance().getGSon().fromJson(mSharedPreferences.getString(key, Constant.EMPTY), clazz);
            }
    }

    /**
     * The runtime class of value, not T, picks the editor method, so a boxed Integer is saved with
     * putInt and must be read back with Integer.class.
     */
    public  <T> void put(String key, T value){
        // A null value writes nothing, so any earlier entry under key stays.
        if(value == null){
            return;
        }

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        if(value instanceof String){
            // An empty string likewise writes nothing; putting "" does not clear an existing
            // value.
            if(((String)value).isEmpty()){
                return;
            }
            editor.putString(key, (String) value);
        }else if(value instanceof Boolean){
            editor.putBoolean(key, (Boolean) value);
        }else if(value instanceof Float){
            editor.putFloat(key, (Float) value);
        }else if(value instanceof Integer){
            editor.putInt(key, (Integer) value);
        }else if(value instanceof Long){
            editor.putLong(key, (Long) value);
        }else{
            // Any other object is serialised to a JSON string, which the last branch of get
            // reverses.
            editor.putString(key, MyApplication.getInstance().getGSon().toJson(value));
        }
        editor.apply();
    }

    public void clear(){
            // Removes every key in this preferences file, not only those set through this class.
            mSharedPreferences.edit().clear().apply();
    }
}
