/*
 * Fills a RecyclerView with cuisine cells that show a photo and a name, and passes the tapped
 * cuisine's name to a listener. The base adapter holds the context and the list. Each Holder reads
 * its own row from that list in bind, loads the photo through Picasso and sets the label.
 * onBindViewHolder attaches the click handler.
 */
package com.calmevex.redsavina.view.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.calmevex.common.model.response.SearchCategory;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.recycler.BaseRecyclerViewAdapter;
import com.calmevex.redsavina.custom.recycler.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CuisineCategoryAdapter extends BaseRecyclerViewAdapter<SearchCategory.Cuisine> {

    /**
     * Base URL placed in front of each cuisine photo name. It may be null or empty, and then bind
     * uses a fixed fallback base instead.
     */
    private String galleryUrl;
    private OnCuisineClickListener listener;

    CuisineCategoryAdapter(Context context, List<SearchCategory.Cuisine> list, String galleryUrl, OnCuisineClickListener listener) {
        super(context, list);

        this.galleryUrl = galleryUrl;
        this.listener = listener;
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(View.inflate(context, R.layout.item_home_search_category, null));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

        holder.bind(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the cuisine name rather than the row object, so it needs no
                // access to the list.
                listener.onClicked(list.get(position).getCuisine());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class Holder extends BaseViewHolder {

        @BindView(R.id.home_search_category_image)
        AppCompatImageView categoryImage;
        @BindView(R.id.home_search_category_name)
        AppCompatTextView categoryName;

        private Holder(View view) {
            super(view);
        }

        @Override
        public void bind(int position) {
            SearchCategory.Cuisine item = list.get(position);

            // The URL is the base joined directly to the photo name with no separator added, so
            // the base must end with its own slash. The 800x800 resize is applied only when the
            // source is larger than that; smaller images load at their own size.
            Picasso.with(context)
                    .load((galleryUrl != null && !galleryUrl.isEmpty() ? galleryUrl : "http://images.example/upload/")
                            .concat(item.getPhoto()))
                    .resize(800, 800)
                    .onlyScaleDown()
                    .into(categoryImage);
            categoryName.setText(item.getCuisine());
        }

    }

    public interface OnCuisineClickListener {
        void onClicked(String cuisine);
    }

}
