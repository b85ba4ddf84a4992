// Stand-in for an AppLovin SDK task (short name z_2, [kind] picks the step): there is no SDK work to do here.
package com.applovin.impl.sdk

class z_2(val kind: Int) : Runnable {
    override fun run() {}
}
