/*
 * Starts an activity named by a Flow. The class name is loaded by reflection, and an explicit
 * Intent is built with flags taken from the newTask callback and the Flow's switches. The params
 * Bundle is copied in as extras. If the class cannot be loaded, the error is logged and rethrown
 * as UnavailableFlowException.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.common.getClassSimpleName
import app.logging.Logger
import com.belronex.core.exception.UnavailableFlowException

class ActivityFlowLauncher(
    private val context: Context,
    private val logger: Logger,
    private val newTask: () -> Boolean
) : FlowLauncher {

    override fun launch(flow: Flow, params: Bundle?) {
        try {
            val clazz = Class.forName(flow.className)
            val intent = Intent().apply {
                setClass(context, clazz)
                // When newTask() returns true, only NEW_TASK is added and the Flow's clearTop and
                // clearTask settings are ignored. noAnimation is applied in both branches.
                if (newTask()) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                } else {
                    if (flow.clearTop) addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    if (flow.clearTask) addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
            }
            if (flow.noAnimation) intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            if (params != null) intent.putExtras(params)
            context.startActivity(intent)
        } catch (exception: ClassNotFoundException) {
            logger.exception(
                tag = getClassSimpleName(),
                error = exception
            )
            throw UnavailableFlowException("Flow for class name : ${flow.className} is unavailable.")
        }
    }

}
