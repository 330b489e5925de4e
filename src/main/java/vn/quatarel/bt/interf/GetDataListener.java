/*
 * Callback pair for an asynchronous fetch: a typed result or an error string, each tagged with a
 * key.
 */
package vn.quatarel.bt.interf;

public interface GetDataListener<T> {
    void onResponseSuccess(String key, T result);

    void onResponseError(String key, String error);
}
