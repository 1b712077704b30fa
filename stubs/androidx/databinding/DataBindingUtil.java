package androidx.databinding;

import android.view.View;

/**
 * Stand-in for the data binding runtime, which no registry here serves. A binding layout's root
 * carries the name of its binding class as its tag, and bind() makes that binding for the root.
 */
public class DataBindingUtil {

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        Object tag = root.getTag();
        if (!(tag instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout root");
        }
        try {
            return (T) Class.forName((String) tag).getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No binding class " + tag, e);
        }
    }
}
