package app.live.model

import com.tg.base.net.exception.ApiException
import com.zalveren.miaolive.util.DomainConfig
import j.f.h.z
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx3.awaitFirst

/**
 * The guardian password of kid (teen) mode, kept by the server with the account. Each call
 * returns when the server accepts it and throws KidApiException (with the text to show) when it
 * does not.
 */
class KidPwdRepository private constructor() {

    companion object {
        private val sharedInstance by lazy { KidPwdRepository() }

        @JvmStatic
        fun getInstance(): KidPwdRepository = sharedInstance
    }

    /** type 1 sets the password and turns kid mode on; type 2 checks it and turns kid mode off. */
    suspend fun savePwd(type: Int, pwd: String) {
        request("/Kid/SavePwd", "type" to type, "pwd" to pwd)
    }

    suspend fun changePwd(oldPwd: String, newPwd: String) {
        request("/Kid/ChangePwd", "oldPwd" to oldPwd, "newPwd" to newPwd)
    }

    /** Checks the current password before it is changed. */
    suspend fun verifyPwd(pwd: String) {
        request("/Kid/VerifyPwd", "pwd" to pwd)
    }

    /** Guardian unlock of a locked screen; type 4 is the anti-addiction (night / daily limit) lock. */
    suspend fun checkPwd(type: Int, pwd: String) {
        request("/Kid/CheckPwd", "type" to type, "pwd" to pwd)
    }

    private suspend fun request(path: String, vararg params: Pair<String, Any>) {
        val post = z.B(DomainConfig.getBroadUrl(path))
        for ((key, value) in params) {
            post.add(key, value)
        }
        try {
            post.asClass(String::class.java).awaitFirst()
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            throw KidApiException(e.localizedMessage ?: "", e.message ?: "")
        } catch (e: Exception) {
            throw KidApiException("-1", e.message ?: "网络异常")
        }
    }
}
