/*
 * Interpolates linearly between two Integers: start 10, end 30 and fraction 0.25 give 10 +
 * (int)(20 × 0.25) = 15. The cast truncates toward zero, so 0 to -3 at 0.5 gives -1.
 */
package pch.apps.pchsweeps.animation;

import android.animation.TypeEvaluator;

public class IntegerEvaluator implements TypeEvaluator {

    public static IntegerEvaluator instance;
    
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        Integer startInteger = (Integer)startValue;
        Integer endInteger = (Integer)endValue;
        
        Integer difference = endInteger - startInteger;
        
        return startInteger + (int)(difference * fraction); 
    }

}
