package reedsolomon

import com.google.zxing.common.reedsolomon.GenericGF

/** The Galois fields the Reed-Solomon decoder works in. */
object GaloisField {
    val CODEWORD_FIELD: GenericGF = GenericGF.MAXICODE_FIELD_64
}
