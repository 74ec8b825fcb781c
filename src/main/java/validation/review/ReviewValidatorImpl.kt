/*
 * Accepts a rating from 1 to 5 inclusive and an optional comment of at most 1000 characters after
 * trimming.
 */
package validation.review

class ReviewValidatorImpl : ReviewValidator {

    override fun validate(rating: Float?, comment: String?): Boolean {
        val isRatingValid = rating?.let {
            // A null rating, or one outside the range such as 0.5 or 5.5, makes the whole result
            // false.
            it in MIN_RATING..MAX_RATING
        } ?: false

        // takeIf gives null when the comment is too long, and the elvis turns that into false.
        return isRatingValid.takeIf {
            if (comment != null) {
                val formattedComment = comment.trim()
                formattedComment.length in 0..MAX_COMMENT_LENGTH
            } else {
                true
            }
        } ?: false
    }

    private companion object {

        const val MIN_RATING = 1f
        const val MAX_RATING = 5f
        const val MAX_COMMENT_LENGTH = 1000
    }
}
