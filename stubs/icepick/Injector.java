/*
 * Stand-in for Icepick's state injectors (icepick.Injector), which no registry serves: the bases of the
 * kept *$$Icepick classes, and Helper, which writes each field under the class's key prefix.
 */
package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Map;

public class Injector {

    public static class Object<T> extends Injector {
        public void restore(T target, Bundle state) {
        }

        public void save(T target, Bundle state) {
        }
    }

    public static class View<T> extends Injector {
        public Parcelable restore(T target, Parcelable state) {
            return state;
        }

        public Parcelable save(T target, Parcelable state) {
            return state;
        }
    }

    public static class Helper {
        private static final String PARENT = "$$PARENT";
        private final String prefix;
        /**
         * The bundlers are stored but never read in this stub, unlike Icepick, whose Helper looks
         * up a field's custom Bundler in this map to save and restore that field.
         */
        private final Map<String, Bundler<?>> bundlers;

        public Helper(String prefix, Map<String, Bundler<?>> bundlers) {
            this.prefix = prefix;
            this.bundlers = bundlers;
        }

        public Bundle putParent(Parcelable parentState) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(prefix + PARENT, parentState);
            return bundle;
        }

        public Parcelable getParent(Bundle bundle) {
            return bundle == null ? null : bundle.getParcelable(prefix + PARENT);
        }

        public void putString(Bundle bundle, String key, String value) {
            bundle.putString(prefix + key, value);
        }

        public String getString(Bundle bundle, String key) {
            return bundle.getString(prefix + key);
        }

        public void putBoolean(Bundle bundle, String key, boolean value) {
            bundle.putBoolean(prefix + key, value);
        }

        public boolean getBoolean(Bundle bundle, String key) {
            return bundle.getBoolean(prefix + key);
        }

        public void putBoxedBoolean(Bundle bundle, String key, Boolean value) {
            bundle.putSerializable(prefix + key, value);
        }

        public Boolean getBoxedBoolean(Bundle bundle, String key) {
            return (Boolean) bundle.getSerializable(prefix + key);
        }

        public void putInt(Bundle bundle, String key, int value) {
            bundle.putInt(prefix + key, value);
        }

        public int getInt(Bundle bundle, String key) {
            return bundle.getInt(prefix + key);
        }

        public void putParcelable(Bundle bundle, String key, Parcelable value) {
            bundle.putParcelable(prefix + key, value);
        }

        public <P extends Parcelable> P getParcelable(Bundle bundle, String key) {
            return bundle.getParcelable(prefix + key);
        }

        public void putSerializable(Bundle bundle, String key, Serializable value) {
            bundle.putSerializable(prefix + key, value);
        }

        @SuppressWarnings("unchecked")
        public <S extends Serializable> S getSerializable(Bundle bundle, String key) {
            return (S) bundle.getSerializable(prefix + key);
        }
    }
}
