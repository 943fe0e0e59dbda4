/* Stand-in for Tapjoy's ad unit screen (the Tapjoy ad SDK, which no registry serves): it shows nothing of its own; its intent carries the placement data. */
package com.tapjoy;

import android.app.Activity;

public class TJAdUnitActivity extends Activity {
}
