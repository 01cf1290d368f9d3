/*
 * Text tool screen. onCreateView wires the back, colour and done buttons and a horizontal font
 * list, and the handlers write the shared style fields. refreshPreview copies those fields onto
 * previewText, and addTextSticker renders the typed text with them into a bitmap, adds it to the
 * editor's stickerView and leaves the screen. previewText is set in onCreateView, so both methods
 * need the view to be created first.
 */
package app.gallery;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

import app.photo.editor.sticker.DrawableSticker;

/**
 * The text tool shown over the editor: the user types a text, picks its font, its colour and the
 * colour behind it, and adds it to the sticker view as a picture of the text.
 */
public class TextStyleFragment extends Fragment {
    /** The colour the pickers open on: the last one picked. */
    public int pickerColor = Color.WHITE;
    /** The text colour. */
    public int selectedColor = Color.WHITE;
    /** The colour behind the text. */
    public int backgroundColor = Color.TRANSPARENT;
    /**
     * Starts as the platform default; refreshPreview and addTextSticker both use it.
     */
    public Typeface typeface = Typeface.DEFAULT;
    public TextView previewText;
    /** The fonts in the app's assets. */
    public String[] fontPaths = {"fonts/DejaVuSansMono-Oblique.ttf", "fonts/DejaVuSerifCondensed-Bold.ttf",
            "fonts/DejaVuSerif-Italic.ttf"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_style, container, false);
        // Set before refreshPreview below, which dereferences it.
        previewText = view.findViewById(R.id.text_preview);
        view.findViewById(R.id.text_back).setOnClickListener(new TextStyleBackClickListener(this));
        view.findViewById(R.id.text_background_color).setOnClickListener(new BackgroundColorPickerOpenListener(this));
        view.findViewById(R.id.text_color).setOnClickListener(new TextColorPickerOpenListener(this));
        view.findViewById(R.id.text_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTextSticker();
            }
        });
        RecyclerView fontList = view.findViewById(R.id.text_font_list);
        // Horizontal, so the three font samples sit in one row.
        fontList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        fontList.setAdapter(new FontAdapter(this));
        // Applies the initial state: white text on a transparent background in the default font.
        refreshPreview();
        return view;
    }

    /** Shows the text in the chosen colours and font. */
    public void refreshPreview() {
        previewText.setTextColor(selectedColor);
        previewText.setBackgroundColor(backgroundColor);
        previewText.setTypeface(typeface);
    }

    /**
     * Draws the text as the preview shows it into a picture, adds that to the sticker view and
     * closes, as the sticker picker does.
     */
    public void addTextSticker() {
        String text = previewText.getText().toString();
        // Whitespace-only text is rejected too, and the screen stays open.
        if (text.trim().isEmpty()) {
            Toast.makeText(getContext(), R.string.toast_text_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setColor(selectedColor);
        // Uses the preview's size in pixels, so the sticker starts at the size the text had on
        // screen.
        paint.setTextSize(previewText.getTextSize());
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // A quarter of the text size on each side: 48 px text gives 12 px.
        int padding = (int) (paint.getTextSize() / 4);
        // Width is the rounded-up text advance plus both paddings: an advance of 200.3 px gives
        // 201 + 24 = 225.
        int width = (int) Math.ceil(paint.measureText(text)) + 2 * padding;
        // ascent is negative, so descent - ascent is the full line height: ascent -44.5 and
        // descent 11.7 give 57 + 24 = 81.
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + 2 * padding;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Fills the whole bitmap, padding included; the transparent default leaves it clear.
        canvas.drawColor(backgroundColor);
        // y is the baseline: padding - ascent puts the top of the ascent at the padding, 12 + 44.5
        // = 56.5 in the example above.
        canvas.drawText(text, padding, padding - metrics.ascent, paint);
        PhotoEditorActivity.stickerView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), bitmap)));
        // Throws IllegalStateException if the fragment is no longer attached.
        requireActivity().onBackPressed();
        if (getContext() instanceof PhotoEditorActivity) {
            ((PhotoEditorActivity) getContext()).clearCurrentFragment();
        }
    }

    /** The font list: a sample of each font; a tap sets it on the preview. */
    public static class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final TextStyleFragment fragment;

        public FontAdapter(TextStyleFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false);
            return new FontViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            FontViewHolder holder = (FontViewHolder) viewHolder;
            // A Typeface is created from the asset on every bind.
            holder.textView.setTypeface(Typeface.createFromAsset(fragment.requireContext().getAssets(), fragment.fontPaths[position]));
            // Each bind gets a listener tied to this holder.
            holder.itemView.setOnClickListener(new FontSelectListener(this, holder));
        }

        @Override
        public int getItemCount() {
            // One row per font path, three in all.
            return fragment.fontPaths.length;
        }

        public static class FontViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;

            public FontViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.font_item_text);
            }
        }
    }
}
