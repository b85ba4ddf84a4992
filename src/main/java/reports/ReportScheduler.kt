package reports

/** The crash-report upload feature; its class keys SafeReflection. */
class ReportScheduler
