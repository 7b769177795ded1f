/*
 * Shows a fixed list of Option rows. Each Option pairs an icon and a string resource with an
 * action, and binding a row by its position sets all three on that row.
 */
package com.galdario.radios.ui.options

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.galdario.radios.databinding.ItemOptionBinding

class Option(@DrawableRes val icon: Int, @StringRes val text: Int, val onClick: () -> Unit)

/**
 * One ItemOptionBinding row an option: its icon and text; a tap runs its action.
 */
class OptionsAdapter(private val options: List<Option>) :
    RecyclerView.Adapter<OptionsAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemOptionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = options[position]
        holder.binding.imageViewIcon.setImageResource(option.icon)
        holder.binding.textViewText.setText(option.text)
        /**
         * The listener is replaced on every bind, so a recycled row runs the action of the option
         * now at its position.
         */
        holder.binding.root.setOnClickListener { option.onClick() }
    }

    override fun getItemCount() = options.size
}
