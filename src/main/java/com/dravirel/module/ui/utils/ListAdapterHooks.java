package com.dravirel.module.ui.utils;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The hooks that {@link BaseListAdapter} subclasses fill in. Declared in Java so that the Kotlin
 * subclasses may take the inflater as nullable or not, and return a nullable holder or not.
 */
public abstract class ListAdapterHooks extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The holder for a row of {@code viewType} (header and footer types included). */
    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(int viewType, LayoutInflater inflater, ViewGroup parent);

    /** Called before the header row's holder is made. */
    public void onCreateHeader(LayoutInflater inflater, ViewGroup parent) {
    }

    /** Called before the footer row's holder is made. */
    public void onCreateFooter(LayoutInflater inflater, ViewGroup parent) {
    }
}
