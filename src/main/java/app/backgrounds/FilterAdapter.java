package app.backgrounds;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.constants.AppConstants;
import app.imageutils.UiUtils;
import app.photo.editor.filters.AdjustType;
import app.util.CommonUtils;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * The editor's filter list, in BackgroundAdapter's pattern: one thumbnail of the background per
 * filter name, drawn through that filter.
 */
public class FilterAdapter extends RecyclerView.Adapter {
    /** AdjustType names, read back with valueOf when a thumbnail is drawn or clicked. */
    public String[] filterNames = AppConstants.filterNames;
    public Context context;

    public FilterAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.progressBar.setVisibility(View.GONE);
        Bitmap bitmap = Bitmap.createScaledBitmap(PhotoEditorActivity.baseBitmap, 100, 100, false);
        GPUImage filterHelper = new GPUImage(this.context);
        filterHelper.setFilter(UiUtils.createFilter(this.context, AdjustType.valueOf(filterNames[position])));
        itemHolder.imageView.setImageBitmap(filterHelper.getBitmapWithFilterApplied(bitmap));
        itemHolder.imageView.setOnClickListener(new FilterClickListener(this, itemHolder));
    }

    @Override
    public int getItemCount() {
        return filterNames.length;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ProgressBar progressBar;

        public ItemHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.imageview);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(CommonUtils.inflateLayout(parent, R.layout.item_background, parent, false));
    }
}
