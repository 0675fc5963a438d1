/*
 * Routes inbound messages to the matching EventConverter. The constructor scans its own package
 * for Converter-annotated classes, instantiates each one and keys it by the annotation's from
 * type. convert then picks a converter by the interfaces the message class declares directly and
 * delegates to it.
 */
package com.sf.tdop.ascs.framework.event.converter;

import com.sf.tdop.ascs.framework.annotation.Converter;
import com.sf.tdop.ascs.framework.event.ChannelEvent;
import com.sf.tdop.ascs.framework.protocol.InboundMessage;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.ArrayUtils;
import org.joor.Reflect;
import org.reflections.Reflections;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultEventConverter {

    private final static Logger logger = LoggerFactory.getLogger(DefaultEventConverter.class);
    private Map<Class<?>, EventConverter> converters = new ConcurrentHashMap<>();

    public DefaultEventConverter() {
        Reflections reflections = new Reflections(this.getClass().getPackage().getName());
        Set<Class<?>> clazzes = reflections.getTypesAnnotatedWith(Converter.class);
        for (Class<?> clazz : clazzes) {
            Converter annotation = clazz.getAnnotation(Converter.class);
            Class<?> fromClass = annotation.from();
            // Only directly declared interfaces count, so a class that inherits EventConverter
            // from a superclass is skipped.
            if (!ArrayUtils.contains(clazz.getInterfaces(), EventConverter.class)) {
                logger.warn("{} is not implemented from {}, ignored.", clazz, EventConverter.class);
                continue;
            }
            // Requires a no-argument constructor; a failure here aborts the whole constructor.
            EventConverter converter = Reflect.onClass(clazz).create().get();
            // If two converters share a from type, the later put wins.
            this.converters.put(fromClass, converter);
            logger.debug("Add event converter {} -> {}", fromClass.getName(), converter.getClass());
        }
    }

    public ChannelEvent convert(InboundMessage in) throws Exception {
        // Superclass interfaces are not searched, and the first declared interface that has a
        // converter wins.
        Class<?> inClass = Arrays.stream(in.getClass().getInterfaces()).filter(p -> this.converters.containsKey(p)).findFirst().orElse(null);
        if (inClass == null) {
            logger.warn("Not found event converter for message {}", in.getClass());
            // Unknown message types give the caller null, not an exception.
            return null;
        }
        return this.converters.get(inClass).convert(in);
    }
}
