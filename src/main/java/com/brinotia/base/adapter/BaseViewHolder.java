/*
 * Holds an item view with the view type it was created for, so binding can tell row kinds apart.
 */
package com.brinotia.base.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    protected int viewType;

    public BaseViewHolder(@NonNull View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
    }

    public void refresh(int viewType) {

    }
}
