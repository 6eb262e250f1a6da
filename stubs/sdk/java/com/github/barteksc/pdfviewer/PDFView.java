/*
 * Stand-in for AndroidPdfViewer (not served here): load() reads the whole PDF stream it is given
 * into the view's document; the stand-in draws no pages.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

public class PDFView extends RelativeLayout {
    private byte[] document;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public class Configurator {
        private final InputStream stream;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        public void load() {
            if (stream == null) {
                return;
            }
            try (InputStream in = stream) {
                document = in.readAllBytes();
            } catch (IOException e) {
                document = null;
            }
        }
    }
}
