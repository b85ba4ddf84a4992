package info

import infomodel.RequestedInfo

/** Keeps the info that a request (such as the in-app review flow request) brought back. */
interface InfoRequester {
    var requestedInfo: RequestedInfo?
}
