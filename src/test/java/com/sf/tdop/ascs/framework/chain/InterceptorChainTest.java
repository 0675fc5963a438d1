/*
 * Checks that an anonymous AbstractInterceptorChain of strings calls its interceptors in the order
 * addLast gave them. It also checks that an InterceptException thrown by one interceptor reaches
 * the caller of intercept with its message and stops the interceptors after it from being called.
 */
package com.sf.tdop.ascs.framework.chain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sf.tdop.ascs.framework.chain.exception.InterceptException;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class InterceptorChainTest {

    @Test
    void interceptorsRunInOrderAddedAndAnInterceptExceptionStopsTheRest() {
        List<String> seen = new ArrayList<>();
        // The empty anonymous body is what lets the abstract chain be instantiated; it overrides
        // nothing.
        AbstractInterceptorChain<String> chain = new AbstractInterceptorChain<String>() {};
        chain.addLast(message -> seen.add("first " + message));
        chain.addLast(message -> {
            seen.add("second " + message);
            if (message.equals("bad")) {
                throw new InterceptException("rejected " + message);
            }
        });
        chain.addLast(message -> seen.add("third " + message));

        assertEquals("rejected bad", assertThrows(InterceptException.class, () -> chain.intercept("bad")).getMessage());
        // Only two entries: the third interceptor was never reached for "bad".
        assertEquals(List.of("first bad", "second bad"), seen);
    }
}
