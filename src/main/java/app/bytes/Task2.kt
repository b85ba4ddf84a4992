package app.bytes

typealias Task2 = okio.AsyncTimeout
