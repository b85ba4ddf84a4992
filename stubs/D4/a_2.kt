// Stand-in for Play Core's AppUpdateInfo (com.google.android.play:app-update), under the name the
// code uses: a = available version code, b = update availability (1 none, 2 available).
package D4

class a_2(@JvmField val a: Int, @JvmField val b: Int)
