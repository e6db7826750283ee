/*
 * Empty subclass of the GeTui SDK push service, inheriting all its behavior.
 */
package com.jallenor.forum.push;

import com.igexin.sdk.PushService;

public class GeTuiPushService extends PushService {
}
