package com.bocmacausdk.sdk;

import android.app.Activity;

/**
 * Stand-in for the BOC Macau pay SDK: the activity the bank app returns to after a payment; does nothing itself.
 */
public class BocPayEntryActivity extends Activity {
}
