package com.sf.tdop.ascs.framework.reflect;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Reflection helpers
 */
public final class ReflectionUtils {

    /**
     * Copies each readable property of the source to the writable property of the same name and
     * type on the target; a property the other side lacks is skipped.
     */
    public static void copyProperties(Object source, Object target)
            throws IntrospectionException, IllegalAccessException, InvocationTargetException {
        // Keyed by property name; read-only properties such as "class" never enter the map.
        Map<String, PropertyDescriptor> writables = new HashMap<>();
        for (PropertyDescriptor property : Introspector.getBeanInfo(target.getClass()).getPropertyDescriptors()) {
            if (property.getWriteMethod() != null) {
                writables.put(property.getName(), property);
            }
        }

        BeanInfo sourceInfo = Introspector.getBeanInfo(source.getClass());
        for (PropertyDescriptor property : sourceInfo.getPropertyDescriptors()) {
            Method reader = property.getReadMethod();
            PropertyDescriptor writable = writables.get(property.getName());
            // Types must be identical, so an int property is never copied to an Integer one, nor
            // to a wider long.
            if (reader != null && writable != null && writable.getPropertyType() == property.getPropertyType()) {
                // An exception thrown by a getter or setter arrives wrapped in
                // InvocationTargetException.
                writable.getWriteMethod().invoke(target, reader.invoke(source));
            }
        }
    }
}
