package usecase.postalcode

/** The add-card view models' name for it. */
typealias GetLocalePostalCodeDescriptorUseCase = app.locale.postalcode.GetLocalePostalCodeDescriptorUseCase
