// Stand-in for Firebase's executor qualifiers (com.google.firebase.annotations.concurrent).
package com.google.firebase.annotations.concurrent

annotation class Background

annotation class Blocking

annotation class Lightweight

annotation class UiThread
