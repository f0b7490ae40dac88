/* Stand-in for the ad SDK of the same package: the ad network is not part of this build. */
package com.bytedance.sdk.openadsdk;

/** The prompt that leads to the ad personalisation settings. */
public class PersonalizationPrompt {
}
