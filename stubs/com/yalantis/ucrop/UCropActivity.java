// Stand-in for uCrop's UCropActivity (not served here). It shows no cropping screen: it decodes the
// picture at EXTRA_INPUT_URI, writes it (PNG) to EXTRA_OUTPUT_URI and returns RESULT_OK with
// EXTRA_OUTPUT_URI, or UCrop.RESULT_ERROR with EXTRA_ERROR when it cannot. file: Uris are opened
// as files, others through the ContentResolver.
package com.yalantis.ucrop;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri inputUri = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri outputUri = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            if (inputUri == null || outputUri == null) {
                throw new FileNotFoundException("Input or output Uri is missing");
            }
            Bitmap bitmap;
            InputStream in = ContentResolver.SCHEME_FILE.equals(inputUri.getScheme())
                    ? new FileInputStream(inputUri.getPath()) : getContentResolver().openInputStream(inputUri);
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            if (bitmap == null) {
                throw new IOException("Cannot decode " + inputUri);
            }
            OutputStream out = ContentResolver.SCHEME_FILE.equals(outputUri.getScheme())
                    ? new FileOutputStream(outputUri.getPath()) : getContentResolver().openOutputStream(outputUri);
            try {
                // Always writes PNG at quality 100, whereas the real activity defaults to JPEG and
                // follows the compression format set in its options.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            // The result carries only the output Uri, whereas the real activity also adds the
            // cropped width, height and aspect ratio.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, outputUri));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}
