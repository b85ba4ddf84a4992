package descriptor

/** A type descriptor that cached values are kept under. */
interface Descriptor
