package com.normetix.common;

/**
 * Calls the component's inject method for the target's class, or for its nearest superclass that
 * has one. Where the component has none, there is nothing to inject.
 */
public class ComponentReflectionInjector<T> {
    private final Class<T> componentClass;
    private final T component;

    public ComponentReflectionInjector(Class<T> componentClass, T component) {
        this.componentClass = componentClass;
        this.component = component;
    }

    public void inject(Object target) {
        for (Class<?> targetClass = target.getClass(); targetClass != null; targetClass = targetClass.getSuperclass()) {
            try {
                componentClass.getMethod("inject", targetClass).invoke(component, target);
                return;
            } catch (NoSuchMethodException e) {
                // none for this class: try its superclass
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
