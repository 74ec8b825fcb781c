/*
 * Observes feedback events and shows each unhandled one as a short toast centred on screen, built
 * from the dialog_feedback layout. The icon and the text are each filled from a resource id or
 * from a direct value, whichever the event carries. Nothing is shown when the context is null or
 * the event was already consumed.
 */
package app.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.common.Event
import app.util.DialogContent
import com.crossstreetcars.passengerapp.R

class FeedbackEventObserver(private val context: Context?) : Observer<Event<DialogContent>> {
    override fun onChanged(it: Event<DialogContent>?) {
        it?.getContentIfNotHandled()?.let { content ->
            context?.let { context ->
                val icon = content.icon
                val iconRes = content.iconRes
                val text = content.text
                val textRes = content.textRes
                // Shows the feedback layout as a short centred toast
                val toast = Toast(context)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.duration = Toast.LENGTH_SHORT
                val view = View.inflate(context, R.layout.dialog_feedback, null)
                iconRes?.let { res ->
                    val drawable = ContextCompat.getDrawable(context, res)
                    view.findViewById<ImageView>(R.id.dialog_feedback_icon).setImageDrawable(drawable)
                }
                // Runs after the resource branch, so a direct drawable replaces an icon set from
                // iconRes when both are present.
                icon?.let { drawable ->
                    view.findViewById<ImageView>(R.id.dialog_feedback_icon).setImageDrawable(drawable)
                }
                textRes?.let { res ->
                    val string = context.getString(res)
                    view.findViewById<TextView>(R.id.dialog_feedback_text).text = string
                }
                // Likewise, literal text overrides textRes when both are given; with neither, the
                // layout's own text stays.
                text?.let { message ->
                    view.findViewById<TextView>(R.id.dialog_feedback_text).text = message
                }
                toast.view = view
                toast.show()
            }
        }
    }
}
