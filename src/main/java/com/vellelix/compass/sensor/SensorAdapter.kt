/*
 * Shows sensor entries in a RecyclerView, one row per entry, with name, vendor and an accuracy
 * label colored by its level. The entries list must be set before the view asks for the count or
 * binds a row, because both read it with !!. It also implements kp with empty callbacks, and only
 * b and h can be overridden.
 */
package com.vellelix.compass.sensor

import android.hardware.SensorManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vellelix.compass.R
import com.vellelix.compass.accuracyColors
import com.vellelix.compass.accuracyLabels
import com.vellelix.compass.j70
import com.vellelix.compass.kp
import com.vellelix.compass.wk

open class SensorAdapter : RecyclerView.Adapter<SensorAdapter.SensorViewHolder>(), kp {
    /**
     * This is null until it is assigned.
     */
    var entries: List<SensorEntry>? = null

    class SensorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = itemView.findViewById(R.id.name)
        val vendorView: TextView = itemView.findViewById(R.id.vendor)
        val accuracyView: TextView = itemView.findViewById(R.id.accuracy)
    }

    /**
     * accuracy is mutable and is used directly as an index into accuracyLabels and accuracyColors.
     */
    class SensorEntry(val name: String, val vendor: String, var accuracy: Int)

    final override fun getItemCount() = entries!!.size

    final override fun a(owner: j70) {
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

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SensorViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself, and the parent supplies
        // only the layout params.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_sensor, parent, false)
        return SensorViewHolder(itemView)
    }

    final override fun onBindViewHolder(holder: SensorViewHolder, position: Int) {
        val sensor = entries!![position]
        holder.nameView.text = sensor.name
        holder.vendorView.text = sensor.vendor
        val accuracy = sensor.accuracy
        holder.accuracyView.apply {
            // SENSOR_STATUS_NO_CONTACT (-1) cannot index the tables, so the text is cleared
            // instead, which also wipes text left by a recycled row. HIGH (3) picks entry 3 of
            // each table.
            if (accuracy != SensorManager.SENSOR_STATUS_NO_CONTACT) {
                setText(accuracyLabels[accuracy])
                setTextColor(wk.b(holder.itemView.context, accuracyColors[accuracy]))
            } else {
                text = ""
            }
        }
    }
}
