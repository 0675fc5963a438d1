package com.sf.tdop.ascs.framework.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据转换类
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
@Inherited
public @interface Converter {

    /**
     * 转化器名称
     * 
     * @return String
     */
    String value() default "";

    /**
     * 转化目标类
     * 
     * @return Class<?>
     */
    Class<?> to() default Object.class;

    /**
     * 转化来源类
     * 
     * @return Class<?>
     */
    Class<?> from();

}
