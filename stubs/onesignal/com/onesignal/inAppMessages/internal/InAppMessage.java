/* Stand-in for the OneSignal SDK's in-app message (see com.onesignal.OneSignal); no messages arrive here. */
package com.onesignal.inAppMessages.internal;

public class InAppMessage {
}
