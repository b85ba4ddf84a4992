// Stand-in for AppLovin MAX com.applovin.mediation.MaxError; NoFill is the answer every load gets here.
package com.applovin.mediation

interface MaxError {
    val code: Int
    val message: String

    object NoFill : MaxError {
        override val code = 204
        override val message = "No Fill"
    }
}
