/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), an ad service that no registry serves:
 * only the members the app calls. README.md, Stand-ins.
 */
package com.bytedance.sdk.openadsdk;

/** One reason for disliking an ad. */
public class FilterWord {
    private final String name;

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
