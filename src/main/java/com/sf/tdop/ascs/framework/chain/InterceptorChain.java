package com.sf.tdop.ascs.framework.chain;

import com.sf.tdop.ascs.framework.chain.exception.InterceptException;

/**
 * 拦截器链，为拦截器的集合类
 */
public interface InterceptorChain<E> {

    /**
     * 触发拦截器链中所有的拦截器
     * 
     * @param message 数据
     * @throws InterceptException 抛出InterceptException可进行拦截操作
     */
    void intercept(E message) throws InterceptException;

}
