/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), an ad service that no registry serves:
 * only the members the app calls. README.md, Stand-ins.
 */
package com.bytedance.sdk.openadsdk;

/** The entry to the ad personalisation settings that a dislike dialog may offer. */
public class PersonalizationPrompt {
}
