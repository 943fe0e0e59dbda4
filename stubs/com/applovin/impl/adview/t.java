/* Stand-in for AppLovin's video view interface (com.applovin.impl.adview.t) (AppLovin SDK internals, which no registry serves). */
package com.applovin.impl.adview;

public interface t {
    void setVideoSize(int width, int height);
}
