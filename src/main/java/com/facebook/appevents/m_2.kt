package com.facebook.appevents

import app.compat.VersionExtractor

/** A merged callback whose [b] picks its job: the library-version extractor kind, or the report kind. */
class m_2(@JvmField val b: Int) : VersionExtractor
