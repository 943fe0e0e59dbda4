/*
 * Shows an entry count in a shadowed box whose title text, colors and lock icon follow the entry's
 * enabled flag. The two overrides supply ShadowBox with the inner layout and corner color
 * resources. setEntriesData then fills whichever of the three views are present.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import pch.apps.libraries.ui.common.TypefacedTextView;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.presenter.daily_prize.model.ContainerData;

public class EntriesBox extends ShadowBox {
    public ImageView ivLock;

    public TypefacedTextView title;

    public TextView          entries;

    public EntriesBox(Context context) {
        super(context, null, 0);
    }

    public EntriesBox(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public EntriesBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.entries_box_0148;
    }

    @Override
    public int getCornerColor() {
        return R.color.entries_box_0125;
    }

    /**
     * Each view is null-checked on its own, so entry is read only for views that exist. Title and
     * count swap the same two colors: an enabled entry gives the title entries_box_0126 and the
     * count entries_box_0120, and a disabled one the reverse. A count of 25 is shown as the text
     * "25".
     */
    public void setEntriesData(ContainerData.Entry entry) {
        if (title != null) {
            int titleTextColor  = entry.getEnabled() ? R.color.entries_box_0126 : R.color.entries_box_0120;
            title.setTextColor(ContextCompat.getColor(getContext(), titleTextColor));
            int titleTextResId  = entry.getEnabled() ? R.string.entries_box_00cf : R.string.entries_box_00cd;
            title.setText(titleTextResId);
        }

        if (entries != null) {
            int entriesTextColor = entry.getEnabled() ? R.color.entries_box_0120 : R.color.entries_box_0126;
            entries.setTextColor(ContextCompat.getColor(getContext(), entriesTextColor));
            String entriesText       = String.valueOf(entry.getCount());
            entries.setText(entriesText);
        }

        if (ivLock != null) {
            // The lock shows only for a disabled entry; INVISIBLE rather than GONE keeps its
            // space, so the layout does not shift when the state changes.
            if (!entry.getEnabled()) {
                ivLock.setVisibility(VISIBLE);
            } else {
                ivLock.setVisibility(INVISIBLE);
            }
        }
    }
}
