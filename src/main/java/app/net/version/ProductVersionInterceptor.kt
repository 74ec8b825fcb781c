/*
 * An OkHttp interceptor that adds the x-passenger-app-android-version header to each request,
 * calling the version lambda again for every request before passing it down the chain.
 */
package app.net.version

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ProductVersionInterceptor(private val productVersion: () -> String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        var newRequest: Request = chain.request()

        newRequest = newRequest.newBuilder()
            .addHeader("x-passenger-app-android-version", productVersion())
            .build()

        return chain.proceed(newRequest)
    }
}
