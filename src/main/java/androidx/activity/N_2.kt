package androidx.activity

/** A value computed on demand. */
typealias N_2 = () -> Any?
