/*
 * Runs a map action chosen by an integer code over five untyped arguments. Only code 0 is handled:
 * it casts the arguments to an evaluator, the start and end LatLng, a marker and a MapFragment. It
 * then runs a one-second ValueAnimator whose every frame calls the fragment's animateDriverMarker.
 * Any other code does nothing, and a wrong argument type throws ClassCastException.
 */
package com.dravirel.module.presentation.map

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

class MapActionRunnable(private val first: Any?, private val second: Any?, private val third: Any?, private val fourth: Any?, private val fifth: Any?, private val action: Int) : Runnable {

	override fun run() {
		when (action) {
			0 -> {
				// Animates the marker from the old position to the new one over one second
				val latLngInterpolator = first as TypeEvaluator<LatLng>
				val fromPosition = second as LatLng
				val toPosition = third as LatLng
				val marker = fourth as Marker
				val fragment = fifth as MapFragment
				val animator = ValueAnimator.ofObject(latLngInterpolator, fromPosition, toPosition)
				animator.duration = 1000L
				animator.addUpdateListener { animation -> fragment.animateDriverMarker(marker, animation) }
				animator.start()
			}
		}
	}
}
