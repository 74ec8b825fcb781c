package app.common.di.module

/** The module that provideTracker (app.common) belongs to; the component hands it in. */
class AnalyticsModule
