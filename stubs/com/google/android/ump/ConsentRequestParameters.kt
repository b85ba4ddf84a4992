// Stand-in for Google UMP com.google.android.ump.ConsentRequestParameters.
package com.google.android.ump

class ConsentRequestParameters private constructor() {
    class Builder {
        fun build() = ConsentRequestParameters()
    }
}
