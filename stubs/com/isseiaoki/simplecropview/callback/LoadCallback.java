// Stand-in for SimpleCropView (not served): told when an image is loaded into the crop view.
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}
