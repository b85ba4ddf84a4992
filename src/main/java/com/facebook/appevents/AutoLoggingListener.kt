package com.facebook.appevents

/** An app-event auto-logging listener. */
class AutoLoggingListener
