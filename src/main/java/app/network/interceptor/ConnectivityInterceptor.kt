/*
 * Fails each request with NoInternetException before sending when AppUtils reports no network;
 * otherwise it forwards a rebuilt copy of the request.
 */
package app.network.interceptor

import android.content.Context
import app.util.AppUtils
import network.NoInternetException
import okhttp3.Interceptor
import okhttp3.Response

class ConnectivityInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!AppUtils.isNetworkAvailable(context)) {
            throw NoInternetException()
        }

        return chain.proceed(chain.request().newBuilder().build())
    }
}
