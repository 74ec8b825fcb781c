package app.navigation.starters

import app.domain.model.email.DomainEmail
import app.navigation.EmailIntentResolver

// The result of sendEmail is dropped.
class CreateEmailRef(private val target: EmailIntentResolver) : Function1<DomainEmail, Unit> {
    /**
     * Callers receive Unit; the ViewState returned by sendEmail is not passed back through
     * this reference.
     */
    override fun invoke(email: DomainEmail) {
        target.sendEmail(email)
    }
}
