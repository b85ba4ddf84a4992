package com.facebook.appevents

import app.compat.VersionExtractor

/** A merged callback whose [kind] picks its job: the library-version extractor kind, or the report kind. */
class MergedCallback(@JvmField val kind: Int) : VersionExtractor
