package runtime

typealias AsyncLock = kotlinx.coroutines.sync.Mutex

typealias AsyncLockImpl = kotlinx.coroutines.sync.Mutex
