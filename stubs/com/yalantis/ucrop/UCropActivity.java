// Stand-in for the uCrop library's crop screen (com.yalantis.ucrop.UCropActivity). It shows no
// crop UI and does not crop: in onCreate it copies the source image (file:// or content://) to the
// destination Uri and finishes at once with RESULT_OK and the output Uri, or with
// UCrop.RESULT_ERROR and the Throwable when the copy fails.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Intent result = new Intent();
        try {
            copy(source, destination);
            result.putExtra(UCrop.EXTRA_OUTPUT_URI, destination);
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra(UCrop.EXTRA_ERROR, e);
            setResult(UCrop.RESULT_ERROR, result);
        }
        finish();
    }

    private void copy(Uri source, Uri destination) throws IOException {
        if (source == null || destination == null) {
            throw new IOException("source or destination Uri missing");
        }
        try (InputStream in = getContentResolver().openInputStream(source);
             OutputStream out = openOutput(destination)) {
            if (in == null || out == null) {
                throw new IOException("cannot open " + (in == null ? source : destination));
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    private OutputStream openOutput(Uri destination) throws IOException {
        if (!"file".equals(destination.getScheme())) {
            return getContentResolver().openOutputStream(destination);
        }
        File file = new File(destination.getPath());
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        return new FileOutputStream(file);
    }
}
