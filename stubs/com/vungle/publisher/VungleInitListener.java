// Stand-in for the Vungle publisher SDK (not served at this version).
package com.vungle.publisher;

public interface VungleInitListener {
    void onSuccess();

    void onFailure(Throwable throwable);
}
