package com.galtara.util;

/**
 * Generic callback that receives a result value and a boolean flag.
 */
public interface ResultCallback<T> {

    void onResult(T t, boolean z);
}
