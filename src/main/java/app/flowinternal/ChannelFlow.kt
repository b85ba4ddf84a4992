/*
 * Exposes the coroutines library's internal ChannelFlow under a local name; the opt-in permits
 * that use.
 */
@file:OptIn(InternalCoroutinesApi::class)

package app.flowinternal

import kotlinx.coroutines.InternalCoroutinesApi

typealias ChannelFlow = kotlinx.coroutines.flow.internal.ChannelFlow<*>
