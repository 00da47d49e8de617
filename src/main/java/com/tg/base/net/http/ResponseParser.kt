/*
 * Reads an HTTP body as a Response envelope whose data is a string, rejects non-success codes with
 * ApiException, optionally decrypts the data, and converts the resulting JSON to the requested
 * type. The @Parser annotation registers it with RxHttp under the name Response, with MutableList
 * and PageList wrappers.
 */
package com.tg.base.net.http

import com.tg.base.model.PageList
import com.tg.base.net.exception.ApiException
import com.tg.base.net.exception.EmptyDataException
import com.tg.base.util.WebKeyUtils
import okhttp3.Response as OkHttpResponse
import j.f.e.e_2
import j.f.i.a_2
import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.utils.GsonUtil
import java.io.IOException
import java.lang.reflect.Type

@Parser(name = "Response", wrappers = [MutableList::class, PageList::class])
open class ResponseParser<T> : a_2<T> {

    protected constructor() : super()

    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun onParse(response: OkHttpResponse): T {
        val type: Type = e_2.b.a(Response::class.java, String::class.java)
        val data: Response<String> = convert(response, type)
        // Fails on a non-success code.
        if (!data.isSuccess) {
            throw ApiException.of(data.code.toString(), data.msg, response)
        }
        val json: String
        // A keyflag above zero selects the key info used to decrypt data; zero and the default -1
        // take data as plain JSON.
        if (data.keyflag > 0) {
            val webAESKeyInfo = WebKeyUtils.getAesKeyInfo(data.keyflag)
            val aes = WebKeyUtils.decryptAes(data.data.toString(), webAESKeyInfo)
            json = aes!!;
        } else {
            // A null data becomes the text "null" through toString.
            json = data.data.toString()
        }
        val parsed = GsonUtil.c(json, mType)
        val code = data.code
        // A null parse fails unless String was requested, in
        // which case msg is returned instead.
        if (parsed == null && mType !== String::class.java) {
            throw EmptyDataException(code.toString(), data.msg, response)
        }
        return (parsed ?: data.msg) as T
    }
}
