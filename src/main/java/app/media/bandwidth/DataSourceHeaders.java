/*
 * Returns an empty header map for any DataSource, ignoring the instance.
 */
package app.media.bandwidth;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.Collections;
import java.util.Map;

public final class DataSourceHeaders {

    public static Map getEmptyHeaders(DataSource _this) {
        // The map is immutable, so adding to it throws UnsupportedOperationException.
        return Collections.emptyMap();
    }
}
