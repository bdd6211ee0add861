package com.brimelix.android;

import android.app.Activity;

/**
 * The launcher screen.
 */
public final class MainActivity extends Activity {
}
