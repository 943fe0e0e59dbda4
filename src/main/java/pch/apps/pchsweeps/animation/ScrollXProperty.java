/*
 * An animatable Integer property named scrollX that reads and writes a view's horizontal scroll
 * offset, so an animator can move the scroll position.
 */
package pch.apps.pchsweeps.animation;

import android.util.Property;
import android.view.View;

public class ScrollXProperty extends Property {
    public static ScrollXProperty instance;

    public ScrollXProperty() {
        super(Integer.class, "scrollX");
    }

    @Override
    public Object get(Object object) {
        View view = (View)object;
        
        return view.getScrollX();
    }

    @Override
    public void set(Object object, Object value) {
        View view = (View)object;
        
        view.setScrollX((Integer)value);
    }

}
