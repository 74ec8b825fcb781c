package app.locale.postalcode

import app.domain.model.PostalCodeDescriptor
import java.util.Locale

/**
 * The billing postal code a card's country asks for: shown, with its format, for the countries
 * whose card checks use it (Canada, the United Kingdom, the United States); hidden elsewhere.
 */
class GetLocalePostalCodeDescriptorUseCase {
    operator fun invoke(locale: Locale): PostalCodeDescriptor = when (locale.country) {
        Locale.CANADA.country -> PostalCodeDescriptor(true, Regex("^[A-Z]\\d[A-Z] ?\\d[A-Z]\\d$"))
        Locale.UK.country -> PostalCodeDescriptor(true, Regex("^[A-Z]{1,2}\\d[A-Z\\d]? ?\\d[A-Z]{2}$"))
        Locale.US.country -> PostalCodeDescriptor(true, Regex("^\\d{5}(-\\d{4})?$"))
        else -> PostalCodeDescriptor()
    }
}
