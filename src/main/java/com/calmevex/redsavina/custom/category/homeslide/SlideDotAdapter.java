/*
 * Draws a row of page-indicator dots. The adapter shows size dots and draws the one at
 * currentFocus with the "on" drawable and the rest with "off". Callers move the highlight with
 * setCurrentFocus, which redraws the whole row.
 */
package com.calmevex.redsavina.custom.category.homeslide;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmevex.redsavina.R;

public class SlideDotAdapter extends RecyclerView.Adapter<SlideDotAdapter.SlideHolder> {

    private Context context;
    /**
     * currentFocus is a dot index from 0 to size-1; any other value leaves every dot off. size is
     * fixed at construction.
     */
    private int currentFocus, size;
    public SlideDotAdapter(Context context, int dataSize, int currentFocus) {
        this.context = context;
        this.size = dataSize;
        this.currentFocus = currentFocus;
    }

    @NonNull
    @Override
    public SlideHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new SlideHolder(View.inflate(context, R.layout.item_slide_dot, null));
    }

    @Override
    public void onBindViewHolder(@NonNull SlideHolder slideHolder, int i) {
        // For example, with size 5 and currentFocus 2, only the third dot gets slide_dot_on.
        slideHolder.slideDot.setImageDrawable(i == currentFocus ? ContextCompat.getDrawable(context, R.drawable.slide_dot_on) : ContextCompat.getDrawable(context, R.drawable.slide_dot_off));
    }

    public void setCurrentFocus(int currentFocus){
        this.currentFocus = currentFocus;
        // Rebinds all dots, because both the old and the new focused dot have to change drawable.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return size;
    }

    public class SlideHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.slide_dot)
        AppCompatImageView slideDot;

        public SlideHolder(@NonNull View itemView) {
            super(itemView);
            // Fills slideDot through SlideDotAdapter$SlideHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
