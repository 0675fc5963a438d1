/*
 * Runs interceptors in the order they were added. The first one that throws InterceptException
 * ends the loop, so later interceptors never see that element, and the exception reaches the
 * caller.
 */
package com.sf.tdop.ascs.framework.chain;

import com.sf.tdop.ascs.framework.chain.exception.InterceptException;

import java.util.ArrayList;
import java.util.List;

/**
 * 拦截器链抽象类实现
 */
public abstract class AbstractInterceptorChain<E> implements InterceptorChain<E> {

    /**
     * 拦截器列表，用于存储注册的所有拦截器
     */
    private List<Interceptor<E>> interceptors = new ArrayList<>();

    public AbstractInterceptorChain() {}

    /**
     * 按注册顺序依次调用所有拦截器
     * 
     * @param element
     * @throws InterceptException
     */
    @Override
    public void intercept(E element) throws InterceptException {
        for (Interceptor<E> interceptor : interceptors) {
            interceptor.intercept(element);
        }
    }

    /**
     * 将拦截器加入到列表的最后一个
     * 
     * @param interceptor
     */
    public void addLast(Interceptor<E> interceptor) {
        // Duplicates are not checked, so an interceptor added twice runs twice.
        interceptors.add(interceptor);
    }
}
