/*
 * An Activity with no members, so it keeps all inherited behavior.
 */
package com.jallenor.forum.map;

import android.app.Activity;

public class BaiduMapActivity extends Activity{
}
