package app.navigation.starters

import app.navigation.UrlLauncher
import kotlin.jvm.internal.FunctionReference

/**
 * Each call forwards the url to the launcher bound at construction.
 */
class OpenUrlRef(target: UrlLauncher) :
    FunctionReference(1, target, UrlLauncher::class.java, "openUrl", "openUrl(Ljava/lang/String;)V", 0),
    Function1<String, Unit> {
    override fun invoke(url: String) = (receiver as UrlLauncher).openUrl(url)
}
