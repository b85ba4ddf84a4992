package com.facebook.appevents

/** An app-event auto-logging listener. */
class n_2
