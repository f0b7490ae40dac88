/* Stand-in for the ad SDK of the same package: the ad network is not part of this build. */
package com.bytedance.sdk.openadsdk;

import java.util.List;

/** The reasons a user can give for not wanting an ad. */
public interface DislikeInfo {
    List<FilterWord> getFilterWords();
}
