/*
 * Wraps one inflated row view for a RecyclerView adapter, adding no fields beyond the base holder.
 */
package com.jallenor.forum.subscribe.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ColumnSpecialApter$ViewHolder extends RecyclerView.ViewHolder {

        protected ColumnSpecialApter$ViewHolder(View itemView) {
            super(itemView);
        }
    }
