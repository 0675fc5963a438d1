package com.sf.tdop.ascs.framework.chain;

import com.sf.tdop.ascs.framework.chain.exception.InterceptException;

/**
 * 拦截器
 */
public interface Interceptor<E> {

    /**
     * 截获方法，用于对数据进行拦截处理
     * 
     * @param message
     * @throws InterceptException 给出了具体原因
     */
    void intercept(E message) throws InterceptException;
}
