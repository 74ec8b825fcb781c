/*
 * Builds a profile row by inflating a layout with a start icon, a label, a value text, a helper
 * text and an optional end icon into this ConstraintLayout. The init block reads optional styled
 * attributes and applies only the resources that are set. The public setters then update the value
 * text, helper text, end icon and content descriptions at runtime. Every setter looks up its child
 * view with findViewById on each call.
 */
package com.belronex.passengerapp.presentation.profile.presentation.userprofile

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.crossstreetcars.passengerapp.R

class UserProfileItemView constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    init {
        ViewGroup.inflate(context, R.layout.view_user_profile_item, this)
        // Sets left padding from profile_item_padding and zero on the other sides. This runs after
        // the superclass constructor, so it replaces any padding given in XML.
        setPadding(resources.getDimensionPixelSize(R.dimen.profile_item_padding), 0, 0, 0)

        if (attrs != null) {
            // Attributes are read by index into the UserProfileItemView styleable array, and -1
            // marks an attribute that is absent or not a resource. The finally block recycles the
            // TypedArray even if a lookup throws.
            with(
                context.obtainStyledAttributes(
                    attrs, com.belronex.passengerapp.R.styleable.UserProfileItemView
                )
            ) {
                try {
                    // icon start
                    val iconStartResource = getResourceId(2, -1)
                    if (iconStartResource != -1) {
                        setProfileIconStart(iconStartResource)
                    }
                    // icon end
                    val iconEndResource = getResourceId(1, -1)
                    if (iconEndResource != -1) {
                        setProfileIconEnd(iconEndResource)
                    }
                    // label
                    val labelResource = getResourceId(3, -1)
                    if (labelResource != -1) {
                        // The label has no public setter, so this attribute is the only way it
                        // gets text.
                        val labelText = resources.getText(labelResource)
                        with(
                            findViewById<TextView>(R.id.view_user_profile_item_label)
                        ) {
                            text = labelText
                        }
                    }
                    // helper text
                    val helperTextResource = getResourceId(0, -1)
                    if (helperTextResource != -1) {
                        // Converting to String drops any styled spans that the resource text
                        // carried.
                        val helperText = resources.getText(helperTextResource).toString()
                        this@UserProfileItemView.setHelperTextOrHide(helperText)
                    }
                } finally {
                    recycle()
                }
            }
        }
    }

    private fun setHelperTextOrHide(helperText: String?) {
        findViewById<TextView>(R.id.fragment_user_profile_email_rationale_text).apply {
            // Null or blank text hides the view with GONE so it takes no space; for example, " "
            // hides it.
            if (!helperText.isNullOrBlank()) {
                text = helperText
                visibility = VISIBLE
            } else {
                visibility = GONE
            }
        }
    }

    /**
     * A null resource leaves the current drawable in place. Unlike the end icon, this method never
     * changes the start icon's visibility.
     */
    private fun setProfileIconStart(
        @DrawableRes iconStartResource: Int?
    ) {
        iconStartResource?.run {
            with(context.getDrawable(this)) {
                findViewById<ImageView>(R.id.view_user_profile_item_icon_start).apply {
                    setImageDrawable(this@with)
                }
            }
        }
    }

    fun setProfileHelperText(
        profileHelperText: String?
    ) {
        setHelperTextOrHide(profileHelperText)
    }

    /**
     * A non-null resource sets the drawable and shows the icon, while null hides it with GONE. For
     * example, setProfileIconEnd(null) removes the icon from the row's layout.
     */
    fun setProfileIconEnd(
        @DrawableRes iconEndResource: Int?
    ) {
        iconEndResource?.run {
            with(context.getDrawable(iconEndResource)) {
                findViewById<ImageView>(R.id.view_user_profile_item_icon_end).apply {
                    setImageDrawable(this@with)
                    visibility = VISIBLE
                }
            }
        } ?: findViewById<ImageView>(R.id.view_user_profile_item_icon_end).apply {
            visibility = GONE
        }
    }

    fun setProfileIconEndContentDescription(
        iconEndContentDescription: String?
    ) {
        // These content-description setters, like setProfileText, ignore null and keep the
        // previous value rather than clearing it.
        iconEndContentDescription?.run {
            findViewById<ImageView>(R.id.view_user_profile_item_icon_end).apply {
                contentDescription = iconEndContentDescription
            }
        }
    }

    fun setProfileText(
        profileText: String?
    ) {
        profileText?.run {
            findViewById<TextView>(R.id.view_user_profile_item_text).apply {
                text = profileText
            }
        }
    }

    fun setProfileTextContentDescription(
        textContentDescription: String?
    ) {
        textContentDescription?.run {
            findViewById<TextView>(R.id.view_user_profile_item_text).apply {
                contentDescription = textContentDescription
            }
        }
    }

}
