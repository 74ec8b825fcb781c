package app.common.di.module

/** The module that the provide functions in DomainMappersKt belong to. */
class FormatterModule
