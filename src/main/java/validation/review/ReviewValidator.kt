package validation.review

/**
 * Checks a review's rating and optional comment together.
 */
interface ReviewValidator {

    /**
     * Validate rating and comment.
     *
     * @return true when valid, false otherwise
     */
    fun validate(rating: Float?, comment: String?): Boolean
}
