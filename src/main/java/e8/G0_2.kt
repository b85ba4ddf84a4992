package e8

typealias G0_2 = kotlinx.coroutines.TimeoutCancellationException
