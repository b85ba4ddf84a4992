package errors

/** Koin could not hand out the Application: the container was started without androidContext. */
class ServiceLookupException : IllegalStateException(
    "Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration."
)
