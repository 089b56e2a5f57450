// Stand-in for the Fyber SDK's video progress listener.
package com.fyber.inneractive.sdk.external;

public interface VideoContentListener {
    void onProgress(int totalSeconds, int position);

    void onCompleted();

    void onPlayerError();
}
