// Stand-in for Play Integrity (com.google.android.play:integrity), whose classes the code names
// but the served artifacts do not hold under these names. Here: the integrity token response
// (minified name c) that a callback signature names. Nothing here requests a token, so none exists.
package com.google.android.play.core.integrity

abstract class c
