// Stand-in for RxLife-Coroutine (liujingxing; not served by Maven Central): the rxLifeScope of a ViewModel, closed when
// the ViewModel is cleared.
package androidx.lifecycle

import com.rxjava.rxlife.RxLifeScope

private const val RX_LIFE_SCOPE_KEY = "com.rxjava.rxlife.RxLifeScope"

val ViewModel.rxLifeScope: RxLifeScope
    get() = getTag<RxLifeScope>(RX_LIFE_SCOPE_KEY) ?: setTagIfAbsent(RX_LIFE_SCOPE_KEY, RxLifeScope())
