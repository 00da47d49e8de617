/*
 * Holds an API reply's code, message, payload and key flag; codes 100 and 200 count as success.
 */
package com.tg.base.net.http

class Response<T> {
    var msg: String? = null
        private set
    var code = 0
        private set

    /**
     * 数据
     */
    var data: T? =null
        private set
    //是不是加密的
    var keyflag =-1
        private set
    val isSuccess: Boolean get() = code == 100 || code == 200
}
