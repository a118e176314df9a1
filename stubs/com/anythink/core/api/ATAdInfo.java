// Stand-in for the com.anythink ad SDK: there is no ad network here, so every load answers its
// listener with a no-fill failure on the main thread and nothing is ever shown.
package com.anythink.core.api;

// Details of a shown ad; never handed out, since no ad is ever shown.
public class ATAdInfo {
    @Override
    public String toString() {
        return "ATAdInfo(no ad network)";
    }
}
