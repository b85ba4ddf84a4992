// Stand-in for Play Core's ReviewException (com.google.android.play:review), under the name the code uses.
package F4

class a_2(val errorCode: Int, val kind: Int) : Exception("Review error $errorCode")
