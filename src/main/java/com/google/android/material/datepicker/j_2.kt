package com.google.android.material.datepicker

import com.google.zxing.common.reedsolomon.GenericGF
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder

/** Reed-Solomon decoder over [field]; [a] corrects [received] in place and returns how many symbols it corrected. */
class j_2(field: GenericGF, val kind: Int) {
    private val decoder = ReedSolomonDecoder(field)

    fun a(twoS: Int, received: IntArray): Int {
        val before = received.copyOf()
        decoder.decode(received, twoS)
        return received.indices.count { before[it] != received[it] }
    }
}
