/*
 * Shows a footer row for Paging load states: each row is inflated from loader_item, and its
 * progress bar is visible only while a page is loading.
 */
package com.dravirel.module.feature_search.presentation.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnelio.R

class LoaderStateAdapter: LoadStateAdapter<LoaderStateAdapter.LoaderViewHolder>(){
    override fun onBindViewHolder(holder: LoaderViewHolder, loadState: LoadState) {
        // An error state keeps the row but hides the bar, so a failed load leaves an empty row.
        holder.progressBar.isVisible = loadState is LoadState.Loading
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoaderViewHolder {
        return LoaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.loader_item,parent, false))
    }

    class LoaderViewHolder(view: View) : RecyclerView.ViewHolder(view){
        /**
         * The !! makes a layout without this id fail as soon as the holder is created.
         */
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)!!
    }

}
