package app.navigation.starters

import app.domain.model.email.DomainEmail
import app.navigation.EmailIntentResolver
import kotlin.jvm.internal.AdaptedFunctionReference

// Adapted reference: the result of createEmail is dropped.
class CreateEmailRef(target: EmailIntentResolver) :
    AdaptedFunctionReference(
        1, target, EmailIntentResolver::class.java, "createEmail",
        "createEmail(Lcom/belronex/core/domain/model/email/DomainEmail;)Lcom/belronex/core/result/EmptyResult;", 8
    ),
    Function1<DomainEmail, Unit> {
    /**
     * Callers receive Unit; the EmptyResult returned by createEmail is not passed back through
     * this reference.
     */
    override fun invoke(email: DomainEmail) {
        (receiver as EmailIntentResolver).createEmail(email)
    }
}
