/*
 * Keeps one device row's view binding for a RecyclerView to reuse.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import databinding.DeviceItemBinding

class DeviceViewHolder(val binding: DeviceItemBinding) : RecyclerView.ViewHolder(binding.root)
