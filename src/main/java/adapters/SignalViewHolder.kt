/*
 * Keeps a signal row's view binding together with the adapter that owns it.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import databinding.WifiItemBinding

class SignalViewHolder(val adapter: SignalStrengthAdapter, val binding: WifiItemBinding) : RecyclerView.ViewHolder(binding.root)
