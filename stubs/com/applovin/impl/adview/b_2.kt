// Stand-in for an AppLovin SDK ad view internal (short name b_2).
package com.applovin.impl.adview

open class b_2
