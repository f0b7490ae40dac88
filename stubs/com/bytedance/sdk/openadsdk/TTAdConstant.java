/* Stand-in for the ad SDK of the same package: the ad network is not part of this build. */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    /** An ad that downloads an app when tapped. */
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
