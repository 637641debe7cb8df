/*
 * Gives every kp callback an empty body. Subclasses may override a, b and h, while c, e and j are
 * final and stay no-ops.
 */
package com.vellelix.compass.sensor

import com.vellelix.compass.j70
import com.vellelix.compass.kp

abstract class MagneticFieldSensor : kp {
    override fun a(owner: j70) {
    }

    override fun b(owner: j70) {
    }

    final override fun c(owner: j70) {
        
    }

    final override fun e(owner: j70) {
        
   }

    override fun h(owner: j70) {
    }

    final override fun j(owner: j70) {
    }
}
