// Stand-in for uCrop's crop screen (not served here). It keeps uCrop's default frame, the whole image
// at its own aspect ratio: it reads the source (an http(s) or file address), writes it as a JPEG to
// the destination file and returns that. A failure returns RESULT_ERROR with the error.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Uri source = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        final Uri destination = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        new Thread(() -> {
            Intent result = new Intent();
            int resultCode = RESULT_OK;
            // A content: address fails here with RESULT_ERROR, though uCrop reads one.
            try (InputStream in = new URL(source.toString()).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new IOException("The image could not be read: " + source);
                }
                try (OutputStream out = new FileOutputStream(destination.getPath())) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                result.putExtra(UCrop.EXTRA_OUTPUT_URI, destination);
            } catch (IOException | RuntimeException e) {
                resultCode = UCrop.RESULT_ERROR;
                result.putExtra(UCrop.EXTRA_ERROR, e);
            }
            final int code = resultCode;
            runOnUiThread(() -> {
                setResult(code, result);
                finish();
            });
        }).start();
    }
}
