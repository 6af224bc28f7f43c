/*
 * Stand-in for the BOC Macau pay SDK: the activity the bank app returns to after a payment; does nothing itself.
 */
package com.bocmacausdk.sdk;

import android.app.Activity;

public class BocPayEntryActivity extends Activity {
}
