/*
 * AdjustableLayout that shows a formatted prize value and, when asked, a take-cash note, using the
 * value layout. updateLabels writes both labels, so they must already be bound when it is called.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import pch.apps.pchsweeps.R;

public class Value extends AdjustableLayout
{
    public TextView valueLabel;
    public TextView takeCashLabel;

    @Override
    public int getLayoutId() {
        return R.layout.value_014e;
    }

    public void updateLabels(final String value, final boolean takeCash) {
        // value is inserted as the single format argument of the value string.
        this.valueLabel.setText(this.getResources().getString(R.string.value_00d1, new Object[] { value }));
        final TextView takeCashLabel = this.takeCashLabel;
        String text;
        // When takeCash is false the label gets empty text; its visibility is left unchanged.
        if (takeCash) {
            text = this.getResources().getString(R.string.value_00d2);
        }
        else {
            text = "";
        }
        takeCashLabel.setText(text);
    }

    /**
     * Each constructor forwards to AdjustableLayout and passes 0 for defStyleAttr where none is
     * given.
     */
    public Value(final Context context) {
        super(context, null, 0);
    }

    public Value(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public Value(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
