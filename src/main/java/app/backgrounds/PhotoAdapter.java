/*
 * Builds the saved-pictures grid straight from the shared AppConstants.imagePaths list. The item
 * count and each bind read that list live, and Glide loads each file as its thumbnail. Each cell
 * gets an OpenPhotoViewClickListener that holds the adapter and the holder.
 */
package app.backgrounds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.constants.AppConstants;
import app.util.CommonUtils;

import com.garlelio.removebackgroundfromimage.R;

import java.io.File;

/**
 * The My Art grid: one thumbnail per saved picture, in AppConstants.imagePaths order. A tap opens
 * the viewer on that picture.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ItemHolder> {
    /**
     * Must be the Activity that shows the grid: the click listener starts the viewer from it and
     * finishes it.
     */
    public Context context;

    public PhotoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(CommonUtils.inflateLayout(parent, R.layout.item_my_art, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // Position is an index into imagePaths, so the list must not shrink without notifying the
        // adapter, or get throws IndexOutOfBoundsException.
        Glide.with(this.context).load(new File(AppConstants.imagePaths.get(position))).into(holder.imageView);
        holder.itemView.setOnClickListener(new OpenPhotoViewClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        // An empty list gives an empty grid.
        return AppConstants.imagePaths.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ItemHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.imageview);
        }
    }
}
