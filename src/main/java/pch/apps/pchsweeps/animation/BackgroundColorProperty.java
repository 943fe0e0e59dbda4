/*
 * An animatable Integer property named backgroundColor that reads a view's color from its
 * ColorDrawable background and writes it with setBackgroundColor, shared through a lazily created
 * instance.
 */
package pch.apps.pchsweeps.animation;

import android.graphics.drawable.ColorDrawable;
import android.util.Property;
import android.view.View;

public class BackgroundColorProperty extends Property {
    public static BackgroundColorProperty instance;

    public BackgroundColorProperty() {
        super(Integer.class, "backgroundColor");
    }
    
    public static BackgroundColorProperty getInstance() {
        if(instance == null) {
            instance = new BackgroundColorProperty();
        }
        
        return instance;
    }

    @Override
    public Object get(Object object) {
        View view = (View)object;
        // Requires a ColorDrawable background: a view with another drawable fails this cast, and
        // with no background the call below fails on null.
        ColorDrawable viewBackground = (ColorDrawable)view.getBackground();
        
        return viewBackground.getColor();
    }

    @Override
    public void set(Object object, Object value) {
        View view = (View)object;
        view.setBackgroundColor((Integer)value);
    }

}
