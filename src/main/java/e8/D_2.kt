package e8

typealias D_2 = kotlinx.coroutines.CoroutineScope
