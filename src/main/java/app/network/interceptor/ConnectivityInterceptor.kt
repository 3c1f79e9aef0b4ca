package app.network.interceptor

import android.content.Context
import app.util.AppUtils
import kl.a0_2
import kl.d0_2
import kl.v_2
import network.NoInternetException
import pl.f_2

class ConnectivityInterceptor(private val context: Context) : v_2 {
    override fun intercept(chain: v_2.a_2): d0_2 {
        // Checked before the request is touched, so nothing is sent while offline.
        if (!AppUtils.isNetworkAvailable(context)) {
            throw NoInternetException()
        }

        val realChain = chain as f_2
        return realChain.a(a0_2.a_2(realChain.e).b())
    }
}
