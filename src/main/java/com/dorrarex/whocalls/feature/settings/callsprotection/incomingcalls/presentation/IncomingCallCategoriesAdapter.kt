package com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.presentation

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The categories that can be blocked, one check box each. Categories that need premium are shown
 * disabled without it.
 */
class IncomingCallCategoriesAdapter(
    private val onCheckedChange: (Boolean, CategoryToBlockModel) -> Unit
) : ListAdapter<CategoryToBlockModel, IncomingCallCategoriesAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val checkBox: AppCompatCheckBox) : RecyclerView.ViewHolder(checkBox)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(AppCompatCheckBox(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = getItem(position)
        with(holder.checkBox) {
            // Cleared first, so setting the state of a reused row reports no change.
            setOnCheckedChangeListener(null)
            setText(model.name)
            isChecked = model.isChecked
            isEnabled = model.isEnabled
            setOnCheckedChangeListener { _, isChecked -> onCheckedChange(isChecked, model) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<CategoryToBlockModel>() {
            override fun areItemsTheSame(old: CategoryToBlockModel, new: CategoryToBlockModel) =
                old.category == new.category

            override fun areContentsTheSame(old: CategoryToBlockModel, new: CategoryToBlockModel) =
                old == new
        }
    }
}
