package com.google.firebase.messaging

import httpchain.ExchangeFinder
import httpchain.RealCall

/** One request/response exchange of [call] over the connection [finder] found, written through [codec]. */
class Exchange(val call: RealCall, val eventListener: Any, val finder: ExchangeFinder, val codec: Any)
