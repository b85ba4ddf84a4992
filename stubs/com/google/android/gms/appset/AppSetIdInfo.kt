// Stands in for Play services' app set id (com.google.android.gms.appset): the id and its scope.
package com.google.android.gms.appset

class AppSetIdInfo(val id: String, val scope: Int)
