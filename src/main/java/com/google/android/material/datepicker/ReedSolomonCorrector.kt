package com.google.android.material.datepicker

import com.google.zxing.common.reedsolomon.GenericGF
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder

/** Reed-Solomon decoder over [field]; [correct] corrects [received] in place and returns how many symbols it corrected. */
class ReedSolomonCorrector(field: GenericGF, val kind: Int) {
    private val decoder = ReedSolomonDecoder(field)

    fun correct(twoS: Int, received: IntArray): Int {
        val before = received.copyOf()
        decoder.decode(received, twoS)
        return received.indices.count { before[it] != received[it] }
    }
}
