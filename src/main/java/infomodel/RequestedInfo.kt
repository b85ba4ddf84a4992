package infomodel

/** What the in-app review request brings back, needed to launch the review flow. */
open class RequestedInfo
