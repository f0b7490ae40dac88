/* Stand-in for the ad SDK of the same package: the ad network is not part of this build. */
package com.bytedance.sdk.openadsdk;

/** One reason for not wanting an ad. */
public class FilterWord {
    private final String name;

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
